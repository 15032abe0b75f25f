/*
 * Runs one ten-question true-or-false round. Each question comes from a string resource and is
 * paired with 1 when true is the correct answer and 0 when false is. Touching a button grades the
 * current question on ACTION_DOWN. On ACTION_UP or ACTION_CANCEL it either moves to the next
 * question after 300 ms or opens an end dialog chosen by the score. The fields questionNumber,
 * score and scoreStars are shared by both touch listeners, the delayed steps and the dialog
 * buttons, so each answer passes through grade, release and advance in that order. Every dialog
 * option saves progress through SharedPreferencesMy, then replays, opens the next level or returns
 * to the pack menu, and shows an interstitial ad if one has loaded.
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
 * Screen for a single level. A new instance, such as the one recreate builds, starts with every
 * counter at zero and replays the round from the first question.
 */
public class FirstPackLevel21 extends AppCompatActivity {

    /**
     * Single end-of-round dialog. setContentView swaps its layout, so views found afterwards come
     * from whichever end layout was set last. BannerShow and onDestroy also work through this
     * field.
     */
    Dialog dialog;
    /**
     * Null until the load callback delivers an ad, and set back to null if loading fails.
     * InterstitialShow and onBackPressed check it before showing.
     */
    private InterstitialAd mInterstitialAd;
    /**
     * Banner inside the end dialog, looked up again each time BannerShow runs.
     */
    private AdView mAdView;
    /**
     * Log tag used by the interstitial load callbacks.
     */
    private static final String TAG = "FragmentActivity";

    private TextView questionTextView;
    /**
     * The answer buttons are plain TextViews driven by touch listeners rather than click
     * listeners, so grading and advancing are split between press and release.
     */
    private TextView trueButton;
    private TextView falseButton;
    /**
     * Number of questions, set from the list size in onCreate. The check questionNumber + 1 <
     * count decides whether another question follows.
     */
    int count = 0;
    /**
     * Index of the question on screen, shared by both listeners. It indexes both the question list
     * and the progress id array, and only the delayed advance step raises it.
     */
    int questionNumber = 0;
    /**
     * Correct answers so far, from 0 to 10 for ten questions. The end dialog and star count are
     * chosen from it.
     */
    int score = 0;
    /**
     * Stars earned this round: 0 when lost, 1 to 3 when won. SharedPreferencesMy reads it, so it
     * has to be set before any dialog button can be pressed.
     */
    int scoreStars = 0;
    /**
     * Container below the question text where the yes or no image appears after each answer.
     */
    LinearLayout questionLinear;

