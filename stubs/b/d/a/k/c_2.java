// Stand-in for the colour picker library's dialog builder (b.d.a.k.c_2): the dialog, its layout and the parts the caller assembles.
package b.d.a.k;

import android.content.Context;
import android.graphics.Color;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;

public class c_2 {
    public final AlertDialog.Builder a;
    public final LinearLayout b_4;
    public final b.d.a.c_2 c;
    public b.d.a.m.c_2 d;
    public b.d.a.m.b_2 e;
    public EditText f;
    public LinearLayout g_3;
    public boolean h = true;
    public boolean i = true;
    public boolean j = true;
    public boolean k = true;
    public boolean l = true;
    public int m = 5;
    public final Integer[] p = new Integer[m];

    public c_2(Context context) {
        int padding = Math.round(16 * context.getResources().getDisplayMetrics().density);
        b_4 = new LinearLayout(context);
        b_4.setOrientation(LinearLayout.VERTICAL);
        b_4.setPadding(padding, padding, padding, padding);
        c = new b.d.a.c_2(context);
        b_4.addView(c, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        a = new AlertDialog.Builder(context);
        a.setView(b_4);
    }

    /** The start colour: the colour at the start index, or white if that slot is empty. */
    public int a(Integer[] colors) {
        Integer color = colors[b(colors)];
        return color == null ? Color.WHITE : color;
    }

    /** The start index: the last filled slot before the first empty one, or 0. */
    public Integer b(Integer[] colors) {
        int index = 0;
        for (int slot = 0; slot < colors.length && colors[slot] != null; slot++) {
            index = slot;
        }
        return index;
    }

    public static int a(Context context, int dimenRes) {
        return context.getResources().getDimensionPixelSize(dimenRes);
    }
}
