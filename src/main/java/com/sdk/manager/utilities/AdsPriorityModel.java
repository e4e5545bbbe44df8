package com.sdk.manager.utilities;

/**
 * One entry of the full-screen priority list: a network's priority and its ad type.
 */
public class AdsPriorityModel {

	/**
	 * 0 and null until the setters run.
	 */
	private int adsPriority;
	private String adsType;

	public int getAdsPriority() {
		return adsPriority;
	}

	public void setAdsPriority(int adsPriority) {
		this.adsPriority = adsPriority;
	}

	public String getAdsType() {
		return adsType;
	}

	public void setAdsType(String adsType) {
		this.adsType = adsType;
	}

}
