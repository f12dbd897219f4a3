package app.settings.listeners.preferences;

import android.content.Context;

/**
 * Keeps every setting as a string in the private preferences file "IDFU.data", the file the
 * wallpaper service listens on.
 */
public class PreferenceWriter {
    public static final String FILE = "IDFU.data";

    /** A key never written reads as 0. */
    public static int readInteger(String key, Context context) {
        return Integer.parseInt(readString(key, context, "0"));
    }

    public static String readString(String key, Context context) {
        return readString(key, context, "");
    }

    public static void writeInteger(String key, String value, Context context) {
        writeString(key, value, context);
    }

    public static void writeString(String key, String value, Context context) {
        context.getSharedPreferences(FILE, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    private static String readString(String key, Context context, String missing) {
        return context.getSharedPreferences(FILE, Context.MODE_PRIVATE).getString(key, missing);
    }
}
