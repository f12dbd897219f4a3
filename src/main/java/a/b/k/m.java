package a.b.k;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;

import androidx.core.content.res.ResourcesCompat;

/**
 * Holds the app's shared helpers in {@link j}.
 */
public class m {

    public static class j {
        /** The screen width in pixels. */
        public static int z;

        /** The bitmap of one part of a face, the drawable "face{face}_{part}". */
        public static Bitmap a(String face, String part, Context context) {
            int id = context.getResources().getIdentifier("face" + face + "_" + part, "drawable",
                    context.getPackageName());
            return BitmapFactory.decodeResource(context.getResources(), id);
        }

        /** Bounce out: time t of duration d, from b by change c. */
        public static double a(double t, double b, double c, double d) {
            if ((t /= d) < 1 / 2.75) {
                return c * (7.5625 * t * t) + b;
            } else if (t < 2 / 2.75) {
                return c * (7.5625 * (t -= 1.5 / 2.75) * t + .75) + b;
            } else if (t < 2.5 / 2.75) {
                return c * (7.5625 * (t -= 2.25 / 2.75) * t + .9375) + b;
            }
            return c * (7.5625 * (t -= 2.625 / 2.75) * t + .984375) + b;
        }

        /** In-out quad. */
        public static double b(double t, double b, double c, double d) {
            if ((t /= d / 2) < 1) {
                return c / 2 * t * t + b;
            }
            t--;
            return -c / 2 * (t * (t - 2) - 1) + b;
        }

        /** In-out quart. */
        public static double c(double t, double b, double c, double d) {
            if ((t /= d / 2) < 1) {
                return c / 2 * t * t * t * t + b;
            }
            t -= 2;
            return -c / 2 * (t * t * t * t - 2) + b;
        }

        /** In-out sine. */
        public static double d(double t, double b, double c, double d) {
            return -c / 2 * (Math.cos(Math.PI * t / d) - 1) + b;
        }

        /** The typeface of a font resource. */
        public static Typeface a(Context context, int fontId) {
            return ResourcesCompat.getFont(context, fontId);
        }

        /** The colour picker's renderer for a wheel type. */
        public static b.d.a.l.c_2 a(b.d.a.c_2.b_2 wheelType) {
            return new b.d.a.l.c_2();
        }

        /** A colour as "#RRGGBB", or "#AARRGGBB" with its alpha. */
        public static String a(int color, boolean withAlpha) {
            return withAlpha ? String.format("#%08X", color) : String.format("#%06X", color & 0xFFFFFF);
        }
    }
}
