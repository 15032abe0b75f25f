/*
 * Runs one ten-question true/false quiz level. onCreate builds the question list and wires two
 * touch listeners, and those listeners drive the whole game through the shared fields
 * questionNumber, score and scoreStars. Pressing a button grades the current question at once: it
 * marks that question's progress slot green or red and shows a tick or cross image. Releasing the
 * button either schedules the next question after 300 ms or, on the last question, opens an end
 * dialog chosen by the score. Each dialog button first calls SharedPreferencesMy to save unlock
 * and star progress, then restarts the level, opens the next level or returns to the pack menu,
 * and tries to show an interstitial ad.
 */
package com.zennovia.generalknowledgequiz.FirstPack;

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
 * All game state lives in plain instance fields, so a new instance, such as the one recreate()
 * builds, starts again at question 0 with a score of 0.
 */
public class FirstPackLevel18 extends AppCompatActivity {

    /**
     * Holds the number of questions, set from list.size() in onCreate (10 here). It is read only
     * by the questionNumber+1<count test, which decides between moving to the next question and
     * ending the level.
     */
    int count=0;
    /**
     * Zero-based index of the question on screen, 0 to 9. It picks the switch case, the list entry
     * and the progress slot. It is advanced only inside the delayed Runnable, so it still points
     * at the graded question while the result is shown.
     */
    int questionNumber=0;
    /**
     * Number of correct answers so far, 0 to 10. It goes up on ACTION_DOWN when the pressed button
     * matches the question's answerNumber, and it is read once, after the last question, to pick
     * the end dialog.
     */
    int score=0;
    /**
     * Stays 0 until the end dialog is built, then becomes 1, 2 or 3 on the winning tiers. The
     * losing tier leaves it at 0. SharedPreferencesMy reads it to decide what to save.
     */
    int scoreStars=0;
    /**
     * A single Dialog reused for whichever end layout the score selects. Its content is set only
     * when the level ends.
     */
    Dialog dialog;
    /**
     * Banner inside the end dialog, assigned in BannerShow each time a dialog layout is shown.
     */
    private AdView mAdView;
    /**
     * Stays null until the load callback delivers an ad, and is set back to null when loading
     * fails. Every show path checks for null first, so a press before loading finishes just logs.
     */
    private InterstitialAd mInterstitialAd;
    private static final String TAG = "FragmentActivity";
    private TextView questionTextView;
    private TextView falseButton;
    private TextView trueButton;
    /**
     * Container that receives the tick or cross image after each answer and loses it again when
     * the next question appears.
     */
    LinearLayout questionLinear;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every findViewById in this method searches this layout, so levels_layout must contain
        // the question views, both buttons, the level label and the ten progress ids.
        setContentView(R.layout.levels_layout);

