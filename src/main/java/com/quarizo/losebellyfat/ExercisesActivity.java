/*
 * Runs a workout session that steps through the fifteen exercise videos in uriPath, switching
 * between an exercise phase timed by CountDownTimerExercice and a rest phase timed by
 * CountDownTimerRest. startExercise and startRest swap the visible views, reload the video and
 * create a fresh timer. The exercise timer's onFinish calls startRest, and the rest timer's
 * onFinish advances indiceVideo and calls startExercise, so the session drives itself until a
 * button changes the flow. Timers and button handlers share indiceVideo, the pause flag, the
 * remaining times and the running duration and calorie totals. After the last exercise, the
 * calories and the displayed duration are passed to FinishExerciceActivity and this screen closes.
 */
package com.quarizo.losebellyfat;

import android.content.Intent;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.speech.tts.TextToSpeech;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.example.data.Exercise;
import com.example.data.SavingData;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;

import java.util.ArrayList;

import org.jasypt.util.text.BasicTextEncryptor;

/**
 * Plays one exercise video per entry of uriPath in order, alternating a 60 s exercise countdown
 * with a 31 s rest countdown and tracking elapsed time and calories.
 */
public class ExercisesActivity extends AppCompatActivity {
    public CountDownTimerExercice countDown;
    public CountDownTimerRest countRest;
    ImageButton checkExercise;
    LinearLayout buttonActionFrame;
    RelativeLayout progressBarFrame;
    private Button playButton;
    private ImageButton previousButton;
    ArrayList<Exercise> exercise;
    private TextView nb_ex, nb_duration, nb_kal;
    TextView text_exercice_name, text_Passer, countDownString;
    ProgressBar progressBar;
    CircularProgressBar circularProgressBar;
    private AdView mAdView;
    private InterstitialAd mInterstitialAd;
    private TextView timer_start_exercices;
    RelativeLayout bottomView;
    VideoView mVideoView;
    MediaPlayer mediaPlayerDing;
    Uri uri;
    int td_ding;

    /**
     * uriPath and exName are read at the same index, indiceVideo.
     */
    String[] uriPath, exName;
    private int durationMinute = 0;
    private double kcalorieBurned = 0;
    /**
     * Seconds done in the current exercise, rewritten on every exercise tick and zeroed by
     * setDurationClock when a minute rolls over.
     */
    private int actualSeconde = 0;
    private boolean isPause = false;
    /**
     * Counts moves to a next exercise; nextAction shows an interstitial only when it is 1, 3, 5 or
     * 7.
     */
    int compteur_intersitiel = 0;

    /**
     * Index of the current exercise: raised by passerAction and by the rest timer's onFinish,
     * lowered by prevAction.
     */
    int indiceVideo = 0;
    /**
     * time holds the whole seconds left in the exercise countdown; TimeRest is the length of a
     * full rest in ms.
     */
    int time, TimeRest = 31000;
    /**
     * Seconds carried into the duration clock from earlier exercises; each carry subtracts 60
     * while the value is above 60.
     */
    private int finishedSecond;
    /**
     * time_of_exercise is the length of every exercise countdown in ms; exerciceTime is set from
     * the difficulty but is not passed to the timers.
     */
    public int time_of_exercise = 60000, exerciceTime;
    /**
     * Milliseconds left at the last tick: timeWhenFinished lets pauseAction resume an exercise,
     * and timeRestLeft lets onResume resume a rest.
     */
    private long timeWhenFinished, timeRestLeft;
    public double remplir_bar = 0;

    private TextToSpeech tts;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_exercises);

        mVideoView = findViewById(R.id.mVideo);
        String package_name = getApplicationContext().getPackageName();
        // Appending a raw resource id to this base gives a URI that VideoView can play.
        String filePath = "android.resource://" + package_name + "/";


        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


//-----------------call onject by id-----------------------//
        circularProgressBar = findViewById(R.id.circularprogressbar);
        checkExercise = findViewById(R.id.check_exercise);

//_______________________Typeface___________________________//
        Typeface typeface = Typeface.createFromAsset(getAssets(), "oswald_bold.ttf");
        Typeface truetypeCoutDown = Typeface.createFromAsset(getAssets(), "countdown.ttf");


