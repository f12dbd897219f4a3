// Stand-in for the PIN entry widget library's PinEntryEditText: the members the app's PIN animation listeners use, under the library's names.
package com.alimuzaffar.lib.pin;

import android.content.Context;
import android.graphics.Paint;
import android.widget.EditText;

public class PinEntryEditText extends EditText {
    /** Told the entered PIN. */
    public interface OnPinEnteredListener {
        void onPinEntered(CharSequence pin);
    }

    /** The paint the last entered character is drawn with. */
    public Paint mLastCharPaint;
    /** The bottom of each character. */
    public float[] mCharBottom = new float[4];
    public OnPinEnteredListener mOnPinEnteredListener;

    public PinEntryEditText(Context context) {
        super(context);
        mLastCharPaint = new Paint(getPaint());
    }
}
