/*
 * Exercises the marketing web page's JavaScript bridge. Each test logs in, opens the page and
 * takes the object registered under "kfxt", so it can call bridge methods the way the page's
 * script would. A photo upload runs through callPhoto, the photo-source popup, a gallery pick
 * intent and a faked gallery result. Its outcome is read back from the last URL the WebView
 * loaded, where the activity hands the uploaded image to the page's getOEImgUrl function. The
 * other tests check refusals, shown by toast, and the WeChat share path.
 */
package com.zenvanor.zenvanor.android.activity.crm.homepagefragment;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.zenvanor.zenvanor.android.AppTest;
import com.zenvanor.zenvanor.android.R;
import com.zenvanor.zenvanor.android.http.Contacts;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ShareWebActivityTest extends AppTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private ShareWebActivity web;
    /**
     * The bridge object set up before each test; tests call its methods directly in place of the
     * page's script.
     */
    private ShareWebActivity.Js page;

    @Before
    public void openMarketingPage() {
        logIn("seed-token-1001");
        web = launch(new Intent(app, ShareWebActivity.class).putExtra("loadUrl", Contacts.Marketing + "?updateUid=U1001&storeCode=S0001"));
        // Robolectric's WebView shadow keeps each object added through addJavascriptInterface, so
        // this cast yields the bridge instance the activity registered.
        page = (ShareWebActivity.Js) shadowOf((WebView) web.findViewById(R.id.webview)).getJavascriptInterface("kfxt");
    }

    private String lastUrl() {
        // String.valueOf turns a null last URL into the text "null", so startsWith checks inside
        // waits fail instead of throwing before anything has loaded.
        return String.valueOf(shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    /** The page asks for a photo (callPhoto); the one picked in the gallery comes back to it. */
    private void pick(String target, File photo) {
        page.callPhoto(target);
        // Picks the phone-album entry in the popup that callPhoto opened; this must come after
        // callPhoto, since before it there is no popup.
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.pop_photo_select_PhoneAlbu).performClick();
        ShadowActivity.IntentForResult gallery = shadowOf(web).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, gallery.intent.getAction());
        // Feeds the gallery result back to the activity as if the user chose this file, with the
        // file URI as the intent data.
        shadowOf(web).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
    }

    private static File photo(String name) throws IOException {
        // Writes a 40 by 30 PNG into the cache directory under the given name; the content is
        // always PNG, so only the name differs between accepted and refused picks.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    @Test
    public void uploadsAPickedPhotoOrLogoForThePage() throws IOException {
        // The storage permissions must be granted first; without them callPhoto only shows a
        // toast, as the refusal test shows.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        page.showShareBtn();
        assertEquals(View.VISIBLE, web.findViewById(R.id.lin_right_zidingyi).getVisibility());
        assertEquals("分享", ((TextView) web.findViewById(R.id.right_text_zidingyi)).getText().toString());

        pick("banner", photo("shop.png"));
        // The upload ends with the activity loading a javascript: URL that passes the target and
        // an http image address to getOEImgUrl.
        waitUntil(() -> lastUrl().startsWith("javascript:getOEImgUrl('banner','http"));

        pick("UNIQUE_HEADER", photo("logo.jpg"));
        waitForToast("头像上传成功");
        assertTrue(lastUrl().startsWith("javascript:getOEImgUrl('UNIQUE\\u005fHEADER','http"));
    }

    @Test
    public void refusesWithoutPermissionAWrongFormatOrAnOversizedFile() throws IOException {
        // Called before any permission is granted, so only the permission toast appears and no
        // popup opens.
        page.callPhoto("banner");
        assertEquals("请前往设置打开文件权限", ShadowToast.getTextOfLatestToast());

        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        pick("banner", photo("notes.txt"));
        assertEquals("文件格式不正确", ShadowToast.getTextOfLatestToast());

        File big = photo("big.jpg");
        try (RandomAccessFile f = new RandomAccessFile(big, "rw")) {
            // Grows the file to 10 × 1024 × 1024 + 1 = 10485761 bytes, one byte over 10 MiB; the
            // image stays at the start of the file, so only its size is at fault.
            f.setLength(10 * 1024 * 1024 + 1);
        }
        pick("banner", big);
        assertEquals("文件大小超出", ShadowToast.getTextOfLatestToast());
    }

    /** The activity poster goes to WeChat through its SDK; without WeChat the app says so. */
    @Test
    public void sharesTheActivityPosterToWeChat() {
        // No package named com.tencent.mm is installed yet, so the share ends in the dialog whose
        // title the test waits for.
        page.shareActivity("AC001", 1);
        waitUntil(() -> "您当前未安装微信".equals(dialogTitle()));

        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.signatures = new Signature[]{new Signature("00")};
        // Registering a package under WeChat's package name makes the app treat WeChat as
        // installed, so the second share goes on to the SDK call.
        shadowOf(app.getPackageManager()).installPackage(weChat);
        page.shareActivity("AC001", 2);
        // the stand-in WeChat lacks Tencent's signature, so the SDK turns the request down
        waitUntil(() -> ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10").stream()
                .anyMatch(log -> log.msg.startsWith("sendReq failed")));
    }
}
