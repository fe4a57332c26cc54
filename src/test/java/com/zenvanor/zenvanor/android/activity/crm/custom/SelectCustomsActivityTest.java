/*
 * Checks how the customer picker, opened from a sales chance with type CrmCustomWebActivity,
 * handles two customers: one without a phone and one with two addresses.
 */
package com.zenvanor.zenvanor.android.activity.crm.custom;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.zenvanor.zenvanor.android.AppTest;
import com.zenvanor.zenvanor.android.R;
import com.zenvanor.zenvanor.android.activity.crm.Views;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class SelectCustomsActivityTest extends AppTest {

    @Test
    public void aChancePickNeedsAPhoneAndACustomerWithTwoAddressesOpensThem() {
        logIn("seed-token-1001");
        SelectCustomsActivity select = launch(new Intent(RuntimeEnvironment.getApplication(), SelectCustomsActivity.class)
                .putExtra("leftText", "销售机会").putExtra("type", "CrmCustomWebActivity"));
        // The count label is the sign that all five customers have loaded.
        waitUntil(() -> ((TextView) select.findViewById(R.id.custom_num)).getText().toString().equals("共5位客户"));

        ((View) Views.withText(select.getWindow().getDecorView(), "刘芳").getParent()).findViewById(R.id.linear).performClick();
        // Picking 刘芳 brings up this message, and the next screen started is for C1003.
        confirm("请先补充客户的电话号码");
        assertEquals("C1003", shadowOf(select).getNextStartedActivity().getStringExtra("customerDataUid"));

        ((View) Views.withText(select.getWindow().getDecorView(), "陈美玲").getParent()).findViewById(R.id.linear).performClick();
        // A customer with two addresses goes to the address list, which gets that customer's code
        // and name.
        Intent addresses = shadowOf(select).getNextStartedActivity();
        assertEquals(AddressListActivity.class.getName(), addresses.getComponent().getClassName());
        assertEquals("C1001", addresses.getStringExtra("customerdataUid"));
        assertEquals("陈美玲", addresses.getStringExtra("customname"));
    }
}
