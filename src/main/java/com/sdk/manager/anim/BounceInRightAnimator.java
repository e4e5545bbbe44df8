/*
 * Moves the target off to the right: it holds at 0, dips left to -70, then travels to its tag
 * width plus 100.
 */
package com.sdk.manager.anim;

import android.view.View;

import com.nineoldandroids.animation.ObjectAnimator;

public class BounceInRightAnimator extends BaseViewAnimator {
    @Override
    public void prepare(View target) {
        int measureWidth = (int) target.getTag();
        getAnimatorAgent().playTogether(
                ObjectAnimator.ofFloat(target, "translationX", 0, 0, -70, measureWidth + 100)
        );
    }
}
