/*
 * Index selection callback that ignores both the settings screen passed in and every selected
 * index.
 */
package app.settings.listeners;

import app.picker.OnIndexSelectedListener;

import com.solviria.analogmyclock.Destiny_Settings;

public class ThemeIndexListener implements OnIndexSelectedListener {
    public ThemeIndexListener(Destiny_Settings settings) {
    }

    @Override
    public void onIndexSelected(int index) {
    }
}
