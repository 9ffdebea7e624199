/*
 * Hosts an address label and a search button that fade between states, plus address and search
 * forms laid out over the full bar. Inflation wires the click listeners, starts in IDLE and
 * requests focus so that key events reach this view. enterSearchMode and enterAddressMode set the
 * mode and animate their fade targets. A Back key while not in IDLE calls init, which returns to
 * IDLE and animates both bars. Back is handled both in dispatchKeyEvent and in onKeyDown/onKeyUp,
 * and dispatchKeyEvent acts only when no child consumed the event.
 */
package net.telrero.browsermini.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import com.ixnebex.canvasanimation.AnimationDriver;
import com.ixnebex.canvasanimation.view.AnimationViewGroup;

import net.telrero.browsermini.R;
import net.telrero.browsermini.util.Logger;
import net.telrero.browsermini.view.search.ViewFadeAnimation;

public class AddressAndSerchBarView extends AnimationViewGroup implements AnimationDriver.ViewHost {

    private TextView addressLabel;
    private TextView searchButton;

    /**
     * Fade wrappers around the label and the search button; created in onFinishInflate and
     * positioned in onLayout.
     */
    ViewFadeAnimation addressBar, searchBar;

    private View addressForm;
    private View searchForm;

    private View clearAddressButton;
    private View clearSearchButton;

    AutoCompleteTextView addressInput, searchInput;

    /**
     * Holds one of the SearchMode constants; any value other than IDLE counts as search mode for
     * Back handling.
     */
    int mode;

    static void enterSearchMode(AddressAndSerchBarView view) {
        view.mode = SearchMode.SEARCH;
        // Entering search animates only the search bar, while address mode animates both bars.
        view.setAnimatable(view.searchBar);
        view.startAnimation();
    }

    static void enterAddressMode(AddressAndSerchBarView view) {
        view.mode = SearchMode.ADDRESS;
        view.setAnimatable(view.searchBar);
        view.setAnimatable(view.addressBar);
        view.startAnimation();
    }

    @Override
    protected final void setup() {

    }

    public  AddressAndSerchBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        addressLabel = (TextView) findViewById(R.id.addressLabel);
        searchButton = (TextView) findViewById(R.id.searchBtn);

        addressBar = new ViewFadeAnimation(addressLabel);
        searchBar = new ViewFadeAnimation(searchButton);

        addressInput = (AutoCompleteTextView) findViewById(R.id.address);
        searchInput = (AutoCompleteTextView) findViewById(R.id.searchAddress);

        addressForm = findViewById(R.id.addressForm);
        searchForm = findViewById(R.id.searchForm);

        clearAddressButton = findViewById(R.id.clearAddress);
        clearSearchButton = findViewById(R.id.clearSearch);

        // Each listener receives this view, so a click can act on the bar's state.
        addressLabel.setOnClickListener(new SearchClickListener(this));
        searchButton.setOnClickListener(new SearchActionListener(this));

        clearAddressButton.setOnClickListener(new ClearUrlListener(this));
        clearSearchButton.setOnClickListener(new ClearTextListener(this));

        mode = SearchMode.IDLE;

        // Being focusable in touch mode and requesting focus lets this view receive Back key
        // events.
        setFocusableInTouchMode(true);
        setFocusable(true);
        requestFocus();
    }

    /**
     * Resets to IDLE and animates both bars; both Back key paths call it.
     */
    private void init() {
        mode = SearchMode.IDLE;
        setAnimatable(searchBar);
        setAnimatable(addressBar);
        startAnimation();
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // getDefaultSize with 0 takes the spec size for AT_MOST and EXACTLY, and 0 for
        // UNSPECIFIED.
        final int measuredWidth = getDefaultSize(0, widthMeasureSpec);
        final int measuredHeight = getDefaultSize(0, heightMeasureSpec);

        // Children are measured with the parent's specs, but onLayout sets their bounds without
        // reading the measured sizes.
        measureChild(addressLabel, widthMeasureSpec, heightMeasureSpec);
        measureChild(searchButton, widthMeasureSpec, heightMeasureSpec);
        measureChild(addressForm, widthMeasureSpec, heightMeasureSpec);
        measureChild(searchForm, widthMeasureSpec, heightMeasureSpec);

        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        final int width = r - l;
        final int height = b - t;

        addressLabel.layout(0, 0, width, height);
        addressBar.setPosition(0.0F, 0.0F);

        // The search button starts two-thirds of the way across yet keeps the full bar width, so
        // most of it lies past the right edge. For example, a width of 300 lays it out from 200 to
        // 500.
        searchButton.layout(2 * width / 3, 0, (2 * width / 3) + width, height);
        // The search fade takes the button's laid-out corner, while the address fade stays pinned
        // at 0,0.
        searchBar.setPosition(searchButton.getLeft(), searchButton.getTop());

        addressForm.layout(0, 0, width, height);
        searchForm.layout(0, 0, width, height);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Back is handled here only when no child consumed the event.
        boolean res = super.dispatchKeyEvent(event);
        if (!res) {
            boolean negativ = false;
            // On ACTION_DOWN, Back outside IDLE resets through init and returns true. Back in IDLE
            // falls through to default, and any other key returns false.
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                switch (event.getKeyCode()) {
                    case KeyEvent.KEYCODE_BACK:
                        if (isInSearchMode()) {
                            negativ = true;
                            init();
                            return negativ;
                        }
                    default:
                        return negativ;
                }
            }
        }
        return res;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Tracking the press makes the matching key-up a tracked event; returning true claims
            // every Back press.
            event.startTracking();
            return true;
        }
        return false;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        Logger.log("onKeyUp");
        // On release, Back leaves any mode other than IDLE; in IDLE the base class handles it.
        if (keyCode == KeyEvent.KEYCODE_BACK && isInSearchMode()) {
            init();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    private boolean isInSearchMode() {
        return mode != SearchMode.IDLE;
    }

    static final class SearchMode {

        /**
         * Distinct codes for the three bar states, compared only for equality.
         */
        public static final int ADDRESS = 0x01,
                SEARCH = 0x02,
                IDLE = 0x03;

        private static final int[] MODE_VALUES = new int[] { ADDRESS, SEARCH, IDLE };

        protected  SearchMode() {}
    }
}
