/*
 * Test helper that drives the app the way a player does. open launches the level-select screen
 * with the given progress and clicks a tile, and started and build turn each intent the app fires
 * into a running activity. play answers a whole level by touch. It relies on answers, which reads
 * the right answers out of the level itself by reflection so that each press can be chosen right
 * or wrong. The remaining helpers read the saved preferences and what views show.
 */
package com.zennovia.generalknowledgequiz;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** Plays levels the way a player does: opened from the level-select screen, answered by touch. */
class Levels {

    /** Opens level n from the level-select screen with the given progress. */
    static ActivityController<? extends Activity> open(int n, int level, int... stars) {
        Activity menu = FirstPackActivityTest.launch(level, stars);
        menu.findViewById(FirstPackActivityTest.id("linearLevel" + n)).performClick();
        return started(menu);
    }

    /** Builds the activity that the given one has just started. */
    static ActivityController<? extends Activity> started(Activity from) {
        // getNextStartedActivity takes the intent off Robolectric's queue, so each started
        // activity can be built only once. If nothing was started, the intent is null and build
        // fails.
        return build(shadowOf(from).getNextStartedActivity());
    }

    /** Creates, starts and resumes the activity that the intent names. */
    static ActivityController<? extends Activity> build(Intent intent) {
        try {
            // setup() takes the activity through create, start and resume; a class that is not an
            // Activity makes asSubclass throw ClassCastException.
            return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class), intent).setup();
        } catch (ClassNotFoundException e) {
            // A missing class becomes a test failure.
            throw new AssertionError(e);
        }
    }

    /** The answer that the level's own code holds for each question: true where TRUE is right. */
    static boolean[] answers(Activity level) {
        try {
            View trueButton = level.findViewById(R.id.trueButton);
            Object holder = shadowOf(trueButton).getOnTouchListener();
            Field field;
            try {
                // A list captured by TRUE's touch listener sits in the listener's field val$list.
                // If the listener has no such field, the activity's own field list is read
                // instead.
                field = holder.getClass().getDeclaredField("val$list");
            } catch (NoSuchFieldException listIsAField) {
                holder = level;
                field = level.getClass().getDeclaredField("list");
            }
            field.setAccessible(true);
            List<?> list = (List<?>) field.get(holder);
            boolean[] answers = new boolean[list.size()];
            for (int i = 0; i < answers.length; i++) {
                // Answer number 1 becomes true, and any other number becomes false.
                answers[i] = ((Questions) list.get(i)).getAnswerNumber() == 1;
            }
            return answers;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    static void touch(Activity level, boolean answer, int action) {
        View button = level.findViewById(answer ? R.id.trueButton : R.id.falseButton);
        // A synthetic event at 0,0 with all times 0 goes straight to the chosen button, with no
        // hit testing.
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 0, 0, 0));
    }

    /** Presses and releases TRUE or FALSE, then lets the 300 ms step pass. */
    static void press(Activity level, boolean answer) {
        touch(level, answer, MotionEvent.ACTION_DOWN);
        touch(level, answer, MotionEvent.ACTION_UP);
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
    }

    /** Answers the whole level with the first `right` answers right and the rest wrong. */
    static Dialog play(Activity level, int right) {
        boolean[] answers = answers(level);
        for (int i = 0; i < answers.length; i++) {
            // The pressed answer is right exactly when (i < right) equals answers[i]. For example,
            // with right = 8 and answers[9] true, 9 < 8 is false, so FALSE is pressed and question
            // 10 is wrong.
            press(level, i < right == answers[i]);
        }
        // The end dialog must be the latest dialog and must be showing, or the assertion fails.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    static void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
    }

    static int saved(String key) {
        // A key that was never saved reads as -1.
        return RuntimeEnvironment.getApplication()
                .getSharedPreferences("Save", Context.MODE_PRIVATE).getInt(key, -1);
    }

    /** The drawable resource that the image shows. */
    static int drawable(ImageView image) {
        // Robolectric records which resource id a drawable was created from, and that id is
        // compared with R.drawable values.
        return shadowOf(image.getDrawable()).getCreatedFromResId();
    }

    /** The drawable resource that the view has as its background. */
    static int background(View view) {
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
