// Stand-in for the colour picker library's preview entry click listener (b.d.a.d): selects the clicked entry.
package b.d.a;

import android.graphics.Color;
import android.view.View;

public class d implements View.OnClickListener {
    private final c_2 picker;

    public d(c_2 picker) {
        this.picker = picker;
    }

    @Override
    public void onClick(View view) {
        int index = (Integer) view.getTag();
        picker.selectEntry(index);
        for (int child = 0; child < picker.y.getChildCount(); child++) {
            picker.y.getChildAt(child).setBackgroundColor(child == index ? Color.WHITE : Color.TRANSPARENT);
        }
    }
}
