// Stand-in for the colour picker library's lightness slider (b.d.a.m.c_2): colour at full value to black.
package b.d.a.m;

import android.content.Context;
import android.graphics.Color;

public class c_2 extends Slider {
    public c_2(Context context) {
        super(context, true);
    }

    @Override
    protected float valueOf(int color) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        return hsv[2];
    }

    @Override
    protected int leftColor() {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        hsv[2] = 1f;
        return Color.HSVToColor(hsv);
    }

    @Override
    protected int rightColor() {
        return Color.BLACK;
    }

    @Override
    protected void onValueChanged(float value) {
        picker.setLightness(value);
    }
}
