// Stand-in for the Titanium SDK (not served): a native module. Every module made in the current
// runtime is kept, so that the root activity can hand it pause and resume.
package org.appcelerator.kroll;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

import org.appcelerator.kroll.common.Log;

public class KrollModule extends KrollProxy
{
	private static final String TAG = "KrollModule";
	private static final List<KrollModuleInfo> customModuleInfos = new ArrayList<KrollModuleInfo>();
	private static final List<KrollModule> modules = new ArrayList<KrollModule>();

	public KrollModule()
	{
		modules.add(this);
	}

	public static void addCustomModuleInfo(KrollModuleInfo info)
	{
		customModuleInfos.add(info);
		Log.i(TAG, "Custom module info registered: " + info);
	}

	public static List<KrollModule> getModules()
	{
		return new ArrayList<KrollModule>(modules);
	}

	/** A new runtime starts with none of the old one's modules. */
	static void clearModules()
	{
		modules.clear();
	}

	public void onPause(Activity activity)
	{
	}

	public void onResume(Activity activity)
	{
	}
}
