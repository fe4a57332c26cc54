/*
 * Part of the stand-in backend (not the real server): sales chances and orders, products, quotations, CAD.
 * The order store is seeded from stubs/server/order.json and kept in memory: the order list with every filter
 * the app sends (CRM_DingdanList), freeze / unfreeze / dead order, follow-up records, hand-over to another
 * salesperson, design approval or rejection, the product lines (sub-orders) of an order with the catalogue
 * they are picked from (systems, brands, goods, commonly used goods), the quotations and CAD drawings of a
 * product line, the company's designers, and the images these point at (stubs/server/order/ on the class
 * path). Other areas reach the orders through orders() and order(code).
 */
package stubs.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Function;
import java.util.function.Predicate;

import stubs.server.StubServer.Reply;
import stubs.server.StubServer.Request;

import static stubs.server.StubServer.empty;
import static stubs.server.StubServer.first;
import static stubs.server.StubServer.result;
import static stubs.server.StubServer.select;
import static stubs.server.StubServer.userList;
import static stubs.server.StubServer.within;

class OrderApi {
    private static final String R = "route.appvendor.example", IMAGES = "staticdfx.appvendor.example/upload/order/";
    private static final JSONObject state = StubServer.data("order");
    private static final JSONArray orders = state.getJSONArray("orders");
    private static final AtomicInteger subOrders = new AtomicInteger(100);

    /** The order records: DingdanBean.ContentBean fields plus companyCode, finished and products (sub-orders). */
    static JSONArray orders() {
        return orders;
    }

    /** The order with this code, or null. */
    static JSONObject order(String orderCode) {
        return first(orders, d -> d.getString("orderCode").equals(orderCode));
    }

