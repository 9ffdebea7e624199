/*
 * News row that shows a feed's title, source, a relative or absolute publish time and an optional
 * image, then applies the theme's text color to the title. loadImage is the hook subclasses
 * override to change how the picture is fetched.
 */
package net.telrero.browsermini.view.feed;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.Date;

import net.telrero.browsermini.R;
import net.telrero.browsermini.activity.YoloBrowserV2Activity;
import net.telrero.browsermini.controllerv2.ThemeController;
import net.telrero.browsermini.model.feed.Feed;
import net.telrero.browsermini.view.theme.ThemeApplyListener;

public class BreakingNewsItem extends LinearLayout implements ThemeApplyListener {
    private TextView newsTitle;
    private TextView newsSource;
    private TextView publishTime;

    protected ImageView image;

    public BreakingNewsItem(Context context,
                            AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        image = (ImageView) findViewById(R.id.image);
        newsTitle = (TextView) findViewById(R.id.newsTitle);
        publishTime = (TextView) findViewById(R.id.publishTime);
        newsSource = (TextView) findViewById(R.id.newsSource);
    }

    public final void bind(Feed feed) {

        newsTitle.setText(feed.getTitle());
        newsSource.setText(feed.getFrom());
        Context context = getContext();
        // update time is in seconds since the epoch
        long updated = feed.getUpdated();
        // Dividing the clock by 1000 puts both values in seconds; a timestamp in the future gives
        // a negative value, which lands in the first branch.
        long elapsed = System.currentTimeMillis() / 1000L - updated;
        String timeText;
        if (elapsed < 60L) {
            timeText = context.getString(R.string.few_second_ago);
        } else if (elapsed < 3600L) {
            // Integer division floors: 150 seconds elapsed gives 2 minutes.
            int minutes = (int) (elapsed / 60L);
            timeText = String.format(context.getString(R.string.minute_ago), Integer.valueOf(minutes));
        } else if (elapsed < 86400L) {
            int hours = (int) (elapsed / 3600L);
            timeText = String.format(context.getString(R.string.hour_ago), Integer.valueOf(hours));
        } else if (elapsed < 604800L) {
            int days = (int) (elapsed / 86400L);
            timeText = String.format(context.getString(R.string.day_ago), Integer.valueOf(days));
        } else {
            // Uses the default locale and time zone; HH is the 24-hour field.
            timeText = new SimpleDateFormat("dd-MM-yyyy HH:mm").format(new Date(updated * 1000L));
        }
        publishTime.setText(timeText);
        String imgUrl = feed.getImage();
        if (!TextUtils.isEmpty(imgUrl)) {
            loadImage(imgUrl);
        } else {
            // Clearing keeps an earlier picture from staying when the feed has no image.
            image.setImageDrawable(null);
        }

        // The context must be a YoloBrowserV2Activity for this cast.
        onApply(((YoloBrowserV2Activity) getContext()).getThemeController());
    }

    protected void loadImage(String imgUrl) {
        Picasso.with(getContext()).load(imgUrl).into(image);
    }

    @Override
    public void onApply(ThemeController controller) {
        newsTitle.setTextColor(controller.getTheme().getTextColor());
    }
}
