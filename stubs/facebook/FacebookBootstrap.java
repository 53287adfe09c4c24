// Stand-in for the Facebook sign-in module (not served; its service is not rebuilt): the bootstrap class that the app
// registers, so that a script can require('facebook') and gets an empty module object.
package facebook;

import org.appcelerator.kroll.KrollExternalModule;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.Scriptable;

public class FacebookBootstrap implements KrollExternalModule
{
	@Override
	public Scriptable bootstrap(Context context, Scriptable scope)
	{
		return context.newObject(scope);
	}
}
