/*
 * Runs as a test so that Robolectric can host the app. It builds the launcher activity, prints its
 * star total and a label for each of the thirty tiles, then draws the whole window into a bitmap
 * and writes it out as a PNG.
 */
package com.zennovia.generalknowledgequiz;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The host's part: starts the app the way a launcher does, prints what the level-select screen
 * shows and saves a picture of it as target/level-select.png. Run it with the README's start
 * command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    /**
     * Native graphics mode makes draw produce real pixels; without it the bitmap would not show
     * the screen.
     */
    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity activity = Levels.build(launch).get();

        System.out.println("Started " + launch.getComponent().getClassName());
        System.out.println("Stars: " + Levels.text(activity, R.id.starScore));
        StringBuilder tiles = new StringBuilder("Tiles:");
        for (int n = 1; n <= 30; n++) {
            String label = Levels.text(activity, FirstPackActivityTest.id("level" + n));
            // A locked tile's label is blank, so it prints as locked.
            tiles.append(" [").append(label.trim().isEmpty() ? "locked" : label).append(']');
        }
        System.out.println(tiles);

        View screen = activity.getWindow().getDecorView();
        // The bitmap takes the window's laid-out size; a zero width or height would make
        // createBitmap throw.
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        // The path is relative to the working directory, and the target folder must already exist,
        // or opening the stream fails.
        try (FileOutputStream out = new FileOutputStream("target/level-select.png")) {
            // PNG is lossless, so the quality of 100 is ignored.
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: target/level-select.png");
    }
}
