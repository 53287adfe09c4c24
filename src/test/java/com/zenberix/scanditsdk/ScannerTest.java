/*
 * Tests the current picker through a PickerView wrapped round a ViewProxy and shown in the
 * launcher activity. startPicker initialises it with an app key, the back camera and the listener,
 * takes the picker as the native view's first child, starts scanning and idles the main looper.
 * The tests feed generated camera frames through the support helpers and check the listener's
 * calls and the symbology, hot-spot and scanning switches. They also cover device choices, how the
 * reader factory shares and frees readers, pixels of the drawn overlay, the search bar, the torch,
 * the UI state flag and the diagnostics text.
 */
package com.zenberix.scanditsdk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;

import com.google.zxing.BarcodeFormat;
import com.syvenia.mcg1.CouponGenieActivity;
import com.zenberix.scanditsdk.gui.standard.ScanditSDKOverlayView;
import com.zenberix.scanditsdk.gui.standard.ScanditSDKUIState;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collections;

import org.appcelerator.kroll.KrollProxy;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScannerTest extends ScannerTestSupport {

	private Activity activity;
	private PickerView view;
	private ScanditSDKBarcodePicker picker;
	private final Listener listener = new Listener();

	@Before
	public void startPicker() {
		activity = Robolectric.buildActivity(CouponGenieActivity.class).setup().get();
		view = new PickerView((ViewProxy) KrollProxy.createProxy(ViewProxy.class, null, new Object[0], null));
		activity.setContentView(view.getNativeView());
		view.init("app key", Camera.CameraInfo.CAMERA_FACING_BACK, listener);
		picker = (ScanditSDKBarcodePicker) ((ViewGroup) view.getNativeView()).getChildAt(0);
		view.startScanning();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void ean13HeldForThreeFramesReachesTheListenerOnce() {
		byte[] frame = frame(picker, BarcodeFormat.EAN_13, EAN13);
		// Two frames of the code report nothing; four more give exactly one report, so holding the
		// code in view does not report it again.
		feed(picker, frame, 2);
		assertEquals(Collections.emptyList(), listener.calls);
		feed(picker, frame, 4);
		assertEquals(Arrays.asList("didScanBarcode:" + EAN13 + ",EAN13"), listener.calls);
	}

	@Test
	public void symbologiesAndRecognitionSwitchesDecideWhatIsDecoded() {
		// The reader is shared by every picker of the app: start from QR off, as the factory loads it.
		view.setQrEnabled(false);
		byte[] qr = frame(picker, BarcodeFormat.QR_CODE, "coupon-42");
		feed(picker, qr, 3);
		assertEquals(Collections.emptyList(), listener.calls);
		// With QR on, the same frames report the code with the symbology QR; QR goes off again
		// afterwards because the reader is shared.
		view.setQrEnabled(true);
		feed(picker, qr, 3);
		assertEquals(Arrays.asList("didScanBarcode:coupon-42,QR"), listener.calls);
		view.setQrEnabled(false);

		listener.calls.clear();
		// Each switch alone (1D scanning off, forced 2D recognition, or EAN-13/UPC-12 off) keeps
		// the EAN-13 frames from being reported, and each switch is restored before the next.
		view.set1DScanningEnabled(false);
		feed(picker, frame(picker, BarcodeFormat.EAN_13, EAN13), 3);
		assertEquals(Collections.emptyList(), listener.calls);
		view.set1DScanningEnabled(true);
		view.force2dRecognition(true);
		feed(picker, frame(picker, BarcodeFormat.EAN_13, EAN13), 3);
		assertEquals(Collections.emptyList(), listener.calls);
		view.force2dRecognition(false);
		view.setEan13AndUpc12Enabled(false);
		feed(picker, frame(picker, BarcodeFormat.EAN_13, EAN13), 3);
		view.setEan13AndUpc12Enabled(true);
		assertEquals(Collections.emptyList(), listener.calls);
	}

	@Test
	public void oneDCodesAreSearchedOnlyInTheHotSpotBand() {
		byte[] frame = frame(picker, BarcodeFormat.EAN_13, EAN13);
		// A band at 5% of the height and 10% tall misses the code in the frame; the finally block
		// restores the centre and height that the last feed then uses to report it.
		view.setScanningHotSpot(0.5f, 0.05f);
		view.setScanningHotSpotHeight(0.1f);
		try {
			feed(picker, frame, 3);
			assertEquals(Collections.emptyList(), listener.calls);
		} finally {
			view.setScanningHotSpot(0.5f, 0.5f);
			view.setScanningHotSpotHeight(0.25f);
		}
		feed(picker, frame, 3);
		assertEquals(1, listener.calls.size());
	}

	@Test
	public void stopScanningIgnoresFramesAndResetReportsTheSameCodeAgain() {
		Camera camera = camera(picker);
		byte[] frame = frame(picker, BarcodeFormat.EAN_13, EAN13);
		view.stopScanning();
		// Once scanning stops, the preview stops, and frames passed by feed or straight to
		// onPreviewFrame report nothing.
		assertFalse(shadowOf(camera).isPreviewing());
		feed(picker, frame, 3);
		picker.onPreviewFrame(frame, camera);
		assertEquals(Collections.emptyList(), listener.calls);

		view.startScanning();
		assertTrue(shadowOf(camera).isPreviewing());
		feed(picker, frame, 6);
		assertEquals(1, listener.calls.size());
		// After reset, the code already reported is reported again after three more frames.
		view.reset();
		feed(picker, frame, 3);
		assertEquals(2, listener.calls.size());
	}

	@Test
	public void deviceInfoChoosesRateFormatAndResolution() {
		Camera camera = camera(picker);
		// The shadow camera's parameters lead to 15 frames a second and NV21.
		assertEquals(15, ScanditSDKDeviceInfo.determinePreviewFrameRate(camera));
		assertEquals(ImageFormat.NV21, ScanditSDKDeviceInfo.determinePreviewFormat(camera));
		Camera.Parameters parameters = camera.getParameters();
		shadowOf(parameters).addSupportedPreviewSize(1920, 1080);
		shadowOf(parameters).addSupportedPreviewSize(1280, 720);
		camera.setParameters(parameters);
		// 1920x1080 fits the screen best but is over 1280x720; 1280x720 has the same ratio.
		assertArrayEquals(new int[] {1280, 720}, ScanditSDKDeviceInfo.determinePreviewResolutionToUse(camera, 1080, 1920));
		// A 400x300 screen gets 320x240, which has the same 4:3 ratio.
		assertArrayEquals(new int[] {320, 240}, ScanditSDKDeviceInfo.determinePreviewResolutionToUse(camera, 400, 300));
	}

	@Test
	public void factoryKeepsOneReaderAndFreesItWhenTheLastSubscriberLeaves() throws Exception {
		byte[] frame = frame(320, 240, BarcodeFormat.EAN_13, EAN13);
		// The static getInstance with a folder returns a factory, while the test builds its own
		// factory to control the subscriber count.
		assertNotNull(ScanditSDKBarcodeReaderFactory.getInstance(activity.getFilesDir()));
		ScanditSDKBarcodeReaderFactory factory = new ScanditSDKBarcodeReaderFactory(activity.getFilesDir());
		ScanditSDKBarcodeReader reader = factory.subscribeForReader();
		// Both subscriptions return the same reader object.
		assertTrue(reader == factory.subscribeForReader());
		assertNull("a new reader has QR off", reader.decode(frame(320, 240, BarcodeFormat.QR_CODE, "x"), 320, 240));
		// With one of two subscriptions left, the reader cannot be freed and still decodes.
		factory.unsubscribe();
		assertFalse(reader.canDealloc());
		assertEquals(EAN13, reader.decode(frame, 320, 240).number);

		factory.unsubscribe();
		// Polls the static instance up to 50 times, 20 ms apart (one second in all), until it is
		// null.
		for (int i = 0; i < 50 && ScanditSDKBarcodeReaderFactory.getInstance() != null; i++) {
			Thread.sleep(20);
		}
		assertNull(ScanditSDKBarcodeReaderFactory.getInstance());
		// The freed reader decodes nothing.
		assertNull(reader.decode(frame, 320, 240));
		// A subscriber that comes after the freeing gets a new engine, not the freed one.
		assertEquals(EAN13, factory.subscribeForReader().decode(frame, 320, 240).number);
	}

	@Test
	public void overlayFadesInTheViewfinderAndStepsTheFlash() {
		// The viewfinder is sampled at 10% of the width on the middle row; after one blank frame
		// it is fainter than after five more, so it fades in.
		int vfX = Math.round(picker.getWidth() * 0.1f), vfY = picker.getHeight() / 2;
		feed(picker, frame(picker, null, null), 1);
		int faint = brightness(draw(), vfX, vfY);
		feed(picker, frame(picker, null, null), 5);
		int full = brightness(draw(), vfX, vfY);
		assertTrue(faint + " < " + full, faint > 0 && faint < full);

		byte[] frame = frame(picker, BarcodeFormat.EAN_13, EAN13);
		int[] flash = new int[4];
		// Each decoded frame leaves the corner dimmer than the frame before, down to black at the
		// fourth.
		for (int i = 0; i < flash.length; i++) {
			feed(picker, frame, 1);
			flash[i] = brightness(draw(), 2, 2);
		}
		assertTrue(Arrays.toString(flash), flash[0] > flash[1] && flash[1] > flash[2] && flash[2] > flash[3]);
		assertEquals(0, flash[3]);

		// The code's outline runs round the code: its left edge shows, its middle stays clear.
		Bitmap outline = draw();
		int middleX = picker.getWidth() / 2, middleY = picker.getHeight() / 2, leftEdge = 0;
		// The left edge is the brightest point on the middle row from x 1 up to a quarter of the
		// width.
		for (int x = 1; x < middleX / 2; x++) {
			leftEdge = Math.max(leftEdge, brightness(outline, x, middleY));
		}
		assertTrue(leftEdge > 0);
		assertEquals(0, brightness(outline, middleX, middleY));
		// The info banner, at 0.8 of the height, shows the code in its colour.
		assertTrue(brightness(outline, 2, (int) (picker.getHeight() * 0.85)) > 0);
	}

	@Test
	public void searchEntryReachesDidManualSearchOnce() {
		view.showSearchBar(true);
		EditText entry = find(picker.getOverlayView(), EditText.class);
		entry.setText("12345");
		// Enter is sent as a down and an up event, and only one search is reported.
		entry.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
		entry.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
		assertEquals(Arrays.asList("didManualSearch:12345"), listener.calls);
		view.showSearchBar(false);
		// Hiding the search bar removes the EditText from the overlay's view tree.
		assertNull(find(picker.getOverlayView(), EditText.class));
	}

	@Test
	public void torchButtonShowsAndSwitchesOnlyOnceTheCameraHasATorch() {
		Camera camera = camera(picker);
		ImageButton torch = find(picker.getOverlayView(), ImageButton.class);
		draw();
		// Without torch support the button is gone, and switchTorchOn leaves the flash mode alone.
		assertEquals(View.GONE, torch.getVisibility());
		view.switchTorchOn(true);
		assertFalse(Camera.Parameters.FLASH_MODE_TORCH.equals(camera.getParameters().getFlashMode()));

		Camera.Parameters parameters = camera.getParameters();
		shadowOf(parameters).setSupportedFlashModes(Camera.Parameters.FLASH_MODE_OFF, Camera.Parameters.FLASH_MODE_TORCH);
		camera.setParameters(parameters);
		draw();
		// Once the camera reports a torch and the view is drawn, the button shows, switchTorchOn
		// sets torch mode, and a click turns it off.
		assertEquals(View.VISIBLE, torch.getVisibility());
		view.switchTorchOn(true);
		assertEquals(Camera.Parameters.FLASH_MODE_TORCH, camera.getParameters().getFlashMode());
		torch.performClick();
		assertEquals(Camera.Parameters.FLASH_MODE_OFF, camera.getParameters().getFlashMode());
	}

	@Test
	public void uiStateRaisesItsFlagOnlyOnARealChange() {
		ScanditSDKUIState state = new ScanditSDKUIState();
		state.stateChanged = false;
		// Setting each monitored value to what it already holds, including an empty code number,
		// leaves the flag down; a new green channel or code number raises it.
		state.monitoredSetFlashTransparency(state.flashTransparency);
		state.monitoredSetRColor(state.rcolorR, state.rcolorG, state.rcolorB);
		state.monitoredSetCodeNumber("");
		assertFalse(state.stateChanged);
		state.monitoredSetRColor(state.rcolorR, 0.5f, state.rcolorB);
		assertTrue(state.stateChanged);
		state.stateChanged = false;
		state.monitoredSetCodeNumber(EAN13);
		assertTrue(state.stateChanged);
	}

	@Test
	public void diagnosticsGiveTextOnlyAfterAnImportantException() throws Exception {
		// Clearing the private singleton by reflection gives this test a diagnostics object with
		// no earlier messages.
		Field instance = ScanditSDKDiagnostics.class.getDeclaredField("sInstance");
		instance.setAccessible(true);
		instance.set(null, null);
		ScanditSDKDiagnostics diagnostics = ScanditSDKDiagnostics.getInstance();
		diagnostics.addMessage("Supported frame rates: 15");
		diagnostics.addException("minor", new Exception("caught"), false);
		// A message plus an unimportant exception give no text; an important exception makes the
		// text hold both the message and the exception's message.
		assertNull(diagnostics.getPlaintext());
		diagnostics.addException("camera", new Exception("no camera"), true);
		String text = diagnostics.getPlaintext();
		assertTrue(text, text.contains("Supported frame rates: 15") && text.contains("no camera"));
	}

	private Bitmap draw() {
		Bitmap bitmap = Bitmap.createBitmap(picker.getWidth(), picker.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		// The black background makes brightness measure only what the picker draws.
		canvas.drawColor(Color.BLACK);
		picker.draw(canvas);
		return bitmap;
	}

	private static int brightness(Bitmap bitmap, int x, int y) {
		int brightest = 0;
		// Brightness is the highest green value of three pixels in a row, so a one-pixel shift in
		// drawing still counts; x must lie between 1 and width - 2.
		for (int dx = -1; dx <= 1; dx++) {
			brightest = Math.max(brightest, Color.green(bitmap.getPixel(x + dx, y)));
		}
		return brightest;
	}

	private static <T extends View> T find(View root, Class<T> type) {
		// Searches depth-first, root included, and returns the first match in child order, or null
		// if none is found.
		if (type.isInstance(root)) {
			return type.cast(root);
		}
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				T found = find(((ViewGroup) root).getChildAt(i), type);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