    static void register(StubServer s) {
        s.on(R + "/api/http/4175", OrderApi::list);
        s.on(R + "/api/http/4701", r -> change(r.param("order_code"), d -> {
            d.put("suspendStatus", 0);
            return "解除冷冻";
        }, "解除冷冻成功"));
        s.on(R + "/api/http/4702", r -> change(r.param("order_code"), d -> {
            d.put("suspendStatus", 1);
            return "冷冻此单：" + r.param("reason");
        }, "冷冻成功"));
        s.on(R + "/api/http/4707", r -> change(r.param("order_code"), d -> {
            d.put("resultStatus", 2);
            return "设为死单：" + r.param("reason");
        }, "设为死单成功"));
        s.on(R + "/api/http/4153", r -> change(r.param("orderCode"), d -> r.param("content"), "保存成功"));
        // ShejiBianGeng on an order whose design waits for the salesperson (designStatus 2): 3 approves, 4 rejects with reject_cause
        s.on(R + "/api/http/4706", r -> {
            JSONObject d = order(r.param("order_code"));
            if (d != null && !"2".equals(d.getString("designStatus"))) {
                return Reply.ok(result(400, "该设计已处理", null));
            }
            boolean reject = "4".equals(r.param("design_status"));
            return change(r.param("order_code"), o -> {
                o.put("designStatus", r.param("design_status"));
                o.put("rejectCause", r.param("reject_cause"));
                return reject ? "驳回设计：" + r.param("reject_cause") : "设计已确认";
            }, reject ? "已驳回设计" : "已同意完成设计");
        });
        s.on(R + "/api/http/3172", r -> Reply.ok(result(200, "", userList(r.param("companyCode"), staff(r.param("companyCode"))))));
        s.on(R + "/api/http/4202", r -> {
            JSONObject saler = first(staff(r.param("companyCode")), u -> u.getString("uid").equals(r.param("salerUid")));
            if (saler == null) {
                return Reply.ok(result(400, "该销售不存在", null));
            }
            return change(r.param("orderCode"), d -> {
                d.put("salerUid", saler.getString("uid"));
                d.put("salerName", saler.getString("userName"));
                d.put("salerPhone", saler.getString("userPhone"));
                return "转单给" + saler.getString("userName");
            }, "转单成功");
        });
        s.on(R + "/api/http/8020", r -> Reply.ok(result(200, "", designers(r.param("companyCode")))));
        s.on(R + "/api/httpH5/6259", r -> {
            JSONArray systems = (JSONArray) state.getJSONArray("systems").clone();
            for (int i = 0; i < systems.size(); i++) {
                JSONObject system = (JSONObject) systems.getJSONObject(i).clone();
                system.put("picture", image(r, system.getString("picture")));
                systems.set(i, system);
            }
            return Reply.ok(result("200", "", systems));
        });
        s.on(R + "/api/httpH5/6217", r -> {
            String category = r.param("categoryCode"), keyword = r.param("keyword");
            List<JSONObject> found = select(state.getJSONArray("brands"), b -> (empty(category) || b.getJSONArray("categoryCodes").contains(category))
                    && (empty(keyword) || b.getString("brandName").contains(keyword)));
            JSONArray hot = new JSONArray();
            for (JSONObject used : mostUsed(u -> is(u, "categoryCode", category) && is(u, "storeCode", r.param("storeCode")))) {
                JSONObject brand = first(state.getJSONArray("brands"), b -> is(b, "brandCode", used.getString("brandCode")));
                if (brand != null && !hot.contains(brand)) {
                    hot.add(brand);
                }
            }
            JSONObject data = new JSONObject();
            data.put("brandList", hot);
            data.put("pageBrandList", page(found, r));
            return Reply.ok(result("200", "", data));
        });
        s.on(R + "/api/httpH5/6228", r -> {
            String category = r.param("categoryCode"), brand = r.param("brandCode"), code = r.param("goodsCode"), keyword = r.param("goods");
            List<JSONObject> found = select(state.getJSONArray("goods"), g -> is(g, "categoryCode", category) && is(g, "brandCode", brand)
                    && (empty(code) || is(g, "goodsCode", code)) && (empty(keyword) || g.getString("goodsName").contains(keyword)));
            JSONArray top10 = new JSONArray();
            for (JSONObject used : mostUsed(u -> is(u, "categoryCode", category) && is(u, "brandCode", brand) && is(u, "storeCode", r.param("storeCode")))) {
                JSONObject goods = first(state.getJSONArray("goods"), g -> is(g, "goodsCode", used.getString("goodsCode")));
                if (goods != null && top10.size() < 10) {
                    top10.add(goods);
                }
            }
            JSONObject data = new JSONObject();
            data.put("goodsListTop10", top10);
            data.put("pageGoodsList", page(found, r));
            return Reply.ok(result("200", "", data));
        });
        // a goods line reported as commonly used: catalogue goods by goodsCode, custom goods by name
        s.on(R + "/api/httpH5/6227", r -> {
            for (Object o : JSON.parseArray(r.param("commonlyUsedJson"))) {
                JSONObject report = (JSONObject) o;
                String key = "1".equals(report.getString("goodsIsCustom")) ? "goodsName" : "goodsCode";
                JSONObject used = first(state.getJSONArray("commonlyUsed"), u -> is(u, "storeCode", report.getString("storeCode"))
                        && is(u, "categoryCode", report.getString("categoryCode")) && is(u, "brandCode", report.getString("brandCode"))
                        && is(u, "goodsIsCustom", report.getString("goodsIsCustom")) && is(u, key, report.getString(key)));
                if (used == null) {
                    used = report;
                    state.getJSONArray("commonlyUsed").add(used);
                }
                used.put("count", used.getIntValue("count") + 1);
            }
            return Reply.ok(result("200", "", null));
        });
        s.on(R + "/api/httpH5/4306", r -> {
            JSONObject d = order(r.param("orderCode"));
            if (d == null) {
                return Reply.ok(result("400", "订单不存在", null));
            }
            JSONObject line = new JSONObject();
            line.put("subOrderCode", "SO" + subOrders.incrementAndGet());
            line.put("orderCode", d.getString("orderCode"));
            line.put("createUid", r.param("operatorUid"));
            line.put("createTime", System.currentTimeMillis());
            line.put("isSign", 0);
            line.put("deleted", 0);
            line.put("cadImages", new JSONArray());
            line.put("quoteRelationList", new JSONArray());
            line.put("systemImageUrl", "system.png");
            fill(line, r);
            d.getJSONArray("products").add(line);
            touch(d, "添加产品：" + line.getString("subSystemName") + " " + line.getString("goodsName"));
            return Reply.ok(result("200", "添加成功", null));
        });
        // deleted=1 removes the line, otherwise it is replaced by the fields sent
        s.on(R + "/api/httpH5/4307", r -> {
            JSONObject d = order(r.param("orderCode"));
            JSONObject line = d == null ? null : first(d.getJSONArray("products"), p -> p.getString("subOrderCode").equals(r.param("subOrderCode")));
            if (line == null) {
                return Reply.ok(result("400", "该商品不存在", null));
            }
            if ("1".equals(r.param("deleted"))) {
                d.getJSONArray("products").remove(line);
                touch(d, "删除产品：" + line.getString("goodsName"));
                return Reply.ok(result("200", "删除成功", null));
            }
            fill(line, r);
            touch(d, "修改产品：" + line.getString("goodsName"));
            return Reply.ok(result("200", "修改成功", null));
        });
        s.on(R + "/api/httpH5/10005", r -> {
            JSONObject line = subOrder(r.param("subOrderCode"));
            if (line == null) {
                return Reply.ok(result("400", "子订单不存在", null));
            }
            JSONObject data = (JSONObject) line.clone();
            data.put("systemImageUrl", image(r, line.getString("systemImageUrl")));
            data.put("cadImages", images(r, line));
            data.put("isSign", order(line.getString("orderCode")).getIntValue("resultStatus") == 1 ? 1 : 0);
            return Reply.ok(result("200", "", data));
        });
        // the chosen quotation of a product line is marked isSign=1, the others 0
        s.on(R + "/api/httpH5/12002", r -> {
            JSONObject line = subOrder(r.param("subOrderCode"));
            JSONObject quote = line == null ? null : first(line.getJSONArray("quoteRelationList"), q -> q.getString("quoteCode").equals(r.param("quoteCode")));
            if (quote == null) {
                return Reply.ok(result("400", "报价单不存在", null));
            }
            if (quote.getIntValue("state") != 5) {
                return Reply.ok(result("400", "此报价单未确认，无法选择", null));
            }
            for (Object o : line.getJSONArray("quoteRelationList")) {
                ((JSONObject) o).put("isSign", o == quote ? 1 : 0);
            }
            return Reply.ok(result("200", "选择成功", null));
        });
        // the CAD images of one product line, or of every line of the order when no subOrderCode is sent
        s.on(R + "/api/http/8017", r -> {
            JSONObject d = order(r.param("orderCode"));
            JSONArray data = new JSONArray();
            if (d != null) {
                for (JSONObject line : select(d.getJSONArray("products"), p -> empty(r.param("subOrderCode")) || p.getString("subOrderCode").equals(r.param("subOrderCode")))) {
                    for (String url : images(r, line)) {
                        JSONObject cad = new JSONObject();
                        cad.put("imgUrl", url);
                        cad.put("src", url);
                        data.add(cad);
                    }
                }
            }
            return Reply.ok(result(200, "", data));
        });
        s.on(IMAGES, r -> {
            try (InputStream in = OrderApi.class.getClassLoader().getResourceAsStream("stubs/server/order/" + r.tail)) {
                return in == null ? Reply.message(404, "no such image") : Reply.ok(in.readAllBytes()).header("Content-Type", "image/png");
            }
        });
    }

