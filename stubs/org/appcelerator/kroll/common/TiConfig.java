// Stand-in for the Titanium SDK (not served): the debug-logging switch of a production build.
package org.appcelerator.kroll.common;

public class TiConfig
{
	public static boolean LOGD = false;
}
