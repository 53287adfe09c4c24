/*
 * Renders a ScanditSDKUIState onto a Canvas as the scan overlay: a viewfinder box with a labelled
 * leader line, the outline of a detected code with a rotated message and arrow, a full-screen
 * white flash, and an info bar with the code number and a logo. drawUIState draws these layers in
 * that fixed order, so later ones cover earlier ones, and skips the first three when their
 * transparency is 0 or less. Sizes are fractions of the canvas width in portrait and of the height
 * otherwise. The logo is scaled once, in the constructor.
 */
package com.zenberix.scanditsdk.gui.standard;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.Display;
import android.view.WindowManager;

import com.zenberix.scanditsdk.ScanditSDKBarcodePicker;
import com.zenberix.scanditsdk.ScanditSDKGlobals;
import com.zenberix.scanditsdk.ScanditSDKScanState;
import com.zenberix.scanditsdk.gui.ScanditSDKView;

public class ScanditSDKUIStatePainter extends ScanditSDKView {

	/**
	 * Banner image scaled to the display width, or null when ScanditSDKGlobals supplies none, in
	 * which case the bar gets no dark strip or logo.
	 */
	private Bitmap zenberixLogo = null;
	private boolean drawZenberixLogo = true;
	
    private static final double RELATIVE_BUTTON_HEIGHT = 0.13;

	public ScanditSDKUIStatePainter(Context context, ScanditSDKBarcodePicker picker) {
		super(context, picker);
		
		System.gc();
		Bitmap originalLogo = ScanditSDKGlobals.getBannerImage();
		if (originalLogo != null) {
			zenberixLogo = resizeLogoToFitDisplay(originalLogo, context);
		}
	}
	
	/**
	 * The flash comes after the viewfinder and outline so it washes over them; the banner comes
	 * last so it stays on top.
	 */
	public void drawUIState(ScanditSDKUIState uiState, Canvas canvas, int width, int height) {
		
		// The start screen is never drawn here.

		if (uiState.basicViewfinderTransparency > 0) {
			drawViewfinder(uiState, canvas, width, height);
		}
		
		if (uiState.roughCodePositionTransparency > 0) {
			drawRoughCodePosition(uiState, canvas, width, height);
		}
		
		if (uiState.flashTransparency > 0) {
			drawFlash(uiState, canvas, width, height);
		}

		drawInfoBanner(uiState, canvas, width, height);
	}
	
	/**
	 * Centres a box on the scanning hot spot; the relative size scales the canvas width in
	 * portrait and the height otherwise. E.g. a 480x800 portrait canvas, hot spot (0.5, 0.5) and
	 * size 0.8x0.4 give centre (240, 400), box 384x320, top-left (48, 240).
	 */
	private void drawViewfinder(ScanditSDKUIState state, Canvas canvas, int width, int height) {
		float relativeViewfinderWidth = ScanditSDKGlobals.getViewfinderWidth();
		float relativeViewfinderHeight = ScanditSDKGlobals.getViewfinderHeight();
		int vfMiddleX = (int)(width*ScanditSDKGlobals.getScanningHotSpotX());
		int vfMiddleY = (int)(height*ScanditSDKGlobals.getScanningHotSpotY());
		int actualVwWidth;
		int actualVwHeight;
		if (ScanditSDKGlobals.isInPortraitMode()) {
			actualVwWidth = (int)(width*relativeViewfinderWidth);
			actualVwHeight = (int)(height*relativeViewfinderHeight);
		} else {
			actualVwWidth = (int)(height*relativeViewfinderWidth);
			actualVwHeight = (int)(width*relativeViewfinderHeight);
		}
		int vfLeft = vfMiddleX - actualVwWidth/2;
		int vfTop = vfMiddleY - actualVwHeight/2;
		int color = getColor(ScanditSDKGlobals.getViewfinderRed(),
							 ScanditSDKGlobals.getViewfinderGreen(),
							 ScanditSDKGlobals.getViewfinderBlue(),
							 state.basicViewfinderTransparency);
		super.drawRectangle(vfLeft, vfTop, vfLeft + actualVwWidth, vfTop + actualVwHeight,
							ScanditSDKGlobals.pxFromDp(getContext(), 1), color, false, canvas);
		
		int fontSize;
		if (ScanditSDKGlobals.isInPortraitMode()) {
			fontSize = width/20;
		} else {
			fontSize = height/20;
		}
		
		// Its first value sets the length of the leader line's horizontal run; without a message
		// it stays 0 and the line ends as a 20-pixel stub.
		int[] dim = new int[2];
		if (state.viewfinderMessage != null) {
			dim = super.drawText(state.viewfinderMessage, vfLeft + 10,
							vfTop - ScanditSDKGlobals.pxFromDp(getContext(), 1) - 24,
							false, fontSize, 0, color, true, canvas);
		} else {
			dim[0] = 0;
		}
		
		// An L shape: up 20 px from the box's top edge, 10 px in from its left side, then right
		// under the text.
		int[] linePoint = new int[6];
		linePoint[0] = vfLeft + 10;
		linePoint[1] = vfTop;
		linePoint[2] = vfLeft + 10;
		linePoint[3] = vfTop - 20;
		linePoint[4] = vfLeft + 10 + dim[0];
		linePoint[5] = vfTop - 20; 
		
		super.drawPath(linePoint, ScanditSDKGlobals.pxFromDp(getContext(), 1), color, false, false, canvas);
	}
	
