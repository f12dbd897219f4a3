package app.clock.elements;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;

/**
 * A bitmap drawn in its box and turned by angle about the box's centre; the dial is one too.
 */
public class ClockHand extends ClockElementOwner {
    public Bitmap bitmap;

    public ClockHand(double x, double y, double width, double height, Bitmap bitmap) {
        super(x, y, width, height);
        this.bitmap = bitmap;
        this.paint.setFilterBitmap(true);
    }

    @Override
    public void draw(Canvas canvas) {
        float cx = (float) getX();
        float cy = (float) getY();
        int save = canvas.save();
        canvas.rotate((float) angle, cx, cy);
        paint.setAlpha((int) getAlpha());
        canvas.drawBitmap(bitmap, null, new RectF((float) (cx - width / 2), (float) (cy - height / 2),
                (float) (cx + width / 2), (float) (cy + height / 2)), paint);
        canvas.restoreToCount(save);
        drawBase(canvas);
    }
}
