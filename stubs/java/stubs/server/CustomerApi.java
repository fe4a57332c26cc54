/*
 * Part of the stand-in backend (not the real server): customers (list, search, detail, addresses), the
 * follow statuses and the follow-ups. Seeded from stubs/server/customer.json: each customer belongs
 * to an account (accountUid) and a company, has a follow status (statusCode, named by the company's
 * followStatuses), a first letter and its addresses; each follow-up belongs to a customer and its creator.
 * What the app writes (follow-ups, status changes) is kept in memory; an order's new address is written onto
 * the order that OrderApi keeps.
 */
package stubs.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.TreeMap;

import stubs.server.StubServer.Reply;

import static stubs.server.StubServer.empty;
import static stubs.server.StubServer.first;
import static stubs.server.StubServer.page;
import static stubs.server.StubServer.result;
import static stubs.server.StubServer.select;

class CustomerApi {
    private static final String H5 = "route.appvendor.example/api/httpH5/";
    private static final JSONObject state = StubServer.data("customer");
    private static final JSONArray customers = state.getJSONArray("customers");
    private static final JSONArray follows = state.getJSONArray("follows");
    private static int lastFollowId = 3000;

    /** The customers as kept now (ReportApi counts from them). */
    static JSONArray customers() {
        return customers;
    }

