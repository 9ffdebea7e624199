/*
 * Google suggestion engine that inherits GoogleSearch's request and parsing unchanged.
 */
package net.telrero.browsermini.view.search.searchengine;

public final class GoogleSearchEngine extends GoogleSearch {

}
