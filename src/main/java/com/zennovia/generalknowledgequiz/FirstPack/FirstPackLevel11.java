/*
 * Runs level 11 of the first question pack as a ten-question true/false quiz inside one activity.
 * onCreate fills a list of Questions from string resources, each with its expected answer (1 for
 * true, 0 for false). It then wires touch listeners on the true and false buttons, which share
 * questionNumber and score. A press grades the current question, tints its progress cell and shows
 * a tick or cross. The release either moves to the next question after a short delay or, after the
 * last question, opens an end dialog chosen by score. Each dialog button saves progress through
 * SharedPreferencesMy, then restarts, goes to level 12 or returns to the pack menu, and finally
 * shows an interstitial ad if one has loaded.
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
 * The whole state of one play-through lives in instance fields. recreate() builds a fresh
 * instance, so repeating the level starts every counter again from its initializer.
 */
public class FirstPackLevel11 extends AppCompatActivity {

    /**
     * Log tag used by the interstitial load callbacks in onCreate.
     */
    private static final String TAG = "FragmentActivity";
    /**
     * Banner view inside the end dialog. It is assigned only in BannerShow, after the dialog has
     * been given a layout.
     */
    private AdView mAdView;
    /**
     * Null until the load callback delivers an ad, and reset to null when loading fails.
     * InterstitialShow and onBackPressed test it before calling show, so a missing ad only
     * produces a log line.
     */
    private InterstitialAd mInterstitialAd;
    /**
     * Questions in play order. Index i here pairs with progress[i] and with case i of both touch
     * switches, so all three must stay aligned when questions are added or reordered.
     */
    final List<Questions> list = new ArrayList<>();

    private TextView questionTextView;
    private TextView falseButton;
    private TextView trueButton;
    /**
     * Container that receives the tick or cross image on each press; the delayed runnable removes
     * the image before the next question.
     */
    LinearLayout questionLinear;
    /**
     * End-of-level dialog. It is built once in onCreate but gets its lose or win layout only when
     * the last question is released.
     */
    Dialog dialog;

    /**
     * Number of questions, taken from list.size() once the list is filled (10 here). The release
     * handlers compare questionNumber + 1 against it to choose between advancing and ending.
     */
    int count = 0;
    /**
     * Index of the question on screen, from 0 to 9. Only the delayed runnables raise it, so it
     * still names the graded question while the result image is visible.
     */
    int questionNumber = 0;
    /**
     * Correct answers so far, raised by one in each graded branch where the pressed button matches
     * the stored answer.
     */
    int score = 0;
    /**
     * Stars earned, 0 to 3. It stays 0 on a losing score and is set just before the win layout.
     * The button handlers, which run later, read it through SharedPreferencesMy.
     */
    int scoreStars = 0;

