/*
 * Builds the level-selection screen for the first pack of thirty levels from progress kept in the
 * "Save" shared preferences. onCreate reads the highest level reached and the star count of each
 * level, then sums the stars into a total. That total is shown, written back to preferences, and
 * used as a second unlock gate for levels 6, 11, 16, 21, 26 and 30. It then decorates the buttons
 * for levels 2 to 30 as open or locked, and draws a three-star row under each level holding one to
 * three stars, while an interstitial ad loads in the background. Each startLevelN click handler
 * repeats the decoration's gate, then either launches that level's activity and tries to show the
 * ad, or shows a toast.
 */
package com.zennovia.generalknowledgequiz.FirstPack;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.zennovia.generalknowledgequiz.R;

/**
 * The click handlers read level, starScoreInt and mInterstitialAd. onCreate fills the first two
 * before the layout can receive a click; the third may still be null when a click arrives. Nothing
 * outside onCreate refreshes these fields, so they keep the values read when this screen was
 * created.
 */
public class FirstPackActivity extends Activity {

    /**
     * Stays null until the success callback in onCreate stores an ad, and is set back to null if
     * loading fails. InterstitialShow checks it before use, so a tap that comes before an ad has
     * arrived still launches the level, just without an ad. Only the two load callbacks assign
     * this field.
     */
    private InterstitialAd mInterstitialAd;
    /**
     * Log tag used by the two ad-load callbacks. InterstitialShow logs under its own literal
     * string rather than this constant, so filtering on this value will not catch its message.
     */
    private static final String TAG = "FragmentActivity";
    /**
     * Handle to the private "Save" preferences file, assigned in onCreate before any read.
     * levelStars1to30SavedScore calls getInt on it directly, so calling that method before
     * onCreate has set this field would throw a NullPointerException.
     */
    SharedPreferences save;
    /**
     * One star count per level, loaded from the keys "LevelStars1" to "LevelStars30"; starScore()
     * draws a row only for the values 1, 2 and 3. level is the highest level reached, from key
     * "Level" with default 1. starScoreInt is the sum of all thirty counts. The trailing "= 0"
     * initializes only starScoreInt, but Java zero-initializes the other int fields as well, so
     * every field starts at 0 before onCreate.
     */
    int levelStars1, levelStars2, levelStars3, levelStars4, levelStars5, levelStars6, levelStars7, levelStars8,
            levelStars9, levelStars10, levelStars11, levelStars12, levelStars13, levelStars14, levelStars15,
            levelStars16, levelStars17, levelStars18, levelStars19, levelStars20, levelStars21, levelStars22,
            levelStars23, levelStars24, levelStars25, levelStars26, levelStars27, levelStars28, levelStars29,
            levelStars30, level, starScoreInt = 0;
    /**
     * Shows the star total. It is looked up after setContentView, because findViewById can only
     * find it in the inflated layout.
     */
    TextView starScore;

    /**
     * The steps run in a fixed order: open preferences, load the stars, sum them, show and save
     * the total, then decorate the buttons and draw the rows. levelavailableDecor reads
     * starScoreInt. Calling it before the sum would lock levels 6, 11, 16, 21, 26 and 30 whatever
     * the progress, because the total would still be 0 at that point.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflates the levels layout. Every findViewById in this class, including those in
        // starScore() and levelavailableDecor(), depends on this call having run. Each onCreate
        // inflates a fresh view hierarchy, so the star rows start empty of the images added by any
        // earlier creation of this screen.
        setContentView(R.layout.levels_1);

        // MODE_PRIVATE limits the file to this app. The name "Save" must match the file that the
        // level activities write the "Level" and "LevelStars" keys into; otherwise every read
        // below falls back to its default.
        save = getSharedPreferences("Save", MODE_PRIVATE);
        // A missing key yields 1, so on a fresh install level 1 is playable and levels 2 to 30 are
        // locked. Example: with "Level" stored as 7, levels 1 to 7 pass the level test, though
        // level 6 additionally needs 9 stars in total.
        level = save.getInt("Level", 1);

        // Fills the thirty star fields. This must come before the sum in the next statements that
        // read them; otherwise the total would be 0.
        levelStars1to30SavedScore();

        // Needed before the setText call below, because the field is null until this lookup.
        starScore = findViewById(R.id.starScore);

        // Adds the thirty counts. Worked example: levels 1 to 5 stored at 3, 2, 3, 1 and 2 stars,
        // with the rest at 0, give 11. That clears the 9 needed for level 6 but not the 20 needed
        // for level 11. Stored values are not clamped, so a count outside 1 to 3 still adds to
        // this total even though starScore() draws no row for it.
        starScoreInt = levelStars1 + levelStars2 + levelStars3 + levelStars4 + levelStars5
                + levelStars6 + levelStars7 + levelStars8 + levelStars9 + levelStars10 +
                levelStars11 + levelStars12 + levelStars13 + levelStars14 + levelStars15 +
                levelStars16 + levelStars17 + levelStars18 + levelStars19 + levelStars20 +
                levelStars21 + levelStars22 + levelStars23 + levelStars24 + levelStars25 +
                levelStars26 + levelStars27 + levelStars28 + levelStars29 + levelStars30;
        // String.valueOf is needed here, because passing a bare int to setText would be read as a
        // string resource id rather than as the number to display.
        starScore.setText(String.valueOf(starScoreInt));

        // The total is rewritten under "starScoreIntSP" each time this screen is created. That key
        // therefore reflects the sum as of the last opening of this screen, not later changes made
        // by a level.
        SharedPreferences.Editor editorStarScore = save.edit();
        editorStarScore.putInt("starScoreIntSP", starScoreInt);
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so onCreate is not blocked by file I/O.
        editorStarScore.apply();
        // Must follow the sum, because six of its tests compare starScoreInt against a threshold
        // as well as checking level.
        levelavailableDecor();
        // Reads only the levelStars fields, so its position after the load is enough. Calling it a
        // second time on the same layout would append another three images to every row that has
        // stars.
        starScore();

        // An empty request with no extras. The load below is asynchronous, and onCreate returns
        // before either callback runs.
        AdRequest adRequest = new AdRequest.Builder().build();
        // The ad is loaded for the unit id given in this call. The result arrives in exactly one
        // of the two callbacks below, and these are the only places that write mInterstitialAd.
        InterstitialAd.load(this,"ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                // The mInterstitialAd reference will be null until
                // an ad is loaded.
                mInterstitialAd = interstitialAd;
                // Logs success under the TAG constant once the field holds the loaded ad.
                Log.i(TAG, "onAdLoaded");
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // Logs the error's message text under the TAG constant.
                Log.i(TAG, loadAdError.getMessage());
                // Clearing the field sends InterstitialShow down its logging branch instead of
                // trying to show an ad.
                mInterstitialAd = null;
            }
        });
    }

    /**
     * Click handler referenced from the layout. It delegates to the standard back handling, which
     * by default finishes this activity and returns to whatever screen lies beneath it.
     */
    public void back(View view) {
        onBackPressed();
    }

    /**
     * Reads each level's count with default 0, so a level with no stored key counts as zero stars
     * and gets no star row. Calling it again reloads the fields from preferences, but it neither
     * recomputes starScoreInt nor redraws rows; the caller must do those steps itself.
     */
    public void levelStars1to30SavedScore() {
        levelStars1 = save.getInt("LevelStars1", 0);
        levelStars2 = save.getInt("LevelStars2", 0);
        levelStars3 = save.getInt("LevelStars3", 0);
        levelStars4 = save.getInt("LevelStars4", 0);
        levelStars5 = save.getInt("LevelStars5", 0);
        levelStars6 = save.getInt("LevelStars6", 0);
        levelStars7 = save.getInt("LevelStars7", 0);
        levelStars8 = save.getInt("LevelStars8", 0);
        levelStars9 = save.getInt("LevelStars9", 0);
        levelStars10 = save.getInt("LevelStars10", 0);
        levelStars11 = save.getInt("LevelStars11", 0);
        levelStars12 = save.getInt("LevelStars12", 0);
        levelStars13 = save.getInt("LevelStars13", 0);
        levelStars14 = save.getInt("LevelStars14", 0);
        levelStars15 = save.getInt("LevelStars15", 0);
        levelStars16 = save.getInt("LevelStars16", 0);
        levelStars17 = save.getInt("LevelStars17", 0);
        levelStars18 = save.getInt("LevelStars18", 0);
        levelStars19 = save.getInt("LevelStars19", 0);
        levelStars20 = save.getInt("LevelStars20", 0);
        levelStars21 = save.getInt("LevelStars21", 0);
        levelStars22 = save.getInt("LevelStars22", 0);
        levelStars23 = save.getInt("LevelStars23", 0);
        levelStars24 = save.getInt("LevelStars24", 0);
        levelStars25 = save.getInt("LevelStars25", 0);
        levelStars26 = save.getInt("LevelStars26", 0);
        levelStars27 = save.getInt("LevelStars27", 0);
        levelStars28 = save.getInt("LevelStars28", 0);
        levelStars29 = save.getInt("LevelStars29", 0);
        levelStars30 = save.getInt("LevelStars30", 0);
    }

