/*
 * Runs one ten-question true/false quiz level, counts correct answers and, after the last
 * question, grades the run into zero to three stars, saves progress and offers navigation from a
 * result dialog. onCreate builds the question list, starts loading an interstitial ad, prepares a
 * reusable dialog and attaches one touch listener to each answer button. Both listeners share the
 * questionNumber, score and scoreStars fields. A press judges the current question, and a release
 * advances to the next one after a 300 ms delay or, on the last question, fills and shows the
 * result dialog. The dialog's buttons save progress through SharedPreferencesMy before leaving, so
 * scoreStars must already be set by the result branch.
 */
package com.zennovia.generalknowledgequiz.FirstPack;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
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
 * Holds all quiz state in instance fields that are changed from touch callbacks and from Handler
 * runnables posted on the main thread, so no two of these updates run at once. Stars, the unlocked
 * level and the next-level target are fixed to this level's keys and the FirstPackLevel18 screen,
 * so copying the class for another level means changing each of those references.
 */
public class FirstPackLevel17 extends AppCompatActivity {
    private AdView mAdView;
    /**
     * Stays null until the asynchronous load in onCreate succeeds, and is set back to null when
     * loading fails; both places that show it test for null first and log instead.
     */
    private InterstitialAd mInterstitialAd;
    /**
     * Set once from the question list size (10 here) and compared with questionNumber + 1 on each
     * release to decide whether another question follows or the result dialog opens.
     */
    int count = 0;
    /**
     * Index of the current question, used both for the question list and for the progress circle
     * array; it starts at 0 and is only increased inside the delayed runnable, so it stays on the
     * answered question during the pause.
     */
    int questionNumber = 0;
    /**
     * Number of correct answers in this run; it is raised on a press that matches the stored
     * answer and read once, on the final release, to pick the result branch.
     */
    int score = 0;
    /**
     * Grade of 0 to 3 stars chosen by the result branch; it stays 0 for a losing run, and
     * SharedPreferencesMy reads it to decide what to persist.
     */
    int scoreStars = 0;
    /**
     * Tag for the ad load log lines in onCreate.
     */
    private static final String TAG = "FragmentActivity";
    private TextView questionTextView,falseButton,trueButton;
    /**
     * One dialog reused for every outcome; its layout is chosen with setContentView only when the
     * last question is released, so its views can't be looked up before that.
     */
    Dialog dialog;
    /**
     * Container under the question text where the correct or wrong image is added after an answer
     * and removed when the next question appears.
     */
    LinearLayout questionLinear;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.levels_layout);

        AdRequest adRequest = new AdRequest.Builder().build();
        // The load runs asynchronously and reports through the callback later, so a player who
        // leaves quickly may hit the null branch of InterstitialShow or onBackPressed and see no
        // ad.
        InterstitialAd.load(this,"ca-app-pub-0000000000000000/0000000000", adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        // Keeps the loaded ad so the back key or a result dialog button can show
                        // it later.
                        mInterstitialAd = interstitialAd;
                        Log.i(TAG, "onAdLoaded");
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        Log.i(TAG, loadAdError.getMessage());
                        // Clearing the field keeps later show calls on their logging path instead
                        // of using a failed ad.
                        mInterstitialAd = null;
                    }
                });

        // The dialog has no title and a transparent window background so only the result layout's
        // own drawing shows, and it isn't cancelable so the back key or an outside tap can't
        // dismiss the result; the player must leave through one of its buttons.
        dialog = new Dialog(this );
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);

        questionTextView = findViewById(R.id.questionTextView);
        // Lets a question longer than the text view's height be scrolled inside the view.
        questionTextView.setMovementMethod(new ScrollingMovementMethod());
        questionLinear = findViewById(R.id.questionLinear);

        // Both images are created once and reused for every question; the listeners add one of
        // them after an answer and the runnable removes both, so the same instance never needs
        // recreating.
        ImageView imageYes = new ImageView(FirstPackLevel17.this);
        imageYes.setImageResource(R.drawable.yes);
        imageYes.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

        ImageView imageNo = new ImageView(FirstPackLevel17.this);
        imageNo.setImageResource(R.drawable.no);
        imageNo.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

        // Maps question index to its progress circle view id: questionNumber 3 colors progress4.
        // It has ten entries, matching the ten questions and the ten switch cases, and adding a
        // question needs a new id here, a new case in each listener and a new list entry.
        final int[] progress = {R.id.progress1,R.id.progress2,R.id.progress3,R.id.progress4,R.id.progress5,R.id.progress6,R.id.progress7,R.id.progress8,R.id.progress9,R.id.progress10};
        falseButton = findViewById(R.id.falseButton);
        trueButton = findViewById(R.id.trueButton);

        TextView levelNumber = findViewById(R.id.textLevelNumber);
        levelNumber.setText(R.string.level_17);

        // Each entry pairs a question string resource with its answer number, where 1 means the
        // true button is correct and 0 means the false button is correct; for example the second
        // question holds 0, so only a press on false raises score.
        final List<Questions> list = new ArrayList<>();
        list.add(new Questions(getResources().getString(R.string.first_pack_level_17_1),1));
        list.add(new Questions(getResources().getString(R.string.first_pack_level_17_2),0));
        list.add(new Questions(getResources().getString(R.string.first_pack_level_17_3),0));
        list.add(new Questions(getResources().getString(R.string.first_pack_level_17_4),1));
        list.add(new Questions(getResources().getString(R.string.first_pack_level_17_5),1));
        list.add(new Questions(getResources().getString(R.string.first_pack_level_17_6),1));
        list.add(new Questions(getResources().getString(R.string.first_pack_level_17_7),1));
        list.add(new Questions(getResources().getString(R.string.first_pack_level_17_8),0));
        list.add(new Questions(getResources().getString(R.string.first_pack_level_17_9),1));
        list.add(new Questions(getResources().getString(R.string.first_pack_level_17_10),1));

        // Ten questions are added above, so count is 10 and the last playable index is 9.
        count = list.size();
        // Only the first question is shown here; every later one is set by the delayed runnable
        // after a release.
        questionTextView.setText(list.get(0).getQuestion());

        ///Player answers "true"
        trueButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A press disables the false button first so the player can't also answer with it,
                // then judges the question by comparing its answer number with 1. For example, on
                // question 0 (stored answer 1) a press turns progress1 green and raises score from
                // 0 to 1.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    falseButton.setEnabled(false);
                    // Every case has the same body apart from its list index, which equals
                    // questionNumber; a questionNumber outside 0 to 9 matches no case and nothing
                    // is judged.
                    switch (questionNumber) {
                        case 0:
                            // Correct answer: the question text is blanked, the correct image is
                            // placed under it, the circle for this index turns green and score is
                            // raised by one.
                            if (list.get(0).getAnswerNumber() == 1) {
                                questionTextView.setText("");
                                questionLinear.addView(imageYes);
                                TextView checkCircle = findViewById(progress[questionNumber]);
                                checkCircle.setBackgroundResource(R.drawable.progress_bar_green);
                                score++;
                            } else {
                                // Wrong answer: same display steps with the wrong image and a red
                                // circle, and score is left unchanged.
                                questionTextView.setText("");
                                questionLinear.addView(imageNo);
                                TextView checkCircle = findViewById(progress[questionNumber]);
                                checkCircle.setBackgroundResource(R.drawable.progress_bar_red);
                            }
                            break;
                        case 1:
                            if (list.get(1).getAnswerNumber() == 1) {
                                questionTextView.setText("");
                                questionLinear.addView(imageYes);
                                TextView checkCircle = findViewById(progress[questionNumber]);
                                checkCircle.setBackgroundResource(R.drawable.progress_bar_green);
                                score++;
                            } else {
                                questionTextView.setText("");
                                questionLinear.addView(imageNo);
                                TextView checkCircle = findViewById(progress[questionNumber]);
                                checkCircle.setBackgroundResource(R.drawable.progress_bar_red);
                            }
                            break;
                        case 2:
                            // Question 2 stores 0, so a true press lands in the else branch and
                            // turns progress3 red without scoring.
                            if (list.get(2).getAnswerNumber() == 1) {
                                questionTextView.setText("");
                                questionLinear.addView(imageYes);
                                TextView checkCircle = findViewById(progress[questionNumber]);
                                checkCircle.setBackgroundResource(R.drawable.progress_bar_green);
                                score++;
                            } else {
                                questionTextView.setText("");
                                questionLinear.addView(imageNo);
                                TextView checkCircle = findViewById(progress[questionNumber]);
                                checkCircle.setBackgroundResource(R.drawable.progress_bar_red);
                            }
                            break;
                        case 3:
                            if (list.get(3).getAnswerNumber() == 1) {
                                questionTextView.setText("");
                                questionLinear.addView(imageYes);
                                TextView checkCircle = findViewById(progress[questionNumber]);
                                checkCircle.setBackgroundResource(R.drawable.progress_bar_green);
                                score++;
                            } else {
                                questionTextView.setText("");
                                questionLinear.addView(imageNo);
                                TextView checkCircle = findViewById(progress[questionNumber]);
                                checkCircle.setBackgroundResource(R.drawable.progress_bar_red);
                            }
                            break;
                        case 4:
                            if (list.get(4).getAnswerNumber() == 1) {
                                questionTextView.setText("");
                                questionLinear.addView(imageYes);
                                TextView checkCircle = findViewById(progress[questionNumber]);
                                checkCircle.setBackgroundResource(R.drawable.progress_bar_green);
                                score++;
                            } else {
                                questionTextView.setText("");
                                questionLinear.addView(imageNo);
                                TextView checkCircle = findViewById(progress[questionNumber]);
                                checkCircle.setBackgroundResource(R.drawable.progress_bar_red);
                            }
                            break;
                        case 5:
                            if (list.get(5).getAnswerNumber() == 1) {
                                questionTextView.setText("");
                                questionLinear.addView(imageYes);
                                TextView checkCircle = findViewById(progress[questionNumber]);
                                checkCircle.setBackgroundResource(R.drawable.progress_bar_green);
                                score++;
                            } else {
                                questionTextView.setText("");
                                questionLinear.addView(imageNo);
                                TextView checkCircle = findViewById(progress[questionNumber]);
                                checkCircle.setBackgroundResource(R.drawable.progress_bar_red);
                            }
                            break;
                        case 6:
                            if (list.get(6).getAnswerNumber() == 1) {
                                questionTextView.setText("");
                                questionLinear.addView(imageYes);
                                TextView checkCircle = findViewById(progress[questionNumber]);
                                checkCircle.setBackgroundResource(R.drawable.progress_bar_green);
                                score++;
                            } else {
                                questionTextView.setText("");
                                questionLinear.addView(imageNo);
                                TextView checkCircle = findViewById(progress[questionNumber]);
                                checkCircle.setBackgroundResource(R.drawable.progress_bar_red);
                            }
                            break;
                        case 7:
                            if (list.get(7).getAnswerNumber() == 1) {
                                questionTextView.setText("");
                                questionLinear.addView(imageYes);
                                TextView checkCircle = findViewById(progress[questionNumber]);
                                checkCircle.setBackgroundResource(R.drawable.progress_bar_green);
                                score++;
                            } else {
                                questionTextView.setText("");
                                questionLinear.addView(imageNo);
                                TextView checkCircle = findViewById(progress[questionNumber]);
                                checkCircle.setBackgroundResource(R.drawable.progress_bar_red);
                            }
                            break;
                        case 8:
                            if (list.get(8).getAnswerNumber() == 1) {
                                questionTextView.setText("");
                                questionLinear.addView(imageYes);
                                TextView checkCircle = findViewById(progress[questionNumber]);
                                checkCircle.setBackgroundResource(R.drawable.progress_bar_green);
                                score++;
                            } else {
                                questionTextView.setText("");
                                questionLinear.addView(imageNo);
                                TextView checkCircle = findViewById(progress[questionNumber]);
                                checkCircle.setBackgroundResource(R.drawable.progress_bar_red);
                            }
                            break;
                        case 9:
                            if (list.get(9).getAnswerNumber() == 1) {
                                questionTextView.setText("");
                                questionLinear.addView(imageYes);
                                TextView checkCircle = findViewById(progress[questionNumber]);
                                checkCircle.setBackgroundResource(R.drawable.progress_bar_green);
                                score++;
                            } else {
                                questionTextView.setText("");
                                questionLinear.addView(imageNo);
                                TextView checkCircle = findViewById(progress[questionNumber]);
                                checkCircle.setBackgroundResource(R.drawable.progress_bar_red);
                            }
                            break;
                    }
                } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    // The release disables this button too, so with the false button already
                    // disabled on press neither button takes a touch until the runnable re-enables
                    // both.
                    trueButton.setEnabled(false);
                    // With count 10 this holds for indices 0 to 8, which schedule the next
                    // question; a release on index 9 gives 9 + 1 = 10, not less than 10, and opens
                    // the result dialog instead.
                    if (questionNumber + 1 < count) {
                        // The Handler is bound to the main thread's looper, so the runnable may
                        // touch views; the 300 ms pause leaves the correct or wrong image and the
                        // circle color visible before the next question replaces them.
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // The index is advanced here, after the delay, so the new question
                                // text, the re-enabled buttons and the next press all refer to the
                                // same index.
                                questionNumber++;
                                questionTextView.setText(list.get(questionNumber).getQuestion());
                                trueButton.setEnabled(true);
                                falseButton.setEnabled(true);
                                // Both images are removed because the code doesn't track which one
                                // was added for this question.
                                questionLinear.removeView(imageYes);
                                questionLinear.removeView(imageNo);
                            }
                        }, 300);
                    } else {
                        // Grading by correct answers: 0 to 4 loses, 5 or 6 gives one star, 7 or 8
                        // gives two and 9 or 10 gives three. For example 7 correct sets scoreStars
                        // to 2 and turns the second star gold.
                        if (score <= 4) {
                            // The losing layout offers only repeat and menu, so no next-level
                            // listener is attached, and scoreStars stays 0, which leaves the
                            // stored level and stars unchanged when SharedPreferencesMy runs.
                            dialog.setContentView(R.layout.end_dialog_lose);
                            // BannerShow looks up the ad view in the dialog's current content, so
                            // it has to run after setContentView has chosen the layout.
                            BannerShow();
                            TextView textAgain = dialog.findViewById(R.id.textEndDialogRepeat);
                            textAgain.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Progress is saved before recreate, because recreate builds a
                                    // fresh instance whose fields start at 0 again; the
                                    // interstitial is then shown on top of the restarted level if
                                    // one has loaded.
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
                                    // The level is finished before the menu starts, so back from
                                    // the menu doesn't return to a finished quiz; the ad is shown
                                    // afterwards if loaded.
                                    finish();
                                    Intent firstPackMenu = new Intent(FirstPackLevel17.this, FirstPackActivity.class);
                                    startActivity(firstPackMenu);
                                    InterstitialShow();
                                }
                            });
                            // The result dialog is shown only after all of its listeners are
                            // attached.
                            dialog.show();
                        } else if (score >= 5 && score <= 6) {
                            // Set before the dialog is shown, so every button listener below reads
                            // one star when it calls SharedPreferencesMy.
                            scoreStars = 1;
                            // The winning layout adds a next-level button; this branch doesn't
                            // change any star image, while the two- and three-star branches turn
                            // later stars gold themselves.
                            dialog.setContentView(R.layout.end_dialog_win);
                            BannerShow();
                            TextView textAgain = dialog.findViewById(R.id.textEndDialogRepeat);
                            textAgain.setOnClickListener(new View.OnClickListener() {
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
                                    finish();
                                    // Next opens FirstPackLevel18 after saving, and
                                    // SharedPreferencesMy has just unlocked level 18 if the stored
                                    // level was 17.
                                    Intent firstPackLevel18 = new Intent(FirstPackLevel17.this, FirstPackLevel18.class);
                                    startActivity(firstPackLevel18);
                                    InterstitialShow();
                                }
                            });
                            TextView textMenu = dialog.findViewById(R.id.textEndDialogMenu);
                            textMenu.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    SharedPreferencesMy();
                                    finish();
                                    Intent firstPackMenu = new Intent(FirstPackLevel17.this, FirstPackActivity.class);
                                    startActivity(firstPackMenu);
                                    InterstitialShow();
                                }
                            });
                            dialog.show();
                        } else if (score >= 7 && score <= 8) {
                            // Two stars for 7 or 8 correct; the layout is the same as for one
                            // star, with the second star image changed below.
                            scoreStars = 2;
                            dialog.setContentView(R.layout.end_dialog_win);
                            BannerShow();
                            // The second star image is changed to gold to show the two-star grade.
                            ImageView checkStar2 = dialog.findViewById(R.id.imageViewStar2);
                            checkStar2.setImageResource(R.drawable.ic_star_gold);
                            TextView textAgain = dialog.findViewById(R.id.textEndDialogRepeat);
                            textAgain.setOnClickListener(new View.OnClickListener() {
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
                                    finish();
                                    Intent firstPackLevel18 = new Intent(FirstPackLevel17.this, FirstPackLevel18.class);
                                    startActivity(firstPackLevel18);
                                    InterstitialShow();
                                }
                            });
                            TextView textMenu = dialog.findViewById(R.id.textEndDialogMenu);
                            textMenu.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    SharedPreferencesMy();
                                    finish();
                                    Intent firstPackMenu = new Intent(FirstPackLevel17.this, FirstPackActivity.class);
                                    startActivity(firstPackMenu);
                                    InterstitialShow();
                                }
                            });
                            dialog.show();
                        } else if (score >= 9) {
                            scoreStars = 3;
                            dialog.setContentView(R.layout.end_dialog_win);
                            BannerShow();
                            ImageView checkStar2 = dialog.findViewById(R.id.imageViewStar2);
                            checkStar2.setImageResource(R.drawable.ic_star_gold);
                            ImageView checkStar3 = dialog.findViewById(R.id.imageViewStar3);
                            checkStar3.setImageResource(R.drawable.ic_star_gold);
                            TextView textAgain = dialog.findViewById(R.id.textEndDialogRepeat);
                            textAgain.setOnClickListener(new View.OnClickListener() {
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
                                    finish();
                                    Intent firstPackLevel18 = new Intent(FirstPackLevel17.this, FirstPackLevel18.class);
                                    startActivity(firstPackLevel18);
                                    InterstitialShow();
                                }
                            });
                            TextView textMenu = dialog.findViewById(R.id.textEndDialogMenu);
                            textMenu.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    SharedPreferencesMy();
                                    finish();
                                    Intent firstPackMenu = new Intent(FirstPackLevel17.this, FirstPackActivity.class);
                                    startActivity(firstPackMenu);
                                    InterstitialShow();
                                }
                            });
                            dialog.show();
                        }
                    }
                }
                // Returning true consumes every event, which keeps ACTION_UP and ACTION_CANCEL
                // coming to this listener after ACTION_DOWN and keeps the view's own click
                // handling from running.
                return true;
            }
        });

        ///Player answers "false"
        falseButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Mirrors the true listener with the roles swapped: a press disables the true
                // button and counts as correct when the stored answer number is 0. For example, on
                // question 1 (stored answer 0) a false press turns progress2 green and raises
                // score.
                if(event.getAction()==MotionEvent.ACTION_DOWN){
                    trueButton.setEnabled(false);
                    // As in the true listener, each case differs only by its list index, and an
                    // index outside 0 to 9 matches no case.
                    switch (questionNumber){
                        case 0:
                            // Correct branch for a false press: blank the text, add the correct
                            // image, turn the circle green and raise score.
                            if (list.get(0).getAnswerNumber()==0){
                                questionTextView.setText("");
                                questionLinear.addView(imageYes);
                                TextView checkCircle = findViewById(progress[questionNumber]);
                                checkCircle.setBackgroundResource(R.drawable.progress_bar_green);
                                score++;}
                            else {questionTextView.setText("");
                                questionLinear.addView(imageNo);
                                TextView checkCircle = findViewById(progress[questionNumber]);
                                checkCircle.setBackgroundResource(R.drawable.progress_bar_red);
                            }
                            break;
                        case 1:
                            if (list.get(1).getAnswerNumber()==0){
                                questionTextView.setText("");
                                questionLinear.addView(imageYes);
                                TextView checkCircle = findViewById(progress[questionNumber]);
                                checkCircle.setBackgroundResource(R.drawable.progress_bar_green);
                                score++;}
                            else {questionTextView.setText("");
                                questionLinear.addView(imageNo);
                                TextView checkCircle = findViewById(progress[questionNumber]);
                                checkCircle.setBackgroundResource(R.drawable.progress_bar_red);
                            }
                            break;
                        case 2:
                            if (list.get(2).getAnswerNumber()==0){
                                questionTextView.setText("");
                                questionLinear.addView(imageYes);
                                TextView checkCircle = findViewById(progress[questionNumber]);
                                checkCircle.setBackgroundResource(R.drawable.progress_bar_green);
                                score++;}
                            else {questionTextView.setText("");
                                questionLinear.addView(imageNo);
                                TextView checkCircle = findViewById(progress[questionNumber]);
                                checkCircle.setBackgroundResource(R.drawable.progress_bar_red);
                            }
                            break;
                        case 3:
                            if (list.get(3).getAnswerNumber()==0){
                                questionTextView.setText("");
                                questionLinear.addView(imageYes);
                                TextView checkCircle = findViewById(progress[questionNumber]);
                                checkCircle.setBackgroundResource(R.drawable.progress_bar_green);
                                score++;}
                            else {questionTextView.setText("");
                                questionLinear.addView(imageNo);
                                TextView checkCircle = findViewById(progress[questionNumber]);
                                checkCircle.setBackgroundResource(R.drawable.progress_bar_red);
                            }
                            break;
                        case 4:
                            if (list.get(4).getAnswerNumber()==0){
                                questionTextView.setText("");
                                questionLinear.addView(imageYes);
                                TextView checkCircle = findViewById(progress[questionNumber]);
                                checkCircle.setBackgroundResource(R.drawable.progress_bar_green);
                                score++;}
                            else {questionTextView.setText("");
                                questionLinear.addView(imageNo);
                                TextView checkCircle = findViewById(progress[questionNumber]);
                                checkCircle.setBackgroundResource(R.drawable.progress_bar_red);
                            }
                            break;
                        case 5:
                            if (list.get(5).getAnswerNumber()==0){
                                questionTextView.setText("");
                                questionLinear.addView(imageYes);
                                TextView checkCircle = findViewById(progress[questionNumber]);
                                checkCircle.setBackgroundResource(R.drawable.progress_bar_green);
                                score++;}
                            else {questionTextView.setText("");
                                questionLinear.addView(imageNo);
                                TextView checkCircle = findViewById(progress[questionNumber]);
                                checkCircle.setBackgroundResource(R.drawable.progress_bar_red);
                            }
                            break;
                        case 6:
                            if (list.get(6).getAnswerNumber()==0){
                                questionTextView.setText("");
                                questionLinear.addView(imageYes);
                                TextView checkCircle = findViewById(progress[questionNumber]);
                                checkCircle.setBackgroundResource(R.drawable.progress_bar_green);
                                score++;}
                            else {questionTextView.setText("");
                                questionLinear.addView(imageNo);
                                TextView checkCircle = findViewById(progress[questionNumber]);
                                checkCircle.setBackgroundResource(R.drawable.progress_bar_red);
                            }
                            break;
                        case 7:
                            if (list.get(7).getAnswerNumber()==0){
                                questionTextView.setText("");
                                questionLinear.addView(imageYes);
                                TextView checkCircle = findViewById(progress[questionNumber]);
                                checkCircle.setBackgroundResource(R.drawable.progress_bar_green);
                                score++;}
                            else {questionTextView.setText("");
                                questionLinear.addView(imageNo);
                                TextView checkCircle = findViewById(progress[questionNumber]);
                                checkCircle.setBackgroundResource(R.drawable.progress_bar_red);
                            }
                            break;
                        case 8:
                            if (list.get(8).getAnswerNumber()==0){
                                questionTextView.setText("");
                                questionLinear.addView(imageYes);
                                TextView checkCircle = findViewById(progress[questionNumber]);
                                checkCircle.setBackgroundResource(R.drawable.progress_bar_green);
                                score++;}
                            else {questionTextView.setText("");
                                questionLinear.addView(imageNo);
                                TextView checkCircle = findViewById(progress[questionNumber]);
                                checkCircle.setBackgroundResource(R.drawable.progress_bar_red);
                            }
                            break;
                        case 9:
                            if (list.get(9).getAnswerNumber()==0){
                                questionTextView.setText("");
                                questionLinear.addView(imageYes);
                                TextView checkCircle = findViewById(progress[questionNumber]);
                                checkCircle.setBackgroundResource(R.drawable.progress_bar_green);
                                score++;}
                            else {questionTextView.setText("");
                                questionLinear.addView(imageNo);
                                TextView checkCircle = findViewById(progress[questionNumber]);
                                checkCircle.setBackgroundResource(R.drawable.progress_bar_red);
                            }
                            break;
                    }
                }else if(event.getAction()==MotionEvent.ACTION_UP||event.getAction()==MotionEvent.ACTION_CANCEL){
                    // The release disables the false button as well, so both stay off until the
                    // runnable below turns them back on.
                    falseButton.setEnabled(false);
                    // Same test as the true listener: indices 0 to 8 advance after the delay, and
                    // index 9 leads to the result dialog.
                    if (questionNumber+1<count){
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                questionNumber++;
                                questionTextView.setText(list.get(questionNumber).getQuestion());
                                trueButton.setEnabled(true);
                                falseButton.setEnabled (true);
                                questionLinear.removeView(imageYes);
                                questionLinear.removeView(imageNo);
                            }
                        },300);
                    }else{
                        // Same thresholds and dialog handling as the true listener, so the grade
                        // doesn't depend on which button answered the last question.
                        if (score<=4){
                            dialog.setContentView(R.layout.end_dialog_lose);
                            BannerShow();
                            TextView textAgain= dialog.findViewById(R.id.textEndDialogRepeat);
                            textAgain.setOnClickListener(new View.OnClickListener() {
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
                                    Intent firstPackMenu = new Intent(FirstPackLevel17.this, FirstPackActivity.class);
                                    startActivity(firstPackMenu);
                                    InterstitialShow();
                                }
                            });
                            dialog.show();
                        }
                        else if (score>=5&&score<=6){
                            // Set before showing, so each button listener saves one star.
                            scoreStars = 1;
                            dialog.setContentView(R.layout.end_dialog_win);
                            BannerShow();
                            TextView textAgain= dialog.findViewById(R.id.textEndDialogRepeat);
                            textAgain.setOnClickListener(new View.OnClickListener() {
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
                                    finish();
                                    Intent firstPackLevel18 = new Intent(FirstPackLevel17.this, FirstPackLevel18.class);
                                    startActivity(firstPackLevel18);
                                    InterstitialShow();
                                }
                            });
                            TextView textMenu = dialog.findViewById(R.id.textEndDialogMenu);
                            textMenu.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    SharedPreferencesMy();
                                    finish();
                                    Intent firstPackMenu = new Intent(FirstPackLevel17.this, FirstPackActivity.class);
                                    startActivity(firstPackMenu);
                                    InterstitialShow();
                                }
                            });
                            dialog.show();
                        } else if (score>=7&&score<=8){
                            // Two stars for 7 or 8 correct, with the second star image turned gold
                            // below.
                            scoreStars = 2;
                            dialog.setContentView(R.layout.end_dialog_win);
                            BannerShow();
                            ImageView checkStar2 = dialog.findViewById(R.id.imageViewStar2);
                            checkStar2.setImageResource(R.drawable.ic_star_gold);
                            TextView textAgain= dialog.findViewById(R.id.textEndDialogRepeat);
                            textAgain.setOnClickListener(new View.OnClickListener() {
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
                                    finish();
                                    Intent firstPackLevel18 = new Intent(FirstPackLevel17.this, FirstPackLevel18.class);
                                    startActivity(firstPackLevel18);
                                    InterstitialShow();
                                }
                            });
                            TextView textMenu = dialog.findViewById(R.id.textEndDialogMenu);
                            textMenu.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    SharedPreferencesMy();
                                    finish();
                                    Intent firstPackMenu = new Intent(FirstPackLevel17.this, FirstPackActivity.class);
                                    startActivity(firstPackMenu);
                                    InterstitialShow();
                                }
                            });
                            dialog.show();
                        }
                        else if (score>=9){
                            // Three stars for 9 or 10 correct, with both the second and third star
                            // images turned gold.
                            scoreStars = 3;
                            dialog.setContentView(R.layout.end_dialog_win);
                            BannerShow();
                            ImageView checkStar2 = dialog.findViewById(R.id.imageViewStar2);
                            checkStar2.setImageResource(R.drawable.ic_star_gold);
                            ImageView checkStar3 = dialog.findViewById(R.id.imageViewStar3);
                            checkStar3.setImageResource(R.drawable.ic_star_gold);
                            TextView textAgain= dialog.findViewById(R.id.textEndDialogRepeat);
                            textAgain.setOnClickListener(new View.OnClickListener() {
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
                                    finish();
                                    Intent firstPackLevel18 = new Intent(FirstPackLevel17.this, FirstPackLevel18.class);
                                    startActivity(firstPackLevel18);
                                    InterstitialShow();
                                }
                            });
                            TextView textMenu = dialog.findViewById(R.id.textEndDialogMenu);
                            textMenu.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    SharedPreferencesMy();
                                    finish();
                                    Intent firstPackMenu = new Intent(FirstPackLevel17.this, FirstPackActivity.class);
                                    startActivity(firstPackMenu);
                                    InterstitialShow();
                                }
                            });
                            dialog.show();
                        }
                    }
                }
                // Consumes every event for the same reason as the true listener's return.
                return true;
            }
        });

    }

    /**
     * Saves the unlocked level and this level's best star count in the "Save" preferences file; it
     * is called from every result dialog button before the activity leaves or restarts.
     */
    private void SharedPreferencesMy() {
        SharedPreferences save = getSharedPreferences("Save",MODE_PRIVATE);
        // A missing Level key reads as 17, so a first run of this level with no saved progress
        // still passes the unlock test below.
        int level = save.getInt("Level",17);
        int levelStars = save.getInt("LevelStars17", 0);
        // The unlock only moves Level from exactly 17 to 18 and needs at least one star; a stored
        // level above 17 is never lowered, and a losing run (scoreStars 0) writes nothing.
        if (level == 17&& scoreStars >=1){
            // apply updates the in-memory preferences at once and writes to disk in the
            // background, so a menu or level screen started right after can already read the new
            // values.
            Editor levelEdit = save.edit();
            levelEdit.putInt("Level",18);
            levelEdit.apply();
        }
        // Stars are written only when this run's grade is at least the stored best, so the best is
        // kept: stored 2 and a one-star run writes nothing, while a three-star run writes 3. A
        // grade of 0 matches no branch.
        if (scoreStars == 1&& scoreStars>= levelStars) {
            Editor levelStarsEdit = save.edit();
            levelStarsEdit.putInt("LevelStars17", 1);
            levelStarsEdit.apply();
        }
        else if (scoreStars == 2&& scoreStars>= levelStars) {
            Editor levelStarsEdit = save.edit();
            levelStarsEdit.putInt("LevelStars17", 2);
            levelStarsEdit.apply();
        }
        else if (scoreStars == 3&& scoreStars>= levelStars) {
            Editor levelStarsEdit = save.edit();
            levelStarsEdit.putInt("LevelStars17", 3);
            levelStarsEdit.apply();
        }
    }



    /**
     * The View parameter gives this method the shape needed to be called from a layout's onClick
     * attribute; it sends the tap through onBackPressed so it behaves like the back key.
     */
    public void back(View view) {
        onBackPressed();
    }

    //Back button interstitial ad
    @Override
    public void onBackPressed() {
        // The default back handling finishes the activity first, and the interstitial, if one has
        // loaded, is then shown above whatever screen comes next.
        super.onBackPressed();
        if (mInterstitialAd != null) {
            mInterstitialAd.show(FirstPackLevel17.this);
        } else {
            // Logged under the literal tag "TAG" rather than the TAG field used for the load logs.
            Log.d("TAG", "The ad failed to show.");
        }
    }

    //End dialog interstitial ad
    public void InterstitialShow(){
        // Called by every result dialog button after it has saved and restarted or left the level;
        // an ad that hasn't loaded only produces a log line.
        if (mInterstitialAd != null) {
            mInterstitialAd.show(FirstPackLevel17.this);
        } else {
            Log.d("TAG", "The ad failed to show.");
        }
    }

    //Banner
    public void BannerShow(){
        // Reads the ad view from the dialog's current layout, so every result layout needs a view
        // with this id, and the call has to follow setContentView.
        mAdView = dialog.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }

    //Close the dialog if it is still showing
    @Override
    public void onDestroy() {
        // Both finish and recreate destroy this activity while the result dialog may still be
        // showing, and cancelling it here keeps its window from staying attached to the destroyed
        // activity.
        super.onDestroy();
        if (dialog != null && dialog.isShowing()) {
            dialog.cancel();
        }
    }
}
