/*
 * Covers the first screens on Robolectric. Get started shows a welcome progress dialog and then
 * loan details, and the terms link opens the terms text. Loan details adds an ad banner and opens
 * sign-up and sign-in.
 */
package com.dorriren.kash.rahisi.haraka.ui;

import static com.dorriren.kash.rahisi.haraka.ui.Screens.click;
import static com.dorriren.kash.rahisi.haraka.ui.Screens.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorriren.kash.rahisi.haraka.R;
import com.facebook.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProgressDialog;

@RunWith(RobolectricTestRunner.class)
public class WelcomeTest {

    @Test
    public void getStartedShowsTheWelcomeDialogThenLoanDetails() throws Exception {
        FirstActivity first = Robolectric.buildActivity(FirstActivity.class).setup().get();

        // Clicked without idling, so the dialog can be checked while still showing; the idle below
        // lets it close and the next screen start.
        first.findViewById(R.id.get_started_button).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(first.getString(R.string.welcomeDialog),
                ((ShadowProgressDialog) Shadow.extract(dialog)).getMessage().toString());

        Screens.idle();
        assertFalse(dialog.isShowing());
        assertTrue(next(first) instanceof LoanDetailActivity);
    }

    @Test
    public void termsLinkShowsTheTerms() throws Exception {
        FirstActivity first = Robolectric.buildActivity(FirstActivity.class).setup().get();

        click(first, R.id.terms_link);

        TermsActivity terms = next(first);
        assertEquals(terms.getString(R.string.terms_and_conditions),
                ((TextView) terms.findViewById(R.id.terms_tv)).getText().toString());
    }

    @Test
    public void loanDetailsShowsTheBannerAndOpensSignUpAndSignIn() throws Exception {
        LoanDetailActivity details = Robolectric.buildActivity(LoanDetailActivity.class).setup().get();
        // Idles first so anything the screen queued at creation has run before the banner is
        // inspected.
        Screens.idle();
        LinearLayout banner = details.findViewById(R.id.banner_container);
        assertTrue(banner.getChildAt(0) instanceof AdView);

        // next consumes the started intent it checks, so the sign-in check sees only the screen
        // opened by the second click.
        click(details, R.id.sign_up_button);
        assertTrue(next(details) instanceof SignUpActivity);

        click(details, R.id.sign_in_button);
        assertTrue(next(details) instanceof SignInActivity);
    }
}
