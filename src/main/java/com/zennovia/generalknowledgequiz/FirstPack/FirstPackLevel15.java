/*
 * Runs one ten-question true/false quiz level. onCreate builds the questions and the end dialog,
 * then wires two touch listeners that share questionNumber and score. A press grades the current
 * question against its stored answer (1 true, 0 false) and colours its progress cell. The release
 * moves on after 300 ms or, after the last question, maps the score to zero to three stars and
 * shows the dialog. Each dialog button first calls SharedPreferencesMy, which saves unlock and
 * star progress and totals the stars of levels one to fifteen, and then navigates; interstitial
 * and banner ads are loaded and shown around these steps.
 */
package com.zennovia.generalknowledgequiz.FirstPack;

import android.annotation.SuppressLint;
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
 * Activity for level fifteen of the first pack. All quiz state lives in instance fields, so
 * recreate() builds a fresh instance in which score, questionNumber, scoreStars and the dialog
 * start over for a retry.
 */
public class FirstPackLevel15 extends AppCompatActivity {

    /**
     * Question text and the two answer buttons. Each listener disables the other button on press
     * and its own button on release, and only the delayed advance runnable enables both again.
     */
    private TextView questionTextView, trueButton, falseButton;
    /**
     * Number of questions, set from list.size() in onCreate, which is ten here. The release
     * handlers compare questionNumber + 1 against it to choose between advancing and ending the
     * level.
     */
    int count = 0;
    /**
     * Zero-based index of the question on screen. Both press handlers read it to pick the switch
     * case and the progress cell. Only the delayed runnable increments it, so it stays on the
     * graded question during the 300 ms pause.
     */
    int questionNumber = 0;
    /**
     * score counts correct answers and ranges from 0 to 10. scoreStars is set only in the winning
     * branches and stays 0 after a loss. starScoreIntSP holds the star total of levels 1 to 15 and
     * is refreshed only by SharedPreferencesMy.
     */
    int score = 0, scoreStars = 0, starScoreIntSP = 0;
    /**
     * Stays null until the load callback supplies an ad, and is set back to null if loading fails.
     * Both show paths test for null before using it.
     */
    private InterstitialAd mInterstitialAd;
    /**
     * Container that receives the tick or cross image for the current answer; the advance runnable
     * removes the image before the next question appears.
     */
    LinearLayout questionLinear;
    /**
     * The single end-of-level dialog. It is configured once in onCreate and given a win or lose
     * layout when the last question is released; onDestroy cancels it if it is still showing.
     */
    Dialog dialog;
    /**
     * Banner view that BannerShow looks up inside the dialog's current layout each time it runs.
     */
    private AdView mAdView;
    /**
     * Log tag used by the interstitial load callback. The show paths log under a separate literal
     * tag.
     */
    private static final String TAG = "FragmentActivity";

    /**
     * Sets up ads, the dialog, views, the fixed question list and both answer listeners. Nothing
     * here reads saved preferences, so level progress is only read or written when a dialog button
     * calls SharedPreferencesMy.
     */
    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated first because every findViewById below searches this layout, including the
        // progress cell lookups made later inside the listeners.
        setContentView(R.layout.levels_layout);

        // Request used only for the interstitial load; BannerShow builds its own request each
        // time.
        AdRequest adRequest = new AdRequest.Builder().build();

