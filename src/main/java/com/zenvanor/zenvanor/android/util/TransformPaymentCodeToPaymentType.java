/*
 * Maps payment codes to a display label and to an icon drawable id. Both methods trim the code
 * first, so " 200 " and "200" match, and a null code throws NullPointerException from trim().
 */
package com.zenvanor.zenvanor.android.util;

import com.zenvanor.zenvanor.android.R;

public class TransformPaymentCodeToPaymentType {
    /**
     * Each of the nine known codes has its own Chinese label; any other code returns the empty
     * string, not null.
     */
    public static String transPayType(String payCode){
        String payType = "";
        switch (payCode.trim()){
            case "010":
                payType = "现金";
                break;
            case "220":
                payType = "借记卡";
                break;
            case "020":
                payType = "贷记卡";
                break;
            case "030":
                payType = "银行转账";
                break;
            case "070":
                payType = "承兑汇票";
                break;
            case "080":
                payType = "预收款";
                break;
            case "150":
                payType = "返利转贷货";
                break;
            case "200":
                payType = "微信支付";
                break;
            case "210":
                payType = "支付宝";
                break;
            default:
                break;
        }
        return payType;
    }

    /**
     * Codes share icons: "220" and "020" both give icon_sslot_card, while "030", "070", "080",
     * "150" and any unknown code give icon_bank_transfer, so every non-null code gets an id.
     */
    public static int transPayIcon(String payCode){
        int resCode;
        switch (payCode.trim()){
            case "010":
                resCode = R.drawable.icon_cash_pay;
                break;
            case "220":
                resCode = R.drawable.icon_sslot_card;
                break;
            case "020":
                resCode = R.drawable.icon_sslot_card;
                break;
            case "030":
                resCode = R.drawable.icon_bank_transfer;
                break;
            case "070":
                resCode = R.drawable.icon_bank_transfer;
                break;
            case "080":
                resCode = R.drawable.icon_bank_transfer;
                break;
            case "150":
                resCode = R.drawable.icon_bank_transfer;
                break;
            case "200":
                resCode = R.drawable.icon_wechat_pay;
                break;
            case "210":
                resCode = R.drawable.icon_alipay;
                break;
            default:
                resCode = R.drawable.icon_bank_transfer;
                break;
        }

        return  resCode;
    }
}
