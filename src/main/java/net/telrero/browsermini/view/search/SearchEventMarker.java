/*
 * A member-less interface that implementing types carry purely as a type tag.
 */
package net.telrero.browsermini.view.search;

public interface SearchEventMarker {
}
