/*
 * Drives the settlement web screen through its kfxt JavaScript bridge and its WebView client,
 * playing the page's part. The first test plays page loads to check the title, which takes a year
 * or month prefix. It also checks the year and month pickers that drop down from the title and the
 * URLs they load, then the bridge calls that open design pictures and quotations. The second test
 * runs the signing loop: the see-signature screen before any signature, the signature pad started
 * for a result, and the reload that result triggers. open must run first, since it sets the three
 * fields the helpers use.
 */
package com.zenvanor.zenvanor.android.activity.crm.findfragment;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zenvanor.zenvanor.android.AppTest;
import com.zenvanor.zenvanor.android.R;
import com.zenvanor.zenvanor.android.activity.crm.Views;
import com.zenvanor.zenvanor.android.activity.crm.orderfragment.BaoJiadanActivity;
import com.zenvanor.zenvanor.android.activity.generalmanager.ManagerSeeSignActivity;
import com.zenvanor.zenvanor.android.activity.generalmanager.ManagerSignActivity;
import com.zenvanor.zenvanor.android.http.Contacts;
import com.zenvanor.zenvanor.android.widget.PhotoZoom.ImagePagerActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class Dingdan_xiangqing_webTest extends AppTest {

    /**
     * Set by open: the screen, its WebView, and the bridge object registered on it under kfxt.
     */
    private Dingdan_xiangqing_web screen;
    private WebView web;
    private Dingdan_xiangqing_web.Js page;

    /** Opens the settlement page as the settlement push message does. */
    private void open() {
        logIn("seed-token-1001");
        screen = launch(new Intent(RuntimeEnvironment.getApplication(), Dingdan_xiangqing_web.class)
                .putExtra("loadUrl", Contacts.BossCalcuDetail + "settlementCode=JS202511&uid=U1001&companyCode=S0001"));
        web = screen.findViewById(R.id.webview);
        page = (Dingdan_xiangqing_web.Js) shadowOf(web).getJavascriptInterface("kfxt");
    }

    /** Plays the page: it finishes loading with this title. */
    private void pageFinished(String title) {
        // The client reads the title from the WebView it is given, so a subclass returning the
        // wanted title plays a loaded page.
        shadowOf(web).getWebViewClient().onPageFinished(new WebView(screen) {
            @Override
            public String getTitle() {
                return title;
            }
        }, shadowOf(web).getLastLoadedUrl());
    }

    /** Taps the title and picks an entry of the year or month list it drops down. */
    private void pickInTitle(String entry) {
        screen.findViewById(R.id.manager_xiangqing_centerRela).performClick();
        // The picker is the latest popup window the application has shown.
        ListView list = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.contact_pop_list);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            // Every row showing the entry is clicked; if none does, nothing is picked.
            if (entry.equals(((TextView) row.findViewById(R.id.pop_list_item_text)).getText().toString())) {
                list.performItemClick(row, i, i);
            }
        }
    }

    @Test
    public void settlementPageTogglesYearAndMonthAndOpensDesignsAndQuotations() {
        open();
        assertEquals(Contacts.BossCalcuDetail + "settlementCode=JS202511&uid=U1001&companyCode=S0001", shadowOf(web).getLastLoadedUrl());
        TextView title = screen.findViewById(R.id.manager_xiangqing_title);

        pageFinished("年预估结算");
        // The page's title gets the current year in front of it.
        assertEquals(Calendar.getInstance().get(Calendar.YEAR) + "年预估结算", title.getText().toString());
        pickInTitle("2025");
        assertEquals(Contacts.BossBalanceYear + "companyCode=S0001&year=2025&uid=U1001", shadowOf(web).getLastLoadedUrl());

        page.sendmonth("10");
        pageFinished("月预估结算");
        waitUntil(() -> "10月预估结算".equals(title.getText().toString()));
        // The month URL keeps the year 2025 picked before, giving 2025-12.
        pickInTitle("12");
        assertEquals(Contacts.BossBalanceMonth + "companyCode=S0001&updateTimeStr=2025-12", shadowOf(web).getLastLoadedUrl());

        page.cksjttype("FP20251001");
        Intent pictures = waitForStart(screen);
        assertEquals(ImagePagerActivity.class.getName(), pictures.getComponent().getClassName());
        // FP20251001 has two design pictures; FP20251002 has none and only raises a toast.
        assertEquals(2, pictures.getStringArrayListExtra("image_urls").size());
        page.cksjttype("FP20251002");
        waitForToast("暂无设计图");

        page.jumpBaojia("html/boss/quotation.html?distributeCode=FP20251001");
        Intent quotation = shadowOf(screen).getNextStartedActivity();
        assertEquals(BaoJiadanActivity.class.getName(), quotation.getComponent().getClassName());
        // The relative path is joined to the HTML base with a slash between.
        assertEquals(Contacts.BASE_HTML_API_URL + "/html/boss/quotation.html?distributeCode=FP20251001", quotation.getStringExtra("loadUrl"));
        launch(quotation);
        // The quotation screen is launched first; the bridge call still starts its screen from the
        // settlement screen.
        page.showQuotation("C1001", "DD1012", "U1001", "A1001", "SO1012-1", "M01", 1);
        Intent finalQuotation = shadowOf(screen).getNextStartedActivity();
        assertEquals(BaoJiadanActivity.class.getName(), finalQuotation.getComponent().getClassName());
        // This call's quotation comes with the isVisiable extra set to novisiable.
        assertEquals("novisiable", finalQuotation.getStringExtra("isVisiable"));
    }

    @Test
    public void managerSignsTheMonthThenSeesTheSignature() {
        open();
        page.goSign("S0001", "2025-12", 2);
        launch(shadowOf(screen).getNextStartedActivity());
        // Opened with 2 before any signing, the screen finds no signature and says so.
        waitForToast("暂无签字");

        page.goSign("S0001", "2025-12", 1);
        ShadowActivity.IntentForResult request = shadowOf(screen).getNextStartedActivityForResult();
        ManagerSignActivity pad = launch(request.intent);
        View submit = pad.findViewById(R.id.lin_right_zidingyi);
        // The submit button stays disabled until a stroke is drawn on the pad.
        assertFalse(submit.isEnabled());
        Views.draw(pad.findViewById(R.id.manager_sign_view));
        assertTrue(submit.isEnabled());
        submit.performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确定提交吗？", ((TextView) confirm.findViewById(R.id.commondialog_message)).getText().toString());
        confirm.findViewById(R.id.commondialog_rightbut).performClick();
        waitUntil(pad::isFinishing);
        // 2185 is the result code the pad finishes with after a confirmed submit.
        assertEquals(2185, shadowOf(pad).getResultCode());
        // Handing the result back must reload the WebView exactly once.
        shadowOf(screen).receiveResult(request.intent, shadowOf(pad).getResultCode(), null);
        assertEquals(1, shadowOf(web).getReloadInvocations());

        // After signing, the same call with 2 opens the see-signature screen, whose image loads
        // asynchronously.
        page.goSign("S0001", "2025-12", 2);
        Intent see = shadowOf(screen).getNextStartedActivity();
        assertEquals(ManagerSeeSignActivity.class.getName(), see.getComponent().getClassName());
        ImageView signature = ((ManagerSeeSignActivity) launch(see)).findViewById(R.id.manager_see_sign_image);
        waitUntil(() -> signature.getDrawable() != null);
    }
}
