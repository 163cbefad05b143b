/*
 * Keeps its own copy of the items and the selected position, and every setter that can change what
 * is selected re-renders the label through showSelected, with the formatter deciding each text. A
 * tap builds a fresh popup list below this view at its width. A row tap dismisses the popup, moves
 * the selection and only then calls the listener.
 */
package app.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * A title-bar picker: it shows the selected item's text; a tap opens the list of items below it,
 * and picking one selects it and tells the click listener.
 */
public class PickerView<Data> extends TextView {

    public interface ItemTextFormatter<Data> {
        String getItemText(Data item);
    }

    public interface ItemClickListener<Data> {
        void onItemClick(Data data, int position);
    }

    private final ArrayList<Data> items = new ArrayList<>();
    /**
     * Starts at 0, so the first item shows once items are set; setItems keeps it, so a position
     * past the new list's end shows empty text.
     */
    private int selectIndex;
    private ItemTextFormatter<Data> formatter;
    private ItemClickListener<Data> itemClickListener;
    private PopupWindow popup;

    public PickerView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setTextColor(Color.parseColor("#222222"));
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f);
        setSingleLine();
        setEllipsize(TextUtils.TruncateAt.END);
        setOnClickListener(v -> showList());
    }

    /** The position selected when the items are set. */
    public void setSelectIndexMenu(int index) {
        // Out-of-range values are kept, not clamped, and the label is then empty; the listener is
        // not called from here.
        selectIndex = index;
        showSelected();
    }

    public void setOnSelectItemStr(ItemTextFormatter<Data> formatter) {
        this.formatter = formatter;
        showSelected();
    }

    public void setItemClickListener(ItemClickListener<Data> listener) {
        this.itemClickListener = listener;
    }

    public void setItems(ArrayList<Data> list) {
        items.clear();
        if (list != null) {
            // The items are copied, so later changes to the caller's list are not seen until
            // setItems runs again; null clears the list.
            items.addAll(list);
        }
        showSelected();
    }

    /** Null while the selected position holds no item. */
    public Data getCurrentSelectData() {
        return selectIndex >= 0 && selectIndex < items.size() ? items.get(selectIndex) : null;
    }

    private String textOf(Data item) {
        // Without a formatter the item's toString is shown, or "null" for a null item.
        return formatter != null ? formatter.getItemText(item) : String.valueOf(item);
    }

    private void showSelected() {
        Data selected = getCurrentSelectData();
        setText(selected == null ? "" : textOf(selected));
    }

    private void showList() {
        if (items.isEmpty()) {
            return;
        }
        LinearLayout list = new LinearLayout(getContext());
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(Color.WHITE);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        for (int i = 0; i < items.size(); i++) {
            final int position = i;
            TextView row = new TextView(getContext());
            row.setText(textOf(items.get(i)));
            // The row at the selected position is drawn red, the others dark grey.
            row.setTextColor(i == selectIndex ? Color.parseColor("#FF4A4A") : Color.parseColor("#222222"));
            row.setGravity(Gravity.CENTER);
            row.setPadding(padding, padding, padding, padding);
            row.setOnClickListener(v -> {
                // Dismissing before select closes the popup before the listener runs.
                popup.dismiss();
                select(position);
            });
            list.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        // A focusable popup as wide as this view; with the background drawable set, a tap outside
        // dismisses it.
        popup = new PopupWindow(list, getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        popup.showAsDropDown(this);
    }

    private void select(int position) {
        selectIndex = position;
        showSelected();
        if (itemClickListener != null) {
            itemClickListener.onItemClick(items.get(position), position);
        }
    }
}
