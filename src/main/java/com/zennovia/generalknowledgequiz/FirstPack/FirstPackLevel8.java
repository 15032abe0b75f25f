/*
 * Runs one ten-question true/false quiz level: onCreate builds the question list, shows the first
 * question and wires two touch listeners that grade an answer on press and move on after a 300 ms
 * pause on release. The fields count, questionNumber and score are shared between both listeners
 * and the delayed Runnables, and together they decide when the level ends. After the last answer
 * the score picks a lose dialog or a one-, two- or three-star win dialog. Each dialog button calls
 * SharedPreferencesMy to store progress before restarting, going to the next level or returning to
 * the pack menu. Interstitial and banner ads are loaded and shown around these steps.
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
 * One instance covers one play-through, because the Repeat button calls recreate() and so starts
 * again from fresh field values (score 0, questionNumber 0, scoreStars 0).
 */
public class FirstPackLevel8 extends AppCompatActivity {

    /**
     * Number of questions, set from list.size() in onCreate (10 here). The release handlers
     * compare questionNumber + 1 against it to decide between the next question and the end
     * dialog.
     */
    int count = 0;
    /**
     * Index of the question on screen, from 0 to count - 1. It indexes both the question list and
     * the progress array. It changes only inside the delayed Runnable, so grading on press always
     * uses the question the player is looking at.
     */
    int questionNumber = 0;
    /**
     * Correct answers so far, from 0 to 10. Each listener adds one on a correct press, and the
     * final value chooses the end dialog band.
     */
    int score = 0;
    /**
     * Single end-of-level dialog created in onCreate. Its content layout is set only when the
     * level ends, so its child views exist only after that setContentView call.
     */
    Dialog dialog;
    /**
     * Null until the load callback delivers an ad, and set back to null if loading fails.
     * InterstitialShow and onBackPressed check it before showing.
     */
    private InterstitialAd mInterstitialAd;
    private static final String TAG = "FragmentActivity";
    /**
     * Banner inside the end dialog, looked up again each time BannerShow runs, because it belongs
     * to whichever dialog layout was set last.
     */
    private AdView mAdView;
    LinearLayout questionLinear;
    private TextView questionTextView;
    private TextView falseButton;
    private TextView trueButton;
    /**
     * Star rating for this run, from 0 to 3. It stays 0 on a losing score and is set just before
     * the win dialog is built, so SharedPreferencesMy reads the rating of the finished run.
     */
    int scoreStars = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById below, or those lookups return null and
        // the following calls throw.
        setContentView(R.layout.levels_layout);

