package net.telrero.browsermini.view.feed;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import net.telrero.browsermini.R;
import net.telrero.browsermini.model.feed.VideoItem;

/**
 * One video of the video card: its thumbnail over its title.
 */
public class VideoImageItem extends LinearLayout {
    private ImageView image;
    private TextView title;

    public VideoImageItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        image = (ImageView) findViewById(R.id.image);
        title = (TextView) findViewById(R.id.title);
    }

    public final void bindItem(VideoItem item) {
        title.setText(item.getTitle());
        if (!TextUtils.isEmpty(item.getImage())) {
            Picasso.with(getContext()).load(item.getImage()).into(image);
        } else {
            image.setImageDrawable(null);
        }
    }
}
