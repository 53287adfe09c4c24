// Stand-in for the Titanium SDK (not served): the Rhino prototype of every view proxy; the module's
// prototypes chain to its shared instance.
package org.appcelerator.titanium.proxy;

import org.appcelerator.kroll.runtime.rhino.Proxy;

public class TiViewProxyPrototype extends Proxy
{
	private static TiViewProxyPrototype tiViewProxyPrototype;

	public static TiViewProxyPrototype getProxyPrototype()
	{
		if (tiViewProxyPrototype == null) {
			tiViewProxyPrototype = new TiViewProxyPrototype();
		}
		return tiViewProxyPrototype;
	}

	@Override
	protected int getMaxPrototypeId()
	{
		return 0;
	}

	@Override
	public String getClassName()
	{
		return "TiViewProxy";
	}
}
