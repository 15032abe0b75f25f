/*
 * Runs one ten-question true/false quiz level. onCreate builds the question list from string
 * resources, wires two touch listeners that grade an answer on press and move on when the press
 * ends, and preloads an interstitial ad. The fields questionNumber and score carry state between
 * the two listeners and the delayed advance step. After the last question, one reused Dialog shows
 * a lose or win layout chosen by score. Each dialog button first calls SharedPreferencesMy, which
 * saves unlock and star progress and recomputes the star total that gates the move to
 * FirstPackLevel6; ads are shown when leaving through the dialog or the back key.
 */
package com.zennovia.generalknowledgequiz.FirstPack;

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
import android.widget.Toast;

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
 * Activity for one level. All quiz state lives in its fields and is reset only by recreate(),
 * which builds a new instance and runs onCreate again from question 0 with score 0.
 */
public class FirstPackLevel5 extends AppCompatActivity {

    /**
     * While one answer button is pressed the other is disabled, so only the first button pressed
     * for a question is graded.
     */
    private TextView trueButton;
    private TextView falseButton;
    private TextView questionTextView;
    /**
     * Zero-based index of the current question, used for both list and progress. It only grows
     * inside the delayed runnable, and the guard before posting keeps it below count.
     */
    int questionNumber = 0;
    /**
     * Number of questions, taken from list.size(), so it is 10 here. The test questionNumber + 1 <
     * count decides between advancing and ending the level.
     */
    int count = 0;
    /**
     * Count of correct answers, from 0 to count. Each graded press adds at most one.
     */
    int score = 0;
    /**
     * Stars earned this run, 0 to 3. It stays 0 on a lose and is set in the end-of-level branch
     * before any dialog button can call SharedPreferencesMy, which reads it.
     */
    int scoreStars = 0;
    /**
     * Banner view inside the end dialog. Only BannerShow assigns it, so it is null until the level
     * ends.
     */
    private AdView mAdView;
    /**
     * Loaded interstitial, or null while loading or after a failed load. Both show paths check for
     * null and only log in that case.
     */
    private InterstitialAd mInterstitialAd;
    private static final String TAG = "FragmentActivity";
    /**
     * Single end-of-level dialog. Its layout is chosen only when the last answer is released, so
     * views inside it must be looked up after setContentView.
     */
    Dialog dialog;
    /**
     * Sum of saved stars across levels 1 to 5. It is 0 until SharedPreferencesMy runs, which is
     * why every Next handler calls that method before testing it.
     */
    int starScoreIntSP;
    /**
     * Container that receives the yes or no image after a press. The image is removed again before
     * the next question appears.
     */
    LinearLayout questionLinear;

