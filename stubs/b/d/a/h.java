// Stand-in for the colour picker library's view ids (b.d.a.h): taken from the generated R.
package b.d.a;

public final class h {
    public static final int image_preview = R.id.image_preview;
}
