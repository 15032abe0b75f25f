/*
 * Runs one ten-question true/false quiz level and records the result. A touch-down on either
 * answer view judges the current question, colours its progress bar and shows a tick or cross
 * image. The matching touch-up either schedules the next question after 300 ms or, after the last
 * question, fills a reusable dialog chosen by the score. Each dialog button stores the unlock and
 * star count in shared preferences before it recreates the level, opens the next level or returns
 * to the pack menu, and then tries to show an interstitial ad requested at start-up. The
 * listeners, dialog handlers and save routine share the fields questionNumber, score and
 * scoreStars.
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
 * The whole quiz flow is wired up inside onCreate through anonymous listeners. The remaining
 * methods handle saving, leaving the screen and showing ads.
 */
public class FirstPackLevel14 extends AppCompatActivity {

    /**
     * Used only by the two log calls in the interstitial load callback; the other log calls pass
     * the literal "TAG" instead.
     */
    private static final String TAG = "FragmentActivity";

    /**
     * Number of questions, taken from the list size in onCreate (10 here). The touch-up handlers
     * compare questionNumber + 1 against it to choose between advancing and ending the level.
     */
    int count = 0;
    /**
     * Zero-based index of the question on screen. It indexes both the question list and the
     * progress id array, and it is incremented only inside the delayed runnables, so a press and
     * its release always refer to the same question.
     */
    int questionNumber = 0;
    /**
     * Count of correct answers, from 0 to 10. It is raised only in the correct branch of a
     * touch-down and read once, on the last release, to pick the end dialog.
     */
    int score = 0;
    /**
     * Stars earned: 0 for a score of 0-4, 1 for 5-6, 2 for 7-8 and 3 for 9-10. It is set just
     * before the end dialog is filled and is read by SharedPreferencesMy when a dialog button is
     * pressed.
     */
    int scoreStars = 0;

    /**
     * Banner inside the end dialog's current layout, looked up again by BannerShow each time a
     * layout is set.
     */
    private AdView mAdView;
    /**
     * Stays null until the load callback delivers an ad, and is set back to null when loading
     * fails. InterstitialShow and onBackPressed check it before showing, so an ad that has not
     * arrived yet is simply skipped.
     */
    private InterstitialAd mInterstitialAd;
    /**
     * One dialog object is reused for every end screen; each result branch swaps its layout with
     * setContentView.
     */
    Dialog dialog;
    private TextView questionTextView;
    private TextView trueButton;
    private TextView falseButton;
    /**
     * Holds the tick or cross image that replaces the question text while an answer is being
     * judged.
     */
    LinearLayout questionLinear;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Every findViewById below depends on this layout, so it has to be set before any view
        // lookup.
        setContentView(R.layout.levels_layout);

