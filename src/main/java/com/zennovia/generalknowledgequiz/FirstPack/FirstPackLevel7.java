/*
 * Runs level 7 of a true/false quiz. Ten questions are read from string resources into a list,
 * shown one at a time, and graded when the player presses the True or False button. Each button's
 * touch listener grades on press, colouring the matching progress cell and showing a yes or no
 * image. On release it either moves to the next question after 300 ms or, after the tenth, opens
 * an end dialog chosen by score. The dialog's buttons save progress through SharedPreferencesMy,
 * then restart, go to level 8 or return to the pack menu, then try an interstitial ad;
 * questionNumber, score and scoreStars are shared by both listeners, the delayed runnables and the
 * save method.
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

/**
 * Activity for one fixed level whose state lives only in this instance, so recreate() or a new
 * launch starts again at question 0 with score 0.
 */
public class FirstPackLevel7 extends AppCompatActivity {
    /**
     * The question text view and the two TextViews that act as answer buttons through touch
     * listeners rather than click listeners.
     */
    private TextView questionTextView, trueButton, falseButton;
    /**
     * count holds the question total (10 after onCreate); questionNumber is the zero-based index
     * of the question on screen and picks both the list entry and the progress cell; score counts
     * correct answers, at most 10; scoreStars stays 0 unless an end branch sets it to 1, 2 or 3,
     * and SharedPreferencesMy reads it.
     */
    int count = 0, questionNumber = 0, score = 0, scoreStars = 0;
    /**
     * One Dialog built in onCreate and filled with a win or lose layout only once the last answer
     * is released; onDestroy cancels it if it is still showing.
     */
    Dialog dialog;
    /**
     * Stays null until the load callback delivers an ad, and is reset to null on failure;
     * InterstitialShow checks it before showing.
     */
    private InterstitialAd mInterstitialAd;
    /**
     * The banner view is looked up in the dialog's current layout, so it is only set once
     * BannerShow has run.
     */
    private AdView mAdView;
    private static final String TAG = "FragmentActivity";
    /**
     * Container that receives the yes or no image after an answer; the image is removed again when
     * the next question appears.
     */
    LinearLayout questionLinear;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // levels_layout holds the question view, the two answer views, the level title,
        // questionLinear and the ten progress cells looked up below.
        setContentView(R.layout.levels_layout);

