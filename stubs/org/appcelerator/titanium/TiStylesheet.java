// Stand-in for the Titanium SDK (not served): the base of the app's generated stylesheet bindings.
package org.appcelerator.titanium;

public class TiStylesheet
{
}
