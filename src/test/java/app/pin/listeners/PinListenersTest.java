/*
 * Wires the pin listeners to three ValueAnimators on one PinEntryEditText holding "2468", runs the
 * main looper for a second so every animator finishes, then checks that each update listener left
 * its end value on the field and that both end listeners reported the pin.
 */
package app.pin.listeners;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ValueAnimator;
import android.os.Looper;

import com.alimuzaffar.lib.pin.PinEntryEditText;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PinListenersTest {
    @Test
    public void animationsDriveTheFieldAndReportThePinAtTheirEnd() {
        PinEntryEditText field = new PinEntryEditText(RuntimeEnvironment.getApplication());
        field.setText("2468");
        List<String> told = new ArrayList<>();
        // Records every pin the field reports, in order, so duplicates show up in the final list.
        field.mOnPinEnteredListener = pin -> told.add(pin.toString());

        ValueAnimator alpha = ValueAnimator.ofInt(0, 200);
        alpha.addUpdateListener(new PinAlphaListener(field));
        alpha.addListener(new PinAnimationEndCallback(field));
        ValueAnimator size = ValueAnimator.ofFloat(10f, 30f);
        size.addUpdateListener(new PinTextSizeListener(field));
        ValueAnimator bottom = ValueAnimator.ofFloat(0f, 0.5f);
        // Index 2 must lie within mCharBottom; only that slot should move.
        bottom.addUpdateListener(new PinCharBottomListener(field, 2));
        bottom.addListener(new PinAnimationEndListener(field));
        alpha.start();
        size.start();
        bottom.start();
        // One second exceeds ValueAnimator's default 300 ms duration, so each animator reaches its
        // end value and fires its end callbacks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertEquals(200, field.mLastCharPaint.getAlpha());
        assertEquals(30f, field.mLastCharPaint.getTextSize(), 0f);
        assertEquals(0.5f, field.mCharBottom[2], 0f);
        // The neighbouring slot stays at 0, showing the listener writes only its own index.
        assertEquals(0f, field.mCharBottom[1], 0f);
        // One report comes from the alpha animator's end callback and one from the bottom
        // animator's end listener.
        assertEquals(List.of("2468", "2468"), told);
    }
}
