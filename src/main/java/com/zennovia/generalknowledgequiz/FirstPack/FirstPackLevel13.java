/*
 * Runs level 13 of the first pack as a ten-question true/false quiz. onCreate builds the question
 * list, the progress cells and one reusable end dialog, then attaches a touch listener to each
 * answer button: pressing grades the current question, and releasing moves on. Both listeners
 * share questionNumber, score and scoreStars, and each disables the other button while a question
 * is being answered. After the last release the score selects a lose dialog or a one-, two- or
 * three-star win dialog. That dialog's buttons call SharedPreferencesMy to save progress before
 * replaying, opening level 14 or returning to the pack menu, and they also try to show the
 * interstitial loaded at start.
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
 * All per-attempt state lives in instance fields, so the recreate() call behind the repeat button
 * starts a fresh attempt with every counter back at zero.
 */
public class FirstPackLevel13 extends AppCompatActivity {

    /**
     * One dialog is reused for whichever end screen the score selects. Its content layout is set
     * only when the last question has been answered, and onDestroy cancels it if it is still
     * showing.
     */
    Dialog dialog;

    /**
     * Null until the load callback delivers an ad, and set back to null when loading fails.
     * InterstitialShow and onBackPressed check it before showing, so a level finished before the
     * ad arrives leaves without one.
     */
    private InterstitialAd mInterstitialAd;
    /**
     * Banner inside the end dialog, looked up again by BannerShow each time the dialog receives a
     * layout.
     */
    private AdView mAdView;
    /**
     * Log tag used by the two interstitial load callbacks.
     */
    private static final String TAG = "FragmentActivity";

    /**
     * The question text and the two answer buttons. The buttons use touch listeners rather than
     * click listeners, and they enable and disable each other to limit each question to one
     * answer.
     */
    private TextView questionTextView, trueButton, falseButton;
    /**
     * Container that shows the yes or no image after each answer, while the question text is
     * cleared.
     */
    LinearLayout questionLinear;
    /**
     * Number of questions, set from the list size, which is 10 here. The release handlers compare
     * questionNumber + 1 against it to recognise the last question.
     */
    int count = 0;
    /**
     * Zero-based index of the question on screen. It indexes both the question list and the
     * progress array, and only the delayed runnable advances it.
     */
    int questionNumber = 0;
    /**
     * Correct answers so far, at most one point per graded press. It selects the end dialog: for
     * example, 7 correct lands in the 7 to 8 band and earns two stars.
     */
    int score = 0;
    /**
     * Stars earned this attempt, from 0 to 3. It stays 0 on a loss, so SharedPreferencesMy then
     * neither unlocks the next level nor records stars.
     */
    int scoreStars = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The shared level layout supplies the question text, both buttons, the ten progress cells
        // and the level label looked up below.
        setContentView(R.layout.levels_layout);

        // One request built with default settings, used only for the interstitial load.
        AdRequest adRequest = new AdRequest.Builder().build();

