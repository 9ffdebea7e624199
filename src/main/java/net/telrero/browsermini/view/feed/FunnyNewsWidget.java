/*
 * Shows a grid of sites plus one image picked at random from data loaded under the provider key
 * "FUNNY". bindContent shows cached data at once, reload starts an async load, and the callbacks
 * feed showData. funnyData also serves as a loaded marker: setFeed binds only while it is null, so
 * once data has arrived, later calls just reapply the theme.
 */
package net.telrero.browsermini.view.feed;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import java.util.List;
import java.util.Random;

import net.telrero.browsermini.R;
import net.telrero.browsermini.activity.YoloBrowserV2Activity;
import net.telrero.browsermini.app.BrowserApplication;
import net.telrero.browsermini.controllerv2.ThemeController;
import net.telrero.browsermini.model.feed.FunnyData;
import net.telrero.browsermini.model.feed.WidgetFeed;
import net.telrero.browsermini.util.Logger;

public class FunnyNewsWidget extends BaseFeedView<FunnyData> {
    private ImageView image;
    private NewsSitesListView siteList;
    /**
     * Stays null until showData receives non-null data; a null result never overwrites earlier
     * data.
     */
    FunnyData funnyData;

    public FunnyNewsWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.funny_news_widget;
    }

    @Override
    protected final void onContentReady(ViewGroup items) {
        image = (ImageView) findViewById(R.id.imageView);
        siteList = (NewsSitesListView) findViewById(R.id.siteListView);
        siteList.setFeedView(this);
    }

    @Override
    public void onApply(ThemeController themeController) {
        super.onApply(themeController);
        Logger.log("");
    }

    @Override
    public final void setFeed(WidgetFeed feed) {
        if (funnyData == null) {
            bindContent(feed);
        }
        // Runs on every call, whether or not content was bound; the cast requires a
        // YoloBrowserV2Activity context.
        onApply(((YoloBrowserV2Activity) getContext()).getThemeController());
    }

    @Override
    public final void bindContent(final WidgetFeed feed) {
        FunnyData data = (FunnyData) BrowserApplication.getInstance().getFeedDataProvider().getAndSyncIfNeed("FUNNY", new
                FunnyNewsLoadCallback(this));
        // showData ignores null, so calling it unconditionally is harmless; the animation stops
        // only when cached data exists, otherwise the loading state lasts until a callback
        // delivers.
        showData(data);
        if (data != null) {
            stopAnimation();
        }
    }

    @Override
    protected final void reload() {
        super.reload();
        BrowserApplication.getInstance().getFeedDataProvider().loadASync("FUNNY", new FunnyNewsSyncCallback(this));
    }

    final void showData(FunnyData data) {
        if (data != null) {
            this.funnyData = data;
            siteList.setItems(this.funnyData.getData());
            Random generator = new Random();
            List<String> images = this.funnyData.getImage();
            if (images != null && images.size() > 0) {
                // nextInt(size) gives an index from 0 to size minus 1; with 3 images it returns 0,
                // 1 or 2, and each showData call picks again, so a reload can show a different
                // image.
                int n = generator.nextInt(images.size());
                // Empty URLs are skipped and any exception raised while starting the Picasso load
                // is swallowed, leaving the image view as it was.
                try {
                    if (!TextUtils.isEmpty(images.get(n))) {
                        Picasso.with(getContext()).load(images.get(n)).into(image);
                    }
                } catch (Exception e) {//do nothing
                }
            }
        }
    }
}
