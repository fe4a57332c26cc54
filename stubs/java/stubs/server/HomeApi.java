/*
 * Part of the stand-in backend (not the real server): the home screen (CrmManagerFragment) and analytics.
 * Seeded from stubs/server/home.json: the e-shop switch per company, boss data per organization, the store
 * visitors per store code; the event tracks the app posts are kept in memory.
 */
package stubs.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import stubs.server.StubServer.Reply;

import static stubs.server.StubServer.result;

class HomeApi {
    private static final String HBP = "hbp.appvendor.example";
    private static final JSONObject state = StubServer.data("home");

    static void register(StubServer s) {
        // Crm_SHOW_E_SHOP + companyCode
        s.on(HBP + "/tms/wechat/open-wechat/", r -> {
            JSONObject data = new JSONObject();
            data.put("openWechat", state.getJSONObject("openWechat").getIntValue(r.tail));
            return Reply.ok(result("200", "", data));
        });
        s.on("route.appvendor.example/api/httpH5/15191", r -> {
            JSONObject boss = state.getJSONObject("bossData").getJSONObject(r.param("organizationCode"));
            return Reply.ok(boss == null ? result("400", "暂无老板资料", null) : result("200", "", boss));
        });
        s.on(HBP + "/tms/customer-records/dfx", r -> {
            JSONArray visitors = state.getJSONObject("visitors").getJSONArray(r.param("storeCode"));
            return Reply.ok(result("200", "", visitors == null ? new JSONArray() : visitors));
        });
        s.on(HBP + "/ets/api/event-tracks", r -> {
            state.getJSONArray("eventTracks").add(JSON.parseObject(r.body));
            return Reply.ok(null);
        });
    }
}
