/*
 * Empty class with no fields or methods.
 */
package com.sdk.manager.ads.container;

public class ShowTridroidAd  {

}
