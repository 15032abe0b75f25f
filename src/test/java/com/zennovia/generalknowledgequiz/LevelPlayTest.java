/*
 * Exercises one level's play loop through Levels. A touch grades the current question at once, and
 * a release plus 300 ms brings the next question. The end dialog depends on the score. Further
 * tests check what reaches the "Save" preferences after a loss, after a worse replay and after a
 * better one. They also check that Repeat, Menu and Back each lead where they should.
 */
package com.zennovia.generalknowledgequiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zennovia.generalknowledgequiz.FirstPack.FirstPackActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

/** Playing, scoring, saving, repeating and leaving a level. */
@RunWith(RobolectricTestRunner.class)
public class LevelPlayTest {

    /**
     * Each graded answer adds its mark image as the last child of questionLinear, so that child
     * holds the newest mark.
     */
    private static int mark(Activity level) {
        ViewGroup questionLinear = level.findViewById(R.id.questionLinear);
        return Levels.drawable((ImageView) questionLinear.getChildAt(questionLinear.getChildCount() - 1));
    }

    @Test
    public void aPressGradesTheQuestionAndTheNextOneFollows() {
        // Saved Level is 1 with no stars, so only level 1 is open.
        Activity level = Levels.open(1, 1).get();
        boolean[] answers = Levels.answers(level);
        assertEquals(level.getString(R.string.first_pack_level_1_1), Levels.text(level, R.id.questionTextView));

        // Grading happens on ACTION_DOWN: the first progress bar turns green, a yes mark appears
        // and the question text is cleared.
        Levels.touch(level, answers[0], MotionEvent.ACTION_DOWN);
        assertEquals(R.drawable.progress_bar_green, Levels.background(level.findViewById(R.id.progress1)));
        assertEquals(R.drawable.yes, mark(level));
        assertEquals("", Levels.text(level, R.id.questionTextView));
        // The other answer is not taken for the same question.
        Levels.touch(level, !answers[0], MotionEvent.ACTION_DOWN);
        assertEquals(R.drawable.yes, mark(level));
        // Only the release followed by the 300 ms wait brings up question 2.
        Levels.touch(level, answers[0], MotionEvent.ACTION_UP);
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        assertEquals(level.getString(R.string.first_pack_level_1_2), Levels.text(level, R.id.questionTextView));

        // A wrong answer turns the second bar red and adds a no mark.
        Levels.touch(level, !answers[1], MotionEvent.ACTION_DOWN);
        assertEquals(R.drawable.progress_bar_red, Levels.background(level.findViewById(R.id.progress2)));
        assertEquals(R.drawable.no, mark(level));
        Levels.touch(level, !answers[1], MotionEvent.ACTION_UP);
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        assertEquals(level.getString(R.string.first_pack_level_1_3), Levels.text(level, R.id.questionTextView));
        // Once question 3 shows, the previous mark is gone and questionLinear is back to one
        // child.
        assertEquals(1, ((ViewGroup) level.findViewById(R.id.questionLinear)).getChildCount());
    }

    @Test
    public void theDialogMatchesTheScore() {
        // Each pair is the number of right answers and the expected gold stars: 4 loses, 5 or 6
        // give one, 7 or 8 give two, and 9 gives three.
        int[][] bands = {{4, 0}, {5, 1}, {6, 1}, {7, 2}, {8, 2}, {9, 3}};
        for (int[] band : bands) {
            Activity level = Levels.open(1, 1).get();
            Dialog dialog = Levels.play(level, band[0]);
            if (band[1] == 0) {
                // A lost level's dialog has Repeat but neither Next nor the second star view.
                assertNull(dialog.findViewById(R.id.textEndDialogNext));
                assertNull(dialog.findViewById(R.id.imageViewStar2));
                assertNotNull(dialog.findViewById(R.id.textEndDialogRepeat));
                continue;
            }
            assertNotNull("score " + band[0], dialog.findViewById(R.id.textEndDialogNext));
            // Star 1 is not read and the count starts at 1 for it. So 7 right, with star 2 gold
            // and star 3 white, counts 2.
            int gold = 1;
            for (int id : new int[]{R.id.imageViewStar2, R.id.imageViewStar3}) {
                ImageView star = dialog.findViewById(id);
                if (Levels.drawable(star) == R.drawable.ic_star_gold) {
                    gold++;
                }
            }
            assertEquals("score " + band[0], band[1], gold);
        }
    }

