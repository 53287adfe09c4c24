/*
 * Exposes a native view proxy to Rhino JavaScript as a prototype whose methods are identified by
 * small integer ids. When a property is looked up, findPrototypeId turns its name into an id.
 * initPrototypeId then defines that id as a function with a name, a declared arity and the
 * "ViewProxy" tag. execIdCall later sends calls on functions with that tag to one wrapper per
 * method. Each wrapper unwraps the calling script object to its ViewProxy, checks and converts the
 * JavaScript arguments, forwards them, and turns any failure into a script exception.
 */
package com.zenberix.scanditsdk;

import org.appcelerator.kroll.KrollFunction;
import org.appcelerator.kroll.KrollProxy;
import org.appcelerator.kroll.KrollProxySupport;
import org.appcelerator.kroll.common.Log;
import org.appcelerator.kroll.common.TiConfig;
import org.appcelerator.kroll.runtime.rhino.KrollGeneratedBindings;
import org.appcelerator.kroll.runtime.rhino.Proxy;
import org.appcelerator.kroll.runtime.rhino.TypeConverter;
import org.appcelerator.titanium.proxy.TiViewProxyPrototype;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.IdFunctionObject;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.Undefined;

/**
 * Extends the Titanium view prototype. Ids this class does not list are handed to the parent by
 * initPrototypeId and execIdCall, so the parent's methods stay reachable alongside the ones
 * defined here.
 */
