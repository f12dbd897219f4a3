package app.settings.listeners;

import android.content.DialogInterface;
import android.widget.ImageView;

import app.picker.loader.LoadCallback;
import app.settings.listeners.preferences.PreferenceWriter;

import com.solviria.analogmyclock.Destiny_Settings;

/**
 * Holds the settings screen, a colour swatch's preference key (fontName) and the swatch; when the
 * colour dialog's OK is pressed it saves the picked colour as hex without '#' and tints the swatch.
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

    @Override
    public void onLoad(DialogInterface dialog, int color, Integer[] allColors) {
        PreferenceWriter.writeString(fontName, b.d.a.c_2.hexText(color, true).substring(1), settings);
        settings.tintView(color, preview);
    }
}
