/*
 * Runs one ten-question true/false quiz level: onCreate builds the question list from string
 * resources, shows the first question and attaches touch listeners to the true and false buttons.
 * A press grades the current question at once, colouring its progress cell, showing a tick or
 * cross image and possibly raising the score. The release then either moves to the next question
 * after a short delay or, after the last one, opens an end dialog whose star count follows the
 * score. The dialog's buttons first save progress through SharedPreferencesMy and then replay,
 * open the next level or return to the pack menu, each followed by an attempt to show the
 * interstitial ad. The fields questionNumber, score and scoreStars are the state shared by the
 * listeners, the dialog and the save step.
 */
package com.zennovia.generalknowledgequiz.FirstPack;

import android.app.Activity;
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

public class FirstPackLevel12 extends AppCompatActivity {
    /**
     * Log tag used by the interstitial load callbacks; the show paths further down log under the
     * literal string "TAG" instead.
     */
    private static final String TAG = "FragmentActivity";
    /**
     * One end-of-level dialog, reused for whichever result layout is set; it is also the view tree
     * that BannerShow searches for the banner.
     */
    Dialog dialog;
    /**
     * Stays null until the load callback delivers an ad and is set back to null if loading fails,
     * so every show path checks for null first.
     */
    private InterstitialAd mInterstitialAd;
    /**
     * Assigned only in BannerShow, from the dialog's layout rather than the activity's.
     */
    private AdView mAdView;
    private TextView questionTextView, falseButton, trueButton;
    /**
     * Container that receives the tick or cross image after an answer; the image is removed again
     * before the next question is shown.
     */
    LinearLayout questionLinear;
    /**
     * Number of questions, set from the list size (10) in onCreate; the release handlers compare
     * questionNumber + 1 against it to choose between advancing and ending.
     */
    int count = 0;
    /**
     * Zero-based index of the question on screen. It indexes both the question list and the
     * progress id array, and it is advanced only inside the delayed runnable.
     */
    int questionNumber = 0;
    /**
     * Count of correct answers, from 0 to 10; it is read only after the last question is released,
     * to pick the result dialog.
     */
    int score = 0;
    /**
     * Stars earned: 0 on a loss and 1 to 3 on a win. It is set just before the dialog is shown and
     * read by SharedPreferencesMy when a dialog button is pressed; recreate builds a fresh
     * activity, so a replay starts again at 0.
     */
    int scoreStars = 0;

