package com.chartboost.sdk.Model;

/**
 * Stand-in for the Chartboost SDK, which no registry serves: holds the impression error kinds.
 */
public class CBError {

	public enum CBImpressionError {
		/**
		 * Only two kinds; the real enum has more.
		 */
		INTERNAL, NO_AD_FOUND
	}
}