        // The interstitial loads asynchronously and onCreate continues at once. Only the callbacks
        // below change mInterstitialAd.
        InterstitialAd.load(this, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        // Stored so that InterstitialShow and onBackPressed can show it later.
                        mInterstitialAd = interstitialAd;
                        Log.i(TAG, "onAdLoaded");
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // The error message is logged under TAG before the field is cleared.
                        Log.i(TAG, loadAdError.getMessage());
                        // Cleared so that both show methods fall back to logging.
                        mInterstitialAd = null;
                    }
                });

        // Built once here. Its content is chosen later from the final score, and the same dialog
        // serves the lose and win layouts.
        dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background means only the dialog layout's own shape is drawn, not
        // the default frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Not cancelable, so back presses and outside touches do not dismiss the end screen. The
        // player must pick one of its buttons, and each of those buttons saves progress first.
        dialog.setCancelable(false);

        questionTextView = findViewById(R.id.questionTextView);
        // Lets a question longer than the view's height scroll inside the view.
        questionTextView.setMovementMethod(new ScrollingMovementMethod());
        questionLinear = findViewById(R.id.questionLinear);
        // The yes and no images are created once and reused for every question. A view can have
        // only one parent, so an image must be removed from questionLinear before it is added
        // again, which the delayed runnable does.
        final ImageView imageYes = new ImageView(this);
        imageYes.setImageResource(R.drawable.yes);
        imageYes.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        final ImageView imageNo = new ImageView(this);
        imageNo.setImageResource(R.drawable.no);
        imageNo.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

        // Progress cell ids in question order. progress[questionNumber] is recoloured green or red
        // when that question is answered, so this array must stay at least as long as the question
        // list.
        final int[] progress = new int[]{R.id.progress1, R.id.progress2, R.id.progress3, R.id.progress4, R.id.progress5, R.id.progress6, R.id.progress7, R.id.progress8, R.id.progress9, R.id.progress10};

        falseButton = findViewById(R.id.falseButton);
        trueButton = findViewById(R.id.trueButton);
        TextView textLevelNumber = findViewById(R.id.textLevelNumber);
        // Labels the shared layout with this level's number.
        textLevelNumber.setText(R.string.level_13);

        // Each entry pairs a question string with an answer number: 1 means true is correct and 0
        // means false is correct. In this level seven questions expect true and three expect
        // false, at indices 2, 4 and 6.
        final List<Questions> list = new ArrayList<>();

        list.add(new Questions(getResources().getString(R.string.first_pack_level_13_1), 1));
        list.add(new Questions(getResources().getString(R.string.first_pack_level_13_2), 1));
        list.add(new Questions(getResources().getString(R.string.first_pack_level_13_3), 0));
        list.add(new Questions(getResources().getString(R.string.first_pack_level_13_4), 1));
        list.add(new Questions(getResources().getString(R.string.first_pack_level_13_5), 0));
        list.add(new Questions(getResources().getString(R.string.first_pack_level_13_6), 1));
        list.add(new Questions(getResources().getString(R.string.first_pack_level_13_7), 0));
        list.add(new Questions(getResources().getString(R.string.first_pack_level_13_8), 1));
        list.add(new Questions(getResources().getString(R.string.first_pack_level_13_9), 1));
        list.add(new Questions(getResources().getString(R.string.first_pack_level_13_10), 1));

        // Computed from the list rather than fixed, but the switches and the progress array still
        // handle exactly indices 0 to 9.
        count = list.size();

        // Only the first question is shown here; the delayed runnables show every later one.
        questionTextView.setText(list.get(0).getQuestion());

        // True button listener. ACTION_DOWN grades the current question. ACTION_UP or
        // ACTION_CANCEL either schedules the next question or, after the last one, opens the end
        // dialog.
        trueButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The false button is disabled at the moment of the press. Android does not pass
                // touch events to an OnTouchListener on a disabled view, so the other answer
                // cannot also be given for this question.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    falseButton.setEnabled(false);
                    // Each case reads the answer stored at its own index, so case n behaves like
                    // grading list.get(questionNumber). An index past 9 matches no case and grades
                    // nothing.
                    switch (questionNumber) {
                        case 0:
                            // An answer number of 1 means true was right. The question is cleared,
                            // the yes image is shown, this question's cell turns green and a point
                            // is counted.
                            if (list.get(0).getAnswerNumber() == 1) {
                                questionTextView.setText("");
                                questionLinear.addView(imageYes);
                                TextView textView = findViewById(progress[questionNumber]);
                                textView.setBackgroundResource(R.drawable.progress_bar_green);
                                score++;
                            } else {
                                // Wrong answer: the same display steps follow with the no image
                                // and a red cell, and no point is added.
                                questionTextView.setText("");
                                questionLinear.addView(imageNo);
                                TextView textView = findViewById(progress[questionNumber]);
                                textView.setBackgroundResource(R.drawable.progress_bar_red);
                            }
                            break;
                        case 1:
                            // Second question; its stored answer is 1, so pressing true scores.
                            if (list.get(1).getAnswerNumber() == 1) {
                                questionTextView.setText("");
                                questionLinear.addView(imageYes);
                                TextView textView = findViewById(progress[questionNumber]);
                                textView.setBackgroundResource(R.drawable.progress_bar_green);
                                score++;
                            } else {
                                questionTextView.setText("");
                                questionLinear.addView(imageNo);
                                TextView textView = findViewById(progress[questionNumber]);
                                textView.setBackgroundResource(R.drawable.progress_bar_red);
                            }
                            break;
                        case 2:
                            // The third question stores 0, so pressing true here takes the else
                            // branch: no image, a red progress3 cell, and the score is unchanged.
                            if (list.get(2).getAnswerNumber() == 1) {
                                questionTextView.setText("");
                                questionLinear.addView(imageYes);
                                TextView textView = findViewById(progress[questionNumber]);
                                textView.setBackgroundResource(R.drawable.progress_bar_green);
                                score++;
                            } else {
                                questionTextView.setText("");
                                questionLinear.addView(imageNo);
                                TextView textView = findViewById(progress[questionNumber]);
                                textView.setBackgroundResource(R.drawable.progress_bar_red);
                            }
                            break;
                        case 3:
                            // Fourth question, answer 1.
                            if (list.get(3).getAnswerNumber() == 1) {
                                questionTextView.setText("");
                                questionLinear.addView(imageYes);
                                TextView textView = findViewById(progress[questionNumber]);
                                textView.setBackgroundResource(R.drawable.progress_bar_green);
                                score++;
                            } else {
                                questionTextView.setText("");
                                questionLinear.addView(imageNo);
                                TextView textView = findViewById(progress[questionNumber]);
                                textView.setBackgroundResource(R.drawable.progress_bar_red);
                            }
                            break;
                        case 4:
                            // The fifth question stores 0, so true is graded wrong here.
                            if (list.get(4).getAnswerNumber() == 1) {
                                questionTextView.setText("");
                                questionLinear.addView(imageYes);
                                TextView textView = findViewById(progress[questionNumber]);
                                textView.setBackgroundResource(R.drawable.progress_bar_green);
                                score++;
                            } else {
                                questionTextView.setText("");
                                questionLinear.addView(imageNo);
                                TextView textView = findViewById(progress[questionNumber]);
                                textView.setBackgroundResource(R.drawable.progress_bar_red);
                            }
                            break;
                        case 5:
                            // Sixth question, answer 1.
                            if (list.get(5).getAnswerNumber() == 1) {
                                questionTextView.setText("");
                                questionLinear.addView(imageYes);
                                TextView textView = findViewById(progress[questionNumber]);
                                textView.setBackgroundResource(R.drawable.progress_bar_green);
                                score++;
                            } else {
                                questionTextView.setText("");
                                questionLinear.addView(imageNo);
                                TextView textView = findViewById(progress[questionNumber]);
                                textView.setBackgroundResource(R.drawable.progress_bar_red);
                            }
                            break;
                        case 6:
                            // The seventh question stores 0, which is the last question in this
                            // level that expects false.
                            if (list.get(6).getAnswerNumber() == 1) {
                                questionTextView.setText("");
                                questionLinear.addView(imageYes);
                                TextView textView = findViewById(progress[questionNumber]);
                                textView.setBackgroundResource(R.drawable.progress_bar_green);
                                score++;
                            } else {
                                questionTextView.setText("");
                                questionLinear.addView(imageNo);
                                TextView textView = findViewById(progress[questionNumber]);
                                textView.setBackgroundResource(R.drawable.progress_bar_red);
                            }
                            break;
                        case 7:
                            // Eighth question, answer 1.
                            if (list.get(7).getAnswerNumber() == 1) {
                                questionTextView.setText("");
                                questionLinear.addView(imageYes);
                                TextView textView = findViewById(progress[questionNumber]);
                                textView.setBackgroundResource(R.drawable.progress_bar_green);
                                score++;
                            } else {
                                questionTextView.setText("");
                                questionLinear.addView(imageNo);
                                TextView textView = findViewById(progress[questionNumber]);
                                textView.setBackgroundResource(R.drawable.progress_bar_red);
                            }
                            break;
                        case 8:
                            // Ninth question, answer 1.
                            if (list.get(8).getAnswerNumber() == 1) {
                                questionTextView.setText("");
                                questionLinear.addView(imageYes);
                                TextView textView = findViewById(progress[questionNumber]);
                                textView.setBackgroundResource(R.drawable.progress_bar_green);
                                score++;
                            } else {
                                questionTextView.setText("");
                                questionLinear.addView(imageNo);
                                TextView textView = findViewById(progress[questionNumber]);
                                textView.setBackgroundResource(R.drawable.progress_bar_red);
                            }
                            break;
                        case 9:
                            // Tenth and final question. After this press, the release finds no
                            // later question and opens the end dialog instead of scheduling a
                            // runnable.
                            if (list.get(9).getAnswerNumber() == 1) {
                                questionTextView.setText("");
                                questionLinear.addView(imageYes);
                                TextView textView = findViewById(progress[questionNumber]);
                                textView.setBackgroundResource(R.drawable.progress_bar_green);
                                score++;
                            } else {
                                questionTextView.setText("");
                                questionLinear.addView(imageNo);
                                TextView textView = findViewById(progress[questionNumber]);
                                textView.setBackgroundResource(R.drawable.progress_bar_red);
                            }
                            break;
                    }
                } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    // On release the pressed button is disabled as well, so both buttons stay off
                    // until the runnable re-enables them. After the last question they stay off
                    // while the dialog is up.
                    trueButton.setEnabled(false);
                    // True while a later question exists. With count at 10, releases at indices 0
                    // to 8 advance, and the release at index 9 falls through to the end dialog.
                    if (questionNumber + 1 < count) {
                        // A Handler created on the UI thread, so the posted runnable also runs
                        // there and can touch the views.
                        Handler handler = new Handler();
                        // The 300 ms delay leaves the yes or no image and the coloured cell on
                        // screen briefly before the next question replaces them.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // The index advances here rather than on press. That way it stays
                                // on the graded question through the release, and the check above
                                // tests that same index.
                                questionNumber++;
                                // Puts the question text back, replacing the empty text set while
                                // grading.
                                questionTextView.setText(list.get(questionNumber).getQuestion());
                                // Both buttons come back together, so the next question can be
                                // answered either way.
                                trueButton.setEnabled(true);
                                falseButton.setEnabled(true);
                                // Removes whichever image was added. Removing a view that is not a
                                // child of questionLinear changes nothing, and the removal is
                                // needed before the same image can be added again.
                                questionLinear.removeView(imageYes);
                                questionLinear.removeView(imageNo);
                            }
                        }, 300);
                    } else {
                        // The score bands cover every value: 0 to 4 loses, 5 to 6 gives one star,
                        // 7 to 8 two, and 9 or more three. For example, 4 correct shows the lose
                        // dialog, 6 gives one star and 10 gives three.
                        if (score <= 4) {
                            // The lose layout has only repeat and menu buttons, and scoreStars
                            // stays 0 for it.
                            dialog.setContentView(R.layout.end_dialog_lose);
                            // Called after setContentView because it looks up the banner view
                            // inside the layout the dialog now holds.
                            BannerShow();
                            TextView textEndDialogRepeat;
                            TextView textEndDialogMenu;

                            // Looked up on the dialog, not the activity, because these buttons
                            // belong to the dialog's layout.
                            textEndDialogRepeat = dialog.findViewById(R.id.textEndDialogRepeat);
                            textEndDialogMenu = dialog.findViewById(R.id.textEndDialogMenu);

                            textEndDialogRepeat.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Progress is saved first; with scoreStars at 0 nothing is
                                    // written. recreate() then restarts the level with fresh
                                    // state, and the interstitial is tried last.
                                    SharedPreferencesMy();
                                    recreate();
                                    InterstitialShow();
                                }
                            });

                            textEndDialogMenu.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Saves, finishes this level so it leaves the back stack,
                                    // opens the pack menu activity and then tries the
                                    // interstitial.
                                    SharedPreferencesMy();
                                    finish();
                                    startActivity(new Intent(FirstPackLevel13.this, FirstPackActivity.class));
                                    InterstitialShow();
                                }
                            });

                            dialog.show();
                        } else if (score >= 5 && score <= 6) {
                            TextView textEndDialogRepeat;
                            TextView textEndDialogNextLevel;
                            TextView textEndDialogMenu;
                            // Set before the dialog shows, because every button handler below
                            // passes it on through SharedPreferencesMy.
                            scoreStars = 1;

                            // In this band the star images are left as the win layout draws them;
                            // only higher bands recolour stars two and three.
                            dialog.setContentView(R.layout.end_dialog_win);
                            BannerShow();
                            textEndDialogRepeat = dialog.findViewById(R.id.textEndDialogRepeat);
                            textEndDialogNextLevel = dialog.findViewById(R.id.textEndDialogNext);
                            textEndDialogMenu = dialog.findViewById(R.id.textEndDialogMenu);

                            textEndDialogRepeat.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    SharedPreferencesMy();
                                    recreate();
                                    InterstitialShow();
                                }
                            });

                            textEndDialogNextLevel.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Saving before starting level 14 is what stores Level as 14
                                    // when 13 was the highest unlocked level.
                                    SharedPreferencesMy();
                                    finish();
                                    startActivity(new Intent(FirstPackLevel13.this, FirstPackLevel14.class));
                                    InterstitialShow();
                                }
                            });

                            textEndDialogMenu.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    SharedPreferencesMy();
                                    finish();
                                    startActivity(new Intent(FirstPackLevel13.this, FirstPackActivity.class));
                                    InterstitialShow();
                                }
                            });
                            dialog.show();
                        } else if (score >= 7 && score <= 8) {
                            TextView textEndDialogRepeat;
                            TextView textEndDialogNextLevel;
                            TextView textEndDialogMenu;
                            // Two stars are saved, unless a better result is already stored.
                            scoreStars = 2;

                            dialog.setContentView(R.layout.end_dialog_win);
                            BannerShow();
                            textEndDialogRepeat = dialog.findViewById(R.id.textEndDialogRepeat);
                            textEndDialogNextLevel = dialog.findViewById(R.id.textEndDialogNext);
                            textEndDialogMenu = dialog.findViewById(R.id.textEndDialogMenu);

                            ImageView star2 = dialog.findViewById(R.id.imageViewStar2);
                            // The second star is turned gold to show two stars.
                            star2.setImageResource(R.drawable.ic_star_gold);

                            textEndDialogRepeat.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    SharedPreferencesMy();
                                    recreate();
                                    InterstitialShow();
                                }
                            });

                            textEndDialogNextLevel.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Same order as the other buttons: save, finish, open level
                                    // 14, then try the interstitial.
                                    SharedPreferencesMy();
                                    finish();
                                    startActivity(new Intent(FirstPackLevel13.this, FirstPackLevel14.class));
                                    InterstitialShow();
                                }
                            });

                            textEndDialogMenu.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    SharedPreferencesMy();
                                    finish();
                                    startActivity(new Intent(FirstPackLevel13.this, FirstPackActivity.class));
                                    InterstitialShow();
                                }
                            });
                            dialog.show();
                        } else if (score >= 9) {
                            TextView textEndDialogRepeat;
                            TextView textEndDialogNextLevel;
                            TextView textEndDialogMenu;
                            // Three is the highest star value, so SharedPreferencesMy stores it
                            // over any earlier result.
                            scoreStars = 3;

                            dialog.setContentView(R.layout.end_dialog_win);
                            BannerShow();
                            textEndDialogRepeat = dialog.findViewById(R.id.textEndDialogRepeat);
                            textEndDialogNextLevel = dialog.findViewById(R.id.textEndDialogNext);
                            textEndDialogMenu = dialog.findViewById(R.id.textEndDialogMenu);

                            ImageView star2 = dialog.findViewById(R.id.imageViewStar2);
                            star2.setImageResource(R.drawable.ic_star_gold);
                            ImageView star3 = dialog.findViewById(R.id.imageViewStar3);
                            // The third star is turned gold as well, on top of the second.
                            star3.setImageResource(R.drawable.ic_star_gold);

                            textEndDialogRepeat.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    SharedPreferencesMy();
                                    recreate();
                                    InterstitialShow();
                                }
                            });

                            textEndDialogNextLevel.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Saves the three-star result and the unlock before moving on
                                    // to level 14.
                                    SharedPreferencesMy();
                                    finish();
                                    startActivity(new Intent(FirstPackLevel13.this, FirstPackLevel14.class));
                                    InterstitialShow();
                                }
                            });

                            textEndDialogMenu.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    SharedPreferencesMy();
                                    finish();
                                    startActivity(new Intent(FirstPackLevel13.this, FirstPackActivity.class));
                                    InterstitialShow();
                                }
                            });
                            // Shown only after its content and listeners are in place, so every
                            // button is already active when the dialog appears.
                            dialog.show();
                        }
                    }
                }
                // Returning true consumes every event, so the button's own press handling and any
                // click listener never run; this listener alone drives the button.
                return true;
            }
        });

        // False button listener. It mirrors the true button's listener with the roles swapped: a
        // press disables the true button and counts answer number 0 as correct, and a release
        // disables the false button itself.
        falseButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // Disabling the true button keeps it from also answering this question while
                    // the false button is held.
                    trueButton.setEnabled(false);
                    // The cases are indexed as in the true listener; only the value treated as
                    // correct differs.
                    switch (questionNumber) {
                        case 0:
                            // An answer number of 0 means false was right: yes image, green cell
                            // and a point.
                            if (list.get(0).getAnswerNumber() == 0) {
                                questionTextView.setText("");
                                questionLinear.addView(imageYes);
                                TextView textView = findViewById(progress[questionNumber]);
                                textView.setBackgroundResource(R.drawable.progress_bar_green);
                                score++;
                            } else {
                                // Answering false on a question that stores 1 shows the no image
                                // and a red cell and adds no point.
                                questionTextView.setText("");
                                questionLinear.addView(imageNo);
                                TextView textView = findViewById(progress[questionNumber]);
                                textView.setBackgroundResource(R.drawable.progress_bar_red);
                            }
                            break;
                        case 1:
                            // Second question stores 1, so false is graded wrong.
                            if (list.get(1).getAnswerNumber() == 0) {
                                questionTextView.setText("");
                                questionLinear.addView(imageYes);
                                TextView textView = findViewById(progress[questionNumber]);
                                textView.setBackgroundResource(R.drawable.progress_bar_green);
                                score++;
                            } else {
                                questionTextView.setText("");
                                questionLinear.addView(imageNo);
                                TextView textView = findViewById(progress[questionNumber]);
                                textView.setBackgroundResource(R.drawable.progress_bar_red);
                            }
                            break;
                        case 2:
                            // The third question stores 0, so false is correct here and adds a
                            // point.
                            if (list.get(2).getAnswerNumber() == 0) {
                                questionTextView.setText("");
                                questionLinear.addView(imageYes);
                                TextView textView = findViewById(progress[questionNumber]);
                                textView.setBackgroundResource(R.drawable.progress_bar_green);
                                score++;
                            } else {
                                questionTextView.setText("");
                                questionLinear.addView(imageNo);
                                TextView textView = findViewById(progress[questionNumber]);
                                textView.setBackgroundResource(R.drawable.progress_bar_red);
                            }
                            break;
                        case 3:
                            // Fourth question stores 1; false is wrong.
                            if (list.get(3).getAnswerNumber() == 0) {
                                questionTextView.setText("");
                                questionLinear.addView(imageYes);
                                TextView textView = findViewById(progress[questionNumber]);
                                textView.setBackgroundResource(R.drawable.progress_bar_green);
                                score++;
                            } else {
                                questionTextView.setText("");
                                questionLinear.addView(imageNo);
                                TextView textView = findViewById(progress[questionNumber]);
                                textView.setBackgroundResource(R.drawable.progress_bar_red);
                            }
                            break;
                        case 4:
                            // The fifth question stores 0, so false scores.
                            if (list.get(4).getAnswerNumber() == 0) {
                                questionTextView.setText("");
                                questionLinear.addView(imageYes);
                                TextView textView = findViewById(progress[questionNumber]);
                                textView.setBackgroundResource(R.drawable.progress_bar_green);
                                score++;
                            } else {
                                questionTextView.setText("");
                                questionLinear.addView(imageNo);
                                TextView textView = findViewById(progress[questionNumber]);
                                textView.setBackgroundResource(R.drawable.progress_bar_red);
                            }
                            break;
                        case 5:
                            // Sixth question stores 1; false is wrong.
                            if (list.get(5).getAnswerNumber() == 0) {
                                questionTextView.setText("");
                                questionLinear.addView(imageYes);
                                TextView textView = findViewById(progress[questionNumber]);
                                textView.setBackgroundResource(R.drawable.progress_bar_green);
                                score++;
                            } else {
                                questionTextView.setText("");
                                questionLinear.addView(imageNo);
                                TextView textView = findViewById(progress[questionNumber]);
                                textView.setBackgroundResource(R.drawable.progress_bar_red);
                            }
                            break;
                        case 6:
                            // The seventh question stores 0, so false scores.
                            if (list.get(6).getAnswerNumber() == 0) {
                                questionTextView.setText("");
                                questionLinear.addView(imageYes);
                                TextView textView = findViewById(progress[questionNumber]);
                                textView.setBackgroundResource(R.drawable.progress_bar_green);
                                score++;
                            } else {
                                questionTextView.setText("");
                                questionLinear.addView(imageNo);
                                TextView textView = findViewById(progress[questionNumber]);
                                textView.setBackgroundResource(R.drawable.progress_bar_red);
                            }
                            break;
                        case 7:
                            // Eighth question stores 1; false is wrong.
                            if (list.get(7).getAnswerNumber() == 0) {
                                questionTextView.setText("");
                                questionLinear.addView(imageYes);
                                TextView textView = findViewById(progress[questionNumber]);
                                textView.setBackgroundResource(R.drawable.progress_bar_green);
                                score++;
                            } else {
                                questionTextView.setText("");
                                questionLinear.addView(imageNo);
                                TextView textView = findViewById(progress[questionNumber]);
                                textView.setBackgroundResource(R.drawable.progress_bar_red);
                            }
                            break;
                        case 8:
                            // Ninth question stores 1; false is wrong.
                            if (list.get(8).getAnswerNumber() == 0) {
                                questionTextView.setText("");
                                questionLinear.addView(imageYes);
                                TextView textView = findViewById(progress[questionNumber]);
                                textView.setBackgroundResource(R.drawable.progress_bar_green);
                                score++;
                            } else {
                                questionTextView.setText("");
                                questionLinear.addView(imageNo);
                                TextView textView = findViewById(progress[questionNumber]);
                                textView.setBackgroundResource(R.drawable.progress_bar_red);
                            }
                            break;
                        case 9:
                            // Final question, which stores 1. The release after it opens the end
                            // dialog.
                            if (list.get(9).getAnswerNumber() == 0) {
                                questionTextView.setText("");
                                questionLinear.addView(imageYes);
                                TextView textView = findViewById(progress[questionNumber]);
                                textView.setBackgroundResource(R.drawable.progress_bar_green);
                                score++;
                            } else {
                                questionTextView.setText("");
                                questionLinear.addView(imageNo);
                                TextView textView = findViewById(progress[questionNumber]);
                                textView.setBackgroundResource(R.drawable.progress_bar_red);
                            }
                            break;
                    }
                } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    // The false button is turned off on release, so with the true button already
                    // off from the press, neither can be used until the runnable runs.
                    falseButton.setEnabled(false);
                    // Same last-question test as the true listener; both listeners advance the
                    // shared questionNumber.
                    if (questionNumber + 1 < count) {
                        // Posted on the UI thread's looper, so the runnable can update the views.
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Moves to the next question; both listeners read this shared
                                // index on their next press.
                                questionNumber++;
                                questionTextView.setText(list.get(questionNumber).getQuestion());
                                trueButton.setEnabled(true);
                                falseButton.setEnabled(true);
                                // Clears the yes or no image from this answer before either button
                                // can add one again.
                                questionLinear.removeView(imageYes);
                                questionLinear.removeView(imageNo);
                            }
                        }, 300);
                    } else {
                        // Same bands as the true listener. Whichever button takes the last release
                        // builds the dialog from the score that both buttons accumulated.
                        if (score <= 4) {
                            // Lose layout; scoreStars stays 0, so saving from it writes nothing.
                            dialog.setContentView(R.layout.end_dialog_lose);
                            // Runs after setContentView so the banner lookup finds the lose
                            // layout's ad view.
                            BannerShow();
                            TextView textEndDialogRepeat;
                            TextView textEndDialogMenu;

                            textEndDialogRepeat = dialog.findViewById(R.id.textEndDialogRepeat);
                            textEndDialogMenu = dialog.findViewById(R.id.textEndDialogMenu);

                            textEndDialogRepeat.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Repeat: saves (a no-op with zero stars), then restarts this
                                    // level with every field reset.
                                    SharedPreferencesMy();
                                    recreate();
                                    InterstitialShow();
                                }
                            });

                            textEndDialogMenu.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Menu: saves, leaves this level and opens the pack menu, then
                                    // tries the interstitial.
                                    SharedPreferencesMy();
                                    finish();
                                    startActivity(new Intent(FirstPackLevel13.this, FirstPackActivity.class));
                                    InterstitialShow();
                                }
                            });

                            dialog.show();
                        } else if (score >= 5 && score <= 6) {
                            TextView textEndDialogRepeat;
                            TextView textEndDialogNextLevel;
                            TextView textEndDialogMenu;
                            // One star for 5 or 6 correct, for example 4 true answers right plus 2
                            // false answers right.
                            scoreStars = 1;

                            dialog.setContentView(R.layout.end_dialog_win);
                            // Loads a banner into the win layout that was just set.
                            BannerShow();
                            textEndDialogRepeat = dialog.findViewById(R.id.textEndDialogRepeat);
                            textEndDialogNextLevel = dialog.findViewById(R.id.textEndDialogNext);
                            textEndDialogMenu = dialog.findViewById(R.id.textEndDialogMenu);

                            textEndDialogRepeat.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    SharedPreferencesMy();
                                    recreate();
                                    InterstitialShow();
                                }
                            });

                            textEndDialogNextLevel.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Next level: the save here unlocks level 14 when 13 was the
                                    // stored level.
                                    SharedPreferencesMy();
                                    finish();
                                    startActivity(new Intent(FirstPackLevel13.this, FirstPackLevel14.class));
                                    InterstitialShow();
                                }
                            });

                            textEndDialogMenu.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    SharedPreferencesMy();
                                    finish();
                                    startActivity(new Intent(FirstPackLevel13.this, FirstPackActivity.class));
                                    InterstitialShow();
                                }
                            });
                            dialog.show();
                        } else if (score >= 7 && score <= 8) {
                            TextView textEndDialogRepeat;
                            TextView textEndDialogNextLevel;
                            TextView textEndDialogMenu;
                            // Two stars for 7 or 8 correct.
                            scoreStars = 2;

                            dialog.setContentView(R.layout.end_dialog_win);
                            BannerShow();
                            textEndDialogRepeat = dialog.findViewById(R.id.textEndDialogRepeat);
                            textEndDialogNextLevel = dialog.findViewById(R.id.textEndDialogNext);
                            textEndDialogMenu = dialog.findViewById(R.id.textEndDialogMenu);

                            ImageView star2 = dialog.findViewById(R.id.imageViewStar2);
                            // The second star turns gold for this band.
                            star2.setImageResource(R.drawable.ic_star_gold);

                            textEndDialogRepeat.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    SharedPreferencesMy();
                                    recreate();
                                    InterstitialShow();
                                }
                            });

                            textEndDialogNextLevel.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Stores up to two stars for level 13 and opens level 14.
                                    SharedPreferencesMy();
                                    finish();
                                    startActivity(new Intent(FirstPackLevel13.this, FirstPackLevel14.class));
                                    InterstitialShow();
                                }
                            });

                            textEndDialogMenu.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    SharedPreferencesMy();
                                    finish();
                                    startActivity(new Intent(FirstPackLevel13.this, FirstPackActivity.class));
                                    InterstitialShow();
                                }
                            });
                            dialog.show();
                        } else if (score >= 9) {
                            TextView textEndDialogRepeat;
                            TextView textEndDialogNextLevel;
                            TextView textEndDialogMenu;
                            // Three stars for 9 or 10 correct.
                            scoreStars = 3;

                            dialog.setContentView(R.layout.end_dialog_win);
                            BannerShow();
                            textEndDialogRepeat = dialog.findViewById(R.id.textEndDialogRepeat);
                            textEndDialogNextLevel = dialog.findViewById(R.id.textEndDialogNext);
                            textEndDialogMenu = dialog.findViewById(R.id.textEndDialogMenu);

                            ImageView star2 = dialog.findViewById(R.id.imageViewStar2);
                            // Stars two and three both turn gold.
                            star2.setImageResource(R.drawable.ic_star_gold);
                            ImageView star3 = dialog.findViewById(R.id.imageViewStar3);
                            star3.setImageResource(R.drawable.ic_star_gold);

                            textEndDialogRepeat.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    SharedPreferencesMy();
                                    recreate();
                                    InterstitialShow();
                                }
                            });

                            textEndDialogNextLevel.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Saves the three-star result before leaving for level 14.
                                    SharedPreferencesMy();
                                    finish();
                                    startActivity(new Intent(FirstPackLevel13.this, FirstPackLevel14.class));
                                    InterstitialShow();
                                }
                            });

                            textEndDialogMenu.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    SharedPreferencesMy();
                                    finish();
                                    startActivity(new Intent(FirstPackLevel13.this, FirstPackActivity.class));
                                    InterstitialShow();
                                }
                            });
                            // The dialog is not cancelable, so it stays up until one of these
                            // three buttons is pressed.
                            dialog.show();
                        }
                    }
                }
                // Consumes the event so that only this listener handles the false button.
                return true;
            }
        });
    }

    // Unlocks the next level and keeps the best star count for this level.
    private void SharedPreferencesMy() {
        // Reads the highest unlocked level, which defaults to 13 when the key is absent, and this
        // level's stored best stars, which default to 0.
        SharedPreferences sharedPreferences = getSharedPreferences("Save", Context.MODE_PRIVATE);
        int level = sharedPreferences.getInt("Level", 13);
        int levelStars = sharedPreferences.getInt("LevelStars13", 0);

        // Unlocks level 14 only when 13 is the stored level and the attempt won at least one star.
        // A stored 14 or higher is left alone, so replaying this level never lowers it.
        if (level == 13 && scoreStars >= 1) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putInt("Level", 14);
            editor.apply();
        }

        // Stars are written only when this attempt matches or beats the stored best. For example,
        // a stored 2 followed by a one-star run writes nothing, while a stored 1 followed by a
        // three-star run writes 3; a scoreStars of 0 matches no branch.
        if (scoreStars == 1 && scoreStars >= levelStars) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putInt("LevelStars13", 1);
            // apply updates the in-memory values at once and writes to disk in the background, so
            // the recreate or finish that follows need not wait.
            editor.apply();
        } else if (scoreStars == 2 && scoreStars >= levelStars) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putInt("LevelStars13", 2);
            editor.apply();
        } else if (scoreStars == 3 && scoreStars >= levelStars) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putInt("LevelStars13", 3);
            editor.apply();
        }
    }

    /**
     * Takes a View so it can serve as a click handler. It routes through onBackPressed so that
     * leaving this way also tries the interstitial.
     */
    public void back(View view) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // The default back handling finishes the activity; the interstitial is then tried on top
        // of it.
        super.onBackPressed();
        // Shows the interstitial only if one has loaded; otherwise it just logs.
        if (mInterstitialAd != null) {
            mInterstitialAd.show(FirstPackLevel13.this);
        } else {
            Log.d("TAG", "The ad failed to show.");
        }
    }

    /**
     * Shows the loaded interstitial over this activity if one has arrived; otherwise it only logs.
     * Each end-dialog button calls it after its save and navigation steps.
     */
    public void InterstitialShow() {
        if (mInterstitialAd != null) {
            mInterstitialAd.show(FirstPackLevel13.this);
        } else {
            Log.d("TAG", "The ad failed to show.");
        }
    }

    /**
     * Loads a banner into the ad view of the dialog's current layout. It must run after
     * setContentView, because the dialog can only find views in the layout it already holds.
     */
    public void BannerShow() {
        mAdView = dialog.findViewById(R.id.adView);
        // A new request is built for each banner load.
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }

    @Override
    public void onDestroy() {
        // The base class teardown runs first, then any open end dialog is closed.
        super.onDestroy();

        // A dialog still showing when its activity is destroyed leaks its window. It is cancelled
        // here, for example when the end dialog is open and the activity finishes or is recreated.
        if (dialog != null && dialog.isShowing()) {
            dialog.cancel();
        }
    }
}
