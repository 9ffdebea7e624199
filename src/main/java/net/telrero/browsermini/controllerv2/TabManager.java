/*
 * Keeps the browser's open tabs in two lists, normal and incognito, and tracks which one is
 * active. Normal tabs are stored through the TabInfo DAO: restoreTabs rebuilds them from the
 * database, and addTab and removeTab insert and delete rows, while incognito tabs live only in
 * memory. Each list is handed by reference to its own OverviewAdapter, so the pager pages follow
 * what the lists hold once notifyDataSetChanged is called. Selecting a tab hands it to TabHost and
 * loads it, and TabHost's tab count is refreshed after each add, remove or restore that changes a
 * list. Close taps on overview pages come back here through onClick.
 */
package net.telrero.browsermini.controllerv2;

import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import net.telrero.browsermini.R;
import net.telrero.browsermini.app.BrowserApplication;
import net.telrero.browsermini.controllerv2.interceptor.RequestInterceptorController;
import net.telrero.browsermini.database.daomaster.TabInfo;
import net.telrero.browsermini.util.Logger;
import net.telrero.browsermini.view.OverViewItemView;
import net.telrero.browsermini.view.tabmanager.TabManagerView;

/**
 * This class hold all tab entities
 * Task of this class is to manage tabs
 */
public class TabManager implements View.OnClickListener {

    /**
     * Backing lists shared with normalAdapter and incognitoAdapter; they are cleared but never
     * replaced, so the adapters always see the same instances.
     */
    private List<TabEntity> normalTabEntities;
    private List<TabEntity> incognitoTabEntities;
    /**
     * The tab last picked by setCurrentTab or one of the incognito setters; it stays null until
     * one of them runs.
     */
    private TabEntity activieTab;
    private TabHost tabHost;
    private RequestInterceptorController requestInterceptor;
    private final OverviewAdapter normalAdapter, incognitoAdapter;
    /**
     * Supplies the card stack that removeTab and onClick use; it must be set before either runs,
     * since both call it without a null check.
     */
    private TabManagerView tabManagerView;
    private BitmapCacheProvider bitmapCacheProvider;

    public OverviewAdapter getIncognitoAdapter() {
        return incognitoAdapter;
    }

    public OverviewAdapter getNormalAdapter() {
        return normalAdapter;
    }

    public List<TabEntity> getIncognitoTabEntities() {
        return incognitoTabEntities;
    }

    public void setTabManagerView(TabManagerView tabManagerView) {
        this.tabManagerView = tabManagerView;
    }

    public TabManager(TabHost tabHost, BitmapCacheProvider bitmapCacheProvider) {
        this.tabHost = tabHost;
        this.bitmapCacheProvider = bitmapCacheProvider;
        normalTabEntities = new ArrayList<>();
        incognitoTabEntities = new ArrayList<>();
        // A single interceptor is created here and shared by every TabEntity this manager builds;
        // destroy releases it.
        requestInterceptor = new RequestInterceptorController(tabHost.getContext());
        // Both adapters get this manager as their close listener, so a close tap on any page
        // reaches onClick.
        normalAdapter = new OverviewAdapter(tabHost, normalTabEntities, TabManager.this);
        incognitoAdapter = new OverviewAdapter(tabHost, incognitoTabEntities, TabManager.this);
    }

    /**
     * Empties both lists in place, which also empties the adapters' data, then destroys the shared
     * interceptor; the adapters are not notified here.
     */
    public void destroy() {
        normalTabEntities.clear();
        incognitoTabEntities.clear();
        requestInterceptor.destroy();
    }

    /**
     * Appends an entity for every stored TabInfo row to the current list, so a second call
     * duplicates tabs, and selects none of them. When the table is empty it opens one default tab
     * through addTab, which also stores and selects it; for example, an empty table yields one tab
     * and a count of 1. The returned list is the live one.
     */
    public List<TabEntity> restoreTabs() {
        List<TabInfo> tabInfos = BrowserApplication.getInstance().getDaoSession().getTabInfoDao().queryBuilder().list();
        for (TabInfo tabInfo : tabInfos) {
            TabEntity entity = new TabEntity(tabInfo, tabHost, requestInterceptor, tabHost, bitmapCacheProvider);
            normalTabEntities.add(entity);
        }
        if (normalTabEntities.size() == 0) {
            addTab();
        }
        tabHost.updateTabCount(normalTabEntities.size());
        return normalTabEntities;
    }

