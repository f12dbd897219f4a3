/*
 * Draws ClockFace into 400 by 400 bitmaps under Robolectric's native graphics and checks the
 * result by counting pixels of exact colours: theme flags that show or hide parts, the default
 * background without a theme, text skew, hand angles against the current time, and every Easing
 * running to its end. Each test builds fresh faces, so no state carries between them.
 */
package app.clock.elements;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import app.settings.listeners.FontTheme;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ClockFaceTest {
    /**
     * Opaque ARGB forms of the theme's hex colours below; getPixel returns alpha too, so the 0xff
     * prefix is needed for exact matches.
     */
    static final int BACKGROUND = 0xff102030;
    static final int SECONDS = 0xffff0000;
    static final int DIGITAL = 0xff0000ff;
    static final int DATE = 0xff00ff00;

    final Context context = RuntimeEnvironment.getApplication();

    ClockFace face() {
        // Builds the elements with the test context but sets no theme, which the default-colour
        // test relies on.
        ClockFace face = new ClockFace("2", 400, 400, "numbers", "hours", "minutes", "seconds",
                "hourse_decor", "minutes_decor");
        face.initElements(context);
        return face;
    }

    ClockFace face(boolean seconds, boolean date, boolean digital) {
        ClockFace face = face();
        // argument order as the app passes its settings
        face.theme = new FontTheme("2", 500, 500, "#102030", "#ff0000", "#00ffff", "#0000ff", "#ffffff",
                "#ffff00", "LABEL", "#00ff00", seconds, date, digital, null, 1, 0);
        face.applyTheme();
        return face;
    }

    /**
     * Counts only exact ARGB matches, so blended anti-aliased edge pixels never add to the total.
     */
    public static int count(Bitmap bitmap, int color) {
        int n = 0;
        for (int x = 0; x < bitmap.getWidth(); x++) {
            for (int y = 0; y < bitmap.getHeight(); y++) {
                if (bitmap.getPixel(x, y) == color) n++;
            }
        }
        return n;
    }

    static Bitmap draw(ClockFace face) {
        Bitmap bitmap = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
        face.draw(new Canvas(bitmap));
        return bitmap;
    }

    @Test
    public void drawsTheThemedFaceAndHidesWhatItsFlagsTurnOff() {
        Bitmap shown = draw(face(true, true, true));
        assertEquals(BACKGROUND, shown.getPixel(2, 2));
        assertTrue(count(shown, SECONDS) > 0);
        assertTrue(count(shown, DIGITAL) > 0);
        // More than 20 date-coloured pixels asks for drawn text rather than a few stray pixels.
        assertTrue(count(shown, DATE) > 20);

        Bitmap hidden = draw(face(false, false, false));
        assertEquals(BACKGROUND, hidden.getPixel(2, 2));
        assertEquals(0, count(hidden, SECONDS));
        assertEquals(0, count(hidden, DIGITAL));
        assertEquals(0, count(hidden, DATE));
    }

    @Test
    public void withoutAThemeTheFaceIsDrawnInItsDefaults() {
        // With no theme applied, the corner reads opaque black.
        assertEquals(0xff000000, draw(face()).getPixel(2, 2));
    }

    @Test
    public void textSkewKeepsItsFractions() {
        ClockText text = new ClockText(200, 200, 0, 50, "SKEW");
        text.setTextSize(60);
        text.setColor(0xffffffff);
        Bitmap straight = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
        text.draw(new Canvas(straight));
        // A skew of 0.5 changes the drawing only if the fraction survives; cut to a whole number
        // it would be 0 and the two bitmaps would match.
        text.skewX = 0.5;
        Bitmap skewed = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
        text.draw(new Canvas(skewed));
        assertFalse(straight.sameAs(skewed));
    }

    @Test
    public void handsFollowTheTime() {
        ClockFace face = face(true, true, true);
        Calendar now = Calendar.getInstance();
        draw(face);
        // Calendar.HOUR reads 0 at twelve o'clock, so it is mapped to 12 to match the hand and the
        // text.
        int hour = now.get(Calendar.HOUR) == 0 ? 12 : now.get(Calendar.HOUR);
        int minute = now.get(Calendar.MINUTE);
        assertEquals(minute * 6 + 90, face.minuteHand.angle, 0);
        // At 3:31 this expects 3 * 30 + 90 + 15 = 195, since minute / 2 is integer division; the
        // 0.5 tolerance covers the half degree that drops.
        assertEquals(hour * 30 + 90 + minute / 2, face.hourHand.angle, 0.5);
        assertEquals(face.minuteHand.angle, face.shadow.angle, 0);
        // Hour without a leading zero, minute padded to two digits, as in 9:05.
        assertEquals(hour + ":" + String.format("%02d", minute), face.timeText.text);
    }

    @Test
    public void everyEasingRunsToItsEndValueAndThenClearsItself() {
        for (Easing style : Easing.values()) {
            ClockFace face = face(true, true, true);
            // The dial fades from 0 to 255; the test expects the animation to survive 19 draws and
            // end on the 20th.
            face.animation = new ClockElement(face.dial, 0, 255, 20, style);
            for (int frame = 1; frame < 20; frame++) {
                draw(face);
            }
            assertNotNull(style.name(), face.animation);
            draw(face);
            // Every style, including the Special ones, must land within 0.5 of 255 and then clear
            // the animation.
            assertEquals(style.name(), 255, face.dial.alpha, 0.5);
            assertNull(style.name(), face.animation);
        }
    }
}
