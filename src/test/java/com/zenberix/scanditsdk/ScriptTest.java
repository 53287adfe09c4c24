/*
 * Robolectric tests that start the app's activity, create the scanner view from a script through
 * require, and check what the script sees. One test checks that the success callback gets the code
 * and type of a fed EAN-13 frame. Another checks that wrong arguments raise script errors and add
 * no views. The last checks the camera preview across pause and resume. Script output is read back
 * from the "TiAPI" log tag.
 */
package com.zenberix.scanditsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;

import com.google.zxing.BarcodeFormat;
import com.syvenia.mcg1.CouponGenieActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.appcelerator.kroll.KrollRuntime;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ScriptTest extends ScannerTestSupport {

	private ActivityController<CouponGenieActivity> controller;
	private ViewGroup content;

	@Before
	public void startApp() {
		controller = Robolectric.buildActivity(CouponGenieActivity.class).setup();
		content = controller.get().findViewById(android.R.id.content);
		// Later scripts in the tests use the global view made here, so they rely on run sharing
		// one runtime scope.
		run("var view = require('com.zenberix.scanditsdk').createView({layout: 'vertical'});"
				+ "view.init('app key', 0);"
				+ "view.setSuccessCallback(function (code, type) { Ti.API.info(code + ' ' + type); });"
				+ "view.startScanning();");
		// Runs whatever was posted to the main looper while the view started, before a test feeds
		// frames or counts views.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void scriptCallbackGetsTheCodeAndTypeOfAnEan13() {
		feed(picker(), frame(picker(), BarcodeFormat.EAN_13, EAN13), 3);
		// The callback logs code and type joined by a space, so the one message shows the code and
		// the type name given for EAN-13.
		assertEquals(Arrays.asList(EAN13 + " EAN13"), messages());
	}

	@Test
	public void wrongArgumentsAreScriptErrorsAndChangeNothing() {
		// A string for showSearchBar and a one-argument init must each throw; each catch logs
		// "error", so two messages prove both calls threw.
		run("try { view.showSearchBar('yes'); } catch (e) { Ti.API.info('error'); }"
				+ "try { require('com.zenberix.scanditsdk').createView({}).init('app key'); }"
				+ " catch (e) { Ti.API.info('error'); }");
		assertEquals(Arrays.asList("error", "error"), messages());
		// Only the first view is in the content and its overlay still has two children, so the
		// failed calls added nothing.
		assertEquals(1, content.getChildCount());
		assertEquals(2, picker().getOverlayView().getChildCount());
	}

	@Test
	public void pausingTheActivityStopsScanningAndResumingStartsItAgain() {
		controller.pause();
		assertFalse(shadowOf(camera(picker())).isPreviewing());
		controller.resume();
		assertTrue(shadowOf(camera(picker())).isPreviewing());
	}

	private ScanditSDKBarcodePicker picker() {
		// The picker is the first child of the view's native layout, which is the first child of
		// the content.
		return (ScanditSDKBarcodePicker) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
	}

	private static void run(String source) {
		KrollRuntime.getInstance().runModule(source, "test.js");
	}

	private static List<String> messages() {
		List<String> messages = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("TiAPI")) {
			messages.add(item.msg);
		}
		return messages;
	}
}
