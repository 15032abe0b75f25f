/*
 * Runs one ten-question true/false quiz level: onCreate builds the question list, prepares a
 * reusable end dialog and wires two touch listeners that grade an answer on press and then advance
 * or finish on release. Both listeners change the shared fields questionNumber, score and
 * scoreStars. Grading on ACTION_DOWN therefore has to happen before the advance on ACTION_UP, or
 * the progress cells and the score would not line up with the question on screen. After the last
 * answer is released, the score picks one of four dialog variants. Every dialog button first saves
 * progress through SharedPreferencesMy, then restarts the level, opens the next one or returns to
 * the pack menu. An interstitial ad is requested at start and is shown, if it has loaded, after
 * those navigations and on back.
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

public class FirstPackLevel26 extends AppCompatActivity{
    /**
     * Log tag used only by the interstitial load callbacks; the two show paths log under the
     * literal "TAG" instead.
     */
    private static final String TAG = "FragmentActivity" ;
    /**
     * Assigned only in BannerShow, from whichever end dialog layout is current at that moment.
     */
    private AdView mAdView;
    /**
     * Container for the question text; it also receives the yes or no image for the current
     * answer, which is removed again before the next question is shown.
     */
    LinearLayout questionLinear;
    /**
     * One Dialog per activity instance, reused by every end branch; each branch replaces its
     * content with setContentView before it looks up any of the dialog's views.
     */
    Dialog dialog;
    private TextView questionTextView , trueButton , falseButton;
    /**
     * count holds the number of questions (10 after onCreate) and questionNumber is the zero-based
     * index of the question on screen. score counts correct answers. scoreStars stays 0 until an
     * end branch sets it to 1, 2 or 3, and SharedPreferencesMy reads it.
     */
    int count = 0 ,  questionNumber = 0, score = 0,  scoreStars = 0 ;
    /**
     * Null until the load callback succeeds, and set back to null on failure; both show paths
     * check it, so an ad that has not arrived yet is skipped rather than waited for.
     */
    private InterstitialAd mInterstitialAd;
    /**
     * Builds everything in one pass: the ad request, the dialog, the views, the question list and
     * then the two listeners. The listeners capture list, progress, imageYes and imageNo as
     * effectively final locals, so these objects live as long as this activity instance.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.levels_layout);
        AdRequest adRequest = new AdRequest.Builder().build();
        // The interstitial loads asynchronously; the result can arrive after the player has
        // started answering and is kept in mInterstitialAd for InterstitialShow and onBackPressed.
        InterstitialAd.load(FirstPackLevel26.this, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                mInterstitialAd = interstitialAd;
                Log.i(TAG, "onAdLoaded");
            }
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                // On failure the field is cleared, so the show paths fall back to logging instead
                // of showing.
                Log.i(TAG, loadAdError.getMessage());
                mInterstitialAd = null;
            }
        });
        dialog = new Dialog(this);
        // No title bar and a transparent window background, so only the dialog layout's own
        // drawing shows.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Not cancelable, so back or an outside tap cannot dismiss the end dialog; the player has
        // to pick one of its buttons, and each one saves progress.
        dialog.setCancelable(false);
        questionTextView = findViewById(R.id.questionTextView);
        // ScrollingMovementMethod lets a long question scroll inside the TextView instead of being
        // cut off.
        questionTextView.setMovementMethod(new ScrollingMovementMethod());
        questionLinear = findViewById(R.id.questionLinear);
        // create ImageView programmatically
        ImageView imageYes = new ImageView(this);
        imageYes.setImageResource(R.drawable.yes);
        imageYes.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        ImageView imageNo = new ImageView(this);
        imageNo.setImageResource(R.drawable.no);
        imageNo.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        // Maps questionNumber 0..9 to the ten progress cells; for example index 3, the fourth
        // question, colors R.id.progress4. The array length must match the question count or
        // progress[questionNumber] goes out of bounds.
        final int [] progress = new int[]{ R.id.progress1, R.id.progress2, R.id.progress3, R.id.progress4, R.id.progress5,
                R.id.progress6, R.id.progress7, R.id.progress8, R.id.progress9, R.id.progress10};
        falseButton = findViewById(R.id.falseButton);
        trueButton = findViewById(R.id.trueButton);
        TextView textLevelNumber = findViewById(R.id.textLevelNumber);
        textLevelNumber.setText(R.string.level_26);
        // Each Questions pairs a string resource with its expected answer: 1 means the true button
        // is correct and 0 the false button. The order of the adds is the order in which the
        // questions are shown; for this level the keys are 1,1,0,1,0,1,0,1,1,1.
        final List<Questions> list = new ArrayList<>();
        list.add(new Questions( getResources().getString(R.string.first_pack_level_26_1) , 1));
        list.add(new Questions( getResources().getString(R.string.first_pack_level_26_2) , 1));
        list.add(new Questions( getResources().getString(R.string.first_pack_level_26_3) , 0));
        list.add(new Questions( getResources().getString(R.string.first_pack_level_26_4) , 1));
        list.add(new Questions( getResources().getString(R.string.first_pack_level_26_5) , 0));
        list.add(new Questions( getResources().getString(R.string.first_pack_level_26_6) , 1));
        list.add(new Questions( getResources().getString(R.string.first_pack_level_26_7) , 0));
        list.add(new Questions( getResources().getString(R.string.first_pack_level_26_8) , 1));
        list.add(new Questions( getResources().getString(R.string.first_pack_level_26_9) , 1));
        list.add(new Questions( getResources().getString(R.string.first_pack_level_26_10) , 1));
        // count drives the end test questionNumber + 1 < count; the switch cases and the progress
        // array stop at index 9 as well, so all three must change together.
        count = list.size();
        // Shows the first question; questionNumber is 0 here because every start, including
        // recreate(), builds a fresh instance.
        questionTextView.setText(list.get(questionNumber).getQuestion());
        // Listens to the raw press and release instead of a click, so the grade shows while the
        // finger is down and the move to the next question starts on release.
        trueButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A disabled view no longer passes touches to its OnTouchListener, so disabling
                // falseButton on press keeps the other answer from also being graded for this
                // question.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    falseButton.setEnabled(false);
                    // Each case runs the same code with its own index equal to questionNumber. A
                    // correct answer clears the text, shows imageYes, paints the current progress
                    // cell green and adds one to score. A wrong answer shows imageNo and paints
                    // the cell red, and score is unchanged.
                    switch (questionNumber){
                        case 0: {
                            // The first question's key is 1, so pressing true is correct: score
                            // goes from 0 to 1 and progress1 turns green.
                            if (list.get(0).getAnswerNumber()==1){
                                questionTextView.setText("");
                                questionLinear.addView(imageYes);
                                // change background for progress
                                findViewById(progress[questionNumber]).setBackgroundResource(R.drawable.progress_bar_green);
                                score++;
                            }else{
                                questionTextView.setText("");
                                questionLinear.addView(imageNo);
                                // change background for progress
                                findViewById(progress[questionNumber]).setBackgroundResource(R.drawable.progress_bar_red);
                            }
                            break;
                        }
                        case 1:{
                            if (list.get(1).getAnswerNumber()==1){
                                questionTextView.setText("");
                                questionLinear.addView(imageYes);
                                // change background for progress
                                findViewById(progress[questionNumber]).setBackgroundResource(R.drawable.progress_bar_green);
                                score++;
                            }else{
                                questionTextView.setText("");
                                questionLinear.addView(imageNo);
                                // change background for progress
                                findViewById(progress[questionNumber]).setBackgroundResource(R.drawable.progress_bar_red);
                            }
                            break;
                        }
                        case 2:{
                            // Worked case: the third question's key is 0, so pressing true takes
                            // the else branch, imageNo appears, progress3 turns red and score
                            // keeps its value.
                            if (list.get(2).getAnswerNumber()==1){
                                questionTextView.setText("");
                                questionLinear.addView(imageYes);
                                // change background for progress
                                findViewById(progress[questionNumber]).setBackgroundResource( R.drawable.progress_bar_green);
                                score++;
                            }else{
                                questionTextView.setText("");
                                questionLinear.addView(imageNo);
                                // change background for progress
                                findViewById(progress[questionNumber]).setBackgroundResource(R.drawable.progress_bar_red);
                            }
                            break;
                        }
                        case 3:{
                            if (list.get(3).getAnswerNumber()==1){
                                questionTextView.setText("");
                                questionLinear.addView(imageYes);
                                // change background for progress
                                findViewById(progress[questionNumber]).setBackgroundResource( R.drawable.progress_bar_green);
                                score++;
                            }else{
                                questionTextView.setText("");
                                questionLinear.addView(imageNo);
                                // change background for progress
                                findViewById(progress[questionNumber]).setBackgroundResource(R.drawable.progress_bar_red);
                            }
                            break;
                        }
                        case 4: {
                            if (list.get(4).getAnswerNumber()==1){
                                questionTextView.setText("");
                                questionLinear.addView(imageYes);
                                // change background for progress
                                findViewById(progress[questionNumber]).setBackgroundResource( R.drawable.progress_bar_green);
                                score++;
                            }else{
                                questionTextView.setText("");
                                questionLinear.addView(imageNo);
                                // change background for progress
                                findViewById(progress[questionNumber]).setBackgroundResource(R.drawable.progress_bar_red);
                            }
                            break;
                        }
                        case 5: {
                            if (list.get(5).getAnswerNumber()==1) {
                                questionTextView.setText("");
                                questionLinear.addView(imageYes);
                                // change background for progress
                                findViewById(progress[questionNumber]).setBackgroundResource( R.drawable.progress_bar_green);
                                score++;
                            }else{
                                questionTextView.setText("");
                                questionLinear.addView(imageNo);
                                // change background for progress
                                findViewById(progress[questionNumber]).setBackgroundResource(R.drawable.progress_bar_red);
                            }
                            break;
                        }
                        case 6: {
                            if (list.get(6).getAnswerNumber()==1){
                                questionTextView.setText("");
                                questionLinear.addView(imageYes);
                                // change background for progress
                                findViewById(progress[questionNumber]).setBackgroundResource( R.drawable.progress_bar_green);
                                score++;
                            }else{
                                questionTextView.setText("");
                                questionLinear.addView(imageNo);
                                // change background for progress
                                findViewById(progress[questionNumber]).setBackgroundResource(R.drawable.progress_bar_red);
                            }
                            break;
                        }
                        case 7: {
                            if (list.get(7).getAnswerNumber()==1){
                                questionTextView.setText("");
                                questionLinear.addView(imageYes);
                                // change background for progress
                                findViewById(progress[questionNumber]).setBackgroundResource( R.drawable.progress_bar_green);
                                score++;
                            }else{
                                questionTextView.setText("");
                                questionLinear.addView(imageNo);
                                // change background for progress
                                findViewById(progress[questionNumber]).setBackgroundResource(R.drawable.progress_bar_red);
                            }
                            break;
                        }
                        case 8: {
                            if (list.get(8).getAnswerNumber()==1){
                                questionTextView.setText("");
                                questionLinear.addView(imageYes);
                                // change background for progress
                                findViewById(progress[questionNumber]).setBackgroundResource( R.drawable.progress_bar_green);
                                score++;
                            }else{
                                questionTextView.setText("");
                                questionLinear.addView(imageNo);
                                // change background for progress
                                findViewById(progress[questionNumber]).setBackgroundResource(R.drawable.progress_bar_red);
                            }
                            break;
                        }
                        case 9: {
                            // Last question: after this press, the release branch below finds
                            // questionNumber + 1 equal to count and shows the end dialog instead
                            // of advancing.
                            if (list.get(9).getAnswerNumber()==1){
                                questionTextView.setText("");
                                questionLinear.addView(imageYes);
                                // change background for progress
                                findViewById(progress[questionNumber]).setBackgroundResource( R.drawable.progress_bar_green);
                                score++;
                            }else{
                                questionTextView.setText("");
                                questionLinear.addView(imageNo);
                                // change background for progress
                                findViewById(progress[questionNumber]).setBackgroundResource(R.drawable.progress_bar_red);
                            }
                            break;
                        }
                    }
                } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    // With trueButton now disabled as well, both buttons stay off until the
                    // delayed Runnable re-enables them, so nothing can be answered during the 300
                    // ms pause.
                    trueButton.setEnabled(false);
                    // With count 10 this holds for indices 0 to 8; at index 9 it fails and exactly
                    // one of the score branches below runs.
                    if (questionNumber + 1 < count) {
                        // A Handler built without a Looper binds to the current thread's looper,
                        // which is the UI thread inside a touch callback, so the Runnable may
                        // touch views directly.
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                // The index only moves here, after the delay, so the grading
                                // switch above always reads the question that is still on screen.
                                questionNumber++;
                                questionTextView.setText(list.get(questionNumber).getQuestion());
                                trueButton.setEnabled(true);
                                falseButton.setEnabled(true);
                                // Removing both images is harmless for the one that was not added,
                                // because removeView does nothing for a view that is not a child;
                                // this frees the image so the next addView can succeed.
                                questionLinear.removeView(imageYes);
                                questionLinear.removeView(imageNo);
                            }
                        }, 300);

                    } else if (score <= 4) {
                        // The lose layout is given only a repeat and a menu handler; there is no
                        // next-level button on this path.
                        dialog.setContentView(R.layout.end_dialog_lose);
                        // BannerShow has to follow setContentView, because it looks up the AdView
                        // inside the dialog's current content.
                        BannerShow();
                        TextView textEndDialogRepeat = dialog.findViewById(R.id.textEndDialogRepeat);
                        textEndDialogRepeat.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The save runs before recreate. On this path scoreStars is still
                                // 0, so SharedPreferencesMy neither unlocks level 27 nor changes
                                // the stored stars.
                                SharedPreferencesMy();
                                // recreate() rebuilds the activity, so questionNumber, score and
                                // scoreStars start again from their initial values; onDestroy
                                // cancels this showing dialog on the way.
                                recreate();
                                InterstitialShow();
                            }
                        });
                        TextView textEndDialogMenu = dialog.findViewById(R.id.textEndDialogMenu);
                        textEndDialogMenu.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                SharedPreferencesMy();
                                // finish ends this level before the pack menu starts; the
                                // interstitial, if loaded, is shown afterwards over the new
                                // screen.
                                finish();
                                startActivity(new Intent(FirstPackLevel26.this, FirstPackActivity.class));
                                InterstitialShow();
                            }
                        });
                        dialog.show();
                    } else if (score >= 5 && score <= 6) {
                        // scoreStars is set before any dialog button can be tapped, so every
                        // handler in this branch saves with a value of 1.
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
                                // By this point SharedPreferencesMy has stored Level 27, if the
                                // saved level was exactly 26, before FirstPackLevel27 is started.
                                startActivity(new Intent(FirstPackLevel26.this, FirstPackLevel27.class));
                                InterstitialShow();
                            }
                        });
                        TextView textEndDialogMenu = dialog.findViewById(R.id.textEndDialogMenu);
                        textEndDialogMenu.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                SharedPreferencesMy();
                                finish();
                                startActivity(new Intent(FirstPackLevel26.this, FirstPackActivity.class));
                                InterstitialShow();
                            }
                        });
                        dialog.show();
                    } else if (score >= 7 && score <= 8) {
                        scoreStars = 2;
                        dialog.setContentView(R.layout.end_dialog_win);
                        BannerShow();
                        // Only the second star image is switched to gold here; the third keeps
                        // whatever the win layout gives it.
                        ImageView star2 = dialog.findViewById(R.id.imageViewStar2);
                        star2.setImageResource(R.drawable.ic_star_gold);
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
                                startActivity(new Intent(FirstPackLevel26.this, FirstPackLevel27.class));
                                InterstitialShow();
                            }
                        });
                        TextView textEndDialogMenu = dialog.findViewById(R.id.textEndDialogMenu);
                        textEndDialogMenu.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                SharedPreferencesMy();
                                finish();
                                startActivity(new Intent(FirstPackLevel26.this, FirstPackActivity.class));
                                InterstitialShow();
                            }
                        });
                        dialog.show();
                    } else if (score >= 9) {
                        scoreStars = 3;
                        dialog.setContentView(R.layout.end_dialog_win);
                        BannerShow();
                        ImageView star2 = dialog.findViewById(R.id.imageViewStar2);
                        star2.setImageResource(R.drawable.ic_star_gold);
                        // For three stars the third image is switched to gold as well as the
                        // second.
                        ImageView star3 = dialog.findViewById(R.id.imageViewStar3);
                        star3.setImageResource(R.drawable.ic_star_gold);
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
                                startActivity(new Intent(FirstPackLevel26.this, FirstPackLevel27.class));
                                InterstitialShow();
                            }
                        });
                        TextView textEndDialogMenu = dialog.findViewById(R.id.textEndDialogMenu);
                        textEndDialogMenu.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                SharedPreferencesMy();
                                finish();
                                startActivity(new Intent(FirstPackLevel26.this, FirstPackActivity.class));
                                InterstitialShow();
                            }
                        });
                        dialog.show();
                    }
                }
                // Returning true consumes ACTION_DOWN, which is what makes Android deliver the
                // matching ACTION_UP or ACTION_CANCEL to this listener.
                return true;
            }
        });
        // Mirrors the true listener with the answer test flipped, so a key of 0 counts as correct
        // here. Both listeners change the same fields, which is why each one disables the other on
        // press.
        falseButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Pressing false disables trueButton, so only this answer counts for the current
                // question.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    trueButton.setEnabled(false);
                    switch (questionNumber){
                        case 0: {
                            // The first question's key is 1, so pressing false is wrong: imageNo
                            // appears and progress1 turns red.
                            if (list.get(0).getAnswerNumber()==0){
                                questionTextView.setText("");
                                questionLinear.addView(imageYes);
                                // change background for progress
                                findViewById(progress[questionNumber]).setBackgroundResource(R.drawable.progress_bar_green);
                                score++;
                            }else{
                                questionTextView.setText("");
                                questionLinear.addView(imageNo);
                                // change background for progress
                                findViewById(progress[questionNumber]).setBackgroundResource(R.drawable.progress_bar_red);
                            }
                            break;
                        }
                        case 1:{
                            if (list.get(1).getAnswerNumber()==0){
                                questionTextView.setText("");
                                questionLinear.addView(imageYes);
                                // change background for progress
                                findViewById(progress[questionNumber]).setBackgroundResource(R.drawable.progress_bar_green);
                                score++;
                            }else{
                                questionTextView.setText("");
                                questionLinear.addView(imageNo);
                                // change background for progress
                                findViewById(progress[questionNumber]).setBackgroundResource(R.drawable.progress_bar_red);
                            }
                            break;
                        }
                        case 2:{
                            // The third question's key is 0, so pressing false here is correct and
                            // score goes up by one.
                            if (list.get(2).getAnswerNumber()==0){
                                questionTextView.setText("");
                                questionLinear.addView(imageYes);
                                // change background for progress
                                findViewById(progress[questionNumber]).setBackgroundResource( R.drawable.progress_bar_green);
                                score++;
                            }else{
                                questionTextView.setText("");
                                questionLinear.addView(imageNo);
                                // change background for progress
                                findViewById(progress[questionNumber]).setBackgroundResource(R.drawable.progress_bar_red);
                            }
                            break;
                        }
                        case 3:{
                            if (list.get(3).getAnswerNumber()==0){
                                questionTextView.setText("");
                                questionLinear.addView(imageYes);
                                // change background for progress
                                findViewById(progress[questionNumber]).setBackgroundResource( R.drawable.progress_bar_green);
                                score++;
                            }else{
                                questionTextView.setText("");
                                questionLinear.addView(imageNo);
                                // change background for progress
                                findViewById(progress[questionNumber]).setBackgroundResource(R.drawable.progress_bar_red);
                            }
                            break;
                        }
                        case 4: {
                            if (list.get(4).getAnswerNumber()==0){
                                questionTextView.setText("");
                                questionLinear.addView(imageYes);
                                // change background for progress
                                findViewById(progress[questionNumber]).setBackgroundResource( R.drawable.progress_bar_green);
                                score++;
                            }else{
                                questionTextView.setText("");
                                questionLinear.addView(imageNo);
                                // change background for progress
                                findViewById(progress[questionNumber]).setBackgroundResource(R.drawable.progress_bar_red);
                            }
                            break;
                        }
                        case 5: {
                            if (list.get(5).getAnswerNumber()==0) {
                                questionTextView.setText("");
                                questionLinear.addView(imageYes);
                                // change background for progress
                                findViewById(progress[questionNumber]).setBackgroundResource( R.drawable.progress_bar_green);
                                score++;
                            }else{
                                questionTextView.setText("");
                                questionLinear.addView(imageNo);
                                // change background for progress
                                findViewById(progress[questionNumber]).setBackgroundResource(R.drawable.progress_bar_red);
                            }
                            break;
                        }
                        case 6: {
                            if (list.get(6).getAnswerNumber()==0){
                                questionTextView.setText("");
                                questionLinear.addView(imageYes);
                                // change background for progress
                                findViewById(progress[questionNumber]).setBackgroundResource( R.drawable.progress_bar_green);
                                score++;
                            }else{
                                questionTextView.setText("");
                                questionLinear.addView(imageNo);
                                // change background for progress
                                findViewById(progress[questionNumber]).setBackgroundResource(R.drawable.progress_bar_red);
                            }
                            break;
                        }
                        case 7: {
                            if (list.get(7).getAnswerNumber()==0){
                                questionTextView.setText("");
                                questionLinear.addView(imageYes);
                                // change background for progress
                                findViewById(progress[questionNumber]).setBackgroundResource( R.drawable.progress_bar_green);
                                score++;
                            }else{
                                questionTextView.setText("");
                                questionLinear.addView(imageNo);
                                // change background for progress
                                findViewById(progress[questionNumber]).setBackgroundResource(R.drawable.progress_bar_red);
                            }
                            break;
                        }
                        case 8: {
                            if (list.get(8).getAnswerNumber()==0){
                                questionTextView.setText("");
                                questionLinear.addView(imageYes);
                                // change background for progress
                                findViewById(progress[questionNumber]).setBackgroundResource( R.drawable.progress_bar_green);
                                score++;
                            }else{
                                questionTextView.setText("");
                                questionLinear.addView(imageNo);
                                // change background for progress
                                findViewById(progress[questionNumber]).setBackgroundResource(R.drawable.progress_bar_red);
                            }
                            break;
                        }
                        case 9: {
                            if (list.get(9).getAnswerNumber()==0){
                                questionTextView.setText("");
                                questionLinear.addView(imageYes);
                                // change background for progress
                                findViewById(progress[questionNumber]).setBackgroundResource( R.drawable.progress_bar_green);
                                score++;
                            }else{
                                questionTextView.setText("");
                                questionLinear.addView(imageNo);
                                // change background for progress
                                findViewById(progress[questionNumber]).setBackgroundResource(R.drawable.progress_bar_red);
                            }
                            break;
                        }
                    }
                } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    falseButton.setEnabled(false);
                    if (questionNumber + 1< count) {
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

                    } else if (score <= 4) {
                        dialog.setContentView(R.layout.end_dialog_lose);
                        BannerShow();
                        TextView textEndDialogRepeat = dialog.findViewById(R.id.textEndDialogRepeat);
                        // Same order as before: save, then rebuild, then the optional
                        // interstitial.
                        textEndDialogRepeat.setOnClickListener(new View.OnClickListener() {@Override public void onClick(View v) {SharedPreferencesMy();recreate();InterstitialShow();}});
                        TextView textEndDialogMenu = dialog.findViewById(R.id.textEndDialogMenu);
                        textEndDialogMenu.setOnClickListener(new View.OnClickListener() {@Override public void onClick(View v) {SharedPreferencesMy();finish();startActivity(new Intent(FirstPackLevel26.this, FirstPackActivity.class));InterstitialShow();}});
                        dialog.show();
                    } else if (score >= 5 && score <= 6) {
                        scoreStars = 1;
                        dialog.setContentView(R.layout.end_dialog_win);
                        BannerShow();
                        TextView textEndDialogRepeat = dialog.findViewById(R.id.textEndDialogRepeat);
                        textEndDialogRepeat.setOnClickListener(new View.OnClickListener() {@Override public void onClick(View v) {SharedPreferencesMy();recreate();InterstitialShow();}});
                        TextView textEndDialogNext = dialog.findViewById(R.id.textEndDialogNext);
                        textEndDialogNext.setOnClickListener(new View.OnClickListener() {@Override public void onClick(View v) {SharedPreferencesMy();finish();startActivity(new Intent(FirstPackLevel26.this, FirstPackLevel27.class));InterstitialShow();}});
                        TextView textEndDialogMenu = dialog.findViewById(R.id.textEndDialogMenu);
                        textEndDialogMenu.setOnClickListener(new View.OnClickListener() {@Override public void onClick(View v) {SharedPreferencesMy();finish();startActivity(new Intent(FirstPackLevel26.this, FirstPackActivity.class));InterstitialShow();}});
                        dialog.show();
                    } else if (score >= 7 && score <= 8) {
                        scoreStars = 2;
                        dialog.setContentView(R.layout.end_dialog_win);
                        BannerShow();
                        ImageView star2 = dialog.findViewById(R.id.imageViewStar2);
                        star2.setImageResource(R.drawable.ic_star_gold);
                        TextView textEndDialogRepeat = dialog.findViewById(R.id.textEndDialogRepeat);
                        textEndDialogRepeat.setOnClickListener(new View.OnClickListener() {@Override public void onClick(View v) {SharedPreferencesMy();recreate();InterstitialShow();}});
                        TextView textEndDialogNext = dialog.findViewById(R.id.textEndDialogNext);
                        textEndDialogNext.setOnClickListener(new View.OnClickListener() {@Override public void onClick(View v) {SharedPreferencesMy();finish();startActivity(new Intent(FirstPackLevel26.this, FirstPackLevel27.class));InterstitialShow();}});
                        TextView textEndDialogMenu = dialog.findViewById(R.id.textEndDialogMenu);
                        textEndDialogMenu.setOnClickListener(new View.OnClickListener() {@Override public void onClick(View v) {SharedPreferencesMy();finish();startActivity(new Intent(FirstPackLevel26.this, FirstPackActivity.class));InterstitialShow();}});
                        dialog.show();
                    } else if (score >= 9) {
                        scoreStars = 3;
                        dialog.setContentView(R.layout.end_dialog_win);
                        BannerShow();
                        ImageView star2 = dialog.findViewById(R.id.imageViewStar2);
                        star2.setImageResource(R.drawable.ic_star_gold);
                        ImageView star3 = dialog.findViewById(R.id.imageViewStar3);
                        star3.setImageResource(R.drawable.ic_star_gold);
                        TextView textEndDialogRepeat = dialog.findViewById(R.id.textEndDialogRepeat);
                        textEndDialogRepeat.setOnClickListener(new View.OnClickListener() {@Override public void onClick(View v) {SharedPreferencesMy();recreate();InterstitialShow();}});
                        TextView textEndDialogNext = dialog.findViewById(R.id.textEndDialogNext);
                        textEndDialogNext.setOnClickListener(new View.OnClickListener() {@Override public void onClick(View v) {SharedPreferencesMy();finish();startActivity(new Intent(FirstPackLevel26.this, FirstPackLevel27.class));InterstitialShow();}});
                        TextView textEndDialogMenu = dialog.findViewById(R.id.textEndDialogMenu);
                        textEndDialogMenu.setOnClickListener(new View.OnClickListener() {@Override public void onClick(View v) {SharedPreferencesMy();finish();startActivity(new Intent(FirstPackLevel26.this, FirstPackActivity.class));InterstitialShow();}});
                        dialog.show();
                    }
                }
                // Consumes the event for the same reason as the true listener, so the release
                // reaches this handler.
                return true;
            }
        });
    }
    /**
     * Persists the level unlock and the best star count in the "Save" preferences. "Level"
     * defaults to 26 and "LevelStars26" to 0 when they have never been written.
     */
    private void SharedPreferencesMy() {
        SharedPreferences sharedPreferences = getSharedPreferences("Save", MODE_PRIVATE);
        int level = sharedPreferences.getInt("Level", 26);
        int levelStars = sharedPreferences.getInt("LevelStars26", 0);
        // The unlock only advances from exactly 26. A saved level already past 26 is left alone,
        // and a lose (scoreStars 0) never unlocks.
        if (level == 26) {
            if (scoreStars >= 1) {
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putInt("Level", 27);
                // apply writes to disk in the background but updates the in-memory preferences at
                // once, so a level started right after reads 27.
                editor.apply();
            }
        }
        // Stars are written only when the new count is at least the saved one, so a best result is
        // never lowered. With 2 saved and 1 earned, 1 >= 2 fails and nothing is written; with 2
        // saved and 3 earned, 3 is written; 0 earned matches no branch.
        if (scoreStars == 1 && scoreStars >= levelStars) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putInt("LevelStars26", 1); editor.apply();
        } else if (scoreStars == 2 && scoreStars >= levelStars) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putInt("LevelStars26", 2); editor.apply();
        } else if (scoreStars == 3 && scoreStars >= levelStars) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putInt("LevelStars26", 3); editor.apply();
        }
    }
    /**
     * Has the View-argument signature used by layout onClick handlers, and routes to onBackPressed
     * so an on-screen back control and the system back share the same ad logic.
     */
    public void back(View view) {
        onBackPressed();
    }
    /**
     * super finishes the activity first; the interstitial, if one has loaded, is then shown over
     * whatever screen comes next.
     */
    @Override
    public void onBackPressed(){
        super.onBackPressed();
        if (mInterstitialAd != null) {
            mInterstitialAd.show(FirstPackLevel26.this);
        } else {
            Log.d("TAG", "The ad failed to show.");
        }
    }
   /**
    * Shows the loaded interstitial, or logs when the load has not succeeded; the dialog buttons
    * call it after finish or recreate.
    */
   public void InterstitialShow() {
       if (mInterstitialAd != null) {
           mInterstitialAd.show(FirstPackLevel26.this);
       } else {
           Log.d("TAG", "The ad failed to show.");
       }
       }
    /**
     * Loads a banner into the AdView of the dialog's current layout, so R.id.adView must exist in
     * every layout set right before this call.
     */
    public void BannerShow()
    {
        mAdView = dialog.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }
    /**
     * Cancelling a showing dialog while the activity is destroyed, including during recreate(),
     * keeps its window from outliving the activity.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (dialog!=null && dialog.isShowing()){
            dialog.cancel();
        }
    }
}
