/*
 * Greets the user with a blocking dialog and an interstitial ad before moving on to
 * LoanDetailActivity, or opens the terms screen. getStarted() shows the dialog and starts a fresh
 * ad load. Its listener then closes the dialog and either shows the loaded ad or, on a load error,
 * navigates at once; a dismissed ad also navigates. onDestroy() releases the ad and closes any
 * dialog left up.
 */
package com.dorriren.kash.rahisi.haraka.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.dorriren.kash.rahisi.haraka.R;

public class FirstActivity extends AppCompatActivity {

    private InterstitialAd interstitialAd;
    private AdView adView;
    private boolean shouldReloadAd = true;
    /**
     * The welcome dialog of this instance; onDestroy() closes it if it is still up.
     */
    private ProgressDialog pd;
    private InterstitialAd ad;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_first);

    }

    public void getStarted(View view){



        // Indeterminate and not cancelable, so the dialog stays until a listener callback or
        // onDestroy() closes it.
        pd = ProgressDialog.show(this, "", getString(R.string.welcomeDialog), true, false);

        // Each press builds a new ad; the previous one is destroyed before its reference is
        // overwritten.
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        interstitialAd = new InterstitialAd(this, "YOUR_INTERSTITIAL_PLACEMENT_ID");
        interstitialAd.loadAd();
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDismissed(Ad ad) {
                pd.dismiss();
                startActivity(new Intent(FirstActivity.this, LoanDetailActivity.class));
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // A load failure leads to the same screen as a dismissed ad, so the user moves on
                // without seeing one.
                pd.dismiss();
                startActivity(new Intent(FirstActivity.this, LoanDetailActivity.class));
            }

            @Override
            public void onAdLoaded(Ad ad) {
                pd.dismiss();
                // Once the ad is on screen, navigation waits for onInterstitialDismissed().
                interstitialAd.show();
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

    public void onTermsClicked(View view){
        startActivity(new Intent(this, TermsActivity.class));
    }

    @Override
    protected void onDestroy() {
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        if (pd != null) {
            pd.dismiss();
        }
        super.onDestroy();
    }


}
