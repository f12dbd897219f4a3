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
        field.w = pin -> told.add(pin.toString());

        ValueAnimator alpha = ValueAnimator.ofInt(0, 200);
        alpha.addUpdateListener(new PinAlphaListener(field));
        alpha.addListener(new PinAnimationEndCallback(field));
        ValueAnimator size = ValueAnimator.ofFloat(10f, 30f);
        size.addUpdateListener(new PinTextSizeListener(field));
        ValueAnimator underline = ValueAnimator.ofFloat(0f, 0.5f);
        underline.addUpdateListener(new PinUnderlineAlphaListener(field, 2));
        underline.addListener(new PinAnimationEndListener(field));
        alpha.start();
        size.start();
        underline.start();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertEquals(200, field.q.getAlpha());
        assertEquals(30f, field.q.getTextSize(), 0f);
        assertEquals(0.5f, field.o[2], 0f);
        assertEquals(0f, field.o[1], 0f);
        assertEquals(List.of("2468", "2468"), told);
    }
}
