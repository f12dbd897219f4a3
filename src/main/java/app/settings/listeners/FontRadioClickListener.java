/*
 * Makes the radio buttons in settings.fontButtons act as one exclusive group. A click unchecks
 * every other button, checks the clicked one and saves its index as the fontPref preference.
 */
package app.settings.listeners;

import android.view.View;
import android.widget.RadioButton;

import app.settings.listeners.preferences.PreferenceWriter;

import com.solviria.analogmyclock.Destiny_Settings;

public class FontRadioClickListener implements View.OnClickListener {
    public final Destiny_Settings settings;
    public final RadioButton radioButton;
    public final int fontIndex;

    public FontRadioClickListener(Destiny_Settings settings, RadioButton radioButton, int fontIndex) {
        this.settings = settings;
        this.radioButton = radioButton;
        this.fontIndex = fontIndex;

    }

    @Override
    public void onClick(View view) {
        // The buttons are compared with equals, so the clicked button is skipped and every other
        // one is cleared.
        for (int i = 0; i < settings.fontButtons.size(); i++) {
            if (!settings.fontButtons.get(i).equals(radioButton))
                settings.fontButtons.get(i).setChecked(false);
        }
        radioButton.setChecked(true);
        // The index is saved as text, so 2 becomes "2".
        PreferenceWriter.writeInteger("fontPref", "" + fontIndex, settings);
    }
}