        //Interstitial
        AdRequest adRequest = new AdRequest.Builder().build();
        // Loading is asynchronous. onCreate continues straight on, and the callback below fills
        // mInterstitialAd later, possibly after the player has already started answering.
        InterstitialAd.load(this,"ca-app-pub-0000000000000000/0000000000", adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        // Keep the loaded ad so InterstitialShow and onBackPressed can display it
                        // later.
                        mInterstitialAd = interstitialAd;
                        Log.i(TAG, "onAdLoaded");
                    }
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        Log.i(TAG, loadAdError.getMessage());
                        // Clearing the field makes both show paths take their logging branch
                        // instead of calling show on a missing ad.
                        mInterstitialAd = null;
                    }
                });

        //Dialog init
        dialog = new Dialog(this);
        // A dialog window feature has to be requested before any content is set, which is why this
        // happens here and not where setContentView is called at the end of the level.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The transparent window background lets the shape drawn by the end layouts show without
        // the default dialog frame around it.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Not cancelable means the back key and outside touches do not dismiss the dialog, so the
        // player can only leave through its repeat, next or menu buttons.
        dialog.setCancelable(false);


        //TextViews
        questionTextView= findViewById(R.id.questionTextView);
        // ScrollingMovementMethod lets a question longer than the TextView's height be scrolled
        // inside the view.
        questionTextView.setMovementMethod(new ScrollingMovementMethod());
        // questionLinear is the container that receives imageYes or imageNo while a result is
        // shown.
        questionLinear = findViewById(R.id.questionLinear);

        //Image for true and false
        final ImageView imageYes = new ImageView(FirstPackLevel18.this);
        // One ImageView instance serves every correct answer. It is added to questionLinear on
        // press and removed in the delayed step before the next question.
        imageYes.setImageResource(R.drawable.yes);
        imageYes.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

        // The matching single instance for wrong answers, handled exactly like imageYes.
        final ImageView imageNo = new ImageView(FirstPackLevel18.this);
        imageNo.setImageResource(R.drawable.no);
        imageNo.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

        //Question progress bar
        final int [] progress = {
                R.id.progress1,
                R.id.progress2,
                R.id.progress3,
                R.id.progress4,
                R.id.progress5,
                R.id.progress6,
                R.id.progress7,
                R.id.progress8,
                R.id.progress9,
                R.id.progress10
        };

        //Buttons
        falseButton = findViewById(R.id.falseButton);
        // These two fields are read inside both listeners, and each listener disables or
        // re-enables the other button.
        trueButton = findViewById(R.id.trueButton);

        //Level of game
        TextView textLevelNumber = findViewById(R.id.textLevelNumber);
        // Only the label changes per level. The shared levels_layout is otherwise the same.
        textLevelNumber.setText(R.string.level_18);


        //Array of questions
        final List<Questions> list = new ArrayList<>();
        // The second argument is the answer key: 1 means the true button is correct and 0 means
        // the false button is. Across this list, indices 0, 2, 3, 4, 7, 8 and 9 are true, and
        // indices 1, 5 and 6 are false.
        list.add(new Questions(getResources().getString(R.string.first_pack_level_18_1),1));
        // Index 1 is answered by the false button, so a true press on this question takes the red
        // branch.
        list.add(new Questions(getResources().getString(R.string.first_pack_level_18_2),0));
        list.add(new Questions(getResources().getString(R.string.first_pack_level_18_3),1));
        list.add(new Questions(getResources().getString(R.string.first_pack_level_18_4),1));
        list.add(new Questions(getResources().getString(R.string.first_pack_level_18_5),1));
        // Indices 5 and 6 both expect the false button.
        list.add(new Questions(getResources().getString(R.string.first_pack_level_18_6),0));
        list.add(new Questions(getResources().getString(R.string.first_pack_level_18_7),0));
        list.add(new Questions(getResources().getString(R.string.first_pack_level_18_8),1));
        list.add(new Questions(getResources().getString(R.string.first_pack_level_18_9),1));
        // The tenth entry, index 9. List order must match the progress id order, because both are
        // looked up with the same questionNumber.
        list.add(new Questions(getResources().getString(R.string.first_pack_level_18_10),1));


        //How many questions
        count=list.size();

        //Set first question
        questionTextView.setText(list.get(questionNumber).getQuestion());

        //Yes Button work
        trueButton.setOnTouchListener(new View.OnTouchListener() {
            // The true button works through raw touch events rather than a click listener.
            // ACTION_DOWN grades the answer and ACTION_UP or ACTION_CANCEL moves the game on.
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Grading happens the moment the finger touches down, so the answer counts even if
                // the gesture later ends as a cancel.
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {

                    // Android does not call an OnTouchListener on a disabled view. Disabling the
                    // false button here keeps it from grading the same question while the true
                    // button is held.
                    falseButton.setEnabled(false);

                    // The ten cases differ only in the index they read, and each case reads
                    // list.get(n) with n equal to questionNumber. A questionNumber outside 0 to 9
                    // matches no case, and nothing is graded.
                    switch (questionNumber){

                        case 0:
                            // The true button is right when answerNumber is 1. For example, index
                            // 0 has key 1, so a press here adds one to score and turns progress1
                            // green.
                            if(list.get(0).getAnswerNumber()==1){

                                // Emptying the text leaves the tick or cross image as the only
                                // thing shown in the question area until the Runnable restores
                                // text.
                                questionTextView.setText("");
                                questionLinear.addView(imageYes);

                                // progress[questionNumber] maps the question index to its slot
                                // view id: index 0 gives R.id.progress1 and index 9 gives
                                // R.id.progress10.
                                findViewById(progress[questionNumber]).setBackgroundResource(R.drawable.progress_bar_green);

                                // score is raised only in this green branch, so the red branch
                                // leaves it unchanged.
                                score++;

                            } else {

                                questionTextView.setText("");
                                questionLinear.addView(imageNo);

                                // A wrong answer only colors the slot red and shows the cross.
                                // Nothing is subtracted.
                                findViewById(progress[questionNumber]).setBackgroundResource(R.drawable.progress_bar_red);

                            }
                            break;

                        case 1:

                            // Index 1 has key 0, so this condition is false and a true press lands
                            // in the red branch for progress2.
                            if(list.get(1).getAnswerNumber()==1){

                                questionTextView.setText("");
                                questionLinear.addView(imageYes);

                                findViewById(progress[questionNumber]).setBackgroundResource(R.drawable.progress_bar_green);

                                score++;

                            } else {

                                questionTextView.setText("");
                                questionLinear.addView(imageNo);

                                findViewById(progress[questionNumber]).setBackgroundResource(R.drawable.progress_bar_red);

                            }

                            break;

                        case 2:

                            // Index 2 has key 1, so a true press scores here.
                            if(list.get(2).getAnswerNumber()==1){
                                questionTextView.setText("");
                                questionLinear.addView(imageYes);

                                findViewById(progress[questionNumber]).setBackgroundResource(R.drawable.progress_bar_green);

                                score++;

                            } else {
                                questionTextView.setText("");
                                questionLinear.addView(imageNo);

                                findViewById(progress[questionNumber]).setBackgroundResource(R.drawable.progress_bar_red);

                            }
                            break;

                        case 3:

                            if(list.get(3).getAnswerNumber()==1){

                                questionTextView.setText("");
                                questionLinear.addView(imageYes);

                                findViewById(progress[questionNumber]).setBackgroundResource(R.drawable.progress_bar_green);

                                score++;

                            } else {

                                questionTextView.setText("");
                                questionLinear.addView(imageNo);

                                findViewById(progress[questionNumber]).setBackgroundResource(R.drawable.progress_bar_red);

                            }
                            break;

                        case 4:

                            if(list.get(4).getAnswerNumber()==1){

                                questionTextView.setText("");
                                questionLinear.addView(imageYes);

                                findViewById(progress[questionNumber]).setBackgroundResource(R.drawable.progress_bar_green);

                                score++;

                            } else {

                                questionTextView.setText("");
                                questionLinear.addView(imageNo);

                                findViewById(progress[questionNumber]).setBackgroundResource(R.drawable.progress_bar_red);

                            }
                            break;

                        case 5:

                            // Index 5 has key 0, so a true press colors progress6 red.
                            if(list.get(5).getAnswerNumber()==1){

                                questionTextView.setText("");
                                questionLinear.addView(imageYes);

                                findViewById(progress[questionNumber]).setBackgroundResource(R.drawable.progress_bar_green);

                                score++;

                            } else {

                                questionTextView.setText("");
                                questionLinear.addView(imageNo);

                                findViewById(progress[questionNumber]).setBackgroundResource(R.drawable.progress_bar_red);

                            }
                            break;

                        case 6:

                            // Index 6 also has key 0, and a true press is wrong.
                            if(list.get(6).getAnswerNumber()==1){

                                questionTextView.setText("");
                                questionLinear.addView(imageYes);

                                findViewById(progress[questionNumber]).setBackgroundResource(R.drawable.progress_bar_green);

                                score++;

                            } else {

                                questionTextView.setText("");
                                questionLinear.addView(imageNo);

                                findViewById(progress[questionNumber]).setBackgroundResource(R.drawable.progress_bar_red);

                            }
                            break;

                        case 7:

                            if(list.get(7).getAnswerNumber()==1){

                                questionTextView.setText("");
                                questionLinear.addView(imageYes);

                                findViewById(progress[questionNumber]).setBackgroundResource(R.drawable.progress_bar_green);

                                score++;

                            } else {

                                questionTextView.setText("");
                                questionLinear.addView(imageNo);

                                findViewById(progress[questionNumber]).setBackgroundResource(R.drawable.progress_bar_red);

                            }
                            break;

                        case 8:

                            if(list.get(8).getAnswerNumber()==1){

                                questionTextView.setText("");
                                questionLinear.addView(imageYes);

                                findViewById(progress[questionNumber]).setBackgroundResource(R.drawable.progress_bar_green);

                                score++;

                            } else {

                                questionTextView.setText("");
                                questionLinear.addView(imageNo);

                                findViewById(progress[questionNumber]).setBackgroundResource(R.drawable.progress_bar_red);

                            }
                            break;

                        case 9:

                            // Last question. Whatever branch runs, the release that follows ends
                            // the level, because no further question exists.
                            if(list.get(9).getAnswerNumber()==1){

                                questionTextView.setText("");
                                questionLinear.addView(imageYes);

                                findViewById(progress[questionNumber]).setBackgroundResource(R.drawable.progress_bar_green);

                                score++;

                            } else {

                                questionTextView.setText("");
                                questionLinear.addView(imageNo);

                                findViewById(progress[questionNumber]).setBackgroundResource(R.drawable.progress_bar_red);

                            }
                            break;
                    }

                } else if (motionEvent.getAction() == MotionEvent.ACTION_UP || motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {


                    // Disabling the pressed button on release blocks a second grading of the same
                    // question during the 300 ms pause. The Runnable turns both buttons back on.
                    trueButton.setEnabled(false);


                    // Decides between advancing and finishing. After index 8 the test is 9<10, so
                    // the next question is scheduled. After index 9 it is 10<10, which fails, so
                    // the end dialog is built.
                    if(questionNumber+1<count) {


                        // The Handler is created on the UI thread, so the Runnable runs there too.
                        // The 300 ms delay keeps the tick or cross and the colored slot visible
                        // before the next question replaces them.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {

                                // Advancing only here keeps questionNumber pointing at the graded
                                // question until the delay ends.
                                questionNumber++;

                                // Restores text in the TextView that was emptied on press, now
                                // showing the next question.
                                questionTextView.setText(list.get(questionNumber).getQuestion());

                                // Both buttons are re-enabled together. This undoes the
                                // ACTION_DOWN disable of the other button and the ACTION_UP
                                // disable of this one.
                                trueButton.setEnabled(true);
                                falseButton.setEnabled(true);



                                // Removing a view that is not a child of the container does
                                // nothing. Calling remove on both images therefore clears
                                // whichever one was added, without tracking which.
                                questionLinear.removeView(imageYes);
                                questionLinear.removeView(imageNo);

                            }
                        }, 300);

                    } else  {

                        // Score tiers: 0 to 4 loses, 5 to 6 earns one star, 7 to 8 two stars, and
                        // 9 to 10 three stars. In this losing branch scoreStars stays 0.
                        if(score<=4) {

                            // The content must be set before BannerShow and the
                            // dialog.findViewById calls below, because they search the dialog's
                            // current content.
                            dialog.setContentView(R.layout.end_dialog_lose);

                            // Loads a banner into the adView inside the layout just set.
                            BannerShow();

                            TextView textRepeat = dialog.findViewById(R.id.textEndDialogRepeat);
                            textRepeat.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                    // Saving runs before the level restarts. With scoreStars at 0
                                    // here, neither the unlock nor any star count is written.
                                    SharedPreferencesMy();

                                    // recreate() destroys this instance and runs onCreate on a new
                                    // one. The new one starts with fresh fields, so questionNumber
                                    // and score begin at 0 again.
                                    recreate();

                                    // The ad is shown after recreate() is requested, using the ad
                                    // this instance loaded if it is ready.
                                    InterstitialShow();
                                }

                            });

                            // The losing layout is given only repeat and menu handlers. No
                            // next-level handler is set up in this branch.
                            TextView textMenu = dialog.findViewById(R.id.textEndDialogMenu);
                            textMenu.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                    SharedPreferencesMy();

                                    // Finishing first removes this level from the back stack, so
                                    // returning from the pack menu does not land back on a
                                    // finished quiz.
                                    finish();
                                    startActivity(new Intent(FirstPackLevel18.this, FirstPackActivity.class));

                                    InterstitialShow();

                                }

                            });

                            // Shown only after every handler is attached, so no button can be
                            // pressed without its listener.
                            dialog.show();

                        } else if(score >= 5 && score <= 6){

                            // For example, 6 correct answers land here and give one star, which is
                            // enough for SharedPreferencesMy to unlock level 19.
                            scoreStars=1;

                            // Winning tiers share end_dialog_win and differ only in how many extra
                            // star images are turned gold below.
                            dialog.setContentView(R.layout.end_dialog_win);

                            BannerShow();

                            TextView textRepeat = dialog.findViewById(R.id.textEndDialogRepeat);
                            textRepeat.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                    SharedPreferencesMy();

                                    recreate();

                                    InterstitialShow();
                                }

                            });

                            // The next button exists only in the winning layout and opens
                            // FirstPackLevel19.
                            TextView textNext = dialog.findViewById(R.id.textEndDialogNext);
                            textNext.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                    // Saving comes before navigation, so the unlock is stored
                                    // before the next level starts.
                                    SharedPreferencesMy();

                                    finish();

                                    startActivity(new Intent(FirstPackLevel18.this, FirstPackLevel19.class));


                                    InterstitialShow();

                                }

                            });

                            TextView textMenu = dialog.findViewById(R.id.textEndDialogMenu);
                            textMenu.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                    SharedPreferencesMy();

                                    finish();
                                    startActivity(new Intent(FirstPackLevel18.this, FirstPackActivity.class));

                                    InterstitialShow();

                                }

                            });

                            dialog.show();

                        } else if(score >= 7 && score <= 8){

                            // For example, 8 correct answers reach this tier and give two stars.
                            scoreStars=2;

                            dialog.setContentView(R.layout.end_dialog_win);

                            BannerShow();

                            // Only the second star image is switched to the gold drawable in this
                            // tier. The third keeps whatever the layout defines.
                            ImageView imageStar2 = dialog.findViewById(R.id.imageViewStar2);
                            imageStar2.setImageResource(R.drawable.ic_star_gold);

                            TextView textRepeat = dialog.findViewById(R.id.textEndDialogRepeat);
                            textRepeat.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                    SharedPreferencesMy();

                                    recreate();

                                    InterstitialShow();
                                }

                            });

                            TextView textNext = dialog.findViewById(R.id.textEndDialogNext);
                            textNext.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                    SharedPreferencesMy();

                                    finish();

                                    startActivity(new Intent(FirstPackLevel18.this, FirstPackLevel19.class));


                                    InterstitialShow();

                                }

                            });

                            TextView textMenu = dialog.findViewById(R.id.textEndDialogMenu);
                            textMenu.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                    SharedPreferencesMy();

                                    finish();
                                    startActivity(new Intent(FirstPackLevel18.this, FirstPackActivity.class));

                                    InterstitialShow();

                                }

                            });

                            dialog.show();

                        } else if(score >= 9){

                            // Reached with 9 or 10 correct answers. There is no upper check,
                            // because score cannot exceed the ten questions.
                            scoreStars=3;

                            dialog.setContentView(R.layout.end_dialog_win);

                            BannerShow();

                            ImageView imageStar2 = dialog.findViewById(R.id.imageViewStar2);
                            imageStar2.setImageResource(R.drawable.ic_star_gold);

                            // In this tier the third star image is also switched to gold.
                            ImageView imageStar3 = dialog.findViewById(R.id.imageViewStar3);
                            imageStar3.setImageResource(R.drawable.ic_star_gold);

                            TextView textRepeat = dialog.findViewById(R.id.textEndDialogRepeat);
                            textRepeat.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                    SharedPreferencesMy();

                                    recreate();

                                    InterstitialShow();
                                }

                            });

                            TextView textNext = dialog.findViewById(R.id.textEndDialogNext);
                            textNext.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                    SharedPreferencesMy();

                                    finish();

                                    startActivity(new Intent(FirstPackLevel18.this, FirstPackLevel19.class));


                                    InterstitialShow();

                                }

                            });

                            TextView textMenu = dialog.findViewById(R.id.textEndDialogMenu);
                            textMenu.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                    SharedPreferencesMy();

                                    finish();
                                    startActivity(new Intent(FirstPackLevel18.this, FirstPackActivity.class));

                                    InterstitialShow();

                                }

                            });

                            // Same order as the other tiers: layout, banner, handlers, then show.
                            dialog.show();

                        }

                    }

                }

                // Returning true consumes each event. Because the ACTION_DOWN is consumed, the
                // rest of the gesture (UP or CANCEL) is delivered to this listener, and the
                // button's own click handling never runs.
                return true;
            }
        });

        //No Button work
        falseButton.setOnTouchListener(new View.OnTouchListener() {
            // Mirror of the true button's listener, with the answer condition inverted and the
            // roles of the two buttons swapped.
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // As with the true button, the answer is graded on touch-down.
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {

                    // Blocks the true button from grading this question while the false button is
                    // held.
                    trueButton.setEnabled(false);

                    // The same ten index-for-index cases as the true listener. A value outside 0
                    // to 9 matches nothing.
                    switch (questionNumber){
                        case 0:

                            // The false button is right when answerNumber is 0. Index 0 has key 1,
                            // so a false press here goes red on progress1.
                            if(list.get(0).getAnswerNumber()==0){
                                questionTextView.setText("");
                                questionLinear.addView(imageYes);

                                findViewById(progress[questionNumber]).setBackgroundResource(R.drawable.progress_bar_green);

                                score++;
                            } else {
                                questionTextView.setText("");
                                questionLinear.addView(imageNo);

                                findViewById(progress[questionNumber]).setBackgroundResource(R.drawable.progress_bar_red);
                            }

                            break;

                        case 1:

                            // Index 1 has key 0, so a false press is correct, adds one to score
                            // and turns progress2 green.
                            if(list.get(1).getAnswerNumber()==0){

                                questionTextView.setText("");
                                questionLinear.addView(imageYes);

                                findViewById(progress[questionNumber]).setBackgroundResource(R.drawable.progress_bar_green);

                                score++;

                            } else {

                                questionTextView.setText("");
                                questionLinear.addView(imageNo);

                                findViewById(progress[questionNumber]).setBackgroundResource(R.drawable.progress_bar_red);

                            }

                            break;

                        case 2:

                            if(list.get(2).getAnswerNumber()==0){

                                questionTextView.setText("");
                                questionLinear.addView(imageYes);

                                findViewById(progress[questionNumber]).setBackgroundResource(R.drawable.progress_bar_green);

                                score++;

                            } else {

                                questionTextView.setText("");
                                questionLinear.addView(imageNo);

                                findViewById(progress[questionNumber]).setBackgroundResource(R.drawable.progress_bar_red);

                            }
                            break;

                        case 3:

                            if(list.get(3).getAnswerNumber()==0){

                                questionTextView.setText("");
                                questionLinear.addView(imageYes);

                                findViewById(progress[questionNumber]).setBackgroundResource(R.drawable.progress_bar_green);

                                score++;

                            } else {

                                questionTextView.setText("");
                                questionLinear.addView(imageNo);

                                findViewById(progress[questionNumber]).setBackgroundResource(R.drawable.progress_bar_red);

                            }
                            break;

                        case 4:

                            if(list.get(4).getAnswerNumber()==0){

                                questionTextView.setText("");
                                questionLinear.addView(imageYes);

                                findViewById(progress[questionNumber]).setBackgroundResource(R.drawable.progress_bar_green);

                                score++;

                            } else {

                                questionTextView.setText("");
                                questionLinear.addView(imageNo);

                                findViewById(progress[questionNumber]).setBackgroundResource(R.drawable.progress_bar_red);

                            }
                            break;

                        case 5:

                            if(list.get(5).getAnswerNumber()==0){

                                questionTextView.setText("");
                                questionLinear.addView(imageYes);

                                findViewById(progress[questionNumber]).setBackgroundResource(R.drawable.progress_bar_green);

                                score++;

                            } else {

                                questionTextView.setText("");
                                questionLinear.addView(imageNo);

                                findViewById(progress[questionNumber]).setBackgroundResource(R.drawable.progress_bar_red);

                            }

                            break;

                        case 6:

                            // Index 6 has key 0, and a false press scores here.
                            if(list.get(6).getAnswerNumber()==0){

                                questionTextView.setText("");
                                questionLinear.addView(imageYes);

                                findViewById(progress[questionNumber]).setBackgroundResource(R.drawable.progress_bar_green);

                                score++;

                            } else {

                                questionTextView.setText("");
                                questionLinear.addView(imageNo);

                                findViewById(progress[questionNumber]).setBackgroundResource(R.drawable.progress_bar_red);

                            }
                            break;

                        case 7:

                            if(list.get(7).getAnswerNumber()==0){

                                questionTextView.setText("");
                                questionLinear.addView(imageYes);

                                findViewById(progress[questionNumber]).setBackgroundResource(R.drawable.progress_bar_green);

                                score++;

                            } else {

                                questionTextView.setText("");
                                questionLinear.addView(imageNo);

                                findViewById(progress[questionNumber]).setBackgroundResource(R.drawable.progress_bar_red);

                            }
                            break;

                        case 8:

                            if(list.get(8).getAnswerNumber()==0){

                                questionTextView.setText("");
                                questionLinear.addView(imageYes);

                                findViewById(progress[questionNumber]).setBackgroundResource(R.drawable.progress_bar_green);

                                score++;

                            } else {

                                questionTextView.setText("");
                                questionLinear.addView(imageNo);

                                findViewById(progress[questionNumber]).setBackgroundResource(R.drawable.progress_bar_red);

                            }
                            break;

                        case 9:

                            // Index 9 has key 1, so a false press on the last question is marked
                            // wrong.
                            if(list.get(9).getAnswerNumber()==0){

                                questionTextView.setText("");
                                questionLinear.addView(imageYes);

                                findViewById(progress[questionNumber]).setBackgroundResource(R.drawable.progress_bar_green);

                                score++;

                            } else {

                                questionTextView.setText("");
                                questionLinear.addView(imageNo);

                                findViewById(progress[questionNumber]).setBackgroundResource(R.drawable.progress_bar_red);

                            }

                            break;
                    }

                } else if (motionEvent.getAction() == MotionEvent.ACTION_UP || motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {

                    // Disables the pressed false button until the Runnable re-enables both.
                    falseButton.setEnabled(false);

                    // The same end test as the true listener. Reaching it after index 9 builds the
                    // end dialog.
                    if(questionNumber+1<count) {

                        // Same 300 ms pause on the UI thread as the true button path.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {

                                // Incremented only after the pause, matching the true listener, so
                                // both buttons see the same index while a result is shown.
                                questionNumber++;

                                questionTextView.setText(list.get(questionNumber).getQuestion());

                                trueButton.setEnabled(true);
                                falseButton.setEnabled(true);


                                // Clears whichever image was added on press, since removing a
                                // non-child is a no-op.
                                questionLinear.removeView(imageYes);
                                questionLinear.removeView(imageNo);

                            }
                        }, 300);

                    } else  {

                        // Identical tier split to the true listener, so the final dialog depends
                        // only on score, not on which button answered last.
                        if(score<=4) {

                            // The content is set first so that BannerShow and the lookups below
                            // find views in the losing layout.
                            dialog.setContentView(R.layout.end_dialog_lose);

                            BannerShow();

                           TextView textRepeat = dialog.findViewById(R.id.textEndDialogRepeat);
                            textRepeat.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                    SharedPreferencesMy();

                                    recreate();

                                    InterstitialShow();
                                }

                            });

                            TextView textMenu = dialog.findViewById(R.id.textEndDialogMenu);
                            textMenu.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                    SharedPreferencesMy();

                                    finish();
                                    startActivity(new Intent(FirstPackLevel18.this, FirstPackActivity.class));

                                    InterstitialShow();

                                }

                            });

                            dialog.show();

                        } else if(score >= 5 && score <= 6){

                            // 5 or 6 correct answers earn one star.
                            scoreStars=1;

                            dialog.setContentView(R.layout.end_dialog_win);

                            BannerShow();

                            TextView textRepeat = dialog.findViewById(R.id.textEndDialogRepeat);
                            textRepeat.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                    SharedPreferencesMy();

                                    recreate();

                                    InterstitialShow();
                                }

                            });

                            TextView textNext = dialog.findViewById(R.id.textEndDialogNext);
                            textNext.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                    SharedPreferencesMy();

                                    finish();

                                    startActivity(new Intent(FirstPackLevel18.this, FirstPackLevel19.class));


                                    InterstitialShow();

                                }

                            });

                            TextView textMenu = dialog.findViewById(R.id.textEndDialogMenu);
                            textMenu.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                    SharedPreferencesMy();

                                    finish();
                                    startActivity(new Intent(FirstPackLevel18.this, FirstPackActivity.class));

                                    InterstitialShow();

                                }

                            });

                            dialog.show();

                        } else if(score >= 7 && score <= 8){

                            // 7 or 8 correct answers earn two stars.
                            scoreStars=2;

                            dialog.setContentView(R.layout.end_dialog_win);

                            BannerShow();

                            ImageView imageStar2 = dialog.findViewById(R.id.imageViewStar2);
                            imageStar2.setImageResource(R.drawable.ic_star_gold);

                            TextView textRepeat = dialog.findViewById(R.id.textEndDialogRepeat);
                            textRepeat.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                    SharedPreferencesMy();

                                    recreate();

                                    InterstitialShow();
                                }

                            });

                            TextView textNext = dialog.findViewById(R.id.textEndDialogNext);
                            textNext.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                    SharedPreferencesMy();

                                    finish();

                                    startActivity(new Intent(FirstPackLevel18.this, FirstPackLevel19.class));


                                    InterstitialShow();

                                }

                            });

                            TextView textMenu = dialog.findViewById(R.id.textEndDialogMenu);
                            textMenu.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                    SharedPreferencesMy();

                                    finish();
                                    startActivity(new Intent(FirstPackLevel18.this, FirstPackActivity.class));

                                    InterstitialShow();

                                }

                            });

                            dialog.show();

                        } else if(score >= 9){

                            // 9 or 10 correct answers earn three stars.
                            scoreStars=3;

                            dialog.setContentView(R.layout.end_dialog_win);

                            BannerShow();

                            ImageView imageStar2 = dialog.findViewById(R.id.imageViewStar2);
                            imageStar2.setImageResource(R.drawable.ic_star_gold);

                            ImageView imageStar3 = dialog.findViewById(R.id.imageViewStar3);
                            imageStar3.setImageResource(R.drawable.ic_star_gold);

                            TextView textRepeat = dialog.findViewById(R.id.textEndDialogRepeat);
                            textRepeat.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                    SharedPreferencesMy();

                                    recreate();

                                    InterstitialShow();
                                }

                            });

                            TextView textNext = dialog.findViewById(R.id.textEndDialogNext);
                            textNext.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                    SharedPreferencesMy();

                                    finish();

                                    startActivity(new Intent(FirstPackLevel18.this, FirstPackLevel19.class));


                                    InterstitialShow();

                                }

                            });

                            TextView textMenu = dialog.findViewById(R.id.textEndDialogMenu);
                            textMenu.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                    SharedPreferencesMy();

                                    finish();
                                    startActivity(new Intent(FirstPackLevel18.this, FirstPackActivity.class));

                                    InterstitialShow();

                                }

                            });

                            dialog.show();

                        }

                    }

                }

                // Consuming the events keeps the rest of the gesture flowing to this listener, as
                // in the true button's listener.
                return true;
            }
        });
    }

    /**
     * Saves progress for this level from scoreStars. It may raise the unlocked level from 18 to 19
     * and may raise the stored star count, but never lowers either. It writes nothing when
     * scoreStars is 0.
     */
    private void SharedPreferencesMy(){

        // "Save" is a private preferences file, so only this app reads these keys.
        SharedPreferences sharedPreferences = getSharedPreferences("Save",MODE_PRIVATE);
        // An absent "Level" key reads as 18, so a missing entry counts as having reached this
        // level.
        int lastlevel = sharedPreferences.getInt("Level",18);
        // The best star count recorded for this level so far, or 0 if none has been stored.
        int starsLevelBefore = sharedPreferences.getInt("LevelStars18",0);

        // Unlock happens only when the stored level is exactly 18 and at least one star was
        // earned. For example, a stored 18 with scoreStars 2 becomes 19, while a stored 20 is left
        // unchanged.
        if(lastlevel==18&&scoreStars>=1){
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putInt("Level",19);
            editor.apply();
        }

        // A star count is written only if it is not below the stored best. For example, a stored 3
        // followed by a one-star run gives 1>=3, which is false, so the 3 stays. An equal count
        // just rewrites the same value.
        if(scoreStars==1&&scoreStars>=starsLevelBefore){
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putInt("LevelStars18",1);
            editor.apply();

        }else if(scoreStars==2&&scoreStars>=starsLevelBefore){

            // Two-star case, subject to the same no-downgrade check.
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putInt("LevelStars18",2);
            editor.apply();

        }else if(scoreStars==3&&scoreStars>=starsLevelBefore){
            // Three stars is the highest value any branch writes.
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putInt("LevelStars18",3);
            editor.apply();

        }

    }

    /**
     * Its signature fits a View click handler. The view argument is not read, and the call goes
     * through onBackPressed so the same ad logic applies.
     */
    public void back(View view){

        this.onBackPressed();


    }

    /**
     * With no other back callbacks registered here, super.onBackPressed() finishes the activity.
     * The interstitial is then shown if one has loaded.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();

        if (mInterstitialAd != null) {
            mInterstitialAd.show(FirstPackLevel18.this);
        } else {
            // Logs with the literal tag "TAG" rather than the TAG constant, and shows nothing if
            // the ad has not loaded or failed to load.
            Log.d("TAG", "The ad failed to show.");
        }

    }

    /**
     * Used by every end-dialog button after it saves and navigates. It shows the loaded
     * interstitial, or only logs when mInterstitialAd is null.
     */
    public void InterstitialShow(){


        if (mInterstitialAd != null) {
            mInterstitialAd.show(FirstPackLevel18.this);
        } else {
            Log.d("TAG", "The ad failed to show.");
        }
    }

    /**
     * Looks up adView inside the dialog, not the activity, so it must run after
     * dialog.setContentView. Both end layouts are expected to contain R.id.adView, otherwise
     * findViewById returns null.
     */
    public void BannerShow(){

        mAdView = dialog.findViewById(R.id.adView);
        AdRequest adRequestBanner = new AdRequest.Builder().build();
        // Each end dialog starts a fresh banner request with a new AdRequest.
        mAdView.loadAd(adRequestBanner);

    }

    /**
     * Runs when recreate() or finish() tears down this instance, which can happen while the end
     * dialog is still on screen.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        // Cancelling a showing dialog here keeps its window from being left attached to an
        // activity that is being destroyed.
        if ((dialog != null) && dialog.isShowing()) {
            dialog.cancel();
        }

    }


}
