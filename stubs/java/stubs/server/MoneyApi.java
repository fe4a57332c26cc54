/*
 * Part of the stand-in backend (not the real server): balance, withdrawal, bank info. Seeded from
 * stubs/server/money.json: per company the payments (withdrawStatus 1 withdrawable, 0 pending, each with the
 * balance left on it and the systems it paid for), the withdrawal records and the bank account; the withdraw
 * switch, the fee per withdraw type (in fen), the SMS codes already sent today per phone and the reminder
 * switch per uid. The sums are computed from the payments; a withdrawal (AES payload, decrypted with the key
 * the app encrypts with, signed by MD5(finalEncrypt + "withdraw")) takes the amount off the withdrawable
 * payments in their stored order and adds a record.
 */
package stubs.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import stubs.server.StubServer.Reply;

import static java.nio.charset.StandardCharsets.UTF_8;
import static stubs.server.StubServer.first;
import static stubs.server.StubServer.result;
import static stubs.server.StubServer.select;

class MoneyApi {
    private static final String R = "route.appvendor.example/api/httpH5/";
    private static final int MAX_HOUR = 5, MAX_DAY = 10;
    private static final JSONObject state = StubServer.data("money");
    private static final Map<String, List<Long>> smsSent = new HashMap<>();   // phone -> send times

    static {
        JSONObject seeded = state.getJSONObject("smsSentToday");
        for (String phone : seeded.keySet()) {
            for (int i = 0; i < seeded.getIntValue(phone); i++) {
                sent(phone).add(System.currentTimeMillis());
            }
        }
    }

