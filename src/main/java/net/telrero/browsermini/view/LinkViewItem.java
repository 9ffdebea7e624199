/*
 * Shows one saved link as a row with title, URL, relative time and favicon, and handles its own
 * clicks and context menu. onFinishInflate looks up the child views, so bind must come after it.
 * bind fills those views from a LinkItem, stores the item as the tag and applies the theme's text
 * colour. For long presses, getContextMenuInfo returns a fixed AdapterContextMenuInfo naming this
 * view, and onCreateContextMenu adds five actions in one group.
 */
package net.telrero.browsermini.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.curioustechizen.ago.RelativeTimeTextView;
import com.squareup.picasso.Picasso;

import net.telrero.browsermini.R;
import net.telrero.browsermini.activity.YoloBaseActivity;
import net.telrero.browsermini.controllerv2.ThemeController;
import net.telrero.browsermini.view.theme.ThemeApplyListener;
import net.telrero.common.config.ServerHost;

public class LinkViewItem extends RelativeLayout implements View.OnCreateContextMenuListener,  ThemeApplyListener {

	LinkItem item;

    private TextView titleView;
    private TextView urlView;
    private ImageView faviconView;
    private RelativeTimeTextView timeView;
    AdapterView.AdapterContextMenuInfo contextMenuInfo;

    public LinkViewItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        titleView = (TextView) findViewById(R.id.link_item_title);
        urlView = (TextView)findViewById(R.id.link_item_url);
        faviconView = (ImageView) findViewById(R.id.link_item_favicon);
        timeView = (RelativeTimeTextView) findViewById(R.id.link_item_time);
        setOnClickListener(new LinkViewItemClickListener(this));
        setOnCreateContextMenuListener(this);
        // Position and id are both 0; the row is identified by targetView, which is this view, so
        // menu handlers can read the bound LinkItem from its tag.
        contextMenuInfo = new AdapterView.AdapterContextMenuInfo(this, 0, 0);
    }

    public final void bind(LinkItem linkItem) {
		item = linkItem;
        titleView.setText(linkItem.getTitle());
        urlView.setText(linkItem.getUrl());
        timeView.setReferenceTime(linkItem.getTime());
		// The favicon URL is built from the public favicon service and the item's URL, passed
		// through ServerHost.resolve, and Picasso loads it into faviconView asynchronously.
		Picasso.with(getContext()).load(ServerHost.resolve("https://www.google.com/s2/favicons?domain_url=" + linkItem.getUrl())).into(faviconView);
        setTag(linkItem);
        // The context must be a YoloBaseActivity or this cast throws ClassCastException; applying
        // the theme on every bind keeps reused rows in step with the current theme.
        onApply(((YoloBaseActivity) getContext()).getThemeController());
	}

    @Override
    protected ContextMenu.ContextMenuInfo getContextMenuInfo() {
        return contextMenuInfo;
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo contextMenuInfo) {
        getContext().getResources().getStringArray(R.array.list_menu);
        int groupId = 1;
        // Items show in the order added, Open first; handlers tell them apart by group 1 and the
        // item ids 5, 1, 2, 3 and 4, not by position.
        menu.add(groupId , 5, Menu.NONE, getContext().getString(R.string.open));
        menu.add(groupId, 1, Menu.NONE, getContext().getString(R.string.new_tab));
        menu.add(groupId, 2, Menu.NONE, getContext().getString(R.string.copy));
        menu.add(groupId, 3, Menu.NONE, getContext().getString(R.string.share));
        menu.add(groupId, 4, Menu.NONE, getContext().getString(R.string.delete));
    }

	@Override
	public void onApply(ThemeController themeController) {
        titleView.setTextColor(themeController.getTheme().getTextColor());
        urlView.setTextColor(themeController.getTheme().getTextColor());
        timeView.setTextColor(themeController.getTheme().getTextColor());
    }

	/**
	 * Supplies the values bind shows; getTime becomes the reference time from which
	 * RelativeTimeTextView builds its relative label.
	 */
	public static interface LinkItem {
		String getUrl();
        String getTitle();
        long getTime();
	}
}
