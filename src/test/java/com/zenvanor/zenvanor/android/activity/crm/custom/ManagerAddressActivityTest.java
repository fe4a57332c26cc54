package com.zenvanor.zenvanor.android.activity.crm.custom;

import android.content.Intent;
import android.widget.ListView;

import com.zenvanor.zenvanor.android.AppTest;
import com.zenvanor.zenvanor.android.R;
import com.zenvanor.zenvanor.android.http.Contacts;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

public class ManagerAddressActivityTest extends AppTest {

    private static ManagerAddressActivity open(String customerdataUid) {
        return launch(new Intent(RuntimeEnvironment.getApplication(), ManagerAddressActivity.class)
                .putExtra("customerdataUid", customerdataUid).putExtra("orderCode", "O9001").putExtra("addressCode", "A1005").putExtra("leftText", "返回"));
    }

    @Test
    public void aPickedAddressBecomesTheOrderAddress() {
        logIn("seed-token-1001");
        ManagerAddressActivity screen = open("C1005");
        ListView list = screen.findViewById(R.id.managerAddress_Listview);
        waitUntil(() -> list.getAdapter().getCount() == 3);   // two addresses and the "add" footer

        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        waitUntil(screen::isFinishing);
        assertEquals("成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aCustomerWithoutAddressesGoesToTheNewAddressPage() {
        logIn("seed-token-1001");
        Intent next = waitForStart(open("C1003"));
        assertEquals(Contacts.CREATEADDRESS + "?createUid=U1001&customerdataUid=C1003", next.getStringExtra("loadUrl"));
    }
}
