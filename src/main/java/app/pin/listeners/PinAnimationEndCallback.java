/*
 * Reports the finished PIN text to the field's entered listener when an animation ends, and
 * ignores start, cancel and repeat.
 */
package app.pin.listeners;

import android.animation.Animator;

import com.alimuzaffar.lib.pin.PinEntryEditText;

public class PinAnimationEndCallback implements Animator.AnimatorListener {
    public final PinEntryEditText editText;

    public PinAnimationEndCallback(PinEntryEditText editText) {
        this.editText = editText;
    }

    @Override
    public void onAnimationStart(Animator animator) {
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // mOnPinEnteredListener must be set before the end is reached, or this throws. On Android
        // a cancelled animation also reaches onAnimationEnd, so the PIN is reported then too.
        editText.mOnPinEnteredListener.onPinEntered(editText.getText());
    }

    @Override
    public void onAnimationCancel(Animator animator) {
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }
}
