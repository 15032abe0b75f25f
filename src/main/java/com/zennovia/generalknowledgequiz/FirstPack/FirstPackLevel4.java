/*
 * Runs one level of a ten-question true/false quiz on a single screen. onCreate builds the
 * question list, starts loading an interstitial ad and attaches touch listeners to the true and
 * false buttons. Pressing a button judges the current question, colours its progress cell and may
 * raise score. Releasing it either schedules the next question after 300 ms or, after the last
 * question, turns score into a star count and shows a lose or win dialog. Each dialog button calls
 * SharedPreferencesMy to store progress, then recreates the level, opens FirstPackLevel5 or
 * returns to FirstPackActivity, and then tries to show the interstitial.
 */
package com.zennovia.generalknowledgequiz.FirstPack;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.zennovia.generalknowledgequiz.Questions;
import com.zennovia.generalknowledgequiz.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The fields below are shared between onCreate's listeners, the delayed runnables and
 * SharedPreferencesMy. recreate() builds a fresh instance of this activity, so a replay starts
 * again with questionNumber, score and scoreStars at zero and with a new ad load.
 */
public class FirstPackLevel4 extends AppCompatActivity {

    /**
     * Number of questions, set from list.size() in onCreate, which gives 10 here. The release
     * handlers compare questionNumber+1 against it to decide between the next question and the end
     * dialog.
     */
    int count =0;
    /**
     * Index of the question on screen. It indexes both list and the progress id array, so it must
     * stay within 0..9. Only the delayed runnables advance it, and they do so after a button is
     * released.
     */
    int questionNumber=0;
    /**
     * Count of correct answers. It goes up by one in the ACTION_DOWN branches when the pressed
     * button matches the stored answer. With one judgement per question it ends between 0 and 10,
     * and the end-of-level branches map it to a star tier.
     */
    int score = 0;
    /**
     * Star tier from 0 to 3. Only the end-of-level branches set it, and SharedPreferencesMy reads
     * it when a dialog button is clicked. It stays 0 on the lose path, so that path stores no
     * unlock and no stars.
     */
    int scoreStars = 0;
    LinearLayout questionLinear;
    private TextView questionTextView;
    private TextView trueButton;
    private TextView falseButton;
    /**
     * Null until the load callback in onCreate delivers an ad, and set back to null if loading
     * fails. InterstitialShow and onBackPressed check for null before showing, so a slow or failed
     * load only skips the ad.
     */
    private InterstitialAd mInterstitialAd;
    /**
     * Banner view inside the end dialog. BannerShow looks it up again each time because it belongs
     * to whichever layout was last set on the dialog.
     */
    private AdView mAdView;

    /**
     * One dialog instance serves both the lose and the win result. setContentView swaps its layout
     * just before it is shown, so views found in it belong to the chosen layout.
     */
    Dialog dialog;
    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The base class must be set up before setContentView and the findViewById calls below can
        // work.
        super.onCreate(savedInstanceState);

        setContentView( R.layout.levels_layout );

