/*
 * Computes a repayable loan total from an amount, a duration and two rates, with interstitial ads
 * placed around the calculation. onCreate() adds a banner and starts an interstitial that shows as
 * soon as it loads. Each calculate press replaces that interstitial with a new one and shows a
 * progress bar. calculate() runs only when that ad is dismissed or fails to load. Both ad paths
 * share the single interstitial field, which onDestroy() destroys.
 */
package com.dorriren.kash.rahisi.haraka.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.dorriren.kash.rahisi.haraka.R;

public class LoanCalculatorActivity extends AppCompatActivity {
    private InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loan_calculator);

        LinearLayout adContainer = findViewById(R.id.adView);

        AdView adView = new AdView(this, "YOUR_BANNER_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);
        adContainer.addView(adView);
        adView.loadAd();

        showAdWhenReady();
     }

    /**
     * The button never runs the calculation directly; it waits for the ad flow in showAd() to end.
     */
    public void onCalculateClicked(View view) {
                showAd();
    }

    private void showAd(){

        // The bar is a local captured by the listener, which hides it on both exit paths.
        ProgressBar pgBar = findViewById(R.id.pgBar);
        pgBar.setVisibility(View.VISIBLE);

        // This replaces the field set by showAdWhenReady() or an earlier press, destroying the
        // ad it held; onDestroy() destroys the last one.
        if (mInterstitialAd != null) {
            mInterstitialAd.destroy();
        }
        mInterstitialAd = new InterstitialAd(this, "YOUR_INTERSTITIAL_PLACEMENT_ID");
        mInterstitialAd.loadAd();

        mInterstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDismissed(Ad ad) {
                pgBar.setVisibility(View.INVISIBLE);
                calculate();

            }

            @Override
            public void onError(Ad ad, AdError adError) {
                pgBar.setVisibility(View.INVISIBLE);
                calculate();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // The bar stays visible while the ad is up, and calculate() waits for the
                // dismissal.
                mInterstitialAd.show();
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }
        });

    }

    private void showAdWhenReady(){

        // Only onCreate() calls this, while the field is still null, so no earlier ad needs
        // destroying.
        mInterstitialAd = new InterstitialAd(this, "YOUR_INTERSTITIAL_PLACEMENT_ID");
        mInterstitialAd.loadAd();

        mInterstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
                // Show the ad
                mInterstitialAd.show();
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            // A failed first load is ignored; the calculate button starts its own ad flow later.
            @Override
            public void onError(Ad ad, AdError adError) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {

            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }

        });

    }

    private void calculate() {

        EditText amountET =  findViewById(R.id.amountEt);
        EditText durationET =  findViewById(R.id.durationEt);
        EditText serviceFeeRateET =  findViewById(R.id.service_rate_Et);
        EditText annualFeeRateET =  findViewById(R.id.annual_rate_Et);
        TextView totalAmountToPayTV = findViewById(R.id.totalAmountToPayTv);

        String amount = amountET.getText().toString().trim();
        String duration = durationET.getText().toString().trim();
        // This value is not trimmed, so surrounding spaces reach Integer.valueOf and make it throw
        // NumberFormatException.
        String serviceFeeRate = serviceFeeRateET.getText().toString();
        String annualFeeRate = annualFeeRateET.getText().toString().trim();

        // Any empty field ends the calculation silently and leaves the previous result on screen.
        if (amount.isEmpty() || duration.isEmpty() || serviceFeeRate.isEmpty() || annualFeeRate.isEmpty()){

            return;
        }

        // Long math with one truncating division: 10000 at 5% plus 15% for 30 days gives
        // 10000*20*30/36500 = 164.
        long fee = (long) Integer.valueOf(amount) * (Integer.valueOf(serviceFeeRate) +
                Integer.valueOf(annualFeeRate)) * Integer.valueOf(duration)/36500;






        // An int plus a long gives a long, so an amount of 10000 with a fee of 164 prints
        // "Repayable amount is:10164", with no space after the colon.
        totalAmountToPayTV.setText("Repayable amount is:" + ((Integer.valueOf(amount) +   fee)));

    }

    @Override
    protected void onDestroy() {
        if (mInterstitialAd != null) {
            mInterstitialAd.destroy();
        }
        super.onDestroy();
    }
}
