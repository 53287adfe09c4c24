// Stand-in for the Titanium SDK (not served): a script function held by native code.
package org.appcelerator.kroll;

public interface KrollFunction
{
	Object call(Object[] args);
}
