/*
 * Runs one ten-question true/false quiz level in an Android activity and saves the result.
 * onCreate loads an interstitial ad, prepares a reusable end dialog, builds the question list and
 * attaches two touch listeners. Those listeners share the questionNumber, score and scoreStars
 * fields. A press grades the current question and paints its progress cell. The release either
 * moves to the next question after a short delay or, after the last question, shows a lose dialog
 * or a one-to-three-star win dialog. Each dialog button saves progress through
 * SharedPreferencesMy, then restarts the level, opens the next level or returns to the menu, and
 * then tries to show the interstitial.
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
 * All per-play state lives in instance fields, so when recreate() builds a new instance for a
 * replay, score, questionNumber, scoreStars and the painted progress cells all start over.
 */
public class FirstPackLevel16 extends AppCompatActivity {

    /**
     * The end-of-level dialog is created once per instance and reused by whichever result branch
     * runs. Its layout is chosen only after the last answer is released, and BannerShow looks up
     * the banner inside whatever layout it holds at that moment.
     */
    Dialog dialog;
    private TextView questionTextView;
    /**
     * Holds the number of questions, copied from list.size() in onCreate. The release handlers
     * compare questionNumber + 1 against it to choose between advancing and ending the level.
     */
    int count = 0;
    /**
     * It starts at 0 and rises only inside the delayed runnable. It indexes both the question list
     * and the progress id array, so the graded question and the painted cell always share an
     * index.
     */
    int questionNumber = 0;             // Który element zadaje u nas pytania tj. numer pytania
    /**
     * Goes up by one for each correct press, so it ranges from 0 to 10 for this list. The result
     * branches turn it into a star count.
     */
    int score = 0;                      // Wynik po skończonej grze
    /**
     * This TextView and trueButton act as the answer buttons through touch listeners. Enabling and
     * disabling them is the only thing that stops one question from being answered twice.
     */
    private TextView falseButton;
    private TextView trueButton;
    /**
     * The tick or cross image is inserted here while the question text is cleared, and removed
     * again before the next question.
     */
    LinearLayout questionLinear;
    /**
     * Stars earned in this play. It stays 0 on the lose path and is set to 1, 2 or 3 by the win
     * branches before the dialog is shown, so any dialog button that runs SharedPreferencesMy sees
     * the final value.
     */
    int scoreStars = 0;

    /**
     * Stays null until the asynchronous load succeeds, and is set back to null if the load fails.
     * Both show paths check for null before calling show.
     */
    private InterstitialAd mInterstitialAd;
    private static final String TAG = "FragmentActivity";
    /**
     * Banner view inside the end dialog. It is reassigned on every BannerShow call, because the
     * dialog's layout may differ between calls.
     */
    private AdView mAdView;

