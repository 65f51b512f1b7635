/*
 * Checks that the package's launch intent opens Categories and that each of its seven buttons
 * starts the matching screen. The launcher class is read by name from the launch intent rather
 * than assumed, so a change of launcher activity fails here.
 */
package com.example.newuser.asciipictureart;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CategoriesTest {

    @Test
    public void launcherOpensCategoriesAndEachEntryStartsItsScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        assertEquals(Categories.class, activity.getClass());

        int[] entries = {R.id.friend, R.id.good_night, R.id.sms, R.id.space, R.id.sports, R.id.vehicles, R.id.aboutus};
        Class<?>[] screens = {Friend.class, Good_night.class, Sms.class, Space.class, Sports.class, Vehicles.class, Aboutus.class};
        // The two arrays pair by index, so an entry added to one must go into the other at the
        // same place. getNextStartedActivity removes each intent it returns, so every click is
        // checked only against its own start.
        for (int i = 0; i < entries.length; i++) {
            ((Button) activity.findViewById(entries[i])).performClick();
            assertEquals(screens[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
