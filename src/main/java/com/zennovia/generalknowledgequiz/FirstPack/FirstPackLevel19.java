/*
 * Runs one ten-question true/false quiz level. Each question is loaded from string resources
 * together with its expected answer and shown one at a time. A press on the true or false view is
 * graded the moment the finger goes down, and the next question comes when the finger is lifted.
 * The fields questionNumber and score carry progress between the two touch listeners and the
 * delayed runnables that show the next question. After the tenth answer, score selects a lose
 * dialog or a win dialog with one to three stars, and each dialog button first saves the result
 * through SharedPreferencesMy before it restarts the level, opens the pack menu or opens level 20.
 * An interstitial is loaded at start and shown on navigation or back when one has arrived, and a
 * banner is loaded inside the end dialog.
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
 * A replay goes through recreate(), which builds a new instance of this activity, so every counter
 * below starts again at zero and the question list is rebuilt from scratch.
 */
public class FirstPackLevel19 extends AppCompatActivity {
    /**
     * Log tag used by the two interstitial load callbacks.
     */
    private static final String TAG = "FragmentActivity";
    /**
     * Null until onAdLoaded stores an ad, and set back to null when a load fails; InterstitialShow
     * and onBackPressed both test it before showing, so navigation goes ahead with or without an
     * ad.
     */
    private InterstitialAd mInterstitialAd;
    /**
     * Container beneath the question text: the check or cross image is added here when an answer
     * is graded and removed when the next question is shown.
     */
    LinearLayout questionLinear;
    /**
     * Banner inside the end dialog; assigned only in BannerShow, after the dialog's layout has
     * been chosen.
     */
    private AdView mAdView;
    /**
     * count is the number of questions (10 once onCreate fills the list); questionNumber is the
     * zero-based index of the question on screen; score counts correct answers (0 to 10);
     * scoreStars is the grade fixed when the end dialog opens: 0 on the lose path, otherwise 1, 2
     * or 3.
     */
    int count = 0, questionNumber = 0, score = 0, scoreStars = 0;
    /**
     * A single dialog that serves as the end screen; its content layout is chosen only when the
     * last answer is released.
     */
    Dialog dialog;
    /**
     * Kept as fields so each answer listener can disable the opposite view and its own view at the
     * right moment.
     */
    private TextView questionTextView, falseButton, trueButton;

