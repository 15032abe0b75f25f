/*
 * A single true/false quiz level. It loads ten statements from string resources, each paired with
 * its expected answer: 1 means true and 0 means false. Each statement is shown in turn, and a
 * press on either button marks it right or wrong: a yes/no image, a green or red progress segment,
 * and a count in score. When the button is released, play moves to the next statement after a
 * short pause. After the tenth answer, score picks either a lose dialog or a win dialog with one
 * to three gold stars. The dialog's buttons save progress through SharedPreferencesMy, then
 * replay, open the next level or return to the pack menu, and try to show an interstitial ad.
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
 * Activity for level 6 of the first pack. All quiz state lives in the instance fields, and the
 * anonymous listeners in onCreate change that state on the main thread.
 */
public class FirstPackLevel6 extends AppCompatActivity {

    /**
     * Tag used only by the interstitial load callbacks; the other log calls pass the literal "TAG"
     * instead.
     */
    private static final String TAG = "FragmentActivity";
    /**
     * Banner inside the end-of-level dialog, looked up again each time BannerShow runs, because
     * the dialog's content is only set once the level ends.
     */
    private AdView mAdView;
    //интерстициальная реклама
    private InterstitialAd mInterstitialAd;
    /**
     * count is the number of questions (10 after onCreate), questionNumber is the zero-based index
     * of the question on screen, score counts correct answers (0 to 10), and scoreStars stays 0
     * unless the final score reaches a win band, where it becomes 1, 2 or 3.
     */
    int count = 0, questionNumber = 0, score = 0, scoreStars = 0;
    /**
     * One dialog is created per activity instance and reused for whichever end layout the final
     * score selects.
     */
    Dialog dialog;
    /**
     * The answer buttons are TextViews driven by touch listeners rather than click listeners, so
     * grading happens on press and advancing happens on release.
     */
    private TextView questionTextView, trueButton, falseButton;
    /**
     * Container that holds the question text; the yes/no image is added to it while an answer is
     * shown and removed before the next question.
     */
    LinearLayout questionLinear;


