package com.zenberix.scanditsdk;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.HybridBinarizer;

import java.io.File;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;
import java.util.Set;

/**
 * The recognition engine: decodes the luminance of a camera frame (the first width * height bytes
 * of an NV21 frame) with ZXing. 2D codes are searched in the whole frame, 1D codes in the band of
 * the scanning hot spot's height around its centre. Only the enabled symbologies are decoded.
 * Made and freed by ScanditSDKBarcodeReaderFactory.
 */
public class ScanditSDKBarcodeReader {

	/**
	 * These formats are searched in the whole frame; every other enabled format is 1D and searched
	 * in the band.
	 */
	private static final Set<BarcodeFormat> FORMATS_2D =
			EnumSet.of(BarcodeFormat.QR_CODE, BarcodeFormat.DATA_MATRIX);

	/**
	 * The default set holds everything but Data Matrix, which mDataMatrix turns on separately from
	 * this set.
	 */
	private final Set<BarcodeFormat> mEnabled = EnumSet.of(BarcodeFormat.EAN_13, BarcodeFormat.UPC_A,
			BarcodeFormat.EAN_8, BarcodeFormat.UPC_E, BarcodeFormat.CODE_39, BarcodeFormat.CODE_128,
			BarcodeFormat.ITF, BarcodeFormat.QR_CODE);
	private boolean mDataMatrix = true;
	private boolean mMicroDataMatrix = false;
	private boolean mInverseRecognition = false;
	private boolean mForce2d = false;

	private MultiFormatReader mEngine = new MultiFormatReader();
	/**
	 * Volatile because canDealloc reads it without taking the lock.
	 */
	private volatile boolean mDecoding = false;
	private volatile int mDeallocState = 0;

	/**
	 * @param filesDir the app's files folder; ZXing keeps no data there.
	 */
	public ScanditSDKBarcodeReader(File filesDir) {
	}

	/** A decoded code, with its corners in the frame: left, right, top and bottom. */
	static class Code {
		String number;
		String type;
		float left, right, top, bottom;
	}

	/**
	 * Decodes one frame; gives null when nothing is decoded or the engine has been freed.
	 */
	synchronized Code decode(byte[] frame, int width, int height) {
		if (mEngine == null) {
			return null;
		}
		mDecoding = true;
		try {
			Result result = null;
			int top = 0;
			// 2D is searched first over the whole frame; the 1D band is tried only when that finds
			// nothing.
			Set<BarcodeFormat> twoD = formats(true);
			if (!twoD.isEmpty()) {
				result = decode(new PlanarYUVLuminanceSource(frame, width, height, 0, 0, width, height, false), twoD);
			}
			Set<BarcodeFormat> oneD = formats(false);
			if (result == null && !oneD.isEmpty()) {
				// For example, a height of 480 with hot spot height 0.25 gives a band of 120 rows,
				// kept between 1 row and the whole frame. Centred at y 0.5, it starts at 240 - 60
				// = 180, clamped to 0..360.
				int bandHeight = Math.max(1, Math.min(height, Math.round(height * ScanditSDKGlobals.getScanningHotSpotHeight())));
				top = Math.max(0, Math.min(height - bandHeight,
						Math.round(height * ScanditSDKGlobals.getScanningHotSpotY()) - bandHeight / 2));
				result = decode(new PlanarYUVLuminanceSource(frame, width, height, 0, top, width, bandHeight, false), oneD);
			}
			if (result == null) {
				return null;
			}
			Code code = new Code();
			code.number = result.getText();
			code.type = getCodeType(result.getBarcodeFormat());
			// These start values let the first point set every bound.
			code.left = code.top = Float.MAX_VALUE;
			code.right = code.bottom = -Float.MAX_VALUE;
			for (ResultPoint point : result.getResultPoints()) {
				code.left = Math.min(code.left, point.getX());
				code.right = Math.max(code.right, point.getX());
				// Points from the band are relative to its top, so top is added back to give frame
				// rows.
				code.top = Math.min(code.top, point.getY() + top);
				code.bottom = Math.max(code.bottom, point.getY() + top);
			}
			// A 1D code is found along a line: give its outline a quarter of its width above and below.
			if (code.bottom - code.top < (code.right - code.left) / 4) {
				// For example, points at x 100 and 500 on row 240 give half 100, so top 140 and
				// bottom 340, both clamped to the frame.
				float middle = (code.top + code.bottom) / 2, half = (code.right - code.left) / 4;
				code.top = Math.max(0, middle - half);
				code.bottom = Math.min(height - 1, middle + half);
			}
			return code;
		} finally {
			mDecoding = false;
		}
	}

