package com.zenvanor.zenvanor.android.activity.crm.orderfragment;

import android.content.Intent;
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
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CrmOrderDetailEditActivityTest extends AppTest {

    @Test
    public void theFormPageOpensDrawingsAndPicturesAndClosesOnSave() {
        logIn("seed-token-1001");
        String url = Contacts.addSystem + "?code=DD1003&operator_uid=U1001&company_code=S0001";
        CrmOrderDetailEditActivity edit = launch(new Intent(RuntimeEnvironment.getApplication(), CrmOrderDetailEditActivity.class).putExtra("loadUrl", url));
        WebView page = edit.findViewById(R.id.orderdetail_edit_progresswebview);
        assertEquals(url, shadowOf(page).getLastLoadedUrl());
        CrmOrderDetailEditActivity.Js js = (CrmOrderDetailEditActivity.Js) shadowOf(page).getJavascriptInterface("kfxt");

        js.showcad("DD1003", "SO1003-1");
        assertEquals("SO1003-1", shadowOf(edit).getNextStartedActivity().getStringExtra("subOrderCode"));
        js.wisdomImageBrowse("");
        assertEquals("所传地址有误", ShadowToast.getTextOfLatestToast());
        js.wisdomImageBrowse("{\"src\":\"http://img.example/plan.png\"}");
        Intent pictures = shadowOf(edit).getNextStartedActivity();
        assertEquals(LookZhihuiJiaActivity.class.getName(), pictures.getComponent().getClassName());
        assertEquals(Arrays.asList("http://img.example/plan.png"), pictures.getStringArrayListExtra("urllist"));
        LookZhihuiJiaActivity viewer = launch(pictures);
        assertEquals("方案(1/1)", ((TextView) viewer.findViewById(R.id.title)).getText().toString());

        js.saveSucess();
        assertEquals(1813, shadowOf(edit).getResultCode());
        assertTrue(edit.isFinishing());
    }
}
