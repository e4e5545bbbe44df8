package com.sdk.manager.anim;

import android.view.View;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorSet;

/**
 * Holds one AnimatorSet that subclasses fill in prepare; start plays it over DURATION ms.
 */
public abstract class BaseViewAnimator {

	public static final long DURATION = 1000;
	private AnimatorSet mAnimatorSet = new AnimatorSet();

	public abstract void prepare(View target);

	public AnimatorSet getAnimatorAgent() {
		return mAnimatorSet;
	}

	public void start() {
		// Set on every start, so it overrides any duration prepare() gave the animators: always 1
		// s.
		mAnimatorSet.setDuration(DURATION);
		mAnimatorSet.start();
	}

	public void addAnimatorListener(Animator.AnimatorListener listener) {
		// Listeners add up on the one set; each call adds another.
		mAnimatorSet.addListener(listener);
	}

}