    public TabEntity getActivieTab() {
        return activieTab;
    }

    public void setCurrentIncognitoTab(int index) {
        setCurrentIncognitoTab(index, true);
    }

    /**
     * index must be a valid position in incognitoTabEntities, because it is read without a range
     * check. With forceLoad false, a tab that is already loaded is not reloaded; onPageFinished is
     * replayed with its current URL instead.
     */
    public void setCurrentIncognitoTab(int index, boolean forceLoad) {

        activieTab = incognitoTabEntities.get(index);
        tabHost.setCurrentTab(activieTab);

        if (forceLoad) {
            activieTab.loadUrl();
        } else {
            if (!activieTab.isLoad()) {
                activieTab.loadUrl();
            } else {
                activieTab.onPageFinished(activieTab.getUrl());
            }
        }
    }

    public void setCurrentTab(int index) {
        setCurrentTab(index, true);
    }

    /**
     * An index at or past the end of the normal list is ignored and the active tab stays
     * unchanged. Unlike the incognito setters, a tab that is already loaded is left as it is, with
     * no onPageFinished replay.
     */
    public void setCurrentTab(int index, boolean forceLoad) {
        if (normalTabEntities.size() > 0 && index < normalTabEntities.size()) {

            activieTab = normalTabEntities.get(index);
            tabHost.setCurrentTab(activieTab);

            if (forceLoad) {
                activieTab.loadUrl();
            } else {
                if (!activieTab.isLoad()) {
                    activieTab.loadUrl();
                }
            }

        }
    }

    /**
     * Works like setCurrentIncognitoTab, except that an index at or past the end of the list is
     * silently ignored.
     */
    public void setCurrentTabIncognito(int index, boolean forceLoad) {
        if (incognitoTabEntities != null && incognitoTabEntities.size() > index) {
            activieTab = incognitoTabEntities.get(index);
            tabHost.setCurrentTab(activieTab);
            if (forceLoad) {
                activieTab.loadUrl();
            } else {
                if (!activieTab.isLoad()) {
                    activieTab.loadUrl();
                } else {
                    activieTab.onPageFinished(activieTab.getUrl());
                }
            }

        }
    }


    public boolean addTab() {
        // Opens a normal, selected tab at the yolo:home address.
        return addTab("yolo:home");
    }

    public boolean addTab(String url) {
        return addTab(url, false, null, true);
    }

    public boolean addTab(String url, Message message) {
        return addTab(url, false, message, true);
    }

    public boolean addTab(String url, boolean isIncognito, Message message) {
        return addTab(url, isIncognito, message, true);
    }

    /**
     * The TabInfo and TabEntity are built before branching. Incognito tabs are only appended in
     * memory. Normal tabs need a non-empty url and are inserted into the DAO first, so the row id
     * can be written back to tabInfo before the entity is appended. With select true, the new last
     * index is made active and loaded; for example, adding to a list of 3 selects index 3.
     */
    public boolean addTab(String url, boolean isIncognito, Message message, boolean select) {
        TabInfo tabInfo = new TabInfo(url);
        tabInfo.setMessage(message);
        tabInfo.setIncognito(isIncognito);
        TabEntity entity = new TabEntity(tabInfo, tabHost, requestInterceptor, tabHost, bitmapCacheProvider);

        if (isIncognito) {
            incognitoTabEntities.add(entity);
            incognitoAdapter.notifyDataSetChanged();
            tabHost.updateTabCount(incognitoTabEntities.size());
            if (select) {
                setCurrentIncognitoTab(incognitoTabEntities.size() - 1);
            }
        } else {
            // For an empty or null url, nothing is stored or added and false is returned.
            if (TextUtils.isEmpty(url)) {
                return false;
            }
            long tabId = BrowserApplication.getInstance().getDaoSession().getTabInfoDao().insert(tabInfo);
            tabInfo.setId(tabId);
            normalTabEntities.add(entity);
            normalAdapter.notifyDataSetChanged();
            tabHost.updateTabCount(normalTabEntities.size());
            if (select) {
                setCurrentTab(normalTabEntities.size() - 1);
            }
        }
        Logger.log("RemoveItemHelper " + isIncognito);
        return true;
    }

