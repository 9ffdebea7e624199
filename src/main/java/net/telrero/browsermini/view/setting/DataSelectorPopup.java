/*
 * Full-screen sliding popup that wraps a DataSelectorView and a cancel button. Picking a row and
 * pressing cancel both slide it out. Once the closing animation ends, PopupStateListener passes
 * the selector's index and item to the PopupSelectListener, and the index is -1 after cancel.
 */
package net.telrero.browsermini.view.setting;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import net.telrero.browsermini.R;
import net.telrero.browsermini.view.SlideView;

public final class DataSelectorPopup extends SlideView implements DataSelectorView.SelectionListener {

    DataSelectorView selectorView;
    final PopupSelectListener listener;

    public DataSelectorPopup(Context context, PopupSelectListener listener) {
        super(context);

        this.listener = listener;
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Outcomes are reported from the end of the close animation, not from the click itself.
        setMenuListener(new PopupStateListener(this));
        View content = LayoutInflater.from(getContext()).inflate(R.layout.popup_view, this, false);
        selectorView = (DataSelectorView) content.findViewById(R.id.dataSelectorView);
        selectorView.setSelectionListener(this);

        View cancelBtn = content.findViewById(R.id.cancelBtn);
        cancelBtn.setOnClickListener(new CancelClickListener(this));
        setContentView(content);
    }

    /**
     * Returns the selector so the caller can fill it with setItems and setItem; no sliding happens
     * in this method.
     */
    public final DataSelectorView slideIn() {
        return selectorView;
    }

    @Override
    public final void onSelected() {
        slideOut();
    }


    public interface PopupSelectListener {
        public void onItemSelected(int index, SettingItem item);
    }
}
