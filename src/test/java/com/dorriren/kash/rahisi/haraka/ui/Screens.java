package com.dorriren.kash.rahisi.haraka.ui;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.EditText;

import com.dorriren.kash.rahisi.haraka.R;

import org.robolectric.Robolectric;

/** What a user does on the screens, for the tests. */
final class Screens {

    private Screens() {
    }

    /** Runs what the screens left on the main looper: ad reports and Firestore answers. */
    static void idle() {
        // Runs everything posted so far, including the stub AdView's error report.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /**
     * Every click runs the looper, so assertions after it see the callbacks done; call
     * performClick directly to see state before them.
     */
    static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        idle();
    }

    /** Opens the screen that the given one started last, as Android would. */
    static <T extends Activity> T next(Activity from) throws ClassNotFoundException {
        // getNextStartedActivity removes the intent it returns, so each call gives the next screen
        // started.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen was opened", intent);
        @SuppressWarnings("unchecked")
        Class<T> screen = (Class<T>) Class.forName(intent.getComponent().getClassName());
        // Robolectric does not start screens itself; this builds one from the same intent and
        // takes it through create, start and resume.
        T opened = Robolectric.buildActivity(screen, intent).setup().get();
        idle();
        return opened;
    }

    static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(context.getString(R.string.myPreferences), Context.MODE_PRIVATE);
    }
}
