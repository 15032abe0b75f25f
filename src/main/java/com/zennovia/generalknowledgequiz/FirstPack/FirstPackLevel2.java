/*
 * Runs level 2 of the first question pack as a ten-question true/false quiz, with interstitial and
 * banner ads around it. onCreate builds the question list and puts touch listeners on the true and
 * false buttons. Each press works in two phases: on ACTION_DOWN the answer is judged, marked with
 * a tick or cross image and a coloured progress cell, and counted; on ACTION_UP or ACTION_CANCEL
 * the next question appears after a short delay, or after the last question a result dialog is
 * built from the score. questionNumber, score and scoreStars are the state both listeners share.
 * Every dialog option first calls SharedPreferencesMy to store the unlocked level and best star
 * count, then restarts, moves on or returns to the menu, and then tries to show the interstitial
 * loaded in onCreate.
 */
package com.zennovia.generalknowledgequiz.FirstPack;

import android.annotation.SuppressLint;
import android.app.Dialog;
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
 * Keeps all quiz progress in instance fields rather than in saved state, so a new instance always
 * starts at question 0 with a zero score; the repeat option relies on this through recreate().
 */
public class FirstPackLevel2 extends AppCompatActivity {
    private static final String TAG = "FragmentActivity";
    /**
     * Stays null until the load callback delivers an ad, and is set back to null when loading
     * fails; InterstitialShow and onBackPressed both check for null before showing it.
     */
    private InterstitialAd mInterstitialAd;
    /**
     * Filled by BannerShow from the result dialog's current layout, not from the activity layout,
     * so it only exists once a result dialog has been built.
     */
    private AdView mAdView;
    /**
     * Single result dialog created once in onCreate; whichever layout the final score selects is
     * set on it just before it is shown.
     */
    Dialog dialog;
    /**
     * Number of questions, taken from the list size; the last-question test compares
     * questionNumber + 1 against it.
     */
    int count=0;
    /**
     * Index of the question on screen, from 0 to 9; it picks the list entry, the switch case and
     * the progress cell, and only the delayed runnables advance it.
     */
    int questionNumber = 0;
    /**
     * Count of correct answers; it only grows, by one for each ACTION_DOWN whose button matches
     * the stored answer, and it picks the result band at the end.
     */
    int score = 0;
    /**
     * Stars earned, from 0 to 3; set only when a winning result dialog is built and read by
     * SharedPreferencesMy when a dialog option is tapped, so it stays 0 after a loss.
     */
    int scoreStars = 0;
    private TextView questionTextView;
    private TextView falseButton, trueButton;
    /**
     * Container that receives the tick or cross image after each answer and loses it again when
     * the next question appears.
     */
    LinearLayout questionLinear;

