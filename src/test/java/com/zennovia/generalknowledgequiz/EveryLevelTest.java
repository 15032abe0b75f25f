/*
 * Runs two scenarios once for each level, 1 to 30, each time opening the level from the
 * level-select screen through Levels with three stars saved on every earlier level. The first
 * scenario answers everything right. It then checks the end dialog's stars, the saved stars and
 * Level, and which activity Next or Menu starts. The second presses and cancels the first two
 * answers, then answers the rest right. It checks that the buttons stay usable and that the
 * cancelled presses still count toward the score.
 */
package com.zennovia.generalknowledgequiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.zennovia.generalknowledgequiz.FirstPack.FirstPackActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** Each of the thirty level classes, played with every answer right and with cancelled presses. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class EveryLevelTest {

    @Parameters(name = "level {0}")
    public static List<Object[]> levels() {
        // One parameter per level class, numbered 1 to 30.
        List<Object[]> levels = new ArrayList<>();
        for (int n = 1; n <= 30; n++) {
            levels.add(new Object[]{n});
        }
        return levels;
    }

    private final int n;

    public EveryLevelTest(int n) {
        this.n = n;
    }

    /** Opens level n from the level-select screen, with three stars on each level before it. */
    private Activity open() {
        // Saved Level is n and levels 1 to n-1 hold three stars each, so tile n is open.
        int[] stars = new int[n - 1];
        Arrays.fill(stars, 3);
        return Levels.open(n, n, stars).get();
    }

    @Test
    public void allRightGivesThreeStarsAndMovesOn() {
        Activity level = open();
        assertEquals("FirstPackLevel" + n, level.getClass().getSimpleName());

        Dialog dialog = Levels.play(level, 10);
        for (int id : new int[]{R.id.imageViewStar2, R.id.imageViewStar3}) {
            ImageView star = dialog.findViewById(id);
            assertEquals(R.drawable.ic_star_gold, Levels.drawable(star));
        }
        // Level 30 is left by Menu and the level-select screen is expected to start; every other
        // level goes on by Next.
        if (n < 30) {
            Levels.click(dialog, R.id.textEndDialogNext);
        } else {
            Levels.click(dialog, R.id.textEndDialogMenu);
        }
        assertEquals(3, Levels.saved("LevelStars" + n));
        // Winning level n raises saved Level to n + 1, and this holds for level 30 too.
        assertEquals(n + 1, Levels.saved("Level"));
        String next = n < 30 ? "FirstPackLevel" + (n + 1) : FirstPackActivity.class.getSimpleName();
        assertEquals(next, Levels.started(level).get().getClass().getSimpleName());
    }

    @Test
    public void aPressThatTheSystemCancelsStillMovesOn() {
        Activity level = open();
        boolean[] answers = Levels.answers(level);
        // TRUE on question 1 and FALSE on question 2 are pressed, then cancelled instead of released.
        for (boolean answer : new boolean[]{true, false}) {
            // Grading happens on the press, so each cancelled press still answers its question.
            // After the wait, both buttons must be enabled again for the next question.
            Levels.touch(level, answer, MotionEvent.ACTION_DOWN);
            Levels.touch(level, answer, MotionEvent.ACTION_CANCEL);
            ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
            assertTrue(level.findViewById(R.id.trueButton).isEnabled());
            assertTrue(level.findViewById(R.id.falseButton).isEnabled());
        }
        // Questions 1 and 2 are already answered, so right answers resume at index 2.
        for (int i = 2; i < answers.length; i++) {
            Levels.press(level, answers[i]);
        }
        Levels.click(ShadowDialog.getLatestDialog(), R.id.textEndDialogMenu);
        // The presses from question 3 on count as 8 right, and each cancelled press adds one if it
        // matched. For example, answers true and true give 8 + 1 + 0 = 9 and three stars, while 8
        // gives two.
        int right = 8 + (answers[0] ? 1 : 0) + (answers[1] ? 0 : 1);
        assertEquals(right >= 9 ? 3 : 2, Levels.saved("LevelStars" + n));
    }
}
