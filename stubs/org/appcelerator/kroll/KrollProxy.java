// Stand-in for the Titanium SDK (not served): the native side of a script object. It keeps the
// properties of the creation dictionary and the activity that it was made in.
package org.appcelerator.kroll;

import android.app.Activity;

import java.util.HashMap;

import org.appcelerator.titanium.TiApplication;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;

public class KrollProxy implements KrollProxySupport
{
	private final HashMap<String, Object> properties = new HashMap<String, Object>();
	private Activity activity;

	public static KrollProxy createProxy(Class<? extends KrollProxy> proxyClass, Scriptable rhinoObject,
		Object[] args, String creationUrl)
	{
		KrollProxy proxy;
		try {
			proxy = proxyClass.getDeclaredConstructor().newInstance();
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException("Cannot create " + proxyClass.getName(), e);
		}
		proxy.activity = TiApplication.getInstance().getCurrentActivity();
		if (args.length > 0 && args[0] instanceof Scriptable) {
			Scriptable dict = (Scriptable) args[0];
			for (Object id : dict.getIds()) {
				proxy.properties.put(id.toString(), ScriptableObject.getProperty(dict, id.toString()));
			}
		}
		return proxy;
	}

	public boolean hasProperty(String name)
	{
		return properties.containsKey(name);
	}

	public Object getProperty(String name)
	{
		return properties.get(name);
	}

	public Activity getActivity()
	{
		return activity;
	}
}