    /**
     * Sets up ads, the result dialog, the feedback images, the questions and both answer
     * listeners; all later game flow happens inside those listeners and the dialog handlers they
     * attach.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.levels_layout);

        // This request is used only for the interstitial load below; BannerShow builds its own
        // request for each banner.
        AdRequest adRequest = new AdRequest.Builder().build();

        // The load is asynchronous and the callback runs later, so a dialog option or back press
        // can come before it finishes; in that case mInterstitialAd is still null and only a log
        // line is written.
        InterstitialAd.load(this,"ca-app-pub-0000000000000000/0000000000", adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        // The mInterstitialAd reference will be null until
                        // an ad is loaded.

                        mInterstitialAd = interstitialAd;
                        // From here on InterstitialShow and onBackPressed will show this ad
                        // instead of only logging.
                        Log.i(TAG, "onAdLoaded");

                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // The load error message is logged under this class's TAG.
                        Log.i(TAG, loadAdError.getMessage());
                        // Clearing the field makes every later show attempt take the logging
                        // branch.
                        mInterstitialAd = null;
                    }
                });

        dialog = new Dialog(this);
        // No title bar, and a transparent window background, so only the drawing of the chosen end
        // layout itself is visible.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The back key and taps outside cannot dismiss the dialog, so the game can only leave the
        // result screen through one of the dialog's options.
        dialog.setCancelable(false);

        //TextView for the questions
        questionTextView = findViewById(R.id.questionTextView);
        //Scroll for questionTextView
        questionTextView.setMovementMethod(new ScrollingMovementMethod());
        //For ImageView yes/not
        questionLinear = findViewById(R.id.questionLinear);
        // Both feedback images are created once and reused for every question; a view can have
        // only one parent, so the delayed runnable removes them before the next question so that
        // addView can take them again.
        final ImageView imageYes = new ImageView(this);
        imageYes.setImageResource(R.drawable.yes);
        imageYes.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        final ImageView imageNo = new ImageView(this);
        imageNo.setImageResource(R.drawable.no);
        imageNo.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        //Progress bar cells, one per question
        final int[] progress = {R.id.progress1, R.id.progress2, R.id.progress3, R.id.progress4, R.id.progress5, R.id.progress6, R.id.progress7, R.id.progress8, R.id.progress9, R.id.progress10};
        //buttons false and true
        falseButton = findViewById(R.id.falseButton);
        // The two answer buttons are TextViews driven entirely by the touch listeners below, not
        // by click listeners.
        trueButton = findViewById(R.id.trueButton);

        // The level label is fixed to the level 2 string resource; nothing else changes it during
        // the game.
        @SuppressLint({"NonConstantResourceId", "LocalSuppress"}) TextView textView = findViewById(R.id.textLevelNumber);
        // The text is set from a string resource id, so it follows the app's locale resources.
        textView.setText(R.string.level_2);

        //create List<question>
        final List<Questions> list = new ArrayList<>();
        // The second argument is the expected answer: the true listener scores when it is 1 and
        // the false listener when it is 0. List order is play order, and the entry at index i
        // pairs with the progress cell at progress[i].
        list.add(new Questions(getResources().getString(R.string.first_pack_level_2_1), 1));
        list.add(new Questions(getResources().getString(R.string.first_pack_level_2_2), 1));
        list.add(new Questions(getResources().getString(R.string.first_pack_level_2_3), 0));
        list.add(new Questions(getResources().getString(R.string.first_pack_level_2_4), 0));
        list.add(new Questions(getResources().getString(R.string.first_pack_level_2_5), 1));
        list.add(new Questions(getResources().getString(R.string.first_pack_level_2_6), 1));
        list.add(new Questions(getResources().getString(R.string.first_pack_level_2_7), 1));
        list.add(new Questions(getResources().getString(R.string.first_pack_level_2_8), 0));
        list.add(new Questions(getResources().getString(R.string.first_pack_level_2_9), 1));
        list.add(new Questions(getResources().getString(R.string.first_pack_level_2_10), 1));

        // Ten entries are added above, so count is 10 and the quiz ends after index 9.
        count = list.size();
        // Only the first question is shown here; every later one is shown by the delayed runnable
        // after an answer.
        questionTextView.setText(list.get(0).getQuestion());

        //Button True
        trueButton.setOnTouchListener(new View.OnTouchListener() {
            // A touch listener is used instead of a click listener so the answer is judged on
            // finger-down and the advance happens on finger-up.
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {

                // On ACTION_DOWN the false button is disabled first; a disabled view does not pass
                // touches to its touch listener, so the other answer cannot be given while this
                // one is being handled.
                if(motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    falseButton.setEnabled(false);

                    // Each case does the same work for its own index: clear the question text,
                    // then add the tick, paint the cell green and add a point when the stored
                    // answer is 1, otherwise add the cross and paint the cell red. Example: at
                    // questionNumber 2 the entry's answer is 0, so a true press paints progress3
                    // red and leaves the score unchanged.
                    switch (questionNumber) {
                        case 0:
                            if(list.get(0).getAnswerNumber()==1){
                                questionTextView.setText("");
                                questionLinear.addView(imageYes);
                                // The cell is looked up anew from progress[questionNumber]:
                                // progress1 for index 0 through progress10 for index 9.
                                TextView textView = findViewById(progress[questionNumber]);
                                textView.setBackgroundResource(R.drawable.progress_bar_green);
                                // The only place the true listener raises the score; nothing ever
                                // lowers it.
                                score++;
                            }
                            else {
                                questionTextView.setText("");
                                questionLinear.addView(imageNo);
                                TextView textView = findViewById(progress[questionNumber]);
                                textView.setBackgroundResource(R.drawable.progress_bar_red);
                            }
                            break;
                        case 1:
                            if(list.get(1).getAnswerNumber()==1){
                                questionTextView.setText("");
                                questionLinear.addView(imageYes);
                                TextView textView = findViewById(progress[questionNumber]);
                                textView.setBackgroundResource(R.drawable.progress_bar_green);
                                score++;
                            }
                            else {
                                questionTextView.setText("");
                                questionLinear.addView(imageNo);
                                TextView textView = findViewById(progress[questionNumber]);
                                textView.setBackgroundResource(R.drawable.progress_bar_red);
                            }
                            break;
                        case 2:
                            if(list.get(2).getAnswerNumber()==1){
                                questionTextView.setText("");
                                questionLinear.addView(imageYes);
                                TextView textView = findViewById(progress[questionNumber]);
                                textView.setBackgroundResource(R.drawable.progress_bar_green);
                                score++;
                            }
                            else {
                                questionTextView.setText("");
                                questionLinear.addView(imageNo);
                                TextView textView = findViewById(progress[questionNumber]);
                                textView.setBackgroundResource(R.drawable.progress_bar_red);
                            }
                            break;
                        case 3:
                            if(list.get(3).getAnswerNumber()==1){
                                questionTextView.setText("");
                                questionLinear.addView(imageYes);
                                TextView textView = findViewById(progress[questionNumber]);
                                textView.setBackgroundResource(R.drawable.progress_bar_green);
                                score++;
                            }
                            else {
                                questionTextView.setText("");
                                questionLinear.addView(imageNo);
                                TextView textView = findViewById(progress[questionNumber]);
                                textView.setBackgroundResource(R.drawable.progress_bar_red);
                            }
                            break;
                        case 4:
                            if(list.get(4).getAnswerNumber()==1){
                                questionTextView.setText("");
                                questionLinear.addView(imageYes);
                                TextView textView = findViewById(progress[questionNumber]);
                                textView.setBackgroundResource(R.drawable.progress_bar_green);
                                score++;
                            }
                            else {
                                questionTextView.setText("");
                                questionLinear.addView(imageNo);
                                TextView textView = findViewById(progress[questionNumber]);
                                textView.setBackgroundResource(R.drawable.progress_bar_red);
                            }
                            break;
                        case 5:
                            if(list.get(5).getAnswerNumber()==1){
                                questionTextView.setText("");
                                questionLinear.addView(imageYes);
                                TextView textView = findViewById(progress[questionNumber]);
                                textView.setBackgroundResource(R.drawable.progress_bar_green);
                                score++;
                            }
                            else {
                                questionTextView.setText("");
                                questionLinear.addView(imageNo);
                                TextView textView = findViewById(progress[questionNumber]);
                                textView.setBackgroundResource(R.drawable.progress_bar_red);
                            }
                            break;
                        case 6:
                            if(list.get(6).getAnswerNumber()==1){
                                questionTextView.setText("");
                                questionLinear.addView(imageYes);
                                TextView textView = findViewById(progress[questionNumber]);
                                textView.setBackgroundResource(R.drawable.progress_bar_green);
                                score++;
                            }
                            else {
                                questionTextView.setText("");
                                questionLinear.addView(imageNo);
                                TextView textView = findViewById(progress[questionNumber]);
                                textView.setBackgroundResource(R.drawable.progress_bar_red);
                            }
                            break;
                        case 7:
                            if(list.get(7).getAnswerNumber()==1){
                                questionTextView.setText("");
                                questionLinear.addView(imageYes);
                                TextView textView = findViewById(progress[questionNumber]);
                                textView.setBackgroundResource(R.drawable.progress_bar_green);
                                score++;
                            }
                            else {
                                questionTextView.setText("");
                                questionLinear.addView(imageNo);
                                TextView textView = findViewById(progress[questionNumber]);
                                textView.setBackgroundResource(R.drawable.progress_bar_red);
                            }
                            break;
                        case 8:
                            if(list.get(8).getAnswerNumber()==1){
                                questionTextView.setText("");
                                questionLinear.addView(imageYes);
                                TextView textView = findViewById(progress[questionNumber]);
                                textView.setBackgroundResource(R.drawable.progress_bar_green);
                                score++;
                            }
                            else {
                                questionTextView.setText("");
                                questionLinear.addView(imageNo);
                                TextView textView = findViewById(progress[questionNumber]);
                                textView.setBackgroundResource(R.drawable.progress_bar_red);
                            }
                            break;
                        case 9:
                            if(list.get(9).getAnswerNumber()==1){
                                questionTextView.setText("");
                                questionLinear.addView(imageYes);
                                TextView textView = findViewById(progress[questionNumber]);
                                textView.setBackgroundResource(R.drawable.progress_bar_green);
                                score++;
                            }
                            else {
                                questionTextView.setText("");
                                questionLinear.addView(imageNo);
                                TextView textView = findViewById(progress[questionNumber]);
                                textView.setBackgroundResource(R.drawable.progress_bar_red);
                            }
                            break;
                    }

                }
                else if(motionEvent.getAction() == MotionEvent.ACTION_UP || motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
                    // On ACTION_UP or ACTION_CANCEL the true button disables itself too, so both
                    // buttons stay off until the runnable turns them back on, or for good after
                    // the last question. A cancelled gesture still advances, because the answer
                    // was already judged on ACTION_DOWN.
                    trueButton.setEnabled(false);

                    //if there is a next question press click, else display the results of the game
                    if (questionNumber+1 < count) {

                        // The 300 ms delay keeps the tick or cross on screen briefly. Example: at
                        // questionNumber 8, 8 + 1 < 10 holds, so the runnable moves to index 9; at
                        // 9, 10 < 10 fails and the result dialog is built instead.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // questionNumber is advanced inside the runnable, not before
                                // posting it, so it still names the answered question until the
                                // next one is actually shown.
                                questionNumber = questionNumber + 1;
                                questionTextView.setText(list.get(questionNumber).getQuestion());
                                trueButton.setEnabled(true);
                                falseButton.setEnabled(true);
                                // Both images are removed because it is not tracked which one was
                                // added; removing a view that is not a child of the container has
                                // no effect.
                                questionLinear.removeView(imageYes);
                                questionLinear.removeView(imageNo);
                            }
                        }, 300);

                    }
                    else {
                        // Score bands: 0 to 4 loses with no stars, 5 to 6 gives one star, 7 to 8
                        // two, 9 or more three; with ten questions every score falls into exactly
                        // one band.
                        if (score <= 4){
                            // The losing layout has only repeat and menu options, so no next-level
                            // handler is attached in this branch.
                            dialog.setContentView(R.layout.end_dialog_lose);
                            // BannerShow must run after setContentView, because it finds the ad
                            // view in the dialog's current layout.
                            BannerShow();
                            final TextView repeat = dialog.findViewById(R.id.textEndDialogRepeat);
                            repeat.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Progress is stored before leaving; with scoreStars at 0
                                    // neither the level nor the stars are written, so a loss never
                                    // unlocks anything.
                                    SharedPreferencesMy();
                                    // recreate() replaces this activity with a new instance whose
                                    // onCreate starts again from question 0 with a zero score; the
                                    // interstitial call that follows still uses the ad this
                                    // instance loaded.
                                    recreate();
                                    InterstitialShow();
                                }
                            });
                            final TextView menu = dialog.findViewById(R.id.textEndDialogMenu);
                            menu.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    SharedPreferencesMy();
                                    // finish() is called before starting the menu, so this
                                    // finished quiz is not left underneath it.
                                    finish();
                                    startActivity(new Intent(FirstPackLevel2.this, FirstPackActivity.class));
                                    InterstitialShow();
                                }
                            });
                            dialog.show();
                        }
                        else if (score >= 5 && score <= 6){

                            // One star for 5 or 6 correct; unlike the two higher bands, no star
                            // image is changed here.
                            scoreStars = 1;
                            // The winning layout has repeat, next and menu options; all three save
                            // progress first, since scoreStars is already set at this point.
                            dialog.setContentView(R.layout.end_dialog_win);
                            BannerShow();
                            final TextView repeat = dialog.findViewById(R.id.textEndDialogRepeat);
                            repeat.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    SharedPreferencesMy();
                                    recreate();
                                    InterstitialShow();
                                }
                            });
                            // Only the winning bands attach this handler, which opens level 3 in
                            // place of this activity.
                            final TextView next = dialog.findViewById(R.id.textEndDialogNext);
                            next.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    SharedPreferencesMy();
                                    finish();
                                    startActivity(new Intent(FirstPackLevel2.this, FirstPackLevel3.class));
                                    InterstitialShow();
                                }
                            });
                            final TextView menu = dialog.findViewById(R.id.textEndDialogMenu);
                            menu.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    SharedPreferencesMy();
                                    finish();
                                    startActivity(new Intent(FirstPackLevel2.this, FirstPackActivity.class));
                                    InterstitialShow();
                                }
                            });
                            dialog.show();
                        }
                        else if (score >= 7 && score <= 8){

                            // Two stars for 7 or 8 correct.
                            scoreStars = 2;
                            dialog.setContentView(R.layout.end_dialog_win);
                            BannerShow();
                            // The second star image is set gold; the first is left as the layout
                            // draws it.
                            final ImageView imageViewStar2 = dialog.findViewById(R.id.imageViewStar2);
                            imageViewStar2.setImageResource(R.drawable.ic_star_gold);
                            final TextView repeat = dialog.findViewById(R.id.textEndDialogRepeat);
                            repeat.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    SharedPreferencesMy();
                                    recreate();
                                    InterstitialShow();
                                }
                            });
                            final TextView next = dialog.findViewById(R.id.textEndDialogNext);
                            next.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    SharedPreferencesMy();
                                    finish();
                                    startActivity(new Intent(FirstPackLevel2.this, FirstPackLevel3.class));
                                    InterstitialShow();
                                }
                            });
                            final TextView menu = dialog.findViewById(R.id.textEndDialogMenu);
                            menu.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    SharedPreferencesMy();
                                    finish();
                                    startActivity(new Intent(FirstPackLevel2.this, FirstPackActivity.class));
                                    InterstitialShow();
                                }
                            });
                            dialog.show();

                        }
                        else if (score >= 9){

                            // Three stars for 9 or more correct.
                            scoreStars = 3;
                            dialog.setContentView(R.layout.end_dialog_win);
                            BannerShow();
                            final ImageView imageViewStar2 = dialog.findViewById(R.id.imageViewStar2);
                            imageViewStar2.setImageResource(R.drawable.ic_star_gold);
                            // Both the second and third star images are set gold here.
                            final ImageView imageViewStar3 = dialog.findViewById(R.id.imageViewStar3);
                            imageViewStar3.setImageResource(R.drawable.ic_star_gold);
                            final TextView repeat = dialog.findViewById(R.id.textEndDialogRepeat);
                            repeat.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    SharedPreferencesMy();
                                    recreate();
                                    InterstitialShow();
                                }
                            });
                            final TextView next = dialog.findViewById(R.id.textEndDialogNext);
                            next.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    SharedPreferencesMy();
                                    finish();
                                    startActivity(new Intent(FirstPackLevel2.this, FirstPackLevel3.class));
                                    InterstitialShow();
                                }
                            });
                            final TextView menu = dialog.findViewById(R.id.textEndDialogMenu);
                            menu.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    SharedPreferencesMy();
                                    finish();
                                    startActivity(new Intent(FirstPackLevel2.this, FirstPackActivity.class));
                                    InterstitialShow();
                                }
                            });
                            dialog.show();
                        }
                    }
                }
                // Returning true consumes every event, moves included, so the button's own press
                // and click handling never runs.
                return true;
            }
        });

        //Button False
        falseButton.setOnTouchListener(new View.OnTouchListener() {
            // Mirrors the true listener with the test reversed: a point is scored when the stored
            // answer is 0, and ACTION_DOWN disables the true button instead.
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if(motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    trueButton.setEnabled(false);
                    // Same per-index work as the true listener. Example: at questionNumber 7 the
                    // entry's answer is 0, so a false press adds the tick, paints progress8 green
                    // and raises the score.
                    switch (questionNumber) {
                        case 0:
                            if(list.get(0).getAnswerNumber()==0){
                                questionTextView.setText("");
                                questionLinear.addView(imageYes);
                                TextView textView = findViewById(progress[questionNumber]);
                                textView.setBackgroundResource(R.drawable.progress_bar_green);
                                // The only place the false listener raises the score.
                                score++;
                            }
                            else {
                                questionTextView.setText("");
                                questionLinear.addView(imageNo);
                                TextView textView = findViewById(progress[questionNumber]);
                                textView.setBackgroundResource(R.drawable.progress_bar_red);
                            }
                            break;
                        case 1:
                            if(list.get(1).getAnswerNumber()==0){
                                questionTextView.setText("");
                                questionLinear.addView(imageYes);
                                TextView textView = findViewById(progress[questionNumber]);
                                textView.setBackgroundResource(R.drawable.progress_bar_green);
                                score++;
                            }
                            else {
                                questionTextView.setText("");
                                questionLinear.addView(imageNo);
                                TextView textView = findViewById(progress[questionNumber]);
                                textView.setBackgroundResource(R.drawable.progress_bar_red);
                            }
                            break;
                        case 2:
                            if(list.get(2).getAnswerNumber()==0){
                                questionTextView.setText("");
                                questionLinear.addView(imageYes);
                                TextView textView = findViewById(progress[questionNumber]);
                                textView.setBackgroundResource(R.drawable.progress_bar_green);
                                score++;
                            }
                            else {
                                questionTextView.setText("");
                                questionLinear.addView(imageNo);
                                TextView textView = findViewById(progress[questionNumber]);
                                textView.setBackgroundResource(R.drawable.progress_bar_red);
                            }
                            break;
                        case 3:
                            if(list.get(3).getAnswerNumber()==0){
                                questionTextView.setText("");
                                questionLinear.addView(imageYes);
                                TextView textView = findViewById(progress[questionNumber]);
                                textView.setBackgroundResource(R.drawable.progress_bar_green);
                                score++;
                            }
                            else {
                                questionTextView.setText("");
                                questionLinear.addView(imageNo);
                                TextView textView = findViewById(progress[questionNumber]);
                                textView.setBackgroundResource(R.drawable.progress_bar_red);
                            }
                            break;
                        case 4:
                            if(list.get(4).getAnswerNumber()==0){
                                questionTextView.setText("");
                                questionLinear.addView(imageYes);
                                TextView textView = findViewById(progress[questionNumber]);
                                textView.setBackgroundResource(R.drawable.progress_bar_green);
                                score++;
                            }
                            else {
                                questionTextView.setText("");
                                questionLinear.addView(imageNo);
                                TextView textView = findViewById(progress[questionNumber]);
                                textView.setBackgroundResource(R.drawable.progress_bar_red);
                            }
                            break;
                        case 5:
                            if(list.get(5).getAnswerNumber()==0){
                                questionTextView.setText("");
                                questionLinear.addView(imageYes);
                                TextView textView = findViewById(progress[questionNumber]);
                                textView.setBackgroundResource(R.drawable.progress_bar_green);
                                score++;
                            }
                            else {
                                questionTextView.setText("");
                                questionLinear.addView(imageNo);
                                TextView textView = findViewById(progress[questionNumber]);
                                textView.setBackgroundResource(R.drawable.progress_bar_red);
                            }
                            break;
                        case 6:
                            if(list.get(6).getAnswerNumber()==0){
                                questionTextView.setText("");
                                questionLinear.addView(imageYes);
                                TextView textView = findViewById(progress[questionNumber]);
                                textView.setBackgroundResource(R.drawable.progress_bar_green);
                                score++;
                            }
                            else {
                                questionTextView.setText("");
                                questionLinear.addView(imageNo);
                                TextView textView = findViewById(progress[questionNumber]);
                                textView.setBackgroundResource(R.drawable.progress_bar_red);
                            }
                            break;
                        case 7:
                            if(list.get(7).getAnswerNumber()==0){
                                questionTextView.setText("");
                                questionLinear.addView(imageYes);
                                TextView textView = findViewById(progress[questionNumber]);
                                textView.setBackgroundResource(R.drawable.progress_bar_green);
                                score++;
                            }
                            else {
                                questionTextView.setText("");
                                questionLinear.addView(imageNo);
                                TextView textView = findViewById(progress[questionNumber]);
                                textView.setBackgroundResource(R.drawable.progress_bar_red);
                            }
                            break;
                        case 8:
                            if(list.get(8).getAnswerNumber()==0){
                                questionTextView.setText("");
                                questionLinear.addView(imageYes);
                                TextView textView = findViewById(progress[questionNumber]);
                                textView.setBackgroundResource(R.drawable.progress_bar_green);
                                score++;
                            }
                            else {
                                questionTextView.setText("");
                                questionLinear.addView(imageNo);
                                TextView textView = findViewById(progress[questionNumber]);
                                textView.setBackgroundResource(R.drawable.progress_bar_red);
                            }
                            break;
                        case 9:
                            if(list.get(9).getAnswerNumber()==0){
                                questionTextView.setText("");
                                questionLinear.addView(imageYes);
                                TextView textView = findViewById(progress[questionNumber]);
                                textView.setBackgroundResource(R.drawable.progress_bar_green);
                                score++;
                            }
                            else {
                                questionTextView.setText("");
                                questionLinear.addView(imageNo);
                                TextView textView = findViewById(progress[questionNumber]);
                                textView.setBackgroundResource(R.drawable.progress_bar_red);
                            }
                            break;
                    }
                }
                else if(motionEvent.getAction() == MotionEvent.ACTION_UP || motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
                    // The false button disables itself here, so after the last question both
                    // buttons stay off while the dialog is open.
                    falseButton.setEnabled(false);

                    //if there is a next question press click, else display the results of the game
                    if (questionNumber+1 < count) {

                        // Same delayed advance as the true listener; the two copies must be kept
                        // in step when either one changes.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                questionNumber = questionNumber + 1;
                                questionTextView.setText(list.get(questionNumber).getQuestion());
                                trueButton.setEnabled(true);
                                falseButton.setEnabled(true);
                                questionLinear.removeView(imageYes);
                                questionLinear.removeView(imageNo);
                            }
                        }, 300);

                    }
                    else {
                        // The same score bands and dialog wiring as the true listener; since
                        // either button can give the last answer, a change to the result screen
                        // must be made in both places.
                        if (score <= 4){
                            dialog.setContentView(R.layout.end_dialog_lose);
                            BannerShow();
                            final TextView repeat = dialog.findViewById(R.id.textEndDialogRepeat);
                            repeat.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    SharedPreferencesMy();
                                    recreate();
                                    InterstitialShow();
                                }
                            });
                            final TextView menu = dialog.findViewById(R.id.textEndDialogMenu);
                            menu.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    SharedPreferencesMy();
                                    finish();
                                    startActivity(new Intent(FirstPackLevel2.this, FirstPackActivity.class));
                                    InterstitialShow();
                                }
                            });
                            dialog.show();
                        }
                        else if (score >= 5 && score <= 6){

                            // One star for 5 or 6 correct, with no star image changed.
                            scoreStars = 1;
                            dialog.setContentView(R.layout.end_dialog_win);
                            BannerShow();
                            final TextView repeat = dialog.findViewById(R.id.textEndDialogRepeat);
                            repeat.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    SharedPreferencesMy();
                                    recreate();
                                    InterstitialShow();
                                }
                            });
                            final TextView next = dialog.findViewById(R.id.textEndDialogNext);
                            next.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    SharedPreferencesMy();
                                    finish();
                                    startActivity(new Intent(FirstPackLevel2.this, FirstPackLevel3.class));
                                    InterstitialShow();
                                }
                            });
                            final TextView menu = dialog.findViewById(R.id.textEndDialogMenu);
                            menu.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    SharedPreferencesMy();
                                    finish();
                                    startActivity(new Intent(FirstPackLevel2.this, FirstPackActivity.class));
                                    InterstitialShow();
                                }
                            });
                            dialog.show();
                        }
                        else if (score >= 7 && score <= 8){

                            // Two stars for 7 or 8 correct; the second star image is set gold.
                            scoreStars = 2;
                            dialog.setContentView(R.layout.end_dialog_win);
                            BannerShow();
                            final ImageView imageViewStar2 = dialog.findViewById(R.id.imageViewStar2);
                            imageViewStar2.setImageResource(R.drawable.ic_star_gold);
                            final TextView repeat = dialog.findViewById(R.id.textEndDialogRepeat);
                            repeat.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    SharedPreferencesMy();
                                    recreate();
                                    InterstitialShow();
                                }
                            });
                            final TextView next = dialog.findViewById(R.id.textEndDialogNext);
                            next.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    SharedPreferencesMy();
                                    finish();
                                    startActivity(new Intent(FirstPackLevel2.this, FirstPackLevel3.class));
                                    InterstitialShow();
                                }
                            });
                            final TextView menu = dialog.findViewById(R.id.textEndDialogMenu);
                            menu.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    SharedPreferencesMy();
                                    finish();
                                    startActivity(new Intent(FirstPackLevel2.this, FirstPackActivity.class));
                                    InterstitialShow();
                                }
                            });
                            dialog.show();

                        }
                        else if (score >= 9){

                            // Three stars for 9 or more correct; the second and third star images
                            // are set gold.
                            scoreStars = 3;
                            dialog.setContentView(R.layout.end_dialog_win);
                            BannerShow();
                            final ImageView imageViewStar2 = dialog.findViewById(R.id.imageViewStar2);
                            imageViewStar2.setImageResource(R.drawable.ic_star_gold);
                            final ImageView imageViewStar3 = dialog.findViewById(R.id.imageViewStar3);
                            imageViewStar3.setImageResource(R.drawable.ic_star_gold);
                            final TextView repeat = dialog.findViewById(R.id.textEndDialogRepeat);
                            repeat.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    SharedPreferencesMy();
                                    recreate();
                                    InterstitialShow();
                                }
                            });
                            final TextView next = dialog.findViewById(R.id.textEndDialogNext);
                            next.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    SharedPreferencesMy();
                                    finish();
                                    startActivity(new Intent(FirstPackLevel2.this, FirstPackLevel3.class));
                                    InterstitialShow();
                                }
                            });
                            final TextView menu = dialog.findViewById(R.id.textEndDialogMenu);
                            menu.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    SharedPreferencesMy();
                                    finish();
                                    startActivity(new Intent(FirstPackLevel2.this, FirstPackActivity.class));
                                    InterstitialShow();
                                }
                            });
                            dialog.show();
                        }
                    }
                }
                // Consumes every event for the same reason as the true listener.
                return true;
            }
        });

    }

    /**
     * Called by every result dialog option after finish(), startActivity or recreate(); it shows
     * the ad only if the load has finished, and otherwise writes a debug log line.
     */
    public void InterstitialShow(){
        if (mInterstitialAd != null) {
            mInterstitialAd.show(this);
        } else {
            Log.d("TAG", "The ad failed to show.");

        }
    }