    /**
     * Builds the whole level in one pass: ad load, dialog, views, question list and both touch
     * listeners. The listeners capture the local list, progress array and images, so these exist
     * only inside this method.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.levels_layout);

        //Загрузка Interstitial (межстраничник)
        InterstitialAd.load(this, "ca-app-pub-0000000000000000/0000000000", new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            // Until this callback runs, mInterstitialAd is still null and every show attempt only
            // logs, so an ad requested before the load finishes is skipped rather than queued.
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                // Если все прошло успешно, то interstitialAd будет не null
                mInterstitialAd = interstitialAd;
                Log.i(TAG, "onAdLoaded");
            }

            // On failure the field is set back to null, so InterstitialShow and onBackPressed fall
            // through to their log branch.
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // Logs the load error's message under TAG; nothing retries the load, so this
                // instance goes on without an interstitial.
                Log.i(TAG, loadAdError.getMessage());
                mInterstitialAd = null;
            }
        });

        // Created empty here; setContentView is called only at the end of the level, once the
        // score has chosen the lose or win layout.
        dialog = new Dialog(this);
        // The title feature must be requested before any content is set, which is why this happens
        // at creation time and not in the end branches.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A ColorDrawable with color 0 is fully transparent, so the window shows only what the
        // dialog layout itself draws.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        //чтобы не закрывалось при нажатии за границей
        dialog.setCancelable(false);



        // Question text view; it is cleared while a result image is shown and refilled by the
        // delayed Runnable.
        questionTextView = findViewById(R.id.questionTextView);

        //скрол текст в questionTextView
        questionTextView.setMovementMethod(new ScrollingMovementMethod());

        // The same container receives imageYes or imageNo after each press.
        questionLinear = findViewById(R.id.questionLinear);

        //картинки правильної та неправильної відповіді
        final ImageView imageYes = new ImageView(this);
        // Both result images are created in code, one instance each, so they can be added to and
        // removed from questionLinear freely. Because a view can have only one parent, each image
        // must be removed before it is added again; the delayed Runnable removes both before
        // either button is re-enabled.
        imageYes.setImageResource(R.drawable.yes);
        // CENTER_INSIDE scales the picture down to fit the container without cropping.
        imageYes.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

        final ImageView imageNo = new ImageView(this);
        // Red "wrong" counterpart of imageYes, added in every else branch of the grading switches.
        imageNo.setImageResource(R.drawable.no);
        imageNo.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

        //массив id прогрессбаров
        final int[] progress = {R.id.progress1,
                R.id.progress2,
                R.id.progress3,
                R.id.progress4,
                R.id.progress5,
                R.id.progress6,
                R.id.progress7,
                R.id.progress8,
                R.id.progress9,
                R.id.progress10
        };

        // The false button's listener grades answers whose expected value is 0; it mirrors the
        // true button's listener.
        falseButton = findViewById(R.id.falseButton);
        // The true button's listener grades answers whose expected value is 1.
        trueButton = findViewById(R.id.trueButton);
        // The level label in the shared levels_layout is set per activity, here to the level 6
        // string.
        TextView textLevelNumber = findViewById(R.id.textLevelNumber);
        // The shared levels_layout is reused for every level, so this label is the only on-screen
        // sign of which level is being played.
        textLevelNumber.setText(R.string.level_6);


        // List position is the question order and must line up with the ten progress ids and with
        // the switch cases 0 to 9. The second argument is the correct answer, 1 for true and 0 for
        // false.
        final List<Questions> list = new ArrayList<>();
        list.add(new Questions(getResources().getString(R.string.first_pack_level_6_1), 1));
        list.add(new Questions(getResources().getString(R.string.first_pack_level_6_2), 1));
        list.add(new Questions(getResources().getString(R.string.first_pack_level_6_3), 1));
        // This is the first question whose answer is 0, so at questionNumber 3 only the false
        // button scores.
        list.add(new Questions(getResources().getString(R.string.first_pack_level_6_4), 0));
        list.add(new Questions(getResources().getString(R.string.first_pack_level_6_5), 0));
        list.add(new Questions(getResources().getString(R.string.first_pack_level_6_6), 1));
        list.add(new Questions(getResources().getString(R.string.first_pack_level_6_7), 0));
        list.add(new Questions(getResources().getString(R.string.first_pack_level_6_8), 1));
        list.add(new Questions(getResources().getString(R.string.first_pack_level_6_9), 1));
        list.add(new Questions(getResources().getString(R.string.first_pack_level_6_10), 0));

        //  подсчет количества вопросов в листе
        count = list.size();

        // questionNumber starts at 0, so the first statement is shown directly and not by the
        // delayed Runnable.
        questionTextView.setText(list.get(0).getQuestion());

////////////////////////////////////////////////////////////////
        trueButton.setOnTouchListener(new View.OnTouchListener() {
            // Handles the whole touch gesture on the true button. ACTION_DOWN grades the current
            // question, and ACTION_UP or ACTION_CANCEL either schedules the next question or,
            // after the last one, opens the end dialog.
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Grading runs on press, so the result image and progress colour appear while the
                // finger is still down.
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    // Disabling the other button stops a second answer to the same question. A
                    // disabled view does not deliver touches to its OnTouchListener, so
                    // falseButton stays silent until the Runnable re-enables it.
                    falseButton.setEnabled(false);
                    // Every case does the same work with list.get(n), where n equals
                    // questionNumber. A questionNumber outside 0 to 9 matches no case and grades
                    // nothing.
                    switch (questionNumber) {
                        case 0:
                            // Pressing true is correct when the expected answer is 1. For example,
                            // questions 0, 1 and 2 all expect 1, so a true press on each of them
                            // adds one to score.
                            if (list.get(0).getAnswerNumber() == 1) {
                                // The text is cleared so the result image is the only thing shown
                                // in the container during the pause.
                                questionTextView.setText("");
                                questionLinear.addView(imageYes);
                                // progress[questionNumber] is the segment for the current
                                // question: index 0 colours progress1, and index 9 colours
                                // progress10.
                                findViewById(progress[questionNumber]).setBackgroundResource(R.drawable.progress_bar_green);
                                // score is only raised here and in the matching false branches, so
                                // it can reach at most 10 per playthrough.
                                score++;
                            } else {
                                questionTextView.setText("");
                                questionLinear.addView(imageNo);
                                // A wrong answer colours the segment red and leaves score
                                // unchanged, so each red segment is one point short of the maximum
                                // of 10.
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
                        // Question 3 expects 0, so a true press here takes the else branch:
                        // progress4 turns red and score does not change.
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
                        // Question 4 also expects 0; a true press is marked wrong.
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
                        // Question 6 expects 0, so a true press is wrong here.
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
                        // This is the last question; once it is graded, the release event that
                        // follows takes the end-of-level path instead of scheduling another
                        // question.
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
                } else if (motionEvent.getAction() == MotionEvent.ACTION_UP || motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
                    // On release the pressed button is disabled too, so with the other one already
                    // disabled at ACTION_DOWN, no touch is processed during the pause.
                    // ACTION_CANCEL is treated like a release, so an interrupted gesture still
                    // moves play forward instead of leaving both buttons stuck.
                    trueButton.setEnabled(false);
                    // With count at 10, index 8 gives 9 < 10, so the next question is scheduled.
                    // Index 9 gives 10 < 10, which is false, so the score bands below run.
                    if (questionNumber + 1 < count) {
                        //задержка в 300 миллисекунд
                        new Handler().postDelayed(new Runnable() {
                            // questionNumber is raised inside the delayed task, not on release, so
                            // the result image stays visible for the whole pause before the next
                            // statement replaces it.
                            @Override
                            public void run() {
                                questionNumber++;
                                // Shows the next statement, replacing the empty text left by
                                // grading.
                                questionTextView.setText(list.get(questionNumber).getQuestion());
                                // Both buttons are turned back on only after questionNumber has
                                // moved forward, so the next press grades the new question.
                                trueButton.setEnabled(true);
                                falseButton.setEnabled(true);
                                // Only one of the two images was added, and removing a view that
                                // is not a child does nothing, so calling both removals avoids
                                // tracking which one is shown.
                                questionLinear.removeView(imageYes);
                                questionLinear.removeView(imageNo);
                            }
                        }, 300);
                    } else if (score <= 4) {
                        // Scores 0 to 4 lose. scoreStars stays 0 on this path, so
                        // SharedPreferencesMy neither unlocks the next level nor records stars.
                        dialog.setContentView(R.layout.end_dialog_lose);
                        // BannerShow finds the ad view inside the dialog's current content, so it
                        // has to run after setContentView.
                        BannerShow();
                        // The lose layout has only repeat and menu buttons, so no next-level
                        // button is looked up here.
                        TextView textEndDialogRepeat = dialog.findViewById(R.id.textEndDialogRepeat);
                        textEndDialogRepeat.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Progress is saved before the activity is rebuilt or left,
                                // because recreate and finish end this instance along with its
                                // score fields.
                                SharedPreferencesMy();
                                // recreate builds a new instance, so count, questionNumber, score
                                // and scoreStars all start from 0 again for the replay.
                                recreate();
                                // The interstitial is attempted after the restart is requested and
                                // shows only if one has already loaded.
                                InterstitialShow();
                            }
                        });
                        TextView textEndDialogMenu = dialog.findViewById(R.id.textEndDialogMenu);
                        textEndDialogMenu.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                SharedPreferencesMy();
                                finish();
                                // The current level is finished before the pack screen is opened,
                                // so going back from the menu does not return to this completed
                                // level.
                                startActivity(new Intent(FirstPackLevel6.this, FirstPackActivity.class));
                                InterstitialShow();
                            }
                        });
                        // The dialog is not cancelable, so the player must choose one of its
                        // buttons to continue.
                        dialog.show();
                    } else if (score >= 5 && score <= 6) {
                        // Scores 5 and 6 give one star. This value both unlocks level 7 and is
                        // recorded as the level's star count when a button runs
                        // SharedPreferencesMy.
                        scoreStars = 1;
                        // Only the win layout holds textEndDialogNext and the star images; the
                        // second and third stars are left as the layout defines them in this band.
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
                        // The next-level button exists only for winning scores, so level 7 can
                        // only be reached from here after at least 5 correct answers.
                        TextView textEndDialogNext = dialog.findViewById(R.id.textEndDialogNext);
                        textEndDialogNext.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                SharedPreferencesMy();
                                finish();
                                // The current level is finished before level 7 opens, so the back
                                // button does not lead back to this completed level.
                                startActivity(new Intent(FirstPackLevel6.this, FirstPackLevel7.class));
                                InterstitialShow();
                            }
                        });
                        TextView textEndDialogMenu = dialog.findViewById(R.id.textEndDialogMenu);
                        textEndDialogMenu.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                SharedPreferencesMy();
                                finish();
                                startActivity(new Intent(FirstPackLevel6.this, FirstPackActivity.class));
                                InterstitialShow();
                            }
                        });
                        dialog.show();
                    } else if (score >= 7 && score <= 8) {
                        // Scores 7 and 8 give two stars.
                        scoreStars = 2;
                        dialog.setContentView(R.layout.end_dialog_win);
                        BannerShow();
                        ImageView imageViewStar2 = dialog.findViewById(R.id.imageViewStar2);
                        // The second star is switched to gold here; the third is left as in the
                        // layout.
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
                                startActivity(new Intent(FirstPackLevel6.this, FirstPackLevel7.class));
                                InterstitialShow();
                            }
                        });
                        TextView textEndDialogMenu = dialog.findViewById(R.id.textEndDialogMenu);
                        textEndDialogMenu.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                SharedPreferencesMy();
                                finish();
                                startActivity(new Intent(FirstPackLevel6.this, FirstPackActivity.class));
                                InterstitialShow();
                            }
                        });
                        dialog.show();
                    } else if (score >= 9) {
                        // Scores 9 and 10 give three stars. Any score above 4 falls into exactly
                        // one of the three win bands.
                        scoreStars = 3;
                        dialog.setContentView(R.layout.end_dialog_win);
                        BannerShow();
                        ImageView imageViewStar2 = dialog.findViewById(R.id.imageViewStar2);
                        // Both extra stars are switched to gold for the top band.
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
                                startActivity(new Intent(FirstPackLevel6.this, FirstPackLevel7.class));
                                InterstitialShow();
                            }
                        });
                        TextView textEndDialogMenu = dialog.findViewById(R.id.textEndDialogMenu);
                        textEndDialogMenu.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                SharedPreferencesMy();
                                finish();
                                startActivity(new Intent(FirstPackLevel6.this, FirstPackActivity.class));
                                InterstitialShow();
                            }
                        });
                        dialog.show();
                    }
                }
                // Returning true consumes every event, so this listener receives the rest of the
                // gesture, including ACTION_UP, and the view's own touch handling never runs.
                return true;
            }
        });
/////////////////////////////////////////////////////////////////////

        falseButton.setOnTouchListener(new View.OnTouchListener() {
            // Mirror of the true button's listener: grading on press, advancing or finishing on
            // release, with the roles of the two buttons swapped.
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // As with the true button, grading runs on press and the result shows while the
                // finger is still down.
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    // Disables the true button so one question cannot be answered twice during
                    // this gesture.
                    trueButton.setEnabled(false);
                    // Same dispatch on questionNumber as in the true listener; each case reads the
                    // list entry at the same index.
                    switch (questionNumber) {
                        case 0:
                            // Pressing false is correct when the expected answer is 0. For
                            // example, question 0 expects 1, so a false press here turns progress1
                            // red.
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
                        // Question 3 expects 0, so a false press here scores a point and turns
                        // progress4 green.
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
                        // Question 9 expects 0, so a false press on the last question is correct.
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
                    // Disabling the pressed button on release leaves both buttons off until the
                    // delayed task runs or the dialog appears.
                    falseButton.setEnabled(false);
                    // The same boundary check as in the true listener: the tenth answer's release
                    // ends the level instead of scheduling another question.
                    if (questionNumber + 1 < count) {
                        //задержка в 300 миллисекунд
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // The index moves forward only when the pause ends, so the false
                                // press's result stays on screen for the full delay.
                                questionNumber++;
                                questionTextView.setText(list.get(questionNumber).getQuestion());
                                // Both buttons come back on together; the true button was disabled
                                // at press time and the false button at release time.
                                trueButton.setEnabled(true);
                                falseButton.setEnabled(true);
                                // Both removals are issued because only one image was added, and
                                // removing the other has no effect.
                                questionLinear.removeView(imageYes);
                                questionLinear.removeView(imageNo);
                            }
                        }, 300);
                    } else if (score <= 4) {
                        // Same lose path as in the true listener; scoreStars remains 0, so saving
                        // records nothing new.
                        dialog.setContentView(R.layout.end_dialog_lose);
                        // As before, the banner lookup depends on the lose layout having just been
                        // set as the dialog's content.
                        BannerShow();
                        TextView textEndDialogRepeat = dialog.findViewById(R.id.textEndDialogRepeat);
                        textEndDialogRepeat.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Saving before recreate, and before finish on the other button,
                                // keeps the progress that this instance is about to lose.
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
                                finish();
                                startActivity(new Intent(FirstPackLevel6.this, FirstPackActivity.class));
                                InterstitialShow();
                            }
                        });
                        dialog.show();
                    } else if (score >= 5 && score <= 6) {
                        // The same score bands apply as in the true listener, so the final dialog
                        // depends only on the score, not on which button answered last.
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
                                finish();
                                // Finishes this level and opens level 7, matching the true
                                // listener's next-level path.
                                startActivity(new Intent(FirstPackLevel6.this, FirstPackLevel7.class));
                                InterstitialShow();
                            }
                        });
                        TextView textEndDialogMenu = dialog.findViewById(R.id.textEndDialogMenu);
                        textEndDialogMenu.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                SharedPreferencesMy();
                                finish();
                                startActivity(new Intent(FirstPackLevel6.this, FirstPackActivity.class));
                                InterstitialShow();
                            }
                        });
                        dialog.show();
                    } else if (score >= 7 && score <= 8) {
                        // Two stars for 7 or 8 correct answers; only the second star is turned
                        // gold.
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
                                startActivity(new Intent(FirstPackLevel6.this, FirstPackLevel7.class));
                                InterstitialShow();
                            }
                        });
                        TextView textEndDialogMenu = dialog.findViewById(R.id.textEndDialogMenu);
                        textEndDialogMenu.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                SharedPreferencesMy();
                                finish();
                                startActivity(new Intent(FirstPackLevel6.this, FirstPackActivity.class));
                                InterstitialShow();
                            }
                        });
                        dialog.show();
                    } else if (score >= 9) {
                        // Three stars for 9 or 10 correct answers; the second and third stars are
                        // turned gold below.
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
                                startActivity(new Intent(FirstPackLevel6.this, FirstPackLevel7.class));
                                InterstitialShow();
                            }
                        });
                        TextView textEndDialogMenu = dialog.findViewById(R.id.textEndDialogMenu);
                        textEndDialogMenu.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                SharedPreferencesMy();
                                finish();
                                startActivity(new Intent(FirstPackLevel6.this, FirstPackActivity.class));
                                InterstitialShow();
                            }
                        });
                        dialog.show();
                    }
                }
                // Consumes the gesture just as the true listener does, so ACTION_UP reaches this
                // code.
                return true;
            }
        });

    }

    /////Методы для показа рекламы
    public void InterstitialShow() {
        // The field is null until a load succeeds, and after a failed load; in those cases nothing
        // is shown and only a debug line is written.
        if (mInterstitialAd != null) {
            // Shows the loaded interstitial over this activity; every dialog button path and the
            // back path share this check.
            mInterstitialAd.show(FirstPackLevel6.this);
        } else {
            Log.d("TAG", "The ad failed to show.");
        }
    }

    /**
     * Needs the dialog's current content to contain an adView; it is called from every end branch
     * right after setContentView. Each call builds a fresh request and loads a new banner.
     */
    public void BannerShow() {
        // Each end branch sets new content on the dialog, so the banner view is looked up again at
        // this point.
        mAdView = dialog.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }

