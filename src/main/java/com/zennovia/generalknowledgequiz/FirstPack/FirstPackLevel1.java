/*
 * Runs one ten-question true-or-false level. onCreate loads each question text with its expected
 * answer, shows the first question, and attaches touch listeners to the two answer buttons.
 * Pressing a button grades the question on screen, colours its progress segment and adds a tick or
 * cross image. Releasing it either schedules the next question after 300 ms or, after the last
 * question, opens an end dialog whose layout and stars depend on the score. The fields
 * questionNumber, score and scoreStars are shared by both listeners, the delayed runnable and
 * SharedPreferencesMy, which the dialog buttons call before restarting the level, opening the next
 * level or returning to the pack menu. An interstitial ad is loaded at start and shown after those
 * dialog actions and on back, while a banner is loaded into the end dialog.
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
 * All quiz state lives in instance fields, so recreate() brings a fresh instance with score, stars
 * and position back at zero.
 */
public class FirstPackLevel1 extends AppCompatActivity {
    /**
     * The answer buttons are TextViews driven by raw touch events rather than clicks; each
     * listener disables the other button so one question is answered only once.
     */
    private TextView questionTextView, trueButton, falseButton;
    /**
     * Number of questions, set from the list size in onCreate; it must not exceed the ten progress
     * ids, since progress[questionNumber] is read for every answered question.
     */
    int count = 0;
    /**
     * Zero-based index of the question on screen; it advances only inside the delayed runnable, so
     * during the 300 ms pause it still points at the question just answered.
     */
    int questionNumber = 0;
    /**
     * Correct answers so far, from 0 to 10; its final value picks the end dialog branch.
     */
    int score = 0;
    /**
     * Stars earned, 0 to 3, set only when the end dialog opens; it stays 0 on a loss, which makes
     * SharedPreferencesMy write nothing.
     */
    int scoreStars = 0;
    /**
     * Log tag used by the interstitial load callbacks.
     */
    private static final String TAG = "FragmentActivity";
    /**
     * Null until the interstitial load succeeds and set back to null on a failed load; each show
     * path checks it first.
     */
    private InterstitialAd mInterstitialAd;
    /**
     * The one end-of-level dialog, given a win or lose layout only after the last answer is
     * released.
     */
    Dialog dialog;
    LinearLayout questionLinear;
    /**
     * Banner inside the end dialog, looked up by BannerShow each time it runs.
     */
    private AdView mAdView;


