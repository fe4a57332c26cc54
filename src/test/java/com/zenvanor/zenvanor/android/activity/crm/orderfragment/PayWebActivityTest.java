/*
 * Follows one payment through the pay web page, calling its kfxt bridge as the page would. The
 * contract screen's payMoney opens PayWebActivity. Brightness is then raised and restored, a share
 * link goes through the popup to the WeChat SDK, and closing after payNoCallback asks for
 * confirmation before the screen finishes. Afterwards a new ReceivePayDetailActivity for the same
 * pay number must show the expected status, so the record is read back from the server rather than
 * from the pay screen.
 */
package com.zenvanor.zenvanor.android.activity.crm.orderfragment;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.provider.Settings;
import android.webkit.WebView;
import android.widget.TextView;

import com.zenvanor.zenvanor.android.AppTest;
import com.zenvanor.zenvanor.android.R;
import com.zenvanor.zenvanor.android.http.Contacts;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Real graphics: the WeChat SDK sends a share only with a real PNG thumbnail (at most 32 KB). */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PayWebActivityTest extends AppTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** WeChat installed, signed as the WeChat SDK expects it to be. */
    private void installWeChat() throws ReflectiveOperationException {
        // The SDK compares the installed package's signature with its own private constant, so the
        // test reads that field by reflection instead of copying its value; if the field is
        // renamed, this throws NoSuchFieldException.
        Field signature = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        signature.setAccessible(true);
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.signatures = new Signature[]{new Signature((String) signature.get(null))};
        shadowOf(app.getPackageManager()).installPackage(weChat);
    }

    @Test
    public void afterPayingTheCustomerSaysSoAndTheLinkGoesToWeChat() throws ReflectiveOperationException {
        logIn("seed-token-1001");
        // Seeds a system brightness of 102 so the restore can be checked: closeLight must set the
        // window back to 102 / 255, about 0.4.
        Settings.System.putInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 102);
        CrmOrderDetailFinishActivity contract = CrmOrderDetailFinishActivityTest.contract("DD1013");
        CrmOrderDetailFinishActivityTest.page(contract).payMoney("DD1013", "1");
        PayWebActivity pay = launch(shadowOf(contract).getNextStartedActivityForResult().intent);
        PayWebActivity.Js page = (PayWebActivity.Js) shadowOf((WebView) pay.findViewById(R.id.orderdetail_finish_progresswebview))
                .getJavascriptInterface("kfxt");

        page.payLight();
        // payLight must raise the window to full brightness, 1.0; the check polls instead of
        // reading once.
        waitUntil(() -> pay.getWindow().getAttributes().screenBrightness == 1f);
        page.closeLight();
        waitUntil(() -> Math.abs(pay.getWindow().getAttributes().screenBrightness - 102 / 255f) < 1e-6);

        installWeChat();
        // Drops the activities started so far, so the next started one is the share intent.
        shadowOf(pay).clearNextStartedActivities();
        page.showPopupWindow("/html/payment/share.html?payNo=HK24061001", "请支付", "合同DD1013的付款");
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.linear_wenxin_huihua).performClick();
        Intent toWeChat = shadowOf(pay).getNextStartedActivity();
        assertEquals("com.tencent.mm", toWeChat.getComponent().getPackageName());
        // The shared link is the relative path given to showPopupWindow, prefixed with
        // BASE_HTML_API_URL.
        assertEquals(Contacts.BASE_HTML_API_URL + "/html/payment/share.html?payNo=HK24061001",
                toWeChat.getStringExtra("_wxwebpageobject_webpageUrl"));

        page.payNoCallback("HK24061001");
        pay.findViewById(R.id.crm_order_finish_web_finish).performClick();
        waitUntil(() -> dialogTitle() != null);
        confirm("是否已支付完成？");
        waitUntil(pay::isFinishing);

        ReceivePayDetailActivity record = launch(new Intent(app, ReceivePayDetailActivity.class).putExtra("payNo", "HK24061001"));
        TextView status = record.findViewById(R.id.receive_pay_detail_status);
        waitUntil(() -> "支付成功".equals(status.getText().toString()));
    }
}
