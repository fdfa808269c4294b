package com.quarizo.losebellyfat;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

/**
 * BMI calculator screen.
 */
public class LoginActivity  extends AppCompatActivity {

    private static final int REQUEST_READ_CONTACTS = 0;

    /**
     * A dummy authentication store containing known user names and passwords.
     */
    private static final String[] DUMMY_CREDENTIALS = new String[]{
            "foo@example.com:hello", "bar@example.com:world"
    };
    double bmi;
    Button mCalculateButton;
    int kg;
    TextView kg_must_lose;
    // UI references.
    private AutoCompleteTextView mWeightView;
    private EditText mHeightView;
    private View mProgressView;
    private View mLoginFormView;
    private AdView mAdView;
    boolean appNotClosed = true;

    private InterstitialAd mInterstitialAd;
    InterstitialAd intersitial;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        // Set up the form.
        RadioButton radioButtonWP = findViewById(R.id.Radio_Windows_Phone);
        RadioButton radioButtonIOS = findViewById(R.id.Radio_IOS);
        mWeightView = findViewById(R.id.email);
        mHeightView = findViewById(R.id.password);
        mCalculateButton = findViewById(R.id.email_sign_in_button);
        mLoginFormView = findViewById(R.id.login_form);
        kg_must_lose = findViewById(R.id.kg);

        MobileAds.initialize(this, getString(R.string.app_id));

        // Chargement de la premiere publicité au lancement de l'activité
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));

        // The first ad is requested at start so one can be ready by the time a result is shown.
        // The listener below requests a fresh one after each close.
        requestNewInterstitial();
        // Recharger une nouvelle publicité quand la précédente est fermée
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                requestNewInterstitial();
            }
        });

    }

    /**
     * Click handler for the calculate button; the View parameter is what a layout onClick handler
     * needs. Weight in kg comes from mWeightView and height in whole centimetres from
     * mHeightView. The BMI is computed, and the interstitial offered, only when both fields are
     * non-empty.
     */
    public void calculer_bmi(View view){

        String champ_kg = mWeightView.getText().toString();
        String champ_taille = mHeightView.getText().toString();

        if(TextUtils.isEmpty(champ_kg)){
            mWeightView.setError(getString(R.string.error_field_required));
        }
        if(TextUtils.isEmpty(champ_taille)){
            mHeightView.setError(getString(R.string.error_field_required));
        }else if(!TextUtils.isEmpty(champ_kg)){
            // calculer le bmi (taille en cm)
            double poids = Double.parseDouble(champ_kg);
            // Height must be a whole number of centimetres. The next line turns it into metres,
            // e.g. 170 becomes 1.7.
            double taille = Integer.parseInt(champ_taille);
            taille = taille / 100 ;

            // Example: 90 kg at 1.7 m gives 90 / 2.89 = 31.14... A height of 0 with a positive
            // weight gives an infinite value, which lands in the last band.
            bmi = ( poids ) / (Math.pow(taille,2.0));

            TextView bmi_text = findViewById(R.id.textView2);

            TextView bmi_number = findViewById(R.id.bmi_text);
            // This truncates to two decimals rather than rounding: 31.1418 shows as 31.14 and
            // 24.999 as 24.99.
            bmi_number.setText( "" + Math.floor(bmi*100)/100);

            // écart par rapport au poids correspondant à un bmi de 25
            int kg_difference = (int)poids - ( (int)( 25 * (Math.pow(taille,2.0)) ) );

            // Both weights are cut to whole kg before subtracting: 90 kg at 1.7 m gives 90 -
            // (int)72.25 = 18. Below a BMI of 25 the difference is negative.
            TextView category = findViewById(R.id.textView3);

            // Shown for a result of 25 or more; the two bands below 25 hide them again.
            kg_must_lose.setVisibility(View.VISIBLE);
            category.setVisibility(View.VISIBLE);

            // Band edges: exactly 18.5 counts as underweight, while exactly 25, 30, 35 and 40 fall
            // into the higher band. Any given value matches only one branch.
            if(bmi <= 18.5){

                bmi_text.setText(R.string.rp_bmi_underweight);
                kg_must_lose.setText(kg_difference+" Kg");
                // Below 25 the kg difference and the textView3 label are hidden, although the text
                // is still set.
                kg_must_lose.setVisibility(View.GONE);
                category.setVisibility(View.GONE);

            }

            if(bmi > 18.5 && bmi < 25){

                bmi_text.setText(R.string.rp_bmi_healthy_weight);
                kg_must_lose.setVisibility(View.GONE);
                kg_must_lose.setText(kg_difference+" Kg");
                category.setVisibility(View.GONE);

            }

            if(bmi >= 25 && bmi < 30){

                bmi_text.setText(R.string.rp_bmi_overweight);
                kg_must_lose.setText(kg_difference+" Kg");
            }

            if(bmi >= 30 && bmi < 35){

                bmi_text.setText(R.string.rp_bmi_moderately_obese);
                kg_must_lose.setText(kg_difference+" Kg");


            }

            if(bmi >= 35 && bmi < 40){

                bmi_text.setText(R.string.rp_bmi_severely_obese);
                kg_must_lose.setText(kg_difference+" Kg");

            }

            if(bmi >= 40 ){

                bmi_text.setText(R.string.rp_bmi_very_severely_obese);
                kg_must_lose.setText(kg_difference+" Kg");
            }
            // This is reached only after a completed calculation.
            displayInterstitial();

        }
    }
    // Affichage de la pub si elle est chargée
    public void  displayInterstitial(){

        // If no ad has finished loading, nothing is shown and the caller carries on.
        if(mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();

        }

    }
    // ajouter une nouvelle publicité
    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
    }

    // retour accueil
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The action bar's up arrow goes through onBackPressed, so it shows the same ad before
        // leaving.
        if (id == android.R.id.home){
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    // retour en arriere
    @Override
    public void onBackPressed(){

        // The ad is shown before the activity finishes. super.onBackPressed runs whether or not an
        // ad was shown.
        displayInterstitial();
            super.onBackPressed();


    }

    @Override
    protected void onStop() {
        // mAdView is null-checked in each lifecycle callback, so these calls act only once a
        // banner view has been assigned.
        if (mAdView != null) {
            mAdView.pause();
        }
        super.onStop();

    }
    @Override
    public void onPause() {
        if (mAdView != null) {
            mAdView.pause();

        }
        super.onPause();

    }

    @Override
    public void onResume() {
        if (mAdView != null) {
            mAdView.resume();
        }
        super.onResume();

    }
    @Override
    public void onDestroy() {
        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();
    }


}