	private void drawRoughCodePosition(ScanditSDKUIState state, Canvas canvas, int width, int height) {
		int[] rect = new int[8];
        // Corners are reordered as 1, 0, 3, 2 so the path follows the outline instead of crossing
        // itself.
        rect[0] = state.rx1;          // right bottom  (1)
        rect[1] = state.ry1;          //            
        rect[2] = state.rx0;          // left bottom   (0)
        rect[3] = state.ry0;          // 
        rect[4] = state.rx3;          // left top      (3)
        rect[5] = state.ry3;          //
		rect[6] = state.rx2;          // right top     (2)
        rect[7] = state.ry2;          //
        
		// The halo, two wide strokes at 30% of the alpha, is drawn only when blue and green
		// differ.
		if (state.rcolorB != state.rcolorG) {
	        int localRColor = super.getColor(state.rcolorR,
                    					  	 state.rcolorG,
                    					  	 state.rcolorB,
                    					  	 // We don't use the complete alpha level.
                    					  	 state.roughCodePositionTransparency * 0.3f);
	                    
	        super.drawPath(rect, 10, localRColor, true, false, canvas);
	        super.drawPath(rect, 6, localRColor, true, false, canvas);
		}
        
        int localRColor = super.getColor(state.rcolorR, state.rcolorG, state.rcolorB, state.roughCodePositionTransparency);
        
        super.drawPath(rect, ScanditSDKGlobals.pxFromDp(getContext(), 2), localRColor, true, true, canvas);
        
        // calculate the deltas of the upper two corners:
        float upperArrowDeltaX;
        float upperArrowDeltaY;
        float arrowDeltaX;
        float arrowDeltaY;
        float textAngle;
        int arrowUpperX;
        int arrowUpperY;
        float distance;
        
        // Labels edge 0 to 1 when corner 0 lies above corner 2 in screen y, else edge 3 to 2. For
        // a vertical edge the double division gives infinity, atan gives plus or minus pi/2, and
        // the text turns 90 degrees.
        if (state.ry0 < state.ry2) {
        	upperArrowDeltaX = state.rx1 - state.rx0;
        	upperArrowDeltaY = state.ry1 - state.ry0;
        	textAngle = (float) -Math.atan((double) upperArrowDeltaY / upperArrowDeltaX);
        	// Swapping the deltas, with the minus signs applied below, gives the edge normal (dy,
        	// -dx).
        	arrowDeltaX = upperArrowDeltaY;
        	arrowDeltaY = upperArrowDeltaX;
        	
        	// Make the arrow a bit shorter so that it doesn't start in a very tight corner
        	arrowUpperX = state.rx0 + (int)(upperArrowDeltaX * 0.1f);
        	arrowUpperY = state.ry0 + (int)(upperArrowDeltaY * 0.1f);
        	
        	distance = (float) Math.sqrt(upperArrowDeltaX*upperArrowDeltaX + upperArrowDeltaY*upperArrowDeltaY);
        } else {
        	upperArrowDeltaX = state.rx2 - state.rx3;
        	upperArrowDeltaY = state.ry2 - state.ry3;
        	textAngle = (float) -Math.atan((double) upperArrowDeltaY / upperArrowDeltaX);
        	arrowDeltaX = upperArrowDeltaY;
        	arrowDeltaY = upperArrowDeltaX;
        	
        	// Make the arrow a bit shorter so that it doesn't start in a very tight corner
        	arrowUpperX = state.rx3 + (int)(upperArrowDeltaX * 0.1f);
        	arrowUpperY = state.ry3 + (int)(upperArrowDeltaY * 0.1f);
        	
        	distance = (float) Math.sqrt(upperArrowDeltaX*upperArrowDeltaX + upperArrowDeltaY*upperArrowDeltaY);
        }
        
        // E.g. edge (100, 300) to (300, 250): deltas 200 and -50, length about 206.2, normal
        // (-0.243, 0.970); arrow base (120, 295), text origin 25 px off the edge at (113, 270),
        // rotation (int) 14.04 = 14 degrees.
        float normalArrowX = arrowDeltaX / distance;
        float normalArrowY = arrowDeltaY / distance;
        
        
        String message = state.rmessage1;
	
    	int fontSize;
    	if (ScanditSDKGlobals.isInPortraitMode()) {
			fontSize = width/20;
		} else {
			fontSize = height/20;
		}
    	
    	// first draw the message
    	int x0 = (int) (arrowUpperX + 25.0f * normalArrowX);
    	int y0 = (int) (arrowUpperY - 25.0f * normalArrowY);
    	int rotation = (int) (180.0f * textAngle / Math.PI);
    	int[] dim = super.drawText(message, x0, y0 - ScanditSDKGlobals.pxFromDp(getContext(), 1),
    						false, fontSize, rotation, localRColor, true, canvas);
    	
    	// then draw an arrow and a line
    	int x1 = (int) (arrowUpperX + 20.0f * normalArrowX);
    	int y1 = (int) (arrowUpperY - 20.0f * normalArrowY);
    	
    	int x2 = (int) (x1 + upperArrowDeltaX / distance * dim[0]);
    	int y2 = (int) (y1 + upperArrowDeltaY / distance * dim[0]);
    	
    	int[] linePoint = new int[6];
    	linePoint[0] = arrowUpperX;
    	linePoint[1] = arrowUpperY;
    	linePoint[2] = x1;
    	linePoint[3] = y1;
    	linePoint[4] = x2;
    	linePoint[5] = y2; 
    	
    	super.drawPath(linePoint, ScanditSDKGlobals.pxFromDp(getContext(), 2), localRColor, false, true, canvas);
    	
	}
	
