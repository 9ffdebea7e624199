package net.telrero.browsermini.view.setting;

/**
 * Rows built by SettingAdapter implement this. bind attaches the item, and refresh redraws from
 * it.
 */
public interface SettingBindable {
    void bind(SettingItem item);
    void refresh();
}