    /**
     * Sets up the ads, the dialog, the views and the question list, then attaches the two answer
     * listeners. All grading and level-ending logic runs later inside those listeners, not in
     * other lifecycle methods.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.levels_layout);

        // Builds a plain request with no extra options, used only for the interstitial load below.
        AdRequest adRequest = new  AdRequest.Builder().build();

        // The interstitial is requested when the activity is created, so one may be ready when a
        // dialog button or a back press asks for it. The result arrives later through the
        // callback, so mInterstitialAd is still null when onCreate returns.
        InterstitialAd.load(this,"ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        // Stores the ad for InterstitialShow and onBackPressed, which show it only
                        // when this reference is set.
                        mInterstitialAd = interstitialAd;
                        Log.i(TAG, "onAdLoaded");
                    }
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        Log.i(TAG, loadAdError.getMessage());
                        // With the reference cleared, the show paths log a message instead of
                        // showing an ad.
                        mInterstitialAd = null;
                    }
                });

        dialog=new Dialog(this);
        // The title must be removed before any content view is set, which is why this runs as soon
        // as the dialog is created.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The transparent window background lets the dialog layout's own drawing show without a
        // default window panel behind it.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The dialog is not cancelable, so the back key and taps outside it do not close it. The
        // user has to pick one of its buttons, and each button saves progress before leaving.
        dialog.setCancelable(false);

        questionTextView = findViewById(R.id.questionTextView);
        // A scrolling movement method lets a long question scroll inside the TextView instead of
        // being cut off.
        questionTextView.setMovementMethod(new ScrollingMovementMethod());

        questionLinear = findViewById(R.id.questionLinear);
        // One tick image and one cross image are shared by all questions. The delayed runnable
        // removes them before the next answer adds one again, because a view that already has a
        // parent cannot be added to a layout a second time.
        final ImageView imageYes = new ImageView(this);
        imageYes.setImageResource(R.drawable.yes);
        imageYes.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

        final ImageView imageNo = new ImageView(this);
        imageNo.setImageResource(R.drawable.no);
        imageNo.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

        // Progress cell ids in question order. Cell i turns green or red when question i is
        // answered, so this array needs at least as many entries as the question list.
        final int progress [] ={R.id.progress1,R.id.progress2,R.id.progress3,R.id.progress4,R.id.progress5,
                R.id.progress6,R.id.progress7,R.id.progress8,R.id.progress9,R.id.progress10};

        falseButton = findViewById(R.id.falseButton);
        trueButton = findViewById(R.id.trueButton);

        TextView textLevelNumber = findViewById(R.id.textLevelNumber);
        textLevelNumber.setText(R.string.level_16);

        // Each entry pairs a question string with its correct answer, as the two listeners test
        // it. A value of 1 means the true button is right, and 0 means the false button is right.
        // For this level the answers are 0,1,1,1,0,1,0,0,1,1, giving six true and four false.
        final List<Questions> list = new ArrayList<>();
        list.add(new Questions(getResources().getString(R.string.first_pack_level_16_1),0));
        list.add(new Questions(getResources().getString(R.string.first_pack_level_16_2),1));
        list.add(new Questions(getResources().getString(R.string.first_pack_level_16_3),1));
        list.add(new Questions(getResources().getString(R.string.first_pack_level_16_4),1));
        list.add(new Questions(getResources().getString(R.string.first_pack_level_16_5),0));
        list.add(new Questions(getResources().getString(R.string.first_pack_level_16_6),1));
        list.add(new Questions(getResources().getString(R.string.first_pack_level_16_7),0));
        list.add(new Questions(getResources().getString(R.string.first_pack_level_16_8),0));
        list.add(new Questions(getResources().getString(R.string.first_pack_level_16_9),1));
        list.add(new Questions(getResources().getString(R.string.first_pack_level_16_10),1));

        // The count comes from the list, so the end check follows the list's length. With ten
        // entries, the release after the answer at index 9 ends the level.
        count = list.size();
        // Only the first question is shown here; each later one is shown by the delayed runnable
        // after the previous answer.
        questionTextView.setText(list.get(0).getQuestion());
        // Listener for the true answer. The press (ACTION_DOWN) grades the answer and the release
        // (ACTION_UP or ACTION_CANCEL) moves on. The answer is therefore counted even if the
        // finger slides away and the gesture is cancelled.
        trueButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Grading on the press gives feedback at once. Advancing is left to the release
                // branch below.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // A View passes touches to its OnTouchListener only while it is enabled.
                    // Disabling the other button therefore blocks a second answer while this one
                    // is shown, until the delayed runnable enables it again.
                    falseButton.setEnabled(false);
                    // Each case checks the list entry whose index equals questionNumber. A
                    // questionNumber outside 0 to 9 matches no case and grades nothing, though the
                    // release branch still runs.
                    switch (questionNumber){
                        case 0:
                            // The true button is correct when the stored answer is 1. For example,
                            // index 1 holds 1, so a true press on the second question adds the
                            // tick, turns progress2 green and raises score by one.
                            if (list.get(0).getAnswerNumber() == 1) {
                                // Clearing the text leaves the image as the only thing shown for
                                // this question until the delayed runnable puts the next text in.
                                questionTextView.setText("");
                                questionLinear.addView(imageYes);
                                TextView progress_TextView = findViewById(progress[questionNumber]);
                                progress_TextView.setBackgroundResource(R.drawable.progress_bar_green);
                                score++;
                            } else {
                                // A wrong answer adds the cross and paints the cell red, and score
                                // stays the same.
                                questionTextView.setText("");
                                questionLinear.addView(imageNo);
                                TextView progress_TextView = findViewById(progress[questionNumber]);
                                progress_TextView.setBackgroundResource(R.drawable.progress_bar_red);
                            }
                            break;
                        case 1:
                            if (list.get(1).getAnswerNumber() == 1) {
                                questionTextView.setText("");
                                questionLinear.addView(imageYes);
                                TextView progress_TextView = findViewById(progress[questionNumber]);
                                progress_TextView.setBackgroundResource(R.drawable.progress_bar_green);
                                score++;
                            } else {
                                questionTextView.setText("");
                                questionLinear.addView(imageNo);
                                TextView progress_TextView = findViewById(progress[questionNumber]);
                                progress_TextView.setBackgroundResource(R.drawable.progress_bar_red);
                            }
                            break;
                        case 2:
                            if (list.get(2).getAnswerNumber() == 1) {
                                questionTextView.setText("");
                                questionLinear.addView(imageYes);
                                TextView progress_TextView = findViewById(progress[questionNumber]);
                                progress_TextView.setBackgroundResource(R.drawable.progress_bar_green);
                                score++;
                            } else {
                                questionTextView.setText("");
                                questionLinear.addView(imageNo);
                                TextView progress_TextView = findViewById(progress[questionNumber]);
                                progress_TextView.setBackgroundResource(R.drawable.progress_bar_red);
                            }
                            break;
                        case 3:
                            if (list.get(3).getAnswerNumber() == 1) {
                                questionTextView.setText("");
                                questionLinear.addView(imageYes);
                                TextView progress_TextView = findViewById(progress[questionNumber]);
                                progress_TextView.setBackgroundResource(R.drawable.progress_bar_green);
                                score++;
                            } else {
                                questionTextView.setText("");
                                questionLinear.addView(imageNo);
                                TextView progress_TextView = findViewById(progress[questionNumber]);
                                progress_TextView.setBackgroundResource(R.drawable.progress_bar_red);
                            }
                            break;
                        case 4:
                            // Index 4 holds 0, so a true press on the fifth question takes the red
                            // branch and scores nothing.
                            if (list.get(4).getAnswerNumber() == 1) {
                                questionTextView.setText("");
                                questionLinear.addView(imageYes);
                                TextView progress_TextView = findViewById(progress[questionNumber]);
                                progress_TextView.setBackgroundResource(R.drawable.progress_bar_green);
                                score++;
                            } else {
                                questionTextView.setText("");
                                questionLinear.addView(imageNo);
                                TextView progress_TextView = findViewById(progress[questionNumber]);
                                progress_TextView.setBackgroundResource(R.drawable.progress_bar_red);
                            }
                            break;
                        case 5:
                            if (list.get(5).getAnswerNumber() == 1) {
                                questionTextView.setText("");
                                questionLinear.addView(imageYes);
                                TextView progress_TextView = findViewById(progress[questionNumber]);
                                progress_TextView.setBackgroundResource(R.drawable.progress_bar_green);
                                score++;
                            } else {
                                questionTextView.setText("");
                                questionLinear.addView(imageNo);
                                TextView progress_TextView = findViewById(progress[questionNumber]);
                                progress_TextView.setBackgroundResource(R.drawable.progress_bar_red);
                            }
                            break;
                        case 6:
                            if (list.get(6).getAnswerNumber() == 1) {
                                questionTextView.setText("");
                                questionLinear.addView(imageYes);
                                TextView progress_TextView = findViewById(progress[questionNumber]);
                                progress_TextView.setBackgroundResource(R.drawable.progress_bar_green);
                                score++;
                            } else {
                                questionTextView.setText("");
                                questionLinear.addView(imageNo);
                                TextView progress_TextView = findViewById(progress[questionNumber]);
                                progress_TextView.setBackgroundResource(R.drawable.progress_bar_red);
                            }
                            break;
                        case 7:
                            if (list.get(7).getAnswerNumber() == 1) {
                                questionTextView.setText("");
                                questionLinear.addView(imageYes);
                                TextView progress_TextView = findViewById(progress[questionNumber]);
                                progress_TextView.setBackgroundResource(R.drawable.progress_bar_green);
                                score++;
                            } else {
                                questionTextView.setText("");
                                questionLinear.addView(imageNo);
                                TextView progress_TextView = findViewById(progress[questionNumber]);
                                progress_TextView.setBackgroundResource(R.drawable.progress_bar_red);
                            }
                            break;
                        case 8:
                            if (list.get(8).getAnswerNumber() == 1) {
                                questionTextView.setText("");
                                questionLinear.addView(imageYes);
                                TextView progress_TextView = findViewById(progress[questionNumber]);
                                progress_TextView.setBackgroundResource(R.drawable.progress_bar_green);
                                score++;
                            } else {
                                questionTextView.setText("");
                                questionLinear.addView(imageNo);
                                TextView progress_TextView = findViewById(progress[questionNumber]);
                                progress_TextView.setBackgroundResource(R.drawable.progress_bar_red);
                            }
                            break;
                        case 9:
                            if (list.get(9).getAnswerNumber() == 1) {
                                questionTextView.setText("");
                                questionLinear.addView(imageYes);
                                TextView progress_TextView = findViewById(progress[questionNumber]);
                                progress_TextView.setBackgroundResource(R.drawable.progress_bar_green);
                                score++;
                            } else {
                                questionTextView.setText("");
                                questionLinear.addView(imageNo);
                                TextView progress_TextView = findViewById(progress[questionNumber]);
                                progress_TextView.setBackgroundResource(R.drawable.progress_bar_red);
                            }
                            break;
                    }
                } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    // Disabling the pressed button on release, together with the lock set on the
                    // press, leaves both buttons off during the pause. No further touch can grade
                    // the same question again.
                    trueButton.setEnabled(false);
                    // With ten questions this holds for indexes 0 to 8. The release on index 9
                    // falls through to the result branches.
                    if (questionNumber + 1 < count){
                        // A Handler built with no arguments posts to the current thread's looper,
                        // here the main thread, so run() may touch the views. The 300 ms delay
                        // keeps the tick or cross on screen before the next question appears.
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                // Advancing here rather than on the press keeps questionNumber on
                                // the answered question until its feedback ends, so the grading
                                // and the progress cell refer to the same index.
                                questionNumber++;
                                questionTextView.setText(list.get(questionNumber).getQuestion());
                                trueButton.setEnabled(true);
                                falseButton.setEnabled(true);
                                // Both images are removed because the code does not track which
                                // one was added. Removing the image that is not a child leaves the
                                // layout unchanged.
                                questionLinear.removeView(imageYes);
                                questionLinear.removeView(imageNo);

                            }
                        }, 300);
                    }else if(score <= 4){
                        // Four or fewer correct answers is a loss. scoreStars stays 0, so the save
                        // calls below change nothing in storage, and this layout has only repeat
                        // and menu buttons.
                        dialog.setContentView(R.layout.end_dialog_lose);
                        // This call comes after setContentView because BannerShow searches the
                        // dialog's current layout for the ad view.
                        BannerShow();
                        TextView buttonRepeat = dialog.findViewById(R.id.textEndDialogRepeat);
                        buttonRepeat.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Progress is saved before recreate() because the rebuilt activity
                                // starts with fresh fields and no record of this play. The
                                // interstitial is requested last.
                                SharedPreferencesMy();
                                recreate();
                                InterstitialShow();
                            }
                        });

                        TextView buttonMenu = dialog.findViewById(R.id.textEndDialogMenu);
                        buttonMenu.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                SharedPreferencesMy();
                                finish();
                                // finish() closes this level so that starting the menu does not
                                // leave it in the back stack underneath.
                                startActivity(new Intent(FirstPackLevel16.this, FirstPackActivity.class));
                                InterstitialShow();
                            }
                        });
                        dialog.show();
                    } else if (score >= 5 && score <= 6){
                        // Five or six correct answers earns one star, and the win layout is shown
                        // without changing any star images.
                        scoreStars = 1;
                        dialog.setContentView(R.layout.end_dialog_win);
                        BannerShow();
                        TextView buttonRepeat = dialog.findViewById(R.id.textEndDialogRepeat);
                        buttonRepeat.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                SharedPreferencesMy();
                                recreate();
                                InterstitialShow();
                            }
                        });

                        // Only the win layouts offer this button. It opens FirstPackLevel17 after
                        // SharedPreferencesMy has recorded the unlock.
                        TextView buttonNextLevel = dialog.findViewById(R.id.textEndDialogNext);
                        buttonNextLevel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                SharedPreferencesMy();
                                finish();
                                startActivity(new Intent(FirstPackLevel16.this, FirstPackLevel17.class));
                                InterstitialShow();
                            }
                        });

                        TextView buttonMenu = dialog.findViewById(R.id.textEndDialogMenu);
                        buttonMenu.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                SharedPreferencesMy();
                                finish();
                                startActivity(new Intent(FirstPackLevel16.this, FirstPackActivity.class));
                                InterstitialShow();
                            }
                        });
                        dialog.show();
                    } else if (score >= 7 && score <= 8){
                        // Seven or eight correct answers earns two stars, shown by turning the
                        // second star image gold.
                        scoreStars = 2;
                        dialog.setContentView(R.layout.end_dialog_win);
                        BannerShow();
                        ImageView imageViewStar = dialog.findViewById(R.id.imageViewStar2);
                        imageViewStar.setImageResource(R.drawable.ic_star_gold);

                        TextView buttonRepeat = dialog.findViewById(R.id.textEndDialogRepeat);
                        buttonRepeat.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                SharedPreferencesMy();
                                recreate();
                                InterstitialShow();
                            }
                        });

                        TextView buttonNextLevel = dialog.findViewById(R.id.textEndDialogNext);
                        buttonNextLevel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                SharedPreferencesMy();
                                finish();
                                startActivity(new Intent(FirstPackLevel16.this, FirstPackLevel17.class));
                                InterstitialShow();
                            }
                        });

                        TextView buttonMenu = dialog.findViewById(R.id.textEndDialogMenu);
                        buttonMenu.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                SharedPreferencesMy();
                                finish();
                                startActivity(new Intent(FirstPackLevel16.this, FirstPackActivity.class));
                                InterstitialShow();
                            }
                        });
                        dialog.show();
                    } else if (score >= 9){
                        // Nine or ten correct answers earns three stars, turning the second and
                        // third star images gold. For example, eight correct gives 2 stars and ten
                        // correct gives 3.
                        scoreStars = 3;
                        dialog.setContentView(R.layout.end_dialog_win);
                        BannerShow();
                        ImageView imageViewStar2 = dialog.findViewById(R.id.imageViewStar2);
                        imageViewStar2.setImageResource(R.drawable.ic_star_gold);
                        ImageView imageViewStar3 = dialog.findViewById(R.id.imageViewStar3);
                        imageViewStar3.setImageResource(R.drawable.ic_star_gold);

                        TextView buttonRepeat = dialog.findViewById(R.id.textEndDialogRepeat);
                        buttonRepeat.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                SharedPreferencesMy();
                                recreate();
                                InterstitialShow();
                            }
                        });

                        TextView buttonNextLevel = dialog.findViewById(R.id.textEndDialogNext);
                        buttonNextLevel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                SharedPreferencesMy();
                                finish();
                                startActivity(new Intent(FirstPackLevel16.this, FirstPackLevel17.class));
                                InterstitialShow();
                            }
                        });

                        TextView buttonMenu = dialog.findViewById(R.id.textEndDialogMenu);
                        buttonMenu.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                SharedPreferencesMy();
                                finish();
                                startActivity(new Intent(FirstPackLevel16.this, FirstPackActivity.class));
                                InterstitialShow();
                            }
                        });
                        dialog.show();
                    }
                }
                // Returning true consumes the press. That is what lets this same listener receive
                // the release of the gesture and run the branch that advances the level.
                return true;
            }
        });

        // Listener for the false answer. It mirrors the true listener with the buttons swapped and
        // counts a stored answer of 0 as correct.
        falseButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // Locks out the true button while this answer's feedback is shown.
                    trueButton.setEnabled(false);
                    switch (questionNumber){
                        case 0:
                            // The false button is correct when the stored answer is 0. For
                            // example, index 0 holds 0, so a false press on the first question
                            // turns progress1 green and raises score.
                            if (list.get(0).getAnswerNumber() == 0) {
                                questionTextView.setText("");
                                questionLinear.addView(imageYes);
                                TextView progress_TextView = findViewById(progress[questionNumber]);
                                progress_TextView.setBackgroundResource(R.drawable.progress_bar_green);
                                score++;
                            } else {
                                questionTextView.setText("");
                                questionLinear.addView(imageNo);
                                TextView progress_TextView = findViewById(progress[questionNumber]);
                                progress_TextView.setBackgroundResource(R.drawable.progress_bar_red);
                            }
                            break;
                        case 1:
                            if (list.get(1).getAnswerNumber() == 0) {
                                questionTextView.setText("");
                                questionLinear.addView(imageYes);
                                TextView progress_TextView = findViewById(progress[questionNumber]);
                                progress_TextView.setBackgroundResource(R.drawable.progress_bar_green);
                                score++;
                            } else {
                                questionTextView.setText("");
                                questionLinear.addView(imageNo);
                                TextView progress_TextView = findViewById(progress[questionNumber]);
                                progress_TextView.setBackgroundResource(R.drawable.progress_bar_red);
                            }
                            break;
                        case 2:
                            if (list.get(2).getAnswerNumber() == 0) {
                                questionTextView.setText("");
                                questionLinear.addView(imageYes);
                                TextView progress_TextView = findViewById(progress[questionNumber]);
                                progress_TextView.setBackgroundResource(R.drawable.progress_bar_green);
                                score++;
                            } else {
                                questionTextView.setText("");
                                questionLinear.addView(imageNo);
                                TextView progress_TextView = findViewById(progress[questionNumber]);
                                progress_TextView.setBackgroundResource(R.drawable.progress_bar_red);
                            }
                            break;
                        case 3:
                            if (list.get(3).getAnswerNumber() == 0) {
                                questionTextView.setText("");
                                questionLinear.addView(imageYes);
                                TextView progress_TextView = findViewById(progress[questionNumber]);
                                progress_TextView.setBackgroundResource(R.drawable.progress_bar_green);
                                score++;
                            } else {
                                questionTextView.setText("");
                                questionLinear.addView(imageNo);
                                TextView progress_TextView = findViewById(progress[questionNumber]);
                                progress_TextView.setBackgroundResource(R.drawable.progress_bar_red);
                            }
                            break;
                        case 4:
                            if (list.get(4).getAnswerNumber() == 0) {
                                questionTextView.setText("");
                                questionLinear.addView(imageYes);
                                TextView progress_TextView = findViewById(progress[questionNumber]);
                                progress_TextView.setBackgroundResource(R.drawable.progress_bar_green);
                                score++;
                            } else {
                                questionTextView.setText("");
                                questionLinear.addView(imageNo);
                                TextView progress_TextView = findViewById(progress[questionNumber]);
                                progress_TextView.setBackgroundResource(R.drawable.progress_bar_red);
                            }
                            break;
                        case 5:
                            if (list.get(5).getAnswerNumber() == 0) {
                                questionTextView.setText("");
                                questionLinear.addView(imageYes);
                                TextView progress_TextView = findViewById(progress[questionNumber]);
                                progress_TextView.setBackgroundResource(R.drawable.progress_bar_green);
                                score++;
                            } else {
                                questionTextView.setText("");
                                questionLinear.addView(imageNo);
                                TextView progress_TextView = findViewById(progress[questionNumber]);
                                progress_TextView.setBackgroundResource(R.drawable.progress_bar_red);
                            }
                            break;
                        case 6:
                            if (list.get(6).getAnswerNumber() == 0) {
                                questionTextView.setText("");
                                questionLinear.addView(imageYes);
                                TextView progress_TextView = findViewById(progress[questionNumber]);
                                progress_TextView.setBackgroundResource(R.drawable.progress_bar_green);
                                score++;
                            } else {
                                questionTextView.setText("");
                                questionLinear.addView(imageNo);
                                TextView progress_TextView = findViewById(progress[questionNumber]);
                                progress_TextView.setBackgroundResource(R.drawable.progress_bar_red);
                            }
                            break;
                        case 7:
                            if (list.get(7).getAnswerNumber() == 0) {
                                questionTextView.setText("");
                                questionLinear.addView(imageYes);
                                TextView progress_TextView = findViewById(progress[questionNumber]);
                                progress_TextView.setBackgroundResource(R.drawable.progress_bar_green);
                                score++;
                            } else {
                                questionTextView.setText("");
                                questionLinear.addView(imageNo);
                                TextView progress_TextView = findViewById(progress[questionNumber]);
                                progress_TextView.setBackgroundResource(R.drawable.progress_bar_red);
                            }
                            break;
                        case 8:
                            // Index 8 holds 1, so a false press on the ninth question takes the
                            // red branch.
                            if (list.get(8).getAnswerNumber() == 0) {
                                questionTextView.setText("");
                                questionLinear.addView(imageYes);
                                TextView progress_TextView = findViewById(progress[questionNumber]);
                                progress_TextView.setBackgroundResource(R.drawable.progress_bar_green);
                                score++;
                            } else {
                                questionTextView.setText("");
                                questionLinear.addView(imageNo);
                                TextView progress_TextView = findViewById(progress[questionNumber]);
                                progress_TextView.setBackgroundResource(R.drawable.progress_bar_red);
                            }
                            break;
                        case 9:
                            if (list.get(9).getAnswerNumber() == 0) {
                                questionTextView.setText("");
                                questionLinear.addView(imageYes);
                                TextView progress_TextView = findViewById(progress[questionNumber]);
                                progress_TextView.setBackgroundResource(R.drawable.progress_bar_green);
                                score++;
                            } else {
                                questionTextView.setText("");
                                questionLinear.addView(imageNo);
                                TextView progress_TextView = findViewById(progress[questionNumber]);
                                progress_TextView.setBackgroundResource(R.drawable.progress_bar_red);
                            }
                            break;
                    }
                } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    // Both buttons now stay disabled until the delayed runnable enables them
                    // again, just as after a true press.
                    falseButton.setEnabled(false);
                    if (questionNumber + 1 < count){
                        // This runs the same 300 ms step as the true listener, so the flow between
                        // questions is the same whichever button was pressed.
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                questionNumber++;
                                questionTextView.setText(list.get(questionNumber).getQuestion());
                                trueButton.setEnabled(true);
                                falseButton.setEnabled(true);
                                questionLinear.removeView(imageYes);
                                questionLinear.removeView(imageNo);

                            }
                        }, 300);
                    }else if(score <= 4){
                        // The result ranges match the true listener: 0 to 4 loses, 5 to 6 gives
                        // one star, 7 to 8 gives two stars, and 9 to 10 gives three stars.
                        dialog.setContentView(R.layout.end_dialog_lose);
                        BannerShow();
                        TextView buttonRepeat = dialog.findViewById(R.id.textEndDialogRepeat);
                        buttonRepeat.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                SharedPreferencesMy();
                                recreate();
                                InterstitialShow();
                            }
                        });

                        TextView buttonMenu = dialog.findViewById(R.id.textEndDialogMenu);
                        buttonMenu.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                SharedPreferencesMy();
                                finish();
                                startActivity(new Intent(FirstPackLevel16.this, FirstPackActivity.class));
                                InterstitialShow();
                            }
                        });
                        dialog.show();
                    } else if (score >= 5 && score <= 6){
                        // One-star win. The value must be set before dialog.show() so the buttons
                        // save it.
                        scoreStars = 1;
                        dialog.setContentView(R.layout.end_dialog_win);
                        BannerShow();
                        TextView buttonRepeat = dialog.findViewById(R.id.textEndDialogRepeat);
                        buttonRepeat.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                SharedPreferencesMy();
                                recreate();
                                InterstitialShow();
                            }
                        });

                        TextView buttonNextLevel = dialog.findViewById(R.id.textEndDialogNext);
                        buttonNextLevel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                SharedPreferencesMy();
                                finish();
                                startActivity(new Intent(FirstPackLevel16.this, FirstPackLevel17.class));
                                InterstitialShow();
                            }
                        });

                        TextView buttonMenu = dialog.findViewById(R.id.textEndDialogMenu);
                        buttonMenu.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                SharedPreferencesMy();
                                finish();
                                startActivity(new Intent(FirstPackLevel16.this, FirstPackActivity.class));
                                InterstitialShow();
                            }
                        });
                        dialog.show();
                    } else if (score >= 7 && score <= 8){
                        // Two-star win. The second star image is turned gold before the dialog is
                        // shown.
                        scoreStars = 2;
                        dialog.setContentView(R.layout.end_dialog_win);
                        BannerShow();
                        ImageView imageViewStar = dialog.findViewById(R.id.imageViewStar2);
                        imageViewStar.setImageResource(R.drawable.ic_star_gold);

                        TextView buttonRepeat = dialog.findViewById(R.id.textEndDialogRepeat);
                        buttonRepeat.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                SharedPreferencesMy();
                                recreate();
                                InterstitialShow();
                            }
                        });

                        TextView buttonNextLevel = dialog.findViewById(R.id.textEndDialogNext);
                        buttonNextLevel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                SharedPreferencesMy();
                                finish();
                                startActivity(new Intent(FirstPackLevel16.this, FirstPackLevel17.class));
                                InterstitialShow();
                            }
                        });

                        TextView buttonMenu = dialog.findViewById(R.id.textEndDialogMenu);
                        buttonMenu.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                SharedPreferencesMy();
                                finish();
                                startActivity(new Intent(FirstPackLevel16.this, FirstPackActivity.class));
                                InterstitialShow();
                            }
                        });
                        dialog.show();
                    } else if (score >= 9){
                        // Three-star win. The second and third star images are turned gold.
                        scoreStars = 3;
                        dialog.setContentView(R.layout.end_dialog_win);
                        BannerShow();
                        ImageView imageViewStar2 = dialog.findViewById(R.id.imageViewStar2);
                        imageViewStar2.setImageResource(R.drawable.ic_star_gold);
                        ImageView imageViewStar3 = dialog.findViewById(R.id.imageViewStar3);
                        imageViewStar3.setImageResource(R.drawable.ic_star_gold);

                        TextView buttonRepeat = dialog.findViewById(R.id.textEndDialogRepeat);
                        buttonRepeat.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                SharedPreferencesMy();
                                recreate();
                                InterstitialShow();
                            }
                        });

                        TextView buttonNextLevel = dialog.findViewById(R.id.textEndDialogNext);
                        buttonNextLevel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                SharedPreferencesMy();
                                finish();
                                startActivity(new Intent(FirstPackLevel16.this, FirstPackLevel17.class));
                                InterstitialShow();
                            }
                        });

                        TextView buttonMenu = dialog.findViewById(R.id.textEndDialogMenu);
                        buttonMenu.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                SharedPreferencesMy();
                                finish();
                                startActivity(new Intent(FirstPackLevel16.this, FirstPackActivity.class));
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
     * Writes the unlock and the best star count for this level to the private "Save" preferences,
     * using scoreStars from the finished play. If nothing was saved before, the unlocked level
     * reads as 16 and this level's stars read as 0.
     */
    private void SharedPreferencesMy(){
        SharedPreferences sharedPreferences = getSharedPreferences("Save", Context.MODE_PRIVATE);
        int level = sharedPreferences.getInt("Level", 16);
        int levelStars = sharedPreferences.getInt("LevelStars16", 0);
        // Level 17 is unlocked only when 16 is the stored value and this play earned at least one
        // star. A loss, or a stored level other than 16, leaves the value unchanged.
        if (level == 16 && scoreStars >= 1) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putInt("Level", 17);
            // apply() returns before the value is written to disk, but the in-memory preferences
            // reflect it at once, so the next activity reads the new level.
            editor.apply();
        }

