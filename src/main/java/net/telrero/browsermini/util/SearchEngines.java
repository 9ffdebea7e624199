package net.telrero.browsermini.util;

import net.telrero.browsermini.view.setting.Preference;

/**
 * Search Engines utility class.
 */
public final class SearchEngines {
	
	/** Search Engine Name. */
	public static final String[] ENGINE_NAMES = { "Acme", "Google", "Ask", "Bing", "Yahoo", "DuckDuck" };

	/** Search Engine URL. */
	public static final String[] ENGINE_URLS = {
			"https://www.google.com/search?client=acmeclient&ie=UTF-8&oe=UTF-8&q=",
			"https://www.google.com/search?client=acmeclient&ie=UTF-8&oe=UTF-8&q=",
			"http://www.ask.com/web?qsrc=0&o=0&l=dir&qo=acmeclientweb&q=", "https://www.bing.com/search?q=",
			"https://search.yahoo.com/search?p=", "https://duckduckgo.com/?t=acmeclient&q=" };

	/**
	 * Return Search Engine Url.
	 * 
	 * @param preferences Preference.IntPreference
	 * @return Search Engine Url String.
	 */
	public static String getSearchUrl(final Preference.IntPreference preferences) {
		// ENGINE_NAMES and ENGINE_URLS match by index, so the preference must hold 0 to 5, and
		// both arrays must grow together.
		final int engineIndex = (Integer) preferences.getValue();
		return ENGINE_URLS[engineIndex];
	}

	/**
	 * Return Search Engine Name.
	 * 
	 * @return Search Engine Name.
	 */
	public static String[] getEngineNames() {
		// Returns the shared array itself, so a caller's changes affect every later lookup.
		return ENGINE_NAMES;
	}
}
