/*
 * Opens the settings screen from the main screen's settings button and checks that each control
 * writes its preference: sliders after a tap, one checked font, check boxes as one or zero, the
 * label as it is typed, and colour dialogs that save on OK and drop on Cancel. The helpers send
 * raw touch events and search view trees, because the controls are driven by touches rather than
 * set directly.
 */
package com.solviria.analogmyclock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.appcompat.app.AlertDialog;

import app.settings.listeners.preferences.PreferenceWriter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SettingsTest {
    final Context app = RuntimeEnvironment.getApplication();
    Destiny_Settings settings;

    @Before
    public void openFromTheMainScreen() {
        Destiny_MainActivity main = Robolectric.buildActivity(Destiny_MainActivity.class).setup().get();
        main.findViewById(R.id.settings).performClick();
        settings = Robolectric.buildActivity(Destiny_Settings.class, shadowOf(main).getNextStartedActivity())
                .setup().get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A down and an up at the same point 50 ms apart; on a SeekBar this moves progress to the
     * touched position.
     */
    static void tap(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /**
     * Depth-first search in child order; returns the first match, or null when no view in the tree
     * has that type.
     */
    static View find(View view, Class<?> type) {
        if (type.isInstance(view)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    static void tapWheel(AlertDialog dialog) {
        shadowOf(Looper.getMainLooper()).idle();
        // Idling lets the dialog lay out first, since an unmeasured view reports a width of 0 and
        // the tap would land at its corner.
        View wheel = find(dialog.getWindow().getDecorView(), b.d.a.c_2.class);
        // Taps at 95% of the width and half the height, a point away from the view's start.
        tap(wheel, wheel.getWidth() * 0.95f, wheel.getHeight() / 2f);
    }

    @Test
    public void slidersSaveTheirValueWhenADragEnds() {
        // Both sliders start at 400, and a tap at 80% of the width must move them away from it.
        assertEquals(400, settings.clockSizeSeekBar.getProgress());
        for (SeekBar bar : new SeekBar[] {settings.clockSizeSeekBar, settings.digitalSizeSeekBar}) {
            tap(bar, bar.getWidth() * 0.8f, bar.getHeight() / 2f);
            assertNotEquals(400, bar.getProgress());
        }
        // Each slider's final progress is saved under its own key.
        assertEquals(settings.clockSizeSeekBar.getProgress(), PreferenceWriter.readInteger("clsdp", app));
        assertEquals(settings.digitalSizeSeekBar.getProgress(), PreferenceWriter.readInteger("digitalClockSize", app));
    }

    @Test
    public void oneFontIsCheckedAtATimeAndItsIndexSaved() {
        assertTrue(settings.fontButton1.isChecked());
        // The fourth button saves index 3, counted from 0.
        settings.fontButton4.performClick();
        assertEquals(3, PreferenceWriter.readInteger("fontPref", app));
        // Only index 3 of the six buttons stays checked afterwards.
        for (int i = 0; i < 6; i++) {
            assertEquals(i == 3, settings.fontButtons.get(i).isChecked());
        }
    }

    @Test
    public void checkBoxesSaveOneOrZero() {
        // Seconds start shown; each click flips its box and saves "0" or "1" as a string.
        assertTrue(settings.showSecondsBox.isChecked());
        settings.showSecondsBox.performClick();
        settings.showDateBox.performClick();
        settings.digitalClockBox.performClick();
        assertEquals("0", PreferenceWriter.readString("ss<p", app));
        assertEquals("0", PreferenceWriter.readString("sdctp", app));
        assertEquals("0", PreferenceWriter.readString("shoDigitalClockPref", app));
        settings.showDateBox.performClick();
        assertEquals("1", PreferenceWriter.readString("sdctp", app));
    }

    @Test
    public void theLabelIsSavedAsItIsTyped() {
        assertEquals("ProClock", settings.labelText.getText().toString());
        // Appending one character must already have saved the whole text.
        settings.labelText.append("!");
        assertEquals("ProClock!", PreferenceWriter.readString("lpv", app));
    }

    @Test
    public void aSwatchPicksAColourThatOkSavesAndCancelDrops() {
        settings.labelColorView.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        tapWheel(dialog);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The colour is saved as hex without a '#', so the test adds one before parsing and
        // compares it with the swatch's tint.
        String saved = PreferenceWriter.readString("labelColorPref", app);
        assertNotEquals("ffffff", saved);
        assertEquals(Color.parseColor("#" + saved), settings.labelColorView.getBackgroundTintList().getDefaultColor());

        settings.dateColorView.performClick();
        AlertDialog second = (AlertDialog) ShadowDialog.getLatestDialog();
        tapWheel(second);
        second.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(second.isShowing());
        // Cancel closes the dialog and leaves the date colour at its default ffffff.
        assertEquals("ffffff", PreferenceWriter.readString("dateColorPref", app));
    }

    @Test
    public void theBackArrowClosesTheScreen() {
        // The back arrow must finish the screen.
        settings.backButton.performClick();
        assertTrue(settings.isFinishing());
    }
}
