package app.settings.listeners;

import android.widget.ImageView;

import app.picker.loader.LoadCallback;

import com.solviria.analogmyclock.Destiny_Settings;

/**
 * Holds the settings screen, font name and preview view; this class adds no methods.
 */
public class FontPreviewTarget implements LoadCallback {
    public final Destiny_Settings settings;
    public final String fontName;
    public final ImageView preview;

    public FontPreviewTarget(Destiny_Settings settings, String fontName, ImageView preview) {
        this.settings = settings;
        this.fontName = fontName;
        this.preview = preview;
    }
}
