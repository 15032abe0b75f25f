/*
 * Runs one ten-question true/false quiz level. onCreate builds the question list from string
 * resources, prepares a reusable end dialog, and starts two async loads: an in-app review request
 * and an interstitial ad. It then wires both answer buttons with touch listeners: press-down
 * grades the current question, and release moves to the next one after 300 ms. After the last
 * question the score selects a lose dialog or a one-to-three-star win dialog, whose buttons save
 * progress, may launch the review flow, then restart, open the pack menu or open level 11, and try
 * the interstitial. Both listeners share questionNumber, score and scoreStars, which
 * SharedPreferencesMy reads when saving.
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

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.play.core.tasks.OnCompleteListener;
import com.google.android.play.core.tasks.Task;
import com.zennovia.generalknowledgequiz.Questions;
import com.zennovia.generalknowledgequiz.R;

import java.util.ArrayList;
import java.util.List;

/**
 * All per-play state lives in instance fields with zero initial values, so recreate() from the
 * Repeat buttons starts a clean run by building a new instance rather than resetting anything by
 * hand.
 */
public class FirstPackLevel10 extends AppCompatActivity {

    /**
     * The two answer buttons. Each one disables the other on press-down so only one answer is
     * graded per question. Both are re-enabled only by the delayed advance step.
     */
    private TextView falseButton, trueButton;
    private TextView questionTextView;
    /**
     * Container that receives the tick or cross image while the question text is blanked. The
     * image is taken out again before the next question is shown.
     */
    LinearLayout questionLinear;

    /**
     * Number of questions, copied from the list size after it is filled (10 here). It only serves
     * to tell whether the question on screen is the last one.
     */
    int count = 0;
    /**
     * Zero-based index of the question on screen. It selects the switch case, the list entry and
     * the progress cell, and only the delayed advance Runnable increments it. So during the 300 ms
     * pause it still points at the question just answered.
     */
    int questionNumber = 0;
    /**
     * Count of correct answers in this run, from 0 to 10. At the end it is mapped to stars: 0–4 →
     * 0 (lose), 5–6 → 1, 7–8 → 2, 9–10 → 3.
     */
    int score = 0;

    /**
     * One Dialog object reused for whichever end layout is chosen. Its content view is set only
     * after the last answer.
     */
    Dialog dialog;
    /**
     * Holds the review token once requestReviewFlow succeeds. It stays null on failure or before
     * completion, and getReview then does nothing.
     */
    ReviewInfo reviewInfo;
    ReviewManager manager;

    /**
     * Stars earned in this run. It stays 0 on a loss and is set to 1–3 just before a win dialog is
     * shown, so every dialog button reads the final value when it calls SharedPreferencesMy.
     */
    int scoreStars = 0;
    /**
     * Saved stars summed over levels 1 to 10. It stays 0 until SharedPreferencesMy has run, which
     * is why each Next handler calls that method before comparing the total with 20.
     */
    int starScoreIntSP;

    /**
     * Loaded interstitial, or null while loading or after a failed load. Every show call checks it
     * for null first.
     */
    private InterstitialAd mInterstitialAd;
    private static final String TAG = "FragmentActivity";
    /**
     * Banner inside the end dialog. BannerShow looks it up again each time, because the view only
     * exists after the dialog's content view has been set.
     */
    private AdView mAdView;