    /**
     * Looks up the ad view in the dialog's layout and starts a new banner load each time a result
     * dialog is built; it assumes the chosen layout contains an adView.
     */
    public void BannerShow(){
        mAdView = dialog.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }

    /**
     * Stores this level's progress in the private "Save" preferences: whether level 3 is unlocked
     * and the best star count for level 2.
     */
    private void SharedPreferencesMy() {
        // This activity's own level number, compared with the stored furthest level.
        int level = 2;

        SharedPreferences sharedPreferences = getSharedPreferences("Save",MODE_PRIVATE);
        // The default of 2 means that when nothing is stored yet, level 2 counts as the furthest
        // unlocked, so passing it here still unlocks level 3.
        int savedLevel = sharedPreferences.getInt("Level", 2);
        // The default of 0 lets any star count of 1 or more be stored on the first pass.
        int levelStars2 = sharedPreferences.getInt("LevelStars2", 0);
        // Unlock the next level once this one is passed with at least one star
        if(level == savedLevel && scoreStars >= 1){
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putInt("Level", 3);
            // apply() updates the in-memory values at once and writes to disk in the background,
            // so the activity started next can read the new value straight away.
            editor.apply();
        }

        // The >= test keeps the best result: stored 2 with a new 1 gives 1 >= 2, which is false,
        // so 2 stays; stored 2 with a new 3 writes 3. A new 0 matches no branch and writes
        // nothing.
        if (scoreStars == 1 && scoreStars >= levelStars2){
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putInt("LevelStars2", 1);
            editor.apply();
        }
        else if(scoreStars == 2 && scoreStars >= levelStars2) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putInt("LevelStars2", 2);
            editor.apply();
        }
        else if(scoreStars == 3 && scoreStars >= levelStars2){
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putInt("LevelStars2", 3);
            editor.apply();
        }
    }

    /**
     * Takes a View so it has the shape of a click handler, and passes on to onBackPressed so back
     * navigation and its ad check run the same way.
     */
    public void back(View v){
        onBackPressed();
    }

    /**
     * super runs the default back handling first; then the interstitial is shown if it has loaded,
     * with the same null check as InterstitialShow.
     */
    @Override
    public void onBackPressed(){
        super.onBackPressed();
        if (mInterstitialAd != null) {
            mInterstitialAd.show(this);
        } else {
            Log.d("TAG", "The ad failed to show.");

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A result dialog still showing is cancelled here so its window is not left attached to
        // the destroyed activity, for example when recreate() or finish() runs from one of its
        // options.
        if (dialog != null && dialog.isShowing()) {
            dialog.cancel();
        }
    }

}
