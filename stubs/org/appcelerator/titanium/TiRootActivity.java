// Stand-in for the Titanium SDK (not served): the launcher activity. It lets the app verify its
// modules, runs Resources/app.js in the runtime, and hands pause and resume to every Kroll module.
package org.appcelerator.titanium;

import android.app.Activity;
import android.os.Bundle;

import org.appcelerator.kroll.KrollModule;
import org.appcelerator.kroll.KrollRuntime;
import org.appcelerator.kroll.common.Log;
import org.appcelerator.kroll.util.KrollAssetHelper;

public class TiRootActivity extends Activity
{
	private static final String TAG = "TiRootActivity";
	private static final String APP_JS = "Resources/app.js";

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		TiApplication app = (TiApplication) getApplication();
		app.setCurrentActivity(this);
		app.verifyCustomModules(this);
		Log.i(TAG, "Root activity started: " + getClass().getName());

		String source = KrollAssetHelper.readAsset(APP_JS);
		if (source == null) {
			Log.w(TAG, "This source holds no " + APP_JS + "; no app script runs");
		} else {
			KrollRuntime.getInstance().runModule(source, "app://app.js");
		}
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		for (KrollModule module : KrollModule.getModules()) {
			module.onPause(this);
		}
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		for (KrollModule module : KrollModule.getModules()) {
			module.onResume(this);
		}
	}
}
