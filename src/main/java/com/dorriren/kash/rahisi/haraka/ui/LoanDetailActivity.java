/*
 * Offers sign-up and sign-in, each reached through an interstitial ad, beside a banner that
 * retries once on error. A press shows a loading dialog, replaces that button's own interstitial
 * and starts loading it. When the ad loads, the dialog closes and the ad shows; a dismissal or
 * load error opens SignUpActivity or SignInActivity. The two buttons use separate ad fields but
 * share the one dialog field, and onDestroy() releases all ads and the banner.
 */
package com.dorriren.kash.rahisi.haraka.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.dorriren.kash.rahisi.haraka.R;

public class LoanDetailActivity extends AppCompatActivity {

    private AdView adView;
    private boolean shouldReloadAd = true;
    private InterstitialAd interstitialAd;

    /**
     * The loading dialog of this instance; each button press replaces it, and onDestroy() closes
     * it if it is still up.
     */
    private ProgressDialog pd;

    private InterstitialAd ad;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loan_details);

        LinearLayout adContainer = findViewById(R.id.banner_container);

        // The banner is kept in a field so onDestroy() can release it.
        adView = new AdView(this, "", AdSize.BANNER_HEIGHT_50);
        adContainer.addView(adView);
        adView.loadAd();

        adView.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // retry loading the banner once
                if (shouldReloadAd){
                    adView.loadAd();
                    // Setting the flag to false after the retry means later errors are ignored, so
                    // at most two loads run.
                    shouldReloadAd = !shouldReloadAd;
                }
            }

            @Override
            public void onAdLoaded(Ad ad) {

            }

            @Override
            public void onAdClicked(Ad ad) {



            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
    }

    public void signUp(View view){



        // Not cancelable, so the user waits on this dialog until a listener callback closes it.
        pd = ProgressDialog.show(this, "", "loading...", true, false);

        // The earlier sign-up ad is destroyed before being replaced, so repeated presses release
        // each previous one.
        if (ad != null) {
            ad.destroy();
        }
        ad = new InterstitialAd(this, "");
        ad.loadAd();
        ad.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDismissed(Ad ad) {
                pd.dismiss();
                startActivity(new Intent(LoanDetailActivity.this, SignUpActivity.class));
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                pd.dismiss();
                // A failed load opens the sign-up screen straight away instead of leaving the user
                // on the dialog.
                startActivity(new Intent(LoanDetailActivity.this, SignUpActivity.class));
            }

            @Override
            public void onAdLoaded(Ad ad) {
                pd.dismiss();
                // The field is named explicitly because this callback's ad parameter shadows it.
                LoanDetailActivity.this.ad.show();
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

    public void signIn(View view){

        pd = ProgressDialog.show(this, "", "loading...", true, false);

        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        // Kept in a field separate from ad, so a sign-in press does not destroy a pending sign-up
        // ad.
        interstitialAd = new InterstitialAd(this, "");
        interstitialAd.loadAd();
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDismissed(Ad ad) {
                pd.dismiss();
                startActivity(new Intent(LoanDetailActivity.this, SignInActivity.class));
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                pd.dismiss();
                startActivity(new Intent(LoanDetailActivity.this, SignInActivity.class));
            }

            @Override
            public void onAdLoaded(Ad ad) {
                pd.dismiss();
                // Once the ad is up, opening SignInActivity waits for onInterstitialDismissed().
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

    /**
     * Releases whichever ads were created and closes the dialog; null checks cover buttons the
     * user never pressed.
     */
    @Override
    protected void onDestroy() {
        if (ad != null) {
            ad.destroy();
        }
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        if (adView != null) {
            adView.destroy();
        }
        if (pd != null) {
            pd.dismiss();
        }
        super.onDestroy();
    }
}
