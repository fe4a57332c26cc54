/*
 * Checks the designer picker. It is launched with the current designer as a JSON extra and shows
 * that designer's name. Once loaded, it lists the remaining designers, and a row click sets a
 * result carrying the picked designer as a JSON string.
 */
package com.zenvanor.zenvanor.android.activity.crm.homepagefragment;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.zenvanor.zenvanor.android.AppTest;
import com.zenvanor.zenvanor.android.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class SelectDesignerTest extends AppTest {

    @Test
    public void offersTheOtherDesignersAndReturnsThePickedOne() {
        logIn("seed-token-1001");
        SelectDesigner designers = launch(new Intent(RuntimeEnvironment.getApplication(), SelectDesigner.class)
                .putExtra("json", "{\"designUid\":\"D001\",\"designName\":\"周设计\",\"signature\":\"专注现代简约\",\"headImgUrl\":\"\"}"));
        assertEquals("周设计", ((TextView) designers.findViewById(R.id.designer_name)).getText().toString());
        ListView list = designers.findViewById(R.id.designer_listview);
        // the company's designers but the current one
        waitUntil(() -> list.getAdapter().getCount() == 1);
        // A null view is enough because the click only needs position 0; the single remaining row
        // is expected to be D002.
        list.performItemClick(null, 0, 0);
        // 1637 is the result code the picker must set, and its data extra holds the chosen
        // designer serialized as JSON.
        assertEquals(1637, shadowOf(designers).getResultCode());
        assertEquals("D002", JSON.parseObject(shadowOf(designers).getResultIntent().getStringExtra("data")).getString("designUid"));
    }
}