    /**
     * Sets up the whole level in one pass; no later lifecycle method reloads questions or ads. The
     * order matters: views must be found before the list is shown, and the list must be filled
     * before the touch listeners can index into it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.levels_layout);

        // The review request starts at level start, so the token has time to arrive before any
        // end-dialog button calls getReview. The completion callback stores the result only when
        // the task succeeded.
        manager = ReviewManagerFactory.create(this);
        Task<ReviewInfo> request = manager.requestReviewFlow();
        request.addOnCompleteListener(new OnCompleteListener<ReviewInfo>() {
            @Override
            public void onComplete(@NonNull Task<ReviewInfo> task) {
                if (task.isSuccessful()) {
                    reviewInfo = task.getResult();
                }
            }
        });

        // The ad unit string is passed straight to InterstitialAd.load. Loading runs
        // asynchronously; the callback sets mInterstitialAd to the ad on success and back to null
        // on failure, so show calls made before it finishes simply log.
        String interstitial_ad_unit = "YOUR_INTERSTITIAL_AD_UNIT_ID";
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, interstitial_ad_unit, adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                mInterstitialAd = interstitialAd;
                Log.i(TAG, "onAdLoaded");
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                Log.i(TAG, loadAdError.getMessage());
                mInterstitialAd = null;
            }
        });

        // A title-less dialog with a transparent window background, so only the end layout's own
        // drawing is visible. Cancelable is off, so back presses and outside taps do not dismiss
        // it; the player has to pick one of its buttons.
        dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);

        questionTextView = findViewById(R.id.questionTextView);
        // Lets a question longer than the TextView's height be scrolled inside the view instead of
        // being cut off.
        questionTextView.setMovementMethod(new ScrollingMovementMethod());
        questionLinear = findViewById(R.id.questionLinear);

        // The tick and cross images are created once and reused for every question. A View can
        // have only one parent at a time, so each image has to be removed from questionLinear, as
        // the advance step does, before it can be added again.
        final ImageView imageYes = new ImageView(this);
        imageYes.setImageResource(R.drawable.yes);
        imageYes.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

        final ImageView imageNo = new ImageView(this);
        imageNo.setImageResource(R.drawable.no);
        imageNo.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

        // Ten progress cell IDs in question order: index n is the cell for questionNumber n. The
        // cell turns green or red as that question is graded.
        final int[] progress = {R.id.progress1, R.id.progress2, R.id.progress3, R.id.progress4, R.id.progress5,
                                R.id.progress6, R.id.progress7, R.id.progress8, R.id.progress9, R.id.progress10};

        falseButton = findViewById(R.id.falseButton);
        trueButton = findViewById(R.id.trueButton);

        // Labels the screen with this level's number.
        TextView textLevelNumber = findViewById(R.id.textLevelNumber);
        textLevelNumber.setText(R.string.level_10);

        // Each entry pairs a question string with its answer number. The listeners treat 1 as
        // "True is correct" (the True button scores on 1) and 0 as "False is correct" (the False
        // button scores on 0).
        final List<Questions> list = new ArrayList<>();

        list.add(new Questions(getResources().getString(R.string.first_pack_level_10_1), 1));

        list.add(new Questions(getResources().getString(R.string.first_pack_level_10_2), 1));

        list.add(new Questions(getResources().getString(R.string.first_pack_level_10_3), 1));

        list.add(new Questions(getResources().getString(R.string.first_pack_level_10_4), 1));

        list.add(new Questions(getResources().getString(R.string.first_pack_level_10_5), 0));

        list.add(new Questions(getResources().getString(R.string.first_pack_level_10_6), 1));

        list.add(new Questions(getResources().getString(R.string.first_pack_level_10_7), 1));

        list.add(new Questions(getResources().getString(R.string.first_pack_level_10_8), 0));

        list.add(new Questions(getResources().getString(R.string.first_pack_level_10_9), 0));

        list.add(new Questions(getResources().getString(R.string.first_pack_level_10_10), 1));

        // count becomes 10 here. The progress array and the switch cases also assume exactly ten
        // entries, so adding or removing a question means changing all three together.
        count = list.size();
        // Shows question 0 before any touch, matching the initial questionNumber of 0.
        questionTextView.setText(list.get(0).getQuestion());

        // Raw touch events are used instead of clicks so grading happens on press-down and
        // advancing on release. Returning true consumes the whole gesture, so this listener
        // receives the UP or CANCEL that follows its DOWN.
        trueButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Disabling the other button on press-down stops it from grading the same
                // question. Android does not call a view's touch listener while the view is
                // disabled.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    falseButton.setEnabled(false);

                    // Each case grades the list entry whose index equals questionNumber, and all
                    // ten cases behave the same way. For example, with questionNumber 4 and entry
                    // 4 holding answer 0, pressing True blanks the text, adds the cross image,
                    // paints progress5 red and leaves score unchanged.
                    switch (questionNumber) {

                        case 0:
                            if (list.get(0).getAnswerNumber() == 1) {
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

                    trueButton.setEnabled(false);

                    // Decides between advancing and finishing. At questionNumber 8, 9 < 10 so the
                    // level advances; at questionNumber 9, 10 < 10 is false and the end dialog is
                    // built instead.
                    if (questionNumber + 1 < count) {

                        // A Handler created without a Looper uses the current thread's Looper,
                        // here the main thread. The Runnable therefore runs on the UI thread 300
                        // ms later, keeping the tick or cross visible for that long.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // The index moves forward only here. Grading and the progress cell
                                // have already used the old index, and the new question text is
                                // read after the increment.
                                questionNumber++;
                                questionTextView.setText(list.get(questionNumber).getQuestion());
                                trueButton.setEnabled(true);
                                falseButton.setEnabled(true);
                                // Both images are removed because the Runnable does not know which
                                // one was added. Removing a view that is not a child leaves the
                                // layout unchanged.
                                questionLinear.removeView(imageYes);
                                questionLinear.removeView(imageNo);
                            }
                        }, 300);

                    } else {

                        // Picks the end screen from score alone. With 10 questions, 0–4 loses, 5–6
                        // gives one star, 7–8 two and 9–10 three. In the lose branch scoreStars
                        // keeps its initial 0, so SharedPreferencesMy unlocks nothing and writes
                        // no stars.
                        if (score <= 4) {
                            // The lose layout is given only Repeat and Menu handlers; no Next
                            // button is looked up in this branch.
                            dialog.setContentView(R.layout.end_dialog_lose);
                            // BannerShow has to run after setContentView, because it finds the ad
                            // view inside the newly set dialog content.
                            BannerShow();
                            TextView textEndDialogRepeat = dialog.findViewById(R.id.textEndDialogRepeat);
                            textEndDialogRepeat.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Progress is saved first, then the review flow is tried, and
                                    // only then does recreate() rebuild the activity with fresh
                                    // fields, followed by the interstitial attempt.
                                    SharedPreferencesMy();
                                    getReview();
                                    recreate();
                                    InterstitialShow();
                                }
                            });
                            TextView textEndDialogMenu = dialog.findViewById(R.id.textEndDialogMenu);
                            textEndDialogMenu.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    SharedPreferencesMy();
                                    getReview();
                                    // Finishing before starting the menu means this level is not
                                    // kept behind the menu, so going back from the menu does not
                                    // return here.
                                    finish();
                                    startActivity(new Intent(FirstPackLevel10.this, FirstPackActivity.class));
                                    InterstitialShow();
                                }
                            });
                            dialog.show();

                        } else if (score >= 5 && score <= 6) {
                            // Set before the dialog is shown, so every handler below saves 1 as
                            // this run's stars.
                            scoreStars = 1;

                            // The win layout is used for 1 to 3 stars. This branch changes no star
                            // images; the 2- and 3-star branches turn the second and third star
                            // images gold.
                            dialog.setContentView(R.layout.end_dialog_win);
                            BannerShow();
                            TextView textEndDialogRepeat = dialog.findViewById(R.id.textEndDialogRepeat);
                            textEndDialogRepeat.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    SharedPreferencesMy();
                                    getReview();
                                    recreate();
                                    InterstitialShow();
                                }
                            });
                            TextView textEndDialogNext = dialog.findViewById(R.id.textEndDialogNext);
                            textEndDialogNext.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    SharedPreferencesMy();
                                    getReview();
                                    // starScoreIntSP has just been recomputed, including this
                                    // run's stars, so the gate checks the total over levels 1–10
                                    // against 20. For example, nine earlier levels at 2 stars each
                                    // (18) plus 2 here gives 20 and opens level 11, while 1 here
                                    // gives 19 and only shows the toast.
                                    if (starScoreIntSP >= 20) {
                                        finish();
                                        startActivity(new Intent(FirstPackLevel10.this, FirstPackLevel11.class));
                                        InterstitialShow();
                                    } else {
                                        // When the gate fails, the toast reports the current total
                                        // and the dialog stays open. Nothing dismisses it, and it
                                        // cannot be cancelled, so the player can still choose
                                        // Repeat or Menu.
                                        Toast.makeText(FirstPackLevel10.this, "You don't have enough total stars. Get at least 20 stars\nYou have: " + starScoreIntSP + " stars", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            });
                            TextView textEndDialogMenu = dialog.findViewById(R.id.textEndDialogMenu);
                            textEndDialogMenu.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    SharedPreferencesMy();
                                    getReview();
                                    finish();
                                    startActivity(new Intent(FirstPackLevel10.this, FirstPackActivity.class));
                                    InterstitialShow();
                                }
                            });
                            dialog.show();

                        } else if (score >= 7 && score <= 8) {
                            // Scores of 7 and 8 both map to 2 stars, and the second star image is
                            // switched to gold for this case.
                            scoreStars = 2;

                            dialog.setContentView(R.layout.end_dialog_win);
                            BannerShow();
                            ((ImageView) dialog.findViewById(R.id.imageViewStar2)).setImageResource(R.drawable.ic_star_gold);
                            TextView textEndDialogRepeat = dialog.findViewById(R.id.textEndDialogRepeat);
                            textEndDialogRepeat.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    SharedPreferencesMy();
                                    getReview();
                                    recreate();
                                    InterstitialShow();
                                }
                            });
                            TextView textEndDialogNext = dialog.findViewById(R.id.textEndDialogNext);
                            textEndDialogNext.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    SharedPreferencesMy();
                                    getReview();
                                    if (starScoreIntSP >= 20) {
                                        finish();
                                        startActivity(new Intent(FirstPackLevel10.this, FirstPackLevel11.class));
                                        InterstitialShow();
                                    } else {
                                        Toast.makeText(FirstPackLevel10.this, "You don't have enough total stars. Get at least 20 stars\nYou have: " + starScoreIntSP + " stars", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            });
                            TextView textEndDialogMenu = dialog.findViewById(R.id.textEndDialogMenu);
                            textEndDialogMenu.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    SharedPreferencesMy();
                                    getReview();
                                    finish();
                                    startActivity(new Intent(FirstPackLevel10.this, FirstPackActivity.class));
                                    InterstitialShow();
                                }
                            });
                            dialog.show();
                        } else if (score >= 9) {
                            scoreStars = 3;

                            dialog.setContentView(R.layout.end_dialog_win);
                            BannerShow();
                            ((ImageView) dialog.findViewById(R.id.imageViewStar2)).setImageResource(R.drawable.ic_star_gold);
                            ((ImageView) dialog.findViewById(R.id.imageViewStar3)).setImageResource(R.drawable.ic_star_gold);
                            TextView textEndDialogRepeat = dialog.findViewById(R.id.textEndDialogRepeat);
                            textEndDialogRepeat.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // This Repeat handler saves progress and restarts without
                                    // calling getReview, unlike the Repeat handlers of the lose
                                    // and one-star dialogs.
                                    SharedPreferencesMy();
                                    recreate();
                                    InterstitialShow();
                                }
                            });
                            TextView textEndDialogNext = dialog.findViewById(R.id.textEndDialogNext);
                            textEndDialogNext.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    SharedPreferencesMy();
                                    getReview();
                                    if (starScoreIntSP >= 20) {
                                        finish();
                                        startActivity(new Intent(FirstPackLevel10.this, FirstPackLevel11.class));
                                        InterstitialShow();
                                    } else {
                                        Toast.makeText(FirstPackLevel10.this, "You don't have enough total stars. Get at least 20 stars\nYou have: " + starScoreIntSP + " stars", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            });
                            TextView textEndDialogMenu = dialog.findViewById(R.id.textEndDialogMenu);
                            textEndDialogMenu.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    SharedPreferencesMy();
                                    getReview();
                                    finish();
                                    startActivity(new Intent(FirstPackLevel10.this, FirstPackActivity.class));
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

        // Mirror image of the True listener. Here a question counts as correct when its answer
        // number is 0, and press-down disables the True button instead.
        falseButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Grading on press-down, with True disabled for the rest of this question. It
                // stays disabled until the delayed advance turns it back on.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    trueButton.setEnabled(false);

                    // Same index-driven grading as the True side. For example, at questionNumber 7
                    // with entry 7 holding answer 0, pressing False adds the tick, paints
                    // progress8 green and raises score by one.
                    switch (questionNumber) {
                        case 0:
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
                    // On release or cancel the False button disables itself. The True button was
                    // already disabled on press-down, so no input is accepted during the 300 ms
                    // pause or on the end dialog's backdrop.
                    falseButton.setEnabled(false);

                    // The same last-question test as the True listener. Whichever button answers
                    // question 9 is the one that builds the end dialog.
                    if (questionNumber + 1 < count) {

                        // Delayed advance on the main thread. It is the only place where
                        // questionNumber grows and where both buttons are re-enabled.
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
                        }, 300);

                    } else {

                        // The end-of-level branching is duplicated from the True listener, so a
                        // change to the score bands or dialog buttons has to be made in both
                        // places to keep them consistent.
                        if (score <= 4) {
                            dialog.setContentView(R.layout.end_dialog_lose);
                            BannerShow();
                            TextView textEndDialogRepeat = dialog.findViewById(R.id.textEndDialogRepeat);
                            textEndDialogRepeat.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    SharedPreferencesMy();
                                    getReview();
                                    recreate();
                                    InterstitialShow();
                                }
                            });
                            TextView textEndDialogMenu = dialog.findViewById(R.id.textEndDialogMenu);
                            textEndDialogMenu.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    SharedPreferencesMy();
                                    getReview();
                                    finish();
                                    startActivity(new Intent(FirstPackLevel10.this, FirstPackActivity.class));
                                    InterstitialShow();
                                }
                            });
                            dialog.show();

                        } else if (score >= 5 && score <= 6) {
                            // One-star result: SharedPreferencesMy will unlock level 11 if level
                            // 10 is the highest saved, and store 1 star unless a higher count is
                            // already saved.
                            scoreStars = 1;

                            dialog.setContentView(R.layout.end_dialog_win);
                            BannerShow();
                            TextView textEndDialogRepeat = dialog.findViewById(R.id.textEndDialogRepeat);
                            textEndDialogRepeat.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    SharedPreferencesMy();
                                    getReview();
                                    recreate();
                                    InterstitialShow();
                                }
                            });
                            TextView textEndDialogNext = dialog.findViewById(R.id.textEndDialogNext);
                            textEndDialogNext.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    SharedPreferencesMy();
                                    getReview();
                                    // The same 20-star gate as the True listener, using the total
                                    // that SharedPreferencesMy just recalculated.
                                    if (starScoreIntSP >= 20) {
                                        finish();
                                        startActivity(new Intent(FirstPackLevel10.this, FirstPackLevel11.class));
                                        InterstitialShow();
                                    } else {
                                        Toast.makeText(FirstPackLevel10.this, "You don't have enough total stars. Get at least 20 stars\nYou have: " + starScoreIntSP + " stars", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            });
                            TextView textEndDialogMenu = dialog.findViewById(R.id.textEndDialogMenu);
                            textEndDialogMenu.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    SharedPreferencesMy();
                                    getReview();
                                    finish();
                                    startActivity(new Intent(FirstPackLevel10.this, FirstPackActivity.class));
                                    InterstitialShow();
                                }
                            });
                            dialog.show();

                        } else if (score >= 7 && score <= 8) {
                            // Two-star result for scores 7–8. The second star is turned gold
                            // before the handlers are attached.
                            scoreStars = 2;

                            dialog.setContentView(R.layout.end_dialog_win);
                            BannerShow();
                            ((ImageView) dialog.findViewById(R.id.imageViewStar2)).setImageResource(R.drawable.ic_star_gold);
                            TextView textEndDialogRepeat = dialog.findViewById(R.id.textEndDialogRepeat);
                            textEndDialogRepeat.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // This Repeat handler saves progress and restarts without a
                                    // review request.
                                    SharedPreferencesMy();
                                    recreate();
                                    InterstitialShow();
                                }
                            });
                            TextView textEndDialogNext = dialog.findViewById(R.id.textEndDialogNext);
                            textEndDialogNext.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    SharedPreferencesMy();
                                    getReview();
                                    if (starScoreIntSP >= 20) {
                                        finish();
                                        startActivity(new Intent(FirstPackLevel10.this, FirstPackLevel11.class));
                                        InterstitialShow();
                                    } else {
                                        Toast.makeText(FirstPackLevel10.this, "You don't have enough total stars. Get at least 20 stars\nYou have: " + starScoreIntSP + " stars", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            });
                            TextView textEndDialogMenu = dialog.findViewById(R.id.textEndDialogMenu);
                            textEndDialogMenu.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    SharedPreferencesMy();
                                    getReview();
                                    finish();
                                    startActivity(new Intent(FirstPackLevel10.this, FirstPackActivity.class));
                                    InterstitialShow();
                                }
                            });
                            dialog.show();
                        } else if (score >= 9) {
                            // Three-star result for scores 9–10. Both the second and third star
                            // images are turned gold.
                            scoreStars = 3;

                            dialog.setContentView(R.layout.end_dialog_win);
                            BannerShow();
                            ((ImageView) dialog.findViewById(R.id.imageViewStar2)).setImageResource(R.drawable.ic_star_gold);
                            ((ImageView) dialog.findViewById(R.id.imageViewStar3)).setImageResource(R.drawable.ic_star_gold);
                            TextView textEndDialogRepeat = dialog.findViewById(R.id.textEndDialogRepeat);
                            textEndDialogRepeat.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    SharedPreferencesMy();
                                    recreate();
                                    InterstitialShow();
                                }
                            });
                            TextView textEndDialogNext = dialog.findViewById(R.id.textEndDialogNext);
                            textEndDialogNext.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Saving must come before the gate check; otherwise
                                    // starScoreIntSP would still be 0 in a fresh instance and the
                                    // toast would always show.
                                    SharedPreferencesMy();
                                    getReview();
                                    if (starScoreIntSP >= 20) {
                                        finish();
                                        startActivity(new Intent(FirstPackLevel10.this, FirstPackLevel11.class));
                                        InterstitialShow();
                                    } else {
                                        Toast.makeText(FirstPackLevel10.this, "You don't have enough total stars. Get at least 20 stars\nYou have: " + starScoreIntSP + " stars", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            });
                            TextView textEndDialogMenu = dialog.findViewById(R.id.textEndDialogMenu);
                            textEndDialogMenu.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    SharedPreferencesMy();
                                    getReview();
                                    finish();
                                    startActivity(new Intent(FirstPackLevel10.this, FirstPackActivity.class));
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
     * Launches the in-app review only if the token from onCreate has arrived. The completion
     * listener ignores the result, because the API does not report whether the review UI was
     * actually shown; showing it is up to Google Play.
     */
    private void getReview() {
        if (reviewInfo != null) {
            Task<Void> flow = manager.launchReviewFlow(this, reviewInfo);
            flow.addOnCompleteListener(new OnCompleteListener<Void>() {
                @Override
                public void onComplete(@NonNull Task<Void> task) {
                }
            });
        }
    }