    /**
     * Builds the screen, starts loading the interstitial, fills the question list and installs the
     * two touch listeners that drive the rest of the level.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.levels_layout);

        // This request serves only the interstitial load; BannerShow builds its own request for
        // the banner.
        AdRequest adRequest = new AdRequest.Builder().build();

        // Loading is asynchronous. Until onAdLoaded runs, mInterstitialAd is null and every show
        // attempt takes the logging branch.
        InterstitialAd.load(this, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        // Keeping the ad in the field makes it reachable from InterstitialShow and
                        // onBackPressed.
                        mInterstitialAd = interstitialAd;
                        Log.i(TAG, "onAdLoaded");
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        Log.i(TAG, loadAdError.getMessage());
                        // Clearing the field keeps later show attempts on their logging branch
                        // instead of calling show on a failed ad.
                        mInterstitialAd = null;
                    }
                });

        // The dialog is created now without content. Each end branch sets the lose or win layout
        // before looking up any of its views.
        dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background means only the layout's own drawing shows around the
        // dialog content.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Not cancelable: the back key and outside touches do not close the dialog. The player
        // leaves only through its buttons, and each button saves progress first.
        dialog.setCancelable(false);

        questionTextView = findViewById(R.id.questionTextView);
        // Lets a long question scroll inside the TextView instead of being cut off.
        questionTextView.setMovementMethod(new ScrollingMovementMethod());
        questionLinear = findViewById(R.id.questionLinear);

        // The tick and cross are single image instances reused for every question. Each is added
        // to questionLinear on press and removed in the delayed runnable, so the same view can be
        // added again for the next question.
        final ImageView imageYes = new ImageView(this);
        imageYes.setImageResource(R.drawable.yes);
        imageYes.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        final ImageView imageNo = new ImageView(this);
        imageNo.setImageResource(R.drawable.no);
        imageNo.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

        // Progress cells in question order. The entry at questionNumber is tinted green or red, so
        // this array needs at least as many entries as the list (both hold 10).
        final int[] progress = {R.id.progress1, R.id.progress2, R.id.progress3, R.id.progress4, R.id.progress5,
                R.id.progress6, R.id.progress7, R.id.progress8, R.id.progress9, R.id.progress10};

        falseButton = findViewById(R.id.falseButton);
        trueButton = findViewById(R.id.trueButton);

        TextView textLevelNumber = findViewById(R.id.textLevelNumber);
        // Sets the heading text for this level from a string resource.
        textLevelNumber.setText(R.string.level_11);

        // The second argument is the expected answer: 1 means the true button is correct, 0 means
        // the false button is. In this level questions 1, 7, 8, 9 and 10 expect true and questions
        // 2 to 6 expect false.
        list.add(new Questions(getResources().getString(R.string.first_pack_level_11_1), 1));
        list.add(new Questions(getResources().getString(R.string.first_pack_level_11_2), 0));
        list.add(new Questions(getResources().getString(R.string.first_pack_level_11_3), 0));
        list.add(new Questions(getResources().getString(R.string.first_pack_level_11_4), 0));
        list.add(new Questions(getResources().getString(R.string.first_pack_level_11_5), 0));
        list.add(new Questions(getResources().getString(R.string.first_pack_level_11_6), 0));
        list.add(new Questions(getResources().getString(R.string.first_pack_level_11_7), 1));
        list.add(new Questions(getResources().getString(R.string.first_pack_level_11_8), 1));
        list.add(new Questions(getResources().getString(R.string.first_pack_level_11_9), 1));
        list.add(new Questions(getResources().getString(R.string.first_pack_level_11_10), 1));

        // Must run after the last add, since count decides where the quiz ends.
        count = list.size();

        // Shows the first question; the delayed runnables set each later one.
        questionTextView.setText(list.get(0).getQuestion());

        // A touch listener rather than a click listener, so grading happens on finger-down and
        // advancing on finger-up. The tick or cross stays on screen while the button is held.
        trueButton.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View view, MotionEvent event) {

                // Press phase. Disabling the false button first keeps a second answer for the same
                // question from reaching that button while this one is graded.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {

                    falseButton.setEnabled(false);

                    // Each case reads list.get(k) with k equal to its own label, so every case
                    // does the same work for a different index. A questionNumber outside 0 to 9
                    // matches no case, and nothing is graded.
                    switch (questionNumber) {

                        case 0:
                            // True is correct when the stored answer is 1. Example: question 0
                            // stores 1, so this branch clears the text, shows the tick, turns
                            // progress1 green and raises score from 0 to 1.
                            if (list.get(0).getAnswerNumber() == 1) {

                                // The question text is cleared while the result image is shown;
                                // the runnable writes the next question back in.
                                questionTextView.setText("");
                                questionLinear.addView(imageYes);
                                findViewById(progress[questionNumber]).setBackgroundResource(R.drawable.progress_bar_green);
                                score++;

                            } else {

                                // Wrong answer: the same clearing and image step, but with the
                                // cross, a red cell and no change to score.
                                questionTextView.setText("");
                                questionLinear.addView(imageNo);
                                findViewById(progress[questionNumber]).setBackgroundResource(R.drawable.progress_bar_red);

                            }
                            break;

                        case 1:
                            // Question 1 stores 0, so a true press here always lands in the else
                            // branch and tints progress2 red.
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
                            // Last question: after this press the release handler finds no next
                            // question and opens the end dialog.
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

                    // Release phase, also reached when the gesture is cancelled. This button is
                    // disabled too, so with the false button already off, neither can be touched
                    // until the runnable turns both back on.
                    trueButton.setEnabled(false);

                    // With count 10, questions 0 to 8 advance. After question 9 the test 9 + 1 <
                    // 10 fails and the end dialog is built instead.
                    if (questionNumber + 1 < count) {

                        // A Handler created here on the main thread posts to that thread's looper,
                        // so the runnable runs where the views live. The 300 ms delay keeps the
                        // result visible briefly before the next question.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {

                                // The increment sits inside the runnable, not in the release
                                // branch. This way questionNumber still names the graded question
                                // during the delay, and the new index is read straight after for
                                // the text.
                                questionNumber++;
                                questionTextView.setText(list.get(questionNumber).getQuestion());

                                // Re-enabling both buttons and removing both images resets the
                                // screen. Removing an image that is not in the container changes
                                // nothing, so both are removed without tracking which one was
                                // shown.
                                trueButton.setEnabled(true);
                                falseButton.setEnabled(true);
                                questionLinear.removeView(imageYes);
                                questionLinear.removeView(imageNo);

                            }
                        }, 300);

                    } else {

                        // Score bands for ten questions: 0 to 4 loses with no stars, 5 to 6 gives
                        // one star, 7 to 8 gives two, and 9 to 10 gives three. Example: 6 correct
                        // gives scoreStars 1 and the win layout.
                        if (score <= 4) {

                            // The lose layout offers only repeat and menu. scoreStars stays 0, so
                            // SharedPreferencesMy writes nothing for this result.
                            dialog.setContentView(R.layout.end_dialog_lose);

                            // Must follow setContentView, since BannerShow looks up the ad view
                            // inside the dialog's current layout.
                            BannerShow();

                            // Views are looked up on the dialog, not the activity, because the
                            // buttons belong to the dialog layout set just above.
                            TextView textEndDialogRepeat = dialog.findViewById(R.id.textEndDialogRepeat);
                            textEndDialogRepeat.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                    // Saving must come before recreate(): the new instance starts
                                    // with scoreStars 0 and would have nothing to save.
                                    SharedPreferencesMy();
                                    // Rebuilds this activity, so the level restarts from question
                                    // 0 with score 0 and a fresh question list.
                                    recreate();
                                    // Shows the interstitial if one has loaded; otherwise only
                                    // logs.
                                    InterstitialShow();

                                }
                            });

                            TextView textEndDialogMenu = dialog.findViewById(R.id.textEndDialogMenu);
                            textEndDialogMenu.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                    SharedPreferencesMy();
                                    // finish() only marks the activity to close. The following
                                    // lines in this handler still run, so the pack menu is started
                                    // and the ad shown afterwards.
                                    finish();
                                    startActivity(new Intent(FirstPackLevel11.this, FirstPackActivity.class));
                                    InterstitialShow();

                                }
                            });

                            // Shown only after every listener is attached, so no button can be
                            // tapped before it has a handler.
                            dialog.show();

                        } else if (score >= 5 && score <= 6) {

                            // Set before the dialog shows, so the button handlers read 1 when they
                            // save.
                            scoreStars = 1;
                            // The win layout is shared by all three star bands; only the star
                            // images changed below tell them apart.
                            dialog.setContentView(R.layout.end_dialog_win);

                            BannerShow();

                            TextView textEndDialogRepeat = dialog.findViewById(R.id.textEndDialogRepeat);
                            textEndDialogRepeat.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                    SharedPreferencesMy();
                                    recreate();
                                    InterstitialShow();

                                }
                            });

                            // The next button exists only in the win layout. It saves, closes this
                            // level and opens level 12.
                            TextView textEndDialogNext = dialog.findViewById(R.id.textEndDialogNext);
                            textEndDialogNext.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                    SharedPreferencesMy();
                                    finish();
                                    startActivity(new Intent(FirstPackLevel11.this, FirstPackLevel12.class));
                                    InterstitialShow();

                                }
                            });

                            TextView textEndDialogMenu = dialog.findViewById(R.id.textEndDialogMenu);
                            textEndDialogMenu.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                    SharedPreferencesMy();
                                    finish();
                                    startActivity(new Intent(FirstPackLevel11.this, FirstPackActivity.class));
                                    InterstitialShow();

                                }
                            });

                            dialog.show();

                        } else if (score >= 7 && score <= 8) {

                            // Two stars: star 2 is switched to the gold drawable, and star 3 keeps
                            // whatever the layout gives it.
                            scoreStars = 2;
                            dialog.setContentView(R.layout.end_dialog_win);

                            BannerShow();

                            // This lookup only works because end_dialog_win was set on the dialog
                            // just above.
                            ImageView imageViewStar2 = dialog.findViewById(R.id.imageViewStar2);
                            imageViewStar2.setImageResource(R.drawable.ic_star_gold);

                            TextView textEndDialogRepeat = dialog.findViewById(R.id.textEndDialogRepeat);
                            textEndDialogRepeat.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                    SharedPreferencesMy();
                                    recreate();
                                    InterstitialShow();

                                }
                            });

                            TextView textEndDialogNext = dialog.findViewById(R.id.textEndDialogNext);
                            textEndDialogNext.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                    SharedPreferencesMy();
                                    finish();
                                    startActivity(new Intent(FirstPackLevel11.this, FirstPackLevel12.class));
                                    InterstitialShow();

                                }
                            });

                            TextView textEndDialogMenu = dialog.findViewById(R.id.textEndDialogMenu);
                            textEndDialogMenu.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                    SharedPreferencesMy();
                                    finish();
                                    startActivity(new Intent(FirstPackLevel11.this, FirstPackActivity.class));
                                    InterstitialShow();

                                }
                            });

                            dialog.show();

                        } else if (score >= 9) {

                            // Nine or ten correct: both star 2 and star 3 are turned gold.
                            scoreStars = 3;
                            dialog.setContentView(R.layout.end_dialog_win);

                            BannerShow();

                            ImageView imageViewStar2 = dialog.findViewById(R.id.imageViewStar2);
                            imageViewStar2.setImageResource(R.drawable.ic_star_gold);
                            ImageView imageViewStar3 = dialog.findViewById(R.id.imageViewStar3);
                            imageViewStar3.setImageResource(R.drawable.ic_star_gold);

                            TextView textEndDialogRepeat = dialog.findViewById(R.id.textEndDialogRepeat);
                            textEndDialogRepeat.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                    SharedPreferencesMy();
                                    recreate();
                                    InterstitialShow();

                                }
                            });

                            TextView textEndDialogNext = dialog.findViewById(R.id.textEndDialogNext);
                            textEndDialogNext.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                    SharedPreferencesMy();
                                    finish();
                                    startActivity(new Intent(FirstPackLevel11.this, FirstPackLevel12.class));
                                    InterstitialShow();

                                }
                            });

                            TextView textEndDialogMenu = dialog.findViewById(R.id.textEndDialogMenu);
                            textEndDialogMenu.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                    SharedPreferencesMy();
                                    finish();
                                    startActivity(new Intent(FirstPackLevel11.this, FirstPackActivity.class));
                                    InterstitialShow();

                                }
                            });

                            dialog.show();

                        }

                    }

                }

                // Returning true consumes ACTION_DOWN. Android requires this for the listener to
                // receive the later ACTION_UP or ACTION_CANCEL of the same gesture, which drives
                // advancing.
                return true;

            }

        });

        // Mirror of the true listener, with the same press and release phases. The false button is
        // correct when the stored answer is 0, and the roles of the two buttons in enabling and
        // disabling are swapped.
        falseButton.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View view, MotionEvent event) {


                if (event.getAction() == MotionEvent.ACTION_DOWN) {

                    // Press phase: the true button is disabled first, so only this button's answer
                    // is graded for the question.
                    trueButton.setEnabled(false);

                    // Same index scheme as the true listener: case k grades list.get(k) and tints
                    // progress[k].
                    switch (questionNumber) {

                        case 0:
                            // False is correct when the stored answer is 0. Example: question 0
                            // stores 1, so a false press here goes to the else branch, showing the
                            // cross and tinting progress1 red.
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
                            // Question 1 stores 0, so a false press turns progress2 green and
                            // raises score.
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

                    // Release phase for the false button. It disables itself; the true button was
                    // already turned off on press.
                    falseButton.setEnabled(false);

                    // Same end test as the true listener, sharing questionNumber and count, so
                    // both buttons end the level after the tenth answer.
                    if (questionNumber + 1 < count) {

                        // Same 300 ms delayed advance as in the true listener, posted to the main
                        // thread's looper.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {

                                // Advances only after the delay, so the image for the graded
                                // question is removed together with the text change.
                                questionNumber++;
                                questionTextView.setText(list.get(questionNumber).getQuestion());

                                trueButton.setEnabled(true);
                                falseButton.setEnabled(true);
                                questionLinear.removeView(imageYes);
                                questionLinear.removeView(imageNo);

                            }
                        }, 300);

                    } else {

                        // The end dialog built here matches the one in the true listener, so the
                        // final result does not depend on which button answered the last question.
                        if (score <= 4) {

                            // Lose layout, with no next button. scoreStars stays 0 and nothing is
                            // saved.
                            dialog.setContentView(R.layout.end_dialog_lose);

                            BannerShow();

                            TextView textEndDialogRepeat = dialog.findViewById(R.id.textEndDialogRepeat);
                            textEndDialogRepeat.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                    // Saves first; recreate() then starts a fresh instance whose
                                    // counters are back to zero.
                                    SharedPreferencesMy();
                                    recreate();
                                    InterstitialShow();

                                }
                            });

                            TextView textEndDialogMenu = dialog.findViewById(R.id.textEndDialogMenu);
                            textEndDialogMenu.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                    SharedPreferencesMy();
                                    // The menu path closes this level and opens the pack screen;
                                    // the ad is shown last.
                                    finish();
                                    startActivity(new Intent(FirstPackLevel11.this, FirstPackActivity.class));
                                    InterstitialShow();

                                }
                            });

                            dialog.show();

                        } else if (score >= 5 && score <= 6) {

                            // One star for 5 or 6 correct, read later by SharedPreferencesMy when
                            // a dialog button is tapped.
                            scoreStars = 1;
                            dialog.setContentView(R.layout.end_dialog_win);

                            BannerShow();

                            TextView textEndDialogRepeat = dialog.findViewById(R.id.textEndDialogRepeat);
                            textEndDialogRepeat.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                    SharedPreferencesMy();
                                    recreate();
                                    InterstitialShow();

                                }
                            });

                            TextView textEndDialogNext = dialog.findViewById(R.id.textEndDialogNext);
                            textEndDialogNext.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                    SharedPreferencesMy();
                                    // Moves on to level 12. Saving first unlocks it in preferences
                                    // when 11 was the stored current level.
                                    finish();
                                    startActivity(new Intent(FirstPackLevel11.this, FirstPackLevel12.class));
                                    InterstitialShow();

                                }
                            });

                            TextView textEndDialogMenu = dialog.findViewById(R.id.textEndDialogMenu);
                            textEndDialogMenu.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                    SharedPreferencesMy();
                                    finish();
                                    startActivity(new Intent(FirstPackLevel11.this, FirstPackActivity.class));
                                    InterstitialShow();

                                }
                            });

                            dialog.show();

                        } else if (score >= 7 && score <= 8) {

                            // Two stars for 7 or 8 correct; only star 2 is turned gold.
                            scoreStars = 2;
                            dialog.setContentView(R.layout.end_dialog_win);

                            BannerShow();

                            ImageView imageViewStar2 = dialog.findViewById(R.id.imageViewStar2);
                            imageViewStar2.setImageResource(R.drawable.ic_star_gold);

                            TextView textEndDialogRepeat = dialog.findViewById(R.id.textEndDialogRepeat);
                            textEndDialogRepeat.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                    SharedPreferencesMy();
                                    recreate();
                                    InterstitialShow();

                                }
                            });

                            TextView textEndDialogNext = dialog.findViewById(R.id.textEndDialogNext);
                            textEndDialogNext.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                    SharedPreferencesMy();
                                    finish();
                                    startActivity(new Intent(FirstPackLevel11.this, FirstPackLevel12.class));
                                    InterstitialShow();

                                }
                            });

                            TextView textEndDialogMenu = dialog.findViewById(R.id.textEndDialogMenu);
                            textEndDialogMenu.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                    SharedPreferencesMy();
                                    finish();
                                    startActivity(new Intent(FirstPackLevel11.this, FirstPackActivity.class));
                                    InterstitialShow();

                                }
                            });

                            dialog.show();

                        } else if (score >= 9) {

                            // Three stars for 9 or 10 correct; stars 2 and 3 are turned gold.
                            scoreStars = 3;
                            dialog.setContentView(R.layout.end_dialog_win);

                            BannerShow();

                            ImageView imageViewStar2 = dialog.findViewById(R.id.imageViewStar2);
                            imageViewStar2.setImageResource(R.drawable.ic_star_gold);
                            ImageView imageViewStar3 = dialog.findViewById(R.id.imageViewStar3);
                            imageViewStar3.setImageResource(R.drawable.ic_star_gold);

                            TextView textEndDialogRepeat = dialog.findViewById(R.id.textEndDialogRepeat);
                            textEndDialogRepeat.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                    SharedPreferencesMy();
                                    recreate();
                                    InterstitialShow();

                                }
                            });

                            TextView textEndDialogNext = dialog.findViewById(R.id.textEndDialogNext);
                            textEndDialogNext.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                    SharedPreferencesMy();
                                    finish();
                                    startActivity(new Intent(FirstPackLevel11.this, FirstPackLevel12.class));
                                    InterstitialShow();

                                }
                            });

                            TextView textEndDialogMenu = dialog.findViewById(R.id.textEndDialogMenu);
                            textEndDialogMenu.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                    SharedPreferencesMy();
                                    finish();
                                    startActivity(new Intent(FirstPackLevel11.this, FirstPackActivity.class));
                                    InterstitialShow();

                                }
                            });

                            // The dialog is not cancelable, so it stays until one of its buttons
                            // is tapped or the activity is destroyed.
                            dialog.show();

                        }

                    }

                }

                // Consumes every event so the later release events of the gesture reach this
                // listener.
                return true;

            }

        });

    }

    /**
     * Records level progress in the private preferences file "Save" using the scoreStars chosen by
     * the end dialog. Every dialog button calls it before navigating.
     */
    private void SharedPreferencesMy() {

        SharedPreferences settings = getSharedPreferences("Save", MODE_PRIVATE);

        // Defaults: an unset "Level" reads as 11, and unset stars for this level read as 0.
        int levelCurrent = settings.getInt("Level", 11);
        int levelStars11 = settings.getInt("LevelStars11", 0);

        // Unlocks level 12 only when 11 is the stored current level and at least one star was
        // earned. A higher stored level is left alone, so this method never lowers it.
        if (levelCurrent == 11 && scoreStars >= 1) {

            SharedPreferences.Editor editor = settings.edit();
            // apply() updates the in-memory preferences at once and writes the file in the
            // background, so the next screen already reads the new value.
            editor.putInt("Level", 12);
            editor.apply();

        }

        // Stars are stored only when not below the saved best. Example: with 2 saved, a new 3
        // writes 3, while a new 1 fails the check and 2 stays. A scoreStars of 0 matches no
        // branch.
        if (scoreStars == 1 && scoreStars >= levelStars11) {

            SharedPreferences.Editor editor = settings.edit();
            editor.putInt("LevelStars11", 1);
            editor.apply();

        } else if (scoreStars == 2 && scoreStars >= levelStars11) {

            SharedPreferences.Editor editor = settings.edit();
            editor.putInt("LevelStars11", 2);
            editor.apply();

        } else if (scoreStars == 3 && scoreStars >= levelStars11) {

            SharedPreferences.Editor editor = settings.edit();
            editor.putInt("LevelStars11", 3);
            editor.apply();

        }

    }

