// Stand-in for the colour picker library's OK button listener (b.d.a.k.b_2): hands the picked colour to a callback.
package b.d.a.k;

import android.content.DialogInterface;

import app.picker.loader.LoadCallback;

public class b_2 implements DialogInterface.OnClickListener {
    private final c_2 builder;
    private final LoadCallback callback;

    public b_2(c_2 builder, LoadCallback callback) {
        this.builder = builder;
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        b.d.a.c_2 picker = builder.c;
        int color = picker.getSelectedColor();
        picker.k[picker.l] = color;
        callback.onLoad(dialog, color, picker.k);
    }
}
