/*
 * Fades the PIN field's last typed character by copying each animation frame's integer value into
 * the alpha of that character's paint.
 */
package app.pin.listeners;

import android.animation.ValueAnimator;

import com.alimuzaffar.lib.pin.PinEntryEditText;

public class PinAlphaListener implements ValueAnimator.AnimatorUpdateListener {
    public final PinEntryEditText editText;

    public PinAlphaListener(PinEntryEditText editText) {
        this.editText = editText;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animator must produce Integer values, so a float animator makes this cast throw.
        int value = (int) ((Integer) animation.getAnimatedValue());
        editText.mLastCharPaint.setAlpha(value);
    }
}
