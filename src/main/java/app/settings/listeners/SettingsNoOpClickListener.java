/*
 * Dialog click handler that takes the settings screen but neither keeps it nor acts on any button
 * press.
 */
package app.settings.listeners;

import android.content.DialogInterface;

import com.solviria.analogmyclock.Destiny_Settings;

public class SettingsNoOpClickListener implements DialogInterface.OnClickListener {
    public SettingsNoOpClickListener(Destiny_Settings settings) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // no-op
    }
}
