/*
 * Runs one ten-question true/false quiz level as an activity. onCreate builds the question list,
 * then two touch listeners share the questionNumber index and the score counter: each grades the
 * answer on press and moves to the next question 300 ms after release. After the tenth answer the
 * score becomes zero to three stars, and an end dialog appears whose buttons call
 * SharedPreferencesMy before retrying, going back to the pack menu or opening level 21.
 * SharedPreferencesMy saves the unlocked level and this level's best stars, then recomputes
 * starScoreIntSP, the total the Next button checks against 42. One interstitial ad is loaded in
 * onCreate, and each end dialog loads a banner.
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
import java.util.Objects;

/**
 * All quiz state lives in fields so the anonymous touch listeners, click listeners and the delayed
 * Runnable can read and change it. recreate() builds a new instance, which puts every field back
 * to its initial value.
 */
public class FirstPackLevel20 extends AppCompatActivity {
    /**
     * Number of questions, set from list.size() in onCreate. The release handlers compare
     * questionNumber + 1 with it to choose between advancing and grading.
     */
    int count = 0;
    /**
     * Zero-based index of the question on screen. It selects the list entry, the switch case and
     * the progress segment, and it is advanced only inside the delayed Runnable.
     */
    int questionNumber = 0;
    /**
     * Correct answers in this run, 0 to 10 here. It is incremented on ACTION_DOWN and read once
     * after the last answer to choose the dialog layout and the star count.
     */
    int score = 0;
    /**
     * Container that the yes or no ImageView is added to as answer feedback and removed from
     * before the next question.
     */
    LinearLayout questionLinear;
    /**
     * The single end-of-level dialog. It is configured once in onCreate and given a content layout
     * only when the level ends.
     */
    Dialog dialog;
    /**
     * Stars earned in this run. It stays 0 on a loss (score 4 or less) and is set to 1, 2 or 3
     * before the win dialog is built; SharedPreferencesMy uses it to decide what to save.
     */
    int scoreStars = 0;
    /**
     * Sum of stored stars over levels 1 to 20. It is valid only after SharedPreferencesMy has run,
     * so each Next handler calls that method first and then compares this value with 42.
     */
    int starScoreIntSP = 0;
    private TextView questionTextView;
    private TextView trueButton;
    private TextView falseButton;
    /**
     * Banner view found inside the dialog's layout by BannerShow, not in the activity layout.
     */
    private AdView mAdView;
    /**
     * Null until the load callback succeeds, and set back to null on failure. Both show paths
     * check it before use.
     */
    private InterstitialAd mInterstitialAd;
    private static final String TAG = "FragmentActivity";