    /**
     * Sets up the layout, ad preload, dialog, question data and both answer listeners. No question
     * is graded until a button is touched.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.levels_layout);

        // Declared final so the anonymous listeners and runnables can read it. It is filled once
        // below and not changed afterwards.
        final List<Questions> list = new ArrayList<>();

        AdRequest adRequest1 = new AdRequest.Builder().build();

        // Loading is asynchronous, so mInterstitialAd may still be null if the player finishes
        // quickly; in that case InterstitialShow only logs.
        InterstitialAd.load(this, "ca-app-pub-0000000000000000/0000000000", adRequest1,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        // The mInterstitialAd reference will be null until
                        // an ad is loaded.
                        mInterstitialAd = interstitialAd;
                        Log.i(TAG, "onAdLoaded");
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // Logs the failure text and clears the reference, so later show calls take
                        // the log branch.
                        Log.i(TAG, loadAdError.getMessage());
                        mInterstitialAd = null;
                    }
                });

        // Created with this activity as its context. onDestroy cancels it if it is still showing.
        dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background lets the dialog layout draw its own shape without the
        // default frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Not cancelable, so neither the back key nor an outside touch closes it. The player must
        // pick one of its buttons.
        dialog.setCancelable(false);

        questionTextView = findViewById(R.id.questionTextView);
        // Lets a question taller than the view scroll inside the TextView instead of being cut
        // off.
        questionTextView.setMovementMethod(new ScrollingMovementMethod());
        questionLinear = findViewById(R.id.questionLinear);

        // The yes and no images are created once and reused for every question. The runnable
        // removes both before showing the next question, so normally only one is in the container
        // at a time.
        final ImageView imageYes = new ImageView(this);
        imageYes.setImageResource(R.drawable.yes);
        imageYes.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

        final ImageView imageNo = new ImageView(this);
        imageNo.setImageResource(R.drawable.no);
        imageNo.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

        // Progress bar ids in question order. progress[questionNumber] is the bar tinted green or
        // red for the current answer, so the array needs an entry for every question in list.
        final int[] progress = new int[]{R.id.progress1, R.id.progress2, R.id.progress3, R.id.progress4, R.id.progress5,
                R.id.progress6, R.id.progress7, R.id.progress8, R.id.progress9, R.id.progress10};

        falseButton = findViewById(R.id.falseButton);
        trueButton = findViewById(R.id.trueButton);
        TextView textLevel = findViewById(R.id.textLevelNumber);

        textLevel.setText(R.string.level_5);

        // Each entry pairs a question string with its answer: 1 for true, 0 for false. The true
        // listener scores when the answer is 1 and the false listener when it is 0. The order here
        // must match the progress ids above.
        list.add(new Questions(getResources().getString(R.string.first_pack_level_5_1), 1));
        list.add(new Questions(getResources().getString(R.string.first_pack_level_5_2), 0));
        list.add(new Questions(getResources().getString(R.string.first_pack_level_5_3), 1));
        list.add(new Questions(getResources().getString(R.string.first_pack_level_5_4), 1));
        list.add(new Questions(getResources().getString(R.string.first_pack_level_5_5), 0));
        list.add(new Questions(getResources().getString(R.string.first_pack_level_5_6), 0));
        list.add(new Questions(getResources().getString(R.string.first_pack_level_5_7), 0));
        list.add(new Questions(getResources().getString(R.string.first_pack_level_5_8), 1));
        list.add(new Questions(getResources().getString(R.string.first_pack_level_5_9), 1));
        list.add(new Questions(getResources().getString(R.string.first_pack_level_5_10), 1));

        //number of questions
        count = list.size();

        // Shows question 0 at start. Later questions are set only by the delayed runnables.
        questionTextView.setText(list.get(questionNumber).getQuestion());

        // Grades on ACTION_DOWN and advances only on ACTION_UP or ACTION_CANCEL, so the yes/no
        // feedback stays up for the length of the press plus the 300 ms delay.
        trueButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // Blocks the other button for this question. A disabled view does not pass
                    // touches to its OnTouchListener, so the false button cannot also grade this
                    // question.
                    falseButton.setEnabled(false);
                    // Each case reads list.get(k) with k equal to questionNumber, so every case
                    // does the same work for its own index. The progress lookup uses
                    // questionNumber directly.
                    switch (questionNumber) {
                        case 0:
                            // Question 0 is stored with answer 1, so a true press here turns
                            // progress1 green and raises score from 0 to 1.
                            if (list.get(0).getAnswerNumber() == 1) {
                                // The text is cleared so the image added next is the only content
                                // shown.
                                questionTextView.setText("");
                                questionLinear.addView(imageYes);
                                findViewById(progress[questionNumber]).setBackgroundResource(R.drawable.progress_bar_green);
                                score++;
                            } else {
                                questionTextView.setText("");
                                questionLinear.addView(imageNo);
                                // The red bar marks a wrong answer; score is left unchanged.
                                findViewById(progress[questionNumber]).setBackgroundResource(R.drawable.progress_bar_red);
                            }
                            break;
                        case 1:
                            // Question 1 is stored with answer 0, so a true press here takes the
                            // else branch and turns progress2 red.
                            if (list.get(1).getAnswerNumber() == 1) {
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
                            if (list.get(2).getAnswerNumber() == 1) {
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
                            if (list.get(3).getAnswerNumber() == 1) {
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
                            // Question 4 is stored with 0, so a true press here turns progress5
                            // red.
                            if (list.get(4).getAnswerNumber() == 1) {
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
                        // Questions 5, 6 and 7 are stored with 0, so a true press on any of them
                        // adds nothing to score.
                        case 5:
                            if (list.get(5).getAnswerNumber() == 1) {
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
                            if (list.get(6).getAnswerNumber() == 1) {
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
                            if (list.get(7).getAnswerNumber() == 1) {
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
                            if (list.get(8).getAnswerNumber() == 1) {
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
                            // Last question, index 9, stored with 1. Its grading still happens on
                            // press, before the release handler opens the end dialog.
                            if (list.get(9).getAnswerNumber() == 1) {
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
                } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    // Disables the pressed button too, so both buttons stay off during the 300 ms
                    // wait and no new press can start before the next question.
                    trueButton.setEnabled(false);
                    // With count 10: at questionNumber 8, 9 < 10 is true, so question 9 follows.
                    // At questionNumber 9, 10 < 10 is false, so the level ends.
                    if (questionNumber + 1 < count) {
                        // A Handler created on the UI thread posts back to it, so the runnable may
                        // change views. The 300 ms delay keeps the feedback visible.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Incrementing here rather than on press keeps questionNumber on
                                // the graded question until its feedback has been shown, so
                                // progress[questionNumber] above matches it.
                                questionNumber++;
                                questionTextView.setText(list.get(questionNumber).getQuestion());
                                // Both buttons are re-enabled only after the new question text is
                                // in place.
                                trueButton.setEnabled(true);
                                falseButton.setEnabled(true);
                                // removeView leaves the container unchanged when the view is not a
                                // child, so both images are removed without tracking which one was
                                // shown.
                                questionLinear.removeView(imageYes);
                                questionLinear.removeView(imageNo);
                            }
                        }, 300L);
                    } else {
                        // Score bands over ten questions: 0-4 loses with no stars, 5-6 gives 1
                        // star, 7-8 gives 2 and 9-10 gives 3. For example, 7 correct answers set
                        // scoreStars to 2.
                        if (score <= 4) {
                            // The lose layout gets only Repeat and Menu handlers; no Next handler
                            // is wired on this branch.
                            dialog.setContentView(R.layout.end_dialog_lose);
                            // Must come after setContentView, because BannerShow finds the ad view
                            // inside the dialog's current layout.
                            BannerShow();
                            TextView textRepeat = dialog.findViewById(R.id.textEndDialogRepeat);
                            textRepeat.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Saves before recreate. scoreStars is 0 on this branch, so
                                    // the stored unlock and star values stay as they were and only
                                    // the star total is refreshed.
                                    SharedPreferencesMy();
                                    // recreate() rebuilds the activity, so a fresh onCreate starts
                                    // the level again from question 0 with score 0.
                                    recreate();
                                    InterstitialShow();
                                }
                            });
                            TextView textMenu = dialog.findViewById(R.id.textEndDialogMenu);
                            textMenu.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Saves, then closes this level and opens the pack screen.
                                    SharedPreferencesMy();
                                    finish();
                                    startActivity(new Intent(FirstPackLevel5.this, FirstPackActivity.class));
                                    InterstitialShow();
                                }
                            });
                            // Shown only after the content and handlers are set, so every visible
                            // button already has its listener.
                            dialog.show();
                        } else if (score >= 5 && score <= 6) {
                            // One star for 5 or 6 correct. Star images 2 and 3 are left as the win
                            // layout defines them.
                            scoreStars = 1;
                            dialog.setContentView(R.layout.end_dialog_win);
                            BannerShow();
                            TextView textRepeat = dialog.findViewById(R.id.textEndDialogRepeat);
                            textRepeat.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    SharedPreferencesMy();
                                    recreate();
                                    InterstitialShow();
                                }
                            });
                            // Next is wired only on win branches. It re-checks the star total on
                            // each click because the toast leaves the dialog open.
                            TextView textNext = dialog.findViewById(R.id.textEndDialogNext);
                            textNext.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // SharedPreferencesMy runs first because it is what sets
                                    // starScoreIntSP. Without it, the field would still hold 0 or
                                    // an older total.
                                    SharedPreferencesMy();
                                    // Level 6 opens only with at least 9 stars over levels 1 to 5.
                                    // For example, saved stars 3, 2, 2, 1 plus 2 here give 10,
                                    // which passes; a total of 8 shows the toast instead.
                                    if (starScoreIntSP >= 9) {
                                        finish();
                                        startActivity(new Intent(FirstPackLevel5.this, FirstPackLevel6.class));
                                        InterstitialShow();
                                    } else {
                                        // The toast reports the current total, and the dialog
                                        // stays up so Repeat or Menu can still be chosen.
                                        Toast.makeText(FirstPackLevel5.this, "You don't have enough total stars. Get at least 9 stars" +
                                                "\nYou have: " + starScoreIntSP + " stars", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            });
                            TextView textMenu = dialog.findViewById(R.id.textEndDialogMenu);
                            textMenu.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    SharedPreferencesMy();
                                    finish();
                                    startActivity(new Intent(FirstPackLevel5.this, FirstPackActivity.class));
                                    InterstitialShow();
                                }
                            });
                            dialog.show();
                        } else if (score >= 7 && score <= 8) {
                            // Two stars for 7 or 8 correct: star 2 is switched to the gold image.
                            scoreStars = 2;
                            dialog.setContentView(R.layout.end_dialog_win);
                            BannerShow();
                            ImageView imageStar2 = dialog.findViewById(R.id.imageViewStar2);
                            imageStar2.setImageResource(R.drawable.ic_star_gold);
                            TextView textRepeat = dialog.findViewById(R.id.textEndDialogRepeat);
                            textRepeat.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    SharedPreferencesMy();
                                    recreate();
                                    InterstitialShow();
                                }
                            });
                            TextView textNext = dialog.findViewById(R.id.textEndDialogNext);
                            textNext.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    SharedPreferencesMy();
                                    if (starScoreIntSP >= 9) {
                                        finish();
                                        startActivity(new Intent(FirstPackLevel5.this, FirstPackLevel6.class));
                                        InterstitialShow();
                                    } else {
                                        Toast.makeText(FirstPackLevel5.this, "You don't have enough total stars. Get at least 9 stars" +
                                                "\nYou have: " + starScoreIntSP + " stars", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            });
                            TextView textMenu = dialog.findViewById(R.id.textEndDialogMenu);
                            textMenu.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    SharedPreferencesMy();
                                    finish();
                                    startActivity(new Intent(FirstPackLevel5.this, FirstPackActivity.class));
                                    InterstitialShow();
                                }
                            });
                            dialog.show();
                        } else if (score >= 9) {
                            // Three stars for 9 or 10 correct: stars 2 and 3 are switched to the
                            // gold image.
                            scoreStars = 3;
                            dialog.setContentView(R.layout.end_dialog_win);
                            BannerShow();
                            ImageView imageStar2 = dialog.findViewById(R.id.imageViewStar2);
                            imageStar2.setImageResource(R.drawable.ic_star_gold);
                            ImageView imageStar3 = dialog.findViewById(R.id.imageViewStar3);
                            imageStar3.setImageResource(R.drawable.ic_star_gold);
                            TextView textRepeat = dialog.findViewById(R.id.textEndDialogRepeat);
                            textRepeat.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    SharedPreferencesMy();
                                    recreate();
                                    InterstitialShow();
                                }
                            });
                            TextView textNext = dialog.findViewById(R.id.textEndDialogNext);
                            textNext.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    SharedPreferencesMy();
                                    if (starScoreIntSP >= 9) {
                                        finish();
                                        startActivity(new Intent(FirstPackLevel5.this, FirstPackLevel6.class));
                                        InterstitialShow();
                                    } else {
                                        Toast.makeText(FirstPackLevel5.this, "You don't have enough total stars. Get at least 9 stars" +
                                                "\nYou have: " + starScoreIntSP + " stars", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            });
                            TextView textMenu = dialog.findViewById(R.id.textEndDialogMenu);
                            textMenu.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    SharedPreferencesMy();
                                    finish();
                                    startActivity(new Intent(FirstPackLevel5.this, FirstPackActivity.class));
                                    InterstitialShow();
                                }
                            });
                            dialog.show();
                        }
                    }
                }
                // Returning true consumes every event, so the button's own click handling never
                // runs and grading depends only on this listener.
                return true;
            }
        });

        // Mirror of the true listener: a press scores when the stored answer is 0, and the two
        // buttons swap roles in the enabling steps.
        falseButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // Blocks the true button while this press is graded.
                    trueButton.setEnabled(false);
                    switch (questionNumber) {
                        case 0:
                            // Question 0 is stored with 1, so a false press here is wrong and
                            // turns progress1 red.
                            if (list.get(0).getAnswerNumber() == 0) {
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
                            // Question 1 is stored with 0, so a false press here raises score and
                            // turns progress2 green.
                            if (list.get(1).getAnswerNumber() == 0) {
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
                            if (list.get(2).getAnswerNumber() == 0) {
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
                            if (list.get(3).getAnswerNumber() == 0) {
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
                            if (list.get(4).getAnswerNumber() == 0) {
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
                        // Questions 5, 6 and 7 are stored with 0, so a false press scores on each
                        // of them.
                        case 5:
                            if (list.get(5).getAnswerNumber() == 0) {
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
                            if (list.get(6).getAnswerNumber() == 0) {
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
                            if (list.get(7).getAnswerNumber() == 0) {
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
                            if (list.get(8).getAnswerNumber() == 0) {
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
                            if (list.get(9).getAnswerNumber() == 0) {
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
                } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    // Disables the false button as well, so both stay off until the runnable
                    // re-enables them.
                    falseButton.setEnabled(false);
                    // Same end test as the true listener: whichever button answers question 9
                    // opens the end dialog.
                    if (questionNumber + 1 < count) {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                questionNumber++;
                                questionTextView.setText(list.get(questionNumber).getQuestion());
                                trueButton.setEnabled(true);
                                falseButton.setEnabled(true);
                                questionLinear.removeView(imageYes);
                                questionLinear.removeView(imageNo);
                            }
                        }, 300L);
                    } else {
                        // Same bands as in the true listener. Both copies must be changed together
                        // to keep the two buttons consistent.
                        if (score <= 4) {
                            dialog.setContentView(R.layout.end_dialog_lose);
                            BannerShow();
                            TextView textRepeat = dialog.findViewById(R.id.textEndDialogRepeat);
                            textRepeat.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    SharedPreferencesMy();
                                    recreate();
                                    InterstitialShow();
                                }
                            });
                            TextView textMenu = dialog.findViewById(R.id.textEndDialogMenu);
                            textMenu.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    SharedPreferencesMy();
                                    finish();
                                    startActivity(new Intent(FirstPackLevel5.this, FirstPackActivity.class));
                                    InterstitialShow();
                                }
                            });
                            dialog.show();
                        } else if (score >= 5 && score <= 6) {
                            scoreStars = 1;
                            dialog.setContentView(R.layout.end_dialog_win);
                            BannerShow();
                            TextView textRepeat = dialog.findViewById(R.id.textEndDialogRepeat);
                            textRepeat.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    SharedPreferencesMy();
                                    recreate();
                                    InterstitialShow();
                                }
                            });
                            TextView textNext = dialog.findViewById(R.id.textEndDialogNext);
                            textNext.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    SharedPreferencesMy();
                                    // Same 9-star gate as the Next handlers in the true listener.
                                    if (starScoreIntSP >= 9) {
                                        finish();
                                        startActivity(new Intent(FirstPackLevel5.this, FirstPackLevel6.class));
                                        InterstitialShow();
                                    } else {
                                        Toast.makeText(FirstPackLevel5.this, "You don't have enough total stars. Get at least 9 stars" +
                                                "\nYou have: " + starScoreIntSP + " stars", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            });
                            TextView textMenu = dialog.findViewById(R.id.textEndDialogMenu);
                            textMenu.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    SharedPreferencesMy();
                                    finish();
                                    startActivity(new Intent(FirstPackLevel5.this, FirstPackActivity.class));
                                    InterstitialShow();
                                }
                            });
                            dialog.show();
                        } else if (score >= 7 && score <= 8) {
                            scoreStars = 2;
                            dialog.setContentView(R.layout.end_dialog_win);
                            BannerShow();
                            ImageView imageStar2 = dialog.findViewById(R.id.imageViewStar2);
                            imageStar2.setImageResource(R.drawable.ic_star_gold);
                            TextView textRepeat = dialog.findViewById(R.id.textEndDialogRepeat);
                            textRepeat.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    SharedPreferencesMy();
                                    recreate();
                                    InterstitialShow();
                                }
                            });
                            TextView textNext = dialog.findViewById(R.id.textEndDialogNext);
                            textNext.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    SharedPreferencesMy();
                                    if (starScoreIntSP >= 9) {
                                        finish();
                                        startActivity(new Intent(FirstPackLevel5.this, FirstPackLevel6.class));
                                        InterstitialShow();
                                    } else {
                                        Toast.makeText(FirstPackLevel5.this, "You don't have enough total stars. Get at least 9 stars" +
                                                "\nYou have: " + starScoreIntSP + " stars", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            });
                            TextView textMenu = dialog.findViewById(R.id.textEndDialogMenu);
                            textMenu.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    SharedPreferencesMy();
                                    finish();
                                    startActivity(new Intent(FirstPackLevel5.this, FirstPackActivity.class));
                                    InterstitialShow();
                                }
                            });
                            dialog.show();
                        } else if (score >= 9) {
                            scoreStars = 3;
                            dialog.setContentView(R.layout.end_dialog_win);
                            BannerShow();
                            ImageView imageStar2 = dialog.findViewById(R.id.imageViewStar2);
                            imageStar2.setImageResource(R.drawable.ic_star_gold);
                            ImageView imageStar3 = dialog.findViewById(R.id.imageViewStar3);
                            imageStar3.setImageResource(R.drawable.ic_star_gold);
                            TextView textRepeat = dialog.findViewById(R.id.textEndDialogRepeat);
                            textRepeat.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    SharedPreferencesMy();
                                    recreate();
                                    InterstitialShow();
                                }
                            });
                            TextView textNext = dialog.findViewById(R.id.textEndDialogNext);
                            textNext.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    SharedPreferencesMy();
                                    if (starScoreIntSP >= 9) {
                                        finish();
                                        startActivity(new Intent(FirstPackLevel5.this, FirstPackLevel6.class));
                                        InterstitialShow();
                                    } else {
                                        Toast.makeText(FirstPackLevel5.this, "You don't have enough total stars. Get at least 9 stars" +
                                                "\nYou have: " + starScoreIntSP + " stars", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            });
                            TextView textMenu = dialog.findViewById(R.id.textEndDialogMenu);
                            textMenu.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    SharedPreferencesMy();
                                    finish();
                                    startActivity(new Intent(FirstPackLevel5.this, FirstPackActivity.class));
                                    InterstitialShow();
                                }
                            });
                            dialog.show();
                        }
                    }
                }
                return true;
            }
        });
    }

    /**
     * Shows the preloaded interstitial over this activity if one has loaded; otherwise it only
     * logs, so callers need no null check.
     */
    public void InterstitialShow() {
        if (mInterstitialAd != null) {
            mInterstitialAd.show(FirstPackLevel5.this);
        } else {
            Log.d("TAG", "The ad failed to show.");
        }
    }

