package com.solviria.analogmyclock;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app under Robolectric, the Android host here: the main screen through its launcher
 * intent and the live wallpaper through onCreateEngine, saving what each shows under target/.
 * Run with: mvn -q test -Dtest=Start -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Destiny_MainActivity main = Robolectric.buildActivity(Destiny_MainActivity.class, launch).setup().get();
        shadowOf(main.getMainLooper()).idle();
        View window = main.getWindow().getDecorView();
        Bitmap screen = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        // The clock fades in over 100 frames, one for each time it is drawn.
        for (int frame = 0; frame < 100; frame++) {
            window.draw(new Canvas(screen));
        }
        save(screen, "main-screen.png");

        Destiny_MyWallpaperService wallpaper = Robolectric.setupService(Destiny_MyWallpaperService.class);
        wallpaper.onCreateEngine();
        Bitmap clock = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        for (int frame = 0; frame < 100; frame++) {
            wallpaper.clock.draw(new Canvas(clock));
        }
        save(clock, "wallpaper.png");
    }

    private static void save(Bitmap bitmap, String name) throws Exception {
        File file = new File("target", name).getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved " + file);
    }
}
