/*
 * Runs one ten-question true/false quiz level. onCreate builds the question list and attaches a
 * touch listener to each answer button: pressing a button grades the current question, and
 * releasing it moves to the next question after a short delay. After the last question, the
 * listener opens an end dialog whose layout and gold stars depend on the score. Both listeners
 * change the same counters (questionNumber, score, scoreStars). Every dialog button first calls
 * SharedPreferencesMy, which saves this level's progress and recomputes the total star count that
 * the Next button checks. An interstitial ad is loaded at start-up and shown whenever the screen
 * is left through a dialog button or Back.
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
 * One activity instance plays one attempt at the level; Repeat calls recreate(), so each new
 * attempt starts with fresh field values instead of resetting them by hand.
 */
public class FirstPackLevel25 extends AppCompatActivity {

    /**
     * Disabled on press of the opposite button, and on its own release, so that only one answer
     * per question can be graded.
     */
    private TextView trueButton;
    private TextView falseButton;
    /**
     * Cleared while the verdict image is shown and refilled with the next question by the delayed
     * runnable.
     */
    private TextView questionTextView;
    private AdView mAdView;
    /**
     * A single dialog reused for the end screen; its content view is chosen only once the final
     * score is known.
     */
    Dialog dialog;
    /**
     * Parent that receives the yes or no verdict image on each press; the delayed runnable removes
     * the image again.
     */
    LinearLayout questionLinear;
    /**
     * Stays null until the asynchronous load callback delivers an ad, and is set back to null if
     * loading fails; every show call checks it first.
     */
    private InterstitialAd mInterstitialAd;
    /**
     * Used only by the two load-callback log calls; the other log calls pass their own literal
     * tag.
     */
    private static final String TAG = "FragmentActivity";

    /**
     * Set to the size of the question list (10) in onCreate; the release handlers compare
     * questionNumber + 1 against it to detect the last question.
     */
    int count = 0;
    /**
     * Zero-based index of the current question, also used to index the progress bar ids. It is
     * incremented only inside the delayed runnable, so a press always grades the question that is
     * still on screen.
     */
    int questionNumber = 0;
    /**
     * Count of correct answers, from 0 to 10; incremented on ACTION_DOWN of a correct button and
     * read only after the last question to pick the result band.
     */
    int score = 0;
    /**
     * Stays 0 for a losing result and becomes 1, 2 or 3 only when the end dialog is built;
     * SharedPreferencesMy saves nothing star-related while it is 0.
     */
    int scoreStars = 0;
    /**
     * Holds the stars summed over levels 1 to 25. It is meaningful only after SharedPreferencesMy
     * has run, which is why every Next handler calls that method before testing it.
     */
    int starScoreIntSP = 0;

