package com.syvenia.mcg1;

import org.appcelerator.titanium.TiStylesheet;

/**
 * Bindings for the project Stylesheet.
 */
public final class ApplicationStylesheet extends TiStylesheet
{

}
