/*
 * Drives the feedback screen's photo grid through both photo sources and through the send flow.
 * The album test inserts an image into the MediaStore and writes a real JPEG at the path it
 * reports. It then walks the picker chain the first grid cell starts, launching each activity from
 * the intent the previous one started. The camera test writes the file the camera would have
 * saved, named after the output URI, then delivers the result. Both tests pause and stop the
 * screen while another activity is in front, then restart and resume it, as a device would.
 */
package com.zenvanor.zenvanor.android.activity.crm.myfragment;

import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.zenvanor.zenvanor.android.AppTest;
import com.zenvanor.zenvanor.android.R;
import com.zenvanor.zenvanor.android.activity.common.AlbumListActivity;
import com.zenvanor.zenvanor.android.activity.common.SelectPhotoActivity;
import com.zenvanor.zenvanor.android.util.FileUtil;
import com.zenvanor.zenvanor.android.widget.PhotoZoom.ImagePagerActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SuggestionInfoActivityTest extends AppTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private static File photo(File file) throws IOException {
        // Creates any missing parent folders, then writes a 40 by 30 JPEG there so the album and
        // camera code find a decodable image.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /** Presses the add-photo cell (or a photo) of the grid. */
    private static void tapGrid(SuggestionInfoActivity screen, int position) {
        GridView grid = screen.findViewById(R.id.manager_suggestInfo_gridview);
        // The grid click needs a row view and a position; getView builds the cell view from the
        // adapter so there is one to pass.
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, 0);
    }

    /** The album (PhotoSelectPop → AlbumListActivity → SelectPhotoActivity) adds a photo to the grid, which opens in the pager. */
    @Test
    public void picksAPhotoFromTheAlbumAndViewsIt() throws IOException {
        // a photo in the phone's gallery
        ContentValues values = new ContentValues();
        // The row needs a display name, a type and a folder so the album can list the image.
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "IMG_1.jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        values.put(MediaStore.Images.Media.RELATIVE_PATH, "DCIM/Camera");
        Uri uri = app.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        // The DATA column holds the file path recorded for the row; the JPEG is written at that
        // path so the row points at a real image.
        try (Cursor file = app.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            file.moveToFirst();
            photo(new File(file.getString(0)));
        }
        logIn("seed-token-1001");
        // A controller is used instead of launch so the test can move this screen through pause,
        // stop, restart and resume itself.
        ActivityController<SuggestionInfoActivity> controller = Robolectric.buildActivity(SuggestionInfoActivity.class).setup();
        SuggestionInfoActivity screen = controller.get();

        tapGrid(screen, 0);
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.pop_photo_select_PhoneAlbu).performClick();
        // The feedback screen goes to the background while the album activities are in front of
        // it.
        controller.pause().stop();
        AlbumListActivity albums = launch(shadowOf(screen).getNextStartedActivity());
        ListView buckets = albums.findViewById(R.id.albumlistview_listview);
        // Opens the first bucket, the one holding the inserted image.
        buckets.performItemClick(null, 0, 0);
        SelectPhotoActivity select = launch(shadowOf(albums).getNextStartedActivity());
        assertEquals("DCIM", ((TextView) select.findViewById(R.id.title_zidingyi)).getText().toString());
        GridView photos = select.findViewById(R.id.select_photo_grid);
        // Tapping the thumbnail's image marks it selected; the right title-bar button then
        // confirms, which must finish both picker activities.
        photos.getAdapter().getView(0, null, photos).findViewById(R.id.item_selectphoto_img).performClick();
        select.findViewById(R.id.lin_right_zidingyi).performClick();
        assertTrue(select.isFinishing() && albums.isFinishing());

        // Bringing the screen back lets it take up the picked photo; the grid then has 2 cells,
        // the add cell at 0 and the photo at 1.
        controller.restart().resume();
        // The grid is looked up again inside the condition and checked for null, so the wait can
        // be polled even while it is absent.
        waitUntil(() -> screen.findViewById(R.id.manager_suggestInfo_gridview) != null
                && ((GridView) screen.findViewById(R.id.manager_suggestInfo_gridview)).getAdapter().getCount() == 2);
        tapGrid(screen, 1);
        ImagePagerActivity pager = launch(shadowOf(screen).getNextStartedActivity());
        // With a single photo, the pager's indicator reads position 1 of 1.
        assertEquals("1/1", ((TextView) pager.findViewById(R.id.image_pager_indicator)).getText().toString());
    }

    /** Feedback with a camera photo is sent after the confirm; empty text is refused first. */
    @Test
    public void sendsFeedbackWithACameraPhoto() throws IOException {
        logIn("seed-token-1001");
        ActivityController<SuggestionInfoActivity> controller = Robolectric.buildActivity(SuggestionInfoActivity.class).setup();
        SuggestionInfoActivity screen = controller.get();
        // Sending with empty text is refused with a toast before any confirmation is shown.
        screen.findViewById(R.id.manager_suggestInfo_button).performClick();
        assertEquals("请填写反馈意见", ShadowToast.getTextOfLatestToast());

        tapGrid(screen, 0);
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.pop_photo_select_takePhone).performClick();
        ShadowActivity.IntentForResult camera = shadowOf(screen).getNextStartedActivityForResult();
        // The camera intent carries the output URI; only its last path segment is used to place
        // the JPEG in the app's photo folder.
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        photo(new File(FileUtil.getStoragePathIfMounted(app, "zenvanor/master/photo"), output.getLastPathSegment()));
        controller.pause().stop();
        // The result has no data intent, as a camera writing to EXTRA_OUTPUT returns; the screen
        // relies on the file it asked for.
        shadowOf(screen).receiveResult(camera.intent, Activity.RESULT_OK, null);
        controller.restart().resume();

        ((EditText) screen.findViewById(R.id.manager_suggestInfo_edit)).setText("希望增加批量导入客户");
        screen.findViewById(R.id.manager_suggestInfo_button).performClick();
        // Pressing the confirm dialog's right-hand button is what sends the feedback.
        ShadowDialog.getLatestDialog().findViewById(R.id.commondialog_rightbut).performClick();
        // The screen finishes after a successful send, and only then is the success toast checked.
        waitUntil(screen::isFinishing);
        assertEquals("成功", ShadowToast.getTextOfLatestToast());
    }
}