        // The interstitial load is asynchronous: onCreate carries on at once and the callback
        // fills mInterstitialAd later, so a dialog button pressed before it arrives finds the
        // field null and only logs.
        AdRequest adRequest = new AdRequest.Builder().build();
        //Ad Load
        InterstitialAd.load(this,"ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", adRequest,
                new InterstitialAdLoadCallback() {
                    // Keeps the loaded ad so any later InterstitialShow call can display it.
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        // The mInterstitialAd reference will be null until
                        // an ad is loaded.
                        mInterstitialAd = interstitialAd;
                        Log.i(TAG, "onAdLoaded");
                    }

                    // On failure the field is cleared, leaving InterstitialShow to log instead of
                    // show.
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // Handle the error
                        Log.i(TAG, loadAdError.getMessage());
                        mInterstitialAd = null;
                    }
                });

        // The dialog gets no title bar and a transparent window background, so only the chosen end
        // layout is visible.
        dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Not cancelable: back or outside taps won't close it, so the player must leave through
        // one of its buttons, each of which saves progress first.
        dialog.setCancelable(Boolean.FALSE);//запрет на закрытие диалогового окна

        questionTextView=findViewById(R.id.questionTextView);
        // ScrollingMovementMethod lets a question longer than the view be scrolled inside it.
        questionTextView.setMovementMethod(new ScrollingMovementMethod());

        questionLinear=findViewById(R.id.questionLinear);
        // Only one yes image and one no image exist for the whole level; each answer adds one of
        // them to questionLinear and the delayed runnable removes both before the next question.
        ImageView imageYes = new ImageView(this);
        imageYes.setImageResource(R.drawable.yes);
        imageYes.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        ImageView imageNo = new ImageView(this);
        imageNo.setImageResource(R.drawable.no);
        imageNo.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

        // Ten progress cell ids in question order; progress[i] is coloured for list entry i, so
        // this array and the list must keep the same length and order.
        final int[] progress={R.id.progress1,R.id.progress2,R.id.progress3,R.id.progress4,
                R.id.progress5,R.id.progress6,R.id.progress7,R.id.progress8,R.id.progress9,R.id.progress10};
        // These views are driven by onTouch, which handles press and release separately; disabling
        // one stops Android from dispatching touches to its listener, which is how the listeners
        // block a second answer.
        falseButton = findViewById(R.id.falseButton);//False
        trueButton = findViewById(R.id.trueButton);
        TextView textLevelNumber=findViewById(R.id.textLevelNumber);
        textLevelNumber.setText(R.string.level_7);//номер уровня


        // Questions are added in display order; the position in this list is the questionNumber
        // that later selects each one.
        final List<Questions> list = new ArrayList<>();// список вопросов

        // The second argument is the right answer: 1 means True and 0 means False, since the True
        // listener tests getAnswerNumber() against 1 and the False listener against 0.
        list.add(new Questions(getResources().getString(R.string.first_pack_level_7_1), 1));
        list.add(new Questions(getResources().getString(R.string.first_pack_level_7_2), 1));
        list.add(new Questions(getResources().getString(R.string.first_pack_level_7_3), 1));
        list.add(new Questions(getResources().getString(R.string.first_pack_level_7_4), 1));
        list.add(new Questions(getResources().getString(R.string.first_pack_level_7_5), 1));
        list.add(new Questions(getResources().getString(R.string.first_pack_level_7_6), 0));
        list.add(new Questions(getResources().getString(R.string.first_pack_level_7_7), 0));
        list.add(new Questions(getResources().getString(R.string.first_pack_level_7_8), 0));
        list.add(new Questions(getResources().getString(R.string.first_pack_level_7_9), 0));
        // Last entry, index 9; once it is answered, the release step opens the end dialog instead
        // of advancing.
        list.add(new Questions(getResources().getString(R.string.first_pack_level_7_10), 1));

        /*0 - False, 1 - True*/

        count = list.size();//получение количества вопросов в списке
        // Only the first question is set here; each later one is set by the delayed runnable after
        // a release.
        questionTextView.setText(list.get(0).getQuestion());//передача в текст вьюшку первого вопроса используя метод getQuestion()

        // Grades a True answer in two phases: the press marks the answer, and the release or a
        // cancelled gesture moves on or ends the level. Other actions such as ACTION_MOVE match
        // neither branch and are simply consumed.
        trueButton.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // On press the False button is disabled at once, so the other button can't grade
                // the same question while this one is held.
                if (event.getAction()==MotionEvent.ACTION_DOWN){
                    falseButton.setEnabled(false);// отключение кнопки False после первого нажатия во избежании повторного нажатия
                    // Every case does the same work for its own index, and questionNumber always
                    // equals the case label, so case 3, for example, grades list entry 3 and
                    // colours progress[3]. Adding a question needs a new case here and in the
                    // False listener, or its press grades nothing.
                    switch (questionNumber){
                        case 0:
                            // True is correct when the stored answer is 1: the text is cleared,
                            // the yes image shown, the cell turned green and score raised;
                            // otherwise the no image and a red cell appear and score is unchanged.
                            if (list.get(0).getAnswerNumber() == 1){
                                // The question text is cleared so the feedback image takes its
                                // place in questionLinear until the next question is set.
                                questionTextView.setText("");
                                questionLinear.addView(imageYes);
                                // progress[questionNumber] picks the cell for the current
                                // question; with questionNumber 0 it is progress1.
                                findViewById(progress[questionNumber]).setBackgroundResource(R.drawable.progress_bar_green);
                                // score only grows here and in the matching False branches, once
                                // per question, so it ends between 0 and 10.
                                score++;
                            }
                            else {
                                questionTextView.setText("");
                                questionLinear.addView(imageNo);
                                // A wrong answer still marks its cell, in red, so every answered
                                // question leaves a coloured cell.
                                findViewById(progress[questionNumber]).setBackgroundResource(R.drawable.progress_bar_red);
                            }
                            break;
                        case 1:
                            if (list.get(1).getAnswerNumber() == 1){
                                questionTextView.setText("");
                                questionLinear.addView(imageYes);
                                findViewById(progress[questionNumber]).setBackgroundResource(R.drawable.progress_bar_green);
                                score++;
                            }
                            else {
                                questionTextView.setText("");
                                questionLinear.addView(imageNo);
                                findViewById(progress[questionNumber]).setBackgroundResource(R.drawable.progress_bar_red);
                            }
                            break;
                        case 2:
                            if (list.get(2).getAnswerNumber() == 1){
                                questionTextView.setText("");
                                questionLinear.addView(imageYes);
                                findViewById(progress[questionNumber]).setBackgroundResource(R.drawable.progress_bar_green);
                                score++;
                            }
                            else {
                                questionTextView.setText("");
                                questionLinear.addView(imageNo);
                                findViewById(progress[questionNumber]).setBackgroundResource(R.drawable.progress_bar_red);
                            }
                            break;
                        case 3:
                            if (list.get(3).getAnswerNumber() == 1){
                                questionTextView.setText("");
                                questionLinear.addView(imageYes);
                                findViewById(progress[questionNumber]).setBackgroundResource(R.drawable.progress_bar_green);
                                score++;
                            }
                            else {
                                questionTextView.setText("");
                                questionLinear.addView(imageNo);
                                findViewById(progress[questionNumber]).setBackgroundResource(R.drawable.progress_bar_red);
                            }
                            break;
                        case 4:
                            if (list.get(4).getAnswerNumber() == 1){
                                questionTextView.setText("");
                                questionLinear.addView(imageYes);
                                findViewById(progress[questionNumber]).setBackgroundResource(R.drawable.progress_bar_green);
                                score++;
                            }
                            else {
                                questionTextView.setText("");
                                questionLinear.addView(imageNo);
                                findViewById(progress[questionNumber]).setBackgroundResource(R.drawable.progress_bar_red);
                            }
                            break;
                        case 5:
                            if (list.get(5).getAnswerNumber() == 1){
                                questionTextView.setText("");
                                questionLinear.addView(imageYes);
                                findViewById(progress[questionNumber]).setBackgroundResource(R.drawable.progress_bar_green);
                                score++;
                            }
                            else {
                                questionTextView.setText("");
                                questionLinear.addView(imageNo);
                                findViewById(progress[questionNumber]).setBackgroundResource(R.drawable.progress_bar_red);
                            }
                            break;
                        case 6:
                            if (list.get(6).getAnswerNumber() == 1){
                                questionTextView.setText("");
                                questionLinear.addView(imageYes);
                                findViewById(progress[questionNumber]).setBackgroundResource(R.drawable.progress_bar_green);
                                score++;
                            }
                            else {
                                questionTextView.setText("");
                                questionLinear.addView(imageNo);
                                findViewById(progress[questionNumber]).setBackgroundResource(R.drawable.progress_bar_red);
                            }
                            break;
                        case 7:
                            if (list.get(7).getAnswerNumber() == 1){
                                questionTextView.setText("");
                                questionLinear.addView(imageYes);
                                findViewById(progress[questionNumber]).setBackgroundResource(R.drawable.progress_bar_green);
                                score++;
                            }
                            else {
                                questionTextView.setText("");
                                questionLinear.addView(imageNo);
                                findViewById(progress[questionNumber]).setBackgroundResource(R.drawable.progress_bar_red);
                            }
                            break;
                        case 8:
                            if (list.get(8).getAnswerNumber() == 1){
                                questionTextView.setText("");
                                questionLinear.addView(imageYes);
                                findViewById(progress[questionNumber]).setBackgroundResource(R.drawable.progress_bar_green);
                                score++;
                            }
                            else {
                                questionTextView.setText("");
                                questionLinear.addView(imageNo);
                                findViewById(progress[questionNumber]).setBackgroundResource(R.drawable.progress_bar_red);
                            }
                            break;
                        case 9:
                            if (list.get(9).getAnswerNumber() == 1){
                                questionTextView.setText("");
                                questionLinear.addView(imageYes);
                                findViewById(progress[questionNumber]).setBackgroundResource(R.drawable.progress_bar_green);
                                score++;
                            }
                            else {
                                questionTextView.setText("");
                                questionLinear.addView(imageNo);
                                findViewById(progress[questionNumber]).setBackgroundResource(R.drawable.progress_bar_red);
                            }
                            break;
                    }
                }
                else if(event.getAction()==MotionEvent.ACTION_UP||event.getAction()==MotionEvent.ACTION_CANCEL){//контроль отпускания на рандомном месте
                    // Releasing disables the True button as well, so both buttons are off until
                    // the runnable turns them on again; a touch during those 300 ms reaches
                    // neither listener.
                    trueButton.setEnabled(false);//при отпускании True кнопка становится не активной во избежании повторного нажатия
                    // пока не появится новый вопрос
                    if (questionNumber + 1 < count) {
                        // Advances after a 300 ms pause so the yes or no image stays visible. The
                        // test holds while questions remain: at questionNumber 8, 8 + 1 < 10 so
                        // the runnable moves to 9; at 9, 10 < 10 fails and control falls to the
                        // score branches.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // The index rises only inside the runnable, so during the delay it
                                // still points at the question just graded.
                                questionNumber++;
                                questionTextView.setText(list.get(questionNumber).getQuestion());
                                // Both buttons are turned back on only once the next question is
                                // on screen.
                                trueButton.setEnabled(true);//по прохождении задержки и появлении нового,
                                // если не последний вопрос, возвращаем возможность нажать на кнопку,
                                // также и False как кнопку
                                falseButton.setEnabled(true);
                                // Both images are removed because the runnable doesn't track which
                                // one the answer added.
                                questionLinear.removeView(imageYes);
                                questionLinear.removeView(imageNo);
                            }
                        }, 300);

                    }//конец задержки 300 мс
                    else if (score<=4){//диалоговое окно релиз(конец уровня)
                        // Score 0 to 4 after the tenth answer: the lose layout is used and
                        // scoreStars stays 0, so the save call in its buttons writes nothing.
                        dialog.setContentView(R.layout.end_dialog_lose);
                        // BannerShow must run after setContentView because it finds the AdView
                        // inside the layout just set on the dialog.
                        BannerShow();

                        // The lose layout is given retry and menu actions only; no next-level
                        // action is wired in this branch.
                        TextView textEndDialogRepeat = dialog.findViewById(R.id.textEndDialogRepeat);
                        textEndDialogRepeat.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Saving comes before recreate() because the rebuilt activity
                                // starts with fresh fields and this scoreStars would be lost.
                                SharedPreferencesMy();
                                // recreate() rebuilds this activity, so onCreate runs again with
                                // questionNumber and score back at 0.
                                recreate();// обновить текущую странцу (*или открыть активити)
                                // The interstitial, if one was loaded, is offered after the
                                // navigation call.
                                InterstitialShow();
                            }
                        });

                        TextView textEndDialogMenu = dialog.findViewById(R.id.textEndDialogMenu);
                        textEndDialogMenu.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                SharedPreferencesMy();
                                finish();//закрыть текущую страницу
                                // Opens the pack's level list after finishing this level.
                                startActivity(new Intent(FirstPackLevel7.this, FirstPackActivity.class));
                                InterstitialShow();
                            }
                        });

                        // Shown only after the tenth release, once the content and every listener
                        // are set.
                        dialog.show();
                    }//конец диалоговго окна релиз(конец уровня)
                    else if (score >=5 && score <=6){
                        // Score 5 or 6 earns one star; for example 6 correct of 10 lands here.
                        scoreStars = 1;

                        // The win layout is shared by all star counts; this branch changes no star
                        // image, leaving them as the layout defines them.
                        dialog.setContentView(R.layout.end_dialog_win);
                        BannerShow();

                        TextView textEndDialogRepeat = dialog.findViewById(R.id.textEndDialogRepeat);
                        textEndDialogRepeat.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                SharedPreferencesMy();
                                recreate();// обновить текущую странцу (*или открыть активити)
                                InterstitialShow();
                            }
                        });

                        // Leads on to level 8; by then SharedPreferencesMy has raised the saved
                        // level to 8 if it was still 7.
                        TextView textEndDialogNext = dialog.findViewById(R.id.textEndDialogNext);
                        textEndDialogNext.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                SharedPreferencesMy();
                                // finish() comes before startActivity, so this level leaves the
                                // back stack and backing out of level 8 doesn't return here.
                                finish();//закрыть текущую страницу
                                startActivity(new Intent(FirstPackLevel7.this, FirstPackLevel8.class));
                                InterstitialShow();
                            }
                        });

                        TextView textEndDialogMenu = dialog.findViewById(R.id.textEndDialogMenu);
                        textEndDialogMenu.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                SharedPreferencesMy();
                                finish();//закрыть текущую страницу
                                startActivity(new Intent(FirstPackLevel7.this, FirstPackActivity.class));
                                InterstitialShow();
                            }
                        });
                        dialog.show();
                    }//диалоговое окно 1 звезда
                    else if (score >=7 && score <=8){
                        // Score 7 or 8 earns two stars; for example 8 correct gives scoreStars 2.
                        scoreStars = 2;

                        dialog.setContentView(R.layout.end_dialog_win);
                        BannerShow();

                        ImageView imageViewStar2 = dialog.findViewById(R.id.imageViewStar2);
                        // The second star image is switched to gold to show the two-star result.
                        imageViewStar2.setImageResource(R.drawable.ic_star_gold);

                        TextView textEndDialogRepeat = dialog.findViewById(R.id.textEndDialogRepeat);
                        textEndDialogRepeat.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                SharedPreferencesMy();
                                recreate();// обновить текущую странцу (*или открыть активити)
                                InterstitialShow();
                            }
                        });

                        TextView textEndDialogNext = dialog.findViewById(R.id.textEndDialogNext);
                        textEndDialogNext.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                SharedPreferencesMy();
                                finish();//закрыть текущую страницу
                                startActivity(new Intent(FirstPackLevel7.this, FirstPackLevel8.class));
                                InterstitialShow();
                            }
                        });

                        TextView textEndDialogMenu = dialog.findViewById(R.id.textEndDialogMenu);
                        textEndDialogMenu.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                SharedPreferencesMy();
                                finish();//закрыть текущую страницу
                                startActivity(new Intent(FirstPackLevel7.this, FirstPackActivity.class));
                                InterstitialShow();
                            }
                        });
                        dialog.show();
                    }//диалоговое окно 2 звезды
                    else if (score >=9){
                        // Score 9 or 10 earns three stars.
                        scoreStars = 3;

                        dialog.setContentView(R.layout.end_dialog_win);
                        BannerShow();

                        ImageView imageViewStar2 = dialog.findViewById(R.id.imageViewStar2);
                        imageViewStar2.setImageResource(R.drawable.ic_star_gold);
                        // The third star image turns gold too, alongside the second.
                        ImageView imageViewStar3 = dialog.findViewById(R.id.imageViewStar3);
                        imageViewStar3.setImageResource(R.drawable.ic_star_gold);

                        TextView textEndDialogRepeat = dialog.findViewById(R.id.textEndDialogRepeat);
                        textEndDialogRepeat.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                SharedPreferencesMy();
                                recreate();// обновить текущую странцу (*или открыть активити)
                                InterstitialShow();
                            }
                        });

                        TextView textEndDialogNext = dialog.findViewById(R.id.textEndDialogNext);
                        textEndDialogNext.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                SharedPreferencesMy();
                                finish();//закрыть текущую страницу
                                startActivity(new Intent(FirstPackLevel7.this, FirstPackLevel8.class));
                                InterstitialShow();
                            }
                        });

                        TextView textEndDialogMenu = dialog.findViewById(R.id.textEndDialogMenu);
                        textEndDialogMenu.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                SharedPreferencesMy();
                                finish();//закрыть текущую страницу
                                startActivity(new Intent(FirstPackLevel7.this, FirstPackActivity.class));
                                InterstitialShow();
                            }
                        });
                        dialog.show();
                    }//диалоговое окно 3 звезды
                }
                // Returning true consumes every touch event, so the view's own click handling
                // never runs and this listener alone drives the answer.
                return true;
            }
        });

        // Mirror of the True listener with the same two phases, but False counts as correct when
        // the stored answer is 0.
        falseButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction()==MotionEvent.ACTION_DOWN){
                    // Pressing False disables True, keeping one answer per question.
                    trueButton.setEnabled(false);// отключение кнопки True после первого нажатия во избежании повторного нажатия
                    switch (questionNumber){
                        case 0:
                            // Correct when the stored answer is 0; entry 5 holds 0, for example,
                            // so False there turns progress[5] green and adds 1 to score.
                            if (list.get(0).getAnswerNumber() == 0){
                                questionTextView.setText("");
                                questionLinear.addView(imageYes);
                                findViewById(progress[questionNumber]).setBackgroundResource(R.drawable.progress_bar_green);
                                score++;
                            }
                            else {
                                questionTextView.setText("");
                                questionLinear.addView(imageNo);
                                findViewById(progress[questionNumber]).setBackgroundResource(R.drawable.progress_bar_red);
                            }
                            break;
                        case 1:
                            if (list.get(1).getAnswerNumber() == 0){
                                questionTextView.setText("");
                                questionLinear.addView(imageYes);
                                findViewById(progress[questionNumber]).setBackgroundResource(R.drawable.progress_bar_green);
                                score++;
                            }
                            else {
                                questionTextView.setText("");
                                questionLinear.addView(imageNo);
                                findViewById(progress[questionNumber]).setBackgroundResource(R.drawable.progress_bar_red);
                            }
                            break;
                        case 2:
                            if (list.get(2).getAnswerNumber() == 0){
                                questionTextView.setText("");
                                questionLinear.addView(imageYes);
                                findViewById(progress[questionNumber]).setBackgroundResource(R.drawable.progress_bar_green);
                                score++;
                            }
                            else {
                                questionTextView.setText("");
                                questionLinear.addView(imageNo);
                                findViewById(progress[questionNumber]).setBackgroundResource(R.drawable.progress_bar_red);
                            }
                            break;
                        case 3:
                            if (list.get(3).getAnswerNumber() == 0){
                                questionTextView.setText("");
                                questionLinear.addView(imageYes);
                                findViewById(progress[questionNumber]).setBackgroundResource(R.drawable.progress_bar_green);
                                score++;
                            }
                            else {
                                questionTextView.setText("");
                                questionLinear.addView(imageNo);
                                findViewById(progress[questionNumber]).setBackgroundResource(R.drawable.progress_bar_red);
                            }
                            break;
                        case 4:
                            if (list.get(4).getAnswerNumber() == 0){
                                questionTextView.setText("");
                                questionLinear.addView(imageYes);
                                findViewById(progress[questionNumber]).setBackgroundResource(R.drawable.progress_bar_green);
                                score++;
                            }
                            else {
                                questionTextView.setText("");
                                questionLinear.addView(imageNo);
                                findViewById(progress[questionNumber]).setBackgroundResource(R.drawable.progress_bar_red);
                            }
                            break;
                        case 5:
                            if (list.get(5).getAnswerNumber() == 0){
                                questionTextView.setText("");
                                questionLinear.addView(imageYes);
                                findViewById(progress[questionNumber]).setBackgroundResource(R.drawable.progress_bar_green);
                                score++;
                            }
                            else {
                                questionTextView.setText("");
                                questionLinear.addView(imageNo);
                                findViewById(progress[questionNumber]).setBackgroundResource(R.drawable.progress_bar_red);
                            }
                            break;
                        case 6:
                            if (list.get(6).getAnswerNumber() == 0){
                                questionTextView.setText("");
                                questionLinear.addView(imageYes);
                                findViewById(progress[questionNumber]).setBackgroundResource(R.drawable.progress_bar_green);
                                score++;
                            }
                            else {
                                questionTextView.setText("");
                                questionLinear.addView(imageNo);
                                findViewById(progress[questionNumber]).setBackgroundResource(R.drawable.progress_bar_red);
                            }
                            break;
                        case 7:
                            if (list.get(7).getAnswerNumber() == 0){
                                questionTextView.setText("");
                                questionLinear.addView(imageYes);
                                findViewById(progress[questionNumber]).setBackgroundResource(R.drawable.progress_bar_green);
                                score++;
                            }
                            else {
                                questionTextView.setText("");
                                questionLinear.addView(imageNo);
                                findViewById(progress[questionNumber]).setBackgroundResource(R.drawable.progress_bar_red);
                            }
                            break;
                        case 8:
                            if (list.get(8).getAnswerNumber() == 0){
                                questionTextView.setText("");
                                questionLinear.addView(imageYes);
                                findViewById(progress[questionNumber]).setBackgroundResource(R.drawable.progress_bar_green);
                                score++;
                            }
                            else {
                                questionTextView.setText("");
                                questionLinear.addView(imageNo);
                                findViewById(progress[questionNumber]).setBackgroundResource(R.drawable.progress_bar_red);
                            }
                            break;
                        case 9:
                            if (list.get(9).getAnswerNumber() == 0){
                                questionTextView.setText("");
                                questionLinear.addView(imageYes);
                                findViewById(progress[questionNumber]).setBackgroundResource(R.drawable.progress_bar_green);
                                score++;
                            }
                            else {
                                questionTextView.setText("");
                                questionLinear.addView(imageNo);
                                findViewById(progress[questionNumber]).setBackgroundResource(R.drawable.progress_bar_red);
                            }
                            break;
                    }
                }
                else if (event.getAction()==MotionEvent.ACTION_UP||event.getAction()==MotionEvent.ACTION_CANCEL){//контроль отпускания на рандомном месте
                    // Releasing disables False as well, leaving both buttons off until the next
                    // question appears or the dialog takes over.
                    falseButton.setEnabled(false);//при отпускании False кнопка становится не активной во избежании повторного нажатия
                    // пока не появится новый вопрос
                    if (questionNumber + 1 < count) {
                        // Same 300 ms advance as in the True listener; both runnables must keep
                        // the increment, re-enable and image removal steps matching.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                questionNumber++;
                                questionTextView.setText(list.get(questionNumber).getQuestion());
                                trueButton.setEnabled(true);//по прохождении задержки и появлении нового,
                                // если не последний вопрос, возвращаем возможность нажать на True как кнопку
                                falseButton.setEnabled(true);//также и False как кнопку
                                questionLinear.removeView(imageYes);
                                questionLinear.removeView(imageNo);
                            }
                        }, 300);

                    }//конец задержки 300 мс
                    else if (score<=4){//диалоговое окно релиз(конец уровня)
                        // Lose result for score 0 to 4, built the same way as the True listener's
                        // branch.
                        dialog.setContentView(R.layout.end_dialog_lose);
                        BannerShow();

                        TextView textEndDialogRepeat = dialog.findViewById(R.id.textEndDialogRepeat);
                        textEndDialogRepeat.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                SharedPreferencesMy();
                                recreate();// обновить текущую странцу (*или открыть активити)
                                InterstitialShow();
                            }
                        });

                        TextView textEndDialogMenu = dialog.findViewById(R.id.textEndDialogMenu);
                        textEndDialogMenu.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                SharedPreferencesMy();
                                finish();//закрыть текущую страницу
                                startActivity(new Intent(FirstPackLevel7.this, FirstPackActivity.class));
                                InterstitialShow();
                            }
                        });

                        dialog.show();
                    }//конец диалоговго окна релиз(конец уровня)
                    else if (score >=5 && score <=6){
                        // One star for 5 or 6 correct.
                        scoreStars = 1;

                        dialog.setContentView(R.layout.end_dialog_win);
                        BannerShow();

                        TextView textEndDialogRepeat = dialog.findViewById(R.id.textEndDialogRepeat);
                        textEndDialogRepeat.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                SharedPreferencesMy();
                                recreate();// обновить текущую странцу (*или открыть активити)
                                InterstitialShow();
                            }
                        });
                        TextView textEndDialogNext = dialog.findViewById(R.id.textEndDialogNext);
                        textEndDialogNext.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                SharedPreferencesMy();
                                finish();//закрыть текущую страницу
                                startActivity(new Intent(FirstPackLevel7.this, FirstPackLevel8.class));
                                InterstitialShow();
                            }
                        });

                        TextView textEndDialogMenu = dialog.findViewById(R.id.textEndDialogMenu);
                        textEndDialogMenu.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                SharedPreferencesMy();
                                finish();//закрыть текущую страницу
                                startActivity(new Intent(FirstPackLevel7.this, FirstPackActivity.class));
                                InterstitialShow();
                            }
                        });
                        dialog.show();
                    }//диалоговое окно 1 звезда
                    else if (score >=7 && score <=8){
                        // Two stars for 7 or 8 correct.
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
                                recreate();// обновить текущую странцу (*или открыть активити)
                                InterstitialShow();
                            }
                        });

                        TextView textEndDialogNext = dialog.findViewById(R.id.textEndDialogNext);
                        textEndDialogNext.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                SharedPreferencesMy();
                                finish();//закрыть текущую страницу
                                startActivity(new Intent(FirstPackLevel7.this, FirstPackLevel8.class));
                                InterstitialShow();
                            }
                        });

                        TextView textEndDialogMenu = dialog.findViewById(R.id.textEndDialogMenu);
                        textEndDialogMenu.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                SharedPreferencesMy();
                                finish();//закрыть текущую страницу
                                startActivity(new Intent(FirstPackLevel7.this, FirstPackActivity.class));
                                InterstitialShow();
                            }
                        });
                        dialog.show();
                    }//диалоговое окно 2 звезды
                    else if (score >=9){
                        // Three stars for 9 or 10 correct.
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
                                recreate();// обновить текущую странцу (*или открыть активити)
                                InterstitialShow();
                            }
                        });
                        TextView textEndDialogNext = dialog.findViewById(R.id.textEndDialogNext);
                        textEndDialogNext.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                SharedPreferencesMy();
                                finish();//закрыть текущую страницу
                                startActivity(new Intent(FirstPackLevel7.this, FirstPackLevel8.class));
                                InterstitialShow();
                            }
                        });

                        TextView textEndDialogMenu = dialog.findViewById(R.id.textEndDialogMenu);
                        textEndDialogMenu.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                SharedPreferencesMy();
                                finish();//закрыть текущую страницу
                                startActivity(new Intent(FirstPackLevel7.this, FirstPackActivity.class));
                                InterstitialShow();
                            }
                        });
                        dialog.show();
                    }//диалоговое окно 3 звезды
                }
                // Consumes the event, like the True listener.
                return true;
            }
        });
    }//конец метода OnCreate

    /**
     * Shows the interstitial only when the load callback stored one; otherwise it just writes a
     * debug log.
     */
    public void InterstitialShow(){
        if (mInterstitialAd!=null){
            mInterstitialAd.show(FirstPackLevel7.this);
        }
        else{
            Log.d("TAG", "The ad failed to show.");
        }
    }

    /**
     * Loads a banner into the AdView of the dialog's current layout; every end branch calls it
     * right after setContentView, so both end layouts need that view.
     */
    public void BannerShow(){
        //Banner
        mAdView = dialog.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }

    /**
     * Persists the outcome in the private "Save" preferences: it unlocks level 8 and records the
     * best star count for this level, and writes nothing when scoreStars is 0.
     */
    private void SharedPreferencesMy(){
        SharedPreferences preferences = getSharedPreferences("Save", MODE_PRIVATE);
        // A missing "Level" entry is read as 7, and a missing "LevelStars7" entry as 0.
        int level = preferences.getInt("Level", 7);
        int levelStar = preferences.getInt("LevelStars7", 0);

        // Raises the saved level only from exactly 7, so a player already further on keeps their
        // level: Level 7 with one star stores 8, while Level 9 stays 9.
        if (level==7 && scoreStars >=1){
            SharedPreferences.Editor editor = preferences.edit();
            editor.putInt("Level", 8);
            editor.apply();
        }
        // Stores the new star count only when it is at least the saved one, keeping the best
        // result: saved 2 and now 1 writes nothing, saved 2 and now 3 writes 3, and an equal count
        // rewrites the same value.
        if (scoreStars==1 && scoreStars>=levelStar){
            SharedPreferences.Editor editor = preferences.edit();
            editor.putInt("LevelStars7", 1);
            editor.apply();
        }
        else if (scoreStars==2 && scoreStars>=levelStar){
            SharedPreferences.Editor editor = preferences.edit();
            editor.putInt("LevelStars7", 2);
            editor.apply();
        }
        else if (scoreStars==3 && scoreStars>=levelStar){
            SharedPreferences.Editor editor = preferences.edit();
            editor.putInt("LevelStars7", 3);
            editor.apply();
        }
    }

    /**
     * Public and taking a View, the signature Android expects for an android:onClick handler named
     * in a layout; it goes through the same path as the system back key.
     */
    public void back(View v){
        onBackPressed();
    }

    /**
     * Leaves the level through the default back handling, then offers the interstitial if one is
     * loaded.
     */
    @Override
    public void onBackPressed() {
        //Go back
        super .onBackPressed();
        InterstitialShow();
    }

    /**
     * Cancels the end dialog if it is still up, so it doesn't outlive the activity that owns it.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (dialog != null && dialog.isShowing()) {
            dialog.cancel();
        }
    }
}
