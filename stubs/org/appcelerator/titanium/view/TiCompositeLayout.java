// Stand-in for the Titanium SDK (not served): the layout of a Titanium view. DEFAULT lays each child
// over the whole layout; VERTICAL and HORIZONTAL give the children equal parts, one after another.
package org.appcelerator.titanium.view;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class TiCompositeLayout extends FrameLayout
{
	public enum LayoutArrangement { DEFAULT, VERTICAL, HORIZONTAL }

	private final LayoutArrangement arrangement;

	public TiCompositeLayout(Context context, LayoutArrangement arrangement)
	{
		super(context);
		this.arrangement = arrangement;
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom)
	{
		int count = getChildCount();
		if (arrangement == LayoutArrangement.DEFAULT || count == 0) {
			super.onLayout(changed, left, top, right, bottom);
			return;
		}
		boolean vertical = arrangement == LayoutArrangement.VERTICAL;
		int width = right - left, height = bottom - top;
		for (int i = 0; i < count; i++) {
			View child = getChildAt(i);
			int l = vertical ? 0 : width * i / count, r = vertical ? width : width * (i + 1) / count;
			int t = vertical ? height * i / count : 0, b = vertical ? height * (i + 1) / count : height;
			child.measure(MeasureSpec.makeMeasureSpec(r - l, MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(b - t, MeasureSpec.EXACTLY));
			child.layout(l, t, r, b);
		}
	}
}