    /**
     * Looks up the ad view in the dialog, not the activity, so it must run after
     * dialog.setContentView. Each call sends a new banner request.
     */
    public void BannerShow() {
        mAdView = dialog.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }

    /**
     * Saves progress for this level and recomputes starScoreIntSP. Every dialog button calls it
     * before acting. Because it only reads scoreStars and only raises stored values, repeated
     * calls in one round give the same result.
     */
    private void SharedPreferencesMy() {
        // The private Save file holds the unlock level and the per-level star keys read below.
        SharedPreferences sharedPreferences = getSharedPreferences("Save", Context.MODE_PRIVATE);

        // A missing key defaults to 5. The value moves from 5 to 6 only once at least one star is
        // earned; any stored value other than 5 is left unchanged here.
        int level = sharedPreferences.getInt("Level", 5);
        if (level == 5 && scoreStars >= 1) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putInt("Level", 6);
            editor.apply();
        }

        // Keeps the best result for this level: a new count is written only when it is at least
        // the stored one, so 3 saved stars survive a later 1-star run. A scoreStars of 0 writes
        // nothing.
        int levelStars5 = sharedPreferences.getInt("LevelStars5", 0);
        if (scoreStars == 1 && scoreStars >= levelStars5) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putInt("LevelStars5", 1);
            editor.apply();
        } else if (scoreStars == 2 && scoreStars >= levelStars5) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putInt("LevelStars5", 2);
            editor.apply();
        } else if (scoreStars == 3 && scoreStars >= levelStars5) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putInt("LevelStars5", 3);
            editor.apply();
        }

        // Stars for levels 1 to 4 default to 0 when absent, so a level with no saved stars adds
        // nothing to the total.
        int levelStars1 = sharedPreferences.getInt("LevelStars1", 0);

        int levelStars2 = sharedPreferences.getInt("LevelStars2", 0);

        int levelStars3 = sharedPreferences.getInt("LevelStars3", 0);

        int levelStars4 = sharedPreferences.getInt("LevelStars4", 0);

        // level 5 stars are read again so the value saved above is counted. The sum is at most 15.
        // The Next buttons compare it against 9.
        starScoreIntSP = levelStars1 + levelStars2 + levelStars3 + levelStars4 + sharedPreferences.getInt("LevelStars5", 0);

    }

    /**
     * Click handler that takes the same path as the system back key, including the interstitial.
     */
    public void back(View view) {
        onBackPressed();
    }

    /**
     * super runs first and finishes the activity. Then the interstitial is shown if one has
     * loaded; otherwise the failure is logged.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (mInterstitialAd != null) {
            mInterstitialAd.show(FirstPackLevel5.this);
        } else {
            Log.d("TAG", "The ad failed to show.");
        }
    }

    /**
     * Cancels the end dialog if it is still showing, so its window does not outlive the activity,
     * as when recreate() or finish() runs from a dialog button.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (dialog != null && dialog.isShowing()) {
            dialog.cancel();
        }
    }

}