    /**
     * Builds the whole level in one pass: starts the interstitial load, prepares the dialog, loads
     * ten questions and wires both answer buttons. All later work happens inside the touch
     * listeners and the callbacks they register.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must hold the question text, both buttons, the question container and all ten
        // progress ids, since each is looked up by id below.
        setContentView(R.layout.levels_layout);

        // Request used for the interstitial load; BannerShow builds a separate one for the banner.
        AdRequest adRequest = new AdRequest.Builder().build();

        // The load is asynchronous, so onCreate returns before either callback runs; an ad is
        // shown later only if it finished loading before the player reaches a show call.
        InterstitialAd.load(this, "ca-app-pub-0000000000000000/0000000000", adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        // Kept for InterstitialShow and onBackPressed, which both show this same
                        // object.
                        mInterstitialAd = interstitialAd;
                        Log.i(TAG, "onAdLoaded");
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        Log.i(TAG, loadAdError.getMessage());
                        // Clearing the field sends both show paths to their log branch instead.
                        mInterstitialAd = null;
                    }
                });


        dialog = new Dialog(this);
        // A window feature must be requested before the dialog gets any content, and content is
        // set only later in the end branches.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background leaves only what the end layouts draw themselves.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Not cancelable, so back and outside taps do not close it; the buttons in its layout are
        // the only way out.
        dialog.setCancelable(false);

        questionTextView = findViewById(R.id.questionTextView);
        // Lets a long question text scroll inside the view instead of being cut off.
        questionTextView.setMovementMethod(new ScrollingMovementMethod());

        // Container that holds the question text and, after each press, the tick or cross image.
        questionLinear = findViewById(R.id.questionLinear);

        // The tick and cross images are built once and reused for every question; one is added on
        // each press and both are removed by the next-question runnable, because a view can have
        // only one parent at a time.
        ImageView imageYes = new ImageView(this);
        imageYes.setImageResource(R.drawable.yes);
        imageYes.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        ImageView imageNo = new ImageView(this);
        imageNo.setImageResource(R.drawable.no);
        imageNo.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

        // Progress segment ids in question order; progress[i] turns green or red when question i
        // is answered.
        int[] progress = new int[]{R.id.progress1, R.id.progress2, R.id.progress3, R.id.progress4, R.id.progress5, R.id.progress6, R.id.progress7, R.id.progress8, R.id.progress9, R.id.progress10};
        // Both buttons are fields so each listener can disable the other one.
        falseButton = findViewById(R.id.falseButton);
        trueButton = findViewById(R.id.trueButton);

        // Shared layouts show the level number through this label.
        TextView textLevel = findViewById(R.id.textLevelNumber);
        textLevel.setText(R.string.level_1);

        // Each entry pairs a question text with its expected answer: 1 means the true button is
        // correct, 0 means the false button is. List order is question order and must line up with
        // the progress ids.
        final List<Questions> list = new ArrayList<>();
        // The answers in order are 0,1,0,0,1,1,0,1,1,1, so pressing true every time scores 6 (one
        // star) and pressing false every time scores 4 (a loss).
        list.add(new Questions(getResources().getString(R.string.first_pack_level_1_1), 0));
        list.add(new Questions(getResources().getString(R.string.first_pack_level_1_2), 1));
        list.add(new Questions(getResources().getString(R.string.first_pack_level_1_3), 0));
        list.add(new Questions(getResources().getString(R.string.first_pack_level_1_4), 0));
        list.add(new Questions(getResources().getString(R.string.first_pack_level_1_5), 1));
        list.add(new Questions(getResources().getString(R.string.first_pack_level_1_6), 1));
        list.add(new Questions(getResources().getString(R.string.first_pack_level_1_7), 0));
        list.add(new Questions(getResources().getString(R.string.first_pack_level_1_8), 1));
        list.add(new Questions(getResources().getString(R.string.first_pack_level_1_9), 1));
        list.add(new Questions(getResources().getString(R.string.first_pack_level_1_10), 1));

        // Here count is 10, so the last question is index 9.
        count = list.size();

        // The first question is shown directly; later ones are set by the runnable after
        // questionNumber rises.
        questionTextView.setText(list.get(0).getQuestion());
        // ACTION_DOWN grades the answer, and ACTION_UP or ACTION_CANCEL moves the level on. A
        // cancelled gesture still counts, since grading already happened on the down event.
        trueButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Grading on the first touch shows the result while the finger is still down.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // A disabled view does not pass touches to its touch listener, so this stops
                    // the false button from answering the same question.
                    falseButton.setEnabled(false);
                    // Each case reads the list entry at its own index, which equals
                    // questionNumber; the ten cases differ only in that index.
                    switch (questionNumber) {
                        case 0:
                            // True is correct when the stored answer is 1. Index 0 stores 0, so a
                            // true press here adds the cross and turns progress[0] red.
                            if (list.get(0).getAnswerNumber() == 1) {
                                // The question text is cleared so the tick or cross image stands
                                // in its place until the next question appears.
                                questionTextView.setText("");
                                questionLinear.addView(imageYes);
                                // The segment is looked up by id on every press; with
                                // questionNumber 0 it is the first segment.
                                findViewById(progress[questionNumber]).setBackgroundResource(R.drawable.progress_bar_green);
                                // Score rises only on a correct press, and at most once per
                                // question because both buttons stay locked until the next
                                // question.
                                score++;
                            } else {
                                // Wrong answer: cross image and red segment, score unchanged.
                                questionTextView.setText("");
                                questionLinear.addView(imageNo);
                                findViewById(progress[questionNumber]).setBackgroundResource(R.drawable.progress_bar_red);
                            }
                            break;
                        case 1:
                            // Index 1 stores 1, so a true press here scores.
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
                            // Index 2 stores 0, so a true press falls to the cross branch.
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
                            // Index 4 stores 1, so a true press adds the tick and a point.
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
                            // Index 6 stores 0, so a true press counts as wrong.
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
                            // Last case; after it, the release branch opens the end dialog instead
                            // of scheduling another question.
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
                    // Disabling the pressed button as well leaves both buttons off until the
                    // runnable turns them on, so no touch can grade during the pause.
                    trueButton.setEnabled(false);
                    // Another question remains while the next index is below count. With count 10,
                    // a release on index 8 schedules index 9, and a release on index 9 falls
                    // through to the score checks.
                    if (questionNumber + 1 < count) {
                        // The no-argument Handler posts to the looper of the current thread, here
                        // the main thread, so the runnable may change views.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Advancing only now keeps the grading switch and the progress
                                // index on the answered question during the 300 ms delay.
                                questionNumber++;
                                // The text that was cleared on press is replaced by the next
                                // question.
                                questionTextView.setText(list.get(questionNumber).getQuestion());
                                // Both buttons come back on together, ready for the next question.
                                trueButton.setEnabled(true);
                                falseButton.setEnabled(true);
                                // Both removals run because only one of the two images was added;
                                // removing a view that is not a child does nothing.
                                questionLinear.removeView(imageYes);
                                questionLinear.removeView(imageNo);
                            }
                        }, 300);
                    } else if (score <= 4) {
                        // Four or fewer correct out of ten is a loss; the lose layout has only
                        // repeat and menu actions, and scoreStars stays 0 so SharedPreferencesMy
                        // unlocks nothing.
                        dialog.setContentView(R.layout.end_dialog_lose);
                        // Runs after setContentView so the banner view exists in the layout being
                        // searched.
                        BannerShow();
                        TextView textEndDialogRepeat = dialog.findViewById(R.id.textEndDialogRepeat);
                        // Every dialog action saves progress first and shows the interstitial
                        // last.
                        textEndDialogRepeat.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Progress is saved before recreate, which rebuilds the activity
                                // with every field back at zero.
                                SharedPreferencesMy();
                                recreate();
                                // Shown from this activity after the restart request, only if an
                                // ad has loaded.
                                InterstitialShow();
                            }
                        });
                        // Menu action: close this level and open the pack screen.
                        TextView textEndDialogMenu = dialog.findViewById(R.id.textEndDialogMenu);
                        textEndDialogMenu.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                SharedPreferencesMy();
                                // Finishing removes this level before the pack screen opens; the
                                // still-open dialog is cancelled in onDestroy.
                                finish();
                                startActivity(new Intent(FirstPackLevel1.this, FirstPackActivity.class));
                                InterstitialShow();
                            }
                        });
                        // The dialog appears only after every listener on it is attached.
                        dialog.show();

                    } else if (score >= 5 && score <= 6) {
                        // Five or six correct earns one star; six right answers, for example,
                        // lands here.
                        scoreStars = 1;
                        // The win layout holds a next action, so winning is the only way forward
                        // from this screen.
                        dialog.setContentView(R.layout.end_dialog_win);
                        BannerShow();
                        // Repeat from a win still saves first, so the earned star and unlock are
                        // kept before the restart.
                        TextView textEndDialogRepeat = dialog.findViewById(R.id.textEndDialogRepeat);
                        textEndDialogRepeat.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                SharedPreferencesMy();
                                recreate();
                                InterstitialShow();
                            }
                        });
                        // Next action opens level 2, which SharedPreferencesMy has already
                        // unlocked when the stored level was 1.
                        TextView textEndDialogNext = dialog.findViewById(R.id.textEndDialogNext);
                        textEndDialogNext.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                SharedPreferencesMy();
                                finish();
                                startActivity(new Intent(FirstPackLevel1.this, FirstPackLevel2.class));
                                InterstitialShow();
                            }
                        });
                        // Menu action, same as on the lose layout.
                        TextView textEndDialogMenu = dialog.findViewById(R.id.textEndDialogMenu);
                        textEndDialogMenu.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                SharedPreferencesMy();
                                finish();
                                startActivity(new Intent(FirstPackLevel1.this, FirstPackActivity.class));
                                InterstitialShow();
                            }
                        });
                        dialog.show();

                    } else if (score >= 7 && score <= 8) {
                        // Seven or eight correct gives two stars, and the second star image is
                        // switched to gold.
                        scoreStars = 2;
                        dialog.setContentView(R.layout.end_dialog_win);
                        BannerShow();
                        // Only the second star image is changed here; the third keeps its layout
                        // image.
                        ImageView imageStar2 = dialog.findViewById(R.id.imageViewStar2);
                        imageStar2.setImageResource(R.drawable.ic_star_gold);

                        // Repeat, next and menu below behave as in the one-star branch.
                        TextView textEndDialogRepeat = dialog.findViewById(R.id.textEndDialogRepeat);
                        textEndDialogRepeat.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                SharedPreferencesMy();
                                recreate();
                                InterstitialShow();
                            }
                        });
                        // Saves two stars before leaving for level 2.
                        TextView textEndDialogNext = dialog.findViewById(R.id.textEndDialogNext);
                        textEndDialogNext.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                SharedPreferencesMy();
                                finish();
                                startActivity(new Intent(FirstPackLevel1.this, FirstPackLevel2.class));
                                InterstitialShow();

                            }
                        });
                        // Saves before returning to the pack menu.
                        TextView textEndDialogMenu = dialog.findViewById(R.id.textEndDialogMenu);
                        textEndDialogMenu.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                SharedPreferencesMy();
                                finish();
                                startActivity(new Intent(FirstPackLevel1.this, FirstPackActivity.class));
                                InterstitialShow();

                            }
                        });
                        dialog.show();

                    } else if (score >= 9) {
                        // Nine or ten correct gives three stars; both the second and third star
                        // images are set gold.
                        scoreStars = 3;
                        dialog.setContentView(R.layout.end_dialog_win);
                        BannerShow();
                        // The two gold stars are set before the dialog shows, so it opens with
                        // them already in place.
                        ImageView imageStar2 = dialog.findViewById(R.id.imageViewStar2);
                        imageStar2.setImageResource(R.drawable.ic_star_gold);
                        ImageView imageStar3 = dialog.findViewById(R.id.imageViewStar3);
                        imageStar3.setImageResource(R.drawable.ic_star_gold);

                        // The actions below match the other win branches, saving the three-star
                        // result first.
                        TextView textEndDialogRepeat = dialog.findViewById(R.id.textEndDialogRepeat);
                        textEndDialogRepeat.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                SharedPreferencesMy();
                                recreate();
                                InterstitialShow();
                            }
                        });
                        // Next level, with three stars saved.
                        TextView textEndDialogNext = dialog.findViewById(R.id.textEndDialogNext);
                        textEndDialogNext.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                SharedPreferencesMy();
                                finish();
                                startActivity(new Intent(FirstPackLevel1.this, FirstPackLevel2.class));
                                InterstitialShow();
                            }
                        });
                        // Back to the pack menu, with three stars saved.
                        TextView textEndDialogMenu = dialog.findViewById(R.id.textEndDialogMenu);
                        textEndDialogMenu.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                SharedPreferencesMy();
                                finish();
                                startActivity(new Intent(FirstPackLevel1.this, FirstPackActivity.class));
                                InterstitialShow();
                            }
                        });
                        // Opens the three-star dialog.
                        dialog.show();
                    }
                }
                // Returning true consumes every event, which keeps the later up event coming to
                // this listener and skips the view's own click handling.
                return true;
            }

        });

        // Mirror of the true listener with the expected answer reversed: here a stored 0 means
        // correct. Both listeners share questionNumber, score and the same images.
        falseButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Grading again happens on the first touch.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // Locks the true button for this question, as the true listener locks this
                    // one.
                    trueButton.setEnabled(false);
                    switch (questionNumber) {
                        case 0:
                            // Index 0 stores 0, so a false press here adds the tick, turns
                            // progress[0] green and raises score.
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
                            // Index 1 stores 1, so a false press shows the cross.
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
                            // Index 3 stores 0, so a false press scores.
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
                            // Index 6 stores 0, so this press scores.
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
                            // Index 9 stores 1, so a false press on the last question is wrong.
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
                    // With the false button also disabled, neither button can answer again until
                    // the next question is shown.
                    falseButton.setEnabled(false);
                    // Same test as in the true listener; reaching the end through either button
                    // leads to the same dialogs.
                    if (questionNumber + 1 < count) {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // The runnable from either listener advances the same shared
                                // index.
                                questionNumber++;
                                questionTextView.setText(list.get(questionNumber).getQuestion());
                                trueButton.setEnabled(true);
                                falseButton.setEnabled(true);
                                questionLinear.removeView(imageYes);
                                questionLinear.removeView(imageNo);

                            }
                        }, 300);
                    } else if (score <= 4) {
                        // Loss branch, identical to the one in the true listener.
                        dialog.setContentView(R.layout.end_dialog_lose);
                        BannerShow();
                        // Repeat restarts this level after saving, though a loss saves nothing.
                        TextView textEndDialogRepeat = dialog.findViewById(R.id.textEndDialogRepeat);
                        textEndDialogRepeat.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                SharedPreferencesMy();
                                recreate();
                                InterstitialShow();
                            }
                        });
                        // Menu returns to the pack screen.
                        TextView textEndDialogMenu = dialog.findViewById(R.id.textEndDialogMenu);
                        textEndDialogMenu.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                SharedPreferencesMy();
                                finish();
                                startActivity(new Intent(FirstPackLevel1.this, FirstPackActivity.class));
                                InterstitialShow();
                            }
                        });
                        // Opens the lose dialog.
                        dialog.show();

                    } else if (score >= 5 && score <= 6) {
                        // Five correct, for instance after missing five questions, also reaches
                        // this one-star branch.
                        scoreStars = 1;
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
                        // Next level from the false-button path.
                        TextView textEndDialogNext = dialog.findViewById(R.id.textEndDialogNext);
                        textEndDialogNext.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                SharedPreferencesMy();
                                finish();
                                startActivity(new Intent(FirstPackLevel1.this, FirstPackLevel2.class));
                                InterstitialShow();
                            }
                        });
                        // Menu from the false-button path.
                        TextView textEndDialogMenu = dialog.findViewById(R.id.textEndDialogMenu);
                        textEndDialogMenu.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                SharedPreferencesMy();
                                finish();
                                startActivity(new Intent(FirstPackLevel1.this, FirstPackActivity.class));
                                InterstitialShow();
                            }
                        });
                        // Opens the one-star dialog.
                        dialog.show();

                    } else if (score >= 7 && score <= 8) {
                        // Two stars, as in the true listener.
                        scoreStars = 2;
                        dialog.setContentView(R.layout.end_dialog_win);
                        BannerShow();
                        // Gold second star for seven or eight correct.
                        ImageView imageStar2 = dialog.findViewById(R.id.imageViewStar2);
                        imageStar2.setImageResource(R.drawable.ic_star_gold);

                        // Repeat with two stars saved.
                        TextView textEndDialogRepeat = dialog.findViewById(R.id.textEndDialogRepeat);
                        textEndDialogRepeat.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                SharedPreferencesMy();
                                recreate();
                                InterstitialShow();
                            }
                        });
                        // Next level with two stars saved.
                        TextView textEndDialogNext = dialog.findViewById(R.id.textEndDialogNext);
                        textEndDialogNext.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                SharedPreferencesMy();
                                finish();
                                startActivity(new Intent(FirstPackLevel1.this, FirstPackLevel2.class));
                                InterstitialShow();

                            }
                        });
                        // Menu with two stars saved.
                        TextView textEndDialogMenu = dialog.findViewById(R.id.textEndDialogMenu);
                        textEndDialogMenu.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                SharedPreferencesMy();
                                finish();
                                startActivity(new Intent(FirstPackLevel1.this, FirstPackActivity.class));
                                InterstitialShow();

                            }
                        });
                        // Opens the two-star dialog.
                        dialog.show();

                    } else if (score >= 9) {
                        // Three stars for nine or ten correct.
                        scoreStars = 3;
                        dialog.setContentView(R.layout.end_dialog_win);
                        BannerShow();
                        // Gold second and third stars.
                        ImageView imageStar2 = dialog.findViewById(R.id.imageViewStar2);
                        imageStar2.setImageResource(R.drawable.ic_star_gold);
                        ImageView imageStar3 = dialog.findViewById(R.id.imageViewStar3);
                        imageStar3.setImageResource(R.drawable.ic_star_gold);

                        // Repeat with three stars saved.
                        TextView textEndDialogRepeat = dialog.findViewById(R.id.textEndDialogRepeat);
                        textEndDialogRepeat.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                SharedPreferencesMy();
                                recreate();
                                InterstitialShow();
                            }
                        });
                        // Next level with three stars saved.
                        TextView textEndDialogNext = dialog.findViewById(R.id.textEndDialogNext);
                        textEndDialogNext.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                SharedPreferencesMy();
                                finish();
                                startActivity(new Intent(FirstPackLevel1.this, FirstPackLevel2.class));
                                InterstitialShow();
                            }
                        });
                        // Menu with three stars saved.
                        TextView textEndDialogMenu = dialog.findViewById(R.id.textEndDialogMenu);
                        textEndDialogMenu.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                SharedPreferencesMy();
                                finish();
                                startActivity(new Intent(FirstPackLevel1.this, FirstPackActivity.class));
                                InterstitialShow();
                            }
                        });
                        // Opens the three-star dialog.
                        dialog.show();
                    }
                }
                // Consumes the event, as in the true listener.
                return true;
            }
        });
    }

    /**
     * Shows the loaded interstitial over this activity if one arrived, otherwise only logs. It
     * neither clears mInterstitialAd nor starts a new load, so later calls reach the same object.
     */
    public void InterstitialShow() {
        // Null both before a load finishes and after a failed load.
        if (mInterstitialAd != null) {
            mInterstitialAd.show(this);
        } else {
            Log.d("TAG", "The ad failed to show.");
        }
    }

