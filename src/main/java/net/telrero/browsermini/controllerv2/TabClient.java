/*
 * Operations a tab exposes: history navigation, loading and refreshing, current URL and title, and
 * pause, resume and stop.
 */
package net.telrero.browsermini.controllerv2;

public interface TabClient {
    boolean canGoBack();

    boolean canGoForward();

    void refresh();

    boolean goForward();

    boolean goBack();

    String getUrl();

    String getTitle();


    void loadUrl(String url);


    void pause();

    void resume();

    void stopLoading();
}