        // The interstitial request starts at creation so the ad may already be loaded when the
        // level ends. The result comes back asynchronously through the two callbacks below.
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this,"ca-app-pub-0000000000000000/0000000000", adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        // Kept for InterstitialShow and onBackPressed; nothing shows the ad until
                        // one of those runs.
                        mInterstitialAd = interstitialAd;
                        Log.i(TAG, "onAdLoaded");
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        Log.i(TAG, loadAdError.getMessage());
                        // Clearing the reference makes later show attempts fall through to the log
                        // branch instead of using a failed ad.
                        mInterstitialAd = null;
                    }
                });

        // Created once here, but it gets no content view until the last answer. The end branches
        // must call setContentView before looking up any dialog views.
        dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background lets the dialog layout's own shape and colours show
        // without the default frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // With cancelling disabled, the back key and outside taps do not close the dialog, so the
        // player must pick one of its buttons, and each button saves progress.
        dialog.setCancelable(false);

        questionTextView = findViewById(R.id.questionTextView);
        // Lets a question longer than the TextView's height scroll inside the view instead of
        // being cut off.
        questionTextView.setMovementMethod(new ScrollingMovementMethod());

        questionLinear = findViewById(R.id.questionLinear);
        // Both feedback images are built once and reused for every question. One is added to
        // questionLinear on each press and both are removed when advancing. A view that already
        // has a parent cannot be added again, so that removal is needed before the next answer.
        ImageView imageYes = new ImageView(this);
        imageYes.setImageResource(R.drawable.yes);
        imageYes.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        ImageView imageNo = new ImageView(this);
        imageNo.setImageResource(R.drawable.no);
        imageNo.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

        // Ten progress segments whose positions match question indexes. progress[questionNumber]
        // is coloured green or red on each answer, so this array must stay as long as the question
        // list.
        int[] progress = new int[]{R.id.progress1, R.id.progress2, R.id.progress3, R.id.progress4, R.id.progress5,
                R.id.progress6, R.id.progress7, R.id.progress8, R.id.progress9, R.id.progress10};

        falseButton = findViewById(R.id.falseButton);

        trueButton = findViewById(R.id.trueButton);

        TextView textLevelNumber = findViewById(R.id.textLevelNumber);
        // Only the level label is set here; the other texts come from the layout or from the
        // question list.
        textLevelNumber.setText(R.string.level_8);

        // Each Questions entry pairs a string resource with its correct answer: 1 means the true
        // button is correct and 0 means the false button is correct. For example, entry 0 carries
        // 0, so pressing false on the first question scores.
        final List<Questions> list = new ArrayList<>();
        list.add(new Questions(getResources().getString(R.string.first_pack_level_8_1), 0));
        list.add(new Questions(getResources().getString(R.string.first_pack_level_8_2), 1));
        list.add(new Questions(getResources().getString(R.string.first_pack_level_8_3), 1));
        list.add(new Questions(getResources().getString(R.string.first_pack_level_8_4), 0));
        list.add(new Questions(getResources().getString(R.string.first_pack_level_8_5), 1));
        list.add(new Questions(getResources().getString(R.string.first_pack_level_8_6), 1));
        list.add(new Questions(getResources().getString(R.string.first_pack_level_8_7), 1));
        list.add(new Questions(getResources().getString(R.string.first_pack_level_8_8), 1));
        list.add(new Questions(getResources().getString(R.string.first_pack_level_8_9), 0));
        list.add(new Questions(getResources().getString(R.string.first_pack_level_8_10), 1));

        // With the ten entries above, count is 10, so the last question is index 9.
        count = list.size();

        // Only the first question is shown directly; every later one is shown by the delayed
        // Runnable after an answer.
        questionTextView.setText(list.get(0).getQuestion());

        // The true button works on raw touch events rather than clicks. ACTION_DOWN grades the
        // answer at once, and ACTION_UP or ACTION_CANCEL advances or ends the level. The listener
        // returns true, so this view keeps receiving the events that follow the press.
        trueButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // Disabling the other button on press stops its touch listener from running,
                    // so the same question cannot also be answered with false while this finger is
                    // down.
                    falseButton.setEnabled(false);
                    // Every case has the same body, and its index always equals questionNumber.
                    // The answer number is compared with 1, the value meaning true is correct. For
                    // example, on index 1 (answer 1) a press here turns progress2 green and raises
                    // score from, say, 3 to 4.
                    switch (questionNumber) {
                        case 0:
                            if (list.get(0).getAnswerNumber() == 1) {
                                // The question text is cleared so the yes/no image added next is
                                // the only feedback visible until the next question is shown.
                                questionTextView.setText("");
                                questionLinear.addView(imageYes);
                                findViewById(progress[questionNumber]).setBackgroundResource(R.drawable.progress_bar_green);
                                score++;
                            }
                            else {
                                // A wrong answer colours the segment red and leaves score
                                // unchanged; the red segment stays for the rest of the run.
                                questionTextView.setText("");
                                questionLinear.addView(imageNo);
                                findViewById(progress[questionNumber]).setBackgroundResource(R.drawable.progress_bar_red);
                            }
                            break;
                        case 1:
                            // The cases differ only in the list index, so changing how one is
                            // graded means changing all ten cases in both listeners.
                            if (list.get(1).getAnswerNumber() == 1) {
                                questionTextView.setText("");
                                questionLinear.addView(imageYes);
                                findViewById(progress[questionNumber]).setBackgroundResource(R.drawable.progress_bar_green);
                                score++;
                            }
                            else {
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
                            }
                            else {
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
                            }
                            else {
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
                            }
                            else {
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
                            }
                            else {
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
                            }
                            else {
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
                            }
                            else {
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
                            }
                            else {
                                questionTextView.setText("");
                                questionLinear.addView(imageNo);
                                findViewById(progress[questionNumber]).setBackgroundResource(R.drawable.progress_bar_red);
                            }
                            break;
                        case 9:
                            // Index 9 is the last question; after this case the release branch
                            // finds questionNumber + 1 equal to count and goes to the end dialog.
                            if (list.get(9).getAnswerNumber() == 1) {
                                questionTextView.setText("");
                                questionLinear.addView(imageYes);
                                findViewById(progress[questionNumber]).setBackgroundResource(R.drawable.progress_bar_green);
                                score++;
                            }
                            else {
                                questionTextView.setText("");
                                questionLinear.addView(imageNo);
                                findViewById(progress[questionNumber]).setBackgroundResource(R.drawable.progress_bar_red);
                            }
                            break;
                    }
                }
                else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    // On release the pressed button is disabled too, so both are now off. Touches
                    // are ignored during the 300 ms pause until the Runnable turns them back on.
                    // After the last question nothing turns them on again.
                    trueButton.setEnabled(false);
                    // Example: after answering index 8, 8 + 1 = 9 < 10, so the next question is
                    // scheduled. After index 9, 10 < 10 is false, so the end dialog is built.
                    if (questionNumber + 1 < count) {
                        // The Handler is created on the UI thread inside the touch callback, so
                        // the Runnable also runs there and may touch views. The 300 ms delay keeps
                        // the green or red feedback visible.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // The index moves forward here and not on release, so the list
                                // lookup just below always reads the new question.
                                questionNumber++;
                                questionTextView.setText(list.get(questionNumber).getQuestion());
                                // Both buttons come back on together, just as the next question
                                // appears.
                                trueButton.setEnabled(true);
                                falseButton.setEnabled(true);
                                // Only one of the two images was added for this question; removing
                                // both clears whichever it was before the next press adds one
                                // again.
                                questionLinear.removeView(imageYes);
                                questionLinear.removeView(imageNo);
                            }
                        }, 300);
                    }
                    else {
                        // Score bands: 0 to 4 loses, 5 to 6 earns one star, 7 to 8 two stars, and
                        // 9 to 10 three stars. A loss leaves scoreStars at 0.
                        if (score <= 4) {
                            // The lose layout provides Repeat and Menu but no Next, so its Next
                            // view is never looked up.
                            dialog.setContentView(R.layout.end_dialog_lose);
                            // BannerShow looks up the adView in the dialog's current content, so
                            // it must come after setContentView. Both end layouts need an adView
                            // id, or loadAd is called on null.
                            BannerShow();
                            TextView textEndDialogRepeat = dialog.findViewById(R.id.textEndDialogRepeat);
                            textEndDialogRepeat.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // With scoreStars still 0 on a loss, this call writes nothing,
                                    // so a failed run neither unlocks level 9 nor lowers stored
                                    // stars.
                                    SharedPreferencesMy();
                                    // Recreating the activity builds a fresh instance, resetting
                                    // count, score, questionNumber and scoreStars and loading a
                                    // new interstitial in the new onCreate.
                                    recreate();
                                    InterstitialShow();
                                }
                            });
                            TextView textEndDialogMenu = dialog.findViewById(R.id.textEndDialogMenu);
                            textEndDialogMenu.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    SharedPreferencesMy();
                                    // The level screen is finished and the pack menu started, so
                                    // going back from the menu does not return to this finished
                                    // level.
                                    finish();
                                    startActivity(new Intent(FirstPackLevel8.this, FirstPackActivity.class));
                                    InterstitialShow();
                                }
                            });
                            // Shown only after every listener is attached, because the dialog
                            // cannot be cancelled and its buttons are the only way out.
                            dialog.show();
                        }
                        else if (score >= 5 && score <= 6) {
                            // Example: 6 correct answers fall in this band and give one star.
                            // Unlike the two- and three-star bands, no star image is changed here.
                            scoreStars = 1;
                            dialog.setContentView(R.layout.end_dialog_win);
                            BannerShow();
                            TextView textEndDialogRepeat = dialog.findViewById(R.id.textEndDialogRepeat);
                            textEndDialogRepeat.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Progress is saved before the restart, so a one-star result
                                    // unlocks level 9 even when the player replays.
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
                                    finish();
                                    // Next opens level 9. SharedPreferencesMy has already stored
                                    // Level 9 for any winning score, so the unlock is saved before
                                    // the new screen starts.
                                    startActivity(new Intent(FirstPackLevel8.this, FirstPackLevel9.class));
                                    InterstitialShow();
                                }
                            });
                            TextView textEndDialogMenu = dialog.findViewById(R.id.textEndDialogMenu);
                            textEndDialogMenu.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    SharedPreferencesMy();
                                    finish();
                                    startActivity(new Intent(FirstPackLevel8.this, FirstPackActivity.class));
                                    InterstitialShow();
                                }
                            });
                            dialog.show();
                        }
                        else if (score >= 7 && score <= 8) {
                            // Example: 8 correct answers fall here; scoreStars becomes 2 and the
                            // second star image is switched to gold.
                            scoreStars = 2;
                            dialog.setContentView(R.layout.end_dialog_win);
                            BannerShow();
                            ImageView imageViewStar2 = dialog.findViewById(R.id.imageViewStar2);
                            imageViewStar2.setImageResource(R.drawable.ic_star_gold);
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
                                    SharedPreferencesMy();
                                    finish();
                                    startActivity(new Intent(FirstPackLevel8.this, FirstPackLevel9.class));
                                    InterstitialShow();
                                }
                            });
                            TextView textEndDialogMenu = dialog.findViewById(R.id.textEndDialogMenu);
                            textEndDialogMenu.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    SharedPreferencesMy();
                                    finish();
                                    startActivity(new Intent(FirstPackLevel8.this, FirstPackActivity.class));
                                    InterstitialShow();
                                }
                            });
                            dialog.show();
                        }
                        else if (score >= 9) {
                            // Example: 9 or 10 correct answers give three stars, and both the
                            // second and third star images are switched to gold.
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
                                    SharedPreferencesMy();
                                    finish();
                                    startActivity(new Intent(FirstPackLevel8.this, FirstPackLevel9.class));
                                    InterstitialShow();
                                }
                            });
                            TextView textEndDialogMenu = dialog.findViewById(R.id.textEndDialogMenu);
                            textEndDialogMenu.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    SharedPreferencesMy();
                                    finish();
                                    startActivity(new Intent(FirstPackLevel8.this, FirstPackActivity.class));
                                    InterstitialShow();
                                }
                            });
                            dialog.show();
                        }
                    }
                }
                // Returning true on ACTION_DOWN is what makes the later ACTION_UP reach this
                // listener; returning false there would stop the release branch from ever running.
                return true;
            }
        });

        // Mirrors the true button listener with the roles swapped. A press disables the true
        // button, and a correct answer is an answer number of 0. Any change to grading, timing or
        // end dialogs must be made in both listeners to keep them consistent.
        falseButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // Disabling the true button stops its listener from running while this press
                    // is graded, so one question cannot be answered twice.
                    trueButton.setEnabled(false);
                    switch (questionNumber) {
                        case 0:
                            // Answer number 0 means false is correct. For example, on index 0
                            // (answer 0) a press here turns progress1 green and adds one to score.
                            if (list.get(0).getAnswerNumber() == 0) {
                                questionTextView.setText("");
                                questionLinear.addView(imageYes);
                                findViewById(progress[questionNumber]).setBackgroundResource(R.drawable.progress_bar_green);
                                score++;
                            }
                            else {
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
                            }
                            else {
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
                            }
                            else {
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
                            }
                            else {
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
                            }
                            else {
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
                            }
                            else {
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
                            }
                            else {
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
                            }
                            else {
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
                            }
                            else {
                                questionTextView.setText("");
                                questionLinear.addView(imageNo);
                                findViewById(progress[questionNumber]).setBackgroundResource(R.drawable.progress_bar_red);
                            }
                            break;
                        case 9:
                            // Index 9 is the last question here too, so the release that follows
                            // shows the end dialog.
                            if (list.get(9).getAnswerNumber() == 0) {
                                questionTextView.setText("");
                                questionLinear.addView(imageYes);
                                findViewById(progress[questionNumber]).setBackgroundResource(R.drawable.progress_bar_green);
                                score++;
                            }
                            else {
                                questionTextView.setText("");
                                questionLinear.addView(imageNo);
                                findViewById(progress[questionNumber]).setBackgroundResource(R.drawable.progress_bar_red);
                            }
                            break;
                    }
                }
                else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    // The pressed false button is disabled as well, leaving both off until the
                    // delayed Runnable re-enables them for the next question.
                    falseButton.setEnabled(false);
                    // Same end check as the true listener: with count 10, only the release after
                    // index 9 reaches the end dialog.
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
                        }, 300);
                    }
                    else {
                        // The band limits here must match the true listener's. Otherwise the same
                        // score would give different stars depending on which button answered the
                        // last question.
                        if (score <= 4) {
                            dialog.setContentView(R.layout.end_dialog_lose);
                            BannerShow();
                            TextView textEndDialogRepeat = dialog.findViewById(R.id.textEndDialogRepeat);
                            textEndDialogRepeat.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    SharedPreferencesMy();
                                    recreate();
                                    InterstitialShow();
                                }
                            });
                            TextView textEndDialogMenu = dialog.findViewById(R.id.textEndDialogMenu);
                            textEndDialogMenu.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    SharedPreferencesMy();
                                    finish();
                                    startActivity(new Intent(FirstPackLevel8.this, FirstPackActivity.class));
                                    InterstitialShow();
                                }
                            });
                            dialog.show();
                        }
                        else if (score >= 5 && score <= 6) {
                            scoreStars = 1;
                            // The win layout is shared by all three star bands; only the star
                            // images set in code set them apart.
                            dialog.setContentView(R.layout.end_dialog_win);
                            BannerShow();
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
                                    SharedPreferencesMy();
                                    finish();
                                    startActivity(new Intent(FirstPackLevel8.this, FirstPackLevel9.class));
                                    InterstitialShow();
                                }
                            });
                            TextView textEndDialogMenu = dialog.findViewById(R.id.textEndDialogMenu);
                            textEndDialogMenu.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    SharedPreferencesMy();
                                    finish();
                                    startActivity(new Intent(FirstPackLevel8.this, FirstPackActivity.class));
                                    InterstitialShow();
                                }
                            });
                            dialog.show();
                        }
                        else if (score >= 7 && score <= 8) {
                            scoreStars = 2;
                            // Two-star band, mirroring the true listener; only star 2 is switched
                            // to gold.
                            dialog.setContentView(R.layout.end_dialog_win);
                            BannerShow();
                            ImageView imageViewStar2 = dialog.findViewById(R.id.imageViewStar2);
                            imageViewStar2.setImageResource(R.drawable.ic_star_gold);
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
                                    SharedPreferencesMy();
                                    finish();
                                    startActivity(new Intent(FirstPackLevel8.this, FirstPackLevel9.class));
                                    InterstitialShow();
                                }
                            });
                            TextView textEndDialogMenu = dialog.findViewById(R.id.textEndDialogMenu);
                            textEndDialogMenu.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    SharedPreferencesMy();
                                    finish();
                                    startActivity(new Intent(FirstPackLevel8.this, FirstPackActivity.class));
                                    InterstitialShow();
                                }
                            });
                            dialog.show();
                        }
                        else if (score >= 9) {
                            // Three-star band; both extra star images are gold and scoreStars 3 is
                            // stored as the best rating if higher than the saved one.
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
                                    SharedPreferencesMy();
                                    finish();
                                    startActivity(new Intent(FirstPackLevel8.this, FirstPackLevel9.class));
                                    InterstitialShow();
                                }
                            });
                            TextView textEndDialogMenu = dialog.findViewById(R.id.textEndDialogMenu);
                            textEndDialogMenu.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    SharedPreferencesMy();
                                    finish();
                                    startActivity(new Intent(FirstPackLevel8.this, FirstPackActivity.class));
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
     * Shows the interstitial only if its load callback has already delivered one; otherwise it
     * just logs, so the button's navigation goes ahead with no ad.
     */
    public void InterstitialShow() {
        if (mInterstitialAd != null) {
            mInterstitialAd.show(FirstPackLevel8.this);
        }
        else {
            Log.d("TAG", "The ad failed to show.");
        }
    }

    /**
     * Loads a fresh banner request into the adView of the dialog's current layout. It must run
     * after dialog.setContentView, because dialog.findViewById searches only that content.
     */
    public void BannerShow() {
        mAdView = dialog.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }

    /**
     * Stores progress in the private "Save" preferences: "Level" is the highest unlocked level,
     * and "LevelStars8" the best star rating for this level. It runs before every dialog button's
     * navigation, and a run with scoreStars 0 writes nothing.
     */
    private void SharedPreferencesMy() {
        SharedPreferences preferences = getSharedPreferences("Save", MODE_PRIVATE);
        // A missing "Level" entry reads as 8, so a first win on this level still passes the Level
        // == 8 check and unlocks 9.
        int Level = preferences.getInt("Level", 8);
        int LevelStars = preferences.getInt("LevelStars8", 0);
        // The unlock fires only when the stored level is exactly 8. A stored value of 9 or more is
        // left as is, so replaying this level never moves progress backwards.
        if (Level == 8 && scoreStars >= 1) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putInt("Level", 9);
            editor.apply();
        }
        // Stars are only ever raised. Example: stored 2 and a new 1-star run gives 1 >= 2, which
        // is false, so 2 stays; stored 2 and a 3-star run writes 3.
        if (scoreStars == 1 && scoreStars >= LevelStars) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putInt("LevelStars8", 1);
            editor.apply();
        }
        else if (scoreStars == 2 && scoreStars >= LevelStars) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putInt("LevelStars8", 2);
            editor.apply();
        }
        else if (scoreStars == 3 && scoreStars >= LevelStars) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putInt("LevelStars8", 3);
            editor.apply();
        }
    }

    /**
     * Sends a view click through the same back handling as the system back key, so the
     * interstitial check runs for both.
     */
    public void back(View view) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // The default back handling runs first and finishes this screen. The interstitial is then
        // shown from this activity if one has loaded; if not, only a log line is written.
        super.onBackPressed();
        if (mInterstitialAd != null) {
            mInterstitialAd.show(FirstPackLevel8.this);
        }
        else {
            Log.d("TAG", "The ad failed to show.");
        }
    }

    @Override
    public void onDestroy() {
        // A dialog still showing when the activity is destroyed would outlive its window.
        // Cancelling it here covers leaving the level while the end dialog is open.
        super.onDestroy();
        if (dialog != null && dialog.isShowing()) {
            dialog.cancel();
        }
    }
}
