// Stand-in for the Titanium SDK (not served): the Application that a Titanium app extends, with only
// the members that the app and the other stand-ins call.
package org.appcelerator.titanium;

import android.app.Activity;
import android.app.Application;

public abstract class TiApplication extends Application
{
	private static TiApplication instance;

	protected ITiAppInfo appInfo;
	protected TiStylesheet stylesheet;
	private Activity currentActivity;

	public static TiApplication getInstance()
	{
		return instance;
	}

	@Override
	public void onCreate()
	{
		super.onCreate();
		instance = this;
	}

	/** Called once appInfo is set; the runtime reads it through getAppInfo(). */
	protected void postAppInfo()
	{
	}

	/** Called at the end of the app's onCreate. */
	protected void postOnCreate()
	{
	}

	public void verifyCustomModules(TiRootActivity rootActivity)
	{
	}

	public ITiAppInfo getAppInfo()
	{
		return appInfo;
	}

	public Activity getCurrentActivity()
	{
		return currentActivity;
	}

	void setCurrentActivity(Activity activity)
	{
		currentActivity = activity;
	}
}
