/*
 * Holds in static fields the settings read by the pickers, their overlays and the reader: texts,
 * captions, viewfinder size and colours, hot spot, banner position, switches and images. Setters
 * only assign, so a change shows the next time a value is read, and no view is told of it. init
 * reads the orientation and loads only the images still unset, so images set before the first
 * picker is made are kept. No value is checked for range.
 */
package com.zenberix.scanditsdk;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Settings shared by the pickers, their overlays and the painter: texts, captions, viewfinder,
 * hot spot, info banner, beep, vibrate, torch, 1D and 2D recognition and the images. The defaults
 * let the overlay show something on the first frame.
 */
public class ScanditSDKGlobals {

	/**
	 * Default texts, used until a setter replaces them.
	 */
	private static String sInitialScanScreenState = "Align code with box";
	private static String sBarcodePresenceDetected = "Align code and hold still";
	private static String sBarcodeDecodingInProgress = "Decoding ...";
	private static String sSearchBarPlaceholder = "Scan barcode or enter it here";
	private static String sTitleMessage = "Scan a barcode";
	private static String sLeftButtonCaption = "Keypad";
	private static String sLeftButtonCaptionWhenKeypadVisible = "OK";
	private static String sRightButtonCaption = "Cancel";
	private static String sRightButtonCaptionWhenKeypadVisible = "Cancel";

	/**
	 * Viewfinder width and height, stored as setViewfinderDimension gives them.
	 */
	private static float sViewfinderWidth = 0.8f;
	private static float sViewfinderHeight = 0.4f;
	/**
	 * Colours are red, green and blue triples, read one part at a time by the getters below.
	 */
	private static float[] sViewfinderColor = {1f, 1f, 1f};
	private static float[] sViewfinderRecognizedColor = {0.22f, 0.75f, 0.1f};
	/**
	 * The hot spot's centre as parts of the picker's width and height; 0.5 and 0.5 is the middle.
	 */
	private static float sScanningHotSpotX = 0.5f;
	private static float sScanningHotSpotY = 0.5f;
	/**
	 * The reader takes this part of the frame height as its 1D band, centred on the hot spot's y.
	 * Example: for a frame 480 high, 0.25 gives 120 rows, and y 0.5 gives top = round(240) - 60 =
	 * 180, clamped to between 0 and 360.
	 */
	private static float sScanningHotSpotHeight = 0.25f;
	private static float sInfoBannerY = 0.8f;

	/**
	 * The switches are all on by default.
	 */
	private static boolean sBeepEnabled = true;
	private static boolean sVibrateEnabled = true;
	private static boolean sTorchEnabled = true;
	private static boolean s1DRecognitionEnabled = true;
	private static boolean s2DRecognitionEnabled = true;
	private static boolean sShowTitleBar = true;
	private static boolean sShowToolBar = true;
	/**
	 * Rewritten by each init and has no setter.
	 */
	private static boolean sInPortraitMode = true;

	/**
	 * These stay null until init runs or a setter fills them.
	 */
	private static Bitmap sTorchOffImage;
	private static Bitmap sTorchOnImage;
	private static Bitmap sSearchButtonIcon;
	private static Bitmap sBannerImage;

	/**
	 * Called by the picker before its overlay is made: reads the orientation and loads the images
	 * that have not been set.
	 */
	static void init(Context context) {
		Resources resources = context.getResources();
		// Any orientation other than landscape, including an undefined one, counts as portrait.
		sInPortraitMode = resources.getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE;
		// Each image is loaded only while it is still null, so an image given earlier through a
		// setter is kept.
		if (sTorchOffImage == null) {
			sTorchOffImage = BitmapFactory.decodeResource(resources, R.drawable.scanditsdk_torch_off);
		}
		if (sTorchOnImage == null) {
			sTorchOnImage = BitmapFactory.decodeResource(resources, R.drawable.scanditsdk_torch_on);
		}
		if (sSearchButtonIcon == null) {
			sSearchButtonIcon = BitmapFactory.decodeResource(resources, R.drawable.scanditsdk_search);
		}
		if (sBannerImage == null) {
			sBannerImage = BitmapFactory.decodeResource(resources, R.drawable.scanditsdk_banner);
		}
	}

	public static int pxFromDp(Context context, float dp) {
		// Rounds dp times the display density. Example: density 2.0 and 24 dp give 48 px.
		return Math.round(dp * context.getResources().getDisplayMetrics().density);
	}

	public static int getBeepResource() {
		return R.raw.scanditsdk_beep;
	}

	public static String getInitialScanScreenState() {
		return sInitialScanScreenState;
	}

	public static void setInitialScanScreenState(String text) {
		sInitialScanScreenState = text;
	}

	public static String getBarcodePresenceDetected() {
		return sBarcodePresenceDetected;
	}

	public static void setBarcodePresenceDetected(String text) {
		sBarcodePresenceDetected = text;
	}

	public static String getBarcodeDecodingInProgress() {
		return sBarcodeDecodingInProgress;
	}

	public static void setBarcodeDecodingInProgress(String text) {
		sBarcodeDecodingInProgress = text;
	}

	public static String getSearchBarPlaceholder() {
		return sSearchBarPlaceholder;
	}

	public static void setSearchBarPlaceholder(String text) {
		sSearchBarPlaceholder = text;
	}

	public static String getTitleMessage() {
		return sTitleMessage;
	}