    /**
     * Takes a View so it fits the shape of a click handler; it behaves exactly like the back key.
     */
    public void back(View view) {

        onBackPressed();

    }

    /**
     * Lets the default back handling close the activity, then shows the interstitial if one has
     * loaded, otherwise only logs.
     */
    @Override
    public void onBackPressed() {

        super.onBackPressed();

        if (mInterstitialAd != null) {

            mInterstitialAd.show(FirstPackLevel11.this);

        } else {

            Log.d("TAG", "The ad failed to show.");

        }

    }

    /**
     * Shows the loaded interstitial or logs when none is available. Each dialog button calls it
     * last, after saving and after navigation has been started.
     */
    public void InterstitialShow() {

        if (mInterstitialAd != null) {

            mInterstitialAd.show(FirstPackLevel11.this);

        } else {

            Log.d("TAG", "The ad failed to show.");

        }

    }

    /**
     * Loads a banner into the ad view of the dialog's current layout. dialog.setContentView must
     * run first, because the view is looked up in that layout.
     */
    public void BannerShow() {

        mAdView = dialog.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        // Each end dialog starts its own banner load with a fresh request; the result is shown in
        // the view just found.
        mAdView.loadAd(adRequest);

    }

    /**
     * Cancels the end dialog if it is still showing, so it closes together with the activity, for
     * example after a button calls finish() or recreate().
     */
    @Override
    public void onDestroy() {

        super.onDestroy();

        if (dialog != null && dialog.isShowing()) {

            dialog.cancel();

        }

    }

}
