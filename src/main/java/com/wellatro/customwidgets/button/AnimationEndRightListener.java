/*
 * Reports the end of a SwitchWithScaleAnimationButton release animation by calling
 * onRightAnimationEnd on the button's current completion listener, and skips the call when none is
 * set. button.super() supplies the enclosing instance that the inner base class needs.
 */
package com.wellatro.customwidgets.button;

import android.animation.Animator;

public class AnimationEndRightListener extends SwitchWithScaleAnimationButton.EmptyAnimatorListener {
    private final SwitchWithScaleAnimationButton button;

    public AnimationEndRightListener(SwitchWithScaleAnimationButton button) {
        button.super();
        this.button = button;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (SwitchWithScaleAnimationButton.getAnimationCompleteListener(button) != null) {
            SwitchWithScaleAnimationButton.getAnimationCompleteListener(button).onRightAnimationEnd();
        }
    }
}