    static void register(StubServer s) {
        // SEARCH_BALANCE_URL
        s.on(R + "13010", r -> {
            JSONArray payments = state.getJSONObject("payments").getJSONArray(r.param("companyCode"));
            if (payments == null) {
                return Reply.ok(result("400", "未开通余额账户", null));
            }
            JSONObject data = new JSONObject();
            data.put("sumWithdrawMoney", sum(payments, 1).toPlainString());
            data.put("sumNoWithdrawMoney", sum(payments, 0).toPlainString());
            data.put("isBankInfoWhole", bankInfoWhole(state.getJSONObject("banks").getJSONObject(r.param("companyCode"))));
            return Reply.ok(result("200", "", data));
        });
        // CHECK_WITHDRAW_CONTROL
        s.on("route.appvendor.example/api/http/get/15232", r -> {
            JSONObject data = new JSONObject();
            data.put("withdrawSwitch", state.getIntValue("withdrawSwitch"));
            return Reply.ok(result("200", "", data));
        });
        // SendMessage_If: codes sent in the last hour and day
        s.on(R + "15188", r -> {
            JSONObject data = new JSONObject();
            data.put("countH", String.valueOf(count(r.param("phone"), 3600000L)));
            data.put("countD", String.valueOf(count(r.param("phone"), 86400000L)));
            return Reply.ok(result("200", "", data));
        });
        // GetVerifyMessage
        s.on(R + "3071", r -> {
            String phone = r.param("userPhone");
            if (count(phone, 3600000L) >= MAX_HOUR || count(phone, 86400000L) >= MAX_DAY) {
                return Reply.ok(result("400", "获取验证码次数已超过限制", null));
            }
            StubServer.newCode(phone);
            sent(phone).add(System.currentTimeMillis());
            return Reply.ok(result("200", "发送成功", null));
        });
        // CheckVerifyMessage
        s.on(R + "3073", r -> {
            boolean ok = r.param("yzm") != null && r.param("yzm").equals(StubServer.lastCode(r.param("userPhone")));
            return Reply.ok(ok ? result("200", "验证成功", null) : result("400", "验证码错误", null));
        });
        // WITHDRAW_DEPOSIT_URL
        s.on(R + "13026", r -> withdraw(r.param("finalEncrypt"), r.param("token")));
        // WaitCashDrawalsFragment: withdrawable (1) or pending (0) payments, a page of them grouped by month
        s.on(R + "13025", r -> {
            JSONArray payments = state.getJSONObject("payments").getJSONArray(r.param("companyCode"));
            List<JSONObject> rows = select(payments == null ? new JSONArray() : payments,
                    p -> r.param("withdrawStatus").equals(p.getString("withdrawStatus")) && p.getBigDecimal("balance").signum() > 0);
            rows.sort((a, b) -> Long.compare(b.getLongValue("payTime"), a.getLongValue("payTime")));
            JSONObject page = page(rows, r.param("pageNumber"), r.param("pageSize"));
            Map<String, JSONArray> months = new LinkedHashMap<>();
            for (Object o : page.getJSONArray("pageContent")) {
                JSONObject row = (JSONObject) o;
                months.computeIfAbsent(new SimpleDateFormat("yyyy-MM").format(new Date(row.getLongValue("payTime"))), k -> new JSONArray()).add(row);
            }
            JSONArray resultList = new JSONArray();
            for (JSONArray dataList : months.values()) {
                JSONObject group = new JSONObject();
                group.put("dataList", dataList);
                resultList.add(group);
            }
            page.remove("pageContent");
            JSONObject data = new JSONObject();
            data.put("page", page);
            data.put("resultList", resultList);
            return Reply.ok(result("200", "", data));
        });
        // WithdrawalsrecordFragment: newest first
        s.on(R + "13023", r -> {
            JSONArray records = state.getJSONObject("withdrawals").getJSONArray(r.param("companyCode"));
            List<JSONObject> rows = records == null ? new ArrayList<>() : records.toJavaList(JSONObject.class);
            rows.sort((a, b) -> b.getString("withdrawTime").compareTo(a.getString("withdrawTime")));
            return Reply.ok(result("200", "", page(rows, r.param("pageNumber"), r.param("pageSize"))));
        });
        // BELONG_TO_SYSTEM_URL
        s.on(R + "3056", r -> {
            JSONObject p = payment(r.param("payNo"));
            if (p == null) {
                return Reply.ok(result("400", "未找到该笔收款", null));
            }
            JSONObject data = new JSONObject();
            data.put("details", p.getJSONArray("systems"));
            return Reply.ok(result("200", "", data));
        });
        // SEARCH_BANK_ACCOUNT_INFO_URL
        s.on(R + "3029", r -> {
            JSONObject bank = state.getJSONObject("banks").getJSONObject(r.param("organizationCode"));
            return Reply.ok(bank == null ? result("400", "暂无银行账户信息", null) : result("200", "", bank));
        });
        // Get_CashForReminder / Set_CashForReminder
        s.on(R + "15189", r -> {
            JSONObject data = new JSONObject();
            data.put("remind", state.getJSONObject("reminders").getBooleanValue(r.param("uid")));
            return Reply.ok(result("200", "", data));
        });
        s.on(R + "15190", r -> {
            state.getJSONObject("reminders").put(r.param("uid"), Boolean.parseBoolean(r.param("remind")));
            return Reply.ok(result("200", "设置成功", null));
        });
    }

