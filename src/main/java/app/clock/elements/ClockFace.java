/*
 * Builds and paints an analogue clock face from per-face drawables, with date labels, a digital
 * time readout and an optional one-shot value animation. The constructor only stores resource
 * names and sizes. initElements loads the bitmaps, creates the hands and labels, attaches them to
 * the dial and then calls applyTheme, so it must run before draw; draw returns early while
 * elements is null. Each draw call advances the animation, turns the current time into hand angles
 * and label text, paints the dial scaled by sizeStep, and then paints the digital time separately,
 * scaled by the theme's timeScale. applyTheme copies colours, visibility, size and typeface from
 * theme onto the elements.
 */
package app.clock.elements;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.text.format.Time;

import app.settings.listeners.FontTheme;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ClockFace {
    /**
     * Width given to the dial, the hands and the text labels, and the base for every text size in
     * initElements.
     */
    public double diameter;
    /**
     * Face height; the hand strip height, the hand offset and the label rows are all fractions of
     * it.
     */
    public double height;
    /**
     * Recomputed in each draw as one twelfth of the dial height while the date is visible; it
     * sizes the date frames.
     */
    public float tickSize;
    public Paint paint;
    public int backgroundColor = Color.BLACK;
    /**
     * Chooses whether the digital time's y comes from canvas width / 9 or from canvas height / 7.
     */
    public boolean useWidth = true;
    public String faceName;
    public String dialResource;
    public String hourResource;
    public String minuteResource;
    public String secondResource;
    public String tickResource;
    public String shadowResource;
    public ClockText logoText;
    public ClockText dateText;
    public ClockText monthText;
    public ClockText weekdayText;
    public ClockText timeText;
    public ClockHand hourHand;
    public ClockHand hourHandTail;
    public ClockHand minuteHand;
    public ClockHand secondHand;
    public ClockHand dial;
    public ClockHand shadow;
    /**
     * Dial size control: draw scales by (sizeStep + 500) / 1000, so 0 gives 0.5, 500 gives 1.0 and
     * 1000 gives 1.5.
     */
    public int sizeStep;

    
    /**
     * draw reads alpha as the start value, width as the end value, position as the frame count and
     * style as the curve. It writes the result to owner.alpha and sets this field to null once
     * index reaches position.
     */
    public ClockElement animation;
    /**
     * Null until initElements runs; draw treats null as not ready.
     */
    public List<ClockElementOwner> elements;
    
    /**
     * May stay null; applyTheme then changes nothing and draw paints the time unscaled.
     */
    public FontTheme theme;
    
    /**
     * Stores names and sizes only; no bitmap or element exists until initElements runs with a
     * Context.
     */
    public ClockFace(String faceName, double diameter, double height,
        String dialResource, String hourResource, String minuteResource,
        String secondResource, String tickResource, String shadowResource) {
        this.diameter = diameter;
        this.height = height;
        this.faceName = faceName;
        this.dialResource = dialResource;
        this.hourResource = hourResource;
        this.minuteResource = minuteResource;
        this.secondResource = secondResource;
        this.tickResource = tickResource;
        this.shadowResource = shadowResource;
        // Shared Paint used only for the stroked date frames in draw.
        this.paint = new Paint();
    }

    public void initElements(Context context) {

        double nX = 0;
        // Hands are a horizontal strip one thirteenth of the face height, centred vertically:
        // height 1300 gives handHeight 100 and nY 650 - 50 = 600.
        double handHeight = height / 13;
        double nY = height / 2 - handHeight / 2;

        dial = new ClockHand(nX, nY, diameter, height,
            loadBitmap(faceName, dialResource, context));
        hourHand = new ClockHand(nX, nY, diameter, handHeight,
            loadBitmap(faceName, hourResource, context));

        // The tail uses the tick drawable and is rotated together with the hour hand in draw.
        hourHandTail = new ClockHand(nX, nY, diameter, handHeight,
            loadBitmap(faceName, tickResource, context));
        minuteHand = new ClockHand(nX, nY, diameter, handHeight,
            loadBitmap(faceName, minuteResource, context));
        // The shadow uses the hand strip size and copies the minute hand's angle in draw.
        shadow = new ClockHand(nX, nY, diameter, handHeight,
            loadBitmap(faceName, shadowResource, context));
        secondHand = new ClockHand(nX, nY, diameter, handHeight,
            loadBitmap(faceName, secondResource, context));
        // These placeholder strings are replaced: time, month, weekday and date on every draw, and
        // the logo by the theme label in applyTheme.
        logoText = new ClockText(0, 0, diameter, 0, "CLOCK clock");
        // Text sizes are fractions of the diameter: 900 gives 50 for the labels and 150 for the
        // time.
        logoText.setTextSize(diameter / 18);
        timeText = new ClockText(0, this.height / 20, diameter, 0, "14:38");
        timeText.setTextSize(diameter / 6);
        monthText = new ClockText(diameter / 3.8, this.height / 2, 0,
            this.height / 50, "JUL");
        weekdayText = new ClockText(diameter * 0.655d,
            this.height / 2d, 0, this.height / 50, "MO");
        dateText = new ClockText(diameter * 0.765d,
            this.height / 2d, 0, this.height / 50, "15");
        monthText.setTextSize(diameter / 18);
        weekdayText.setTextSize(diameter / 18);
        dateText.setTextSize(diameter / 18);
        // Labels and hands are attached to the dial; timeText is left out, and draw paints it
        // separately, outside the dial's scale.
        dial.add(logoText);
        dial.add(monthText);
        dial.add(weekdayText);
        dial.add(dateText);

        dial.add(minuteHand);
        dial.add(shadow);
        dial.add(hourHand);
        dial.add(hourHandTail);
        dial.add(secondHand);
        // Only the dial and three hands are listed here; draw checks the list only for null.
        elements = new ArrayList<ClockElementOwner>();
        elements.add(dial);
        elements.add(hourHand);
        elements.add(minuteHand);
        elements.add(secondHand);
        
       // Runs last because it dereferences every element just created; a theme must already be set
       // for tints and colours to apply here.
       applyTheme();
    }
    
    /** The bitmap of one part of a face, the drawable "face{face}_{part}". */
    public static Bitmap loadBitmap(String face, String part, Context context) {
        // getIdentifier resolves the name at run time and returns 0 when no drawable has that
        // name; face "2" with part "hour" looks up face2_hour.
        int id = context.getResources().getIdentifier("face" + face + "_" + part, "drawable",
                context.getPackageName());
        return BitmapFactory.decodeResource(context.getResources(), id);
    }

    // returns a recoloured copy of the bitmap
    public static Bitmap tint(Bitmap mBitmap, int color, PorterDuff.Mode porterDuffMode) {
        Paint mPaint = new Paint();
        // SRC_IN keeps each source pixel's alpha and replaces its colour, so the part keeps its
        // shape and every visible pixel takes the given colour.
        mPaint.setColorFilter(new PorterDuffColorFilter(color, porterDuffMode));
        // The copy is a new ARGB_8888 bitmap of the same size, so the source need not be mutable
        // and is left untouched.
        Bitmap mutableBitmap = Bitmap.createBitmap(mBitmap.getWidth(), mBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(mutableBitmap);
        canvas.drawBitmap(mBitmap, 0, 0, mPaint);
        return mutableBitmap;
    }
    
    public void draw(Canvas canvas) {
        if (elements == null) {
            return;
        }
        String date;
        int hours;
        int minutes;
        int seconds;
        
        // advance the running animation by one frame and store the eased value on its owner
        if (animation != null) {
            // The counter is increased before the value is computed, so the first frame uses 1 and
            // the last uses position, which yields the end value.
            animation.index++;
            ClockElementOwner element = animation.owner;
            Easing function = animation.style;
            // index is a local copy: the assignments inside the formulas below rescale it without
            // touching animation.index, which the end check relies on.
            double index = animation.index;
            double value = animation.alpha;
            double endValue = animation.width;
            double duration = animation.position;
            double value2 = 0;
            double partial = 0;
            if (function == Easing.linearTween) {
                // Linear: start 0, end 255, duration 10 at frame 5 gives 255 * 5 / 10 + 0 = 127.5.
                endValue -= value;
                value2 = endValue * index / duration + value;
            } else if (function == Easing.easeInCubic) {
                endValue -= value;
                // Cubic ease-in: at frame 5 of 10, going from 0 to 255, index becomes 0.5 and the
                // result is 255 * 0.125 = 31.875.
                partial = endValue*(index = index/duration);
               value2 = partial * index * index + value;
            } else if (function == Easing.easeInQuint) {
                endValue -= value;
                value2 = endValue*(index = index/duration)*index*index*index*index + value;
            } else if (function == Easing.easeInBoune) {
                endValue -= value;
                // The ease-in bounce mirrors bounceOut: it runs bounceOut backwards from the end
                // and subtracts the result from the change.
                value2 = (endValue-Easing.bounceOut(duration-index, 0, endValue, duration) ) + value;
            } else if (function == Easing.easeOutQuint) {
                endValue -= value;
                value2 = endValue * ((index = index/duration - 1) * index * index * index * index + 1) + value;
            } else if (function == Easing.easeOutbounce) {
                value2 = Easing.bounceOut(index, value, endValue-value, duration);
            } else if (function == Easing.easeInCirc) {
                endValue -= value;
                value2 = -endValue*(Math.sqrt(1 - (index = index/duration)*index) - 1) + value;
            } else if (function == Easing.easeOutCirc) {
                endValue -= value;
                value2 = endValue*Math.sqrt(1 - (index = index/duration - 1)*index) + value;
            } else if (function == Easing.easeInExpo) {
                endValue -= value;
                value2 = endValue*Math.pow(2, 10 * (index/duration - 1) ) + value;
            }else if (function == Easing.easeOutExpo) {
                endValue -= value;
                value2 = endValue*(-Math.pow(2, -10 * index/duration) + 1) + value;
            }else if (function == Easing.easeInOutExpo) {
                 endValue -= value;
                // In-out curves scale index to the range 0 to 2 over the duration. Below 1 is the
                // first half; otherwise index is shifted for the second half, by 1 here and by 2
                // for circ, cubic and quint.
                if ((index = index/(duration/2)) < 1) {
                    value2 = endValue/2 * Math.pow(2, 10 * (index-1)) + value;
                } else {
                    index = index-1;
                    value2 = endValue/2*(-Math.pow(2, -10 * index) + 2) + value;
                }
            }else if (function == Easing.easeInOutCirc) {
                endValue -= value;
                if ((index = index/(duration/2)) < 1) {
                    value2 = -endValue/2 * (Math.sqrt(1 - index*index) - 1) + value;
                } else {
                    index = index-2;
                    value2 = endValue/2 * (Math.sqrt(1 - index*index) + 1) + value;
                }
            }else if (function == Easing.easeInOutCubic) {
                endValue -= value;
                // From 0 to 100 over 10 frames, frame 5 gives index 1, which takes the second
                // branch: index becomes -1, so 50 * (-1 + 2) + 0 = 50, the midpoint.
                if ((index = index/(duration/2)) < 1) {
                    value2 = endValue/2 * index * index * index + value;
                } else {
                    index = index-2;
                    value2 = endValue/2 * (index*index*index + 2) + value;
                }
            }else if (function == Easing.easeInOutQuad) {
                // Quad, quart and sine in-out, Special1, Special2 and the fallback delegate to
                // Easing helpers, passing start, change and duration.
                value2 = Easing.inOutQuad(index, value, endValue-value, duration);
            }else if (function == Easing.easeInOutQuart) {
                value2 = Easing.inOutQuart(index, value, endValue-value, duration);
            }else if (function == Easing.easeInOutQuint) {
                endValue -= value;
                if ((index = index/(duration/2)) < 1) {
                    value2 = endValue/2 * index * index * index * index * index + value;
                } else {
                    index = index-2;
                    value2 = endValue/2 * (index*index*index*index*index + 2) + value;
                }
            }else if (function == Easing.easeInOutSine) {
                value2 = Easing.inOutSine(index, value, endValue-value, duration);
            }else if (function == Easing.easeOutCubic) {
                endValue -= value;
                value2 = endValue*((index = index/duration - 1)*index*index + 1) + value;
            }else if (function == Easing.Special1) {
                // Special1 and Special2 compute the same as easeInOutQuad and easeInOutQuart;
                // Special3 matches easeOutCubic and Special4 matches easeOutSine.
                value2 = Easing.inOutQuad(index, value, endValue-value, duration);
            }else if (function == Easing.Special2) {
                value2 = Easing.inOutQuart(index, value, endValue-value, duration);
            }else if (function == Easing.Special4) {
                endValue -= value;
                value2 = endValue*Math.sin((index/duration)*(Math.PI/2)) + value;
            }else if (function == Easing.Special3) {
                endValue -= value;
                value2 = endValue*((index = index/duration - 1)*index*index + 1) + value;
            }else if (function == Easing.easeInQuad) {
                endValue -= value;
                value2 = endValue*(index /= duration) * index + value;
            }else if (function == Easing.easeOutQuart) {
                 endValue -= value;
                value2 = -endValue * ((index =index/duration -1)*index*index*index - 1) + value;
            }else if (function == Easing.easeInSine) {
                endValue -= value;
                value2 = -endValue * Math.cos(index/duration * (Math.PI/2)) + endValue + value;
            }else if (function == Easing.easeInOutBounce) {
                endValue -= value;
                if (index < duration/2) {
                    value2 = (endValue - Easing.bounceOut(duration - (index*2), 0, endValue, duration) + 0) * .5 + value;
                } else {
                    value2 = Easing.bounceOut(index*2 - duration, 0, endValue, duration) * .5 + endValue*.5 + value;
                }
            }else if (function == Easing.easeInQuart) {
                 endValue -= value;
                value2 = endValue*(index /= duration)*index*index*index + value;
            }else if (function == Easing.easeOutSine) {
               endValue -= value;
               value2 = endValue * Math.sin(index/duration * (Math.PI/2)) + value;
            }else if (function == Easing.easeOutQuad) {
                 endValue -= value;
                value2 = -endValue *(index /= duration)*(index-2) + value;
            }else {
                // Any style not matched above falls back to sine in-out.
                value2 = Easing.inOutSine(index, value, endValue-value, duration);
            }
            element.alpha = value2;
            // Equality with position ends the animation on exactly that frame. The animation's
            // link to its element is dropped first, then the animation itself.
            if (this.animation.index == this.animation.position) {
                this.animation.owner = null;
                this.animation = null;
            }            
        }
        
        // The 12-hour "hh" pattern yields hours 1 to 12, so midnight and noon read as 12. All
        // three fields are parsed from one formatted string, so they come from the same instant.
        date = new SimpleDateFormat("hh:mm:ss", Locale.ENGLISH).format(new Date(System.currentTimeMillis()));
        hours = Integer.parseInt(date.split(":")[0]);
        minutes = Integer.parseInt(date.split(":")[1]);
        seconds = Integer.parseInt(date.split(":")[2]);
        // Minutes are zero-padded but hours are not: 9:05 shows as "9:05".
        this.timeText.text = hours + ":" + (minutes < 10 ? "0" : "") + minutes;
        // Six degrees per minute plus a 90 degree offset shared by every hand: 15 minutes gives
        // 180.
        this.minuteHand.angle = minutes * 360 / 60 + 90;
        this.shadow.angle = this.minuteHand.angle;
        this.secondHand.angle = seconds * 360 / 60 + 90;
        this.timeText.width = canvas.getWidth();
        // Time.month counts from 0, hence the +1 in the switch.
        Time timeNow = new Time(Time.getCurrentTimezone());
        timeNow.setToNow();
        String monthName = "";
        System.out.println(timeNow.month);
        switch (timeNow.month+1) {
            case 1:
                monthName = "Jan";
                break;
            case 2:
                monthName = "Feb";
                break;
            case 3:
                monthName = "Mar";
                break;
            case 4:
                monthName = "Apr";
                break;
            case 5:
                monthName = "May";
                break;
            case 6:
                monthName = "Jun";
                break;
            case 7:
                monthName = "Jul";
                break;
            case 8:
                monthName = "Aug";
                break;
            case 9:
                monthName = "Sep";
                break;
            case 10:
                monthName = "Oct";
                break;
            case 11:
                monthName = "Nov";
                break;
            case 12:
                monthName = "Dec";
                break;
        }
        this.monthText.text = monthName.toUpperCase();
        this.dateText.text = Calendar.getInstance().get(Calendar.DATE) + "";
        // Calendar numbers Sunday as 1; any value without its own case, including 2 for Monday,
        // shows MO.
        switch (Calendar.getInstance().get(Calendar.DAY_OF_WEEK)) {
            
            case 1:
                this.weekdayText.text = "SU";
                break;
            case 3:
                this.weekdayText.text = "TU";
                break;
            case 4:
                this.weekdayText.text = "WE";
                break;
            case 5:
                this.weekdayText.text = "TH";
                break;
            case 6:
                this.weekdayText.text = "FR";
                break;
            case 7:
                this.weekdayText.text = "SA";
                break;
            default:
                this.weekdayText.text = "MO";
                break;
        }
        // Thirty degrees per hour plus the 90 offset, then the minute hand's share with the offset
        // removed: at 3:30, 180 + (270 - 90) / 12 = 195.
        double angle = hours * 360 / 12 + 90;
        this.hourHand.angle = angle + (this.minuteHand.angle - 90)/12;
        this.hourHandTail.angle = angle + (this.minuteHand.angle - 90)/12;
       
        // sizeStep 0, the default when no theme is set, gives scale 0.5; scaling pivots on the
        // canvas centre.
        float current = this.sizeStep + 500f;
        float scale = current / 1000f;
        // Saved so the dial scale is undone before the digital time is drawn.
        int save = canvas.save();
        canvas.scale(scale, scale, canvas.getWidth()/2f, canvas.getHeight()/2f);
        // The dial is centred in the canvas, matching the centre the scale pivots on.
        this.dial.y = (canvas.getHeight() - this.dial.height) / 2d;
        this.dial.x = (canvas.getWidth() - this.dial.width) / 2d;
        this.logoText.y = this.dial.height / 3;
        this.logoText.width = this.diameter;
        // Integer division: a 1080-wide canvas with useWidth gives 120.
        this.timeText.y = useWidth ? canvas.getWidth() / 9 : canvas.getHeight() / 7;
        canvas.drawColor(backgroundColor);
        // The frames share dateText's visibility: showDate false sets its alpha to 0, and the
        // frames are skipped.
        if (this.dateText.getAlpha() != 0) {
            this.paint.setStyle(Paint.Style.STROKE);
            this.paint.setColor(this.monthText.color);
            this.paint.setStrokeWidth(1f);
            // setAlpha must follow setColor, because setting the colour also resets the alpha.
            this.paint.setAlpha((int) this.dateText.getAlpha());
            tickSize = (float) (this.dial.height / 12);
            float left = (float) (this.dial.x + (this.dial.width / 5.1));
            float top = (float) (this.dial.y + (this.dial.height / 2.22));
            float middleLeft = (float) (this.dial.x + (this.dial.width / 1.72));
            // Three stroked frames, each one tickSize high; the second ends where the third
            // begins, so they share an edge. They are drawn before the dial, so whatever the dial
            // draws lands on top.
            canvas.drawRect(left, top, left + tickSize * 1.5f, top + tickSize, this.paint);
            canvas.drawRect((float) (this.dial.x + ((this.dial.width / 1.702))), top, middleLeft + tickSize * 1.5f, top + tickSize, this.paint);        
            canvas.drawRect(middleLeft + tickSize * 1.5f, top, middleLeft + tickSize * 2.8f, top + tickSize, this.paint);        
        }    
        this.dial.draw(canvas);
        canvas.restoreToCount(save);
        // The digital-clock size, timeScale, uses the same mapping as
        // sizeStep, with 500 meaning unscaled.
        // Without a theme the time text is drawn unscaled. The scale gets its own save, so the
        // restore below leaves the caller's canvas as it was.
        float sc = this.theme == null ? 1f : (this.theme.timeScale + 500f) / 1000f;
        save = canvas.save();
        // Pivot x is half the canvas width stored in timeText.width earlier in this call.
        canvas.scale(sc, sc, (float)this.timeText.width/2, (float) (this.timeText.height/2));
        this.timeText.draw(canvas);
        canvas.restoreToCount(save);
    }
    
    /**
     * Does nothing without a theme. It dereferences the elements, so it must follow initElements,
     * and each call tints the current bitmaps again.
     */
    public void applyTheme() {
        if (this.theme != null) {
            // Only the dial, second hand, shadow and tail bitmaps are recoloured; hourHand and
            // minuteHand keep their loaded colours.
            this.dial.bitmap = ClockFace.tint(this.dial.bitmap, this.theme.dialNumberColor, PorterDuff.Mode.SRC_IN);
            this.secondHand.bitmap = ClockFace.tint(this.secondHand.bitmap, this.theme.secondColor, PorterDuff.Mode.SRC_IN);
            this.shadow.bitmap = ClockFace.tint(this.shadow.bitmap, this.theme.minutesAndHoursColor, PorterDuff.Mode.SRC_IN);
            this.hourHandTail.bitmap = ClockFace.tint(this.hourHandTail.bitmap, this.theme.minutesAndHoursColor, PorterDuff.Mode.SRC_IN);
            this.backgroundColor = theme.backgroundColor;
            // The date colour also colours the date frames.
            this.logoText.setColor(theme.labelColor);
            this.timeText.setColor(theme.digitalClockColor);
            this.logoText.text = theme.label;
            this.monthText.setColor(theme.dateColor);
            this.weekdayText.setColor(theme.dateColor);
            this.dateText.setColor(theme.dateColor);
            
            // Visibility is set as alpha 0 or 255; the elements stay in place.
            if (!theme.showSeconds) {
                this.secondHand.alpha = 0;
            } else {
                this.secondHand.alpha = 255;
            }
            
            if (!theme.showDigitalClock) {
                this.timeText.alpha = 0;
            } else {
                this.timeText.alpha = 255;
            }
            
            if (!theme.showDate) {
                this.monthText.alpha = 0;
                this.weekdayText.alpha = 0;
                this.dateText.alpha = 0;
            } else {
                this.monthText.alpha = 255;
                this.weekdayText.alpha = 255;
                this.dateText.alpha = 255;
            }
            // Feeds the dial scale in draw: (clockSize + 500) / 1000.
            this.sizeStep = theme.clockSize;
            
            this.dateText.setTypeface(theme.typeface);
            this.monthText.setTypeface(theme.typeface);
            this.logoText.setTypeface(theme.typeface);
            this.weekdayText.setTypeface(theme.typeface);
            this.timeText.setTypeface(theme.typeface);
                
        }
    }
}
