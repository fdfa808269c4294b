/*
 * Shows the splash: logo text in an asset font and three animations, one of them a bounce driven
 * by MyBounceInterpolator. It decrypts a string resource with a password resource and compares the
 * result with the package name. On a mismatch the process is ended. Otherwise, after 2500 ms the
 * dashboard opens with a fade and the splash finishes.
 */
package com.quarizo.losebellyfat;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.jasypt.util.text.BasicTextEncryptor;

public class SplashActivity extends AppCompatActivity {

    Intent intent;
    TextView textLogo;
    RelativeLayout ligne;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_splash);


        // create a typeface, a font to show typeface
        Typeface typeface = Typeface.createFromAsset(getAssets(),"Monadi.ttf");
        // findViewById
        textLogo = findViewById(R.id.text_logo);
        // set font
        textLogo.setTypeface(typeface);
        // set Animation

        Animation animation1 = AnimationUtils.loadAnimation(this, R.anim.lefttoright);
        // The text, line and image animations start one after another in onCreate and run at the
        // same time.
        textLogo.startAnimation(animation1);
        ligne = findViewById(R.id.ligne);
        // findViewById
        ImageView imageView = findViewById(R.id.king);

        Animation animation2 = AnimationUtils.loadAnimation(this, R.anim.righttoleft);
        ligne.startAnimation(animation2);

        Animation myAnim = AnimationUtils.loadAnimation(this, R.anim.bounce);

        // Jasypt's password-based text encryptor; the password and the encrypted text both come
        // from string resources.
        BasicTextEncryptor textEncryptor = new BasicTextEncryptor();

        // check that the package name matches the encrypted one
        textEncryptor.setPassword(getString(R.string.pas));
        String pa = textEncryptor.decrypt(getString(R.string.pak));

        // On a mismatch the task is moved back and the process is killed, so the dashboard is
        // never opened.
        if(!pa.equals(getPackageName())){

            moveTaskToBack(true);
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(1);

        }

        // Use bounce interpolator with amplitude 0.4 and frequency 30
        MyBounceInterpolator interpolator = new MyBounceInterpolator(0.4, 30);

        // With amplitude 0.4 and frequency 30 the swing shrinks fast: at t = 1 the envelope
        // e^(-2.5) is about 0.08.
        myAnim.setInterpolator(interpolator);
        imageView.startAnimation(myAnim);

        // interval ms = 2500ms
        final int interval_ms = 2500;

        // Created on the main thread, so the posted Runnable runs on the UI thread, as
        // startActivity needs.
        final Handler handler = new Handler();

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // open the dashboard
                startActivity(new Intent(SplashActivity.this,dashboard.class));
                // call function override function pending transition
                overridePendingTransition(R.anim.fadein,R.anim.fadeout);
                // Finishing removes the splash, so Back from the dashboard does not return to it.
                finish();
            }
        },interval_ms);
    }
}
