package app.settings.listeners;

import android.graphics.Color;
import android.graphics.Typeface;

public class FontTheme {
    public int primaryColor;
    public int secondaryColor;
    public int accentColor;
    public int textColor;
    public int hintColor;
    public int borderColor;
    public int shadowColor;
    public String fontName;
    public boolean boldEnabled;
    public boolean italicEnabled;
    public boolean underlineEnabled;
    public int fontWeight;
    public Typeface typeface;
    public int sizeLarge;
    public int sizeSmall;
    public int themeId;

    /**
     * The parameter order differs from the field order: accentColor is the eleventh argument,
     * after fontName. name is not stored.
     */
    public FontTheme(String name, int themeId, int fontWeight, String primaryColor, String secondaryColor, String textColor,
            String hintColor, String borderColor, String shadowColor, String fontName,
            String accentColor, boolean isBold, boolean isItalic, boolean isUnderlined,
            Typeface typeface, int textSize, int textSizeSmall) {
        // Color.parseColor accepts "#RRGGBB" or "#AARRGGBB" and throws IllegalArgumentException
        // otherwise, so one bad string aborts the whole construction.
        this.primaryColor = Color.parseColor(primaryColor);
        this.secondaryColor = Color.parseColor(secondaryColor);
        this.accentColor = Color.parseColor(accentColor);
        this.textColor = Color.parseColor(textColor);
        this.hintColor = Color.parseColor(hintColor);
        this.borderColor = Color.parseColor(borderColor);
        this.shadowColor = Color.parseColor(shadowColor);
        this.fontName = fontName;
        this.boldEnabled = isBold;
        this.italicEnabled = isItalic;
        this.underlineEnabled = isUnderlined;
        this.fontWeight = fontWeight;
        this.typeface = typeface;
        // textSize is stored as sizeLarge and textSizeSmall as sizeSmall.
        this.sizeLarge = textSize;
        this.sizeSmall = textSizeSmall;
        this.themeId = themeId;
    }
}
