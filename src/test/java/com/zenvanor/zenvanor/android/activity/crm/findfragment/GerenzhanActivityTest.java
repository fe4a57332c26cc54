/*
 * Drives the quotation screen under Robolectric. A contract screen from
 * CrmOrderDetailFinishActivityTest asks for the quotation, and the screen it starts is checked for
 * the URL loaded into its WebView. The test then calls the page's kfxt JavaScript bridge directly
 * to feed share data and show the title-bar buttons. Two share options are each tapped, and the
 * title of the dialog each one opens is read. The edit and save buttons are checked by the
 * javascript: URLs they load into the WebView.
 */
package com.zenvanor.zenvanor.android.activity.crm.findfragment;

import android.webkit.WebView;
import android.widget.TextView;

import com.zenvanor.zenvanor.android.AppTest;
import com.zenvanor.zenvanor.android.R;
import com.zenvanor.zenvanor.android.activity.crm.orderfragment.CrmOrderDetailFinishActivity;
import com.zenvanor.zenvanor.android.activity.crm.orderfragment.CrmOrderDetailFinishActivityTest;
import com.zenvanor.zenvanor.android.http.Contacts;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class GerenzhanActivityTest extends AppTest {
    private GerenzhanActivity quotation;

    /**
     * Opens the share popup, taps the given option in the most recently shown popup window, and
     * waits until a dialog is showing with a title. It dismisses that dialog before returning its
     * title, so the next call waits on a fresh dialog.
     */
    private String shareBy(int option) {
        quotation.findViewById(R.id.two_lin).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(option).performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog().isShowing() && dialogTitle() != null);
        String title = dialogTitle();
        ShadowDialog.getLatestDialog().dismiss();
        return title;
    }

    /**
     * Reads what was last loaded into the screen's WebView, which may be a page address or a
     * javascript: call.
     */
    private String lastUrl() {
        return shadowOf((WebView) quotation.findViewById(R.id.webview)).getLastLoadedUrl();
    }

    @Test
    public void theQuotationIsMailedSharedEditedAndSaved() {
        logIn("seed-token-1001");
        CrmOrderDetailFinishActivity contract = CrmOrderDetailFinishActivityTest.contract("DD1013");
        CrmOrderDetailFinishActivityTest.page(contract).showQuotation("C1013", "DD1013", "U1001", "A1", "SO1", "M1", "1", "1");
        // The quotation screen is the next activity the contract screen started, launched here as
        // a real activity.
        quotation = launch(shadowOf(contract).getNextStartedActivity());
        assertEquals(Contacts.showQuotation + "?customerdataUid=C1013&orderCode=DD1013&createUid=U1001&addressCode=A1&subOrderCode=SO1&materialCode=M1&isSign=1&isSignF=1",
                lastUrl());
        // The object the screen exposes to page scripts under the name kfxt; calling its methods
        // directly plays the part of the page script.
        GerenzhanActivity.Js page = (GerenzhanActivity.Js) shadowOf((WebView) quotation.findViewById(R.id.webview)).getJavascriptInterface("kfxt");
        page.shareYouXiang("门窗报价", "BJ1013", "43200", "高女士", "13900000013", "锦绣江南", "DD1013");
        page.initBaoJiaDanTitle();
        // The right-hand share button is waited for after the two bridge calls instead of being
        // checked at once.
        waitUntil(() -> quotation.findViewById(R.id.lin_right_two_pic).isShown());

        // Each option's dialog title is compared in turn, with the popup reopened for each.
        assertEquals("已分享至您的邮箱", shareBy(R.id.linear_wenxin_pengyouquan));
        assertEquals("您当前未安装微信", shareBy(R.id.linear_wenxin_huihua));

        // Tapping edit asks the page to enter edit mode and turns the right-hand text into the
        // save label; tapping that label then calls saveLoginObject in the page.
        quotation.findViewById(R.id.one_lin).performClick();
        assertEquals("javascript:edit()", lastUrl());
        assertEquals("保存", ((TextView) quotation.findViewById(R.id.right_text_zidingyi)).getText().toString());
        quotation.findViewById(R.id.lin_right_zidingyi).performClick();
        assertEquals("javascript:saveLoginObject()", lastUrl());
    }
}