    /**
     * Sets up ads, the end dialog, the views and the question list, then hands all further control
     * to the two touch listeners; nothing else advances the quiz.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.levels_layout);

        // The interstitial loads asynchronously. If the player finishes before it arrives, the
        // show calls find mInterstitialAd still null and only log.
        AdRequest adRequest2 = new AdRequest.Builder().build();
        InterstitialAd.load(this, "YOUR_INTERSTITIAL_AD_UNIT_ID", adRequest2, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                // Saved here so that InterstitialShow and onBackPressed can show it later from any
                // exit path.
                mInterstitialAd = interstitialAd;
                Log.i(TAG, "onAdLoaded");
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                Log.i(TAG, loadAdError.getMessage());
                // Clearing the field keeps the null checks in the show methods accurate after a
                // failed load.
                mInterstitialAd = null;
            }
        });

        // Created once here, so each button handler reuses the same dialog and only its content
        // view changes at the end.
        dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background lets the dialog layout's own drawables define its
        // visible shape.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Not cancelable, so Back or a touch outside does not dismiss the result; the player must
        // choose Repeat, Menu or Next.
        dialog.setCancelable(false);

        questionTextView = findViewById(R.id.questionTextView);
        // Lets a question longer than the view's height scroll inside the TextView instead of
        // being cut off.
        questionTextView.setMovementMethod(new ScrollingMovementMethod());
        questionLinear = findViewById(R.id.questionLinear);

        // Both verdict images are created once and reused for every question; each is attached on
        // press and detached by the delayed runnable.
        ImageView imageYes = new ImageView(this);
        imageYes.setImageResource(R.drawable.yes);
        imageYes.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        ImageView imageNo = new ImageView(this);
        imageNo.setImageResource(R.drawable.no);
        imageNo.setScaleType(ImageView.ScaleType.CENTER_INSIDE);


        // One progress segment per question. Index i is coloured green or red for question i, so
        // this array needs at least as many entries as the list has questions.
        final int[] progress = {R.id.progress1, R.id.progress2, R.id.progress3, R.id.progress4, R.id.progress5, R.id.progress6, R.id.progress7, R.id.progress8, R.id.progress9, R.id.progress10};
        falseButton = findViewById(R.id.falseButton);
        trueButton = findViewById(R.id.trueButton);
        final TextView textLevelName = findViewById(R.id.textLevelNumber);
        // Sets the level heading shown above the questions.
        textLevelName.setText(R.string.level_25);





        // The second argument of each Questions entry is the correct answer. The true button
        // scores when getAnswerNumber() is 1 and the false button when it is 0. For example, the
        // first entry is 0, so pressing false on question 0 scores a point.
        final List<Questions> list = new ArrayList<>();
        list.add(new Questions(getResources().getString(R.string.first_pack_level_25_1), 0));
        list.add(new Questions(getResources().getString(R.string.first_pack_level_25_2), 1));
        list.add(new Questions(getResources().getString(R.string.first_pack_level_25_3), 1));
        list.add(new Questions(getResources().getString(R.string.first_pack_level_25_4), 1));
        list.add(new Questions(getResources().getString(R.string.first_pack_level_25_5), 1));
        list.add(new Questions(getResources().getString(R.string.first_pack_level_25_6), 1));
        list.add(new Questions(getResources().getString(R.string.first_pack_level_25_7), 1));
        list.add(new Questions(getResources().getString(R.string.first_pack_level_25_8), 0));
        list.add(new Questions(getResources().getString(R.string.first_pack_level_25_9), 0));
        list.add(new Questions(getResources().getString(R.string.first_pack_level_25_10), 0));



        // The ten entries above give count = 10, so the last question is reached at questionNumber
        // 9.
        count = list.size();


        // Shows the first question directly; later questions are shown by the delayed runnable
        // after each release.
        questionTextView.setText(list.get(0).getQuestion());

        // Each touch is handled in two phases: ACTION_DOWN grades the answer and ACTION_UP or
        // ACTION_CANCEL schedules the next step. Returning true consumes every event, so the
        // button never receives a normal click.
        trueButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
            // Grading on press gives immediate feedback while the finger is still down, before the
            // release phase advances.
            if(event.getAction() == MotionEvent.ACTION_DOWN) {//true ketyabtimi
                // Blocks the opposite answer for this question while this one is being graded; the
                // runnable re-enables it.
                falseButton.setEnabled(false);
                // Each case reads the list at the same index as its case label, so the ten
                // branches differ only in that index. A questionNumber outside 0 to 9 matches no
                // case and grades nothing.
                switch (questionNumber) {
                    case 0://User true bosdi
                        // Example: entry 1 has answer 1, so pressing true there clears the text,
                        // adds the yes image, colours progress2 green and raises score, say from 0
                        // to 1.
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
                        // Entries 1 to 6 all hold 1, so for these questions the true button takes
                        // this green branch.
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
                        // Entries 7 to 9 hold 0, so pressing true on them always takes the red
                        // branch below.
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


            } else if(event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {//true qoyyabtimi
                // Disabling the pressed button on release stops a second tap from grading or
                // advancing again during the 300 ms wait.
                trueButton.setEnabled(false);
                // With count 10, questionNumber 0 to 8 schedules the next question. At 9 the test
                // 10 < 10 fails, and the end dialog is built instead.
                if(questionNumber+1 < count) {
                    // The no-argument Handler posts to the looper of the calling thread, the UI
                    // thread that delivers touch events, so the runnable may update views
                    // directly.
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            // The increment is deferred to here so that the grading switch and
                            // progress index keep pointing at the answered question until the next
                            // one is shown.
                            questionNumber++;
                            questionTextView.setText(list.get(questionNumber).getQuestion());
                            trueButton.setEnabled(true);
                            falseButton.setEnabled(true);
                            // Only one of the two images was added; removing a view that is not a
                            // child of the layout leaves the layout unchanged, so both calls can
                            // run unconditionally.
                            questionLinear.removeView(imageYes);
                            questionLinear.removeView(imageNo);
                        }
                    }, 300);
                } else {
                    // Score bands: 0 to 4 loses, 5 to 6 earns one star, 7 to 8 two stars, and 9 to
                    // 10 three stars. For example, 6 correct answers sets scoreStars to 1.
                    if (score <= 4) {
                        // The lose layout has no Next button, so only Repeat and Menu are wired,
                        // and scoreStars stays 0.
                        dialog.setContentView(R.layout.end_dialog_lose);
                        // BannerShow looks up the AdView inside the dialog, so it must run after
                        // setContentView has installed the layout.
                        BannerShow();
                        dialog.findViewById(R.id.textEndDialogRepeat).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Progress is saved before recreate() discards this instance,
                                // because the new instance starts with all counters back at 0.
                                SharedPreferencesMy();
                                recreate();
                                InterstitialShow();
                            }
                        });
                        dialog.findViewById(R.id.textEndDialogMenu).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                SharedPreferencesMy();
                                finish();
                                // finish() followed by startActivity replaces this screen with the
                                // pack menu rather than stacking the menu on top of it.
                                startActivity(new Intent(FirstPackLevel25.this, FirstPackActivity.class));
                                InterstitialShow();
                            }
                        });
                        dialog.show();
                    } else if (score >= 5 && score <= 6) {
                        // Set before any dialog button can be tapped, so the SharedPreferencesMy
                        // calls in the handlers below see the star count earned by this run.
                        scoreStars = 1;
                        dialog.setContentView(R.layout.end_dialog_win);
                        BannerShow();
                        dialog.findViewById(R.id.textEndDialogRepeat).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                SharedPreferencesMy();
                                recreate();
                                InterstitialShow();
                            }
                        });
                        dialog.findViewById(R.id.textEndDialogNext).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                SharedPreferencesMy();

                                // The Next gate uses the total just recomputed by
                                // SharedPreferencesMy, which already includes this level. Example:
                                // levels 1 to 24 hold 51 stars and a stored LevelStars25 of 0; two
                                // stars here give 53 and open level 26, while one star gives 52
                                // and shows the toast.
                                if (starScoreIntSP >= 53) {
                                    finish();
                                    startActivity(new Intent(FirstPackLevel25.this, FirstPackLevel26.class));
                                    InterstitialShow();
                                } else {
                                    // Nothing dismisses the dialog on this path, so the player can
                                    // still choose Repeat or Menu after the toast.
                                    Toast.makeText(FirstPackLevel25.this, "You don't have enough total stars. Get at least 53 stars" + "\n" + "You have: " + starScoreIntSP + " stars", Toast.LENGTH_SHORT).show();

                                }

                            }
                        });
                        dialog.findViewById(R.id.textEndDialogMenu).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                SharedPreferencesMy();
                                finish();
                                startActivity(new Intent(FirstPackLevel25.this, FirstPackActivity.class));
                                InterstitialShow();
                            }
                        });
                        dialog.show();
                    } else if (score >= 7 && score <= 8) {
                        // Two-star band: after the layout is set, the second star image is turned
                        // gold; the first is left as the layout defines it.
                        scoreStars = 2;
                        dialog.setContentView(R.layout.end_dialog_win);
                        BannerShow();
                        ((ImageView) dialog.findViewById(R.id.imageViewStar2)).setImageResource(R.drawable.ic_star_gold);
                        dialog.findViewById(R.id.textEndDialogRepeat).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                SharedPreferencesMy();
                                recreate();
                                InterstitialShow();
                            }
                        });
                        dialog.findViewById(R.id.textEndDialogNext).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                SharedPreferencesMy();

                                if (starScoreIntSP >= 53) {
                                    finish();
                                    startActivity(new Intent(FirstPackLevel25.this, FirstPackLevel26.class));
                                    InterstitialShow();
                                } else {
                                    Toast.makeText(FirstPackLevel25.this, "You don't have enough total stars. Get at least 53 stars" + "\n" + "You have: " + starScoreIntSP + " stars", Toast.LENGTH_SHORT).show();

                                }
                            }
                        });
                        dialog.findViewById(R.id.textEndDialogMenu).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                SharedPreferencesMy();
                                finish();
                                startActivity(new Intent(FirstPackLevel25.this, FirstPackActivity.class));
                                InterstitialShow();
                            }
                        });
                        dialog.show();
                    } else if (score >= 9) {
                        // Three-star band: both the second and third star images are turned gold
                        // below.
                        scoreStars = 3;
                        dialog.setContentView(R.layout.end_dialog_win);
                        BannerShow();
                        ((ImageView) dialog.findViewById(R.id.imageViewStar2)).setImageResource(R.drawable.ic_star_gold);
                        ((ImageView) dialog.findViewById(R.id.imageViewStar3)).setImageResource(R.drawable.ic_star_gold);
                        dialog.findViewById(R.id.textEndDialogRepeat).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                SharedPreferencesMy();
                                recreate();
                                InterstitialShow();
                            }
                        });
                        dialog.findViewById(R.id.textEndDialogNext).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                SharedPreferencesMy();

                                if (starScoreIntSP >= 53) {
                                    finish();
                                    startActivity(new Intent(FirstPackLevel25.this, FirstPackLevel26.class));
                                    InterstitialShow();
                                } else {
                                    Toast.makeText(FirstPackLevel25.this, "You don't have enough total stars. Get at least 53 stars" + "\n" + "You have: " + starScoreIntSP + " stars", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                        dialog.findViewById(R.id.textEndDialogMenu).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                SharedPreferencesMy();
                                finish();
                                startActivity(new Intent(FirstPackLevel25.this, FirstPackActivity.class));
                                InterstitialShow();
                            }
                        });
                        dialog.show();
                    }
                }
            }
                // Consuming every event, including ACTION_MOVE, which neither branch handles,
                // keeps the default button behaviour from running alongside this manual press and
                // release logic.
                return true;
            }
        });

        // Mirrors the true button with the roles swapped: a point is scored when the stored answer
        // is 0, and the true button is the one locked during the press.
        falseButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
            if(event.getAction() == MotionEvent.ACTION_DOWN) {//false ketyabtimi
                // Locks the true button so that only this false press is graded for the current
                // question.
                trueButton.setEnabled(false);
                switch (questionNumber) {
                    case 0://User false bosdi
                        // Example: entry 0 holds 0, so pressing false on the first question adds
                        // the yes image, colours progress1 green and raises score by one.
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
                        // Entries 1 to 6 hold 1, so pressing false on any of them lands in the red
                        // branch.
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
                        // Entries 7 to 9 hold 0, so pressing false on these questions scores.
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

            } else if(event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {//false qoyyabtimi
                // As in the true listener, the released button stays disabled until the delayed
                // runnable shows the next question.
                falseButton.setEnabled(false);
                // Same last-question test as the true listener; whichever button answers question
                // index 9 is the one that builds the end dialog.
                if(questionNumber+1 < count) {
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            // Deferred increment, matching the true listener, so both buttons
                            // always share the same current index.
                            questionNumber++;
                            questionTextView.setText(list.get(questionNumber).getQuestion());
                            trueButton.setEnabled(true);
                            falseButton.setEnabled(true);
                            questionLinear.removeView(imageYes);
                            questionLinear.removeView(imageNo);
                        }
                    }, 300);
                } else {
                    // Same score bands as the true listener, so the result does not depend on
                    // which button answered last.
                    if (score <= 4) {
                        dialog.setContentView(R.layout.end_dialog_lose);
                        BannerShow();
                        dialog.findViewById(R.id.textEndDialogRepeat).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                SharedPreferencesMy();
                                recreate();
                                InterstitialShow();
                            }
                        });
                        dialog.findViewById(R.id.textEndDialogMenu).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                SharedPreferencesMy();
                                finish();
                                startActivity(new Intent(FirstPackLevel25.this, FirstPackActivity.class));
                                InterstitialShow();
                            }
                        });
                        dialog.show();
                    } else if (score >= 5 && score <= 6) {
                        // One-star band; the value is read by SharedPreferencesMy when any of the
                        // dialog buttons is tapped.
                        scoreStars = 1;
                        dialog.setContentView(R.layout.end_dialog_win);
                        BannerShow();
                        dialog.findViewById(R.id.textEndDialogRepeat).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                SharedPreferencesMy();
                                recreate();
                                InterstitialShow();
                            }
                        });
                        dialog.findViewById(R.id.textEndDialogNext).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                SharedPreferencesMy();

                                // Same 53-star threshold as in the true listener, checked against
                                // the freshly summed total.
                                if (starScoreIntSP >= 53) {
                                    finish();
                                    startActivity(new Intent(FirstPackLevel25.this, FirstPackLevel26.class));
                                    InterstitialShow();
                                } else {
                                    Toast.makeText(FirstPackLevel25.this, "You don't have enough total stars. Get at least 53 stars" + "\n" + "You have: " + starScoreIntSP + " stars", Toast.LENGTH_SHORT).show();

                                }

                            }
                        });
                        dialog.findViewById(R.id.textEndDialogMenu).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                SharedPreferencesMy();
                                finish();
                                startActivity(new Intent(FirstPackLevel25.this, FirstPackActivity.class));
                                InterstitialShow();
                            }
                        });
                        dialog.show();
                    } else if (score >= 7 && score <= 8) {
                        // Two-star band for a final answer given with the false button.
                        scoreStars = 2;
                        dialog.setContentView(R.layout.end_dialog_win);
                        BannerShow();
                        ((ImageView) dialog.findViewById(R.id.imageViewStar2)).setImageResource(R.drawable.ic_star_gold);
                        dialog.findViewById(R.id.textEndDialogRepeat).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                SharedPreferencesMy();
                                recreate();
                                InterstitialShow();
                            }
                        });
                        dialog.findViewById(R.id.textEndDialogNext).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                SharedPreferencesMy();

                                if (starScoreIntSP >= 53) {
                                    finish();
                                    startActivity(new Intent(FirstPackLevel25.this, FirstPackLevel26.class));
                                    InterstitialShow();
                                } else {
                                    Toast.makeText(FirstPackLevel25.this, "You don't have enough total stars. Get at least 53 stars" + "\n" + "You have: " + starScoreIntSP + " stars", Toast.LENGTH_SHORT).show();

                                }
                            }
                        });
                        dialog.findViewById(R.id.textEndDialogMenu).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                SharedPreferencesMy();
                                finish();
                                startActivity(new Intent(FirstPackLevel25.this, FirstPackActivity.class));
                                InterstitialShow();
                            }
                        });
                        dialog.show();
                    } else if (score >= 9) {
                        // Three-star band; reached only with 9 or 10 correct answers.
                        scoreStars = 3;
                        dialog.setContentView(R.layout.end_dialog_win);
                        BannerShow();
                        ((ImageView) dialog.findViewById(R.id.imageViewStar2)).setImageResource(R.drawable.ic_star_gold);
                        ((ImageView) dialog.findViewById(R.id.imageViewStar3)).setImageResource(R.drawable.ic_star_gold);
                        dialog.findViewById(R.id.textEndDialogRepeat).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                SharedPreferencesMy();
                                recreate();
                                InterstitialShow();
                            }
                        });
                        dialog.findViewById(R.id.textEndDialogNext).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                SharedPreferencesMy();

                                if (starScoreIntSP >= 53) {
                                    finish();
                                    startActivity(new Intent(FirstPackLevel25.this, FirstPackLevel26.class));
                                    InterstitialShow();
                                } else {
                                    Toast.makeText(FirstPackLevel25.this, "You don't have enough total stars. Get at least 53 stars" + "\n" + "You have: " + starScoreIntSP + " stars", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                        dialog.findViewById(R.id.textEndDialogMenu).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                SharedPreferencesMy();
                                finish();
                                startActivity(new Intent(FirstPackLevel25.this, FirstPackActivity.class));
                                InterstitialShow();
                            }
                        });
                        dialog.show();
                    }
                }
            }
                // Consumes the whole gesture, as in the true listener.
                return true;
            }
        });
    }






    /**
     * Saves this attempt in three steps: unlocks level 26, keeps the best star count for level 25,
     * and sums stored stars for levels 1 to 25 into starScoreIntSP. Every dialog button calls it,
     * so Repeat or Menu after a win also records the result.
     */
    private void SharedPreferencesMy() {
        // Reads the "Save" preferences file, private to this app.
        SharedPreferences shared = getSharedPreferences("Save", MODE_PRIVATE);
        // Defaults to 25 when no level has been saved yet.
        int thisLevel = shared.getInt("Level", 25);
        int thisLevelStar = shared.getInt("LevelStars25", 0);

        // Start Level progress: unlock the next level once this one is passed
        if (thisLevel == 25 && scoreStars>=1) {
            // Writes 26 only when the saved level is exactly 25 and this run earned at least one
            // star. A saved level above 25 is never lowered, and a losing run unlocks nothing.
            SharedPreferences.Editor editor = shared.edit();
            editor.putInt("Level", 26);
            editor.apply();
        }
        // Finish Level progress


        // Start Level Star progress
        if (scoreStars==1 && scoreStars>=thisLevelStar) {
            // Keeps the best result: a new count is written only when it is at least the stored
            // one. Example: stored 2 and this run 1 writes nothing, while this run 3 writes 3. A
            // scoreStars of 0 matches no branch.
            SharedPreferences.Editor editor = shared.edit();
            editor.putInt("LevelStars25", 1);
            editor.apply();
        }
        else if (scoreStars==2 && scoreStars>=thisLevelStar) {
            // Two-star run; it replaces a stored 0, 1 or 2 but not a stored 3.
            SharedPreferences.Editor editor = shared.edit();
            editor.putInt("LevelStars25", 2);
            editor.apply();
        }
        else if (scoreStars==3 && scoreStars>=thisLevelStar) {
            // Three-star run; always at least any value this method can store, so it is always
            // written.
            SharedPreferences.Editor editor = shared.edit();
            editor.putInt("LevelStars25", 3);
            editor.apply();
        }
        // Finish Level Star progress

        int levelStars1 = shared.getInt("LevelStars1", 0);
        // These reads follow apply() in the same method. apply() updates the in-memory preferences
        // at once, so LevelStars25 already reflects this run even though the disk write happens
        // later.
        int levelStars2 = shared.getInt("LevelStars2", 0);
        int levelStars3 = shared.getInt("LevelStars3", 0);
        int levelStars4 = shared.getInt("LevelStars4", 0);
        int levelStars5 = shared.getInt("LevelStars5", 0);
        int levelStars6 = shared.getInt("LevelStars6", 0);
        int levelStars7 = shared.getInt("LevelStars7", 0);
        int levelStars8 = shared.getInt("LevelStars8", 0);
        int levelStars9 = shared.getInt("LevelStars9", 0);
        int levelStars10 = shared.getInt("LevelStars10", 0);
        int levelStars11 = shared.getInt("LevelStars11", 0);
        int levelStars12 = shared.getInt("LevelStars12", 0);
        int levelStars13 = shared.getInt("LevelStars13", 0);
        int levelStars14 = shared.getInt("LevelStars14", 0);
        int levelStars15 = shared.getInt("LevelStars15", 0);
        int levelStars16 = shared.getInt("LevelStars16", 0);
        int levelStars17 = shared.getInt("LevelStars17", 0);
        int levelStars18 = shared.getInt("LevelStars18", 0);
        int levelStars19 = shared.getInt("LevelStars19", 0);
        int levelStars20 = shared.getInt("LevelStars20", 0);
        int levelStars21 = shared.getInt("LevelStars21", 0);
        int levelStars22 = shared.getInt("LevelStars22", 0);
        int levelStars23 = shared.getInt("LevelStars23", 0);
        int levelStars24 = shared.getInt("LevelStars24", 0);
        // Read again rather than reusing scoreStars, because the stored best may exceed this run's
        // result.
        int levelStars25 = shared.getInt("LevelStars25", 0);




        // Levels never played default to 0. Because the total is summed from stored bests, a
        // weaker replay does not lower it.
        starScoreIntSP = levelStars1+levelStars2+levelStars3+levelStars4+levelStars5+levelStars6+levelStars7+levelStars8+levelStars9+levelStars10+levelStars11+levelStars12+levelStars13+levelStars14+levelStars15+levelStars16+levelStars17+levelStars18+levelStars19+levelStars20+levelStars21+levelStars22+levelStars23+levelStars24+levelStars25;
    }
    /**
     * The View parameter gives this method the shape of a click handler; it simply delegates to
     * onBackPressed.
     */
    public void back(View x) {
        onBackPressed();
    }
    /**
     * Calling super first finishes the activity; the interstitial, if loaded, is then shown over
     * whatever screen comes next.
     */
    @Override
    public void onBackPressed() {
        // Leaving with Back saves no progress, because SharedPreferencesMy is called only by the
        // dialog buttons.
        super.onBackPressed();
        if (mInterstitialAd != null) {
            mInterstitialAd.show(this);
        }
        else {
            Log.d("TAG", "The ad failed to show.");
        }
    }
    /**
     * Shared by every dialog button; when no ad has loaded, the exit continues with only a log
     * line.
     */
    public void InterstitialShow() {
        if (mInterstitialAd != null) {
            mInterstitialAd.show(this);
        }
        else {
            Log.d("TAG", "The ad failed to show.");
        }
    }
    /**
     * Loads a banner into the AdView of the dialog layout that is currently set. Both end layouts
     * therefore need a view with the adView id, and the method must be called after
     * setContentView.
     */
    public void BannerShow() {
        //Banner
        mAdView = dialog.findViewById(R.id.adView);
        // A new request is built for each end dialog.
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        //Banner
    }
    /**
     * Cancels a still-visible end dialog so that its window does not outlive the activity, for
     * example when Repeat calls recreate() or Menu or Next calls finish().
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // The isShowing check skips the cancel when the quiz ended without the dialog ever being
        // shown.
        if (dialog != null && dialog.isShowing()) {
            dialog.cancel();
        }

    }
}
