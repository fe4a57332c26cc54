/*
 * Part of the stand-in backend (not the real server): business data, reports and to-dos.
 * The figures are counted from the stores they sum up: sales chances and contracts from OrderApi's orders,
 * received payments (pay status 3 or 5) from ContractApi's pay records, new customers from the additions
 * kept in stubs/server/report.json (each names a customer of CustomerApi and when it was added), the head
 * count from the company's role 1 and 2 users of AccountApi.
 * Order hand-overs and design confirmations are OrderApi's orders: an order handed over has transferStatus
 * TRANSFERING, its sender (transferUid, transferName) and its receiver (targetUid, targetName); accepting
 * moves it to the receiver (SUCCESS), declining leaves it with the sender (FAIL). The design confirmations
 * are orders with designStatus 2 (approved or rejected through OrderApi's ShejiBianGeng).
 * Kept in memory, seeded from report.json: cloud-design confirmations and cloud designs (waiting, approved,
 * rejected), the recommended designer of a company, settlement months, design pictures and the managers'
 * settlement signatures (the uploaded image is kept and served back).
 */
package stubs.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.time.Instant;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

import stubs.server.StubServer.Reply;
import stubs.server.StubServer.Upload;

import static stubs.server.StubServer.first;
import static stubs.server.StubServer.keep;
import static stubs.server.StubServer.page;
import static stubs.server.StubServer.result;
import static stubs.server.StubServer.select;
import static stubs.server.StubServer.within;

class ReportApi {
    private static final String R = "route.appvendor.example/api/http/", SIGNS = "staticdfx.appvendor.example/upload/settlement-sign/";
    private static final JSONObject state = StubServer.data("report");
    private static final JSONArray cloudConfirms = state.getJSONArray("cloudConfirms");
    private static final JSONArray cloudDesigns = state.getJSONArray("cloudDesigns");
    private static final JSONObject signs = state.getJSONObject("signs");   // companyCode|month -> sign

