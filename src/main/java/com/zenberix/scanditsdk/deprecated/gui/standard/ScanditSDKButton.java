package com.zenberix.scanditsdk.deprecated.gui.standard;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A button of the legacy overlay. Its frame is the overlay's: x runs up from the view's bottom edge
 * and y to the right from its left edge, as the overlay turns touches before isWithin(y, x), so
 * render draws the button turned a quarter to the left. A colour set with setCurrent... flashes and
 * fades back with each fadeColors(); fadeOut() fades the whole button away.
 */
public class ScanditSDKButton {

	/**
	 * Largest change per channel in one fadeColors() call, out of 255; a swing from 0 to 255 takes
	 * 11 calls.
	 */
	private static final int FADE_STEP = 25;

	protected final int mX, mY, mWidth, mHeight;
	private String mContent;
	private final int mFontSize;
	private final boolean mMultiline;
	private int mBackgroundColor = Color.argb(150, 0, 0, 0);
	private int mContentColor = Color.WHITE;
	private int mCurrentBackgroundColor = mBackgroundColor;
	private int mCurrentContentColor = mContentColor;
	private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public ScanditSDKButton(int x, int y, int width, int height, String content, int fontSize, boolean multiline) {
		mX = x;
		mY = y;
		mWidth = width;
		mHeight = height;
		mContent = content;
		mFontSize = fontSize;
		mMultiline = multiline;
	}

	public boolean isWithin(int x, int y) {
		return x >= mX && x <= mX + mWidth && y >= mY && y <= mY + mHeight;
	}

	public String getContent() {
		return mContent;
	}

	public void setContent(String content) {
		mContent = content;
	}

	public void setCurrentBackgroundColor(int color) {
		mCurrentBackgroundColor = color;
	}

	public void setCurrentContentColor(int color) {
		mCurrentContentColor = color;
	}

	/** Fades the whole button away over the next fadeColors() calls. */
	public void fadeOut() {
		// Only alpha is cleared: the target turns transparent but keeps its red, green and blue.
		mBackgroundColor &= 0x00FFFFFF;
		mContentColor &= 0x00FFFFFF;
	}

	/** Moves the current colours one step back to the button's own; true while they differ. */
	public boolean fadeColors() {
		mCurrentBackgroundColor = fade(mCurrentBackgroundColor, mBackgroundColor);
		mCurrentContentColor = fade(mCurrentContentColor, mContentColor);
		return mCurrentBackgroundColor != mBackgroundColor || mCurrentContentColor != mContentColor;
	}

	private static int fade(int from, int to) {
		int result = 0;
		// Every byte moves toward the target by at most FADE_STEP and never past it; alpha 150
		// reaches 0 in six calls.
		for (int shift = 0; shift < 32; shift += 8) {
			int a = (from >>> shift) & 0xFF, b = (to >>> shift) & 0xFF;
			a = a < b ? Math.min(b, a + FADE_STEP) : Math.max(b, a - FADE_STEP);
			result |= a << shift;
		}
		return result;
	}

	/**
	 * Puts frame point (x, y) at screen (y, view height - x); restore leaves the caller's canvas
	 * unturned.
	 */
	public void render(Canvas canvas, View view) {
		canvas.save();
		canvas.translate(0, view.getHeight());
		canvas.rotate(-90);
		draw(canvas);
		canvas.restore();
	}

	/** Draws the button in its own frame. */
	protected void draw(Canvas canvas) {
		mPaint.setStyle(Paint.Style.FILL);
		mPaint.setColor(mCurrentBackgroundColor);
		canvas.drawRect(mX, mY, mX + mWidth, mY + mHeight, mPaint);
		mPaint.setColor(mCurrentContentColor);
		mPaint.setTextSize(mFontSize);
		mPaint.setTextAlign(Paint.Align.CENTER);
		List<String> lines = new ArrayList<String>();
		String rest = mContent;
		while (mMultiline && rest.length() > 0) {
			int count = mPaint.breakText(rest, true, mWidth, null);
			// Searching back from count itself lets a space just past the fitting characters serve
			// as the break.
			int space = rest.lastIndexOf(' ', count);
			// When all of rest fits it is taken whole; with no usable space the break falls
			// mid-word, and at least one character is taken, so the loop ends even when nothing
			// fits.
			int end = (count < rest.length() && space > 0) ? space : Math.max(1, count);
			lines.add(rest.substring(0, end).trim());
			rest = rest.substring(end).trim();
		}
		if (!mMultiline) {
			lines.add(mContent);
		}
		float lineHeight = mPaint.getFontSpacing();
		// Centres the lines as a block; ascent() is negative, so the first baseline drops by the
		// ascent.
		float baseline = mY + (mHeight - lineHeight * lines.size()) / 2 - mPaint.ascent();
		for (String line : lines) {
			canvas.drawText(line, mX + mWidth / 2f, baseline, mPaint);
			baseline += lineHeight;
		}
	}
}
