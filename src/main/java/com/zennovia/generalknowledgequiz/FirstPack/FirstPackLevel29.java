/*
 * Runs one true/false quiz level of ten questions. onCreate builds the question list and wires two
 * touch listeners. Each listener grades an answer when the finger goes down and moves on or ends
 * the level when it lifts, sharing questionNumber and score as the running state. After the last
 * answer a dialog offers repeat, menu or next. Every dialog button first calls
 * SharedPreferencesMy, which saves this level's best stars, unlocks the next level and totals
 * stars over levels 1 to 29 into starScoreIntSP; Next opens the following level only when that
 * total reaches 65. An interstitial ad is loaded at start and shown on dialog actions and on back,
 * and a banner loads inside the end dialog.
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
import android.widget.Toast;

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

public class FirstPackLevel29 extends AppCompatActivity {
    /**
     * Answer buttons. Each one's touch listener disables the other button while a press is graded,
     * so only one answer counts per question.
     */
    private TextView trueButton;
    private TextView falseButton;
    /**
     * Shows the current question. It is cleared while the yes or no image sits in questionLinear
     * and refilled by the delayed step that advances the question.
     */
    private TextView questionTextView;
    /**
     * Holds the feedback image for the answered question; the image is added on press and removed
     * just before the next question is shown.
     */
    LinearLayout questionLinear;
    /**
     * Number of questions, set from the list size (10) in onCreate. Compared with questionNumber +
     * 1 to tell whether the answered question was the last one.
     */
    int count = 0;
    /**
     * Zero-based index of the question on screen, used both for the list and for the progress id
     * array. Only the delayed runnable in the release branch increases it, so it stays fixed while
     * one answer is graded.
     */
    int questionNumber = 0;
    /**
     * Correct answers in this run, from 0 to 10. It is raised only in the grading step and read
     * once the last question is released, to choose the dialog and star tier.
     */
    int score = 0;
    /**
     * Stars earned in this run, from 0 to 3. It stays 0 for a score of 4 or less, in which case
     * SharedPreferencesMy neither unlocks the next level nor stores stars.
     */
    int scoreStars = 0;
    /**
     * Total stars over levels 1 to 29. Only SharedPreferencesMy fills it, so it reads 0 until a
     * dialog button has called that method.
     */
    int starScoreIntSP = 0;
    /**
     * End-of-level dialog. It is created once in onCreate and given either the lose or the win
     * layout when the last question is answered.
     */
    Dialog dialog;
    /**
     * Banner view looked up inside the dialog's current layout by BannerShow.
     */
    private AdView mAdView;
    private  static  final String TAG = "FragmentActivity";
    /**
     * Loaded interstitial, or null until the load callback succeeds or after it fails. Every show
     * path checks it for null first.
     */
    private InterstitialAd mInterstitialAd;

    /**
     * Lint reports touch listeners that never call performClick. The suppression covers the two
     * listeners below, which handle raw touches instead of clicks.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must contain every id looked up below, including the ten progress cells and
        // both answer buttons.
        setContentView(R.layout.levels_layout);

        // Starts loading the interstitial asynchronously. onCreate goes on without waiting, so the
        // ad may still be null when the level ends or back is pressed.
        AdRequest interstitialAdRequest = new AdRequest.Builder().build();
        // The callback runs later on success or failure and is the only place that assigns
        // mInterstitialAd.
        InterstitialAd.load(this, "ca-app-pub-0000000000000000/0000000000", interstitialAdRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        // The mInterstitialAd reference will be null until
                        // an ad is loaded.
                        mInterstitialAd = interstitialAd;
                        Log.i(TAG, "onAdLoaded");
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // On failure the reason is logged and the reference is left null, so later
                        // show calls only write a log line.
                        Log.i(TAG, loadAdError.getMessage());
                        mInterstitialAd = null;
                    }
                });

        // One dialog instance is reused for whichever result the player gets; its content is set
        // only at the end of the level.
        dialog = new Dialog(FirstPackLevel29.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background lets the dialog layout's own shape show without the
        // default frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Not cancelable, so back and outside touches do not close it; the player must pick one of
        // its buttons.
        dialog.setCancelable(false);

        questionTextView = findViewById(R.id.questionTextView);
        // Lets a long question scroll inside the TextView instead of being cut off.
        questionTextView.setMovementMethod(new ScrollingMovementMethod());
        questionLinear = findViewById(R.id.questionLinear);
        // The feedback images are created once and reused for every question. A view can have only
        // one parent, so each must be removed from questionLinear before it is added again; the
        // delayed runnable does that.
        final ImageView imageYes = new ImageView(FirstPackLevel29.this);
        imageYes.setImageResource(R.drawable.yes);
        imageYes.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        final ImageView imageNo = new ImageView(FirstPackLevel29.this);
        imageNo.setImageResource(R.drawable.no);
        imageNo.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        // One progress cell per question, indexed by questionNumber. It must hold at least count
        // entries, since each grading step reads progress[questionNumber].
        int[] progress = {R.id.progress1,R.id.progress2,R.id.progress3,R.id.progress4,R.id.progress5,R.id.progress6,R.id.progress7,R.id.progress8,R.id.progress9,R.id.progress10};
        falseButton = findViewById(R.id.falseButton);
        trueButton = findViewById(R.id.trueButton);
        TextView levelNumber = findViewById(R.id.textLevelNumber);
        // Sets the level heading from a string resource.
        levelNumber.setText(R.string.level_29);

        // Each entry pairs a question string with its answer number: 1 means true is correct and 0
        // means false is correct, as the two listeners compare.
        final List<Questions> list = new ArrayList<>();
        list.add(new Questions(getResources().getString(R.string.first_pack_level_29_1), 0));
        list.add(new Questions(getResources().getString(R.string.first_pack_level_29_2), 0));
        list.add(new Questions(getResources().getString(R.string.first_pack_level_29_3), 1));
        list.add(new Questions(getResources().getString(R.string.first_pack_level_29_4), 1));
        list.add(new Questions(getResources().getString(R.string.first_pack_level_29_5), 0));
        list.add(new Questions(getResources().getString(R.string.first_pack_level_29_6), 1));
        list.add(new Questions(getResources().getString(R.string.first_pack_level_29_7), 1));
        list.add(new Questions(getResources().getString(R.string.first_pack_level_29_8), 1));
        list.add(new Questions(getResources().getString(R.string.first_pack_level_29_9), 0));
        list.add(new Questions(getResources().getString(R.string.first_pack_level_29_10), 1));
        // With the ten entries above, count is 10, so the last index is 9.
        count = list.size();
        // The first question is shown here; every later one is set by the delayed runnable after a
        // release.
        questionTextView.setText(list.get(0).getQuestion());
        
        // Handles the true button at raw touch level. ACTION_DOWN grades the answer, and ACTION_UP
        // or ACTION_CANCEL either schedules the next question or opens the end dialog.
        trueButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Grading on press rather than on release lets the feedback image and progress
                // colour appear as soon as the finger touches.
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    // A disabled view does not pass touches to its touch listener, so disabling
                    // the false button here keeps a second answer from being graded for this
                    // question.
                    falseButton.setEnabled(false);
                    // Each case reads the list entry with the same index as questionNumber. Only
                    // indexes 0 to 9 are handled; any other value grades nothing.
                    switch (questionNumber) {
                        case 0:
                            // True is correct when the stored answer is 1. Index 0 stores 0, so
                            // pressing true on the first question takes the else branch and turns
                            // cell one red.
                            if (list.get(0).getAnswerNumber() == 1) {
                                questionTextView.setText("");
                                // The yes image is added while the question text is empty, so the
                                // image stands in for the text until the next question.
                                questionLinear.addView(imageYes);
                                findViewById(progress[questionNumber]).setBackgroundResource(R.drawable.progress_bar_green);
                                // One point per correct answer; this is the only place the true
                                // button raises score.
                                score++;
                            } else {
                                // A wrong answer shows the no image and a red cell, and score is
                                // unchanged.
                                questionTextView.setText("");
                                questionLinear.addView(imageNo);
                                findViewById(progress[questionNumber]).setBackgroundResource(R.drawable.progress_bar_red);
                            }
                            break;
                        case 1:
                            // Index 1 also stores 0, so true is wrong here as well.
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
                            // Index 2 stores 1, so pressing true here adds a point and turns cell
                            // three green.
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
                            // Index 3 stores 1; true is correct.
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
                            // Index 4 stores 0; true is wrong.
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
                        case 5:
                            // Index 5 stores 1; true is correct.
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
                            // Index 6 stores 1; true is correct.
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
                            // Index 7 stores 1; true is correct.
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
                            // Index 8 stores 0; true is wrong.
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
                            // Index 9 is the last question and stores 1. Its result is graded here
                            // on press, before the release branch below reads score.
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
                } else if (motionEvent.getAction() == MotionEvent.ACTION_UP || motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
                    // Disabling this button on release leaves both buttons off during the 300 ms
                    // pause, so no press can land between grading and the next question.
                    trueButton.setEnabled(false);
                    // More questions remain while questionNumber + 1 < count. With count 10 this
                    // holds for indexes 0 to 8, and releasing on index 9 goes to the end-of-level
                    // branch.
                    if (questionNumber + 1 < count) {
                        // The Handler posts to the queue of the thread it was made on, here the
                        // main thread running touch callbacks, so the runnable may update views.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // The index moves forward only after the pause, so the grading for
                                // the answered question used the old index.
                                questionNumber++;
                                questionTextView.setText(list.get(questionNumber).getQuestion());
                                // Both buttons come back on together with the new question, ending
                                // the lock set up on press and release.
                                trueButton.setEnabled(true);
                                falseButton.setEnabled(true);
                                // Both images are removed because either one may be showing.
                                // Removing a view that is not a child leaves the layout unchanged.
                                questionLinear.removeView(imageYes);
                                questionLinear.removeView(imageNo);
                            }
                        }, 300);
                    }
                    else {
                        // A score of 0 to 4 out of 10 is a loss. The lose layout has no Next
                        // button, and scoreStars stays 0.
                        if (score <= 4) {
                            dialog.setContentView(R.layout.end_dialog_lose);
                            // BannerShow looks up the ad view inside the dialog's content, so it
                            // must come after setContentView.
                            BannerShow();
                            // Buttons are looked up in the dialog, not the activity, because they
                            // belong to the layout just set on it.
                            TextView repeatButton = dialog.findViewById(R.id.textEndDialogRepeat);
                            repeatButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Progress is saved before leaving. With scoreStars 0 nothing
                                    // new is stored for this level, but the star total is still
                                    // recomputed.
                                    SharedPreferencesMy();
                                    // recreate rebuilds the activity, so onCreate runs again with
                                    // score, questionNumber and stars back at their initial
                                    // values.
                                    recreate();
                                    InterstitialShow();
                                }
                            });
                            // Returns to the pack screen: the level is finished and the pack
                            // activity is started in its place.
                            TextView menuButton = dialog.findViewById(R.id.textEndDialogMenu);
                            menuButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    SharedPreferencesMy();
                                    finish();
                                    startActivity(new Intent(FirstPackLevel29.this, FirstPackActivity.class));
                                    InterstitialShow();
                                }
                            });
                            dialog.show();
                        } else if (score >= 5 && score <= 6) {
                            scoreStars = 1;
                            dialog.setContentView(R.layout.end_dialog_win);
                            BannerShow();
                            TextView repeatButton = dialog.findViewById(R.id.textEndDialogRepeat);
                            repeatButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Stores one star for this level when that is not below the
                                    // saved best, and unlocks level 30 if level 29 is still the
                                    // highest reached.
                                    SharedPreferencesMy();
                                    recreate();
                                    InterstitialShow();
                                }
                            });
                            // Next appears only in the win layout, so it is wired in the three
                            // winning tiers and not in the lose branch.
                            TextView nextButton = dialog.findViewById(R.id.textEndDialogNext);
                            nextButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // The save must come first because it is what fills
                                    // starScoreIntSP; without it the check below would read 0.
                                    SharedPreferencesMy();
                                    // Level 30 opens only with 65 or more total stars. For
                                    // example, 28 earlier levels at 2 stars (56) plus 3 here gives
                                    // 59, so the toast shows instead.
                                    if (starScoreIntSP >= 65) {
                                        finish();
                                        startActivity(new Intent(FirstPackLevel29.this, FirstPackLevel30.class));
                                        InterstitialShow();
                                    } else {
                                        // The toast reports the current total. The dialog stays
                                        // open because it is not cancelable and nothing here
                                        // dismisses it, so the player can still pick repeat or
                                        // menu.
                                        Toast.makeText(FirstPackLevel29.this, "You don't have enough total stars. Get at least 65 stars" + "\nYou have: " + starScoreIntSP + " stars", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            });
                            TextView menuButton = dialog.findViewById(R.id.textEndDialogMenu);
                            menuButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    SharedPreferencesMy();
                                    finish();
                                    startActivity(new Intent(FirstPackLevel29.this, FirstPackActivity.class));
                                    InterstitialShow();
                                }
                            });
                            dialog.show();
                        } else if (score >= 7 && score <= 8) {
                            scoreStars = 2;
                            dialog.setContentView(R.layout.end_dialog_win);
                            BannerShow();
                            // The star views are looked up in the dialog after the win layout is
                            // set; the lose layout is never searched for them.
                            ImageView star2 = dialog.findViewById(R.id.imageViewStar2);
                            star2.setImageResource(R.drawable.ic_star_gold);
                            TextView repeatButton = dialog.findViewById(R.id.textEndDialogRepeat);
                            repeatButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    SharedPreferencesMy();
                                    recreate();
                                    InterstitialShow();
                                }
                            });
                            TextView nextButton = dialog.findViewById(R.id.textEndDialogNext);
                            nextButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    SharedPreferencesMy();
                                    if (starScoreIntSP >= 65) {
                                        finish();
                                        startActivity(new Intent(FirstPackLevel29.this, FirstPackLevel30.class));
                                        InterstitialShow();
                                    } else {
                                        Toast.makeText(FirstPackLevel29.this, "You don't have enough total stars. Get at least 65 stars" + "\nYou have: " + starScoreIntSP + " stars", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            });
                            TextView menuButton = dialog.findViewById(R.id.textEndDialogMenu);
                            menuButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    SharedPreferencesMy();
                                    finish();
                                    startActivity(new Intent(FirstPackLevel29.this, FirstPackActivity.class));
                                    InterstitialShow();
                                }
                            });
                            dialog.show();
                        } else if (score >= 9) {
                            scoreStars = 3;
                            dialog.setContentView(R.layout.end_dialog_win);
                            BannerShow();
                            ImageView star2 = dialog.findViewById(R.id.imageViewStar2);
                            star2.setImageResource(R.drawable.ic_star_gold);
                            ImageView star3 = dialog.findViewById(R.id.imageViewStar3);
                            star3.setImageResource(R.drawable.ic_star_gold);
                            TextView repeatButton = dialog.findViewById(R.id.textEndDialogRepeat);
                            repeatButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    SharedPreferencesMy();
                                    recreate();
                                    InterstitialShow();
                                }
                            });
                            TextView nextButton = dialog.findViewById(R.id.textEndDialogNext);
                            nextButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    SharedPreferencesMy();
                                    if (starScoreIntSP >= 65) {
                                        finish();
                                        startActivity(new Intent(FirstPackLevel29.this, FirstPackLevel30.class));
                                        InterstitialShow();
                                    } else {
                                        Toast.makeText(FirstPackLevel29.this, "You don't have enough total stars. Get at least 65 stars" + "\nYou have: " + starScoreIntSP + " stars", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            });
                            TextView menuButton = dialog.findViewById(R.id.textEndDialogMenu);
                            menuButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    SharedPreferencesMy();
                                    finish();
                                    startActivity(new Intent(FirstPackLevel29.this, FirstPackActivity.class));
                                    InterstitialShow();
                                }
                            });
                            dialog.show();
                        }
                    }
                }
                // Returning true consumes the touch, so this listener keeps receiving the UP or
                // CANCEL event of the same gesture. The button's own touch handling does not run.
                return true;
            }
        });
        // Mirrors the true-button listener with the roles swapped: a stored answer of 0 counts as
        // correct, and this listener disables the true button on press.
        falseButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    // Turning the true button off while this press is graded keeps a second answer
                    // from being counted for the same question.
                    trueButton.setEnabled(false);
                    // Cases match the true listener index for index; an index outside 0 to 9
                    // grades nothing.
                    switch (questionNumber) {
                        case 0:
                            // False is correct when the stored answer is 0. Index 0 stores 0, so
                            // pressing false on the first question adds a point and turns cell one
                            // green.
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
                            // Index 1 stores 0; false is correct.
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
                            // Index 2 stores 1, so false is wrong here: the no image shows and
                            // cell three turns red.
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
                            // Index 3 stores 1; false is wrong.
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
                            // Index 4 stores 0; false is correct.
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
                        case 5:
                            // Index 5 stores 1; false is wrong.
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
                            // Index 6 stores 1; false is wrong.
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
                            // Index 7 stores 1; false is wrong.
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
                            // Index 8 stores 0; false is correct.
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
                            // Index 9 stores 1, so false on the last question is wrong. Grading
                            // still finishes before the release branch reads score.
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
                } else if (motionEvent.getAction() == MotionEvent.ACTION_UP || motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
                    // The false button turns itself off on release; the true button was already
                    // disabled on press, so both stay off until the runnable runs.
                    falseButton.setEnabled(false);
                    // The same last-question test as the true listener: with count 10, releasing
                    // on index 9 opens the dialog instead of scheduling a step.
                    if (questionNumber + 1 < count) {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // The index advances after the pause, so the same questionNumber
                                // used in grading is the one being left.
                                questionNumber++;
                                questionTextView.setText(list.get(questionNumber).getQuestion());
                                trueButton.setEnabled(true);
                                falseButton.setEnabled(true);
                                questionLinear.removeView(imageYes);
                                questionLinear.removeView(imageNo);
                            }
                        }, 300);
                    } else {
                        // The end-of-level branch matches the true listener's: the same score
                        // bands, layouts and button actions.
                        if (score <= 4) {
                            dialog.setContentView(R.layout.end_dialog_lose);
                            BannerShow();
                            TextView repeatButton = dialog.findViewById(R.id.textEndDialogRepeat);
                            repeatButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Saving before recreate keeps the best-star and unlock rules
                                    // applied even when the player repeats straight away.
                                    SharedPreferencesMy();
                                    recreate();
                                    InterstitialShow();
                                }
                            });
                            TextView menuButton = dialog.findViewById(R.id.textEndDialogMenu);
                            menuButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    SharedPreferencesMy();
                                    finish();
                                    startActivity(new Intent(FirstPackLevel29.this, FirstPackActivity.class));
                                    InterstitialShow();
                                }
                            });
                            dialog.show();
                        } else if (score >= 5 && score <= 6) {
                            // One star for 5 or 6 correct, as in the true listener.
                            scoreStars = 1;
                            dialog.setContentView(R.layout.end_dialog_win);
                            BannerShow();
                            TextView repeatButton = dialog.findViewById(R.id.textEndDialogRepeat);
                            repeatButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    SharedPreferencesMy();
                                    recreate();
                                    InterstitialShow();
                                }
                            });
                            TextView nextButton = dialog.findViewById(R.id.textEndDialogNext);
                            nextButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Fills starScoreIntSP, including this run's stars if they
                                    // beat the saved best, before the 65-star gate reads it.
                                    SharedPreferencesMy();
                                    if (starScoreIntSP >= 65) {
                                        finish();
                                        startActivity(new Intent(FirstPackLevel29.this, FirstPackLevel30.class));
                                        InterstitialShow();
                                    } else {
                                        Toast.makeText(FirstPackLevel29.this, "You don't have enough total stars. Get at least 65 stars" + "\nYou have: " + starScoreIntSP + " stars", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            });
                            TextView menuButton = dialog.findViewById(R.id.textEndDialogMenu);
                            menuButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    SharedPreferencesMy();
                                    finish();
                                    startActivity(new Intent(FirstPackLevel29.this, FirstPackActivity.class));
                                    InterstitialShow();
                                }
                            });
                            dialog.show();
                        } else if (score >= 7 && score <= 8) {
                            // Two stars for 7 or 8 correct.
                            scoreStars = 2;
                            dialog.setContentView(R.layout.end_dialog_win);
                            BannerShow();
                            ImageView star2 = dialog.findViewById(R.id.imageViewStar2);
                            star2.setImageResource(R.drawable.ic_star_gold);
                            TextView repeatButton = dialog.findViewById(R.id.textEndDialogRepeat);
                            repeatButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    SharedPreferencesMy();
                                    recreate();
                                    InterstitialShow();
                                }
                            });
                            TextView nextButton = dialog.findViewById(R.id.textEndDialogNext);
                            nextButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    SharedPreferencesMy();
                                    // The same 65-star gate. For example, with every earlier level
                                    // at 3 stars (84) and 2 here, the total is 86 and level 30
                                    // opens.
                                    if (starScoreIntSP >= 65) {
                                        finish();
                                        startActivity(new Intent(FirstPackLevel29.this, FirstPackLevel30.class));
                                        InterstitialShow();
                                    } else {
                                        Toast.makeText(FirstPackLevel29.this, "You don't have enough total stars. Get at least 65 stars" + "\nYou have: " + starScoreIntSP + " stars", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            });
                            TextView menuButton = dialog.findViewById(R.id.textEndDialogMenu);
                            menuButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    SharedPreferencesMy();
                                    finish();
                                    startActivity(new Intent(FirstPackLevel29.this, FirstPackActivity.class));
                                    InterstitialShow();
                                }
                            });
                            dialog.show();
                        } else if (score >= 9) {
                            // Three stars for 9 or 10 correct.
                            scoreStars = 3;
                            dialog.setContentView(R.layout.end_dialog_win);
                            BannerShow();
                            ImageView star2 = dialog.findViewById(R.id.imageViewStar2);
                            star2.setImageResource(R.drawable.ic_star_gold);
                            ImageView star3 = dialog.findViewById(R.id.imageViewStar3);
                            star3.setImageResource(R.drawable.ic_star_gold);
                            TextView repeatButton = dialog.findViewById(R.id.textEndDialogRepeat);
                            repeatButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    SharedPreferencesMy();
                                    recreate();
                                    InterstitialShow();
                                }
                            });
                            TextView nextButton = dialog.findViewById(R.id.textEndDialogNext);
                            nextButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Saves three stars whenever the saved best is 3 or less,
                                    // which covers every value this class writes.
                                    SharedPreferencesMy();
                                    if (starScoreIntSP >= 65) {
                                        finish();
                                        startActivity(new Intent(FirstPackLevel29.this, FirstPackLevel30.class));
                                        InterstitialShow();
                                    } else {
                                        Toast.makeText(FirstPackLevel29.this, "You don't have enough total stars. Get at least 65 stars" + "\nYou have: " + starScoreIntSP + " stars", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            });
                            TextView menuButton = dialog.findViewById(R.id.textEndDialogMenu);
                            menuButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    SharedPreferencesMy();
                                    finish();
                                    startActivity(new Intent(FirstPackLevel29.this, FirstPackActivity.class));
                                    InterstitialShow();
                                }
                            });
                            dialog.show();
                        }
                    }
                }
                // Consumes the event, as in the true listener, so the release of this press
                // reaches this listener.
                return true;
            }
        });
    }

    /**
     * Writes the run's result to the "Save" preferences and recomputes starScoreIntSP. Every
     * dialog button calls it before repeating, leaving or checking the star gate.
     */
    private void SharedPreferencesMy() {
        SharedPreferences preferences = getSharedPreferences("Save", MODE_PRIVATE);
        // "Level" holds the highest unlocked level. When the key is missing it reads as 29, which
        // this method treats as the current level.
        int levelSP = preferences.getInt("Level", 29);
        // Saved best star count for this level, 0 when the level was never won.
        int level29SP = preferences.getInt("LevelStars29", 0);

        // Level 30 is unlocked only when the stored level is exactly 29 and at least one star was
        // earned. A higher stored level is left as is, so replaying never lowers it.
        if (levelSP == 29 && scoreStars >= 1) {
            SharedPreferences.Editor editorLevel = preferences.edit();
            editorLevel.putInt("Level", 30);
            editorLevel.apply();
        }
        // Stars are stored only when this run's count is not below the saved best. With 2 saved, a
        // 1-star run writes nothing and a 3-star run writes 3; a count of 0 matches no branch.
        if (scoreStars == 1 && scoreStars >= level29SP) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putInt("LevelStars29", 1);
            editor.apply();
        } else if (scoreStars == 2 && scoreStars >= level29SP) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putInt("LevelStars29", 2);
            editor.apply();
        } else if (scoreStars == 3 && scoreStars >= level29SP) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putInt("LevelStars29", 3);
            editor.apply();
        }
        // Unplayed levels read as 0. LevelStars29 sees the value applied just above, because apply
        // updates the in-memory preferences at once even though the disk write happens later.
        int LevelStars1 = preferences.getInt("LevelStars1", 0);
        int LevelStars2 = preferences.getInt("LevelStars2", 0);
        int LevelStars3 = preferences.getInt("LevelStars3", 0);
        int LevelStars4 = preferences.getInt("LevelStars4", 0);
        int LevelStars5 = preferences.getInt("LevelStars5", 0);
        int LevelStars6 = preferences.getInt("LevelStars6", 0);
        int LevelStars7 = preferences.getInt("LevelStars7", 0);
        int LevelStars8 = preferences.getInt("LevelStars8", 0);
        int LevelStars9 = preferences.getInt("LevelStars9", 0);
        int LevelStars10 = preferences.getInt("LevelStars10", 0);
        int LevelStars11 = preferences.getInt("LevelStars11", 0);
        int LevelStars12 = preferences.getInt("LevelStars12", 0);
        int LevelStars13 = preferences.getInt("LevelStars13", 0);
        int LevelStars14 = preferences.getInt("LevelStars14", 0);
        int LevelStars15 = preferences.getInt("LevelStars15", 0);
        int LevelStars16 = preferences.getInt("LevelStars16", 0);
        int LevelStars17 = preferences.getInt("LevelStars17", 0);
        int LevelStars18 = preferences.getInt("LevelStars18", 0);
        int LevelStars19 = preferences.getInt("LevelStars19", 0);
        int LevelStars20 = preferences.getInt("LevelStars20", 0);
        int LevelStars21 = preferences.getInt("LevelStars21", 0);
        int LevelStars22 = preferences.getInt("LevelStars22", 0);
        int LevelStars23 = preferences.getInt("LevelStars23", 0);
        int LevelStars24 = preferences.getInt("LevelStars24", 0);
        int LevelStars25 = preferences.getInt("LevelStars25", 0);
        int LevelStars26 = preferences.getInt("LevelStars26", 0);
        int LevelStars27 = preferences.getInt("LevelStars27", 0);
        int LevelStars28 = preferences.getInt("LevelStars28", 0);
        int LevelStars29 = preferences.getInt("LevelStars29", 0);
        // Each level adds 0 to 3 stars, so the total ranges from 0 to 87 (29 × 3). This total is
        // the value compared with 65 for Next.
        starScoreIntSP = LevelStars1 + LevelStars2 + LevelStars3 + LevelStars4 + LevelStars5 + LevelStars6 + LevelStars7 + LevelStars8 + LevelStars9 + LevelStars10 + LevelStars11 + LevelStars12 + LevelStars13 + LevelStars14 + LevelStars15 + LevelStars16 + LevelStars17 + LevelStars18 + LevelStars19 + LevelStars20 + LevelStars21 + LevelStars22 + LevelStars23 + LevelStars24 + LevelStars25 + LevelStars26 + LevelStars27 + LevelStars28 + LevelStars29;
    }

    /**
     * Public with a single View parameter so a layout can name it as an onClick handler; it routes
     * to the same path as the system back key.
     */
    public void back(View view) {
        onBackPressed();
    }

    /**
     * super.onBackPressed runs first and, by default, finishes the activity; a loaded interstitial
     * is then shown, otherwise only a log line is written.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (mInterstitialAd != null) {
            mInterstitialAd.show(FirstPackLevel29.this);
        } else {
            Log.d("TAG", "The ad failed to show.");
        }
    }

    /**
     * Shows the loaded interstitial over this activity, or logs when none has loaded. Every dialog
     * button calls it after its repeat, finish or start step.
     */
    public void InterstitialShow() {
        if (mInterstitialAd != null) {
            mInterstitialAd.show(FirstPackLevel29.this);
        } else {
            Log.d("TAG", "The ad failed to show.");
        }
    }

    /**
     * Looks up the banner in the dialog's current content, so it must run after setContentView,
     * and both end layouts must contain an adView id. Each call sends a fresh ad request.
     */
    public void BannerShow(){
        mAdView = dialog.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }

    /**
     * Closes the end dialog if it is still showing, so it is not left attached to the window of an
     * activity being destroyed by finish or recreate.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (dialog != null && dialog.isShowing()) {
            dialog.cancel();
        }
    }
}
