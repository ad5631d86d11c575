/*
 * Checks the app's entry point on Robolectric. The package's launch intent must target
 * StartActivity, and its start button must open the first screen while finishing itself.
 */
package com.dorriren.kash.rahisi.haraka;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import com.dorriren.kash.rahisi.haraka.ui.FirstActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    /** Starts the app as its launcher does and presses the start button. */
    @Test
    public void startButtonOpensTheWelcomeScreenAndFinishes() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.dorriren.kash.rahisi.haraka");
        // Built from the real launch intent, so the test also fails if the manifest names another
        // launcher activity.
        Activity start = Robolectric.buildActivity(StartActivity.class, launch).setup().get();
        assertEquals(StartActivity.class.getName(), launch.getComponent().getClassName());

        start.findViewById(R.id.start_button).performClick();

        assertEquals(FirstActivity.class.getName(),
                shadowOf(start).getNextStartedActivity().getComponent().getClassName());
        // A finished activity is dropped from the back stack, so pressing back from the next
        // screen does not return here.
        assertTrue(start.isFinishing());
    }
}