    static void register(StubServer s) {
        // Crm_PersonNum / Crm_CompanyNum: the figures of a month (yyyy-MM) or a year (yyyy)
        s.on(R + "10014", r -> {
            String uid = r.param("salerUid"), period = r.param("yearAndMonth");
            JSONObject data = new JSONObject();
            data.put("increasedCustomerCount", added(uid, period).size());
            data.put("increasedOrderCount", chances(o -> uid.equals(o.getString("salerUid")) && in(o.getLongValue("createTime"), period)).size());
            data.put("increasedContractCount", contracts(o -> uid.equals(o.getString("salerUid")) && "1".equals(o.getString("finished"))
                    && in(o.getLongValue("signTime"), period)).size());
            data.put("payMoney", sum(received(uid, period), "payMoney"));
            return Reply.ok(result(200, "", data));
        });
        s.on(R + "10015", r -> {
            String company = r.param("companyCode"), period = r.param("yearAndMonth");
            List<JSONObject> chances = chances(o -> company.equals(o.getString("companyCode")) && in(o.getLongValue("createTime"), period));
            List<JSONObject> contracts = contracts(o -> company.equals(o.getString("companyCode")) && in(o.getLongValue("signTime"), period));
            JSONObject data = new JSONObject();
            data.put("increasedOrderCount", chances.size());
            data.put("forecastMoney", sum(chances, "forecastMoney"));
            data.put("increasedContractCount", contracts.size());
            data.put("dealMoney", sum(contracts, "dealMoney"));
            return Reply.ok(result(200, "", data));
        });
        // CRMREPORTCUSTOMLIST: the customers an account added in the period
        s.on(R + "3111", r -> {
            JSONArray data = new JSONArray();
            for (JSONObject c : added(r.param("accountUid"), r.param("createTime"))) {
                JSONObject address = first(c.getJSONArray("addressList"), a -> a.getString("addressCode").equals(c.getString("defaultAddressCode")));
                JSONObject row = new JSONObject();
                for (String key : new String[]{"customerdataUid", "customerName", "firstspell", "sex", "defaultAddressCode"}) {
                    row.put(key, c.get(key));
                }
                row.put("uid", c.getString("accountUid"));
                row.put("headimgurl", "");
                row.put("addressCount", String.valueOf(c.getJSONArray("addressList").size()));
                row.put("communityName", address == null ? "" : address.getString("communityName"));
                data.add(row);
            }
            return Reply.ok(result(200, "", data));
        });
        // CRMREPORTRECEIVEPAY: a salesperson's received payments of the period, the latest first, one page
        s.on(R + "3110", r -> {
            List<JSONObject> paid = received(r.param("salerUid"), r.param("yearAndMonth"));
            paid.sort((a, b) -> Long.compare(b.getLongValue("payTime"), a.getLongValue("payTime")));
            JSONArray rows = new JSONArray();
            for (JSONObject pay : page(paid, Integer.parseInt(r.param("currPage")), Integer.parseInt(r.param("pageSize")))) {
                JSONObject row = new JSONObject();
                for (String key : new String[]{"customerName", "payMoney", "payNo", "payTime", "paymentType"}) {
                    row.put(key, pay.get(key));
                }
                rows.add(row);
            }
            JSONObject total = new JSONObject(), data = new JSONObject();
            total.put("total", paid.size());
            data.put("page", total);
            data.put("resultList", rows);
            return Reply.ok(result(200, "", data));
        });
        // COMPANYJIHUI / COMPANYCONTRACT: per salesperson, the company's chances created (their forecast) or contracts
        // signed (their deal money) between two days
        s.on(R + "12010", r -> Reply.ok(result(200, "", perSaler(chances(o -> r.param("organizationCode").equals(o.getString("companyCode"))
                && within(o.getLongValue("createTime"), r.param("salerProcessStartTime"), r.param("salerProcessEndTime"))), "forecastMoney"))));
        s.on(R + "12011", r -> Reply.ok(result(200, "", perSaler(contracts(o -> r.param("organizationCode").equals(o.getString("companyCode"))
                && within(o.getLongValue("signTime"), r.param("salerProcessStartTime"), r.param("salerProcessEndTime"))), "dealMoney"))));
        // BaoBiaoPersonNum: the company's head count of managers and salespeople
        s.on(R + "3181", r -> Reply.ok(result(200, "", select(AccountApi.users(), u -> u.getIntValue("roleId") <= 2
                && r.param("companyCode").equals(u.getJSONObject("oldUserInfo").getString("companyCode"))).size())));
        // DaiQueren: orders handed over to this salesperson, waiting; YiZhuandan: orders this salesperson handed over, accepted
        s.on(R + "4172", r -> orderPage(select(OrderApi.orders(), o -> "TRANSFERING".equals(o.getString("transferStatus"))
                && r.param("salerUid").equals(o.getString("targetUid"))), r.param("pageNum"), r.param("pageSize")));
        s.on(R + "4173", r -> orderPage(select(OrderApi.orders(), o -> "SUCCESS".equals(o.getString("transferStatus"))
                && r.param("salerUid").equals(o.getString("transferUid"))), r.param("pageNum"), r.param("pageSize")));
        // ZhuanjieJieshou (isDesign/designerUid when a designer or cloud design takes the design), ZhuanjieNoJieshou
        s.on(R + "4302", r -> {
            JSONObject o = waiting(r.param("orderCode"), r.param("targetUid"));
            if (o == null) {
                return Reply.ok(result(400, "该转接单已处理", null));
            }
            o.put("transferStatus", "SUCCESS");
            o.put("confirmTime", String.valueOf(System.currentTimeMillis()));
            o.put("salerUid", o.getString("targetUid"));
            o.put("salerName", o.getString("targetName"));
            o.put("companyCode", r.param("targetCompanyCode"));
            o.put("isDesign", r.param("isDesign"));
            o.put("designerUid", r.param("designerUid"));
            o.put("lastUpdate", System.currentTimeMillis());
            return Reply.ok(result(200, "接单成功", null));
        });
        s.on(R + "4005", r -> {
            JSONObject o = waiting(r.param("orderCode"), r.param("operatorUid"));
            if (o == null) {
                return Reply.ok(result(400, "该转接单已处理", null));
            }
            o.put("transferStatus", "FAIL");
            o.put("lastUpdate", System.currentTimeMillis());
            return Reply.ok(result(200, "已拒绝接单", null));
        });
        // TuiJanDesigner: the company's recommended designer, one of its designers (order.json)
        s.on(R + "8019", r -> {
            String uid = state.getJSONObject("recommendedDesigners").getString(r.param("companyCode"));
            JSONObject d = uid == null ? null : first(OrderApi.designers(r.param("companyCode")), x -> x.getString("designUid").equals(uid));
            return Reply.ok(d == null ? result(400, "暂无推荐设计师", null) : result(200, "", d));
        });
        // ShejiQuerenList: the salesperson's orders whose design waits for confirmation
        s.on(R + "4178", r -> orderPage(select(OrderApi.orders(), o -> "2".equals(o.getString("designStatus"))
                && r.param("saler_uid").equals(o.getString("salerUid"))), r.param("page_num"), r.param("page_size")));
        // YunShejiDaiqueren (state 4 = waiting) / YunShejiQuerenorBohui (state 5 approves, 1 rejects with reasonsRejection)
        s.on(R + "8026", r -> Reply.ok(result(200, "", select(cloudConfirms, c -> c.getString("salerUid").equals(r.param("salerUid"))
                && c.getString("state").equals(r.param("state"))))));
        s.on(R + "8062", r -> {
            JSONObject c = first(cloudConfirms, x -> x.getString("orderCode").equals(r.param("orderCode"))
                    && x.getString("designOrderCode").equals(r.param("designOrderCode")) && "4".equals(x.getString("state")));
            if (c == null) {
                return Reply.ok(result(400, "该设计已处理", null));
            }
            c.put("state", r.param("state"));
            c.put("reasonsRejection", r.param("reasonsRejection"));
            return Reply.ok(result(200, "", null));
        });
        // ShouyeYunSheji: waiting cloud designs, each due defaultTime hours after its request; YunShejiZidong: isAgree 0 agrees, 1 rejects
        s.on(R + "8006", r -> {
            JSONArray list = new JSONArray();
            for (JSONObject c : select(cloudDesigns, x -> x.getString("salerUid").equals(r.param("salerUid")) && x.getString("isAgree") == null)) {
                JSONObject row = (JSONObject) c.clone();
                row.put("finalTime", c.getLongValue("updateTime") + c.getIntValue("defaultTime") * 3600000L);
                list.add(row);
            }
            JSONObject data = new JSONObject();
            data.put("newSystemTime", System.currentTimeMillis());
            data.put("list", list);
            return Reply.ok(result(200, "", data));
        });
        s.on(R + "8009", r -> {
            JSONObject c = first(cloudDesigns, x -> x.getString("cloudOrderCode").equals(r.param("cloudOrderCode")) && x.getString("isAgree") == null);
            if (c == null) {
                return Reply.ok(result(400, "该设计已处理", null));
            }
            c.put("isAgree", r.param("isAgree"));
            c.put("rejectCause", r.param("rejectCause"));
            return Reply.ok(result(200, "", null));
        });
        // CacluMonth: the company's settled months of a year
        s.on(R + "226", r -> {
            JSONArray months = new JSONArray();
            for (Object m : state.getJSONObject("settlementMonths").getJSONArray(r.param("companyCode"))) {
                if (m.toString().startsWith(r.param("year") + "-")) {
                    JSONObject row = new JSONObject();
                    row.put("months", m.toString().substring(5));
                    months.add(row);
                }
            }
            JSONObject data = new JSONObject();
            data.put("statisticsMoneyList", months);
            return Reply.ok(result(200, "", data));
        });
        // FindDesigbPicture: an order's design images (design_image holds one or more urls split by ";")
        s.on(R + "227", r -> {
            JSONArray pictures = state.getJSONObject("designPictures").getJSONArray(r.param("distributeCode"));
            return Reply.ok(result(200, "", pictures == null ? new JSONArray() : pictures));
        });
        // BossCalcuSign (multipart, the image in "files") / BossSeeSign
        s.on(R + "upload/3024", r -> {
            Upload file = r.files.stream().filter(f -> f.name.equals("files")).findFirst().orElse(null);
            if (file == null) {
                return Reply.ok(result(400, "请上传签字图片", null));
            }
            JSONObject sign = new JSONObject();
            sign.put("signUid", r.param("signUid"));
            sign.put("signImg", keep(r, SIGNS + UUID.randomUUID() + ".png", file.bytes));
            signs.put(r.param("companyCode") + "|" + r.param("month"), sign);
            return Reply.ok(result(200, "签字成功", null));
        });
        s.on(R + "3025", r -> Reply.ok(result(200, "", signs.getJSONObject(r.param("companyCode") + "|" + r.param("month")))));
        s.on(SIGNS, StubServer::kept);
    }

