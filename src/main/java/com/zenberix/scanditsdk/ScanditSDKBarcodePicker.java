/*
 * Shows the camera preview in a frame layout with an overlay on top, and feeds preview frames to a
 * shared reader while scanning. The constructor opens and sets up the camera, adds the preview
 * surface and the overlay, then subscribes for a reader. onPreviewFrame decodes a frame, updates
 * one reused scan state and hands it to didUpdateStatus, which a subclass may send to its own
 * overlay. Frames flow only after startScanning, and onDetachedFromWindow stops the preview, frees
 * the camera and gives up the reader.
 */
package com.zenberix.scanditsdk;

import android.app.Activity;
import android.content.Context;
import android.hardware.Camera;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;

import com.zenberix.scanditsdk.gui.standard.ScanditSDKOverlayView;

import java.io.IOException;
import java.util.List;

/**
 * The barcode picker: the camera preview with an overlay over it. Every preview frame, while
 * scanning and while 1D or 2D recognition is on, goes to the reader; the scan state that follows
 * goes to the overlay.
 */
public class ScanditSDKBarcodePicker extends FrameLayout implements Camera.PreviewCallback, SurfaceHolder.Callback {

	private static final long VIBRATE_TIME = 300;

	private final String mAppKey;
	private Camera mCamera;
	private int mPreviewWidth;
	private int mPreviewHeight;
	private final SurfaceView mPreview;
	private ScanditSDKOverlayView mOverlayView;
	private ScanditSDKBarcodeReader mReader;
	private final ScanditSDKBarcodeReaderFactory mReaderFactory;
	/**
	 * One state object is reused for every frame, so the overlay always receives this same object
	 * with new values.
	 */
	private final ScanditSDKScanState mScanState = new ScanditSDKScanState();
	private boolean mScanning = false;
	private boolean mTorchBeingSet = false;
	private boolean mIgnorePreviewAspectRatio = false;

	/**
	 * @param appKey the app's key, kept as it is given.
	 * @param cameraFacingPreference Camera.CameraInfo.CAMERA_FACING_BACK or CAMERA_FACING_FRONT.
	 */
	public ScanditSDKBarcodePicker(Activity activity, String appKey, int cameraFacingPreference) {
		super(activity);
		mAppKey = appKey;
		// Runs before createOverlay below, so the orientation is read and the images are loaded
		// before the overlay is made.
		ScanditSDKGlobals.init(activity);
		openCamera(activity, cameraFacingPreference);

		mPreview = new SurfaceView(activity);
		mPreview.getHolder().addCallback(this);
		addView(mPreview);
		// createOverlay can be overridden and runs here, before a subclass has set its own fields.
		// The preview is added first so that the overlay lies over it.
		addView(createOverlay(activity, VIBRATE_TIME));

		mReaderFactory = ScanditSDKBarcodeReaderFactory.getInstance(activity.getFilesDir());
		// Paired with unsubscribe in onDetachedFromWindow.
		mReader = mReaderFactory.subscribeForReader();
	}

	/** Makes the overlay that is laid over the preview and gets each scan state. */
	protected View createOverlay(Context context, long vibrateTime) {
		mOverlayView = new ScanditSDKOverlayView(context, this, vibrateTime);
		mOverlayView.loadBeep();
		return mOverlayView;
	}

	protected void didUpdateStatus(ScanditSDKScanState scanState) {
		mOverlayView.didUpdateStatus(scanState);
	}

