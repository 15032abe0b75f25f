package com.zennovia.generalknowledgequiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zennovia.generalknowledgequiz.FirstPack.FirstPackLevel6;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The level-select job, started as the manifest starts the app. */
@RunWith(RobolectricTestRunner.class)
public class FirstPackActivityTest {

    /** Starts the app's launcher activity with the given "Save" progress. */
    static Activity launch(int level, int... stars) {
        Context context = RuntimeEnvironment.getApplication();
        SharedPreferences.Editor save = context.getSharedPreferences("Save", Context.MODE_PRIVATE).edit();
        save.putInt("Level", level);
        for (int n = 0; n < stars.length; n++) {
            save.putInt("LevelStars" + (n + 1), stars[n]);
        }
        save.commit();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        try {
            return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class), intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    static int id(String name) {
        Context context = RuntimeEnvironment.getApplication();
        return context.getResources().getIdentifier(name, "id", context.getPackageName());
    }

    static int drawableOf(ImageView image) {
        return shadowOf(image.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void showsProgressLocksTilesAndStartsOpenLevels() {
        Activity activity = launch(7, 3, 3, 2, 1, 0);

        assertEquals("9", ((TextView) activity.findViewById(R.id.starScore)).getText().toString());
        assertEquals(9, activity.getSharedPreferences("Save", Context.MODE_PRIVATE).getInt("starScoreIntSP", 0));
        int[] expected = {3, 3, 2, 1, 0};
        for (int n = 1; n <= 5; n++) {
            LinearLayout row = activity.findViewById(id("linearLevel" + n + "Star"));
            assertEquals(expected[n - 1] == 0 ? 0 : 3, row.getChildCount());
            for (int i = 0; i < row.getChildCount(); i++) {
                assertEquals(i < expected[n - 1] ? R.drawable.ic_star_gold : R.drawable.ic_star_white,
                        drawableOf((ImageView) row.getChildAt(i)));
            }
        }

        LinearLayout tile6 = activity.findViewById(R.id.linearLevel6);
        assertEquals(R.drawable.button_level, shadowOf(tile6.getBackground()).getCreatedFromResId());
        assertEquals("6", ((TextView) activity.findViewById(R.id.level6)).getText().toString());
        TextView label8 = activity.findViewById(R.id.level8);
        assertEquals("", label8.getText().toString().trim());
        assertEquals(R.drawable.ic_lock_white, shadowOf(label8.getBackground()).getCreatedFromResId());

        activity.findViewById(R.id.linearLevel8).performClick();
        assertEquals(activity.getString(R.string.сomplete_the_previous_level), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        tile6.performClick();
        assertEquals(FirstPackLevel6.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
