/*
 * Links a script to the picker. The view it makes is a PickerView, and each script call is passed
 * on to that view, which getOrCreateView makes on first use, so calls may come in any order. init
 * gives this proxy to the PickerView as its listener, so scanned codes, manual entries and cancels
 * come back here. Each one goes to whichever callback the script has set, and is dropped when that
 * callback is null.
 */
package com.zenberix.scanditsdk;

import android.app.Activity;

import com.zenberix.scanditsdk.interfaces.ScanditSDKListener;

import org.appcelerator.kroll.KrollFunction;
import org.appcelerator.titanium.proxy.TiViewProxy;
import org.appcelerator.titanium.view.TiUIView;

/**
 * The view proxy that ViewProxyPrototype binds to scripts. Its view is a PickerView, and each
 * method hands on to the PickerView method of the same name. As the picker's listener it hands
 * scanned codes and manual entries to the script's success callback, and a cancel to its cancel
 * callback; a callback that is not set is skipped.
 */
public class ViewProxy extends TiViewProxy implements ScanditSDKListener {

	/**
	 * Called with two arguments, barcode and symbology, for a scan, and with one, the entry, for a
	 * manual search, so a script can tell the two apart by argument count.
	 */
	private KrollFunction mSuccessCallback;
	/**
	 * Called with no arguments.
	 */
	private KrollFunction mCancelCallback;

	@Override
	public TiUIView createView(Activity activity) {
		// Called by getOrCreateView; it makes the only view type this proxy uses, so the cast in
		// getPickerView holds.
		return new PickerView(this);
	}

	private PickerView getPickerView() {
		// Makes the view on first use, so any method below may be called before the view exists.
		return (PickerView) getOrCreateView();
	}

	public void init(String appKey, int cameraFacing) {
		// Passing this proxy as the listener is what sends the picker's events to the callbacks
		// below.
		getPickerView().init(appKey, cameraFacing, this);
	}

	public void setSuccessCallback(KrollFunction callback) {
		// Setting a new callback or null applies to the next event.
		mSuccessCallback = callback;
	}

	public void setCancelCallback(KrollFunction callback) {
		mCancelCallback = callback;
	}

	@Override
	public void didScanBarcode(String barcode, String symbology) {
		if (mSuccessCallback != null) {
			// Passes the two values as they come from the picker.
			mSuccessCallback.call(new Object[] {barcode, symbology});
		}
	}

	@Override
	public void didManualSearch(String entry) {
		if (mSuccessCallback != null) {
			mSuccessCallback.call(new Object[] {entry});
		}
	}

	@Override
	public void didCancel() {
		if (mCancelCallback != null) {
			// An empty array calls the function with no arguments.
			mCancelCallback.call(new Object[0]);
		}
	}

	public void startScanning() {
		getPickerView().startScanning();
	}

	/**
	 * Passes on to the PickerView's stopScanning.
	 */
	public void stopScannning() {
		getPickerView().stopScanning();
	}

	public void reset() {
		getPickerView().reset();
	}

	public void set1DScanningEnabled(boolean enable) {
		getPickerView().set1DScanningEnabled(enable);
	}

	public void set2DScanningEnabled(boolean enable) {
		getPickerView().set2DScanningEnabled(enable);
	}

	public void setEan13AndUpc12Enabled(boolean enable) {
		getPickerView().setEan13AndUpc12Enabled(enable);
	}

	public void setEan8Enabled(boolean enable) {
		getPickerView().setEan8Enabled(enable);
	}

	public void setUpceEnabled(boolean enable) {
		getPickerView().setUpceEnabled(enable);
	}

	public void setCode39Enabled(boolean enable) {
		getPickerView().setCode39Enabled(enable);
	}

	public void setCode128Enabled(boolean enable) {
		getPickerView().setCode128Enabled(enable);
	}

	public void setItfEnabled(boolean enable) {
		getPickerView().setItfEnabled(enable);
	}

	public void setQrEnabled(boolean enable) {
		getPickerView().setQrEnabled(enable);
	}

	public void setDataMatrixEnabled(boolean enable) {
		getPickerView().setDataMatrixEnabled(enable);
	}

	public void setInverseRecognitionEnabled(boolean enable) {
		getPickerView().setInverseRecognitionEnabled(enable);
	}

	public void setMicroDataMatrixEnabled(boolean enable) {
		getPickerView().setMicroDataMatrixEnabled(enable);
	}

	public void force2dRecognition(boolean force) {
		getPickerView().force2dRecognition(force);
	}

	/**
	 * Passes on as it is; whether a torch exists is not checked here.
	 */
	public void switchTorchOn(boolean on) {
		getPickerView().switchTorchOn(on);
	}

	public void setScanningHotSpot(float x, float y) {
		getPickerView().setScanningHotSpot(x, y);
	}

	public void setScanningHotSpotHeight(float height) {
		getPickerView().setScanningHotSpotHeight(height);
	}

	public void ignorePreviewAspectRatio() {
		getPickerView().ignorePreviewAspectRatio();
	}

	public void showSearchBar(boolean show) {
		getPickerView().showSearchBar(show);
	}

	public void showToolBar(boolean show) {
		getPickerView().showToolBar(show);
	}

	public void setInfoBannerOffset(float offset) {
		getPickerView().setInfoBannerOffset(offset);
	}

	public void resetGUI() {
		getPickerView().resetGUI();
	}

	public void setBeepEnabled(boolean enable) {
		getPickerView().setBeepEnabled(enable);
	}

	public void setVibrateEnabled(boolean enable) {
		getPickerView().setVibrateEnabled(enable);
	}

	public void setTorchEnabled(boolean enable) {
		getPickerView().setTorchEnabled(enable);
	}

	public void setTorchButtonRelativePositionAndSize(boolean enable) {
		getPickerView().setTorchButtonRelativePositionAndSize(enable);
	}

	public void setTextForInitializingCamera(String text) {
		getPickerView().setTextForInitializingCamera(text);
	}

	public void setTextForInitialScanScreenState(String text) {
		getPickerView().setTextForInitialScanScreenState(text);
	}

	public void setTextForBarcodePresenceDetected(String text) {
		getPickerView().setTextForBarcodePresenceDetected(text);
	}

	public void setTextForBarcodeDecodingInProgress(String text) {
		getPickerView().setTextForBarcodeDecodingInProgress(text);
	}

	public void setSearchBarActionButtonCaption(String text) {
		getPickerView().setSearchBarActionButtonCaption(text);
	}

	public void setSearchBarCancelButtonCaption(String text) {
		getPickerView().setSearchBarCancelButtonCaption(text);
	}

	public void setSearchBarPlaceholderText(String text) {
		getPickerView().setSearchBarPlaceholderText(text);
	}

	public void setToolBarButtonCaption(String text) {
		getPickerView().setToolBarButtonCaption(text);
	}

	public void setViewfinderSize(float width, float height) {
		getPickerView().setViewfinderSize(width, height);
	}

	public void drawStaticViewfinder(boolean enable) {
		getPickerView().drawStaticViewfinder(enable);
	}

	public void drawViewfinderTextHook(boolean enable) {
		getPickerView().drawViewfinderTextHook(enable);
	}

	/**
	 * The minimum and maximum lengths are passed on unchanged; this proxy does not check that the
	 * minimum is at most the maximum.
	 */
	public void setMinSearchBarBarcodeLength(int min) {
		getPickerView().setMinSearchBarBarcodeLength(min);
	}

	public void setMaxSearchBarBarcodeLength(int max) {
		getPickerView().setMaxSearchBarBarcodeLength(max);
	}
}
