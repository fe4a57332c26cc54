package com.zenvanor.zenvanor.android.util;

import com.zenvanor.zenvanor.android.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class TransformPaymentCodeToPaymentTypeTest {

    /** A payment's code gives its label and icon (trimmed); an unknown code no label and the bank-transfer icon. */
    @Test
    public void paymentCodesGiveLabelAndIcon() {
        assertEquals("微信支付", TransformPaymentCodeToPaymentType.transPayType("200"));
        // Spaces around the code are trimmed before the lookup.
        assertEquals("借记卡", TransformPaymentCodeToPaymentType.transPayType(" 220 "));
        assertEquals("", TransformPaymentCodeToPaymentType.transPayType("999"));
        assertEquals(R.drawable.icon_wechat_pay, TransformPaymentCodeToPaymentType.transPayIcon("200"));
        assertEquals(R.drawable.icon_sslot_card, TransformPaymentCodeToPaymentType.transPayIcon("220"));
        // An unknown code gets an empty label but still an icon, the bank-transfer one.
        assertEquals(R.drawable.icon_bank_transfer, TransformPaymentCodeToPaymentType.transPayIcon("999"));
    }
}