    /**
     * Draws one row of three star images per level into the layout row named linearLevelNStar:
     * gold for each earned star, white for the rest. Every switch has cases 1, 2 and 3. A count of
     * 0, or any other value, matches no case and leaves the row as the layout defines it. Within a
     * case, all three images share one LayoutParams with wrap-content size and weight 1.0, so they
     * split the row's spare width equally.
     */
    private void starScore() {
        // Level 1 row, from "LevelStars1". Level 1 has no unlock test of its own, so this row
        // depends only on the stored count. Example: a stored 2 draws gold, gold, white from left
        // to right.
        switch (levelStars1) {
            // One star: one gold image followed by two white ones, in the order of the addView
            // calls below.
            case 1:
                // Weight 1.0 only divides space if the row is a horizontal LinearLayout. The three
                // images share this single params object, so a change to it affects all three.
                LinearLayout.LayoutParams p2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
                // Each image is created with this activity as its context, which is required for
                // inflating drawables and applying the activity theme.
                ImageView i2 = new ImageView(this);
                i2.setLayoutParams(p2);
                i2.setImageResource(R.drawable.ic_star_gold);
                ImageView i3 = new ImageView(this);
                i3.setLayoutParams(p2);
                i3.setImageResource(R.drawable.ic_star_white);
                ImageView i4 = new ImageView(this);
                i4.setLayoutParams(p2);
                i4.setImageResource(R.drawable.ic_star_white);
                // The row is looked up inside the case rather than before the switch, so a count
                // of 0 never fetches it. This lookup returns null if the layout lacks the id, and
                // the addView below would then throw.
                LinearLayout line = findViewById(R.id.linearLevel1Star);
                // Children are appended after whatever the row already contains in the layout, so
                // any static children defined there stay in front of these stars.
                line.addView(i2);
                line.addView(i3);
                line.addView(i4);
                break;
            // Two stars: two gold images and then one white image.
            case 2:
                LinearLayout.LayoutParams p3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
                ImageView i5 = new ImageView(this);
                i5.setLayoutParams(p3);
                i5.setImageResource(R.drawable.ic_star_gold);
                ImageView i6 = new ImageView(this);
                i6.setLayoutParams(p3);
                i6.setImageResource(R.drawable.ic_star_gold);
                ImageView i7 = new ImageView(this);
                i7.setLayoutParams(p3);
                i7.setImageResource(R.drawable.ic_star_white);
                // Same row as in case 1. Only one case runs per switch, so the row receives
                // exactly three images for counts from 1 to 3.
                LinearLayout line2 = findViewById(R.id.linearLevel1Star);
                line2.addView(i5);
                line2.addView(i6);
                line2.addView(i7);
                break;
            // Three stars, all gold. This is the highest count with a drawing; a value of 4 or
            // more falls out of the switch with nothing drawn.
            case 3:
                LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
                ImageView i = new ImageView(this);
                i.setLayoutParams(p);
                i.setImageResource(R.drawable.ic_star_gold);
                ImageView i8 = new ImageView(this);
                i8.setLayoutParams(p);
                i8.setImageResource(R.drawable.ic_star_gold);
                ImageView i9 = new ImageView(this);
                i9.setLayoutParams(p);
                i9.setImageResource(R.drawable.ic_star_gold);
                LinearLayout line3 = findViewById(R.id.linearLevel1Star);
                line3.addView(i);
                line3.addView(i8);
                line3.addView(i9);
                break;
        }

        // Level 2 row, from "LevelStars2", drawn into linearLevel2Star. The cases mirror level 1
        // exactly, so any change to the star images or their layout must be repeated in all thirty
        // switch blocks.
        switch (levelStars2) {
            case 1:
                // Inside one switch all cases share a single scope, which is why the cases use
                // distinct names such as p2, p3 and p. Separate switches are separate blocks, so
                // the same names can be reused in the next one.
                LinearLayout.LayoutParams p2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
                ImageView i2 = new ImageView(this);
                i2.setLayoutParams(p2);
                i2.setImageResource(R.drawable.ic_star_gold);
                ImageView i3 = new ImageView(this);
                i3.setLayoutParams(p2);
                i3.setImageResource(R.drawable.ic_star_white);
                ImageView i4 = new ImageView(this);
                i4.setLayoutParams(p2);
                i4.setImageResource(R.drawable.ic_star_white);
                LinearLayout line = findViewById(R.id.linearLevel2Star);
                line.addView(i2);
                line.addView(i3);
                line.addView(i4);
                break;
            case 2:
                LinearLayout.LayoutParams p3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
                ImageView i5 = new ImageView(this);
                i5.setLayoutParams(p3);
                i5.setImageResource(R.drawable.ic_star_gold);
                ImageView i6 = new ImageView(this);
                i6.setLayoutParams(p3);
                i6.setImageResource(R.drawable.ic_star_gold);
                ImageView i7 = new ImageView(this);
                i7.setLayoutParams(p3);
                i7.setImageResource(R.drawable.ic_star_white);
                LinearLayout line2 = findViewById(R.id.linearLevel2Star);
                line2.addView(i5);
                line2.addView(i6);
                line2.addView(i7);
                break;
            case 3:
                LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
                ImageView i = new ImageView(this);
                i.setLayoutParams(p);
                i.setImageResource(R.drawable.ic_star_gold);
                ImageView i8 = new ImageView(this);
                i8.setLayoutParams(p);
                i8.setImageResource(R.drawable.ic_star_gold);
                ImageView i9 = new ImageView(this);
                i9.setLayoutParams(p);
                i9.setImageResource(R.drawable.ic_star_gold);
                LinearLayout line3 = findViewById(R.id.linearLevel2Star);
                line3.addView(i);
                line3.addView(i8);
                line3.addView(i9);
                break;
        }


        // Level 3 row, from "LevelStars3". This method never reads level, so a row is drawn even
        // under a locked button if a star count happens to be stored for it.
        switch (levelStars3) {
            case 1:
                LinearLayout.LayoutParams p2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
                ImageView i2 = new ImageView(this);
                i2.setLayoutParams(p2);
                i2.setImageResource(R.drawable.ic_star_gold);
                ImageView i3 = new ImageView(this);
                i3.setLayoutParams(p2);
                i3.setImageResource(R.drawable.ic_star_white);
                ImageView i4 = new ImageView(this);
                i4.setLayoutParams(p2);
                i4.setImageResource(R.drawable.ic_star_white);
                LinearLayout line = findViewById(R.id.linearLevel3Star);
                line.addView(i2);
                line.addView(i3);
                line.addView(i4);
                break;
            case 2:
                LinearLayout.LayoutParams p3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
                ImageView i5 = new ImageView(this);
                i5.setLayoutParams(p3);
                i5.setImageResource(R.drawable.ic_star_gold);
                ImageView i6 = new ImageView(this);
                i6.setLayoutParams(p3);
                i6.setImageResource(R.drawable.ic_star_gold);
                ImageView i7 = new ImageView(this);
                i7.setLayoutParams(p3);
                i7.setImageResource(R.drawable.ic_star_white);
                LinearLayout line2 = findViewById(R.id.linearLevel3Star);
                line2.addView(i5);
                line2.addView(i6);
                line2.addView(i7);
                break;
            case 3:
                LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
                ImageView i = new ImageView(this);
                i.setLayoutParams(p);
                i.setImageResource(R.drawable.ic_star_gold);
                ImageView i8 = new ImageView(this);
                i8.setLayoutParams(p);
                i8.setImageResource(R.drawable.ic_star_gold);
                ImageView i9 = new ImageView(this);
                i9.setLayoutParams(p);
                i9.setImageResource(R.drawable.ic_star_gold);
                LinearLayout line3 = findViewById(R.id.linearLevel3Star);
                line3.addView(i);
                line3.addView(i8);
                line3.addView(i9);
                break;
        }

        // Level 4 row, from "LevelStars4", into linearLevel4Star. Starting with level 4, the start
        // handlers keep this screen open beneath the level, though the rows shown are still those
        // drawn at creation.
        switch (levelStars4) {
            case 1:
                LinearLayout.LayoutParams p2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
                ImageView i2 = new ImageView(this);
                i2.setLayoutParams(p2);
                i2.setImageResource(R.drawable.ic_star_gold);
                ImageView i3 = new ImageView(this);
                i3.setLayoutParams(p2);
                i3.setImageResource(R.drawable.ic_star_white);
                ImageView i4 = new ImageView(this);
                i4.setLayoutParams(p2);
                i4.setImageResource(R.drawable.ic_star_white);
                LinearLayout line = findViewById(R.id.linearLevel4Star);
                line.addView(i2);
                line.addView(i3);
                line.addView(i4);
                break;
            case 2:
                LinearLayout.LayoutParams p3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
                ImageView i5 = new ImageView(this);
                i5.setLayoutParams(p3);
                i5.setImageResource(R.drawable.ic_star_gold);
                ImageView i6 = new ImageView(this);
                i6.setLayoutParams(p3);
                i6.setImageResource(R.drawable.ic_star_gold);
                ImageView i7 = new ImageView(this);
                i7.setLayoutParams(p3);
                i7.setImageResource(R.drawable.ic_star_white);
                LinearLayout line2 = findViewById(R.id.linearLevel4Star);
                line2.addView(i5);
                line2.addView(i6);
                line2.addView(i7);
                break;
            case 3:
                LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
                ImageView i = new ImageView(this);
                i.setLayoutParams(p);
                i.setImageResource(R.drawable.ic_star_gold);
                ImageView i8 = new ImageView(this);
                i8.setLayoutParams(p);
                i8.setImageResource(R.drawable.ic_star_gold);
                ImageView i9 = new ImageView(this);
                i9.setLayoutParams(p);
                i9.setImageResource(R.drawable.ic_star_gold);
                LinearLayout line3 = findViewById(R.id.linearLevel4Star);
                line3.addView(i);
                line3.addView(i8);
                line3.addView(i9);
                break;
        }

        // Level 5 row, from "LevelStars5". Levels 1 to 5 together hold at most 15 stars, so when
        // no later level has stars, the level-6 gate asks for 9 of those 15.
        switch (levelStars5) {
            case 1:
                LinearLayout.LayoutParams p2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
                ImageView i2 = new ImageView(this);
                i2.setLayoutParams(p2);
                i2.setImageResource(R.drawable.ic_star_gold);
                ImageView i3 = new ImageView(this);
                i3.setLayoutParams(p2);
                i3.setImageResource(R.drawable.ic_star_white);
                ImageView i4 = new ImageView(this);
                i4.setLayoutParams(p2);
                i4.setImageResource(R.drawable.ic_star_white);
                LinearLayout line = findViewById(R.id.linearLevel5Star);
                line.addView(i2);
                line.addView(i3);
                line.addView(i4);
                break;
            case 2:
                LinearLayout.LayoutParams p3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
                ImageView i5 = new ImageView(this);
                i5.setLayoutParams(p3);
                i5.setImageResource(R.drawable.ic_star_gold);
                ImageView i6 = new ImageView(this);
                i6.setLayoutParams(p3);
                i6.setImageResource(R.drawable.ic_star_gold);
                ImageView i7 = new ImageView(this);
                i7.setLayoutParams(p3);
                i7.setImageResource(R.drawable.ic_star_white);
                LinearLayout line2 = findViewById(R.id.linearLevel5Star);
                line2.addView(i5);
                line2.addView(i6);
                line2.addView(i7);
                break;
            case 3:
                LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
                ImageView i = new ImageView(this);
                i.setLayoutParams(p);
                i.setImageResource(R.drawable.ic_star_gold);
                ImageView i8 = new ImageView(this);
                i8.setLayoutParams(p);
                i8.setImageResource(R.drawable.ic_star_gold);
                ImageView i9 = new ImageView(this);
                i9.setLayoutParams(p);
                i9.setImageResource(R.drawable.ic_star_gold);
                LinearLayout line3 = findViewById(R.id.linearLevel5Star);
                line3.addView(i);
                line3.addView(i8);
                line3.addView(i9);
                break;
        }

        // Level 6 row, from "LevelStars6". Level 6 is the first level gated on the star total, but
        // its row is drawn whenever a count is stored, whatever that gate says.
        switch (levelStars6) {
            case 1:
                LinearLayout.LayoutParams p2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
                ImageView i2 = new ImageView(this);
                i2.setLayoutParams(p2);
                i2.setImageResource(R.drawable.ic_star_gold);
                ImageView i3 = new ImageView(this);
                i3.setLayoutParams(p2);
                i3.setImageResource(R.drawable.ic_star_white);
                ImageView i4 = new ImageView(this);
                i4.setLayoutParams(p2);
                i4.setImageResource(R.drawable.ic_star_white);
                LinearLayout line = findViewById(R.id.linearLevel6Star);
                line.addView(i2);
                line.addView(i3);
                line.addView(i4);
                break;
            case 2:
                LinearLayout.LayoutParams p3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
                ImageView i5 = new ImageView(this);
                i5.setLayoutParams(p3);
                i5.setImageResource(R.drawable.ic_star_gold);
                ImageView i6 = new ImageView(this);
                i6.setLayoutParams(p3);
                i6.setImageResource(R.drawable.ic_star_gold);
                ImageView i7 = new ImageView(this);
                i7.setLayoutParams(p3);
                i7.setImageResource(R.drawable.ic_star_white);
                LinearLayout line2 = findViewById(R.id.linearLevel6Star);
                line2.addView(i5);
                line2.addView(i6);
                line2.addView(i7);
                break;
            case 3:
                LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
                ImageView i = new ImageView(this);
                i.setLayoutParams(p);
                i.setImageResource(R.drawable.ic_star_gold);
                ImageView i8 = new ImageView(this);
                i8.setLayoutParams(p);
                i8.setImageResource(R.drawable.ic_star_gold);
                ImageView i9 = new ImageView(this);
                i9.setLayoutParams(p);
                i9.setImageResource(R.drawable.ic_star_gold);
                LinearLayout line3 = findViewById(R.id.linearLevel6Star);
                line3.addView(i);
                line3.addView(i8);
                line3.addView(i9);
                break;
        }

        // Level 7 row, from "LevelStars7". A stored value above 3 matches no case and leaves the
        // row empty, while still adding its full amount to starScoreInt in onCreate.
        switch (levelStars7) {
            case 1:
                LinearLayout.LayoutParams p2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
                ImageView i2 = new ImageView(this);
                i2.setLayoutParams(p2);
                i2.setImageResource(R.drawable.ic_star_gold);
                ImageView i3 = new ImageView(this);
                i3.setLayoutParams(p2);
                i3.setImageResource(R.drawable.ic_star_white);
                ImageView i4 = new ImageView(this);
                i4.setLayoutParams(p2);
                i4.setImageResource(R.drawable.ic_star_white);
                LinearLayout line = findViewById(R.id.linearLevel7Star);
                line.addView(i2);
                line.addView(i3);
                line.addView(i4);
                break;
            case 2:
                LinearLayout.LayoutParams p3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
                ImageView i5 = new ImageView(this);
                i5.setLayoutParams(p3);
                i5.setImageResource(R.drawable.ic_star_gold);
                ImageView i6 = new ImageView(this);
                i6.setLayoutParams(p3);
                i6.setImageResource(R.drawable.ic_star_gold);
                ImageView i7 = new ImageView(this);
                i7.setLayoutParams(p3);
                i7.setImageResource(R.drawable.ic_star_white);
                LinearLayout line2 = findViewById(R.id.linearLevel7Star);
                line2.addView(i5);
                line2.addView(i6);
                line2.addView(i7);
                break;
            case 3:
                LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
                ImageView i = new ImageView(this);
                i.setLayoutParams(p);
                i.setImageResource(R.drawable.ic_star_gold);
                ImageView i8 = new ImageView(this);
                i8.setLayoutParams(p);
                i8.setImageResource(R.drawable.ic_star_gold);
                ImageView i9 = new ImageView(this);
                i9.setLayoutParams(p);
                i9.setImageResource(R.drawable.ic_star_gold);
                LinearLayout line3 = findViewById(R.id.linearLevel7Star);
                line3.addView(i);
                line3.addView(i8);
                line3.addView(i9);
                break;
        }

        // Level 8 row. ic_star_gold and ic_star_white are the only two images used, so changing
        // the star look means changing these two references across all ninety cases.
        switch (levelStars8) {
            case 1:
                LinearLayout.LayoutParams p2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
                ImageView i2 = new ImageView(this);
                i2.setLayoutParams(p2);
                i2.setImageResource(R.drawable.ic_star_gold);
                ImageView i3 = new ImageView(this);
                i3.setLayoutParams(p2);
                i3.setImageResource(R.drawable.ic_star_white);
                ImageView i4 = new ImageView(this);
                i4.setLayoutParams(p2);
                i4.setImageResource(R.drawable.ic_star_white);
                LinearLayout line = findViewById(R.id.linearLevel8Star);
                line.addView(i2);
                line.addView(i3);
                line.addView(i4);
                break;
            case 2:
                LinearLayout.LayoutParams p3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
                ImageView i5 = new ImageView(this);
                i5.setLayoutParams(p3);
                i5.setImageResource(R.drawable.ic_star_gold);
                ImageView i6 = new ImageView(this);
                i6.setLayoutParams(p3);
                i6.setImageResource(R.drawable.ic_star_gold);
                ImageView i7 = new ImageView(this);
                i7.setLayoutParams(p3);
                i7.setImageResource(R.drawable.ic_star_white);
                LinearLayout line2 = findViewById(R.id.linearLevel8Star);
                line2.addView(i5);
                line2.addView(i6);
                line2.addView(i7);
                break;
            case 3:
                LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
                ImageView i = new ImageView(this);
                i.setLayoutParams(p);
                i.setImageResource(R.drawable.ic_star_gold);
                ImageView i8 = new ImageView(this);
                i8.setLayoutParams(p);
                i8.setImageResource(R.drawable.ic_star_gold);
                ImageView i9 = new ImageView(this);
                i9.setLayoutParams(p);
                i9.setImageResource(R.drawable.ic_star_gold);
                LinearLayout line3 = findViewById(R.id.linearLevel8Star);
                line3.addView(i);
                line3.addView(i8);
                line3.addView(i9);
                break;
        }

        // Level 9 row, from "LevelStars9", drawn into linearLevel9Star, with the same three cases
        // as the rows above.
        switch (levelStars9) {
            case 1:
                LinearLayout.LayoutParams p2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
                ImageView i2 = new ImageView(this);
                i2.setLayoutParams(p2);
                i2.setImageResource(R.drawable.ic_star_gold);
                ImageView i3 = new ImageView(this);
                i3.setLayoutParams(p2);
                i3.setImageResource(R.drawable.ic_star_white);
                ImageView i4 = new ImageView(this);
                i4.setLayoutParams(p2);
                i4.setImageResource(R.drawable.ic_star_white);
                LinearLayout line = findViewById(R.id.linearLevel9Star);
                line.addView(i2);
                line.addView(i3);
                line.addView(i4);
                break;
            case 2:
                LinearLayout.LayoutParams p3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
                ImageView i5 = new ImageView(this);
                i5.setLayoutParams(p3);
                i5.setImageResource(R.drawable.ic_star_gold);
                ImageView i6 = new ImageView(this);
                i6.setLayoutParams(p3);
                i6.setImageResource(R.drawable.ic_star_gold);
                ImageView i7 = new ImageView(this);
                i7.setLayoutParams(p3);
                i7.setImageResource(R.drawable.ic_star_white);
                LinearLayout line2 = findViewById(R.id.linearLevel9Star);
                line2.addView(i5);
                line2.addView(i6);
                line2.addView(i7);
                break;
            case 3:
                LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
                ImageView i = new ImageView(this);
                i.setLayoutParams(p);
                i.setImageResource(R.drawable.ic_star_gold);
                ImageView i8 = new ImageView(this);
                i8.setLayoutParams(p);
                i8.setImageResource(R.drawable.ic_star_gold);
                ImageView i9 = new ImageView(this);
                i9.setLayoutParams(p);
                i9.setImageResource(R.drawable.ic_star_gold);
                LinearLayout line3 = findViewById(R.id.linearLevel9Star);
                line3.addView(i);
                line3.addView(i8);
                line3.addView(i9);
                break;
        }
        // Level 10 row. Levels 1 to 10 hold at most 30 stars, and level 11 needs 20 in total,
        // about two thirds of that maximum when later levels have none.
        switch (levelStars10) {
            case 1:
                LinearLayout.LayoutParams p2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
                ImageView i2 = new ImageView(this);
                i2.setLayoutParams(p2);
                i2.setImageResource(R.drawable.ic_star_gold);
                ImageView i3 = new ImageView(this);
                i3.setLayoutParams(p2);
                i3.setImageResource(R.drawable.ic_star_white);
                ImageView i4 = new ImageView(this);
                i4.setLayoutParams(p2);
                i4.setImageResource(R.drawable.ic_star_white);
                LinearLayout line = findViewById(R.id.linearLevel10Star);
                line.addView(i2);
                line.addView(i3);
                line.addView(i4);
                break;
            case 2:
                LinearLayout.LayoutParams p3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
                ImageView i5 = new ImageView(this);
                i5.setLayoutParams(p3);
                i5.setImageResource(R.drawable.ic_star_gold);
                ImageView i6 = new ImageView(this);
                i6.setLayoutParams(p3);
                i6.setImageResource(R.drawable.ic_star_gold);
                ImageView i7 = new ImageView(this);
                i7.setLayoutParams(p3);
                i7.setImageResource(R.drawable.ic_star_white);
                LinearLayout line2 = findViewById(R.id.linearLevel10Star);
                line2.addView(i5);
                line2.addView(i6);
                line2.addView(i7);
                break;
            case 3:
                LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
                ImageView i = new ImageView(this);
                i.setLayoutParams(p);
                i.setImageResource(R.drawable.ic_star_gold);
                ImageView i8 = new ImageView(this);
                i8.setLayoutParams(p);
                i8.setImageResource(R.drawable.ic_star_gold);
                ImageView i9 = new ImageView(this);
                i9.setLayoutParams(p);
                i9.setImageResource(R.drawable.ic_star_gold);
                LinearLayout line3 = findViewById(R.id.linearLevel10Star);
                line3.addView(i);
                line3.addView(i8);
                line3.addView(i9);
                break;
        }

        // Level 11 row, from "LevelStars11". Level 11 is the second star-gated level, at 20 stars,
        // but its row ignores that gate like every other row here.
        switch (levelStars11) {
            case 1:
                LinearLayout.LayoutParams p2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
                ImageView i2 = new ImageView(this);
                i2.setLayoutParams(p2);
                i2.setImageResource(R.drawable.ic_star_gold);
                ImageView i3 = new ImageView(this);
                i3.setLayoutParams(p2);
                i3.setImageResource(R.drawable.ic_star_white);
                ImageView i4 = new ImageView(this);
                i4.setLayoutParams(p2);
                i4.setImageResource(R.drawable.ic_star_white);
                LinearLayout line = findViewById(R.id.linearLevel11Star);
                line.addView(i2);
                line.addView(i3);
                line.addView(i4);
                break;
            case 2:
                LinearLayout.LayoutParams p3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
                ImageView i5 = new ImageView(this);
                i5.setLayoutParams(p3);
                i5.setImageResource(R.drawable.ic_star_gold);
                ImageView i6 = new ImageView(this);
                i6.setLayoutParams(p3);
                i6.setImageResource(R.drawable.ic_star_gold);
                ImageView i7 = new ImageView(this);
                i7.setLayoutParams(p3);
                i7.setImageResource(R.drawable.ic_star_white);
                LinearLayout line2 = findViewById(R.id.linearLevel11Star);
                line2.addView(i5);
                line2.addView(i6);
                line2.addView(i7);
                break;
            case 3:
                LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
                ImageView i = new ImageView(this);
                i.setLayoutParams(p);
                i.setImageResource(R.drawable.ic_star_gold);
                ImageView i8 = new ImageView(this);
                i8.setLayoutParams(p);
                i8.setImageResource(R.drawable.ic_star_gold);
                ImageView i9 = new ImageView(this);
                i9.setLayoutParams(p);
                i9.setImageResource(R.drawable.ic_star_gold);
                LinearLayout line3 = findViewById(R.id.linearLevel11Star);
                line3.addView(i);
                line3.addView(i8);
                line3.addView(i9);
                break;
        }

        // Level 12 row, from "LevelStars12". Level 12 tests only the level, so it can show as open
        // while level 11 is still held back by stars.
        switch (levelStars12) {
            case 1:
                LinearLayout.LayoutParams p2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
                ImageView i2 = new ImageView(this);
                i2.setLayoutParams(p2);
                i2.setImageResource(R.drawable.ic_star_gold);
                ImageView i3 = new ImageView(this);
                i3.setLayoutParams(p2);
                i3.setImageResource(R.drawable.ic_star_white);
                ImageView i4 = new ImageView(this);
                i4.setLayoutParams(p2);
                i4.setImageResource(R.drawable.ic_star_white);
                LinearLayout line = findViewById(R.id.linearLevel12Star);
                line.addView(i2);
                line.addView(i3);
                line.addView(i4);
                break;
            case 2:
                LinearLayout.LayoutParams p3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
                ImageView i5 = new ImageView(this);
                i5.setLayoutParams(p3);
                i5.setImageResource(R.drawable.ic_star_gold);
                ImageView i6 = new ImageView(this);
                i6.setLayoutParams(p3);
                i6.setImageResource(R.drawable.ic_star_gold);
                ImageView i7 = new ImageView(this);
                i7.setLayoutParams(p3);
                i7.setImageResource(R.drawable.ic_star_white);
                LinearLayout line2 = findViewById(R.id.linearLevel12Star);
                line2.addView(i5);
                line2.addView(i6);
                line2.addView(i7);
                break;
            case 3:
                LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
                ImageView i = new ImageView(this);
                i.setLayoutParams(p);
                i.setImageResource(R.drawable.ic_star_gold);
                ImageView i8 = new ImageView(this);
                i8.setLayoutParams(p);
                i8.setImageResource(R.drawable.ic_star_gold);
                ImageView i9 = new ImageView(this);
                i9.setLayoutParams(p);
                i9.setImageResource(R.drawable.ic_star_gold);
                LinearLayout line3 = findViewById(R.id.linearLevel12Star);
                line3.addView(i);
                line3.addView(i8);
                line3.addView(i9);
                break;
        }

        // Level 13 row, from "LevelStars13", drawn into linearLevel13Star; the cases and image
        // order match those above.
        switch (levelStars13) {
            case 1:
                LinearLayout.LayoutParams p2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
                ImageView i2 = new ImageView(this);
                i2.setLayoutParams(p2);
                i2.setImageResource(R.drawable.ic_star_gold);
                ImageView i3 = new ImageView(this);
                i3.setLayoutParams(p2);
                i3.setImageResource(R.drawable.ic_star_white);
                ImageView i4 = new ImageView(this);
                i4.setLayoutParams(p2);
                i4.setImageResource(R.drawable.ic_star_white);
                LinearLayout line = findViewById(R.id.linearLevel13Star);
                line.addView(i2);
                line.addView(i3);
                line.addView(i4);
                break;
            case 2:
                LinearLayout.LayoutParams p3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
                ImageView i5 = new ImageView(this);
                i5.setLayoutParams(p3);
                i5.setImageResource(R.drawable.ic_star_gold);
                ImageView i6 = new ImageView(this);
                i6.setLayoutParams(p3);
                i6.setImageResource(R.drawable.ic_star_gold);
                ImageView i7 = new ImageView(this);
                i7.setLayoutParams(p3);
                i7.setImageResource(R.drawable.ic_star_white);
                LinearLayout line2 = findViewById(R.id.linearLevel13Star);
                line2.addView(i5);
                line2.addView(i6);
                line2.addView(i7);
                break;
            case 3:
                LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
                ImageView i = new ImageView(this);
                i.setLayoutParams(p);
                i.setImageResource(R.drawable.ic_star_gold);
                ImageView i8 = new ImageView(this);
                i8.setLayoutParams(p);
                i8.setImageResource(R.drawable.ic_star_gold);
                ImageView i9 = new ImageView(this);
                i9.setLayoutParams(p);
                i9.setImageResource(R.drawable.ic_star_gold);
                LinearLayout line3 = findViewById(R.id.linearLevel13Star);
                line3.addView(i);
                line3.addView(i8);
                line3.addView(i9);
                break;
        }

        // Level 14 row, from "LevelStars14". A negative stored value also matches no case, and it
        // lowers starScoreInt in onCreate.
        switch (levelStars14) {
            case 1:
                LinearLayout.LayoutParams p2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
                ImageView i2 = new ImageView(this);
                i2.setLayoutParams(p2);
                i2.setImageResource(R.drawable.ic_star_gold);
                ImageView i3 = new ImageView(this);
                i3.setLayoutParams(p2);
                i3.setImageResource(R.drawable.ic_star_white);
                ImageView i4 = new ImageView(this);
                i4.setLayoutParams(p2);
                i4.setImageResource(R.drawable.ic_star_white);
                LinearLayout line = findViewById(R.id.linearLevel14Star);
                line.addView(i2);
                line.addView(i3);
                line.addView(i4);
                break;
            case 2:
                LinearLayout.LayoutParams p3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
                ImageView i5 = new ImageView(this);
                i5.setLayoutParams(p3);
                i5.setImageResource(R.drawable.ic_star_gold);
                ImageView i6 = new ImageView(this);
                i6.setLayoutParams(p3);
                i6.setImageResource(R.drawable.ic_star_gold);
                ImageView i7 = new ImageView(this);
                i7.setLayoutParams(p3);
                i7.setImageResource(R.drawable.ic_star_white);
                LinearLayout line2 = findViewById(R.id.linearLevel14Star);
                line2.addView(i5);
                line2.addView(i6);
                line2.addView(i7);
                break;
            case 3:
                LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
                ImageView i = new ImageView(this);
                i.setLayoutParams(p);
                i.setImageResource(R.drawable.ic_star_gold);
                ImageView i8 = new ImageView(this);
                i8.setLayoutParams(p);
                i8.setImageResource(R.drawable.ic_star_gold);
                ImageView i9 = new ImageView(this);
                i9.setLayoutParams(p);
                i9.setImageResource(R.drawable.ic_star_gold);
                LinearLayout line3 = findViewById(R.id.linearLevel14Star);
                line3.addView(i);
                line3.addView(i8);
                line3.addView(i9);
                break;
        }

        // Level 15 row. Levels 1 to 15 hold at most 45 stars, and level 16 needs 31 of them when
        // later levels have none.
        switch (levelStars15) {
            case 1:
                LinearLayout.LayoutParams p2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
                ImageView i2 = new ImageView(this);
                i2.setLayoutParams(p2);
                i2.setImageResource(R.drawable.ic_star_gold);
                ImageView i3 = new ImageView(this);
                i3.setLayoutParams(p2);
                i3.setImageResource(R.drawable.ic_star_white);
                ImageView i4 = new ImageView(this);
                i4.setLayoutParams(p2);
                i4.setImageResource(R.drawable.ic_star_white);
                LinearLayout line = findViewById(R.id.linearLevel15Star);
                line.addView(i2);
                line.addView(i3);
                line.addView(i4);
                break;
            case 2:
                LinearLayout.LayoutParams p3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
                ImageView i5 = new ImageView(this);
                i5.setLayoutParams(p3);
                i5.setImageResource(R.drawable.ic_star_gold);
                ImageView i6 = new ImageView(this);
                i6.setLayoutParams(p3);
                i6.setImageResource(R.drawable.ic_star_gold);
                ImageView i7 = new ImageView(this);
                i7.setLayoutParams(p3);
                i7.setImageResource(R.drawable.ic_star_white);
                LinearLayout line2 = findViewById(R.id.linearLevel15Star);
                line2.addView(i5);
                line2.addView(i6);
                line2.addView(i7);
                break;
            case 3:
                LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
                ImageView i = new ImageView(this);
                i.setLayoutParams(p);
                i.setImageResource(R.drawable.ic_star_gold);
                ImageView i8 = new ImageView(this);
                i8.setLayoutParams(p);
                i8.setImageResource(R.drawable.ic_star_gold);
                ImageView i9 = new ImageView(this);
                i9.setLayoutParams(p);
                i9.setImageResource(R.drawable.ic_star_gold);
                LinearLayout line3 = findViewById(R.id.linearLevel15Star);
                line3.addView(i);
                line3.addView(i8);
                line3.addView(i9);
                break;
        }

        // Level 16 row, from "LevelStars16". Level 16 is the third star-gated level, at 31 stars.
        switch (levelStars16) {
            case 1:
                LinearLayout.LayoutParams p2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
                ImageView i2 = new ImageView(this);
                i2.setLayoutParams(p2);
                i2.setImageResource(R.drawable.ic_star_gold);
                ImageView i3 = new ImageView(this);
                i3.setLayoutParams(p2);
                i3.setImageResource(R.drawable.ic_star_white);
                ImageView i4 = new ImageView(this);
                i4.setLayoutParams(p2);
                i4.setImageResource(R.drawable.ic_star_white);
                LinearLayout line = findViewById(R.id.linearLevel16Star);
                line.addView(i2);
                line.addView(i3);
                line.addView(i4);
                break;
            case 2:
                LinearLayout.LayoutParams p3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
                ImageView i5 = new ImageView(this);
                i5.setLayoutParams(p3);
                i5.setImageResource(R.drawable.ic_star_gold);
                ImageView i6 = new ImageView(this);
                i6.setLayoutParams(p3);
                i6.setImageResource(R.drawable.ic_star_gold);
                ImageView i7 = new ImageView(this);
                i7.setLayoutParams(p3);
                i7.setImageResource(R.drawable.ic_star_white);
                LinearLayout line2 = findViewById(R.id.linearLevel16Star);
                line2.addView(i5);
                line2.addView(i6);
                line2.addView(i7);
                break;
            case 3:
                LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
                ImageView i = new ImageView(this);
                i.setLayoutParams(p);
                i.setImageResource(R.drawable.ic_star_gold);
                ImageView i8 = new ImageView(this);
                i8.setLayoutParams(p);
                i8.setImageResource(R.drawable.ic_star_gold);
                ImageView i9 = new ImageView(this);
                i9.setLayoutParams(p);
                i9.setImageResource(R.drawable.ic_star_gold);
                LinearLayout line3 = findViewById(R.id.linearLevel16Star);
                line3.addView(i);
                line3.addView(i8);
                line3.addView(i9);
                break;
        }

        // Level 17 row, from "LevelStars17", drawn into linearLevel17Star.
        switch (levelStars17) {
            case 1:
                LinearLayout.LayoutParams p2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
                ImageView i2 = new ImageView(this);
                i2.setLayoutParams(p2);
                i2.setImageResource(R.drawable.ic_star_gold);
                ImageView i3 = new ImageView(this);
                i3.setLayoutParams(p2);
                i3.setImageResource(R.drawable.ic_star_white);
                ImageView i4 = new ImageView(this);
                i4.setLayoutParams(p2);
                i4.setImageResource(R.drawable.ic_star_white);
                LinearLayout line = findViewById(R.id.linearLevel17Star);
                line.addView(i2);
                line.addView(i3);
                line.addView(i4);
                break;
            case 2:
                LinearLayout.LayoutParams p3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
                ImageView i5 = new ImageView(this);
                i5.setLayoutParams(p3);
                i5.setImageResource(R.drawable.ic_star_gold);
                ImageView i6 = new ImageView(this);
                i6.setLayoutParams(p3);
                i6.setImageResource(R.drawable.ic_star_gold);
                ImageView i7 = new ImageView(this);
                i7.setLayoutParams(p3);
                i7.setImageResource(R.drawable.ic_star_white);
                LinearLayout line2 = findViewById(R.id.linearLevel17Star);
                line2.addView(i5);
                line2.addView(i6);
                line2.addView(i7);
                break;
            case 3:
                LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
                ImageView i = new ImageView(this);
                i.setLayoutParams(p);
                i.setImageResource(R.drawable.ic_star_gold);
                ImageView i8 = new ImageView(this);
                i8.setLayoutParams(p);
                i8.setImageResource(R.drawable.ic_star_gold);
                ImageView i9 = new ImageView(this);
                i9.setLayoutParams(p);
                i9.setImageResource(R.drawable.ic_star_gold);
                LinearLayout line3 = findViewById(R.id.linearLevel17Star);
                line3.addView(i);
                line3.addView(i8);
                line3.addView(i9);
                break;
        }

        // Level 18 row, from "LevelStars18". Each case creates three new ImageView objects, so up
        // to ninety views are built when all thirty levels have stars.
        switch (levelStars18) {
            case 1:
                LinearLayout.LayoutParams p2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
                ImageView i2 = new ImageView(this);
                i2.setLayoutParams(p2);
                i2.setImageResource(R.drawable.ic_star_gold);
                ImageView i3 = new ImageView(this);
                i3.setLayoutParams(p2);
                i3.setImageResource(R.drawable.ic_star_white);
                ImageView i4 = new ImageView(this);
                i4.setLayoutParams(p2);
                i4.setImageResource(R.drawable.ic_star_white);
                LinearLayout line = findViewById(R.id.linearLevel18Star);
                line.addView(i2);
                line.addView(i3);
                line.addView(i4);
                break;
            case 2:
                LinearLayout.LayoutParams p3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
                ImageView i5 = new ImageView(this);
                i5.setLayoutParams(p3);
                i5.setImageResource(R.drawable.ic_star_gold);
                ImageView i6 = new ImageView(this);
                i6.setLayoutParams(p3);
                i6.setImageResource(R.drawable.ic_star_gold);
                ImageView i7 = new ImageView(this);
                i7.setLayoutParams(p3);
                i7.setImageResource(R.drawable.ic_star_white);
                LinearLayout line2 = findViewById(R.id.linearLevel18Star);
                line2.addView(i5);
                line2.addView(i6);
                line2.addView(i7);
                break;
            case 3:
                LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
                ImageView i = new ImageView(this);
                i.setLayoutParams(p);
                i.setImageResource(R.drawable.ic_star_gold);
                ImageView i8 = new ImageView(this);
                i8.setLayoutParams(p);
                i8.setImageResource(R.drawable.ic_star_gold);
                ImageView i9 = new ImageView(this);
                i9.setLayoutParams(p);
                i9.setImageResource(R.drawable.ic_star_gold);
                LinearLayout line3 = findViewById(R.id.linearLevel18Star);
                line3.addView(i);
                line3.addView(i8);
                line3.addView(i9);
                break;
        }

        // Level 19 row, from "LevelStars19", with the same gold-first ordering as every other row.
        switch (levelStars19) {
            case 1:
                LinearLayout.LayoutParams p2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
                ImageView i2 = new ImageView(this);
                i2.setLayoutParams(p2);
                i2.setImageResource(R.drawable.ic_star_gold);
                ImageView i3 = new ImageView(this);
                i3.setLayoutParams(p2);
                i3.setImageResource(R.drawable.ic_star_white);
                ImageView i4 = new ImageView(this);
                i4.setLayoutParams(p2);
                i4.setImageResource(R.drawable.ic_star_white);
                LinearLayout line = findViewById(R.id.linearLevel19Star);
                line.addView(i2);
                line.addView(i3);
                line.addView(i4);
                break;
            case 2:
                LinearLayout.LayoutParams p3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
                ImageView i5 = new ImageView(this);
                i5.setLayoutParams(p3);
                i5.setImageResource(R.drawable.ic_star_gold);
                ImageView i6 = new ImageView(this);
                i6.setLayoutParams(p3);
                i6.setImageResource(R.drawable.ic_star_gold);
                ImageView i7 = new ImageView(this);
                i7.setLayoutParams(p3);
                i7.setImageResource(R.drawable.ic_star_white);
                LinearLayout line2 = findViewById(R.id.linearLevel19Star);
                line2.addView(i5);
                line2.addView(i6);
                line2.addView(i7);
                break;
            case 3:
                LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
                ImageView i = new ImageView(this);
                i.setLayoutParams(p);
                i.setImageResource(R.drawable.ic_star_gold);
                ImageView i8 = new ImageView(this);
                i8.setLayoutParams(p);
                i8.setImageResource(R.drawable.ic_star_gold);
                ImageView i9 = new ImageView(this);
                i9.setLayoutParams(p);
                i9.setImageResource(R.drawable.ic_star_gold);
                LinearLayout line3 = findViewById(R.id.linearLevel19Star);
                line3.addView(i);
                line3.addView(i8);
                line3.addView(i9);
                break;
        }

        // Level 20 row. Levels 1 to 20 hold at most 60 stars, and level 21 needs 42 of them when
        // later levels have none.
        switch (levelStars20) {
            case 1:
                LinearLayout.LayoutParams p2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
                ImageView i2 = new ImageView(this);
                i2.setLayoutParams(p2);
                i2.setImageResource(R.drawable.ic_star_gold);
                ImageView i3 = new ImageView(this);
                i3.setLayoutParams(p2);
                i3.setImageResource(R.drawable.ic_star_white);
                ImageView i4 = new ImageView(this);
                i4.setLayoutParams(p2);
                i4.setImageResource(R.drawable.ic_star_white);
                LinearLayout line = findViewById(R.id.linearLevel20Star);
                line.addView(i2);
                line.addView(i3);
                line.addView(i4);
                break;
            case 2:
                LinearLayout.LayoutParams p3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
                ImageView i5 = new ImageView(this);
                i5.setLayoutParams(p3);
                i5.setImageResource(R.drawable.ic_star_gold);
                ImageView i6 = new ImageView(this);
                i6.setLayoutParams(p3);
                i6.setImageResource(R.drawable.ic_star_gold);
                ImageView i7 = new ImageView(this);
                i7.setLayoutParams(p3);
                i7.setImageResource(R.drawable.ic_star_white);
                LinearLayout line2 = findViewById(R.id.linearLevel20Star);
                line2.addView(i5);
                line2.addView(i6);
                line2.addView(i7);
                break;
            case 3:
                LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
                ImageView i = new ImageView(this);
                i.setLayoutParams(p);
                i.setImageResource(R.drawable.ic_star_gold);
                ImageView i8 = new ImageView(this);
                i8.setLayoutParams(p);
                i8.setImageResource(R.drawable.ic_star_gold);
                ImageView i9 = new ImageView(this);
                i9.setLayoutParams(p);
                i9.setImageResource(R.drawable.ic_star_gold);
                LinearLayout line3 = findViewById(R.id.linearLevel20Star);
                line3.addView(i);
                line3.addView(i8);
                line3.addView(i9);
                break;
        }

        // Level 21 row, from "LevelStars21". Level 21 is the fourth star-gated level, at 42 stars.
        switch (levelStars21) {
            case 1:
                LinearLayout.LayoutParams p2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
                ImageView i2 = new ImageView(this);
                i2.setLayoutParams(p2);
                i2.setImageResource(R.drawable.ic_star_gold);
                ImageView i3 = new ImageView(this);
                i3.setLayoutParams(p2);
                i3.setImageResource(R.drawable.ic_star_white);
                ImageView i4 = new ImageView(this);
                i4.setLayoutParams(p2);
                i4.setImageResource(R.drawable.ic_star_white);
                LinearLayout line = findViewById(R.id.linearLevel21Star);
                line.addView(i2);
                line.addView(i3);
                line.addView(i4);
                break;
            case 2:
                LinearLayout.LayoutParams p3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
                ImageView i5 = new ImageView(this);
                i5.setLayoutParams(p3);
                i5.setImageResource(R.drawable.ic_star_gold);
                ImageView i6 = new ImageView(this);
                i6.setLayoutParams(p3);
                i6.setImageResource(R.drawable.ic_star_gold);
                ImageView i7 = new ImageView(this);
                i7.setLayoutParams(p3);
                i7.setImageResource(R.drawable.ic_star_white);
                LinearLayout line2 = findViewById(R.id.linearLevel21Star);
                line2.addView(i5);
                line2.addView(i6);
                line2.addView(i7);
                break;
            case 3:
                LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
                ImageView i = new ImageView(this);
                i.setLayoutParams(p);
                i.setImageResource(R.drawable.ic_star_gold);
                ImageView i8 = new ImageView(this);
                i8.setLayoutParams(p);
                i8.setImageResource(R.drawable.ic_star_gold);
                ImageView i9 = new ImageView(this);
                i9.setLayoutParams(p);
                i9.setImageResource(R.drawable.ic_star_gold);
                LinearLayout line3 = findViewById(R.id.linearLevel21Star);
                line3.addView(i);
                line3.addView(i8);
                line3.addView(i9);
                break;
        }

        // Level 22 row, from "LevelStars22", drawn into linearLevel22Star.
        switch (levelStars22) {
            case 1:
                LinearLayout.LayoutParams p2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
                ImageView i2 = new ImageView(this);
                i2.setLayoutParams(p2);
                i2.setImageResource(R.drawable.ic_star_gold);
                ImageView i3 = new ImageView(this);
                i3.setLayoutParams(p2);
                i3.setImageResource(R.drawable.ic_star_white);
                ImageView i4 = new ImageView(this);
                i4.setLayoutParams(p2);
                i4.setImageResource(R.drawable.ic_star_white);
                LinearLayout line = findViewById(R.id.linearLevel22Star);
                line.addView(i2);
                line.addView(i3);
                line.addView(i4);
                break;
            case 2:
                LinearLayout.LayoutParams p3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
                ImageView i5 = new ImageView(this);
                i5.setLayoutParams(p3);
                i5.setImageResource(R.drawable.ic_star_gold);
                ImageView i6 = new ImageView(this);
                i6.setLayoutParams(p3);
                i6.setImageResource(R.drawable.ic_star_gold);
                ImageView i7 = new ImageView(this);
                i7.setLayoutParams(p3);
                i7.setImageResource(R.drawable.ic_star_white);
                LinearLayout line2 = findViewById(R.id.linearLevel22Star);
                line2.addView(i5);
                line2.addView(i6);
                line2.addView(i7);
                break;
            case 3:
                LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
                ImageView i = new ImageView(this);
                i.setLayoutParams(p);
                i.setImageResource(R.drawable.ic_star_gold);
                ImageView i8 = new ImageView(this);
                i8.setLayoutParams(p);
                i8.setImageResource(R.drawable.ic_star_gold);
                ImageView i9 = new ImageView(this);
                i9.setLayoutParams(p);
                i9.setImageResource(R.drawable.ic_star_gold);
                LinearLayout line3 = findViewById(R.id.linearLevel22Star);
                line3.addView(i);
                line3.addView(i8);
                line3.addView(i9);
                break;
        }

        // Level 23 row, from "LevelStars23". The id naming pattern linearLevelNStar must hold in
        // the layout for every level from 1 to 30.
        switch (levelStars23) {
            case 1:
                LinearLayout.LayoutParams p2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
                ImageView i2 = new ImageView(this);
                i2.setLayoutParams(p2);
                i2.setImageResource(R.drawable.ic_star_gold);
                ImageView i3 = new ImageView(this);
                i3.setLayoutParams(p2);
                i3.setImageResource(R.drawable.ic_star_white);
                ImageView i4 = new ImageView(this);
                i4.setLayoutParams(p2);
                i4.setImageResource(R.drawable.ic_star_white);
                LinearLayout line = findViewById(R.id.linearLevel23Star);
                line.addView(i2);
                line.addView(i3);
                line.addView(i4);
                break;
            case 2:
                LinearLayout.LayoutParams p3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
                ImageView i5 = new ImageView(this);
                i5.setLayoutParams(p3);
                i5.setImageResource(R.drawable.ic_star_gold);
                ImageView i6 = new ImageView(this);
                i6.setLayoutParams(p3);
                i6.setImageResource(R.drawable.ic_star_gold);
                ImageView i7 = new ImageView(this);
                i7.setLayoutParams(p3);
                i7.setImageResource(R.drawable.ic_star_white);
                LinearLayout line2 = findViewById(R.id.linearLevel23Star);
                line2.addView(i5);
                line2.addView(i6);
                line2.addView(i7);
                break;
            case 3:
                LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
                ImageView i = new ImageView(this);
                i.setLayoutParams(p);
                i.setImageResource(R.drawable.ic_star_gold);
                ImageView i8 = new ImageView(this);
                i8.setLayoutParams(p);
                i8.setImageResource(R.drawable.ic_star_gold);
                ImageView i9 = new ImageView(this);
                i9.setLayoutParams(p);
                i9.setImageResource(R.drawable.ic_star_gold);
                LinearLayout line3 = findViewById(R.id.linearLevel23Star);
                line3.addView(i);
                line3.addView(i8);
                line3.addView(i9);
                break;
        }

        // Level 24 row, from "LevelStars24", drawn with the same cases as above.
        switch (levelStars24) {
            case 1:
                LinearLayout.LayoutParams p2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
                ImageView i2 = new ImageView(this);
                i2.setLayoutParams(p2);
                i2.setImageResource(R.drawable.ic_star_gold);
                ImageView i3 = new ImageView(this);
                i3.setLayoutParams(p2);
                i3.setImageResource(R.drawable.ic_star_white);
                ImageView i4 = new ImageView(this);
                i4.setLayoutParams(p2);
                i4.setImageResource(R.drawable.ic_star_white);
                LinearLayout line = findViewById(R.id.linearLevel24Star);
                line.addView(i2);
                line.addView(i3);
                line.addView(i4);
                break;
            case 2:
                LinearLayout.LayoutParams p3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
                ImageView i5 = new ImageView(this);
                i5.setLayoutParams(p3);
                i5.setImageResource(R.drawable.ic_star_gold);
                ImageView i6 = new ImageView(this);
                i6.setLayoutParams(p3);
                i6.setImageResource(R.drawable.ic_star_gold);
                ImageView i7 = new ImageView(this);
                i7.setLayoutParams(p3);
                i7.setImageResource(R.drawable.ic_star_white);
                LinearLayout line2 = findViewById(R.id.linearLevel24Star);
                line2.addView(i5);
                line2.addView(i6);
                line2.addView(i7);
                break;
            case 3:
                LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
                ImageView i = new ImageView(this);
                i.setLayoutParams(p);
                i.setImageResource(R.drawable.ic_star_gold);
                ImageView i8 = new ImageView(this);
                i8.setLayoutParams(p);
                i8.setImageResource(R.drawable.ic_star_gold);
                ImageView i9 = new ImageView(this);
                i9.setLayoutParams(p);
                i9.setImageResource(R.drawable.ic_star_gold);
                LinearLayout line3 = findViewById(R.id.linearLevel24Star);
                line3.addView(i);
                line3.addView(i8);
                line3.addView(i9);
                break;
        }

        // Level 25 row. Levels 1 to 25 hold at most 75 stars, and level 26 needs 53 of them when
        // later levels have none.
        switch (levelStars25) {
            case 1:
                LinearLayout.LayoutParams p2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
                ImageView i2 = new ImageView(this);
                i2.setLayoutParams(p2);
                i2.setImageResource(R.drawable.ic_star_gold);
                ImageView i3 = new ImageView(this);
                i3.setLayoutParams(p2);
                i3.setImageResource(R.drawable.ic_star_white);
                ImageView i4 = new ImageView(this);
                i4.setLayoutParams(p2);
                i4.setImageResource(R.drawable.ic_star_white);
                LinearLayout line = findViewById(R.id.linearLevel25Star);
                line.addView(i2);
                line.addView(i3);
                line.addView(i4);
                break;
            case 2:
                LinearLayout.LayoutParams p3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
                ImageView i5 = new ImageView(this);
                i5.setLayoutParams(p3);
                i5.setImageResource(R.drawable.ic_star_gold);
                ImageView i6 = new ImageView(this);
                i6.setLayoutParams(p3);
                i6.setImageResource(R.drawable.ic_star_gold);
                ImageView i7 = new ImageView(this);
                i7.setLayoutParams(p3);
                i7.setImageResource(R.drawable.ic_star_white);
                LinearLayout line2 = findViewById(R.id.linearLevel25Star);
                line2.addView(i5);
                line2.addView(i6);
                line2.addView(i7);
                break;
            case 3:
                LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
                ImageView i = new ImageView(this);
                i.setLayoutParams(p);
                i.setImageResource(R.drawable.ic_star_gold);
                ImageView i8 = new ImageView(this);
                i8.setLayoutParams(p);
                i8.setImageResource(R.drawable.ic_star_gold);
                ImageView i9 = new ImageView(this);
                i9.setLayoutParams(p);
                i9.setImageResource(R.drawable.ic_star_gold);
                LinearLayout line3 = findViewById(R.id.linearLevel25Star);
                line3.addView(i);
                line3.addView(i8);
                line3.addView(i9);
                break;
        }

        // Level 26 row, from "LevelStars26". Level 26 is the fifth star-gated level, at 53 stars.
        switch (levelStars26) {
            case 1:
                LinearLayout.LayoutParams p2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
                ImageView i2 = new ImageView(this);
                i2.setLayoutParams(p2);
                i2.setImageResource(R.drawable.ic_star_gold);
                ImageView i3 = new ImageView(this);
                i3.setLayoutParams(p2);
                i3.setImageResource(R.drawable.ic_star_white);
                ImageView i4 = new ImageView(this);
                i4.setLayoutParams(p2);
                i4.setImageResource(R.drawable.ic_star_white);
                LinearLayout line = findViewById(R.id.linearLevel26Star);
                line.addView(i2);
                line.addView(i3);
                line.addView(i4);
                break;
            case 2:
                LinearLayout.LayoutParams p3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
                ImageView i5 = new ImageView(this);
                i5.setLayoutParams(p3);
                i5.setImageResource(R.drawable.ic_star_gold);
                ImageView i6 = new ImageView(this);
                i6.setLayoutParams(p3);
                i6.setImageResource(R.drawable.ic_star_gold);
                ImageView i7 = new ImageView(this);
                i7.setLayoutParams(p3);
                i7.setImageResource(R.drawable.ic_star_white);
                LinearLayout line2 = findViewById(R.id.linearLevel26Star);
                line2.addView(i5);
                line2.addView(i6);
                line2.addView(i7);
                break;
            case 3:
                LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
                ImageView i = new ImageView(this);
                i.setLayoutParams(p);
                i.setImageResource(R.drawable.ic_star_gold);
                ImageView i8 = new ImageView(this);
                i8.setLayoutParams(p);
                i8.setImageResource(R.drawable.ic_star_gold);
                ImageView i9 = new ImageView(this);
                i9.setLayoutParams(p);
                i9.setImageResource(R.drawable.ic_star_gold);
                LinearLayout line3 = findViewById(R.id.linearLevel26Star);
                line3.addView(i);
                line3.addView(i8);
                line3.addView(i9);
                break;
        }

        // Level 27 row, from "LevelStars27", drawn into linearLevel27Star.
        switch (levelStars27) {
            case 1:
                LinearLayout.LayoutParams p2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
                ImageView i2 = new ImageView(this);
                i2.setLayoutParams(p2);
                i2.setImageResource(R.drawable.ic_star_gold);
                ImageView i3 = new ImageView(this);
                i3.setLayoutParams(p2);
                i3.setImageResource(R.drawable.ic_star_white);
                ImageView i4 = new ImageView(this);
                i4.setLayoutParams(p2);
                i4.setImageResource(R.drawable.ic_star_white);
                LinearLayout line = findViewById(R.id.linearLevel27Star);
                line.addView(i2);
                line.addView(i3);
                line.addView(i4);
                break;
            case 2:
                LinearLayout.LayoutParams p3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
                ImageView i5 = new ImageView(this);
                i5.setLayoutParams(p3);
                i5.setImageResource(R.drawable.ic_star_gold);
                ImageView i6 = new ImageView(this);
                i6.setLayoutParams(p3);
                i6.setImageResource(R.drawable.ic_star_gold);
                ImageView i7 = new ImageView(this);
                i7.setLayoutParams(p3);
                i7.setImageResource(R.drawable.ic_star_white);
                LinearLayout line2 = findViewById(R.id.linearLevel27Star);
                line2.addView(i5);
                line2.addView(i6);
                line2.addView(i7);
                break;
            case 3:
                LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
                ImageView i = new ImageView(this);
                i.setLayoutParams(p);
                i.setImageResource(R.drawable.ic_star_gold);
                ImageView i8 = new ImageView(this);
                i8.setLayoutParams(p);
                i8.setImageResource(R.drawable.ic_star_gold);
                ImageView i9 = new ImageView(this);
                i9.setLayoutParams(p);
                i9.setImageResource(R.drawable.ic_star_gold);
                LinearLayout line3 = findViewById(R.id.linearLevel27Star);
                line3.addView(i);
                line3.addView(i8);
                line3.addView(i9);
                break;
        }

        // Level 28 row, from "LevelStars28", with the same three cases.
        switch (levelStars28) {
            case 1:
                LinearLayout.LayoutParams p2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
                ImageView i2 = new ImageView(this);
                i2.setLayoutParams(p2);
                i2.setImageResource(R.drawable.ic_star_gold);
                ImageView i3 = new ImageView(this);
                i3.setLayoutParams(p2);
                i3.setImageResource(R.drawable.ic_star_white);
                ImageView i4 = new ImageView(this);
                i4.setLayoutParams(p2);
                i4.setImageResource(R.drawable.ic_star_white);
                LinearLayout line = findViewById(R.id.linearLevel28Star);
                line.addView(i2);
                line.addView(i3);
                line.addView(i4);
                break;
            case 2:
                LinearLayout.LayoutParams p3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
                ImageView i5 = new ImageView(this);
                i5.setLayoutParams(p3);
                i5.setImageResource(R.drawable.ic_star_gold);
                ImageView i6 = new ImageView(this);
                i6.setLayoutParams(p3);
                i6.setImageResource(R.drawable.ic_star_gold);
                ImageView i7 = new ImageView(this);
                i7.setLayoutParams(p3);
                i7.setImageResource(R.drawable.ic_star_white);
                LinearLayout line2 = findViewById(R.id.linearLevel28Star);
                line2.addView(i5);
                line2.addView(i6);
                line2.addView(i7);
                break;
            case 3:
                LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
                ImageView i = new ImageView(this);
                i.setLayoutParams(p);
                i.setImageResource(R.drawable.ic_star_gold);
                ImageView i8 = new ImageView(this);
                i8.setLayoutParams(p);
                i8.setImageResource(R.drawable.ic_star_gold);
                ImageView i9 = new ImageView(this);
                i9.setLayoutParams(p);
                i9.setImageResource(R.drawable.ic_star_gold);
                LinearLayout line3 = findViewById(R.id.linearLevel28Star);
                line3.addView(i);
                line3.addView(i8);
                line3.addView(i9);
                break;
        }

        // Level 29 row. Levels 1 to 29 hold at most 87 stars, and level 30 needs 65 of them.
        switch (levelStars29) {
            case 1:
                LinearLayout.LayoutParams p2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
                ImageView i2 = new ImageView(this);
                i2.setLayoutParams(p2);
                i2.setImageResource(R.drawable.ic_star_gold);
                ImageView i3 = new ImageView(this);
                i3.setLayoutParams(p2);
                i3.setImageResource(R.drawable.ic_star_white);
                ImageView i4 = new ImageView(this);
                i4.setLayoutParams(p2);
                i4.setImageResource(R.drawable.ic_star_white);
                LinearLayout line = findViewById(R.id.linearLevel29Star);
                line.addView(i2);
                line.addView(i3);
                line.addView(i4);
                break;
            case 2:
                LinearLayout.LayoutParams p3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
                ImageView i5 = new ImageView(this);
                i5.setLayoutParams(p3);
                i5.setImageResource(R.drawable.ic_star_gold);
                ImageView i6 = new ImageView(this);
                i6.setLayoutParams(p3);
                i6.setImageResource(R.drawable.ic_star_gold);
                ImageView i7 = new ImageView(this);
                i7.setLayoutParams(p3);
                i7.setImageResource(R.drawable.ic_star_white);
                LinearLayout line2 = findViewById(R.id.linearLevel29Star);
                line2.addView(i5);
                line2.addView(i6);
                line2.addView(i7);
                break;
            case 3:
                LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
                ImageView i = new ImageView(this);
                i.setLayoutParams(p);
                i.setImageResource(R.drawable.ic_star_gold);
                ImageView i8 = new ImageView(this);
                i8.setLayoutParams(p);
                i8.setImageResource(R.drawable.ic_star_gold);
                ImageView i9 = new ImageView(this);
                i9.setLayoutParams(p);
                i9.setImageResource(R.drawable.ic_star_gold);
                LinearLayout line3 = findViewById(R.id.linearLevel29Star);
                line3.addView(i);
                line3.addView(i8);
                line3.addView(i9);
                break;
        }

        // Level 30 row, from "LevelStars30", the last block of this method. Stars earned here
        // count toward the total but cannot help unlock level 30 itself, since they are earned by
        // playing it.
        switch (levelStars30) {
            case 1:
                LinearLayout.LayoutParams p2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
                ImageView i2 = new ImageView(this);
                i2.setLayoutParams(p2);
                i2.setImageResource(R.drawable.ic_star_gold);
                ImageView i3 = new ImageView(this);
                i3.setLayoutParams(p2);
                i3.setImageResource(R.drawable.ic_star_white);
                ImageView i4 = new ImageView(this);
                i4.setLayoutParams(p2);
                i4.setImageResource(R.drawable.ic_star_white);
                LinearLayout line = findViewById(R.id.linearLevel30Star);
                line.addView(i2);
                line.addView(i3);
                line.addView(i4);
                break;
            case 2:
                LinearLayout.LayoutParams p3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
                ImageView i5 = new ImageView(this);
                i5.setLayoutParams(p3);
                i5.setImageResource(R.drawable.ic_star_gold);
                ImageView i6 = new ImageView(this);
                i6.setLayoutParams(p3);
                i6.setImageResource(R.drawable.ic_star_gold);
                ImageView i7 = new ImageView(this);
                i7.setLayoutParams(p3);
                i7.setImageResource(R.drawable.ic_star_white);
                LinearLayout line2 = findViewById(R.id.linearLevel30Star);
                line2.addView(i5);
                line2.addView(i6);
                line2.addView(i7);
                break;
            case 3:
                LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
                ImageView i = new ImageView(this);
                i.setLayoutParams(p);
                i.setImageResource(R.drawable.ic_star_gold);
                ImageView i8 = new ImageView(this);
                i8.setLayoutParams(p);
                i8.setImageResource(R.drawable.ic_star_gold);
                ImageView i9 = new ImageView(this);
                i9.setLayoutParams(p);
                i9.setImageResource(R.drawable.ic_star_gold);
                LinearLayout line3 = findViewById(R.id.linearLevel30Star);
                line3.addView(i);
                line3.addView(i8);
                line3.addView(i9);
                break;
        }
    }

