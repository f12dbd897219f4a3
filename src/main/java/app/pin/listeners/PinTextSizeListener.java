/*
 * Resizes the last typed PIN character by setting its paint's text size from each float animation
 * frame, then redraws the field.
 */
package app.pin.listeners;

import android.animation.ValueAnimator;

import com.alimuzaffar.lib.pin.PinEntryEditText;

public class PinTextSizeListener implements ValueAnimator.AnimatorUpdateListener {
    public final PinEntryEditText editText;

    public PinTextSizeListener(PinEntryEditText editText) {
        this.editText = editText;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // This needs a Float animator; the invalidate call makes the new size appear on the next
        // draw.
        editText.mLastCharPaint.setTextSize((Float) animation.getAnimatedValue());
        editText.invalidate();
    }
}
