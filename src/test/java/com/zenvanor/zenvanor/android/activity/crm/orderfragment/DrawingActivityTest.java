/*
 * Follows the signing of a contract. The preview's sign call opens the drawing pad, whose submit
 * button is enabled only once something is drawn and disabled again by the re-sign button. A
 * confirmed submit opens the signed contract screen and closes the pad.
 */
package com.zenvanor.zenvanor.android.activity.crm.orderfragment;

import android.content.Intent;
import android.view.View;

import com.zenvanor.zenvanor.android.AppTest;
import com.zenvanor.zenvanor.android.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static com.zenvanor.zenvanor.android.activity.crm.Views.draw;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DrawingActivityTest extends AppTest {

    @Test
    public void theCustomerSignsOnThePadThenTheContractIsSigned() {
        logIn("seed-token-1001");
        // Uses the preview test's helpers to open contract DD6001 and call its bridge's sign
        // method.
        PreviewContractActivity preview = PreviewContractActivityTest.preview("DD6001", 2);
        PreviewContractActivityTest.page(preview).sign("DD6001");
        DrawingActivity drawing = launch(shadowOf(preview).getNextStartedActivity());
        View submit = drawing.findViewById(R.id.lin_right_zidingyi), pad = drawing.findViewById(R.id.drawing_activity_signView);
        assertFalse(submit.isEnabled());
        draw(pad);
        assertTrue(submit.isEnabled());
        drawing.findViewById(R.id.drawing_activity_reSign).performClick();
        // Re-signing clears the pad, so submit stays disabled until a new stroke is drawn.
        assertFalse(submit.isEnabled());
        draw(pad);

        submit.performClick();
        // Submitting first asks for confirmation; the dialog's right-hand button lets it go on.
        ShadowDialog.getLatestDialog().findViewById(R.id.commondialog_rightbut).performClick();
        // The test waits for the next started activity rather than reading it at once, since the
        // contract screen opens only after the submit completes.
        Intent signed = waitForStart(drawing);
        assertEquals(CrmOrderDetailFinishActivity.class.getName(), signed.getComponent().getClassName());
        assertEquals("DD6001", signed.getStringExtra("orderCode"));
        assertTrue(drawing.isFinishing());
    }
}