    /**
     * Loads a banner into the end dialog. It must run after dialog.setContentView, since it
     * searches the dialog's current layout, and both end layouts must contain the adView id.
     */
    public void BannerShow() {
        // The field is set anew on each call.
        mAdView = dialog.findViewById(R.id.adView);
        // A fresh request each time; each end branch calls this once.
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }

    // Unlocks level 2 on a win and stores the star count if it is not lower than the saved one.
    private void SharedPreferencesMy() {
        // Progress lives in the private preferences file named Save.
        SharedPreferences sharedPreferences = getSharedPreferences("Save", MODE_PRIVATE);
        // The unlocked level defaults to 1 when nothing is stored.
        int level = sharedPreferences.getInt("Level", 1);
        // Stars for level 1 default to 0, so any earned star is at least the stored value on a
        // first win.
        int levelStars1 = sharedPreferences.getInt("LevelStars1", 0);

        // Unlocking only while the stored level is 1 keeps a higher stored level from being
        // lowered to 2; a loss leaves scoreStars at 0 and skips this.
        if (level == 1 && scoreStars >= 1) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putInt("Level", 2);
            // apply updates the in-memory values at once and writes to disk in the background, so
            // the next screen reads Level 2 right away.
            editor.apply();
        }
        // A new count is written only when it is at least the stored one. With 2 stored, a new 1
        // writes nothing and a new 3 writes 3; equal counts rewrite the same value.
        if (scoreStars == 1 && scoreStars >= levelStars1) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            // Written value equals scoreStars in each branch.
            editor.putInt("LevelStars1", 1);
            editor.apply();
        } else if (scoreStars == 2 && scoreStars >= levelStars1) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putInt("LevelStars1", 2);
            editor.apply();
        } else if (scoreStars == 3 && scoreStars >= levelStars1) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            // Three is the highest count, so once stored it is never replaced.
            editor.putInt("LevelStars1", 3);
            editor.apply();
        }
    }

    /**
     * Public and taking a View, the signature a layout click attribute requires; it takes the same
     * path as the system back key.
     */
    public void back(View view) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // The superclass call finishes the activity before the ad is shown from it; nothing is
        // saved to preferences on this path.
        super.onBackPressed();
        // Same check and fallback log as InterstitialShow.
        if (mInterstitialAd != null) {
            mInterstitialAd.show(this);
        } else {
            Log.d("TAG", "The ad failed to show.");
        }
    }

    @Override
    public void onDestroy() {
        // Runs on recreate, finish and back alike.
        super.onDestroy();
        // Cancels a still-open end dialog so its window does not outlive the activity.
        if (dialog != null && dialog.isShowing()) {
            dialog.cancel();
        }
    }
}
