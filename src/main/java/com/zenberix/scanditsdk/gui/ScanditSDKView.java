package com.zenberix.scanditsdk.gui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.view.View;

import com.zenberix.scanditsdk.ScanditSDKBarcodePicker;
import com.zenberix.scanditsdk.ScanditSDKScanState;

/**
 * A view of the picker's user interface, with the drawing helpers that its painters use.
 */
public abstract class ScanditSDKView extends View {

	protected ScanditSDKBarcodePicker mBarcodePicker;
	/**
	 * One Paint is reused by every helper and reset on each call, so a returned Paint is only good
	 * until the next helper runs.
	 */
	private final Paint mPaint = new Paint();

	public ScanditSDKView(Context context, ScanditSDKBarcodePicker picker) {
		super(context);
		mBarcodePicker = picker;
	}

	public abstract void didUpdateStatus(ScanditSDKScanState scanStatus);

	public abstract void resetGUI();

	/** Colour from red, green, blue and alpha, each from 0 to 1. */
	protected int getColor(float red, float green, float blue, float alpha) {
		// Each channel is rounded onto 0 to 255: 0.5 gives 128.
		return Color.argb(Math.round(alpha * 255), Math.round(red * 255), Math.round(green * 255),
				Math.round(blue * 255));
	}

	protected void drawRectangle(int left, int top, int right, int bottom, int lineWidth, int color,
			boolean filled, Canvas canvas) {
		Paint paint = paint(color, lineWidth, filled);
		canvas.drawRect(left, top, right, bottom, paint);
	}

	/**
	 * Draws text whose baseline starts at (x, y), or is centred on x, turned by rotation degrees
	 * about (x, y).
	 *
	 * @return the width and height of the text.
	 */
	protected int[] drawText(String text, int x, int y, boolean centered, int fontSize, int rotation,
			int color, boolean antiAlias, Canvas canvas) {
		Paint paint = paint(color, 0, true);
		paint.setAntiAlias(antiAlias);
		paint.setTextSize(fontSize);
		paint.setTextAlign(centered ? Paint.Align.CENTER : Paint.Align.LEFT);
		Rect bounds = new Rect();
		// Bounds are taken before turning, so the returned size is that of the upright text.
		paint.getTextBounds(text, 0, text.length(), bounds);
		canvas.save();
		canvas.rotate(rotation, x, y);
		canvas.drawText(text, x, y, paint);
		canvas.restore();
		// Width is the advance from measureText; height is the tight ink box from the bounds.
		return new int[] {Math.round(paint.measureText(text)), bounds.height()};
	}

	/** Draws the line through the points {x0, y0, x1, y1, ...}, back to the first one if closed. */
	protected void drawPath(int[] points, int lineWidth, int color, boolean closed, boolean roundJoins,
			Canvas canvas) {
		Path path = new Path();
		// Needs at least one pair; an odd last value is ignored.
		path.moveTo(points[0], points[1]);
		for (int i = 2; i + 1 < points.length; i += 2) {
			path.lineTo(points[i], points[i + 1]);
		}
		if (closed) {
			path.close();
		}
		// Stroked only, so a closed path is outlined, never filled.
		Paint paint = paint(color, lineWidth, false);
		paint.setStrokeJoin(roundJoins ? Paint.Join.ROUND : Paint.Join.MITER);
		canvas.drawPath(path, paint);
	}

	protected void drawBitmap(Bitmap bitmap, int x, int y, int width, int height, boolean filter,
			Canvas canvas) {
		// Its own Paint, so drawing a bitmap leaves the shared one alone.
		Paint paint = new Paint();
		paint.setFilterBitmap(filter);
		canvas.drawBitmap(bitmap, null, new Rect(x, y, x + width, y + height), paint);
	}

	private Paint paint(int color, int lineWidth, boolean filled) {
		mPaint.reset();
		mPaint.setColor(color);
		mPaint.setStrokeWidth(lineWidth);
		mPaint.setStyle(filled ? Paint.Style.FILL : Paint.Style.STROKE);
		return mPaint;
	}
}
