/*
 * Behaves the same as PinAnimationEndCallback: when the animation ends, it passes the field's
 * current text to its entered listener, and the other callbacks do nothing.
 */
package app.pin.listeners;

import android.animation.Animator;

import com.alimuzaffar.lib.pin.PinEntryEditText;

public class PinAnimationEndListener implements Animator.AnimatorListener {
    public final PinEntryEditText editText;

    public PinAnimationEndListener(PinEntryEditText editText) {
        this.editText = editText;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // A null mOnPinEnteredListener makes this throw, so the listener must be set before the
        // animation finishes.
        editText.mOnPinEnteredListener.onPinEntered(editText.getText());
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