    static void register(StubServer s) {
        // SelectCustomList: the account's customers grouped by first letter (A-Z), optionally of one follow
        // status (folStatus) or matching a keyword (name or phone)
        s.on(H5 + "15135", r -> {
            String status = r.param("folStatus"), keyword = r.param("keyword");
            TreeMap<String, JSONArray> groups = new TreeMap<>();
            for (JSONObject c : objects(customers)) {
                if (!c.getString("accountUid").equals(r.param("accountUid"))
                        || !empty(status) && !status.equals(c.getString("statusCode"))
                        || !empty(keyword) && !c.getString("customerName").contains(keyword)
                        && !c.getString("customerPhone").contains(keyword)) {
                    continue;
                }
                JSONObject row = new JSONObject();
                for (String key : new String[]{"customerdataUid", "customerName", "firstspell", "tagName", "sex",
                        "customerPhone", "defaultAddressCode"}) {
                    row.put(key, c.get(key));
                }
                row.put("addressCount", String.valueOf(c.getJSONArray("addressList").size()));
                groups.computeIfAbsent(c.getString("firstspell"), k -> new JSONArray()).add(row);
            }
            JSONArray data = new JSONArray();
            groups.forEach((letter, rows) -> {
                JSONObject group = new JSONObject();
                group.put("firstspell", letter);
                group.put("customerlist", rows);
                data.add(group);
            });
            return ok("", data);
        });
        // CustomerDetail
        s.on(H5 + "15128", r -> {
            JSONObject c = customer(r.param("customerDataUid"));
            if (c == null) {
                return fail("客户不存在");
            }
            JSONObject data = (JSONObject) c.clone();
            data.put("followName", statusName(c));
            return ok("", data);
        });
        // CRMCUSTOMADDRESS (OkHttpFinal: numeric code)
        s.on("route.appvendor.example/api/http/3039", r -> {
            JSONObject c = customer(r.param("customerdataUid"));
            if (c == null) {
                return Reply.ok(result(400, "客户不存在", null));
            }
            JSONArray data = new JSONArray();
            for (JSONObject a : objects(c.getJSONArray("addressList"))) {
                JSONObject row = (JSONObject) a.clone();
                row.remove("productJsonList");
                row.put("customerdataUid", c.getString("customerdataUid"));
                data.add(row);
            }
            return Reply.ok(result(200, "", data));
        });
        // UpdateOrderAddress: the stored order takes one of the customer addresses (its community shows in the order lists)
        s.on(H5 + "15187", r -> {
            JSONObject order = OrderApi.order(r.param("orderCode"));
            if (order == null) {
                return fail("订单不存在");
            }
            if (address(r.param("addressCode")) == null) {
                return fail("地址不存在");
            }
            order.put("customerCommunity", r.param("communityName"));
            order.put("customerAddress", r.param("address"));
            order.put("roomTypeName", r.param("roomTypeName"));
            return ok("修改成功", null);
        });
        // Follow_StatusList
        s.on(H5 + "15120", r -> {
            JSONArray statuses = state.getJSONObject("followStatuses").getJSONArray(r.param("organizationCode"));
            return ok("", statuses == null ? new JSONArray() : statuses);
        });
        // Follow_SaveStatu: sets the follow status of the customers listed in customerdataUids
        s.on(H5 + "15122", r -> {
            List<JSONObject> picked = new ArrayList<>();
            for (String uid : String.valueOf(r.param("customerdataUids")).split(",")) {
                JSONObject c = customer(uid);
                if (c == null) {
                    return fail("客户不存在");
                }
                if (status(c.getString("companyCode"), r.param("statusCode")) == null) {
                    return fail("跟进状态不存在");
                }
                picked.add(c);
            }
            for (JSONObject c : picked) {
                c.put("statusCode", r.param("statusCode"));
            }
            return ok("修改成功", null);
        });
        // Follow_All: the follow-ups the account created, newest first, one page (pageNumber from 1)
        s.on(H5 + "15116", r -> {
            List<JSONObject> mine = select(follows, f -> f.getString("createUid").equals(r.param("accountUid")));
            Collections.reverse(mine);
            JSONArray page = new JSONArray();
            for (JSONObject f : page(mine, Integer.parseInt(r.param("pageNumber")), Integer.parseInt(r.param("pageSize")))) {
                JSONObject c = customer(f.getString("customerdataUid"));
                JSONObject row = (JSONObject) f.clone();
                row.put("customerName", c.getString("customerName"));
                row.put("sex", c.getString("sex"));
                page.add(row);
            }
            JSONObject data = new JSONObject();
            data.put("pageContent", page);
            data.put("totalElements", mine.size());
            return ok("", data);
        });
        // Follow_One: a customer's header and its follow-ups of one completeFlag
        s.on(H5 + "15117", r -> {
            JSONObject c = customer(r.param("customerdataUid"));
            if (c == null) {
                return fail("客户不存在");
            }
            List<JSONObject> list = select(follows, f -> f.getString("customerdataUid").equals(c.getString("customerdataUid"))
                    && f.getString("completeFlag").equals(r.param("customerFollow.completeFlag")));
            JSONObject data = new JSONObject();
            for (String key : new String[]{"customerName", "customerPhone", "sex", "tagName"}) {
                data.put(key, c.get(key));
            }
            data.put("followName", statusName(c));
            data.put("customerFollowList", list);
            return ok("", data);
        });
        // Follow_Add: one follow-up for each customer in customerdataUids
        s.on(H5 + "15110", r -> {
            List<JSONObject> added = new ArrayList<>();
            for (String uid : String.valueOf(r.param("customerdataUids")).split(",")) {
                if (customer(uid) == null) {
                    return fail("客户不存在");
                }
                JSONObject f = new JSONObject();
                f.put("id", "F" + (++lastFollowId));
                f.put("customerdataUid", uid);
                f.put("createUid", r.param("createUid"));
                f.put("followName", r.param("followName"));
                f.put("remark", r.param("remark"));
                f.put("remindTime", r.param("remindTime"));
                f.put("completeFlag", "0");
                f.put("updateTime", "");
                added.add(f);
            }
            follows.addAll(added);
            return ok("添加成功", null);
        });
        // Follow_Detail
        s.on(H5 + "15113", r -> {
            JSONObject f = follow(r.param("id"));
            if (f == null) {
                return fail("跟进记录不存在");
            }
            JSONObject data = (JSONObject) f.clone();
            data.put("customerName", customer(f.getString("customerdataUid")).getString("customerName"));
            return ok("", data);
        });
        // Follow_Sign: marks an open follow-up done (at the time now), a done one open again
        s.on(H5 + "15114", r -> {
            JSONObject f = follow(r.param("id"));
            if (f == null) {
                return fail("跟进记录不存在");
            }
            boolean done = "0".equals(f.getString("completeFlag"));
            f.put("completeFlag", done ? "1" : "0");
            f.put("updateTime", done ? new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()) : "");
            return ok(done ? "已标记完成" : "已取消标记", null);
        });
        // Follow_Del
        s.on(H5 + "15115", r -> {
            JSONObject f = follow(r.param("id"));
            if (f == null) {
                return fail("跟进记录不存在");
            }
            follows.remove(f);
            return ok("删除成功", null);
        });
        // EditFollowDetail
        s.on(H5 + "15111", r -> {
            JSONObject f = follow(r.param("id"));
            if (f == null) {
                return fail("跟进记录不存在");
            }
            if (customer(r.param("customerdataUid")) == null) {
                return fail("客户不存在");
            }
            for (String key : new String[]{"followName", "remark", "remindTime", "customerdataUid"}) {
                f.put(key, r.param(key));
            }
            return ok("修改成功", null);
        });
    }

    private static List<JSONObject> objects(JSONArray array) {
        return array.toJavaList(JSONObject.class);
    }

    private static JSONObject customer(String uid) {
        return first(customers, c -> c.getString("customerdataUid").equals(uid));
    }

    private static JSONObject address(String addressCode) {
        for (JSONObject c : objects(customers)) {
            JSONObject a = first(c.getJSONArray("addressList"), x -> x.getString("addressCode").equals(addressCode));
            if (a != null) {
                return a;
            }
        }
        return null;
    }

    private static JSONObject follow(String id) {
        return first(follows, f -> f.getString("id").equals(id));
    }

    private static JSONObject status(String companyCode, String statusCode) {
        JSONArray statuses = state.getJSONObject("followStatuses").getJSONArray(companyCode);
        return statuses == null ? null : first(statuses, st -> st.getString("statusCode").equals(statusCode));
    }

    private static String statusName(JSONObject customer) {
        JSONObject st = status(customer.getString("companyCode"), customer.getString("statusCode"));
        return st == null ? "" : st.getString("statusName");
    }

    private static Reply ok(String message, Object data) {
        return Reply.ok(result("200", message, data));
    }

    private static Reply fail(String message) {
        return Reply.ok(result("400", message, null));
    }
}
