/*
 * Forwards the activity's pause and resume events to LifecycleManager, then hands them on to
 * KrollModule's default handling.
 */
package com.zenberix.scanditsdk;

import android.app.Activity;

import org.appcelerator.kroll.KrollModule;
import org.appcelerator.titanium.TiApplication;

public class ScanditsdkModule extends KrollModule {

	public ScanditsdkModule() {
	}

	public static void onAppCreate(TiApplication app) {
	}
	

	@Override
	public void onPause(Activity activity) {
		// LifecycleManager is told before the superclass runs, in the same order as in onResume.
		LifecycleManager.sendOnPause();
		super.onPause(activity);
	}

	@Override
	public void onResume(Activity activity) {
		LifecycleManager.sendOnResume();
		super.onResume(activity);
	}

}
