/*
 * Builds Categories, clicks the given entry, then builds whatever activity that click started,
 * using the very intent it sent. Tests therefore go through the real routing and receive any
 * extras it adds. The returned screen is created, started, resumed and made visible, and
 * Categories is left running in the background.
 */
package com.example.newuser.asciipictureart;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Opens a screen the way a user does: from the home screen's entry. */
final class Home {

    private Home() {
    }

    static ActivityController<? extends Activity> open(int entry) throws ClassNotFoundException {
        Activity home = Robolectric.buildActivity(Categories.class).setup().get();
        home.findViewById(entry).performClick();
        Intent started = shadowOf(home).getNextStartedActivity();
        Class<? extends Activity> screen = Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(screen, started).setup().visible();
    }
}
