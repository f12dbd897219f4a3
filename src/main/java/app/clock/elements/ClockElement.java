/*
 * Holds one clock element's drawing values, and adds each constructed instance to the shared
 * static instances list.
 */
package app.clock.elements;

import java.util.ArrayList;
import java.util.List;

public class ClockElement {
    public double alpha;
    public double width;
    public int position;
    public Easing style;
    public ClockElementOwner owner;

    public static List<ClockElement> instances = new ArrayList<ClockElement>();

    public int index = 0;

    public ClockElement(ClockElementOwner owner, double alpha, double width, double position, Easing style) {
        this.owner = owner;
        // Width is floored at 0 and alpha is capped at 255, but a negative alpha passes through; a
        // position of 3.9 truncates to 3.
        if (width < 0) width = 0;
        if (alpha > 255) alpha = 255;
        this.alpha = alpha;
        this.width = width;
        this.position = (int)position;
        this.style = style;
        instances.add(this);
    }
}
