/*
 * The app's root activity, with all behaviour inherited from Titanium's TiRootActivity.
 */
package com.syvenia.mcg1;

import org.appcelerator.titanium.TiRootActivity;

public final class CouponGenieActivity extends TiRootActivity
{
}
