/*
 * Opens one session over an SQLite database and owns eight DAOs, each tied to its own entity type.
 * The constructor copies each shared DaoConfig from the map before giving it an identity scope, so
 * each session gets its own entity caches and the map's configs are left unchanged. It then builds
 * every DAO with its own config and this session, and registers each DAO under its entity class so
 * the base session can route generic entity calls to it. clear() empties all eight caches, and the
 * getters hand out the DAOs.
 */
package net.telrero.browsermini.database.daomaster;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

public class DaoSession extends AbstractDaoSession {

	/**
	 * Per-session copies of the map's configs; their identity scopes are what clear() empties.
	 */
	private final DaoConfig siteDaoConfig;
	private final DaoConfig historySiteDaoConfig;
	private final DaoConfig tabInfoDaoConfig;
	private final DaoConfig bookMarkDaoConfig;
	private final DaoConfig popularSiteDaoConfig;
	private final DaoConfig adsBlockingSiteDaoConfig;
	private final DaoConfig safeSiteDaoConfig;
	private final DaoConfig dangerSiteDaoConfig;
	private final SiteDao siteDao;
	private final HistorySiteDao historySiteDao;
	private final TabInfoDao tabInfoDao;
	private final BookMarkDao bookMarkDao;
	private final PopularSiteDao popularSiteDao;
	private final AdsBlockingSiteDao adsBlockingSiteDao;
	private final SafeSiteDao safeSiteDao;
	private final DangerSiteDao dangerSiteDao;

	public DaoSession(SQLiteDatabase db, IdentityScopeType type,
			Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
		super(db);
		siteDaoConfig = daoConfigMap.get(SiteDao.class).clone();
		siteDaoConfig.initIdentityScope(type);

		historySiteDaoConfig = daoConfigMap.get(HistorySiteDao.class).clone();
		historySiteDaoConfig.initIdentityScope(type);

		tabInfoDaoConfig = daoConfigMap.get(TabInfoDao.class).clone();
		tabInfoDaoConfig.initIdentityScope(type);

		bookMarkDaoConfig = daoConfigMap.get(BookMarkDao.class).clone();
		bookMarkDaoConfig.initIdentityScope(type);

		popularSiteDaoConfig = daoConfigMap.get(PopularSiteDao.class).clone();
		popularSiteDaoConfig.initIdentityScope(type);

		adsBlockingSiteDaoConfig = daoConfigMap.get(
				AdsBlockingSiteDao.class).clone();
		adsBlockingSiteDaoConfig.initIdentityScope(type);

		safeSiteDaoConfig = daoConfigMap.get(SafeSiteDao.class).clone();
		safeSiteDaoConfig.initIdentityScope(type);

		dangerSiteDaoConfig = daoConfigMap.get(DangerSiteDao.class).clone();
		dangerSiteDaoConfig.initIdentityScope(type);

		// The DAOs are built only after every config has its scope set up, so each DAO receives a
		// config whose identity scope is already in place.
		siteDao = new SiteDao(siteDaoConfig, this);
		historySiteDao = new HistorySiteDao(historySiteDaoConfig, this);
		tabInfoDao = new TabInfoDao(tabInfoDaoConfig, this);
		bookMarkDao = new BookMarkDao(bookMarkDaoConfig, this);
		popularSiteDao = new PopularSiteDao(popularSiteDaoConfig, this);
		adsBlockingSiteDao = new AdsBlockingSiteDao(adsBlockingSiteDaoConfig,
				this);
		safeSiteDao = new SafeSiteDao(safeSiteDaoConfig, this);
		dangerSiteDao = new DangerSiteDao(dangerSiteDaoConfig, this);

		// Registration is keyed by entity class; for example, a HistorySite passed to the
		// session's generic insert is handled by historySiteDao.
		registerDao(Site.class, siteDao);
		registerDao(HistorySite.class, historySiteDao);
		registerDao(TabInfo.class, tabInfoDao);
		registerDao(BookMark.class, bookMarkDao);
		registerDao(PopularSite.class, popularSiteDao);
		registerDao(AdsBlockingSite.class, adsBlockingSiteDao);
		registerDao(SafeSite.class, safeSiteDao);
		registerDao(DangerSite.class, dangerSiteDao);
	}

	/**
	 * Drops the cached entity instances so later loads build objects from the database again
	 * instead of returning ones held from earlier queries; rows in the tables are not touched.
	 */
	public void clear() {
		siteDaoConfig.getIdentityScope().clear();
		historySiteDaoConfig.getIdentityScope().clear();
		tabInfoDaoConfig.getIdentityScope().clear();
		bookMarkDaoConfig.getIdentityScope().clear();
		popularSiteDaoConfig.getIdentityScope().clear();
		adsBlockingSiteDaoConfig.getIdentityScope().clear();
		safeSiteDaoConfig.getIdentityScope().clear();
		dangerSiteDaoConfig.getIdentityScope().clear();
	}

	/**
	 * Each getter returns the same DAO instance for the whole life of the session.
	 */
	public SiteDao getSiteDao() {
		return siteDao;
	}

	public HistorySiteDao getHistorySiteDao() {
		return historySiteDao;
	}

	public TabInfoDao getTabInfoDao() {
		return tabInfoDao;
	}

	public BookMarkDao getBookMarkDao() {
		return bookMarkDao;
	}

	public PopularSiteDao getPopularSiteDao() {
		return popularSiteDao;
	}

	public AdsBlockingSiteDao getAdsBlockingSiteDao() {
		return adsBlockingSiteDao;
	}

	public SafeSiteDao getSafeSiteDao() {
		return safeSiteDao;
	}

	public DangerSiteDao getDangerSiteDao() {
		return dangerSiteDao;
	}

}
