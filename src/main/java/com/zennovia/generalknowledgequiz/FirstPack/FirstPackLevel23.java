/*
 * Runs one ten-question true-or-false quiz level as an activity. onCreate builds the question
 * list, starts loading a full-screen ad, and attaches one touch listener to each answer button. A
 * press grades the current question, shows a tick or cross image and colors the matching progress
 * cell. The release then either moves to the next question after 300 ms or, after the last
 * question, opens a result dialog chosen by score. Both listeners share the question index, the
 * score and the star count through fields. Every dialog button first saves progress with
 * SharedPreferencesMy, then repeats the level, opens the next level or returns to the menu, and
 * finally tries to show the interstitial.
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
 * Keeps all level state in instance fields, so a recreate() or a fresh launch starts again at
 * question 0 with a score of 0 and no stars.
 */
public class FirstPackLevel23 extends AppCompatActivity {
    private TextView questionTextView;
    /**
     * The two answer controls are TextViews driven by touch listeners instead of click listeners;
     * switching them between enabled and disabled decides which listener can still receive
     * touches.
     */
    private TextView trueButton;
    private TextView falseButton;
    /**
     * Container that receives the tick or cross image while an answer is being shown; the image is
     * removed again before the next question appears.
     */
    LinearLayout questionLinear;

    /**
     * Number of questions, copied from the list size in onCreate and used as the bound when
     * deciding whether to advance or finish.
     */
    int count = 0;
    /**
     * Index shared by the question list and the progress array; it is raised only inside the
     * delayed Runnable, so it still points at the graded question while the tick or cross is on
     * screen.
     */
    int questionNumber = 0;
    /**
     * Correct answers so far; with ten questions it ends between 0 and 10 and selects the result
     * dialog.
     */
    int score = 0;
    /**
     * Star rating from 0 to 3, set only when a win dialog is chosen; it stays 0 after a losing
     * run, which SharedPreferencesMy treats as nothing to save.
     */
    int scoreStars = 0;

    /**
     * Banner view looked up inside the dialog's current content each time BannerShow runs, not in
     * the activity layout.
     */
    private AdView mAdView;

    /**
     * Stays null until the load callback succeeds and is set back to null on failure; every show
     * call checks it first.
     */
    private InterstitialAd mInterstitialAd;
    private static final String TAG = "FragmentActivity";

    /**
     * One dialog reused for the result screen; its content is set only once the last question has
     * been answered.
     */
    Dialog dialog;

