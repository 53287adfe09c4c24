package com.syvenia.mcg1;

import org.appcelerator.kroll.util.KrollAssetHelper;

/**
 * The app's asset crypt. The app's scripts are shipped encrypted and are not part of this source,
 * so it holds no encrypted asset and decrypts nothing: every read falls back to the plain asset.
 */
public final class AssetCryptImpl implements KrollAssetHelper.AssetCrypt
{
	@Override
	public String readAsset(String path) {
		// Every path, known or not, gives null, so no asset is ever read as encrypted.
		return null;
	}
}
