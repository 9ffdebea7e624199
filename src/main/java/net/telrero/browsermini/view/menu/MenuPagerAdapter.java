/*
 * Pager adapter that turns each of the controller's menu groups into a MenuPageView, one page per
 * group. The controller also receives item clicks from every page. Pages are added to the pager
 * when created and removed when destroyed, and each page view serves as its own key.
 */
package net.telrero.browsermini.view.menu;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import net.telrero.browsermini.menu.MainMenuController;

public final class MenuPagerAdapter extends PagerAdapter {

    private MainMenuController src;

    public MenuPagerAdapter(final MainMenuController src) {
        this.src = src;
    }

    @Override
    public final Object instantiateItem(final ViewGroup container, final int
            position) {

        MenuPageView menuPageView = new MenuPageView(container.getContext());
        menuPageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams
                .MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // Each group is expected to be a TitledMenuItem array.
        TitledMenuItem[] datas = (TitledMenuItem[]) src.getMenuGroups().get(position);

        menuPageView.setItems(datas);
        menuPageView.setItemClickListener(this.src);

        container.addView(menuPageView);

        return menuPageView;
    }

    @Override
    public final void destroyItem(final ViewGroup container, final int
            position, final Object object) {
        container.removeView((View) object);
    }

    @Override
    public final int getCount() {
        return this.src.getMenuGroups().size();
    }

    @Override
    public final boolean isViewFromObject(final View view, Object object) {
        return object == view;
    }

}
