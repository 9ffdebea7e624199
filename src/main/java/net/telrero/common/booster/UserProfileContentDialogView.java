/*
 * Content of the profile dialog: a summary view plus a list whose adapter is built over this
 * view's own BoostItem list. The child views are looked up once inflation finishes. bind refreshes
 * the profile, shows the list only while the item list is non-empty, and passes title, value and
 * count to the summary.
 */
package net.telrero.common.booster;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.ArrayList;

import net.telrero.browsermini.view.collectionviewadapter.CollectionAdapterView;
import net.telrero.common.booster.core.BoostItem;
import net.telrero.common.booster.core.UserProfile;

public class UserProfileContentDialogView extends LinearLayout {
    private UserProfileContentView contentView; // 内容
    private CollectionAdapterView listView; // 列表

    private ArrayList<BoostItem> profiles = new ArrayList<BoostItem>();

    public UserProfileContentDialogView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        this.contentView = (UserProfileContentView) findViewById(ResourceIds.Ids.profileSummary);
        this.listView = (CollectionAdapterView) findViewById(ResourceIds.Ids.profileList);
        // bind reads listView and contentView, so it must only be called after inflation has set
        // them here.
        listView.setAdapter(new AppListAdapter(profiles));
    }

    public final void bind(UserProfile profile) {
        profile.refresh();
        if (profiles.isEmpty())
            listView.setVisibility(GONE);
        else
            listView.setVisibility(VISIBLE);

        this.contentView.bind(profile.getTitle(), profile.getValue(), profile.getCount());

    }
}