    /** finalEncrypt: Base64 of AES/ECB/PKCS5 over {withdrawUid, companyCode, withdrawType, totalWithdrawMoney, requestId}. */
    private static Reply withdraw(String finalEncrypt, String token) throws Exception {
        String sign = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest((finalEncrypt + "withdraw").getBytes(UTF_8))));
        if (!sign.equals(token)) {
            return Reply.ok(result("400", "签名错误", null));
        }
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(state.getString("withdrawKey").getBytes(UTF_8), "AES"));
        JSONObject p = JSON.parseObject(new String(cipher.doFinal(Base64.getDecoder().decode(finalEncrypt)), UTF_8));
        JSONArray payments = state.getJSONObject("payments").getJSONArray(p.getString("companyCode"));
        BigDecimal amount = p.getBigDecimal("totalWithdrawMoney");
        if (payments == null || amount.signum() <= 0 || amount.compareTo(sum(payments, 1)) > 0) {
            return Reply.ok(result("400", "提现金额超限", null));
        }
        BigDecimal left = amount;
        for (int i = 0; i < payments.size() && left.signum() > 0; i++) {
            JSONObject pay = payments.getJSONObject(i);
            if (pay.getIntValue("withdrawStatus") == 1) {
                BigDecimal take = left.min(pay.getBigDecimal("balance"));
                pay.put("balance", pay.getBigDecimal("balance").subtract(take).toPlainString());
                pay.put("withdrawMoney", pay.getBigDecimal("withdrawMoney").add(take).toPlainString());
                left = left.subtract(take);
            }
        }
        JSONObject bank = state.getJSONObject("banks").getJSONObject(p.getString("companyCode"));
        JSONArray records = state.getJSONObject("withdrawals").getJSONArray(p.getString("companyCode"));
        Date now = new Date();
        int id = nextId();
        JSONObject record = new JSONObject();
        record.put("id", id);
        record.put("withdrawNo", "W" + new SimpleDateFormat("yyyyMMddHHmmss").format(now) + String.format("%03d", id));
        record.put("withdrawTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(now));
        record.put("totalWithdrawMoney", amount);
        record.put("withdrawFee", state.getJSONObject("withdrawFeeFen").getIntValue(p.getString("withdrawType")));
        record.put("withdrawResult", 1);
        record.put("openBank", bank.getString("openBank"));
        record.put("receiveAccount", bank.getString("accountNumber"));
        record.put("withdrawUid", p.getString("withdrawUid"));
        record.put("requestId", p.getString("requestId"));
        records.add(record);
        JSONObject body = result("200", "提现申请已提交", null);
        body.put("flag", true);
        return Reply.ok(body);
    }

    private static BigDecimal sum(JSONArray payments, int withdrawStatus) {
        BigDecimal sum = new BigDecimal("0.00");
        for (int i = 0; i < payments.size(); i++) {
            if (payments.getJSONObject(i).getIntValue("withdrawStatus") == withdrawStatus) {
                sum = sum.add(payments.getJSONObject(i).getBigDecimal("balance"));
            }
        }
        return sum;
    }

    private static boolean bankInfoWhole(JSONObject bank) {
        if (bank == null) {
            return false;
        }
        for (String key : new String[]{"accountBank", "openBank", "accountNumber"}) {
            if (bank.getString(key) == null || bank.getString(key).isEmpty()) {
                return false;
            }
        }
        return true;
    }

    private static JSONObject payment(String payNo) {
        for (Object list : state.getJSONObject("payments").values()) {
            JSONObject p = first((JSONArray) list, x -> x.getString("payNo").equals(payNo));
            if (p != null) {
                return p;
            }
        }
        return null;
    }

    private static int nextId() {
        int id = 0;
        for (Object list : state.getJSONObject("withdrawals").values()) {
            for (Object o : (JSONArray) list) {
                id = Math.max(id, ((JSONObject) o).getIntValue("id"));
            }
        }
        return id + 1;
    }

    /** One page (pageNumber from 1) with its paging fields. */
    private static JSONObject page(List<JSONObject> rows, String pageNumber, String pageSize) {
        int number = Integer.parseInt(pageNumber), size = Integer.parseInt(pageSize);
        JSONObject page = new JSONObject();
        page.put("pageNumber", number);
        page.put("pageSize", size);
        page.put("totalElements", rows.size());
        page.put("totalPages", (rows.size() + size - 1) / size);
        page.put("pageContent", new JSONArray(new ArrayList<Object>(StubServer.page(rows, number, size))));
        return page;
    }

    private static List<Long> sent(String phone) {
        return smsSent.computeIfAbsent(phone, k -> new ArrayList<>());
    }

    private static int count(String phone, long within) {
        int n = 0;
        for (long t : sent(phone)) {
            if (System.currentTimeMillis() - t < within) {
                n++;
            }
        }
        return n;
    }
}
