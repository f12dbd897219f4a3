// Stand-in for the colour picker library's slider base (b.d.a.m): a horizontal gradient bar with a draggable handle.
package b.d.a.m;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.view.MotionEvent;
import android.view.View;

public abstract class Slider extends View {
    protected int color = Color.WHITE;
    protected b.d.a.c_2 picker;
    private float value = 1f;
    private boolean showBorder;
    private final boolean reversed;
    private final Paint bar = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint line = new Paint(Paint.ANTI_ALIAS_FLAG);

    /** {@code reversed}: value 1 sits at the left end of the bar. */
    protected Slider(Context context, boolean reversed) {
        super(context);
        this.reversed = reversed;
        line.setStyle(Paint.Style.STROKE);
        line.setStrokeWidth(3f);
    }

    public void setColor(int color) {
        this.color = color;
        value = valueOf(color);
        invalidate();
    }

    public void setShowBorder(boolean showBorder) {
        this.showBorder = showBorder;
        invalidate();
    }

    public void setPicker(b.d.a.c_2 picker) {
        this.picker = picker;
    }

    protected abstract float valueOf(int color);

    protected abstract int leftColor();

    protected abstract int rightColor();

    protected abstract void onValueChanged(float value);

    @Override
    protected void onDraw(Canvas canvas) {
        float half = getHeight() / 2f;
        float left = half;
        float right = getWidth() - half;
        bar.setShader(new LinearGradient(left, 0, right, 0, leftColor(), rightColor(), Shader.TileMode.CLAMP));
        canvas.drawRect(left, half * 0.6f, right, half * 1.4f, bar);
        if (showBorder) {
            line.setColor(Color.GRAY);
            canvas.drawRect(left, half * 0.6f, right, half * 1.4f, line);
        }
        float x = left + (reversed ? 1 - value : value) * (right - left);
        line.setColor(Color.BLACK);
        canvas.drawCircle(x, half, half * 0.6f, line);
        line.setColor(Color.WHITE);
        canvas.drawCircle(x, half, half * 0.6f - 3f, line);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float half = getHeight() / 2f;
        float position = Math.max(0f, Math.min(1f, (event.getX() - half) / (getWidth() - 2 * half)));
        value = reversed ? 1 - position : position;
        invalidate();
        onValueChanged(value);
        return true;
    }
}
