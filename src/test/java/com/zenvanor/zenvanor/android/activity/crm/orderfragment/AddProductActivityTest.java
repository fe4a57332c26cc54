/*
 * Drives the add-product screen under Robolectric through its chain of pickers (system and
 * subsystem, then brand, then goods) and checks what ends up in the stored order DD1009. `pick`
 * clicks a row on the product screen, opens the picker that click asked a result from, lets a
 * lambda make the choice, and returns that result to the product screen. Other tests cover the
 * empty-field dialogs, the confirmed delete of an existing line, and the web form that gets the
 * product back as JavaScript. One test checks that pickers destroyed mid-refresh never fill their
 * lists afterwards.
 */
package com.zenvanor.zenvanor.android.activity.crm.orderfragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.zenvanor.zenvanor.android.AppTest;
import com.zenvanor.zenvanor.android.R;
import com.zenvanor.zenvanor.android.activity.crm.homepagefragment.CrmCustomWebActivity;
import com.zenvanor.zenvanor.android.http.Contacts;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.function.Consumer;

import static com.zenvanor.zenvanor.android.activity.crm.Views.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AddProductActivityTest extends AppTest {

    private AddProductActivity product;

    /**
     * Gets row `position` from the adapter and passes it to `performItemClick`, with the position
     * also used as the id, so the list's item listener runs as if that row were tapped; the
     * adapter must already be set.
     */
    private static void tap(ListView list, int position) {
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    /** Opens the picker the click started and hands its result back to the product screen. */
    private <T extends Activity> void pick(int row, Consumer<T> choose) {
        product.findViewById(row).performClick();
        // Takes the request the click just queued; if the click started nothing for a result, this
        // is null and the next line throws.
        ShadowActivity.IntentForResult request = shadowOf(product).getNextStartedActivityForResult();
        T picker = launch(request.intent);
        choose.accept(picker);
        // Hands the picker's result code and intent to the product screen's result handling,
        // matched to the same request intent.
        shadowOf(product).receiveResult(request.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    @Test
    public void addsAProductPickedBySystemBrandAndGoodsToTheOrder() {
        logIn("seed-token-1001");
        // `orderCode` `DD1009` travels from this picker to the product screen, and that is where
        // the new line is stored.
        SelectSystemActivity systems = launch(new Intent(RuntimeEnvironment.getApplication(), SelectSystemActivity.class).putExtra("orderCode", "DD1009"));
        ListView one = systems.findViewById(R.id.oneListView), two = systems.findViewById(R.id.twoListView);
        // The system list's adapter is only checked once it exists, so the test waits for it
        // before tapping.
        waitUntil(() -> one.getAdapter() != null);
        tap(one, 0);
        // Picking a row in the second list starts the product screen; the next line launches that
        // intent.
        tap(two, 0);
        product = launch(shadowOf(systems).getNextStartedActivity());
        assertEquals("门窗系统/推拉门", text(product, R.id.add_xitong));

        pick(R.id.lin_pinpai, (SelectBrandActivity brands) -> {
            ViewGroup hot = brands.findViewById(R.id.tagcontainerLayout);
            waitUntil(() -> hot.getChildCount() == 1);
            hot.getChildAt(0).performClick();
        });
        assertEquals("丁品门窗", text(product, R.id.add_pinpai));
        pick(R.id.lin_guige, (SelectGoodsActivity goods) -> {
            ListView list = goods.findViewById(R.id.myListView_goods);
            // The goods list must show two rows and the common-goods list one before a row is
            // picked.
            waitUntil(() -> list.getAdapter().getCount() == 2);
            assertEquals(1, ((ListView) goods.findViewById(R.id.myListView_commongoods)).getAdapter().getCount());
            tap(list, 0);
        });
        // Goods name and size are shown in one field, on two lines.
        assertEquals("极简推拉门\n2.4m×0.8m", text(product, R.id.add_guige));
        assertEquals("JT-80/3200.00", text(product, R.id.add_xinghao) + "/" + text(product, R.id.add_price));
        product.findViewById(R.id.lin_add).performClick();
        waitUntil(product::isFinishing);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());

        // The product added last is the last entry in the order's products array.
        JSONArray lines = StoredOrders.get("DD1009").getJSONArray("products");
        JSONObject line = lines.getJSONObject(lines.size() - 1);
        // Six fields are joined so one assert checks them all: system, subsystem, goods name,
        // `G0001`, `JT-80` and `3200.00`.
        assertEquals("门窗系统推拉门极简推拉门G0001JT-803200.00", line.getString("systemName") + line.getString("subSystemName")
                + line.getString("goodsName") + line.getString("brandModelCode") + line.getString("modelText") + line.getString("faceMomey"));
    }

    @Test
    public void closedPickersRunNoneOfTheirAnswers() {
        logIn("seed-token-1001");
        Intent pick = new Intent(RuntimeEnvironment.getApplication(), SelectGoodsActivity.class).putExtra("categoryCode", "C0101").putExtra("brandCode", "B04");
        // The brand and goods pickers are built from one intent, carrying both `categoryCode` and
        // `brandCode`.
        ActivityController<SelectGoodsActivity> goods = Robolectric.buildActivity(SelectGoodsActivity.class, pick).setup();
        ActivityController<SelectBrandActivity> brands = Robolectric.buildActivity(SelectBrandActivity.class, pick).setup();
        ListView goodsList = goods.get().findViewById(R.id.myListView_goods), brandList = brands.get().findViewById(R.id.myListView);
        // Both lists must be filled (two rows each) before the refreshes start, so an empty list
        // at the end is not the first load arriving late.
        waitUntil(() -> goodsList.getAdapter().getCount() == 2 && brandList.getAdapter().getCount() == 2);
        ((PullToRefreshScrollView) goods.get().findViewById(R.id.goods_scrollview)).pullToRefresh(true);
        ((PullToRefreshScrollView) brands.get().findViewById(R.id.brand_scrollview)).pullToRefresh(true);
        // Both screens are destroyed while their refresh requests may still be running.
        goods.pause().stop().destroy();
        brands.pause().stop().destroy();
        // A fixed two-second wait gives any late answer time to arrive.
        long end = System.currentTimeMillis() + 2000;
        waitUntil(() -> System.currentTimeMillis() > end);
        // A sum of two counts is zero only if both lists are empty, so neither screen was refilled
        // after it was destroyed.
        assertEquals(0, goodsList.getAdapter().getCount() + brandList.getAdapter().getCount());
    }

    @Test
    public void checksSystemBrandAndSpecAndConfirmsADelete() {
        logIn("seed-token-1001");
        // With no extras there is no system, so tapping the brand row must give the dialog and not
        // open a picker.
        product = launch(new Intent(RuntimeEnvironment.getApplication(), AddProductActivity.class));
        product.findViewById(R.id.lin_pinpai).performClick();
        assertEquals("系统不能为空", dialogTitle());
        // This time system, category and order code are given, so the next missing field is the
        // brand.
        product = launch(new Intent(RuntimeEnvironment.getApplication(), AddProductActivity.class).putExtra("systemName", "门窗系统/推拉门")
                .putExtra("categoryCode", "C0101").putExtra("orderCode", "DD1009"));
        product.findViewById(R.id.lin_guige).performClick();
        assertEquals("品牌不能为空", dialogTitle());
        pick(R.id.lin_pinpai, (SelectBrandActivity brands) -> {
            ListView list = brands.findViewById(R.id.myListView);
            waitUntil(() -> list.getAdapter().getCount() == 2);
            tap(list, 0);
        });
        // System and brand are set but no goods, so adding stops at the spec check.
        product.findViewById(R.id.lin_add).performClick();
        assertEquals("商品规格不能为空", dialogTitle());

        // an order line opened from the order page (tag 1002) can be deleted, after a confirm
        String line = StoredOrders.get("DD1009").getJSONArray("products").getJSONObject(0).toJSONString();
        // Tag `1002` together with the line's JSON in `text` opens the screen on an existing order
        // line.
        product = launch(new Intent(RuntimeEnvironment.getApplication(), AddProductActivity.class).putExtra("tag", "1002").putExtra("text", line));
        product.findViewById(R.id.del_product).performClick();
        confirm("是否删除该商品");
        waitUntil(product::isFinishing);
        // Passes only if no stored product of `DD1009` still has `SO1009-1` in its JSON.
        assertFalse(StoredOrders.get("DD1009").getJSONArray("products").toJSONString().contains("SO1009-1"));
    }

    @Test
    public void inTheWebFormTheProductGoesBackToThePage() {
        logIn("seed-token-1001");
        // The form page is loaded with the create-order URL and its query parameters.
        CrmCustomWebActivity web = launch(new Intent(RuntimeEnvironment.getApplication(), CrmCustomWebActivity.class)
                .putExtra("loadUrl", Contacts.CREATEORDER + "?createUid=U1001&companyCode=S0001&isCloudDesign=0&isMis=0&type=1"));
        WebView page = web.findViewById(R.id.crm_web_progress);
        String json = "{\"systemCode\":\"C01\",\"systemName\":\"门窗系统\",\"subSystemCode\":\"C0101\",\"subSystemName\":\"推拉门\",\"brandCode\":\"B04\","
                + "\"brand\":\"丁品门窗\",\"goodsName\":\"重型推拉门\",\"brandModelCode\":\"G0002\",\"model\":\"2.4m×1.2m\",\"modelText\":\"ZT-120\",\"faceMomey\":\"4800.00\"}";
        ((CrmCustomWebActivity.Js) shadowOf(page).getJavascriptInterface("kfxt")).skipAddChanpinActivity(json, "0", "7");
        // The bridge call from the page started the product screen; this launches that intent.
        product = launch(shadowOf(web).getNextStartedActivity());
        assertEquals("修改意向产品", text(product, R.id.title_zidingyi));
        // The delete button stays hidden when the product comes from the web form.
        assertEquals(View.GONE, product.findViewById(R.id.del_product).getVisibility());
        product.findViewById(R.id.lin_add).performClick();
        // The first argument of `getIntentSystem4Edit` is `'0'`, the same value passed as the
        // second argument of `skipAddChanpinActivity`.
        waitUntil(() -> shadowOf(page).getLastLoadedUrl().startsWith("javascript:getIntentSystem4Edit('0',"));
        // `G0002` is the `brandModelCode` from the JSON the page sent, so the product went back to
        // the page unchanged.
        assertTrue(shadowOf(page).getLastLoadedUrl().contains("G0002"));
        assertTrue(product.isFinishing());
    }
}