    private static JSONObject waiting(String orderCode, String targetUid) {
        JSONObject o = OrderApi.order(orderCode);
        return o != null && "TRANSFERING".equals(o.getString("transferStatus")) && o.getString("targetUid").equals(targetUid) ? o : null;
    }

    /** Sales chances as the business data counts them (the ones that are not online orders to hand over). */
    private static List<JSONObject> chances(Predicate<JSONObject> p) {
        return select(OrderApi.orders(), o -> !"1".equals(o.getString("isCanTransfer")) && p.test(o));
    }

    private static List<JSONObject> contracts(Predicate<JSONObject> p) {
        return select(OrderApi.orders(), o -> "1".equals(o.getString("resultStatus")) && p.test(o));
    }

    /** The customers of CustomerApi that report.json records as added by the account in the period. */
    private static List<JSONObject> added(String accountUid, String period) {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject add : select(state.getJSONArray("customerAdds"), a -> a.getString("accountUid").equals(accountUid)
                && in(a.getLongValue("createTime"), period))) {
            JSONObject c = first(CustomerApi.customers(), x -> x.getString("customerdataUid").equals(add.getString("customerdataUid")));
            if (c != null) {
                found.add(c);
            }
        }
        return found;
    }

    /** A salesperson's payments received (pay status 3 paid or 5 set paid) in the period. */
    private static List<JSONObject> received(String salerUid, String period) {
        return select(ContractApi.payRecords(), p -> p.getString("sellerUid").equals(salerUid) && (p.getIntValue("payStatus") == 3 || p.getIntValue("payStatus") == 5)
                && in(p.getLongValue("payTime"), period));
    }

    /** The rows of the company report: per salesperson, how many orders and the sum of their money field. */
    private static JSONArray perSaler(List<JSONObject> orders, String money) {
        Map<String, JSONObject> rows = new LinkedHashMap<>();
        for (JSONObject o : orders) {
            JSONObject row = rows.computeIfAbsent(o.getString("salerUid"), uid -> {
                JSONObject x = new JSONObject();
                x.put("salerUid", uid);
                x.put("salerName", o.getString("salerName"));
                x.put("organizationCode", o.getString("companyCode"));
                x.put("organizationName", o.getString("salerCompanyName"));
                x.put("thumbnail", "");
                x.put("salesOpportunities", 0);
                x.put("forecastMoneySum", "0.00");
                return x;
            });
            row.put("salesOpportunities", row.getIntValue("salesOpportunities") + 1);
            row.put("forecastMoneySum", new BigDecimal(row.getString("forecastMoneySum")).add(money(o.getString(money))).setScale(2).toPlainString());
        }
        return new JSONArray(new ArrayList<>(rows.values()));
    }

    private static String sum(List<JSONObject> rows, String field) {
        BigDecimal total = BigDecimal.ZERO;
        for (JSONObject row : rows) {
            total = total.add(money(row.getString(field)));
        }
        return total.setScale(2).toPlainString();
    }

    private static BigDecimal money(String value) {
        return value == null || value.isEmpty() ? BigDecimal.ZERO : new BigDecimal(value);
    }

    /** The time's day lies in the period: a month yyyy-MM or a year yyyy. */
    private static boolean in(long time, String period) {
        return time > 0 && StubServer.DAY.format(Instant.ofEpochMilli(time)).startsWith(period + "-");
    }

    /** One page (1-based) of rows as DingdanBean reads it. */
    private static Reply orderPage(List<JSONObject> rows, String pageNumber, String pageSize) {
        int number = Integer.parseInt(pageNumber), size = Integer.parseInt(pageSize);
        JSONObject data = new JSONObject();
        data.put("pageNumber", number);
        data.put("pageSize", size);
        data.put("totalElements", rows.size());
        data.put("content", page(rows, number, size));
        return Reply.ok(result(200, "", data));
    }
}