    /**
     * Marks the buttons for levels 2 to 30 as open or locked, using the same tests as the matching
     * startLevelN methods. The two must be kept in step; otherwise a button can look open yet
     * refuse to start, or the reverse. An open level gets the button_level background on its
     * container. A locked level gets its text blanked and a lock drawable on its text view. Level
     * 1 is not touched and keeps the layout's own look.
     */
    private void levelavailableDecor() {
        // Level 2 opens once the stored level reaches 2; with the default of 1 it is locked on
        // first launch.
        if (level >= 2) {
            LinearLayout levelBack = findViewById(R.id.linearLevel2);
            // Only the container's background changes for an open level; the text view keeps its
            // layout text.
            levelBack.setBackgroundResource(R.drawable.button_level);
        } else {
            TextView levelText = findViewById(R.id.level2);
            // The text is replaced by four spaces, so the lock drawable set next is what shows on
            // the text view instead of the layout text.
            levelText.setText("    ");
            levelText.setBackgroundResource(R.drawable.ic_lock_white);
        }

        // Level 3 follows the same pattern.
        if (level >= 3) {
            // Level 3 opens at stored level 3 or higher and is otherwise locked.
            LinearLayout levelBack = findViewById(R.id.linearLevel3);
            levelBack.setBackgroundResource(R.drawable.button_level);
        } else {
            TextView levelText = findViewById(R.id.level3);
            levelText.setText("    ");
            levelText.setBackgroundResource(R.drawable.ic_lock_white);
        }

        // Level 4, level test only, matching startLevel4.
        if (level >= 4) {
            LinearLayout levelBack = findViewById(R.id.linearLevel4);
            levelBack.setBackgroundResource(R.drawable.button_level);
        } else {
            TextView levelText = findViewById(R.id.level4);
            levelText.setText("    ");
            levelText.setBackgroundResource(R.drawable.ic_lock_white);
        }

        // Level 5, level test only, matching startLevel5.
        if (level >= 5) {
            LinearLayout levelBack = findViewById(R.id.linearLevel5);
            levelBack.setBackgroundResource(R.drawable.button_level);
        } else {
            TextView levelText = findViewById(R.id.level5);
            levelText.setText("    ");
            levelText.setBackgroundResource(R.drawable.ic_lock_white);
        }

        // First star gate: level 6 needs both the level reached and a total of at least 9.
        // Example: stored level 8 with 8 stars locks 6, while 7 and 8 show as open because they
        // test the level alone.
        if (level >= 6 && starScoreInt >= 9) {
            LinearLayout levelBack = findViewById(R.id.linearLevel6);
            levelBack.setBackgroundResource(R.drawable.button_level);
        } else {
            TextView levelText = findViewById(R.id.level6);
            levelText.setText("    ");
            levelText.setBackgroundResource(R.drawable.ic_lock_white);
        }

        // Level 7 ignores the star total, so it can appear open above a locked level 6.
        if (level >= 7) {
            LinearLayout levelBack = findViewById(R.id.linearLevel7);
            levelBack.setBackgroundResource(R.drawable.button_level);
        } else {
            TextView levelText = findViewById(R.id.level7);
            levelText.setText("    ");
            levelText.setBackgroundResource(R.drawable.ic_lock_white);
        }

        // Level 8, level test only.
        if (level >= 8) {
            LinearLayout levelBack = findViewById(R.id.linearLevel8);
            levelBack.setBackgroundResource(R.drawable.button_level);
        } else {
            TextView levelText = findViewById(R.id.level8);
            levelText.setText("    ");
            levelText.setBackgroundResource(R.drawable.ic_lock_white);
        }

        // Level 9, level test only.
        if (level >= 9) {
            LinearLayout levelBack = findViewById(R.id.linearLevel9);
            levelBack.setBackgroundResource(R.drawable.button_level);
        } else {
            TextView levelText = findViewById(R.id.level9);
            levelText.setText("    ");
            levelText.setBackgroundResource(R.drawable.ic_lock_white);
        }

        // Level 10, level test only.
        if (level >= 10) {
            LinearLayout levelBack = findViewById(R.id.linearLevel10);
            levelBack.setBackgroundResource(R.drawable.button_level);
        } else {
            TextView levelText = findViewById(R.id.level10);
            levelText.setText("    ");
            levelText.setBackgroundResource(R.drawable.ic_lock_white);
        }

        // Second star gate, at 20. Example: a total of 19 with stored level 12 locks 11 and opens
        // 12.
        if (level >= 11 && starScoreInt >= 20) {
            LinearLayout levelBack = findViewById(R.id.linearLevel11);
            levelBack.setBackgroundResource(R.drawable.button_level);
        } else {
            TextView levelText = findViewById(R.id.level11);
            levelText.setText("    ");
            levelText.setBackgroundResource(R.drawable.ic_lock_white);
        }

        // Level 12 tests the level alone, matching startLevel12.
        if (level >= 12) {
            LinearLayout levelBack = findViewById(R.id.linearLevel12);
            levelBack.setBackgroundResource(R.drawable.button_level);
        } else {
            TextView levelText = findViewById(R.id.level12);
            levelText.setText("    ");
            levelText.setBackgroundResource(R.drawable.ic_lock_white);
        }

        // Level 13, level test only.
        if (level >= 13) {
            LinearLayout levelBack = findViewById(R.id.linearLevel13);
            levelBack.setBackgroundResource(R.drawable.button_level);
        } else {
            TextView levelText = findViewById(R.id.level13);
            levelText.setText("    ");
            levelText.setBackgroundResource(R.drawable.ic_lock_white);
        }

        // Level 14, level test only.
        if (level >= 14) {
            LinearLayout levelBack = findViewById(R.id.linearLevel14);
            levelBack.setBackgroundResource(R.drawable.button_level);
        } else {
            TextView levelText = findViewById(R.id.level14);
            levelText.setText("    ");
            levelText.setBackgroundResource(R.drawable.ic_lock_white);
        }

        // Level 15, level test only.
        if (level >= 15) {
            LinearLayout levelBack = findViewById(R.id.linearLevel15);
            levelBack.setBackgroundResource(R.drawable.button_level);
        } else {
            TextView levelText = findViewById(R.id.level15);
            levelText.setText("    ");
            levelText.setBackgroundResource(R.drawable.ic_lock_white);
        }

        // Third star gate, at 31. Both parts must hold, so stored level 30 with 30 stars still
        // locks 16.
        if (level >= 16 && starScoreInt >= 31) {
            LinearLayout levelBack = findViewById(R.id.linearLevel16);
            levelBack.setBackgroundResource(R.drawable.button_level);
        } else {
            TextView levelText = findViewById(R.id.level16);
            levelText.setText("    ");
            levelText.setBackgroundResource(R.drawable.ic_lock_white);
        }
        // Level 17, level test only.
        if (level >= 17) {
            LinearLayout levelBack = findViewById(R.id.linearLevel17);
            levelBack.setBackgroundResource(R.drawable.button_level);
        } else {
            TextView levelText = findViewById(R.id.level17);
            levelText.setText("    ");
            levelText.setBackgroundResource(R.drawable.ic_lock_white);
        }

        // Level 18, level test only.
        if (level >= 18) {
            LinearLayout levelBack = findViewById(R.id.linearLevel18);
            levelBack.setBackgroundResource(R.drawable.button_level);
        } else {
            TextView levelText = findViewById(R.id.level18);
            levelText.setText("    ");
            levelText.setBackgroundResource(R.drawable.ic_lock_white);
        }

        // Level 19, level test only.
        if (level >= 19) {
            LinearLayout levelBack = findViewById(R.id.linearLevel19);
            levelBack.setBackgroundResource(R.drawable.button_level);
        } else {
            TextView levelText = findViewById(R.id.level19);
            levelText.setText("    ");
            levelText.setBackgroundResource(R.drawable.ic_lock_white);
        }

        // Level 20, level test only.
        if (level >= 20) {
            LinearLayout levelBack = findViewById(R.id.linearLevel20);
            levelBack.setBackgroundResource(R.drawable.button_level);
        } else {
            TextView levelText = findViewById(R.id.level20);
            levelText.setText("    ");
            levelText.setBackgroundResource(R.drawable.ic_lock_white);
        }

        // Fourth star gate, at 42. The check uses the total from all thirty levels, not just
        // levels 1 to 20.
        if (level >= 21 && starScoreInt >= 42) {
            LinearLayout levelBack = findViewById(R.id.linearLevel21);
            levelBack.setBackgroundResource(R.drawable.button_level);
        } else {
            TextView levelText = findViewById(R.id.level21);
            levelText.setText("    ");
            levelText.setBackgroundResource(R.drawable.ic_lock_white);
        }

        // Level 22, level test only.
        if (level >= 22) {
            LinearLayout levelBack = findViewById(R.id.linearLevel22);
            levelBack.setBackgroundResource(R.drawable.button_level);
        } else {
            TextView levelText = findViewById(R.id.level22);
            levelText.setText("    ");
            levelText.setBackgroundResource(R.drawable.ic_lock_white);
        }

        // Level 23, level test only.
        if (level >= 23) {
            LinearLayout levelBack = findViewById(R.id.linearLevel23);
            levelBack.setBackgroundResource(R.drawable.button_level);
        } else {
            TextView levelText = findViewById(R.id.level23);
            levelText.setText("    ");
            levelText.setBackgroundResource(R.drawable.ic_lock_white);
        }

        // Level 24, level test only.
        if (level >= 24) {
            LinearLayout levelBack = findViewById(R.id.linearLevel24);
            levelBack.setBackgroundResource(R.drawable.button_level);
        } else {
            TextView levelText = findViewById(R.id.level24);
            levelText.setText("    ");
            levelText.setBackgroundResource(R.drawable.ic_lock_white);
        }

        // Level 25, level test only.
        if (level >= 25) {
            LinearLayout levelBack = findViewById(R.id.linearLevel25);
            levelBack.setBackgroundResource(R.drawable.button_level);
        } else {
            TextView levelText = findViewById(R.id.level25);
            levelText.setText("    ");
            levelText.setBackgroundResource(R.drawable.ic_lock_white);
        }

        // Fifth star gate, at 53. Example: 52 stars with stored level 26 locks 26 and leaves 27
        // locked too, because 27 needs level 27 reached.
        if (level >= 26 && starScoreInt >= 53) {
            LinearLayout levelBack = findViewById(R.id.linearLevel26);
            levelBack.setBackgroundResource(R.drawable.button_level);
        } else {
            TextView levelText = findViewById(R.id.level26);
            levelText.setText("    ");
            levelText.setBackgroundResource(R.drawable.ic_lock_white);
        }

        // Level 27, level test only.
        if (level >= 27) {
            LinearLayout levelBack = findViewById(R.id.linearLevel27);
            levelBack.setBackgroundResource(R.drawable.button_level);
        } else {
            TextView levelText = findViewById(R.id.level27);
            levelText.setText("    ");
            levelText.setBackgroundResource(R.drawable.ic_lock_white);
        }

        // Level 28, level test only.
        if (level >= 28) {
            LinearLayout levelBack = findViewById(R.id.linearLevel28);
            levelBack.setBackgroundResource(R.drawable.button_level);
        } else {
            TextView levelText = findViewById(R.id.level28);
            levelText.setText("    ");
            levelText.setBackgroundResource(R.drawable.ic_lock_white);
        }

        // Level 29, level test only.
        if (level >= 29) {
            LinearLayout levelBack = findViewById(R.id.linearLevel29);
            levelBack.setBackgroundResource(R.drawable.button_level);
        } else {
            TextView levelText = findViewById(R.id.level29);
            levelText.setText("    ");
            levelText.setBackgroundResource(R.drawable.ic_lock_white);
        }

        // Last gate, at 65. With level 30 unplayed, that is 65 of the up to 87 stars from levels 1
        // to 29.
        if (level >= 30 && starScoreInt >= 65) {
            LinearLayout levelBack = findViewById(R.id.linearLevel30);
            levelBack.setBackgroundResource(R.drawable.button_level);
        } else {
            TextView levelText = findViewById(R.id.level30);
            levelText.setText("    ");
            levelText.setBackgroundResource(R.drawable.ic_lock_white);
        }
    }

