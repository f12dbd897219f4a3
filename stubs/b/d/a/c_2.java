// Stand-in for the colour picker library's wheel view (b.d.a.c_2): draws the colour wheel and tracks the selected colour.
package b.d.a;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.picker.OnIndexSelectedListener;

import java.util.ArrayList;

public class c_2 extends View {
    /** Wheel types. */
    public enum b_2 {
        FLOWER
    }

    public ArrayList<OnIndexSelectedListener> t = new ArrayList<>();
    public Integer[] k;
    public int l;
    public LinearLayout y;

    private b.d.a.l.c_2 renderer = new b.d.a.l.c_2();
    private b.d.a.l.c_2.Circle selected;
    private int density = 10;
    private int builtSize;
    private int builtDensity;
    private float hue;
    private float saturation;
    private float lightness = 1f;
    private float alpha = 1f;
    private boolean showBorder;
    private b.d.a.m.c_2 lightnessSlider;
    private b.d.a.m.b_2 alphaSlider;
    private EditText colorEdit;
    private boolean writingEdit;
    private final Paint mark = new Paint(Paint.ANTI_ALIAS_FLAG);

    /** A colour as "#RRGGBB", or "#AARRGGBB" with its alpha. */
    public static String hexText(int color, boolean withAlpha) {
        return withAlpha ? String.format("#%08X", color) : String.format("#%06X", color & 0xFFFFFF);
    }

    public c_2(Context context) {
        super(context);
        mark.setStyle(Paint.Style.STROKE);
        mark.setStrokeWidth(3f);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(size, size);
    }

    public void setRenderer(b.d.a.l.c_2 renderer) {
        this.renderer = renderer;
        builtSize = 0;
        invalidate();
    }

    public void setDensity(int density) {
        this.density = density;
        invalidate();
    }

    public void setShowBorder(boolean showBorder) {
        this.showBorder = showBorder;
        invalidate();
    }

    public void setLightnessSlider(b.d.a.m.c_2 slider) {
        lightnessSlider = slider;
        slider.setPicker(this);
    }

    public void setAlphaSlider(b.d.a.m.b_2 slider) {
        alphaSlider = slider;
        slider.setPicker(this);
    }

    /** Shows the hex field; typing a valid "#RRGGBB" or "#AARRGGBB" there selects that colour. */
    public void setColorEdit(EditText edit) {
        colorEdit = edit;
        edit.setVisibility(VISIBLE);
        updateViews(true);
        edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                if (!writingEdit && text.matches("#([0-9A-Fa-f]{6}|[0-9A-Fa-f]{8})")) {
                    a(Color.parseColor(text), false);
                    updateViews(false);
                }
            }
        });
    }

    /** Sets the colour: its alpha and lightness, and the wheel circle nearest to it. */
    public void a(int color, boolean updateViews) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        hue = hsv[0];
        saturation = hsv[1];
        lightness = hsv[2];
        alpha = Color.alpha(color) / 255f;
        selected = null;
        if (updateViews) {
            updateViews(true);
        }
        invalidate();
    }

    /** Makes preview entry {@code index} the one being edited, taking its colour if it has one. */
    public void selectEntry(int index) {
        l = index;
        if (k[index] != null) {
            a(k[index], true);
        }
    }

    public void setLightness(float lightness) {
        this.lightness = lightness;
        updateViews(true);
        invalidate();
    }

    public void setSelectedAlpha(float alpha) {
        this.alpha = alpha;
        updateViews(true);
        invalidate();
    }

    /** The selected circle's colour with the current lightness and alpha. */
    public int getSelectedColor() {
        ensureLayout();
        return Color.HSVToColor(Math.round(alpha * 255), new float[]{hue, saturation, lightness});
    }

    /** Builds the circles for the current size once the view has one, and snaps the colour to a circle. */
    private boolean ensureLayout() {
        int size = Math.min(getWidth(), getHeight());
        if (size <= 0) {
            return false;
        }
        if (size != builtSize || density != builtDensity) {
            renderer.build(size, density);
            builtSize = size;
            builtDensity = density;
            selected = null;
        }
        if (selected == null) {
            select(renderer.nearestColor(hue, saturation));
        }
        return true;
    }

    private void select(b.d.a.l.c_2.Circle circle) {
        selected = circle;
        hue = circle.hue;
        saturation = circle.sat;
    }

    private void updateViews(boolean includeEdit) {
        int color = getSelectedColor();
        if (lightnessSlider != null) {
            lightnessSlider.setColor(color);
        }
        if (alphaSlider != null) {
            alphaSlider.setColor(color);
        }
        if (includeEdit && colorEdit != null) {
            writingEdit = true;
            colorEdit.setText(hexText(color, alphaSlider != null));
            writingEdit = false;
        }
        if (k != null && l < k.length) {
            k[l] = color;
        }
        if (y != null && l < y.getChildCount()) {
            ImageView image = (ImageView) y.getChildAt(l).findViewById(h.image_preview);
            image.setImageDrawable(new ColorDrawable(color));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!ensureLayout()) {
            return;
        }
        renderer.draw(canvas, lightness, alpha, showBorder);
        mark.setColor(lightness > 0.5f ? Color.BLACK : Color.WHITE);
        canvas.drawCircle(selected.x, selected.y, selected.radius, mark);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        if ((action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) && ensureLayout()) {
            select(renderer.nearest(event.getX(), event.getY()));
            updateViews(true);
            invalidate();
        } else if (action == MotionEvent.ACTION_UP) {
            int color = getSelectedColor();
            for (OnIndexSelectedListener listener : t) {
                listener.onIndexSelected(color);
            }
        }
        return true;
    }
}
