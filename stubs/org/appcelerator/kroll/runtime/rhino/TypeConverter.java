// Stand-in for the Titanium SDK (not served): converts script values for the native methods. A
// script function becomes a KrollFunction that calls it.
package org.appcelerator.kroll.runtime.rhino;

import org.appcelerator.kroll.KrollFunction;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.ContextFactory;
import org.mozilla.javascript.Function;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;
import org.mozilla.javascript.Undefined;
import org.mozilla.javascript.Wrapper;

public class TypeConverter
{
	public static boolean jsObjectToJavaBoolean(Object value, Scriptable scope)
	{
		return Context.toBoolean(value);
	}

	public static int jsObjectToJavaInt(Object value, Scriptable scope)
	{
		return (int) Context.toNumber(value);
	}

	public static float jsObjectToJavaFloat(Object value, Scriptable scope)
	{
		return (float) Context.toNumber(value);
	}

	public static String jsObjectToJavaString(Object value, Scriptable scope)
	{
		return (value == null || value instanceof Undefined) ? null : Context.toString(value);
	}

	public static Object jsObjectToJavaObject(Object value, Scriptable scope)
	{
		if (value == null || value instanceof Undefined) {
			return null;
		}
		if (value instanceof Function) {
			final Function function = (Function) value;
			final Scriptable top = ScriptableObject.getTopLevelScope(scope);
			return (KrollFunction) args -> ContextFactory.getGlobal().call(cx -> function.call(cx, top, top, args));
		}
		if (value instanceof Wrapper) {
			return ((Wrapper) value).unwrap();
		}
		return value;
	}
}
