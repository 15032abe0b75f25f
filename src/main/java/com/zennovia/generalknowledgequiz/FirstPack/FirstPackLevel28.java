/*
 * Runs one true/false quiz level of ten questions loaded from string resources. Each press of the
 * true or false button is graded on touch-down and advanced on touch-up. The two touch listeners
 * share the mutable fields questionNumber and score with a delayed Handler runnable that shows the
 * next question, so the index moves only after a 300 ms feedback pause. After the last answer the
 * score picks a dialog with zero to three stars. Every dialog button first calls
 * SharedPreferencesMy to save progress and stars, then navigates and shows the interstitial ad if
 * one has loaded.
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
 * Each instance plays one run of the level. recreate() builds a fresh instance, so all score and
 * index fields below start again from their initial values.
 */
public class FirstPackLevel28 extends AppCompatActivity {

    /**
     * Parent layout that holds the yes or no feedback image while the question text is blanked.
     */
    LinearLayout questionLinear;
    private TextView questionTextView;
    private TextView falseButton;
    private TextView trueButton;
    Dialog dialog;
    /**
     * Number of questions, set from the list size in onCreate. The touch handlers compare
     * questionNumber + 1 against it to choose between the next question and the result dialog.
     */
    int count = 0;
    /**
     * Zero-based index of the current question into both the question list and the progress id
     * array. It is incremented only inside the delayed runnable, so during the 300 ms pause it
     * still names the question just answered.
     */
    int questionNumber = 0;
    /**
     * Count of correct answers in this run, from 0 up to count. It is never decremented, and it
     * picks the result band once the last question is answered.
     */
    int score = 0;
    /**
     * Stars earned in this run. It stays 0 in the lowest band and becomes 1, 2 or 3 in the higher
     * bands, and SharedPreferencesMy reads it to decide what to persist.
     */
    int scoreStars = 0;
    /**
     * Holds the loaded interstitial. It is null before loading finishes or after a load failure,
     * and both show paths check for null before calling show.
     */
    private InterstitialAd mInterstitialAd;
    /**
     * Banner view that BannerShow looks up inside the result dialog's layout, not in the activity
     * layout.
     */
    private AdView mAdView;
    private static final String TAG = "FragmentActivity";
    /**
     * Builds the screen, starts the interstitial load, prepares the result dialog, loads the
     * questions and wires the two answer buttons. All per-question work then happens in the touch
     * listeners and the runnables they post.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.levels_layout);

        //InterstitialAd------------------------------------------------------------------------------------------------------------------------
        AdRequest adRequest = new AdRequest.Builder().build();
        // Starts an asynchronous interstitial load. The callback fills or clears mInterstitialAd
        // later, so the field can still be null when the quiz ends if the load is slow or fails.
        InterstitialAd.load(this, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        // Stored so that InterstitialShow and onBackPressed can display it when
                        // the player leaves or restarts the level.
                        mInterstitialAd = interstitialAd;
                        Log.i(TAG, "onAdLoaded");
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        Log.i(TAG, loadAdError.getMessage());
                        // Cleared so that both show paths fall through to logging instead of
                        // calling show.
                        mInterstitialAd = null;
                    }
                });

        //Result dialog setup---------------------------------------------------------------------------------------------------------------------
        dialog = new Dialog(FirstPackLevel28.this);
        // Title removal has to be requested before the dialog's content is set, which happens only
        // later when a result layout is chosen.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Transparent window background, so only the result layout's own drawing is visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // With cancelling turned off, the back key and outside taps don't close the result dialog,
        // which leaves its buttons as the only way forward.
        dialog.setCancelable(false);

        //FindViewsById---------------------------------------------------------------------------------------------------------------------
        questionTextView = findViewById(R.id.questionTextView);
        // Lets a question longer than the text view's height scroll inside it instead of being cut
        // off.
        questionTextView.setMovementMethod(new ScrollingMovementMethod());
        questionLinear = findViewById(R.id.questionLinear);

        //Images shown for right or wrong answers and the progress bar cells------------------------------------------------------------------------------------------
        ImageView imageYes = new ImageView(this);
        // The yes and no images are created once and reused for every question. One is added on
        // touch-down, and both are removed by the runnable before the next question.
        imageYes.setImageResource(R.drawable.yes);
        imageYes.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        ImageView imageNo = new ImageView(this);
        imageNo.setImageResource(R.drawable.no);
        imageNo.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        // Progress cells in question order. Index i is coloured green or red for question i, so
        // the question list must not grow beyond these ten ids.
        final int[] progress = {R.id.progress1, R.id.progress2, R.id.progress3, R.id.progress4, R.id.progress5, R.id.progress6, R.id.progress7, R.id.progress8, R.id.progress9, R.id.progress10};

        //True and false buttons---------------------------------------------------------------------------------------------------------------------
        falseButton = findViewById(R.id.falseButton);
        trueButton = findViewById(R.id.trueButton);

        //Level number ---------------------------------------------------------------------------------------------------------------------
        TextView textLevelNumber = findViewById(R.id.textLevelNumber);
        textLevelNumber.setText(R.string.level_28);

        //Loading questions from strings.xml---------------------------------------------------------------------------------------------------------------------
        List<Questions> list = new ArrayList<>();
        // Each entry pairs a question text with its answer number, which the true handler compares
        // with 1 and the false handler with 0. Here the answers run 1,1,0,1,0,1,1,0,1,1, so
        // pressing true every time gives 7 correct and the two-star band.
        list.add(new Questions(getResources().getString(R.string.first_pack_level_28_1), 1));
        list.add(new Questions(getResources().getString(R.string.first_pack_level_28_2), 1));
        list.add(new Questions(getResources().getString(R.string.first_pack_level_28_3), 0));
        list.add(new Questions(getResources().getString(R.string.first_pack_level_28_4), 1));
        list.add(new Questions(getResources().getString(R.string.first_pack_level_28_5), 0));
        list.add(new Questions(getResources().getString(R.string.first_pack_level_28_6), 1));
        list.add(new Questions(getResources().getString(R.string.first_pack_level_28_7), 1));
        list.add(new Questions(getResources().getString(R.string.first_pack_level_28_8), 0));
        list.add(new Questions(getResources().getString(R.string.first_pack_level_28_9), 1));
        list.add(new Questions(getResources().getString(R.string.first_pack_level_28_10), 1));

        //Count questions------------------------------------------------------------------------------------------------------------------
        count = list.size();
        // count becomes 10 here. The first question is shown directly because the runnable only
        // sets the text for index 1 onward.
        questionTextView.setText(list.get(0).getQuestion());

        //Changing between questions (Yes true answer)------------------------------------------------------------------------------------------------------------------
        trueButton.setOnTouchListener(new View.OnTouchListener() {
            // Handles the true button as a touch gesture. Touch-down grades the answer, and
            // touch-up or cancel either schedules the next question or opens the result dialog.
            // Move events match neither branch and are simply consumed.
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Grading happens on press rather than release, so the feedback image and progress
                // colour appear as soon as the finger goes down.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // Disabling the other button stops it from being graded for the same question
                    // during this gesture, because its touch listener is not called while it is
                    // disabled.
                    falseButton.setEnabled(false);
                    // Each case reads the list through its own constant index and differs from the
                    // others only in that index. There is no default branch, so cases must be
                    // added whenever questions are added.
                    switch (questionNumber) {
                        case 0:
                            //Checking the correct answer----------------------------------------------------------------------------------------------------
                            if (list.get(0).getAnswerNumber() == 1) {
                                // Blanks the question so that the feedback image in questionLinear
                                // stands in for it until the runnable restores the text.
                                questionTextView.setText("");
                                // The same ImageView instance is added every time. The runnable
                                // removes it before the next question, so it has no parent when it
                                // is added again.
                                questionLinear.addView(imageYes);
                                // Colours the progress cell for the current index. findViewById
                                // searches the activity layout, where the ten progress ids live.
                                findViewById(progress[questionNumber]).setBackgroundResource(R.drawable.progress_bar_green);
                                // Only this branch adds to score. The else branch marks the cell
                                // red and leaves score unchanged.
                                score++;
                            } else {
                                questionTextView.setText("");
                                questionLinear.addView(imageNo);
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
                            // Last question. After this grade, touch-up finds questionNumber + 1
                            // equal to count (10 < 10 is false) and opens the result dialog
                            // instead of scheduling another question.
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
                } else if(event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL ){
                    // On release the pressed button disables itself too, so neither button answers
                    // again until the runnable re-enables both. After the last question both stay
                    // disabled under the dialog.
                    trueButton.setEnabled(false);

                //Calling results------------------------------------------------------------------------------------------------------------------
                    if((questionNumber + 1 < count)){
                        //View delay--------------------------------------------------------------------------------------------------------------------------------
                        Handler handler = new Handler();
                        // The Handler is bound to the UI thread's looper and posts the advance 300
                        // ms later, which keeps the yes or no image on screen for that long before
                        // the next question replaces it.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Advancing here, not at touch-down, keeps questionNumber pointing
                                // at the answered question while feedback is shown. For example,
                                // after index 3 is answered, the next text shown is list.get(4).
                                questionNumber++;
                                questionTextView.setText(list.get(questionNumber).getQuestion());
                                // Both buttons are re-enabled together, undoing the touch-down
                                // disable of the other button and the touch-up disable of this
                                // one.
                                trueButton.setEnabled(true);
                                falseButton.setEnabled(true);
                                // Both images are removed because the runnable does not track
                                // which one was added; only one of them is a child at this point.
                                questionLinear.removeView(imageYes);
                                questionLinear.removeView(imageNo);
                            }
                        }, 300);
                    } else {
                        // Score bands are 0 to 4 for this branch, 5 or 6 for one star, 7 or 8 for
                        // two stars, and 9 or 10 for three stars. For example, 6 correct lands in
                        // the one-star branch.
                        if(score <= 4) {
                        //Failure situation
                        dialog.setContentView(R.layout.end_dialog_lose);
                        // BannerShow must follow setContentView, because it looks up the banner
                        // view inside whatever layout the dialog currently holds.
                        BannerShow();
                        // scoreStars is still 0 in this band, so the save done by either button
                        // leaves the stored level and stars untouched.
                        final TextView textEndDialogRepeat = dialog.findViewById(R.id.textEndDialogRepeat);
                        textEndDialogRepeat.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Saving runs before recreate, so progress is written before this
                                // instance is replaced.
                                SharedPreferencesMy();
                                // recreate builds a new instance of this activity, which restarts
                                // the level with score and questionNumber back at 0.
                                recreate();
                                InterstitialShow();
                            }
                        });
                        final TextView textEndDialogMenu = dialog.findViewById(R.id.textEndDialogMenu);
                        textEndDialogMenu.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                SharedPreferencesMy();
                                finish();
                                // Closes this level and opens the pack menu activity. The
                                // interstitial, if loaded, is shown after navigation is requested.
                                startActivity(new Intent(FirstPackLevel28.this, FirstPackActivity.class));
                                InterstitialShow();
                            }
                        });
                        // This layout gets only the repeat and menu listeners; a next-level
                        // listener is wired only in the win bands.
                        dialog.show();
                    } else if(score >= 5 && score <= 6) {
                        //Win situation. 1 Star
                        scoreStars = 1;
                        // All three win bands share this layout and differ only in scoreStars and
                        // in how many star images are switched to gold. The one-star band changes
                        // no star image.
                        dialog.setContentView(R.layout.end_dialog_win);
                        BannerShow();
                        final TextView textEndDialogRepeat = dialog.findViewById(R.id.textEndDialogRepeat);
                        textEndDialogRepeat.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                SharedPreferencesMy();
                                // Repeat saves first, so a win's stars and the unlocked level stay
                                // stored even though the replayed run starts from zero.
                                recreate();
                                InterstitialShow();
                            }
                        });
                        final TextView textEndDialogNext = dialog.findViewById(R.id.textEndDialogNext);
                        textEndDialogNext.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                SharedPreferencesMy();
                                finish();
                                // Next opens the following level activity after the save, which
                                // has already moved the stored Level to 29 if it was exactly 28.
                                startActivity(new Intent(FirstPackLevel28.this, FirstPackLevel29.class));
                                InterstitialShow();
                            }
                        });
                        final TextView textEndDialogMenu = dialog.findViewById(R.id.textEndDialogMenu);
                        textEndDialogMenu.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                SharedPreferencesMy();
                                finish();
                                startActivity(new Intent(FirstPackLevel28.this, FirstPackActivity.class));
                                InterstitialShow();
                            }
                        });
                        dialog.show();
                    } else if(score >= 7 && score <= 8) {
                        //Win situation. 2 Star
                        scoreStars = 2;
                        // Two-star band for 7 or 8 correct. Pressing true on every question in
                        // this level lands here with 7.
                        dialog.setContentView(R.layout.end_dialog_win);
                        BannerShow();
                        ImageView imgStar2E = dialog.findViewById(R.id.imageViewStar2);
                        // Only the second star image is turned gold here; the first is left as the
                        // layout draws it.
                        imgStar2E.setImageResource(R.drawable.ic_star_gold);
                        final TextView textEndDialogRepeat = dialog.findViewById(R.id.textEndDialogRepeat);
                        textEndDialogRepeat.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                SharedPreferencesMy();
                                recreate();
                                InterstitialShow();
                            }
                        });
                        final TextView textEndDialogNext = dialog.findViewById(R.id.textEndDialogNext);
                        textEndDialogNext.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                SharedPreferencesMy();
                                finish();
                                startActivity(new Intent(FirstPackLevel28.this, FirstPackLevel29.class));
                                InterstitialShow();
                            }
                        });
                        final TextView textEndDialogMenu = dialog.findViewById(R.id.textEndDialogMenu);
                        textEndDialogMenu.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                SharedPreferencesMy();
                                finish();
                                startActivity(new Intent(FirstPackLevel28.this, FirstPackActivity.class));
                                InterstitialShow();
                            }
                        });
                        dialog.show();
                    } else if(score >= 9) {
                        //Win situation. 3 Star
                        scoreStars = 3;
                        // Three-star band for 9 or 10 correct. Both the second and third star
                        // images are set gold below.
                        dialog.setContentView(R.layout.end_dialog_win);
                        BannerShow();
                        ImageView imgStar2E = dialog.findViewById(R.id.imageViewStar2);
                        imgStar2E.setImageResource(R.drawable.ic_star_gold);
                        ImageView imgStar3E = dialog.findViewById(R.id.imageViewStar3);
                        imgStar3E.setImageResource(R.drawable.ic_star_gold);
                        final TextView textEndDialogRepeat = dialog.findViewById(R.id.textEndDialogRepeat);
                        textEndDialogRepeat.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                SharedPreferencesMy();
                                recreate();
                                InterstitialShow();
                            }
                        });
                        final TextView textEndDialogNext = dialog.findViewById(R.id.textEndDialogNext);
                        textEndDialogNext.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                SharedPreferencesMy();
                                finish();
                                startActivity(new Intent(FirstPackLevel28.this, FirstPackLevel29.class));
                                InterstitialShow();
                            }
                        });
                        final TextView textEndDialogMenu = dialog.findViewById(R.id.textEndDialogMenu);
                        textEndDialogMenu.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                SharedPreferencesMy();
                                finish();
                                startActivity(new Intent(FirstPackLevel28.this, FirstPackActivity.class));
                                InterstitialShow();
                            }
                        });
                        dialog.show();
                    }
                }
            }
                // Returning true consumes every event, so the button keeps receiving the rest of
                // the gesture after touch-down, including the up or cancel that advances the quiz.
                return true;
            }
        });

        //Changing between questions (No False answer)------------------------------------------------------------------------------------------------------------------
        falseButton.setOnTouchListener(new View.OnTouchListener() {
            // Mirrors the true handler with the comparison inverted: a question counts as correct
            // here when its answer number is 0. It shares questionNumber, score, the images and
            // the progress cells with the true handler, so changes to grading or advancing must be
            // made in both.
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    //Checking the correct answer----------------------------------------------------------------------------------------------------
                    trueButton.setEnabled(false);
                    switch (questionNumber) {
                        case 0:
                            // Correct only for answer number 0. In this level that means index 2,
                            // 4 and 7, so pressing false on every question scores 3 and lands in
                            // the lowest band.
                            if (list.get(0).getAnswerNumber() == 0) {
                                questionTextView.setText("");
                                questionLinear.addView(imageYes);
                                findViewById(progress[questionNumber]).setBackgroundResource(R.drawable.progress_bar_green);
                                // A correct false answer counts here, with the same image and
                                // green cell as a correct true answer.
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
                }  else if(event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL ){
                    // Self-disable on release, as in the true handler; the runnable re-enables
                    // both buttons.
                    falseButton.setEnabled(false);
                    //Calling results------------------------------------------------------------------------------------------------------------------
                    if((questionNumber + 1 < count)){
                        //View delay--------------------------------------------------------------------------------------------------------------------------------
                        Handler handler = new Handler();
                        // Same 300 ms deferred advance as the true handler. Both runnables and
                        // both touch handlers run on the UI thread, so they never interleave.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                questionNumber++;
                                // The next question's text replaces the blank left by grading.
                                questionTextView.setText(list.get(questionNumber).getQuestion());
                                trueButton.setEnabled(true);
                                falseButton.setEnabled(true);
                                questionLinear.removeView(imageYes);
                                questionLinear.removeView(imageNo);
                            }
                        }, 300);
                    } else {
                        // Same score bands and dialog wiring as the true handler, so the result
                        // does not depend on which button answered the last question.
                        if(score <= 4) {
                            //Failure situation
                            dialog.setContentView(R.layout.end_dialog_lose);
                            BannerShow();
                            final TextView textEndDialogRepeat = dialog.findViewById(R.id.textEndDialogRepeat);
                            textEndDialogRepeat.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    SharedPreferencesMy();
                                    recreate();
                                    InterstitialShow();
                                }
                            });
                            final TextView textEndDialogMenu = dialog.findViewById(R.id.textEndDialogMenu);
                            textEndDialogMenu.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    SharedPreferencesMy();
                                    finish();
                                    startActivity(new Intent(FirstPackLevel28.this, FirstPackActivity.class));
                                    InterstitialShow();
                                }
                            });
                            dialog.show();
                        } else if(score >= 5 && score <= 6) {
                            //Win situation. 1 Star
                            scoreStars = 1;
                            // Same one-star handling as in the true handler: the layout's default
                            // stars stay, and the three actions save before navigating.
                            dialog.setContentView(R.layout.end_dialog_win);
                            BannerShow();
                            final TextView textEndDialogRepeat = dialog.findViewById(R.id.textEndDialogRepeat);
                            textEndDialogRepeat.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    SharedPreferencesMy();
                                    recreate();
                                    InterstitialShow();
                                }
                            });
                            final TextView textEndDialogNext = dialog.findViewById(R.id.textEndDialogNext);
                            textEndDialogNext.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    SharedPreferencesMy();
                                    finish();
                                    startActivity(new Intent(FirstPackLevel28.this, FirstPackLevel29.class));
                                    InterstitialShow();
                                }
                            });
                            final TextView textEndDialogMenu = dialog.findViewById(R.id.textEndDialogMenu);
                            textEndDialogMenu.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    SharedPreferencesMy();
                                    finish();
                                    startActivity(new Intent(FirstPackLevel28.this, FirstPackActivity.class));
                                    InterstitialShow();
                                }
                            });
                            dialog.show();
                        } else if(score >= 7 && score <= 8) {
                            //Win situation. 2 Star
                            scoreStars = 2;
                            // Same two-star handling as in the true handler; only the second star
                            // is switched to gold.
                            dialog.setContentView(R.layout.end_dialog_win);
                            BannerShow();
                            ImageView imgStar2E = dialog.findViewById(R.id.imageViewStar2);
                            imgStar2E.setImageResource(R.drawable.ic_star_gold);
                            final TextView textEndDialogRepeat = dialog.findViewById(R.id.textEndDialogRepeat);
                            textEndDialogRepeat.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    SharedPreferencesMy();
                                    recreate();
                                    InterstitialShow();
                                }
                            });
                            final TextView textEndDialogNext = dialog.findViewById(R.id.textEndDialogNext);
                            textEndDialogNext.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    SharedPreferencesMy();
                                    finish();
                                    startActivity(new Intent(FirstPackLevel28.this, FirstPackLevel29.class));
                                    InterstitialShow();
                                }
                            });
                            final TextView textEndDialogMenu = dialog.findViewById(R.id.textEndDialogMenu);
                            textEndDialogMenu.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    SharedPreferencesMy();
                                    finish();
                                    startActivity(new Intent(FirstPackLevel28.this, FirstPackActivity.class));
                                    InterstitialShow();
                                }
                            });
                            dialog.show();
                        } else if(score >= 9) {
                            //Win situation. 3 Star
                            scoreStars = 3;
                            // Same three-star handling as in the true handler; the second and
                            // third stars are switched to gold.
                            dialog.setContentView(R.layout.end_dialog_win);
                            BannerShow();
                            ImageView imgStar2E = dialog.findViewById(R.id.imageViewStar2);
                            imgStar2E.setImageResource(R.drawable.ic_star_gold);
                            ImageView imgStar3E = dialog.findViewById(R.id.imageViewStar3);
                            imgStar3E.setImageResource(R.drawable.ic_star_gold);
                            final TextView textEndDialogRepeat = dialog.findViewById(R.id.textEndDialogRepeat);
                            textEndDialogRepeat.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    SharedPreferencesMy();
                                    recreate();
                                    InterstitialShow();
                                }
                            });
                            final TextView textEndDialogNext = dialog.findViewById(R.id.textEndDialogNext);
                            textEndDialogNext.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    SharedPreferencesMy();
                                    finish();
                                    startActivity(new Intent(FirstPackLevel28.this, FirstPackLevel29.class));
                                    InterstitialShow();
                                }
                            });
                            final TextView textEndDialogMenu = dialog.findViewById(R.id.textEndDialogMenu);
                            textEndDialogMenu.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    SharedPreferencesMy();
                                    finish();
                                    startActivity(new Intent(FirstPackLevel28.this, FirstPackActivity.class));
                                    InterstitialShow();
                                }
                            });
                            dialog.show();
                        }
                    }
                }
                // Consumes every event for the same reason as the true handler.
                return true;
            }
        });
    }

    //Saving results----------------------------------------------------------------------------------------------------------------------------------------------------------------------------
    private void SharedPreferencesMy() {
        // Persists progress in the private Save preferences file. Level advances from 28 to 29 on
        // any win, and LevelStars28 keeps the best star count reached.
        SharedPreferences sPref = getSharedPreferences("Save",MODE_PRIVATE);
        // A missing Level key reads as 28, so a first win on a fresh install still stores 29.
        int level = sPref.getInt("Level",28);
        // A missing LevelStars28 key reads as 0, so any first win is written.
        int levelStars = sPref.getInt("LevelStars28",0);
        // Level moves only when it is exactly 28, so a stored value above 28 is never lowered and
        // a run with scoreStars 0 never advances it. For example, stored 28 and a one-star win
        // store 29.
        if(level == 28 && scoreStars >= 1) {
            SharedPreferences.Editor e = sPref.edit();
            e.putInt("Level",29);
            // apply updates the in-memory preferences at once and writes to disk in the
            // background, so the next level sees the new value right away.
            e.apply();
        }
        // Stars are written only when they are not below the stored value. For example, stored 2
        // with a one-star run writes nothing, while stored 2 with a three-star run writes 3.
        // scoreStars 0 matches no branch.
        if(scoreStars == 1 && scoreStars >= levelStars) {
            SharedPreferences.Editor e = sPref.edit();
            e.putInt("LevelStars28",1);
            e.apply();
        } else if(scoreStars == 2 && scoreStars >= levelStars) {
            SharedPreferences.Editor e = sPref.edit();
            e.putInt("LevelStars28",2);
            e.apply();
        } else if(scoreStars == 3 && scoreStars >= levelStars) {
            SharedPreferences.Editor e = sPref.edit();
            e.putInt("LevelStars28",3);
            e.apply();
        }
    }

    //Back----------------------------------------------------------------------------------------------------------------------------------------------------------------------------
     public void back(View view) {
     // Routes to onBackPressed, so this path also shows a loaded interstitial.
     onBackPressed();
     }

     @Override
     public void onBackPressed() {
        // The default back handling runs first, and then the interstitial is shown if one has
        // loaded.
        super.onBackPressed();
        if (mInterstitialAd != null) {
            mInterstitialAd.show(this);
        } else {
            Log.d("TAG", "The ad failed to show.");
        }
    }

    //InterstitialAd------------------------------------------------------------------------------------------------------------------------
    public void InterstitialShow(){
        // Shows the interstitial only when the load callback has stored one; otherwise it only
        // logs, so callers can invoke it without checking first.
        if (mInterstitialAd != null) {
            mInterstitialAd.show(this);
        } else {
            Log.d("TAG", "The ad failed to show.");
        }
    }

    //BannerAd------------------------------------------------------------------------------------------------------------------------
    public void BannerShow(){
        // Looks up the banner in the dialog's current content, so each result layout must contain
        // R.id.adView and this must run after dialog.setContentView.
        mAdView = dialog.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        // Each call builds a new request, so every result dialog starts its own banner load.
        mAdView.loadAd(adRequest);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels a still-showing result dialog when the activity is destroyed, for example on
        // recreate, so the dialog window does not outlive its activity.
        if (dialog != null && dialog.isShowing()) dialog.cancel();
    }
}
