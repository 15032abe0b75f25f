/*
 * Runs one ten-question true/false quiz level as an Android activity. Each answer is graded when
 * the finger touches a button, the next question appears shortly after release, and after the last
 * question a win or lose dialog shows a star grade with repeat, next-level and menu actions.
 * onCreate builds the question list, the progress-slot ids and the two shared result images, then
 * wires two touch listeners that share questionNumber, score and scoreStars. Every dialog action
 * first calls SharedPreferencesMy to save unlock and star progress from scoreStars, then navigates
 * and tries to show the interstitial loaded at startup.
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
 * Keeps all quiz state in instance fields, so a repeat run through recreate() starts again from
 * zero on a fresh instance.
 */
public class FirstPackLevel24 extends AppCompatActivity {
    /**
     * One end-of-level dialog used for both outcomes; its layout is chosen only when the last
     * answer is released, and onDestroy cancels it if it is still showing.
     */
    Dialog dialog;
    /**
     * Number of questions, set from the list size in onCreate (10 here); ACTION_UP compares
     * questionNumber + 1 against it to choose between advancing and ending the level.
     */
    int count = 0;
    private TextView falseButton;
    private TextView trueButton;
    private TextView questionTextView;
    /**
     * Zero-based index of the question on screen. It selects the switch case, the list entry and
     * the progress slot, and only the delayed runnable increments it, so it stays fixed between a
     * press and its release.
     */
    int questionNumber = 0;
    /**
     * Count of correct answers, from 0 to 10; it is never reset within one instance, and the end
     * dialog branches on it.
     */
    int score = 0;
    /**
     * Star grade set when the level ends. It stays 0 for a loss and is 1, 2 or 3 for a win;
     * SharedPreferencesMy reads it to decide what to save.
     */
    int scoreStars = 0;
    /**
     * Container that receives the check or cross image while feedback for the current answer is
     * shown.
     */
    LinearLayout questionLinear;
    /**
     * Banner inside the end dialog, looked up again by BannerShow each time a dialog layout is
     * set.
     */
    private AdView mAdView;
    /**
     * Full-screen ad set by the load callback. It is null until loading succeeds and is set back
     * to null if loading fails, and every show call checks for null first.
     */
    private InterstitialAd mInterstitialAd;

    /**
     * Log tag used by the interstitial load callbacks.
     */
    private static final String TAG = "FragmentActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, which search this content
        // view.
        setContentView(R.layout.levels_layout);


        // Request for the interstitial load; BannerShow builds its own request for the banner
        // later.
        AdRequest adRequest = new AdRequest.Builder().build();