    /**
     * Builds the whole level in one pass: it starts the interstitial load, prepares the dialog,
     * fills the question list and attaches both answer listeners. All later play runs inside those
     * listeners and the runnables they post.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.levels_layout);

        // The load is asynchronous; the ad becomes usable only after onAdLoaded runs, so a level
        // finished before that point navigates without showing one.
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                // Kept for InterstitialShow and onBackPressed, which show it on the next
                // navigation.
                mInterstitialAd = interstitialAd;
                Log.i(TAG, "onAdLoaded");
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                Log.i(TAG, loadAdError.getMessage());
                // Clearing the field makes the show paths log and skip instead of calling show on
                // an ad that never loaded.
                mInterstitialAd = null;
            }
        });

        dialog = new Dialog(this);
        // The title bar is removed and the window background made transparent, so only the content
        // of the chosen end layout is visible.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Back and outside taps cannot close the end screen, so the player must choose one of its
        // buttons, and each button saves the result.
        dialog.setCancelable(false);

        questionTextView = findViewById(R.id.questionTextView);
        // Lets a long question scroll inside its view instead of being cut off.
        questionTextView.setMovementMethod(new ScrollingMovementMethod());
        questionLinear = findViewById(R.id.questionLinear);

        // Created once and reused for every correct answer. A view can have only one parent, so
        // this image must leave questionLinear before it can be added again; the advance runnable
        // removes it.
        final ImageView imageYes = new ImageView(this);
        imageYes.setImageResource(R.drawable.yes);
        imageYes.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

        // Reused for every wrong answer under the same one-parent rule; after any single answer
        // exactly one of the two images is in the container.
        final ImageView imageNo = new ImageView(this);
        imageNo.setImageResource(R.drawable.no);
        imageNo.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

        // Progress cell ids indexed by questionNumber: answer i recolours progress[i]. There must
        // be one id per question, ten here, or the lookup for a later index would run past the end
        // of the array.
        final int[] progress = {R.id.progress1, R.id.progress2, R.id.progress3, R.id.progress4, R.id.progress5, R.id.progress6, R.id.progress7, R.id.progress8, R.id.progress9, R.id.progress10};

        // Both views are grabbed before either listener is attached, because each listener
        // disables the other view.
        falseButton = findViewById(R.id.falseButton);
        trueButton = findViewById(R.id.trueButton);
        TextView textLevel = findViewById(R.id.textLevelNumber);
        textLevel.setText(R.string.level_19);

        // Each entry pairs a question string with its expected answer: 1 means true is correct and
        // 0 means false is correct, matching the checks in the two listeners. Play follows list
        // order, so index i here is also the progress cell i.
        final List<Questions> list = new ArrayList<>();
        list.add(new Questions(getResources().getString(R.string.first_pack_level_19_1), 1));
        list.add(new Questions(getResources().getString(R.string.first_pack_level_19_2), 1));
        list.add(new Questions(getResources().getString(R.string.first_pack_level_19_3), 1));
        list.add(new Questions(getResources().getString(R.string.first_pack_level_19_4), 0));
        list.add(new Questions(getResources().getString(R.string.first_pack_level_19_5), 0));
        list.add(new Questions(getResources().getString(R.string.first_pack_level_19_6), 0));
        list.add(new Questions(getResources().getString(R.string.first_pack_level_19_7), 1));
        list.add(new Questions(getResources().getString(R.string.first_pack_level_19_8), 1));
        list.add(new Questions(getResources().getString(R.string.first_pack_level_19_9), 0));
        list.add(new Questions(getResources().getString(R.string.first_pack_level_19_10), 1));
        // count drives the end test questionNumber + 1 < count; with ten entries the end dialog
        // opens on the release that follows the answer at index 9.
        count = list.size();

        // Only the first question is set here; every later one is set by the delayed runnable
        // after an answer.
        questionTextView.setText(list.get(0).getQuestion());
        // The answer is graded on ACTION_DOWN and the level moves on at ACTION_UP or
        // ACTION_CANCEL, so one gesture on this view both grades and advances.
        trueButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Grading happens at finger-down. Disabling the false view first stops the
                // framework from calling its touch listener, so the same question cannot be
                // answered a second time from the other view.
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    falseButton.setEnabled(false);

                    // Every case runs the same steps with its own index. Only indices 0 to 9 are
                    // covered, matching the ten questions and the ten progress ids; an index
                    // outside that range would fall through with nothing graded.
                    switch (questionNumber) {
                        case 0:
                            // A true press is correct when the expected answer is 1. The question
                            // text is cleared, the check image shown, this question's cell turned
                            // green, and score rises by one.
                            if (list.get(questionNumber).getAnswerNumber() == 1) {
                                questionTextView.setText("");
                                questionLinear.addView(imageYes);
                                // The cell is looked up by id from the activity layout on every
                                // answer, and only the cell for the current index changes colour.
                                TextView textView = findViewById(progress[questionNumber]);
                                textView.setBackgroundResource(R.drawable.progress_bar_green);
                                score++;
                            } else {
                                // Wrong answer: the cross image and a red cell take the place of
                                // the text, and score stays as it was.
                                questionTextView.setText("");
                                questionLinear.addView(imageNo);
                                TextView textView = findViewById(progress[questionNumber]);
                                textView.setBackgroundResource(R.drawable.progress_bar_red);
                            }
                            break;
                        case 1:
                            // Index 1 is stored with 1, so a true press here turns progress[1]
                            // green.
                            if (list.get(questionNumber).getAnswerNumber() == 1) {
                                questionTextView.setText("");
                                questionLinear.addView(imageYes);
                                TextView textView = findViewById(progress[questionNumber]);
                                textView.setBackgroundResource(R.drawable.progress_bar_green);
                                score++;
                            } else {
                                questionTextView.setText("");
                                questionLinear.addView(imageNo);
                                TextView textView = findViewById(progress[questionNumber]);
                                textView.setBackgroundResource(R.drawable.progress_bar_red);
                            }
                            break;
                        case 2:
                            if (list.get(questionNumber).getAnswerNumber() == 1) {
                                questionTextView.setText("");
                                questionLinear.addView(imageYes);
                                TextView textView = findViewById(progress[questionNumber]);
                                textView.setBackgroundResource(R.drawable.progress_bar_green);
                                score++;
                            } else {
                                questionTextView.setText("");
                                questionLinear.addView(imageNo);
                                TextView textView = findViewById(progress[questionNumber]);
                                textView.setBackgroundResource(R.drawable.progress_bar_red);
                            }
                            break;
                        case 3:
                            // Index 3 is stored with 0, so a true press here shows the cross and
                            // turns progress[3] red.
                            if (list.get(questionNumber).getAnswerNumber() == 1) {
                                questionTextView.setText("");
                                questionLinear.addView(imageYes);
                                TextView textView = findViewById(progress[questionNumber]);
                                textView.setBackgroundResource(R.drawable.progress_bar_green);
                                score++;
                            } else {
                                questionTextView.setText("");
                                questionLinear.addView(imageNo);
                                TextView textView = findViewById(progress[questionNumber]);
                                textView.setBackgroundResource(R.drawable.progress_bar_red);
                            }
                            break;
                        case 4:
                            if (list.get(questionNumber).getAnswerNumber() == 1) {
                                questionTextView.setText("");
                                questionLinear.addView(imageYes);
                                TextView textView = findViewById(progress[questionNumber]);
                                textView.setBackgroundResource(R.drawable.progress_bar_green);
                                score++;
                            } else {
                                questionTextView.setText("");
                                questionLinear.addView(imageNo);
                                TextView textView = findViewById(progress[questionNumber]);
                                textView.setBackgroundResource(R.drawable.progress_bar_red);
                            }
                            break;
                        case 5:
                            if (list.get(questionNumber).getAnswerNumber() == 1) {
                                questionTextView.setText("");
                                questionLinear.addView(imageYes);
                                TextView textView = findViewById(progress[questionNumber]);
                                textView.setBackgroundResource(R.drawable.progress_bar_green);
                                score++;
                            } else {
                                questionTextView.setText("");
                                questionLinear.addView(imageNo);
                                TextView textView = findViewById(progress[questionNumber]);
                                textView.setBackgroundResource(R.drawable.progress_bar_red);
                            }
                            break;
                        case 6:
                            if (list.get(questionNumber).getAnswerNumber() == 1) {
                                questionTextView.setText("");
                                questionLinear.addView(imageYes);
                                TextView textView = findViewById(progress[questionNumber]);
                                textView.setBackgroundResource(R.drawable.progress_bar_green);
                                score++;
                            } else {
                                questionTextView.setText("");
                                questionLinear.addView(imageNo);
                                TextView textView = findViewById(progress[questionNumber]);
                                textView.setBackgroundResource(R.drawable.progress_bar_red);
                            }
                            break;
                        case 7:
                            if (list.get(questionNumber).getAnswerNumber() == 1) {
                                questionTextView.setText("");
                                questionLinear.addView(imageYes);
                                TextView textView = findViewById(progress[questionNumber]);
                                textView.setBackgroundResource(R.drawable.progress_bar_green);
                                score++;
                            } else {
                                questionTextView.setText("");
                                questionLinear.addView(imageNo);
                                TextView textView = findViewById(progress[questionNumber]);
                                textView.setBackgroundResource(R.drawable.progress_bar_red);
                            }
                            break;
                        case 8:
                            if (list.get(questionNumber).getAnswerNumber() == 1) {
                                questionTextView.setText("");
                                questionLinear.addView(imageYes);
                                TextView textView = findViewById(progress[questionNumber]);
                                textView.setBackgroundResource(R.drawable.progress_bar_green);
                                score++;
                            } else {
                                questionTextView.setText("");
                                questionLinear.addView(imageNo);
                                TextView textView = findViewById(progress[questionNumber]);
                                textView.setBackgroundResource(R.drawable.progress_bar_red);
                            }
                            break;
                        // The last question: after this answer, the release that follows opens the
                        // end dialog instead of scheduling another question.
                        case 9:
                            if (list.get(questionNumber).getAnswerNumber() == 1) {
                                questionTextView.setText("");
                                questionLinear.addView(imageYes);
                                TextView textView = findViewById(progress[questionNumber]);
                                textView.setBackgroundResource(R.drawable.progress_bar_green);
                                score++;
                            } else {
                                questionTextView.setText("");
                                questionLinear.addView(imageNo);
                                TextView textView = findViewById(progress[questionNumber]);
                                textView.setBackgroundResource(R.drawable.progress_bar_red);
                            }
                            break;
                    }
                } else if (motionEvent.getAction() == MotionEvent.ACTION_UP || motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
                    // On release or cancel the pressed view is disabled as well, so both views
                    // stay inactive until the next question appears. A cancelled gesture still
                    // advances, because the answer was already graded on press.
                    trueButton.setEnabled(false);

                    // With ten questions this holds at indices 0 to 8. Example: after index 8, 8 +
                    // 1 < 10, so question 9 is scheduled; after index 9, 10 < 10 fails and control
                    // goes to the end dialog.
                    if (questionNumber + 1 < count) {
                        // The no-argument Handler binds to the looper of the current thread, which
                        // here is the UI thread running the touch listener, so the runnable runs
                        // 300 ms later on that thread and may change views.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // The index moves only inside this delayed step, so the grade for
                                // the current question stays on screen during the 300 ms pause.
                                questionNumber++;
                                questionTextView.setText(list.get(questionNumber).getQuestion());
                                // Re-enabling both views together with the new question ends the
                                // lockout that began with the press and the release.
                                trueButton.setEnabled(true);
                                falseButton.setEnabled(true);
                                // Both removals are needed because either image may be the one in
                                // the container; removing a view that is not a child has no
                                // effect.
                                questionLinear.removeView(imageYes);
                                questionLinear.removeView(imageNo);
                            }
                        }, 300);
                    } else {
                        // Tiers for ten questions: 0 to 4 loses with no stars, 5 to 6 earns one
                        // star, 7 to 8 two, and 9 to 10 three. scoreStars stays 0 on this path,
                        // which SharedPreferencesMy treats as nothing to save.
                        if (score <= 4) {
                            // The layout must be set before BannerShow and the dialog lookups
                            // below, because they search the dialog's current content.
                            dialog.setContentView(R.layout.end_dialog_lose);
                            BannerShow();

                            // Repeat saves and then calls recreate(), which builds a new activity
                            // instance with all fields reset.
                            TextView textEndDialogR = dialog.findViewById(R.id.textEndDialogRepeat);
                            textEndDialogR.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Saving comes before recreate or finish, so the result is
                                    // stored even though this instance is about to be torn down.
                                    SharedPreferencesMy();
                                    recreate();
                                    // Requested after the restart; if no interstitial has loaded,
                                    // it only logs.
                                    InterstitialShow();
                                }
                            });
                            // The lose layout has no Next button; the player can only replay or go
                            // back to the pack screen.
                            TextView textEndDialogM = dialog.findViewById(R.id.textEndDialogMenu);
                            textEndDialogM.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    SharedPreferencesMy();
                                    // finish() removes this level from the back stack, so pressing
                                    // back on FirstPackActivity does not return to the finished
                                    // level.
                                    finish();
                                    Intent intent = new Intent(FirstPackLevel19.this, FirstPackActivity.class);
                                    startActivity(intent);
                                    InterstitialShow();
                                }
                            });
                            // The answer views stay disabled behind the dialog, so no further
                            // answer can reach score once it is shown.
                            dialog.show();
                        } else if (score >= 5 && score <= 6) {
                            // 5 or 6 correct: one star and the win layout, which adds a Next
                            // button.
                            scoreStars = 1;
                            dialog.setContentView(R.layout.end_dialog_win);
                            BannerShow();

                            TextView textEndDialogR = dialog.findViewById(R.id.textEndDialogRepeat);
                            textEndDialogR.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    SharedPreferencesMy();
                                    recreate();
                                    InterstitialShow();
                                }
                            });
                            // Next also saves first, so the change from Level 19 to 20 in
                            // SharedPreferencesMy is written before FirstPackLevel20 opens.
                            TextView textEndDialogN = dialog.findViewById(R.id.textEndDialogNext);
                            textEndDialogN.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    SharedPreferencesMy();
                                    finish();
                                    Intent intent = new Intent(FirstPackLevel19.this, FirstPackLevel20.class);
                                    startActivity(intent);
                                    InterstitialShow();
                                }
                            });
                            TextView textEndDialogM = dialog.findViewById(R.id.textEndDialogMenu);
                            textEndDialogM.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    SharedPreferencesMy();
                                    finish();
                                    Intent intent = new Intent(FirstPackLevel19.this, FirstPackActivity.class);
                                    startActivity(intent);
                                    InterstitialShow();
                                }
                            });
                            dialog.show();
                        } else if (score >= 7 && score <= 8) {
                            // 7 or 8 correct: the second star image is set to gold; the first star
                            // is not changed by the code.
                            scoreStars = 2;
                            dialog.setContentView(R.layout.end_dialog_win);
                            BannerShow();
                            // The star views are found in the win layout that was just set, so
                            // this lookup must stay after setContentView.
                            ImageView imageViewStar2 = dialog.findViewById(R.id.imageViewStar2);
                            imageViewStar2.setImageResource(R.drawable.ic_star_gold);
                            TextView textEndDialogR = dialog.findViewById(R.id.textEndDialogRepeat);
                            textEndDialogR.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    SharedPreferencesMy();
                                    recreate();
                                    InterstitialShow();
                                }
                            });
                            TextView textEndDialogN = dialog.findViewById(R.id.textEndDialogNext);
                            textEndDialogN.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    SharedPreferencesMy();
                                    finish();
                                    Intent intent = new Intent(FirstPackLevel19.this, FirstPackLevel20.class);
                                    startActivity(intent);
                                    InterstitialShow();
                                }
                            });
                            TextView textEndDialogM = dialog.findViewById(R.id.textEndDialogMenu);
                            textEndDialogM.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    SharedPreferencesMy();
                                    finish();
                                    Intent intent = new Intent(FirstPackLevel19.this, FirstPackActivity.class);
                                    startActivity(intent);
                                    InterstitialShow();
                                }
                            });
                            dialog.show();
                        } else if (score >= 9) {
                            // 9 or 10 correct: stars two and three are both set to gold.
                            scoreStars = 3;
                            dialog.setContentView(R.layout.end_dialog_win);
                            BannerShow();
                            ImageView imageViewStar2 = dialog.findViewById(R.id.imageViewStar2);
                            imageViewStar2.setImageResource(R.drawable.ic_star_gold);
                            ImageView imageViewStar3 = dialog.findViewById(R.id.imageViewStar3);
                            imageViewStar3.setImageResource(R.drawable.ic_star_gold);
                            TextView textEndDialogR = dialog.findViewById(R.id.textEndDialogRepeat);
                            textEndDialogR.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    SharedPreferencesMy();
                                    recreate();
                                    InterstitialShow();
                                }
                            });
                            TextView textEndDialogN = dialog.findViewById(R.id.textEndDialogNext);
                            textEndDialogN.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    SharedPreferencesMy();
                                    finish();
                                    Intent intent = new Intent(FirstPackLevel19.this, FirstPackLevel20.class);
                                    startActivity(intent);
                                    InterstitialShow();
                                }
                            });
                            TextView textEndDialogM = dialog.findViewById(R.id.textEndDialogMenu);
                            textEndDialogM.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    SharedPreferencesMy();
                                    finish();
                                    Intent intent = new Intent(FirstPackLevel19.this, FirstPackActivity.class);
                                    startActivity(intent);
                                    InterstitialShow();
                                }
                            });
                            dialog.show();
                        }
                    }
                }
                // Returning true consumes every event, moves included, so the view's own click and
                // pressed-state handling never runs.
                return true;
            }
        });

        // Mirrors the true listener with the roles swapped: a press disables the true view and is
        // correct when the expected answer is 0, and a release disables the false view and runs
        // the same advance and end logic.
        falseButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    // Stops the true listener from grading this question as well while the false
                    // gesture is in progress.
                    trueButton.setEnabled(false);

                    switch (questionNumber) {
                        case 0:
                            // Correct for false when the expected answer is 0. Example: index 3 is
                            // stored with 0, so a false press there turns progress[3] green and
                            // adds one to score.
                            if (list.get(questionNumber).getAnswerNumber() == 0) {
                                questionTextView.setText("");
                                questionLinear.addView(imageYes);
                                TextView textView = findViewById(progress[questionNumber]);
                                textView.setBackgroundResource(R.drawable.progress_bar_green);
                                score++;
                            } else {
                                questionTextView.setText("");
                                questionLinear.addView(imageNo);
                                TextView textView = findViewById(progress[questionNumber]);
                                textView.setBackgroundResource(R.drawable.progress_bar_red);
                            }
                            break;
                        case 1:
                            if (list.get(questionNumber).getAnswerNumber() == 0) {
                                questionTextView.setText("");
                                questionLinear.addView(imageYes);
                                TextView textView = findViewById(progress[questionNumber]);
                                textView.setBackgroundResource(R.drawable.progress_bar_green);
                                score++;
                            } else {
                                questionTextView.setText("");
                                questionLinear.addView(imageNo);
                                TextView textView = findViewById(progress[questionNumber]);
                                textView.setBackgroundResource(R.drawable.progress_bar_red);
                            }
                            break;
                        case 2:
                            if (list.get(questionNumber).getAnswerNumber() == 0) {
                                questionTextView.setText("");
                                questionLinear.addView(imageYes);
                                TextView textView = findViewById(progress[questionNumber]);
                                textView.setBackgroundResource(R.drawable.progress_bar_green);
                                score++;
                            } else {
                                questionTextView.setText("");
                                questionLinear.addView(imageNo);
                                TextView textView = findViewById(progress[questionNumber]);
                                textView.setBackgroundResource(R.drawable.progress_bar_red);
                            }
                            break;
                        case 3:
                            if (list.get(questionNumber).getAnswerNumber() == 0) {
                                questionTextView.setText("");
                                questionLinear.addView(imageYes);
                                TextView textView = findViewById(progress[questionNumber]);
                                textView.setBackgroundResource(R.drawable.progress_bar_green);
                                score++;
                            } else {
                                questionTextView.setText("");
                                questionLinear.addView(imageNo);
                                TextView textView = findViewById(progress[questionNumber]);
                                textView.setBackgroundResource(R.drawable.progress_bar_red);
                            }
                            break;
                        case 4:
                            if (list.get(questionNumber).getAnswerNumber() == 0) {
                                questionTextView.setText("");
                                questionLinear.addView(imageYes);
                                TextView textView = findViewById(progress[questionNumber]);
                                textView.setBackgroundResource(R.drawable.progress_bar_green);
                                score++;
                            } else {
                                questionTextView.setText("");
                                questionLinear.addView(imageNo);
                                TextView textView = findViewById(progress[questionNumber]);
                                textView.setBackgroundResource(R.drawable.progress_bar_red);
                            }
                            break;
                        case 5:
                            // Index 5 is stored with 0, so a false press here counts as correct.
                            if (list.get(questionNumber).getAnswerNumber() == 0) {
                                questionTextView.setText("");
                                questionLinear.addView(imageYes);
                                TextView textView = findViewById(progress[questionNumber]);
                                textView.setBackgroundResource(R.drawable.progress_bar_green);
                                score++;
                            } else {
                                questionTextView.setText("");
                                questionLinear.addView(imageNo);
                                TextView textView = findViewById(progress[questionNumber]);
                                textView.setBackgroundResource(R.drawable.progress_bar_red);
                            }
                            break;
                        case 6:
                            if (list.get(questionNumber).getAnswerNumber() == 0) {
                                questionTextView.setText("");
                                questionLinear.addView(imageYes);
                                TextView textView = findViewById(progress[questionNumber]);
                                textView.setBackgroundResource(R.drawable.progress_bar_green);
                                score++;
                            } else {
                                questionTextView.setText("");
                                questionLinear.addView(imageNo);
                                TextView textView = findViewById(progress[questionNumber]);
                                textView.setBackgroundResource(R.drawable.progress_bar_red);
                            }
                            break;
                        case 7:
                            if (list.get(questionNumber).getAnswerNumber() == 0) {
                                questionTextView.setText("");
                                questionLinear.addView(imageYes);
                                TextView textView = findViewById(progress[questionNumber]);
                                textView.setBackgroundResource(R.drawable.progress_bar_green);
                                score++;
                            } else {
                                questionTextView.setText("");
                                questionLinear.addView(imageNo);
                                TextView textView = findViewById(progress[questionNumber]);
                                textView.setBackgroundResource(R.drawable.progress_bar_red);
                            }
                            break;
                        case 8:
                            if (list.get(questionNumber).getAnswerNumber() == 0) {
                                questionTextView.setText("");
                                questionLinear.addView(imageYes);
                                TextView textView = findViewById(progress[questionNumber]);
                                textView.setBackgroundResource(R.drawable.progress_bar_green);
                                score++;
                            } else {
                                questionTextView.setText("");
                                questionLinear.addView(imageNo);
                                TextView textView = findViewById(progress[questionNumber]);
                                textView.setBackgroundResource(R.drawable.progress_bar_red);
                            }
                            break;
                        case 9:
                            // Index 9 is stored with 1, so a false press here shows the cross and
                            // turns the last cell red.
                            if (list.get(questionNumber).getAnswerNumber() == 0) {
                                questionTextView.setText("");
                                questionLinear.addView(imageYes);
                                TextView textView = findViewById(progress[questionNumber]);
                                textView.setBackgroundResource(R.drawable.progress_bar_green);
                                score++;

                            } else {
                                questionTextView.setText("");
                                questionLinear.addView(imageNo);
                                TextView textView = findViewById(progress[questionNumber]);
                                textView.setBackgroundResource(R.drawable.progress_bar_red);
                            }
                            break;
                    }
                } else if (motionEvent.getAction() == MotionEvent.ACTION_UP || motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
                    // Both views are now inactive until the runnable re-enables them or the end
                    // dialog appears.
                    falseButton.setEnabled(false);

                    // Same end test as the true listener. Both listeners share questionNumber and
                    // count, so whichever view answers index 9 opens the end dialog.
                    if (questionNumber + 1 < count) {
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
                    } else {
                        // Example: three correct answers land here, scoreStars remains 0, and both
                        // buttons save nothing but still replay or leave.
                        if (score <= 4) {
                            dialog.setContentView(R.layout.end_dialog_lose);
                            BannerShow();

                            TextView textEndDialogR = dialog.findViewById(R.id.textEndDialogRepeat);
                            textEndDialogR.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    SharedPreferencesMy();
                                    recreate();
                                    InterstitialShow();
                                }
                            });
                            TextView textEndDialogM = dialog.findViewById(R.id.textEndDialogMenu);
                            textEndDialogM.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    SharedPreferencesMy();
                                    finish();
                                    Intent intent = new Intent(FirstPackLevel19.this, FirstPackActivity.class);
                                    startActivity(intent);
                                    InterstitialShow();
                                }
                            });
                            dialog.show();
                        } else if (score >= 5 && score <= 6) {
                            // Set before any button can be pressed, because the button handlers
                            // read scoreStars through SharedPreferencesMy.
                            scoreStars = 1;
                            dialog.setContentView(R.layout.end_dialog_win);
                            BannerShow();

                            TextView textEndDialogR = dialog.findViewById(R.id.textEndDialogRepeat);
                            textEndDialogR.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    SharedPreferencesMy();
                                    recreate();
                                    InterstitialShow();
                                }
                            });
                            TextView textEndDialogN = dialog.findViewById(R.id.textEndDialogNext);
                            textEndDialogN.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    SharedPreferencesMy();
                                    finish();
                                    Intent intent = new Intent(FirstPackLevel19.this, FirstPackLevel20.class);
                                    startActivity(intent);
                                    InterstitialShow();
                                }
                            });
                            TextView textEndDialogM = dialog.findViewById(R.id.textEndDialogMenu);
                            textEndDialogM.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    SharedPreferencesMy();
                                    finish();
                                    Intent intent = new Intent(FirstPackLevel19.this, FirstPackActivity.class);
                                    startActivity(intent);
                                    InterstitialShow();
                                }
                            });
                            dialog.show();
                        } else if (score >= 7 && score <= 8) {
                            // Example: seven correct answers give scoreStars 2, and a later save
                            // records 2 unless a higher grade is already stored.
                            scoreStars = 2;
                            dialog.setContentView(R.layout.end_dialog_win);
                            BannerShow();
                            ImageView imageViewStar2 = dialog.findViewById(R.id.imageViewStar2);
                            imageViewStar2.setImageResource(R.drawable.ic_star_gold);
                            TextView textEndDialogR = dialog.findViewById(R.id.textEndDialogRepeat);
                            textEndDialogR.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    SharedPreferencesMy();
                                    recreate();
                                    InterstitialShow();
                                }
                            });
                            TextView textEndDialogN = dialog.findViewById(R.id.textEndDialogNext);
                            textEndDialogN.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    SharedPreferencesMy();
                                    finish();
                                    Intent intent = new Intent(FirstPackLevel19.this, FirstPackLevel20.class);
                                    startActivity(intent);
                                    InterstitialShow();
                                }
                            });
                            TextView textEndDialogM = dialog.findViewById(R.id.textEndDialogMenu);
                            textEndDialogM.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    SharedPreferencesMy();
                                    finish();
                                    Intent intent = new Intent(FirstPackLevel19.this, FirstPackActivity.class);
                                    startActivity(intent);
                                    InterstitialShow();
                                }
                            });
                            dialog.show();
                        } else if (score >= 9) {
                            // The highest grade; once it is saved, no later play of this level can
                            // lower the stored value.
                            scoreStars = 3;
                            dialog.setContentView(R.layout.end_dialog_win);
                            BannerShow();
                            ImageView imageViewStar2 = dialog.findViewById(R.id.imageViewStar2);
                            imageViewStar2.setImageResource(R.drawable.ic_star_gold);
                            ImageView imageViewStar3 = dialog.findViewById(R.id.imageViewStar3);
                            imageViewStar3.setImageResource(R.drawable.ic_star_gold);
                            TextView textEndDialogR = dialog.findViewById(R.id.textEndDialogRepeat);
                            textEndDialogR.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    SharedPreferencesMy();
                                    recreate();
                                    InterstitialShow();
                                }
                            });
                            TextView textEndDialogN = dialog.findViewById(R.id.textEndDialogNext);
                            textEndDialogN.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    SharedPreferencesMy();
                                    finish();
                                    Intent intent = new Intent(FirstPackLevel19.this, FirstPackLevel20.class);
                                    startActivity(intent);
                                    InterstitialShow();
                                }
                            });
                            TextView textEndDialogM = dialog.findViewById(R.id.textEndDialogMenu);
                            textEndDialogM.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    SharedPreferencesMy();
                                    finish();
                                    Intent intent = new Intent(FirstPackLevel19.this, FirstPackActivity.class);
                                    startActivity(intent);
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
     * Saves this play's result to the "Save" preferences file. It moves Level from 19 to 20 when
     * at least one star was earned, and keeps the best grade for this level under LevelStars19.
     */
    private void SharedPreferencesMy() {
        SharedPreferences sharedPreferences = getSharedPreferences("Save", MODE_PRIVATE);
        // Each key falls back to a default when absent: Level reads as 19 and the stored grade as
        // 0, so the first passing play on a fresh file still writes both keys.
        int levelNumber = sharedPreferences.getInt("Level", 19);
        int levelStars19 = sharedPreferences.getInt("LevelStars19", 0);

        // Example: stored Level 19 with scoreStars 2 writes 20. A stored Level other than 19, or
        // scoreStars 0, leaves the key unchanged.
        if (levelNumber == 19 && this.scoreStars >= 1) {
            // apply() updates the in-memory values at once and writes to disk in the background,
            // so the caller's recreate or finish does not wait.
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putInt("Level", 20);
            editor.apply();
        }
        // Each branch writes the value equal to scoreStars only when it is not below the stored
        // one, so the grade can only rise. Example: stored 2 with a new grade 1 writes nothing;
        // stored 1 with grade 3 writes 3; grade 0 matches no branch.
        if (this.scoreStars == 1 && this.scoreStars >= levelStars19) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putInt("LevelStars19", 1);
            editor.apply();
        } else if (this.scoreStars == 2 && this.scoreStars >= levelStars19) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putInt("LevelStars19", 2);
            editor.apply();
        } else if (this.scoreStars == 3 && this.scoreStars >= levelStars19) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putInt("LevelStars19", 3);
            editor.apply();
        }
    }

    /**
     * Public with a single View parameter, the signature a layout's android:onClick attribute
     * requires. It sends the tap through onBackPressed, so this button and the system back share
     * the ad step.
     */
    public void back(View view) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // The superclass call finishes the activity first; the interstitial is requested after
        // that, so leaving never waits on the ad.
        super.onBackPressed();
        if (mInterstitialAd != null) {
            mInterstitialAd.show(this);
        } else {
            Log.d("TAG", "The ad failed to show.");
        }
    }

    /**
     * Shows the stored interstitial if one exists and otherwise only logs. No new ad is requested
     * here; the only load is the one started in onCreate.
     */
    public void InterstitialShow() {
        if (mInterstitialAd != null) {
            mInterstitialAd.show(this);
        } else {
            Log.d("TAG", "The ad failed to show.");
        }
    }

    /**
     * Must run after dialog.setContentView, because the banner is looked up in the dialog's
     * current layout. Each end layout therefore needs a view with id adView, or the lookup returns
     * null and loadAd cannot run.
     */
    public void BannerShow() {
        mAdView = dialog.findViewById(R.id.adView);
        // A new request each time the end dialog opens; the banner fills in whenever the
        // asynchronous load completes.
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }

    @Override
    public void onDestroy() {
        // Runs on every exit path, including a Repeat that calls recreate() and a Menu or Next
        // that calls finish().
        super.onDestroy();
        if (dialog != null) {
            // An end dialog still open when the activity is destroyed is cancelled, so its window
            // does not stay attached to the dead activity.
            if (dialog.isShowing()) {
                dialog.cancel();
            }
        }
    }
}
