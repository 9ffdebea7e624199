/*
 * Editable search bar with a text field, a clear button, an animated engine icon and an animated
 * go button. Each text change updates the go icon and the clear button. For non-empty text it also
 * runs three filters whose callbacks are bound to this layout; empty text instead re-merges the
 * per-source lists through refreshSuggestions. setTabHost must run before any text is typed,
 * because it creates the filters and the adapter and binds the adapter to the tab host's
 * suggestion view. addSuggestion opens the bar for editing and hide closes it again.
 */
package net.telrero.browsermini.view.search;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import com.ixnebex.canvasanimation.shape.BitmapShape;
import com.ixnebex.canvasanimation.shape.Shape;
import com.ixnebex.canvasanimation.c.TranslateTween;
import com.ixnebex.canvasanimation.c.a.BackEaseIn;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.telrero.browsermini.R;
import net.telrero.browsermini.adapter.SearchAdapter;
import net.telrero.browsermini.controllerv2.FireBaseAnalysticHelper;
import net.telrero.browsermini.controllerv2.TabHost;
import net.telrero.browsermini.controllerv2.ThemeController;
import net.telrero.browsermini.util.Logger;
import net.telrero.browsermini.view.theme.ThemeApplyListener;
import net.telrero.browsermini.view.yoloweb.SettingListener;

