/*
 * Four-column grid of search engine choices. Each choice pairs an icon with a name from
 * SearchEngines. The providers are built once in the constructor and given to the CollectionView
 * with setItems. bindView inflates or reuses a row and tags it with its provider, so the shared
 * click listener can tell which engine was picked.
 */
package net.telrero.browsermini.view.search;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.telrero.browsermini.R;
import net.telrero.browsermini.util.SearchEngines;
import net.telrero.uicomponent.CollectionView;

public class SearchProviderCollectionView extends CollectionView {
    private View.OnClickListener itemClickListener;

    final List<SearchProvider> providers;

    public SearchProviderCollectionView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Four columns: the six providers fill one full row and two cells of a second.
        setColumns(4);
        setSpacing((int)getResources().getDimension(R.dimen.layout_margin_8dp));

        // The names array must have at least six entries; entry i is paired with the i-th icon
        // below, and a shorter array throws ArrayIndexOutOfBoundsException.
        String[] names = SearchEngines.getEngineNames();

        // Arrays.asList gives a fixed-size list, so providers cannot be added or removed later.
        providers = Arrays.asList(
                new SearchProvider(R.drawable.i_address_yolo_l, names[0]),
                new SearchProvider(R.drawable.i_address_search_google_l, names[1]),
                new SearchProvider(R.drawable.i_address_search_ask_l, names[2]),
                new SearchProvider(R.drawable.i_address_search_bing_l, names[3]),
                new SearchProvider(R.drawable.i_address_search_yahoo_l, names[4]),
                new SearchProvider(R.drawable.i_address_search_duck_l, names[5])
        );

        // One listener instance is shared by all rows.
        itemClickListener = new SearchProviderClickListener(this);

        setItems(providers);
    }

    @Override
    protected final List<SearchProvider> loadItems() {
        // Returns a new empty list each call; the providers reach the view through setItems in the
        // constructor.
        return new ArrayList<>();
    }

    @Override
    protected final View bindView(Object item, View convertView, ViewGroup parent) {
        SearchProvider provider = (SearchProvider) item;
        // The listener is attached only when a row is first inflated. Reused rows already have it,
        // and only their content and tag change.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_provider_item,
                    parent, false);
            convertView.setOnClickListener(itemClickListener);
        }

        ((SearchProviderItemView) convertView).bind(provider);
        // Set on every bind, so a reused row reports the provider it now shows rather than the
        // earlier one.
        convertView.setTag(provider);
        return convertView;
    }

    public static final class SearchProvider {

        private int iconRes;
        private String name;

        public SearchProvider(int iconRes, String name) {
            this.iconRes = iconRes;
            this.name = name;
        }

        public final int getIconRes() {
            return iconRes;
        }
        public final String getName() {
            return name;
        }
    }
}
