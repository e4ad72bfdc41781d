/*
 * Maps animation time t from 0 to 1 onto a back-ease-out curve with overshoot 1.70158.
 */
package com.soldania.bstracker.menu;

import android.view.animation.Interpolator;

/**
 * The popup's grow curve: it runs a little past its end and settles back (0 at the start, 1 at
 * the end).
 */
class PopupInterpolator implements Interpolator {

    final SubMenuPopup popup;

    PopupInterpolator(SubMenuPopup popup) {
        this.popup = popup;
    }

    @Override
    public float getInterpolation(float t) {
        float overshoot = 1.70158f;
        t -= 1.0f;
        // At t = 0.8 the shifted t is -0.2, which gives 0.04 × (2.70158 × -0.2 + 1.70158) + 1 ≈
        // 1.046, just past the end.
        return t * t * ((overshoot + 1) * t + overshoot) + 1.0f;
    }
}
