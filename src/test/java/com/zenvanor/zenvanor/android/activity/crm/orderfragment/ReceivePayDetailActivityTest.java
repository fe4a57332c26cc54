/*
 * Checks the throttle on refreshing a payment that is still in progress. The first tap on refresh
 * is accepted without a toast, and a second tap right after it must show the rate-limit toast.
 */
package com.zenvanor.zenvanor.android.activity.crm.orderfragment;

import android.content.Intent;
import android.widget.TextView;

import com.zenvanor.zenvanor.android.AppTest;
import com.zenvanor.zenvanor.android.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class ReceivePayDetailActivityTest extends AppTest {

    @Test
    public void aPaymentInProgressIsRefreshedAtMostOnceAMinute() {
        logIn("seed-token-1001");
        ReceivePayDetailActivity record = launch(new Intent(RuntimeEnvironment.getApplication(), ReceivePayDetailActivity.class)
                .putExtra("payNo", "HK24052801").putExtra("leftText", "回款"));
        TextView status = record.findViewById(R.id.receive_pay_detail_status), refresh = record.findViewById(R.id.receive_pay_detail_refresh);
        // The status text and the visible refresh control are awaited together, because the test
        // needs both before tapping.
        waitUntil(() -> "支付中".equals(status.getText().toString()) && refresh.isShown());

        refresh.performClick();
        waitUntil(refresh::isEnabled);
        // A null latest toast proves the first refresh passed the throttle.
        assertNull(ShadowToast.getTextOfLatestToast());
        refresh.performClick();
        assertEquals("刷新频率过高，请稍后再试。", ShadowToast.getTextOfLatestToast());
    }
}
