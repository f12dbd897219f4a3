package app.picker;

/**
 * Told by the colour picker view which colour the user selected.
 */
public interface OnIndexSelectedListener {
    void onIndexSelected(int index);
}
