/*
 * Tests the order detail web screen through its JavaScript bridge and its WebViewClient. Each test
 * logs in, opens an order by code and takes the bridge registered as "kfxt". Tests call its
 * methods the way the page's script would, and the started intents show which screen each call
 * opens. The telState call sets the order state the "more" menu is built from, and the main looper
 * has to run after it before the menu or button reflects that state. The static order and page
 * helpers are package-visible so other tests can reuse them.
 */
package com.zenvanor.zenvanor.android.activity.crm.orderfragment;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ListView;

import com.zenvanor.zenvanor.android.AppTest;
import com.zenvanor.zenvanor.android.R;
import com.zenvanor.zenvanor.android.activity.crm.custom.ManagerAddressActivity;
import com.zenvanor.zenvanor.android.activity.crm.homepagefragment.BohuiShejiActivity;
import com.zenvanor.zenvanor.android.http.Contacts;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class CrmOrderDetailActivityTest extends AppTest {

    private CrmOrderDetailActivity detail;

    /** Opens an order of U1001's as its list row does. */
    static CrmOrderDetailActivity order(String orderCode) {
        // The load URL appends the order code, user U1001 and company S0001 as query parameters to
        // CRMORDERDETAIL, and the order code is also passed as its own extra.
        return launch(new Intent(RuntimeEnvironment.getApplication(), CrmOrderDetailActivity.class)
                .putExtra("loadUrl", Contacts.CRMORDERDETAIL + "order_code=" + orderCode + "&uid=U1001&companyCode=S0001")
                .putExtra("orderCode", orderCode));
    }

    static CrmOrderDetailActivity.Js page(CrmOrderDetailActivity order) {
        return (CrmOrderDetailActivity.Js) shadowOf((WebView) order.findViewById(R.id.orderdetail_progresswebview)).getJavascriptInterface("kfxt");
    }

    private CrmOrderDetailActivity.Js open(String orderCode) {
        logIn("seed-token-1001");
        detail = order(orderCode);
        return page(detail);
    }

    private Intent next() {
        // Takes the next intent the activity started, in start order; each call consumes one, so
        // the checks must follow the bridge calls one for one.
        return shadowOf(detail).getNextStartedActivity();
    }

    /** Opens the "more" menu as the page's telState left it and returns its rows. */
    private ListView menu() {
        // The menu is read from the popup opened by this press, so it reflects the latest
        // telState.
        detail.findViewById(R.id.crm_order_web_more).performClick();
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.crm_pop_list);
    }

    private static List<Object> rows(ListView menu) {
        // Copies the adapter's items in order so a whole menu can be compared with a single list.
        List<Object> rows = new ArrayList<>();
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            rows.add(menu.getAdapter().getItem(i));
        }
        return rows;
    }

    @Test
    public void pageCallsOpenTheOrderScreensAndThePhoneDialog() {
        CrmOrderDetailActivity.Js page = open("DD1003");
        page.addCurrency("DD1003", "U1001", "S0001");
        Intent edit = next();
        assertEquals(CrmOrderDetailEditActivity.class.getName(), edit.getComponent().getClassName());
        // The three arguments of addCurrency end up as code, operator_uid and company_code on the
        // addCurrency URL.
        assertEquals(Contacts.addCurrency + "?code=DD1003&operator_uid=U1001&company_code=S0001", edit.getStringExtra("loadUrl"));
        page.editCurrency("DD1003", "U1001", "S0001", "SO1003-1", "1", "0");
        // editCurrency opens a different screen than addCurrency.
        assertEquals(OrderYiXiangActivity.class.getName(), next().getComponent().getClassName());
        page.skipSelectSystemActivity("DD1003");
        assertEquals("DD1003", next().getStringExtra("orderCode"));
        page.skipSelectQuotationActivity("CU1003", "SO1003-1", "AD1003");
        Intent quotation = next();
        assertEquals(SelectQuotationActivity.class.getName(), quotation.getComponent().getClassName());
        assertEquals("SO1003-1", quotation.getStringExtra("subOrderCode"));
        page.chooseAddress("CU1003", "AD1003");
        assertEquals(ManagerAddressActivity.class.getName(), next().getComponent().getClassName());
        page.addFollow("DD1003", "U1001", "S0001");
        Intent follow = next();
        assertEquals(Sell_GenjinjiluActivity.class.getName(), follow.getComponent().getClassName());
        assertEquals("DD1003", follow.getStringExtra("orderCode"));

        page.showPhoneDialog("13900000003");
        // The number is dialled only after the dialog's right-hand button is pressed, and the
        // started intent then carries a tel: URI.
        ShadowDialog.getLatestDialog().findViewById(R.id.commondialog_rightbut).performClick();
        assertEquals("tel:13900000003", next().getDataString());
    }

    /** The order page shows the more button, whatever its address's query holds. */
    @Test
    public void theOrderPageShowsTheMoreButtonWhateverItsQueryHolds() {
        open("DD1003");
        WebView page = detail.findViewById(R.id.orderdetail_progresswebview);
        View more = detail.findViewById(R.id.crm_order_web_more);
        // Hiding the button first makes the check prove that onPageFinished shows it again.
        more.setVisibility(View.GONE);
        // The query includes a back parameter holding a path, and the button must still be shown.
        shadowOf(page).getWebViewClient().onPageFinished(page, Contacts.BASE_HTML_API_URL + "/html/crm/orderDetail.html?order_code=DD1003&back=/crm/list");
        assertEquals(View.VISIBLE, more.getVisibility());
    }

    @Test
    public void thePageLoadsNoAds() {
        open("DD1003");
        WebView page = detail.findViewById(R.id.orderdetail_progresswebview);
        WebViewClient client = shadowOf(page).getWebViewClient();
        // An ad address gets a response with null data, so nothing is loaded; the order page's own
        // address gets null, which lets the WebView load it normally.
        assertNull(client.shouldInterceptRequest(page, "https://ads.example/s?id=1").getData());
        assertNull(client.shouldInterceptRequest(page, Contacts.CRMORDERDETAIL + "order_code=DD1003"));
    }

    @Test
    public void theMenuFollowsTheOrderStateAndLiftsAFreeze() {
        CrmOrderDetailActivity.Js page = open("DD1004");
        // With these values the menu offers to lift the freeze first.
        page.telState("1", "0", "tr0001", 1, 0);
        // Idling the main looper runs the work telState left there, so the menu is built from the
        // new state.
        shadowOf(Looper.getMainLooper()).idle();
        ListView menu = menu();
        assertEquals(Arrays.asList("解除冷冻", "设为死单", "取消"), rows(menu));
        menu.performItemClick(null, 0, 0);
        waitForToast("解除冷冻成功");
        // The stored order's suspendStatus is back to 0 once the freeze is lifted.
        assertEquals(0, StoredOrders.get("DD1004").getIntValue("suspendStatus"));

        // an open order whose design waits for the salesperson can also reject it
        page.telState("0", "0", "tr0003", 2, 0);
        shadowOf(Looper.getMainLooper()).idle();
        menu = menu();
        // With these values the menu has the design-rejection row at position 2, just before the
        // cancel row.
        assertEquals(Arrays.asList("冷冻此单", "设为死单", "驳回设计", "取消"), rows(menu));
        menu.performItemClick(null, 0, 0);
        assertEquals(Sell_LengdongActivity.class.getName(), next().getComponent().getClassName());
        // A fresh menu is opened for the second pick, position 2, the rejection entry.
        menu().performItemClick(null, 2, 0);
        Intent reject = next();
        assertEquals(BohuiShejiActivity.class.getName(), reject.getComponent().getClassName());
        assertEquals("DD1004", reject.getStringExtra("orderCode"));

        // states 1, 2 and 3 hide the menu
        page.telState("0", "1", "tr0003", 2, 0);
        shadowOf(Looper.getMainLooper()).idle();
        // The more button is checked directly, with no menu opened.
        assertEquals(View.GONE, detail.findViewById(R.id.crm_order_web_more).getVisibility());
    }
}