public class ViewProxyPrototype
	extends TiViewProxyPrototype
{

	/**
	 * Log tag for the debug and error messages in this class. It is distinct from CLASS_TAG, which
	 * is the function tag and the reported class name.
	 */
	private static final String TAG = "ViewProxyPrototype";
	/**
	 * Copied once when the class loads, so every guarded debug log call here sees the same setting
	 * for the life of the class.
	 */
	private static final boolean DBG = TiConfig.LOGD;
	/**
	 * Must equal the proxyTag string in initPrototypeId. execIdCall handles only functions
	 * carrying this tag, and getClassName reports it as the JavaScript class name.
	 */
	private static final String CLASS_TAG = "ViewProxy";
	/**
	 * The single shared instance. The first constructor call of this exact class sets it, and
	 * dispose clears it. Other instances reach it through getPrototype.
	 */
	private static ViewProxyPrototype viewProxyPrototype;
	
	/**
	 * Returns null before any instance of this exact class has been built, and again after dispose
	 * until the next one is built.
	 */
	public static ViewProxyPrototype getProxyPrototype() {
		return viewProxyPrototype;
	}

	/**
	 * Clears the shared slot so that the next construction of this class becomes the shared
	 * instance and registers again. Objects that already hold the old instance as their prototype
	 * are not changed here.
	 */
	public static void dispose() 
	{
		if (DBG) Log.d(TAG, "dispose()");
		viewProxyPrototype = null;
	}
	
	/**
	 * Every construction runs the parent constructor, but only one instance at a time is promoted
	 * to the shared prototype and registered with the generated bindings.
	 */
	public ViewProxyPrototype()
	{
		super();

		// Two conditions apply. The slot must be empty, so a second direct instance stays an
		// ordinary object. The class must be exactly this one, so a subclass instance never takes
		// the slot even when it is empty.
		if ((viewProxyPrototype == null) && this.getClass().equals(ViewProxyPrototype.class))
		{
			viewProxyPrototype = this;

			// Runs in the same branch that fills the slot, so registration happens once per shared
			// instance and repeats only after dispose.
			KrollGeneratedBindings.registerUsedPrototypeClass(this.getClass());
		}
	}
	
	/**
	 * Builds a two-step chain: ordinary instances inherit from the shared instance, and the shared
	 * instance inherits from the parent view prototype. While the shared slot is null, ordinary
	 * instances get null as their prototype.
	 */
	@Override
	public Scriptable getPrototype() 
	{
		if (this == viewProxyPrototype) { 
			return TiViewProxyPrototype.getProxyPrototype();
		} else {
			return viewProxyPrototype;
		}
	}

	/**
	 * Names the parent prototype class. This matches both the superclass and the object that
	 * getPrototype returns for the shared instance.
	 */
	@Override
	protected Class<? extends Proxy> getParent()
	{
		return TiViewProxyPrototype.class;
	}

	/**
	 * Creates the native ViewProxy for a new script object. It passes this prototype's Rhino
	 * object, the constructor arguments and the creation URL straight through to
	 * KrollProxy.createProxy.
	 */
	@Override
	protected KrollProxySupport createProxy(String creationUrl, Object[] args) {
		return KrollProxy.createProxy(ViewProxy.class, getRhinoObject(), args, creationUrl);
	}

	/**
	 * Each wrapper follows the same steps: unwrap main to its ViewProxy, check the argument count,
	 * check or convert each argument, then forward. All of it runs inside the try, so a wrong
	 * count, a wrong type or a failing cast reaches JavaScript as a script exception and the proxy
	 * is not called.
	 */
	public void showSearchBar(Context context, Scriptable main, Object[] args)
	{
		if (DBG) Log.d(TAG, "showSearchBar()");
		 
        try 
        { 
			// main is the object that execIdCall found on the prototype chain. Casting it to Proxy
			// and asking for its proxy gives the native ViewProxy that receives the call.
			ViewProxy proxy = (ViewProxy) ((Proxy)main).getProxy();

			// The check is a minimum, not an exact count, so extra arguments are accepted and
			// ignored. A call with no arguments gets the message "Expected 1 but got 0".
			if (args.length < 1)
				throw new IllegalArgumentException("showSearchBar: Invalid number of arguments. Expected 1 but got " + args.length);
				
			// Only a real JavaScript boolean passes, because Rhino hands booleans to Java as
			// java.lang.Boolean. showSearchBar(1) or showSearchBar("true") logs an error and
			// throws instead of being coerced.
			if (!(args[0] instanceof Boolean))
			{
				String errorMessage = "Invalid value, expected type Boolean, got: " + args[0];
				Log.e(TAG, errorMessage);
				throw new IllegalArgumentException(errorMessage);
			}
			// args[0] is already known to be a Boolean here, so this conversion only unwraps its
			// value.
			boolean arg0 = TypeConverter.jsObjectToJavaBoolean(args[0], main);
			
			proxy.showSearchBar(arg0);
        } 
        catch (Throwable throwable) 
        { 
            // Rethrows every Throwable from the try, including the IllegalArgumentException built
            // above, so it propagates to the calling script as a script exception carrying the
            // message.
            Context.throwAsScriptRuntimeEx(throwable); 
        } 
	}

	/**
	 * Hands the native proxy a JavaScript function. There is no instanceof check, so the only type
	 * rule is the cast below.
	 */
	public void setSuccessCallback(Context context, Scriptable main, Object[] args)
	{
		if (DBG) Log.d(TAG, "setSuccessCallback()");
		 
        try 
        { 
			ViewProxy proxy = (ViewProxy) ((Proxy)main).getProxy();

			if (args.length < 1)
				throw new IllegalArgumentException("setSuccessCallback: Invalid number of arguments. Expected 1 but got " + args.length);
				
			// A converted value that is not a KrollFunction makes the cast throw
			// ClassCastException, which the catch turns into a script exception before the proxy
			// is touched. A null result passes the cast and is forwarded as null.
			KrollFunction arg0 = (KrollFunction) TypeConverter.jsObjectToJavaObject(args[0], main);
			
			proxy.setSuccessCallback(arg0);
        } 
        catch (Throwable throwable) 
        { 
            Context.throwAsScriptRuntimeEx(throwable); 
        } 
	}

	/**
	 * Same boolean-only path as showSearchBar. force2dRecognition(false) forwards false, while
	 * force2dRecognition(0) is rejected because 0 is not a Boolean.
	 */
	public void force2dRecognition(Context context, Scriptable main, Object[] args)
	{
		if (DBG) Log.d(TAG, "force2dRecognition()");
		 
        try 
        { 
			ViewProxy proxy = (ViewProxy) ((Proxy)main).getProxy();

			if (args.length < 1)
				throw new IllegalArgumentException("force2dRecognition: Invalid number of arguments. Expected 1 but got " + args.length);
				
			if (!(args[0] instanceof Boolean))
			{
				String errorMessage = "Invalid value, expected type Boolean, got: " + args[0];
				Log.e(TAG, errorMessage);
				throw new IllegalArgumentException(errorMessage);
			}
			boolean arg0 = TypeConverter.jsObjectToJavaBoolean(args[0], main);
			
			proxy.force2dRecognition(arg0);
        } 
        catch (Throwable throwable) 
        { 
            Context.throwAsScriptRuntimeEx(throwable); 
        } 
	}

	/**
	 * The string setters do no instanceof check. Whatever value arrives is turned into a Java
	 * String by TypeConverter before forwarding, so a number argument is forwarded as a string
	 * rather than rejected.
	 */
	public void setToolBarButtonCaption(Context context, Scriptable main, Object[] args)
	{
		if (DBG) Log.d(TAG, "setToolBarButtonCaption()");
		 
        try 
        { 
			ViewProxy proxy = (ViewProxy) ((Proxy)main).getProxy();

			if (args.length < 1)
				throw new IllegalArgumentException("setToolBarButtonCaption: Invalid number of arguments. Expected 1 but got " + args.length);
				
			String arg0 = TypeConverter.jsObjectToJavaString(args[0], main);
			
			proxy.setToolBarButtonCaption(arg0);
        } 
        catch (Throwable throwable) 
        { 
            Context.throwAsScriptRuntimeEx(throwable); 
        } 
	}

	/**
	 * Same string path as setToolBarButtonCaption. Its name has the same length as
	 * setSearchBarCancelButtonCaption, so findPrototypeId must look inside the names to tell the
	 * two apart.
	 */
	public void setSearchBarActionButtonCaption(Context context, Scriptable main, Object[] args)
	{
		if (DBG) Log.d(TAG, "setSearchBarActionButtonCaption()");
		 
        try 
        { 
			ViewProxy proxy = (ViewProxy) ((Proxy)main).getProxy();

			if (args.length < 1)
				throw new IllegalArgumentException("setSearchBarActionButtonCaption: Invalid number of arguments. Expected 1 but got " + args.length);
				
			String arg0 = TypeConverter.jsObjectToJavaString(args[0], main);
			
			proxy.setSearchBarActionButtonCaption(arg0);
        } 
        catch (Throwable throwable) 
        { 
            Context.throwAsScriptRuntimeEx(throwable); 
        } 
	}

	/**
	 * Boolean-only setter. setUpceEnabled(true) forwards true; setUpceEnabled() throws "Expected 1
	 * but got 0" before the type check.
	 */
	public void setUpceEnabled(Context context, Scriptable main, Object[] args)
	{
		if (DBG) Log.d(TAG, "setUpceEnabled()");
		 
        try 
        { 
			ViewProxy proxy = (ViewProxy) ((Proxy)main).getProxy();

			if (args.length < 1)
				throw new IllegalArgumentException("setUpceEnabled: Invalid number of arguments. Expected 1 but got " + args.length);
				
			if (!(args[0] instanceof Boolean))
			{
				String errorMessage = "Invalid value, expected type Boolean, got: " + args[0];
				Log.e(TAG, errorMessage);
				throw new IllegalArgumentException(errorMessage);
			}
			boolean arg0 = TypeConverter.jsObjectToJavaBoolean(args[0], main);
			
			proxy.setUpceEnabled(arg0);
        } 
        catch (Throwable throwable) 
        { 
            Context.throwAsScriptRuntimeEx(throwable); 
        } 
	}

	/**
	 * Boolean-only setter. The count check runs before the type check, so a call with no arguments
	 * reports the count, not the type.
	 */
	public void drawStaticViewfinder(Context context, Scriptable main, Object[] args)
	{
		if (DBG) Log.d(TAG, "drawStaticViewfinder()");
		 
        try 
        { 
			ViewProxy proxy = (ViewProxy) ((Proxy)main).getProxy();

			if (args.length < 1)
				throw new IllegalArgumentException("drawStaticViewfinder: Invalid number of arguments. Expected 1 but got " + args.length);
				
			if (!(args[0] instanceof Boolean))
			{
				String errorMessage = "Invalid value, expected type Boolean, got: " + args[0];
				Log.e(TAG, errorMessage);
				throw new IllegalArgumentException(errorMessage);
			}
			boolean arg0 = TypeConverter.jsObjectToJavaBoolean(args[0], main);
			
			proxy.drawStaticViewfinder(arg0);
        } 
        catch (Throwable throwable) 
        { 
            Context.throwAsScriptRuntimeEx(throwable); 
        } 
	}

	/**
	 * Boolean-only setter. The logged and thrown message shows the rejected value, for example
	 * "got: 1" for an argument of 1.
	 */
	public void setInverseRecognitionEnabled(Context context, Scriptable main, Object[] args)
	{
		if (DBG) Log.d(TAG, "setInverseRecognitionEnabled()");
		 
        try 
        { 
			ViewProxy proxy = (ViewProxy) ((Proxy)main).getProxy();

			if (args.length < 1)
				throw new IllegalArgumentException("setInverseRecognitionEnabled: Invalid number of arguments. Expected 1 but got " + args.length);
				
			if (!(args[0] instanceof Boolean))
			{
				String errorMessage = "Invalid value, expected type Boolean, got: " + args[0];
				Log.e(TAG, errorMessage);
				throw new IllegalArgumentException(errorMessage);
			}
			boolean arg0 = TypeConverter.jsObjectToJavaBoolean(args[0], main);
			
			proxy.setInverseRecognitionEnabled(arg0);
        } 
        catch (Throwable throwable) 
        { 
            Context.throwAsScriptRuntimeEx(throwable); 
        } 
	}

	/**
	 * Takes two numbers, each converted to float in argument order, so setViewfinderSize(0.5,
	 * 0.25) forwards 0.5f then 0.25f. A single argument throws "Expected 2 but got 1".
	 * initPrototypeId declares arity 2 to match.
	 */
	public void setViewfinderSize(Context context, Scriptable main, Object[] args)
	{
		if (DBG) Log.d(TAG, "setViewfinderSize()");
		 
        try 
        { 
			ViewProxy proxy = (ViewProxy) ((Proxy)main).getProxy();

			if (args.length < 2)
				throw new IllegalArgumentException("setViewfinderSize: Invalid number of arguments. Expected 2 but got " + args.length);
				
			float arg0 = TypeConverter.jsObjectToJavaFloat(args[0], main);
			float arg1 = TypeConverter.jsObjectToJavaFloat(args[1], main);
			
			proxy.setViewfinderSize(arg0, arg1);
        } 
        catch (Throwable throwable) 
        { 
            Context.throwAsScriptRuntimeEx(throwable); 
        } 
	}

	/**
	 * String setter on the same path as setSearchBarActionButtonCaption. Only the caption differs,
	 * not the conversion.
	 */
	public void setSearchBarCancelButtonCaption(Context context, Scriptable main, Object[] args)
	{
		if (DBG) Log.d(TAG, "setSearchBarCancelButtonCaption()");
		 
        try 
        { 
			ViewProxy proxy = (ViewProxy) ((Proxy)main).getProxy();

			if (args.length < 1)
				throw new IllegalArgumentException("setSearchBarCancelButtonCaption: Invalid number of arguments. Expected 1 but got " + args.length);
				
			String arg0 = TypeConverter.jsObjectToJavaString(args[0], main);
			
			proxy.setSearchBarCancelButtonCaption(arg0);
        } 
        catch (Throwable throwable) 
        { 
            Context.throwAsScriptRuntimeEx(throwable); 
        } 
	}

	/**
	 * Zero-argument call. args is never read, so anything passed from JavaScript is ignored. Its
	 * declared arity in initPrototypeId is 0.
	 */
	public void ignorePreviewAspectRatio(Context context, Scriptable main, Object[] args)
	{
		if (DBG) Log.d(TAG, "ignorePreviewAspectRatio()");
		 
        try 
        { 
			ViewProxy proxy = (ViewProxy) ((Proxy)main).getProxy();

			proxy.ignorePreviewAspectRatio();
        } 
        catch (Throwable throwable) 
        { 
            Context.throwAsScriptRuntimeEx(throwable); 
        } 
	}

	/**
	 * Boolean-only setter. Its name is the only 22-character entry, so findPrototypeId needs no
	 * character test for it.
	 */
	public void drawViewfinderTextHook(Context context, Scriptable main, Object[] args)
	{
		if (DBG) Log.d(TAG, "drawViewfinderTextHook()");
		 
        try 
        { 
			ViewProxy proxy = (ViewProxy) ((Proxy)main).getProxy();

			if (args.length < 1)
				throw new IllegalArgumentException("drawViewfinderTextHook: Invalid number of arguments. Expected 1 but got " + args.length);
				
			if (!(args[0] instanceof Boolean))
			{
				String errorMessage = "Invalid value, expected type Boolean, got: " + args[0];
				Log.e(TAG, errorMessage);
				throw new IllegalArgumentException(errorMessage);
			}
			boolean arg0 = TypeConverter.jsObjectToJavaBoolean(args[0], main);
			
			proxy.drawViewfinderTextHook(arg0);
        } 
        catch (Throwable throwable) 
        { 
            Context.throwAsScriptRuntimeEx(throwable); 
        } 
	}

	/**
	 * Forwards two floats in argument order. Both conversions finish before the proxy call, so if
	 * the second conversion fails the proxy is not called at all.
	 */
	public void setScanningHotSpot(Context context, Scriptable main, Object[] args)
	{
		if (DBG) Log.d(TAG, "setScanningHotSpot()");
		 
        try 
        { 
			ViewProxy proxy = (ViewProxy) ((Proxy)main).getProxy();

			if (args.length < 2)
				throw new IllegalArgumentException("setScanningHotSpot: Invalid number of arguments. Expected 2 but got " + args.length);
				
			float arg0 = TypeConverter.jsObjectToJavaFloat(args[0], main);
			float arg1 = TypeConverter.jsObjectToJavaFloat(args[1], main);
			
			proxy.setScanningHotSpot(arg0, arg1);
        } 
        catch (Throwable throwable) 
        { 
            Context.throwAsScriptRuntimeEx(throwable); 
        } 
	}

	/**
	 * Single float with no type check. Unlike the boolean setters, the numeric conversion alone
	 * decides what a non-number argument becomes.
	 */
	public void setInfoBannerOffset(Context context, Scriptable main, Object[] args)
	{
		if (DBG) Log.d(TAG, "setInfoBannerOffset()");
		 
        try 
        { 
			ViewProxy proxy = (ViewProxy) ((Proxy)main).getProxy();

			if (args.length < 1)
				throw new IllegalArgumentException("setInfoBannerOffset: Invalid number of arguments. Expected 1 but got " + args.length);
				
			float arg0 = TypeConverter.jsObjectToJavaFloat(args[0], main);
			
			proxy.setInfoBannerOffset(arg0);
        } 
        catch (Throwable throwable) 
        { 
            Context.throwAsScriptRuntimeEx(throwable); 
        } 
	}

	/**
	 * Boolean-only setter. setDataMatrixEnabled(true, false) forwards true, because only args[0]
	 * is read.
	 */
	public void setDataMatrixEnabled(Context context, Scriptable main, Object[] args)
	{
		if (DBG) Log.d(TAG, "setDataMatrixEnabled()");
		 
        try 
        { 
			ViewProxy proxy = (ViewProxy) ((Proxy)main).getProxy();

			if (args.length < 1)
				throw new IllegalArgumentException("setDataMatrixEnabled: Invalid number of arguments. Expected 1 but got " + args.length);
				
			if (!(args[0] instanceof Boolean))
			{
				String errorMessage = "Invalid value, expected type Boolean, got: " + args[0];
				Log.e(TAG, errorMessage);
				throw new IllegalArgumentException(errorMessage);
			}
			boolean arg0 = TypeConverter.jsObjectToJavaBoolean(args[0], main);
			
			proxy.setDataMatrixEnabled(arg0);
        } 
        catch (Throwable throwable) 
        { 
            Context.throwAsScriptRuntimeEx(throwable); 
        } 
	}

	/**
	 * Zero-argument call. Any arguments are ignored, and the id for this name comes from the
	 * length-5 case of findPrototypeId.
	 */
	public void reset(Context context, Scriptable main, Object[] args)
	{
		if (DBG) Log.d(TAG, "reset()");
		 
        try 
        { 
			ViewProxy proxy = (ViewProxy) ((Proxy)main).getProxy();

			proxy.reset();
        } 
        catch (Throwable throwable) 
        { 
            Context.throwAsScriptRuntimeEx(throwable); 
        } 
	}

	/**
	 * Checks for a single Boolean and forwards it. initPrototypeId declares arity 1 for this name,
	 * matching the one-argument check.
	 */
	public void setTorchButtonRelativePositionAndSize(Context context, Scriptable main, Object[] args)
	{
		if (DBG) Log.d(TAG, "setTorchButtonRelativePositionAndSize()");
		 
        try 
        { 
			ViewProxy proxy = (ViewProxy) ((Proxy)main).getProxy();

			if (args.length < 1)
				throw new IllegalArgumentException("setTorchButtonRelativePositionAndSize: Invalid number of arguments. Expected 1 but got " + args.length);
				
			if (!(args[0] instanceof Boolean))
			{
				String errorMessage = "Invalid value, expected type Boolean, got: " + args[0];
				Log.e(TAG, errorMessage);
				throw new IllegalArgumentException(errorMessage);
			}
			boolean arg0 = TypeConverter.jsObjectToJavaBoolean(args[0], main);
			
			proxy.setTorchButtonRelativePositionAndSize(arg0);
        } 
        catch (Throwable throwable) 
        { 
            Context.throwAsScriptRuntimeEx(throwable); 
        } 
	}

	/**
	 * Forwards a single int from jsObjectToJavaInt. This class makes no range check and no
	 * comparison with the value given to setMaxSearchBarBarcodeLength.
	 */
	public void setMinSearchBarBarcodeLength(Context context, Scriptable main, Object[] args)
	{
		if (DBG) Log.d(TAG, "setMinSearchBarBarcodeLength()");
		 
        try 
        { 
			ViewProxy proxy = (ViewProxy) ((Proxy)main).getProxy();

			if (args.length < 1)
				throw new IllegalArgumentException("setMinSearchBarBarcodeLength: Invalid number of arguments. Expected 1 but got " + args.length);
				
			int arg0 = TypeConverter.jsObjectToJavaInt(args[0], main);
			
			proxy.setMinSearchBarBarcodeLength(arg0);
        } 
        catch (Throwable throwable) 
        { 
            Context.throwAsScriptRuntimeEx(throwable); 
        } 
	}

	/**
	 * Same function-taking path as setSuccessCallback. A value that is not a KrollFunction fails
	 * the cast and becomes a script exception, while a null value is forwarded.
	 */
	public void setCancelCallback(Context context, Scriptable main, Object[] args)
	{
		if (DBG) Log.d(TAG, "setCancelCallback()");
		 
        try 
        { 
			ViewProxy proxy = (ViewProxy) ((Proxy)main).getProxy();

			if (args.length < 1)
				throw new IllegalArgumentException("setCancelCallback: Invalid number of arguments. Expected 1 but got " + args.length);
				
			KrollFunction arg0 = (KrollFunction) TypeConverter.jsObjectToJavaObject(args[0], main);
			
			proxy.setCancelCallback(arg0);
        } 
        catch (Throwable throwable) 
        { 
            Context.throwAsScriptRuntimeEx(throwable); 
        } 
	}

	/**
	 * Zero-argument call. The Java method and its JavaScript name both use this exact spelling,
	 * and findPrototypeId maps only that spelling to this id.
	 */
	public void stopScannning(Context context, Scriptable main, Object[] args)
	{
		if (DBG) Log.d(TAG, "stopScannning()");
		 
        try 
        { 
			ViewProxy proxy = (ViewProxy) ((Proxy)main).getProxy();

			proxy.stopScannning();
        } 
        catch (Throwable throwable) 
        { 
            Context.throwAsScriptRuntimeEx(throwable); 
        } 
	}

	/**
	 * Boolean-only setter. It is the only 15-character name, so its lookup relies on length and
	 * the final equality test alone.
	 */
	public void setTorchEnabled(Context context, Scriptable main, Object[] args)
	{
		if (DBG) Log.d(TAG, "setTorchEnabled()");
		 
        try 
        { 
			ViewProxy proxy = (ViewProxy) ((Proxy)main).getProxy();

			if (args.length < 1)
				throw new IllegalArgumentException("setTorchEnabled: Invalid number of arguments. Expected 1 but got " + args.length);
				
			if (!(args[0] instanceof Boolean))
			{
				String errorMessage = "Invalid value, expected type Boolean, got: " + args[0];
				Log.e(TAG, errorMessage);
				throw new IllegalArgumentException(errorMessage);
			}
			boolean arg0 = TypeConverter.jsObjectToJavaBoolean(args[0], main);
			
			proxy.setTorchEnabled(arg0);
        } 
        catch (Throwable throwable) 
        { 
            Context.throwAsScriptRuntimeEx(throwable); 
        } 
	}

	/**
	 * Zero-argument call with no argument checks. Its name is the only 8-character one.
	 */
	public void resetGUI(Context context, Scriptable main, Object[] args)
	{
		if (DBG) Log.d(TAG, "resetGUI()");
		 
        try 
        { 
			ViewProxy proxy = (ViewProxy) ((Proxy)main).getProxy();

			proxy.resetGUI();
        } 
        catch (Throwable throwable) 
        { 
            Context.throwAsScriptRuntimeEx(throwable); 
        } 
	}

	/**
	 * Boolean-only setter. setItfEnabled("yes") logs "Invalid value, expected type Boolean, got:
	 * yes" and throws.
	 */
	public void setItfEnabled(Context context, Scriptable main, Object[] args)
	{
		if (DBG) Log.d(TAG, "setItfEnabled()");
		 
        try 
        { 
			ViewProxy proxy = (ViewProxy) ((Proxy)main).getProxy();

			if (args.length < 1)
				throw new IllegalArgumentException("setItfEnabled: Invalid number of arguments. Expected 1 but got " + args.length);
				
			if (!(args[0] instanceof Boolean))
			{
				String errorMessage = "Invalid value, expected type Boolean, got: " + args[0];
				Log.e(TAG, errorMessage);
				throw new IllegalArgumentException(errorMessage);
			}
			boolean arg0 = TypeConverter.jsObjectToJavaBoolean(args[0], main);
			
			proxy.setItfEnabled(arg0);
        } 
        catch (Throwable throwable) 
        { 
            Context.throwAsScriptRuntimeEx(throwable); 
        } 
	}

	/**
	 * Boolean-only setter. It is the only 25-character name, so no character test is needed to
	 * find it.
	 */
	public void setMicroDataMatrixEnabled(Context context, Scriptable main, Object[] args)
	{
		if (DBG) Log.d(TAG, "setMicroDataMatrixEnabled()");
		 
        try 
        { 
			ViewProxy proxy = (ViewProxy) ((Proxy)main).getProxy();

			if (args.length < 1)
				throw new IllegalArgumentException("setMicroDataMatrixEnabled: Invalid number of arguments. Expected 1 but got " + args.length);
				
			if (!(args[0] instanceof Boolean))
			{
				String errorMessage = "Invalid value, expected type Boolean, got: " + args[0];
				Log.e(TAG, errorMessage);
				throw new IllegalArgumentException(errorMessage);
			}
			boolean arg0 = TypeConverter.jsObjectToJavaBoolean(args[0], main);
			
			proxy.setMicroDataMatrixEnabled(arg0);
        } 
        catch (Throwable throwable) 
        { 
            Context.throwAsScriptRuntimeEx(throwable); 
        } 
	}

	/**
	 * Boolean-only setter. Its 12-character name is the only entry of that length in
	 * findPrototypeId.
	 */
	public void setQrEnabled(Context context, Scriptable main, Object[] args)
	{
		if (DBG) Log.d(TAG, "setQrEnabled()");
		 
        try 
        { 
			ViewProxy proxy = (ViewProxy) ((Proxy)main).getProxy();

			if (args.length < 1)
				throw new IllegalArgumentException("setQrEnabled: Invalid number of arguments. Expected 1 but got " + args.length);
				
			if (!(args[0] instanceof Boolean))
			{
				String errorMessage = "Invalid value, expected type Boolean, got: " + args[0];
				Log.e(TAG, errorMessage);
				throw new IllegalArgumentException(errorMessage);
			}
			boolean arg0 = TypeConverter.jsObjectToJavaBoolean(args[0], main);
			
			proxy.setQrEnabled(arg0);
        } 
        catch (Throwable throwable) 
        { 
            Context.throwAsScriptRuntimeEx(throwable); 
        } 
	}

	/**
	 * Forwards a single int. As with the minimum setter, no bound or ordering is checked in this
	 * class.
	 */
	public void setMaxSearchBarBarcodeLength(Context context, Scriptable main, Object[] args)
	{
		if (DBG) Log.d(TAG, "setMaxSearchBarBarcodeLength()");
		 
        try 
        { 
			ViewProxy proxy = (ViewProxy) ((Proxy)main).getProxy();

			if (args.length < 1)
				throw new IllegalArgumentException("setMaxSearchBarBarcodeLength: Invalid number of arguments. Expected 1 but got " + args.length);
				
			int arg0 = TypeConverter.jsObjectToJavaInt(args[0], main);
			
			proxy.setMaxSearchBarBarcodeLength(arg0);
        } 
        catch (Throwable throwable) 
        { 
            Context.throwAsScriptRuntimeEx(throwable); 
        } 
	}

	/**
	 * String setter. The text is converted with jsObjectToJavaString and forwarded unchanged.
	 */
	public void setTextForInitializingCamera(Context context, Scriptable main, Object[] args)
	{
		if (DBG) Log.d(TAG, "setTextForInitializingCamera()");
		 
        try 
        { 
			ViewProxy proxy = (ViewProxy) ((Proxy)main).getProxy();

			if (args.length < 1)
				throw new IllegalArgumentException("setTextForInitializingCamera: Invalid number of arguments. Expected 1 but got " + args.length);
				
			String arg0 = TypeConverter.jsObjectToJavaString(args[0], main);
			
			proxy.setTextForInitializingCamera(arg0);
        } 
        catch (Throwable throwable) 
        { 
            Context.throwAsScriptRuntimeEx(throwable); 
        } 
	}

	/**
	 * Boolean-only setter. setVibrateEnabled(false) forwards false; a string or number argument is
	 * rejected.
	 */
	public void setVibrateEnabled(Context context, Scriptable main, Object[] args)
	{
		if (DBG) Log.d(TAG, "setVibrateEnabled()");
		 
        try 
        { 
			ViewProxy proxy = (ViewProxy) ((Proxy)main).getProxy();

			if (args.length < 1)
				throw new IllegalArgumentException("setVibrateEnabled: Invalid number of arguments. Expected 1 but got " + args.length);
				
			if (!(args[0] instanceof Boolean))
			{
				String errorMessage = "Invalid value, expected type Boolean, got: " + args[0];
				Log.e(TAG, errorMessage);
				throw new IllegalArgumentException(errorMessage);
			}
			boolean arg0 = TypeConverter.jsObjectToJavaBoolean(args[0], main);
			
			proxy.setVibrateEnabled(arg0);
        } 
        catch (Throwable throwable) 
        { 
            Context.throwAsScriptRuntimeEx(throwable); 
        } 
	}

	/**
	 * Boolean-only setter on the same path as the other symbology switches in this class.
	 */
	public void setCode128Enabled(Context context, Scriptable main, Object[] args)
	{
		if (DBG) Log.d(TAG, "setCode128Enabled()");
		 
        try 
        { 
			ViewProxy proxy = (ViewProxy) ((Proxy)main).getProxy();

			if (args.length < 1)
				throw new IllegalArgumentException("setCode128Enabled: Invalid number of arguments. Expected 1 but got " + args.length);
				
			if (!(args[0] instanceof Boolean))
			{
				String errorMessage = "Invalid value, expected type Boolean, got: " + args[0];
				Log.e(TAG, errorMessage);
				throw new IllegalArgumentException(errorMessage);
			}
			boolean arg0 = TypeConverter.jsObjectToJavaBoolean(args[0], main);
			
			proxy.setCode128Enabled(arg0);
        } 
        catch (Throwable throwable) 
        { 
            Context.throwAsScriptRuntimeEx(throwable); 
        } 
	}

	/**
	 * Needs two arguments, a string then an int, converted in that order and forwarded together.
	 * init("x") throws "Expected 2 but got 1" before the proxy is called. The declared arity is 2
	 * to match.
	 */
	public void init(Context context, Scriptable main, Object[] args)
	{
		if (DBG) Log.d(TAG, "init()");
		 
        try 
        { 
			ViewProxy proxy = (ViewProxy) ((Proxy)main).getProxy();

			if (args.length < 2)
				throw new IllegalArgumentException("init: Invalid number of arguments. Expected 2 but got " + args.length);
				
			String arg0 = TypeConverter.jsObjectToJavaString(args[0], main);
			int arg1 = TypeConverter.jsObjectToJavaInt(args[1], main);
			
			proxy.init(arg0, arg1);
        } 
        catch (Throwable throwable) 
        { 
            Context.throwAsScriptRuntimeEx(throwable); 
        } 
	}

	/**
	 * String setter. Only args[0] is read and converted.
	 */
	public void setTextForInitialScanScreenState(Context context, Scriptable main, Object[] args)
	{
		if (DBG) Log.d(TAG, "setTextForInitialScanScreenState()");
		 
        try 
        { 
			ViewProxy proxy = (ViewProxy) ((Proxy)main).getProxy();

			if (args.length < 1)
				throw new IllegalArgumentException("setTextForInitialScanScreenState: Invalid number of arguments. Expected 1 but got " + args.length);
				
			String arg0 = TypeConverter.jsObjectToJavaString(args[0], main);
			
			proxy.setTextForInitialScanScreenState(arg0);
        } 
        catch (Throwable throwable) 
        { 
            Context.throwAsScriptRuntimeEx(throwable); 
        } 
	}

	/**
	 * Boolean-only setter. Its name is the only 16-character one in findPrototypeId.
	 */
	public void setCode39Enabled(Context context, Scriptable main, Object[] args)
	{
		if (DBG) Log.d(TAG, "setCode39Enabled()");
		 
        try 
        { 
			ViewProxy proxy = (ViewProxy) ((Proxy)main).getProxy();

			if (args.length < 1)
				throw new IllegalArgumentException("setCode39Enabled: Invalid number of arguments. Expected 1 but got " + args.length);
				
			if (!(args[0] instanceof Boolean))
			{
				String errorMessage = "Invalid value, expected type Boolean, got: " + args[0];
				Log.e(TAG, errorMessage);
				throw new IllegalArgumentException(errorMessage);
			}
			boolean arg0 = TypeConverter.jsObjectToJavaBoolean(args[0], main);
			
			proxy.setCode39Enabled(arg0);
        } 
        catch (Throwable throwable) 
        { 
            Context.throwAsScriptRuntimeEx(throwable); 
        } 
	}

	/**
	 * String setter. It is the only 33-character name, so the lookup relies on length and the
	 * equality test.
	 */
	public void setTextForBarcodePresenceDetected(Context context, Scriptable main, Object[] args)
	{
		if (DBG) Log.d(TAG, "setTextForBarcodePresenceDetected()");
		 
        try 
        { 
			ViewProxy proxy = (ViewProxy) ((Proxy)main).getProxy();

			if (args.length < 1)
				throw new IllegalArgumentException("setTextForBarcodePresenceDetected: Invalid number of arguments. Expected 1 but got " + args.length);
				
			String arg0 = TypeConverter.jsObjectToJavaString(args[0], main);
			
			proxy.setTextForBarcodePresenceDetected(arg0);
        } 
        catch (Throwable throwable) 
        { 
            Context.throwAsScriptRuntimeEx(throwable); 
        } 
	}

	/**
	 * Zero-argument call. Nothing in this class checks that init has run first; the call is
	 * forwarded as is.
	 */
	public void startScanning(Context context, Scriptable main, Object[] args)
	{
		if (DBG) Log.d(TAG, "startScanning()");
		 
        try 
        { 
			ViewProxy proxy = (ViewProxy) ((Proxy)main).getProxy();

			proxy.startScanning();
        } 
        catch (Throwable throwable) 
        { 
            Context.throwAsScriptRuntimeEx(throwable); 
        } 
	}

	/**
	 * String setter. Its name is the only 27-character one.
	 */
	public void setSearchBarPlaceholderText(Context context, Scriptable main, Object[] args)
	{
		if (DBG) Log.d(TAG, "setSearchBarPlaceholderText()");
		 
        try 
        { 
			ViewProxy proxy = (ViewProxy) ((Proxy)main).getProxy();

			if (args.length < 1)
				throw new IllegalArgumentException("setSearchBarPlaceholderText: Invalid number of arguments. Expected 1 but got " + args.length);
				
			String arg0 = TypeConverter.jsObjectToJavaString(args[0], main);
			
			proxy.setSearchBarPlaceholderText(arg0);
        } 
        catch (Throwable throwable) 
        { 
            Context.throwAsScriptRuntimeEx(throwable); 
        } 
	}

	/**
	 * Boolean-only setter. setBeepEnabled(true) forwards true; setBeepEnabled() throws on the
	 * count.
	 */
	public void setBeepEnabled(Context context, Scriptable main, Object[] args)
	{
		if (DBG) Log.d(TAG, "setBeepEnabled()");
		 
        try 
        { 
			ViewProxy proxy = (ViewProxy) ((Proxy)main).getProxy();

			if (args.length < 1)
				throw new IllegalArgumentException("setBeepEnabled: Invalid number of arguments. Expected 1 but got " + args.length);
				
			if (!(args[0] instanceof Boolean))
			{
				String errorMessage = "Invalid value, expected type Boolean, got: " + args[0];
				Log.e(TAG, errorMessage);
				throw new IllegalArgumentException(errorMessage);
			}
			boolean arg0 = TypeConverter.jsObjectToJavaBoolean(args[0], main);
			
			proxy.setBeepEnabled(arg0);
        } 
        catch (Throwable throwable) 
        { 
            Context.throwAsScriptRuntimeEx(throwable); 
        } 
	}

	/**
	 * Boolean-only setter despite the name. switchTorchOn(false) forwards false to the proxy's
	 * switchTorchOn.
	 */
	public void switchTorchOn(Context context, Scriptable main, Object[] args)
	{
		if (DBG) Log.d(TAG, "switchTorchOn()");
		 
        try 
        { 
			ViewProxy proxy = (ViewProxy) ((Proxy)main).getProxy();

			if (args.length < 1)
				throw new IllegalArgumentException("switchTorchOn: Invalid number of arguments. Expected 1 but got " + args.length);
				
			if (!(args[0] instanceof Boolean))
			{
				String errorMessage = "Invalid value, expected type Boolean, got: " + args[0];
				Log.e(TAG, errorMessage);
				throw new IllegalArgumentException(errorMessage);
			}
			boolean arg0 = TypeConverter.jsObjectToJavaBoolean(args[0], main);
			
			proxy.switchTorchOn(arg0);
        } 
        catch (Throwable throwable) 
        { 
            Context.throwAsScriptRuntimeEx(throwable); 
        } 
	}

	/**
	 * String setter. Its name is the longest handled here, at 35 characters.
	 */
	public void setTextForBarcodeDecodingInProgress(Context context, Scriptable main, Object[] args)
	{
		if (DBG) Log.d(TAG, "setTextForBarcodeDecodingInProgress()");
		 
        try 
        { 
			ViewProxy proxy = (ViewProxy) ((Proxy)main).getProxy();

			if (args.length < 1)
				throw new IllegalArgumentException("setTextForBarcodeDecodingInProgress: Invalid number of arguments. Expected 1 but got " + args.length);
				
			String arg0 = TypeConverter.jsObjectToJavaString(args[0], main);
			
			proxy.setTextForBarcodeDecodingInProgress(arg0);
        } 
        catch (Throwable throwable) 
        { 
            Context.throwAsScriptRuntimeEx(throwable); 
        } 
	}

	/**
	 * Boolean-only setter. Its 11-character name shares a length with "constructor".
	 */
	public void showToolBar(Context context, Scriptable main, Object[] args)
	{
		if (DBG) Log.d(TAG, "showToolBar()");
		 
        try 
        { 
			ViewProxy proxy = (ViewProxy) ((Proxy)main).getProxy();

			if (args.length < 1)
				throw new IllegalArgumentException("showToolBar: Invalid number of arguments. Expected 1 but got " + args.length);
				
			if (!(args[0] instanceof Boolean))
			{
				String errorMessage = "Invalid value, expected type Boolean, got: " + args[0];
				Log.e(TAG, errorMessage);
				throw new IllegalArgumentException(errorMessage);
			}
			boolean arg0 = TypeConverter.jsObjectToJavaBoolean(args[0], main);
			
			proxy.showToolBar(arg0);
        } 
        catch (Throwable throwable) 
        { 
            Context.throwAsScriptRuntimeEx(throwable); 
        } 
	}

	/**
	 * Boolean-only setter. It shares a length with setToolBarButtonCaption, so findPrototypeId
	 * must tell the two apart.
	 */
	public void setEan13AndUpc12Enabled(Context context, Scriptable main, Object[] args)
	{
		if (DBG) Log.d(TAG, "setEan13AndUpc12Enabled()");
		 
        try 
        { 
			ViewProxy proxy = (ViewProxy) ((Proxy)main).getProxy();

			if (args.length < 1)
				throw new IllegalArgumentException("setEan13AndUpc12Enabled: Invalid number of arguments. Expected 1 but got " + args.length);
				
			if (!(args[0] instanceof Boolean))
			{
				String errorMessage = "Invalid value, expected type Boolean, got: " + args[0];
				Log.e(TAG, errorMessage);
				throw new IllegalArgumentException(errorMessage);
			}
			boolean arg0 = TypeConverter.jsObjectToJavaBoolean(args[0], main);
			
			proxy.setEan13AndUpc12Enabled(arg0);
        } 
        catch (Throwable throwable) 
        { 
            Context.throwAsScriptRuntimeEx(throwable); 
        } 
	}

	/**
	 * Boolean-only setter. It is one of four 20-character names.
	 */
	public void set2DScanningEnabled(Context context, Scriptable main, Object[] args)
	{
		if (DBG) Log.d(TAG, "set2DScanningEnabled()");
		 
        try 
        { 
			ViewProxy proxy = (ViewProxy) ((Proxy)main).getProxy();

			if (args.length < 1)
				throw new IllegalArgumentException("set2DScanningEnabled: Invalid number of arguments. Expected 1 but got " + args.length);
				
			if (!(args[0] instanceof Boolean))
			{
				String errorMessage = "Invalid value, expected type Boolean, got: " + args[0];
				Log.e(TAG, errorMessage);
				throw new IllegalArgumentException(errorMessage);
			}
			boolean arg0 = TypeConverter.jsObjectToJavaBoolean(args[0], main);
			
			proxy.set2DScanningEnabled(arg0);
        } 
        catch (Throwable throwable) 
        { 
            Context.throwAsScriptRuntimeEx(throwable); 
        } 
	}

	/**
	 * Boolean-only setter. It is one of three 14-character names.
	 */
	public void setEan8Enabled(Context context, Scriptable main, Object[] args)
	{
		if (DBG) Log.d(TAG, "setEan8Enabled()");
		 
        try 
        { 
			ViewProxy proxy = (ViewProxy) ((Proxy)main).getProxy();

			if (args.length < 1)
				throw new IllegalArgumentException("setEan8Enabled: Invalid number of arguments. Expected 1 but got " + args.length);
				
			if (!(args[0] instanceof Boolean))
			{
				String errorMessage = "Invalid value, expected type Boolean, got: " + args[0];
				Log.e(TAG, errorMessage);
				throw new IllegalArgumentException(errorMessage);
			}
			boolean arg0 = TypeConverter.jsObjectToJavaBoolean(args[0], main);
			
			proxy.setEan8Enabled(arg0);
        } 
        catch (Throwable throwable) 
        { 
            Context.throwAsScriptRuntimeEx(throwable); 
        } 
	}

	/**
	 * Boolean-only setter. It is one of four 20-character names, alongside set2DScanningEnabled.
	 */
	public void set1DScanningEnabled(Context context, Scriptable main, Object[] args)
	{
		if (DBG) Log.d(TAG, "set1DScanningEnabled()");
		 
        try 
        { 
			ViewProxy proxy = (ViewProxy) ((Proxy)main).getProxy();

			if (args.length < 1)
				throw new IllegalArgumentException("set1DScanningEnabled: Invalid number of arguments. Expected 1 but got " + args.length);
				
			if (!(args[0] instanceof Boolean))
			{
				String errorMessage = "Invalid value, expected type Boolean, got: " + args[0];
				Log.e(TAG, errorMessage);
				throw new IllegalArgumentException(errorMessage);
			}
			boolean arg0 = TypeConverter.jsObjectToJavaBoolean(args[0], main);
			
			proxy.set1DScanningEnabled(arg0);
        } 
        catch (Throwable throwable) 
        { 
            Context.throwAsScriptRuntimeEx(throwable); 
        } 
	}

	/**
	 * Forwards a single float. Its 24-character name shares a length with
	 * ignorePreviewAspectRatio.
	 */
	public void setScanningHotSpotHeight(Context context, Scriptable main, Object[] args)
	{
		if (DBG) Log.d(TAG, "setScanningHotSpotHeight()");
		 
        try 
        { 
			ViewProxy proxy = (ViewProxy) ((Proxy)main).getProxy();

			if (args.length < 1)
				throw new IllegalArgumentException("setScanningHotSpotHeight: Invalid number of arguments. Expected 1 but got " + args.length);
				
			float arg0 = TypeConverter.jsObjectToJavaFloat(args[0], main);
			
			proxy.setScanningHotSpotHeight(arg0);
        } 
        catch (Throwable throwable) 
        { 
            Context.throwAsScriptRuntimeEx(throwable); 
        } 
	}

// PROTOTYPE IMPLEMENTATION ---------------------------------------------------
// ----------------------------------------------------------------------------

	private static final int 
		Id_showSearchBar = 2, 			
		Id_setSuccessCallback = 3, 			
		Id_force2dRecognition = 4, 
		Id_setToolBarButtonCaption = 5, 
		Id_setSearchBarActionButtonCaption = 6, 
		Id_setUpceEnabled = 7, 
		Id_drawStaticViewfinder = 8, 
		Id_setInverseRecognitionEnabled = 9, 
		Id_setViewfinderSize = 10, 
		Id_setSearchBarCancelButtonCaption = 11, 
		Id_ignorePreviewAspectRatio = 12, 
		Id_drawViewfinderTextHook = 13, 
		Id_setScanningHotSpot = 14, 
		Id_setInfoBannerOffset = 15, 
		Id_setDataMatrixEnabled = 16, 
		Id_reset = 17, 
		Id_setTorchButtonRelativePositionAndSize = 18, 
		Id_setMinSearchBarBarcodeLength = 19, 
		Id_setCancelCallback = 20, 
		Id_stopScannning = 21, 
		Id_setTorchEnabled = 22, 
		Id_resetGUI = 23, 
		Id_setItfEnabled = 24, 
		Id_setMicroDataMatrixEnabled = 25, 
		Id_setQrEnabled = 26, 
		Id_setMaxSearchBarBarcodeLength = 27, 
		Id_setTextForInitializingCamera = 28, 
		Id_setVibrateEnabled = 29, 
		Id_setCode128Enabled = 30, 
		Id_init = 31, 
		Id_setTextForInitialScanScreenState = 32, 
		Id_setCode39Enabled = 33, 
		Id_setTextForBarcodePresenceDetected = 34, 
		Id_startScanning = 35, 
		Id_setSearchBarPlaceholderText = 36, 
		Id_setBeepEnabled = 37, 
		Id_switchTorchOn = 38, 
		Id_setTextForBarcodeDecodingInProgress = 39, 
		Id_showToolBar = 40, 
		Id_setEan13AndUpc12Enabled = 41, 
		Id_set2DScanningEnabled = 42, 
		Id_setEan8Enabled = 43, 
		Id_set1DScanningEnabled = 44, 
		Id_setScanningHotSpotHeight = 45, 
		Id_constructor = 1;

	/**
	 * The prototype ids run without gaps from Id_constructor = 1 to Id_setScanningHotSpotHeight =
	 * 45, so the highest id is the bound. A new method needs id 46 and this bound moved to it.
	 */
	public static final int 
		MAX_PROTOTYPE_ID = Id_setScanningHotSpotHeight, 
		
		MAX_INSTANCE_ID = -1; 

	/**
	 * Reports 45, the upper end of the id range this class defines on the prototype.
	 */
	@Override 
	protected int getMaxPrototypeId() { 
		return MAX_PROTOTYPE_ID; 
	} 

	/**
	 * Maps a property name to its id, or to 0 when the name is not one of the names listed here.
	 * The id returned is what initPrototypeId and execIdCall later switch on.
	 */
	@Override 
	protected int findPrototypeId(String s) { 

		int id = 0; 
		// Holds the single candidate name chosen by the tests below. It stays null when no test
		// matches.
		String X = null; 
		// Dispatches first on the name's length. Where several names share a length, one character
		// position that differs between them picks the candidate. Adding a method means adding it
		// to the right length case and checking that the chosen index still separates every name
		// of that length.
		switch (s.length()) { 
			case 4:  
				X = "init"; 
				id = Id_init; 
				break; 
	
			case 5:  
				X = "reset"; 
				id = Id_reset; 
				break; 
	
			case 8:  
				X = "resetGUI"; 
				id = Id_resetGUI; 
				break; 
	
			case 22:  
				X = "drawViewfinderTextHook"; 
				id = Id_drawViewfinderTextHook; 
				break; 
	
			case 18:  
				// Index 4 separates the 18-character names: force2dRecognition has 'e',
				// setScanningHotSpot has 'c' and setSuccessCallback has 'u'.
				char c0 = s.charAt(4); 
				if (c0 == 'e') {X = "force2dRecognition"; id = Id_force2dRecognition; } 
				else if (c0 == 'c') {X = "setScanningHotSpot"; id = Id_setScanningHotSpot; } 
				else if (c0 == 'u') {X = "setSuccessCallback"; id = Id_setSuccessCallback; } 
				break; 
	
			case 17:  
				// Index 5 separates the 17-character names: setCode128Enabled 'd',
				// setCancelCallback 'n', setVibrateEnabled 'b', setViewfinderSize 'e'.
				char c1 = s.charAt(5); 
				if (c1 == 'd') {X = "setCode128Enabled"; id = Id_setCode128Enabled; } 
				else if (c1 == 'n') {X = "setCancelCallback"; id = Id_setCancelCallback; } 
				else if (c1 == 'b') {X = "setVibrateEnabled"; id = Id_setVibrateEnabled; } 
				else if (c1 == 'e') {X = "setViewfinderSize"; id = Id_setViewfinderSize; } 
				break; 
	
			case 31:  
				// Index 12 falls just after "setSearchBar" and holds 'C' for Cancel or 'A' for
				// Action.
				char c2 = s.charAt(12); 
				if (c2 == 'C') {X = "setSearchBarCancelButtonCaption"; id = Id_setSearchBarCancelButtonCaption; } 
				else if (c2 == 'A') {X = "setSearchBarActionButtonCaption"; id = Id_setSearchBarActionButtonCaption; } 
				break; 
	
			case 12:  
				X = "setQrEnabled"; 
				id = Id_setQrEnabled; 
				break; 
	
			case 28:  
				// Index 4 separates the 28-character names: 'n' in setInverse..., 'a' in
				// setMax..., 'e' in setText..., 'i' in setMin....
				char c3 = s.charAt(4); 
				if (c3 == 'n') {X = "setInverseRecognitionEnabled"; id = Id_setInverseRecognitionEnabled; } 
				else if (c3 == 'a') {X = "setMaxSearchBarBarcodeLength"; id = Id_setMaxSearchBarBarcodeLength; } 
				else if (c3 == 'e') {X = "setTextForInitializingCamera"; id = Id_setTextForInitializingCamera; } 
				else if (c3 == 'i') {X = "setMinSearchBarBarcodeLength"; id = Id_setMinSearchBarBarcodeLength; } 
				break; 
	
			case 37:  
				X = "setTorchButtonRelativePositionAndSize"; 
				id = Id_setTorchButtonRelativePositionAndSize; 
				break; 
	
			case 16:  
				X = "setCode39Enabled"; 
				id = Id_setCode39Enabled; 
				break; 
	
			case 20:  
				// Index 3 gives '2' and '1' for the two scanning switches, 'w' for
				// drawStaticViewfinder and 'D' for setDataMatrixEnabled.
				char c4 = s.charAt(3); 
				if (c4 == '2') {X = "set2DScanningEnabled"; id = Id_set2DScanningEnabled; } 
				else if (c4 == 'w') {X = "drawStaticViewfinder"; id = Id_drawStaticViewfinder; } 
				else if (c4 == '1') {X = "set1DScanningEnabled"; id = Id_set1DScanningEnabled; } 
				else if (c4 == 'D') {X = "setDataMatrixEnabled"; id = Id_setDataMatrixEnabled; } 
				break; 
	
			case 24:  
				// The first character is enough here: 'i' for ignorePreviewAspectRatio, 's' for
				// setScanningHotSpotHeight.
				char c5 = s.charAt(0); 
				if (c5 == 'i') {X = "ignorePreviewAspectRatio"; id = Id_ignorePreviewAspectRatio; } 
				else if (c5 == 's') {X = "setScanningHotSpotHeight"; id = Id_setScanningHotSpotHeight; } 
				break; 
	
			case 35:  
				X = "setTextForBarcodeDecodingInProgress"; 
				id = Id_setTextForBarcodeDecodingInProgress; 
				break; 
	
			case 11:  
				// "constructor" also has 11 characters, so the first letter decides: 's' gives
				// showToolBar and 'c' gives the constructor id 1.
				char c6 = s.charAt(0); 
				if (c6 == 's') {X = "showToolBar"; id = Id_showToolBar; } 
				else if (c6 == 'c') {X = "constructor"; id = Id_constructor; } 
				break; 
	
			case 27:  
				X = "setSearchBarPlaceholderText"; 
				id = Id_setSearchBarPlaceholderText; 
				break; 
	
			case 14:  
				// Index 3 is the letter after "set": 'B' for Beep, 'E' for Ean8, 'U' for Upce.
				char c7 = s.charAt(3); 
				if (c7 == 'B') {X = "setBeepEnabled"; id = Id_setBeepEnabled; } 
				else if (c7 == 'E') {X = "setEan8Enabled"; id = Id_setEan8Enabled; } 
				else if (c7 == 'U') {X = "setUpceEnabled"; id = Id_setUpceEnabled; } 
				break; 
	
			case 33:  
				X = "setTextForBarcodePresenceDetected"; 
				id = Id_setTextForBarcodePresenceDetected; 
				break; 
	
			case 32:  
				X = "setTextForInitialScanScreenState"; 
				id = Id_setTextForInitialScanScreenState; 
				break; 
	
			case 19:  
				X = "setInfoBannerOffset"; 
				id = Id_setInfoBannerOffset; 
				break; 
	
			case 23:  
				// Index 3 gives 'E' for setEan13AndUpc12Enabled and 'T' for
				// setToolBarButtonCaption.
				char c8 = s.charAt(3); 
				if (c8 == 'E') {X = "setEan13AndUpc12Enabled"; id = Id_setEan13AndUpc12Enabled; } 
				else if (c8 == 'T') {X = "setToolBarButtonCaption"; id = Id_setToolBarButtonCaption; } 
				break; 
	
			case 15:  
				X = "setTorchEnabled"; 
				id = Id_setTorchEnabled; 
				break; 
	
			case 13:  
				// Five names share length 13, so a switch on index 3 is used: 't' in switch, 'I'
				// in setItf, 'w' in show, 'p' in stop, 'r' in start.
				switch (s.charAt(3)) { 
					case 't':  X = "switchTorchOn"; id = Id_switchTorchOn; break; 
					case 'I':  X = "setItfEnabled"; id = Id_setItfEnabled; break; 
					case 'w':  X = "showSearchBar"; id = Id_showSearchBar; break; 
					case 'p':  X = "stopScannning"; id = Id_stopScannning; break; 
					case 'r':  X = "startScanning"; id = Id_startScanning; break; 
					} 
				break; 
	
			case 25:  
				X = "setMicroDataMatrixEnabled"; 
				id = Id_setMicroDataMatrixEnabled; 
				break; 
	
			} 
		// The length and character tests only narrow to a candidate, so the full name must still
		// match. "setXyEnabled" has 12 characters, picks "setQrEnabled" as its candidate, fails
		// equals and returns 0. A 13-character name whose index 3 is none of t, I, w, p or r
		// leaves X null and returns 0. The != test skips equals when both are the same String
		// object.
		if (X!=null && X!=s && !X.equals(s)) id = 0; 
		return id; 
	} 

	/**
	 * Receives an id produced by findPrototypeId, picks the JavaScript name and declared arity for
	 * it, and defines the function under the "ViewProxy" tag. The declared arity is separate from
	 * the counts the wrappers enforce, so the two must change together.
	 */
	@Override 
	protected void initPrototypeId(int id) {

		String s; 
		int arity; 
		// Same text as CLASS_TAG. If the two differed, functions defined here would fail the tag
		// test in execIdCall and be sent to super.execIdCall instead of the switch below.
		String proxyTag = "ViewProxy";
		switch (id) { 
			case Id_showSearchBar:  
				arity=1; s="showSearchBar"; 
				break; 
			case Id_setSuccessCallback:  
				arity=1; s="setSuccessCallback"; 
				break; 
			case Id_force2dRecognition:  
				arity=1; s="force2dRecognition"; 
				break; 
			case Id_setToolBarButtonCaption:  
				arity=1; s="setToolBarButtonCaption"; 
				break; 
			case Id_setSearchBarActionButtonCaption:  
				arity=1; s="setSearchBarActionButtonCaption"; 
				break; 
			case Id_setUpceEnabled:  
				arity=1; s="setUpceEnabled"; 
				break; 
			case Id_drawStaticViewfinder:  
				arity=1; s="drawStaticViewfinder"; 
				break; 
			case Id_setInverseRecognitionEnabled:  
				arity=1; s="setInverseRecognitionEnabled"; 
				break; 
			case Id_setViewfinderSize:  
				arity=2; s="setViewfinderSize"; 
				break; 
			case Id_setSearchBarCancelButtonCaption:
				arity=1; s="setSearchBarCancelButtonCaption"; 
				break; 
			case Id_ignorePreviewAspectRatio:
				// Arity 0 matches the wrapper, which reads no arguments. The same holds for reset,
				// stopScannning, resetGUI and startScanning below.
				arity=0; s="ignorePreviewAspectRatio"; 
				break; 
			case Id_drawViewfinderTextHook:
				arity=1; s="drawViewfinderTextHook"; 
				break; 
			case Id_setScanningHotSpot:
				arity=2; s="setScanningHotSpot"; 
				break; 
			case Id_setInfoBannerOffset:
				arity=1; s="setInfoBannerOffset"; 
				break; 
			case Id_setDataMatrixEnabled:
				arity=1; s="setDataMatrixEnabled"; 
				break; 
			case Id_reset:
				arity=0; s="reset"; 
				break; 
			case Id_setTorchButtonRelativePositionAndSize:
				arity=1; s="setTorchButtonRelativePositionAndSize"; 
				break; 
			case Id_setMinSearchBarBarcodeLength:
				arity=1; s="setMinSearchBarBarcodeLength"; 
				break; 
			case Id_setCancelCallback:
				arity=1; s="setCancelCallback"; 
				break; 
			case Id_stopScannning:
				arity=0; s="stopScannning"; 
				break; 
			case Id_setTorchEnabled:
				arity=1; s="setTorchEnabled"; 
				break; 
			case Id_resetGUI:
				arity=0; s="resetGUI"; 
				break; 
			case Id_setItfEnabled:
				arity=1; s="setItfEnabled"; 
				break; 
			case Id_setMicroDataMatrixEnabled:
				arity=1; s="setMicroDataMatrixEnabled"; 
				break; 
			case Id_setQrEnabled:
				arity=1; s="setQrEnabled"; 
				break; 
			case Id_setMaxSearchBarBarcodeLength:
				arity=1; s="setMaxSearchBarBarcodeLength"; 
				break; 
			case Id_setTextForInitializingCamera:
				arity=1; s="setTextForInitializingCamera"; 
				break; 
			case Id_setVibrateEnabled:
				arity=1; s="setVibrateEnabled"; 
				break; 
			case Id_setCode128Enabled:
				arity=1; s="setCode128Enabled"; 
				break; 
			case Id_init:
				// init and the two float pairs, setViewfinderSize and setScanningHotSpot, are the
				// only entries with arity 2, matching their two-argument checks.
				arity=2; s="init"; 
				break; 
			case Id_setTextForInitialScanScreenState:
				arity=1; s="setTextForInitialScanScreenState"; 
				break; 
			case Id_setCode39Enabled:
				arity=1; s="setCode39Enabled"; 
				break; 
			case Id_setTextForBarcodePresenceDetected:
				arity=1; s="setTextForBarcodePresenceDetected"; 
				break; 
			case Id_startScanning:
				arity=0; s="startScanning"; 
				break; 
			case Id_setSearchBarPlaceholderText:
				arity=1; s="setSearchBarPlaceholderText"; 
				break; 
			case Id_setBeepEnabled:
				arity=1; s="setBeepEnabled"; 
				break; 
			case Id_switchTorchOn:
				arity=1; s="switchTorchOn"; 
				break; 
			case Id_setTextForBarcodeDecodingInProgress:
				arity=1; s="setTextForBarcodeDecodingInProgress"; 
				break; 
			case Id_showToolBar:
				arity=1; s="showToolBar"; 
				break; 
			case Id_setEan13AndUpc12Enabled:
				arity=1; s="setEan13AndUpc12Enabled"; 
				break; 
			case Id_set2DScanningEnabled:
				arity=1; s="set2DScanningEnabled"; 
				break; 
			case Id_setEan8Enabled:
				arity=1; s="setEan8Enabled"; 
				break; 
			case Id_set1DScanningEnabled:
				arity=1; s="set1DScanningEnabled"; 
				break; 
			case Id_setScanningHotSpotHeight:
				arity=1; s="setScanningHotSpotHeight"; 
				break; 
			case Id_constructor:
				arity = 0; s = "constructor"; 
				break; 
			default: 
				// An id this class does not list is defined by the parent. Returning early skips
				// the initPrototypeMethod call below, so the parent's definition is not relabelled
				// with this class's tag.
				super.initPrototypeId(id);
				return; 
		} 
		// Registers the function under the tag, id, name and arity chosen above. The tag is what
		// execIdCall tests before dispatching.
		initPrototypeMethod(proxyTag, id, s, arity); 
	} 

	/**
	 * Runs every id-based function reached through this prototype. Functions with this class's tag
	 * go through the switch, which passes the prototype-chain object to the wrappers. Each wrapper
	 * call yields undefined; the constructor yields whatever jsConstructor returns.
	 */
	public Object execIdCall(IdFunctionObject f, Context cx, Scriptable scope, Scriptable thisObj, Object[] args) {
		
		Object result;

		// Functions defined by the parent carry a different tag and are executed by the parent's
		// execIdCall unchanged.
		if (!f.hasTag(CLASS_TAG)) {
			result = super.execIdCall(f, cx, scope, thisObj, args);
		}
		else 
		{		
	
			// Walks up from the receiver until it reaches a ViewProxyPrototype instance, so a call
			// on an object that only inherits from one still resolves. That object, not the
			// original receiver, is what the wrappers unwrap to a ViewProxy.
			while ((thisObj != null) && (!(thisObj instanceof ViewProxyPrototype))) 
			{ 
				thisObj = thisObj.getPrototype(); 
			} 
			ViewProxyPrototype self = (ViewProxyPrototype)thisObj; 
	
			// The id is the one stored on the function by initPrototypeId, so it is one of the Id_
			// constants listed above.
			int id = f.methodId();
	
			switch (id) { 
				case Id_constructor:
					// The constructor is the only case whose result comes from a call.
					// jsConstructor, inherited from a superclass, builds it from scope and args.
					result = jsConstructor(scope, args); 
					break;
	
				case Id_showSearchBar:
					showSearchBar(cx, thisObj, args); 
					// The wrappers return void, so every method case reports undefined to
					// JavaScript.
					result = Undefined.instance; 
					break;
					
				case Id_setSuccessCallback:
					setSuccessCallback(cx, thisObj, args); 
					result = Undefined.instance; 
					break;
					
				case Id_force2dRecognition:
					force2dRecognition(cx, thisObj, args); 
					result = Undefined.instance; 
					break;
					
				case Id_setToolBarButtonCaption:
					setToolBarButtonCaption(cx, thisObj, args); 
					result = Undefined.instance; 
					break;
					
				case Id_setSearchBarActionButtonCaption:
					setSearchBarActionButtonCaption(cx, thisObj, args); 
					result = Undefined.instance; 
					break;
					
				case Id_setUpceEnabled:
					setUpceEnabled(cx, thisObj, args); 
					result = Undefined.instance; 
					break;
					
				case Id_drawStaticViewfinder:
					drawStaticViewfinder(cx, thisObj, args); 
					result = Undefined.instance; 
					break;
					
				case Id_setInverseRecognitionEnabled:
					setInverseRecognitionEnabled(cx, thisObj, args); 
					result = Undefined.instance; 
					break;
					
				case Id_setViewfinderSize:
					setViewfinderSize(cx, thisObj, args); 
					result = Undefined.instance; 
					break;
					
				case Id_setSearchBarCancelButtonCaption:
					setSearchBarCancelButtonCaption(cx, thisObj, args); 
					result = Undefined.instance; 
					break;
					
				case Id_ignorePreviewAspectRatio:
					ignorePreviewAspectRatio(cx, thisObj, args); 
					result = Undefined.instance; 
					break;
					
				case Id_drawViewfinderTextHook:
					drawViewfinderTextHook(cx, thisObj, args); 
					result = Undefined.instance; 
					break;
					
				case Id_setScanningHotSpot:
					setScanningHotSpot(cx, thisObj, args); 
					result = Undefined.instance; 
					break;
					
				case Id_setInfoBannerOffset:
					setInfoBannerOffset(cx, thisObj, args); 
					result = Undefined.instance; 
					break;
					
				case Id_setDataMatrixEnabled:
					setDataMatrixEnabled(cx, thisObj, args); 
					result = Undefined.instance; 
					break;
					
				case Id_reset:
					reset(cx, thisObj, args); 
					result = Undefined.instance; 
					break;
					
				case Id_setTorchButtonRelativePositionAndSize:
					setTorchButtonRelativePositionAndSize(cx, thisObj, args); 
					result = Undefined.instance; 
					break;
					
				case Id_setMinSearchBarBarcodeLength:
					setMinSearchBarBarcodeLength(cx, thisObj, args); 
					result = Undefined.instance; 
					break;
					
				case Id_setCancelCallback:
					setCancelCallback(cx, thisObj, args); 
					result = Undefined.instance; 
					break;
					
				case Id_stopScannning:
					stopScannning(cx, thisObj, args); 
					result = Undefined.instance; 
					break;
					
				case Id_setTorchEnabled:
					setTorchEnabled(cx, thisObj, args); 
					result = Undefined.instance; 
					break;
					
				case Id_resetGUI:
					resetGUI(cx, thisObj, args); 
					result = Undefined.instance; 
					break;
					
				case Id_setItfEnabled:
					setItfEnabled(cx, thisObj, args); 
					result = Undefined.instance; 
					break;
					
				case Id_setMicroDataMatrixEnabled:
					setMicroDataMatrixEnabled(cx, thisObj, args); 
					result = Undefined.instance; 
					break;
					
				case Id_setQrEnabled:
					setQrEnabled(cx, thisObj, args); 
					result = Undefined.instance; 
					break;
					
				case Id_setMaxSearchBarBarcodeLength:
					setMaxSearchBarBarcodeLength(cx, thisObj, args); 
					result = Undefined.instance; 
					break;
					
				case Id_setTextForInitializingCamera:
					setTextForInitializingCamera(cx, thisObj, args); 
					result = Undefined.instance; 
					break;
					
				case Id_setVibrateEnabled:
					setVibrateEnabled(cx, thisObj, args); 
					result = Undefined.instance; 
					break;
					
				case Id_setCode128Enabled:
					setCode128Enabled(cx, thisObj, args); 
					result = Undefined.instance; 
					break;
					
				case Id_init:
					init(cx, thisObj, args); 
					result = Undefined.instance; 
					break;
					
				case Id_setTextForInitialScanScreenState:
					setTextForInitialScanScreenState(cx, thisObj, args); 
					result = Undefined.instance; 
					break;
					
				case Id_setCode39Enabled:
					setCode39Enabled(cx, thisObj, args); 
					result = Undefined.instance; 
					break;
					
				case Id_setTextForBarcodePresenceDetected:
					setTextForBarcodePresenceDetected(cx, thisObj, args); 
					result = Undefined.instance; 
					break;
					
				case Id_startScanning:
					startScanning(cx, thisObj, args); 
					result = Undefined.instance; 
					break;
					
				case Id_setSearchBarPlaceholderText:
					setSearchBarPlaceholderText(cx, thisObj, args); 
					result = Undefined.instance; 
					break;
					
				case Id_setBeepEnabled:
					setBeepEnabled(cx, thisObj, args); 
					result = Undefined.instance; 
					break;
					
				case Id_switchTorchOn:
					switchTorchOn(cx, thisObj, args); 
					result = Undefined.instance; 
					break;
					
				case Id_setTextForBarcodeDecodingInProgress:
					setTextForBarcodeDecodingInProgress(cx, thisObj, args); 
					result = Undefined.instance; 
					break;
					
				case Id_showToolBar:
					showToolBar(cx, thisObj, args); 
					result = Undefined.instance; 
					break;
					
				case Id_setEan13AndUpc12Enabled:
					setEan13AndUpc12Enabled(cx, thisObj, args); 
					result = Undefined.instance; 
					break;
					
				case Id_set2DScanningEnabled:
					set2DScanningEnabled(cx, thisObj, args); 
					result = Undefined.instance; 
					break;
					
				case Id_setEan8Enabled:
					setEan8Enabled(cx, thisObj, args); 
					result = Undefined.instance; 
					break;
					
				case Id_set1DScanningEnabled:
					set1DScanningEnabled(cx, thisObj, args); 
					result = Undefined.instance; 
					break;
					
				case Id_setScanningHotSpotHeight:
					setScanningHotSpotHeight(cx, thisObj, args); 
					result = Undefined.instance; 
					break;
					
				// A tagged function whose id has no case here fails with the id itself as the
				// exception message.
				default: throw new IllegalArgumentException( String.valueOf(id)); 
			 } 
		}

		// Either the parent's result, the constructor's result, or undefined from a wrapper call.
		return result; 
	}

	/**
	 * Reports "ViewProxy", the same string used as the function tag, as the JavaScript class name.
	 */
	public String getClassName() {
		return CLASS_TAG;
	}

}
