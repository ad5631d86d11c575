/*
 * Opens the calculator from loan home and checks two cases. A missing annual rate leaves the
 * result blank. A full set of inputs shows a progress bar first and the repayable amount only
 * after the main looper has run.
 */
package com.dorriren.kash.rahisi.haraka.ui;

import static com.dorriren.kash.rahisi.haraka.ui.Screens.click;
import static com.dorriren.kash.rahisi.haraka.ui.Screens.next;
import static com.dorriren.kash.rahisi.haraka.ui.Screens.type;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.dorriren.kash.rahisi.haraka.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoanCalculatorTest {

    @Test
    public void calculatorFromLoanHomeShowsTheRepayableAmountAfterTheAd() throws Exception {
        LoanHomeActivity home = Robolectric.buildActivity(LoanHomeActivity.class).setup().get();
        click(home, R.id.calculator_button);
        LoanCalculatorActivity calculator = next(home);
        TextView result = calculator.findViewById(R.id.totalAmountToPayTv);

        type(calculator, R.id.amountEt, "10000");
        type(calculator, R.id.durationEt, "30");
        type(calculator, R.id.service_rate_Et, "5");
        click(calculator, R.id.calculate_button);
        // With no annual rate typed, calculating leaves the result blank.
        assertEquals("", result.getText().toString());

        type(calculator, R.id.annual_rate_Et, "15");
        // performClick rather than Screens.click, so the progress bar can be seen before the
        // looper is idled.
        calculator.findViewById(R.id.calculate_button).performClick();
        assertEquals(View.VISIBLE, calculator.findViewById(R.id.pgBar).getVisibility());
        Screens.idle();
        assertEquals(View.INVISIBLE, calculator.findViewById(R.id.pgBar).getVisibility());
        assertEquals("Repayable amount is:10164", result.getText().toString());
    }
}
