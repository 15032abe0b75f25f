/*
 * Checks the level-select screen against saved progress. launch writes the "Save" preferences
 * first and then starts the launcher activity, so the screen reads that progress when it is
 * created. The test compares the star total, each level's star row, which tiles are open or
 * locked, and what a tile press starts. Levels and the other tests reuse launch and id to reach
 * any numbered tile.
 */
package com.zennovia.generalknowledgequiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zennovia.generalknowledgequiz.FirstPack.FirstPackLevel6;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The level-select job, started as the manifest starts the app. */
@RunWith(RobolectricTestRunner.class)
public class FirstPackActivityTest {

    /** Starts the app's launcher activity with the given "Save" progress. */
    static Activity launch(int level, int... stars) {
        Context context = RuntimeEnvironment.getApplication();
        // Values go into the "Save" file that the app reads; LevelStars keys are 1-based, so
        // stars[0] belongs to level 1.
        SharedPreferences.Editor save = context.getSharedPreferences("Save", Context.MODE_PRIVATE).edit();
        save.putInt("Level", level);
        for (int n = 0; n < stars.length; n++) {
            save.putInt("LevelStars" + (n + 1), stars[n]);
        }
        // commit writes synchronously, so the progress is in place before the activity is built
        // below.
        save.commit();
        // The package manager's launch intent names the manifest's launcher activity.
        return Levels.build(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName())).get();
    }

    static int id(String name) {
        Context context = RuntimeEnvironment.getApplication();
        // Tile views are numbered, so their ids are looked up by name; a name with no matching id
        // gives 0.
        return context.getResources().getIdentifier(name, "id", context.getPackageName());
    }

    @Test
    public void showsProgressLocksTilesAndStartsOpenLevels() {
        // Saved Level is 7, with stars 3, 3, 2, 1, 0 on levels 1 to 5; levels 6 and 7 have no
        // stars saved.
        Activity activity = launch(7, 3, 3, 2, 1, 0);

        // The total is 3+3+2+1+0 = 9, shown on screen and also saved under starScoreIntSP.
        assertEquals("9", Levels.text(activity, R.id.starScore));
        assertEquals(9, activity.getSharedPreferences("Save", Context.MODE_PRIVATE).getInt("starScoreIntSP", 0));
        int[] expected = {3, 3, 2, 1, 0};
        for (int n = 1; n <= 5; n++) {
            LinearLayout row = activity.findViewById(id("linearLevel" + n + "Star"));
            // A level with no stars shows no star views; any other level shows three. For example,
            // level 4's row has one gold star and two white.
            assertEquals(expected[n - 1] == 0 ? 0 : 3, row.getChildCount());
            for (int i = 0; i < row.getChildCount(); i++) {
                assertEquals(i < expected[n - 1] ? R.drawable.ic_star_gold : R.drawable.ic_star_white,
                        Levels.drawable((ImageView) row.getChildAt(i)));
            }
        }

        // Tile 6 is open even though level 5 has 0 stars. Tile 8 lies past saved Level 7 and shows
        // a lock with an empty label.
        LinearLayout tile6 = activity.findViewById(R.id.linearLevel6);
        assertEquals(R.drawable.button_level, Levels.background(tile6));
        assertEquals("6", Levels.text(activity, R.id.level6));
        TextView label8 = activity.findViewById(R.id.level8);
        assertEquals("", label8.getText().toString().trim());
        assertEquals(R.drawable.ic_lock_white, Levels.background(label8));

        // A locked tile only shows a toast and starts nothing.
        activity.findViewById(R.id.linearLevel8).performClick();
        assertEquals(activity.getString(R.string.сomplete_the_previous_level), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        tile6.performClick();
        assertEquals(FirstPackLevel6.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