	public static void setTitleMessage(String text) {
		sTitleMessage = text;
	}

	public static String getLeftButtonCaption() {
		return sLeftButtonCaption;
	}

	public static void setLeftButtonCaption(String text) {
		sLeftButtonCaption = text;
	}

	public static String getLeftButtonCaptionWhenKeypadVisible() {
		return sLeftButtonCaptionWhenKeypadVisible;
	}

	public static void setLeftButtonCaptionWhenKeypadVisible(String text) {
		sLeftButtonCaptionWhenKeypadVisible = text;
	}

	public static String getRightButtonCaption() {
		return sRightButtonCaption;
	}

	public static void setRightButtonCaption(String text) {
		sRightButtonCaption = text;
	}

	public static String getRightButtonCaptionWhenKeypadVisible() {
		return sRightButtonCaptionWhenKeypadVisible;
	}

	public static void setRightButtonCaptionWhenKeypadVisible(String text) {
		sRightButtonCaptionWhenKeypadVisible = text;
	}

	public static float getViewfinderWidth() {
		return sViewfinderWidth;
	}

	public static float getViewfinderHeight() {
		return sViewfinderHeight;
	}

	/**
	 * Both dimensions are set together.
	 */
	public static void setViewfinderDimension(float width, float height) {
		sViewfinderWidth = width;
		sViewfinderHeight = height;
	}

	public static float getViewfinderRed() {
		return sViewfinderColor[0];
	}

	public static float getViewfinderGreen() {
		return sViewfinderColor[1];
	}

	public static float getViewfinderBlue() {
		return sViewfinderColor[2];
	}

	public static void setViewfinderColor(float red, float green, float blue) {
		// A new array replaces the old one rather than changing it in place.
		sViewfinderColor = new float[] {red, green, blue};
	}

	public static float getViewfinderRecognizedRed() {
		return sViewfinderRecognizedColor[0];
	}

	public static float getViewfinderRecognizedGreen() {
		return sViewfinderRecognizedColor[1];
	}

	public static float getViewfinderRecognizedBlue() {
		return sViewfinderRecognizedColor[2];
	}

	public static void setViewfinderRecognizedColor(float red, float green, float blue) {
		sViewfinderRecognizedColor = new float[] {red, green, blue};
	}

	public static float getScanningHotSpotX() {
		return sScanningHotSpotX;
	}

	public static float getScanningHotSpotY() {
		return sScanningHotSpotY;
	}

	/**
	 * Package-private, so it is set through the picker; the reader uses only y, to place the 1D
	 * band.
	 */
	static void setScanningHotSpot(float x, float y) {
		sScanningHotSpotX = x;
		sScanningHotSpotY = y;
	}

	static float getScanningHotSpotHeight() {
		return sScanningHotSpotHeight;
	}

	static void setScanningHotSpotHeight(float height) {
		// The reader clamps the resulting band to at least one row and at most the whole frame.
		// Example: with a frame 480 high, 0 gives 1 row and 2.0 gives 480 rows.
		sScanningHotSpotHeight = height;
	}

	public static float getInfoBannerY() {
		return sInfoBannerY;
	}

	public static void setInfoBannerY(float y) {
		sInfoBannerY = y;
	}

	public static boolean isBeepEnabled() {
		return sBeepEnabled;
	}

	public static void setBeepEnabled(boolean enabled) {
		sBeepEnabled = enabled;
	}

	public static boolean isVibrateEnabled() {
		return sVibrateEnabled;
	}

	public static void setVibrateEnabled(boolean enabled) {
		sVibrateEnabled = enabled;
	}

	public static boolean isTorchEnabled() {
		return sTorchEnabled;
	}

	public static void setTorchEnabled(boolean enabled) {
		sTorchEnabled = enabled;
	}

	public static boolean is1DRecognitionEnabled() {
		return s1DRecognitionEnabled;
	}

	/**
	 * Turning off both this and 2D makes every picker drop its frames before decoding.
	 */
	public static void set1DRecognitionEnabled(boolean enabled) {
		s1DRecognitionEnabled = enabled;
	}

	public static boolean is2DRecognitionEnabled() {
		return s2DRecognitionEnabled;
	}

	public static void set2DRecognitionEnabled(boolean enabled) {
		s2DRecognitionEnabled = enabled;
	}

	public static boolean isTitleBarShown() {
		return sShowTitleBar;
	}

	public static void setShowTitleBar(boolean show) {
		sShowTitleBar = show;
	}

	public static boolean isToolBarShown() {
		return sShowToolBar;
	}

	public static void setShowToolBar(boolean show) {
		sShowToolBar = show;
	}

	/**
	 * Reflects the orientation seen by the last init.
	 */
	public static boolean isInPortraitMode() {
		return sInPortraitMode;
	}

	public static Bitmap getTorchOffImage() {
		return sTorchOffImage;
	}

	/**
	 * Given before the first picker is made, the image is kept by init; given later, it replaces
	 * the loaded one.
	 */
	public static void setTorchOffImage(Bitmap image) {
		sTorchOffImage = image;
	}

	public static Bitmap getTorchOnImage() {
		return sTorchOnImage;
	}

	public static void setTorchOnImage(Bitmap image) {
		sTorchOnImage = image;
	}

	public static Bitmap getSearchButtonIcon() {
		return sSearchButtonIcon;
	}

	public static Bitmap getBannerImage() {
		return sBannerImage;
	}
}
