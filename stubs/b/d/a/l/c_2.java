// Stand-in for the colour picker library's FLOWER wheel renderer (b.d.a.l.c_2): lays out, draws and hit-tests the colour circles.
package b.d.a.l;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.ArrayList;
import java.util.List;

public class c_2 {
    /** One colour circle: hue by angle, saturation by distance from the centre. */
    public static final class Circle {
        public final float x, y, radius, hue, sat;

        Circle(float x, float y, float radius, float hue, float sat) {
            this.x = x;
            this.y = y;
            this.radius = radius;
            this.hue = hue;
            this.sat = sat;
        }
    }

    private final List<Circle> circles = new ArrayList<>();
    private final Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint border = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float centre;
    private float wheelRadius;

    /** The renderer for a wheel type; FLOWER is the only one. */
    public static c_2 forWheelType(b.d.a.c_2.b_2 wheelType) {
        return new c_2();
    }

    public c_2() {
        border.setStyle(Paint.Style.STROKE);
        border.setColor(Color.GRAY);
    }

    /** Lays out {@code density} rings of circles in a square of the given size. */
    public void build(int size, int density) {
        circles.clear();
        centre = size / 2f;
        float step = centre / (density - 0.5f);
        wheelRadius = step * (density - 1);
        for (int ring = 0; ring < density; ring++) {
            float distance = ring * step;
            float sat = distance / wheelRadius;
            int count = ring == 0 ? 1 : ring * 6;
            for (int n = 0; n < count; n++) {
                double angle = 2 * Math.PI * n / count;
                circles.add(new Circle(centre + distance * (float) Math.cos(angle),
                        centre - distance * (float) Math.sin(angle),
                        step * (0.3f + 0.2f * sat), (float) Math.toDegrees(angle), sat));
            }
        }
    }

    public void draw(Canvas canvas, float lightness, float alpha, boolean showBorder) {
        float[] hsv = {0f, 0f, lightness};
        int alphaByte = Math.round(alpha * 255);
        for (Circle circle : circles) {
            hsv[0] = circle.hue;
            hsv[1] = circle.sat;
            fill.setColor(Color.HSVToColor(alphaByte, hsv));
            canvas.drawCircle(circle.x, circle.y, circle.radius, fill);
            if (showBorder) {
                canvas.drawCircle(circle.x, circle.y, circle.radius, border);
            }
        }
    }

    /** The circle nearest to a point. */
    public Circle nearest(float x, float y) {
        Circle best = null;
        float bestDistance = Float.MAX_VALUE;
        for (Circle circle : circles) {
            float dx = circle.x - x;
            float dy = circle.y - y;
            float distance = dx * dx + dy * dy;
            if (distance < bestDistance) {
                bestDistance = distance;
                best = circle;
            }
        }
        return best;
    }

    /** The circle nearest to a hue (degrees) and saturation. */
    public Circle nearestColor(float hue, float sat) {
        double angle = Math.toRadians(hue);
        float distance = sat * wheelRadius;
        return nearest(centre + distance * (float) Math.cos(angle), centre - distance * (float) Math.sin(angle));
    }
}