    /**
     * Saves this run's result to the "Save" preferences and recomputes the star total. It is
     * called by every end-dialog button before any navigation, because the Next gate reads the
     * starScoreIntSP it fills.
     */
    private void SharedPreferencesMy() {

        SharedPreferences sharedPreferences = getSharedPreferences("Save", Context.MODE_PRIVATE);
        // A missing "Level" entry reads as 10 and a missing star entry as 0, so a first save
        // behaves as if level 10 were the highest unlocked level.
        int levelSaves = sharedPreferences.getInt("Level", 10);
        int levelStarsSaves = sharedPreferences.getInt("LevelStars10", 0);

        // Unlocks level 11 only when level 10 is the highest saved level and this run earned a
        // star. For example, saved 10 with 2 stars becomes 11, while saved 12 is left as it is, so
        // replaying never lowers the unlock.
        if (levelSaves == 10 && scoreStars >= 1) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putInt("Level", 11);
            editor.apply();
        }
        // Keeps the best star count for this level: a value is written only when this run's stars
        // are at least the saved count. For example, saved 3 and scoreStars 2 writes nothing, and
        // scoreStars 0 matches no branch.
        if (scoreStars == 1 && scoreStars >= levelStarsSaves) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putInt("LevelStars10", 1);
            editor.apply();
        } else if (scoreStars == 2 && scoreStars >= levelStarsSaves) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putInt("LevelStars10", 2);
            editor.apply();
        } else if (scoreStars == 3 && scoreStars >= levelStarsSaves) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putInt("LevelStars10", 3);
            editor.apply();
        }

        // Read back right after apply(). apply() updates the in-memory preferences at once and
        // writes to disk later, so levelStars10 already reflects the write above.
        int levelStars1 = sharedPreferences.getInt("LevelStars1", 0);
        int levelStars2 = sharedPreferences.getInt("LevelStars2", 0);
        int levelStars3 = sharedPreferences.getInt("LevelStars3", 0);
        int levelStars4 = sharedPreferences.getInt("LevelStars4", 0);
        int levelStars5 = sharedPreferences.getInt("LevelStars5", 0);
        int levelStars6 = sharedPreferences.getInt("LevelStars6", 0);
        int levelStars7 = sharedPreferences.getInt("LevelStars7", 0);
        int levelStars8 = sharedPreferences.getInt("LevelStars8", 0);
        int levelStars9 = sharedPreferences.getInt("LevelStars9", 0);
        int levelStars10 = sharedPreferences.getInt("LevelStars10", 0);
        // The total ranges from 0 to 30 (ten levels × up to 3 stars) and feeds the level-11 gate
        // of 20.
        starScoreIntSP = levelStars1 + levelStars2 + levelStars3 + levelStars4 + levelStars5 + levelStars6 + levelStars7 + levelStars8 + levelStars9 + levelStars10;

    }

    /**
     * Takes a View so it can act as a click handler, and routes to the same back handling as the
     * system back key.
     */
    public void back(View v) {
        onBackPressed();
    }

    /**
     * Runs the default back behaviour and then shows the interstitial if one has loaded; otherwise
     * it only logs.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (mInterstitialAd != null) {
            mInterstitialAd.show(FirstPackLevel10.this);
        } else {
            Log.d("TAG", "The ad failed to show.");
        }
    }

    /**
     * Called after saving and navigation in the dialog buttons. It shows the loaded interstitial
     * over the current screen, or only logs when none has loaded.
     */
    public void InterstitialShow() {
        if (mInterstitialAd != null) {
            mInterstitialAd.show(FirstPackLevel10.this);
        } else {
            Log.d("TAG", "The ad failed to show.");
        }
    }

    /**
     * Each call builds a new request and loads it into the banner of the currently set dialog
     * layout. It must run after dialog.setContentView, or the lookup finds no ad view.
     */
    public void BannerShow() {
        mAdView = dialog.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }

    /**
     * Cancels a still-visible end dialog when the activity is destroyed, for example by recreate()
     * or finish(), so the dialog's window is not left attached to a dead activity.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (dialog != null && dialog.isShowing()) {
            dialog.cancel();
        }
    }

}
