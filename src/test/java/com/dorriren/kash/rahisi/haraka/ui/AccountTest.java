/*
 * Drives sign-up, sign-in, identification details and the status check through their screens on
 * Robolectric. It then checks the toasts, the screen opened next, the kept phone and the Firestore
 * records. The helpers read records synchronously and run the sign-up screen through to the screen
 * it opens.
 */
package com.dorriren.kash.rahisi.haraka.ui;

import static com.dorriren.kash.rahisi.haraka.ui.Screens.click;
import static com.dorriren.kash.rahisi.haraka.ui.Screens.next;
import static com.dorriren.kash.rahisi.haraka.ui.Screens.preferences;
import static com.dorriren.kash.rahisi.haraka.ui.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.dorriren.kash.rahisi.haraka.R;
import com.dorriren.kash.rahisi.haraka.util.LoanItem;
import com.google.firebase.firestore.FirebaseFirestore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** Sign-up, sign-in, identification details and the loan status check. Each test has its own phone. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * Reads the task's result at once, so the read must already be complete when this is called;
     * getData gives null for a missing record.
     */
    private static Map<String, Object> record(String collection, String id) {
        return FirebaseFirestore.getInstance().collection(collection).document(id).get().getResult().getData();
    }

    /**
     * Screens.click idles the main looper after the press, so the write's success listener has
     * started identification details by the time next reads the started intent.
     */
    private static IdentificationDetailsActivity signUp(String phone) throws Exception {
        SignUpActivity signUp = Robolectric.buildActivity(SignUpActivity.class).setup().get();
        type(signUp, R.id.phone_edittext, phone);
        click(signUp, R.id.sign_up_button);
        return next(signUp);
    }

    @Test
    public void signUpThenIdentificationStoresPhoneAndId() throws Exception {
        IdentificationDetailsActivity details = signUp("0711000001");
        assertEquals("0711000001", preferences(details).getString(details.getString(R.string.phoneNumber), ""));

        // The spaces around the ID must be gone in the stored record checked below.
        type(details, R.id.id_edittext, " 12345678 ");
        type(details, R.id.phone_edittext, "0711000001");
        click(details, R.id.proceed_button);

        assertTrue(next(details) instanceof LoanPurposeActivity);
        Map<String, Object> user = record("USERS", "0711000001");
        assertEquals("0711000001", user.get("phone"));
        assertEquals("12345678", user.get("id"));
    }

    @Test
    public void identificationRefusesEmptyFieldsAndAPhoneWithNoRecord() {
        IdentificationDetailsActivity details =
                Robolectric.buildActivity(IdentificationDetailsActivity.class).setup().get();
        // Spaces alone count as an empty ID.
        type(details, R.id.id_edittext, "   ");
        type(details, R.id.phone_edittext, "0711000002");
        click(details, R.id.proceed_button);
        assertEquals("Please fill in all fields", ShadowToast.getTextOfLatestToast());

        // A kept phone with no USERS record makes the screen show the generic failure toast and
        // open nothing; commit writes synchronously before the click.
        preferences(details).edit().putString(details.getString(R.string.phoneNumber), "0711000002").commit();
        type(details, R.id.id_edittext, "12345678");
        click(details, R.id.proceed_button);
        assertEquals("Could not process request", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(details).getNextStartedActivity());
    }

    @Test
    public void signInGoesOnForAKnownPhoneOnly() throws Exception {
        // Creates the account the second sign-in attempt must find, while 0711000004 is never
        // signed up.
        signUp("0711000003");

        SignInActivity signIn = Robolectric.buildActivity(SignInActivity.class).setup().get();
        type(signIn, R.id.phone_edittext, "0711000004");
        click(signIn, R.id.sign_in_button);
        assertEquals("No account found for this number", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(signIn).getNextStartedActivity());

        type(signIn, R.id.phone_edittext, "0711000003");
        click(signIn, R.id.sign_in_button);
        assertTrue(next(signIn) instanceof IdentificationDetailsActivity);
        // Sign-in must keep the phone under the same key as sign-up.
        assertEquals("0711000003", preferences(signIn).getString(signIn.getString(R.string.phoneNumber), ""));
    }

    @Test
    public void statusCheckShowsTheApplicationOrThatThereIsNone() throws Exception {
        IdentificationDetailsActivity details = signUp("0711000005");

        // Checks status before any loan exists for this phone.
        click(details, R.id.status_check_button);
        StatusCheckActivity status = next(details);
        assertEquals("No loan application found", ((TextView) status.findViewById(R.id.status_tv)).getText().toString());

        // Writes the loan straight to Firestore through LoanItem's getters rather than through the
        // application screen, then opens a fresh status screen to read it.
        FirebaseFirestore.getInstance().collection("LOANS").document("0711000005")
                .set(new LoanItem(750, 792, "1%", "29", "2 months", "rent", "0711000005"));
        click(details, R.id.status_check_button);
        status = next(details);
        String shown = ((TextView) status.findViewById(R.id.status_tv)).getText().toString();
        // contains is used because the shown text also carries a heading line, and the message
        // argument prints the whole text on failure.
        assertTrue(shown, shown.contains("Amount: 750") && shown.contains("Amount payable: 792")
                && shown.contains("Duration: 2 months"));
    }
}
