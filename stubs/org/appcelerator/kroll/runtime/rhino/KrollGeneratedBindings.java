// Stand-in for the Titanium SDK (not served): keeps the prototype classes in use, so that a new
// runtime disposes their shared prototypes (each class's static dispose()) and builds them anew.
package org.appcelerator.kroll.runtime.rhino;

import java.util.LinkedHashSet;
import java.util.Set;

public class KrollGeneratedBindings
{
	private static final Set<Class<? extends Proxy>> usedPrototypeClasses = new LinkedHashSet<Class<? extends Proxy>>();

	public static void registerUsedPrototypeClass(Class<? extends Proxy> prototypeClass)
	{
		usedPrototypeClasses.add(prototypeClass);
	}

	public static void disposeUsedPrototypes()
	{
		for (Class<? extends Proxy> prototypeClass : usedPrototypeClasses) {
			try {
				prototypeClass.getMethod("dispose").invoke(null);
			} catch (ReflectiveOperationException e) {
				throw new RuntimeException("Cannot dispose " + prototypeClass.getName(), e);
			}
		}
		usedPrototypeClasses.clear();
	}
}
