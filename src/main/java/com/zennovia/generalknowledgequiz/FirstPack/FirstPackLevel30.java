/*
 * Runs one ten-question true/false quiz level and records its result. onCreate builds the question
 * list, wires one touch listener to each answer button and starts loading a full-screen ad. Each
 * press is graded when the finger goes down: the question's progress cell turns green or red and a
 * yes or no image replaces the text. When the finger lifts, the level either moves to the next
 * question after 300 ms or, after the tenth, turns the score into zero to three stars and shows an
 * end dialog. The fields questionNumber, score and scoreStars are shared by both listeners. The
 * dialog buttons call SharedPreferencesMy to save progress, then restart the level or open the
 * pack menu, then try to show the ad.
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
 * Both listeners change the fields below, and nothing resets them while the activity lives. A
 * fresh start comes only from recreate() or a new launch, which builds a new instance with count,
 * questionNumber, score and scoreStars back at 0.
 */
public class FirstPackLevel30 extends AppCompatActivity {
    // количество вопросов
    int count =  0;
    // совпадает с индексом в массиве и номером вопроса
    int questionNumber =  0;
    // начальный балл
    int score =  0;
    /**
     * Stays null until the load callback in onCreate delivers an ad, and goes back to null if
     * loading fails. Every show site checks for null first, so a missing ad is only logged and
     * never blocks navigation.
     */
    private InterstitialAd mInterstitialAd;
    /**
     * Used only by the load callback's logs. The show sites log under the literal tag "TAG"
     * instead.
     */
    private static final String TAG = "FragmentActivity";
    /**
     * Holds the current question text. It is cleared while the answer image is on screen and
     * refilled by the delayed runnable when the next question appears.
     */
    private TextView questionTextView;
    // поле для картинок ответа
    LinearLayout questionLinear;
    /**
     * Only one Dialog is built per activity instance. The end-of-level branch picks its content
     * layout by score, so every dialog.findViewById call has to come after that branch's
     * setContentView; before it, the lookups find nothing.
     */
    Dialog dialog;
    // количество звезд за уровень, начальное значение - 0
    int scoreStars = 0;
    /**
     * Kept as a field because the TRUE listener disables this button when its own press starts.
     */
    private TextView falseButton;
    /**
     * Kept as a field because the FALSE listener disables this button when its own press starts.
     */
    private TextView trueButton;
    /**
     * Set only inside BannerShow, from the dialog's lose layout, so it stays null on every winning
     * path.
     */
    private AdView mAdView;
    /**
     * Builds the whole level in one pass. The question list, the two answer images and the
     * progress id array are locals captured by the listeners, so they exist only in the closures
     * of this instance.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to supply questionTextView, questionLinear, falseButton, trueButton,
        // textLevelNumber and progress1 to progress10. findViewById returns null for any id the
        // inflated layout lacks.
        setContentView(R.layout.levels_layout);
        // загрузка межстраничной рекламы
        AdRequest adRequest = new AdRequest.Builder().build();
        // Loading runs asynchronously and the result comes back through the callback below. If a
        // dialog button or back is used before onAdLoaded fires, mInterstitialAd is still null and
        // no ad is shown.
        InterstitialAd.load(this,"ca-app-pub-0000000000000000/0000000000", adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        // Keeps the loaded ad so InterstitialShow and onBackPressed can display it
                        // later.
                        mInterstitialAd = interstitialAd;
                        Log.i(TAG, "onAdLoaded");
                    }
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // The error message from the ad SDK goes to the log. The level carries on
                        // without an ad.
                        Log.i(TAG, loadAdError.getMessage());
                        // Reset explicitly so the null checks at the show sites skip displaying.
                        mInterstitialAd = null;
                    }
                });
        // диалоговое окно в конце уровня
        dialog = new Dialog(FirstPackLevel30.this);
        // Window features must be requested before the dialog has any content. Its content is set
        // only later, in the end-of-level branches, so this call comes first.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background leaves only the end layout's own drawing visible,
        // without the default dialog background behind it.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // With cancel off, the back key and taps outside do not close the dialog. The player can
        // only leave through its two text buttons.
        dialog.setCancelable(false);
        // текст вопроса
        questionTextView = findViewById(R.id.questionTextView);
        // Lets a question longer than the TextView's height be scrolled inside the view.
        questionTextView.setMovementMethod(new ScrollingMovementMethod());
        // поле картинок на ответы
        questionLinear = findViewById(R.id.questionLinear);
        // картинка в ответ на TRUE
        final ImageView imageYes = new ImageView(FirstPackLevel30.this);
        // The same two ImageView instances are reused for every question. One is added to
        // questionLinear on a press and both are removed before the next question, because a view
        // that already has a parent cannot be added again.
        imageYes.setImageResource(R.drawable.yes);
        imageYes.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        // картинка в ответ на FALSE
        final ImageView imageNo = new ImageView(FirstPackLevel30.this);
        // The no image follows the same add and remove cycle as imageYes.
        imageNo.setImageResource(R.drawable.no);
        imageNo.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        // массив id для прогресса
        final int[] progress = {R.id.progress1, R.id.progress2, R.id.progress3,
                R.id.progress4, R.id.progress5, R.id.progress6, R.id.progress7, R.id.progress8,
                R.id.progress9, R.id.progress10};
        // кнопка FALSE
        falseButton = findViewById(R.id.falseButton);
        // кнопка TRUE
        trueButton = findViewById(R.id.trueButton);
        // название уровня
        TextView textLevelNumber = findViewById(R.id.textLevelNumber);
        // Sets the level title from a string resource, so the text can be localized.
        textLevelNumber.setText(R.string.level_30);
        // создание массива с вопросами
        final List<Questions> list = new ArrayList<>();
        // The second argument is the expected answer: 1 means TRUE is correct and 0 means FALSE is
        // correct. List position equals questionNumber. For example, entry 0 holds 0, so on the
        // first question only FALSE scores.
        list.add(new Questions(getResources().getString(R.string.first_pack_level_30_1), 0));
        list.add(new Questions(getResources().getString(R.string.first_pack_level_30_2), 0));
        // Entry 2 holds 1, so on the third question TRUE earns the point and FALSE turns its
        // progress cell red.
        list.add(new Questions(getResources().getString(R.string.first_pack_level_30_3), 1));
        list.add(new Questions(getResources().getString(R.string.first_pack_level_30_4), 0));
        list.add(new Questions(getResources().getString(R.string.first_pack_level_30_5), 1));
        list.add(new Questions(getResources().getString(R.string.first_pack_level_30_6), 1));
        list.add(new Questions(getResources().getString(R.string.first_pack_level_30_7), 1));
        list.add(new Questions(getResources().getString(R.string.first_pack_level_30_8), 1));
        list.add(new Questions(getResources().getString(R.string.first_pack_level_30_9), 1));
        // Ten entries match the ten ids in progress. Both listeners index progress with
        // questionNumber, so the list and that array must stay the same length.
        list.add(new Questions(getResources().getString(R.string.first_pack_level_30_10), 0));
        // определение количества вопросов
        count = list.size();
        // установка первого вопроса
        questionTextView.setText(list.get(0).getQuestion());
        // TRUE
        trueButton.setOnTouchListener(new View.OnTouchListener() {
            // Handles the whole press by hand instead of relying on a click: ACTION_DOWN grades
            // the answer, ACTION_UP or ACTION_CANCEL moves the level on, and other actions such as
            // ACTION_MOVE fall through both branches.
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Grading happens the moment the finger touches. The colored cell and the image
                // appear before release, and the release then schedules the next step.
                if(motionEvent.getAction()==MotionEvent.ACTION_DOWN){
                    // The framework does not send touches to the listener of a disabled view.
                    // Switching FALSE off here stops a second answer on it while this press is
                    // still running.
                    falseButton.setEnabled(false);
                    // Each case from 0 to 9 grades the same way against its own list entry. A
                    // questionNumber outside 0 to 9 matches no case, so nothing is graded or
                    // colored.
                    switch (questionNumber){
                        case 0:
                            // Question 1 expects FALSE, since entry 0 holds 0. A TRUE press here
                            // goes to the else branch: imageNo is shown, cell progress1 turns red
                            // and score stays the same.
                            if(list.get(0).getAnswerNumber()==1){
                                // Clears the question so the answer image stands alone in the view
                                // area.
                                questionTextView.setText("");
                                // imageYes has no parent at this point, because the previous
                                // question's runnable removed it, or it was never added on the
                                // first question.
                                questionLinear.addView(imageYes);
                                // зеленый прогресс
                                TextView textProgress = findViewById(progress[questionNumber]);
                                // progress[questionNumber] maps question index 0 to
                                // R.id.progress1. The cells are never reset within this instance,
                                // so they remain as the level's running record.
                                textProgress.setBackgroundResource(R.drawable.progress_bar_green);
                                // score counts correct answers, from 0 to 10, and is the only
                                // input to the star thresholds applied at the end.
                                score++;
                            }
                            else {
                                questionTextView.setText("");
                                questionLinear.addView(imageNo);
                                // красный прогресс
                                TextView textProgress = findViewById(progress[questionNumber]);
                                // A wrong answer colors the cell red and leaves score unchanged.
                                textProgress.setBackgroundResource(R.drawable.progress_bar_red);
                            }
                            break;
                        case 1:
                            // Question 2 also expects FALSE (entry 1 holds 0), so TRUE lands in
                            // the red branch here too.
                            if(list.get(1).getAnswerNumber()==1){
                                questionTextView.setText("");
                                questionLinear.addView(imageYes);
                                // зеленый прогресс
                                TextView textProgress = findViewById(progress[questionNumber]);
                                textProgress.setBackgroundResource(R.drawable.progress_bar_green);
                                score++;
                            }
                            else {
                                questionTextView.setText("");
                                questionLinear.addView(imageNo);
                                // красный прогресс
                                TextView textProgress = findViewById(progress[questionNumber]);
                                textProgress.setBackgroundResource(R.drawable.progress_bar_red);
                            }
                            break;
                        case 2:
                            // Entry 2 holds 1, so TRUE scores here: imageYes is shown, progress3
                            // turns green and score goes up by one.
                            if(list.get(2).getAnswerNumber()==1){
                                questionTextView.setText("");
                                questionLinear.addView(imageYes);
                                // зеленый прогресс
                                TextView textProgress = findViewById(progress[questionNumber]);
                                textProgress.setBackgroundResource(R.drawable.progress_bar_green);
                                score++;
                            }
                            else {
                                questionTextView.setText("");
                                questionLinear.addView(imageNo);
                                // красный прогресс
                                TextView textProgress = findViewById(progress[questionNumber]);
                                textProgress.setBackgroundResource(R.drawable.progress_bar_red);
                            }
                            break;
                        case 3:
                            // Entry 3 holds 0, so TRUE on the fourth question is wrong.
                            if(list.get(3).getAnswerNumber()==1){
                                questionTextView.setText("");
                                questionLinear.addView(imageYes);
                                // зеленый прогресс
                                TextView textProgress = findViewById(progress[questionNumber]);
                                textProgress.setBackgroundResource(R.drawable.progress_bar_green);
                                score++;
                            }
                            else {
                                questionTextView.setText("");
                                questionLinear.addView(imageNo);
                                // красный прогресс
                                TextView textProgress = findViewById(progress[questionNumber]);
                                textProgress.setBackgroundResource(R.drawable.progress_bar_red);
                            }
                            break;
                        case 4:
                            // Entries 4 to 8 all hold 1, so TRUE is the scoring answer for
                            // questions 5 to 9.
                            if(list.get(4).getAnswerNumber()==1){
                                questionTextView.setText("");
                                questionLinear.addView(imageYes);
                                // зеленый прогресс
                                TextView textProgress = findViewById(progress[questionNumber]);
                                textProgress.setBackgroundResource(R.drawable.progress_bar_green);
                                score++;
                            }
                            else {
                                questionTextView.setText("");
                                questionLinear.addView(imageNo);
                                // красный прогресс
                                TextView textProgress = findViewById(progress[questionNumber]);
                                textProgress.setBackgroundResource(R.drawable.progress_bar_red);
                            }
                            break;
                        case 5:
                            if(list.get(5).getAnswerNumber()==1){
                                questionTextView.setText("");
                                questionLinear.addView(imageYes);
                                // зеленый прогресс
                                TextView textProgress = findViewById(progress[questionNumber]);
                                textProgress.setBackgroundResource(R.drawable.progress_bar_green);
                                score++;
                            }
                            else {
                                questionTextView.setText("");
                                questionLinear.addView(imageNo);
                                // красный прогресс
                                TextView textProgress = findViewById(progress[questionNumber]);
                                textProgress.setBackgroundResource(R.drawable.progress_bar_red);
                            }
                            break;
                        case 6:
                            if(list.get(6).getAnswerNumber()==1){
                                questionTextView.setText("");
                                questionLinear.addView(imageYes);
                                // зеленый прогресс
                                TextView textProgress = findViewById(progress[questionNumber]);
                                textProgress.setBackgroundResource(R.drawable.progress_bar_green);
                                score++;
                            }
                            else {
                                questionTextView.setText("");
                                questionLinear.addView(imageNo);
                                // красный прогресс
                                TextView textProgress = findViewById(progress[questionNumber]);
                                textProgress.setBackgroundResource(R.drawable.progress_bar_red);
                            }
                            break;
                        case 7:
                            if(list.get(7).getAnswerNumber()==1){
                                questionTextView.setText("");
                                questionLinear.addView(imageYes);
                                // зеленый прогресс
                                TextView textProgress = findViewById(progress[questionNumber]);
                                textProgress.setBackgroundResource(R.drawable.progress_bar_green);
                                score++;
                            }
                            else {
                                questionTextView.setText("");
                                questionLinear.addView(imageNo);
                                // красный прогресс
                                TextView textProgress = findViewById(progress[questionNumber]);
                                textProgress.setBackgroundResource(R.drawable.progress_bar_red);
                            }
                            break;
                        case 8:
                            if(list.get(8).getAnswerNumber()==1){
                                questionTextView.setText("");
                                questionLinear.addView(imageYes);
                                // зеленый прогресс
                                TextView textProgress = findViewById(progress[questionNumber]);
                                textProgress.setBackgroundResource(R.drawable.progress_bar_green);
                                score++;
                            }
                            else {
                                questionTextView.setText("");
                                questionLinear.addView(imageNo);
                                // красный прогресс
                                TextView textProgress = findViewById(progress[questionNumber]);
                                textProgress.setBackgroundResource(R.drawable.progress_bar_red);
                            }
                            break;
                        case 9:
                            // The tenth question, with entry 9 holding 0, is the last one. After
                            // this grade, the release branch shows the end dialog instead of
                            // scheduling a next question.
                            if(list.get(9).getAnswerNumber()==1){
                                questionTextView.setText("");
                                questionLinear.addView(imageYes);
                                // зеленый прогресс
                                TextView textProgress = findViewById(progress[questionNumber]);
                                textProgress.setBackgroundResource(R.drawable.progress_bar_green);
                                score++;
                            }
                            else {
                                questionTextView.setText("");
                                questionLinear.addView(imageNo);
                                // красный прогресс
                                TextView textProgress = findViewById(progress[questionNumber]);
                                textProgress.setBackgroundResource(R.drawable.progress_bar_red);
                            }
                            break;
                    }
                }
                // действия после отпускания кнопки
                else if (motionEvent.getAction()==MotionEvent.ACTION_UP||motionEvent.getAction()==MotionEvent.ACTION_CANCEL) {
                    // Releasing disables the pressed button as well, so both buttons stay off
                    // until the delayed runnable turns them back on. After the last question they
                    // stay disabled behind the dialog.
                    trueButton.setEnabled(false);
                    // Checks whether a question follows the one just graded. With count at 10,
                    // questionNumber 8 gives 9 < 10 and the level advances, while questionNumber 9
                    // gives 10 < 10, which is false, so the score branches below run.
                    if(questionNumber+1 <count){
                        // переход к следующему вопросу
                        new Handler().postDelayed(new Runnable() {
                            // Runs on the thread whose looper the no-argument Handler picked up,
                            // which is the UI thread, because touch listeners are called there.
                            @Override
                            public void run() {
                                // The index moves on only here, after the delay. Until then it
                                // still points at the graded question, so the grade stays on
                                // screen for 300 ms.
                                questionNumber++;
                                // Shows the next question's text, filling the view that grading
                                // emptied.
                                questionTextView.setText(list.get(questionNumber).getQuestion());
                                // Turns both buttons back on together, since each press disabled
                                // one on touch and the other on release.
                                trueButton.setEnabled(true);
                                falseButton.setEnabled(true);
                                // Only one of the two images was added for the graded question.
                                // Removing both takes away whichever one is present before the
                                // next press adds one again.
                                questionLinear.removeView(imageYes);
                                questionLinear.removeView(imageNo);
                            }
                        },300);
                    }
                    // меньше половины ответов правильные
                    else if (score <= 4) {
                        // Covers 0 to 4 correct answers. scoreStars stays 0, so
                        // SharedPreferencesMy neither unlocks level 31 nor changes the stored
                        // stars.
                        dialog.setContentView(R.layout.end_dialog_lose);
                        // показ баннера
                        BannerShow();
                        // "Играть еще!"
                        TextView textEndDialogRepeat = dialog.findViewById(R.id.textEndDialogRepeat);
                        // Both buttons in this branch run the same sequence: save progress,
                        // navigate, then attempt the interstitial.
                        textEndDialogRepeat.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Saving has to happen before recreate, because recreation resets
                                // scoreStars and score to 0 in the new instance.
                                SharedPreferencesMy();
                                // recreate() destroys this instance and builds a new one.
                                // onDestroy below cancels this dialog, and the new onCreate
                                // reloads questions, progress cells and the ad.
                                recreate();
                                // Uses the ad loaded by this instance, if any, as the level
                                // restarts.
                                InterstitialShow();
                            }
                        });
                        // "Меню уровней"
                        TextView textEndDialogMenu = dialog.findViewById(R.id.textEndDialogMenu);
                        textEndDialogMenu.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Progress is saved before leaving for the pack menu, so that
                                // screen reads the updated "Level" and "LevelStars30" values.
                                SharedPreferencesMy();
                                // finish() closes the level, and the explicit intent then opens
                                // the pack's level menu.
                                finish();
                                Intent intent = new Intent(FirstPackLevel30.this,
                                        FirstPackActivity.class);
                                startActivity(intent);
                                InterstitialShow();
                            }
                        });
                        // Shown only once the layout and both button handlers are in place.
                        // Because it cannot be cancelled, one of the two buttons must be used.
                        dialog.show();
                    }
                    // 1 звезда
                    else if (score >= 5 && score <= 6) {
                        // 5 or 6 correct earns one star. The star images in this layout are left
                        // as the layout defines them, and the higher tiers below turn the second
                        // and third stars gold.
                        scoreStars = 1;
                        // диалоговое окно в конце уровня
                        dialog.setContentView(R.layout.end_dialog_win_1_30);
                        // "Играть еще!"
                        TextView textEndDialogRepeat = dialog.findViewById(R.id.textEndDialogRepeat);
                        textEndDialogRepeat.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // scoreStars is 1 here, so saving unlocks level 31 if the stored
                                // level is 30, and it stores 1 star unless the best so far is
                                // higher.
                                SharedPreferencesMy();
                                recreate();
                                InterstitialShow();
                            }
                        });
                        // "Меню уровней"
                        TextView textEndDialogMenu = dialog.findViewById(R.id.textEndDialogMenu);
                        textEndDialogMenu.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                SharedPreferencesMy();
                                finish();
                                Intent intent = new Intent(FirstPackLevel30.this,
                                        FirstPackActivity.class);
                                startActivity(intent);
                                InterstitialShow();
                            }
                        });
                        dialog.show();
                    }
                    // 2 звезды
                    else if (score >= 7 && score <= 8) {
                        // 7 or 8 correct earns two stars. For example, 7 correct fails the <= 4
                        // and 5–6 tests and matches this branch.
                        scoreStars = 2;
                        // диалоговое окно в конце уровня
                        dialog.setContentView(R.layout.end_dialog_win_1_30);
                        // закрашиваем вторую звезду
                        ImageView imageViewStar2 = dialog.findViewById(R.id.imageViewStar2);
                        // Turns the second star gold, which is the visible difference from the
                        // one-star dialog that uses the same layout.
                        imageViewStar2.setImageResource(R.drawable.ic_star_gold);
                        // "Играть еще!"
                        TextView textEndDialogRepeat = dialog.findViewById(R.id.textEndDialogRepeat);
                        textEndDialogRepeat.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // With scoreStars at 2, saving overwrites a stored 0, 1 or 2 but
                                // leaves a stored 3.
                                SharedPreferencesMy();
                                recreate();
                                InterstitialShow();
                            }
                        });
                        // "Меню уровней"
                        TextView textEndDialogMenu = dialog.findViewById(R.id.textEndDialogMenu);
                        textEndDialogMenu.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                SharedPreferencesMy();
                                finish();
                                Intent intent = new Intent(FirstPackLevel30.this,
                                        FirstPackActivity.class);
                                startActivity(intent);
                                InterstitialShow();
                            }
                        });
                        dialog.show();
                    }
                    // 3 звезды
                    else if (score >= 9) {
                        // 9 or 10 correct earns the top tier of three stars.
                        scoreStars = 3;
                        // диалоговое окно в конце уровня
                        dialog.setContentView(R.layout.end_dialog_win_1_30);
                        // закрашиваем вторую и третью звезду
                        ImageView imageViewStar2 = dialog.findViewById(R.id.imageViewStar2);
                        ImageView imageViewStar3 = dialog.findViewById(R.id.imageViewStar3);
                        // The second and third stars turn gold together, leaving all three lit in
                        // this dialog.
                        imageViewStar2.setImageResource(R.drawable.ic_star_gold);
                        imageViewStar3.setImageResource(R.drawable.ic_star_gold);
                        // "Играть еще!"
                        TextView textEndDialogRepeat = dialog.findViewById(R.id.textEndDialogRepeat);
                        textEndDialogRepeat.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // A stored 3 can only be rewritten with 3, so three stars are
                                // never lowered by a later, weaker run.
                                SharedPreferencesMy();
                                recreate();
                                InterstitialShow();
                            }
                        });
                        // "Меню уровней"
                        TextView textEndDialogMenu = dialog.findViewById(R.id.textEndDialogMenu);
                        textEndDialogMenu.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                SharedPreferencesMy();
                                finish();
                                Intent intent = new Intent(FirstPackLevel30.this,
                                        FirstPackActivity.class);
                                startActivity(intent);
                                InterstitialShow();
                            }
                        });
                        dialog.show();
                    }
                }
                // Returning true consumes every event the button receives, so no click listener or
                // default press handling runs for it.
                return true;
            }
        });
        // FALSE
        falseButton.setOnTouchListener(new View.OnTouchListener() {
            // Mirrors the TRUE listener, except that a correct FALSE answer is one whose expected
            // value is 0.
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // As with TRUE, grading happens on touch-down and the release decides whether to
                // advance or end the level.
                if(motionEvent.getAction()==MotionEvent.ACTION_DOWN){
                    // Disables TRUE so its listener is skipped while this FALSE press is running.
                    trueButton.setEnabled(false);
                    switch (questionNumber){
                        case 0:
                            // Entry 0 holds 0, so FALSE is correct on the first question: imageYes
                            // appears, progress1 turns green and score rises.
                            if(list.get(0).getAnswerNumber()==0){
                                questionTextView.setText("");
                                questionLinear.addView(imageYes);
                                // зеленый прогресс
                                TextView textProgress = findViewById(progress[questionNumber]);
                                textProgress.setBackgroundResource(R.drawable.progress_bar_green);
                                score++;
                            }
                            else {
                                questionTextView.setText("");
                                questionLinear.addView(imageNo);
                                // красный прогресс
                                TextView textProgress = findViewById(progress[questionNumber]);
                                textProgress.setBackgroundResource(R.drawable.progress_bar_red);
                            }
                            break;
                        case 1:
                            // Entry 1 also holds 0, so FALSE scores on the second question.
                            if(list.get(1).getAnswerNumber()==0){
                                questionTextView.setText("");
                                questionLinear.addView(imageYes);
                                // зеленый прогресс
                                TextView textProgress = findViewById(progress[questionNumber]);
                                textProgress.setBackgroundResource(R.drawable.progress_bar_green);
                                score++;
                            }
                            else {
                                questionTextView.setText("");
                                questionLinear.addView(imageNo);
                                // красный прогресс
                                TextView textProgress = findViewById(progress[questionNumber]);
                                textProgress.setBackgroundResource(R.drawable.progress_bar_red);
                            }
                            break;
                        case 2:
                            // Entry 2 holds 1, so FALSE here is wrong and colors progress3 red
                            // without scoring.
                            if(list.get(2).getAnswerNumber()==0){
                                questionTextView.setText("");
                                questionLinear.addView(imageYes);
                                // зеленый прогресс
                                TextView textProgress = findViewById(progress[questionNumber]);
                                textProgress.setBackgroundResource(R.drawable.progress_bar_green);
                                score++;
                            }
                            else {
                                questionTextView.setText("");
                                questionLinear.addView(imageNo);
                                // красный прогресс
                                TextView textProgress = findViewById(progress[questionNumber]);
                                textProgress.setBackgroundResource(R.drawable.progress_bar_red);
                            }
                            break;
                        case 3:
                            if(list.get(3).getAnswerNumber()==0){
                                questionTextView.setText("");
                                questionLinear.addView(imageYes);
                                // зеленый прогресс
                                TextView textProgress = findViewById(progress[questionNumber]);
                                textProgress.setBackgroundResource(R.drawable.progress_bar_green);
                                score++;
                            }
                            else {
                                questionTextView.setText("");
                                questionLinear.addView(imageNo);
                                // красный прогресс
                                TextView textProgress = findViewById(progress[questionNumber]);
                                textProgress.setBackgroundResource(R.drawable.progress_bar_red);
                            }
                            break;
                        case 4:
                            // Entries 4 to 8 hold 1, so FALSE is the losing answer for questions 5
                            // to 9.
                            if(list.get(4).getAnswerNumber()==0){
                                questionTextView.setText("");
                                questionLinear.addView(imageYes);
                                // зеленый прогресс
                                TextView textProgress = findViewById(progress[questionNumber]);
                                textProgress.setBackgroundResource(R.drawable.progress_bar_green);
                                score++;
                            }
                            else {
                                questionTextView.setText("");
                                questionLinear.addView(imageNo);
                                // красный прогресс
                                TextView textProgress = findViewById(progress[questionNumber]);
                                textProgress.setBackgroundResource(R.drawable.progress_bar_red);
                            }
                            break;
                        case 5:
                            if(list.get(5).getAnswerNumber()==0){
                                questionTextView.setText("");
                                questionLinear.addView(imageYes);
                                // зеленый прогресс
                                TextView textProgress = findViewById(progress[questionNumber]);
                                textProgress.setBackgroundResource(R.drawable.progress_bar_green);
                                score++;
                            }
                            else {
                                questionTextView.setText("");
                                questionLinear.addView(imageNo);
                                // красный прогресс
                                TextView textProgress = findViewById(progress[questionNumber]);
                                textProgress.setBackgroundResource(R.drawable.progress_bar_red);
                            }
                            break;
                        case 6:
                            if(list.get(6).getAnswerNumber()==0){
                                questionTextView.setText("");
                                questionLinear.addView(imageYes);
                                // зеленый прогресс
                                TextView textProgress = findViewById(progress[questionNumber]);
                                textProgress.setBackgroundResource(R.drawable.progress_bar_green);
                                score++;
                            }
                            else {
                                questionTextView.setText("");
                                questionLinear.addView(imageNo);
                                // красный прогресс
                                TextView textProgress = findViewById(progress[questionNumber]);
                                textProgress.setBackgroundResource(R.drawable.progress_bar_red);
                            }
                            break;
                        case 7:
                            if(list.get(7).getAnswerNumber()==0){
                                questionTextView.setText("");
                                questionLinear.addView(imageYes);
                                // зеленый прогресс
                                TextView textProgress = findViewById(progress[questionNumber]);
                                textProgress.setBackgroundResource(R.drawable.progress_bar_green);
                                score++;
                            }
                            else {
                                questionTextView.setText("");
                                questionLinear.addView(imageNo);
                                // красный прогресс
                                TextView textProgress = findViewById(progress[questionNumber]);
                                textProgress.setBackgroundResource(R.drawable.progress_bar_red);
                            }
                            break;
                        case 8:
                            if(list.get(8).getAnswerNumber()==0){
                                questionTextView.setText("");
                                questionLinear.addView(imageYes);
                                // зеленый прогресс
                                TextView textProgress = findViewById(progress[questionNumber]);
                                textProgress.setBackgroundResource(R.drawable.progress_bar_green);
                                score++;
                            }
                            else {
                                questionTextView.setText("");
                                questionLinear.addView(imageNo);
                                // красный прогресс
                                TextView textProgress = findViewById(progress[questionNumber]);
                                textProgress.setBackgroundResource(R.drawable.progress_bar_red);
                            }
                            break;
                        case 9:
                            // On the last question, entry 9 holds 0, so FALSE scores. The release
                            // that follows opens the end dialog.
                            if(list.get(9).getAnswerNumber()==0){
                                questionTextView.setText("");
                                questionLinear.addView(imageYes);
                                // зеленый прогресс
                                TextView textProgress = findViewById(progress[questionNumber]);
                                textProgress.setBackgroundResource(R.drawable.progress_bar_green);
                                score++;
                            }
                            else {
                                questionTextView.setText("");
                                questionLinear.addView(imageNo);
                                // красный прогресс
                                TextView textProgress = findViewById(progress[questionNumber]);
                                textProgress.setBackgroundResource(R.drawable.progress_bar_red);
                            }
                            break;
                    }
                }
                else if (motionEvent.getAction()==MotionEvent.ACTION_UP||motionEvent.getAction()==MotionEvent.ACTION_CANCEL) {
                    // Disables the pressed button on release, so both buttons are off until the
                    // next question loads.
                    falseButton.setEnabled(false);
                    // Uses the same last-question test as the TRUE listener. A score can therefore
                    // never be graded twice for one question by both buttons.
                    if(questionNumber+1 <count){
                        // Same 300 ms pause as the TRUE path, keeping the grade image visible
                        // before the next question replaces it.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Advancing inside the runnable keeps both listeners' view of
                                // questionNumber consistent during the delay.
                                questionNumber++;
                                questionTextView.setText(list.get(questionNumber).getQuestion());
                                trueButton.setEnabled(true);
                                falseButton.setEnabled(true);
                                // Clears whichever answer image was shown, so the shared
                                // ImageViews can be added again for the next question.
                                questionLinear.removeView(imageYes);
                                questionLinear.removeView(imageNo);
                            }
                        },300);
                    }
                    // меньше половины ответов правильные
                    else if (score <= 4) {
                        // Lose path, the same as in the TRUE listener: 0 to 4 correct, no star
                        // saved and a banner loaded into the dialog.
                        dialog.setContentView(R.layout.end_dialog_lose);
                        // показ баннера
                        BannerShow();
                        // "Играть еще!"
                        TextView textEndDialogRepeat = dialog.findViewById(R.id.textEndDialogRepeat);
                        textEndDialogRepeat.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Runs with scoreStars still 0, so this save changes nothing in
                                // storage.
                                SharedPreferencesMy();
                                recreate();
                                InterstitialShow();
                            }
                        });
                        // "Меню уровней"
                        TextView textEndDialogMenu = dialog.findViewById(R.id.textEndDialogMenu);
                        textEndDialogMenu.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                SharedPreferencesMy();
                                finish();
                                Intent intent = new Intent(FirstPackLevel30.this,
                                        FirstPackActivity.class);
                                startActivity(intent);
                                InterstitialShow();
                            }
                        });
                        dialog.show();
                    }
                    // 1 звезда
                    else if (score >= 5 && score <= 6) {
                        // One-star tier, 5 or 6 correct, reached when the last answer was given
                        // with FALSE.
                        scoreStars = 1;
                        dialog.setContentView(R.layout.end_dialog_win_1_30);
                        // "Играть еще!"
                        TextView textEndDialogRepeat = dialog.findViewById(R.id.textEndDialogRepeat);
                        textEndDialogRepeat.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                SharedPreferencesMy();
                                recreate();
                                InterstitialShow();
                            }
                        });
                        // "Меню уровней"
                        TextView textEndDialogMenu = dialog.findViewById(R.id.textEndDialogMenu);
                        textEndDialogMenu.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Saves before finishing so the menu activity sees the unlock.
                                SharedPreferencesMy();
                                finish();
                                Intent intent = new Intent(FirstPackLevel30.this,
                                        FirstPackActivity.class);
                                startActivity(intent);
                                InterstitialShow();
                            }
                        });
                        dialog.show();
                    }
                    // 2 звезды и закрашиваем количество звезд
                    else if (score >= 7 && score <= 8) {
                        // Two-star tier for 7 or 8 correct answers.
                        scoreStars = 2;
                        dialog.setContentView(R.layout.end_dialog_win_1_30);
                        // закрашиваем вторую звезду
                        ImageView imageViewStar2 = dialog.findViewById(R.id.imageViewStar2);
                        // Lights the second star, like the matching TRUE branch.
                        imageViewStar2.setImageResource(R.drawable.ic_star_gold);
                        // "Играть еще!"
                        TextView textEndDialogRepeat = dialog.findViewById(R.id.textEndDialogRepeat);
                        textEndDialogRepeat.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                SharedPreferencesMy();
                                recreate();
                                InterstitialShow();
                            }
                        });
                        // "Меню уровней"
                        TextView textEndDialogMenu = dialog.findViewById(R.id.textEndDialogMenu);
                        textEndDialogMenu.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                SharedPreferencesMy();
                                finish();
                                Intent intent = new Intent(FirstPackLevel30.this,
                                        FirstPackActivity.class);
                                startActivity(intent);
                                InterstitialShow();
                            }
                        });
                        dialog.show();
                    }
                    // 3 звезды и закрашиваем количество звезд
                    else if (score >= 9) {
                        // Three-star tier for 9 or 10 correct answers.
                        scoreStars = 3;
                        dialog.setContentView(R.layout.end_dialog_win_1_30);
                        // закрашиваем вторую и третью звезду
                        ImageView imageViewStar2 = dialog.findViewById(R.id.imageViewStar2);
                        ImageView imageViewStar3 = dialog.findViewById(R.id.imageViewStar3);
                        // Both extra stars turn gold, giving the full three-star display.
                        imageViewStar2.setImageResource(R.drawable.ic_star_gold);
                        imageViewStar3.setImageResource(R.drawable.ic_star_gold);
                        // "Играть еще!"
                        TextView textEndDialogRepeat = dialog.findViewById(R.id.textEndDialogRepeat);
                        textEndDialogRepeat.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                SharedPreferencesMy();
                                recreate();
                                InterstitialShow();
                            }
                        });
                        // "Меню уровней"
                        TextView textEndDialogMenu = dialog.findViewById(R.id.textEndDialogMenu);
                        textEndDialogMenu.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // A three-star save also unlocks level 31 when the stored level is
                                // 30.
                                SharedPreferencesMy();
                                finish();
                                Intent intent = new Intent(FirstPackLevel30.this,
                                        FirstPackActivity.class);
                                startActivity(intent);
                                InterstitialShow();
                            }
                        });
                        dialog.show();
                    }
                }
                // Consumes all events on this button, the same as the TRUE listener.
                return true;
            }
        });
    }
    // сохранение прогресса уровня
    private void SharedPreferencesMy() {
        // объект для сохранения данных
        SharedPreferences sharedPreferences = getSharedPreferences("Save", MODE_PRIVATE);
        // считываем значение на каком уровне
        final int currentLevel = sharedPreferences.getInt("Level", 30);
        // считываем значение количества звезд на 30 уровне
        final int levelStars = sharedPreferences.getInt("LevelStars30", 0);
        // открытие следующего уровня (31)
        if (currentLevel == 30 && scoreStars >= 1) {
            // Reads the "Save" preferences, where "Level" defaults to 30 and "LevelStars30"
            // defaults to 0. The level is raised to 31 only when the stored value is exactly 30
            // and at least one star was earned. For example, a stored 32 stays 32, and a loss at
            // 30 leaves it at 30.
            SharedPreferences.Editor editor;
            editor = sharedPreferences.edit();
            // apply() updates the in-memory preferences at once and writes to disk in the
            // background, so the menu opened just after already reads 31.
            editor.putInt("Level", 31).apply();
        }
        // для сохранения количества заработанных звезд на 30 уровне
        if(scoreStars == 1 && scoreStars >= levelStars)
        {
            // Stars are written only when they are not below the stored best. A stored 2 followed
            // by a one-star run gives 1 >= 2, which is false, so 2 is kept. A three-star run
            // writes 3, and a zero-star run matches no branch.
            SharedPreferences.Editor editorSaveStar;
            editorSaveStar = sharedPreferences.edit();
            // Stores the one-star result, which happens only if the stored best was 0 or 1.
            editorSaveStar.putInt("LevelStars30",  1).apply();
        }
        else if(scoreStars == 2 && scoreStars >= levelStars)
        {
            SharedPreferences.Editor editorSaveStar;
            editorSaveStar = sharedPreferences.edit();
            // Stores two stars over a previous best of 0, 1 or 2.
            editorSaveStar.putInt("LevelStars30",  2).apply();
        }
        else if(scoreStars == 3 && scoreStars >= levelStars)
        {
            SharedPreferences.Editor editorSaveStar;
            editorSaveStar = sharedPreferences.edit();
            // Stores three stars, the highest value this method can write.
            editorSaveStar.putInt("LevelStars30",  3).apply();
        }
    }
    // метод для обработки нажатия кнопки BACK
    public void back(View view) {
        // Hands off to onBackPressed, so this view behaves like the system back key, including the
        // attempt to show the ad.
        onBackPressed();
    }
    @Override
    public void onBackPressed() {
        // The superclass call comes first and closes the activity. The interstitial is then shown
        // from this same instance if it has loaded.
        super.onBackPressed();
        // The ad shows only when the load callback has already delivered it.
        if (mInterstitialAd != null) {
            mInterstitialAd.show(FirstPackLevel30.this);
        } else {
            // Logs under the literal tag "TAG" rather than the TAG constant.
            Log.d("TAG", "The ad failed to show.");
        }
    }
    // показ рекламы
    public void InterstitialShow () {
        // Called after each end-dialog action, whether that action recreated the level or finished
        // it and opened the menu.
        if (mInterstitialAd != null) {
            mInterstitialAd.show(FirstPackLevel30.this);
        } else {
            Log.d("TAG", "The ad failed to show.");
        }
    }
    // показ BANNER рекламы
    public void BannerShow () {
        // Looks up the banner view in the dialog's current content, so it works only after
        // end_dialog_lose has been set. The lose branches call this right after setContentView.
        mAdView = dialog.findViewById(R.id.adView);
        // Each banner load uses a fresh default request.
        AdRequest adRequest = new AdRequest.Builder().build();
        // The banner fills in asynchronously while the lose dialog is already showing.
        mAdView.loadAd(adRequest);
    }
    @Override
    public void onDestroy() {
        // Cancels the dialog if it is still open when the activity is destroyed, for example
        // through recreate() from a dialog button. A dialog left showing past its activity would
        // leak its window.
        super.onDestroy();
        // если диалоговое окно открыто - закрываем его
        if (dialog != null && dialog.isShowing()) {
            // cancel() closes the non-cancelable dialog from code. That setting only blocks the
            // back key and outside taps.
            dialog.cancel();
        }
    }
}