//_______________________Textview____________________________//
        timer_start_exercices = findViewById(R.id.exercice_timer_text);



//_______________________Layout_______________________________//
        bottomView = findViewById(R.id.bottom_view);
        progressBar = findViewById(R.id.progress_id);
        // -------------- Button ---------------------//
        playButton = findViewById(R.id.button_play);
        previousButton = findViewById(R.id.previousButton);

//------------------------TextView---------------------------//
        nb_duration = findViewById(R.id.nb_duration);
        progressBar.setProgress(0);
        text_exercice_name = findViewById(R.id.exercice_name_text);
        nb_ex = findViewById(R.id.nb_ex);
        text_Passer = findViewById(R.id.text_Passer);
        nb_kal = findViewById(R.id.nb_kal);

        text_Passer.setTypeface(typeface);
        text_exercice_name.setTypeface(typeface);
        previousButton.setVisibility(View.GONE);
        setTitle(R.string.training);

//---------------------Package name encrypter-----------------//
        BasicTextEncryptor textEncryptor = new BasicTextEncryptor();

        // If the text decrypted from the two string resources differs from the running package
        // name, the task is moved back and the process ends, so nothing after this block runs.
        textEncryptor.setPassword(getString(R.string.pas));
        String encryptedText = getString(R.string.pak);
        String decryptedText = textEncryptor.decrypt(encryptedText);
        if (!decryptedText.equals(getPackageName())) {
            moveTaskToBack(true);
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(1);
        }


        // The order of this array is the order of play; index i is shown to the user as exercise
        // number i + 1.
        uriPath = new String[]{filePath + R.raw.exercise_08, filePath + R.raw.exercise_03, filePath + R.raw.exercise_12,
                filePath + R.raw.exercise_05, filePath + R.raw.exercise_15,
                filePath + R.raw.exercise_06, filePath + R.raw.exercise_02,
                filePath + R.raw.exercise_01, filePath + R.raw.exercise_13,
                filePath + R.raw.exercise_10, filePath + R.raw.exercise_00,
                filePath + R.raw.exercise_04, filePath + R.raw.exercise_07,
                filePath + R.raw.exercise_14, filePath + R.raw.exercise_11};

        // Indexed in parallel with uriPath, so it needs at least as many entries or
        // exercice_change_name throws.
        exName = new String[]{"", "", "", "", "",
                "", "", "", ""
                , "", "", "", "",
                "", ""};

