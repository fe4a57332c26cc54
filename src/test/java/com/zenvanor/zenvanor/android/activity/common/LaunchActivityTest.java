/*
 * Checks where the launch screen routes. With no stored login it goes to the guide, and with a
 * stored token it follows that token's answer to the CRM tabs, the B2B shop or the login page.
 * routeFor stores the token, builds LaunchActivity and returns the class name of the screen it
 * starts.
 */
package com.zenvanor.zenvanor.android.activity.common;

import android.content.Intent;

import com.zenvanor.zenvanor.android.AppTest;
import com.zenvanor.zenvanor.android.activity.common.login.LoginActivity;
import com.zenvanor.zenvanor.android.activity.crm.TabCrmActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;

public class LaunchActivityTest extends AppTest {

    private String routeFor(String token) {
        // A null token stores nothing, which is the first-launch case.
        if (token != null) storeLogin(token);
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        Intent next = waitForStart(launch);
        return next.getComponent().getClassName();
    }

    @Test
    public void firstLaunchShowsTheGuide() {
        assertEquals(GuidanceActivity.class.getName(), routeFor(null));
    }

    @Test
    public void roleOneTokenOpensTheCrmTabs() {
        assertEquals(TabCrmActivity.class.getName(), routeFor("seed-token-1001"));
    }

    @Test
    public void roleThreeTokenOpensTheB2bShop() {
        assertEquals(B2BPurchaseActivity.class.getName(), routeFor("seed-token-1003"));
    }

    @Test
    public void rejectedTokenOpensLogin() {
        // Because a login is stored, a refused token leads to the login page rather than to the
        // guide.
        assertEquals(LoginActivity.class.getName(), routeFor("expired-token"));
    }
}
