// Stand-in for the colour picker library's alpha slider (b.d.a.m.b_2): transparent to opaque colour.
package b.d.a.m;

import android.content.Context;
import android.graphics.Color;

public class b_2 extends Slider {
    public b_2(Context context) {
        super(context, false);
    }

    @Override
    protected float valueOf(int color) {
        return Color.alpha(color) / 255f;
    }

    @Override
    protected int leftColor() {
        return color & 0x00FFFFFF;
    }

    @Override
    protected int rightColor() {
        return color | 0xFF000000;
    }

    @Override
    protected void onValueChanged(float value) {
        picker.setSelectedAlpha(value);
    }
}
