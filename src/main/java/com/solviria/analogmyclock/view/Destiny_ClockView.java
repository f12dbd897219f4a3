package com.solviria.analogmyclock.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import app.clock.elements.ClockFace;

/**
 * Shows a clock face, redrawing it continuously so its fade-in and the time advance.
 */
public class Destiny_ClockView extends View {
    public ClockFace clock;

    public Destiny_ClockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // ClockFace centres the clock on the canvas's size, so the view draws into a layer of its
        // own size.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    public void setClock(ClockFace clock) {
        this.clock = clock;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (clock != null) {
            clock.draw(canvas);
            invalidate();
        }
    }
}
