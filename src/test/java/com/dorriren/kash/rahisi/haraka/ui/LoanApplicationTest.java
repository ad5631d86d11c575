/*
 * Exercises the loan purpose, application and home screens on Robolectric. Picking an amount card
 * and a period must show interest, total and due date and keep the terms in preferences. Applying
 * must write a LOANS record under the kept phone, refuse when the terms or period are missing, and
 * ask before replacing a record.
 */
package com.dorriren.kash.rahisi.haraka.ui;

import static com.dorriren.kash.rahisi.haraka.ui.Screens.click;
import static com.dorriren.kash.rahisi.haraka.ui.Screens.next;
import static com.dorriren.kash.rahisi.haraka.ui.Screens.preferences;
import static com.dorriren.kash.rahisi.haraka.ui.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.TextView;

import com.dorriren.kash.rahisi.haraka.R;
import com.google.firebase.firestore.FirebaseFirestore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Map;

/** Loan purpose, the loan application screen and the loan home screen. Each test has its own phone. */
@RunWith(RobolectricTestRunner.class)
public class LoanApplicationTest {

    /**
     * The phone is kept only after setup, yet the stored record carries it, so the screen must
     * read it at apply time.
     */
    private static LoanApplicationActivity open(String phone) {
        LoanApplicationActivity screen = Robolectric.buildActivity(LoanApplicationActivity.class).setup().get();
        preferences(screen).edit().putString(screen.getString(R.string.phoneNumber), phone).commit();
        return screen;
    }

    private static Map<String, Object> loan(String phone) {
        return FirebaseFirestore.getInstance().collection("LOANS").document(phone).get().getResult().getData();
    }

    private static String text(LoanApplicationActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Today plus the given days, in the dd/MM/yyyy form the due-date view must show.
     */
    private static String daysAhead(int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, days);
        return new SimpleDateFormat("dd/MM/yyyy").format(calendar.getTime());
    }

    /**
     * Card first, because choosing a card clears any period chosen before, as the later card1 and
     * card4 clicks show.
     */
    private static void choose(LoanApplicationActivity screen, int card, int period) {
        click(screen, card);
        click(screen, period);
    }

    private static void apply(LoanApplicationActivity screen, int card, int period) {
        choose(screen, card, period);
        ((CheckBox) screen.findViewById(R.id.terms_check_box)).setChecked(true);
        click(screen, R.id.apply_button);
    }

    @Test
    public void purposeReachesTheLoanRecordAsItsReason() throws Exception {
        LoanPurposeActivity purpose = Robolectric.buildActivity(LoanPurposeActivity.class).setup().get();
        // The purpose screen never reads the phone, but the application screen it opens needs one
        // to store the loan under.
        preferences(purpose).edit().putString(purpose.getString(R.string.phoneNumber), "0722000001").commit();
        type(purpose, R.id.purpose_edittext, "School fees");
        click(purpose, R.id.purpose_button);

        // The application screen must pick up the purpose kept in preferences and store it as the
        // record's reason.
        apply(next(purpose), R.id.card2, R.id.one_wk_btn);

        assertEquals("School fees", loan("0722000001").get("reason"));
    }

    @Test
    public void amountCardAndPeriodShowTheTerms() {
        LoanApplicationActivity screen = open("0722000002");

        // card7 is the 5000 card; it checks its own radio button and clears the first.
        click(screen, R.id.card7);
        assertEquals("5000", text(screen, R.id.principal_amount_value_tv));
        assertTrue(((RadioButton) screen.findViewById(R.id.radiobtn7)).isChecked());
        assertFalse(((RadioButton) screen.findViewById(R.id.radiobtn1)).isChecked());

        // one_wk_btn on 5000 must show 145 interest, 5145 due 30 days ahead, and already keep
        // amount, payable and duration 1 month in preferences before any apply.
        click(screen, R.id.one_wk_btn);
        assertEquals("145", text(screen, R.id.interest_value_tv));
        assertEquals("5145", text(screen, R.id.total_due_value_tv));
        assertEquals(daysAhead(30), text(screen, R.id.date_due_value_tv));
        SharedPreferences sp = preferences(screen);
        assertEquals(5000, sp.getInt("amount", 0));
        assertEquals(5145, sp.getInt("payable", 0));
        assertEquals("1 month", sp.getString("duration", ""));
    }