    /**
     * The index is read before removal, so removeAt on the card stack clears the same slot the
     * entity held; for example, removing the second of three tabs removes card 1. For normal tabs,
     * the stored row is deleted along with the list entry.
     */
    public boolean removeTab(TabEntity tabEntity) {
        if (tabEntity.isIncognito()) {
            int index = incognitoTabEntities.indexOf(tabEntity);
            if (index < incognitoTabEntities.size()) {
                if (incognitoTabEntities.size() != 1) {
                    incognitoTabEntities.remove(tabEntity);
                } else {
                    incognitoTabEntities.remove(tabEntity);
                }
                tabManagerView.getCurrentStack().removeAt(index);
                tabHost.updateTabCount(incognitoTabEntities.size());
                return true;
            }
        } else {
            int index = normalTabEntities.indexOf(tabEntity);
            if (index < normalTabEntities.size()) {
                if (incognitoTabEntities.size() != 1) {
                    normalTabEntities.remove(tabEntity);
                    BrowserApplication.getInstance().getDaoSession().getTabInfoDao().delete(tabEntity.getTabInfo());
                } else {
                    normalTabEntities.remove(tabEntity);
                    BrowserApplication.getInstance().getDaoSession().getTabInfoDao().delete(tabEntity.getTabInfo());
                }
                tabManagerView.getCurrentStack().removeAt(index);
                tabHost.updateTabCount(normalTabEntities.size());
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the live normal list, not a copy.
     */
    public List<TabEntity> getTabInfos() {
        return normalTabEntities;
    }

    @Override
    public void onClick(View v) {
        // Close taps are ignored while the stack animates. Otherwise the tapped view's parent must
        // be the card tagged with its TabEntity in instantiateItem, so the close control has to
        // sit directly inside the item view.
        if (!tabManagerView.getCurrentStack().isAnimating()) {
            removeTab((TabEntity) ((View) v.getParent()).getTag());
        }
    }

    /**
     * Pager adapter over a list it does not own; it reads that list on each call, so it reflects
     * changes TabManager makes.
     */
    public static class OverviewAdapter extends PagerAdapter {

        private List<TabEntity> tabInfos;
        TabHost tabHost;
        private View.OnClickListener closeCallback;

        public OverviewAdapter(final TabHost tabHost, List<TabEntity> tabInfos, View.OnClickListener closeCallback) {
            this.tabHost = tabHost;
            this.tabInfos = tabInfos;
            this.closeCallback = closeCallback;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            View view = LayoutInflater.from(container.getContext()).inflate(R.layout.overview_item_view, container, false);
            ((OverViewItemView) view).bind(tabInfos.get(position));

            view.setTag(tabInfos.get(position));
            view.setTag(R.dimen.tab_position, position);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tabHost.onPageClick(v, (Integer) v.getTag(R.dimen.tab_position));
                }
            });
            ((OverViewItemView) view).setCloseListener(closeCallback);
            container.addView(view);

            return view;
        }

        @Override
        public int getCount() {
            return tabInfos.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        @Override
        public int getItemPosition(Object object) {
            // Returning POSITION_NONE makes the pager drop and re-create every page on
            // notifyDataSetChanged, which keeps the position tags in step with the list.
            return POSITION_NONE;
        }

        /**
         * Removes the page view added in instantiateItem; the object is that view itself, as
         * isViewFromObject expects.
         */
        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewGroup) container).removeView((View) object);
        }
    }

}
