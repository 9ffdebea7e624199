/*
 * Runs as a background thread that fills an empty database table from a text asset, one row per
 * line, and then reports completion. The Handler is created in the constructor, so it binds to the
 * constructing thread's Looper. The loader must therefore be built on a thread that has one, such
 * as the main thread, and the callback runs there. Subclasses name the asset file and turn each
 * line into an entity.
 */
package net.telrero.browsermini.controllerv2.blocking;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Handler;

import de.greenrobot.dao.AbstractDao;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import net.telrero.browsermini.app.BrowserApplication;
import net.telrero.browsermini.util.CommonUtils;
import net.telrero.browsermini.util.Logger;

public abstract class AbstractDbLoader<T extends AbstractDbLoader.SiteObject, K extends Class> extends Thread {
    Callback callback;
    private Handler handler;
    private Context context;
    private K classType;

    public AbstractDbLoader(Context context, K type, Callback callback) {
        this.context = context;
        this.classType = type;
        this.callback = callback;
        handler = new Handler();
    }

    @Override
    public void run() {
        AbstractDao siteDao = BrowserApplication.getInstance().getDaoSession().getDao(classType);
        // The count is checked again on the worker thread, so a table that was filled in the
        // meantime is not loaded twice. forCurrentThread gives a query instance that can be used
        // from this thread.
        if (siteDao.queryBuilder().buildCount().forCurrentThread().count() == 0) {
            List<T> list = new ArrayList<>();
            long stime = System.currentTimeMillis();
            for (String str : getDataFromFile()) {
                T site = getObject(str);
                list.add(site);
            }
            // All rows are inserted in one transaction. An empty or unreadable asset gives an
            // empty list and inserts nothing.
            siteDao.insertInTx(list);
            Logger.log("load end int total time " + (System.currentTimeMillis() - stime));
        }
        // The finish callback is posted to the constructing thread in every case, including when
        // the table was already full or the asset read failed.
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onLoadFinish();
            }
        });
    }

    /**
     * Adds one entity to the list and inserts it right away, outside any batch transaction.
     */
    protected void intserDb(List<T> list, T site, AbstractDao siteDao) {
        list.add(site);
        siteDao.insert(site);
    }

    /**
     * Each line is trimmed and lowercased, so " Ads.Example.COM " is stored as "ads.example.com".
     * Blank lines are kept as empty strings. If an IOException occurs, the lines read so far are
     * returned.
     */
    private List<String> getDataFromFile() {
        List<String> stringList = new ArrayList<>();
        AssetManager assetManager = context.getAssets();
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(assetManager.open(getDbFile())));
            String line;
            while ((line = reader.readLine()) != null) {
                stringList.add(line.trim().toLowerCase());
            }
        } catch (IOException e) {
            Logger.log("Reading  from file '" + getDbFile() + "' failed. : " + e);
        } finally {
            CommonUtils.closeQuietly(reader);
        }
        return stringList;
    }

    protected abstract String getDbFile();

    protected abstract T getObject(String url);

    public interface Callback {
        void onLoadFinish();
    }

    /**
     * Gives the loaders and controllers a common url accessor on entities of either table.
     */
    public static abstract class SiteObject {
        public abstract String getUrl();

        public abstract void setUrl(String url);
    }
}
