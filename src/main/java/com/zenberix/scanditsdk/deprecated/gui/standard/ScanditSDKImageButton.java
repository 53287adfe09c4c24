package com.zenberix.scanditsdk.deprecated.gui.standard;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

/**
 * A button of the legacy overlay that shows an image, in the same frame as ScanditSDKButton.
 */
public class ScanditSDKImageButton extends ScanditSDKButton {

	private Bitmap mImage;

	public ScanditSDKImageButton(int x, int y, int width, int height, Bitmap image) {
		super(x, y, width, height, "", 0, false);
		mImage = image;
	}

	public void setImage(Bitmap image) {
		mImage = image;
	}

	@Override
	protected void draw(Canvas canvas) {
		// draw is overridden whole, so a null image leaves no background either.
		if (mImage != null) {
			// The image is stretched to the button's rectangle.
			canvas.drawBitmap(mImage, null, new Rect(mX, mY, mX + mWidth, mY + mHeight), null);
		}
	}
}
