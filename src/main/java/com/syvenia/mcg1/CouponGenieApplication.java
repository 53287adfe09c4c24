/*
 * Boots the application inside onCreate, in a fixed order. It installs the app metadata and sets
 * an asset decryption helper. It builds a V8 JavaScript runtime with four native modules mapped to
 * their bootstrap classes, starts the Kroll runtime with it and attaches the stylesheet. It then
 * registers descriptive info for the same four modules, and two of them also get their own
 * onAppCreate hook with the application.
 */
package com.syvenia.mcg1;

import com.zenberix.scanditsdk.ScanditsdkBootstrap;
import com.zenberix.scanditsdk.ScanditsdkModule;

import facebook.FacebookBootstrap;

import net.iamyellow.gcmjs.GcmjsBootstrap;

import org.appcelerator.kroll.KrollModule;
import org.appcelerator.kroll.KrollModuleInfo;
import org.appcelerator.kroll.KrollRuntime;
import org.appcelerator.kroll.runtime.v8.V8Runtime;
import org.appcelerator.kroll.util.KrollAssetHelper;
import org.appcelerator.titanium.TiApplication;
import org.appcelerator.titanium.TiRootActivity;

import ti.newrelic.TiNewrelicBootstrap;
import ti.newrelic.TiNewrelicModule;

public final class CouponGenieApplication extends TiApplication {
    private static final String TAG = "CouponGenieApplication";

    @Override
    public void onCreate() {
        // The base class setup runs first; appInfo and stylesheet, assigned below, are fields
        // inherited from TiApplication.
        super.onCreate();

        // The metadata object is put in place before postAppInfo is called right after it.
        appInfo = new CouponGenieAppInfo(this);

        postAppInfo();

        KrollAssetHelper.setAssetCrypt(new AssetCryptImpl());

        // Module ids are bound to their bootstrap classes on this runtime before the runtime is
        // passed to KrollRuntime.init.
        V8Runtime runtime = new V8Runtime();
        runtime.addExternalModule("net.iamyellow.gcmjs", GcmjsBootstrap.class);
        runtime.addExternalModule("com.zenberix.scanditsdk", ScanditsdkBootstrap.class);
        runtime.addExternalModule("facebook", FacebookBootstrap.class);
        runtime.addExternalModule("ti.newrelic", TiNewrelicBootstrap.class);

        KrollRuntime.init(this, runtime);

        stylesheet = new ApplicationStylesheet();

        postOnCreate();

        // Module info and the per-module hooks come after postOnCreate; the scanditsdk and
        // ti.newrelic modules each receive the application through onAppCreate here.
        KrollModule.addCustomModuleInfo(new KrollModuleInfo("gcmjs", "net.iamyellow.gcmjs", "096c760a-e0bb-44a2-af5b-0966ace60ddb", "0.2", "Simple yet powerful API for Android GCM push notifications", "Alex Sample", "Apache License, Version 2.0", "Copyright (c) 2013 by author.example"));
        ScanditsdkModule.onAppCreate(this);
        KrollModule.addCustomModuleInfo(new KrollModuleInfo("scanditsdk", "com.zenberix.scanditsdk", "eec8827e-ee5c-4147-9d16-1634b5c0abb8", "1.0.0", "Scandit SDK module", "Zenberix AG", "All rights reserved", "Copyright (c) 2012 by Zenberix AG"));
        KrollModule.addCustomModuleInfo(new KrollModuleInfo("Facebook", "facebook", "e4f7ac61-1ee7-44c5-bc27-fa6876e2dce9", "3.0.3", "Allows facebook integration for Titanium apps", "Sam Example", "Apache Public License v2", "Copyright (c) 2009-2013 by Appcelerator, Inc."));
        TiNewrelicModule.onAppCreate(this);
        KrollModule.addCustomModuleInfo(new KrollModuleInfo("ti_newrelic", "ti.newrelic", "a16d377b-a226-4ca0-a38a-1680be55d8ec", "1.0", "New Relic, Inc.", "New Relic, Inc.", "New Relic, Inc.", "New Relic, Inc."));
    }

    /**
     * Overridden with an empty body, so no module verification runs against the root activity.
     */
    @Override
    public void verifyCustomModules(TiRootActivity rootActivity)
    {
    }

}
