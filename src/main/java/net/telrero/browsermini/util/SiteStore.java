package net.telrero.browsermini.util;

import android.text.TextUtils;

import java.util.List;

import net.telrero.browsermini.app.BrowserApplication;
import net.telrero.browsermini.database.daomaster.DaoSession;
import net.telrero.browsermini.database.daomaster.PopularSite;
import net.telrero.browsermini.database.daomaster.PopularSiteDao;
import net.telrero.browsermini.database.daomaster.SafeSite;
import net.telrero.browsermini.database.daomaster.Site;
import net.telrero.browsermini.database.daomaster.SiteDao;

/**
 * Stores speed-dial sites, popular sites and safe sites in the app's database.
 */
public final class SiteStore {

    private SiteStore() {
    }

    private static DaoSession session() {
        return BrowserApplication.getInstance().getDaoSession();
    }

    /**
     * Adds a speed-dial site after the stored ones. A site without id or URL, or one whose id or
     * URL is already stored, is not added.
     *
     * @return whether the site was added
     */
    public static boolean add(Site site) {
        if (site == null || TextUtils.isEmpty(site.getId()) || TextUtils.isEmpty(site.getUrl())) {
            return false;
        }
        SiteDao dao = session().getSiteDao();
        if (dao.load(site.getId()) != null
                || dao.queryBuilder().where(SiteDao.Properties.Url.eq(site.getUrl())).count() != 0) {
            return false;
        }
        site.setPosition((int) dao.count());
        dao.insert(site);
        return true;
    }

    /**
     * Lets a URL through the secure shield from now on (the user chose to continue to it).
     */
    public static void add(String url) {
        addSafeSite(url);
    }

    /**
     * Records a URL as safe, so the secure shield no longer blocks or checks it.
     */
    public static void addSafeSite(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        session().getSafeSiteDao().insertOrReplace(new SafeSite(url));
    }

    /**
     * Stores a popular site. A new sighting of a stored site adds its view count to the stored
     * one and keeps the stored label, icon, color and time where it has none; saving the stored
     * instance itself (as loaded from the database) writes it as it is.
     */
    public static void save(PopularSite site) {
        if (site == null || TextUtils.isEmpty(site.getUrl())) {
            return;
        }
        PopularSiteDao dao = session().getPopularSiteDao();
        PopularSite stored = dao.load(site.getUrl());
        if (stored != null && stored != site) {
            site.setViewCount(stored.getViewCount() + site.getViewCount());
            if (site.getLabel() == null) {
                site.setLabel(stored.getLabel());
            }
            if (site.getIconLink() == null) {
                site.setIconLink(stored.getIconLink());
            }
            if (site.getColor() == null) {
                site.setColor(stored.getColor());
            }
            if (site.getVisitedTime() == null) {
                site.setVisitedTime(stored.getVisitedTime());
            }
        }
        dao.insertOrReplace(site);
    }

    public static void save(final List<PopularSite> sites) {
        if (sites == null || sites.isEmpty()) {
            return;
        }
        session().runInTx(new Runnable() {
            @Override
            public void run() {
                for (PopularSite site : sites) {
                    save(site);
                }
            }
        });
    }
}
