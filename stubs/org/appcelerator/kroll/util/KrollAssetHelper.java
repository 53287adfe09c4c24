// Stand-in for the Titanium SDK (not served): reads the app's assets, asking the installed asset
// crypt first and falling back to the plain asset.
package org.appcelerator.kroll.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.appcelerator.titanium.TiApplication;

public class KrollAssetHelper
{
	public interface AssetCrypt
	{
		/** The decrypted text of the asset at path, or null where it holds none. */
		String readAsset(String path);
	}

	private static AssetCrypt assetCrypt;

	public static void setAssetCrypt(AssetCrypt crypt)
	{
		assetCrypt = crypt;
	}

	/** The asset's text, or null where there is no such asset. */
	public static String readAsset(String path)
	{
		if (assetCrypt != null) {
			String source = assetCrypt.readAsset(path);
			if (source != null) {
				return source;
			}
		}
		try (InputStream in = TiApplication.getInstance().getAssets().open(path)) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			in.transferTo(out);
			return out.toString("UTF-8");
		} catch (IOException e) {
			return null;
		}
	}
}
