/*
 * Tests the order edit web form. It is opened with an addSystem URL, and the bridge registered as
 * "kfxt" is called directly to open drawings, browse pictures and report a save. A second test
 * checks key handling: only the back key finishes the activity.
 */
package com.zenvanor.zenvanor.android.activity.crm.orderfragment;

import android.content.Intent;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.TextView;

import com.zenvanor.zenvanor.android.AppTest;
import com.zenvanor.zenvanor.android.R;
import com.zenvanor.zenvanor.android.http.Contacts;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CrmOrderDetailEditActivityTest extends AppTest {

    /**
     * The exact URL the activity must load: addSystem with the order, operator and company codes.
     */
    private static final String URL = Contacts.addSystem + "?code=DD1003&operator_uid=U1001&company_code=S0001";

    private static CrmOrderDetailEditActivity form() {
        logIn("seed-token-1001");
        return launch(new Intent(RuntimeEnvironment.getApplication(), CrmOrderDetailEditActivity.class).putExtra("loadUrl", URL));
    }

    @Test
    public void theFormPageOpensDrawingsAndPicturesAndClosesOnSave() {
        CrmOrderDetailEditActivity edit = form();
        WebView page = edit.findViewById(R.id.orderdetail_edit_progresswebview);
        assertEquals(URL, shadowOf(page).getLastLoadedUrl());
        CrmOrderDetailEditActivity.Js js = (CrmOrderDetailEditActivity.Js) shadowOf(page).getJavascriptInterface("kfxt");

        js.showcad("DD1003", "SO1003-1");
        assertEquals("SO1003-1", shadowOf(edit).getNextStartedActivity().getStringExtra("subOrderCode"));
        // An empty argument yields no picture address, so the activity toasts instead of starting
        // a viewer.
        js.wisdomImageBrowse("");
        assertEquals("所传地址有误", ShadowToast.getTextOfLatestToast());
        // A JSON object whose src holds the picture URL opens the viewer with a one-item URL list.
        js.wisdomImageBrowse("{\"src\":\"http://img.example/plan.png\"}");
        Intent pictures = shadowOf(edit).getNextStartedActivity();
        assertEquals(LookZhihuiJiaActivity.class.getName(), pictures.getComponent().getClassName());
        assertEquals(Arrays.asList("http://img.example/plan.png"), pictures.getStringArrayListExtra("urllist"));
        LookZhihuiJiaActivity viewer = launch(pictures);
        // For a single picture, the viewer's title shows position 1 of 1.
        assertEquals("方案(1/1)", ((TextView) viewer.findViewById(R.id.title)).getText().toString());

        js.saveSucess();
        // saveSucess must set result code 1813 and finish the form.
        assertEquals(1813, shadowOf(edit).getResultCode());
        assertTrue(edit.isFinishing());
    }

    /** A key other than back, such as volume, leaves the form open; back closes it. */
    @Test
    public void onlyTheBackKeyClosesTheForm() {
        CrmOrderDetailEditActivity edit = form();
        // onKeyDown is called directly with a volume key, and the form has to stay open.
        edit.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        assertFalse(edit.isFinishing());
        edit.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(edit.isFinishing());
    }
}
