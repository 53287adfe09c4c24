/*
 * Holds every value the scan overlay painter reads (transparencies, banner colour, messages,
 * decoded code text and four outline corners) as public fields, plus a dirty flag. Each
 * monitoredSet method writes its field only when the new value differs and then raises
 * stateChanged, so a redraw can wait for a real change. resetValues restores the starting values
 * and also raises the flag.
 */
package com.zenberix.scanditsdk.gui.standard;

import com.zenberix.scanditsdk.ScanditSDKGlobals;

public class ScanditSDKUIState {
	
	/**
	 * Alpha values in the 0..1 range passed to getColor; ScanditSDKUIStatePainter skips a layer
	 * whose value is 0 or less, so 0 hides it.
	 */
	public float startScreenTransparancy;
	public float basicViewfinderTransparency;
	public float flashTransparency;
	/**
	 * Banner fill colour as red, green and blue fractions, white after reset.
	 */
	public float infoBannerR;
	public float infoBannerG;
	public float infoBannerB;
	public float infoBannerTransparency;
	public String viewfinderMessage;
	public String luckyCodeNumber;
	public String luckyCodeType;
	public String codeNumber;
	public String codeType;
	/**
	 * Text drawn rotated along one edge of the code outline.
	 */
	public String rmessage1;
	public String rmessage2;
	/**
	 * Corner points 0 to 3 of the detected code in canvas pixels; the painter joins them in the
	 * order 1, 0, 3, 2.
	 */
	public int rx0;
	public int ry0;
	public int rx1;
	public int ry1;
	public int rx2;
	public int ry2;
	public int rx3;
	public int ry3;
	/**
	 * Outline colour; when green equals blue, as with the reset white, the painter draws no glow
	 * halo.
	 */
	public float rcolorR;
	public float rcolorG;
	public float rcolorB;
	public float roughCodePositionTransparency;
	public float roughCodePositionInfoTransparency;
	public boolean codeAlreadyRecognized;
	public boolean roughCodePositionGlowEffect;
	
	/**
	 * Timing values; -1 means not measured since the last reset.
	 */
	public int scanningTime;
	public int lastUiDrawingTime;
	public int completeRoundtripTime;
	
	/**
	 * Raised by every setter that changes a value and by resetValues; no method in this class
	 * clears it.
	 */
	public boolean stateChanged;
	
	public ScanditSDKUIState() {
		resetValues();
	}
	
	/**
	 * Called by the constructor, so a new instance starts marked dirty. Text fields become empty
	 * strings, corners 0 and colours white, and the viewfinder message comes from
	 * ScanditSDKGlobals.
	 */
	public void resetValues() {
		startScreenTransparancy = 0.0f;
		basicViewfinderTransparency = 0.0f;
		flashTransparency = 0.0f;
		infoBannerR = 1.0f;
		infoBannerG = 1.0f;
		infoBannerB = 1.0f;
		infoBannerTransparency = 0.5f;
		viewfinderMessage = ScanditSDKGlobals.getInitialScanScreenState();
		luckyCodeNumber = "";
		luckyCodeType = "";
		codeNumber = "";
		codeType = "";
		rmessage1 = "";
		rmessage2 = "";
		rx0 = 0;
		ry0 = 0;
		rx1 = 0;
		ry1 = 0;
		rx2 = 0;
		ry2 = 0;
		rx3 = 0;
		ry3 = 0;
		rcolorR = 1;
		rcolorG = 1;
		rcolorB = 1;
		roughCodePositionTransparency = 0;
		scanningTime = -1;
		lastUiDrawingTime = -1;
		completeRoundtripTime = -1; // init with -1
		stateChanged = true;
	}
	
	/**
	 * Compares all three components, so a change in any one, e.g. (1, 1, 1) to (1, 0, 1), rewrites
	 * all three and raises the flag.
	 */
	public void monitoredSetInfoBannerColor(float r, float g, float b) {
		if (infoBannerR != r || infoBannerG != g || infoBannerB != b) {
			infoBannerR = r;
			infoBannerG = g;
			infoBannerB = b;
			stateChanged = true;
		}
	}
	
	public void monitoredSetInfoBannerTransparency(float alpha) {
		if (infoBannerTransparency != alpha) {
			infoBannerTransparency = alpha;
			stateChanged = true;
		}
	}
	
