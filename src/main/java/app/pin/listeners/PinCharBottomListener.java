package app.pin.listeners;

import android.animation.ValueAnimator;

import com.alimuzaffar.lib.pin.PinEntryEditText;

public class PinCharBottomListener implements ValueAnimator.AnimatorUpdateListener {
    public final PinEntryEditText editText;
    public final int index;

    public PinCharBottomListener(PinEntryEditText editText, int index) {
        this.editText = editText;
        this.index = index;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        Float value = (Float) animation.getAnimatedValue();
        // The index must lie within mCharBottom; an out-of-range index throws on every animation
        // frame.
        editText.mCharBottom[index] = value;
        editText.invalidate();
    }
}