        // Stars are written only when the new count is at least the stored one, so the best result
        // is kept. For example, stored 2 with a one-star replay writes nothing; stored 1 with a
        // three-star play writes 3; and scoreStars 0 matches no branch.
        if (scoreStars == 1 && scoreStars >= levelStars){
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putInt("LevelStars16", 1);
            editor.apply();
        } else if (scoreStars == 2 && scoreStars >= levelStars){
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putInt("LevelStars16", 2);
            editor.apply();
        } else if (scoreStars == 3 && scoreStars >= levelStars){
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putInt("LevelStars16", 3);
            editor.apply();
        }
    }

    /**
     * Sends a view click to onBackPressed, so it behaves like the system back key, including the
     * attempt to show the interstitial.
     */
    public void back(View view) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // The default back handling runs first, and then the interstitial is shown if one has
        // loaded.
        super.onBackPressed();
        if (mInterstitialAd != null) {
            mInterstitialAd.show(FirstPackLevel16.this);
        } else {
            Log.d("TAG", "The ad failed to show.");
        }
    }

    /**
     * Shows the loaded interstitial if there is one and otherwise only logs. Each dialog button
     * calls it after saving and navigating.
     */
    public void InterstitialShow(){
        if (mInterstitialAd != null) {
            mInterstitialAd.show(FirstPackLevel16.this);
        } else {
            Log.d("TAG", "The ad failed to show.");
        }
    }

    /**
     * Must run after the dialog's content view is set, because it looks up the ad view in that
     * layout. It sends a new banner request on each call.
     */
    public void BannerShow(){
        mAdView = dialog.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }

    /**
     * Cancels the end dialog if it is still showing, so its window is not left attached to a
     * destroyed activity. This case arises when a dialog button calls recreate() or finish() while
     * the dialog is open.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (dialog != null && dialog.isShowing()) {
            dialog.cancel();
        }
    }

}