        // Loading is asynchronous and onCreate carries on at once. The quiz can be played before
        // either callback runs, so mInterstitialAd may still be null when a show is attempted.
        InterstitialAd.load(this, "ca-app-pub-0000000000000000/0000000000", adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        // Keeps the ad so that InterstitialShow and onBackPressed can display it
                        // later.
                        mInterstitialAd = interstitialAd;
                        Log.i(TAG, "onAdLoaded");
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // Logs the failure reason. The field is cleared next, so later show
                        // attempts take the logging branch.
                        Log.i(TAG, loadAdError.getMessage());
                        mInterstitialAd = null;
                    }
                });

        // Built once per activity instance; its content layout is chosen only when the level ends.
        dialog = new Dialog(this);
        // Window features must be requested before any content is set. This call therefore has to
        // come before the setContentView calls made at the end of the level.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Transparent window background, so only the drawn content of the end layouts shows and
        // the default dialog frame does not.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The back key and outside taps cannot dismiss the dialog. Leaving it takes one of its
        // buttons, and each button saves progress first.
        dialog.setCancelable(false);

        questionTextView = findViewById(R.id.questionTextView);
        // Lets question text taller than the view scroll inside the TextView instead of being
        // clipped.
        questionTextView.setMovementMethod(new ScrollingMovementMethod());
        questionLinear = findViewById(R.id.questionLinear);

        /*** ImageViews **/
        ImageView imageYes = new ImageView(FirstPackLevel15.this);
        // The feedback images are created in code, not in the layout. On each press the same
        // instance is added to questionLinear, and the advance runnable removes it before the next
        // question is shown.
        imageYes.setImageResource(R.drawable.yes);
        imageYes.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        // Cross image shown after a wrong answer. It is added and removed in the same way as
        // imageYes.
        ImageView imageNo = new ImageView(FirstPackLevel15.this);
        imageNo.setImageResource(R.drawable.no);
        imageNo.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

        // Progress cell ids in question order. progress[questionNumber] picks the cell to colour,
        // so the array needs one entry per question, matching count.
        int[] progress = new int[]{R.id.progress1, R.id.progress2, R.id.progress3,
                R.id.progress4, R.id.progress5, R.id.progress6,
                R.id.progress7, R.id.progress8, R.id.progress9,
                R.id.progress10};

        // These lookups must follow setContentView. The listeners below capture these fields and
        // enable and disable both buttons.
        falseButton = findViewById(R.id.falseButton);
        trueButton = findViewById(R.id.trueButton);
        TextView textLevelNumber = findViewById(R.id.textLevelNumber);

        // The level heading shows this level's label string.
        textLevelNumber.setText(R.string.level_15);

        // Each entry pairs a question string with its correct answer, where 1 means true and 0
        // means false. The true handler tests getAnswerNumber() == 1 and the false handler tests
        // == 0. Five of these ten are true and five false. The list is final because the anonymous
        // listeners capture it.
        final List<Questions> list = new ArrayList<>();
        list.add(new Questions(getResources().getString(R.string.first_pack_level_15_1), 0));
        list.add(new Questions(getResources().getString(R.string.first_pack_level_15_2), 1));
        list.add(new Questions(getResources().getString(R.string.first_pack_level_15_3), 1));
        list.add(new Questions(getResources().getString(R.string.first_pack_level_15_4), 1));
        list.add(new Questions(getResources().getString(R.string.first_pack_level_15_5), 1));
        list.add(new Questions(getResources().getString(R.string.first_pack_level_15_6), 0));
        list.add(new Questions(getResources().getString(R.string.first_pack_level_15_7), 0));
        list.add(new Questions(getResources().getString(R.string.first_pack_level_15_8), 0));
        list.add(new Questions(getResources().getString(R.string.first_pack_level_15_9), 0));
        list.add(new Questions(getResources().getString(R.string.first_pack_level_15_10), 1));

        // Ten, from the ten entries above. Both release handlers use it to detect the last
        // question.
        count = list.size();

        // The first question is shown directly here; every later question is shown by the delayed
        // advance runnable.
        questionTextView.setText(list.get(0).getQuestion());

        // Handles the true button through raw touch events rather than a click listener. Grading
        // happens on press, and advancing or ending happens on release or cancel.
        trueButton.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only ACTION_DOWN, ACTION_UP and ACTION_CANCEL are acted on. Other actions fall
                // through and are consumed by the return true below.
                switch (event.getAction()) {
                    // Grading happens on press, so the feedback appears while the finger is still
                    // down.
                    case MotionEvent.ACTION_DOWN:
                        // The other button is disabled at once. A disabled view does not pass
                        // touch events to its OnTouchListener, so the false button cannot grade
                        // the same question a second time.
                        falseButton.setEnabled(false);
                        // One case for each index from 0 to 9. The cases are identical except for
                        // the list index, which equals questionNumber. An index outside 0 to 9
                        // matches no case and grades nothing.
                        switch (questionNumber) {
                            case 0:
                                // Correct when the stored answer is 1 (true). Example: index 0
                                // stores 0, so pressing true here takes the else branch and turns
                                // progress1 red.
                                if (list.get(0).getAnswerNumber() == 1) {
                                    // Clears the question text so the feedback image stands alone
                                    // in the question area.
                                    questionTextView.setText("");
                                    questionLinear.addView(imageYes);
                                    // The cell is found in the activity layout through the id held
                                    // in progress, so cell n+1 shows the result of question n.
                                    TextView progressTextView = findViewById(progress[questionNumber]);
                                    progressTextView.setBackgroundResource(R.drawable.progress_bar_green);
                                    // Only a correct answer raises the score; a wrong answer just
                                    // marks its cell red.
                                    score++;
                                } else {
                                    // Wrong-answer branch: it shows the cross and colours the cell
                                    // red without touching score.
                                    questionTextView.setText("");
                                    questionLinear.addView(imageNo);
                                    TextView progressTextView = findViewById(progress[questionNumber]);
                                    progressTextView.setBackgroundResource(R.drawable.progress_bar_red);
                                }
                                break;
                            case 1:
                                // Index 1 stores 1, so pressing true adds a point and turns
                                // progress2 green.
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
                            // Index 5 stores 0, so pressing true is wrong here and progress6 turns
                            // red.
                            case 5:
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
                            // Last question. After this press, the release branch finds
                            // questionNumber + 1 equal to count and builds the end dialog instead
                            // of advancing.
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
                        // Leaves the action switch. Nothing advances until the release or cancel
                        // event arrives.
                        break;
                    // Touch-up or a cancel either schedules the next question or, after the last
                    // one, builds the end dialog.
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                        // This button is disabled on release. Because the false button was
                        // disabled on press, both stay disabled until the runnable enables them
                        // again. This blocks new presses during the 300 ms pause and after the end
                        // dialog is built.
                        trueButton.setEnabled(false);
                        // Advances while another question remains. Example: with count 10, at
                        // questionNumber 8 the test is 9 < 10, so the tenth question is scheduled.
                        // At 9 the test is 10 < 10, which is false, so the level ends.
                        if (questionNumber + 1 < count) {
                            // Handler bound to the current thread's looper. Touch callbacks run on
                            // the main thread, so the runnable also runs there and may update
                            // views.
                            final Handler handler = new Handler();
                            handler.postDelayed(new Runnable() {
                                public void run() {
                                    // The increment happens inside the delayed runnable, so during
                                    // the 300 ms pause questionNumber still points at the question
                                    // just graded.
                                    questionNumber++;
                                    questionTextView.setText(list.get(questionNumber).getQuestion());
                                    // Both buttons are enabled again only after the new question
                                    // text is on screen.
                                    trueButton.setEnabled(true);
                                    falseButton.setEnabled(true);
                                    // Both images are removed without checking which one was
                                    // added; removing a view that is not a child of the container
                                    // does nothing.
                                    questionLinear.removeView(imageYes);
                                    questionLinear.removeView(imageNo);
                                }
                            }, 300);
                        } else {
                            // Score bands: 0 to 4 loses with no stars, 5 to 6 earns one star, 7 to
                            // 8 two stars, and 9 to 10 three stars. Example: seven correct skips
                            // this branch and the next, sets scoreStars to 2 and gilds the second
                            // star.
                            if (score <= 4) {
                                // The lose layout offers only repeat and menu buttons, so no next
                                // button is looked up here.
                                dialog.setContentView(R.layout.end_dialog_lose);
                                // Called after setContentView because BannerShow looks up the ad
                                // view in the dialog's current content.
                                BannerShow();

                                // Dialog lookups must follow the dialog's setContentView, since
                                // they search its current content.
                                TextView textEndDialogRepeat = dialog.findViewById(R.id.textEndDialogRepeat);
                                textEndDialogRepeat.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Progress is saved before navigating. After a loss
                                        // scoreStars is 0, so no level or stars are written and
                                        // only the star total is recomputed.
                                        SharedPreferencesMy();
                                        // recreate() replaces this instance with a fresh one that
                                        // starts the level again from question 0. onDestroy on the
                                        // old instance cancels the dialog, which is still showing.
                                        recreate();
                                        // The ad is shown after the restart is requested, and only
                                        // if one has finished loading.
                                        InterstitialShow();
                                    }
                                });

                                // The menu button returns to the pack screen.
                                TextView textEndDialogMenu = dialog.findViewById(R.id.textEndDialogMenu);
                                textEndDialogMenu.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        SharedPreferencesMy();
                                        // finish() followed by startActivity opens the pack
                                        // activity in place of this level rather than on top of
                                        // it.
                                        finish();
                                        startActivity(new Intent(FirstPackLevel15.this,
                                                FirstPackActivity.class));
                                        InterstitialShow();
                                    }
                                });

                                // Shown only after the layout and listeners are in place. The
                                // dialog cannot be dismissed without a button.
                                dialog.show();

                            } else if (score >= 5 && score <= 6) {
                                // One star for 5 or 6 correct answers. This value decides what
                                // SharedPreferencesMy saves for this level.
                                scoreStars = 1;
                                // The win layout serves all three star bands. Only the second and
                                // third star images are changed in code for the higher bands.
                                dialog.setContentView(R.layout.end_dialog_win);
                                BannerShow();

                                // Repeat saves the one-star result first, so recreating the level
                                // keeps that progress.
                                TextView textEndDialogRepeat = dialog.findViewById(R.id.textEndDialogRepeat);
                                textEndDialogRepeat.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        SharedPreferencesMy();
                                        recreate();
                                        InterstitialShow();
                                    }
                                });

                                // The next button exists only in the win layout, so only the
                                // winning branches look it up.
                                TextView textEndDialogNext = dialog.findViewById(R.id.textEndDialogNext);
                                textEndDialogNext.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Saving runs first, so starScoreIntSP already includes
                                        // this level's newly stored stars when the unlock check
                                        // reads it.
                                        SharedPreferencesMy();
                                        // Level 16 opens only with at least 31 stars across levels
                                        // 1 to 15. Example: 28 stars from levels 1 to 14 plus 3
                                        // here gives 31 and opens it. Plus 1 here gives 29 and
                                        // shows the toast instead.
                                        if (starScoreIntSP >= 31) {
                                            finish();
                                            startActivity(new Intent(FirstPackLevel15.this, FirstPackLevel16.class));
                                            InterstitialShow();
                                        } else {
                                            // The player stays on the dialog, and the toast shows
                                            // the current total. The level unlock written by
                                            // SharedPreferencesMy still stands.
                                            Toast.makeText(FirstPackLevel15.this, "You don't have enough total stars. Get at least 31 stars" +
                                                    "\nYou have: " + starScoreIntSP + " stars", Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                });

                                // Menu behaves as in the lose branch: it saves, finishes and opens
                                // the pack screen, then tries the ad.
                                TextView textEndDialogMenu = dialog.findViewById(R.id.textEndDialogMenu);
                                textEndDialogMenu.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        SharedPreferencesMy();
                                        finish();
                                        startActivity(new Intent(FirstPackLevel15.this,
                                                FirstPackActivity.class));
                                        InterstitialShow();
                                    }
                                });

                                // Shown after all three buttons have their listeners.
                                dialog.show();

                            } else if (score >= 7 && score <= 8) {
                                // Two stars for 7 or 8 correct answers.
                                scoreStars = 2;
                                dialog.setContentView(R.layout.end_dialog_win);
                                BannerShow();

                                // The second star image is switched to gold; the third keeps the
                                // image from the layout.
                                ImageView imageViewStar2 = dialog.findViewById(R.id.imageViewStar2);
                                imageViewStar2.setImageResource(R.drawable.ic_star_gold);

                                TextView textEndDialogRepeat = dialog.findViewById(R.id.textEndDialogRepeat);
                                textEndDialogRepeat.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        SharedPreferencesMy();
                                        recreate();
                                        InterstitialShow();
                                    }
                                });

                                // Same 31-star gate as the one-star band. Raising this level's
                                // stars from 1 to 2 can lift the total over the gate.
                                TextView textEndDialogNext = dialog.findViewById(R.id.textEndDialogNext);
                                textEndDialogNext.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        SharedPreferencesMy();
                                        if (starScoreIntSP >= 31) {
                                            finish();
                                            startActivity(new Intent(FirstPackLevel15.this, FirstPackLevel16.class));
                                            InterstitialShow();
                                        } else {
                                            Toast.makeText(FirstPackLevel15.this, "You don't have enough total stars. Get at least 31 stars" +
                                                    "\nYou have: " + starScoreIntSP + " stars", Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                });

                                TextView textEndDialogMenu = dialog.findViewById(R.id.textEndDialogMenu);
                                textEndDialogMenu.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        SharedPreferencesMy();
                                        finish();
                                        startActivity(new Intent(FirstPackLevel15.this,
                                                FirstPackActivity.class));
                                        InterstitialShow();
                                    }
                                });

                                // Shown once the two-star layout is set up.
                                dialog.show();

                            } else if (score >= 9) {
                                // Three stars for 9 or 10 correct answers. score never exceeds 10,
                                // because each of the ten questions is graded on a single press.
                                scoreStars = 3;
                                dialog.setContentView(R.layout.end_dialog_win);
                                BannerShow();

                                // The second and third star images are switched to gold.
                                ImageView imageViewStar2 = dialog.findViewById(R.id.imageViewStar2);
                                imageViewStar2.setImageResource(R.drawable.ic_star_gold);
                                ImageView imageViewStar3 = dialog.findViewById(R.id.imageViewStar3);
                                imageViewStar3.setImageResource(R.drawable.ic_star_gold);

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
                                        // Same gate as the other winning bands. Three stars here
                                        // is this level's largest possible share of the 31.
                                        if (starScoreIntSP >= 31) {
                                            finish();
                                            startActivity(new Intent(FirstPackLevel15.this, FirstPackLevel16.class));
                                            InterstitialShow();
                                        } else {
                                            Toast.makeText(FirstPackLevel15.this, "You don't have enough total stars. Get at least 31 stars" +
                                                    "\nYou have: " + starScoreIntSP + " stars", Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                });

                                TextView textEndDialogMenu = dialog.findViewById(R.id.textEndDialogMenu);
                                textEndDialogMenu.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        SharedPreferencesMy();
                                        finish();
                                        startActivity(new Intent(FirstPackLevel15.this,
                                                FirstPackActivity.class));
                                        InterstitialShow();
                                    }
                                });

                                // Shown once the three-star layout is set up.
                                dialog.show();

                            }
                        }
                        // Ends release handling. Other actions reach no case and fall through to
                        // the return.
                        break;
                }
                // Returning true consumes every event, including actions not handled above. The
                // button therefore keeps receiving the rest of the gesture after ACTION_DOWN, and
                // the view's own click handling is skipped.
                return true;
            }
        });

        // Mirror of the true-button listener with the roles swapped. A press is correct when the
        // stored answer is 0; the press disables the true button and the release disables this
        // one. Advancing, score bands and the end dialog follow the same rules.
        falseButton.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Disables the true button so it cannot grade this question again.
                        trueButton.setEnabled(false);
                        switch (questionNumber) {
                            case 0:
                                // Correct when the stored answer is 0 (false). Example: index 0
                                // stores 0, so pressing false adds a point and turns progress1
                                // green.
                                if (list.get(0).getAnswerNumber() == 0) {
                                    questionTextView.setText("");
                                    questionLinear.addView(imageYes);
                                    TextView progressTextView = findViewById(progress[questionNumber]);
                                    progressTextView.setBackgroundResource(R.drawable.progress_bar_green);
                                    score++;
                                } else {
                                    // Wrong-answer branch: shows the cross and turns the cell red.
                                    // Example: index 1 stores 1, so pressing false marks progress2
                                    // red.
                                    questionTextView.setText("");
                                    questionLinear.addView(imageNo);
                                    TextView progressTextView = findViewById(progress[questionNumber]);
                                    progressTextView.setBackgroundResource(R.drawable.progress_bar_red);
                                }
                                break;
                            case 1:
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
                                // Index 4 stores 1, so pressing false is wrong here and progress5
                                // turns red.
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
                                // Index 6 stores 0, so pressing false is correct and progress7
                                // turns green.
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
                            // Last question on this path. The release then finds no further index
                            // and builds the end dialog.
                            case 9:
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
                        // Ends press handling; advancing waits for the release or cancel event.
                        break;
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                        // Disabled on release. Together with the true button disabled on press, no
                        // new answer can start until the runnable enables both again.
                        falseButton.setEnabled(false);
                        // Same test as on the true button: with ten questions, indices 0 to 8
                        // advance and index 9 ends the level.
                        if (questionNumber + 1 < count) {
                            final Handler handler = new Handler();
                            handler.postDelayed(new Runnable() {
                                public void run() {
                                    // Advances only after the delay, so the just-graded cell
                                    // colour and image stay visible for 300 ms.
                                    questionNumber++;
                                    questionTextView.setText(list.get(questionNumber).getQuestion());
                                    trueButton.setEnabled(true);
                                    falseButton.setEnabled(true);
                                    questionLinear.removeView(imageYes);
                                    questionLinear.removeView(imageNo);
                                }
                            }, 300);
                        } else {
                            // Same score bands as the true-button path. Whichever button answers
                            // the last question builds the dialog.
                            if (score <= 4) {
                                dialog.setContentView(R.layout.end_dialog_lose);
                                BannerShow();

                                TextView textEndDialogRepeat = dialog.findViewById(R.id.textEndDialogRepeat);
                                textEndDialogRepeat.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Saves before the restart; with scoreStars 0 nothing but
                                        // the total changes.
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
                                        startActivity(new Intent(FirstPackLevel15.this,
                                                FirstPackActivity.class));
                                        InterstitialShow();
                                    }
                                });

                                dialog.show();

                            } else if (score >= 5 && score <= 6) {
                                scoreStars = 1;
                                // One-star win layout, set up as in the true-button path.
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
                                        // Same 31-star gate as in the true-button path, checked
                                        // after the save so the total is current.
                                        if (starScoreIntSP >= 31) {
                                            finish();
                                            startActivity(new Intent(FirstPackLevel15.this, FirstPackLevel16.class));
                                            InterstitialShow();
                                        } else {
                                            Toast.makeText(FirstPackLevel15.this, "You don't have enough total stars. Get at least 31 stars" +
                                                    "\nYou have: " + starScoreIntSP + " stars", Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                });

                                TextView textEndDialogMenu = dialog.findViewById(R.id.textEndDialogMenu);
                                textEndDialogMenu.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        SharedPreferencesMy();
                                        finish();
                                        startActivity(new Intent(FirstPackLevel15.this,
                                                FirstPackActivity.class));
                                        InterstitialShow();
                                    }
                                });

                                dialog.show();

                            } else if (score >= 7 && score <= 8) {
                                // Two stars for 7 or 8 correct answers.
                                scoreStars = 2;
                                dialog.setContentView(R.layout.end_dialog_win);
                                BannerShow();

                                ImageView imageViewStar2 = dialog.findViewById(R.id.imageViewStar2);
                                imageViewStar2.setImageResource(R.drawable.ic_star_gold);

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
                                        if (starScoreIntSP >= 31) {
                                            finish();
                                            startActivity(new Intent(FirstPackLevel15.this, FirstPackLevel16.class));
                                            InterstitialShow();
                                        } else {
                                            Toast.makeText(FirstPackLevel15.this, "You don't have enough total stars. Get at least 31 stars" +
                                                    "\nYou have: " + starScoreIntSP + " stars", Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                });

                                TextView textEndDialogMenu = dialog.findViewById(R.id.textEndDialogMenu);
                                textEndDialogMenu.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        SharedPreferencesMy();
                                        finish();
                                        startActivity(new Intent(FirstPackLevel15.this,
                                                FirstPackActivity.class));
                                        InterstitialShow();
                                    }
                                });

                                dialog.show();

                            } else if (score >= 9) {
                                // Three stars for 9 or 10 correct answers.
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
                                        // Opens level 16 only when the refreshed total is at least
                                        // 31; otherwise it shows the toast with the current total.
                                        if (starScoreIntSP >= 31) {
                                            finish();
                                            startActivity(new Intent(FirstPackLevel15.this, FirstPackLevel16.class));
                                            InterstitialShow();
                                        } else {
                                            Toast.makeText(FirstPackLevel15.this, "You don't have enough total stars. Get at least 31 stars" +
                                                    "\nYou have: " + starScoreIntSP + " stars", Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                });

                                TextView textEndDialogMenu = dialog.findViewById(R.id.textEndDialogMenu);
                                textEndDialogMenu.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        SharedPreferencesMy();
                                        finish();
                                        startActivity(new Intent(FirstPackLevel15.this,
                                                FirstPackActivity.class));
                                        InterstitialShow();
                                    }
                                });

                                dialog.show();

                            }
                        }
                        break;
                }
                return true;
            }
        });
    }

    // My SharedPreferences and Levels
    private void SharedPreferencesMy() {
        // Progress file opened by name in private mode. This method reads it, updates it only when
        // the conditions below hold, and then re-reads the star counts.
        SharedPreferences levelSharedPreferences = getSharedPreferences("Save", MODE_PRIVATE);
        // Highest unlocked level. A missing key is read as 15, so a first win here unlocks 16 even
        // if no value was stored before.
        int levelSP = levelSharedPreferences.getInt("Level", 15);
        int starScoreIntSP15 = levelSharedPreferences.getInt("LevelStars15", 0);
        // Unlock moves forward only when the stored level is exactly 15 and at least one star was
        // earned. A stored level above 15 is left as it is, and a loss writes nothing.
        if (levelSP == 15 && scoreStars >= 1) {
            SharedPreferences.Editor levelEditor = levelSharedPreferences.edit();
            levelEditor.putInt("Level", 16);
            levelEditor.apply();
        }
        // Writes this level's best star count only if the new count is at least the stored one.
        // Example: stored 3 and new 2 gives 2 >= 3 false, so 3 stays. Stored 1 and new 2 writes 2.
        // scoreStars 0 matches no branch.
        if (scoreStars == 1 && scoreStars >= starScoreIntSP15) {
            SharedPreferences.Editor levelEditor2 = levelSharedPreferences.edit();
            levelEditor2.putInt("LevelStars15", 1);
            levelEditor2.apply();
        } else if (scoreStars == 2 && scoreStars >= starScoreIntSP15) {
            SharedPreferences.Editor levelEditor2 = levelSharedPreferences.edit();
            levelEditor2.putInt("LevelStars15", 2);
            levelEditor2.apply();
        } else if (scoreStars == 3 && scoreStars >= starScoreIntSP15) {
            SharedPreferences.Editor levelEditor2 = levelSharedPreferences.edit();
            levelEditor2.putInt("LevelStars15", 3);
            levelEditor2.apply();
        }
        // Read after the writes above. apply() updates the in-memory values at once, so
        // LevelStars15 already reflects this run.
        int levelStarsSP1 = levelSharedPreferences.getInt("LevelStars1", 0);
        int levelStarsSP2 = levelSharedPreferences.getInt("LevelStars2", 0);
        int levelStarsSP3 = levelSharedPreferences.getInt("LevelStars3", 0);
        int levelStarsSP4 = levelSharedPreferences.getInt("LevelStars4", 0);
        int levelStarsSP5 = levelSharedPreferences.getInt("LevelStars5", 0);
        int levelStarsSP6 = levelSharedPreferences.getInt("LevelStars6", 0);
        int levelStarsSP7 = levelSharedPreferences.getInt("LevelStars7", 0);
        int levelStarsSP8 = levelSharedPreferences.getInt("LevelStars8", 0);
        int levelStarsSP9 = levelSharedPreferences.getInt("LevelStars9", 0);
        int levelStarsSP10 = levelSharedPreferences.getInt("LevelStars10", 0);
        int levelStarsSP11 = levelSharedPreferences.getInt("LevelStars11", 0);
        int levelStarsSP12 = levelSharedPreferences.getInt("LevelStars12", 0);
        int levelStarsSP13 = levelSharedPreferences.getInt("LevelStars13", 0);
        int levelStarsSP14 = levelSharedPreferences.getInt("LevelStars14", 0);
        int levelStarsSP15 = levelSharedPreferences.getInt("LevelStars15", 0);
        // Sum over 15 levels of 0 to 3 stars each, so it ranges from 0 to 45. The next-button
        // handlers compare it with 31. Example: 2 stars on each of levels 1 to 14 gives 28; adding
        // 3 here gives 31.
        starScoreIntSP = levelStarsSP1 + levelStarsSP2 + levelStarsSP3 + levelStarsSP4
                + levelStarsSP5 + levelStarsSP6 + levelStarsSP7 + levelStarsSP8
                + levelStarsSP9 + levelStarsSP10 + levelStarsSP11 + levelStarsSP12
                + levelStarsSP13 + levelStarsSP14 + levelStarsSP15;
    }

    // Button Menu Back
    public void back(View view) { onBackPressed(); }

    // Override onBackPressed and show Interstitial Ad
    @Override
    public void onBackPressed() {
        // The default back handling runs first, and by default it finishes the activity. The
        // interstitial is then shown if one has loaded.
        super.onBackPressed();
        // Null when loading failed or has not finished yet; in that case only a log line is
        // written.
        if (mInterstitialAd != null) {
            mInterstitialAd.show(FirstPackLevel15.this);
        } else {
            Log.d("TAG", "The ad failed to show.");
        }
    }

    // Show InterstitialAd
    public void InterstitialShow() {
        // Shared by all dialog buttons. An ad is shown only when a loaded one is held; otherwise
        // the attempt is logged.
        if (mInterstitialAd != null) {
            mInterstitialAd.show(FirstPackLevel15.this);
        } else {
            Log.d("TAG", "The ad failed to show.");
        }
    }

    // Show BannerAd
    public void BannerShow() {
        // Looks up the ad view in the dialog's current layout. Both end layouts therefore need a
        // view with this id, and this call has to follow dialog.setContentView.
        mAdView = dialog.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        // Builds a new request on every call. The banner loads asynchronously while the dialog is
        // on screen.
        mAdView.loadAd(adRequest);
    }

    /**
     * When the activity is destroyed, for example by recreate() or finish(), a dialog that is
     * still showing is cancelled so its window is not left attached to the destroyed activity.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (dialog != null && dialog.isShowing()) {
            dialog.cancel();
        }
    }
}
