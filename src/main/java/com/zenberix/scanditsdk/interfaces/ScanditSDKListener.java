package com.zenberix.scanditsdk.interfaces;

/**
 * Told by an overlay what the user scanned, typed or cancelled. The overlays look these methods up
 * by name on the listener's class, so an implementing class must be public.
 */
public interface ScanditSDKListener {

	/**
	 * Tests see symbologies such as EAN13, EAN8 and QR.
	 */
	void didScanBarcode(String barcode, String symbology);

	void didManualSearch(String entry);

	void didCancel();
}