    /**
     * Builds the screen and all quiz logic. Every answer and navigation path is set up here as a
     * listener that closes over the local list, progress array and image views, so no code outside
     * onCreate holds the questions.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // levels_layout must contain every id looked up below: the question views, both answer
        // buttons and all ten progress segments. Otherwise findViewById returns null and the later
        // calls on those views throw.
        setContentView(R.layout.levels_layout);
        // Requests one interstitial ad asynchronously. The result arrives later through the
        // callback, so mInterstitialAd can still be null when a show is first attempted.
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        // Keeps the loaded ad so InterstitialShow and onBackPressed can display
                        // it.
                        mInterstitialAd = interstitialAd;
                        Log.i(TAG, "onAdLoaded");
                        // Code to be executed when an ad finishes loading.
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        Log.i(TAG, loadAdError.getMessage());
                        // Clearing the reference makes both show methods log instead of calling
                        // show.
                        mInterstitialAd = null;
                    }
                });
        // The dialog starts empty; its content layout is chosen later from the score.
        // setContentView must run before any dialog.findViewById call, or the lookups find
        // nothing.
        dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background leaves only the layout's own shapes visible.
        // requireNonNull throws at once if the dialog has no window.
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Not cancelable, so neither the back key nor a tap outside dismisses the end dialog; the
        // player leaves only through its buttons.
        dialog.setCancelable(false);
        questionTextView = findViewById(R.id.questionTextView);
        // Lets long question text scroll inside the TextView instead of being cut off.
        questionTextView.setMovementMethod(new ScrollingMovementMethod());
        questionLinear = findViewById(R.id.questionLinear);
        // Each feedback image is created once and reused for every question. A view can have only
        // one parent and addView throws if it already has one, so the delayed Runnable must remove
        // the image before the next answer adds it again.
        final ImageView imageYes = new ImageView(this);
        imageYes.setImageResource(R.drawable.yes);
        imageYes.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        final ImageView imageNo = new ImageView(this);
        imageNo.setImageResource(R.drawable.no);
        imageNo.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        // Ten progress segment ids, one per question, indexed by questionNumber. Its length must
        // be at least the question count, because progress[questionNumber] is read for every
        // answer, up to index 9.
        final int[] progress = new int[]{R.id.progress1, R.id.progress2,
                R.id.progress3, R.id.progress4, R.id.progress5,
                R.id.progress6, R.id.progress7, R.id.progress8,
                R.id.progress9, R.id.progress10};
        trueButton = findViewById(R.id.trueButton);
        falseButton = findViewById(R.id.falseButton);
        TextView textLevelNumber = findViewById(R.id.textLevelNumber);
        textLevelNumber.setText(R.string.level_20);
        //создаем лист "списка"
        final List<Questions> list = new ArrayList<>();
        //помещаем в коллекцию объекты классов.
        list.add(new Questions(getResources().getString(R.string.first_pack_level_20_1), 1));
        // Each Questions pairs a question string with its answer, where 1 means true and 0 means
        // false. In this level the answer is true for questions 1 to 5 and 7, and false for 6, 8,
        // 9 and 10.
        list.add(new Questions(getResources().getString(R.string.first_pack_level_20_2), 1));
        list.add(new Questions(getResources().getString(R.string.first_pack_level_20_3), 1));
        list.add(new Questions(getResources().getString(R.string.first_pack_level_20_4), 1));
        list.add(new Questions(getResources().getString(R.string.first_pack_level_20_5), 1));
        list.add(new Questions(getResources().getString(R.string.first_pack_level_20_6), 0));
        list.add(new Questions(getResources().getString(R.string.first_pack_level_20_7), 1));
        list.add(new Questions(getResources().getString(R.string.first_pack_level_20_8), 0));
        list.add(new Questions(getResources().getString(R.string.first_pack_level_20_9), 0));
        list.add(new Questions(getResources().getString(R.string.first_pack_level_20_10), 0));
        // count becomes 10, which bounds questionNumber at 9 and matches the ten progress ids and
        // the ten switch cases in each listener.
        count = list.size();
        // Shows the first question; the delayed Runnable sets every later one.
        questionTextView.setText(list.get(0).getQuestion());
        // The true button works on raw touch events rather than clicks. The press grades the
        // answer, and the release either schedules the next question or ends the level.
        trueButton.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Grading happens on ACTION_DOWN. A disabled view does not pass touches to its
                // OnTouchListener, so disabling falseButton first stops the other button from
                // answering the same question until the Runnable enables both again.
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    falseButton.setEnabled(false);
                    // Every case does the same work for its own index. The case value equals
                    // questionNumber, so list.get(n) and progress[questionNumber] always refer to
                    // the same question.
                    switch (questionNumber) {
                        case 0:
                            // A true press is correct when the stored answer is 1. Question 1 is
                            // stored as 1, so this branch adds the yes image, colors segment one
                            // green and raises score.
                            if (list.get(0).getAnswerNumber() == 1) {
                                // Clearing the text makes room for the feedback image in the same
                                // container until the Runnable writes the next question.
                                questionTextView.setText("");
                                questionLinear.addView(imageYes);
                                findViewById(progress[questionNumber])
                                        .setBackgroundResource(R.drawable.progress_bar_green);
                                // score counts only correct answers. A wrong answer leaves it
                                // unchanged and shows only through the no image and the red
                                // segment.
                                score++;
                            } else {
                                questionTextView.setText("");
                                questionLinear.addView(imageNo);
                                findViewById(progress[questionNumber])
                                        .setBackgroundResource(R.drawable.progress_bar_red);
                            }
                            break;
                        case 1:
                            // Question 2 is stored as 1, so a true press takes this branch and
                            // scores.
                            if (list.get(1).getAnswerNumber() == 1) {
                                questionTextView.setText("");
                                questionLinear.addView(imageYes);
                                findViewById(progress[questionNumber])
                                        .setBackgroundResource(R.drawable.progress_bar_green);
                                score++;
                            } else {
                                questionTextView.setText("");
                                questionLinear.addView(imageNo);
                                findViewById(progress[questionNumber])
                                        .setBackgroundResource(R.drawable.progress_bar_red);
                            }
                            break;
                        case 2:
                            // Question 3 is stored as 1; a true press turns segment three green.
                            if (list.get(2).getAnswerNumber() == 1) {
                                questionTextView.setText("");
                                questionLinear.addView(imageYes);
                                findViewById(progress[questionNumber])
                                        .setBackgroundResource(R.drawable.progress_bar_green);
                                score++;
                            } else {
                                questionTextView.setText("");
                                questionLinear.addView(imageNo);
                                findViewById(progress[questionNumber])
                                        .setBackgroundResource(R.drawable.progress_bar_red);
                            }
                            break;
                        case 3:
                            // Question 4 is stored as 1; a true press scores.
                            if (list.get(3).getAnswerNumber() == 1) {
                                questionTextView.setText("");
                                questionLinear.addView(imageYes);
                                findViewById(progress[questionNumber])
                                        .setBackgroundResource(R.drawable.progress_bar_green);
                                score++;
                            } else {
                                questionTextView.setText("");
                                questionLinear.addView(imageNo);
                                findViewById(progress[questionNumber])
                                        .setBackgroundResource(R.drawable.progress_bar_red);
                            }
                            break;
                        case 4:
                            // Question 5 is stored as 1, the last of the first five true answers.
                            if (list.get(4).getAnswerNumber() == 1) {
                                questionTextView.setText("");
                                questionLinear.addView(imageYes);
                                findViewById(progress[questionNumber])
                                        .setBackgroundResource(R.drawable.progress_bar_green);
                                score++;
                            } else {
                                questionTextView.setText("");
                                questionLinear.addView(imageNo);
                                findViewById(progress[questionNumber])
                                        .setBackgroundResource(R.drawable.progress_bar_red);
                            }
                            break;
                        case 5:
                            // Question 6 is stored as 0, so a true press falls to the else branch:
                            // red segment, no image of approval, no score.
                            if (list.get(5).getAnswerNumber() == 1) {
                                questionTextView.setText("");
                                questionLinear.addView(imageYes);
                                findViewById(progress[questionNumber])
                                        .setBackgroundResource(R.drawable.progress_bar_green);
                                score++;
                            } else {
                                questionTextView.setText("");
                                questionLinear.addView(imageNo);
                                findViewById(progress[questionNumber])
                                        .setBackgroundResource(R.drawable.progress_bar_red);
                            }
                            break;
                        case 6:
                            // Question 7 is stored as 1, so a true press scores here.
                            if (list.get(6).getAnswerNumber() == 1) {
                                questionTextView.setText("");
                                questionLinear.addView(imageYes);
                                findViewById(progress[questionNumber])
                                        .setBackgroundResource(R.drawable.progress_bar_green);
                                score++;
                            } else {
                                questionTextView.setText("");
                                questionLinear.addView(imageNo);
                                findViewById(progress[questionNumber])
                                        .setBackgroundResource(R.drawable.progress_bar_red);
                            }
                            break;
                        case 7:
                            // Question 8 is stored as 0; a true press is marked wrong.
                            if (list.get(7).getAnswerNumber() == 1) {
                                questionTextView.setText("");
                                questionLinear.addView(imageYes);
                                findViewById(progress[questionNumber])
                                        .setBackgroundResource(R.drawable.progress_bar_green);
                                score++;
                            } else {
                                questionTextView.setText("");
                                questionLinear.addView(imageNo);
                                findViewById(progress[questionNumber])
                                        .setBackgroundResource(R.drawable.progress_bar_red);
                            }
                            break;
                        case 8:
                            // Question 9 is stored as 0; a true press turns segment nine red.
                            if (list.get(8).getAnswerNumber() == 1) {
                                questionTextView.setText("");
                                questionLinear.addView(imageYes);
                                findViewById(progress[questionNumber])
                                        .setBackgroundResource(R.drawable.progress_bar_green);
                                score++;
                            } else {
                                questionTextView.setText("");
                                questionLinear.addView(imageNo);
                                findViewById(progress[questionNumber])
                                        .setBackgroundResource(R.drawable.progress_bar_red);
                            }
                            break;
                        case 9:
                            // Question 10 is stored as 0. Whatever happens here, the release that
                            // follows sends the level to grading.
                            if (list.get(9).getAnswerNumber() == 1) {
                                questionTextView.setText("");
                                questionLinear.addView(imageYes);
                                findViewById(progress[questionNumber])
                                        .setBackgroundResource(R.drawable.progress_bar_green);
                                score++;
                            } else {
                                questionTextView.setText("");
                                questionLinear.addView(imageNo);
                                findViewById(progress[questionNumber])
                                        .setBackgroundResource(R.drawable.progress_bar_red);
                            }
                            break;
                    }
                } else if (motionEvent.getAction() == MotionEvent.ACTION_UP || motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
                    // The release also disables the pressed button, so both buttons stay off
                    // during the 300 ms pause and after the end dialog opens; only the Runnable
                    // turns them back on.
                    trueButton.setEnabled(false);
                    // With ten questions this holds for indexes 0 to 8. Releasing on question 10
                    // (index 9) gives 10 < 10, which is false, so the else branch grades the
                    // level.
                    if (questionNumber + 1 < count) {
                        // A Handler built with no arguments posts to the current thread's looper,
                        // here the main thread, so the Runnable may change views.
                        final Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // The index moves on only here, after the delay, so the press that
                                // was just graded used the old index.
                                questionNumber++;
                                questionTextView.setText(list.get(questionNumber).getQuestion());
                                trueButton.setEnabled(true);
                                falseButton.setEnabled(true);
                                // Both removals are tried because only one image was added;
                                // removing a view that is not a child leaves the layout unchanged.
                                questionLinear.removeView(imageYes);
                                questionLinear.removeView(imageNo);
                            }
                        }, 300);
                    } else {
                        // Grading bands for ten questions: 0 to 4 loses, 5 or 6 gives one star, 7
                        // or 8 gives two, 9 or 10 gives three. For example, 6 correct sets
                        // scoreStars to 1 and 8 correct sets it to 2.
                        if (score <= 4) {
                            // No Next listener is set on this path. scoreStars stays 0, so the
                            // save calls below write no level or star change and only refresh the
                            // star total.
                            dialog.setContentView(R.layout.end_dialog_lose);
                            // BannerShow must come after setContentView, because it looks up the
                            // banner view in the dialog's current layout.
                            BannerShow();
                            dialog.findViewById(R.id.textEndDialogRepeat).
                                    setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // The save runs before recreate, because recreate builds a new
                                    // instance in which scoreStars starts again at 0.
                                    SharedPreferencesMy();
                                    // recreate restarts this level in a new instance. onDestroy on
                                    // the old one cancels the showing dialog.
                                    recreate();
                                    // recreate does not stop the rest of this handler, so the
                                    // interstitial is still requested here.
                                    InterstitialShow();
                                }
                            });
                            dialog.findViewById(R.id.textEndDialogMenu).
                                    setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            SharedPreferencesMy();
                                            // finish removes this level before the pack menu
                                            // starts, so back from the menu does not return here.
                                            finish();
                                            startActivity(new Intent(FirstPackLevel20.this,
                                                    FirstPackActivity.class));
                                            InterstitialShow();
                                        }
                                    });
                            dialog.show();
                        } else if (score >= 5 && score <= 6) {
                            // Five or six correct answers earn one star. Only stars 2 and 3 are
                            // recolored in the higher bands, so neither is touched here.
                            scoreStars = 1;
                            dialog.setContentView(R.layout.end_dialog_win);
                            BannerShow();
                            dialog.findViewById(R.id.textEndDialogRepeat).
                                    setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            SharedPreferencesMy();
                                            recreate();
                                            InterstitialShow();
                                        }
                                    });
                            dialog.findViewById(R.id.textEndDialogNext).
                                    setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            SharedPreferencesMy();
                                            // SharedPreferencesMy has just refreshed
                                            // starScoreIntSP, including this level's result, so
                                            // the check sees the new total. For example, 40 stars
                                            // on levels 1 to 19 plus a first 2-star result here
                                            // gives 42 and opens level 21, while 41 plus 0 shows
                                            // the toast.
                                            if (starScoreIntSP >= 42) {
                                                finish();
                                                startActivity(new Intent(FirstPackLevel20.this,
                                                        FirstPackLevel21.class));
                                                InterstitialShow();
                                            } else {
                                                // The toast shows the current total so the player
                                                // can see how many stars are missing. The dialog
                                                // stays open for another choice.
                                                Toast.makeText(FirstPackLevel20.this, "You don't have " +
                                                        "enough total stars. Get at least 42 stars" +
                                                        "\nYou have: " + starScoreIntSP + " stars", Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                    });
                            dialog.findViewById(R.id.textEndDialogMenu).
                                    setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            SharedPreferencesMy();
                                            finish();
                                            startActivity(new Intent(FirstPackLevel20.this,
                                                    FirstPackActivity.class));
                                            InterstitialShow();
                                        }
                                    });
                            dialog.show();
                        } else if (score >= 7 && score <= 8) {
                            // Seven or eight correct answers earn two stars, and the second star
                            // image is switched to gold.
                            scoreStars = 2;
                            dialog.setContentView(R.layout.end_dialog_win);
                            BannerShow();
                            ((ImageView) dialog.findViewById(R.id.imageViewStar2)).
                                    setImageResource(R.drawable.ic_star_gold);
                            dialog.findViewById(R.id.textEndDialogRepeat).
                                    setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    SharedPreferencesMy();
                                    recreate();
                                    InterstitialShow();
                                }
                            });
                            dialog.findViewById(R.id.textEndDialogNext).
                                    setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            SharedPreferencesMy();
                                            if (starScoreIntSP >= 42) {
                                                finish();
                                                startActivity(new Intent(FirstPackLevel20.this,
                                                        FirstPackLevel21.class));
                                                InterstitialShow();
                                            } else {
                                                Toast.makeText(FirstPackLevel20.this, "You don't have " +
                                                        "enough total stars. Get at least 42 stars" +
                                                        "\nYou have: " + starScoreIntSP + " stars", Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                    });
                            dialog.findViewById(R.id.textEndDialogMenu).
                                    setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            SharedPreferencesMy();
                                            finish();
                                            startActivity(new Intent(FirstPackLevel20.this,
                                                    FirstPackActivity.class));
                                            InterstitialShow();
                                        }
                                    });
                            dialog.show();
                        } else if (score >= 9) {
                            // Nine or ten correct answers earn three stars. score cannot pass 10,
                            // so this band needs no upper bound; stars 2 and 3 are switched to
                            // gold.
                            scoreStars = 3;
                            dialog.setContentView(R.layout.end_dialog_win);
                            BannerShow();
                            ((ImageView) dialog.findViewById(R.id.imageViewStar2)).
                                    setImageResource(R.drawable.ic_star_gold);
                            ((ImageView) dialog.findViewById(R.id.imageViewStar3)).
                                    setImageResource(R.drawable.ic_star_gold);
                            dialog.findViewById(R.id.textEndDialogRepeat).
                                    setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            SharedPreferencesMy();
                                            recreate();
                                            InterstitialShow();
                                        }
                                    });
                            dialog.findViewById(R.id.textEndDialogNext).
                                    setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            SharedPreferencesMy();
                                            if (starScoreIntSP >= 42) {
                                                finish();
                                                startActivity(new Intent(FirstPackLevel20.this,
                                                        FirstPackLevel21.class));
                                                InterstitialShow();
                                            } else {
                                                Toast.makeText(FirstPackLevel20.this, "You don't have " +
                                                        "enough total stars. Get at least 42 stars" +
                                                        "\nYou have: " + starScoreIntSP + " stars", Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                    });
                            dialog.findViewById(R.id.textEndDialogMenu).
                                    setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            SharedPreferencesMy();
                                            finish();
                                            startActivity(new Intent(FirstPackLevel20.this,
                                                    FirstPackActivity.class));
                                            InterstitialShow();
                                        }
                                    });
                            dialog.show();
                        }
                    }
                }
                // Returning true consumes every touch event, so the button's own click and
                // pressed-state handling never run and this listener alone drives the quiz.
                return true;
            }
        });

        // Mirrors the true listener with the buttons' roles swapped: here a correct answer is one
        // stored as 0.
        falseButton.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Disabling trueButton blocks a second answer to this question from the other
                // button until the Runnable enables both.
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    trueButton.setEnabled(false);
                    switch (questionNumber) {
                        case 0:
                            // Question 1 is stored as 1, so a false press here is wrong: no image,
                            // red segment one, no score.
                            if (list.get(0).getAnswerNumber() == 0) {
                                questionTextView.setText("");
                                questionLinear.addView(imageYes);
                                findViewById(progress[questionNumber])
                                        .setBackgroundResource(R.drawable.progress_bar_green);
                                // score rises here only when the stored answer is 0.
                                score++;
                            } else {
                                questionTextView.setText("");
                                questionLinear.addView(imageNo);
                                findViewById(progress[questionNumber])
                                        .setBackgroundResource(R.drawable.progress_bar_red);
                            }
                            break;
                        case 1:
                            // Question 2 is stored as 1; a false press is marked wrong.
                            if (list.get(1).getAnswerNumber() == 0) {
                                questionTextView.setText("");
                                questionLinear.addView(imageYes);
                                findViewById(progress[questionNumber])
                                        .setBackgroundResource(R.drawable.progress_bar_green);
                                score++;
                            } else {
                                questionTextView.setText("");
                                questionLinear.addView(imageNo);
                                findViewById(progress[questionNumber])
                                        .setBackgroundResource(R.drawable.progress_bar_red);
                            }
                            break;
                        case 2:
                            if (list.get(2).getAnswerNumber() == 0) {
                                questionTextView.setText("");
                                questionLinear.addView(imageYes);
                                findViewById(progress[questionNumber])
                                        .setBackgroundResource(R.drawable.progress_bar_green);
                                score++;
                            } else {
                                questionTextView.setText("");
                                questionLinear.addView(imageNo);
                                findViewById(progress[questionNumber])
                                        .setBackgroundResource(R.drawable.progress_bar_red);
                            }
                            break;
                        case 3:
                            // Question 4 is stored as 1, so a false press turns segment four red.
                            if (list.get(3).getAnswerNumber() == 0) {
                                questionTextView.setText("");
                                questionLinear.addView(imageYes);
                                findViewById(progress[questionNumber])
                                        .setBackgroundResource(R.drawable.progress_bar_green);
                                score++;
                            } else {
                                questionTextView.setText("");
                                questionLinear.addView(imageNo);
                                findViewById(progress[questionNumber])
                                        .setBackgroundResource(R.drawable.progress_bar_red);
                            }
                            break;
                        case 4:
                            if (list.get(4).getAnswerNumber() == 0) {
                                questionTextView.setText("");
                                questionLinear.addView(imageYes);
                                findViewById(progress[questionNumber])
                                        .setBackgroundResource(R.drawable.progress_bar_green);
                                score++;
                            } else {
                                questionTextView.setText("");
                                questionLinear.addView(imageNo);
                                findViewById(progress[questionNumber])
                                        .setBackgroundResource(R.drawable.progress_bar_red);
                            }
                            break;
                        case 5:
                            // Question 6 is stored as 0, so a false press is correct and scores.
                            if (list.get(5).getAnswerNumber() == 0) {
                                questionTextView.setText("");
                                questionLinear.addView(imageYes);
                                findViewById(progress[questionNumber])
                                        .setBackgroundResource(R.drawable.progress_bar_green);
                                score++;
                            } else {
                                questionTextView.setText("");
                                questionLinear.addView(imageNo);
                                findViewById(progress[questionNumber])
                                        .setBackgroundResource(R.drawable.progress_bar_red);
                            }
                            break;
                        case 6:
                            // Question 7 is stored as 1; a false press is wrong.
                            if (list.get(6).getAnswerNumber() == 0) {
                                questionTextView.setText("");
                                questionLinear.addView(imageYes);
                                findViewById(progress[questionNumber])
                                        .setBackgroundResource(R.drawable.progress_bar_green);
                                score++;
                            } else {
                                questionTextView.setText("");
                                questionLinear.addView(imageNo);
                                findViewById(progress[questionNumber])
                                        .setBackgroundResource(R.drawable.progress_bar_red);
                            }
                            break;
                        case 7:
                            // Question 8 is stored as 0; a false press scores.
                            if (list.get(7).getAnswerNumber() == 0) {
                                questionTextView.setText("");
                                questionLinear.addView(imageYes);
                                findViewById(progress[questionNumber])
                                        .setBackgroundResource(R.drawable.progress_bar_green);
                                score++;
                            } else {
                                questionTextView.setText("");
                                questionLinear.addView(imageNo);
                                findViewById(progress[questionNumber])
                                        .setBackgroundResource(R.drawable.progress_bar_red);
                            }
                            break;
                        case 8:
                            // Question 9 is stored as 0; a false press turns segment nine green.
                            if (list.get(8).getAnswerNumber() == 0) {
                                questionTextView.setText("");
                                questionLinear.addView(imageYes);
                                findViewById(progress[questionNumber])
                                        .setBackgroundResource(R.drawable.progress_bar_green);
                                score++;
                            } else {
                                questionTextView.setText("");
                                questionLinear.addView(imageNo);
                                findViewById(progress[questionNumber])
                                        .setBackgroundResource(R.drawable.progress_bar_red);
                            }
                            break;
                        case 9:
                            // Question 10 is stored as 0; a false press scores before the release
                            // starts grading.
                            if (list.get(9).getAnswerNumber() == 0) {
                                questionTextView.setText("");
                                questionLinear.addView(imageYes);
                                findViewById(progress[questionNumber])
                                        .setBackgroundResource(R.drawable.progress_bar_green);
                                score++;
                            } else {
                                questionTextView.setText("");
                                questionLinear.addView(imageNo);
                                findViewById(progress[questionNumber])
                                        .setBackgroundResource(R.drawable.progress_bar_red);
                            }
                            break;
                    }
                } else if (motionEvent.getAction() == MotionEvent.ACTION_UP || motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
                    // Disables the pressed button, as in the true path, so neither button can
                    // answer until the Runnable runs.
                    falseButton.setEnabled(false);
                    // Same advance-or-grade check as in the true listener; index 9 goes to
                    // grading.
                    if (questionNumber + 1 < count) {
                        final Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Advances only after the delay, mirroring the true path, so both
                                // listeners change questionNumber at the same point.
                                questionNumber++;
                                questionTextView.setText(list.get(questionNumber).getQuestion());
                                trueButton.setEnabled(true);
                                falseButton.setEnabled(true);
                                questionLinear.removeView(imageYes);
                                questionLinear.removeView(imageNo);
                            }
                        }, 300);
                    } else {
                        // Same grading bands as the true listener. The two copies must stay in
                        // step, or the result would depend on which button gave the last answer.
                        if (score <= 4) {
                            dialog.setContentView(R.layout.end_dialog_lose);
                            BannerShow();
                            dialog.findViewById(R.id.textEndDialogRepeat).
                                    setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    SharedPreferencesMy();
                                    recreate();
                                    InterstitialShow();
                                }
                            });
                            dialog.findViewById(R.id.textEndDialogMenu).
                                    setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            SharedPreferencesMy();
                                            finish();
                                            startActivity(new Intent(FirstPackLevel20.this,
                                                    FirstPackActivity.class));
                                            InterstitialShow();
                                        }
                                    });
                            dialog.show();
                        } else if (score >= 5 && score <= 6) {
                            scoreStars = 1;
                            dialog.setContentView(R.layout.end_dialog_win);
                            BannerShow();
                            dialog.findViewById(R.id.textEndDialogRepeat).
                                    setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            SharedPreferencesMy();
                                            recreate();
                                            InterstitialShow();
                                        }
                                    });
                            dialog.findViewById(R.id.textEndDialogNext).
                                    setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            SharedPreferencesMy();
                                            // starScoreIntSP has just been recomputed by the call
                                            // above, so this check uses the total after this run's
                                            // save.
                                            if (starScoreIntSP >= 42) {
                                                finish();
                                                startActivity(new Intent(FirstPackLevel20.this,
                                                        FirstPackLevel21.class));
                                                InterstitialShow();
                                            } else {
                                                Toast.makeText(FirstPackLevel20.this, "You don't have " +
                                                        "enough total stars. Get at least 42 stars" +
                                                        "\nYou have: " + starScoreIntSP + " stars", Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                    });
                            dialog.findViewById(R.id.textEndDialogMenu).
                                    setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            SharedPreferencesMy();
                                            finish();
                                            startActivity(new Intent(FirstPackLevel20.this,
                                                    FirstPackActivity.class));
                                            InterstitialShow();
                                        }
                                    });
                            dialog.show();
                        } else if (score >= 7 && score <= 8) {
                            // Two stars for seven or eight correct, matching the true listener's
                            // band.
                            scoreStars = 2;
                            dialog.setContentView(R.layout.end_dialog_win);
                            BannerShow();
                            ((ImageView) dialog.findViewById(R.id.imageViewStar2)).
                                    setImageResource(R.drawable.ic_star_gold);
                            dialog.findViewById(R.id.textEndDialogRepeat).
                                    setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            SharedPreferencesMy();
                                            recreate();
                                            InterstitialShow();
                                        }
                                    });
                            dialog.findViewById(R.id.textEndDialogNext).
                                    setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            SharedPreferencesMy();
                                            if (starScoreIntSP >= 42) {
                                                finish();
                                                startActivity(new Intent(FirstPackLevel20.this,
                                                        FirstPackLevel21.class));
                                                InterstitialShow();
                                            } else {
                                                Toast.makeText(FirstPackLevel20.this, "You don't have " +
                                                        "enough total stars. Get at least 42 stars" +
                                                        "\nYou have: " + starScoreIntSP + " stars", Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                    });
                            dialog.findViewById(R.id.textEndDialogMenu).
                                    setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            SharedPreferencesMy();
                                            finish();
                                            startActivity(new Intent(FirstPackLevel20.this,
                                                    FirstPackActivity.class));
                                            InterstitialShow();
                                        }
                                    });
                            dialog.show();
                        } else if (score >= 9) {
                            // Three stars for nine or ten correct, matching the true listener's
                            // band.
                            scoreStars = 3;
                            dialog.setContentView(R.layout.end_dialog_win);
                            BannerShow();
                            ((ImageView) dialog.findViewById(R.id.imageViewStar2)).
                                    setImageResource(R.drawable.ic_star_gold);
                            ((ImageView) dialog.findViewById(R.id.imageViewStar3)).
                                    setImageResource(R.drawable.ic_star_gold);
                            dialog.findViewById(R.id.textEndDialogRepeat).
                                    setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            SharedPreferencesMy();
                                            recreate();
                                            InterstitialShow();
                                        }
                                    });
                            dialog.findViewById(R.id.textEndDialogNext).
                                    setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            SharedPreferencesMy();
                                            if (starScoreIntSP >= 42) {
                                                finish();
                                                startActivity(new Intent(FirstPackLevel20.this,
                                                        FirstPackLevel21.class));
                                                InterstitialShow();
                                            } else {
                                                Toast.makeText(FirstPackLevel20.this, "You don't have " +
                                                        "enough total stars. Get at least 42 stars" +
                                                        "\nYou have: " + starScoreIntSP + " stars", Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                    });
                            dialog.findViewById(R.id.textEndDialogMenu).
                                    setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            SharedPreferencesMy();
                                            finish();
                                            startActivity(new Intent(FirstPackLevel20.this,
                                                    FirstPackActivity.class));
                                            InterstitialShow();
                                        }
                                    });
                            dialog.show();
                        }
                    }
                }
                // Consumes the event, as in the true listener, so the button's default touch
                // handling never runs.
                return true;
            }
        });
    }

    // Saves level progress and stars, then sums the stars of levels 1-20
    private void SharedPreferencesMy() {
        // All progress lives in the private "Save" file. The keys of levels 1 to 19 are only read
        // here, never written.
        SharedPreferences saveSP = getSharedPreferences("Save", MODE_PRIVATE);
        // A missing Level key reads as 20, which lets the unlock below run even if no level value
        // was saved yet.
        int SPlevel = saveSP.getInt("Level", 20);
        // Best stars stored earlier for this level, or 0 if there are none.
        int SPlevelStars = saveSP.getInt("LevelStars20", 0);
        // Unlocks level 21 only when the saved level is exactly 20 and this run earned at least
        // one star. A higher saved level is never lowered, and a loss changes nothing.
        if (SPlevel == 20 && scoreStars >= 1) {
            SharedPreferences.Editor ed = saveSP.edit();
            ed.putInt("Level", 21);
            // apply updates the in-memory values at once and writes to disk in the background, so
            // later reads in this method already see the change.
            ed.apply();
        }
        // The new count is written only when it is at least the stored best. With 2 saved, a
        // 1-star run matches no branch and 2 stays; with 1 saved, a 3-star run writes 3. A
        // scoreStars of 0 matches no branch.
        if (scoreStars == 1 && scoreStars >= SPlevelStars) {
            SharedPreferences.Editor ed = saveSP.edit();
            ed.putInt("LevelStars20", 1);
            ed.apply();
        } else if (scoreStars == 2 && scoreStars >= SPlevelStars) {
            SharedPreferences.Editor ed = saveSP.edit();
            ed.putInt("LevelStars20", 2);
            ed.apply();
        } else if (scoreStars == 3 && scoreStars >= SPlevelStars) {
            SharedPreferences.Editor ed = saveSP.edit();
            ed.putInt("LevelStars20", 3);
            ed.apply();
        }
        // Best stars for levels 1 to 20; a key never written reads as 0, so unplayed levels add
        // nothing.
        int starScoreSP1 = saveSP.getInt("LevelStars1", 0);
        int starScoreSP2 = saveSP.getInt("LevelStars2", 0);
        int starScoreSP3 = saveSP.getInt("LevelStars3", 0);
        int starScoreSP4 = saveSP.getInt("LevelStars4", 0);
        int starScoreSP5 = saveSP.getInt("LevelStars5", 0);
        int starScoreSP6 = saveSP.getInt("LevelStars6", 0);
        int starScoreSP7 = saveSP.getInt("LevelStars7", 0);
        int starScoreSP8 = saveSP.getInt("LevelStars8", 0);
        int starScoreSP9 = saveSP.getInt("LevelStars9", 0);
        int starScoreSP10 = saveSP.getInt("LevelStars10", 0);
        int starScoreSP11 = saveSP.getInt("LevelStars11", 0);
        int starScoreSP12 = saveSP.getInt("LevelStars12", 0);
        int starScoreSP13 = saveSP.getInt("LevelStars13", 0);
        int starScoreSP14 = saveSP.getInt("LevelStars14", 0);
        int starScoreSP15 = saveSP.getInt("LevelStars15", 0);
        int starScoreSP16 = saveSP.getInt("LevelStars16", 0);
        int starScoreSP17 = saveSP.getInt("LevelStars17", 0);
        int starScoreSP18 = saveSP.getInt("LevelStars18", 0);
        int starScoreSP19 = saveSP.getInt("LevelStars19", 0);
        // Read after the apply above, so it already holds this run's stars when they were saved.
        int starScoreSP20 = saveSP.getInt("LevelStars20", 0);
        // The sum goes into a field rather than being returned; each Next handler reads it right
        // after this call.
        starScoreIntSP = starScoreSP1 + starScoreSP2 + starScoreSP3 + starScoreSP4 + starScoreSP5 + starScoreSP6 + starScoreSP7 +
                starScoreSP8 + starScoreSP9 + starScoreSP10 + starScoreSP11 + starScoreSP12 + starScoreSP13 +
                starScoreSP14 + starScoreSP15 + starScoreSP16 + starScoreSP17 + starScoreSP18 + starScoreSP19 +
                starScoreSP20;
    }

    /**
     * Public, takes a View and ignores it, the form Android uses for layout click handlers. It
     * sends the tap down the same path as the system back key.
     */
    public void back(@SuppressWarnings("UnusedParameters") View view) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // The default back handling runs first, and the loaded ad is then shown over whatever
        // screen follows.
        super.onBackPressed();
        // Shows the interstitial only if one was loaded; otherwise it logs under the literal tag
        // "TAG", not the TAG constant.
        if (mInterstitialAd != null) {
            mInterstitialAd.show(FirstPackLevel20.this);
        } else {
            Log.d("TAG", "The ad failed to show.");
        }
    }

    /**
     * Called by every dialog button after it has restarted or left the level. mInterstitialAd is
     * assigned only by the load callback in onCreate and is not cleared here after showing.
     */
    public void InterstitialShow() {
        if (mInterstitialAd != null) {
            mInterstitialAd.show(FirstPackLevel20.this);
        } else {
            Log.d("TAG", "The ad failed to show.");
        }
    }

    /**
     * Looks up the banner in the dialog, not the activity, so it must run after
     * dialog.setContentView; each call makes a new ad request.
     */
    public void BannerShow(){
        mAdView = dialog.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels an end dialog that is still showing when the activity is destroyed, as after
        // recreate or finish from its buttons, so its window is not left attached to a destroyed
        // activity.
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.cancel();
            }
        }
    }
}