    /** CRM_DingdanList: the orders every sent filter matches, the latest first, one page. */
    private static Reply list(Request r) {
        String keyword = r.param("keyword");
        List<JSONObject> found = select(orders, d -> matches(r, "salerUid", d.getString("salerUid"))
                && matches(r, "salerCompanyCode", d.getString("companyCode"))
                && matches(r, "phase", d.getString("phase"))
                && matches(r, "isSuspend", d.getString("suspendStatus"))
                && matches(r, "finished", d.getString("finished"))
                && matches(r, "isCanTransfer", d.getString("isCanTransfer"))
                && matches(r, "isTransferring", "TRANSFERING".equals(d.getString("transferStatus")) ? "1" : "0")
                && matches(r, "resultStatus", d.getString("resultStatus"))
                && matches(r, "actType", d.getString("actType"))
                && within(d.getLongValue("signTime"), r.param("signStartTime"), r.param("signEndTime"))
                && within(d.getLongValue("createTime"), r.param("salerProcessStartTime"), r.param("salerProcessEndTime"))
                && (empty(keyword) || (d.getString("customerName") + d.getString("customerPhone") + d.getString("customerCommunity") + d.getString("orderCode")).contains(keyword)));
        found.sort(Comparator.comparingLong(d -> -d.getLongValue("lastUpdate")));
        JSONObject data = page(found, r);
        data.put("content", data.remove("pageContent"));
        data.put("pageNumber", number(r.param("pageNumber"), 1));
        data.put("pageSize", number(r.param("pageSize"), found.size()));
        return Reply.ok(result(200, "", data));
    }

