/*
 * Runs one ten-question true/false quiz level on an Android screen and records the result.
 * onCreate builds the questions from string resources, each tagged 1 when True is the right answer
 * and 0 when False is. It then wires two touch listeners that share questionNumber, score and two
 * reusable feedback images. A press grades the current question and colours its progress segment;
 * the release either schedules the next question after 300 ms or, on the last one, turns the score
 * into zero to three stars and shows an end dialog. Each dialog button saves progress through
 * SharedPreferencesMy before restarting or leaving, then tries to show the interstitial loaded at
 * start.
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
 * All quiz state lives in the fields below, so a restart through recreate() begins again with
 * every counter at zero.
 */
public class FirstPackLevel9 extends AppCompatActivity {

    /**
     * Holds the current question and is set to an empty string while the tick or cross image is
     * shown beneath it.
     */
    private TextView questionTextView;
    /**
     * The False and True controls are text views acting as buttons; the listeners switch their
     * enabled state to lock input between a press and the next question.
     */
    private TextView falseButton;
    private TextView trueButton;
    /**
     * Container that receives the tick or cross image for the graded question.
     */
    LinearLayout questionLinear;
    /**
     * Built once in onCreate and reused; its content layout is chosen only when the last question
     * is released, so views such as adView exist in it only after that.
     */
    Dialog dialog;
    /**
     * Banner inside the end dialog, looked up again by BannerShow each time it is called.
     */
    private AdView mAdView;
    /**
     * Null until the load callback in onCreate delivers an ad, and set back to null if loading
     * fails; every show path checks it first.
     */
    private InterstitialAd mInterstitialAd;

