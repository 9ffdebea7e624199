/*
 * One pager page: a vertical stack of horizontal rows, four items per row, built from an array of
 * TitledMenuItem. The last row is padded with invisible placeholder views so every row holds the
 * same number of cells. Clicking an item flips its BooleanPreference, if it has one, before the
 * view and item are passed to the page's listener.
 */
package net.telrero.browsermini.view.menu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import net.telrero.browsermini.R;
import net.telrero.browsermini.util.Logger;
import net.telrero.browsermini.view.setting.Preference;
import net.telrero.browsermini.view.theme.MenuItemView;

public final class MenuPageView extends LinearLayout implements View.OnClickListener {

    private int columns = 4;
    private OnItemClickListener itemClickListener;
    private TitledMenuItem[] items;

    public MenuPageView(final Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public final void setItemClickListener(final OnItemClickListener itemClickListener) {
           this.itemClickListener = itemClickListener;
    }

    public final void setItems(TitledMenuItem... datas) {

        this.items = datas;

        // Ceiling division: 10 items in 4 columns gives 2 + 1 = 3 rows.
        final int rows = datas.length % columns == 0 ? datas.length / columns :
                datas.length / columns + 1;

        Logger.log("rows size " + rows);

        LinearLayout[] layoutRows = new LinearLayout[rows];

        for (int i =0 ; i < rows; i++) {
            LinearLayout row = new LinearLayout(getContext());
            row.setOrientation(HORIZONTAL);
            row.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT));
            layoutRows[i] = row;
        }

        int rowIndex = 0;
        int index = 0;
        int columnCount = 0;
        // Rows are filled cell by cell, moving on after every fourth cell; once the items run out,
        // placeholders fill the rest, so 10 items produce 12 cells with the last two invisible.
        while (rowIndex < layoutRows.length) {
            LinearLayout row = layoutRows[rowIndex];
            View itemView;
            if (index < datas.length) {
                itemView = createItemView(datas[index], row);

                // 11 is the offline menu item id
                if (datas[index].getId() == 11) {
                    Logger.log("datas[index].getSelected() " +
                            datas[index].isSelected());
                }

                // The view's selected state mirrors isSelected, which for an item with a setting
                // is the preference's isDefault.
                itemView.setSelected(datas[index].isSelected());
            } else {
                itemView = createItemView(null, row);
            }

            row.addView(itemView);

            index++;
            columnCount++;

            if (columnCount >= columns) {
                columnCount = 0;
                rowIndex++;
            }
        }

        for (LinearLayout row : layoutRows) {
            addView(row);
        }
    }

    private View createItemView(final TitledMenuItem item, final LinearLayout
            row) {
        MenuItemView itemView = (MenuItemView) LayoutInflater.from(getContext())
                .inflate(R.layout.menu_item,
                row, false);

        if (item != null) {
            itemView.setMenuItem(item);
            itemView.setOnClickListener(this);
            itemView.setTag(item);
            itemView.setVisibility(View.VISIBLE);

        } else {
            // Placeholders are invisible rather than gone, so they still take up space in the row;
            // they get no tag or click listener.
            itemView.setVisibility(View.INVISIBLE);
        }



        return itemView;
    }

    @Override
    public final void onClick(final View view) {
        View menuItemView = view;
        TitledMenuItem menuItem = (TitledMenuItem) menuItemView.getTag();

        // The preference is toggled before the listener runs, so the listener sees the new value.
        if (menuItem != null && menuItem.getSetting() != null && menuItem
                .getSetting() instanceof
                Preference.BooleanPreference) {
            ((Preference.BooleanPreference) menuItem.getSetting()).toggle();
        }

        // The listener must be set before the first click.
        this.itemClickListener.onItemClick(view, menuItem);
    }

    public interface OnItemClickListener {
        void onItemClick(final View view, final TitledMenuItem item);
    }
}