    @Test
    public void eachPeriodHasItsInterestAndDueDate() {
        LoanApplicationActivity screen = open("0722000003");
        // Rows are period button, expected interest on 5000 and days until due; totals are 5000
        // plus the interest, e.g. 5000 + 312 = 5312 for three_wk_btn.
        int[][] periods = {{R.id.two_wk_btn, 250, 60}, {R.id.three_wk_btn, 312, 90}, {R.id.six_month_btn, 450, 180}};

        for (int[] period : periods) {
            choose(screen, R.id.card7, period[0]);
            assertEquals(String.valueOf(period[1]), text(screen, R.id.interest_value_tv));
            assertEquals(String.valueOf(5000 + period[1]), text(screen, R.id.total_due_value_tv));
            assertEquals(daysAhead(period[2]), text(screen, R.id.date_due_value_tv));
        }

        // Picking another card resets the period, so interest goes blank and the due date returns
        // to its default text.
        click(screen, R.id.card1);
        assertEquals("", text(screen, R.id.interest_value_tv));
        assertEquals(screen.getString(R.string.default_date), text(screen, R.id.date_due_value_tv));
    }

    @Test
    public void applyNeedsTheTermsAndAPeriodThenWritesTheLoanAndShowsIt() throws Exception {
        LoanApplicationActivity screen = open("0722000004");
        choose(screen, R.id.card4, R.id.three_wk_btn);
        click(screen, R.id.apply_button);
        // Without the terms box ticked, apply only shows a snackbar with this message.
        assertEquals("Please agree to Terms and Conditions",
                text(screen, com.google.android.material.R.id.snackbar_text));

        ((CheckBox) screen.findViewById(R.id.terms_check_box)).setChecked(true);
        // Clicking the card again clears the period, so this apply must write nothing.
        click(screen, R.id.card4);
        click(screen, R.id.apply_button);
        assertNull(loan("0722000004"));

        click(screen, R.id.three_wk_btn);
        click(screen, R.id.apply_button);
        Map<String, Object> loan = loan("0722000004");
        // three_wk_btn on the 1500 card gives 93 interest, 1593 in all, with the 2% service and 23
        // annual rate strings and duration 3 months.
        assertEquals(1500, loan.get("amount"));
        assertEquals(1593, loan.get("payable"));
        assertEquals("2%", loan.get("serviceRate"));
        assertEquals("23", loan.get("annualRate"));
        assertEquals("3 months", loan.get("duration"));
        assertEquals("0722000004", loan.get("phone"));

        // After a successful apply the screen opens loan home, which must show the same terms from
        // preferences.
        LoanHomeActivity home = next(screen);
        assertEquals("Your loan application\nAmount: 1500\nAmount payable: 1593\nDuration: 3 months",
                ((TextView) home.findViewById(R.id.loan_tv)).getText().toString());
    }

    @Test
    public void applyingAgainAsksBeforeOverwriting() {
        LoanApplicationActivity screen = open("0722000005");
        // card1 with one_wk_btn writes a 250 loan, the first record for this phone.
        apply(screen, R.id.card1, R.id.one_wk_btn);
        assertEquals(250, loan("0722000005").get("amount"));

        apply(screen, R.id.card2, R.id.two_wk_btn);
        // With a record present, apply asks through an Overwrite Data dialog instead of writing.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Overwrite Data", ((ShadowAlertDialog) Shadow.extract(dialog)).getTitle());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Dialog buttons are pressed directly, not through Screens.click, so the looper is idled
        // here by hand.
        Screens.idle();
        assertEquals(250, loan("0722000005").get("amount"));

        apply(screen, R.id.card2, R.id.two_wk_btn);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.idle();
        assertEquals(500, loan("0722000005").get("amount"));
    }

    @Test
    public void unlockStepsThroughTheCards() {
        LoanApplicationActivity screen = open("0722000006");
        TextView unlockText = screen.findViewById(R.id.unlock_loan_tv);
        // Each unlock press moves the loan1 preference one card further, up to card7, where an
        // eighth press leaves it.
        String[] steps = {"card1", "card2", "card3", "card4", "card5", "card6", "card7", "card7"};

        for (String step : steps) {
            click(screen, R.id.unlock_button);
            assertEquals(step, preferences(screen).getString("loan1", ""));
            if (step.equals("card1")) {
                assertEquals(screen.getString(R.string.unlock_next_loans), unlockText.getText().toString());
            }
        }
        assertEquals(View.INVISIBLE, unlockText.getVisibility());
    }
}
