// Stand-in for the New Relic monitoring module (not served; its service is not rebuilt): the
// app-create hook that the app calls. It starts no monitoring.
package ti.newrelic;

import org.appcelerator.kroll.common.Log;
import org.appcelerator.titanium.TiApplication;

public class TiNewrelicModule
{
	public static void onAppCreate(TiApplication app)
	{
		Log.i("TiNewrelicModule", "onAppCreate: monitoring is not part of this build");
	}
}
