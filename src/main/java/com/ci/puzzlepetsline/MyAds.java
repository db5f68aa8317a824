/*
 * Screens call these with true to show, false to hide ad banners.
 */
package com.ci.puzzlepetsline;

public interface MyAds 
{
	public void isTopAds(boolean show);
	public void isBottomAds(boolean show);
	

}
