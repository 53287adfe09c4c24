/*
 * Gives the picker the deprecated overlay in place of the standard one. The base constructor calls
 * createOverlay, which stores the overlay here, and each scan state then goes to it; when no
 * camera opened, the overlay shows an error text.
 */
package com.zenberix.scanditsdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.zenberix.scanditsdk.deprecated.gui.standard.ScanditSDKOverlayView;

/**
 * The picker of the portrait keypad interface: as ScanditSDKBarcodePicker, with the overlay of
 * deprecated.gui.standard over the preview.
 */
public class LegacyPortraitScanditSDKBarcodePicker extends ScanditSDKBarcodePicker {

	/**
	 * This field has no initializer, so the value that createOverlay stored during the base
	 * constructor is kept when this class's own fields are set up.
	 */
	private ScanditSDKOverlayView mLegacyOverlayView;

	public LegacyPortraitScanditSDKBarcodePicker(Activity activity, String appKey, int cameraFacingPreference) {
		super(activity, appKey, cameraFacingPreference);
		if (!hasCamera()) {
			mLegacyOverlayView.showErrorMessage("The camera could not be opened.");
		}
	}

	@Override
	protected View createOverlay(Context context, long vibrateTime) {
		mLegacyOverlayView = new ScanditSDKOverlayView(context, this, vibrateTime);
		mLegacyOverlayView.loadBeep();
		return mLegacyOverlayView;
	}

	@Override
	protected void didUpdateStatus(ScanditSDKScanState scanState) {
		// The base getOverlayView gives null for this picker, since the standard overlay is never
		// made here.
		mLegacyOverlayView.didUpdateStatus(scanState);
	}

	public ScanditSDKOverlayView getLegacyOverlayView() {
		return mLegacyOverlayView;
	}
}