    /**
     * Builds all level state in one pass. The question list, progress ids and the two result
     * images are locals captured by the listeners, so they live exactly as long as this activity
     * instance.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout supplies the question text, both answer buttons, the level label, the ten
        // progress cells and the image container; the level label is filled in from code below.
        setContentView(R.layout.levels_layout);


        // Starts the interstitial load at once, giving the ad time to arrive before the level
        // ends; the callback runs later and only fills or clears mInterstitialAd.
        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(this, "ca-app-pub-0000000000000000/0000000000", adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        mInterstitialAd = interstitialAd;
                        // Stored for the end-dialog buttons and the back path; until this runs,
                        // those paths find null and only log.
                        Log.i(TAG, "onAdLoaded");
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // On failure the field is cleared, so later show calls fall back to
                        // logging instead of showing.
                        Log.i(TAG, loadAdError.getMessage());
                        mInterstitialAd = null;
                    }
                });

        // The dialog is configured once here, but its content is set only when the level ends.
        dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background means only the end layout's own background is visible,
        // with no default dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Not cancelable: the back key and outside touches do not close it. The player must leave
        // through one of its buttons, which is where progress gets saved.
        dialog.setCancelable(false);

        questionTextView = findViewById(R.id.questionTextView);
        // Lets a question text that is longer than the view scroll inside it.
        questionTextView.setMovementMethod(new ScrollingMovementMethod());
        questionLinear = findViewById(R.id.questionLinear);


        // The tick and cross images are created once and reused for every question; each answer
        // adds one of them to questionLinear, and the runnable removes both.
        ImageView imageYes = new ImageView(FirstPackLevel12.this);
        imageYes.setImageResource(R.drawable.yes);
        imageYes.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        ImageView imageNo = new ImageView(FirstPackLevel12.this);
        imageNo.setImageResource(R.drawable.no);
        imageNo.setScaleType(ImageView.ScaleType.CENTER_INSIDE);


        // Ten progress cell ids in question order. progress[questionNumber] is recoloured green or
        // red when that question is answered, so this array's length must match the list.
        final int[] progress = {R.id.progress1, R.id.progress2, R.id.progress3, R.id.progress4, R.id.progress5, R.id.progress6, R.id.progress7, R.id.progress8, R.id.progress9, R.id.progress10};

        falseButton = findViewById(R.id.falseButton);
        trueButton = findViewById(R.id.trueButton);

        TextView textLevelNumber = findViewById(R.id.textLevelNumber);
        textLevelNumber.setText(R.string.level_12);


        // Each entry pairs a question string with its correct answer: 1 means true is correct and
        // 0 means false is correct, as the two listeners test.
        final List<Questions> list = new ArrayList<Questions>();

        list.add(new Questions(getResources().getString(R.string.first_pack_level_12_1), 0));
        list.add(new Questions(getResources().getString(R.string.first_pack_level_12_2), 0));
        list.add(new Questions(getResources().getString(R.string.first_pack_level_12_3), 1));
        list.add(new Questions(getResources().getString(R.string.first_pack_level_12_4), 0));
        list.add(new Questions(getResources().getString(R.string.first_pack_level_12_5), 0));
        list.add(new Questions(getResources().getString(R.string.first_pack_level_12_6), 1));
        list.add(new Questions(getResources().getString(R.string.first_pack_level_12_7), 1));
        list.add(new Questions(getResources().getString(R.string.first_pack_level_12_8), 0));
        list.add(new Questions(getResources().getString(R.string.first_pack_level_12_9), 0));
        // Index 9 is the final question and maps to progress10.
        list.add(new Questions(getResources().getString(R.string.first_pack_level_12_10), 1));


        // Here this is 10. Adding or removing questions also requires matching progress ids,
        // switch cases and score bands.
        count = list.size();

        // The first question is shown immediately; every later one is shown by the delayed
        // runnable.
        questionTextView.setText(list.get(questionNumber).getQuestion());
        // The true button reacts to raw touches rather than clicks: the answer is graded on press,
        // and the advance or end happens on release.
        trueButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // On press, the false button is disabled at once so it cannot also answer this
                // question; a disabled view does not pass touches to its listener.
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    falseButton.setEnabled(false);
                    // Every case runs the same steps for its own index. questionNumber is always
                    // between 0 and 9 here, so exactly one case matches.
                    switch (questionNumber) {
                        case 0:
                            // Example: at index 2 the stored answer is 1, so a true press turns
                            // progress3 green, shows the tick and raises score. At index 0 the
                            // answer is 0, so the same press turns progress1 red and shows the
                            // cross.
                            if (list.get(0).getAnswerNumber() == 1) {
                                // Clearing the question text leaves the container to the result
                                // image until the runnable restores the next question.
                                questionTextView.setText("");
                                questionLinear.addView(imageYes);
                                // This findViewById searches the activity layout, where the
                                // progress cells live, not the dialog.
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
                            // Last index: after this press, the release ends the level instead of
                            // advancing.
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
                    // Disabling the pressed button too blocks any further answer until the
                    // runnable re-enables both. After the last question nothing re-enables them,
                    // so the end branch runs once.
                    trueButton.setEnabled(false);
                    // With 10 questions, indices 0 to 8 advance. At index 9, 9 + 1 < 10 is false,
                    // and the score bands below pick the dialog.
                    if (questionNumber + 1 < count) {
                        // The 300 ms delay keeps the tick or cross visible briefly. The Handler is
                        // created on the main thread inside a touch callback, so the runnable also
                        // runs there and may update views.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // The index advances only here, after the delay, so the progress
                                // cell coloured on press used the old index.
                                questionNumber++;
                                questionTextView.setText(list.get(questionNumber).getQuestion());
                                trueButton.setEnabled(true);
                                falseButton.setEnabled(true);
                                // Only one of the two images was added, but removing both means
                                // the runnable needs no record of which answer was given.
                                questionLinear.removeView(imageYes);
                                questionLinear.removeView(imageNo);
                            }
                        }, 300);
                    } else if (score <= 4) {
                        //lose
                        dialog.setContentView(R.layout.end_dialog_lose);
                        // Reached with a score of 0 to 4 out of 10. The lose layout offers only
                        // repeat and menu, and scoreStars stays 0, so the save step records
                        // nothing. BannerShow must come after setContentView because the banner
                        // view belongs to the dialog layout.
                        BannerShow();
                        (dialog.findViewById(R.id.textEndDialogRepeat)).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Saving runs before recreate or finish, so the result is written
                                // while this instance still holds scoreStars. With scoreStars 0,
                                // SharedPreferencesMy changes neither the unlocked level nor the
                                // stars.
                                SharedPreferencesMy();
                                // recreate replaces this activity with a fresh instance, which
                                // resets the questions, score and progress colours; the
                                // interstitial show is then attempted.
                                recreate();
                                InterstitialShow();
                            }
                        });
                        (dialog.findViewById(R.id.textEndDialogMenu)).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                SharedPreferencesMy();
                                // Finishing before starting the menu drops this level from the
                                // back stack, so back from the menu does not return to a completed
                                // level.
                                finish();
                                startActivity(new Intent(FirstPackLevel12.this, FirstPackActivity.class));
                                InterstitialShow();
                            }
                        });
                        // Shown once its layout, banner request and button listeners are in place.
                        dialog.show();

                    } else if (score >= 5 && score <= 6) {
                        //win - 1 zvezdichka
                        scoreStars = 1;
                        // A score of 5 or 6 gives one star. Only stars 2 and 3 are recoloured in
                        // code, so this branch leaves the win layout's stars as the layout defines
                        // them.
                        dialog.setContentView(R.layout.end_dialog_win);
                        BannerShow();
                        (dialog.findViewById(R.id.textEndDialogRepeat)).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Saves a one-star result: level 13 is unlocked if 12 is the
                                // stored highest level, and one star is stored unless a better
                                // count is already saved.
                                SharedPreferencesMy();
                                recreate();
                                InterstitialShow();
                            }
                        });
                        (dialog.findViewById(R.id.textEndDialogNext)).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                SharedPreferencesMy();
                                finish();
                                // Next opens level 13 after this level is finished, so back from
                                // there skips this level.
                                startActivity(new Intent(FirstPackLevel12.this, FirstPackLevel13.class));
                                InterstitialShow();
                            }
                        });
                        (dialog.findViewById(R.id.textEndDialogMenu)).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                SharedPreferencesMy();
                                finish();
                                startActivity(new Intent(FirstPackLevel12.this, FirstPackActivity.class));
                                InterstitialShow();
                            }
                        });
                        dialog.show();
                    } else if (score >= 7 && score <= 8) {
                        //win - 2 zvezdichki
                        scoreStars = 2;
                        // A score of 7 or 8 gives two stars; for example, 8 correct answers land
                        // here, and star 2 is turned gold below.
                        dialog.setContentView(R.layout.end_dialog_win);
                        BannerShow();
                        ((ImageView) dialog.findViewById(R.id.imageViewStar2)).setImageResource(R.drawable.ic_star_gold);
                        (dialog.findViewById(R.id.textEndDialogRepeat)).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                SharedPreferencesMy();
                                recreate();
                                InterstitialShow();
                            }
                        });
                        (dialog.findViewById(R.id.textEndDialogNext)).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                SharedPreferencesMy();
                                finish();
                                startActivity(new Intent(FirstPackLevel12.this, FirstPackLevel13.class));
                                InterstitialShow();
                            }
                        });
                        (dialog.findViewById(R.id.textEndDialogMenu)).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                SharedPreferencesMy();
                                finish();
                                startActivity(new Intent(FirstPackLevel12.this, FirstPackActivity.class));
                                InterstitialShow();
                            }
                        });
                        dialog.show();
                    } else if (score >= 9) {
                        //win - 3 zvezdichki
                        scoreStars = 3;
                        // A score of 9 or 10 gives three stars, so both star 2 and star 3 are
                        // turned gold.
                        dialog.setContentView(R.layout.end_dialog_win);
                        BannerShow();
                        ((ImageView) dialog.findViewById(R.id.imageViewStar2)).setImageResource(R.drawable.ic_star_gold);
                        ((ImageView) dialog.findViewById(R.id.imageViewStar3)).setImageResource(R.drawable.ic_star_gold);
                        (dialog.findViewById(R.id.textEndDialogRepeat)).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                SharedPreferencesMy();
                                recreate();
                                InterstitialShow();
                            }
                        });
                        (dialog.findViewById(R.id.textEndDialogNext)).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                SharedPreferencesMy();
                                finish();
                                startActivity(new Intent(FirstPackLevel12.this, FirstPackLevel13.class));
                                InterstitialShow();
                            }
                        });
                        (dialog.findViewById(R.id.textEndDialogMenu)).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                SharedPreferencesMy();
                                finish();
                                startActivity(new Intent(FirstPackLevel12.this, FirstPackActivity.class));
                                InterstitialShow();
                            }
                        });
                        dialog.show();
                    }

                }
                // Consuming every event, including the down, keeps the matching up or cancel
                // flowing to this listener; returning false on the down would lose the release
                // that advances the quiz.
                return true;
            }
        });

        // Mirrors the true listener with the roles swapped: a false press is correct when the
        // stored answer is 0. On press it disables the true button, and on release it disables
        // itself.
        falseButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    trueButton.setEnabled(false);
                    switch (questionNumber) {
                        case 0:
                            // Example: index 0 has answer 0, so a false press turns progress1
                            // green and raises score. At index 9 the answer is 1, so a false press
                            // marks progress10 red.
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
                } else if (motionEvent.getAction() == MotionEvent.ACTION_UP || motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
                    // Same locking as on the true side; the runnable re-enables both buttons for
                    // the next question.
                    falseButton.setEnabled(false);
                    // The end check is identical for both buttons, so finishing with either answer
                    // leads to the same dialog choices.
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
                    } else if (score <= 4) {
                        //lose
                        dialog.setContentView(R.layout.end_dialog_lose);
                        // The end branches here repeat the true-button branches exactly; a change
                        // to a score band or a dialog action must be made in both listeners.
                        BannerShow();
                        (dialog.findViewById(R.id.textEndDialogRepeat)).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                SharedPreferencesMy();
                                recreate();
                                InterstitialShow();
                            }
                        });
                        (dialog.findViewById(R.id.textEndDialogMenu)).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                SharedPreferencesMy();
                                finish();
                                startActivity(new Intent(FirstPackLevel12.this, FirstPackActivity.class));
                                InterstitialShow();
                            }
                        });
                        dialog.show();

                    } else if (score >= 5 && score <= 6) {
                        //win - 1 zvezdichka
                        scoreStars = 1;
                        // Same one-star band, 5 or 6 correct, as in the true listener.
                        dialog.setContentView(R.layout.end_dialog_win);
                        BannerShow();
                        (dialog.findViewById(R.id.textEndDialogRepeat)).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                SharedPreferencesMy();
                                recreate();
                                InterstitialShow();
                            }
                        });
                        (dialog.findViewById(R.id.textEndDialogNext)).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                SharedPreferencesMy();
                                finish();
                                startActivity(new Intent(FirstPackLevel12.this, FirstPackLevel13.class));
                                InterstitialShow();
                            }
                        });
                        (dialog.findViewById(R.id.textEndDialogMenu)).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                SharedPreferencesMy();
                                finish();
                                startActivity(new Intent(FirstPackLevel12.this, FirstPackActivity.class));
                                InterstitialShow();
                            }
                        });
                        dialog.show();
                    } else if (score >= 7 && score <= 8) {
                        //win - 2 zvezdichki
                        scoreStars = 2;
                        // Same two-star band, 7 or 8 correct.
                        dialog.setContentView(R.layout.end_dialog_win);
                        BannerShow();
                        ((ImageView) dialog.findViewById(R.id.imageViewStar2)).setImageResource(R.drawable.ic_star_gold);
                        (dialog.findViewById(R.id.textEndDialogRepeat)).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                SharedPreferencesMy();
                                recreate();
                                InterstitialShow();
                            }
                        });
                        (dialog.findViewById(R.id.textEndDialogNext)).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                SharedPreferencesMy();
                                finish();
                                startActivity(new Intent(FirstPackLevel12.this, FirstPackLevel13.class));
                                InterstitialShow();
                            }
                        });
                        (dialog.findViewById(R.id.textEndDialogMenu)).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                SharedPreferencesMy();
                                finish();
                                startActivity(new Intent(FirstPackLevel12.this, FirstPackActivity.class));
                                InterstitialShow();
                            }
                        });
                        dialog.show();
                    } else if (score >= 9) {
                        //win - 3 zvezdichki
                        scoreStars = 3;
                        // Same three-star band, 9 or 10 correct.
                        dialog.setContentView(R.layout.end_dialog_win);
                        BannerShow();
                        ((ImageView) dialog.findViewById(R.id.imageViewStar2)).setImageResource(R.drawable.ic_star_gold);
                        ((ImageView) dialog.findViewById(R.id.imageViewStar3)).setImageResource(R.drawable.ic_star_gold);
                        (dialog.findViewById(R.id.textEndDialogRepeat)).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                SharedPreferencesMy();
                                recreate();
                                InterstitialShow();
                            }
                        });
                        (dialog.findViewById(R.id.textEndDialogNext)).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                SharedPreferencesMy();
                                finish();
                                startActivity(new Intent(FirstPackLevel12.this, FirstPackLevel13.class));
                                InterstitialShow();
                            }
                        });
                        (dialog.findViewById(R.id.textEndDialogMenu)).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                SharedPreferencesMy();
                                finish();
                                startActivity(new Intent(FirstPackLevel12.this, FirstPackActivity.class));
                                InterstitialShow();
                            }
                        });
                        dialog.show();
                    }

                }
                return true;
            }
        });
    }


    /**
     * Updates the "Save" preferences. "Level" holds the highest unlocked level and defaults to 12
     * when nothing is stored; "LevelStars12" holds this level's best star count and defaults to 0.
     */
    private void SharedPreferencesMy() {
        SharedPreferences preferences = getSharedPreferences("Save", Activity.MODE_PRIVATE);
        int level = preferences.getInt("Level", 12);
        int levelStars = preferences.getInt("LevelStars12", 0);
        // Unlocking only moves forward from exactly 12. If a later level such as 15 is already
        // stored, this block leaves it alone, and a loss (scoreStars 0) never unlocks 13.
        if (level == 12) {
            if (scoreStars >= 1) {
                SharedPreferences.Editor editor = preferences.edit();
                editor.putInt("Level", 13);
                // apply updates the in-memory preferences at once and writes to disk in the
                // background, so the screen started next already reads the new value.
                editor.apply();
            }
        }
        // Each branch writes only when the new count is at least the stored one, which keeps the
        // best result. With 3 stored, a new 1 writes nothing; with 1 stored, a new 2 writes 2.
        // With scoreStars 0, no branch matches.
        if (scoreStars == 1 && scoreStars >= levelStars) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putInt("LevelStars12", 1);
            editor.apply();
        } else if (scoreStars == 2 && scoreStars >= levelStars) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putInt("LevelStars12", 2);
            editor.apply();
        } else if (scoreStars == 3 && scoreStars >= levelStars) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putInt("LevelStars12", 3);
            editor.apply();
        }
    }


    /**
     * Sends a view's click through the same back handling as the system back key, so the ad
     * attempt happens either way.
     */
    public void back(View v) {
        onBackPressed();
    }

    /**
     * The default back handling finishes the activity first, and then the interstitial is shown if
     * one has loaded; without a loaded ad, only a debug line is logged.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (mInterstitialAd != null) {
            mInterstitialAd.show(this);
        } else {
            Log.d("TAG", "The ad failed to show.");
        }
    }

    /**
     * Called by every end-dialog button after its navigation call. When no ad has loaded, or
     * loading failed, it only logs.
     */
    public void InterstitialShow() {
        if (mInterstitialAd != null) {
            mInterstitialAd.show(this);
        } else {
            Log.d("TAG", "The ad failed to show.");
        }
    }

    /**
     * Looks up the banner in the dialog's current layout, so it must run after
     * dialog.setContentView. Each call starts a new banner load.
     */
    public void BannerShow() {
        mAdView = dialog.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }

    /**
     * A showing dialog is cancelled so its window is not left attached to the destroyed activity,
     * as happens when recreate or finish runs with the end dialog open.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (dialog != null && dialog.isShowing()) {
            dialog.cancel();
        }
    }
}
