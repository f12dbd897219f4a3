/*
 * Draws one line of text as a clock element, horizontally centred on its x, using the inherited
 * paint for size, colour and typeface; ClockFace sets these and replaces the text on each frame.
 */
package app.clock.elements;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;

public class ClockText extends ClockElementOwner {
    public String text;
    
    @Override
    public void draw(Canvas canvas) {
        int save = canvas.save();
        // Skew keeps its fractions; rotation is truncated to whole degrees. The rotation pivots
        // on the text position.
        canvas.skew((float) skewX, (float) skewY);
        canvas.rotate((int) angle, (int) getX(), (int) getY());
        // Alpha is applied on every draw, so a change to alpha shows on the next frame.
        paint.setAlpha((int) getAlpha());
        // The baseline sits one fifth of the element height below y.
        canvas.drawText(text,(float) getX(), (float) (getY() + (this.height / 5)), paint);
        canvas.restoreToCount(save);
        // Called after the restore, so drawBase runs without this text's skew and rotation.
        drawBase(canvas);
    }
        
    public ClockText(double x, double y, double width, double height, String text) {
        super(x, y, width, height);
        this.text = text;
        this.paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setTextSize(double textSize) {
        this.paint.setTextSize((float) textSize);
    }
    
    public void setColor(int color) {
        this.color = color;
        this.paint.setColor(color);
    }

    public void setTypeface(Typeface typeface) {
        // A null typeface keeps the current one.
        if (typeface != null) 
        this.paint.setTypeface(typeface);
    }
   
}
