/*
 * Runs one ten-question true/false quiz round as an Android activity, then grades it with stars
 * and saves progress. onCreate builds the question list, starts loading a full-screen interstitial
 * ad and wires two touch listeners that share the fields questionNumber and score. Pressing either
 * button marks the current question right or wrong. Releasing it either schedules the next
 * question after 300 ms or, after the tenth, fills a non-cancelable end dialog chosen by score.
 * The dialog's buttons call SharedPreferencesMy first to persist the unlocked level and best
 * stars, then restart, move on or return to the menu, and finally try to show the interstitial.
 */
package com.zennovia.generalknowledgequiz.FirstPack;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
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
 * Round state lives in instance fields and in locals captured by the listeners in onCreate, so
 * recreate() starting a new instance is what resets the round to question 0 with a score of 0.
 */
public class FirstPackLevel22 extends AppCompatActivity {
    /**
     * Log tag for the interstitial load callbacks in onCreate.
     */
    private static final String TAG = "FragmentActivity";
    /**
     * The two answer buttons are TextViews driven by touch listeners rather than click listeners,
     * so grading happens on press and advancing on release.
     */
    private TextView questionTextView, trueButton, falseButton;
    /**
     * Null until the asynchronous load in onCreate succeeds, and set back to null if it fails;
     * InterstitialShow and onBackPressed check it before showing.
     */
    private InterstitialAd mInterstitialAd;
    /**
     * Banner inside the end dialog. BannerShow looks it up again each time a dialog layout is set,
     * because setContentView on the dialog replaces its views.
     */
    private AdView mAdView;

    /**
     * One dialog serves both the lose and win endings; its content layout is chosen when the tenth
     * answer is released.
     */
    Dialog dialog;
    /**
     * Container that gets the tick or cross image after an answer and loses it again before the
     * next question.
     */
    LinearLayout questionLinear;
    /**
     * Number of questions, set from the list size (10) and compared against questionNumber + 1 to
     * decide when the round ends.
     */
    int count = 0;
    /**
     * Zero-based index of the question on screen; it selects both the list entry and the progress
     * segment. It advances only in the delayed runnable, so during the 300 ms pause it still
     * points at the answered question.
     */
    int questionNumber = 0;
    /**
     * Correct answers so far, from 0 to 10; read after the last question to pick the ending.
     */
    int score = 0;
    /**
     * Stars earned this round: 0 after a loss, 1 to 3 after a win. SharedPreferencesMy compares
     * and stores this value, so it must be set before a dialog button is pressed.
     */
    int scoreStars = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to supply the views looked up below, including the ten progress segments,
        // the level number text and the two answer buttons.
        setContentView(R.layout.levels_layout);