	private void drawFlash(ScanditSDKUIState uiState, Canvas canvas, int width, int height) {
    	if (uiState.flashTransparency > 0) {
    		// The color of the flash is defined by pure white (1, 1, 1)
        	super.drawRectangle(0, 0, width, height, 0,
		 				   	 super.getColor(1, 1, 1, uiState.flashTransparency),
		 				   	 true, canvas);
    	}
	}
	
	/**
	 * The bar is a tenth of the height in portrait, a tenth of the width otherwise, and the font a
	 * sixteenth of the same side: on a 480x800 portrait canvas an 80 px bar with 30 px text at x =
	 * 15, y + 55.
	 */
	private void drawInfoBanner(ScanditSDKUIState uiState, Canvas canvas, int width, int height) {
		int y = (int)(height*ScanditSDKGlobals.getInfoBannerY());
		int infoBarHeight;
		int fontSize;
		if (ScanditSDKGlobals.isInPortraitMode()) {
			fontSize = width/16;
			infoBarHeight = (int)(height*0.1);
		} else {
			fontSize = height/16;
			infoBarHeight = (int)(width*0.1);
		}
		
		// the text color of the code (is always black) 
		int codeColor = super.getColor(0, 0, 0, 1);
		
		int infoColor = super.getColor(uiState.infoBannerR,
				   					   uiState.infoBannerG,
				   					   uiState.infoBannerB,
				   					   uiState.infoBannerTransparency);
		
		// A recognized code's number is shown in the banner's colour across the bar.
		if (uiState.codeNumber.length() > 0) {
			super.drawRectangle(0, y, width, y + infoBarHeight, 0, infoColor, true, canvas);
			super.drawText(uiState.codeNumber, fontSize / 2, y + (infoBarHeight + fontSize) / 2,
							false, fontSize, 0, codeColor, true, canvas);
		}
		
		if (zenberixLogo != null) {
			// Drawn after the code bar, so this translucent black strip also covers the code text.
			super.drawRectangle(0, y, width, y + infoBarHeight, 0, 0x44000000, true, canvas);
			
			if (drawZenberixLogo) {
				// Keeps the logo's aspect ratio at bar height, right-aligned; e.g. a 720x120
				// bitmap on an 80 px bar is 480 px wide.
				int actualWidth = (int)((float) zenberixLogo.getWidth()/zenberixLogo.getHeight()*infoBarHeight);
				super.drawBitmap(zenberixLogo, width - actualWidth, y, actualWidth, infoBarHeight, false, canvas);
			}
		}
	}
	
	@Override
	public void didUpdateStatus(ScanditSDKScanState scanStatus) {
		
	}
	
	@Override
	public void resetGUI() {
		
	}
	
	/**
	 * Scales uniformly to the default display's width; e.g. a 360x60 image on a 720-wide display
	 * gets scale 2.0 and becomes 720x120.
	 */
	private Bitmap resizeLogoToFitDisplay(Bitmap original, Context ctx) {
    	WindowManager wm = (WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        double scale = (double) display.getWidth() / original.getWidth();
        int imageHeight = (int) (original.getHeight() * scale);
        int imageWidth = (int) (original.getWidth() * scale);
        
    	return getResizedBitmap(original, imageHeight, imageWidth);
    }

    /**
     * Takes height before width, and createScaledBitmap takes width first; true requests filtered
     * scaling.
     */
    private Bitmap getResizedBitmap(Bitmap bm, int newHeight, int newWidth) {
        return Bitmap.createScaledBitmap(bm, newWidth, newHeight, true);
    }

}