public class SearchAddressLayout extends BaseSearchView implements TextWatcher, SearchViewListener, ThemeApplyListener,
        SettingListener {
    TabHost tabHost;
    EditText addressInput;

    private ActionAnimationView searchProvider;
    private ActionAnimationView goButton;
    private ImageView clearButton;

    private HistoryFilter historyFilter;
    private SearchSuggestionFilter historyController;
    private BookMarkFilter bookmarkFilter;

    /**
     * Backing list of the adapter. It is rebuilt in place, so the adapter keeps the same
     * reference.
     */
    private final ArrayList<SearchItem> allSuggestions = new ArrayList<>();
    private SearchAdapter suggestionAdapter;

    /**
     * Per-source results that refreshSuggestions merges in the order bookmarks, URLs, history.
     */
    final ArrayList<SearchItem> historySuggestions = new ArrayList<>();
    final ArrayList<SearchItem> bookmarkSuggestions = new ArrayList<>();
    final ArrayList<SearchItem> urlSuggestions = new ArrayList<>();

    private final List<String> filterKeys = Arrays.asList("search", "urlContent");
    /**
     * Index into engineIcons. It stays null until the search setting arrives.
     */
    private Integer selectedEngine;
    /**
     * Indexed by the search setting value 0 to 7. Entries 1 and 6 use the same icon.
     */
    private final List<Integer> engineIcons = Arrays.asList(R.drawable.i_address_yolo_l, R.drawable.i_address_search_google_l,
            R.drawable.i_address_search_ask_l,
            R.drawable.i_address_search_bing_l, R.drawable.i_address_search_yahoo_l,
            R.drawable.i_address_search_duck_l, R.drawable.i_address_search_google_l,
            R.drawable.i_address_search_yandex_l);

    public SearchAddressLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        searchProvider = (ActionAnimationView) findViewById(R.id.searchProvider);
        addressInput = (EditText) findViewById(R.id.address);
        clearButton = (ImageView) findViewById(R.id.clearAddress);
        goButton = (ActionAnimationView) findViewById(R.id.actionSearchRight);
        addressInput.addTextChangedListener(SearchAddressLayout.this);

        // Show and hide tweens take the same values in opposite order, each over 600 ms with
        // back-ease-in.
        searchProvider.setShowListener(new TranslateTween(null, 0, 0, 1, 1, 600, new BackEaseIn()));
        goButton.setShowListener(new TranslateTween(null, 0, 0, 1, 1, 600, new BackEaseIn()));
        searchProvider.setHideListener(new TranslateTween(null, 1, 1, 0, 0, 600, new BackEaseIn()));
        goButton.setHideListener(new TranslateTween(null, 1, 1, 0, 0, 600, new BackEaseIn()));

        // Layer 1 is the enabled icon and layer 3 the disabled one. updateGoButton chooses between
        // them from the current text.
        goButton.addThemedEntity(1, R.attr.go_icon);
        goButton.addThemedEntity(3, R.attr.go_disable_icon);
        updateGoButton();

        addressInput.setOnEditorActionListener(new SearchEditorActionListener(SearchAddressLayout.this));
        searchProvider.setOnClickListener(new EngineChooserClickListener(SearchAddressLayout.this));
        goButton.setOnClickListener(new SearchGoClickListener(SearchAddressLayout.this));
        clearButton.setOnClickListener(new ClearTextClickListener(SearchAddressLayout.this));
    }

    final void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(addressInput.getWindowToken(), 0);
    }

    private void updateGoButton() {
        // Empty text shows layer 3. Any text, even whitespace, shows layer 1.
        if (TextUtils.isEmpty(addressInput.getText().toString())) {
            goButton.showEntity(3);
        } else {
            goButton.showEntity(1);
        }
    }

    @Override
    public final void applyBooleanSetting(String key, Boolean value) {

    }

    @Override
    public final void applyLongSetting(String key, Long value) {

    }

    @Override
    public final void applyIntegerSetting(String key, Integer value) {
        switch (key) {
            case "search":
                selectedEngine = value;
                // The engine icon lives on layer 2. The first setting adds it and later settings
                // swap its bitmap. For example, value 3 picks the fourth icon.
                Shape provider = searchProvider.findEntity(2);
                Logger.log("searchEngine " + selectedEngine + " providerEntity " + provider);
                if (provider == null) {
                    searchProvider.addEntity(2, currentEngineIcon());
                } else {
                    searchProvider.setEntityResource((BitmapShape) provider, currentEngineIcon());
                }
                searchProvider.showEntity(2);
                break;
        }
    }

    private int currentEngineIcon() {
        // The setting value must be within 0 to 7 for this lookup.
        return engineIcons.get(selectedEngine);
    }

    @Override
    public final void applyStringSetting(String key, String value) {

    }

    @Override
    public final List<String> getSettingKeys() {
        return filterKeys;
    }

    @Override
    public final void hide() {
        addressInput.clearFocus();
        hideKeyboard();

        // These null checks allow hide before setTabHost has run.
        if (historyController != null) {
            historyController.setEnabled(false);
        }
        if (tabHost != null) {
            tabHost.showSuggestion(false);
        }
    }

    @Override
    public final void addSuggestion(String url, String title) {
        addressInput.setText(url);
        // Selecting all the text means the first keystroke replaces the loaded URL.
        addressInput.selectAll();

        // Clears the merged list and all three source lists, so the suggestion list opens empty.
        allSuggestions.clear();
        bookmarkSuggestions.clear();
        urlSuggestions.clear();
        historySuggestions.clear();
        if (suggestionAdapter != null) {
            suggestionAdapter.notifyDataSetChanged();
        }
        addressInput.requestFocus();
        // Focus is requested first so the soft keyboard opens for the address field.
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(addressInput, 0);

        if (historyController != null) {
            historyController.setEnabled(true);
        }
        if (tabHost != null) {
            tabHost.showSuggestion(true);
        }
        // Logs an Open_Search analytics event each time the bar opens.
        FirebaseAnalytics.getInstance(getContext()).logEvent("Open_Search",FireBaseAnalysticHelper.getBundle(getContext()));
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(final CharSequence s, int start, int before, int count) {
        updateGoButton();

        if (s.length() > 0) {
            clearButton.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the clear button's layout space, so the field doesn't shift.
            clearButton.setVisibility(View.INVISIBLE);
        }

        if (!TextUtils.isEmpty(s)) {
            // Requires that setTabHost has already created the three filters.
            historyController.filter(s);
            historyFilter.filter(s);
            bookmarkFilter.filter(s);
        } else {
            // Empty text skips filtering and re-merges whatever the source lists hold.
            refreshSuggestions();
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    public final void setTabHost(TabHost tabHost) {
        this.tabHost = tabHost;

        // Each filter gets its own callback bound to this layout. Calling this again replaces the
        // filters and the adapter.
        historyController = new SearchSuggestionFilter(new FirstListCallback(SearchAddressLayout.this));
        historyFilter = new HistoryFilter(new SecondListCallback(SearchAddressLayout.this));
        bookmarkFilter = new BookMarkFilter(new ThirdListCallback(SearchAddressLayout.this));
        suggestionAdapter = new SearchAdapter(allSuggestions);
        tabHost.getSuggestionRecycleView().setAdapter(suggestionAdapter);
    }

    final void refreshSuggestions() {
        allSuggestions.clear();
        // Bookmarks come first, then URL matches, then history.
        allSuggestions.addAll(bookmarkSuggestions);
        allSuggestions.addAll(urlSuggestions);
        allSuggestions.addAll(historySuggestions);
        suggestionAdapter.notifyDataSetChanged();
    }

    @Override
    public void onApply(ThemeController theme) {
        setBackgroundResource(theme.getTheme().getSearchAddressBackground());
        clearButton.setImageResource(theme.getTheme().getClearIcon());
        // Reapplies the theme's enabled and disabled go icons to layers 1 and 3.
        goButton.setEntityImage(1, theme.getTheme().getGoIcon());
        goButton.setEntityImage(3, theme.getTheme().getGoDisabledIcon());
    }
}