    /**
     * Saves the result of this level: it unlocks level 7 when a star is earned and keeps the best
     * star count. Example: on a first run with 7 correct, scoreStars is 2, Level goes from 6 to 7
     * and LevelStars6 goes from 0 to 2. A later replay with 5 correct gives scoreStars 1, which is
     * below 2, so the stored count stays 2.
     */
    private void SharedPreferencesMy() {
        // All levels share the private "Save" preferences file, keyed by "Level" and "LevelStars"
        // plus the level number.
        SharedPreferences sharedPreferences = getSharedPreferences("Save", MODE_PRIVATE);
        //thisLevel = значение по умолчанию
        int thisLevel = 6;
        // Used when no star count has been stored yet, so a first win always passes the
        // comparisons below.
        int defaultStars = 0;
        // The default is this level's number, so when no "Level" key has been written yet, this
        // level counts as the current frontier.
        int savedLevel = sharedPreferences.getInt("Level", thisLevel);
        // The key is built from thisLevel, so for this level it is "LevelStars6".
        int levelStars6 = sharedPreferences.getInt("LevelStars" + thisLevel, defaultStars);
        // Unlocks only when this level is the saved frontier. A saved Level of 9 is never lowered
        // to 7, and a saved Level of 3 is not raised by this level.
        if (savedLevel == thisLevel) {
            // A lose leaves scoreStars at 0, so the frontier moves forward only after at least 5
            // correct answers.
            if (scoreStars >= 1) {
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putInt("Level", thisLevel + 1);
                // apply updates the in-memory preferences at once and writes to disk in the
                // background, so the next activity already sees the new value.
                editor.apply();
            }
        }

        // Each branch stores scoreStars itself, and only when it is at least the stored count.
        // Equal values are rewritten unchanged, lower values are skipped, and scoreStars 0 matches
        // no branch.
        if (scoreStars == 1 && scoreStars >= levelStars6) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            // This key is read at the start of this method as levelStars6, so a later replay
            // compares against the value written here.
            editor.putInt("LevelStars" + thisLevel, 1);
            editor.apply();
        } else if (scoreStars == 2 && scoreStars >= levelStars6) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putInt("LevelStars" + thisLevel, 2);
            editor.apply();
        } else if (scoreStars == 3 && scoreStars >= levelStars6) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putInt("LevelStars" + thisLevel, 3);
            editor.apply();
        }
    }

    /**
     * Takes a View so it can serve as a click handler; it delegates to onBackPressed, so the
     * button and the system back key behave the same way.
     */
    public void back(View view) {
        onBackPressed();
    }

    /**
     * Back navigation runs the default handling first and then tries the interstitial, using the
     * same null check as InterstitialShow.
     */
    @Override
    public void onBackPressed() {
        // The default back handling runs before the ad attempt, so leaving the level does not wait
        // on whether an ad was loaded.
        super.onBackPressed();
        // Same check as in InterstitialShow: nothing is shown until an ad has loaded, and after a
        // failed load.
        if (mInterstitialAd != null) {
            mInterstitialAd.show(FirstPackLevel6.this);
        } else {
            Log.d("TAG", "The ad failed to show.");
        }
    }

    @Override
    public void onDestroy() {
        // recreate and finish, called from the dialog buttons, both end this instance and lead
        // here while the dialog may still be showing.
        super.onDestroy();
        //при закритті активності закриваємо і діалог
        if (dialog != null && dialog.isShowing()) {
            // Closes the dialog together with the activity that owns its window, so it does not
            // outlive that window.
            dialog.cancel();
        }
    }
}
