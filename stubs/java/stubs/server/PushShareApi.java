/*
 * Part of the stand-in backend (not the real server): uploads, share pictures, messages, feedback, contacts.
 * Seeded from stubs/server/pushshare.json: the activity posters (PNG, base64) by activity id, the company
 * contacts by company code, the knowledge articles and the messages left on them. Uploaded files are kept in
 * memory and served back at the address the upload answers; feedback and new messages are kept too.
 */
package stubs.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Base64;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import stubs.server.StubServer.Reply;
import stubs.server.StubServer.Request;
import stubs.server.StubServer.Upload;

import static stubs.server.StubServer.empty;
import static stubs.server.StubServer.first;
import static stubs.server.StubServer.keep;
import static stubs.server.StubServer.page;
import static stubs.server.StubServer.result;
import static stubs.server.StubServer.select;
import static stubs.server.StubServer.userList;

class PushShareApi {
    private static final String HBP = "hbp.appvendor.example", R = "route.appvendor.example";
    private static final JSONObject state = StubServer.data("pushshare");
    private static final JSONArray messages = state.getJSONArray("messages");
    private static final JSONArray suggestions = new JSONArray();
    private static final Map<String, String> thumbnails = new ConcurrentHashMap<>(); // uid -> head image url

    static void register(StubServer s) {
        // UPLOAD_IMG_IN_H5: multipart multiFile, updateUid
        s.on(HBP + "/tms/files/upload", r -> {
            if (r.files.isEmpty()) {
                return Reply.ok(result(400, "请选择文件", null));
            }
            JSONObject data = new JSONObject();
            data.put("accessUrl", store(r, r.files.get(0)));
            return Reply.ok(result(200, "", data));
        });
        // the files stored above
        s.on(HBP + "/tms/files/", StubServer::kept);
        // UPLOAD_HEADIMG: multipart imageFile, uid
        s.on(R + "/api/http/upload/3070", r -> {
            if (r.files.isEmpty()) {
                return Reply.ok(result(400, "请选择头像", null));
            }
            String url = store(r, r.files.get(0));
            thumbnails.put(r.param("uid"), url);
            JSONObject data = new JSONObject();
            data.put("thumbnail", url);
            return Reply.ok(result(200, "上传成功", data));
        });
        // H5_ACTIVITY_SHARED_PIC + activity id: the poster image
        s.on(HBP + "/tms/pic/activity-posters/", r -> {
            String poster = state.getJSONObject("posters").getString(r.tail);
            return poster == null ? Reply.message(404, "活动不存在")
                    : Reply.ok(Base64.getDecoder().decode(poster)).header("Content-Type", "image/png");
        });
        // AdviceReturn: feedback text and its photos (multipart "files")
        s.on(R + "/api/http/upload/2336", r -> {
            if (empty(r.param("suggestionContent"))) {
                return Reply.ok(result(400, "请填写反馈意见", null));
            }
            JSONObject suggestion = new JSONObject();
            for (String key : new String[]{"companyCode", "createUid", "sugType", "suggestionContent", "suggestionMobile"}) {
                suggestion.put(key, r.param(key));
            }
            JSONArray images = new JSONArray();
            for (Upload file : r.files) {
                images.add(store(r, file));
            }
            suggestion.put("images", images);
            suggestions.add(suggestion);
            return Reply.ok(result(200, "提交成功", null));
        });
        // MANAGERCONTACT: the company's people (department and search text optional), grouped by letter
        s.on(R + "/api/http/167", r -> {
            String department = r.param("departmentCode"), search = r.param("searchParam");
            JSONArray people = state.getJSONObject("contacts").getJSONArray(r.param("companyCode"));
            return Reply.ok(result(200, "", userList(r.param("companyCode"), select(people == null ? new JSONArray() : people,
                    p -> (empty(department) || department.equals(p.getString("departmentCode")))
                            && (empty(search) || p.getString("userName").contains(search) || p.getString("userPhone").contains(search))))));
        });
        // LeaveMessageList: messages left on the articles of authorId (not the replies), newest first, paged
        s.on(R + "/api/http/10000", r -> {
            List<JSONObject> received = select(messages, m -> m.getIntValue("parentId") == 0 && r.param("authorId").equals(article(m).getString("authorId")));
            received.sort(Comparator.comparingLong((JSONObject m) -> m.getLongValue("createTime")).reversed());
            JSONArray shown = new JSONArray();
            for (JSONObject m : page(received, Integer.parseInt(r.param("pageNum")), Integer.parseInt(r.param("pageSize")))) {
                shown.add(shown(m));
            }
            return Reply.ok(result(200, "", shown));
        });
        // EditLeaveMessage: a new message on article cid, or (messageParentId) a reply that marks its message replied
        s.on(R + "/api/http/9304", r -> {
            if (empty(r.param("content"))) {
                return Reply.ok(result(400, "请填写留言内容", null));
            }
            if (state.getJSONObject("articles").getJSONObject(r.param("cid")) == null) {
                return Reply.ok(result(400, "文章不存在", null));
            }
            int parentId = r.param("messageParentId") == null ? 0 : Integer.parseInt(r.param("messageParentId"));
            JSONObject parent = message(parentId);
            if (parentId != 0 && parent == null) {
                return Reply.ok(result(400, "留言不存在", null));
            }
            JSONObject m = new JSONObject();
            m.put("messageId", messages.stream().mapToInt(x -> ((JSONObject) x).getIntValue("messageId")).max().orElse(0) + 1);
            m.put("cid", r.param("cid"));
            m.put("parentId", parentId);
            m.put("content", r.param("content"));
            m.put("createTime", System.currentTimeMillis());
            m.put("replyStatus", "0");
            m.put("thumbnail", thumbnails.getOrDefault(r.param("createUid"), ""));
            m.put("userName", r.param("userName"));
            m.put("createUid", r.param("createUid"));
            messages.add(m);
            if (parent != null) {
                parent.put("replyStatus", "1");
            }
            return Reply.ok(result(200, "提交成功", null));
        });
    }

    /** A message by id, or null. */
    private static JSONObject message(int id) {
        return first(messages, m -> m.getIntValue("messageId") == id);
    }

    private static JSONObject article(JSONObject message) {
        JSONObject a = state.getJSONObject("articles").getJSONObject(message.getString("cid"));
        return a == null ? new JSONObject() : a;
    }

    /** A message as the list shows it: with its article's title as name. */
    private static JSONObject shown(JSONObject message) {
        JSONObject m = (JSONObject) message.clone();
        m.put("name", article(message).getString("name"));
        return m;
    }

    /** Keeps an uploaded file and returns the address it is served at. */
    private static String store(Request r, Upload file) {
        String ext = file.filename.contains(".") ? file.filename.substring(file.filename.lastIndexOf('.')) : "";
        return keep(r, HBP + "/tms/files/" + UUID.randomUUID().toString().replace("-", "") + ext, file.bytes);
    }
}
