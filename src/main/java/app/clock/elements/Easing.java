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
    Special1, Special2, Special3, Special4
}
