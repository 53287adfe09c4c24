/*
 * Starts the app under Robolectric and checks what its runtime sees. The first test confirms that
 * the application built from the manifest is a CouponGenieApplication. It then runs a script in
 * the Kroll runtime that logs the app's details and the type each required module yields, builds
 * the launcher activity, and compares the output with the messages logged under the TiAPI and
 * TiRootActivity tags. The second test expects requiring an unregistered module to fail with a
 * script error.
 */
package com.syvenia.mcg1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.appcelerator.kroll.KrollRuntime;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mozilla.javascript.EvaluatorException;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

	@Test
	public void appCreatedFromTheManifestGivesItsInfoAndModulesToTheRuntimeAndTheLauncherStarts() {
		assertTrue(RuntimeEnvironment.getApplication() instanceof CouponGenieApplication);
		// Logs one line of name, id, version and publisher joined by '|', then one line per module
		// giving the typeof of what require returns.
		KrollRuntime.getInstance().runModule(
				"Ti.API.info([Ti.App.name, Ti.App.id, Ti.App.version, Ti.App.publisher].join('|'));"
				+ "['net.iamyellow.gcmjs', 'com.zenberix.scanditsdk', 'facebook', 'ti.newrelic'].forEach("
				+ "function (id) { Ti.API.info(id + ' ' + typeof require(id)); });", "start.js");
		assertEquals(Arrays.asList("Coupon Genie|com.syvenia.mcg1|2.0.2|Example Media, Inc",
				"net.iamyellow.gcmjs object", "com.zenberix.scanditsdk object", "facebook object",
				"ti.newrelic object"), messages("TiAPI"));

		Robolectric.buildActivity(CouponGenieActivity.class).setup();
		assertEquals(Arrays.asList("Root activity started: com.syvenia.mcg1.CouponGenieActivity",
				"This source holds no Resources/app.js; no app script runs"), messages("TiRootActivity"));
	}

	@Test(expected = EvaluatorException.class)
	public void requiringAModuleThatIsNotRegisteredIsAScriptError() {
		KrollRuntime.getInstance().runModule("require('ti.map');", "start.js");
	}

	private static List<String> messages(String tag) {
		List<String> messages = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			messages.add(item.msg);
		}
		return messages;
	}
}
