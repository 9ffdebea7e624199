/*
 * Panel inside the slide-up menu that holds a ViewPager of menu pages and a circle page indicator
 * bound to it. Both child views are looked up once inflation finishes, so setAdapter only works on
 * an inflated instance; theme changes replace the panel's background.
 */
package net.telrero.browsermini.view.menu;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import net.telrero.browsermini.R;
import net.telrero.browsermini.controllerv2.ThemeController;
import net.telrero.browsermini.view.CirclePageIndicator;
import net.telrero.browsermini.view.theme.ThemeApplyListener;

public class BrowserMenuContent extends LinearLayout implements ThemeApplyListener {

    private ViewPager pager;
    private CirclePageIndicator pageIndicator;

    public BrowserMenuContent(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        this.pager = (ViewPager) findViewById(R.id.menuViewPager);
        this.pageIndicator = (CirclePageIndicator) findViewById(R.id.menuIndicator);
    }

    public final void setAdapter(PagerAdapter adapter) {
        pager.setAdapter(adapter);

        pageIndicator.setViewPager(pager);

    }

    /**
     * Walks each page view, its row layouts and each row's item views, matching against the
     * TitledMenuItem stored as the view tag. Only pages the pager currently holds as children are
     * searched, and null is returned when none of them contains the item.
     */
    public final View findIncognitoItem() {
        int pageCount = pager.getChildCount();

        for (int i = 0; i < pageCount; i++){
            // These casts rely on pages built by MenuPageView.setItems, whose children are
            // LinearLayout rows holding the item views.
            MenuPageView menuPageView = (MenuPageView) pager.getChildAt(i);

            int rowCount = menuPageView.getChildCount();

            for (int j = 0; j < rowCount; j++){
                LinearLayout menuRow = (LinearLayout) menuPageView.getChildAt(j);

                int menuItemCount = menuRow.getChildCount();

                for (int m = 0; m < menuItemCount; m++) {
                    View menuItemView = menuRow.getChildAt(m);
                    TitledMenuItem menuItem = (TitledMenuItem) menuItemView.getTag();
                    if (menuItem != null) {
                        // 10 is the incognito menu item id
                        if (menuItem.getId() == 10) {
                            return menuItemView;
                        }
                    }
                }
            }
        }

        return null;
    }

    @Override
    public void onApply(ThemeController themeController) {
        setBackgroundResource(themeController.getTheme().getMenuBackground());

    }
}
