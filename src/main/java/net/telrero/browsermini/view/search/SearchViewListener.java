/*
 * Declares the operations a search view exposes: hiding, setting the query and frame,
 * deactivating, and adding or saving named suggestions.
 */
package net.telrero.browsermini.view.search;

public interface SearchViewListener {
    public abstract void hide();

    public abstract void setQuery(String s);

    public abstract void setFrame(SearchFrame searchframe);

    public abstract void deactivate();

    public abstract void addSuggestion(String name, String value);

    public abstract void saveSuggestion(String name, String value);
}
