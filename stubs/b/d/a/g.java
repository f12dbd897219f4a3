// Stand-in for the colour picker library's dimension ids (b.d.a.g): taken from the generated R.
package b.d.a;

public final class g {
    public static final int default_slider_height = R.dimen.default_slider_height;
}
