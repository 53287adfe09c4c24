// Stand-in for the Titanium SDK (not served): a proxy whose native side is a view. With no Ti.UI
// windows here, the view is made when first needed and shown in the content of the proxy's activity.
package org.appcelerator.titanium.proxy;

import android.app.Activity;
import android.view.ViewGroup;

import org.appcelerator.kroll.KrollProxy;
import org.appcelerator.titanium.view.TiUIView;

public abstract class TiViewProxy extends KrollProxy
{
	private TiUIView view;

	public abstract TiUIView createView(Activity activity);

	public TiUIView getOrCreateView()
	{
		if (view == null) {
			view = createView(getActivity());
			getActivity().addContentView(view.getNativeView(), new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		}
		return view;
	}
}
