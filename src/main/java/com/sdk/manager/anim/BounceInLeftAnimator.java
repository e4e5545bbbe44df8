/*
 * Slides the target in from the left, starting one tag-width off to the left, overshooting to 50
 * and back past -10 before stopping at 0.
 */
package com.sdk.manager.anim;

import android.util.Log;
import android.view.View;

import com.nineoldandroids.animation.ObjectAnimator;

public class BounceInLeftAnimator extends BaseViewAnimator {
    @Override
    public void prepare(View target) {
        int measureWidth = (int) target.getTag();
        Log.i("Parse", "get tag width " + measureWidth);
        getAnimatorAgent().playTogether(
                ObjectAnimator.ofFloat(target, "translationX", -measureWidth, 50, -10, 0)
        );
    }

}
