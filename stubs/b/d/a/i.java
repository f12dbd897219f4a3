// Stand-in for the colour picker library's layout ids (b.d.a.i): taken from the generated R.
package b.d.a;

public final class i {
    public static final int color_edit = R.layout.color_edit;
    public static final int color_preview = R.layout.color_preview;
    public static final int color_selector = R.layout.color_selector;
}