    @Test
    public void aLostLevelSavesNothing() {
        // Saved Level is 3, with 3, 3 and 2 stars on levels 1 to 3; four right loses and changes
        // neither value.
        Activity level = Levels.open(3, 3, 3, 3, 2).get();
        Levels.click(Levels.play(level, 4), R.id.textEndDialogMenu);
        assertEquals(3, Levels.saved("Level"));
        assertEquals(2, Levels.saved("LevelStars3"));
    }

    @Test
    public void aWorseResultKeepsTheBestAndAReplayDoesNotMoveTheLevel() {
        // Level 3 already has 3 stars and saved Level is 5. Five right earns 1 star, so the 3 is
        // kept and Level stays 5.
        Activity level = Levels.open(3, 5, 3, 3, 3, 2).get();
        Levels.click(Levels.play(level, 5), R.id.textEndDialogMenu);
        assertEquals(3, Levels.saved("LevelStars3"));
        assertEquals(5, Levels.saved("Level"));

        // Level 4 had 1 star; seven right earns 2, which replaces it, and Level still stays 5.
        level = Levels.open(4, 5, 3, 3, 3, 1).get();
        Levels.click(Levels.play(level, 7), R.id.textEndDialogMenu);
        assertEquals(2, Levels.saved("LevelStars4"));
        assertEquals(5, Levels.saved("Level"));
    }

    @Test
    public void repeatStartsAgainAtQuestionOne() {
        // The controller is kept because Repeat is expected to replace the activity behind it.
        // Idling the main looper lets that happen, and get() then returns a new instance of the
        // same level class.
        ActivityController<? extends Activity> controller = Levels.open(2, 2, 1);
        Activity level = controller.get();
        Levels.click(Levels.play(level, 10), R.id.textEndDialogRepeat);
        ShadowLooper.idleMainLooper();

        Activity again = controller.get();
        assertEquals(level.getClass(), again.getClass());
        assertTrue(again != level);
        assertEquals(again.getString(R.string.first_pack_level_2_1), Levels.text(again, R.id.questionTextView));
        // The score starts again too: ten wrong answers now lose.
        assertNull(Levels.play(again, 0).findViewById(R.id.textEndDialogNext));
    }

    @Test
    public void menuShowsTheNewStarsAndUnlocks() {
        Activity level = Levels.open(1, 1).get();
        // Eight right gives level 1 two stars and unlocks level 2, and the freshly started menu
        // must show both.
        Levels.click(Levels.play(level, 8), R.id.textEndDialogMenu);

        Activity menu = Levels.started(level).get();
        assertEquals(FirstPackActivity.class, menu.getClass());
        assertEquals("2", Levels.text(menu, R.id.starScore));
        LinearLayout stars = menu.findViewById(R.id.linearLevel1Star);
        assertEquals(3, stars.getChildCount());
        assertEquals("2", Levels.text(menu, R.id.level2));
        assertEquals(R.drawable.button_level, Levels.background(menu.findViewById(R.id.linearLevel2)));
    }

    @Test
    public void backClosesTheLevel() {
        Activity level = Levels.open(1, 1).get();
        ArrayList<View> back = new ArrayList<>();
        // Back is found by its text, and exactly one view in the window may carry that text.
        level.getWindow().getDecorView().findViewsWithText(back, level.getString(R.string.back),
                View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, back.size());
        back.get(0).performClick();
        assertTrue(level.isFinishing());
    }
}
