// Stand-in for the New Relic monitoring module (not served; its service is not rebuilt): the bootstrap class that the app
// registers, so that a script can require('ti.newrelic') and gets an empty module object.
package ti.newrelic;

import org.appcelerator.kroll.KrollExternalModule;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.Scriptable;

public class TiNewrelicBootstrap implements KrollExternalModule
{
	@Override
	public Scriptable bootstrap(Context context, Scriptable scope)
	{
		return context.newObject(scope);
	}
}
