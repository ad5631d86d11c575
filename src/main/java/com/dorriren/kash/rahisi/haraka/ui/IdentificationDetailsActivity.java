/*
 * Saves the ID the user enters onto their user record in Firestore, then moves on to
 * LoanPurposeActivity behind an interstitial ad; a second button shows an ad before opening
 * StatusCheckActivity. onCreate() sets up a banner that retries once on error. proceed() validates
 * both fields, shows a dialog and writes the ID to the USERS document keyed by the phone number
 * saved in shared preferences. Success hands off to showAd(), and failure closes the dialog with a
 * toast. Each ad flow has its own interstitial field, and onDestroy() releases them along with the
 * banner.
 */
package com.dorriren.kash.rahisi.haraka.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.firestore.FirebaseFirestore;
import com.dorriren.kash.rahisi.haraka.R;

public class IdentificationDetailsActivity extends AppCompatActivity {

    private AdView adView;
    private boolean shouldReloadAd = true;

    /**
     * The dialog of this instance; showAd() and the failure callback rely on it holding the one
     * started in proceed().
     */
    private ProgressDialog pd;
    private InterstitialAd ad;
    private InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_identification_details);

        LinearLayout adContainer = findViewById(R.id.banner_container);

        adView = new AdView(this, "YOUR_BANNER_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);
        adContainer.addView(adView);
        adView.loadAd();

        adView.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // retry loading the banner once
                if (shouldReloadAd){
                    adView.loadAd();
                    // Flipping the flag to false stops further retries, so the banner is loaded at
                    // most twice.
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

    public void proceed(View view){

        EditText idET = findViewById(R.id.id_edittext);

        EditText phoneET = findViewById(R.id.phone_edittext);

        // Only the ID is trimmed, so a phone field holding just spaces passes; the phone text is
        // checked here but not stored.
        if (idET.getText().toString().trim().isEmpty() || phoneET.getText().toString().isEmpty()){
            Toast.makeText(this, "Please fill in all fields", Toast.LENGTH_SHORT).show();
            return;
        }

        // Shown before the write starts and not cancelable, so it covers the network wait until a
        // callback closes it.
        pd = ProgressDialog.show(this, "", "processing...", true, false);

        SharedPreferences sp = getSharedPreferences(getString(R.string.myPreferences), Context.MODE_PRIVATE);

        // The user document is keyed by the phone number stored under this preference key; if none
        // was stored, the empty default becomes the document id.
        String user = sp.getString(getString(R.string.phoneNumber), "");

        // update() changes only the id field of an existing document and fails rather than
        // creating one, which leads to the failure toast.
        FirebaseFirestore.getInstance().collection("USERS")
                .document(user)
                .update("id",idET.getText().toString().trim())
                .addOnSuccessListener(this, new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {

                        showAd();
                    }
                })
                .addOnFailureListener(this, new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        pd.dismiss();
                        Toast.makeText(IdentificationDetailsActivity.this, "Could not process request", Toast.LENGTH_SHORT).show();

                    }
                });


    }

    private void showAd(){

        // pd was set in proceed() before the write began; if that dialog is no longer showing, a
        // new one covers the ad load.
        if (!pd.isShowing()){
            pd = ProgressDialog.show(this, "", "processing...", true, false);
        }

        if (ad != null) {
            ad.destroy();
        }
        // The previous ad is destroyed first, so a second successful save releases the earlier ad
        // before its reference is lost.
        ad = new InterstitialAd(this, "YOUR_INTERSTITIAL_PLACEMENT_ID");
        ad.loadAd();
        ad.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDismissed(Ad ad) {
                pd.dismiss();
                startActivity(new Intent(IdentificationDetailsActivity.this, LoanPurposeActivity.class));
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                pd.dismiss();
                // A failed load continues to the same screen as a dismissed ad, so the user
                // reaches the loan purpose screen either way.
                startActivity(new Intent(IdentificationDetailsActivity.this, LoanPurposeActivity.class));

            }

            @Override
            public void onAdLoaded(Ad ad) {
                pd.dismiss();
                // The outer field is named explicitly because the callback parameter, also called
                // ad, shadows it here.
                IdentificationDetailsActivity.this.ad.show();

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

    public void loanStatusCheck(View view){

        // Shown before the ad is created; only a listener callback or onDestroy() closes it.
        pd = ProgressDialog.show(this, "", "Checking loan application...", true, false);

        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        // Kept in its own field, apart from ad, so this flow and showAd() each replace only their
        // own interstitial.
        interstitialAd = new InterstitialAd(this, "");
        interstitialAd.loadAd();
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDismissed(Ad ad) {
                pd.dismiss();
                startActivity(new Intent(IdentificationDetailsActivity.this, StatusCheckActivity.class));
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                pd.dismiss();
                // On a load error StatusCheckActivity opens at once, without an ad.
                startActivity(new Intent(IdentificationDetailsActivity.this, StatusCheckActivity.class));
            }

            @Override
            public void onAdLoaded(Ad ad) {
                pd.dismiss();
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
     * Every ad object this screen may have created is released and the dialog closed; the null
     * checks cover flows the user never started.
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
