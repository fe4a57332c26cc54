/*
 * Tests the contract detail web screen through its "kfxt" bridge. Each call the page can make is
 * invoked directly, and the intent it starts shows where it leads. The public contract and page
 * helpers open a contract for U1001 and fetch its bridge, so other tests can start from this
 * screen.
 */
package com.zenvanor.zenvanor.android.activity.crm.orderfragment;

import android.content.Intent;
import android.webkit.WebView;

import com.zenvanor.zenvanor.android.AppTest;
import com.zenvanor.zenvanor.android.R;
import com.zenvanor.zenvanor.android.activity.crm.findfragment.GerenzhanActivity;
import com.zenvanor.zenvanor.android.http.Contacts;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class CrmOrderDetailFinishActivityTest extends AppTest {

    public static CrmOrderDetailFinishActivity contract(String orderCode) {
        // Builds the load URL from HeTongXiangqing with the order code, U1001 and S0001, and also
        // passes the order code as its own extra.
        return launch(new Intent(RuntimeEnvironment.getApplication(), CrmOrderDetailFinishActivity.class)
                .putExtra("loadUrl", Contacts.HeTongXiangqing + "order_code=" + orderCode + "&uid=U1001&companyCode=S0001")
                .putExtra("orderCode", orderCode));
    }

    public static CrmOrderDetailFinishActivity.Js page(CrmOrderDetailFinishActivity contract) {
        return (CrmOrderDetailFinishActivity.Js) shadowOf((WebView) contract.findViewById(R.id.orderdetail_finish_progresswebview))
                .getJavascriptInterface("kfxt");
    }

    @Test
    public void theContractPageOpensItsDocumentsDrawingsAndPayment() {
        logIn("seed-token-1001");
        CrmOrderDetailFinishActivity contract = contract("DD1013");
        CrmOrderDetailFinishActivity.Js page = page(contract);

        // salesContract opens GerenzhanActivity, with the flag extra naming the document to show.
        page.salesContract("DD1013");
        Intent document = shadowOf(contract).getNextStartedActivity();
        assertEquals(GerenzhanActivity.class.getName(), document.getComponent().getClassName());
        assertEquals("销售合同", document.getStringExtra("flag"));
        page.showcad("DD1013", "SO1");
        assertEquals(CADActivity.class.getName(), shadowOf(contract).getNextStartedActivity().getComponent().getClassName());
        // The browser takes the src of the JSON argument as the first URL; the empty argument that
        // follows only toasts.
        page.wisdomImageBrowse("{\"src\":\"http://img/1.png\"}");
        assertEquals("http://img/1.png", shadowOf(contract).getNextStartedActivity().getStringArrayListExtra("urllist").get(0));
        page.wisdomImageBrowse("");
        assertEquals("所传地址有误", ShadowToast.getTextOfLatestToast());
        // payMoney starts its screen for a result; with "1" as the second argument, the payment
        // URL carries the order code as distributeCode and isMis=0.
        page.payMoney("DD1013", "1");
        Intent pay = shadowOf(contract).getNextStartedActivityForResult().intent;
        assertEquals(Contacts.PAY2 + "?distributeCode=DD1013&isMis=0", pay.getStringExtra("loadUrl"));
    }
}
