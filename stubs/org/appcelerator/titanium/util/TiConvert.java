// Stand-in for the Titanium SDK (not served): the value conversion that PickerView calls.
package org.appcelerator.titanium.util;

public class TiConvert
{
	public static String toString(Object value)
	{
		return value == null ? null : value.toString();
	}
}
