/*
 * Part of the stand-in backend (not the real server): contracts, signing, payments and collections.
 * The contracts are OrderApi's orders with resultStatus 1. Seeded from stubs/server/contract.json: the pay
 * records (回款) with the systems each one paid for, the signed lines of each contract with their amounts, the
 * fields each e-mail template needs; kept in memory: a signature image uploaded (Qianzi) per order, served
 * back under its signImg address, an order signed (CRMSIGN), the pay status set after a payment (payStatus
 * 0 unpaid, 1 paying, 2 failed, 3 paid, 4 timed out, 5 set paid by hand) and the quotation e-mails sent.
 * What a contract line has received is the sum of its system's share in the paid (3, 5) records of the order.
 */
package stubs.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubs.server.StubServer.Reply;
import stubs.server.StubServer.Request;
import stubs.server.StubServer.Upload;

import static stubs.server.StubServer.empty;
import static stubs.server.StubServer.first;
import static stubs.server.StubServer.keep;
import static stubs.server.StubServer.page;
import static stubs.server.StubServer.result;
import static stubs.server.StubServer.select;

class ContractApi {
    private static final String R = "route.appvendor.example", SIGNS = "staticdfx.appvendor.example/upload/sign/";
    private static final DateTimeFormatter MONTH = DateTimeFormatter.ofPattern("yyyy年MM月").withZone(ZoneId.of("Asia/Shanghai"));
    private static final int PAGE_SIZE = 10;
    private static final JSONObject state = StubServer.data("contract");
    private static final JSONArray records = state.getJSONArray("payRecords");

    /** The pay records as kept now (ReportApi counts from them). */
    static JSONArray payRecords() {
        return records;
    }