        //InterstitialAd
        AdRequest adRequestInterstitial = new AdRequest.Builder().build();
        // Loading is asynchronous, so the ad may not be ready when the round ends; the callback
        // stores the result for the later show calls.
        InterstitialAd.load(this, "ca-app-pub-0000000000000000/0000000000", adRequestInterstitial,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        // Keep the loaded ad so the end-dialog buttons and back navigation can
                        // show it.
                        FirstPackLevel22.this.mInterstitialAd = interstitialAd;
                        Log.i(TAG, "onAdLoaded");
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // Only the failure message is logged; the round continues without an
                        // interstitial.
                        Log.i(TAG, loadAdError.getMessage());
                        // A null field makes the show paths log and skip the ad instead of showing
                        // it.
                        FirstPackLevel22.this.mInterstitialAd = null;
                    }
                });


        dialog = new Dialog(this);
        // The no-title feature has to be requested before any content is set on the dialog;
        // content is set later, in the end branches.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Transparent window background, so only the end layout's own shapes are drawn.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        // Back presses and outside touches don't close the dialog, so the player has to choose one
        // of its buttons, and each of those saves progress first.
        dialog.setCancelable(false);

        questionTextView = findViewById(R.id.questionTextView);
        // Lets a question longer than the view scroll inside it instead of being clipped.
        questionTextView.setMovementMethod(new ScrollingMovementMethod());
        questionLinear = findViewById(R.id.questionLinear);
        // A single tick view is reused for every correct answer; the advance runnable removes it
        // before the next answer can add it again.
        final ImageView imageYes = new ImageView(FirstPackLevel22.this);
        imageYes.setImageResource(R.drawable.yes);
        imageYes.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

        // Cross view for wrong answers, reused in the same way as imageYes.
        final ImageView imageNo = new ImageView(FirstPackLevel22.this);
        imageNo.setImageResource(R.drawable.no);
        imageNo.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

        // Progress segment IDs in question order, so progress[questionNumber] is the bar piece
        // that turns green or red for the current answer. The array needs at least as many entries
        // as there are questions.
        final int[] progress = {R.id.progress1, R.id.progress2, R.id.progress3, R.id.progress4, R.id.progress5,
                R.id.progress6, R.id.progress7, R.id.progress8, R.id.progress9, R.id.progress10};
        falseButton = findViewById(R.id.falseButton);
        trueButton = findViewById(R.id.trueButton);
        ((TextView) findViewById(R.id.textLevelNumber)).setText(R.string.level_22);

        // Ten questions in display order. The second constructor argument is the expected answer:
        // 1 for true, 0 for false. The true listener treats a 1 as correct and the false listener
        // treats a 0 as correct.
        final List<Questions> list = new ArrayList<>();
        //true
        list.add(new Questions(getResources().getString(R.string.first_pack_level_22_1), 1));
        //false
        list.add(new Questions(getResources().getString(R.string.first_pack_level_22_2), 0));
        //true
        list.add(new Questions(getResources().getString(R.string.first_pack_level_22_3), 1));
        //false
        list.add(new Questions(getResources().getString(R.string.first_pack_level_22_4), 0));
        //false
        list.add(new Questions(getResources().getString(R.string.first_pack_level_22_5), 0));
        //false
        list.add(new Questions(getResources().getString(R.string.first_pack_level_22_6), 0));
        //true
        list.add(new Questions(getResources().getString(R.string.first_pack_level_22_7), 1));
        //true
        list.add(new Questions(getResources().getString(R.string.first_pack_level_22_8), 1));
        //false
        list.add(new Questions(getResources().getString(R.string.first_pack_level_22_9), 0));
        //false
        list.add(new Questions(getResources().getString(R.string.first_pack_level_22_10), 0));


        // Ten entries are added above, so this is 10. Adding or removing questions also needs
        // matching progress IDs, switch cases and score bands in the end branches.
        count = list.size();
        // Show the first question; questionNumber starts at 0 to match.
        questionTextView.setText(list.get(0).getQuestion());

        //True
        trueButton.setOnTouchListener(new View.OnTouchListener() {
            // Treats a press and release of the true button as one gesture: the press grades the
            // answer, and the release advances or ends the round.
            public boolean onTouch(View v, MotionEvent event) {
                // Grading on the press gives feedback while the finger is still down.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // View.dispatchTouchEvent doesn't call the touch listener of a disabled view,
                    // so this stops the false button from answering the same question.
                    falseButton.setEnabled(false);

                    // The ten cases differ only in the list index, which equals questionNumber. An
                    // index with no case would grade nothing, but questionNumber stays between 0
                    // and 9.
                    switch (questionNumber) {
                        case 0:
                            // Index 0 stores 1, so a true press on the first question clears the
                            // text, shows the tick, paints progress1 green and raises score from 0
                            // to 1.
                            if (list.get(0).getAnswerNumber() == 1) {
                                questionTextView.setText("");
                                questionLinear.addView(imageYes);
                                findViewById(progress[questionNumber]).setBackgroundResource(R.drawable.progress_bar_green);
                                score++;
                            } else {
                                // Wrong answer: the text is cleared, the cross is shown, the
                                // segment turns red and score is unchanged.
                                questionTextView.setText("");
                                questionLinear.addView(imageNo);
                                findViewById(progress[questionNumber]).setBackgroundResource(R.drawable.progress_bar_red);
                            }
                            break;
                        case 1:
                            // Index 1 stores 0, so a true press on the second question lands in
                            // the red branch.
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
                    // The pressed button is disabled as well, leaving both disabled until the
                    // runnable re-enables them. After the last question they stay disabled behind
                    // the dialog.
                    trueButton.setEnabled(false);

                        // With 10 questions: at index 8, 8 + 1 < 10 holds, so index 9 is
                        // scheduled; at index 9, 9 + 1 < 10 fails and the round is graded instead.
                        if (questionNumber + 1 < count) {
                            // A Handler built without a Looper argument binds to the current
                            // thread's looper, here the UI thread, so the runnable may update
                            // views.
                            final Handler handler = new Handler();
                            final Runnable runnable = new Runnable() {
                                public void run() {
                                    // The index moves only here, after the delay, so the next
                                    // question is graded against the entry whose text is about to
                                    // be shown.
                                    questionNumber++;
                                    // The question text, cleared on the press, comes back with the
                                    // next question.
                                    questionTextView.setText(list.get(questionNumber).getQuestion());
                                    // Both buttons come back together with the new question,
                                    // because the press disabled one and the release disabled the
                                    // other.
                                    trueButton.setEnabled(true);
                                    falseButton.setEnabled(true);
                                    // Removing both images is harmless when only one was added;
                                    // ViewGroup.removeView does nothing for a view that isn't its
                                    // child.
                                    questionLinear.removeView(imageYes);
                                    questionLinear.removeView(imageNo);
                                }
                            };
                            // The 300 ms delay keeps the tick or cross on screen briefly before
                            // the next question replaces it.
                            handler.postDelayed(runnable, 300);

                        } else {
                            //lose
                            if (score <= 4) {
                                // Score bands for 10 questions: 0 to 4 loses, 5 or 6 gives one
                                // star, 7 or 8 two stars, and 9 or 10 three stars. For example, a
                                // score of 6 shows the win dialog with scoreStars 1.
                                dialog.setContentView(R.layout.end_dialog_lose);
                                // BannerShow looks up the ad view inside the dialog, so it has to
                                // run after setContentView has installed the layout.
                                BannerShow();
                                dialog.findViewById(R.id.textEndDialogRepeat).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // After a loss scoreStars is still 0, so
                                        // SharedPreferencesMy writes nothing here.
                                        SharedPreferencesMy();
                                        // recreate() rebuilds the activity, so the new instance
                                        // starts with fresh fields, a new question list and its
                                        // own interstitial load.
                                        recreate();
                                        // Uses the ad held by this instance, if its load had
                                        // finished.
                                        InterstitialShow();
                                    }
                                });
                                // The lose layout has no next button, only repeat and menu.
                                dialog.findViewById(R.id.textEndDialogMenu).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        SharedPreferencesMy();
                                        // finish() followed by starting the menu activity takes
                                        // this level off the back stack.
                                        finish();
                                        startActivity(new Intent(FirstPackLevel22.this, FirstPackActivity.class));
                                        InterstitialShow();
                                    }
                                });
                                // Shown over the level; the answer buttons stay disabled
                                // underneath.
                                dialog.show();
                            }//win 1 star
                            else if (score >= 5 && score <= 6) {
                                // Set before any dialog button can be pressed, because
                                // SharedPreferencesMy reads it from the click handlers.
                                scoreStars = 1;
                                // The win layout is shared by all three star counts; for one star
                                // none of its star images is changed.
                                dialog.setContentView(R.layout.end_dialog_win);
                                BannerShow();
                                dialog.findViewById(R.id.textEndDialogRepeat).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        SharedPreferencesMy();
                                        recreate();
                                        InterstitialShow();
                                    }
                                });
                                // The next button exists only on the win layout and opens
                                // FirstPackLevel23.
                                dialog.findViewById(R.id.textEndDialogNext).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        SharedPreferencesMy();
                                        finish();
                                        startActivity(new Intent(FirstPackLevel22.this, FirstPackLevel23.class));
                                        InterstitialShow();
                                    }
                                });
                                // Same menu handling as the lose dialog, but saving progress here
                                // can unlock level 23.
                                dialog.findViewById(R.id.textEndDialogMenu).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        SharedPreferencesMy();
                                        finish();
                                        startActivity(new Intent(FirstPackLevel22.this, FirstPackActivity.class));
                                        InterstitialShow();
                                    }
                                });
                                dialog.show();
                            } else if (score >= 7 && score <= 8) {
                                // Two stars: the dialog is the same as for one star, with the
                                // second star image switched to gold after the layout is set.
                                scoreStars = 2;
                                dialog.setContentView(R.layout.end_dialog_win);
                                BannerShow();
                                ((ImageView) dialog.findViewById(R.id.imageViewStar2)).setImageResource(R.drawable.ic_star_gold);
                                dialog.findViewById(R.id.textEndDialogRepeat).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        SharedPreferencesMy();
                                        recreate();
                                        InterstitialShow();
                                    }
                                });
                                dialog.findViewById(R.id.textEndDialogNext).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        SharedPreferencesMy();
                                        finish();
                                        startActivity(new Intent(FirstPackLevel22.this, FirstPackLevel23.class));
                                        InterstitialShow();
                                    }
                                });
                                dialog.findViewById(R.id.textEndDialogMenu).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        SharedPreferencesMy();
                                        finish();
                                        startActivity(new Intent(FirstPackLevel22.this, FirstPackActivity.class));
                                        InterstitialShow();
                                    }
                                });
                                dialog.show();
                            } else if (score >= 9) {//win 3 stars
                                // Nine or ten correct; the third star image turns gold as well.
                                // With 10 questions, score can't exceed 10, so no upper bound is
                                // checked.
                                scoreStars = 3;
                                dialog.setContentView(R.layout.end_dialog_win);
                                BannerShow();
                                ((ImageView) dialog.findViewById(R.id.imageViewStar2)).setImageResource(R.drawable.ic_star_gold);
                                ((ImageView) dialog.findViewById(R.id.imageViewStar3)).setImageResource(R.drawable.ic_star_gold);
                                dialog.findViewById(R.id.textEndDialogRepeat).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        SharedPreferencesMy();
                                        recreate();
                                        InterstitialShow();
                                    }
                                });
                                dialog.findViewById(R.id.textEndDialogNext).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        SharedPreferencesMy();
                                        finish();
                                        startActivity(new Intent(FirstPackLevel22.this, FirstPackLevel23.class));
                                        InterstitialShow();
                                    }
                                });
                                dialog.findViewById(R.id.textEndDialogMenu).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        SharedPreferencesMy();
                                        finish();
                                        startActivity(new Intent(FirstPackLevel22.this, FirstPackActivity.class));
                                        InterstitialShow();
                                    }
                                });
                                dialog.show();
                            }
                        }
                    }
                // Returning true consumes the press, which is what lets the later release and
                // cancel events of the same gesture reach this listener.
                return true;
            }
        });


        //False
        falseButton.setOnTouchListener(new View.OnTouchListener() {
            // Mirror of the true listener with the roles swapped: the press blocks the true button
            // and counts a stored 0 as correct, and the release runs the same advance and ending
            // logic.
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // Disabling the true button keeps its listener from running during this
                    // answer.
                    trueButton.setEnabled(false);

                    switch (questionNumber) {
                        case 0:
                            // Index 0 stores 1, so a false press on the first question goes to the
                            // red branch and score stays as it was.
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
                            // Index 1 stores 0, so a false press on the second question shows the
                            // tick, paints progress2 green and adds one to score.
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
                    // Like the true listener's release: the false button is disabled until the
                    // delayed runnable re-enables both.
                    falseButton.setEnabled(false);

                        // Same end check as the true listener. Both listeners share
                        // questionNumber, score and count, so a round can mix true and false
                        // answers.
                        if (questionNumber + 1 < count) {
                            final Handler handler = new Handler();
                            final Runnable runnable = new Runnable() {
                                public void run() {
                                    // Only the runnable advances the index, so a new question
                                    // appears once per completed press and release.
                                    questionNumber++;
                                    questionTextView.setText(list.get(questionNumber).getQuestion());
                                    trueButton.setEnabled(true);
                                    falseButton.setEnabled(true);
                                    questionLinear.removeView(imageYes);
                                    questionLinear.removeView(imageNo);
                                }
                            };
                            // Same 300 ms pause as on the true side, so timing doesn't depend on
                            // which button was used.
                            handler.postDelayed(runnable, 300);

                        } else {
                            //lose
                            if (score <= 4) {
                                // Same score bands as the true listener: 0 to 4 loses, 5 and 6
                                // give one star, 7 and 8 two, and 9 and 10 three.
                                dialog.setContentView(R.layout.end_dialog_lose);
                                BannerShow();
                                dialog.findViewById(R.id.textEndDialogRepeat).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // scoreStars is 0 on this path, so the call leaves the
                                        // saved level and stars untouched.
                                        SharedPreferencesMy();
                                        recreate();
                                        InterstitialShow();
                                    }
                                });
                                dialog.findViewById(R.id.textEndDialogMenu).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        SharedPreferencesMy();
                                        finish();
                                        startActivity(new Intent(FirstPackLevel22.this, FirstPackActivity.class));
                                        InterstitialShow();
                                    }
                                });
                                dialog.show();
                            }//win 1 star
                            else if (score >= 5 && score <= 6) {
                                // Stored before the buttons are wired, so a click on any of them
                                // saves one star.
                                scoreStars = 1;
                                dialog.setContentView(R.layout.end_dialog_win);
                                BannerShow();
                                dialog.findViewById(R.id.textEndDialogRepeat).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        SharedPreferencesMy();
                                        recreate();
                                        InterstitialShow();
                                    }
                                });
                                dialog.findViewById(R.id.textEndDialogNext).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        SharedPreferencesMy();
                                        finish();
                                        startActivity(new Intent(FirstPackLevel22.this, FirstPackLevel23.class));
                                        InterstitialShow();
                                    }
                                });
                                dialog.findViewById(R.id.textEndDialogMenu).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        SharedPreferencesMy();
                                        finish();
                                        startActivity(new Intent(FirstPackLevel22.this, FirstPackActivity.class));
                                        InterstitialShow();
                                    }
                                });
                                dialog.show();
                            } else if (score >= 7 && score <= 8) {
                                // Two stars; the second star image is switched to gold below.
                                scoreStars = 2;
                                dialog.setContentView(R.layout.end_dialog_win);
                                BannerShow();
                                ((ImageView) dialog.findViewById(R.id.imageViewStar2)).setImageResource(R.drawable.ic_star_gold);
                                dialog.findViewById(R.id.textEndDialogRepeat).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        SharedPreferencesMy();
                                        recreate();
                                        InterstitialShow();
                                    }
                                });
                                dialog.findViewById(R.id.textEndDialogNext).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        SharedPreferencesMy();
                                        finish();
                                        startActivity(new Intent(FirstPackLevel22.this, FirstPackLevel23.class));
                                        InterstitialShow();
                                    }
                                });
                                dialog.findViewById(R.id.textEndDialogMenu).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        SharedPreferencesMy();
                                        finish();
                                        startActivity(new Intent(FirstPackLevel22.this, FirstPackActivity.class));
                                        InterstitialShow();
                                    }
                                });
                                dialog.show();
                            } else if (score >= 9) {//win 3 stars
                                // Three stars; the second and third star images are both switched
                                // to gold below.
                                scoreStars = 3;
                                dialog.setContentView(R.layout.end_dialog_win);
                                BannerShow();
                                ((ImageView) dialog.findViewById(R.id.imageViewStar2)).setImageResource(R.drawable.ic_star_gold);
                                ((ImageView) dialog.findViewById(R.id.imageViewStar3)).setImageResource(R.drawable.ic_star_gold);
                                dialog.findViewById(R.id.textEndDialogRepeat).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        SharedPreferencesMy();
                                        recreate();
                                        InterstitialShow();
                                    }
                                });
                                dialog.findViewById(R.id.textEndDialogNext).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        SharedPreferencesMy();
                                        finish();
                                        startActivity(new Intent(FirstPackLevel22.this, FirstPackLevel23.class));
                                        InterstitialShow();
                                    }
                                });
                                dialog.findViewById(R.id.textEndDialogMenu).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        SharedPreferencesMy();
                                        finish();
                                        startActivity(new Intent(FirstPackLevel22.this, FirstPackActivity.class));
                                        InterstitialShow();
                                    }
                                });
                                dialog.show();
                            }
                        }
                    }
                // Consumed for the same reason as in the true listener: the release event has to
                // reach this listener.
                return true;
            }
        });
    }

    /**
     * Persists progress to the private "Save" preferences: it unlocks the next level on a first
     * win and keeps the best star count for this level. It relies on scoreStars having been set by
     * the end branch before a dialog button calls it.
     */
    private void SharedPreferencesMy() {
        SharedPreferences shared = getSharedPreferences("Save", MODE_PRIVATE);
        int LevelNum;
        int starsNum;
        // With nothing saved yet, the level defaults to 22 and the stars to 0, so a first run
        // treats this as the current level with no stars.
        LevelNum = shared.getInt("Level", 22);
        starsNum = shared.getInt("LevelStars22", 0);

        // Unlocks only when the saved level is exactly 22. For example, a saved 25 stays 25 after
        // a win here, and a loss (scoreStars 0) unlocks nothing.
        if (LevelNum == 22 && scoreStars >= 1) {
            SharedPreferences.Editor levelEditor = shared.edit();
            levelEditor.putInt("Level", 23);
            // apply() writes to disk in the background, but the in-memory preferences already hold
            // the value when recreate or the next activity reads it.
            levelEditor.apply();
        }
        // Stores the new count only if it is at least the saved one: saved 2 and a new 1 leaves 2,
        // while saved 1 and a new 3 writes 3. A scoreStars of 0 matches no branch and writes
        // nothing.
        if (scoreStars == 1 && scoreStars >= starsNum) {
            SharedPreferences.Editor starsEditor = shared.edit();
            starsEditor.putInt("LevelStars22", 1);
            starsEditor.apply();
        } else if (scoreStars == 2 && scoreStars >= starsNum) {
            SharedPreferences.Editor starsEditor = shared.edit();
            starsEditor.putInt("LevelStars22", 2);
            starsEditor.apply();
        } else if (scoreStars == 3 && scoreStars >= starsNum) {
            SharedPreferences.Editor starsEditor = shared.edit();
            starsEditor.putInt("LevelStars22", 3);
            starsEditor.apply();
        }
    }

    /**
     * Takes a View so it can serve as a click target; going through onBackPressed means it also
     * triggers the interstitial.
     */
    public void back(View view) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // The default back handling runs first and normally finishes this activity; the ad is
        // shown afterwards.
        super.onBackPressed();

        // Shown only if the load in onCreate has completed; otherwise a debug line is logged.
        if (mInterstitialAd != null) {
            mInterstitialAd.show(this);
        } else {
            Log.d("TAG", "The ad failed to show.");
        }
    }

    /**
     * Called by every end-dialog button after its navigation call; with no loaded ad it only logs.
     */
    public void InterstitialShow() {
        //InterstitialAd Show
        if (mInterstitialAd != null) {
            mInterstitialAd.show(this);
        } else {
            Log.d("TAG", "The ad failed to show.");
        }
    }

    public void BannerShow() {
        //Banner Show
        mAdView = dialog.findViewById(R.id.adView);
        // A fresh request is built on each call, once per ending.
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling a dialog that is still showing keeps its window from outliving the activity
        // when finish() or recreate() destroys it while the dialog is up.
        if (dialog != null && dialog.isShowing()) {
            dialog.cancel();
        }
    }
}
