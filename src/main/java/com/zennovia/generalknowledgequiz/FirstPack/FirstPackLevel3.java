/*
 * Plays one ten-question true/false quiz level and records the result. Touch listeners on the true
 * and false buttons share the fields questionNumber and score. A press grades the current question
 * and paints its progress segment. A release schedules the move to the next question 300 ms later,
 * and the release after the last question opens an end dialog chosen by score. Buttons in that
 * dialog first store unlock and star progress in shared preferences, then restart or leave the
 * level, then try to show an interstitial that onCreate began loading and that may still be null.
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

public class FirstPackLevel3 extends AppCompatActivity {

    /**
     * Log tag used only by the interstitial load callbacks; the show paths log under a literal tag
     * instead.
     */
    private static final String TAG = "FragmentActivity";
    /**
     * Set asynchronously by the load callback in onCreate and read by InterstitialShow and
     * onBackPressed, which both skip showing while it is null.
     */
    private InterstitialAd mInterstitialAd;

    private TextView questionTextView;
    /**
     * count holds the number of questions once the list is built. questionNumber indexes the
     * current question in both the list and the progress array. score counts correct answers.
     * scoreStars is set from score only when the end dialog is built, and stays 0 for a losing
     * score.
     */
    int count = 0, questionNumber = 0, score = 0, scoreStars = 0;
    /**
     * Both buttons are fields because each listener disables the other button as well as its own.
     */
    private TextView falseButton, trueButton;
    /**
     * Assigned from the dialog's layout each time BannerShow runs, so it refers to the banner of
     * whichever content was set last.
     */
    private AdView mAdView;
    /**
     * Created once per activity instance and given whichever end layout the final score selects.
     */
    Dialog dialog;
    LinearLayout questionLinear;

    /**
     * Builds the whole level: starts the interstitial load, prepares the end dialog and answer
     * images, fills the question list, shows question 0 and installs the two touch listeners that
     * drive the rest of play. Grading happens on press and advancing on release, so touch
     * listeners are used rather than click listeners. The annotation silences the lint warning
     * raised for touch listeners that never call performClick.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.levels_layout);

        // A plain request with no extra targeting, used only for the interstitial load; BannerShow
        // builds its own request.
        AdRequest adRequest = new AdRequest.Builder().build();

        // The load is asynchronous and starts before the views are set up, so the ad can arrive
        // while the level is played; until a callback runs, mInterstitialAd keeps its default
        // null.
        InterstitialAd.load(this,"ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        // The mInterstitialAd reference will be null until
                        // an ad is loaded.
                        mInterstitialAd = interstitialAd;
                        Log.i(TAG, "onAdLoaded");
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // On failure the error message is logged and the field cleared, so later
                        // show attempts only log instead of showing.
                        Log.i(TAG, loadAdError.getMessage());
                        mInterstitialAd = null;
                    }
                });

        // Only the window is configured here; the dialog receives content at the end of the level
        // through setContentView.
        dialog = new Dialog(this);
        // Requesting no title has to happen before content is set, which holds because content is
        // added only when the level ends.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background lets the layout's own shape show instead of the default
        // dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Not cancelable, so back and outside touches cannot dismiss it; the player must choose
        // one of its buttons, each of which saves progress and navigates away or restarts.
        dialog.setCancelable(false);

        questionTextView = findViewById(R.id.questionTextView);
        // Lets a question longer than the view's height scroll inside the TextView.
        questionTextView.setMovementMethod(new ScrollingMovementMethod());
        questionLinear = findViewById(R.id.questionLinear);
        // Two feedback images are created once and reused for every question. The press handler
        // adds one of them to questionLinear, and the delayed runnable removes both so the next
        // press can add one again, because a view can have only one parent at a time.
        final ImageView imageYes = new ImageView(this);
        imageYes.setImageResource(R.drawable.yes);
        imageYes.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        final ImageView imageNo = new ImageView(this);
        imageNo.setImageResource(R.drawable.no);
        imageNo.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

        // Progress segment ids in question order. Index questionNumber selects the segment painted
        // green or red, so this array must stay as long as the question list.
        final int[] progress = {
                R.id.progress1, R.id.progress2, R.id.progress3, R.id.progress4, R.id.progress5,
                R.id.progress6, R.id.progress7, R.id.progress8, R.id.progress9, R.id.progress10
        };

        falseButton = findViewById(R.id.falseButton);
        trueButton = findViewById(R.id.trueButton);

        TextView numberTextView;
        // The level label comes from a string resource; the rest of the screen layout is shared
        // with other levels through levels_layout.
        numberTextView = findViewById(R.id.textLevelNumber);
        numberTextView.setText(R.string.level_3);

        // Each entry pairs a question string with its answer number: 1 when true is the correct
        // reply and 0 when false is. For example, entries 5 to 7 here expect the false button.
        final List<Questions> list = new ArrayList<>();
        list.add(new Questions(getResources().getString(R.string.first_pack_level_3_1), 1));
        list.add(new Questions(getResources().getString(R.string.first_pack_level_3_2), 1));
        list.add(new Questions(getResources().getString(R.string.first_pack_level_3_3), 1));
        list.add(new Questions(getResources().getString(R.string.first_pack_level_3_4), 1));
        list.add(new Questions(getResources().getString(R.string.first_pack_level_3_5), 0));
        list.add(new Questions(getResources().getString(R.string.first_pack_level_3_6), 0));
        list.add(new Questions(getResources().getString(R.string.first_pack_level_3_7), 0));
        list.add(new Questions(getResources().getString(R.string.first_pack_level_3_8), 1));
        list.add(new Questions(getResources().getString(R.string.first_pack_level_3_9), 1));
        list.add(new Questions(getResources().getString(R.string.first_pack_level_3_10), 1));
        // count is 10 with these entries; the release handlers compare questionNumber + 1 against
        // it to decide between advancing and ending.
        count = list.size();
        // questionNumber starts at 0, so the first entry is shown before any touch.
        questionTextView.setText(list.get(questionNumber).getQuestion());

        // The true button's listener. A press grades the current question and locks out the false
        // button. A release or cancel locks this button too, then either advances after 300 ms or,
        // on the last question, builds the end dialog. Android does not deliver touches to the
        // listener of a disabled view, so these locks keep the other button from answering until
        // the runnable re-enables both.
        trueButton.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Grading happens on the press, while questionNumber still indexes the question
                // being answered; the release only moves on.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {

                    // Disabling the other button first means a touch on it during the delay
                    // reaches no listener, so a question cannot be answered both ways.
                    falseButton.setEnabled(false);
                    // Each case reads the entry at its own index, which equals questionNumber, so
                    // every case performs the same check as list.get(questionNumber). A true press
                    // is correct when the answer number is 1. In that case the question text is
                    // cleared, the yes image is added, the progress segment turns green and score
                    // rises by one. Otherwise the no image and a red segment are shown and score
                    // is unchanged.
                    switch (questionNumber) {
                        case 0:
                            if (list.get(0).getAnswerNumber() == 1) {
                                questionTextView.setText("");
                                questionLinear.addView(imageYes);
                                // The segment view is looked up on every press through the
                                // progress id for the current index rather than being held in a
                                // field.
                                findViewById(progress[questionNumber])
                                        .setBackgroundResource(R.drawable.progress_bar_green);
                                // score is the only tally of correct answers and is what the
                                // end-of-level bands read.
                                score += 1;
                            }
                            else {
                                questionTextView.setText("");
                                questionLinear.addView(imageNo);
                                findViewById(progress[questionNumber])
                                        .setBackgroundResource(R.drawable.progress_bar_red);
                            }
                            break;
                        case 1:
                            if (list.get(1).getAnswerNumber() == 1) {
                                questionTextView.setText("");
                                questionLinear.addView(imageYes);
                                findViewById(progress[questionNumber])
                                        .setBackgroundResource(R.drawable.progress_bar_green);
                                score += 1;
                            }
                            else {
                                questionTextView.setText("");
                                questionLinear.addView(imageNo);
                                findViewById(progress[questionNumber])
                                        .setBackgroundResource(R.drawable.progress_bar_red);
                            }
                            break;
                        case 2:
                            if (list.get(2).getAnswerNumber() == 1) {
                                questionTextView.setText("");
                                questionLinear.addView(imageYes);
                                findViewById(progress[questionNumber])
                                        .setBackgroundResource(R.drawable.progress_bar_green);
                                score += 1;
                            }
                            else {
                                questionTextView.setText("");
                                questionLinear.addView(imageNo);
                                findViewById(progress[questionNumber])
                                        .setBackgroundResource(R.drawable.progress_bar_red);
                            }
                            break;
                        case 3:
                            if (list.get(3).getAnswerNumber() == 1) {
                                questionTextView.setText("");
                                questionLinear.addView(imageYes);
                                findViewById(progress[questionNumber])
                                        .setBackgroundResource(R.drawable.progress_bar_green);
                                score += 1;
                            }
                            else {
                                questionTextView.setText("");
                                questionLinear.addView(imageNo);
                                findViewById(progress[questionNumber])
                                        .setBackgroundResource(R.drawable.progress_bar_red);
                            }
                            break;
                        case 4:
                            if (list.get(4).getAnswerNumber() == 1) {
                                questionTextView.setText("");
                                questionLinear.addView(imageYes);
                                findViewById(progress[questionNumber])
                                        .setBackgroundResource(R.drawable.progress_bar_green);
                                score += 1;
                            }
                            else {
                                questionTextView.setText("");
                                questionLinear.addView(imageNo);
                                findViewById(progress[questionNumber])
                                        .setBackgroundResource(R.drawable.progress_bar_red);
                            }
                            break;
                        case 5:
                            if (list.get(5).getAnswerNumber() == 1) {
                                questionTextView.setText("");
                                questionLinear.addView(imageYes);
                                findViewById(progress[questionNumber])
                                        .setBackgroundResource(R.drawable.progress_bar_green);
                                score += 1;
                            }
                            else {
                                questionTextView.setText("");
                                questionLinear.addView(imageNo);
                                findViewById(progress[questionNumber])
                                        .setBackgroundResource(R.drawable.progress_bar_red);
                            }
                            break;
                        case 6:
                            if (list.get(6).getAnswerNumber() == 1) {
                                questionTextView.setText("");
                                questionLinear.addView(imageYes);
                                findViewById(progress[questionNumber])
                                        .setBackgroundResource(R.drawable.progress_bar_green);
                                score += 1;
                            }
                            else {
                                questionTextView.setText("");
                                questionLinear.addView(imageNo);
                                findViewById(progress[questionNumber])
                                        .setBackgroundResource(R.drawable.progress_bar_red);
                            }
                            break;
                        case 7:
                            if (list.get(7).getAnswerNumber() == 1) {
                                questionTextView.setText("");
                                questionLinear.addView(imageYes);
                                findViewById(progress[questionNumber])
                                        .setBackgroundResource(R.drawable.progress_bar_green);
                                score += 1;
                            }
                            else {
                                questionTextView.setText("");
                                questionLinear.addView(imageNo);
                                findViewById(progress[questionNumber])
                                        .setBackgroundResource(R.drawable.progress_bar_red);
                            }
                            break;
                        case 8:
                            if (list.get(8).getAnswerNumber() == 1) {
                                questionTextView.setText("");
                                questionLinear.addView(imageYes);
                                findViewById(progress[questionNumber])
                                        .setBackgroundResource(R.drawable.progress_bar_green);
                                score += 1;
                            }
                            else {
                                questionTextView.setText("");
                                questionLinear.addView(imageNo);
                                findViewById(progress[questionNumber])
                                        .setBackgroundResource(R.drawable.progress_bar_red);
                            }
                            break;
                        // Case 9 is the last question; after it, the release handler ends the
                        // level instead of advancing.
                        case 9:
                            if (list.get(9).getAnswerNumber() == 1) {
                                questionTextView.setText("");
                                questionLinear.addView(imageYes);
                                findViewById(progress[questionNumber])
                                        .setBackgroundResource(R.drawable.progress_bar_green);
                                score += 1;
                            }
                            else {
                                questionTextView.setText("");
                                questionLinear.addView(imageNo);
                                findViewById(progress[questionNumber])
                                        .setBackgroundResource(R.drawable.progress_bar_red);
                            }
                            break;
                    }
                } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    // Releasing or cancelling the gesture disables this button as well, so both
                    // stay off until the delayed runnable re-enables them. A cancelled gesture
                    // still counts, because the answer was already graded on press.
                    trueButton.setEnabled(false);
                    // With count 10, at questionNumber 8 the test is 9 < 10, so question 9 is
                    // scheduled. At questionNumber 9 it is 10 < 10, which is false, so the end
                    // dialog is built and the buttons are never re-enabled.
                    if (questionNumber + 1 < count) {

                        // A Handler made without a looper binds to the current thread's looper.
                        // Here that is the UI thread delivering the touch, so the runnable may
                        // change views.
                        Handler handler = new Handler();
                        // The 300 ms delay keeps the feedback image on screen briefly. Only inside
                        // the runnable does questionNumber advance. The next question text then
                        // appears, both buttons are enabled and both images are removed;
                        // removeView does nothing for the image that was not added.
                        handler.postDelayed(new Runnable() {
                            public void run() {
                                questionNumber += 1;
                                questionTextView.setText(list.get(questionNumber).getQuestion());
                                trueButton.setEnabled(true);
                                falseButton.setEnabled(true);
                                questionLinear.removeView(imageYes);
                                questionLinear.removeView(imageNo);
                            }
                        }, 300);

                    } else {
                        // Score bands for ten questions: 0 to 4 shows the lose layout and leaves
                        // scoreStars at 0. A score of 5 or 6 gives one star, 7 or 8 gives two, and
                        // 9 or 10 gives three. For example, a score of 7 takes the second win
                        // band, sets scoreStars to 2 and turns star two gold.
                        if (score <= 4) {
                            // setContentView must come before BannerShow and the findViewById
                            // calls, since each searches the dialog's current layout.
                            dialog.setContentView(R.layout.end_dialog_lose);
                            BannerShow();
                            // Repeat saves progress, then recreate rebuilds the activity as a new
                            // instance, so every field, including score and questionNumber, starts
                            // again from its initial value.
                            dialog.findViewById(R.id.textEndDialogRepeat).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    SharedPreferencesMy();
                                    recreate();
                                    InterstitialShow();
                                }
                            });
                            // Menu saves progress, finishes this level and opens the pack screen.
                            dialog.findViewById(R.id.textEndDialogMenu).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    SharedPreferencesMy();
                                    finish();
                                    startActivity(new Intent(FirstPackLevel3.this, FirstPackActivity.class));
                                    InterstitialShow();
                                }
                            });
                            // The lose layout is wired with only Repeat and Menu; no Next action
                            // is set here.
                            dialog.show();
                        } else if ((score >= 5) && (score <= 6)) {
                            // scoreStars must be set before any dialog button is tapped, because
                            // SharedPreferencesMy reads it to decide what to store.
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
                            // Next saves progress and opens level 4; it is wired only in the win
                            // bands.
                            dialog.findViewById(R.id.textEndDialogNext).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    SharedPreferencesMy();
                                    finish();
                                    startActivity(new Intent(FirstPackLevel3.this, FirstPackLevel4.class));
                                    InterstitialShow();
                                }
                            });
                            dialog.findViewById(R.id.textEndDialogMenu).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    SharedPreferencesMy();
                                    finish();
                                    startActivity(new Intent(FirstPackLevel3.this, FirstPackActivity.class));
                                    InterstitialShow();
                                }
                            });
                            dialog.show();
                        } else if ((score >= 7) && (score <= 8)) {
                            scoreStars = 2;
                            dialog.setContentView(R.layout.end_dialog_win);
                            // Only stars two and three are changed in code; the first star keeps
                            // whatever the win layout defines.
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
                                    startActivity(new Intent(FirstPackLevel3.this, FirstPackLevel4.class));
                                    InterstitialShow();
                                }
                            });
                            dialog.findViewById(R.id.textEndDialogMenu).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    SharedPreferencesMy();
                                    finish();
                                    startActivity(new Intent(FirstPackLevel3.this, FirstPackActivity.class));
                                    InterstitialShow();
                                }
                            });
                            dialog.show();
                        } else if (score >= 9) {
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
                                    startActivity(new Intent(FirstPackLevel3.this, FirstPackLevel4.class));
                                    InterstitialShow();
                                }
                            });
                            dialog.findViewById(R.id.textEndDialogMenu).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    SharedPreferencesMy();
                                    finish();
                                    startActivity(new Intent(FirstPackLevel3.this, FirstPackActivity.class));
                                    InterstitialShow();
                                }
                            });
                            dialog.show();
                        }
                    }
                }
                // Returning true consumes the press, which Android requires for the listener to
                // receive the later release or cancel of the same gesture. It also keeps the
                // button's own click handling from running.
                return true;
            }
        });
        // The false button's listener mirrors the true one with the answer test reversed: a false
        // press is correct when the answer number is 0. It disables the true button on press and
        // itself on release, and uses the same count test, delay and score bands.
        falseButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // As with the true button, the press grades and the release advances, and both
                // read the shared questionNumber unchanged.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {

                    trueButton.setEnabled(false);
                    // For example, entry 4 holds answer 0. A false press at questionNumber 4 adds
                    // the yes image, paints the fifth segment green and raises score, while a true
                    // press there takes the red branch.
                    switch (questionNumber) {
                        case 0:
                            if (list.get(0).getAnswerNumber() == 0) {
                                questionTextView.setText("");
                                questionLinear.addView(imageYes);
                                findViewById(progress[questionNumber])
                                        .setBackgroundResource(R.drawable.progress_bar_green);
                                score += 1;
                            }
                            else {
                                questionTextView.setText("");
                                questionLinear.addView(imageNo);
                                findViewById(progress[questionNumber])
                                        .setBackgroundResource(R.drawable.progress_bar_red);
                            }
                            break;
                        case 1:
                            if (list.get(1).getAnswerNumber() == 0) {
                                questionTextView.setText("");
                                questionLinear.addView(imageYes);
                                findViewById(progress[questionNumber])
                                        .setBackgroundResource(R.drawable.progress_bar_green);
                                score += 1;
                            }
                            else {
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
                                score += 1;
                            }
                            else {
                                questionTextView.setText("");
                                questionLinear.addView(imageNo);
                                findViewById(progress[questionNumber])
                                        .setBackgroundResource(R.drawable.progress_bar_red);
                            }
                            break;
                        case 3:
                            if (list.get(3).getAnswerNumber() == 0) {
                                questionTextView.setText("");
                                questionLinear.addView(imageYes);
                                findViewById(progress[questionNumber])
                                        .setBackgroundResource(R.drawable.progress_bar_green);
                                score += 1;
                            }
                            else {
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
                                score += 1;
                            }
                            else {
                                questionTextView.setText("");
                                questionLinear.addView(imageNo);
                                findViewById(progress[questionNumber])
                                        .setBackgroundResource(R.drawable.progress_bar_red);
                            }
                            break;
                        case 5:
                            if (list.get(5).getAnswerNumber() == 0) {
                                questionTextView.setText("");
                                questionLinear.addView(imageYes);
                                findViewById(progress[questionNumber])
                                        .setBackgroundResource(R.drawable.progress_bar_green);
                                score += 1;
                            }
                            else {
                                questionTextView.setText("");
                                questionLinear.addView(imageNo);
                                findViewById(progress[questionNumber])
                                        .setBackgroundResource(R.drawable.progress_bar_red);
                            }
                            break;
                        case 6:
                            if (list.get(6).getAnswerNumber() == 0) {
                                questionTextView.setText("");
                                questionLinear.addView(imageYes);
                                findViewById(progress[questionNumber])
                                        .setBackgroundResource(R.drawable.progress_bar_green);
                                score += 1;
                            }
                            else {
                                questionTextView.setText("");
                                questionLinear.addView(imageNo);
                                findViewById(progress[questionNumber])
                                        .setBackgroundResource(R.drawable.progress_bar_red);
                            }
                            break;
                        case 7:
                            if (list.get(7).getAnswerNumber() == 0) {
                                questionTextView.setText("");
                                questionLinear.addView(imageYes);
                                findViewById(progress[questionNumber])
                                        .setBackgroundResource(R.drawable.progress_bar_green);
                                score += 1;
                            }
                            else {
                                questionTextView.setText("");
                                questionLinear.addView(imageNo);
                                findViewById(progress[questionNumber])
                                        .setBackgroundResource(R.drawable.progress_bar_red);
                            }
                            break;
                        case 8:
                            if (list.get(8).getAnswerNumber() == 0) {
                                questionTextView.setText("");
                                questionLinear.addView(imageYes);
                                findViewById(progress[questionNumber])
                                        .setBackgroundResource(R.drawable.progress_bar_green);
                                score += 1;
                            }
                            else {
                                questionTextView.setText("");
                                questionLinear.addView(imageNo);
                                findViewById(progress[questionNumber])
                                        .setBackgroundResource(R.drawable.progress_bar_red);
                            }
                            break;
                        // Reaching case 9 here means the following release will end the level
                        // rather than schedule another question.
                        case 9:
                            if (list.get(9).getAnswerNumber() == 0) {
                                questionTextView.setText("");
                                questionLinear.addView(imageYes);
                                findViewById(progress[questionNumber])
                                        .setBackgroundResource(R.drawable.progress_bar_green);
                                score += 1;
                            }
                            else {
                                questionTextView.setText("");
                                questionLinear.addView(imageNo);
                                findViewById(progress[questionNumber])
                                        .setBackgroundResource(R.drawable.progress_bar_red);
                            }
                            break;
                    }
                } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    // Disabling the pressed button on release leaves both buttons off until the
                    // runnable runs, or for good after the last question.
                    falseButton.setEnabled(false);
                    // Either listener may deliver the last answer, so both must apply the same end
                    // test against count.
                    if (questionNumber + 1 < count) {

                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            public void run() {
                                questionNumber += 1;
                                questionTextView.setText(list.get(questionNumber).getQuestion());
                                trueButton.setEnabled(true);
                                falseButton.setEnabled(true);
                                questionLinear.removeView(imageYes);
                                questionLinear.removeView(imageNo);
                            }
                        }, 300);

                    } else {
                        // This end-dialog code copies the true-button branch. A change to bands,
                        // layouts or navigation has to be made in both places, or the result will
                        // depend on which button answered last.
                        if (score <= 4) {
                            dialog.setContentView(R.layout.end_dialog_lose);
                            BannerShow();
                            dialog.findViewById(R.id.textEndDialogRepeat).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    SharedPreferencesMy();
                                    recreate();
                                    InterstitialShow();
                                }
                            });
                            dialog.findViewById(R.id.textEndDialogMenu).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    SharedPreferencesMy();
                                    finish();
                                    startActivity(new Intent(FirstPackLevel3.this, FirstPackActivity.class));
                                    InterstitialShow();
                                }
                            });
                            dialog.show();
                        } else if ((score >= 5) && (score <= 6)) {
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
                            dialog.findViewById(R.id.textEndDialogNext).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    SharedPreferencesMy();
                                    finish();
                                    startActivity(new Intent(FirstPackLevel3.this, FirstPackLevel4.class));
                                    InterstitialShow();
                                }
                            });
                            dialog.findViewById(R.id.textEndDialogMenu).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    SharedPreferencesMy();
                                    finish();
                                    startActivity(new Intent(FirstPackLevel3.this, FirstPackActivity.class));
                                    InterstitialShow();
                                }
                            });
                            dialog.show();
                        } else if ((score >= 7) && (score <= 8)) {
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
                                    startActivity(new Intent(FirstPackLevel3.this, FirstPackLevel4.class));
                                    InterstitialShow();
                                }
                            });
                            dialog.findViewById(R.id.textEndDialogMenu).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    SharedPreferencesMy();
                                    finish();
                                    startActivity(new Intent(FirstPackLevel3.this, FirstPackActivity.class));
                                    InterstitialShow();
                                }
                            });
                            dialog.show();
                        } else if (score >= 9) {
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
                                    startActivity(new Intent(FirstPackLevel3.this, FirstPackLevel4.class));
                                    InterstitialShow();
                                }
                            });
                            dialog.findViewById(R.id.textEndDialogMenu).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    SharedPreferencesMy();
                                    finish();
                                    startActivity(new Intent(FirstPackLevel3.this, FirstPackActivity.class));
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
     * Shows the interstitial over this activity if the load has succeeded, otherwise only logs. It
     * is called from the dialog buttons after recreate or finish has already been requested.
     */
    public void InterstitialShow() {
        if (mInterstitialAd != null) {
            mInterstitialAd.show(this);
        } else {
            Log.d("TAG", "The ad failed to show.");
        }
    }

    /**
     * Finds the banner in the dialog's current layout and starts loading a fresh request into it.
     * It must run after the dialog's setContentView, and both end layouts are expected to contain
     * the adView id.
     */
    public void BannerShow() {
        mAdView = dialog.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }

    /**
     * Stores progress in the private "Save" preferences file. The unlocked level moves from 3 to 4
     * only when the stored level is 3 and at least one star was earned; a higher stored level is
     * left alone. This level's star count is written only when the new count is at least the
     * stored one, so a stored best is never lowered.
     */
    private void SharedPreferencesMy() {
        SharedPreferences settings = getSharedPreferences("Save", MODE_PRIVATE);
        // A missing key reads as 3, so finishing this level with a star for the first time still
        // unlocks level 4.
        int level = settings.getInt("Level", 3);
        // A missing star record reads as 0, so any earned count of 1 or more is written the first
        // time.
        int stars = settings.getInt("LevelStars3", 0);
        if ((level == 3) && (scoreStars >= 1)) {
            SharedPreferences.Editor editor = settings.edit();
            editor.putInt("Level", 4);
            // apply updates the in-memory preferences at once and writes to disk in the
            // background, so the next screen reads the new value even if the disk write has not
            // finished.
            editor.apply();
        }
        // Example: stored 2 and scoreStars 1 gives 1 >= 2, false, so nothing is written; stored 1
        // and scoreStars 3 writes 3. With scoreStars 0 no branch matches, so a lost round leaves
        // the star record unchanged.
        if ((scoreStars == 1) && (scoreStars >= stars)) {
            SharedPreferences.Editor editor = settings.edit();
            editor.putInt("LevelStars3", 1);
            editor.apply();
        } else if ((scoreStars == 2) && (scoreStars >= stars)) {
            SharedPreferences.Editor editor = settings.edit();
            editor.putInt("LevelStars3", 2);
            editor.apply();
        } else if ((scoreStars == 3) && (scoreStars >= stars)) {
            SharedPreferences.Editor editor = settings.edit();
            editor.putInt("LevelStars3", 3);
            editor.apply();
        }
    }

    /**
     * Sends a view callback through onBackPressed, so leaving this way also tries the
     * interstitial.
     */
    public void back(View view) {
        onBackPressed();
    }

    /**
     * super.onBackPressed runs first and by default finishes the activity; an ad that has loaded
     * is then shown with this activity as host.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (mInterstitialAd != null) {
            mInterstitialAd.show(this);
        } else {
            Log.d("TAG", "The ad failed to show.");
        }
    }

    /**
     * A dialog still showing when its activity is destroyed would leak its window, so it is
     * cancelled here; isShowing limits the cancel to a visible dialog.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (dialog != null && dialog.isShowing()) {
            dialog.cancel();
        }
    }
}