    /**
     * Suppresses the lint warning raised when a view has a touch listener but does not call
     * performClick.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must provide every id looked up below, including the ten progress cells and
        // both answer controls.
        setContentView(R.layout.levels_layout);

        // Loading starts right away so an ad may be ready by the time a dialog button or a back
        // press asks to show it; the result arrives later in one of the two callbacks below.
        InterstitialAd.load(this,"ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX",
                new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        // The mInterstitialAd reference will be null until
                        // an ad is loaded.
                        mInterstitialAd = interstitialAd;
                        Log.i(TAG, "onAdLoaded");
                    }
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        Log.i(TAG, loadAdError.getMessage());
                        // Clearing the reference on failure makes later show calls log a message
                        // instead of showing an ad.
                        mInterstitialAd = null;
                    }
                });

        // The dialog is built here, but its content is set only when the level ends, so the same
        // object serves whichever result layout is chosen.
        dialog = new Dialog(this);
        // A window feature must be requested before any content is set on the dialog; that order
        // holds because setContentView on the dialog runs only at the end of the level.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background leaves only the result layout's own drawn shape visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Back presses and outside taps do not dismiss the dialog, so the player leaves the result
        // screen only through its buttons.
        dialog.setCancelable(false);

        questionTextView = findViewById(R.id.questionTextView);
        // Lets a long question scroll inside its view instead of being cut off.
        questionTextView.setMovementMethod(new ScrollingMovementMethod());

        questionLinear = findViewById(R.id.questionLinear);
        // A single tick image is reused for every question. A view can have only one parent, so
        // the delayed Runnable removes the image before the next question adds it again.
        final ImageView imageYes = new ImageView(this);
        imageYes.setImageResource(R.drawable.yes);
        imageYes.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        // The cross image follows the same rule as the tick: it is added on a wrong answer and
        // removed before the next question.
        final ImageView imageNo = new ImageView(this);
        imageNo.setImageResource(R.drawable.no);
        imageNo.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

        // Ten progress cell ids; cell i is colored green or red for question i, so this array must
        // be at least as long as the question list.
        int[] progress = {R.id.progress1, R.id.progress2, R.id.progress3, R.id.progress4, R.id.progress5,
                R.id.progress6, R.id.progress7, R.id.progress8, R.id.progress9, R.id.progress10};

        trueButton = findViewById(R.id.trueButton);
        falseButton = findViewById(R.id.falseButton);

        TextView textLevelNumber = findViewById(R.id.textLevelNumber);
        // Shows the level label at the top of the screen.
        textLevelNumber.setText(R.string.level_23);

        // Each entry pairs question text with an answer number. The true button scores when the
        // number is 1 and the false button scores when it is 0; for example, the third question
        // (index 2) holds 0, so only a false press scores it.
        final List<Questions> list = new ArrayList<>();
        list.add(new Questions(getResources().getString(R.string.first_pack_level_23_1), 1));
        list.add(new Questions(getResources().getString(R.string.first_pack_level_23_2), 1));
        list.add(new Questions(getResources().getString(R.string.first_pack_level_23_3), 0));
        list.add(new Questions(getResources().getString(R.string.first_pack_level_23_4), 1));
        list.add(new Questions(getResources().getString(R.string.first_pack_level_23_5), 0));
        list.add(new Questions(getResources().getString(R.string.first_pack_level_23_6), 1));
        list.add(new Questions(getResources().getString(R.string.first_pack_level_23_7), 0));
        list.add(new Questions(getResources().getString(R.string.first_pack_level_23_8), 1));
        list.add(new Questions(getResources().getString(R.string.first_pack_level_23_9), 1));
        list.add(new Questions(getResources().getString(R.string.first_pack_level_23_10), 1));

        // With the ten entries above, count becomes 10.
        count = list.size();
        // Shows the first question, since questionNumber starts at 0.
        questionTextView.setText(list.get(questionNumber).getQuestion());


        // Grades the question as answered "true" on finger down and handles advancing or finishing
        // on finger up or cancel.
        trueButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(final View v, MotionEvent event) {

                // Grading happens on the press so feedback appears at once; moving on waits for
                // the release.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {

                    // Disabling the other button at the press stops its listener from firing,
                    // because a disabled view does not pass touches to its OnTouchListener. This
                    // means only one answer per question can change the score.
                    falseButton.setEnabled(false);
                    // Each case reads the list entry and progress cell for its own index, so case
                    // k grades list.get(k) and colors progress[k]; an index with no case grades
                    // nothing.
                    switch (questionNumber) {
                        case 0: {
                            // An answer number of 1 means "true" is correct: the tick is shown,
                            // the cell turns green and score rises by one. Otherwise the cross is
                            // shown, the cell turns red and score stays the same.
                            if (list.get(0).getAnswerNumber() == 1) {
                                // Clearing the text leaves the question area free for the tick or
                                // cross image.
                                questionTextView.setText("");
                                questionLinear.addView(imageYes);
                                // The cell is found by id on every press, using the index that is
                                // still unchanged at this point.
                                TextView progressTextView = findViewById(progress[questionNumber]);
                                progressTextView.setBackgroundResource(R.drawable.progress_bar_green);
                                score++;
                            } else {
                                questionTextView.setText("");
                                // A wrong answer adds the cross image instead of the tick; both
                                // are removed together later, so either one can be present.
                                questionLinear.addView(imageNo);
                                TextView progressTextView = findViewById(progress[questionNumber]);
                                progressTextView.setBackgroundResource(R.drawable.progress_bar_red);
                            }
                            break;
                        }
                        case 1: {
                            if (list.get(1).getAnswerNumber() == 1) {
                                questionTextView.setText("");
                                questionLinear.addView(imageYes);
                                TextView progressTextView = findViewById(progress[questionNumber]);
                                progressTextView.setBackgroundResource(R.drawable.progress_bar_green);
                                score++;
                            } else {
                                questionTextView.setText("");
                                questionLinear.addView(imageNo);
                                TextView progressTextView = findViewById(progress[questionNumber]);
                                progressTextView.setBackgroundResource(R.drawable.progress_bar_red);
                            }
                            break;
                        }
                        case 2: {
                            if (list.get(2).getAnswerNumber() == 1) {
                                questionTextView.setText("");
                                questionLinear.addView(imageYes);
                                TextView progressTextView = findViewById(progress[questionNumber]);
                                progressTextView.setBackgroundResource(R.drawable.progress_bar_green);
                                score++;
                            } else {
                                questionTextView.setText("");
                                questionLinear.addView(imageNo);
                                TextView progressTextView = findViewById(progress[questionNumber]);
                                progressTextView.setBackgroundResource(R.drawable.progress_bar_red);
                            }
                            break;
                        }
                        case 3: {
                            if (list.get(3).getAnswerNumber() == 1) {
                                questionTextView.setText("");
                                questionLinear.addView(imageYes);
                                TextView progressTextView = findViewById(progress[questionNumber]);
                                progressTextView.setBackgroundResource(R.drawable.progress_bar_green);
                                score++;
                            } else {
                                questionTextView.setText("");
                                questionLinear.addView(imageNo);
                                TextView progressTextView = findViewById(progress[questionNumber]);
                                progressTextView.setBackgroundResource(R.drawable.progress_bar_red);
                            }
                            break;
                        }
                        case 4: {
                            if (list.get(4).getAnswerNumber() == 1) {
                                questionTextView.setText("");
                                questionLinear.addView(imageYes);
                                TextView progressTextView = findViewById(progress[questionNumber]);
                                progressTextView.setBackgroundResource(R.drawable.progress_bar_green);
                                score++;
                            } else {
                                questionTextView.setText("");
                                questionLinear.addView(imageNo);
                                TextView progressTextView = findViewById(progress[questionNumber]);
                                progressTextView.setBackgroundResource(R.drawable.progress_bar_red);
                            }
                            break;
                        }
                        case 5: {
                            if (list.get(5).getAnswerNumber() == 1) {
                                questionTextView.setText("");
                                questionLinear.addView(imageYes);
                                TextView progressTextView = findViewById(progress[questionNumber]);
                                progressTextView.setBackgroundResource(R.drawable.progress_bar_green);
                                score++;
                            } else {
                                questionTextView.setText("");
                                questionLinear.addView(imageNo);
                                TextView progressTextView = findViewById(progress[questionNumber]);
                                progressTextView.setBackgroundResource(R.drawable.progress_bar_red);
                            }
                            break;
                        }
                        case 6: {
                            if (list.get(6).getAnswerNumber() == 1) {
                                questionTextView.setText("");
                                questionLinear.addView(imageYes);
                                TextView progressTextView = findViewById(progress[questionNumber]);
                                progressTextView.setBackgroundResource(R.drawable.progress_bar_green);
                                score++;
                            } else {
                                questionTextView.setText("");
                                questionLinear.addView(imageNo);
                                TextView progressTextView = findViewById(progress[questionNumber]);
                                progressTextView.setBackgroundResource(R.drawable.progress_bar_red);
                            }
                            break;
                        }
                        case 7: {
                            if (list.get(7).getAnswerNumber() == 1) {
                                questionTextView.setText("");
                                questionLinear.addView(imageYes);
                                TextView progressTextView = findViewById(progress[questionNumber]);
                                progressTextView.setBackgroundResource(R.drawable.progress_bar_green);
                                score++;
                            } else {
                                questionTextView.setText("");
                                questionLinear.addView(imageNo);
                                TextView progressTextView = findViewById(progress[questionNumber]);
                                progressTextView.setBackgroundResource(R.drawable.progress_bar_red);
                            }
                            break;
                        }
                        case 8: {
                            if (list.get(8).getAnswerNumber() == 1) {
                                questionTextView.setText("");
                                questionLinear.addView(imageYes);
                                TextView progressTextView = findViewById(progress[questionNumber]);
                                progressTextView.setBackgroundResource(R.drawable.progress_bar_green);
                                score++;
                            } else {
                                questionTextView.setText("");
                                questionLinear.addView(imageNo);
                                TextView progressTextView = findViewById(progress[questionNumber]);
                                progressTextView.setBackgroundResource(R.drawable.progress_bar_red);
                            }
                            break;
                        }
                        // Last question: its release takes the finishing branch below instead of
                        // scheduling another question.
                        case 9: {
                            if (list.get(9).getAnswerNumber() == 1) {
                                questionTextView.setText("");
                                questionLinear.addView(imageYes);
                                TextView progressTextView = findViewById(progress[questionNumber]);
                                progressTextView.setBackgroundResource(R.drawable.progress_bar_green);
                                score++;
                            } else {
                                questionTextView.setText("");
                                questionLinear.addView(imageNo);
                                TextView progressTextView = findViewById(progress[questionNumber]);
                                progressTextView.setBackgroundResource(R.drawable.progress_bar_red);
                            }
                            break;
                        }
                    }
                } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {

                    // Release and cancel both finish the answer, so a gesture taken over by a
                    // parent view still moves the level on. Disabling the pressed button here
                    // means both buttons are off until the Runnable turns them back on.
                    trueButton.setEnabled(false);
                    // With count 10, questions 0 to 8 advance; at index 9 the test is 10 < 10,
                    // which is false, so the result dialog opens.
                    if (questionNumber + 1 < count) {
                        // The no-argument Handler posts to the looper of the thread handling
                        // touches. The 300 ms delay keeps the tick or cross visible before the
                        // next question replaces it.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // The index rises only here, after the delay. Both buttons are
                                // disabled during the delay, so no touch can be graded against the
                                // old index.
                                questionNumber++;
                                questionTextView.setText(list.get(questionNumber).getQuestion());
                                // Re-enabling both buttons restores both touch listeners for the
                                // new question.
                                trueButton.setEnabled(true);
                                falseButton.setEnabled(true);
                                // Both images are removed without checking which one was added;
                                // removing a view that is not a child leaves the container
                                // unchanged.
                                questionLinear.removeView(imageYes);
                                questionLinear.removeView(imageNo);
                            }
                        }, 300);
                    } else {
                        // Score bands: 0 to 4 loses, 5 to 6 earns one star, 7 to 8 earns two, and
                        // 9 or more earns three. For example, 4 correct out of 10 lands here and
                        // leaves scoreStars at 0.
                        if (score <= 4) {

                            // The losing layout offers only repeat and menu; there is no
                            // next-level button.
                            dialog.setContentView(R.layout.end_dialog_lose);

                            // BannerShow looks up the ad view inside the dialog's current content,
                            // so it must run after setContentView.
                            BannerShow();

                            TextView buttonRepeat = dialog.findViewById(R.id.textEndDialogRepeat);
                            buttonRepeat.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Saving runs first; with scoreStars at 0, SharedPreferencesMy
                                    // neither unlocks the next level nor writes stars.
                                    SharedPreferencesMy();
                                    // recreate() rebuilds the activity, which resets every field
                                    // and starts a new interstitial load in the new onCreate.
                                    recreate();
                                    // The show attempt uses this instance's loaded ad if there is
                                    // one; otherwise it only logs.
                                    InterstitialShow();
                                }
                            });

                            TextView buttonMenu = dialog.findViewById(R.id.textEndDialogMenu);
                            buttonMenu.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    SharedPreferencesMy();
                                    // Finishing before starting the pack menu removes this level
                                    // from the back stack.
                                    finish();
                                    startActivity(new Intent(FirstPackLevel23.this, FirstPackActivity.class));
                                    InterstitialShow();
                                }
                            });

                            // Shows the dialog only after its content, banner and listeners are in
                            // place.
                            dialog.show();

                        } else if (score >= 5 && score <= 6) {
                            // Scores of 5 or 6 give one star; for example, 6 correct leads here
                            // with scoreStars = 1.
                            scoreStars = 1;
                            // The win layout is used for every passing band; the bands differ only
                            // in how many star images are turned gold.
                            dialog.setContentView(R.layout.end_dialog_win);

                            BannerShow();

                            TextView buttonRepeat = dialog.findViewById(R.id.textEndDialogRepeat);
                            buttonRepeat.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    SharedPreferencesMy();
                                    recreate();
                                    InterstitialShow();
                                }
                            });

                            // The next button appears only in passing bands and opens
                            // FirstPackLevel24, which the save step just before it unlocks.
                            TextView buttonNext = dialog.findViewById(R.id.textEndDialogNext);
                            buttonNext.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Saving before leaving writes the unlock and the star count
                                    // while scoreStars still holds this run's result.
                                    SharedPreferencesMy();
                                    finish();
                                    startActivity(new Intent(FirstPackLevel23.this, FirstPackLevel24.class));
                                    InterstitialShow();
                                }
                            });

                            TextView buttonMenu = dialog.findViewById(R.id.textEndDialogMenu);
                            buttonMenu.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    SharedPreferencesMy();
                                    finish();
                                    startActivity(new Intent(FirstPackLevel23.this, FirstPackActivity.class));
                                    InterstitialShow();
                                }
                            });

                            dialog.show();

                        } else if (score >= 7 && score <= 8) {
                            // Scores of 7 or 8 give two stars; the second star image is turned
                            // gold and the first is left as the layout draws it.
                            scoreStars = 2;
                            dialog.setContentView(R.layout.end_dialog_win);
                            BannerShow();
                            // Star images are found in the dialog, not the activity, because they
                            // belong to the result layout.
                            ImageView imageStar2 = dialog.findViewById(R.id.imageViewStar2);
                            imageStar2.setImageResource(R.drawable.ic_star_gold);

                            TextView buttonRepeat = dialog.findViewById(R.id.textEndDialogRepeat);
                            buttonRepeat.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    SharedPreferencesMy();
                                    recreate();
                                    InterstitialShow();
                                }
                            });

                            TextView buttonNext = dialog.findViewById(R.id.textEndDialogNext);
                            buttonNext.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    SharedPreferencesMy();
                                    finish();
                                    startActivity(new Intent(FirstPackLevel23.this, FirstPackLevel24.class));
                                    InterstitialShow();
                                }
                            });

                            TextView buttonMenu = dialog.findViewById(R.id.textEndDialogMenu);
                            buttonMenu.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    SharedPreferencesMy();
                                    finish();
                                    startActivity(new Intent(FirstPackLevel23.this, FirstPackActivity.class));
                                    InterstitialShow();
                                }
                            });

                            dialog.show();

                        } else if (score >= 9) {
                            // Scores of 9 or 10 give three stars. Together, the four branches
                            // cover every score from 0 to 10 with no gap.
                            scoreStars = 3;
                            dialog.setContentView(R.layout.end_dialog_win);

                            BannerShow();

                            ImageView imageStar2 = dialog.findViewById(R.id.imageViewStar2);
                            imageStar2.setImageResource(R.drawable.ic_star_gold);

                            // The third star is turned gold only in this band.
                            ImageView imageStar3 = dialog.findViewById(R.id.imageViewStar3);
                            imageStar3.setImageResource(R.drawable.ic_star_gold);

                            TextView buttonRepeat = dialog.findViewById(R.id.textEndDialogRepeat);
                            buttonRepeat.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    SharedPreferencesMy();
                                    recreate();
                                    InterstitialShow();
                                }
                            });

                            TextView buttonNext = dialog.findViewById(R.id.textEndDialogNext);
                            buttonNext.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    SharedPreferencesMy();
                                    finish();
                                    startActivity(new Intent(FirstPackLevel23.this, FirstPackLevel24.class));
                                    InterstitialShow();
                                }
                            });

                            TextView buttonMenu = dialog.findViewById(R.id.textEndDialogMenu);
                            buttonMenu.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    SharedPreferencesMy();
                                    finish();
                                    startActivity(new Intent(FirstPackLevel23.this, FirstPackActivity.class));
                                    InterstitialShow();
                                }
                            });

                            dialog.show();

                        }
                    }
                }
                // Returning true consumes every event, so the view's own touch handling and click
                // callbacks do not run for these buttons.
                return true;
            }
        });

        // Mirrors the true-button listener, but 0 is the correct answer number here, and the roles
        // of the two buttons are swapped in the enable and disable steps.
        falseButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(final View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {

                    // Pressing false disables the true button, so only this press counts for the
                    // current question.
                    trueButton.setEnabled(false);

                    // Same index-per-case grading as the true listener; case k reads list.get(k)
                    // and colors progress[k].
                    switch (questionNumber) {
                        case 0: {
                            // An answer number of 0 means "false" is correct, so this press
                            // scores; an entry holding 1 gets the cross and a red cell.
                            if (list.get(0).getAnswerNumber() == 0) {
                                questionTextView.setText("");
                                questionLinear.addView(imageYes);
                                TextView progressTextView = findViewById(progress[questionNumber]);
                                progressTextView.setBackgroundResource(R.drawable.progress_bar_green);
                                score++;
                            } else {
                                questionTextView.setText("");
                                questionLinear.addView(imageNo);
                                TextView progressTextView = findViewById(progress[questionNumber]);
                                progressTextView.setBackgroundResource(R.drawable.progress_bar_red);
                            }
                            break;
                        }
                        case 1: {
                            if (list.get(1).getAnswerNumber() == 0) {
                                questionTextView.setText("");
                                questionLinear.addView(imageYes);
                                TextView progressTextView = findViewById(progress[questionNumber]);
                                progressTextView.setBackgroundResource(R.drawable.progress_bar_green);
                                score++;
                            } else {
                                questionTextView.setText("");
                                questionLinear.addView(imageNo);
                                TextView progressTextView = findViewById(progress[questionNumber]);
                                progressTextView.setBackgroundResource(R.drawable.progress_bar_red);
                            }
                            break;
                        }
                        case 2: {
                            if (list.get(2).getAnswerNumber() == 0) {
                                questionTextView.setText("");
                                questionLinear.addView(imageYes);
                                TextView progressTextView = findViewById(progress[questionNumber]);
                                progressTextView.setBackgroundResource(R.drawable.progress_bar_green);
                                score++;
                            } else {
                                questionTextView.setText("");
                                questionLinear.addView(imageNo);
                                TextView progressTextView = findViewById(progress[questionNumber]);
                                progressTextView.setBackgroundResource(R.drawable.progress_bar_red);
                            }
                            break;
                        }
                        case 3: {
                            if (list.get(3).getAnswerNumber() == 0) {
                                questionTextView.setText("");
                                questionLinear.addView(imageYes);
                                TextView progressTextView = findViewById(progress[questionNumber]);
                                progressTextView.setBackgroundResource(R.drawable.progress_bar_green);
                                score++;
                            } else {
                                questionTextView.setText("");
                                questionLinear.addView(imageNo);
                                TextView progressTextView = findViewById(progress[questionNumber]);
                                progressTextView.setBackgroundResource(R.drawable.progress_bar_red);
                            }
                            break;
                        }
                        case 4: {
                            if (list.get(4).getAnswerNumber() == 0) {
                                questionTextView.setText("");
                                questionLinear.addView(imageYes);
                                TextView progressTextView = findViewById(progress[questionNumber]);
                                progressTextView.setBackgroundResource(R.drawable.progress_bar_green);
                                score++;
                            } else {
                                questionTextView.setText("");
                                questionLinear.addView(imageNo);
                                TextView progressTextView = findViewById(progress[questionNumber]);
                                progressTextView.setBackgroundResource(R.drawable.progress_bar_red);
                            }
                            break;
                        }
                        case 5: {
                            if (list.get(5).getAnswerNumber() == 0) {
                                questionTextView.setText("");
                                questionLinear.addView(imageYes);
                                TextView progressTextView = findViewById(progress[questionNumber]);
                                progressTextView.setBackgroundResource(R.drawable.progress_bar_green);
                                score++;
                            } else {
                                questionTextView.setText("");
                                questionLinear.addView(imageNo);
                                TextView progressTextView = findViewById(progress[questionNumber]);
                                progressTextView.setBackgroundResource(R.drawable.progress_bar_red);
                            }
                            break;
                        }
                        case 6: {
                            if (list.get(6).getAnswerNumber() == 0) {
                                questionTextView.setText("");
                                questionLinear.addView(imageYes);
                                TextView progressTextView = findViewById(progress[questionNumber]);
                                progressTextView.setBackgroundResource(R.drawable.progress_bar_green);
                                score++;
                            } else {
                                questionTextView.setText("");
                                questionLinear.addView(imageNo);
                                TextView progressTextView = findViewById(progress[questionNumber]);
                                progressTextView.setBackgroundResource(R.drawable.progress_bar_red);
                            }
                            break;
                        }
                        case 7: {
                            if (list.get(7).getAnswerNumber() == 0) {
                                questionTextView.setText("");
                                questionLinear.addView(imageYes);
                                TextView progressTextView = findViewById(progress[questionNumber]);
                                progressTextView.setBackgroundResource(R.drawable.progress_bar_green);
                                score++;
                            } else {
                                questionTextView.setText("");
                                questionLinear.addView(imageNo);
                                TextView progressTextView = findViewById(progress[questionNumber]);
                                progressTextView.setBackgroundResource(R.drawable.progress_bar_red);
                            }
                            break;
                        }
                        case 8: {
                            if (list.get(8).getAnswerNumber() == 0) {
                                questionTextView.setText("");
                                questionLinear.addView(imageYes);
                                TextView progressTextView = findViewById(progress[questionNumber]);
                                progressTextView.setBackgroundResource(R.drawable.progress_bar_green);
                                score++;
                            } else {
                                questionTextView.setText("");
                                questionLinear.addView(imageNo);
                                TextView progressTextView = findViewById(progress[questionNumber]);
                                progressTextView.setBackgroundResource(R.drawable.progress_bar_red);
                            }
                            break;
                        }
                        // For the final question, grading happens here and the release below opens
                        // the result dialog.
                        case 9: {
                            if (list.get(9).getAnswerNumber() == 0) {
                                questionTextView.setText("");
                                questionLinear.addView(imageYes);
                                TextView progressTextView = findViewById(progress[questionNumber]);
                                progressTextView.setBackgroundResource(R.drawable.progress_bar_green);
                                score++;
                            } else {
                                questionTextView.setText("");
                                questionLinear.addView(imageNo);
                                TextView progressTextView = findViewById(progress[questionNumber]);
                                progressTextView.setBackgroundResource(R.drawable.progress_bar_red);
                            }
                            break;
                        }
                    }
                } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    // Disabling the false button on release leaves both buttons off until the
                    // delayed Runnable runs, or for good once the result dialog opens.
                    falseButton.setEnabled(false);
                    // Uses the same bound as the true listener, so the last answer leads to the
                    // same finishing branch whichever button gave it.
                    if (questionNumber + 1 < count) {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // The delayed advance is the same as in the true listener, so the
                                // two listeners step through the shared index in the same way.
                                questionNumber++;
                                questionTextView.setText(list.get(questionNumber).getQuestion());
                                trueButton.setEnabled(true);
                                falseButton.setEnabled(true);
                                questionLinear.removeView(imageYes);
                                questionLinear.removeView(imageNo);
                            }
                        }, 300);
                    } else {
                        // The same score bands as in the true listener apply, so the result does
                        // not depend on which button answered last.
                        if (score <= 4) {

                            dialog.setContentView(R.layout.end_dialog_lose);

                            BannerShow();

                            TextView buttonRepeat = dialog.findViewById(R.id.textEndDialogRepeat);
                            buttonRepeat.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    SharedPreferencesMy();
                                    recreate();
                                    InterstitialShow();
                                }
                            });

                            TextView buttonMenu = dialog.findViewById(R.id.textEndDialogMenu);
                            buttonMenu.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    SharedPreferencesMy();
                                    finish();
                                    startActivity(new Intent(FirstPackLevel23.this, FirstPackActivity.class));
                                    InterstitialShow();
                                }
                            });

                            dialog.show();

                        } else if (score >= 5 && score <= 6) {
                            // Five or six correct answers give one star, as in the true listener.
                            scoreStars = 1;
                            dialog.setContentView(R.layout.end_dialog_win);

                            BannerShow();

                            TextView buttonRepeat = dialog.findViewById(R.id.textEndDialogRepeat);
                            buttonRepeat.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    SharedPreferencesMy();
                                    recreate();
                                    InterstitialShow();
                                }
                            });

                            TextView buttonNext = dialog.findViewById(R.id.textEndDialogNext);
                            buttonNext.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    SharedPreferencesMy();
                                    finish();
                                    startActivity(new Intent(FirstPackLevel23.this, FirstPackLevel24.class));
                                    InterstitialShow();
                                }
                            });

                            TextView buttonMenu = dialog.findViewById(R.id.textEndDialogMenu);
                            buttonMenu.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    SharedPreferencesMy();
                                    finish();
                                    startActivity(new Intent(FirstPackLevel23.this, FirstPackActivity.class));
                                    InterstitialShow();
                                }
                            });

                            dialog.show();

                        } else if (score >= 7 && score <= 8) {
                            // Seven or eight correct answers give two stars and turn the second
                            // star gold.
                            scoreStars = 2;
                            dialog.setContentView(R.layout.end_dialog_win);

                            BannerShow();

                            ImageView imageStar2 = dialog.findViewById(R.id.imageViewStar2);
                            imageStar2.setImageResource(R.drawable.ic_star_gold);

                            TextView buttonRepeat = dialog.findViewById(R.id.textEndDialogRepeat);
                            buttonRepeat.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    SharedPreferencesMy();
                                    recreate();
                                    InterstitialShow();
                                }
                            });

                            TextView buttonNext = dialog.findViewById(R.id.textEndDialogNext);
                            buttonNext.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    SharedPreferencesMy();
                                    finish();
                                    startActivity(new Intent(FirstPackLevel23.this, FirstPackLevel24.class));
                                    InterstitialShow();
                                }
                            });

                            TextView buttonMenu = dialog.findViewById(R.id.textEndDialogMenu);
                            buttonMenu.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    SharedPreferencesMy();
                                    finish();
                                    startActivity(new Intent(FirstPackLevel23.this, FirstPackActivity.class));
                                    InterstitialShow();
                                }
                            });

                            dialog.show();

                        } else if (score >= 9) {
                            // Nine or ten correct answers give three stars and turn both extra
                            // stars gold.
                            scoreStars = 3;
                            dialog.setContentView(R.layout.end_dialog_win);

                            BannerShow();

                            ImageView imageStar2 = dialog.findViewById(R.id.imageViewStar2);
                            imageStar2.setImageResource(R.drawable.ic_star_gold);

                            ImageView imageStar3 = dialog.findViewById(R.id.imageViewStar3);
                            imageStar3.setImageResource(R.drawable.ic_star_gold);

                            TextView buttonRepeat = dialog.findViewById(R.id.textEndDialogRepeat);
                            buttonRepeat.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    SharedPreferencesMy();
                                    recreate();
                                    InterstitialShow();
                                }
                            });

                            TextView buttonNext = dialog.findViewById(R.id.textEndDialogNext);
                            buttonNext.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    SharedPreferencesMy();
                                    finish();
                                    startActivity(new Intent(FirstPackLevel23.this, FirstPackLevel24.class));
                                    InterstitialShow();
                                }
                            });

                            TextView buttonMenu = dialog.findViewById(R.id.textEndDialogMenu);
                            buttonMenu.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    SharedPreferencesMy();
                                    finish();
                                    startActivity(new Intent(FirstPackLevel23.this, FirstPackActivity.class));
                                    InterstitialShow();
                                }
                            });

                            dialog.show();

                        }
                    }
                }
                // Consumes the event in the same way as the true listener, so no click is
                // generated.
                return true;
            }
        });
    }

    /**
     * Saves progress in the private "Save" store. It unlocks level 24 after a passing run and
     * keeps the best star count for this level; it is called by every dialog button before it
     * navigates.
     */
    private void SharedPreferencesMy() {
        SharedPreferences sharedPreferences = getSharedPreferences("Save", MODE_PRIVATE);
        // A missing "Level" key reads as 23, so a first pass on a fresh store still unlocks the
        // next level.
        int level = sharedPreferences.getInt("Level", 23);
        // A missing star entry reads as 0, so any passing result is at least as good as the stored
        // one.
        int levelStars = sharedPreferences.getInt("LevelStars23", 0);
        // The unlock happens only when the stored level is exactly 23 and at least one star was
        // earned. For example, stored 23 with 1 star writes 24, while a stored 30 is left
        // unchanged.
        if (level == 23 && scoreStars >= 1) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            // apply() updates the in-memory values at once and writes to disk in the background.
            editor.putInt("Level", 24);
            editor.apply();
        }
        // Only an equal or better result is written. For example, stored 2 with a new 1 writes
        // nothing, stored 2 with a new 3 writes 3, and a new 0 matches no branch.
        if (scoreStars == 1 && scoreStars >= levelStars) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putInt("LevelStars23", 1);
            editor.apply();
        } else if (scoreStars == 2 && scoreStars >= levelStars) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putInt("LevelStars23", 2);
            editor.apply();
        } else if (scoreStars == 3 && scoreStars >= levelStars) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putInt("LevelStars23", 3);
            editor.apply();
        }
    }

    /**
     * Takes a View parameter so it fits the form of an XML onClick handler, and passes the back
     * action on to onBackPressed.
     */
    public void back(View view) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // The default back handling runs first and finishes this activity; the interstitial show
        // attempt comes after it.
        super.onBackPressed();
        if (mInterstitialAd != null) {
            mInterstitialAd.show(FirstPackLevel23.this);
        } else {
            Log.d("TAG", "The ad failed to show.");
        }
    }

    /**
     * Shared by every dialog button: it shows the loaded interstitial over this activity, or logs
     * when none is loaded.
     */
    public void InterstitialShow(){
        if (mInterstitialAd != null) {
            mInterstitialAd.show(FirstPackLevel23.this);
        } else {
            Log.d("TAG", "The ad failed to show.");
        }
    }

    /**
     * Builds a new ad request on each call and loads it into the banner of whichever result layout
     * is currently set on the dialog.
     */
    public void BannerShow(){
        mAdView = dialog.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }

    @Override
    public void onDestroy() {
        // A dialog still showing is cancelled so its window is not left attached to the destroyed
        // activity; the null check covers a destroy before the dialog was created.
        super.onDestroy();
        if (dialog != null) {
            if (dialog.isShowing()) dialog.cancel();
        }
    }
}
