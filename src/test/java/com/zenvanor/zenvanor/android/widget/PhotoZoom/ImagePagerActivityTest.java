/*
 * Opens ImagePagerActivity on two image URLs at index 1 with the addsave extra. It checks that the
 * position indicator reads 2/2, then taps save and waits for the success toast.
 */
package com.zenvanor.zenvanor.android.widget.PhotoZoom;

import android.content.Intent;
import android.widget.TextView;

import com.zenvanor.zenvanor.android.AppTest;
import com.zenvanor.zenvanor.android.R;
import com.zenvanor.zenvanor.android.http.Contacts;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;

public class ImagePagerActivityTest extends AppTest {

    /** With "addsave" the picture shown can be saved to the gallery. */
    @Test
    public void savesTheShownPicture() {
        ImagePagerActivity pager = launch(new Intent(RuntimeEnvironment.getApplication(), ImagePagerActivity.class)
                .putExtra("image_urls", new ArrayList<>(Arrays.asList(Contacts.H5_ACTIVITY_SHARED_PIC + "AC001", Contacts.H5_ACTIVITY_SHARED_PIC + "AC001")))
                .putExtra("image_index", 1).putExtra("addsave", "addsave"));
        // image_index is zero-based: index 1 of two images shows as 2/2.
        assertEquals("2/2", ((TextView) pager.findViewById(R.id.image_pager_indicator)).getText().toString());
        pager.findViewById(R.id.image_pager_save).performClick();
        waitForToast("保存成功");
    }
}