        // The interstitial loads asynchronously. The callback fills mInterstitialAd later on, so a
        // dialog button clicked before the load ends finds the field still null and shows no ad.
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load( this, "ca-app-pub-0000000000000000/0000000000", adRequest,
                new InterstitialAdLoadCallback( ) {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        // The loaded ad is kept for later. It is shown only when a dialog button
                        // or the back button calls for it.
                        mInterstitialAd = interstitialAd;
                        Log.i( TAG, "onAdLoaded" );
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        Log.i(TAG, loadAdError.getMessage());
                        // Clearing the field on failure keeps the null checks in InterstitialShow
                        // and onBackPressed from using an ad that never arrived.
                        mInterstitialAd = null;
                    }
                });

        dialog = new Dialog(FirstPackLevel4.this);
        // The dialog is configured once here; later code only changes its content layout and shows
        // it.
        dialog.requestWindowFeature( Window.FEATURE_NO_TITLE);
        // A transparent window background lets the dialog layout's own shape show without the
        // default dialog frame around it.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Being non-cancelable, the dialog ignores the back key and touches outside it. The player
        // must leave through one of its buttons, and every one of those buttons runs
        // SharedPreferencesMy first.
        dialog.setCancelable(false);

        questionTextView = findViewById( R.id.questionTextView );
        // ScrollingMovementMethod lets a question longer than the TextView scroll inside it
        // instead of being cut off.
        questionTextView.setMovementMethod(new ScrollingMovementMethod() );
        questionLinear = findViewById( R.id.questionLinear );

        // The two feedback images are created once and reused for every question. A judgement adds
        // one of them to questionLinear, and the delayed runnable removes both before the next
        // question appears.
        ImageView imageYes= new ImageView(FirstPackLevel4.this);
        imageYes.setImageResource( R.drawable.yes );
        imageYes.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

        ImageView imageNo= new ImageView(FirstPackLevel4.this);
        imageNo.setImageResource(R.drawable.no);
        imageNo.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

        // Ids of the ten progress cells. The position in this array matches the question index, so
        // progress[questionNumber] is the cell coloured for the current question.
        final int[] progress = {R.id.progress1,R.id.progress2,R.id.progress3,R.id.progress4,R.id.progress5,R.id.progress6,R.id.progress7,R.id.progress8,R.id.progress9,R.id.progress10};
        falseButton= findViewById( R.id.falseButton );
        trueButton= findViewById( R.id.trueButton );
        TextView textLevel = findViewById( R.id.textLevelNumber );
        textLevel.setText( R.string.level_4 );

        // List order is the order of play. The second constructor argument is the correct answer
        // as the listeners read it: 1 means the true button is right and 0 means the false button
        // is right. For example, the fourth entry holds 0, so only a false press scores on it.
        final List<Questions> list = new ArrayList<>(  );
        list.add(new Questions( getResources().getString( R.string.first_pack_level_4_1 ), 1) ) ;
        list.add(new Questions( getResources().getString( R.string.first_pack_level_4_2 ), 1) ) ;
        list.add(new Questions( getResources().getString( R.string.first_pack_level_4_3 ), 1) ) ;
        list.add(new Questions( getResources().getString( R.string.first_pack_level_4_4 ), 0) ) ;
        list.add(new Questions( getResources().getString( R.string.first_pack_level_4_5 ), 0 ) ) ;
        list.add(new Questions( getResources().getString( R.string.first_pack_level_4_6 ), 0 ) ) ;
        list.add(new Questions( getResources().getString( R.string.first_pack_level_4_7 ), 0 ) ) ;
        list.add(new Questions( getResources().getString( R.string.first_pack_level_4_8 ), 1 ) ) ;
        list.add(new Questions( getResources().getString( R.string.first_pack_level_4_9 ), 1 ) ) ;
        list.add(new Questions( getResources().getString( R.string.first_pack_level_4_10 ), 1) ) ;


        // Taking the count from the list means the end check follows the list size. The switch
        // cases and the progress array still expect exactly ten entries.
        count = list.size();

        // The first question is shown before any listener exists; later questions are shown by the
        // delayed runnables.
        questionTextView.setText( list.get( questionNumber ).getQuestion() );

        // Handles both halves of a tap on the true button. Returning true at the end claims the
        // whole gesture, which is what lets this listener also receive the ACTION_UP or
        // ACTION_CANCEL that advances the level.
        trueButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // The answer is judged on ACTION_DOWN and the level only moves on at ACTION_UP or
                // ACTION_CANCEL. A press shows the result at once, and the next question waits for
                // the release.
                // Disabling the other button here means one press can score only one answer.
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    // The false button stays disabled until the delayed runnable re-enables both
                    // buttons for the next question. After the last question nothing re-enables
                    // it, so only the end dialog remains usable.
                    falseButton.setEnabled( false);

                    // Every case reads list.get(n) with n equal to questionNumber, so the ten
                    // cases differ only in that literal. A questionNumber outside 0..9 matches no
                    // case and nothing is judged. A new question needs its own case here and in
                    // the false listener, plus a progress id.
                    switch (questionNumber) {
                        case 0:
                            // A true press is correct when the stored answer is 1. Clearing the
                            // text and adding imageYes swaps the question for a tick, the cell
                            // turns green and score rises. For example, five correct presses so
                            // far make score 5.
                            if(list.get(0).getAnswerNumber() == 1){
                                questionTextView.setText("");
                                questionLinear.addView(imageYes);
                                TextView textProgress = findViewById( progress[questionNumber] ); //Progress Bar
                                textProgress.setBackgroundResource( R.drawable.progress_bar_green );
                                score++;
                            }else{
                                questionTextView.setText("");
                                questionLinear.addView(imageNo);
                                TextView textProgress = findViewById( progress[questionNumber] ); // Progress Bar
                                textProgress.setBackgroundResource( R.drawable.progress_bar_red );
                            }break;
                        case 1:
                            // Same check for question 1. The first three entries all hold 1, so a
                            // true press scores on each of them.
                            if(list.get(1).getAnswerNumber() == 1){
                                questionTextView.setText("");
                                questionLinear.addView(imageYes);
                                TextView textProgress = findViewById( progress[questionNumber] ); //Progress Bar
                                textProgress.setBackgroundResource( R.drawable.progress_bar_green );
                                score++;
                            }else{
                                questionTextView.setText("");
                                questionLinear.addView(imageNo);
                                TextView textProgress = findViewById( progress[questionNumber] ); //Progress Bar
                                textProgress.setBackgroundResource( R.drawable.progress_bar_red );
                            }break;
                        case 2:
                            if(list.get(2).getAnswerNumber() == 1){
                                questionTextView.setText("");
                                questionLinear.addView(imageYes);
                                TextView textProgress = findViewById( progress[questionNumber] ); //Progress Bar
                                textProgress.setBackgroundResource( R.drawable.progress_bar_green );
                                score++;
                            }else{
                                questionTextView.setText("");
                                questionLinear.addView(imageNo);
                                TextView textProgress = findViewById( progress[questionNumber] ); //Progress Bar
                                textProgress.setBackgroundResource( R.drawable.progress_bar_red );
                            }break;
                        case 3:
                            // The fourth entry holds 0, so a true press here lands in the else
                            // branch and colours progress[3] red.
                            if(list.get(3).getAnswerNumber() == 1){
                                questionTextView.setText("");
                                questionLinear.addView(imageYes);
                                TextView textProgress = findViewById( progress[questionNumber] ); //Progress Bar
                                textProgress.setBackgroundResource( R.drawable.progress_bar_green );
                                score++;
                            }else{
                                questionTextView.setText("");
                                questionLinear.addView(imageNo);
                                TextView textProgress = findViewById( progress[questionNumber] ); //Progress Bar
                                textProgress.setBackgroundResource( R.drawable.progress_bar_red );
                            }break;
                        case 4:
                            if(list.get(4).getAnswerNumber() == 1){
                                questionTextView.setText("");
                                questionLinear.addView(imageYes);
                                TextView textProgress = findViewById( progress[questionNumber] ); //Progress Bar
                                textProgress.setBackgroundResource( R.drawable.progress_bar_green );
                                score++;
                            }else{
                                questionTextView.setText("");
                                questionLinear.addView(imageNo);
                                TextView textProgress = findViewById( progress[questionNumber] ); //Progress Bar
                                textProgress.setBackgroundResource( R.drawable.progress_bar_red );
                            }break;
                        case 5:
                            if(list.get(5).getAnswerNumber() == 1){
                                questionTextView.setText("");
                                questionLinear.addView(imageYes);
                                TextView textProgress = findViewById( progress[questionNumber] ); //Progress Bar
                                textProgress.setBackgroundResource( R.drawable.progress_bar_green );
                                score++;
                            }else{
                                questionTextView.setText("");
                                questionLinear.addView(imageNo);
                                TextView textProgress = findViewById( progress[questionNumber] ); //Progress Bar
                                textProgress.setBackgroundResource( R.drawable.progress_bar_red );
                            }break;
                        case 6:
                            if(list.get(6).getAnswerNumber() == 1){
                                questionTextView.setText("");
                                questionLinear.addView(imageYes);
                                TextView textProgress = findViewById( progress[questionNumber] ); //Progress Bar
                                textProgress.setBackgroundResource( R.drawable.progress_bar_green );
                                score++;
                            }else{
                                questionTextView.setText("");
                                questionLinear.addView(imageNo);
                                TextView textProgress = findViewById( progress[questionNumber] ); //Progress Bar
                                textProgress.setBackgroundResource( R.drawable.progress_bar_red );
                            }break;
                        case 7:
                            if(list.get(7).getAnswerNumber() == 1){
                                questionTextView.setText("");
                                questionLinear.addView(imageYes);
                                TextView textProgress = findViewById( progress[questionNumber] ); //Progress Bar
                                textProgress.setBackgroundResource( R.drawable.progress_bar_green );
                                score++;
                            }else{
                                questionTextView.setText("");
                                questionLinear.addView(imageNo);
                                TextView textProgress = findViewById( progress[questionNumber] ); //Progress Bar
                                textProgress.setBackgroundResource( R.drawable.progress_bar_red );
                            }break;
                        case 8:
                            if(list.get(8).getAnswerNumber() == 1){
                                questionTextView.setText("");
                                questionLinear.addView(imageYes);
                                TextView textProgress = findViewById( progress[questionNumber] ); //Progress Bar
                                textProgress.setBackgroundResource( R.drawable.progress_bar_green );
                                score++;
                            }else{
                                questionTextView.setText("");
                                questionLinear.addView(imageNo);
                                TextView textProgress = findViewById( progress[questionNumber] ); //Progress Bar
                                textProgress.setBackgroundResource( R.drawable.progress_bar_red );
                            }break;
                        case 9:
                            // The last question. Its judgement is the final change to score before
                            // the release handler below reads score to pick the end tier.
                            if(list.get(9).getAnswerNumber() == 1){
                                questionTextView.setText("");
                                questionLinear.addView(imageYes);
                                TextView textProgress = findViewById( progress[questionNumber] ); //Progress Bar
                                textProgress.setBackgroundResource( R.drawable.progress_bar_green );
                                score++;
                            }else{
                                questionTextView.setText("");
                                questionLinear.addView(imageNo);
                                TextView textProgress = findViewById( progress[questionNumber] ); //Progress Bar
                                textProgress.setBackgroundResource( R.drawable.progress_bar_red );
                            }break;
                    }
                } else if (motionEvent.getAction() == MotionEvent.ACTION_UP || motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
                    // On release the true button disables itself. The false button was already
                    // disabled on press, so both stay off during the 300 ms delay and a second tap
                    // cannot judge the same question twice.
                    trueButton.setEnabled( false);
                    // The level continues only while a later question exists. For example, at
                    // questionNumber 8, 9 < 10 is true and question 9 is scheduled. At
                    // questionNumber 9, 10 < 10 is false, so the end dialog is built instead.
                    if(questionNumber+1 < count){

                        // The Handler is created on the UI thread, so the runnable runs there 300
                        // ms later. The delay keeps the tick or cross on screen for that long
                        // before the next question replaces it.
                        new Handler(  ).postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // The index is advanced before it is read, so the text shown is
                                // that of the following question, not the one just judged.
                                questionNumber++;
                                questionTextView.setText(list.get( questionNumber ).getQuestion());
                                // Both buttons are turned back on only here, at the moment a new
                                // question is shown.
                                trueButton.setEnabled( true );
                                falseButton.setEnabled( true );
                                // Both images are removed because nothing records which one was
                                // added. This clears the feedback area for the next judgement.
                                questionLinear.removeView(imageYes);
                                questionLinear.removeView(imageNo);
                            }
                        }, 300
                        );

                    }else{
                        // Score tiers: 0 to 4 loses, 5 or 6 gives one star, 7 or 8 gives two, 9 or
                        // 10 gives three. On this lose path scoreStars stays 0, and the lose
                        // layout offers Repeat and Menu but no Next.
                        if(score<= 4) {
                            dialog.setContentView( R.layout.end_dialog_lose );
                            // BannerShow must come after setContentView because it looks up the
                            // adView in the dialog's current layout.
                            BannerShow();
                            TextView scoreRepeat = dialog.findViewById( R.id.textEndDialogRepeat );
                            // Repeat saves progress and then rebuilds this activity, which
                            // restarts the level from its first question.
                            scoreRepeat.setOnClickListener( new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Progress is saved before recreate() because the rebuilt
                                    // instance starts with scoreStars at 0.
                                    SharedPreferencesMy();
                                    recreate();
                                    InterstitialShow();
                                }
                            } );

                            TextView scoreMenu = dialog.findViewById( R.id.textEndDialogMenu );
                            // Menu saves progress, closes this level and opens the pack screen.
                            scoreMenu.setOnClickListener( new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    SharedPreferencesMy();
                                    finish();
                                    startActivity( new Intent( FirstPackLevel4.this, FirstPackActivity.class ) );
                                    InterstitialShow();
                                }
                            } );
                            // Showing the dialog is the last step, after its layout, banner and
                            // click handlers are all in place.
                            dialog.show();

                        } else if(score >= 5 && score <=6){
                            // One star for 5 or 6 correct. In SharedPreferencesMy this already
                            // unlocks level 5, since the unlock needs scoreStars of at least 1.
                            scoreStars = 1;
                            // Every winning tier uses the win layout, which adds a Next button.
                            // The tiers differ only in scoreStars and in which star images are
                            // turned gold.
                            dialog.setContentView( R.layout.end_dialog_win );
                            BannerShow();
                            TextView scoreRepeat = dialog.findViewById( R.id.textEndDialogRepeat );
                            scoreRepeat.setOnClickListener( new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    SharedPreferencesMy();
                                    recreate();
                                    InterstitialShow();
                                }
                            } );

                            // Next saves progress, finishes this level and opens FirstPackLevel5.
                            TextView scoreNext = dialog.findViewById( R.id.textEndDialogNext );
                            scoreNext.setOnClickListener( new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    SharedPreferencesMy();
                                    finish();
                                    startActivity( new Intent( FirstPackLevel4.this, FirstPackLevel5.class ) );
                                    InterstitialShow();
                                }
                            } );

                            TextView scoreMenu = dialog.findViewById( R.id.textEndDialogMenu );
                            scoreMenu.setOnClickListener( new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    SharedPreferencesMy();
                                    finish();
                                    startActivity( new Intent( FirstPackLevel4.this, FirstPackActivity.class ) );
                                    InterstitialShow();
                                }
                            } );
                            dialog.show();
                        } else if(score >= 7 && score <= 8) {
                            // Two stars for 7 or 8 correct. For example, score 8 lands here, sets
                            // scoreStars to 2 and turns the second star image gold.
                            scoreStars = 2;
                            dialog.setContentView( R.layout.end_dialog_win );
                            BannerShow();
                            // Only the second star image is changed here. The other star images
                            // keep whatever the win layout defines.
                            ImageView imageViewStarsDialog1 = dialog.findViewById( R.id.imageViewStar2 ); //change Star color
                            imageViewStarsDialog1.setImageResource( R.drawable.ic_star_gold );

                            TextView scoreRepeat = dialog.findViewById( R.id.textEndDialogRepeat );
                            scoreRepeat.setOnClickListener( new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    SharedPreferencesMy();
                                    recreate();
                                    InterstitialShow();
                                }
                            } );

                            TextView scoreNext = dialog.findViewById( R.id.textEndDialogNext );
                            scoreNext.setOnClickListener( new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    SharedPreferencesMy();
                                    finish();
                                    startActivity( new Intent( FirstPackLevel4.this, FirstPackLevel5.class ) );
                                    InterstitialShow();
                                }
                            } );

                            TextView scoreMenu = dialog.findViewById( R.id.textEndDialogMenu );
                            scoreMenu.setOnClickListener( new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    SharedPreferencesMy();
                                    finish();
                                    startActivity( new Intent( FirstPackLevel4.this, FirstPackActivity.class ) );
                                    InterstitialShow();
                                }
                            } );
                            dialog.show();
                        }else if(score >= 9){
                            // Three stars for 9 or 10 correct. Because score only grows by one per
                            // question, values above 10 cannot arise with ten questions.
                            scoreStars = 3;
                            dialog.setContentView( R.layout.end_dialog_win );
                            BannerShow();
                            ImageView imageViewStarsDialog1 = dialog.findViewById( R.id.imageViewStar2 ); //change Star color
                            imageViewStarsDialog1.setImageResource( R.drawable.ic_star_gold );
                            // The same local variable is reused to turn the third star gold after
                            // the second.
                            imageViewStarsDialog1 = dialog.findViewById( R.id.imageViewStar3 ); //change Star color
                            imageViewStarsDialog1.setImageResource( R.drawable.ic_star_gold );

                            TextView scoreRepeat = dialog.findViewById( R.id.textEndDialogRepeat );
                            scoreRepeat.setOnClickListener( new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    SharedPreferencesMy();
                                    recreate();
                                    InterstitialShow();
                                }
                            } );

                            TextView scoreNext = dialog.findViewById( R.id.textEndDialogNext );
                            scoreNext.setOnClickListener( new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    SharedPreferencesMy();
                                    finish();
                                    startActivity( new Intent( FirstPackLevel4.this, FirstPackLevel5.class ) );
                                    InterstitialShow();
                                }
                            } );

                            TextView scoreMenu = dialog.findViewById( R.id.textEndDialogMenu );
                            scoreMenu.setOnClickListener( new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    SharedPreferencesMy();
                                    finish();
                                    startActivity( new Intent( FirstPackLevel4.this, FirstPackActivity.class ) );
                                    InterstitialShow();
                                }
                            } );
                            dialog.show();
                        }
                    }
                }
                // Returning true marks every event of the gesture as handled. Without it the
                // button would not receive the later release event that advances the level.
                return true;
            }
        });

        // Mirror of the true listener. The only difference is the comparison: a false press is
        // correct when the stored answer is 0.
        falseButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    // Pressing false disables the true button, so one tap can never count for both
                    // answers.
                    trueButton.setEnabled( false);
                    switch (questionNumber) {
                        case 0:
                            // A false press scores on question 0 only if its stored answer is 0.
                            // The first entry holds 1, so this press shows the cross and a red
                            // cell.
                            if(list.get(0).getAnswerNumber() == 0){
                                questionTextView.setText("");
                                questionLinear.addView(imageYes);
                                TextView textProgress = findViewById( progress[questionNumber] ); //Progress Bar
                                textProgress.setBackgroundResource( R.drawable.progress_bar_green );
                                score++;
                            }else{
                                questionTextView.setText("");
                                questionLinear.addView(imageNo);
                                TextView textProgress = findViewById( progress[questionNumber] ); // Progress Bar
                                textProgress.setBackgroundResource( R.drawable.progress_bar_red );
                            }break;
                        case 1:
                            if(list.get(1).getAnswerNumber() == 0){
                                questionTextView.setText("");
                                questionLinear.addView(imageYes);
                                TextView textProgress = findViewById( progress[questionNumber] ); //Progress Bar
                                textProgress.setBackgroundResource( R.drawable.progress_bar_green );
                                score++;
                            }else{
                                questionTextView.setText("");
                                questionLinear.addView(imageNo);
                                TextView textProgress = findViewById( progress[questionNumber] ); //Progress Bar
                                textProgress.setBackgroundResource( R.drawable.progress_bar_red );
                            }break;
                        case 2:
                            if(list.get(2).getAnswerNumber() == 0){
                                questionTextView.setText("");
                                questionLinear.addView(imageYes);
                                TextView textProgress = findViewById( progress[questionNumber] ); //Progress Bar
                                textProgress.setBackgroundResource( R.drawable.progress_bar_green );
                                score++;
                            }else{
                                questionTextView.setText("");
                                questionLinear.addView(imageNo);
                                TextView textProgress = findViewById( progress[questionNumber] ); //Progress Bar
                                textProgress.setBackgroundResource( R.drawable.progress_bar_red );
                            }break;
                        case 3:
                            // The fourth entry holds 0, so a false press here is correct:
                            // progress[3] turns green and score rises.
                            if(list.get(3).getAnswerNumber() == 0){
                                questionTextView.setText("");
                                questionLinear.addView(imageYes);
                                TextView textProgress = findViewById( progress[questionNumber] ); //Progress Bar
                                textProgress.setBackgroundResource( R.drawable.progress_bar_green );
                                score++;
                            }else{
                                questionTextView.setText("");
                                questionLinear.addView(imageNo);
                                TextView textProgress = findViewById( progress[questionNumber] ); //Progress Bar
                                textProgress.setBackgroundResource( R.drawable.progress_bar_red );
                            }break;
                        case 4:
                            if(list.get(4).getAnswerNumber() == 0){
                                questionTextView.setText("");
                                questionLinear.addView(imageYes);
                                TextView textProgress = findViewById( progress[questionNumber] ); //Progress Bar
                                textProgress.setBackgroundResource( R.drawable.progress_bar_green );
                                score++;
                            }else{
                                questionTextView.setText("");
                                questionLinear.addView(imageNo);
                                TextView textProgress = findViewById( progress[questionNumber] ); //Progress Bar
                                textProgress.setBackgroundResource( R.drawable.progress_bar_red );
                            }break;
                        case 5:
                            if(list.get(5).getAnswerNumber() == 0){
                                questionTextView.setText("");
                                questionLinear.addView(imageYes);
                                TextView textProgress = findViewById( progress[questionNumber] ); //Progress Bar
                                textProgress.setBackgroundResource( R.drawable.progress_bar_green );
                                score++;
                            }else{
                                questionTextView.setText("");
                                questionLinear.addView(imageNo);
                                TextView textProgress = findViewById( progress[questionNumber] ); //Progress Bar
                                textProgress.setBackgroundResource( R.drawable.progress_bar_red );
                            }break;
                        case 6:
                            if(list.get(6).getAnswerNumber() == 0){
                                questionTextView.setText("");
                                questionLinear.addView(imageYes);
                                TextView textProgress = findViewById( progress[questionNumber] ); //Progress Bar
                                textProgress.setBackgroundResource( R.drawable.progress_bar_green );
                                score++;
                            }else{
                                questionTextView.setText("");
                                questionLinear.addView(imageNo);
                                TextView textProgress = findViewById( progress[questionNumber] ); //Progress Bar
                                textProgress.setBackgroundResource( R.drawable.progress_bar_red );
                            }break;
                        case 7:
                            if(list.get(7).getAnswerNumber() == 0){
                                questionTextView.setText("");
                                questionLinear.addView(imageYes);
                                TextView textProgress = findViewById( progress[questionNumber] ); //Progress Bar
                                textProgress.setBackgroundResource( R.drawable.progress_bar_green );
                                score++;
                            }else{
                                questionTextView.setText("");
                                questionLinear.addView(imageNo);
                                TextView textProgress = findViewById( progress[questionNumber] ); //Progress Bar
                                textProgress.setBackgroundResource( R.drawable.progress_bar_red );
                            }break;
                        case 8:
                            if(list.get(8).getAnswerNumber() == 0){
                                questionTextView.setText("");
                                questionLinear.addView(imageYes);
                                TextView textProgress = findViewById( progress[questionNumber] ); //Progress Bar
                                textProgress.setBackgroundResource( R.drawable.progress_bar_green );
                                score++;
                            }else{
                                questionTextView.setText("");
                                questionLinear.addView(imageNo);
                                TextView textProgress = findViewById( progress[questionNumber] ); //Progress Bar
                                textProgress.setBackgroundResource( R.drawable.progress_bar_red );
                            }break;
                        case 9:
                            // The last question for the false button. This is the final point
                            // where score can change before the end tier is chosen.
                            if(list.get(9).getAnswerNumber() == 0){
                                questionTextView.setText("");
                                questionLinear.addView(imageYes);
                                TextView textProgress = findViewById( progress[questionNumber] ); //Progress Bar
                                textProgress.setBackgroundResource( R.drawable.progress_bar_green );
                                score++;
                            }else{
                                questionTextView.setText("");
                                questionLinear.addView(imageNo);
                                TextView textProgress = findViewById( progress[questionNumber] ); //Progress Bar
                                textProgress.setBackgroundResource( R.drawable.progress_bar_red );
                            }break;
                    }
                } else if (motionEvent.getAction() == MotionEvent.ACTION_UP || motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
                    // The false button disables itself on release. Together with the true button
                    // disabled on press, this blocks any input until the runnable restores both.
                    falseButton.setEnabled( false);
                    // The same rule as in the true listener: at questionNumber 9 the test fails
                    // and the end dialog is built instead of a next question.
                    if(questionNumber+1 < count){

                        // The same 300 ms deferral as in the true listener, so feedback timing
                        // does not depend on which button was pressed.
                        new Handler(  ).postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // The index advances here and nowhere else on the false path. This
                                // keeps list, progress and the switch cases pointing at the same
                                // question.
                                questionNumber++;
                                questionTextView.setText(list.get( questionNumber ).getQuestion());
                                trueButton.setEnabled( true );
                                falseButton.setEnabled( true );
                                questionLinear.removeView(imageYes);
                                questionLinear.removeView(imageNo);
                            }
                        }, 300
                        );


                    }else{
                        // The same tier thresholds as in the true listener, so the result for a
                        // given score does not depend on which button answered the last question.
                        if(score<= 4) {
                            dialog.setContentView( R.layout.end_dialog_lose );
                            BannerShow();
                            TextView scoreRepeat = dialog.findViewById( R.id.textEndDialogRepeat );
                            scoreRepeat.setOnClickListener( new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Saving before recreate() matters even on a loss: with
                                    // scoreStars at 0 nothing is written, and any stored unlock or
                                    // stars are left as they are.
                                    SharedPreferencesMy();
                                    recreate();
                                    InterstitialShow();
                                }
                            } );

                            TextView scoreMenu = dialog.findViewById( R.id.textEndDialogMenu );
                            scoreMenu.setOnClickListener( new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // The pack screen is started after finish(), so this level is
                                    // not left behind in the back stack.
                                    SharedPreferencesMy();
                                    finish();
                                    startActivity( new Intent( FirstPackLevel4.this, FirstPackActivity.class ) );
                                    InterstitialShow();
                                }
                            } );
                            dialog.show();

                        } else if(score >= 5 && score <=6){
                            // One star for 5 or 6 correct, the same as on the true path.
                            scoreStars = 1;
                            dialog.setContentView( R.layout.end_dialog_win );
                            BannerShow();
                            TextView scoreRepeat = dialog.findViewById( R.id.textEndDialogRepeat );
                            scoreRepeat.setOnClickListener( new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    SharedPreferencesMy();
                                    recreate();
                                    InterstitialShow();
                                }
                            } );

                            TextView scoreNext = dialog.findViewById( R.id.textEndDialogNext );
                            scoreNext.setOnClickListener( new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Saving before leaving lets the level-5 screen see the unlock
                                    // that SharedPreferencesMy may just have written.
                                    SharedPreferencesMy();
                                    finish();
                                    startActivity( new Intent( FirstPackLevel4.this, FirstPackLevel5.class ) );
                                    InterstitialShow();
                                }
                            } );

                            TextView scoreMenu = dialog.findViewById( R.id.textEndDialogMenu );
                            scoreMenu.setOnClickListener( new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    SharedPreferencesMy();
                                    finish();
                                    startActivity( new Intent( FirstPackLevel4.this, FirstPackActivity.class ) );
                                    InterstitialShow();
                                }
                            } );
                            dialog.show();
                        } else if(score >= 7 && score <= 8) {
                            // Two stars for 7 or 8 correct; the second star image is turned gold
                            // below.
                            scoreStars = 2;
                            dialog.setContentView( R.layout.end_dialog_win );
                            BannerShow();
                            ImageView imageViewStarsDialog1 = dialog.findViewById( R.id.imageViewStar2 ); //change Star color
                            imageViewStarsDialog1.setImageResource( R.drawable.ic_star_gold );

                            TextView scoreRepeat = dialog.findViewById( R.id.textEndDialogRepeat );
                            scoreRepeat.setOnClickListener( new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    SharedPreferencesMy();
                                    recreate();
                                    InterstitialShow();
                                }
                            } );

                            TextView scoreNext = dialog.findViewById( R.id.textEndDialogNext );
                            scoreNext.setOnClickListener( new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    SharedPreferencesMy();
                                    finish();
                                    startActivity( new Intent( FirstPackLevel4.this, FirstPackLevel5.class ) );
                                    InterstitialShow();
                                }
                            } );

                            TextView scoreMenu = dialog.findViewById( R.id.textEndDialogMenu );
                            scoreMenu.setOnClickListener( new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    SharedPreferencesMy();
                                    finish();
                                    startActivity( new Intent( FirstPackLevel4.this, FirstPackActivity.class ) );
                                    InterstitialShow();
                                }
                            } );
                            dialog.show();
                        }else if(score >= 9){
                            // Three stars for 9 or 10 correct; both the second and third star
                            // images are turned gold below.
                            scoreStars = 3;
                            dialog.setContentView( R.layout.end_dialog_win );
                            BannerShow();
                            ImageView imageViewStarsDialog1 = dialog.findViewById( R.id.imageViewStar2 ); //change Star color
                            imageViewStarsDialog1.setImageResource( R.drawable.ic_star_gold );
                            imageViewStarsDialog1 = dialog.findViewById( R.id.imageViewStar3 ); //change Star color
                            imageViewStarsDialog1.setImageResource( R.drawable.ic_star_gold );

                            TextView scoreRepeat = dialog.findViewById( R.id.textEndDialogRepeat );
                            scoreRepeat.setOnClickListener( new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    SharedPreferencesMy();
                                    // recreate() rebuilds the activity, so the interstitial call
                                    // that follows is made on this closing instance.
                                    recreate();
                                    InterstitialShow();
                                }
                            } );

                            TextView scoreNext = dialog.findViewById( R.id.textEndDialogNext );
                            scoreNext.setOnClickListener( new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    SharedPreferencesMy();
                                    finish();
                                    startActivity( new Intent( FirstPackLevel4.this, FirstPackLevel5.class ) );
                                    InterstitialShow();
                                }
                            } );

                            TextView scoreMenu = dialog.findViewById( R.id.textEndDialogMenu );
                            scoreMenu.setOnClickListener( new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Each button path saves progress first, so the order of save,
                                    // navigation and ad is the same everywhere.
                                    SharedPreferencesMy();
                                    finish();
                                    startActivity( new Intent( FirstPackLevel4.this, FirstPackActivity.class ) );
                                    InterstitialShow();
                                }
                            } );
                            dialog.show();
                        }
                    }
                }
                // As in the true listener, consuming the gesture is what lets the release event
                // reach this listener.
                return true;
            }
        });
    }

    /**
     * Shows the loaded interstitial if there is one. If the ad has not loaded or failed to load,
     * the call only logs, so callers may use it at any time.
     */
    public void InterstitialShow() {//show InterstitialAd
        if (mInterstitialAd != null) {
            mInterstitialAd.show(FirstPackLevel4.this);
        } else {
            Log.d("TAG", "The ad failed to show.");
        }
    }
    /**
     * Requests a banner for the adView in the dialog's current layout. Both the lose and the win
     * layout must contain that id, since every end branch calls this after choosing its layout.
     */
    public void BannerShow() {//Banner Ad
        mAdView =  dialog.findViewById( R.id.adView );
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }

    /**
     * Saves unlock and star progress in the "Save" preferences. Every end-dialog button calls it,
     * so it runs once for each choice the player makes. Each write uses apply(), which stores the
     * change asynchronously.
     */
    private void SharedPreferencesMy() {
        SharedPreferences Sp = getSharedPreferences("Save", Context.MODE_PRIVATE);
        // If nothing has been saved yet, the unlocked level counts as 4 and the stored stars for
        // this level as 0.
        int SpLevel =  Sp.getInt("Level",4);
        int SpLevelStars4 =  Sp.getInt("LevelStars4",0);

        // Level 5 is unlocked only when the stored level is exactly 4 and this run earned a star.
        // For example, a stored level of 6 is left alone, so replaying this level never lowers it.
        if((SpLevel==4 && scoreStars>=1) ){
            SharedPreferences.Editor editor = Sp.edit();
            editor.putInt("Level",5);
            editor.apply();
        }
        // Stars are written only if they are not lower than the stored value. For example, stored
        // 2 and a new 3 gives 3, while stored 2 and a new 1 writes nothing. A scoreStars of 0
        // matches no branch.
        if(scoreStars == 1 && scoreStars>=SpLevelStars4){
            SharedPreferences.Editor editor = Sp.edit();
            editor.putInt("LevelStars4",1);
            editor.apply();
        }
        else if(scoreStars == 2 && scoreStars>=SpLevelStars4){
            SharedPreferences.Editor editor = Sp.edit();
            editor.putInt("LevelStars4",2);
            editor.apply();
        }
        else if(scoreStars == 3 && scoreStars>=SpLevelStars4){
            SharedPreferences.Editor editor = Sp.edit();
            editor.putInt("LevelStars4",3);
            editor.apply();
        }

    }

    /**
     * Has the View-argument signature Android uses for click handlers declared in layouts, and
     * only routes to onBackPressed.
     */
    public void back(View view) {
        onBackPressed();
    }
    /**
     * Log tag used by the ad load callbacks in onCreate.
     */
    private static final String TAG = "FragmentActivity";
    @Override //BackButton
    public void onBackPressed() {
        // Default back handling runs first and closes the activity; the interstitial is then shown
        // if one has loaded.
        super.onBackPressed();
        if (mInterstitialAd != null) {
            mInterstitialAd.show(FirstPackLevel4.this);
        } else {
            Log.d("TAG", "The ad failed to show.");
        }
    }
    @Override//Destroy
    public void onDestroy() {
        // If the dialog is still showing while the activity is destroyed, it is cancelled so its
        // window does not stay attached to a destroyed activity.
        super.onDestroy();

        // The null check covers the case where the dialog was never created, and isShowing()
        // limits the cancel to a visible dialog.
        if(dialog != null && dialog.isShowing()){
            dialog.cancel();
        }
    }
}
