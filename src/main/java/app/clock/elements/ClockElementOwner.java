package app.clock.elements;

import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.ArrayList;
import java.util.List;

/**
 * A drawable part of a clock face. Elements added to another element are placed, and faded,
 * through it: getX and getY give the centre of the element's box on the canvas.
 */
public class ClockElementOwner {
    public double x;
    public double y;
    public double width;
    public double height;
    public double alpha = 255;
    public double angle;
    public double skewX;
    public double skewY;
    public int color;
    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public ClockElementOwner face;
    public List<ClockElementOwner> children = new ArrayList<ClockElementOwner>();

    public ClockElementOwner(double x, double y, double width, double height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public void add(ClockElementOwner child) {
        child.face = this;
        children.add(child);
    }

    public double getX() {
        return (face == null ? 0 : face.getX() - face.width / 2) + x + width / 2;
    }

    public double getY() {
        return (face == null ? 0 : face.getY() - face.height / 2) + y + height / 2;
    }

    public double getAlpha() {
        return face == null ? alpha : alpha * face.getAlpha() / 255;
    }

    public void draw(Canvas canvas) {
        drawBase(canvas);
    }

    public void drawBase(Canvas canvas) {
        for (ClockElementOwner child : children) {
            child.draw(canvas);
        }
    }
}
