package com.zenberix.scanditsdk;

import org.appcelerator.kroll.KrollExternalModule;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;

/**
 * Bootstraps the module for a script's require('com.zenberix.scanditsdk'): makes the
 * ScanditsdkModule, which gets the activity's pause and resume, and gives the script the module
 * object, whose createView(dict) is the constructor of ViewProxyPrototype.
 */
public class ScanditsdkBootstrap implements KrollExternalModule {

	@Override
	public Scriptable bootstrap(Context context, Scriptable scope) {
		// A new module is made on every bootstrap, and no reference to it is kept here.
		new ScanditsdkModule();
		// The prototype is made only when getProxyPrototype() gives none, so repeated bootstraps
		// share one.
		if (ViewProxyPrototype.getProxyPrototype() == null) {
			new ViewProxyPrototype();
		}
		Scriptable module = context.newObject(scope);
		ScriptableObject.putProperty(module, "createView", ViewProxyPrototype.getProxyPrototype()
				.exportAsJSClass(ViewProxyPrototype.MAX_PROTOTYPE_ID, scope, false));
		return module;
	}
}
