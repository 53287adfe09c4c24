// Stand-in for the Titanium SDK (not served): the one script runtime of the app.
package org.appcelerator.kroll;

import android.content.Context;

import org.appcelerator.kroll.common.Log;
import org.appcelerator.kroll.runtime.rhino.KrollGeneratedBindings;
import org.appcelerator.titanium.ITiAppInfo;
import org.appcelerator.titanium.TiApplication;

public abstract class KrollRuntime
{
	private static final String TAG = "KrollRuntime";
	private static KrollRuntime instance;

	public static void init(Context context, KrollRuntime runtime)
	{
		KrollModule.clearModules();
		KrollGeneratedBindings.disposeUsedPrototypes();
		ITiAppInfo appInfo = ((TiApplication) context.getApplicationContext()).getAppInfo();
		Log.i(TAG, "Runtime started for " + appInfo.getName() + " (" + appInfo.getId() + ") version "
			+ appInfo.getVersion() + ", published by " + appInfo.getPublisher());
		runtime.initRuntime(appInfo);
		instance = runtime;
	}

	public static KrollRuntime getInstance()
	{
		return instance;
	}

	protected abstract void initRuntime(ITiAppInfo appInfo);

	/** Runs a script's source; filename names it in errors. */
	public abstract void runModule(String source, String filename);
}
