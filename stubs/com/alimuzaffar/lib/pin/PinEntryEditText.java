// Stand-in for the PIN entry widget library's PinEntryEditText: only the members the app's PIN animation listeners use.
package com.alimuzaffar.lib.pin;

import android.content.Context;
import android.graphics.Paint;
import android.widget.EditText;

public class PinEntryEditText extends EditText {
    /** Told the entered PIN. */
    public interface OnPinEnteredListener {
        void a(CharSequence pin);
    }

    /** The paint the PIN characters are drawn with. */
    public Paint q;
    /** The alpha of each character's underline. */
    public float[] o = new float[4];
    public OnPinEnteredListener w;

    public PinEntryEditText(Context context) {
        super(context);
        q = new Paint(getPaint());
    }
}
