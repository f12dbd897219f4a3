/*
 * Holds the look of one clock theme: colours parsed from strings, display flags, size, typeface,
 * refresh interval, time format and scale. All the work is done in the constructor, which converts
 * each colour string to an int once, so readers of the fields get ready colour values.
 */
package app.settings.listeners;

import android.graphics.Color;
import android.graphics.Typeface;

public class FontTheme {
    public int backgroundColor;
    public int secondColor;
    public int dateColor;
    public int minutesAndHoursColor;
    public int digitalClockColor;
    public int dialNumberColor;
    public int labelColor;
    public String label;
    public boolean showSeconds;
    public boolean showDate;
    public boolean showDigitalClock;
    public int clockSize;
    public Typeface typeface;
    public int refreshInterval;
    public int timeFormat;
    public int timeScale;

    /**
     * The parameter order differs from the field order: dateColor is the eleventh argument,
     * after label. name is not stored.
     */
    public FontTheme(String name, int timeScale, int clockSize, String backgroundColor, String secondColor, String minutesAndHoursColor,
            String digitalClockColor, String dialNumberColor, String labelColor, String label,
            String dateColor, boolean showSeconds, boolean showDate, boolean showDigitalClock,
            Typeface typeface, int refreshInterval, int timeFormat) {
        // Color.parseColor throws IllegalArgumentException on a string it cannot parse, so one bad
        // colour fails the whole construction; a value such as "#FF0000" is accepted.
        this.backgroundColor = Color.parseColor(backgroundColor);
        this.secondColor = Color.parseColor(secondColor);
        this.dateColor = Color.parseColor(dateColor);
        this.minutesAndHoursColor = Color.parseColor(minutesAndHoursColor);
        this.digitalClockColor = Color.parseColor(digitalClockColor);
        this.dialNumberColor = Color.parseColor(dialNumberColor);
        this.labelColor = Color.parseColor(labelColor);
        this.label = label;
        this.showSeconds = showSeconds;
        this.showDate = showDate;
        this.showDigitalClock = showDigitalClock;
        // clockSize, refreshInterval, timeFormat and timeScale are stored as given, with no range
        // check.
        this.clockSize = clockSize;
        this.typeface = typeface;
        this.refreshInterval = refreshInterval;
        this.timeFormat = timeFormat;
        this.timeScale = timeScale;
    }
}
