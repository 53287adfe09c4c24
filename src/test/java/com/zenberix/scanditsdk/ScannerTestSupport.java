/*
 * Builds NV21 camera frames with a barcode drawn in them and pushes them into a barcode picker's
 * camera through Robolectric's camera shadow. The picker's private camera is reached by
 * reflection. frame(picker, ...) takes its size from that camera's preview size, so the bytes
 * match what the preview callback gets, and feed then hands the same frame over as often as asked.
 * Listener records the callbacks, and restoreSettings switches the global recognition and torch
 * settings back on after each test, so one test's changes never reach the next.
 */
package com.zenberix.scanditsdk;

import static org.robolectric.Shadows.shadowOf;

import android.hardware.Camera;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.zenberix.scanditsdk.interfaces.ScanditSDKListener;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;

/** What the scanner tests share: camera frames of barcodes, the picker's camera, a listener. */
public abstract class ScannerTestSupport {

	public static final String EAN13 = "4006381333931";

	/** Records each call as "method:arguments". Public, as the overlays look methods up by reflection. */
	public static class Listener implements ScanditSDKListener {
		/**
		 * Calls in the order they arrived, each as "method:arguments", e.g. "didScanBarcode:"
		 * followed by code and symbology joined by a comma.
		 */
		public final List<String> calls = new ArrayList<String>();

		public void didScanBarcode(String barcode, String symbology) {
			calls.add("didScanBarcode:" + barcode + "," + symbology);
		}

		public void didManualSearch(String entry) {
			calls.add("didManualSearch:" + entry);
		}

		public void didCancel() {
			calls.add("didCancel:");
		}
	}

	@After
	public void restoreSettings() {
		// Runs after every test in every subclass, so a test may turn these off without undoing it
		// itself.
		ScanditSDKGlobals.set1DRecognitionEnabled(true);
		ScanditSDKGlobals.set2DRecognitionEnabled(true);
		ScanditSDKGlobals.setTorchEnabled(true);
	}

	/** An NV21 frame of the picker's preview size, white, with the code drawn in its middle. */
	public static byte[] frame(ScanditSDKBarcodePicker picker, BarcodeFormat format, String contents) {
		Camera.Size size = camera(picker).getParameters().getPreviewSize();
		return frame(size.width, size.height, format, contents);
	}

	public static byte[] frame(int frameWidth, int frameHeight, BarcodeFormat format, String contents) {
		// NV21 holds one luma byte per pixel and then half as many interleaved chroma bytes, so
		// 640x480 gives 307200 + 153600 = 460800 bytes.
		byte[] frame = new byte[frameWidth * frameHeight * 3 / 2];
		Arrays.fill(frame, (byte) 0xFF);
		// Luma 0xFF is white and chroma 128 is neutral, so the frame has no colour; only the luma
		// plane is drawn on below.
		Arrays.fill(frame, frameWidth * frameHeight, frame.length, (byte) 128);
		// A null format gives a blank white frame, for a frame that holds no code.
		if (format == null) {
			return frame;
		}
		boolean twoD = format == BarcodeFormat.QR_CODE || format == BarcodeFormat.DATA_MATRIX;
		// 2D codes are square at three quarters of the frame height; 1D codes take nine tenths of
		// the width and half the height, so 640x480 asks for 360x360 or 576x240.
		int width = twoD ? frameHeight * 3 / 4 : frameWidth * 9 / 10;
		int height = twoD ? width : frameHeight / 2;
		BitMatrix matrix;
		try {
			matrix = new MultiFormatWriter().encode(contents, format, width, height);
		} catch (WriterException e) {
			// An encoding failure, such as contents the format cannot hold, becomes unchecked, so
			// callers declare nothing.
			throw new IllegalArgumentException(e);
		}
		// Centres by the matrix's own size, which need not be the size asked for.
		int left = (frameWidth - matrix.getWidth()) / 2, top = (frameHeight - matrix.getHeight()) / 2;
		for (int y = 0; y < matrix.getHeight(); y++) {
			for (int x = 0; x < matrix.getWidth(); x++) {
				if (matrix.get(x, y)) {
					// Row-major index into the luma plane; set modules become black.
					frame[(top + y) * frameWidth + left + x] = 0;
				}
			}
		}
		return frame;
	}

	/** Hands the frame to the camera's preview callback, as a device does, that many times. */
	public static void feed(ScanditSDKBarcodePicker picker, byte[] frame, int times) {
		for (int i = 0; i < times; i++) {
			shadowOf(camera(picker)).invokePreviewCallback(frame);
		}
	}

	public static Camera camera(ScanditSDKBarcodePicker picker) {
		try {
			Field field = ScanditSDKBarcodePicker.class.getDeclaredField("mCamera");
			field.setAccessible(true);
			// The picker's mCamera may be null before it has opened a camera; frame then fails on
			// getParameters and feed on shadowOf.
			return (Camera) field.get(picker);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}
}