        // The interstitial is requested as soon as the level opens, which gives it the whole quiz
        // to load. The result arrives asynchronously through the callback.
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this,"ca-app-pub-0000000000000000/0000000000", adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        // Keeps the loaded ad so the show calls made later from the dialog buttons
                        // or the back key can use it.
                        mInterstitialAd = interstitialAd;
                        Log.i(TAG, "onAdLoaded");
                    }
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        Log.i(TAG, loadAdError.getMessage());
                        // With the field cleared, later show attempts only write a log line
                        // instead of showing an ad.
                        mInterstitialAd = null;
                    }
                });


        // The dialog is built once here with shared window settings and is filled later with the
        // win or lose layout.
        dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background lets only the layout's own drawing show instead of the
        // default dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The dialog cannot be cancelled, so the back key and outside taps do not dismiss it. The
        // player can leave only through its buttons, and each of them saves progress first.
        dialog.setCancelable(false);

        questionTextView = findViewById(R.id.questionTextView);
        //Для того чтобы мы могли прокрутить текст в TextView
        questionTextView.setMovementMethod(new ScrollingMovementMethod());
        questionLinear = findViewById(R.id.questionLinear);

        // The tick and cross images are created once and reused for every question. One of them is
        // added on touch-down and both are removed in the delayed runnable before the next
        // question appears.
        ImageView imageYes = new ImageView(this);
        imageYes.setImageResource(R.drawable.yes);
        imageYes.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

        ImageView imageNo = new ImageView(this);
        imageNo.setImageResource(R.drawable.no);
        imageNo.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

        // Progress bar ids in question order. progress[questionNumber] is the bar recoloured for
        // the current answer, so the array needs one entry per list item, ten here, or indexing
        // would fail.
        int[] progress = {
                R.id.progress1, R.id.progress2,
                R.id.progress3, R.id.progress4,
                R.id.progress5, R.id.progress6,
                R.id.progress7, R.id.progress8,
                R.id.progress9, R.id.progress10};


        falseButton = findViewById(R.id.falseButton);
        trueButton = findViewById(R.id.trueButton);

        TextView textLevelNumber = findViewById(R.id.textLevelNumber);
        // The label shows the level number from a string resource.
        textLevelNumber.setText(R.string.level_14);

        // Each entry pairs question text with an answer number: 1 means "true" is correct and 0
        // means "false" is correct. List order is the order of play and must line up with the
        // progress array.
        List<Questions> list = new ArrayList<Questions>();

        list.add(new Questions(getResources().getString(R.string.first_pack_level_14_1), 1));
        list.add(new Questions(getResources().getString(R.string.first_pack_level_14_2), 0));
        list.add(new Questions(getResources().getString(R.string.first_pack_level_14_3), 1));
        list.add(new Questions(getResources().getString(R.string.first_pack_level_14_4), 0));
        list.add(new Questions(getResources().getString(R.string.first_pack_level_14_5), 1));
        list.add(new Questions(getResources().getString(R.string.first_pack_level_14_6), 1));
        list.add(new Questions(getResources().getString(R.string.first_pack_level_14_7), 0));
        list.add(new Questions(getResources().getString(R.string.first_pack_level_14_8), 1));
        list.add(new Questions(getResources().getString(R.string.first_pack_level_14_9), 0));
        list.add(new Questions(getResources().getString(R.string.first_pack_level_14_10), 1));


        // Ten questions are added above, so count becomes 10 and the last valid questionNumber is
        // 9.
        count = list.size();
        // The first question is shown right away; every later one is set by the delayed runnable
        // after an answer.
        questionTextView.setText(list.get(0).getQuestion());

        // The true view uses a raw touch listener rather than a click listener, so the answer is
        // judged on press and the next step happens on release.
        trueButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // On press the current question is judged. The release, cancel and other actions
                // fall through to the else branch or are ignored.
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    // Disabling the false view stops its touch listener from firing while this
                    // answer is handled, because a disabled view does not dispatch touches to its
                    // OnTouchListener.
                    falseButton.setEnabled(false);
                    // Every case does the same thing for its own index: compare the stored answer
                    // with 1, then show a tick, colour the bar green and add a point, or show a
                    // cross and colour the bar red. The question text is cleared in both branches
                    // so the image takes its place.
                    switch (questionNumber) {
                        case 0:
                            // Question 0 is stored with answer 1, so pressing true here adds the
                            // tick, turns the first bar green and raises score from 0 to 1.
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
                            // Question 1 is stored with answer 0, so pressing true here takes the
                            // else branch: cross image, red second bar and no point.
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
                            // Question 5 is stored with answer 1, so a true press at index 5 is
                            // counted as correct.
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
                            // The last case, index 9, is stored with answer 1. After this press
                            // the release handler ends the level instead of advancing.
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
                    trueButton.setEnabled(false);
                    // With count 10, indexes 0 to 8 schedule the next question. At index 9 the
                    // check 10 < 10 fails and control falls to the result branches, which together
                    // cover every score from 0 to 10.
                    if (questionNumber + 1 < count) {
                        // The 300 ms delay keeps the tick or cross visible briefly. A Handler
                        // built with no arguments uses the current thread's looper, which is the
                        // UI thread for touch events, so the runnable may update views.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // The index advances only here, after the delay, and the new
                                // question is read from the list at that index.
                                ++questionNumber;
                                questionTextView.setText(list.get(questionNumber).getQuestion());
                                // Both views are enabled again only once the next question is on
                                // screen, which ends the lockout set on press and release.
                                trueButton.setEnabled(true);
                                falseButton.setEnabled(true);
                                 // removeView does nothing for a view that is not a child, so
                                 // removing both images clears whichever one was added for this
                                 // answer.
                                 questionLinear.removeView(imageYes);
                                 questionLinear.removeView(imageNo);
                            }
                        }, 300);
                    } else if (score <= 4) {
                        // Scores 0 to 4 reach this branch. scoreStars stays 0, so
                        // SharedPreferencesMy writes nothing when either button here is pressed,
                        // and the lose layout offers no next-level button.
                        dialog.setContentView(R.layout.end_dialog_lose);
                        // BannerShow looks up the ad view in the dialog's current layout, so it
                        // must run after setContentView.
                        BannerShow();

//Тут устанавливаю действия кнопок диалогового окна.
                        TextView repeat = dialog.findViewById(R.id.textEndDialogRepeat);
                        // Repeat saves first and then calls recreate, which builds a new activity
                        // instance. That resets score, questionNumber and the progress bars to
                        // their starting state, after which an interstitial is attempted.
                        repeat.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                SharedPreferencesMy();
                                recreate();
                                InterstitialShow();

                            }
                        });

                        // Menu saves, finishes this level and opens the pack menu screen.
                        TextView menu = dialog.findViewById(R.id.textEndDialogMenu);
                        menu.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                SharedPreferencesMy();
                                finish();
                                startActivity(new Intent(FirstPackLevel14.this, FirstPackActivity.class));
                                InterstitialShow();
                            }
                        });
                        dialog.show();
                    } else if (score >= 5 && score <= 6) {
                        // Five or six correct answers earn one star. Only stars two and three are
                        // recoloured in the higher branches, so this branch leaves the layout's
                        // star images unchanged.
                        scoreStars = 1;
                        dialog.setContentView(R.layout.end_dialog_win);
                        BannerShow();
                        TextView repeat = dialog.findViewById(R.id.textEndDialogRepeat);
                        repeat.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                SharedPreferencesMy();
                                recreate();
                                InterstitialShow();
                            }
                        });

                        // The next button exists only on the win layout and opens level 15 after
                        // saving, which by then has set the stored level to 15 if it was 14.
                        TextView next = dialog.findViewById(R.id.textEndDialogNext);
                        next.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                SharedPreferencesMy();
                                finish();
                                startActivity(new Intent(FirstPackLevel14.this, FirstPackLevel15.class));
                                InterstitialShow();
                            }
                        });

                        TextView menu = dialog.findViewById(R.id.textEndDialogMenu);
                        menu.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                SharedPreferencesMy();
                                finish();
                                startActivity(new Intent(FirstPackLevel14.this, FirstPackActivity.class));
                                InterstitialShow();
                            }
                        });
                        dialog.show();
                    }else if (score >= 7 && score <= 8) {
                        // Seven or eight correct answers earn two stars, and the second star image
                        // is switched to gold.
                        scoreStars = 2;
                        dialog.setContentView(R.layout.end_dialog_win);
                        BannerShow();

                        ImageView imageView2 = dialog.findViewById(R.id.imageViewStar2);
                        imageView2.setImageResource(R.drawable.ic_star_gold);
                        TextView repeat = dialog.findViewById(R.id.textEndDialogRepeat);
                        repeat.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                SharedPreferencesMy();
                                recreate();
                                InterstitialShow();
                            }
                        });

                        TextView next = dialog.findViewById(R.id.textEndDialogNext);
                        next.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                SharedPreferencesMy();
                                finish();
                                startActivity(new Intent(FirstPackLevel14.this, FirstPackLevel15.class));
                                InterstitialShow();
                            }
                        });

                        TextView menu = dialog.findViewById(R.id.textEndDialogMenu);
                        menu.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                SharedPreferencesMy();
                                finish();
                                startActivity(new Intent(FirstPackLevel14.this, FirstPackActivity.class));
                                InterstitialShow();
                            }
                        });
                        dialog.show();
                    } else if (score >= 9) {
                        // Nine or ten correct answers earn three stars, and both the second and
                        // third star images are switched to gold.
                        scoreStars = 3;
                        dialog.setContentView(R.layout.end_dialog_win);
                        BannerShow();

                        ImageView imageView2 = dialog.findViewById(R.id.imageViewStar2);
                        imageView2.setImageResource(R.drawable.ic_star_gold);
                        ImageView imageView3 = dialog.findViewById(R.id.imageViewStar3);
                        imageView3.setImageResource(R.drawable.ic_star_gold);
                        TextView repeat = dialog.findViewById(R.id.textEndDialogRepeat);
                        repeat.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                SharedPreferencesMy();
                                recreate();
                                InterstitialShow();
                            }
                        });

                        TextView next = dialog.findViewById(R.id.textEndDialogNext);
                        next.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                SharedPreferencesMy();
                                finish();
                                startActivity(new Intent(FirstPackLevel14.this, FirstPackLevel15.class));
                                 InterstitialShow();
                            }
                        });

                        TextView menu = dialog.findViewById(R.id.textEndDialogMenu);
                        menu.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                SharedPreferencesMy();
                                finish();
                                startActivity(new Intent(FirstPackLevel14.this, FirstPackActivity.class));
                                 InterstitialShow();
                            }
                        });
                        dialog.show();
                    }
                }
                // Returning true consumes the press, which makes the view receive the later
                // ACTION_UP or ACTION_CANCEL of the same gesture. Without it the release branch
                // would never run.
                return true;
            }
        });

        // Mirrors the true view's listener, except that a stored answer of 0 counts as correct and
        // the roles of the two views are swapped.
        falseButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // The press judges the current question, using the same index the release will
                // use.
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    // Disabling the true view prevents a second answer for the same question until
                    // the runnable enables both again.
                    trueButton.setEnabled(false);
                    // Each case compares its question's stored answer with 0. A match gives a
                    // tick, a green bar and a point; otherwise a cross and a red bar.
                    switch (questionNumber) {
                        case 0:
                            // Question 0 is stored with answer 1, so a false press here gives a
                            // cross, a red first bar and no point.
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
                            // Question 1 is stored with answer 0, so a false press here is correct
                            // and raises score by one.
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
                    // Together with the lock set on press, both answer views stay disabled until
                    // the delayed runnable enables them.
                    falseButton.setEnabled(false);
                    // Same boundary as in the true listener: at index 9 with count 10 no further
                    // question is scheduled.
                    if (questionNumber + 1 < count) {
                        // The delayed step is the same as in the true listener: it clears the
                        // image, shows the next question and enables both views.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Advancing here rather than on press keeps questionNumber
                                // pointing at the judged question for the whole gesture.
                                ++questionNumber;
                                questionTextView.setText(list.get(questionNumber).getQuestion());
                                trueButton.setEnabled(true);
                                falseButton.setEnabled(true);
                                questionLinear.removeView(imageYes);
                                questionLinear.removeView(imageNo);
                            }
                        }, 300);
                    } else if (score <= 4) {
                        // Scores 0 to 4 give the lose layout. With scoreStars still 0, pressing
                        // either button saves nothing.
                        dialog.setContentView(R.layout.end_dialog_lose);
                        BannerShow();

//Тут устанавливаю действие кнопок диалогового окна.
                        TextView repeat = dialog.findViewById(R.id.textEndDialogRepeat);
                        // Repeat saves and then recreates the activity, which starts the level
                        // over with fresh field values.
                        repeat.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                SharedPreferencesMy();
                                recreate();
                                InterstitialShow();

                            }
                        });

                        TextView menu = dialog.findViewById(R.id.textEndDialogMenu);
                        menu.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                SharedPreferencesMy();
                                finish();
                                startActivity(new Intent(FirstPackLevel14.this, FirstPackActivity.class));
                                InterstitialShow();
                            }
                        });
                        dialog.show();
                    } else if (score >= 5 && score <= 6) {
                        // One star for five or six correct answers; the star images of the win
                        // layout are left as they are.
                        scoreStars = 1;
                        dialog.setContentView(R.layout.end_dialog_win);
                        BannerShow();
                        TextView repeat = dialog.findViewById(R.id.textEndDialogRepeat);
                        repeat.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                SharedPreferencesMy();
                                recreate();
                                InterstitialShow();

                            }
                        });

                        TextView next = dialog.findViewById(R.id.textEndDialogNext);
                        next.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                SharedPreferencesMy();
                                finish();
                                startActivity(new Intent(FirstPackLevel14.this, FirstPackLevel15.class));
                                InterstitialShow();
                            }
                        });

                        TextView menu = dialog.findViewById(R.id.textEndDialogMenu);
                        menu.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                SharedPreferencesMy();
                                finish();
                                startActivity(new Intent(FirstPackLevel14.this, FirstPackActivity.class));
                                InterstitialShow();
                            }
                        });
                        dialog.show();
                    } else if (score >= 7 && score <= 8) {
                        // Two stars for seven or eight correct answers, with the second star image
                        // turned gold.
                        scoreStars = 2;
                        dialog.setContentView(R.layout.end_dialog_win);
                        BannerShow();

                        ImageView imageView2 = dialog.findViewById(R.id.imageViewStar2);
                        imageView2.setImageResource(R.drawable.ic_star_gold);
                        TextView repeat = dialog.findViewById(R.id.textEndDialogRepeat);
                        repeat.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                SharedPreferencesMy();
                                recreate();
                                InterstitialShow();

                            }
                        });

                        TextView next = dialog.findViewById(R.id.textEndDialogNext);
                        next.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                SharedPreferencesMy();
                                finish();
                                startActivity(new Intent(FirstPackLevel14.this, FirstPackLevel15.class));
                                InterstitialShow();
                            }
                        });

                        TextView menu = dialog.findViewById(R.id.textEndDialogMenu);
                        menu.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                SharedPreferencesMy();
                                finish();
                                startActivity(new Intent(FirstPackLevel14.this, FirstPackActivity.class));
                                InterstitialShow();
                            }
                        });
                        dialog.show();
                    } else if (score >= 9) {
                        // Three stars for nine or ten correct answers, with both the second and
                        // third star images turned gold.
                        scoreStars = 3;
                        dialog.setContentView(R.layout.end_dialog_win);
                        BannerShow();

                        ImageView imageView2 = dialog.findViewById(R.id.imageViewStar2);
                        imageView2.setImageResource(R.drawable.ic_star_gold);
                        ImageView imageView3 = dialog.findViewById(R.id.imageViewStar3);
                        imageView3.setImageResource(R.drawable.ic_star_gold);
                        TextView repeat = dialog.findViewById(R.id.textEndDialogRepeat);
                        repeat.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                SharedPreferencesMy();
                                recreate();
                                InterstitialShow();
                            }
                        });

                        TextView next = dialog.findViewById(R.id.textEndDialogNext);
                        next.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                SharedPreferencesMy();
                                finish();
                                startActivity(new Intent(FirstPackLevel14.this, FirstPackLevel15.class));
                                InterstitialShow();
                            }
                        });

                        TextView menu = dialog.findViewById(R.id.textEndDialogMenu);
                        menu.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                SharedPreferencesMy();
                                finish();
                                startActivity(new Intent(FirstPackLevel14.this, FirstPackActivity.class));
                                InterstitialShow();
                            }
                        });
                        dialog.show();
                    }
                }
                // Consuming the press here is what makes the release of the same gesture reach
                // this listener.
                return true;
            }
        });
    }

    /**
     * Records the level result in the "Save" preferences. It is called by every dialog button
     * before that button recreates, finishes or starts another screen.
     */
    private void SharedPreferencesMy() {
        SharedPreferences preferences = getSharedPreferences("Save", MODE_PRIVATE);
        // With nothing stored yet, the level defaults to 14, so completing this level with at
        // least one star still unlocks the next one.
        int level = preferences.getInt("Level", 14);
        // Best star count saved for this level so far; 0 when nothing has been stored.
        int levelStars = preferences.getInt("LevelStars14", 0);
        // The unlock only moves the stored level from exactly 14 to 15, so a stored level of any
        // other value is left untouched. A loss, with scoreStars at 0, never unlocks anything.
        if (level == 14 && scoreStars >= 1) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putInt("Level", 15);
            // apply updates the in-memory preferences at once and writes to disk in the
            // background, so later reads in this process already see the new value.
            editor.apply();
        }
        // Stars are written only when they are not lower than the stored best. For example, with 2
        // stored, a 1-star replay fails 1 >= 2 and keeps 2, while a 3-star replay writes 3.
        // scoreStars 0 matches no branch, so nothing is written.
        if (scoreStars == 1 && scoreStars >= levelStars) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putInt("LevelStars14", 1);
            editor.apply();
        } else if (scoreStars == 2 && scoreStars >= levelStars) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putInt("LevelStars14", 2);
            editor.apply();
        } else if (scoreStars == 3 && scoreStars >= levelStars) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putInt("LevelStars14", 3);
            editor.apply();
        }
    }

    /**
     * Takes a View so it can act as a click handler. It delegates to onBackPressed so the same ad
     * attempt runs as for the hardware back key.
     */
    public void back(View view) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // The default back handling runs first and closes this activity; the interstitial is then
        // shown if one has loaded.
        super.onBackPressed();
        if (mInterstitialAd != null) {
            mInterstitialAd.show(FirstPackLevel14.this);
        } else {
            // Logs under the literal tag "TAG" instead of the class's TAG constant.
            Log.d("TAG", "The ad failed to show.");
        }
    }

    /**
     * Shows the loaded interstitial if one is present. Each dialog button calls it last, after
     * saving and navigating.
     */
    public void InterstitialShow(){
        if (mInterstitialAd != null) {
            mInterstitialAd.show(FirstPackLevel14.this);
        } else {
            Log.d("TAG", "The ad failed to show.");
        }
    }

    /**
     * Loads a fresh banner request into the ad view of whichever layout the dialog currently
     * holds. It is called once per end screen, right after setContentView.
     */
    public void BannerShow(){
        // The ad view is looked up in the dialog rather than the activity, because it belongs to
        // the end-dialog layouts.
        mAdView = dialog.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A dialog still showing when the activity is destroyed, for example during the recreate
        // started by Repeat, is cancelled so its window does not outlive the activity.
        if (dialog != null && dialog.isShowing()) {
            dialog.cancel();
        }
    }
}