    static void register(StubServer s) {
        // Qianzi: the customer's signature drawn on the pad, for the order it signs
        s.on(R + "/api/http/upload/4304", r -> {
            JSONObject d = OrderApi.order(r.param("orderCode"));
            Upload file = r.files.isEmpty() ? null : r.files.get(0);
            if (d == null) {
                return Reply.ok(result(400, "订单不存在", null));
            }
            if (file == null || file.bytes.length == 0) {
                return Reply.ok(result(400, "请上传客户签字", null));
            }
            d.put("signImg", keep(r, SIGNS + d.getString("orderCode") + "_" + System.currentTimeMillis() + ".png", file.bytes));
            return Reply.ok(result(200, "上传成功", d.getString("signImg")));
        });
        s.on(SIGNS, StubServer::kept);
        // CRMSIGN: the order becomes a contract, signed now by dealUid
        s.on(R + "/api/http/4305", r -> {
            JSONObject d = OrderApi.order(r.param("orderCode"));
            if (d == null) {
                return Reply.ok(result(400, "订单不存在", null));
            }
            if (d.getIntValue("resultStatus") == 1) {
                return Reply.ok(result(400, "该订单已签约", null));
            }
            d.put("resultStatus", 1);
            d.put("signTime", System.currentTimeMillis());
            d.put("dealUid", r.param("dealUid"));
            d.put("dealCompanyCode", r.param("dealCompanyCode"));
            OrderApi.touch(d, "签订合同");
            return Reply.ok(result(200, "签约成功", null));
        });
        // YouJian: a document mailed from a template; every field the template names must be sent
        s.on(R + "/api/http/3170", r -> {
            JSONArray fields = state.getJSONObject("templates").getJSONArray(r.param("templateName"));
            if (empty(r.param("address")) || fields == null) {
                return Reply.ok(result(400, "邮箱地址或模板有误", null));
            }
            JSONObject data = JSON.parseObject(r.param("templateData"));
            for (Object field : fields) {
                if (data == null || empty(data.getString((String) field))) {
                    return Reply.ok(result(400, "模板内容不全：" + field, null));
                }
            }
            JSONObject mail = new JSONObject();
            mail.put("address", r.param("address"));
            mail.put("title", r.param("title"));
            mail.put("templateName", r.param("templateName"));
            mail.put("templateData", data);
            state.getJSONArray("mails").add(mail);
            return Reply.ok(result(200, "发送成功", null));
        });
        // QueryDingdanStatus (httpH5) and CRMRECEIVEDETAIL_CHECK (http): the pay status of a pay number
        s.on(R + "/api/httpH5/15199", ContractApi::status);
        s.on(R + "/api/http/15199", ContractApi::status);
        // SetDingdanStatus: what the customer answered about a payment in progress, 3 paid or 2 failed
        s.on(R + "/api/httpH5/15219", r -> {
            JSONObject pay = record(r.param("payNo"));
            if (pay == null || pay.getIntValue("payStatus") != 1) {
                return Reply.ok(result("400", "该支付单不在支付中", null));
            }
            if (!"2".equals(r.param("payStatus")) && !"3".equals(r.param("payStatus"))) {
                return Reply.ok(result("400", "支付状态有误", null));
            }
            pay.put("payStatus", Integer.parseInt(r.param("payStatus")));
            return Reply.ok(result("200", "SUCCESS", null));
        });
        // CRMRECEIVEPAY: a salesperson's pay records, the latest first, one page, grouped by month
        s.on(R + "/api/http/3055", r -> {
            List<JSONObject> mine = select(records, p -> p.getString("sellerUid").equals(r.param("uid")));
            mine.sort(Comparator.comparingLong(p -> -p.getLongValue("payTime")));
            int size = empty(r.param("pageSize")) ? PAGE_SIZE : Integer.parseInt(r.param("pageSize"));
            Map<String, JSONArray> months = new LinkedHashMap<>();
            for (JSONObject pay : page(mine, Integer.parseInt(r.param("currPage")), size)) {
                JSONObject row = new JSONObject();
                for (String key : new String[]{"customerName", "payMoney", "payNo", "payTime", "paymentType", "payStatus"}) {
                    row.put(key, pay.get(key));
                }
                months.computeIfAbsent(MONTH.format(Instant.ofEpochMilli(pay.getLongValue("payTime"))), k -> new JSONArray()).add(row);
            }
            JSONArray resultList = new JSONArray();
            months.forEach((title, rows) -> {
                JSONObject group = new JSONObject();
                group.put("title", title);
                group.put("dataList", rows);
                resultList.add(group);
            });
            JSONObject page = new JSONObject();
            page.put("total", mine.size());
            JSONObject data = new JSONObject();
            data.put("page", page);
            data.put("resultList", resultList);
            return Reply.ok(result(200, "", data));
        });
        // CRMRECEIVEDETAIL: one pay record and the systems it paid for
        s.on(R + "/api/http/10011", r -> {
            JSONObject pay = record(r.param("payNo"));
            if (pay == null) {
                return Reply.ok(result(400, "回款记录不存在", null));
            }
            JSONObject payRecords = (JSONObject) pay.clone();
            JSONArray details = (JSONArray) payRecords.remove("details");
            JSONObject data = new JSONObject();
            data.put("payRecords", payRecords);
            data.put("details", details);
            return Reply.ok(result(200, "", data));
        });
        // CRMCOLLECDETAIL: the pay records of one order, the latest first
        s.on(R + "/api/http/3053", r -> {
            JSONArray data = new JSONArray();
            for (JSONObject pay : ofOrder(r.param("orderCode"))) {
                JSONObject row = new JSONObject();
                for (String key : new String[]{"customerName", "payMoney", "payNo", "payTime", "paymentType"}) {
                    row.put(key, pay.get(key));
                }
                data.add(row);
            }
            return Reply.ok(result(200, "", data));
        });
        // CRMCOLLECDETAILSub: the contract lines of one order with what each has received, and the totals
        s.on(R + "/api/http/3063", r -> {
            JSONArray lines = state.getJSONObject("contractLines").getJSONArray(r.param("orderCode"));
            if (lines == null) {
                return Reply.ok(result(400, "该订单没有合同明细", null));
            }
            BigDecimal total = BigDecimal.ZERO, already = BigDecimal.ZERO;
            JSONArray subOrderList = new JSONArray();
            for (Object o : lines) {
                JSONObject line = (JSONObject) ((JSONObject) o).clone();
                BigDecimal paid = BigDecimal.ZERO;
                for (JSONObject pay : ofOrder(r.param("orderCode"))) {
                    if (pay.getIntValue("payStatus") == 3 || pay.getIntValue("payStatus") == 5) {
                        for (Object detail : pay.getJSONArray("details")) {
                            JSONObject share = (JSONObject) detail;
                            if (share.getString("systemName").equals(line.getString("systemName"))
                                    && share.getString("subSystemName").equals(line.getString("subSystemName"))) {
                                paid = paid.add(share.getBigDecimal("payMoney"));
                            }
                        }
                    }
                }
                line.put("subAlreadyMoney", paid);
                line.put("subIsPayFinish", paid.compareTo(line.getBigDecimal("subTotalMoney")) >= 0 ? 1 : 0);
                subOrderList.add(line);
                total = total.add(line.getBigDecimal("subTotalMoney"));
                already = already.add(paid);
            }
            JSONObject orderPays = new JSONObject();
            orderPays.put("totalMoney", total);
            orderPays.put("alreadyMoney", already);
            JSONObject data = new JSONObject();
            data.put("orderCode", r.param("orderCode"));
            data.put("orderPays", orderPays);
            data.put("subOrderList", subOrderList);
            return Reply.ok(result(200, "", data));
        });
    }

    private static Reply status(Request r) {
        JSONObject pay = record(r.param("payNo"));
        return Reply.ok(pay == null ? result("400", "支付单不存在", null) : result("200", "SUCCESS", pay.getIntValue("payStatus")));
    }

    private static JSONObject record(String payNo) {
        return first(records, p -> p.getString("payNo").equals(payNo));
    }

    private static List<JSONObject> ofOrder(String orderCode) {
        List<JSONObject> found = select(records, p -> p.getString("orderCode").equals(orderCode));
        found.sort(Comparator.comparingLong(p -> -p.getLongValue("payTime")));
        return found;
    }
}
