/*
 * Lists the easing styles by name and supplies curve helpers sharing one form: time t within
 * duration d, start value b, change c, so t of 0 gives b and t of d gives b plus c.
 */
package app.clock.elements;

/**
 * The easing curves a ClockElement animation can follow; ClockFace.draw computes each one.
 */
public enum Easing {
    linearTween,
    easeInQuad, easeOutQuad, easeInOutQuad,
    easeInCubic, easeOutCubic, easeInOutCubic,
    easeInQuart, easeOutQuart, easeInOutQuart,
    easeInQuint, easeOutQuint, easeInOutQuint,
    easeInSine, easeOutSine, easeInOutSine,
    easeInExpo, easeOutExpo, easeInOutExpo,
    easeInCirc, easeOutCirc, easeInOutCirc,
    easeInBoune, easeOutbounce, easeInOutBounce,
    Special1, Special2, Special3, Special4;

    /** Bounce out: time t of duration d, from b by change c. */
    public static double bounceOut(double t, double b, double c, double d) {
        // Dividing t by d turns it into a fraction of the duration; this and each later -= change
        // only this call's copy of t.
        if ((t /= d) < 1 / 2.75) {
            return c * (7.5625 * t * t) + b;
        } else if (t < 2 / 2.75) {
            return c * (7.5625 * (t -= 1.5 / 2.75) * t + .75) + b;
        } else if (t < 2.5 / 2.75) {
            return c * (7.5625 * (t -= 2.25 / 2.75) * t + .9375) + b;
        }
        // At t equal to d the fraction is 1, t drops to about 0.045, and the result works out to
        // exactly c plus b.
        return c * (7.5625 * (t -= 2.625 / 2.75) * t + .984375) + b;
    }

    /** In-out quad. */
    public static double inOutQuad(double t, double b, double c, double d) {
        // t becomes half-durations, so below 1 is the first half; at t of d it is 2, t-- makes 1,
        // and the second branch returns c plus b.
        if ((t /= d / 2) < 1) {
            return c / 2 * t * t + b;
        }
        t--;
        return -c / 2 * (t * (t - 2) - 1) + b;
    }

    /** In-out quart. */
    public static double inOutQuart(double t, double b, double c, double d) {
        if ((t /= d / 2) < 1) {
            return c / 2 * t * t * t * t + b;
        }
        t -= 2;
        return -c / 2 * (t * t * t * t - 2) + b;
    }

    /** In-out sine. */
    public static double inOutSine(double t, double b, double c, double d) {
        return -c / 2 * (Math.cos(Math.PI * t / d) - 1) + b;
    }
}
