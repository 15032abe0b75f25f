/*
 * Runs one ten-question true/false quiz level. onCreate builds the question list and wires two
 * touch listeners. Each listener grades the answer when the finger goes down, and when it lifts it
 * either moves to the next question or, after the last one, shows a lose or win dialog chosen by
 * the score. Both listeners share the fields questionNumber, score and scoreStars, so both buttons
 * read and advance the same position. While an answer is graded the other button is disabled, and
 * a delayed runnable re-enables both buttons 300 ms later. Each dialog button first saves progress
 * through SharedPreferencesMy, then restarts the level, opens the next level or goes to the menu,
 * and then tries to show a preloaded interstitial ad.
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

public class FirstPackLevel27 extends AppCompatActivity {

    /**
     * The one end-of-level dialog. Its content view is set to the lose or win layout only when the
     * last answer is released. Every later lookup of dialog buttons, stars and the banner depends
     * on that layout having been set first.
     */
    Dialog dialog;
    /**
     * Number of questions, read from list.size() once the list is filled (10 here). The finger-up
     * handlers compare questionNumber+1 against it to choose between advancing and ending the
     * level.
     */
    int count = 0;
    /**
     * Zero-based index of the question on screen. It selects the switch case, the list entry and
     * the progress cell. Only the delayed runnable increments it, so it runs from 0 to 9.
     */
    int questionNumber = 0;
    /**
     * Count of correct answers, one point per correctly graded touch. With ten questions it ends
     * between 0 and 10, and that value picks the result branch.
     */
    int score = 0;
    /**
     * Star rating for this run. It stays 0 on a loss and is set to 1, 2 or 3 by the win branches
     * before the dialog is shown. SharedPreferencesMy reads it when a dialog button is tapped.
     */
    int scoreStars = 0;
    /**
     * Container the feedback image is added to after each answer and removed from when the next
     * question appears.
     */
    LinearLayout questionLinear;
    private TextView questionTextView;
    private TextView trueButton;
    private TextView falseButton;
    /**
     * Banner inside the end dialog. BannerShow looks it up in the dialog's layout each time, not
     * in the activity layout.
     */
    private AdView mAdView;
    /**
     * Interstitial loaded asynchronously in onCreate. It is null until loading succeeds and is set
     * back to null on failure, so every show call checks it first.
     */
    private InterstitialAd mInterstitialAd;

    /**
     * Tag for the ad-load log lines.
     */
    private static final String TAG = "FragmentActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must contain the question text, its container, both answer buttons, the level
        // label and all ten progress cells, because each lookup result below is used directly.
        setContentView(R.layout.levels_layout);

        // The interstitial is requested at startup so it has time to load before a dialog button
        // or back press tries to show it. The callback runs later and only assigns or clears the
        // field.
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                // The ad is only stored here; it is shown when a dialog button or a back press
                // calls for it.
                mInterstitialAd = interstitialAd;
                Log.i(TAG, "onAdLoaded");
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                Log.i(TAG, loadAdError.getMessage());
                // Clearing the field on failure makes InterstitialShow and onBackPressed log a
                // message instead of trying to show an ad.
                mInterstitialAd = null;
            }
        });

        // The dialog is built once here. Its content is chosen later, according to the result.
        dialog = new Dialog(this);
        // A window feature must be requested before content is set on the dialog. That is why this
        // runs now and setContentView waits until the level ends.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background lets the dialog layout's own shape show through instead
        // of the default dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Not cancelable, so the back key or a tap outside cannot dismiss the result. The player
        // has to choose one of the dialog buttons.
        dialog.setCancelable(false);

        questionTextView = findViewById(R.id.questionTextView);
        // Lets a question longer than the view's height scroll inside the text view.
        questionTextView.setMovementMethod(new ScrollingMovementMethod());
        questionLinear  = findViewById(R.id.questionLinear);

        // Created once and reused for every question. The same instance is added after a correct
        // answer and removed by the advancing runnable.
        ImageView imageYes = new ImageView(this);
        imageYes.setImageResource(R.drawable.yes);
        imageYes.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

        // Shown after a wrong answer, and reused the same way as imageYes.
        ImageView imageNo = new ImageView(this);
        imageNo.setImageResource(R.drawable.no);
        imageNo.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

        // Progress cell ids in question order, indexed by questionNumber: question 0 colours
        // progress1 and question 9 colours progress10. Its length must match the number of
        // questions.
        final int[] progress = {
                R.id.progress1, R.id.progress2, R.id.progress3, R.id.progress4, R.id.progress5,
                R.id.progress6, R.id.progress7, R.id.progress8, R.id.progress9, R.id.progress10
        };

        // Both buttons are kept in fields because each listener enables and disables the other
        // one.
        falseButton = findViewById(R.id.falseButton);
        trueButton = findViewById(R.id.trueButton);

        TextView textLevel = findViewById(R.id.textLevelNumber);
        // The label is fixed to 27, matching the level number and preference keys used in
        // SharedPreferencesMy.
        textLevel.setText(R.string.level_27);

        // Final so the anonymous touch listeners and runnables can read it.
        final List<Questions> list = new ArrayList<>();

        // The second argument is the correct answer. The true button scores when it is 1 and the
        // false button scores when it is 0, so the first four questions here expect false.
        list.add(new Questions(getResources().getString(R.string.first_pack_level_27_1), 0));
        list.add(new Questions(getResources().getString(R.string.first_pack_level_27_2), 0));
        list.add(new Questions(getResources().getString(R.string.first_pack_level_27_3), 0));
        list.add(new Questions(getResources().getString(R.string.first_pack_level_27_4), 0));
        // From the fifth question on, true is the correct answer.
        list.add(new Questions(getResources().getString(R.string.first_pack_level_27_5), 1));
        list.add(new Questions(getResources().getString(R.string.first_pack_level_27_6), 1));
        list.add(new Questions(getResources().getString(R.string.first_pack_level_27_7), 1));
        list.add(new Questions(getResources().getString(R.string.first_pack_level_27_8), 1));
        list.add(new Questions(getResources().getString(R.string.first_pack_level_27_9), 1));
        list.add(new Questions(getResources().getString(R.string.first_pack_level_27_10), 1));


        // Fixed at 10 by the entries above. Adding or removing a question also needs a matching
        // progress id and a switch case in both listeners.
        count = list.size();
        // The first question is set here directly; every later one is set by the delayed runnable
        // after each release.
        questionTextView.setText(list.get(0).getQuestion());

        /////True Button///////
        trueButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Grading happens on finger-down, so the feedback appears while the finger is
                // still on the button. Advancing waits for the matching finger-up or cancel.
                if(event.getAction() == MotionEvent.ACTION_DOWN) {

                    // A disabled view does not pass touches to its touch listener, so disabling
                    // the false button stops the same question from being graded a second time
                    // through the other button.
                    falseButton.setEnabled(false);
                    // Every case has the same body and differs only in the list index, which
                    // always equals questionNumber. For example, question 4 stores 1, so a true
                    // press at questionNumber 4 is correct.
                    switch (questionNumber){

                        case 0:
                            // Correct when the stored answer is 1: the text is cleared, the tick
                            // image appears, the cell turns green and score rises by one.
                            if(list.get(0).getAnswerNumber()==1){
                                questionTextView.setText("");
                                questionLinear.addView(imageYes);

                                // findViewById searches the activity layout here, so the progress
                                // cells must live in the activity layout, not in the dialog.
                                TextView progressYes = findViewById(progress[questionNumber]);
                                progressYes.setBackgroundResource(R.drawable.progress_bar_green);
                                // Only correct answers change score and there is no penalty, so at
                                // the end score equals the number of green cells.
                                score++;
                            }else{
                                // Wrong answer: the same clearing, but with the cross image and a
                                // red cell, and score is unchanged.
                                questionTextView.setText("");
                                questionLinear.addView(imageNo);

                                TextView progressNo = findViewById(progress[questionNumber]);
                                progressNo.setBackgroundResource(R.drawable.progress_bar_red);
                            }
                            break;

                        case 1:
                            if(list.get(1).getAnswerNumber()==1){
                                questionTextView.setText("");
                                questionLinear.addView(imageYes);

                                TextView progressYes = findViewById(progress[questionNumber]);
                                progressYes.setBackgroundResource(R.drawable.progress_bar_green);
                                score++;
                            }else{
                                questionTextView.setText("");
                                questionLinear.addView(imageNo);

                                TextView progressNo = findViewById(progress[questionNumber]);
                                progressNo.setBackgroundResource(R.drawable.progress_bar_red);
                            }
                            break;

                        case  2:
                            if(list.get(2).getAnswerNumber()==1){
                                questionTextView.setText("");
                                questionLinear.addView(imageYes);

                                TextView progressYes = findViewById(progress[questionNumber]);
                                progressYes.setBackgroundResource(R.drawable.progress_bar_green);
                                score++;
                            }else{
                                questionTextView.setText("");
                                questionLinear.addView(imageNo);

                                TextView progressNo = findViewById(progress[questionNumber]);
                                progressNo.setBackgroundResource(R.drawable.progress_bar_red);
                            }
                            break;

                        case 3:
                            if(list.get(3).getAnswerNumber()==1){
                                questionTextView.setText("");
                                questionLinear.addView(imageYes);

                                TextView progressYes = findViewById(progress[questionNumber]);
                                progressYes.setBackgroundResource(R.drawable.progress_bar_green);
                                score++;
                            }else {
                                questionTextView.setText("");
                                questionLinear.addView(imageNo);

                                TextView progressNo = findViewById(progress[questionNumber]);
                                progressNo.setBackgroundResource(R.drawable.progress_bar_red);
                            }
                            break;

                        case 4:
                            if(list.get(4).getAnswerNumber()==1){
                                questionTextView.setText("");
                                questionLinear.addView(imageYes);

                                TextView progressYes = findViewById(progress[questionNumber]);
                                progressYes.setBackgroundResource(R.drawable.progress_bar_green);
                                score++;
                            }else{
                                questionTextView.setText("");
                                questionLinear.addView(imageNo);

                                TextView progressNo = findViewById(progress[questionNumber]);
                                progressNo.setBackgroundResource(R.drawable.progress_bar_red);
                            }
                            break;

                        case 5:
                            if(list.get(5).getAnswerNumber()==1){
                                questionTextView.setText("");
                                questionLinear.addView(imageYes);

                                TextView progressYes = findViewById(progress[questionNumber]);
                                progressYes.setBackgroundResource(R.drawable.progress_bar_green);
                                score++;
                            }else{
                                questionTextView.setText("");
                                questionLinear.addView(imageNo);

                                TextView progressNo = findViewById(progress[questionNumber]);
                                progressNo.setBackgroundResource(R.drawable.progress_bar_red);
                            }
                            break;

                        case 6:
                            if(list.get(6).getAnswerNumber()==1){
                                questionTextView.setText("");
                                questionLinear.addView(imageYes);

                                TextView progressYes = findViewById(progress[questionNumber]);
                                progressYes.setBackgroundResource(R.drawable.progress_bar_green);
                                score++;
                            }else{
                                questionTextView.setText("");
                                questionLinear.addView(imageNo);

                                TextView progressNo = findViewById(progress[questionNumber]);
                                progressNo.setBackgroundResource(R.drawable.progress_bar_red);
                            }
                            break;

                        case 7:
                            if(list.get(7).getAnswerNumber()==1){
                                questionTextView.setText("");
                                questionLinear.addView(imageYes);

                                TextView progressYes = findViewById(progress[questionNumber]);
                                progressYes.setBackgroundResource(R.drawable.progress_bar_green);
                                score++;
                            }else{
                                questionTextView.setText("");
                                questionLinear.addView(imageNo);

                                TextView progressNo = findViewById(progress[questionNumber]);
                                progressNo.setBackgroundResource(R.drawable.progress_bar_red);
                            }
                            break;

                        case 8:
                            if(list.get(8).getAnswerNumber()==1){
                                questionTextView.setText("");
                                questionLinear.addView(imageYes);

                                TextView progressYes = findViewById(progress[questionNumber]);
                                progressYes.setBackgroundResource(R.drawable.progress_bar_green);
                                score++;
                            }else {
                                questionTextView.setText("");
                                questionLinear.addView(imageNo);

                                TextView progressNo = findViewById(progress[questionNumber]);
                                progressNo.setBackgroundResource(R.drawable.progress_bar_red);
                            }
                            break;

                        case 9:
                            if(list.get(9).getAnswerNumber()==1){
                                questionTextView.setText("");
                                questionLinear.addView(imageYes);

                                TextView progressYes = findViewById(progress[questionNumber]);
                                progressYes.setBackgroundResource(R.drawable.progress_bar_green);
                                score++;
                            }else {
                                questionTextView.setText("");
                                questionLinear.addView(imageNo);

                                TextView progressNo = findViewById(progress[questionNumber]);
                                progressNo.setBackgroundResource(R.drawable.progress_bar_red);
                            }
                            break;

                    }

                }else if(event.getAction()== MotionEvent.ACTION_UP || event.getAction()== MotionEvent.ACTION_CANCEL) {

                    // The other button was already disabled on finger-down, so disabling this one
                    // leaves neither active during the 300 ms delay. A quick second tap cannot
                    // grade the next question before its text appears.
                    trueButton.setEnabled(false);

                    // Ends the level only after the last question. With count 10, questionNumber 0
                    // to 8 gives 1 to 9, which is below 10, so the level advances; questionNumber
                    // 9 gives 10 and falls through to the score branches.
                    if ((questionNumber+1) < count){
                        // Delays the switch by 300 ms so the feedback image stays visible for a
                        // moment. The no-argument Handler is bound to the current thread's looper,
                        // which is the UI thread here, so the runnable may touch views.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // The increment happens inside the runnable, not at finger-up, so
                                // during the delay questionNumber still points at the question
                                // just answered.
                                questionNumber++;
                                questionTextView.setText(list.get(questionNumber).getQuestion());
                                trueButton.setEnabled(true);
                                falseButton.setEnabled(true);
                                // Both images are removed because either one may have been added.
                                // Removing a view that is not a child leaves the container
                                // unchanged.
                                questionLinear.removeView(imageYes);
                                questionLinear.removeView(imageNo);
                            }
                        },300);

                    }else if (score<=4){
                        // Four or fewer correct out of ten is a loss. scoreStars stays 0, and the
                        // lose layout gets only repeat and menu listeners; no next-level button is
                        // wired.
                        dialog.setContentView(R.layout.end_dialog_lose);
                        // Must come after setContentView, because BannerShow looks up the ad view
                        // in the dialog's current layout.
                        BannerShow();

                        // Looked up in the dialog, not the activity, because this button belongs
                        // to the lose layout just set.
                        TextView repeat = dialog.findViewById(R.id.textEndDialogRepeat);
                        repeat.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Saves before restarting. With scoreStars at 0 after a loss,
                                // neither the level unlock nor the stars are written.
                                SharedPreferencesMy();
                                // recreate builds a fresh activity instance, so questionNumber,
                                // score and scoreStars all start over at 0.
                                recreate();
                                // Shows the interstitial on top if one has loaded; otherwise only
                                // a debug line is logged.
                                InterstitialShow();
                            }
                        });

                        // After saving, finish closes this level and startActivity opens
                        // FirstPackActivity. The interstitial attempt comes last.
                        TextView menu = dialog.findViewById(R.id.textEndDialogMenu);
                        menu.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                SharedPreferencesMy();
                                finish();
                                startActivity(new Intent(FirstPackLevel27.this, FirstPackActivity.class));
                                InterstitialShow();
                            }
                        });

                        // Shown only after every listener is wired. Since the dialog is not
                        // cancelable, it stays until one of its buttons is used.
                        dialog.show();

                    }else if(score>=5 && score<=6){

                        // Five or six correct earns one star. The win layout is used, and no star
                        // image is changed in this branch.
                        scoreStars = 1;
                        dialog.setContentView(R.layout.end_dialog_win);
                        BannerShow();

                        // Looked up after setContentView, because each setContentView call
                        // inflates new views.
                        TextView repeat = dialog.findViewById(R.id.textEndDialogRepeat);
                        repeat.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                SharedPreferencesMy();
                                recreate();
                                InterstitialShow();
                            }
                        });

                        // Only the win branches wire a next button. It opens FirstPackLevel28
                        // after saving, and if the stored level was 27, SharedPreferencesMy has
                        // already raised it to 28.
                        TextView next = dialog.findViewById(R.id.textEndDialogNext);
                        next.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                SharedPreferencesMy();
                                finish();
                                startActivity(new Intent(FirstPackLevel27.this, FirstPackLevel28.class));
                                InterstitialShow();
                            }
                        });

                        TextView menu = dialog.findViewById(R.id.textEndDialogMenu);
                        menu.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                SharedPreferencesMy();
                                finish();
                                startActivity(new Intent(FirstPackLevel27.this, FirstPackActivity.class));
                                InterstitialShow();
                            }
                        });

                        dialog.show();

                    }else if(score>=7 && score<=8){

                        // Seven or eight correct gives two stars, shown by switching the second
                        // star image to gold.
                        scoreStars = 2;
                        dialog.setContentView(R.layout.end_dialog_win);
                        BannerShow();

                        // The second star is changed only in the two-star and three-star branches.
                        ImageView starsImage = dialog.findViewById(R.id.imageViewStar2);
                        starsImage.setImageResource(R.drawable.ic_star_gold);

                        TextView repeat = dialog.findViewById(R.id.textEndDialogRepeat);
                        repeat.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                SharedPreferencesMy();
                                recreate();
                                InterstitialShow();
                            }
                        });

                        TextView next = dialog.findViewById(R.id.textEndDialogNext);
                        next.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                SharedPreferencesMy();
                                finish();
                                startActivity(new Intent(FirstPackLevel27.this, FirstPackLevel28.class));
                                InterstitialShow();
                            }
                        });

                        TextView menu = dialog.findViewById(R.id.textEndDialogMenu);
                        menu.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                SharedPreferencesMy();
                                finish();
                                startActivity(new Intent(FirstPackLevel27.this, FirstPackActivity.class));
                                InterstitialShow();
                            }
                        });

                        dialog.show();

                    }else if (score>=9){

                        // Nine or ten correct gives three stars. Together the four score ranges
                        // cover every integer, so exactly one of these dialogs is shown at the
                        // end.
                        scoreStars = 3;
                        dialog.setContentView(R.layout.end_dialog_win);
                        BannerShow();

                        // Both the second and third star images turn gold.
                        ImageView starsImageTwo = dialog.findViewById(R.id.imageViewStar2);
                        starsImageTwo.setImageResource(R.drawable.ic_star_gold);

                        ImageView starsImageThree = dialog.findViewById(R.id.imageViewStar3);
                        starsImageThree.setImageResource(R.drawable.ic_star_gold);

                        TextView repeat = dialog.findViewById(R.id.textEndDialogRepeat);
                        repeat.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                SharedPreferencesMy();
                                recreate();
                                InterstitialShow();
                            }
                        });

                        TextView next = dialog.findViewById(R.id.textEndDialogNext);
                        next.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                SharedPreferencesMy();
                                finish();
                                startActivity(new Intent(FirstPackLevel27.this, FirstPackLevel28.class));
                                InterstitialShow();
                            }
                        });

                        TextView menu = dialog.findViewById(R.id.textEndDialogMenu);
                        menu.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                SharedPreferencesMy();
                                finish();
                                startActivity(new Intent(FirstPackLevel27.this, FirstPackActivity.class));
                                InterstitialShow();
                            }
                        });

                        dialog.show();
                    }
                }
                // Returning true consumes every event. That keeps the finger-up event of the same
                // gesture coming to this listener and stops the view's own click handling from
                // running.
                return true;
            }
        });

        //////False Button///////
        falseButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Mirror of the true button: it grades on finger-down, but here a question counts
                // as correct when its stored answer is 0.
                if(event.getAction() == MotionEvent.ACTION_DOWN) {

                    // The true button is disabled first, so its listener ignores touches while
                    // this answer is graded.
                    trueButton.setEnabled(false);
                    switch (questionNumber){

                        case 0:
                            // Example: question 0 stores 0, so a false press turns progress1 green
                            // and raises score from 0 to 1.
                            if(list.get(0).getAnswerNumber()==0){
                                questionTextView.setText("");
                                questionLinear.addView(imageYes);

                                TextView progressYes = findViewById(progress[questionNumber]);
                                progressYes.setBackgroundResource(R.drawable.progress_bar_green);
                                score++;
                            }else{
                                // Wrong answer: the cross image and a red cell, with score
                                // unchanged.
                                questionTextView.setText("");
                                questionLinear.addView(imageNo);

                                TextView progressNo = findViewById(progress[questionNumber]);
                                progressNo.setBackgroundResource(R.drawable.progress_bar_red);
                            }
                            break;

                        case 1:
                            if(list.get(1).getAnswerNumber()==0){
                                questionTextView.setText("");
                                questionLinear.addView(imageYes);

                                TextView progressYes = findViewById(progress[questionNumber]);
                                progressYes.setBackgroundResource(R.drawable.progress_bar_green);
                                score++;
                            }else{
                                questionTextView.setText("");
                                questionLinear.addView(imageNo);

                                TextView progressNo = findViewById(progress[questionNumber]);
                                progressNo.setBackgroundResource(R.drawable.progress_bar_red);
                            }
                            break;

                        case 2:
                            if(list.get(2).getAnswerNumber()==0){
                                questionTextView.setText("");
                                questionLinear.addView(imageYes);

                                TextView progressYes = findViewById(progress[questionNumber]);
                                progressYes.setBackgroundResource(R.drawable.progress_bar_green);
                                score++;
                            }else {
                                questionTextView.setText("");
                                questionLinear.addView(imageNo);

                                TextView progressNo = findViewById(progress[questionNumber]);
                                progressNo.setBackgroundResource(R.drawable.progress_bar_red);
                            }
                            break;

                        case 3:
                            if(list.get(3).getAnswerNumber()==0){
                                questionTextView.setText("");
                                questionLinear.addView(imageYes);

                                TextView progressYes = findViewById(progress[questionNumber]);
                                progressYes.setBackgroundResource(R.drawable.progress_bar_green);
                                score++;
                            }else {
                                questionTextView.setText("");
                                questionLinear.addView(imageNo);

                                TextView progressNo = findViewById(progress[questionNumber]);
                                progressNo.setBackgroundResource(R.drawable.progress_bar_red);
                            }
                            break;

                        case 4:
                            if(list.get(4).getAnswerNumber()==0){
                                questionTextView.setText("");
                                questionLinear.addView(imageYes);

                                TextView progressYes = findViewById(progress[questionNumber]);
                                progressYes.setBackgroundResource(R.drawable.progress_bar_green);
                                score++;
                            }else{
                                questionTextView.setText("");
                                questionLinear.addView(imageNo);

                                TextView progressNo = findViewById(progress[questionNumber]);
                                progressNo.setBackgroundResource(R.drawable.progress_bar_red);
                            }
                            break;

                        case 5:
                            if(list.get(5).getAnswerNumber()==0){
                                questionTextView.setText("");
                                questionLinear.addView(imageYes);

                                TextView progressYes = findViewById(progress[questionNumber]);
                                progressYes.setBackgroundResource(R.drawable.progress_bar_green);
                                score++;
                            }else{
                                questionTextView.setText("");
                                questionLinear.addView(imageNo);

                                TextView progressNo = findViewById(progress[questionNumber]);
                                progressNo.setBackgroundResource(R.drawable.progress_bar_red);
                            }
                            break;

                        case 6:
                            if(list.get(6).getAnswerNumber()==0){
                                questionTextView.setText("");
                                questionLinear.addView(imageYes);

                                TextView progressYes = findViewById(progress[questionNumber]);
                                progressYes.setBackgroundResource(R.drawable.progress_bar_green);
                                score++;
                            }else{
                                questionTextView.setText("");
                                questionLinear.addView(imageNo);

                                TextView progressNo = findViewById(progress[questionNumber]);
                                progressNo.setBackgroundResource(R.drawable.progress_bar_red);
                            }
                            break;

                        case 7:
                            if(list.get(7).getAnswerNumber()==0){
                                questionTextView.setText("");
                                questionLinear.addView(imageYes);

                                TextView progressYes = findViewById(progress[questionNumber]);
                                progressYes.setBackgroundResource(R.drawable.progress_bar_green);
                                score++;
                            }else {
                                questionTextView.setText("");
                                questionLinear.addView(imageNo);

                                TextView progressNo = findViewById(progress[questionNumber]);
                                progressNo.setBackgroundResource(R.drawable.progress_bar_red);
                            }
                            break;

                        case 8:
                            if(list.get(8).getAnswerNumber()==0){
                                questionTextView.setText("");
                                questionLinear.addView(imageYes);

                                TextView progressYes = findViewById(progress[questionNumber]);
                                progressYes.setBackgroundResource(R.drawable.progress_bar_green);
                                score++;
                            }else{
                                questionTextView.setText("");
                                questionLinear.addView(imageNo);

                                TextView progressNo = findViewById(progress[questionNumber]);
                                progressNo.setBackgroundResource(R.drawable.progress_bar_red);
                            }
                            break;

                        case 9:
                            if(list.get(9).getAnswerNumber()==0){
                                questionTextView.setText("");
                                questionLinear.addView(imageYes);

                                TextView progressYes = findViewById(progress[questionNumber]);
                                progressYes.setBackgroundResource(R.drawable.progress_bar_green);
                                score++;
                            }else {
                                questionTextView.setText("");
                                questionLinear.addView(imageNo);

                                TextView progressNo = findViewById(progress[questionNumber]);
                                progressNo.setBackgroundResource(R.drawable.progress_bar_red);
                            }
                            break;

                    }

                }else if(event.getAction()== MotionEvent.ACTION_UP || event.getAction()== MotionEvent.ACTION_CANCEL) {

                    // Here the false button disables itself on release, and the true button was
                    // disabled on finger-down. Both stay off until the runnable re-enables them,
                    // or for the rest of the level after the last question.
                    falseButton.setEnabled(false);
                    // Same end test as the true button, so whichever button answers the tenth
                    // question opens the dialog.
                    if ((questionNumber+1) < count){

                        // Same 300 ms advance as the true button, sharing questionNumber and the
                        // two reused images.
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

                    }else if(score<=4){
                        // The result branches below repeat the true button's branches exactly, so
                        // any change to thresholds, stars or navigation must be made in both
                        // listeners.
                        dialog.setContentView(R.layout.end_dialog_lose);
                        BannerShow();

                        TextView repeat = dialog.findViewById(R.id.textEndDialogRepeat);
                        repeat.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                SharedPreferencesMy();
                                recreate();
                                InterstitialShow();
                            }
                        });

                        TextView menu = dialog.findViewById(R.id.textEndDialogMenu);
                        menu.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                SharedPreferencesMy();
                                finish();
                                startActivity(new Intent(FirstPackLevel27.this, FirstPackActivity.class));
                                InterstitialShow();
                            }
                        });

                        dialog.show();

                    }else if(score>=5 && score<=6){

                        scoreStars = 1;
                        dialog.setContentView(R.layout.end_dialog_win);
                        BannerShow();

                        TextView repeat = dialog.findViewById(R.id.textEndDialogRepeat);
                        repeat.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                SharedPreferencesMy();
                                recreate();
                                InterstitialShow();
                            }
                        });

                        TextView next = dialog.findViewById(R.id.textEndDialogNext);
                        next.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                SharedPreferencesMy();
                                finish();
                                startActivity(new Intent(FirstPackLevel27.this, FirstPackLevel28.class));
                                InterstitialShow();
                            }
                        });

                        TextView menu = dialog.findViewById(R.id.textEndDialogMenu);
                        menu.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                SharedPreferencesMy();
                                finish();
                                startActivity(new Intent(FirstPackLevel27.this, FirstPackActivity.class));
                                InterstitialShow();
                            }
                        });

                        dialog.show();

                    }else if(score>=7 && score<=8){

                        scoreStars = 2;
                        dialog.setContentView(R.layout.end_dialog_win);
                        BannerShow();

                        ImageView starsImage = dialog.findViewById(R.id.imageViewStar2);
                        starsImage.setImageResource(R.drawable.ic_star_gold);

                        TextView repeat = dialog.findViewById(R.id.textEndDialogRepeat);
                        repeat.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                SharedPreferencesMy();
                                recreate();
                                InterstitialShow();
                            }
                        });

                        TextView next = dialog.findViewById(R.id.textEndDialogNext);
                        next.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                SharedPreferencesMy();
                                finish();
                                startActivity(new Intent(FirstPackLevel27.this, FirstPackLevel28.class));
                                InterstitialShow();
                            }
                        });

                        TextView menu = dialog.findViewById(R.id.textEndDialogMenu);
                        menu.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                SharedPreferencesMy();
                                finish();
                                startActivity(new Intent(FirstPackLevel27.this, FirstPackActivity.class));
                                InterstitialShow();
                            }
                        });

                        dialog.show();

                    }else if (score>=9){

                        scoreStars = 3;
                        dialog.setContentView(R.layout.end_dialog_win);
                        BannerShow();

                        ImageView starsImageTwo = dialog.findViewById(R.id.imageViewStar2);
                        starsImageTwo.setImageResource(R.drawable.ic_star_gold);

                        ImageView starsImageThree = dialog.findViewById(R.id.imageViewStar3);
                        starsImageThree.setImageResource(R.drawable.ic_star_gold);

                        TextView repeat = dialog.findViewById(R.id.textEndDialogRepeat);
                        repeat.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                SharedPreferencesMy();
                                recreate();
                                InterstitialShow();
                            }
                        });

                        TextView next = dialog.findViewById(R.id.textEndDialogNext);
                        next.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                SharedPreferencesMy();
                                finish();
                                startActivity(new Intent(FirstPackLevel27.this, FirstPackLevel28.class));
                                InterstitialShow();
                            }
                        });

                        TextView menu = dialog.findViewById(R.id.textEndDialogMenu);
                        menu.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                SharedPreferencesMy();
                                finish();
                                startActivity(new Intent(FirstPackLevel27.this, FirstPackActivity.class));
                                InterstitialShow();
                            }
                        });

                        dialog.show();
                    }
                }
                // Consumes every event for the same reason as the true button's listener.
                return true;
            }
        });
    }

    /**
     * Stores progress for level 27 in the private preferences file "Save". It unlocks the next
     * level on the first pass with at least one star and keeps the best star count reached.
     */
    private void SharedPreferencesMy() {
        // The same file name and keys must be used wherever level progress is read elsewhere.
        SharedPreferences sharedPreferences = getSharedPreferences("Save", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor;
        // Also used as the default when the Level key is missing, so a missing key counts as 27
        // and a first win can still unlock the next level.
        int level = 27;

        int levelMade = sharedPreferences.getInt("Level", level);
        // Best star count stored for this level, or 0 when none has been saved yet.
        int levelStars = sharedPreferences.getInt("LevelStars27",0);


        // Advances only when the stored level is exactly 27. For example, a stored 30 stays 30, so
        // replaying this level never moves progress backwards.
        if (levelMade == 27 && scoreStars >= 1) {

            // Uses a new editor for each write. apply saves asynchronously, so the call returns
            // without waiting for the write to finish.
            editor = sharedPreferences.edit();
            // The pre-increment writes levelMade+1, which is 28.
            editor.putInt("Level", ++levelMade);
            editor.apply();

        }

        // Writes only when the new rating is at least the stored one. A stored 2 with a new 1
        // keeps 2; a stored 1 with a new 3 writes 3. With scoreStars 0 no branch matches, so a
        // loss never overwrites stars.
        if (scoreStars==1 && scoreStars >= levelStars){

            editor = sharedPreferences.edit();
            editor.putInt("LevelStars27",1);
            editor.apply();

        }else if(scoreStars==2 && scoreStars >= levelStars){

            editor = sharedPreferences.edit();
            editor.putInt("LevelStars27",2);
            editor.apply();

        }else if(scoreStars==3 && scoreStars >= levelStars){

            editor = sharedPreferences.edit();
            editor.putInt("LevelStars27",3);
            editor.apply();
        }
    }

    /**
     * Takes a View so it fits the click-handler signature, and routes to onBackPressed so the same
     * interstitial attempt happens.
     */
    public void back(View v){
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // The base call handles the back press first. Then the interstitial is shown if one has
        // loaded, or a debug message is logged.
        super.onBackPressed();
        if (mInterstitialAd != null) {
            mInterstitialAd.show(this);
        } else {
            // Reached when no ad has loaded yet or loading failed.
            Log.d("TAG", "The ad failed to show.");
        }
    }

    /**
     * Shows the preloaded interstitial when available. It is called as the last step of every
     * dialog button action.
     */
    public void InterstitialShow(){
        if (mInterstitialAd != null) {
            mInterstitialAd.show(this);
        } else {
            Log.d("TAG", "The ad failed to show.");
        }
    }

    /**
     * Loads a banner into the ad view found in the dialog's current content. It must run after
     * dialog.setContentView, because only the result layout provides that ad view.
     */
    public void BannerShow(){
        // Reassigned on every call, so it always refers to the banner of the latest dialog layout.
        mAdView = dialog.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        // A new request is built on each call, so each result dialog loads its own banner.
        mAdView.loadAd(adRequest);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A dialog still showing when its activity is destroyed, as after recreate from the repeat
        // button, would leak its window. Cancelling it here closes it first.
        if (dialog != null && dialog.isShowing()) {
            dialog.cancel();
        }
    }
}