    /**
     * Number of questions, taken from list.size() (10); the release handlers compare
     * questionNumber + 1 with it to detect the last question.
     */
    int count = 0;
    /**
     * Index of the question on screen, used both for list and for the progress array; only the
     * delayed runnables advance it.
     */
    int questionNumber = 0;
    /**
     * Correct answers so far, from 0 to 10; it picks the star band when the last question is
     * released.
     */
    int score = 0;
    /**
     * Stars earned, 0 to 3, set while the end dialog is built and read by SharedPreferencesMy; a
     * losing score leaves it at 0.
     */
    int scoreStars = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every id looked up below must exist in this layout, since the findViewById results are
        // used without null checks.
        setContentView(R.layout.levels_layout);
        AdRequest adRequest = new AdRequest.Builder().build();
        // The interstitial is requested as soon as the screen starts so it has time to arrive
        // before a dialog button or a back press asks for it; the result comes back asynchronously
        // through the callback.
        InterstitialAd.load(this,"ca-app-pub-0000000000000000/0000000000", adRequest, new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        // Stores the ad for InterstitialShow and onBackPressed.
                        mInterstitialAd = interstitialAd;
                        Log.i(TAG, "onAdLoaded");
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // Logs the load error under TAG; clearing the field keeps both show paths
                        // on their logging branch.
                        Log.i(TAG, loadAdError.getMessage());
                        mInterstitialAd = null;
                    }
                });
        dialog = new Dialog(this);
        // No title bar and a transparent window background, so only the shapes of the dialog
        // layout itself are visible.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Not cancelable, so the back key and outside touches do not dismiss it and the player
        // must choose one of its buttons.
        dialog.setCancelable(false);

        questionTextView = findViewById(R.id.questionTextView);
        // Lets a question too long for the view scroll inside it.
        questionTextView.setMovementMethod(new ScrollingMovementMethod());
        questionLinear = findViewById(R.id.questionLinear);
        // The two feedback images are created once and reused for every question: the press adds
        // one of them to questionLinear and the delayed runnable removes both before the next
        // question appears.
        final ImageView imageYes = new ImageView(this);
        imageYes.setImageResource(R.drawable.yes);
        imageYes.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        ImageView imageNo = new ImageView(this);
        imageNo.setImageResource(R.drawable.no);
        imageNo.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        // One progress segment id per question, indexed by questionNumber; its ten entries line up
        // with the ten questions in list.
        final int[] progress = {R.id.progress1, R.id.progress2, R.id.progress3, R.id.progress4, R.id.progress5,
                R.id.progress6, R.id.progress7, R.id.progress8, R.id.progress9, R.id.progress10};

        falseButton = findViewById(R.id.falseButton);
        trueButton = findViewById(R.id.trueButton);

        TextView textLevelNumber = findViewById(R.id.textLevelNumber);
        textLevelNumber.setText(R.string.level_9);

        // Each entry pairs question text with its answer number. With the values below True is
        // correct only for indices 0, 2, 4 and 6, so pressing True on every question scores 4 and
        // ends in the losing dialog, while pressing False on every question scores 6 and earns one
        // star.
        final List<Questions> list = new ArrayList<>();
        list.add(
                new Questions(getResources().getString(R.string.first_pack_level_9_1),
                        1));

        list.add(
                new Questions(getResources().getString(R.string.first_pack_level_9_2),
                        0));

        list.add(
                new Questions(getResources().getString(R.string.first_pack_level_9_3),
                        1));

        list.add(
                new Questions(getResources().getString(R.string.first_pack_level_9_4),
                        0));

        list.add(
                new Questions(getResources().getString(R.string.first_pack_level_9_5),
                        1));

        list.add(
                new Questions(getResources().getString(R.string.first_pack_level_9_6),
                        0));

        list.add(
                new Questions(getResources().getString(R.string.first_pack_level_9_7),
                        1));

        list.add(
                new Questions(getResources().getString(R.string.first_pack_level_9_8),
                        0));

        list.add(
                new Questions(getResources().getString(R.string.first_pack_level_9_9),
                        0));

        list.add(
                new Questions(getResources().getString(R.string.first_pack_level_9_10),
                        0));

        // Here 10; it decides when the release handlers stop scheduling questions and open the end
        // dialog instead.
        count = list.size();

        // Only the first question is set here; each later one is set by a delayed runnable after a
        // release.
        questionTextView.setText(list.get(0).getQuestion());

        // Returning true at the end consumes every event, so the view's own click handling never
        // runs for this control.
        trueButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Grading happens on ACTION_DOWN and moving on happens on ACTION_UP or
                // ACTION_CANCEL, so the tick or cross appears while the finger is still down.
                // Pressing True disables False at once, so the other button cannot grade the same
                // question a second time.
                if (event.getAction() == MotionEvent.ACTION_DOWN){
                    // True itself stays enabled here so the ACTION_UP of this same press still
                    // reaches this listener.
                    falseButton.setEnabled(false);
                    // Every case does the same work with its own index: when the stored answer is
                    // 1 the text is cleared, the tick is added, the segment turns green and score
                    // rises by one; otherwise the cross is added and the segment turns red with no
                    // score change. Only indices 0 to 9 have a case, matching the ten questions.
                    switch (questionNumber) {
                        case 0:
                            if (list.get(0).getAnswerNumber() == 1) {
                                questionTextView.setText("");
                                questionLinear.addView(imageYes);
                                // progress[questionNumber] maps the index to its segment, so
                                // questionNumber 0 colours progress1.
                                findViewById(progress[questionNumber]).setBackgroundResource(R.drawable.progress_bar_green);
                                score++;
                            } else {
                                questionTextView.setText("");
                                questionLinear.addView(imageNo);
                                findViewById(progress[questionNumber]).setBackgroundResource(R.drawable.progress_bar_red);
                            }
                            break;
                        case 1:
                            // Index 1 stores 0, so pressing True here shows the cross and paints
                            // the second segment red.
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
                            // Index 2 stores 1, so True is right here: the tick appears, the third
                            // segment turns green and score goes up.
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
                } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL){
                    // A disabled view does not pass touches to its OnTouchListener, so after this
                    // neither control reacts until the runnable re-enables both; False was already
                    // disabled on the press.
                    trueButton.setEnabled(false);
                    // Example: at questionNumber 8 the test is 9 < 10 and question 9 is scheduled;
                    // at questionNumber 9 it is 10 < 10, false, so the end dialog is built at once
                    // and both controls stay disabled.
                    if ((questionNumber + 1) < count) {
                        // The 300 ms delay keeps the tick or cross visible briefly; the Handler is
                        // created on the UI thread, so the runnable runs there and may change
                        // views.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // The index advances only now, so until the delay ends it still
                                // points at the question just answered.
                                questionNumber = questionNumber + 1;
                                questionTextView.setText(list.get(questionNumber).getQuestion());
                                trueButton.setEnabled(true);
                                falseButton.setEnabled(true);
                                // Both images are removed because only one of them was added; this
                                // must happen before the next press adds an image again.
                                questionLinear.removeView(imageYes);
                                questionLinear.removeView(imageNo);
                            }
                        }, 300);
                    } else {
                        // Score bands: 0 to 4 loses, 5 or 6 gives one star, 7 or 8 two stars, 9 or
                        // 10 three. This branch leaves scoreStars at 0, so SharedPreferencesMy
                        // neither unlocks the next level nor writes stars.
                        if (score <= 4){
                            // The losing layout is given only Repeat and Menu handlers; there is
                            // no way on to the next level from here.
                            dialog.setContentView(R.layout.end_dialog_lose);
                            // Runs after setContentView because BannerShow looks up adView in the
                            // dialog's current content.
                            BannerShow();
                            dialog.findViewById(R.id.textEndDialogRepeat).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Each handler saves first, before the activity is recreated
                                    // or finished.
                                    SharedPreferencesMy();
                                    // recreate() builds a new instance, so score, questionNumber
                                    // and scoreStars all start again at zero and the ad is loaded
                                    // again.
                                    recreate();
                                    // The interstitial comes after restarting or leaving and
                                    // appears only if one was loaded.
                                    InterstitialShow();
                                }
                            });
                            dialog.findViewById(R.id.textEndDialogMenu).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    SharedPreferencesMy();
                                    // finish() closes this level so it is not left behind the pack
                                    // menu that opens next.
                                    finish();
                                    startActivity(new Intent(FirstPackLevel9.this, FirstPackActivity.class));
                                    InterstitialShow();
                                }
                            });
                            // Shown only once its layout, banner and listeners are in place.
                            dialog.show();
                        } else if (score >= 5 && score <= 6){
                            // Five or six correct answers earn one star, and the winning layout is
                            // shown without changing its star images.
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
                            // Next saves first, which raises the saved Level to 10 when it was
                            // still 9, then closes this level and opens level 10.
                            dialog.findViewById(R.id.textEndDialogNext).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    SharedPreferencesMy();
                                    finish();
                                    startActivity(new Intent(FirstPackLevel9.this, FirstPackLevel10.class));
                                    InterstitialShow();
                                }
                            });
                            dialog.findViewById(R.id.textEndDialogMenu).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    SharedPreferencesMy();
                                    finish();
                                    startActivity(new Intent(FirstPackLevel9.this, FirstPackActivity.class));
                                    InterstitialShow();
                                }
                            });
                            dialog.show();
                        } else if (score >= 7 && score <= 8){
                            // Seven or eight correct answers earn two stars, shown by turning the
                            // second star image gold.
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
                                    startActivity(new Intent(FirstPackLevel9.this, FirstPackLevel10.class));
                                    InterstitialShow();
                                }
                            });
                            dialog.findViewById(R.id.textEndDialogMenu).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    SharedPreferencesMy();
                                    finish();
                                    startActivity(new Intent(FirstPackLevel9.this, FirstPackActivity.class));
                                    InterstitialShow();
                                }
                            });
                            dialog.show();
                        } else if (score >= 9){
                            // Nine or ten correct answers earn three stars, shown by turning both
                            // the second and third star images gold.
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
                                    startActivity(new Intent(FirstPackLevel9.this, FirstPackLevel10.class));
                                    InterstitialShow();
                                }
                            });
                            dialog.findViewById(R.id.textEndDialogMenu).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    SharedPreferencesMy();
                                    finish();
                                    startActivity(new Intent(FirstPackLevel9.this, FirstPackActivity.class));
                                    InterstitialShow();
                                }
                            });
                            dialog.show();
                        }
                    }
                }

                // Consumes every event type, moves included, so nothing else handles touches on
                // this control.
                return true;
            }
        });

        // Mirror of the True listener: a press disables True and counts as correct when the stored
        // answer number is 0; the release disables False and then advances or ends the level in
        // the same way.
        falseButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN){
                    // True is locked out at once so it cannot grade the same question while False
                    // is held down.
                    trueButton.setEnabled(false);
                    switch (questionNumber) {
                        case 0:
                            // Index 0 stores 1, so pressing False on the first question shows the
                            // cross and paints the first segment red.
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
                            // Index 3 stores 0, so False is right here: the tick appears, the
                            // fourth segment turns green and score rises.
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
                } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL){
                    // Disabling False on release leaves both controls off until the delayed
                    // runnable or the end dialog takes over.
                    falseButton.setEnabled(false);
                    // Both listeners write the same fields, so whichever control finishes question
                    // 9 is the one that builds the end dialog.
                    if ((questionNumber + 1) < count) {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Re-enabling both controls here is what reopens input for the
                                // next question after the same 300 ms pause.
                                questionNumber = questionNumber + 1;
                                questionTextView.setText(list.get(questionNumber).getQuestion());
                                trueButton.setEnabled(true);
                                falseButton.setEnabled(true);
                                questionLinear.removeView(imageYes);
                                questionLinear.removeView(imageNo);
                            }
                        }, 300);
                    } else {
                        // Same score bands, layouts and button actions as in the True listener.
                        if (score <= 4){
                            dialog.setContentView(R.layout.end_dialog_lose);
                            BannerShow();
                            // Repeat saves, restarts this level with fresh fields, then tries the
                            // interstitial.
                            dialog.findViewById(R.id.textEndDialogRepeat).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    SharedPreferencesMy();
                                    recreate();
                                    InterstitialShow();
                                }
                            });
                            // Menu saves, closes this level and opens the pack menu activity.
                            dialog.findViewById(R.id.textEndDialogMenu).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    SharedPreferencesMy();
                                    finish();
                                    startActivity(new Intent(FirstPackLevel9.this, FirstPackActivity.class));
                                    InterstitialShow();
                                }
                            });
                            dialog.show();
                        } else if (score >= 5 && score <= 6){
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
                            // Next saves, closes this level and opens level 10.
                            dialog.findViewById(R.id.textEndDialogNext).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    SharedPreferencesMy();
                                    finish();
                                    startActivity(new Intent(FirstPackLevel9.this, FirstPackLevel10.class));
                                    InterstitialShow();
                                }
                            });
                            dialog.findViewById(R.id.textEndDialogMenu).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    SharedPreferencesMy();
                                    finish();
                                    startActivity(new Intent(FirstPackLevel9.this, FirstPackActivity.class));
                                    InterstitialShow();
                                }
                            });
                            dialog.show();
                        } else if (score >= 7 && score <= 8){
                            // Two-star band; only the second star image is changed.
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
                                    startActivity(new Intent(FirstPackLevel9.this, FirstPackLevel10.class));
                                    InterstitialShow();
                                }
                            });
                            dialog.findViewById(R.id.textEndDialogMenu).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    SharedPreferencesMy();
                                    finish();
                                    startActivity(new Intent(FirstPackLevel9.this, FirstPackActivity.class));
                                    InterstitialShow();
                                }
                            });
                            dialog.show();
                        } else if (score >= 9){
                            // Three-star band; the second and third star images are changed.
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
                                    startActivity(new Intent(FirstPackLevel9.this, FirstPackLevel10.class));
                                    InterstitialShow();
                                }
                            });
                            dialog.findViewById(R.id.textEndDialogMenu).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    SharedPreferencesMy();
                                    finish();
                                    startActivity(new Intent(FirstPackLevel9.this, FirstPackActivity.class));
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
     * Shows the interstitial over this activity when the load callback has stored one; otherwise
     * it only logs, under the literal tag "TAG" rather than the TAG constant.
     */
    public void InterstitialShow() {
        if (mInterstitialAd != null) {
            mInterstitialAd.show(FirstPackLevel9.this);
        } else {
            Log.d("TAG", "The ad failed to show.");
        }
    }

    /**
     * Loads a fresh banner into the adView of the dialog's current layout; it must run after
     * dialog.setContentView, since before that the dialog has no such view.
     */
    public void BannerShow() {
        mAdView = dialog.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }

    // Unlocks the next level and keeps the best star rating for this level.
    private void SharedPreferencesMy(){
        // Both keys live in the private "Save" store.
        SharedPreferences prefs = getSharedPreferences("Save", MODE_PRIVATE);
        // A missing "Level" key reads as 9, so a first save from this level can unlock level 10.
        int levelNumber = prefs.getInt("Level", 9);
        // A missing star key reads as 0, so any earned stars are written the first time.
        int levelNumberStars = prefs.getInt("LevelStars9", 0);
        // The next level is unlocked only when the saved level is exactly 9 and at least one star
        // was earned; a saved value of 12 stays 12, and a losing run changes nothing.
        if (levelNumber == 9){
            if (scoreStars >= 1){
                SharedPreferences.Editor editor = prefs.edit();
                editor.putInt("Level", 10);
                editor.apply();
            }
        }
        // Stars are written only when the new count is at least the saved one, so the best rating
        // survives. Example: saved 2 and new 1 gives 1 >= 2, false, and 2 is kept; saved 1 and new
        // 3 writes 3. A run with 0 stars writes nothing.
        if (scoreStars == 1){
            if (scoreStars >= levelNumberStars){
                SharedPreferences.Editor editor = prefs.edit();
                editor.putInt("LevelStars9", 1);
                editor.apply();
            }
        } else if (scoreStars == 2){
            if (scoreStars >= levelNumberStars){
                SharedPreferences.Editor editor = prefs.edit();
                editor.putInt("LevelStars9", 2);
                editor.apply();
            }
        } else if (scoreStars == 3){
            if (scoreStars >= levelNumberStars){
                SharedPreferences.Editor editor = prefs.edit();
                editor.putInt("LevelStars9", 3);
                editor.apply();
            }
        }
    }

    /**
     * Log tag used by the interstitial load callback.
     */
    private static final String TAG = "FragmentActivity";

    @Override
    public void onBackPressed() {
        // The default back handling runs first, then the interstitial is shown if one was loaded.
        super.onBackPressed();
        if (mInterstitialAd != null) {
            mInterstitialAd.show(FirstPackLevel9.this);
        } else {
            Log.d("TAG", "The ad failed to show.");
        }
    }

    /**
     * Takes a View so it can act as a click handler, and routes through onBackPressed so it
     * behaves like the system back key, ad included.
     */
    public void back(View view) {
        onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the end dialog if it is still showing when the activity is destroyed, for
        // example when Repeat calls recreate() while it is open, so its window is not left
        // attached to a destroyed activity.
        if (dialog != null && dialog.isShowing()) {
            dialog.cancel();
        }
    }
}