	private void openCamera(Activity activity, int cameraFacingPreference) {
		try {
			// Takes the first camera, but prefers the first one facing the preferred way. Example:
			// camera 0 faces back and camera 1 faces front, with front preferred: at i=0 cameraId
			// becomes 0 because none was taken yet; at i=1 the facing matches, cameraId becomes 1
			// and the loop stops. If nothing matches, camera 0 stays.
			int cameraId = -1;
			Camera.CameraInfo info = new Camera.CameraInfo();
			for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
				Camera.getCameraInfo(i, info);
				if (cameraId < 0 || info.facing == cameraFacingPreference) {
					cameraId = i;
					if (info.facing == cameraFacingPreference) {
						break;
					}
				}
			}
			// With no camera listed, the no-argument Camera.open() is used.
			mCamera = cameraId < 0 ? Camera.open() : Camera.open(cameraId);
		} catch (RuntimeException e) {
			// A camera that fails to open leaves mCamera null; the camera calls below check for
			// null, and hasCamera reports it.
			ScanditSDKDiagnostics.getInstance().addException("Failed to open the camera.", e, true);
			mCamera = null;
			return;
		}
		DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
		int[] resolution = ScanditSDKDeviceInfo.determinePreviewResolutionToUse(mCamera,
				metrics.widthPixels, metrics.heightPixels);
		int format = ScanditSDKDeviceInfo.determinePreviewFormat(mCamera);
		int frameRate = ScanditSDKDeviceInfo.determinePreviewFrameRate(mCamera);
		Camera.Parameters parameters = mCamera.getParameters();
		// A zero or negative size, or -1 for format and frame rate, leaves that parameter at the
		// camera's own value.
		if (resolution[0] > 0 && resolution[1] > 0) {
			parameters.setPreviewSize(resolution[0], resolution[1]);
		}
		if (format != -1) {
			parameters.setPreviewFormat(format);
		}
		if (frameRate != -1) {
			parameters.setPreviewFrameRate(frameRate);
		}
		mCamera.setParameters(parameters);
		// The size is read back from the camera, because decode and onLayout depend on the size
		// actually in force.
		Camera.Size size = mCamera.getParameters().getPreviewSize();
		mPreviewWidth = size.width;
		mPreviewHeight = size.height;
	}

	public ScanditSDKOverlayView getOverlayView() {
		return mOverlayView;
	}

	public void startScanning() {
		// The flag is set even when there is no camera.
		mScanning = true;
		if (mCamera != null) {
			mCamera.setPreviewCallback(this);
			mCamera.startPreview();
		}
	}

	public void stopScanning() {
		mScanning = false;
		if (mCamera != null) {
			// Clearing the callback stops frames from reaching onPreviewFrame.
			mCamera.setPreviewCallback(null);
			mCamera.stopPreview();
		}
	}

	/** Forgets the code in view, so that it is decoded and reported anew. */
	public void reset() {
		mScanState.codeDecoded = false;
		mScanState.codeMightBePresent = false;
		mScanState.closeToCode = false;
		mScanState.codeNumber = "";
		mScanState.codeType = "";
		// With the flags false and both change counters at the current counter, the next decoded
		// frame counts as a change, even when it shows the same code.
		mScanState.counterCodeDecodedChanged = mScanState.counter;
		mScanState.counterCodeMightBePresentChanged = mScanState.counter;
	}

	@Override
	public void onPreviewFrame(byte[] data, Camera camera) {
		// Frames are dropped when not scanning, after the reader was given up, or when both global
		// recognition switches are off.
		if (!mScanning || mReader == null
				|| !(ScanditSDKGlobals.is1DRecognitionEnabled() || ScanditSDKGlobals.is2DRecognitionEnabled())) {
			return;
		}
		long start = System.currentTimeMillis();
		ScanditSDKBarcodeReader.Code code = mReader.decode(data, mPreviewWidth, mPreviewHeight);
		ScanditSDKScanState state = mScanState;
		// This measures only the reader's decode time for this frame.
		state.scanningTime = (int) (System.currentTimeMillis() - start);
		state.counter++;
		boolean decoded = code != null;
		if (decoded != state.codeMightBePresent) {
			state.counterCodeMightBePresentChanged = state.counter;
		}
		// A new number while a code stays decoded also counts as a change. Example: at counter 10,
		// "123" is decoded after a frame with no code, so both change counters become 10. At 11,
		// "123" again changes neither. At 12, "456" sets only counterCodeDecodedChanged to 12.
		if (decoded != state.codeDecoded || (decoded && !code.number.equals(state.codeNumber))) {
			state.counterCodeDecodedChanged = state.counter;
		}
		// All three flags follow the decode result alone; on a frame with no code, codeNumber,
		// codeType and the corners keep their last values.
		state.codeDecoded = state.codeMightBePresent = state.closeToCode = decoded;
		if (decoded) {
			state.codeNumber = code.number;
			state.codeType = code.type;
			int left = toViewX(code.left), right = toViewX(code.right);
			int top = toViewY(code.top), bottom = toViewY(code.bottom);
			// View y grows downward, so bottom is the larger y. The box is square to the axes, so
			// corners share their x or y values.
			state.rx0 = left;
			state.ry0 = bottom;
			state.rx1 = right;
			state.ry1 = bottom;
			state.rx2 = right;
			state.ry2 = top;
			state.rx3 = left;
			state.ry3 = top;
		}
		didUpdateStatus(state);
	}

	private int toViewX(float frameX) {
		// Scales from frame pixels to the preview's laid-out size. Example: a frame 640 wide, a
		// preview 320 wide at left 0, and frameX 100 give 0 + round(100 * 320 / 640) = 50.
		return mPreview.getLeft() + Math.round(frameX * mPreview.getWidth() / mPreviewWidth);
	}

	private int toViewY(float frameY) {
		return mPreview.getTop() + Math.round(frameY * mPreview.getHeight() / mPreviewHeight);
	}

	/**
	 * The preview keeps the aspect ratio of the camera frames, centred in the picker, unless
	 * ignorePreviewAspectRatio() was called; then it fills the picker.
	 */
	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		int width = right - left, height = bottom - top;
		int previewWidth = width, previewHeight = height;
		if (!mIgnorePreviewAspectRatio && mPreviewWidth > 0 && mPreviewHeight > 0) {
			// Compares the aspect ratios without division. Example: a picker of 1080x1920 and
			// frames of 640x480 give 1080*480 = 518400, which is not greater than 1920*640 =
			// 1228800. So previewHeight becomes 1080*480/640 = 810.
			if (width * mPreviewHeight > height * mPreviewWidth) {
				previewWidth = height * mPreviewWidth / mPreviewHeight;
			} else {
				previewHeight = width * mPreviewHeight / mPreviewWidth;
			}
		}
		// Centres the preview in the picker; in the example above its top is (1920-810)/2 = 555
		// and its bottom is 1365.
		mPreview.layout((width - previewWidth) / 2, (height - previewHeight) / 2,
				(width + previewWidth) / 2, (height + previewHeight) / 2);
	}

	public void ignorePreviewAspectRatio() {
		// requestLayout makes onLayout run again with the flag set.
		mIgnorePreviewAspectRatio = true;
		requestLayout();
	}

	public void set1DScanningEnabled(boolean enable) {
		// The switch is global: it affects every picker, and the reader checks it on each frame.
		ScanditSDKGlobals.set1DRecognitionEnabled(enable);
	}

	public void set2DScanningEnabled(boolean enable) {
		ScanditSDKGlobals.set2DRecognitionEnabled(enable);
	}

	public void setEan13AndUpc12Enabled(boolean enable) {
		// The symbology setters change the formats that this picker's reader decodes on later
		// frames.
		mReader.enableEan13AndUpc12(enable);
	}

	public void setEan8Enabled(boolean enable) {
		mReader.enableEan8(enable);
	}

	public void setUpceEnabled(boolean enable) {
		mReader.enableUpce(enable);
	}

	public void setCode39Enabled(boolean enable) {
		mReader.enableCode39(enable);
	}

	public void setCode128Enabled(boolean enable) {
		mReader.enableCode128(enable);
	}

	public void setItfEnabled(boolean enable) {
		mReader.enableItf(enable);
	}

	public void setQrEnabled(boolean enable) {
		mReader.enableQR(enable);
	}

	public void setDataMatrixEnabled(boolean enable) {
		mReader.enableDataMatrix(enable);
	}

	public void setMicroDataMatrixEnabled(boolean enable) {
		mReader.enableMicroDataMatrix(enable);
	}

	public void setInverseRecognitionEnabled(boolean enable) {
		mReader.enableInverseRecognition(enable);
	}

	public void force2dRecognition(boolean force) {
		mReader.force2dRecognition(force);
	}

	/** The hot spot's centre, as parts of the picker's width and height. */
	public void setScanningHotSpot(float x, float y) {
		// Stored in the shared settings, so it applies to every picker.
		ScanditSDKGlobals.setScanningHotSpot(x, y);
	}

	/** The part of the frame's height, around the hot spot, in which 1D codes are searched. */
	public void setScanningHotSpotHeight(float height) {
		ScanditSDKGlobals.setScanningHotSpotHeight(height);
	}

	public boolean hasTorch() {
		if (mCamera == null) {
			return false;
		}
		List<String> modes = mCamera.getParameters().getSupportedFlashModes();
		// A null list of flash modes counts as no torch.
		return modes != null && modes.contains(Camera.Parameters.FLASH_MODE_TORCH);
	}

	public boolean isTorchBeingSet() {
		return mTorchBeingSet;
	}

	public void setTorch(boolean on) {
		if (!hasTorch()) {
			return;
		}
		// True only while the parameters are being written; finally clears it even if
		// setParameters throws.
		mTorchBeingSet = true;
		try {
			Camera.Parameters parameters = mCamera.getParameters();
			parameters.setFlashMode(on ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
			mCamera.setParameters(parameters);
		} finally {
			mTorchBeingSet = false;
		}
	}

	/** Asks the camera to focus. */
	public void triggerAutoFocus() {
		if (mCamera != null) {
			// No callback is passed, so the focus result is not reported back.
			mCamera.autoFocus(null);
		}
	}

	protected boolean hasCamera() {
		return mCamera != null;
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		try {
			if (mCamera != null) {
				// The preview display can be set only once the surface exists. A failure is
				// logged, not thrown.
				mCamera.setPreviewDisplay(holder);
			}
		} catch (IOException e) {
			ScanditSDKDiagnostics.getInstance().addException("Failed to show the camera preview.", e, true);
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
	}

	/** A picker taken off the screen frees its camera and its subscription to the reader. */
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Stopping first clears the frame callback before the camera is released. Afterwards the
		// picker has no camera or reader, so startScanning only sets its flag.
		stopScanning();
		if (mCamera != null) {
			mCamera.release();
			mCamera = null;
		}
		if (mReader != null) {
			// Both fields are set to null, so a second detach does nothing more.
			mReaderFactory.unsubscribe();
			mReader = null;
		}
	}
}
