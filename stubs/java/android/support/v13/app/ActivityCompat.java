/* Stand-in for support-v13's ActivityCompat (android.support.v13.app), not served by Maven Central
 * (Google's Maven only): written from the app's one call, requestPermissions(Activity, String[], int),
 * which is inherited from support-v4's ActivityCompat. */
package android.support.v13.app;

public class ActivityCompat extends android.support.v4.app.ActivityCompat {
}
