/*
 * Serves as the diet home screen: it loads a banner ad and an interstitial, reloads the
 * interstitial each time one is closed, and tries to show it whenever the user leaves by back or
 * the up arrow. Seven day handlers each open MenuDietDetail with a zero-based day index, from 0
 * for dayOne to 6 for daySeven, under the extra key "daysnumebr".
 */
package com.quarizo.losebellyfat;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

public class MenuDietActivity extends AppCompatActivity{

    private AdView mAdView;

    private InterstitialAd mInterstitialAd;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu_diet);

        // Turns on the up arrow; its clicks arrive in onOptionsItemSelected as android.R.id.home.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        setTitle(getString(R.string.action_acceuil));

        // banner ad
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // Initialises the Mobile Ads SDK with the app id from resources before the interstitial
        // object is built.
        MobileAds.initialize(this, getString(R.string.app_id));

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));

        requestNewInterstitial();

        // Requests a fresh ad once the shown one is closed, so a later displayInterstitial call in
        // the same activity has something to show; without it an instance could show at most one
        // interstitial.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {

                // load the next interstitial
                requestNewInterstitial();

            }
        });
    }

    /**
     * Shows the ad only if it has finished loading; otherwise it returns at once and the caller
     * carries on.
     */
    public void  displayInterstitial(){

        if(mInterstitialAd.isLoaded()){
            mInterstitialAd.show();

        }

    }

    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();

        mInterstitialAd.loadAd(adRequest);
    }

    // retour accueil
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Routes the up arrow through onBackPressed, so both ways out get the same interstitial
        // attempt.
        if (id == android.R.id.home){
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    // retour en arriere
    @Override
    public void onBackPressed(){

        // The ad is asked to show before the superclass finishes the activity.
        displayInterstitial();
        super.onBackPressed();


    }

    // contenu (day 1)
    public void dayOne(View view){

        Intent intent = new Intent(getApplicationContext(), MenuDietDetail.class);
        Bundle bundle = new Bundle();
        // The key is spelled "daysnumebr" and must match exactly what the detail screen reads; the
        // value is the zero-based day, so day one sends 0.
        bundle.putInt("daysnumebr", 0);
        intent.putExtras(bundle);
        startActivity(intent);



    }

    public void dayTwo(View view){

        Intent intent = new Intent(getApplicationContext(), MenuDietDetail.class);
        Bundle bundle = new Bundle();
        bundle.putInt("daysnumebr", 1);
        intent.putExtras(bundle);
        startActivity(intent);



    }

    public void dayTree(View view){

        Intent intent = new Intent(getApplicationContext(), MenuDietDetail.class);
        Bundle bundle = new Bundle();
        bundle.putInt("daysnumebr", 2);
        intent.putExtras(bundle);

        startActivity(intent);

    }

    public void dayFour(View view){

        Intent intent = new Intent(getApplicationContext(), MenuDietDetail.class);
        Bundle bundle = new Bundle();
        bundle.putInt("daysnumebr", 3);
        intent.putExtras(bundle);
        startActivity(intent);

    }
    public void dayFive(View view){

        Intent intent = new Intent(getApplicationContext(), MenuDietDetail.class);
        Bundle bundle = new Bundle();
        bundle.putInt("daysnumebr", 4);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    public void daySex(View view){


        Intent intent = new Intent(getApplicationContext(), MenuDietDetail.class);
        Bundle bundle = new Bundle();
        bundle.putInt("daysnumebr", 5);
        intent.putExtras(bundle);

        startActivity(intent);

    }
    public void daySeven(View view){

        Intent intent = new Intent(getApplicationContext(), MenuDietDetail.class);
        Bundle bundle = new Bundle();
        bundle.putInt("daysnumebr", 6);
        intent.putExtras(bundle);
        startActivity(intent);
    }


}