        // Loading is asynchronous, so an interstitial can be shown only if this load has finished
        // before a dialog action or a back press asks for it.
        InterstitialAd.load(this, "ca-app-pub-0000000000000000/0000000000", adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        // Storing the loaded ad in the field is what lets InterstitialShow and
                        // onBackPressed find it.
                        mInterstitialAd = interstitialAd;
                        Log.i(TAG, "onAdLoaded");
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // Handle the error
                        Log.i(TAG, loadAdError.getMessage());
                        // With the field null, later show attempts only write a log line.
                        mInterstitialAd = null;
                    }
                });

        //Dialog win-lose
        dialog = new Dialog(this);
        // Window features must be requested before the dialog gets content, so the title is
        // removed here, well before setContentView runs at the end of the level.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background lets the dialog layout draw its own shape without the
        // window's default background behind it.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Back presses and outside touches cannot dismiss the dialog, so leaving it takes one of
        // its buttons, and each of those buttons saves progress first.
        dialog.setCancelable(false);

        questionTextView = findViewById(R.id.questionTextView);
        // Lets question text longer than the view scroll inside it.
        questionTextView.setMovementMethod(new ScrollingMovementMethod());
        questionLinear = findViewById(R.id.questionLinear);

        // One shared check image and one shared cross image. Each press adds one of them to
        // questionLinear, and the delayed runnable removes both. That removal is required because
        // adding a view that already has a parent throws.
        ImageView imageYes = new ImageView(this);
        imageYes.setImageResource(R.drawable.yes);
        imageYes.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

        ImageView imageNo = new ImageView(this);
        imageNo.setImageResource(R.drawable.no);
        imageNo.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

        // Maps a question index to the view id of its progress slot, so progress[questionNumber]
        // colours the slot of the question just answered. Its length must match the number of
        // questions, or indexing fails.
        int[] progress = new int[10];
        progress[0] = R.id.progress1;
        progress[1] = R.id.progress2;
        progress[2] = R.id.progress3;
        progress[3] = R.id.progress4;
        progress[4] = R.id.progress5;
        progress[5] = R.id.progress6;
        progress[6] = R.id.progress7;
        progress[7] = R.id.progress8;
        progress[8] = R.id.progress9;
        progress[9] = R.id.progress10;

        falseButton = findViewById(R.id.falseButton);
        trueButton = findViewById(R.id.trueButton);
        TextView textLevelNumber = findViewById(R.id.textLevelNumber);
        // The level label comes from a string resource, so each level activity shows its own
        // number.
        textLevelNumber.setText(R.string.level_24);

        // Each question pairs its text with an answer number. 1 means the true button is right and
        // 0 means the false button is right, which gives this level four true and six false
        // answers.
        final List<Questions> list = new ArrayList<>();
        list.add(new Questions(getResources().getString(R.string.first_pack_level_24_1), 0));
        list.add(new Questions(getResources().getString(R.string.first_pack_level_24_2), 1));
        list.add(new Questions(getResources().getString(R.string.first_pack_level_24_3), 1));
        list.add(new Questions(getResources().getString(R.string.first_pack_level_24_4), 0));
        list.add(new Questions(getResources().getString(R.string.first_pack_level_24_5), 1));
        list.add(new Questions(getResources().getString(R.string.first_pack_level_24_6), 0));
        list.add(new Questions(getResources().getString(R.string.first_pack_level_24_7), 1));
        list.add(new Questions(getResources().getString(R.string.first_pack_level_24_8), 0));
        list.add(new Questions(getResources().getString(R.string.first_pack_level_24_9), 0));
        list.add(new Questions(getResources().getString(R.string.first_pack_level_24_10), 0));


        // With ten entries, count is 10, which is also the length of the progress array.
        count = list.size();

        // Only the first question is shown here; each later one is set by the runnable posted
        // after a release.
        questionTextView.setText(list.get(0).getQuestion());

        // The listener handles the whole gesture. ACTION_DOWN grades the answer, and ACTION_UP or
        // ACTION_CANCEL moves on, so grading happens once per press and not on a click.
        trueButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // A disabled view's OnTouchListener is not called, so disabling the false
                    // button at the start of the press stops a second answer to the same question.
                    falseButton.setEnabled(false);
                    // Each case does the same work for its own index. When the stored answer is 1,
                    // the true press is right: the check image appears, the slot turns green and
                    // score rises. Otherwise the cross image appears and the slot turns red. An
                    // index outside 0 to 9 matches no case and grades nothing.
                    switch (questionNumber) {
                        case 0:
                            // Question 0 stores 0, so a true press here takes the else branch:
                            // cross image, progress1 red, score unchanged.
                            if (list.get(0).getAnswerNumber() == 1) {
                                // Clearing the text hides the answered question while its result
                                // image is shown; the runnable puts the next question's text back.
                                questionTextView.setText("");
                                questionLinear.addView(imageYes);
                                TextView progressTextView = findViewById(progress[questionNumber]);
                                progressTextView.setBackgroundResource(R.drawable.progress_bar_green);
                                // score only grows here and in the matching false-button branches,
                                // at most once per question, so it tops out at 10.
                                score++;
                            } else {
                                questionTextView.setText("");
                                questionLinear.addView(imageNo);
                                TextView progressTextView = findViewById(progress[questionNumber]);
                                progressTextView.setBackgroundResource(R.drawable.progress_bar_red);
                            }
                            break;
                        case 1:
                            // Question 1 stores 1, so a true press is right and colours progress2
                            // green.
                            if (list.get(1).getAnswerNumber() == 1) {
                                questionTextView.setText("");
                                questionLinear.addView(imageYes);
                                TextView progressTextView = findViewById(progress[questionNumber]);
                                progressTextView.setBackgroundResource(R.drawable.progress_bar_green);
                                score++;
                            } else {
                                questionTextView.setText("");
                                questionLinear.addView(imageNo);
                                TextView progressTextView = findViewById(progress[questionNumber]);
                                progressTextView.setBackgroundResource(R.drawable.progress_bar_red);
                            }
                            break;
                        case 2:
                            // Question 2 stores 1; a true press is right and colours progress3
                            // green.
                            if (list.get(2).getAnswerNumber() == 1) {
                                questionTextView.setText("");
                                questionLinear.addView(imageYes);
                                TextView progressTextView = findViewById(progress[questionNumber]);
                                progressTextView.setBackgroundResource(R.drawable.progress_bar_green);
                                score++;
                            } else {
                                questionTextView.setText("");
                                questionLinear.addView(imageNo);
                                TextView progressTextView = findViewById(progress[questionNumber]);
                                progressTextView.setBackgroundResource(R.drawable.progress_bar_red);
                            }
                            break;
                        case 3:
                            // Question 3 stores 0; a true press is wrong and colours progress4
                            // red.
                            if (list.get(3).getAnswerNumber() == 1) {
                                questionTextView.setText("");
                                questionLinear.addView(imageYes);
                                TextView progressTextView = findViewById(progress[questionNumber]);
                                progressTextView.setBackgroundResource(R.drawable.progress_bar_green);
                                score++;
                            } else {
                                questionTextView.setText("");
                                questionLinear.addView(imageNo);
                                TextView progressTextView = findViewById(progress[questionNumber]);
                                progressTextView.setBackgroundResource(R.drawable.progress_bar_red);
                            }
                            break;
                        case 4:
                            // Question 4 stores 1; a true press is right.
                            if (list.get(4).getAnswerNumber() == 1) {
                                questionTextView.setText("");
                                questionLinear.addView(imageYes);
                                TextView progressTextView = findViewById(progress[questionNumber]);
                                progressTextView.setBackgroundResource(R.drawable.progress_bar_green);
                                score++;
                            } else {
                                questionTextView.setText("");
                                questionLinear.addView(imageNo);
                                TextView progressTextView = findViewById(progress[questionNumber]);
                                progressTextView.setBackgroundResource(R.drawable.progress_bar_red);
                            }
                            break;
                        case 5:
                            // Question 5 stores 0; a true press is wrong.
                            if (list.get(5).getAnswerNumber() == 1) {
                                questionTextView.setText("");
                                questionLinear.addView(imageYes);
                                TextView progressTextView = findViewById(progress[questionNumber]);
                                progressTextView.setBackgroundResource(R.drawable.progress_bar_green);
                                score++;
                            } else {
                                questionTextView.setText("");
                                questionLinear.addView(imageNo);
                                TextView progressTextView = findViewById(progress[questionNumber]);
                                progressTextView.setBackgroundResource(R.drawable.progress_bar_red);
                            }
                            break;
                        case 6:
                            // Question 6 stores 1; a true press is right.
                            if (list.get(6).getAnswerNumber() == 1) {
                                questionTextView.setText("");
                                questionLinear.addView(imageYes);
                                TextView progressTextView = findViewById(progress[questionNumber]);
                                progressTextView.setBackgroundResource(R.drawable.progress_bar_green);
                                score++;
                            } else {
                                questionTextView.setText("");
                                questionLinear.addView(imageNo);
                                TextView progressTextView = findViewById(progress[questionNumber]);
                                progressTextView.setBackgroundResource(R.drawable.progress_bar_red);
                            }
                            break;
                        case 7:
                            // Questions 7, 8 and 9 all store 0, so from here on a true press is
                            // always graded wrong.
                            if (list.get(7).getAnswerNumber() == 1) {
                                questionTextView.setText("");
                                questionLinear.addView(imageYes);
                                TextView progressTextView = findViewById(progress[questionNumber]);
                                progressTextView.setBackgroundResource(R.drawable.progress_bar_green);
                                score++;
                            } else {
                                questionTextView.setText("");
                                questionLinear.addView(imageNo);
                                TextView progressTextView = findViewById(progress[questionNumber]);
                                progressTextView.setBackgroundResource(R.drawable.progress_bar_red);
                            }
                            break;
                        case 8:
                            if (list.get(8).getAnswerNumber() == 1) {
                                questionTextView.setText("");
                                questionLinear.addView(imageYes);
                                TextView progressTextView = findViewById(progress[questionNumber]);
                                progressTextView.setBackgroundResource(R.drawable.progress_bar_green);
                                score++;
                            } else {
                                questionTextView.setText("");
                                questionLinear.addView(imageNo);
                                TextView progressTextView = findViewById(progress[questionNumber]);
                                progressTextView.setBackgroundResource(R.drawable.progress_bar_red);
                            }
                            break;
                        case 9:
                            if (list.get(9).getAnswerNumber() == 1) {
                                questionTextView.setText("");
                                questionLinear.addView(imageYes);
                                TextView progressTextView = findViewById(progress[questionNumber]);
                                progressTextView.setBackgroundResource(R.drawable.progress_bar_green);
                                score++;
                            } else {
                                questionTextView.setText("");
                                questionLinear.addView(imageNo);
                                TextView progressTextView = findViewById(progress[questionNumber]);
                                progressTextView.setBackgroundResource(R.drawable.progress_bar_red);
                            }
                            break;
                    }
                } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    // Disabling the pressed button as well leaves both buttons off until the
                    // runnable re-enables them, so no press lands during the pause. After the last
                    // question neither is turned back on.
                    trueButton.setEnabled(false);
                    // For indices 0 to 8 this advances. At index 9, 9 + 1 is not below 10, so the
                    // level ends and score picks the dialog branch.
                    if ((questionNumber + 1) < count) {
                        // The Handler is created on the UI thread, so the runnable runs there
                        // after 300 ms, which keeps the feedback image on screen for that long.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // The index moves only when the feedback period ends, so the next
                                // ACTION_DOWN grades the new question.
                                questionNumber++;
                                questionTextView.setText(list.get(questionNumber).getQuestion());
                                trueButton.setEnabled(true);
                                falseButton.setEnabled(true);
                                // Only one of the two images was added, but both are removed;
                                // removing a view that is not a child does nothing.
                                questionLinear.removeView(imageYes);
                                questionLinear.removeView(imageNo);
                            }
                        }, 300);

                    } else if (score <= 4) {
                        // The layout must be set before BannerShow and the dialog lookups below,
                        // because they search this layout.
                        dialog.setContentView(R.layout.end_dialog_lose);
                        BannerShow();
                        TextView textEndDialogRepeat = dialog.findViewById(R.id.textEndDialogRepeat);
                        textEndDialogRepeat.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Progress is saved before recreate(), which rebuilds the activity
                                // with fresh fields and runs onCreate again.
                                SharedPreferencesMy();
                                recreate();
                                InterstitialShow();
                            }
                        });
                        TextView textEndDialogMenu = dialog.findViewById(R.id.textEndDialogMenu);
                        textEndDialogMenu.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                SharedPreferencesMy();
                                finish();
                                // finish() runs before the pack menu is started, so this level
                                // does not stay on the back stack.
                                startActivity(new Intent(FirstPackLevel24.this, FirstPackActivity.class));
                                InterstitialShow();
                            }
                        });
                        dialog.show();
                    } else if (score >= 5 && score <= 6) {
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
                        TextView textEndDialogNext = dialog.findViewById(R.id.textEndDialogNext);
                        textEndDialogNext.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                SharedPreferencesMy();
                                finish();
                                // Next opens the following level's activity.
                                startActivity(new Intent(FirstPackLevel24.this, FirstPackLevel25.class));
                                InterstitialShow();
                            }
                        });
                        TextView textEndDialogMenu = dialog.findViewById(R.id.textEndDialogMenu);
                        textEndDialogMenu.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                SharedPreferencesMy();
                                finish();
                                startActivity(new Intent(FirstPackLevel24.this, FirstPackActivity.class));
                                InterstitialShow();
                            }
                        });
                        dialog.show();
                    } else if (score >= 7 && score <= 8) {
                        scoreStars = 2;
                        dialog.setContentView(R.layout.end_dialog_win);
                        BannerShow();
                        // The star icons belong to the dialog layout, so this lookup depends on
                        // setContentView having run just before.
                        ImageView imageView = dialog.findViewById(R.id.imageViewStar2);
                        imageView.setImageResource(R.drawable.ic_star_gold);
                        TextView textEndDialogRepeat = dialog.findViewById(R.id.textEndDialogRepeat);
                        textEndDialogRepeat.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                SharedPreferencesMy();
                                recreate();
                                InterstitialShow();
                            }
                        });
                        TextView textEndDialogNext = dialog.findViewById(R.id.textEndDialogNext);
                        textEndDialogNext.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                SharedPreferencesMy();
                                finish();
                                startActivity(new Intent(FirstPackLevel24.this, FirstPackLevel25.class));
                                InterstitialShow();
                            }
                        });
                        TextView textEndDialogMenu = dialog.findViewById(R.id.textEndDialogMenu);
                        textEndDialogMenu.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                SharedPreferencesMy();
                                finish();
                                startActivity(new Intent(FirstPackLevel24.this, FirstPackActivity.class));
                                InterstitialShow();
                            }
                        });
                        dialog.show();
                    } else if (score >= 9) {
                        scoreStars = 3;
                        dialog.setContentView(R.layout.end_dialog_win);
                        BannerShow();
                        ImageView imageView = dialog.findViewById(R.id.imageViewStar2);
                        imageView.setImageResource(R.drawable.ic_star_gold);
                        imageView = dialog.findViewById(R.id.imageViewStar3);
                        imageView.setImageResource(R.drawable.ic_star_gold);
                        TextView textEndDialogRepeat = dialog.findViewById(R.id.textEndDialogRepeat);
                        textEndDialogRepeat.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                SharedPreferencesMy();
                                recreate();
                                InterstitialShow();
                            }
                        });
                        TextView textEndDialogNext = dialog.findViewById(R.id.textEndDialogNext);
                        textEndDialogNext.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                SharedPreferencesMy();
                                finish();
                                startActivity(new Intent(FirstPackLevel24.this, FirstPackLevel25.class));
                                InterstitialShow();
                            }
                        });
                        TextView textEndDialogMenu = dialog.findViewById(R.id.textEndDialogMenu);
                        textEndDialogMenu.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                SharedPreferencesMy();
                                finish();
                                startActivity(new Intent(FirstPackLevel24.this, FirstPackActivity.class));
                                InterstitialShow();
                            }
                        });
                        dialog.show();
                    }
                }
                // Returning true consumes the event, so the rest of the gesture, including
                // ACTION_UP or ACTION_CANCEL, comes back to this listener.
                return true;
            }
        });
        // Mirrors the true button's listener with the answer test inverted: answer number 0 counts
        // as correct here, and the true button is the one disabled during the press.
        falseButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    trueButton.setEnabled(false);
                    // Same per-index grading as the true listener, except that a stored 0 is the
                    // right answer.
                    switch (questionNumber) {
                        case 0:
                            // Question 0 stores 0, so a false press here is right: check image,
                            // progress1 green, score up by one.
                            if (list.get(0).getAnswerNumber() == 0) {
                                questionTextView.setText("");
                                questionLinear.addView(imageYes);
                                TextView progressTextView = findViewById(progress[questionNumber]);
                                progressTextView.setBackgroundResource(R.drawable.progress_bar_green);
                                score++;
                            } else {
                                questionTextView.setText("");
                                questionLinear.addView(imageNo);
                                TextView progressTextView = findViewById(progress[questionNumber]);
                                progressTextView.setBackgroundResource(R.drawable.progress_bar_red);
                            }
                            break;
                        case 1:
                            // Question 1 stores 1, so a false press is wrong and colours progress2
                            // red.
                            if (list.get(1).getAnswerNumber() == 0) {
                                questionTextView.setText("");
                                questionLinear.addView(imageYes);
                                TextView progressTextView = findViewById(progress[questionNumber]);
                                progressTextView.setBackgroundResource(R.drawable.progress_bar_green);
                                score++;
                            } else {
                                questionTextView.setText("");
                                questionLinear.addView(imageNo);
                                TextView progressTextView = findViewById(progress[questionNumber]);
                                progressTextView.setBackgroundResource(R.drawable.progress_bar_red);
                            }
                            break;
                        case 2:
                            // Question 2 stores 1; a false press is wrong.
                            if (list.get(2).getAnswerNumber() == 0) {
                                questionTextView.setText("");
                                questionLinear.addView(imageYes);
                                TextView progressTextView = findViewById(progress[questionNumber]);
                                progressTextView.setBackgroundResource(R.drawable.progress_bar_green);
                                score++;
                            } else {
                                questionTextView.setText("");
                                questionLinear.addView(imageNo);
                                TextView progressTextView = findViewById(progress[questionNumber]);
                                progressTextView.setBackgroundResource(R.drawable.progress_bar_red);
                            }
                            break;
                        case 3:
                            // Question 3 stores 0; a false press is right and colours progress4
                            // green.
                            if (list.get(3).getAnswerNumber() == 0) {
                                questionTextView.setText("");
                                questionLinear.addView(imageYes);
                                TextView progressTextView = findViewById(progress[questionNumber]);
                                progressTextView.setBackgroundResource(R.drawable.progress_bar_green);
                                score++;
                            } else {
                                questionTextView.setText("");
                                questionLinear.addView(imageNo);
                                TextView progressTextView = findViewById(progress[questionNumber]);
                                progressTextView.setBackgroundResource(R.drawable.progress_bar_red);
                            }
                            break;
                        case 4:
                            if (list.get(4).getAnswerNumber() == 0) {
                                questionTextView.setText("");
                                questionLinear.addView(imageYes);
                                TextView progressTextView = findViewById(progress[questionNumber]);
                                progressTextView.setBackgroundResource(R.drawable.progress_bar_green);
                                score++;
                            } else {
                                questionTextView.setText("");
                                questionLinear.addView(imageNo);
                                TextView progressTextView = findViewById(progress[questionNumber]);
                                progressTextView.setBackgroundResource(R.drawable.progress_bar_red);
                            }
                            break;
                        case 5:
                            if (list.get(5).getAnswerNumber() == 0) {
                                questionTextView.setText("");
                                questionLinear.addView(imageYes);
                                TextView progressTextView = findViewById(progress[questionNumber]);
                                progressTextView.setBackgroundResource(R.drawable.progress_bar_green);
                                score++;
                            } else {
                                questionTextView.setText("");
                                questionLinear.addView(imageNo);
                                TextView progressTextView = findViewById(progress[questionNumber]);
                                progressTextView.setBackgroundResource(R.drawable.progress_bar_red);
                            }
                            break;
                        case 6:
                            if (list.get(6).getAnswerNumber() == 0) {
                                questionTextView.setText("");
                                questionLinear.addView(imageYes);
                                TextView progressTextView = findViewById(progress[questionNumber]);
                                progressTextView.setBackgroundResource(R.drawable.progress_bar_green);
                                score++;
                            } else {
                                questionTextView.setText("");
                                questionLinear.addView(imageNo);
                                TextView progressTextView = findViewById(progress[questionNumber]);
                                progressTextView.setBackgroundResource(R.drawable.progress_bar_red);
                            }
                            break;
                        case 7:
                            if (list.get(7).getAnswerNumber() == 0) {
                                questionTextView.setText("");
                                questionLinear.addView(imageYes);
                                TextView progressTextView = findViewById(progress[questionNumber]);
                                progressTextView.setBackgroundResource(R.drawable.progress_bar_green);
                                score++;
                            } else {
                                questionTextView.setText("");
                                questionLinear.addView(imageNo);
                                TextView progressTextView = findViewById(progress[questionNumber]);
                                progressTextView.setBackgroundResource(R.drawable.progress_bar_red);
                            }
                            break;
                        case 8:
                            // Question 8 stores 0; a false press is right.
                            if (list.get(8).getAnswerNumber() == 0) {
                                questionTextView.setText("");
                                questionLinear.addView(imageYes);
                                TextView progressTextView = findViewById(progress[questionNumber]);
                                progressTextView.setBackgroundResource(R.drawable.progress_bar_green);
                                score++;
                            } else {
                                questionTextView.setText("");
                                questionLinear.addView(imageNo);
                                TextView progressTextView = findViewById(progress[questionNumber]);
                                progressTextView.setBackgroundResource(R.drawable.progress_bar_red);
                            }
                            break;
                        case 9:
                            // Question 9 stores 0. A false press here is right, and its release
                            // then ends the level.
                            if (list.get(9).getAnswerNumber() == 0) {
                                questionTextView.setText("");
                                questionLinear.addView(imageYes);
                                TextView progressTextView = findViewById(progress[questionNumber]);
                                progressTextView.setBackgroundResource(R.drawable.progress_bar_green);
                                score++;
                            } else {
                                questionTextView.setText("");
                                questionLinear.addView(imageNo);
                                TextView progressTextView = findViewById(progress[questionNumber]);
                                progressTextView.setBackgroundResource(R.drawable.progress_bar_red);
                            }
                            break;
                    }
                } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    // With both buttons disabled, nothing is answered during the 300 ms pause, and
                    // after the last question the dialog is the only way on.
                    falseButton.setEnabled(false);
                    // Same advance-or-finish test and score bands as the true listener. Either
                    // button can answer the last question, so both listeners must be kept in step.
                    if ((questionNumber + 1) < count) {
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
                        dialog.setContentView(R.layout.end_dialog_lose);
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
                        TextView textEndDialogMenu = dialog.findViewById(R.id.textEndDialogMenu);
                        textEndDialogMenu.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                SharedPreferencesMy();
                                finish();
                                startActivity(new Intent(FirstPackLevel24.this, FirstPackActivity.class));
                                InterstitialShow();
                            }
                        });
                        dialog.show();
                    } else if (score >= 5 && score <= 6) {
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
                        TextView textEndDialogNext = dialog.findViewById(R.id.textEndDialogNext);
                        textEndDialogNext.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                SharedPreferencesMy();
                                finish();
                                startActivity(new Intent(FirstPackLevel24.this, FirstPackLevel25.class));
                                InterstitialShow();
                            }
                        });
                        TextView textEndDialogMenu = dialog.findViewById(R.id.textEndDialogMenu);
                        textEndDialogMenu.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                SharedPreferencesMy();
                                finish();
                                startActivity(new Intent(FirstPackLevel24.this, FirstPackActivity.class));
                                InterstitialShow();
                            }
                        });
                        dialog.show();
                    } else if (score >= 7 && score <= 8) {
                        scoreStars = 2;
                        dialog.setContentView(R.layout.end_dialog_win);
                        BannerShow();
                        ImageView imageView = dialog.findViewById(R.id.imageViewStar2);
                        imageView.setImageResource(R.drawable.ic_star_gold);
                        TextView textEndDialogRepeat = dialog.findViewById(R.id.textEndDialogRepeat);
                        textEndDialogRepeat.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                SharedPreferencesMy();
                                recreate();
                                InterstitialShow();
                            }
                        });
                        TextView textEndDialogNext = dialog.findViewById(R.id.textEndDialogNext);
                        textEndDialogNext.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                SharedPreferencesMy();
                                finish();
                                startActivity(new Intent(FirstPackLevel24.this, FirstPackLevel25.class));
                                InterstitialShow();
                            }
                        });
                        TextView textEndDialogMenu = dialog.findViewById(R.id.textEndDialogMenu);
                        textEndDialogMenu.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                SharedPreferencesMy();
                                finish();
                                startActivity(new Intent(FirstPackLevel24.this, FirstPackActivity.class));
                                InterstitialShow();
                            }
                        });
                        dialog.show();
                    } else if (score >= 9) {
                        scoreStars = 3;
                        dialog.setContentView(R.layout.end_dialog_win);
                        BannerShow();
                        ImageView imageView = dialog.findViewById(R.id.imageViewStar2);
                        imageView.setImageResource(R.drawable.ic_star_gold);
                        imageView = dialog.findViewById(R.id.imageViewStar3);
                        imageView.setImageResource(R.drawable.ic_star_gold);
                        TextView textEndDialogRepeat = dialog.findViewById(R.id.textEndDialogRepeat);
                        textEndDialogRepeat.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                SharedPreferencesMy();
                                recreate();
                                InterstitialShow();
                            }
                        });
                        TextView textEndDialogNext = dialog.findViewById(R.id.textEndDialogNext);
                        textEndDialogNext.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                SharedPreferencesMy();
                                finish();
                                startActivity(new Intent(FirstPackLevel24.this, FirstPackLevel25.class));
                                InterstitialShow();
                            }
                        });
                        TextView textEndDialogMenu = dialog.findViewById(R.id.textEndDialogMenu);
                        textEndDialogMenu.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                SharedPreferencesMy();
                                finish();
                                startActivity(new Intent(FirstPackLevel24.this, FirstPackActivity.class));
                                InterstitialShow();
                            }
                        });
                        dialog.show();
                    }
                }
                // Consumes the gesture so its release reaches this listener.
                return true;
            }
        });
    }

    /**
     * Saves results in the private preferences file named Save. It unlocks level 25 when the
     * stored Level is 24 and at least one star was earned, and it raises the stored star count for
     * this level without ever lowering it.
     */
    private void SharedPreferencesMy() {     //SharedPreferences
        SharedPreferences sharedPreferences = getSharedPreferences("Save", MODE_PRIVATE);
        SharedPreferences.Editor editor;
        // A missing Level key reads as 24, so a first win here still unlocks the next level. A
        // missing star key reads as 0.
        int savedLevel = sharedPreferences.getInt("Level", 24);
        int savedLevelStars24 = sharedPreferences.getInt("LevelStars24", 0);
        // Only an exact 24 is advanced: a stored 30 stays 30, so replaying this level never moves
        // progress back.
        if (savedLevel == 24) {
            if (scoreStars >= 1) {
                editor = sharedPreferences.edit();
                editor.putInt("Level", 25);
                // apply() updates the in-memory values at once and writes to disk in the
                // background.
                editor.apply();
            }
        }
        // If 2 stars are stored and the new run earns 1, then 1 >= 2 is false and 2 stays; a
        // 3-star run writes 3. A 0-star loss matches no branch and writes nothing.
        if (scoreStars == 1) {
            if (scoreStars >= savedLevelStars24) {
                editor = sharedPreferences.edit();
                editor.putInt("LevelStars24", 1);
                editor.apply();
            }
        } else if (scoreStars == 2) {
            if (scoreStars >= savedLevelStars24) {
                editor = sharedPreferences.edit();
                editor.putInt("LevelStars24", 2);
                editor.apply();
            }
        } else if (scoreStars == 3) {
            if (scoreStars >= savedLevelStars24) {
                editor = sharedPreferences.edit();
                editor.putInt("LevelStars24", 3);
                editor.apply();
            }
        }
    }

    /**
     * The View parameter matches the signature needed by an android:onClick layout attribute. It
     * routes to onBackPressed, so that back control also tries the interstitial.
     */
    public void back(View view) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // The activity finishes through super first, then the interstitial is shown if one has
        // loaded; otherwise only a log line is written.
        super.onBackPressed();
        if (mInterstitialAd != null) {
            mInterstitialAd.show(FirstPackLevel24.this);
        } else {
            Log.d("TAG", "The ad failed to show.");
        }
    }

    /**
     * Shows the loaded interstitial if loading succeeded, or else logs. Each dialog action calls
     * it after saving progress and starting navigation.
     */
    public void InterstitialShow() {
        if (mInterstitialAd != null) {
            mInterstitialAd.show(FirstPackLevel24.this);
        } else {
            Log.d("TAG", "The ad failed to show.");
        }
    }

    /**
     * Looks up the banner in the dialog's current content and starts loading it. It must run after
     * dialog.setContentView with a layout that holds adView, or the lookup finds nothing.
     */
    public void BannerShow() {
        mAdView = dialog.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }

    @Override
    public void onDestroy() {
        // If the dialog is still showing, for example when the repeat action calls recreate(), it
        // is cancelled here so its window does not outlive the activity.
        super.onDestroy();
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.cancel();
            }
        }
    }
}
