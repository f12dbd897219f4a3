/*
 * Robolectric tests for the live-wallpaper service and its clock engine, each test starting from a
 * freshly set-up main activity, service and engine. They check that the engine builds the saved
 * clock face and draws it. They check that a preference write only raises a flag, which the next
 * main-looper tick turns into a new clock. They also check that ticking stops while hidden or
 * without a surface, and that two quick touches refresh the time.
 */
package com.solviria.analogmyclock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import app.clock.elements.ClockFace;
import app.clock.elements.ClockFaceTest;
import app.clock.elements.Easing;
import app.settings.listeners.preferences.PreferenceWriter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Native graphics mode makes Bitmap and Canvas draw real pixels, which the pixel checks in the
 * first test rely on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WallpaperServiceTest {
    /**
     * JUnit creates a new instance for each test, so bind fills these fields again every time.
     */
    Destiny_MyWallpaperService service;
    Destiny_MyWallpaperService.ClockEngine engine;

    @Before
    public void bind() {
        // The main activity is set up before the service, so its setup has already run when the
        // service reads the saved face and theme asserted below.
        Robolectric.buildActivity(Destiny_MainActivity.class).setup();
        service = Robolectric.setupService(Destiny_MyWallpaperService.class);
        // The engine is created directly, without a real wallpaper host, so the tests drive its
        // visibility, surface and touch callbacks by hand.
        engine = (Destiny_MyWallpaperService.ClockEngine) service.onCreateEngine();
    }

    @Test
    public void engineBuildsTheSavedFaceWithTheSavedThemeAndDrawsIt() {
        ClockFace clock = service.clock;
        assertEquals("1", clock.faceName);
        assertEquals("ProClock", clock.logoText.text);
        assertEquals(400, clock.theme.timeScale);
        assertEquals(400, clock.sizeStep);
        assertEquals(0xffff0000, clock.theme.secondColor);
        assertTrue(clock.theme.showDate);
        assertEquals(Easing.easeOutExpo, clock.animation.style);

        Bitmap bitmap = Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888);
        // Each draw advances the animation, so after 100 frames the dial's fade is expected to
        // have reached full alpha, 255 give or take 1.
        for (int frame = 0; frame < 100; frame++) {
            clock.draw(new Canvas(bitmap));
        }
        assertEquals(255, clock.dial.alpha, 1);
        // The corner pixel shows the black background, while more than 100 white pixels show that
        // the face itself was drawn.
        assertEquals(0xff000000, bitmap.getPixel(1, 1));
        assertTrue(ClockFaceTest.count(bitmap, 0xffffffff) > 100);
    }

    @Test
    public void aPreferenceChangeRebuildsTheClockOnTheNextTick() {
        ClockFace before = service.clock;
        // The write only marks the engine as changed; the clock is not rebuilt until the main
        // looper runs its pending tick.
        PreferenceWriter.writeInteger("clockId", "3", service);
        assertTrue(engine.settingsChanged);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(engine.settingsChanged);
        // A rebuild makes a new ClockFace instance rather than changing the old one.
        assertNotSame(before, service.clock);
        assertEquals("3", service.clock.faceName);

        // a preview engine opens over the live one and closes; the live one takes the changes
        Destiny_MyWallpaperService.ClockEngine preview = (Destiny_MyWallpaperService.ClockEngine) service.onCreateEngine();
        engine.onVisibilityChanged(false);
        preview.onVisibilityChanged(true);
        preview.onVisibilityChanged(false);
        preview.onDestroy();
        engine.onVisibilityChanged(true);
        // After the preview is destroyed, the live engine must still see preference writes and
        // rebuild on its next tick.
        PreferenceWriter.writeInteger("clockId", "2", service);
        assertTrue(engine.settingsChanged);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2", service.clock.faceName);
    }

    @Test
    public void hiddenOrWithoutSurfaceItStopsTicking() {
        // Idling runs the first tick, which is expected to post the next one.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(engine.handler.hasCallbacks(engine.tickRunnable));
        engine.onVisibilityChanged(false);
        assertFalse(engine.handler.hasCallbacks(engine.tickRunnable));
        engine.onVisibilityChanged(true);
        assertTrue(engine.handler.hasCallbacks(engine.tickRunnable));
        // Losing the surface cancels the pending tick, just as hiding does.
        engine.onSurfaceDestroyed(engine.getSurfaceHolder());
        assertFalse(engine.handler.hasCallbacks(engine.tickRunnable));
        // A tick that runs after the surface is gone must not post another one.
        engine.tickRunnable.run();
        assertFalse(engine.handler.hasCallbacks(engine.tickRunnable));
    }

    @Test
    public void doubleTapRefreshesTheTime() {
        long now = SystemClock.uptimeMillis();
        // Zero is reset here so that any refresh shows up as a positive time.
        engine.lastUpdateTime = 0;
        // A single down event is not a double tap, so the time stays at 0.
        engine.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        assertEquals(0, engine.lastUpdateTime);
        // A second down event at the same moment and spot counts as a double tap and refreshes the
        // time.
        engine.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        assertTrue(engine.lastUpdateTime > 0);
    }
}
