// Stand-in for the gcmjs push-notification module (not served; its service is not rebuilt): the bootstrap class that the app
// registers, so that a script can require('net.iamyellow.gcmjs') and gets an empty module object.
package net.iamyellow.gcmjs;

import org.appcelerator.kroll.KrollExternalModule;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.Scriptable;

public class GcmjsBootstrap implements KrollExternalModule
{
	@Override
	public Scriptable bootstrap(Context context, Scriptable scope)
	{
		return context.newObject(scope);
	}
}
