/*
 * Wraps a barcode picker in a Titanium view. The constructor builds a black composite layout,
 * takes its arrangement from the proxy's layout property and subscribes the view to
 * LifecycleManager pause and resume events. The picker itself is created later by init; until then
 * every forwarding method finds a null picker and does nothing. A resume flag shared by onResume,
 * onPause and init lets a picker created after the activity resumed start scanning at once. Pause
 * stops scanning and resume restarts it, and most setters pass straight to the picker or to its
 * overlay view.
 */
package com.zenberix.scanditsdk;

import android.graphics.Color;

import com.zenberix.scanditsdk.LifecycleManager.LifecycleSubscriber;
import com.zenberix.scanditsdk.interfaces.ScanditSDKListener;

import org.appcelerator.titanium.proxy.TiViewProxy;
import org.appcelerator.titanium.util.TiConvert;
import org.appcelerator.titanium.view.TiCompositeLayout;
import org.appcelerator.titanium.view.TiCompositeLayout.LayoutArrangement;
import org.appcelerator.titanium.view.TiUIView;

public class PickerView extends TiUIView implements LifecycleSubscriber {

	/**
	 * Null until init runs; every forwarding method tests it before use.
	 */
	private ScanditSDKBarcodePicker	mPicker			= null;
	private TiCompositeLayout		mLayout;
	/**
	 * True between a resume and the next pause; init reads it to decide whether to start scanning
	 * immediately.
	 */
	private boolean					mOnResumeHappened;

	public PickerView(final TiViewProxy proxy) {
		super(proxy);
		// Any layout value other than horizontal or vertical, or no layout property at all, keeps
		// the default arrangement.
		LayoutArrangement arrangement = LayoutArrangement.DEFAULT;
		if (proxy.hasProperty("layout")) {
			String layout = TiConvert.toString(proxy.getProperty("layout"));
			if (layout.equals("horizontal")) {
				arrangement = LayoutArrangement.HORIZONTAL;
			} else if (layout.equals("vertical")) {
				arrangement = LayoutArrangement.VERTICAL;
			}
		}
		mLayout = new TiCompositeLayout(proxy.getActivity(), arrangement);
		mLayout.setBackgroundColor(Color.BLACK);
		setNativeView(mLayout);
		// Joining the static subscriber set lets forwarded activity pause and resume reach this
		// view; the flag stays false until the first resume arrives.
		LifecycleManager.subscribe(this);
		mOnResumeHappened = false;
	}

	@Override
	public void onPause() {
		// Cleared on pause so that a picker created by init while paused waits for the next resume
		// instead of starting.
		mOnResumeHappened = false;
		if (mPicker != null) {
			mPicker.stopScanning();
		}
	}

	@Override
	public void onResume() {
		mOnResumeHappened = true;
		if (mPicker != null) {
			mPicker.startScanning();
		}
	}

	// Calls to module
	protected void init(String appKey, int cameraFacingPreference, ScanditSDKListener listener) {
		// The picker is built from the proxy's activity, the app key and the camera facing
		// preference. The listener is attached to the picker's overlay view, and the picker is
		// then added to the black layout.
		mPicker = new ScanditSDKBarcodePicker(proxy.getActivity(), appKey, cameraFacingPreference);
		mPicker.getOverlayView().addListener(listener);
		mLayout.addView(mPicker);
		// start right away if the activity is already resumed
		if (mOnResumeHappened) {
			mPicker.startScanning();
		}
	}

	/**
	 * Calls made before init are dropped here and in every setter below, so settings take effect
	 * only when applied after init.
	 */
	protected void startScanning() {
		if (mPicker != null) {
			mPicker.startScanning();
		}
	}

	protected void stopScanning() {
		if (mPicker != null) {
			mPicker.stopScanning();
		}
	}

	protected void reset() {
		if (mPicker != null) {
			mPicker.reset();
		}
	}

	protected void set1DScanningEnabled(boolean enable) {
		if (mPicker != null) {
			mPicker.set1DScanningEnabled(enable);
		}
	}

	protected void set2DScanningEnabled(boolean enable) {
		if (mPicker != null) {
			mPicker.set2DScanningEnabled(enable);
		}
	}

	protected void setEan13AndUpc12Enabled(boolean enable) {
		if (mPicker != null) {
			mPicker.setEan13AndUpc12Enabled(enable);
		}
	}

	protected void setEan8Enabled(boolean enable) {
		if (mPicker != null) {
			mPicker.setEan8Enabled(enable);
		}
	}

	protected void setUpceEnabled(boolean enable) {
		if (mPicker != null) {
			mPicker.setUpceEnabled(enable);
		}
	}

