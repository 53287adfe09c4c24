package com.zenberix.scanditsdk.deprecated.gui;

import android.content.Context;
import android.view.View;

import com.zenberix.scanditsdk.LegacyPortraitScanditSDKBarcodePicker;

/**
 * The base of the legacy portrait overlay: a view that keeps its picker.
 */
public class ScanditSDKView extends View {

	/**
	 * Set by the constructor; subclasses reach the picker through this field.
	 */
	protected LegacyPortraitScanditSDKBarcodePicker mBarcodePicker;

	public ScanditSDKView(Context context, LegacyPortraitScanditSDKBarcodePicker barcodePicker) {
		super(context);
		mBarcodePicker = barcodePicker;
	}
}
