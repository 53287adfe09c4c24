/*
 * Declares the settings a picker overlay accepts, each as one setter that returns nothing. They
 * cover visibility switches for the search bar, title bar and most-likely-barcode element, the
 * info banner's position and the viewfinder's size, texts for scan states, captions for the left
 * and right buttons, and viewfinder colours given as three float channels. They also cover beep,
 * vibrate and torch switches and the two torch images.
 */
package com.zenberix.scanditsdk.interfaces;

import android.graphics.Bitmap;

/**
 * The settings that every picker overlay takes.
 */
public interface ScanditSDKOverlay {

	void showSearchBar(boolean isVisible);

	void showTitleBar(boolean isVisible);

	void showMostLikelyBarcodeUIElement(boolean isVisible);

	void setInfoBannerY(float yPos);

	void setViewfinderDimension(float widthInPercent, float heightInPercent);

	void setTextForMostLikelyBarcodeUIElement(String text);

	void setTextForInitialScanScreenState(String text);

	void setTextForBarcodePresenceDetected(String text);

	void setTextForBarcodeDecodingInProgress(String text);

	void setTextIfNoBarcodeWasRecognized(String text);

	void setTextToSuggestManualEntry(String text);

	void setLeftButtonCaption(String text);

	void setLeftButtonCaptionWhenKeypadVisible(String text);

	void setRightButtonCaption(String text);

	void setRightButtonCaptionWhenKeypadVisible(String text);

	void setSearchBarPlaceholderText(String text);

	void setViewfinderColor(float red, float green, float blue);

	void setViewfinderDecodedColor(float red, float green, float blue);

	void setBeepEnabled(boolean isEnabled);

	void setVibrateEnabled(boolean isEnabled);

	void setTorchEnabled(boolean isEnabled);

	void setTorchOffImage(Bitmap bitmapImage);

	void setTorchOnImage(Bitmap bitmapImage);
}