	private Result decode(PlanarYUVLuminanceSource source, Set<BarcodeFormat> formats) {
		Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
		hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);
		// TRY_HARDER is set for every frame, trading speed for accuracy.
		hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
		if (mInverseRecognition) {
			hints.put(DecodeHintType.ALSO_INVERTED, Boolean.TRUE);
		}
		try {
			// A ReaderException means no code was found in the source. The engine is reset after
			// every try, so no state carries into the next one.
			return mEngine.decode(new BinaryBitmap(new HybridBinarizer(source)), hints);
		} catch (ReaderException e) {
			return null;
		} finally {
			mEngine.reset();
		}
	}

	/** The enabled symbologies of one kind that the global 1D and 2D switches and force2d let through. */
	private Set<BarcodeFormat> formats(boolean twoD) {
		Set<BarcodeFormat> formats = EnumSet.noneOf(BarcodeFormat.class);
		boolean on = twoD ? ScanditSDKGlobals.is2DRecognitionEnabled()
				: ScanditSDKGlobals.is1DRecognitionEnabled() && !mForce2d;
		if (on) {
			for (BarcodeFormat format : mEnabled) {
				if (FORMATS_2D.contains(format) == twoD) {
					formats.add(format);
				}
			}
			// Data Matrix and Micro Data Matrix both map to ZXing's single DATA_MATRIX format, and
			// either switch turns it on.
			if (twoD && (mDataMatrix || mMicroDataMatrix)) {
				formats.add(BarcodeFormat.DATA_MATRIX);
			}
		}
		return formats;
	}

	static String getCodeType(BarcodeFormat format) {
		switch (format) {
			case EAN_13: return "EAN13";
			case UPC_A: return "UPC12";
			case EAN_8: return "EAN8";
			case UPC_E: return "UPCE";
			case CODE_39: return "CODE39";
			case CODE_128: return "CODE128";
			case ITF: return "ITF";
			case QR_CODE: return "QR";
			// Only the formats this reader asks for reach here, so the default stands for
			// DATA_MATRIX.
			default: return "DATAMATRIX";
		}
	}

	private void enable(boolean enable, BarcodeFormat... formats) {
		for (BarcodeFormat format : formats) {
			if (enable) {
				mEnabled.add(format);
			} else {
				mEnabled.remove(format);
			}
		}
	}

	protected void enableEan13AndUpc12(boolean enable) {
		enable(enable, BarcodeFormat.EAN_13, BarcodeFormat.UPC_A);
	}

	protected void enableEan8(boolean enable) {
		enable(enable, BarcodeFormat.EAN_8);
	}

	protected void enableUpce(boolean enable) {
		enable(enable, BarcodeFormat.UPC_E);
	}

	protected void enableCode39(boolean enable) {
		enable(enable, BarcodeFormat.CODE_39);
	}

	protected void enableCode128(boolean enable) {
		enable(enable, BarcodeFormat.CODE_128);
	}

	protected void enableItf(boolean enable) {
		enable(enable, BarcodeFormat.ITF);
	}

	protected void enableQR(boolean enable) {
		enable(enable, BarcodeFormat.QR_CODE);
	}

	protected void enableDataMatrix(boolean enable) {
		mDataMatrix = enable;
	}

	protected void enableMicroDataMatrix(boolean enable) {
		mMicroDataMatrix = enable;
	}

	protected void enableInverseRecognition(boolean enable) {
		mInverseRecognition = enable;
	}

	/** While forced, only 2D codes are searched for. */
	protected void force2dRecognition(boolean force) {
		mForce2d = force;
	}

	/**
	 * Marks the reader as waiting to be freed; the factory passes its dealloc state (2: no
	 * subscriber is left).
	 */
	protected void tryingToDealloc(int state) {
		mDeallocState = state;
	}

	/** True once freeing was asked for and no frame is being decoded. */
	protected boolean canDealloc() {
		// Any non-zero state counts as a request to free the reader.
		return mDeallocState != 0 && !mDecoding;
	}

	protected synchronized void deallocRecognitionEngine() {
		mEngine = null;
	}
}
