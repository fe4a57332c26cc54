package com.zenvanor.zenvanor.android;

import android.app.Activity;
import android.content.Intent;

import com.zenvanor.zenvanor.android.activity.common.LaunchActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The app's start as its host runs it (not part of the test suite): Robolectric creates IApplication and
 * LaunchActivity against the stand-in server and prints each screen that shows.
 * -Dstart.token=T starts with T stored as the login token (seed-token-1001: role 1, seed-token-1003: role 3);
 * -Dstart.first=true starts as a first launch; neither: a later launch without a login.
 */
public class AppHost extends AppTest {

    @Test
    public void start() {
        // A given token wins over start.first. With neither, an empty token marks a later launch
        // without a login. With start.first alone, nothing is stored, so the first-launch guide
        // shows.
        String token = System.getProperty("start.token");
        if (token != null) {
            storeLogin(token);
        } else if (!Boolean.getBoolean("start.first")) {
            storeLogin("");
        }
        Activity screen = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        System.out.println("screen: " + screen.getClass().getSimpleName());
        // LaunchActivity starts the next screen only after its network answers arrive, so the
        // intent is waited for.
        Intent next = waitForStart(screen);
        screen = launch(next);
        System.out.println("screen: " + screen.getClass().getSimpleName());
    }
}
