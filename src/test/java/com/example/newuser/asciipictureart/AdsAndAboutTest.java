/*
 * Robolectric tests of when the three ad rows show and of the stop-ads purchase. Every screen is
 * reached through Home.open, so Categories.onCreate first reloads Categories.check from the
 * "payment" preferences. Ads show on a category screen only when "flag" in the "ads" preferences
 * is false (set by the first share) and "check" in "payment" is true. Each purchase outcome is
 * forced by calling setNextLaunchResponse on the screen's billing client before tapping a cross.
 * The main looper is then idled so that the callbacks the client posted can run.
 */
package com.example.newuser.asciipictureart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.android.billingclient.api.BillingClient;
import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class AdsAndAboutTest {

    /**
     * These are the three ad rows that every checked screen shows or hides together.
     */
    private static final int[] SLOTS = {R.id.linearads1, R.id.linearads2, R.id.linearads3};

    /**
     * Runs everything posted to the main looper, which is where the billing client's callbacks are
     * delivered.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Idles first so that queued visibility changes have landed before all three rows are compared
     * with one expected value.
     */
    private static void assertAds(Activity screen, int visibility) {
        idle();
        for (int slot : SLOTS) {
            assertEquals(visibility, screen.findViewById(slot).getVisibility());
        }
    }

    private static SharedPreferences payment() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("payment", 0);
    }

    /** A screen opened from home after the user's first share, so that it shows ads while they are on. */
    private static Activity screenAfterFirstShare(int entry) throws Exception {
        // Writes the after-share state directly instead of sharing; commit is synchronous, so the
        // screen built next already reads false.
        RuntimeEnvironment.getApplication().getSharedPreferences("ads", 0).edit().putBoolean("flag", false).commit();
        return Home.open(entry).get();
    }

    @Test
    public void adsShowOnTheStartAfterTheFirstShareAndNotOnceCheckIsOff() throws Exception {
        // Without write permission the share tap would stop at the permission request instead of
        // reaching the share dialog.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ActivityController<? extends Activity> controller = Home.open(R.id.vehicles);
        Activity screen = controller.get();
        // On a fresh start, before any share, all three rows stay GONE.
        assertAds(screen, View.GONE);

        screen.findViewById(R.id.share1).performClick();
        ShadowDialog.getLatestDialog().dismiss();
        // The share has been recorded, but the running screen still hides its ads; they appear
        // only after the stop-and-restart cycle below.
        assertAds(screen, View.GONE);
        controller.pause().stop().restart().start().resume();
        assertAds(screen, View.VISIBLE);
        // The banner is the AdView that AdMethod.ShowAds placed as the placeholder's only child.
        assertTrue(((FrameLayout) screen.findViewById(R.id.fl_adplaceholder)).getChildAt(0) instanceof AdView);

        // Once check is stored false, a screen opened anew through Categories shows no row, even
        // though the share flag is already false.
        payment().edit().putBoolean("check", false).commit();
        assertAds(Home.open(R.id.vehicles).get(), View.GONE);
    }

    @Test
    public void stopAdsUnpaidLeavesAdsOn() throws Exception {
        Activity screen = screenAfterFirstShare(R.id.sms);
        // No launch response was set, so the client answers BILLING_UNAVAILABLE and the purchase
        // counts as not made.
        screen.findViewById(R.id.AdsCross1).performClick();
        idle();
        assertTrue(payment().getBoolean("check", true));
        assertTrue(Categories.check);
        // A failed purchase starts nothing, so there is no restart.
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertAds(Home.open(R.id.sms).get(), View.VISIBLE);
    }

    @Test
    public void stopAdsBoughtTurnsThemOffAndRestartsAtCategories() throws Exception {
        Activity screen = screenAfterFirstShare(R.id.space);
        assertAds(screen, View.VISIBLE);
        ((Space) screen).mBillingClient.setNextLaunchResponse(BillingClient.BillingResponse.OK);
        // Because OK was set, the client records a purchase and reports it through
        // onPurchasesUpdated on the next looper turn.
        screen.findViewById(R.id.AdsCross2).performClick();
        idle();
        assertFalse(payment().getBoolean("check", true));
        assertFalse(Categories.check);
        Intent restart = shadowOf(screen).getNextStartedActivity();
        assertEquals(Categories.class.getName(), restart.getComponent().getClassName());
        // NEW_TASK together with CLEAR_TASK drops the whole back stack, so no screen built while
        // ads were on survives.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, restart.getFlags());

        // Running that intent creates Categories again, which reloads check as false before the
        // next screen opens.
        Robolectric.buildActivity(Categories.class, restart).setup();
        assertAds(Home.open(R.id.friend).get(), View.GONE);
    }

    @Test
    public void stopAdsAlreadyOwnedTurnsThemOffWithoutRestart() throws Exception {
        Activity about = Home.open(R.id.aboutus).get();
        ((Aboutus) about).mBillingClient.setNextLaunchResponse(BillingClient.BillingResponse.ITEM_ALREADY_OWNED);
        // ITEM_ALREADY_OWNED turns ads off as well, but without the task restart that a fresh
        // purchase brings.
        about.findViewById(R.id.AdsCross3).performClick();
        idle();
        assertFalse(payment().getBoolean("check", true));
        assertFalse(Categories.check);
        assertNull(shadowOf(about).getNextStartedActivity());
    }

    @Test
    public void aboutUsShowsAdsAtOnceAndOpensItsLinks() throws Exception {
        Activity about = Home.open(R.id.aboutus).get();
        // Unlike the category screens, about us shows its rows without any share having happened.
        assertAds(about, View.VISIBLE);

        about.findViewById(R.id.website).performClick();
        Intent site = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, site.getAction());
        assertEquals("http://www.appvendor.example/", site.getDataString());

        about.findViewById(R.id.mail).performClick();
        // The mail tap starts a chooser, so the mailto intent sits inside its EXTRA_INTENT.
        Intent mail = shadowOf(about).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        String appname = about.getString(R.string.app_name);
        assertEquals("mailto:support@appvendor.example", mail.getDataString());
        assertTrue(mail.getStringExtra(Intent.EXTRA_SUBJECT).contains(appname));
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains(appname));

        about.findViewById(R.id.techsupport).performClick();
        Intent tech = shadowOf(about).getNextStartedActivity();
        assertEquals(TechnicianActivity.class.getName(), tech.getComponent().getClassName());
        Activity technician = Robolectric.buildActivity(TechnicianActivity.class, tech).setup().get();
        ArrayList<View> contact = new ArrayList<>();
        // findViewsWithText matches text that contains the address, and exactly one view in the
        // technician layout does.
        technician.getWindow().getDecorView().findViewsWithText(contact, "support@appvendor.example", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, contact.size());
    }
}
