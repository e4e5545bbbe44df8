/*
 * Read-only model of the cross-promo response. With no setters or constructor, its fields can only
 * be filled by a mapper that writes fields by name, so each field name must match its JSON key.
 */
package com.sdk.manager.utilities;

import java.util.List;

/**
 * The cross-promo list as the promo server sends it, e.g.
 * {"active":true,"version":2,"promoList":[{"packageName":"...","referral":"...","imageUrlLandscape":"..."}]}.
 */
public class AdsJson {

	private boolean active;
	private int version;
	/**
	 * This stays null when the response has no promoList key, so check it before iterating.
	 */
	private List<Promo> promoList;

	public boolean isActive() {
		return active;
	}

	public int getVersion() {
		return version;
	}

	public List<Promo> getPromoList() {
		return promoList;
	}

	/**
	 * One promoted app.
	 */
	public static class Promo {

		private String packageName;
		private String referral;
		private String imageUrlLandscape;

		public String getPackageName() {
			return packageName;
		}

		public String getReferral() {
			return referral;
		}

		public String getImageUrlLandscape() {
			return imageUrlLandscape;
		}

	}

}