	public void monitoredSetViewfinderMessage(String message) {
		// Uses String.equals on the current value, so passing null stores null and raises the
		// flag.
		if (!viewfinderMessage.equals(message)) {
			viewfinderMessage = message;
			stateChanged = true;
		}
	}
	
	public void monitoredSetLuckyCodeNumber(String number) {
		if (!luckyCodeNumber.equals(number)) {
			luckyCodeNumber = number;
			stateChanged = true;
		}
	}
	
	public void monitoredSetLuckyCodeType(String symType) {
		if (!luckyCodeType.equals(symType)) {
			luckyCodeType = symType;
			stateChanged = true;
		}
	}
	
	public void monitoredSetCodeNumber(String number) {
		if (!codeNumber.equals(number)) {
			codeNumber = number;
			stateChanged = true;
		}
	}
	
	public void monitoredSetCodeType(String symType) {
		if (!codeType.equals(symType)) {
			codeType = symType;
			stateChanged = true;
		}
	}
	
	public void monitoredSetRMessage1(String message) {
		if (!rmessage1.equals(message)) {
			rmessage1 = message;
			stateChanged = true;
		}
	}
	
	public void monitoredSetRMessage2(String message) {
		if (!rmessage2.equals(message)) {
			rmessage2 = message;
			stateChanged = true;
		}
	}
	
	public void monitoredSetStartScreenTransparency(float alpha) {
		if (startScreenTransparancy != alpha) {
			startScreenTransparancy = alpha;
			stateChanged = true;
		}
	}
	
	public void monitoredSetBasicViewfinderTransparency(float alpha) {
		if (basicViewfinderTransparency != alpha) {
			basicViewfinderTransparency = alpha;
			stateChanged = true;
		}
	}
	
	public void monitoredSetFlashTransparency(float alpha) {
		if (flashTransparency != alpha) {
			flashTransparency = alpha;
			stateChanged = true;
		}
	}
	
	public void monitoredSetRoughCodePositionTransparency(float alpha) {
		if (roughCodePositionTransparency != alpha) {
			roughCodePositionTransparency = alpha;
			stateChanged = true;
		}
	}
	
	public void monitoredSetRoughCodePositionInfoTransparency(float alpha) {
		if (roughCodePositionInfoTransparency != alpha) {
			roughCodePositionInfoTransparency = alpha;
			stateChanged = true;
		}
	}
	
	public void monitoredSetCodeAlreadyRecognized(boolean newValue) {
		if (codeAlreadyRecognized != newValue) {
			codeAlreadyRecognized = newValue;
			stateChanged = true;
		}
	}
	
	public void monitoredRoughCodePositionGlowEffect(boolean newValue) {
		if (roughCodePositionGlowEffect != newValue) {
			roughCodePositionGlowEffect = newValue;
			stateChanged = true;
		}
	}

	/**
	 * Each coordinate has its own setter, so moving one corner by a single pixel raises the flag.
	 */
	public void monitoredSetRx0(int x) {
		if (rx0 != x) {
			rx0 = x;
			stateChanged = true;
		}
	}
	
	public void monitoredSetRy0(int y) {
		if (ry0 != y) {
			ry0 = y;
			stateChanged = true;
		}
	}
	
	public void monitoredSetRx1(int x) {
		if (rx1 != x) {
			rx1 = x;
			stateChanged = true;
		}
	}
	
	public void monitoredSetRy1(int y) {
		if (ry1 != y) {
			ry1 = y;
			stateChanged = true;
		}
	}
	
	public void monitoredSetRx2(int x) {
		if (rx2 != x) {
			rx2 = x;
			stateChanged = true;
		}
	}
	
	public void monitoredSetRy2(int y) {
		if (ry2 != y) {
			ry2 = y;
			stateChanged = true;
		}
	}
	
	public void monitoredSetRx3(int x) {
		if (rx3 != x) {
			rx3 = x;
			stateChanged = true;
		}
	}
	
	public void monitoredSetRy3(int y) {
		if (ry3 != y) {
			ry3 = y;
			stateChanged = true;
		}
	}
	
	public void monitoredSetRColor(float r, float g, float b) {
		if (rcolorR != r || rcolorG != g || rcolorB != b) {
			rcolorR = r;
			rcolorG = g;
			rcolorB = b;
			stateChanged = true;
		}
	}
}