    /**
     * Level 1's only test is level >= 1, which the default of 1 satisfies. If the stored level
     * were 0 or below, a tap would do nothing, because this method has no else branch and so shows
     * no toast.
     */
    public void startLevel1(View view) {
        if (level >= 1) {
            // finish() takes this screen off the back stack before the level starts, so leaving
            // the level does not land back here. startLevel2 and startLevel3 do the same; from
            // startLevel4 on, this screen stays beneath the level.
            finish();
            Intent levelFirstPack1 = new Intent(this, FirstPackLevel1.class);
            startActivity(levelFirstPack1);
            // Called after the launch is requested. If no ad has loaded, the only result is a log
            // line.
            InterstitialShow();
        }
    }

    /**
     * Same gate as the level-2 decoration: the stored level must be at least 2.
     */
    public void startLevel2(View view) {
        if (level >= 2) {
            // As with level 1, this screen is finished before level 2 launches.
            finish();
            Intent levelFirstPack2 = new Intent(this, FirstPackLevel2.class);
            startActivity(levelFirstPack2);
            InterstitialShow();
        } else {
            // Shown when level 2 has not been reached; no activity starts and no ad is tried.
            Toast.makeText(this, R.string.сomplete_the_previous_level, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Same pattern as level 2, gated on stored level 3 and also finishing this screen first.
     */
    public void startLevel3(View view) {
        if (level >= 3) {
            finish();
            Intent levelFirstPack3 = new Intent(this, FirstPackLevel3.class);
            startActivity(levelFirstPack3);
            InterstitialShow();
        } else {
            Toast.makeText(this, R.string.сomplete_the_previous_level, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * From here on, finish() is not called, so backing out of the level returns to this screen.
     * Its total, rows and locks are built only in onCreate, so they still show the values from
     * when this screen was created.
     */
    public void startLevel4(View view) {
        if (level >= 4) {
            Intent levelFirstPack4 = new Intent(this, FirstPackLevel4.class);
            startActivity(levelFirstPack4);
            InterstitialShow();
        } else {
            Toast.makeText(this, R.string.сomplete_the_previous_level, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Level 5, gated on the level alone, like the decoration for level 5.
     */
    public void startLevel5(View view) {
        if (level >= 5) {
            Intent levelFirstPack5 = new Intent(this, FirstPackLevel5.class);
            startActivity(levelFirstPack5);
            InterstitialShow();
        } else {
            Toast.makeText(this, R.string.сomplete_the_previous_level, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Star-gated: both conditions must hold. The toast names the 9-star requirement even when it
     * is the level test that fails.
     */
    public void startLevel6(View view) {
        if (level >= 6 && starScoreInt >= 9) {
            Intent levelFirstPack6 = new Intent(this, FirstPackLevel6.class);
            startActivity(levelFirstPack6);
            InterstitialShow();
        } else {
            Toast.makeText(this, R.string.complete_the_previous_level_get_9_stars, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Level 7, level test only, so it can start while level 6 is still refused for lack of stars.
     */
    public void startLevel7(View view) {
        if (level >= 7) {
            Intent levelFirstPack7 = new Intent(this, FirstPackLevel7.class);
            startActivity(levelFirstPack7);
            InterstitialShow();
        } else {
            Toast.makeText(this, R.string.сomplete_the_previous_level, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Level 8, level test only.
     */
    public void startLevel8(View view) {
        if (level >= 8) {
            Intent levelFirstPack8 = new Intent(this, FirstPackLevel8.class);
            startActivity(levelFirstPack8);
            InterstitialShow();
        } else {
            Toast.makeText(this, R.string.сomplete_the_previous_level, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Level 9, level test only.
     */
    public void startLevel9(View view) {
        if (level >= 9) {
            Intent levelFirstPack9 = new Intent(this, FirstPackLevel9.class);
            startActivity(levelFirstPack9);
            InterstitialShow();
        } else {
            Toast.makeText(this, R.string.сomplete_the_previous_level, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Level 10, level test only.
     */
    public void startLevel10(View view) {
        if (level >= 10) {
            Intent levelFirstPack10 = new Intent(this, FirstPackLevel10.class);
            startActivity(levelFirstPack10);
            InterstitialShow();
        } else {
            Toast.makeText(this, R.string.сomplete_the_previous_level, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Star-gated at 20. The toast refers to the 20-star requirement whichever condition fails.
     */
    public void startLevel11(View view) {
        if (level >= 11 && starScoreInt >= 20) {
            Intent levelFirstPack11 = new Intent(this, FirstPackLevel11.class);
            startActivity(levelFirstPack11);
            InterstitialShow();
        } else {
            Toast.makeText(this, R.string.complete_the_previous_level_get_20_stars, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Level 12, level test only.
     */
    public void startLevel12(View view) {
        if (level >= 12) {
            Intent levelFirstPack12 = new Intent(this, FirstPackLevel12.class);
            startActivity(levelFirstPack12);
            InterstitialShow();
        } else {
            Toast.makeText(this, R.string.сomplete_the_previous_level, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Level 13, level test only.
     */
    public void startLevel13(View view) {
        if (level >= 13) {
            Intent levelFirstPack13 = new Intent(this, FirstPackLevel13.class);
            startActivity(levelFirstPack13);
            InterstitialShow();
        } else {
            Toast.makeText(this, R.string.сomplete_the_previous_level, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Level 14, level test only.
     */
    public void startLevel14(View view) {
        if (level >= 14) {
            Intent levelFirstPack14 = new Intent(this, FirstPackLevel14.class);
            startActivity(levelFirstPack14);
            InterstitialShow();
        } else {
            Toast.makeText(this, R.string.сomplete_the_previous_level, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Level 15, level test only.
     */
    public void startLevel15(View view) {
        if (level >= 15) {
            Intent levelFirstPack15 = new Intent(this, FirstPackLevel15.class);
            startActivity(levelFirstPack15);
            InterstitialShow();
        } else {
            Toast.makeText(this, R.string.сomplete_the_previous_level, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Star-gated at 31, matching the level-16 decoration.
     */
    public void startLevel16(View view) {
        if (level >= 16 && starScoreInt >= 31) {
            Intent levelFirstPack16 = new Intent(this, FirstPackLevel16.class);
            startActivity(levelFirstPack16);
            InterstitialShow();
        } else {
            Toast.makeText(this, R.string.complete_the_previous_level_get_31_stars, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Level 17, level test only.
     */
    public void startLevel17(View view) {
        if (level >= 17) {
            Intent levelFirstPack17 = new Intent(this, FirstPackLevel17.class);
            startActivity(levelFirstPack17);
            InterstitialShow();
        } else {
            Toast.makeText(this, R.string.сomplete_the_previous_level, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Level 18, level test only.
     */
    public void startLevel18(View view) {
        if (level >= 18) {
            Intent levelFirstPack18 = new Intent(this, FirstPackLevel18.class);
            startActivity(levelFirstPack18);
            InterstitialShow();
        } else {
            Toast.makeText(this, R.string.сomplete_the_previous_level, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Level 19, level test only.
     */
    public void startLevel19(View view) {
        if (level >= 19) {
            Intent levelFirstPack19 = new Intent(this, FirstPackLevel19.class);
            startActivity(levelFirstPack19);
            InterstitialShow();
        } else {
            Toast.makeText(this, R.string.сomplete_the_previous_level, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Level 20, level test only.
     */
    public void startLevel20(View view) {
        if (level >= 20) {
            Intent levelFirstPack20 = new Intent(this, FirstPackLevel20.class);
            startActivity(levelFirstPack20);
            InterstitialShow();
        } else {
            Toast.makeText(this, R.string.сomplete_the_previous_level, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Star-gated at 42, matching the level-21 decoration.
     */
    public void startLevel21(View view) {
        if (level >= 21 && starScoreInt >= 42) {
            Intent levelFirstPack21 = new Intent(this, FirstPackLevel21.class);
            startActivity(levelFirstPack21);
            InterstitialShow();
        } else {
            Toast.makeText(this, R.string.complete_the_previous_level_get_42_stars, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Level 22, level test only.
     */
    public void startLevel22(View view) {
        if (level >= 22) {
            Intent levelFirstPack22 = new Intent(this, FirstPackLevel22.class);
            startActivity(levelFirstPack22);
            InterstitialShow();
        } else {
            Toast.makeText(this, R.string.сomplete_the_previous_level, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Level 23, level test only.
     */
    public void startLevel23(View view) {
        if (level >= 23) {
            Intent levelFirstPack23 = new Intent(this, FirstPackLevel23.class);
            startActivity(levelFirstPack23);
            InterstitialShow();
        } else {
            Toast.makeText(this, R.string.сomplete_the_previous_level, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Level 24, level test only.
     */
    public void startLevel24(View view) {
        if (level >= 24) {
            Intent levelFirstPack24 = new Intent(this, FirstPackLevel24.class);
            startActivity(levelFirstPack24);
            InterstitialShow();
        } else {
            Toast.makeText(this, R.string.сomplete_the_previous_level, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Level 25, level test only.
     */
    public void startLevel25(View view) {
        if (level >= 25) {
            Intent levelFirstPack25 = new Intent(this, FirstPackLevel25.class);
            startActivity(levelFirstPack25);
            InterstitialShow();
        } else {
            Toast.makeText(this, R.string.сomplete_the_previous_level, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Star-gated at 53, matching the level-26 decoration.
     */
    public void startLevel26(View view) {
        if (level >= 26 && starScoreInt >= 53) {
            Intent levelFirstPack26 = new Intent(this, FirstPackLevel26.class);
            startActivity(levelFirstPack26);
            InterstitialShow();
        } else {
            Toast.makeText(this, R.string.complete_the_previous_level_get_53_stars, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Level 27, level test only.
     */
    public void startLevel27(View view) {
        if (level >= 27) {
            Intent levelFirstPack27 = new Intent(this, FirstPackLevel27.class);
            startActivity(levelFirstPack27);
            InterstitialShow();
        } else {
            Toast.makeText(this, R.string.сomplete_the_previous_level, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Level 28, level test only.
     */
    public void startLevel28(View view) {
        if (level >= 28) {
            Intent levelFirstPack28 = new Intent(this, FirstPackLevel28.class);
            startActivity(levelFirstPack28);
            InterstitialShow();
        } else {
            Toast.makeText(this, R.string.сomplete_the_previous_level, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Level 29, level test only.
     */
    public void startLevel29(View view) {
        if (level >= 29) {
            Intent levelFirstPack29 = new Intent(this, FirstPackLevel29.class);
            startActivity(levelFirstPack29);
            InterstitialShow();
        } else {
            Toast.makeText(this, R.string.сomplete_the_previous_level, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Star-gated at 65. Unlike levels 1 to 29, a successful start here does not call
     * InterstitialShow.
     */
    public void startLevel30(View view) {
        if (level >= 30 && starScoreInt >= 65) {
            Intent levelFirstPack30 = new Intent(this, FirstPackLevel30.class);
            startActivity(levelFirstPack30);
        } else {
            Toast.makeText(this, R.string.complete_the_previous_level_get_65_stars, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shows the interstitial held in mInterstitialAd, if one has loaded. This method neither
     * clears nor reloads the field; only the load callbacks in onCreate write it.
     */
    public void InterstitialShow() {
        if (mInterstitialAd != null) {
            // The ad is shown through this activity as its context. A tap before loading finishes
            // takes the else branch instead.
            mInterstitialAd.show(this);
        } else {
            // Logs at debug level under the literal tag "TAG", not the TAG field used by the load
            // callbacks.
            Log.d("TAG", "The ad failed to show.");
        }
    }
}
