/*
 * Drives the legacy portrait picker in a landscape activity with synthesized touches and
 * hand-built scan states, checking what reaches the listener. startPicker builds the picker on the
 * back camera, adds the listener, shows the picker, idles the main looper, starts scanning and
 * derives the frame sizes. Each tap maps a frame point to the screen, sends a down and an up
 * event, and redraws.
 */
package com.zenberix.scanditsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.Camera;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.google.zxing.BarcodeFormat;
import com.syvenia.mcg1.CouponGenieActivity;
import com.zenberix.scanditsdk.deprecated.gui.standard.ScanditSDKOverlayView;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The legacy overlay lays its portrait interface turned a quarter on a landscape view: its frame's
 * x runs up the screen and its y to the right, so frame point (x, y) is screen (y, height - x).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LegacyPickerTest extends ScannerTestSupport {

	private LegacyPortraitScanditSDKBarcodePicker picker;
	private ScanditSDKOverlayView overlay;
	private final Listener listener = new Listener();
	/**
	 * w and h are the frame's width and height, so they are the overlay's height and width
	 * swapped; toolBarHeight is 13% of h (h 800 gives 104) and each key is a quarter of w tall.
	 */
	private int w, h, toolBarHeight, keyHeight;

	@Before
	public void startPicker() {
		Activity activity = Robolectric.buildActivity(CouponGenieActivity.class).setup().get();
		picker = new LegacyPortraitScanditSDKBarcodePicker(activity, "app key", Camera.CameraInfo.CAMERA_FACING_BACK);
		overlay = picker.getLegacyOverlayView();
		overlay.addListener(listener);
		activity.setContentView(picker);
		shadowOf(Looper.getMainLooper()).idle();
		picker.startScanning();
		draw();
		w = overlay.getHeight();
		h = overlay.getWidth();
		toolBarHeight = (int) (h * 0.13);
		keyHeight = w / 4;
	}

	@Test
	public void keypadEntryReachesDidManualSearch() {
		int keyX = key(5)[0], keyY = key(5)[1];
		// Samples the screen pixel over key 5 before the keypad opens, so the next assertion shows
		// that the keypad drew over that spot.
		int before = draw().getPixel(keyY, w - keyX);
		tapLeftButton();
		assertNotEquals(before, draw().getPixel(keyY, w - keyX));
		tapKey(4);
		tapKey(0);
		tapKey(5);
		tapLeftButton();
		// Taps on 4, 0 and 5 build one entry, reported only when the left button is tapped again
		// with the keypad open.
		assertEquals(Arrays.asList("didManualSearch:405"), listener.calls);
	}

	@Test
	public void keypadClearsDeletesAndTakesFourteenDigitsAtMost() {
		tapLeftButton();
		for (int i = 0; i < 15; i++) {
			tapKey(1);
		}
		// Fifteen taps of 1 leave at most 14 digits, and < removes one, so 13 ones are submitted;
		// the later entry 7, cleared with X and then < on nothing, brings no call, as the two-item
		// list shows.
		tapKey(-2);
		tapLeftButton();
		tapLeftButton();
		tapKey(7);
		tapKey(-1);
		tapKey(-2);
		tapLeftButton();
		tapLeftButton();
		tapKey(9);
		tapKey(-1);
		tapKey(3);
		tapLeftButton();
		assertEquals(Arrays.asList("didManualSearch:1111111111111", "didManualSearch:3"), listener.calls);
	}

	@Test
	public void rightButtonClosesTheKeypadOrCancels() {
		tapLeftButton();
		// With the keypad open the right button only closes it: no call is made and 1D recognition
		// is on again; with the keypad closed it cancels.
		tapRightButton();
		assertEquals(Collections.emptyList(), listener.calls);
		assertTrue(ScanditSDKGlobals.is1DRecognitionEnabled());
		tapRightButton();
		assertEquals(Arrays.asList("didCancel:"), listener.calls);
	}

	@Test
	public void sizeChangeClosesTheKeypadAndLeavingTheWindowEndsTheRefreshThread() throws Exception {
		tapLeftButton();
		overlay.layout(0, 0, overlay.getWidth() - 10, overlay.getHeight());
		draw();
		assertTrue(ScanditSDKGlobals.is1DRecognitionEnabled());

		// The refresh thread is private, so it is read by reflection; removing the picker detaches
		// the overlay from the window, and the thread must end within the one-second join.
		Field field = ScanditSDKOverlayView.class.getDeclaredField("guiRefreshingThread");
		field.setAccessible(true);
		Thread thread = (Thread) field.get(overlay);
		((ViewGroup) picker.getParent()).removeView(picker);
		thread.join(1000);
		assertFalse(thread.isAlive());
	}

	@Test
	public void decodedFrameClosesTheKeypadAndIsReportedTwoFramesLater() {
		feed(picker, frame(picker, BarcodeFormat.EAN_13, EAN13), 3);
		assertEquals(Arrays.asList("didScanBarcode:" + EAN13 + ",EAN13"), listener.calls);

		tapLeftButton();
		assertFalse(ScanditSDKGlobals.is1DRecognitionEnabled());
		ScanditSDKScanState state = new ScanditSDKScanState();
		// counterCodeDecodedChanged equal to counter marks a new decode at 10; the keypad closes
		// at once, nothing is reported at 11, and the code is reported at 12, two updates later.
		state.codeDecoded = state.closeToCode = true;
		state.codeNumber = "96385074";
		state.codeType = "EAN8";
		state.counter = state.counterCodeDecodedChanged = 10;
		overlay.didUpdateStatus(state);
		assertTrue(ScanditSDKGlobals.is1DRecognitionEnabled());
		state.counter = 11;
		overlay.didUpdateStatus(state);
		assertEquals(1, listener.calls.size());
		state.counter = 12;
		overlay.didUpdateStatus(state);
		assertEquals("didScanBarcode:96385074,EAN8", listener.calls.get(1));
	}

	@Test
	public void torchButtonTogglesOnlyOnceThePickerHasATorchAndOtherTapsFocus() {
		Camera camera = camera(picker);
		// The torch button's side is 8% of h, with its corner at 3% of w and 2.3 sides along the
		// frame; for example, h 480 gives size 38 and torchY 87 + 19 = 106.
		int size = (int) (h * 0.08);
		int torchX = (int) (w * 0.03) + size / 2, torchY = (int) (2.3 * size) + size / 2;
		tap(torchX, torchY);
		assertTrue(shadowOf(camera).hasRequestedAutoFocus());
		assertFalse(Camera.Parameters.FLASH_MODE_TORCH.equals(camera.getParameters().getFlashMode()));

		Camera.Parameters parameters = camera.getParameters();
		shadowOf(parameters).setSupportedFlashModes(Camera.Parameters.FLASH_MODE_OFF, Camera.Parameters.FLASH_MODE_TORCH);
		camera.setParameters(parameters);
		draw();
		tap(torchX, torchY);
		assertEquals(Camera.Parameters.FLASH_MODE_TORCH, camera.getParameters().getFlashMode());
		tap(torchX, torchY);
		assertEquals(Camera.Parameters.FLASH_MODE_OFF, camera.getParameters().getFlashMode());
		// Switched off in the settings, the torch button is hidden and a tap there only focuses.
		overlay.setTorchEnabled(false);
		tap(torchX, torchY);
		assertEquals(Camera.Parameters.FLASH_MODE_OFF, camera.getParameters().getFlashMode());
	}

	/** The frame point of the centre of key 0 to 9, X (-1) or < (-2). */
	private int[] key(int key) {
		// Keys 1 to 9 fill rows 0 to 2 left to right, and X, 0 and < sit in row -1 next to the
		// tool bar; key 5 gives column 1 and row 1, so x is w/2 and y is h - toolBarHeight - 3 *
		// keyHeight + keyHeight / 2.
		int column = key == -1 ? 0 : key == 0 ? 1 : key == -2 ? 2 : (key - 1) % 3;
		int row = key <= 0 ? -1 : (key - 1) / 3;
		return new int[] {column * w / 3 + w / 6, h - toolBarHeight - (row + 2) * keyHeight + keyHeight / 2};
	}

	private void tapKey(int key) {
		tap(key(key)[0], key(key)[1]);
	}

	private void tapLeftButton() {
		tap(w / 4, h - toolBarHeight / 2);
	}

	private void tapRightButton() {
		tap(w * 3 / 4, h - toolBarHeight / 2);
	}

	/** Touches the screen where frame point (x, y) is, as a finger does, and lets the overlay redraw. */
	private void tap(int x, int y) {
		long now = SystemClock.uptimeMillis();
		for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
			// Frame x runs up from the bottom, so the screen x is the frame's y and the screen y
			// is w minus the frame's x; the down and up events share one time.
			MotionEvent event = MotionEvent.obtain(now, now, action, y, w - x, 0);
			picker.dispatchTouchEvent(event);
			event.recycle();
		}
		draw();
	}

	private Bitmap draw() {
		Bitmap bitmap = Bitmap.createBitmap(picker.getWidth(), picker.getHeight(), Bitmap.Config.ARGB_8888);
		picker.draw(new Canvas(bitmap));
		return bitmap;
	}
}