    /**
     * Builds the round. It starts loading the interstitial, prepares the end dialog, fills the
     * question list and attaches the two touch listeners that drive the whole game.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.levels_layout);

        // The interstitial loads in the background and the callback stores the result. The ad may
        // still be null when back or a dialog button is pressed soon after the screen opens.
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd
                .load(this, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", adRequest,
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
                                Log.i(TAG, loadAdError.getMessage());
                                // With the reference cleared, every later show attempt only logs a
                                // message.
                                mInterstitialAd = null;
                            }
                        });

        dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);//Removing the title bar
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));//Transparent dialog background
        // Because the dialog cannot be cancelled, the back key does not close it and the player
        // has to pick one of its options.
        dialog.setCancelable(false);



        questionTextView = findViewById(R.id.questionTextView);// Find the questionTextView by ID
        questionTextView.setMovementMethod(new ScrollingMovementMethod()); // scroll in the text of the question ModeText
        questionLinear = findViewById(R.id.questionLinear);// Find the questionLinear by ID

        // Create ImageView objects and set the src attribute
        final ImageView imageYes = new ImageView(this);
        // Each image view is created once and reused for every question. A view can have only one
        // parent, so the delayed advance step has to remove it before the next answer adds it
        // again.
        imageYes.setImageResource(R.drawable.yes);
        // CENTER_INSIDE shrinks the image to fit the container without cropping it.
        imageYes.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

        final ImageView imageNo = new ImageView(this);
        imageNo.setImageResource(R.drawable.no);
        imageNo.setScaleType(ImageView.ScaleType.CENTER_INSIDE);


        // One progress cell id per question, in question order, so progress[questionNumber] is the
        // cell coloured for the current answer. Its length has to match the number of questions.
        final int[] progress = {R.id.progress1,R.id.progress2,R.id.progress3,R.id.progress4,R.id.progress5,

                R.id.progress6,R.id.progress7,R.id.progress8,R.id.progress9,R.id.progress10};
        falseButton = findViewById(R.id.falseButton);
        trueButton = findViewById(R.id.trueButton);
        TextView textLevelNumber = findViewById(R.id.textLevelNumber);
        textLevelNumber.setText(R.string.level_21);

        // Creating a reference to our Question bank
        final List<Questions> list = new ArrayList<>();


        // The second argument is the correct answer: 1 means true is right and 0 means false is.
        // For example, question 1 is graded correct on the true button and question 2 on the false
        // button.
        list.add(new Questions(getResources().getString(R.string.first_pack_level_21_1), 1));
        list.add(new Questions(getResources().getString(R.string.first_pack_level_21_2), 0));
        list.add(new Questions(getResources().getString(R.string.first_pack_level_21_3), 0));
        list.add(new Questions(getResources().getString(R.string.first_pack_level_21_4), 0));
        list.add(new Questions(getResources().getString(R.string.first_pack_level_21_5), 0));
        list.add(new Questions(getResources().getString(R.string.first_pack_level_21_6), 1));
        list.add(new Questions(getResources().getString(R.string.first_pack_level_21_7), 1));
        list.add(new Questions(getResources().getString(R.string.first_pack_level_21_8), 0));
        list.add(new Questions(getResources().getString(R.string.first_pack_level_21_9), 1));
        list.add(new Questions(getResources().getString(R.string.first_pack_level_21_10), 0));



        // count is 10 here. Because questionNumber starts at 0, the last question is index 9.
        count = list.size();
        // Only the first question is shown here; the delayed advance step shows each later one.
        questionTextView.setText(list.get(0).getQuestion()); // add the question to the questionTextView



        // Grading runs on the press and advancing on the release, so a single tap runs both halves
        // of this listener in turn.
        trueButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // A disabled view does not have its touch listener called. Disabling the other
                    // button here keeps the same question from being answered a second time.
                    falseButton.setEnabled(false);

                    // Each case reads the list entry with the same index it switches on, so the
                    // cases differ only in which entry they check. An index above 9 has no case
                    // and would be neither graded nor coloured.
                    switch (questionNumber) {
                        case 0:
                            // True is correct when the stored answer is 1. The question text is
                            // cleared, the yes image appears, the cell turns green and score rises
                            // by one.
                            if (list.get(0).getAnswerNumber() == 1) {
                                questionTextView.setText("");
                                questionLinear.addView(imageYes);
                                // The id is taken from progress at the current index, so the
                                // coloured cell always matches the question just answered.
                                TextView progressTextView = findViewById(progress[questionNumber]);
                                progressTextView.setBackgroundResource(R.drawable.progress_bar_green);
                                // score only rises on a correct answer and never falls, so after
                                // the tenth question it equals the number of correct answers.
                                score++;
                            } else {
                                // Wrong answer: the same display steps run with the no image and a
                                // red cell, and score stays unchanged.
                                questionTextView.setText("");
                                questionLinear.addView(imageNo);
                                TextView progressTextView = findViewById(progress[questionNumber]);
                                progressTextView.setBackgroundResource(R.drawable.progress_bar_red);
                            }
                            break;
                        case 1:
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
                    // The pressed button is disabled as well, so neither button reacts until the
                    // delayed step enables both. After the last question both stay disabled and
                    // the dialog is the only way on.
                    trueButton.setEnabled(false);
                    // For example, at questionNumber 8 the check 9 < 10 passes and question 9
                    // follows. At 9 the check 10 < 10 fails and the end dialog opens.
                    if (questionNumber + 1 < count) {

                        // A Handler built without arguments uses the current thread's looper, here
                        // the main thread, so the delayed step runs on the UI thread and can
                        // change the views.
                        final Handler handler1 = new Handler();
                        handler1.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // The index only grows here, after the 300 ms pause that keeps the
                                // yes or no image on screen.
                                questionNumber++;
                                // questionNumber was just raised, so this reads the next question.
                                // The guard in the release branch keeps the index below count.
                                questionTextView.setText(list.get(questionNumber).getQuestion());
                                // Both buttons are enabled again only at this point, once the
                                // answer feedback has been shown.
                                trueButton.setEnabled(true);
                                falseButton.setEnabled(true);
                                // Both removes are called although only one image was added.
                                // Removing a view that is not a child has no effect.
                                questionLinear.removeView(imageYes);
                                questionLinear.removeView(imageNo);
                            }
                        }, 300);
                    } else {

                        // Scores map to outcomes: 0 to 4 loses with no stars, 5 or 6 gives one
                        // star, 7 or 8 gives two, and 9 or 10 gives three. Together the four
                        // ranges cover every score from 0 to 10.
                        if (score <= 4) {
                            // The lose layout gets only repeat and menu actions. scoreStars stays
                            // 0, so SharedPreferencesMy writes nothing for this result.
                            dialog.setContentView(R.layout.end_dialog_lose);
                            // BannerShow looks up the adView inside the dialog, so it has to run
                            // after setContentView installs the layout.
                            BannerShow();
                            TextView textRepeat = dialog.findViewById(R.id.textEndDialogRepeat);
                            // The listeners are attached after setContentView because that call
                            // replaces the dialog's views with freshly inflated ones.
                            textRepeat.setOnClickListener(new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    // Progress is saved before the activity is rebuilt, so the
                                    // stored stars and level do not depend on the new instance.
                                    SharedPreferencesMy();
                                    // recreate builds a fresh instance with every field back at
                                    // its initial value, which replays the round from the first
                                    // question.
                                    recreate();
                                    InterstitialShow();
                                }
                            });
                            TextView textMenu = dialog.findViewById(R.id.textEndDialogMenu);
                            textMenu.setOnClickListener(new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    SharedPreferencesMy();
                                    // Finishing before starting the menu screen keeps this level
                                    // off the back stack.
                                    finish();
                                    Intent intent = new Intent(FirstPackLevel21.this, FirstPackActivity.class);
                                    startActivity(intent);
                                    InterstitialShow();
                                }
                            });
                            // The dialog is shown only after all its listeners are attached.
                            dialog.show();

                        } else if (score >= 5 && score <= 6) {
                            // scoreStars is set before the dialog appears, so any button pressed
                            // afterwards saves one star.
                            scoreStars = 1;
                            dialog.setContentView(R.layout.end_dialog_win);
                            BannerShow();
                            TextView textRepeat = dialog.findViewById(R.id.textEndDialogRepeat);
                            textRepeat.setOnClickListener(new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    SharedPreferencesMy();
                                    recreate();
                                    InterstitialShow();
                                }
                            });
                            // Next, Repeat and Menu all save progress first, so the result is
                            // stored whichever option is chosen.
                            TextView textNext = dialog.findViewById(R.id.textEndDialogNext);
                            textNext.setOnClickListener(new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    SharedPreferencesMy();
                                    finish();
                                    // Next opens level 22. It is wired only on the win layouts,
                                    // never for a losing score.
                                    Intent intent = new Intent(FirstPackLevel21.this, FirstPackLevel22.class);
                                    startActivity(intent);
                                    InterstitialShow();
                                }
                            });
                            TextView textMenu = dialog.findViewById(R.id.textEndDialogMenu);
                            textMenu.setOnClickListener(new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    SharedPreferencesMy();
                                    finish();
                                    Intent intent = new Intent(FirstPackLevel21.this, FirstPackActivity.class);
                                    startActivity(intent);
                                    InterstitialShow();
                                }
                            });
                            dialog.show();
                        }
                        else if (score >= 7 && score <= 8) {
                            // 7 or 8 correct answers give two stars.
                            scoreStars = 2;
                            dialog.setContentView(R.layout.end_dialog_win);
                            BannerShow();
                            // For two stars the second star image is switched to gold; the first
                            // star is left as the win layout draws it.
                            ImageView starImage2 = dialog.findViewById(R.id.imageViewStar2);
                            starImage2.setImageResource(R.drawable.ic_star_gold);
                            TextView textRepeat = dialog.findViewById(R.id.textEndDialogRepeat);
                            textRepeat.setOnClickListener(new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    SharedPreferencesMy();
                                    recreate();
                                    InterstitialShow();
                                }
                            });
                            TextView textNext = dialog.findViewById(R.id.textEndDialogNext);
                            textNext.setOnClickListener(new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    SharedPreferencesMy();
                                    finish();
                                    Intent intent = new Intent(FirstPackLevel21.this, FirstPackLevel22.class);
                                    startActivity(intent);
                                    InterstitialShow();
                                }
                            });
                            TextView textMenu = dialog.findViewById(R.id.textEndDialogMenu);
                            textMenu.setOnClickListener(new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    SharedPreferencesMy();
                                    finish();
                                    Intent intent = new Intent(FirstPackLevel21.this, FirstPackActivity.class);
                                    startActivity(intent);
                                    InterstitialShow();
                                }
                            });
                            dialog.show();
                        }
                        else if (score >= 9) {
                            // 9 or 10 correct answers give three stars, and both the second and
                            // third star images turn gold.
                            scoreStars = 3;
                            dialog.setContentView(R.layout.end_dialog_win);
                            BannerShow();
                            ImageView starImage2 = dialog.findViewById(R.id.imageViewStar2);
                            starImage2.setImageResource(R.drawable.ic_star_gold);
                            ImageView starImage3 = dialog.findViewById(R.id.imageViewStar3);
                            starImage3.setImageResource(R.drawable.ic_star_gold);
                            TextView textRepeat = dialog.findViewById(R.id.textEndDialogRepeat);
                            textRepeat.setOnClickListener(new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    SharedPreferencesMy();
                                    recreate();
                                    InterstitialShow();
                                }
                            });
                            TextView textNext = dialog.findViewById(R.id.textEndDialogNext);
                            textNext.setOnClickListener(new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    SharedPreferencesMy();
                                    finish();
                                    Intent intent = new Intent(FirstPackLevel21.this, FirstPackLevel22.class);
                                    startActivity(intent);
                                    InterstitialShow();
                                }
                            });
                            TextView textMenu = dialog.findViewById(R.id.textEndDialogMenu);
                            textMenu.setOnClickListener(new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    SharedPreferencesMy();
                                    finish();
                                    Intent intent = new Intent(FirstPackLevel21.this, FirstPackActivity.class);
                                    startActivity(intent);
                                    InterstitialShow();
                                }
                            });
                            dialog.show();
                        }

                    }

                }
                // Returning true consumes the press, which keeps the following ACTION_UP or
                // ACTION_CANCEL coming to this listener.
                return true;

            }
        });


        // Mirror of the true listener with the roles swapped: an answer number of 0 counts as
        // correct, and the true button is the one disabled on press.
        falseButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    trueButton.setEnabled(false);

                    // The layout of one case per index is copied from the true listener. Any
                    // change to grading or display has to be made in both listeners so they stay
                    // matched.
                    switch (questionNumber) {
                        case 0:
                            // For example, question 2 is stored with 0, so pressing false there
                            // shows the yes image, turns the second cell green and adds one to
                            // score.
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
                    // Disabling the pressed button on release matches the true listener; the
                    // delayed step enables both again.
                    falseButton.setEnabled(false);
                    if (questionNumber + 1 < count) {


                        // The same 300 ms pause as in the true listener, so both answers wait
                        // equally before the next question.
                        final Handler handler1 = new Handler();
                        handler1.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Same advance step as the true listener: move to the next
                                // question, show it, enable both buttons and clear the image.
                                questionNumber++;
                                questionTextView.setText(list.get(questionNumber).getQuestion());
                                trueButton.setEnabled(true);
                                falseButton.setEnabled(true);
                                questionLinear.removeView(imageYes);
                                questionLinear.removeView(imageNo);
                            }
                        }, 300);
                    } else {
                        // The end-dialog logic repeats the true listener's, so thresholds, star
                        // images and targets have to be changed in both places.
                        if (score <= 4) {
                            // A losing result reached through the false button uses the same
                            // layout and actions as one reached through the true button.
                            dialog.setContentView(R.layout.end_dialog_lose);
                            BannerShow();
                            TextView textRepeat = dialog.findViewById(R.id.textEndDialogRepeat);
                            textRepeat.setOnClickListener(new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    SharedPreferencesMy();
                                    recreate();
                                    InterstitialShow();
                                }
                            });
                            TextView textMenu = dialog.findViewById(R.id.textEndDialogMenu);
                            textMenu.setOnClickListener(new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    SharedPreferencesMy();
                                    finish();
                                    Intent intent = new Intent(FirstPackLevel21.this, FirstPackActivity.class);
                                    startActivity(intent);
                                    InterstitialShow();
                                }
                            });
                            dialog.show();

                        } else if (score >= 5 && score <= 6) {
                            scoreStars = 1;
                            // One star for 5 or 6 correct answers, using the win layout that adds
                            // a Next action.
                            dialog.setContentView(R.layout.end_dialog_win);
                            BannerShow();
                            TextView textRepeat = dialog.findViewById(R.id.textEndDialogRepeat);
                            textRepeat.setOnClickListener(new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    SharedPreferencesMy();
                                    recreate();
                                    InterstitialShow();
                                }
                            });
                            TextView textNext = dialog.findViewById(R.id.textEndDialogNext);
                            textNext.setOnClickListener(new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    SharedPreferencesMy();
                                    finish();
                                    Intent intent = new Intent(FirstPackLevel21.this, FirstPackLevel22.class);
                                    startActivity(intent);
                                    InterstitialShow();
                                }
                            });
                            TextView textMenu = dialog.findViewById(R.id.textEndDialogMenu);
                            textMenu.setOnClickListener(new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    SharedPreferencesMy();
                                    finish();
                                    Intent intent = new Intent(FirstPackLevel21.this, FirstPackActivity.class);
                                    startActivity(intent);
                                    InterstitialShow();
                                }
                            });
                            dialog.show();
                        }
                        else if (score >= 7 && score <= 8) {
                            scoreStars = 2;
                            dialog.setContentView(R.layout.end_dialog_win);
                            BannerShow();
                            ImageView starImage2 = dialog.findViewById(R.id.imageViewStar2);
                            starImage2.setImageResource(R.drawable.ic_star_gold);
                            TextView textRepeat = dialog.findViewById(R.id.textEndDialogRepeat);
                            textRepeat.setOnClickListener(new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    SharedPreferencesMy();
                                    recreate();
                                    InterstitialShow();
                                }
                            });
                            TextView textNext = dialog.findViewById(R.id.textEndDialogNext);
                            textNext.setOnClickListener(new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    SharedPreferencesMy();
                                    finish();
                                    Intent intent = new Intent(FirstPackLevel21.this, FirstPackLevel22.class);
                                    startActivity(intent);
                                    InterstitialShow();
                                }
                            });
                            TextView textMenu = dialog.findViewById(R.id.textEndDialogMenu);
                            textMenu.setOnClickListener(new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    SharedPreferencesMy();
                                    finish();
                                    Intent intent = new Intent(FirstPackLevel21.this, FirstPackActivity.class);
                                    startActivity(intent);
                                    InterstitialShow();
                                }
                            });
                            dialog.show();
                        }
                        else if (score >= 9) {
                            scoreStars = 3;
                            dialog.setContentView(R.layout.end_dialog_win);
                            BannerShow();
                            ImageView starImage2 = dialog.findViewById(R.id.imageViewStar2);
                            starImage2.setImageResource(R.drawable.ic_star_gold);
                            ImageView starImage3 = dialog.findViewById(R.id.imageViewStar3);
                            starImage3.setImageResource(R.drawable.ic_star_gold);
                            TextView textRepeat = dialog.findViewById(R.id.textEndDialogRepeat);
                            textRepeat.setOnClickListener(new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    SharedPreferencesMy();
                                    recreate();
                                    InterstitialShow();
                                }
                            });
                            TextView textNext = dialog.findViewById(R.id.textEndDialogNext);
                            textNext.setOnClickListener(new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    SharedPreferencesMy();
                                    finish();
                                    Intent intent = new Intent(FirstPackLevel21.this, FirstPackLevel22.class);
                                    startActivity(intent);
                                    InterstitialShow();
                                }
                            });
                            TextView textMenu = dialog.findViewById(R.id.textEndDialogMenu);
                            textMenu.setOnClickListener(new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    SharedPreferencesMy();
                                    finish();
                                    Intent intent = new Intent(FirstPackLevel21.this, FirstPackActivity.class);
                                    startActivity(intent);
                                    InterstitialShow();
                                }
                            });
                            dialog.show();
                        }

                    }
                }
                // As in the true listener, consuming the press keeps the release events coming to
                // this listener.
                return true;
            }
        });



    }//Finish OnCreate

    // ---------------     SharedPreferences     ---------------
    private void SharedPreferencesMy(){
        // Progress is kept in the private preferences file Save. The Level key is moved from 21 to
        // 22 by a win here, and LevelStars21 holds the star count kept for this level.
        SharedPreferences save = this.getSharedPreferences("Save", MODE_PRIVATE);
        // A missing Level key reads as 21, so a first win here still writes 22. Any other stored
        // value, higher or lower, is left as it is.
        int level = save.getInt("Level", 21);
        int levelStars21 = save.getInt("LevelStars21", 0);
        // A loss leaves scoreStars at 0, so it never moves Level forward.
        if (level == 21 && scoreStars >= 1) {
            SharedPreferences.Editor savePoint = save.edit();
            savePoint.putInt("Level", 22);
            // apply writes to disk in the background, but the in-memory preferences show the new
            // value straight away.
            savePoint.apply();
        }

        // Stars are written only when they are at least the stored count, so the best result is
        // kept. With 2 stored, a one-star round writes nothing and a three-star round writes 3.
        // With scoreStars at 0 no branch runs.
        if (scoreStars == 1 && scoreStars >= levelStars21) {
            SharedPreferences.Editor saveStars = save.edit();
            saveStars.putInt("LevelStars21", 1);
            saveStars.apply();
        } else if (scoreStars == 2 && scoreStars >= levelStars21) {
            SharedPreferences.Editor saveStars = save.edit();
            saveStars.putInt("LevelStars21", 2);
            saveStars.apply();
        } else if (scoreStars == 3 && scoreStars >= levelStars21) {
            SharedPreferences.Editor saveStars = save.edit();
            saveStars.putInt("LevelStars21", 3);
            saveStars.apply();
        }
    }
    // ---------------     /SharedPreferences     ---------------

    // button back,theme activity
    public void back(View view) {

    // Routing through onBackPressed means this control and the system back key both take the same
    // path and show the same ad.
    onBackPressed();// Calling onBackPressed() when touched onClick
    }

    @Override
    public void onBackPressed() {
        // The superclass handling runs first and closes the screen; after that the interstitial is
        // shown if one has loaded.
        super.onBackPressed();
        if (mInterstitialAd != null) {
            mInterstitialAd.show(FirstPackLevel21.this);
        } else {
            Log.d("TAG", "The ad failed to show.");
        }

    }
    // End button back,theme activity

    public void InterstitialShow() {
        // Every dialog button calls this last, after progress is saved and navigation has started.
        // Without a loaded ad it only logs a message.
        if (mInterstitialAd != null) {
            mInterstitialAd.show(this);
        } else {
            Log.d("TAG", "The ad failed to show.");
        }
    }

    // ------------- Ads Start AdMob -------------

    public void BannerShow() {// method for banner AD
        // The adView is looked up in the dialog rather than the activity, so this only finds it
        // after dialog.setContentView has run. Each call sends a new ad request.
        mAdView = dialog.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling a dialog that is still showing keeps it from outliving the activity, for
        // example when recreate or finish tears this instance down with the dialog open.
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.cancel();
            }
        }
    }
    // ------------- Ads Finish AdMob -------------

}//Finish Class
