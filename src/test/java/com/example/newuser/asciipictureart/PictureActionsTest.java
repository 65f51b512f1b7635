/*
 * Robolectric tests of the buttons beside each picture: copy, share as image or as text, download,
 * the storage permission path, the rate prompt and share-app. Screens open through Home.open, and
 * tests that must get past the permission request grant both storage permissions first. A share
 * button opens a list titled "Share Option", where item 0 shares an image and item 1 shares text.
 * The work an item starts is posted to the main looper, which choose idles. The share and rate
 * count lives in the "MyPref" preferences under "key".
 */
package com.example.newuser.asciipictureart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileInputStream;

@RunWith(RobolectricTestRunner.class)
public class PictureActionsTest {

    /**
     * The screens ask for both of these before sharing or downloading, and the tests grant or deny
     * them together.
     */
    private static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private static Activity openWithStorage(int entry) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        return Home.open(entry).get();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Taps a share button, checks the title of the list that appears, clicks the given item and
     * then runs what that click posted to the main looper.
     */
    private static void choose(Activity screen, int shareButton, int option) {
        screen.findViewById(shareButton).performClick();
        AlertDialog options = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Share Option", shadowOf(options).getTitle().toString());
        shadowOf(options).clickOnItem(option);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Reads the first n bytes and fails if a single read returns fewer, so the saved file's type
     * can be checked by its signature.
     */
    private static byte[] head(File file, int n) throws Exception {
        byte[] bytes = new byte[n];
        try (FileInputStream in = new FileInputStream(file)) {
            assertEquals(n, in.read(bytes));
        }
        return bytes;
    }

    @Test
    public void copyPutsThePictureAndFooterOnTheClipboardAndShowsTheDialog() throws Exception {
        Activity screen = Home.open(R.id.friend).get();
        screen.findViewById(R.id.copy2).performClick();
        ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard text is the picture followed by a footer: a dash line, a link, a dash
        // line, then a newline and a space. Any change to that footer must be matched here.
        assertEquals(text(screen, R.id.text2) + "\n----------------\nhttp://www.asciilinks.example\n----------------\n ",
                clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        Dialog copied = ShadowDialog.getLatestDialog();
        assertTrue(copied.isShowing());
        ((Button) copied.findViewById(R.id.OkButton)).performClick();
        // OK closes the copy confirmation.
        assertFalse(copied.isShowing());
    }

    @Test
    public void shareAsksForStorageAndGoesOnOnceGranted() throws Exception {
        Activity screen = Home.open(R.id.good_night).get();
        screen.findViewById(R.id.share4).performClick();
        // Share asks for storage with request code 1 and shows nothing until the answer arrives.
        assertEquals(1, shadowOf(screen).getLastRequestedPermission().requestCode);
        assertNull(ShadowDialog.getLatestDialog());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        // The system's answer is delivered by calling the callback directly; with both permissions
        // granted, the share list opens at once.
        screen.onRequestPermissionsResult(1, STORAGE, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertEquals("Share Option", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getTitle().toString());
    }

    @Test
    public void storageRefusedForGoodOffersTheSettingsPage() throws Exception {
        Activity screen = Home.open(R.id.vehicles).get();
        screen.findViewById(R.id.download1).performClick();
        // Download asks with request code 2. Clearing the started activities means the next one
        // read must be the settings page.
        shadowOf(screen).clearNextStartedActivities();
        screen.onRequestPermissionsResult(2, STORAGE, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        // Denying both brings a dialog whose positive button opens this app's settings page.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent settings = shadowOf(screen).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The page is aimed at this app by a package: URI built from its package name.
        assertEquals(Uri.fromParts("package", screen.getPackageName(), null), settings.getData());
    }

    @Test
    public void shareAsTextSendsThePictureAndFooter() throws Exception {
        Activity screen = openWithStorage(R.id.sms);
        choose(screen, R.id.share3, 1);
        // Text sharing is started for a result, so it is read from the for-result queue rather
        // than from getNextStartedActivity.
        Intent sent = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals(text(screen, R.id.text3) + "\n----------------\nhttp://www.texts.example\n----------------\n ",
                sent.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void shareAsImageSendsTheCardThroughTheFileProvider() throws Exception {
        Activity screen = openWithStorage(R.id.space);
        choose(screen, R.id.share5, 0);
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent sent = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Uri stream = sent.getParcelableExtra(Intent.EXTRA_STREAM);
        // The picture is sent as a content URI under the app's FileProvider authority, never as a
        // file URI.
        assertEquals("content", stream.getScheme());
        assertEquals("com.example.asciipictureart.provider", stream.getAuthority());
        // The card is written to .temp/Photo.png in external storage; 0x89 followed by 'P' begins
        // the PNG signature.
        File photo = new File(Environment.getExternalStorageDirectory(), ".temp/Photo.png");
        assertEquals((byte) 0x89, head(photo, 4)[0]);
        assertEquals('P', head(photo, 4)[1]);

        // Android 7 refuses file URIs as well
        int sdk = Build.VERSION.SDK_INT;
        // Each screen is also shared with SDK_INT set to N_MR1 (API 25). The finally block
        // restores the real level so that later tests are not affected.
        for (int entry : new int[]{R.id.friend, R.id.good_night, R.id.sms, R.id.space, R.id.sports, R.id.vehicles}) {
            Activity android7 = openWithStorage(entry);
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.N_MR1);
            try {
                choose(android7, R.id.share1, 0);
            } finally {
                ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
            }
            sent = shadowOf(android7).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals("content", ((Uri) sent.getParcelableExtra(Intent.EXTRA_STREAM)).getScheme());
        }
    }

    @Test
    public void downloadSavesAJpegAndDisablesItsButtonUntilResume() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        ActivityController<? extends Activity> controller = Home.open(R.id.sports);
        Activity screen = controller.get();
        Button download = (Button) screen.findViewById(R.id.download6);
        download.performClick();

        // External storage starts empty in each test, so the single file in Pictures is the one
        // just saved.
        File[] saved = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).listFiles();
        assertEquals(1, saved.length);
        // The name is Image-, then digits, then .jpg, and 0xFF 0xD8 is the JPEG start-of-image
        // marker.
        assertTrue(saved[0].getName().matches("Image-\\d+\\.jpg"));
        assertEquals((byte) 0xFF, head(saved[0], 2)[0]);
        assertEquals((byte) 0xD8, head(saved[0], 2)[1]);
        // The saved path is passed to the media scanner so that gallery apps can list it.
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(saved[0].toString()));
        // After a save the button stays disabled and shows download_blank until the screen
        // resumes.
        assertFalse(download.isEnabled());
        assertEquals(R.drawable.download_blank, shadowOf(download.getBackground()).getCreatedFromResId());

        Dialog dialog = ShadowDialog.getLatestDialog();
        ((Button) dialog.findViewById(R.id.CancelButton)).performClick();
        // Cancel only closes the saved dialog.
        assertFalse(dialog.isShowing());
        // A pause and resume enables the button again and puts back the download drawable.
        controller.pause().resume();
        assertTrue(download.isEnabled());
        assertEquals(R.drawable.download, shadowOf(download.getBackground()).getCreatedFromResId());

        download.performClick();
        ((Button) ShadowDialog.getLatestDialog().findViewById(R.id.OkButton)).performClick();
        // OK on the saved dialog leads on to the share list.
        assertEquals("Share Option", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getTitle().toString());
    }

    @Test
    public void thirdShareBringsTheRatePromptAndLaterResetsTheCount() throws Exception {
        Activity screen = openWithStorage(R.id.friend);
        SharedPreferences count = screen.getSharedPreferences("MyPref", 0);
        for (int share = 1; share <= 3; share++) {
            assertEquals(share - 1, count.getInt("key", 0));
            // Each text share adds one to the count before its result comes back. Only once the
            // third result is delivered does the rate prompt, with its blater button, appear.
            choose(screen, R.id.share1, 1);
            assertEquals(share, count.getInt("key", 0));
            shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
            assertEquals(share == 3, ShadowDialog.getLatestDialog().findViewById(R.id.blater) != null);
        }
        Dialog rate = ShadowDialog.getLatestDialog();
        rate.findViewById(R.id.blater).performClick();
        assertFalse(rate.isShowing());
        // Later closes the prompt and resets the count to 0.
        assertEquals(0, count.getInt("key", -1));
    }

    @Test
    public void ratePromptOpensTheStorePageOrAFeedbackMail() throws Exception {
        // With the count stored at 2, the next counted action brings the prompt; here that action
        // is a download closed with Cancel.
        RuntimeEnvironment.getApplication().getSharedPreferences("MyPref", 0).edit().putInt("key", 2).commit();
        Activity screen = openWithStorage(R.id.good_night);
        screen.findViewById(R.id.download1).performClick();
        ((Button) ShadowDialog.getLatestDialog().findViewById(R.id.CancelButton)).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.bawesome).performClick();
        Intent store = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getDataString().startsWith("https://play.google.com/store/apps/details?id="));
        // After awesome the count reads 4, not 0 as after later.
        assertEquals(4, screen.getSharedPreferences("MyPref", 0).getInt("key", 0));

        // The count is set back to 2 because the awesome path changed it.
        RuntimeEnvironment.getApplication().getSharedPreferences("MyPref", 0).edit().putInt("key", 2).commit();
        screen = Home.open(R.id.sms).get();
        screen.findViewById(R.id.download1).performClick();
        ((Button) ShadowDialog.getLatestDialog().findViewById(R.id.CancelButton)).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.breason).performClick();
        // The feedback mail arrives wrapped in a chooser, and its subject ends with the app name.
        Intent mail = shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        assertTrue(mail.getStringExtra(Intent.EXTRA_SUBJECT).endsWith(screen.getString(R.string.app_name)));
    }

    @Test
    public void shareAppOffersTheStoreLink() throws Exception {
        Activity screen = Home.open(R.id.vehicles).get();
        screen.findViewById(R.id.shareapp2).performClick();
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent sent = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The share-app text carries the Play Store details link for the app.
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).contains("https://play.google.com/store/apps/details?id="));
    }
}
