/*
 * Checks the collections list by month, the payment record it opens, and that record's order with
 * its payments, each screen launched from the intent the one before started. A second test builds
 * one contract-line row straight from parsed JSON to check how large amounts are shown.
 */
package com.zenvanor.zenvanor.android.activity.crm.orderfragment;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zenvanor.zenvanor.android.AppTest;
import com.zenvanor.zenvanor.android.R;
import com.zenvanor.zenvanor.android.adapter.CollectionDetailSubAdapter;
import com.zenvanor.zenvanor.android.model.CollectionDetailSubBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static com.zenvanor.zenvanor.android.activity.crm.Views.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class ReceivePayActivityTest extends AppTest {

    @Test
    public void collectionsByMonthOpenTheRecordAndTheOrdersPayments() {
        logIn("seed-token-1001");
        ReceivePayActivity screen = Robolectric.buildActivity(ReceivePayActivity.class).setup().get();
        ListView list = ((PullToRefreshListView) screen.findViewById(R.id.receive_pay_scrollview)).getRefreshableView();
        // The list's adapter must report six rows, written as 2 + 4, before the rows are read.
        waitUntil(() -> list.getAdapter().getCount() == 2 + 4);
        // Row 1 is built again from the adapter so its month label can be read.
        TextView month = list.getAdapter().getView(1, null, list).findViewById(R.id.receive_pay_item_month);
        assertEquals("2024年06月", month.getText().toString());
        // The click passes a null view, so the screen's item listener must work from the position
        // alone.
        list.performItemClick(null, 3, 3);
        Intent detail = shadowOf(screen).getNextStartedActivity();
        assertEquals("HK24060501", detail.getStringExtra("payNo"));

        ReceivePayDetailActivity record = launch(detail);
        waitUntil(() -> text(record, R.id.receive_pay_detail_order).equals("DD1013"));
        // 20000 is shown with a plus sign, thousands separators and one decimal: `+20,000.0`.
        assertEquals("+20,000.0", text(record, R.id.receive_pay_detail_money));
        assertEquals(2, ((ListView) record.findViewById(R.id.receive_pay_detail_listview)).getAdapter().getCount());
        record.findViewById(R.id.receive_pay_bill_detail).performClick();

        CollectionDetailActivity order = launch(shadowOf(record).getNextStartedActivity());
        // The amount field starts empty and fills once the order's data arrives.
        waitUntil(() -> !text(order, R.id.collection_detail_needpay).isEmpty());
        assertEquals("43,200.0", text(order, R.id.collection_detail_needpay));
        assertEquals("高女士", text(order, R.id.collection_detail_customName));
        ListView payments = order.findViewById(R.id.collection_detail_listview);
        waitUntil(() -> payments.getAdapter() != null);
        payments.performItemClick(null, 0, 0);
        // `isVisiable` is passed as the string `"false"`, not as a boolean extra.
        assertEquals("false", shadowOf(order).getNextStartedActivity().getStringExtra("isVisiable"));
    }

    @Test
    public void anOrdersContractLinesShowLargeAmountsToTheCent() {
        // The bean is parsed straight from JSON, so no request or login is needed.
        CollectionDetailSubBean order = JSON.parseObject("{\"subOrderList\":[{\"systemName\":\"全屋定制\",\"subSystemName\":\"橱柜\","
                + "\"subTotalMoney\":12345678.9,\"subAlreadyMoney\":425460.55}]}", CollectionDetailSubBean.class);
        // A new ListView serves only as the parent for building row 0.
        View row = new CollectionDetailSubAdapter(order.getSubOrderList()).getView(0, null, new ListView(RuntimeEnvironment.getApplication()));
        // 12345678.9 stays `12,345,678.9` and 425460.55 becomes `+425,460.55`, so large values
        // keep their exact decimals and are not rounded.
        assertEquals("12,345,678.9", text(row, R.id.collection_detail_sub_item_centerPrice));
        assertEquals("+425,460.55", text(row, R.id.collection_detail_sub_item_rightPrice));
    }
}
