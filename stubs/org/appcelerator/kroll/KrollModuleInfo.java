// Stand-in for the Titanium SDK (not served): the description of a custom module the app bundles.
package org.appcelerator.kroll;

public class KrollModuleInfo
{
	private final String name, id, version, author;

	public KrollModuleInfo(String name, String id, String guid, String version, String description,
		String author, String license, String copyright)
	{
		this.name = name;
		this.id = id;
		this.version = version;
		this.author = author;
	}

	@Override
	public String toString()
	{
		return name + " (" + id + ") " + version + ", " + author;
	}
}
