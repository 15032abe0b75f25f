/*
 * Checks the star totals that Next requires on six levels. Each case wins level n with three stars
 * after saving a chosen number of stars on the levels before it. Reaching the gate exactly must
 * start the next level. One star short must keep the level open and show a toast with both the
 * required and the current total.
 */
package com.zennovia.generalknowledgequiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

/** The star gates on Next of levels 5, 10, 15, 20, 25 and 29. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class StarGateTest {

    @Parameters(name = "level {0} needs {1}")
    public static List<Object[]> gates() {
        return Arrays.asList(new Object[][]{{5, 9}, {10, 20}, {15, 31}, {20, 42}, {25, 53}, {29, 65}});
    }

    private final int n;
    private final int gate;

    public StarGateTest(int n, int gate) {
        this.n = n;
        this.gate = gate;
    }

    /** Plays level n for three stars with `before` stars saved on the levels before it. */
    private Activity winWith(int before) {
        int[] stars = new int[n - 1];
        for (int i = 0; i < stars.length; i++) {
            // Stars fill the levels from the first, three each, clamped to 0..3; before = 6 on
            // level 5 gives 3, 3, 0, 0.
            stars[i] = Math.min(3, Math.max(0, before - 3 * i));
        }
        Activity level = Levels.open(n, n, stars).get();
        Dialog dialog = Levels.play(level, 10);
        Levels.click(dialog, R.id.textEndDialogNext);
        return level;
    }

    @Test
    public void nextOpensTheNextLevelAtTheGate() {
        // Winning adds 3 stars, so saving gate - 3 makes the total exactly the gate.
        Activity level = winWith(gate - 3);
        assertEquals("FirstPackLevel" + (n + 1), Levels.started(level).get().getClass().getSimpleName());
    }

    @Test
    public void oneStarShortStaysAndShowsTheTotal() {
        // Saving gate - 4 plus the 3 won gives gate - 1, one short; for level 5 that is 8 of 9.
        Activity level = winWith(gate - 4);
        assertNull(shadowOf(level).getNextStartedActivity());
        assertFalse(level.isFinishing());
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast()
                .contains("at least " + gate + " stars\nYou have: " + (gate - 1) + " stars"));
    }
}