//------------------Time changement--------------------//
        int variable = SavingData.getDifficulty();
        // Only these three radio ids set exerciceTime; any other stored difficulty leaves it at 0.
        if (variable == R.id.radio_easy) {
            exerciceTime = 60;
        }
        if (variable == R.id.radio_medium) {
            exerciceTime = 75;
        }
        if (variable == R.id.radio_hard) {
            exerciceTime = 100;
        }


        text_exercice_name.setText("" + exName[indiceVideo]);


        td_ding = R.raw.td_ding;
        countDownString = findViewById(R.id.coutDownString);


        countDownString.setTypeface(truetypeCoutDown);

        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();

        mAdView.loadAd(adRequest);


        progressBarFrame = findViewById(R.id.progress_frame);
        buttonActionFrame = findViewById(R.id.button_frame_action);

        MobileAds.initialize(this, getString(R.string.app_id));
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));
        requestNewInterstitial();
        // Loading a new interstitial on every close lets a later displayInterstitial call find a
        // loaded ad.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                requestNewInterstitial();
            }
        });

        // The session starts at once with indiceVideo 0, with no start button.
        startExercise();
    }


    /**
     * Shows the exercise views and starts a full time_of_exercise countdown for the current index;
     * indiceVideo must already point at a valid uriPath entry, because updateVideo reads it
     * directly.
     */
    public void startExercise() {
        nb_ex.setText("" + (indiceVideo + 1));
        ResetProgressBar();
        timeExerciseView();
        updateVideo(indiceVideo);
        countDown = new CountDownTimerExercice(time_of_exercise, 1000);
        countDown.start();
    }

    /**
     * Reloads the current video while the rest views hide it, cancels the exercise timer and
     * starts a full rest; indiceVideo is left unchanged, because the rest timer's onFinish or
     * passerAction advances it.
     */
    public void startRest() {
        updateVideo(indiceVideo);
        exercice_change_name();
        bottomView.setVisibility(View.GONE);
        countDown.cancel();
        circularProgressBar.setProgress(0);
        timeResetView();
        countRest = new CountDownTimerRest(TimeRest, 100);
        countRest.start();

    }

    public void ResetProgressBar() {
        progressBar.setProgress(0);
    }


    public void displayInterstitial() {
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }

    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);

    }


    void updateVideo(int index) {
        uri = Uri.parse(uriPath[index]);
        mVideoView.setVideoURI(uri);
        mVideoView.start();
        mVideoView.requestFocus();
        // Loop the exercise video
        mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mp.start();
            }
        });

        exercice_change_name();
        nb_ex.setText("" + (indiceVideo + 1));
    }


    // Skip the rest and start the next exercise
    public void passerAction(View v) {
        previousButton.setVisibility(View.VISIBLE);
        // Cancelling first keeps the rest timer's onFinish from advancing indiceVideo a second
        // time.
        countRest.cancel();
        circularProgressBar.setProgress(0);
        indiceVideo++;
        compteur_intersitiel++;
        startExercise();

    }

    public void pauseExercice() {
    }


    /**
     * Pausing cancels the exercise timer but keeps timeWhenFinished from its last tick; resuming
     * starts a new timer for that many ms, so the countdown continues instead of restarting at 60
     * s.
     */
    public void pauseAction(View v) {
        if (isPause == false) {

            bottomView.setVisibility(View.GONE);
            playButton.setVisibility(View.VISIBLE);
            countDown.cancel();

            isPause = true;

            mVideoView.pause();
        } else {

            bottomView.setVisibility(View.VISIBLE);
            playButton.setVisibility(View.GONE);

            mVideoView.start();


            isPause = false;

            countDown = new CountDownTimerExercice(timeWhenFinished, 1000);
            countDown.start();
        }
    }

    public void startapp() {

    }


    /**
     * Ends the current exercise early. On any index but the last it starts a rest without changing
     * indiceVideo, so the rest timer's onFinish moves on; on the last index it opens the finish
     * screen.
     */
    public void nextAction(View v) {
        if (indiceVideo != uriPath.length - 1) {

            if (compteur_intersitiel == 1 || compteur_intersitiel == 3 || compteur_intersitiel == 5 || compteur_intersitiel == 7) {
                displayInterstitial();
            }

            // Example: 50 carried seconds plus 25 done gives 75, reduced once to 15; exactly 60 is
            // kept, because the loop needs a value above 60.
            finishedSecond += actualSeconde;
            while (finishedSecond > 60) {
                finishedSecond = finishedSecond - 60;
            }

            countDown.cancel();
            circularProgressBar.setProgress(0);
            timeResetView();
            countRest = new CountDownTimerRest(TimeRest, 100);
            countRest.start();


        } else {
            Intent intent = new Intent(getBaseContext(), FinishExerciceActivity.class);
            intent.putExtra("EXTRA_Calorie", Integer.toString((int) kcalorieBurned));
            intent.putExtra("EXTRA_Duration", nb_duration.getText().toString());
            startActivity(intent);
            overridePendingTransition(R.anim.fadein, R.anim.fadeout);
            finish();
        }


    }


    /**
     * Steps back one exercise and restarts it with a full countdown; the back button is hidden
     * again on reaching index 0.
     */
    public void prevAction(View v) {

        // No exercise before the first one
        if (indiceVideo <= 0) {
            return;
        }

        indiceVideo--;
        if (indiceVideo != 0) {

            // Carries the seconds done into finishedSecond in the same way as nextAction.
            finishedSecond += actualSeconde;
            while (finishedSecond > 60) {
                finishedSecond = finishedSecond - 60;
            }

            previousButton.setVisibility(View.VISIBLE);

            countDown.cancel();
            updateVideo(indiceVideo);
            countDown = new CountDownTimerExercice(time_of_exercise, 1000);
            countDown.start();


        } else {
            previousButton.setVisibility(View.GONE);
            countDown.cancel();
            updateVideo(indiceVideo);
            countDown = new CountDownTimerExercice(time_of_exercise, 1000);
            countDown.start();
        }

    }


    /**
     * Exercise countdown that ticks once a second; each tick updates the seconds label, the linear
     * bar, the duration clock and the calorie count.
     */
    public class CountDownTimerExercice extends CountDownTimer {

        // Timer Startring firstly or after Passind
        public CountDownTimerExercice(long startTime, long interval) {
            super(startTime, interval);
        }

        @Override
        public void onTick(long millisUntilFinished) {

            timeWhenFinished = millisUntilFinished;
            // Example: 45500 ms left gives time 45 and actualSeconde 15, and the clock is passed
            // 16.
            time = (int) (millisUntilFinished / 1000);

            actualSeconde = (60) - time;
            setDurationClock((60 - time) + 1);

            timer_start_exercices.setText(time + "''");
            // 1.67 is close to 100/60, so the bar goes from 0 at 60 s left to 100 at 0 s; 30 s
            // left gives 100 - 50.1 = 49.9, shown as 49, and 60 s gives -0.2, shown as 0.
            remplir_bar = (100 - (time * 1.67));
            progressBar.setProgress((int) remplir_bar);

            // 0.15 calories added on each tick

            kcalorieBurned += 0.15;
            // Only the whole part is shown, so a total of 9.15 shows as 9.
            int kcal = (int) kcalorieBurned;
            nb_kal.setText("" + kcal);


        }

        //When time of exercest getting to zero
        @Override
        public void onFinish() {
            // On the last index the session ends with the same extras that nextAction sends;
            // otherwise the rest begins.
            if (indiceVideo == uriPath.length - 1) {
                Intent intent = new Intent(getBaseContext(), FinishExerciceActivity.class);
                intent.putExtra("EXTRA_Calorie", Integer.toString((int) kcalorieBurned));
                intent.putExtra("EXTRA_Duration", nb_duration.getText().toString());
                startActivity(intent);
                overridePendingTransition(R.anim.fadein, R.anim.fadeout);
                finish();
            } else {
                startRest();
                previousButton.setVisibility(View.VISIBLE);
            }

        }
    }


    public void timeResetView() {
        progressBarFrame.setVisibility(View.VISIBLE);
        buttonActionFrame.setVisibility(View.GONE);
        mVideoView.setVisibility(View.GONE);
        mAdView.setVisibility(View.VISIBLE);
        bottomView.setVisibility(View.GONE);
    }

    public void timeExerciseView() {
        bottomView.setVisibility(View.VISIBLE);
        progressBarFrame.setVisibility(View.GONE);
        buttonActionFrame.setVisibility(View.VISIBLE);
        mVideoView.setVisibility(View.VISIBLE);
        mAdView.setVisibility(View.GONE);
        previousButton.setVisibility(View.VISIBLE);
    }


    //chronometre
    //rest between exercises; the next exercise starts when it finishes

    public class CountDownTimerRest extends CountDownTimer {
        /**
         * Kept per timer instance, so a rest recreated by onResume starts with it false.
         */
        private boolean dingPlayed;

        /**
         * The constructor records the full length in timeRestLeft and starts the ring animation,
         * which runs over TimeRest whatever startTime is given.
         */
        public CountDownTimerRest(long startTime, long interval) {
            super(startTime, interval);
            timeRestLeft = startTime;

            progressBar();
        }

        @Override
        public void onFinish() {
            // Ending a rest is the usual way the session moves to the next exercise.
            indiceVideo++;
            compteur_intersitiel++;
            startExercise();

        }

        @Override
        public void onTick(long millisUntilFinished) {

            // Saved on each 100 ms tick so that onResume can restart from this point.
            timeRestLeft = millisUntilFinished;
            int time_of_rest = (int) (millisUntilFinished / 1000);
            countDownString.setText(time_of_rest + "''");

            // The ding plays once, on the first tick with one whole second of rest left.
            if (time_of_rest == 1 && !dingPlayed) {
                dingPlayed = true;
                td_ding();
            }
        }

    }

    /**
     * Each ding gets its own MediaPlayer, which is released when playback completes.
     */
    public void td_ding() {
        mediaPlayerDing = MediaPlayer.create(this, td_ding);
        mediaPlayerDing.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mp.release();
            }
        });
        mediaPlayerDing.start();
    }

    // Circular progress bar for the rest countdown
    public void progressBar() {
        circularProgressBar.setColor(ContextCompat.getColor(this, R.color.progressBarColor));
        circularProgressBar.setBackgroundColor(ContextCompat.getColor(this, R.color.backgroundProgressBarColor));
        circularProgressBar.setProgressBarWidth(getResources().getDimension(R.dimen.progressBarWidth));
        circularProgressBar.setBackgroundProgressBarWidth(getResources().getDimension(R.dimen.backgroundProgressBarWidth));

        // startRest and nextAction set the ring to 0 before they create the rest timer, so the
        // ring fills from empty to 100 over TimeRest ms.
        circularProgressBar.setProgressWithAnimation(100, TimeRest);

    }


    //Set Duration for Exercices
    public int setDurationClock(int seconde) {
        // Adds finishedSecond and subtracts 60 at most once; e.g. 16 + 50 = 66 gives 6. At exactly
        // 60 the minute count goes up, actualSeconde is zeroed and ":00" is shown. Minutes below
        // 10 get a leading zero, and reaching ten shows "10:00".
        int totalSeconde = seconde + finishedSecond;
        if (totalSeconde > 60) {
            totalSeconde = totalSeconde - 60;
        }

        if (durationMinute < 10) {

            if (totalSeconde < 10) {
                nb_duration.setText("0" + durationMinute + ":" + "0" + totalSeconde);
            } else if (totalSeconde == 60) {

                actualSeconde = 0;
                durationMinute++;
                if (durationMinute == 10) {
                    nb_duration.setText(durationMinute + ":" + "00");
                } else {
                    nb_duration.setText("0" + durationMinute + ":" + "00");
                }
            } else {
                nb_duration.setText("0" + durationMinute + ":" + totalSeconde);
            }

        } else {
            if (totalSeconde < 10) {
                nb_duration.setText(durationMinute + ":" + "0" + totalSeconde);
            } else if (totalSeconde == 60) {

                durationMinute++;
                actualSeconde = 0;
                nb_duration.setText(durationMinute + ":" + "00");

            } else {
                nb_duration.setText(durationMinute + ":" + totalSeconde);
            }
        }

        return totalSeconde;
    }


    public void exercice_change_name() {
        // The entry is read at indiceVideo with no bounds check.
        text_exercice_name.setText("" + exName[indiceVideo]);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    //Cancel rest timer when the activity stops
    @Override
    protected void onStop() {
        if (countRest != null) {
            countRest.cancel();
        }
        super.onStop();
    }

    @Override
    public void onBackPressed() {

        // Both timers are cancelled before leaving, so their callbacks cannot start another
        // exercise or the finish screen afterwards; an interstitial is shown only if one has
        // loaded.
        if (countRest != null) {
            countRest.cancel();
        }
        if (countDown != null) {
            countDown.cancel();
        }
        displayInterstitial();
        super.onBackPressed();
    }

    @Override
    public void onPause() {
        // Only the rest timer is stopped here; an exercise countdown keeps running.
        if (countRest != null) {
            countRest.cancel();
        }
        if (mAdView != null) {
            mAdView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        // A rest interrupted by pause restarts from the time it had left.
        if (countRest != null) {
            countRest.cancel();
            // timeResetView shows progressBarFrame and timeExerciseView hides it, so this check
            // restarts a rest only if one was in progress.
            if (progressBarFrame.getVisibility() == View.VISIBLE) {
                countRest = new CountDownTimerRest(timeRestLeft, 100);
                countRest.start();
            }
        }
        super.onResume();
        if (mAdView != null) {
            mAdView.resume();
        }
    }

    @Override
    public void onDestroy() {

        if (countDown != null) {
            countDown.cancel();
        }

        if (countRest != null) {
            countRest.cancel();
        }
        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();
    }


}