    /** Changes an order, records the change as its latest operation and answers with the message. */
    private static Reply change(String orderCode, Function<JSONObject, String> how, String message) {
        JSONObject d = order(orderCode);
        if (d == null) {
            return Reply.ok(result(400, "订单不存在", null));
        }
        touch(d, how.apply(d));
        return Reply.ok(result(200, message, null));
    }

    /** Records the operation as the order's latest. */
    static void touch(JSONObject d, String operation) {
        long now = System.currentTimeMillis();
        JSONObject op = new JSONObject();
        op.put("createTime", now);
        op.put("orderCode", d.getString("orderCode"));
        op.put("content", operation);
        d.put("orderOperation", op);
        d.put("lastUpdate", now);
    }

    /** The fields SAVE_Order and UPDATE_Order send, with the system names looked up by their codes. */
    private static void fill(JSONObject line, Request r) {
        for (String key : new String[]{"systemCode", "subSystemCode", "brand", "brandCode", "brandModel", "brandModelCode", "goodsName", "modelText", "faceMomey"}) {
            line.put(key, r.param(key));
        }
        JSONObject system = first(state.getJSONArray("systems"), c -> c.getString("categoryCode").equals(r.param("systemCode")));
        JSONObject sub = system == null ? null : first(system.getJSONArray("categoryRelList"), c -> c.getString("categoryCode").equals(r.param("subSystemCode")));
        line.put("systemName", system == null ? null : system.getString("categoryName"));
        line.put("subSystemName", sub == null ? null : sub.getString("categoryName"));
        line.put("updateUid", r.param("operatorUid"));
        line.put("lastUpdate", System.currentTimeMillis());
    }

    private static JSONObject subOrder(String subOrderCode) {
        for (Object o : orders) {
            JSONObject line = first(((JSONObject) o).getJSONArray("products"), p -> p.getString("subOrderCode").equals(subOrderCode));
            if (line != null) {
                return line;
            }
        }
        return null;
    }

    private static JSONArray staff(String companyCode) {
        return list(state.getJSONObject("staff"), companyCode);
    }

    /** The company's designers (ReportApi recommends one of them). */
    static JSONArray designers(String companyCode) {
        return list(state.getJSONObject("designers"), companyCode);
    }

    private static JSONArray list(JSONObject byCompany, String companyCode) {
        JSONArray list = companyCode == null ? null : byCompany.getJSONArray(companyCode);
        return list == null ? new JSONArray() : list;
    }

    /** The commonly used goods lines that pass the test, the most used first. */
    private static List<JSONObject> mostUsed(Predicate<JSONObject> test) {
        List<JSONObject> used = select(state.getJSONArray("commonlyUsed"), test);
        used.sort(Comparator.comparingInt(u -> -u.getIntValue("count")));
        return used;
    }

    /** {pageContent, totalElements} of the 1-based page pageNumber of pageSize (all when not sent). */
    private static JSONObject page(List<JSONObject> all, Request r) {
        int size = number(r.param("pageSize"), Math.max(1, all.size()));
        JSONObject page = new JSONObject();
        page.put("pageContent", new ArrayList<>(StubServer.page(all, number(r.param("pageNumber"), 1), size)));
        page.put("totalElements", all.size());
        return page;
    }

    private static String image(Request r, String name) {
        return name == null ? null : StubServer.address(r, IMAGES + name);
    }

    private static List<String> images(Request r, JSONObject line) {
        List<String> urls = new ArrayList<>();
        for (Object name : line.getJSONArray("cadImages")) {
            urls.add(image(r, (String) name));
        }
        return urls;
    }

    /** An unsent or empty filter matches everything; a missing field counts as "0". */
    private static boolean matches(Request r, String param, String value) {
        String wanted = r.param(param);
        return empty(wanted) || wanted.equals(value == null ? "0" : value);
    }

    private static boolean is(JSONObject o, String key, String value) {
        return Objects.equals(o.getString(key), value);
    }

    private static int number(String s, int otherwise) {
        return empty(s) ? otherwise : Integer.parseInt(s);
    }
}
