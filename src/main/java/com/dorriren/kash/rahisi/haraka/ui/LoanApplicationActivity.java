/*
 * Lets the user pick a loan amount from seven cards and a repayment duration from a radio group.
 * It shows the principal, interest, due date and total, then submits the result to the Firestore
 * "LOANS" collection. Card taps go through onClick to onLoanAmountSelected, which resets the
 * duration terms, and then to selectLoanAmount, which sets loanAmount and the amount radio
 * buttons. The duration listener derives the terms from loanAmount, saves them to
 * SharedPreferences and builds loanItem. onApplyForLoan needs the terms box ticked, a non-zero
 * amount and a non-empty duration; warnLoanOverwrite then checks for an earlier record before
 * addLoanToDatabase writes it, and showAd leads on to LoanHomeActivity.
 */
package com.dorriren.kash.rahisi.haraka.ui;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.RewardedVideoAd;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QuerySnapshot;
import com.dorriren.kash.rahisi.haraka.R;
import com.dorriren.kash.rahisi.haraka.util.LoanItem;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class LoanApplicationActivity extends AppCompatActivity implements View.OnClickListener {

    //initialize variables
    private String TAG = LoanApplicationActivity.class.getSimpleName();
    /**
     * Amount radio buttons, one per card; selectLoanAmount sets every button's checked state on
     * each call, so exactly one of them ends up checked.
     */
    private RadioButton radiobtn1, radiobtn2, radiobtn3, radiobtn4, radiobtn5, radiobtn6, radiobtn7;
    /**
     * Chosen principal; it stays 0 until a card is tapped, and onApplyForLoan treats 0 as no
     * amount chosen.
     */
    private int loanAmount = 0;
    private TextView principalAmountTv, interestTv, dueDateTv, totalAmountTv, unlockLoanTv;
    /**
     * duration is set by the duration listener and emptied on each card tap; reason is read once
     * in onCreate and copied into every LoanItem.
     */
    private String duration, reason;
    private SharedPreferences sharedPreferences;
    /**
     * Built by the duration listener from loanAmount at the moment a duration is checked;
     * onApplyForLoan submits this instance.
     */
    private LoanItem loanItem;
    private CardView card1, card2, card3, card4, card5, card6, card7;
    /**
     * Bound to R.id.pgBar1 and only hidden by modifyAllowedLoans; the submit, ad and
     * overwrite-check steps look up a different bar, R.id.pgBar, locally.
     */
    private ProgressBar pgBar;
    /**
     * Replaced on each showAd call and released in onDestroy.
     */
    private InterstitialAd mInterstitialAd;
    private RewardedVideoAd rewardedVideoAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById lookups below, or they find nothing.
        setContentView(R.layout.activity_loan_application);

        //variables definition
        pgBar = findViewById(R.id.pgBar1);
        principalAmountTv = findViewById(R.id.principal_amount_value_tv);
        interestTv = findViewById(R.id.interest_value_tv);
        dueDateTv = findViewById(R.id.date_due_value_tv);
        totalAmountTv = findViewById(R.id.total_due_value_tv);
        radiobtn1 = findViewById(R.id.radiobtn1);
        radiobtn2 = findViewById(R.id.radiobtn2);
        radiobtn3 = findViewById(R.id.radiobtn3);
        radiobtn4 = findViewById(R.id.radiobtn4);
        radiobtn5 = findViewById(R.id.radiobtn5);
        radiobtn6 = findViewById(R.id.radiobtn6);
        radiobtn7 = findViewById(R.id.radiobtn7);
        card1 = findViewById(R.id.card1);
        card2 = findViewById(R.id.card2);
        card3 = findViewById(R.id.card3);
        card4 = findViewById(R.id.card4);
        card5 = findViewById(R.id.card5);
        card6 = findViewById(R.id.card6);
        card7 = findViewById(R.id.card7);
        unlockLoanTv = findViewById(R.id.unlock_loan_tv);
        // Private preferences file named by a string resource; it holds the inputs read here
        // ("purpose", "phoneNumber", "loan1") and the terms the duration listener writes.
        sharedPreferences = getSharedPreferences(getString(R.string.myPreferences), MODE_PRIVATE);
        // Falls back to an empty string when no purpose was stored, and that empty reason then
        // goes into the LoanItem.
        reason = sharedPreferences.getString("purpose", "");

        //set the views onClickListener
        card1.setOnClickListener(this);
        // All seven cards get this activity as their click listener here, before any unlock step
        // runs.
        card2.setOnClickListener(this);
        card3.setOnClickListener(this);
        card4.setOnClickListener(this);
        card5.setOnClickListener(this);
        card6.setOnClickListener(this);
        card7.setOnClickListener(this);
        // Hidden at start; only modifyAllowedLoans changes its text, and its default branch hides
        // it again.
        unlockLoanTv.setVisibility(View.INVISIBLE);


        //update the loan terms when a duration is checked
        final RadioGroup radioGroup = findViewById(R.id.radiogrp);
        // Runs on each change in the duration group, including the -1 id sent when clearCheck
        // empties a group that had a checked button, which falls to the default branch. Each
        // branch multiplies loanAmount by two fixed factors, truncates with an int cast, writes
        // the terms and a current-time stamp under "elapsed_time" with apply(), and rebuilds
        // loanItem. The "service_rate" and "annual_rate" strings are fixed per branch and take no
        // part in the arithmetic.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {

                // A fresh editor per change; every branch ends with apply(), so nothing is left
                // pending.
                @SuppressLint("CommitPrefEdits") SharedPreferences.Editor editor = sharedPreferences.edit();

                // Due date is today plus the branch's day count, formatted as day/month/year.
                Calendar calendar = Calendar.getInstance();
                SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");

                switch (checkedId) {
                    // 30 days with factors 0.35 and 0.0833. For 5000, interest is 5000*0.35*0.0833
                    // = 145.775, shown as 145, and the total 5145.775 is shown and stored as 5145.
                    // With no card tapped, loanAmount is 0, so both interest and total come out as
                    // 0.
                    case R.id.one_wk_btn:
                        calendar.add(Calendar.DATE, 30);
                        dueDateTv.setText(sdf.format(calendar.getTime()));
                        interestTv.setText(String.valueOf((int) (loanAmount * 0.35 * 0.0833)));
                        totalAmountTv.setText(String.valueOf((int) (loanAmount + loanAmount * 0.35 * 0.0833)));
                        duration = "1 month";
                        editor.putInt("payable", (int) (loanAmount + loanAmount * 0.35 * 0.0833));
                        editor.putString("service_rate", "5%");
                        editor.putString("annual_rate", "30%");
                        editor.putInt("amount", loanAmount);
                        editor.putString("duration", duration);
                        editor.putLong("elapsed_time", System.currentTimeMillis());
                        editor.apply();
                        // LoanItem gets the annual rate without the percent sign used in
                        // preferences ("30" versus "30%"), and the phone from the "phoneNumber"
                        // preference, empty if unset.
                        loanItem = new LoanItem(loanAmount, (int) (loanAmount + loanAmount * 0.35 * 0.0833),
                                "5%", "30", duration, reason,
                                sharedPreferences.getString("phoneNumber", ""));
                        break;

                    // 60 days with factors 0.3 and 0.167. For 2500, interest is 2500*0.3*0.167 =
                    // 125.25, shown as 125, and the total is 2625.
                    case R.id.two_wk_btn:
                        calendar.add(Calendar.DATE, 60);
                        dueDateTv.setText(sdf.format(calendar.getTime()));
                        interestTv.setText(String.valueOf((int) (loanAmount * 0.3 * 0.167)));
                        totalAmountTv.setText(String.valueOf((int) (loanAmount + loanAmount * 0.3 * 0.167)));
                        duration = "2 months";
                        editor.putInt("payable", (int) (loanAmount + loanAmount * 0.3 * 0.167));
                        editor.putString("service_rate", "1%");
                        editor.putString("annual_rate", "29%");
                        editor.putInt("amount", loanAmount);
                        editor.putString("duration", duration);
                        editor.putLong("elapsed_time", System.currentTimeMillis());
                        editor.apply();
                        loanItem = new LoanItem(loanAmount, (int) (loanAmount + loanAmount * 0.3 * 0.167),
                                "1%", "29", duration, reason,
                                sharedPreferences.getString("phoneNumber", ""));
                        break;

                    // 90 days with both factors 0.25. For 1500, interest is 1500*0.25*0.25 =
                    // 93.75, shown as 93, and the total is 1593.
                    case R.id.three_wk_btn:
                        calendar.add(Calendar.DATE, 90);
                        dueDateTv.setText(sdf.format(calendar.getTime()));
                        interestTv.setText(String.valueOf((int) (loanAmount * 0.25 * 0.25)));
                        totalAmountTv.setText(String.valueOf((int) (loanAmount + loanAmount * 0.25 * 0.25)));
                        duration = "3 months";
                        editor.putInt("payable", (int) (loanAmount + loanAmount * 0.25 * 0.25));
                        editor.putString("service_rate", "2%");
                        editor.putString("annual_rate", "23%");
                        editor.putInt("amount", loanAmount);
                        editor.putString("duration", duration);
                        editor.putLong("elapsed_time", System.currentTimeMillis());
                        editor.apply();
                        loanItem = new LoanItem(loanAmount, (int) (loanAmount + loanAmount * 0.25 * 0.25),
                                "2%", "23", duration, reason,
                                sharedPreferences.getString("phoneNumber", ""));
                        break;

                    // Any other id, including -1 after clearCheck, gets 180 days with factors 0.18
                    // and 0.5. For 4000, interest is 4000*0.18*0.5 = 360, and the total is 4360.
                    default:
                        calendar.add(Calendar.DATE, 180);
                        dueDateTv.setText(sdf.format(calendar.getTime()));
                        interestTv.setText(String.valueOf((int) (loanAmount * 0.18 * 0.5)));
                        totalAmountTv.setText(String.valueOf((int) (loanAmount + loanAmount * 0.18 * 0.5)));
                        duration = "6 months";
                        editor.putInt("payable", (int) (loanAmount + loanAmount * 0.18 * 0.5));
                        editor.putString("service_rate", "3%");
                        editor.putString("annual_rate", "15%");
                        editor.putInt("amount", loanAmount);
                        editor.putString("duration", duration);
                        editor.putLong("elapsed_time", System.currentTimeMillis());
                        editor.apply();
                        loanItem = new LoanItem(loanAmount, (int) (loanAmount + loanAmount * 0.18 * 0.5),
                                "3%", "15", duration, reason,
                                sharedPreferences.getString("phoneNumber", ""));
                        break;
                }

            }
        });

    }

    //method for adding to database
    private void addLoanToDatabase(LoanItem loanRepayment) {

        // Writes the item as the document whose id is the phone stored under the key held in
        // R.string.phoneNumber, so each phone maps to one document id and set() replaces whatever
        // was there.
        Toast.makeText(LoanApplicationActivity.this, "Submitting your Loan application...", Toast.LENGTH_SHORT).show();
        // This is R.id.pgBar, not the field's pgBar1; on success it stays visible and showAd takes
        // it over.
        final ProgressBar pgBar = findViewById(R.id.pgBar);
        pgBar.setVisibility(View.VISIBLE);

        String phone = sharedPreferences.getString(getString(R.string.phoneNumber), "");

        // Both listeners are registered with the activity, so the Tasks API drops them when the
        // activity stops and no result arrives on a stopped screen.
        FirebaseFirestore.getInstance().collection("LOANS").document(phone).set(loanRepayment)

                .addOnSuccessListener(LoanApplicationActivity.this, new OnSuccessListener<Void>() {
                    @Override

                    public void onSuccess(Void aVoid) {
                        // Navigation waits on the ad: showAd starts this intent only after the
                        // interstitial is dismissed or fails.
                        Intent intent = new Intent(LoanApplicationActivity.this, LoanHomeActivity.class);
                        showAd(intent);
                    }
                })

                .addOnFailureListener(LoanApplicationActivity.this, new OnFailureListener() {

                    @Override
                    public void onFailure(@NonNull Exception e) {
                        // On failure the user stays on this screen with the amount and duration
                        // still selected, so applying again needs no re-entry.
                        pgBar.setVisibility(View.INVISIBLE);
                        Toast.makeText(LoanApplicationActivity.this, "An error occurred while making application", Toast.LENGTH_SHORT).show();
                        Log.d("LoanDurationActivity", e.toString());
                    }
                });

    }

    //method for submitting the loan application
    public void onApplyForLoan(View view) {

        // Nothing is submitted unless the box is ticked; a missing tick only shows a snackbar
        // anchored to the tapped view.
        final CheckBox agreeChkBox = findViewById(R.id.terms_check_box);

        if (agreeChkBox.isChecked()) {

            // An amount of 0 or an empty duration returns with no message. Because a card tap
            // empties duration, a duration must be picked again after changing the amount.
            if (loanAmount > 0 && !duration.isEmpty()) {
                warnLoanOverwrite(loanItem);
            }

        } else {
            Snackbar.make(view, "Please agree to Terms and Conditions", Snackbar.LENGTH_SHORT).show();
        }

    }

    @Override
    public void onClick(View view) {
        // All seven cards share this one handler; the tapped view's id picks the amount.
        onLoanAmountSelected(view);
    }

    /**
     * Every branch does the same reset: it clears the duration group, restores the default date
     * text, blanks interest and total, and then empties duration. Clearing comes before emptying
     * duration because clearCheck can notify the duration listener with -1, whose default branch
     * sets duration and loanItem. Emptying duration afterwards forces a fresh duration pick. card7
     * and any other id fall to the default branch.
     */
    private void onLoanAmountSelected(View view) {

        RadioGroup radioGroup = findViewById(R.id.radiogrp);
        switch (view.getId()) {
            case R.id.card1:
                radioGroup.clearCheck();
                dueDateTv.setText(getResources().getText(R.string.default_date));
                totalAmountTv.setText("");
                interestTv.setText("");
                duration = "";
                selectLoanAmount(R.id.radiobtn1);
                break;

            case R.id.card2:
                radioGroup.clearCheck();
                dueDateTv.setText(getResources().getText(R.string.default_date));
                totalAmountTv.setText("");
                interestTv.setText("");
                duration = "";
                selectLoanAmount(R.id.radiobtn2);
                break;

            case R.id.card3:
                radioGroup.clearCheck();
                dueDateTv.setText(getResources().getText(R.string.default_date));
                totalAmountTv.setText("");
                interestTv.setText("");
                duration = "";
                selectLoanAmount(R.id.radiobtn3);
                break;

            case R.id.card4:
                radioGroup.clearCheck();
                dueDateTv.setText(getResources().getText(R.string.default_date));
                totalAmountTv.setText("");
                interestTv.setText("");
                duration = "";
                selectLoanAmount(R.id.radiobtn4);
                break;

            case R.id.card5:
                radioGroup.clearCheck();
                dueDateTv.setText(getResources().getText(R.string.default_date));
                totalAmountTv.setText("");
                interestTv.setText("");
                duration = "";
                selectLoanAmount(R.id.radiobtn5);
                break;

            case R.id.card6:
                radioGroup.clearCheck();
                dueDateTv.setText(getResources().getText(R.string.default_date));
                totalAmountTv.setText("");
                interestTv.setText("");
                duration = "";
                selectLoanAmount(R.id.radiobtn6);
                break;

            default:
                radioGroup.clearCheck();
                dueDateTv.setText(getResources().getText(R.string.default_date));
                totalAmountTv.setText("");
                interestTv.setText("");
                duration = "";
                selectLoanAmount(R.id.radiobtn7);
                break;
        }

    }

    //method for setting the loan amount and checking its radio button
    private void selectLoanAmount(int id) {

        // Maps the radio id to an amount: radiobtn1 is 250, 2 is 500, 3 is 750, 4 is 1500, 5 is
        // 2500, 6 is 4000, and anything else is 5000. Each branch enables all seven buttons,
        // checks only the chosen one and shows the amount as the principal.
        TextView amountSelected = findViewById(R.id.amount_value_tv);

        switch (id) {
            case R.id.radiobtn1:
                loanAmount = 250;
                radiobtn1.setEnabled(true);
                radiobtn1.setChecked(true);
                radiobtn2.setEnabled(true);
                radiobtn2.setChecked(false);
                radiobtn3.setEnabled(true);
                radiobtn3.setChecked(false);
                radiobtn4.setEnabled(true);
                radiobtn4.setChecked(false);
                radiobtn5.setEnabled(true);
                radiobtn5.setChecked(false);
                radiobtn6.setEnabled(true);
                radiobtn6.setChecked(false);
                radiobtn7.setEnabled(true);
                radiobtn7.setChecked(false);
                principalAmountTv.setText(String.valueOf(loanAmount));
                break;

            case R.id.radiobtn2:
                loanAmount = 500;
                radiobtn1.setEnabled(true);
                radiobtn1.setChecked(false);
                radiobtn2.setEnabled(true);
                radiobtn2.setChecked(true);
                radiobtn3.setEnabled(true);
                radiobtn3.setChecked(false);
                radiobtn4.setEnabled(true);
                radiobtn4.setChecked(false);
                radiobtn5.setEnabled(true);
                radiobtn5.setChecked(false);
                radiobtn6.setEnabled(true);
                radiobtn6.setChecked(false);
                radiobtn7.setEnabled(true);
                radiobtn7.setChecked(false);
                principalAmountTv.setText(String.valueOf(loanAmount));
                break;

            case R.id.radiobtn3:
                loanAmount = 750;
                radiobtn1.setEnabled(true);
                radiobtn1.setChecked(false);
                radiobtn2.setEnabled(true);
                radiobtn2.setChecked(false);
                radiobtn3.setEnabled(true);
                radiobtn3.setChecked(true);
                radiobtn4.setEnabled(true);
                radiobtn4.setChecked(false);
                radiobtn5.setEnabled(true);
                radiobtn5.setChecked(false);
                radiobtn6.setEnabled(true);
                radiobtn6.setChecked(false);
                radiobtn7.setEnabled(true);
                radiobtn7.setChecked(false);
                principalAmountTv.setText(String.valueOf(loanAmount));
                break;

            case R.id.radiobtn4:
                loanAmount = 1500;
                radiobtn1.setEnabled(true);
                radiobtn1.setChecked(false);
                radiobtn2.setEnabled(true);
                radiobtn2.setChecked(false);
                radiobtn3.setEnabled(true);
                radiobtn3.setChecked(false);
                radiobtn4.setEnabled(true);
                radiobtn4.setChecked(true);
                radiobtn5.setEnabled(true);
                radiobtn5.setChecked(false);
                radiobtn6.setEnabled(true);
                radiobtn6.setChecked(false);
                radiobtn7.setEnabled(true);
                radiobtn7.setChecked(false);
                principalAmountTv.setText(String.valueOf(loanAmount));
                break;

            case R.id.radiobtn5:
                loanAmount = 2500;
                radiobtn1.setEnabled(true);
                radiobtn1.setChecked(false);
                radiobtn2.setEnabled(true);
                radiobtn2.setChecked(false);
                radiobtn3.setEnabled(true);
                radiobtn3.setChecked(false);
                radiobtn4.setEnabled(true);
                radiobtn4.setChecked(false);
                radiobtn5.setEnabled(true);
                radiobtn5.setChecked(true);
                radiobtn6.setEnabled(true);
                radiobtn6.setChecked(false);
                radiobtn7.setEnabled(true);
                radiobtn7.setChecked(false);
                principalAmountTv.setText(String.valueOf(loanAmount));
                break;

            case R.id.radiobtn6:
                loanAmount = 4000;
                radiobtn1.setEnabled(true);
                radiobtn1.setChecked(false);
                radiobtn2.setEnabled(true);
                radiobtn2.setChecked(false);
                radiobtn3.setEnabled(true);
                radiobtn3.setChecked(false);
                radiobtn4.setEnabled(true);
                radiobtn4.setChecked(false);
                radiobtn5.setEnabled(true);
                radiobtn5.setChecked(false);
                radiobtn6.setEnabled(true);
                radiobtn6.setChecked(true);
                radiobtn7.setEnabled(true);
                radiobtn7.setChecked(false);
                principalAmountTv.setText(String.valueOf(loanAmount));
                break;

            default:
                loanAmount = 5000;
                radiobtn1.setEnabled(true);
                radiobtn1.setChecked(false);
                radiobtn2.setEnabled(true);
                radiobtn2.setChecked(false);
                radiobtn3.setEnabled(true);
                radiobtn3.setChecked(false);
                radiobtn4.setEnabled(true);
                radiobtn4.setChecked(false);
                radiobtn5.setEnabled(true);
                radiobtn5.setChecked(false);
                radiobtn6.setEnabled(true);
                radiobtn6.setChecked(false);
                radiobtn7.setEnabled(true);
                radiobtn7.setChecked(true);
                principalAmountTv.setText(String.valueOf(loanAmount));
                break;
        }

    }

    /**
     * Reads the "loan1" marker, empty when never set, and hands it to modifyAllowedLoans. It is
     * public and takes a View, the shape a layout click handler binds to.
     */
    @SuppressLint("CommitPrefEdits")
    public void unLockLoan(View view) {

        String allowedLoan = sharedPreferences.getString("loan1", "");

        modifyAllowedLoans(allowedLoan);
    }

    //unlock the next loan amount after the one last allowed
    private void modifyAllowedLoans(String allowedLoan) {

        // Steps "loan1" one card forward: "" becomes "card1" and the unlock text changes to
        // R.string.unlock_next_loans, "card1" becomes "card2", and so on up to "card5" becoming
        // "card6". Any other value, including "card6" and "card7", becomes "card7" and hides the
        // unlock text, so repeated calls settle there. Each step attaches this activity as
        // listener to the cards up to and including the new one.
        if (pgBar.isShown()) {
            pgBar.setVisibility(View.INVISIBLE);
        }

        // apply() updates the in-memory preferences at once, so the next unLockLoan call reads the
        // advanced marker even before the disk write ends.
        @SuppressLint("CommitPrefEdits") SharedPreferences.Editor editor = sharedPreferences.edit();
        switch (allowedLoan) {
            case "card5":
                card1.setOnClickListener(this);
                card2.setOnClickListener(this);
                card3.setOnClickListener(this);
                card4.setOnClickListener(this);
                card5.setOnClickListener(this);
                card6.setOnClickListener(this);
                editor.putString("loan1", "card6");
                editor.apply();
                break;

            case "card4":
                card1.setOnClickListener(this);
                card2.setOnClickListener(this);
                card3.setOnClickListener(this);
                card4.setOnClickListener(this);
                card5.setOnClickListener(this);
                editor.putString("loan1", "card5");
                editor.apply();
                break;

            case "card3":
                card1.setOnClickListener(this);
                card2.setOnClickListener(this);
                card3.setOnClickListener(this);
                card4.setOnClickListener(this);
                editor.putString("loan1", "card4");
                editor.apply();
                break;

            case "card2":
                card1.setOnClickListener(this);
                card2.setOnClickListener(this);
                card3.setOnClickListener(this);
                editor.putString("loan1", "card3");
                editor.apply();
                break;

            case "card1":
                card1.setOnClickListener(this);
                card2.setOnClickListener(this);
                editor.putString("loan1", "card2");
                editor.apply();
                break;

            case "":
                card1.setOnClickListener(this);
                editor.putString("loan1", "card1");
                editor.apply();
                unlockLoanTv.setText(getString(R.string.unlock_next_loans));
                break;

            default:
                card1.setOnClickListener(this);
                card2.setOnClickListener(this);
                card3.setOnClickListener(this);
                card4.setOnClickListener(this);
                card5.setOnClickListener(this);
                card6.setOnClickListener(this);
                card7.setOnClickListener(this);
                unlockLoanTv.setVisibility(View.INVISIBLE);
                editor.putString("loan1", "card7");
                editor.apply();
                break;
        }

    }

    //method for showing interstitial ads
    private void showAd(final Intent intent) {
        // R.id.pgBar stays visible while the interstitial loads and is hidden when it loads or
        // fails.
        final ProgressBar pgBar = findViewById(R.id.pgBar);
        pgBar.setVisibility(View.VISIBLE);
        // Destroying the previous ad first leaves one live interstitial per activity, the one
        // onDestroy releases.
        if (mInterstitialAd != null) {
            mInterstitialAd.destroy();
        }
        mInterstitialAd = new InterstitialAd(this, "YOUR_PLACEMENT_ID");

        mInterstitialAd.loadAd();

        // Only two callbacks navigate: dismissal and error both hide the bar and start the intent.
        // Loading shows the ad, and the display, click and impression callbacks do nothing, so the
        // user stays here until the ad is dismissed or errors.
        mInterstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial displayed callback
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
                pgBar.setVisibility(View.INVISIBLE);
                startActivity(intent);
            }

            @Override
            public void onError(Ad ad, AdError adError) {
               pgBar.setVisibility(View.INVISIBLE);
               startActivity(intent);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Loaded
                pgBar.setVisibility(View.INVISIBLE);
                // Showing the ad is what later leads to onInterstitialDismissed and the move to
                // LoanHomeActivity.
                mInterstitialAd.show();
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }
        });

    }

    @Override
    protected void onDestroy() {
        // Releases the last interstitial created by showAd before the activity is torn down.
        if (mInterstitialAd != null) {
            mInterstitialAd.destroy();
        }
        super.onDestroy();
    }

    //method for warning user that this process will delete their previous assigned loan
    private void warnLoanOverwrite(final LoanItem item) {
        // Matches on the "phone" field stored in LOANS documents, not on the document id that
        // addLoanToDatabase writes to. The progress bar is shown until the query answers.
        final ProgressBar pgBar = findViewById(R.id.pgBar);
        pgBar.setVisibility(View.VISIBLE);
        // Code to check the data base for phone number
        FirebaseFirestore.getInstance()
                .collection("LOANS")
                .whereEqualTo("phone", item.getPhone())
                .get()
                .addOnCompleteListener(new OnCompleteListener<QuerySnapshot>() {
                    @Override
                    public void onComplete(@NonNull Task<QuerySnapshot> task) {
                        // Three outcomes: a failed query shows a toast, no match writes straight
                        // away, and a match with a non-empty phone asks before overwriting. Only
                        // the first matching document is read.
                        if (task.isSuccessful()) {
                            if (task.getResult().getDocuments().size() > 0) {
                                if (task.getResult().getDocuments().get(0).exists()) {
                                    String phone = (String) task.getResult().getDocuments().get(0).getData().get("phone");
                                    // If the stored phone is missing or empty, no dialog is shown,
                                    // nothing is written and an error toast is shown.
                                    if (phone != null && !phone.isEmpty()) {
                                        // The bar is hidden before the dialog so it isn't left
                                        // spinning while the user decides; choosing yes calls
                                        // addLoanToDatabase, which shows the bar again.
                                        pgBar.setVisibility(View.INVISIBLE);
                                        new AlertDialog.Builder(LoanApplicationActivity.this)
                                                .setTitle("Overwrite Data")
                                                .setMessage("You are about to delete your previous loan application. Are you sure to overwrite?")

                                                // Specifying a listener allows you to take an action before dismissing the dialog.
                                                // The dialog is automatically dismissed when a dialog button is clicked.
                                                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        addLoanToDatabase(item);
                                                    }
                                                })

                                                // A null listener allows the button to dismiss the dialog and take no further action.
                                                .setNegativeButton(android.R.string.no, null)
                                                .setIcon(android.R.drawable.ic_dialog_alert)
                                                .show();
                                    } else {
                                        pgBar.setVisibility(View.INVISIBLE);
                                        Toast.makeText(LoanApplicationActivity.this, "An error occurred", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            } else {
                                // No earlier record matched, so there is nothing to overwrite and
                                // no confirmation is asked.
                                addLoanToDatabase(item);
                            }
                        } else {
                            // A failed query writes nothing; the user can tap apply again to retry
                            // the check.
                            pgBar.setVisibility(View.INVISIBLE);
                            Toast.makeText(LoanApplicationActivity.this, "An error occurred", Toast.LENGTH_SHORT).show();
                        }
                    }
                });

    }
}
