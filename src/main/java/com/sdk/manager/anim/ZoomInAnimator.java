package com.sdk.manager.anim;

import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;

/**
 * Grows the view from 45% to full size while fading it in, all with one shared ease-in-out curve.
 */
public class ZoomInAnimator extends BaseViewAnimator{

    @Override
    public void prepare(View target) {
        AnimatorSet animatorSet = getAnimatorAgent();
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(target, "scaleX", 0.45f,1),
                ObjectAnimator.ofFloat(target, "scaleY", 0.45f,1),
                ObjectAnimator.ofFloat(target, "alpha", 0, 1)
        );
        // Set on the whole set after its children are added, so every child animator uses it.
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
    }

}
