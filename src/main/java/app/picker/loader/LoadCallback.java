package app.picker.loader;

import android.content.DialogInterface;

/**
 * Handed the picked colour, and every colour of the picker, when the colour dialog's OK is pressed.
 */
public interface LoadCallback {
    void onLoad(DialogInterface dialog, int color, Integer[] allColors);
}
