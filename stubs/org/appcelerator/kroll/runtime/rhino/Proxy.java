// Stand-in for the Titanium SDK (not served): the Rhino object of a native proxy. Calling the
// constructor of a prototype makes a new object of the prototype's class and its native proxy.
package org.appcelerator.kroll.runtime.rhino;

import org.appcelerator.kroll.KrollProxySupport;
import org.mozilla.javascript.IdScriptableObject;
import org.mozilla.javascript.Scriptable;

public abstract class Proxy extends IdScriptableObject
{
	private KrollProxySupport proxy;

	public KrollProxySupport getProxy()
	{
		return proxy;
	}

	protected Scriptable getRhinoObject()
	{
		return this;
	}

	protected abstract int getMaxPrototypeId();

	/** The prototype class this one chains to; null at the root. */
	protected Class<? extends Proxy> getParent()
	{
		return null;
	}

	protected KrollProxySupport createProxy(String creationUrl, Object[] args)
	{
		throw new UnsupportedOperationException(getClassName() + " cannot be created from a script");
	}

	protected Object jsConstructor(Scriptable scope, Object[] args)
	{
		Proxy object;
		try {
			object = getClass().getDeclaredConstructor().newInstance();
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException("Cannot create " + getClassName(), e);
		}
		object.setParentScope(scope);
		// This stand-in keeps no creation URL.
		object.proxy = object.createProxy(null, args);
		return object;
	}
}
