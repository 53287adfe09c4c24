// Stand-in for the Titanium SDK (not served): the type of a module's bootstrap class, as registered
// with V8Runtime.addExternalModule. bootstrap gives the object that a script's require() returns.
package org.appcelerator.kroll;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.Scriptable;

public interface KrollExternalModule
{
	Scriptable bootstrap(Context context, Scriptable scope);
}