	protected void setCode39Enabled(boolean enable) {
		if (mPicker != null) {
			mPicker.setCode39Enabled(enable);
		}
	}

	protected void setCode128Enabled(boolean enable) {
		if (mPicker != null) {
			mPicker.setCode128Enabled(enable);
		}
	}

	protected void setItfEnabled(boolean enable) {
		if (mPicker != null) {
			mPicker.setItfEnabled(enable);
		}
	}

	protected void setQrEnabled(boolean enable) {
		if (mPicker != null) {
			mPicker.setQrEnabled(enable);
		}
	}

	protected void setDataMatrixEnabled(boolean enable) {
		if (mPicker != null) {
			mPicker.setDataMatrixEnabled(enable);
		}
	}

	protected void setInverseRecognitionEnabled(boolean enable) {
		if (mPicker != null) {
			mPicker.setInverseRecognitionEnabled(enable);
		}
	}

	protected void setMicroDataMatrixEnabled(boolean enable) {
		if (mPicker != null) {
			mPicker.setMicroDataMatrixEnabled(enable);
		}
	}

	protected void force2dRecognition(boolean force) {
		if (mPicker != null) {
			mPicker.force2dRecognition(force);
		}
	}

	/**
	 * Torch, search bar, banner, text, sound and viewfinder settings go to the picker's overlay
	 * view, not to the picker itself.
	 */
	protected void switchTorchOn(boolean on) {
		if (mPicker != null) {
			mPicker.getOverlayView().switchTorchOn(on);
		}

	}

	protected void setScanningHotSpot(float x, float y) {
		if (mPicker != null) {
			mPicker.setScanningHotSpot(x, y);
		}
	}

	protected void setScanningHotSpotHeight(float height) {
		if (mPicker != null) {
			mPicker.setScanningHotSpotHeight(height);
		}
	}

	protected void ignorePreviewAspectRatio() {
		if (mPicker != null) {
			mPicker.ignorePreviewAspectRatio();
		}
	}

	protected void showSearchBar(boolean show) {
		if (mPicker != null) {
			mPicker.getOverlayView().showSearchBar(show);
		}
	}

	protected void showToolBar(boolean show) {
	}

	protected void setInfoBannerOffset(float offset) {
		if (mPicker != null) {
			mPicker.getOverlayView().setInfoBannerY(offset);
		}
	}

	protected void resetGUI() {
		if (mPicker != null) {
			mPicker.getOverlayView().resetGUI();
		}
	}

	protected void setBeepEnabled(boolean enable) {
		if (mPicker != null) {
			mPicker.getOverlayView().setBeepEnabled(enable);
		}
	}

	protected void setVibrateEnabled(boolean enable) {
		if (mPicker != null) {
			mPicker.getOverlayView().setVibrateEnabled(enable);
		}
	}

	protected void setTorchEnabled(boolean enable) {
		if (mPicker != null) {
			mPicker.getOverlayView().setTorchEnabled(enable);
		}
	}

	protected void setTorchButtonRelativePositionAndSize(boolean enable) {
	}

	protected void setTextForInitializingCamera(String text) {
	}

	protected void setTextForInitialScanScreenState(String text) {
		if (mPicker != null) {
			mPicker.getOverlayView().setTextForInitialScanScreenState(text);
		}
	}

	protected void setTextForBarcodePresenceDetected(String text) {
		if (mPicker != null) {
			mPicker.getOverlayView().setTextForBarcodePresenceDetected(text);
		}
	}

	protected void setTextForBarcodeDecodingInProgress(String text) {
		if (mPicker != null) {
			mPicker.getOverlayView().setTextForBarcodeDecodingInProgress(text);
		}
	}

	protected void setSearchBarActionButtonCaption(String text) {
	}

	protected void setSearchBarCancelButtonCaption(String text) {
	}

	protected void setSearchBarPlaceholderText(String text) {
		if (mPicker != null) {
			mPicker.getOverlayView().setSearchBarPlaceholderText(text);
		}
	}

	protected void setToolBarButtonCaption(String text) {
	}

	/**
	 * Width and height are forwarded unchanged as the overlay's viewfinder dimension.
	 */
	protected void setViewfinderSize(float width, float height) {
		if (mPicker != null) {
			mPicker.getOverlayView().setViewfinderDimension(width, height);
		}
	}

	protected void drawStaticViewfinder(boolean enable) {
	}

	protected void drawViewfinderTextHook(boolean enable) {
	}

	protected void setMinSearchBarBarcodeLength(int min) {
	}

	protected void setMaxSearchBarBarcodeLength(int max) {
	}

}
