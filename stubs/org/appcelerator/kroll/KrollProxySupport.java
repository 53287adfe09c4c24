// Stand-in for the Titanium SDK (not served): the native object that stands behind a script object.
package org.appcelerator.kroll;

public interface KrollProxySupport
{
}
