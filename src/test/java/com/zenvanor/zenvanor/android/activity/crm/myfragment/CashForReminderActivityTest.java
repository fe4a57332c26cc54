/*
 * Checks that the reminder switch loads its saved state and that a tap stores the new state. After
 * the tap it reopens the screen and reads the switch again.
 */
package com.zenvanor.zenvanor.android.activity.crm.myfragment;

import android.content.Intent;

import com.zenvanor.zenvanor.android.AppTest;
import com.zenvanor.zenvanor.android.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import ch.ielse.view.SwitchView;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class CashForReminderActivityTest extends AppTest {

    private static SwitchView openSwitch() {
        SwitchView switchView = launch(new Intent(RuntimeEnvironment.getApplication(), CashForReminderActivity.class)).findViewById(R.id.switchView);
        // The screen shows a dialog while it talks to the server; once that dialog is gone, the
        // switch holds the loaded state.
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        return switchView;
    }

    @Test
    public void loadsAndStoresTheReminder() {
        logIn("seed-token-1001");
        SwitchView switchView = openSwitch();
        assertFalse(switchView.isOpened());
        switchView.performClick();
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        // A fresh launch reads the state back, so an opened switch here shows that the tap was
        // stored, not only drawn.
        assertTrue(openSwitch().isOpened());
    }
}
