package ui.recycler;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.commonx.uix.R;

import lib.base.util.ListUtils;

import java.util.ArrayList;

/**
 * A list adapter which supports:
 *  - item selection;
 *  - item click / long click event handling;
 *  - item header / footer;
 */
@SuppressWarnings("unchecked")
public abstract class SelectableAdapter <Data, VH extends ItemViewHolder>
    extends RecyclerView.Adapter<ItemViewHolder> implements View.OnClickListener, View.OnLongClickListener {

    // view type constants
    public static final int TYPE_DATA = 0;
    /**
     * Header view types are 100 plus the header index and footer types are 200 plus the footer
     * index. With 2 headers and 3 items, positions 0 and 1 get 100 and 101, and position 5 gets
     * 200. Data view types must stay below 100, and there must be fewer than 100 headers, or
     * onCreateViewHolder mixes them up.
     */
    public static final int VIEW_TYPE_HEADER = 100;
    public static final int VIEW_TYPE_FOOTER = 200;

    /** Selection modes. */
    public static final int
        SELECT_NONE = 0, SELECT_SINGLE = 1, SELECT_MULTIPLE = 2;

    /** Listener of items' selector state will be notified when
     * an item is selected or unselected. */
    public interface SelectionListener <Data> {
        void onSelectionChanged(int index, Data data, boolean selected);
    }

    /**
     * Click listener for generic data types
     */
    public interface OnItemClickListener <Data> {
        void onItemClick(View itemView, Data item, int index);
    }

    public interface OnItemLongClickListener <Data> {
        void onItemLongClick(View itemView, Data item, int index);
    }

    /** Data list. */
    private ArrayList<Data> items;

    /** Selected items (the keys of the map are the selected items). */
    private ArrayMap<Data, Boolean> selectedItems;
    private ArrayMap<Data, Boolean> disabledItems;

    /** Click listener of the adapter. */
    private OnItemClickListener <Data> clickListener;
    private OnItemLongClickListener <Data> longClickListener;

    private int selectionMode = SELECT_NONE;
    private int itemBackgroundRes;

    private SelectionListener <Data> selectionListener;

    private ArrayList<View> headerViews;
    private ArrayList<View> footerViews;

    /** True if the item views are rotated. */
    private boolean rotated;

    /**
     * Sets the data list of the adapter.
     * @param items List of data models.
     */
    public SelectableAdapter<Data, VH> setItems(ArrayList<Data> items) {
        this.items = items;
        return this;
    }

    public SelectableAdapter<Data, VH> addItem(int position, Data item) {
        if (items == null) {
            items = new ArrayList<>();
        }
        items.add(position, item);
        return this;
    }

    public SelectableAdapter<Data, VH> appendItems(ArrayList<Data> items) {
        if (this.items == null) {
            this.items = new ArrayList<>(items);
        } else {
            this.items.addAll(items);
        }
        return this;
    }

    public SelectableAdapter<Data, VH> addItemsAt(int position, ArrayList<Data> items) {
        if (this.items == null) {
            this.items = new ArrayList<>();
        }
        this.items.addAll(position, items);
        return this;
    }

    public SelectableAdapter<Data, VH> appendItem(Data data) {
        if (this.items == null) {
            this.items = new ArrayList<>();
        }
        this.items.add(data);
        return this;
    }

    public SelectableAdapter<Data, VH> appendItemAndNotify(Data data) {
        appendItem(data);
        int headerViewCount = getHeaderViewCount();
        // The notified position is the appended item's index, the last, shifted by the header count.
        notifyItemInserted(getDataCount() - 1 + headerViewCount);
        return this;
    }

    public SelectableAdapter<Data, VH> appendItemsAndNotify(ArrayList<Data> items) {
        // The insert position is taken before appending, because appending changes getDataCount.
        // With 1 header, 4 items and 3 new ones, the range starts at 5 with count 3.
        int headerViewCount = getHeaderViewCount();
        int insertPos = getDataCount() + headerViewCount;
        int count = ListUtils.sizeOf(items);
        appendItems(items);
        notifyItemRangeInserted(insertPos, count);
        return this;
    }

    public void clearHeaderViews() {
        if (headerViews != null) {
            headerViews.clear();
            notifyDataSetChanged();
        }
    }

    public SelectableAdapter<Data, VH> insertItems(int position, ArrayList<Data> items) {
        addItemsAt(position, items);
        int count = ListUtils.sizeOf(items);
        // The position is a data index, so headers are added to get the adapter position.
        notifyItemRangeInserted(getHeaderViewCount() + position, count);
        return this;
    }

    public int indexOf(Data data) {
        return items == null? -1 : items.indexOf(data);
    }

    public void insertItem(int position, Data data) {
        addItem(position, data);
        notifyItemInserted(getHeaderViewCount() + position);
    }

    public int getHeaderViewCount() {
        return headerViews == null? 0 : headerViews.size();
    }

    public SelectableAdapter<Data, VH> detachItem(Data data) {
        if (items != null) {
            items.remove(data);
        }
        return this;
    }

    public SelectableAdapter<Data, VH> removeItem(Data data) {
        int index = indexOf(data);
        if (index == -1) {
            return this;
        }
        detachItem(data);
        notifyItemRemoved(getHeaderViewCount() + index);
        return this;
    }

    public void clearFooterViews() {
        if (footerViews != null) {
            footerViews.clear();
            notifyDataSetChanged();
        }
    }

    public Data getLastItem() {
        return getItem(getDataCount() - 1);
    }

    public Data getFirstItem() {
        return getItem(0);
    }

    public ArrayList<View> getFooterViews() {
        return footerViews;
    }

    public ArrayList<View> getHeaderViews() {
        return headerViews;
    }

    public Data removeItemAt(int position) {
        Data removed = detachItemAt(position);
        notifyItemRemoved(getHeaderViewCount() + position);
        return removed;
    }

    public Data detachItemAt(int position) {
        return items.remove(position);
    }

    public boolean containsItem(Data data) {
        return items != null && items.contains(data);
    }

    public void removeHeaderView(View v) {
        int index = headerViews == null ? -1 : headerViews.indexOf(v);
        if (index != -1) {
            headerViews.remove(index);
            // Headers start at adapter position 0, so the header index is already the adapter
            // position.
            notifyItemRemoved(index);
        }
    }

    public void removeFooterView(View v) {
        int index = footerViews == null ? -1 : footerViews.indexOf(v);
        if (index != -1) {
            footerViews.remove(v);
            // Footers sit after all headers and data. With 1 header, 4 items and footer index 0,
            // position 5 is removed.
            notifyItemRemoved(getHeaderViewCount() + getDataCount() + index);
        }
    }

    /**
     * Clears the selection map.
     */
    public SelectableAdapter<Data, VH> resetSelectionMap() {
        // Drops the map without notifying, so bound views keep their checked state until they
        // re-bind.
        selectedItems = null;
        return this;
    }

    public SelectableAdapter<Data, VH> deselectAll() {
        for (int i = 0, c = getDataCount(); i < c; i++) {
            setItemSelected(getItem(i), false);
        }
        return this;
    }

    public SelectableAdapter<Data, VH> deselectAllAndRefresh() {
        // deselectAll already notifies each item. The full refresh that follows also re-binds
        // headers and footers.
        deselectAll();
        notifyDataSetChanged();
        return this;
    }

    public SelectableAdapter<Data, VH> setItemDisabled(Data data, boolean disabled) {
        int index = indexOf(data);
        setDisabledState(data, disabled);
        notifyItemChanged(getHeaderViewCount() + index, data);
        return this;
    }

    /**
     * Replaces the data items with the given collection.
     * @param items Data items.
     */
    public SelectableAdapter<Data, VH> replaceItems(ArrayList<Data> items) {
        setItems(items);
        notifyDataSetChanged();
        return this;
    }

    /**
     * Returns the data list of the adapter.
     * @return Data list of the adapter.
     */
    public ArrayList<Data> getItems() {
        return items;
    }

    /**
     * Sets the click listener for the selectable list.
     * @param listener Click listener.
     */
    public SelectableAdapter<Data, VH> setClickListener(OnItemClickListener<Data> listener) {
        clickListener = listener;
        return this;
    }

    public SelectableAdapter<Data, VH> setLongClickListener(OnItemLongClickListener<Data> longClickListener) {
        this.longClickListener = longClickListener;
        return this;
    }

    /**
     * Sets the adapter to single selection mode. That means
     *  - users can only select a single item in the list;
     *  - selections made previously will be discarded when a new selection is made;
     *  - selection changes will be reported to the given listener;
     */
    public SelectableAdapter<Data, VH> setSingleSelectionMode(SelectionListener <Data> listener) {
        setSelectionModeWithListener(SELECT_SINGLE, listener);
        return this;
    }

    /**
     * Sets the adapter to multiple selection mode. That means;
     *  - users can select multiple items in the list;
     *  - selections made previously will be maintained when a new selection is made;
     *  - selection changes will be reported to the given listener;
     */
    public SelectableAdapter<Data, VH> setMultipleSelectionMode(SelectionListener <Data> listener) {
        setSelectionModeWithListener(SELECT_MULTIPLE, listener);
        return this;
    }

    /**
     * Resets the selection mode of the adapter. In this mode;
     *  - click events of the item views are redirected to the listener set by setClickListener();
     *  - long click events of the item views are redirected to the listener set by setLongClickListener();
     */
    public void resetSelectionMode() {
        setSelectionModeWithListener(SELECT_NONE, null);
    }

    /**
     * Returns the item count contained by this adapter.
     * @return The number of items in this adapter.
     */
    public int getDataCount() {
        return items != null ? items.size() : 0;
    }

    public int getFooterViewCount() {
        return footerViews == null ? 0 : footerViews.size();
    }

    /**
     * Adds a new footer view.
     * @param view The footer view.
     */
    public SelectableAdapter<Data, VH> addFooterView(View view) {
        if (footerViews == null) {
            footerViews = new ArrayList<>(2);
        }
        // Adding the same view twice does nothing.
        if (footerViews.indexOf(view) == -1) {
            footerViews.add(view);
            int headerViewCount = getHeaderViewCount();
            // The position is taken after the add. It equals headers plus data plus this footer's
            // index, which is the last adapter position.
            final int footerPos = headerViewCount + getDataCount() + footerViews.indexOf(view);
            notifyItemInserted(footerPos);
        }
        return this;
    }

    /**
     * @return Count of footer views.
     */
    private int getFooterCount() {
        return footerViews != null ? footerViews.size() : 0;
    }

    /**
     * Adds a header.
     * @param view The header view.
     */
    public SelectableAdapter<Data, VH> addHeaderView(View view) {
        if (headerViews == null) {
            headerViews = new ArrayList<>(5);
        }
        if (!headerViews.contains(view)) {
            headerViews.add(view);
            // The new header is last in the header list, and its index is its adapter position.
            notifyItemInserted(headerViews.indexOf(view));
        }
        return this;
    }

    /**
     * @return Count of header views.
     */
    private int getHeaderCount() {
        return headerViews != null ? headerViews.size() : 0;
    }

    /**
     * Returns a {@link GridLayoutManager} instance, whose
     * {@link GridLayoutManager.SpanSizeLookup} is already attached with
     * header view grid span controller.
     *
     * @param context Context.
     * @param spanCount Span count of this layout manager.
     * @return A new grid layout manager instance.
     */
    public GridLayoutManager createGridLayoutManager(Context context, int spanCount) {
        GridLayoutManager glm = new GridLayoutManager(context, spanCount);
        glm.setSpanSizeLookup(new SpanSizer(spanCount));
        return glm;
    }

    public boolean isEmpty() {
        // True for a null list as well as an empty one.
        return items == null || getDataCount() == 0;
    }

    @Override
    public int getItemCount() {
        return getHeaderCount() + getDataCount() + getFooterCount();
    }

    /**
     * Final, so the header/data/footer split cannot be bypassed. Subclasses choose data types
     * through getDataViewType instead.
     */
    @Override
    public final int getItemViewType(int position) {
        int headerViewCount = getHeaderCount();
        int dataCount = getDataCount();
        if (position < headerViewCount) {
            return VIEW_TYPE_HEADER + position;
        }
        if (position < headerViewCount + dataCount) {
            return getDataViewType(position - headerViewCount);
        } else {
            // The type is 200 plus the footer's own index, so each footer view has its own type
            // and its own holder.
            return VIEW_TYPE_FOOTER + position - headerViewCount - dataCount;
        }
    }

    public int getDataViewType(int position) {
        return TYPE_DATA;
    }

    @Override
    public final ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //The viewType is footer
        ItemViewHolder vh;
        // The footer branch is checked first because footer types are also at least
        // VIEW_TYPE_HEADER. Each header or footer type maps to exactly one View instance, so that
        // view is wrapped directly rather than inflated.
        if (viewType >= VIEW_TYPE_FOOTER) {
            vh = new ItemViewHolder(footerViews.get(viewType - VIEW_TYPE_FOOTER));
        } else if (viewType >= VIEW_TYPE_HEADER) {
            vh = new ItemViewHolder(headerViews.get(viewType - VIEW_TYPE_HEADER));
        } else {
            //Other viewTypes (data items)
            vh = onCreateDataViewHolder(parent, viewType);
        }
        // Views without layout params get the default ones.
        if (vh != null && vh.itemView.getLayoutParams() == null) {
            vh.itemView.setLayoutParams(createDefaultLayoutParams());
        }
        return vh;
    }

    /**
     * Creates a new default layout param.
     */
    private static RecyclerView.LayoutParams createDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(
            RecyclerView.LayoutParams.MATCH_PARENT,
            RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public final void onBindViewHolder(ItemViewHolder holder, int position) {
        int headerViewCount = getHeaderCount();
        int dataCount = getDataCount();
        int footerViewCount = getFooterCount();

        if (position < headerViewCount) {
            View view = getHeaderViews().get(position);
            if (view != null) {
                onBindHeaderView(view, position);
            }
        }
        if (position >= headerViewCount + dataCount &&
            position < headerViewCount + dataCount + footerViewCount) {
            int pos = position - headerViewCount - dataCount;
            View view = getFooterViews().get(pos);
            if (view != null) {
                onBindFooterView(view, pos);
            }
        }
        if (position >= headerViewCount && position < headerViewCount + dataCount) {
            int index = position - headerViewCount;
            Data data = getItem(index);
            // A null item skips subclass binding, but the checkable state and listeners are still
            // set up.
            if (data != null) {
                onBindDataViewHolder((VH) holder, data, index);
            }
            //If this is a selectable list
            View itemView = holder.itemView;
            if (itemView instanceof CheckableItemView) {
                CheckableItemView civ = (CheckableItemView) itemView;
                // Set on every bind because recycled views may come from a bind made under another
                // selection mode.
                civ.setCheckable(selectionMode != SELECT_NONE);
                if (selectionMode != SELECT_NONE) {
                    civ.setChecked(isSelected(getItem(index)));
                    civ.setLocked(isLocked(getItem(index)));
                }
            }
            boolean isClickable = false;
            if (clickListener != null || selectionListener != null) {
                // Either the holder or its view can opt out by implementing NonClickable.
                isClickable = !(holder instanceof NonClickable) && !(holder.itemView instanceof NonClickable);

                //Setup click listener(s)
                if (isClickable) {
                    holder.itemView.setTag(R.id.id_data_index, index);
                    holder.itemView.setOnClickListener(this);
                }
            }
            if (longClickListener != null) {
                holder.itemView.setTag(R.id.id_data_index, index);
                holder.itemView.setOnLongClickListener(this);
                // A long-click listener makes the item count as clickable, so it gets the item
                // background even when there is no click listener.
                isClickable = true;
            }

            if (isClickable && itemBackgroundRes != 0) {
                holder.itemView.setBackgroundResource(itemBackgroundRes);
            }
        }
        // Set on every bind, so recycled views lose a rotation that was since turned off.
        holder.itemView.setRotation(rotated ? 180 : 0);
    }

    /**
     * Called when a headerview is about to be bound.
     * @param view The view.
     * @param position Index within the list of header views.
     */
    public void onBindHeaderView(View view, int position) {}

    /**
     * Called when a footer view is about to be bound.
     * @param view The view.
     * @param position Index within the list of footer views.
     */
    public void onBindFooterView(View view, int position) {}

    /**
     * Called when a {@link ItemViewHolder} instance is about to be bound to a specific data.
     * @param holder ViewHolder to bind.
     * @param data Data of the item.
     * @param index Index of the item within the list of data items.
     */
    public abstract void onBindDataViewHolder(VH holder, Data data, int index);

    /**
     * Called when a {@link ItemViewHolder} instance should be created.
     * @param parent Parent view group.
     * @param viewType Type of the view.
     * @return A {@link ItemViewHolder} instance.
     */
    public abstract VH onCreateDataViewHolder(ViewGroup parent, int viewType);

    /**
     * @return True if every data item of the adapter is selected.
     */
    public boolean isAllSelected() {
        for (int i = 0, c = getDataCount(); i < c; i++) {
            if (!isSelected(getItem(i))) {
                return false;
            }
        }
        return true;
    }

    public SelectableAdapter<Data, VH> selectAll() {
        for (int i = 0, c = getDataCount(); i < c; i++) {
            setItemSelected(getItem(i), true);
        }
        return this;
    }

    public SelectableAdapter<Data, VH> setItemSelected(Data d, boolean selected) {
        int index = indexOf(d);
        setSelectedState(d, selected);
        notifyItemChanged(getHeaderViewCount() + index, d);
        return this;
    }

    public SelectableAdapter<Data, VH> selectAllAndRefresh() {
        selectAll();
        notifyDataSetChanged();
        return this;
    }

    public SelectableAdapter<Data, VH> setDisabledState(Data d, boolean disable) {
        if (disabledItems == null) {
            disabledItems = new ArrayMap<>();
        }
        if (disable) {
            disabledItems.put(d, true);
        } else {
            disabledItems.remove(d);
        }
        return this;
    }

    /**
     * Sets the background resource for the clickable items in the list.
     */
    public SelectableAdapter<Data, VH> setItemBackground(int res) {
        itemBackgroundRes = res;
        return this;
    }

    /**
     * Clears the data list.
     */
    public SelectableAdapter<Data, VH> clearItems() {
        if (items != null) {
            items.clear();
        }
        return this;
    }

    public SelectableAdapter<Data, VH> clearItemsAndRefresh() {
        clearItems();
        notifyDataSetChanged();
        return this;
    }

    /**
     * @param data Data to check.
     * @return True if the data item is selected.
     */
    public boolean isSelected(Data data) {
        // put(data, true) boxes to Boolean.TRUE, so this identity comparison matches stored
        // entries.
        return selectedItems != null && selectedItems.get(data) == Boolean.TRUE;
    }

    private boolean isLocked(Data data) {
        return disabledItems != null && disabledItems.get(data) == Boolean.TRUE;
    }

    /**
     * @param data Data to check.
     * @param selected Whether the item is currently selected or not.
     */
    public SelectableAdapter<Data, VH> setSelectedState(Data data, boolean selected) {
        if (selectedItems == null) {
            selectedItems = new ArrayMap<>();
        }
        if (selected) {
            selectedItems.put(data, true);
        } else {
            selectedItems.remove(data);
        }
        return this;
    }

    /**
     * @param index Index of the item within the data list.
     * @return Data item at the given index in the data list.
     */
    public Data getItem(int index) {
        // A null list or an index outside the list gives null.
        return items == null || index < 0 || index >= items.size() ? null : items.get(index);
    }

    /**
     * @return List of the stored selected items or null.
     */
    public ArrayList<Data> getSelectedItems() {
        // Returns a new list, or null if nothing was ever selected. Its order follows the map, not
        // the data list.
        return selectedItems == null ? null : new ArrayList<>(selectedItems.keySet());
    }

    /**
     * Sets the selection mode.
     */
    private void setSelectionModeWithListener(int mode, SelectionListener <Data> listener) {
        selectionMode = mode;
        selectionListener = listener;
        // Leaving selection mode drops all selections. Switching between single and multiple mode
        // keeps them.
        if (mode == SELECT_NONE && selectedItems != null) {
            selectedItems.clear();
        }
        notifyDataSetChanged();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Replaces any span lookup already on a grid manager, so headers and footers span the full
        // row.
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            GridLayoutManager glm = (GridLayoutManager) manager;
            glm.setSpanSizeLookup(new SpanSizer(glm.getSpanCount()));
        }
    }

    @Override
    public void onViewAttachedToWindow(ItemViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
        if (layoutParams != null && layoutParams instanceof StaggeredGridLayoutManager.LayoutParams) {
            StaggeredGridLayoutManager.LayoutParams lp = (StaggeredGridLayoutManager.LayoutParams) layoutParams;
            // The layout position is the one matching the current adapter contents when the view
            // is attached.
            int position = holder.getLayoutPosition();
            int viewType = getItemViewType(position);
            boolean span = false;
            if (viewType >= VIEW_TYPE_HEADER) {
                span = true;
            }
            if (viewType >= VIEW_TYPE_FOOTER) {
                span = true;
            }
            lp.setFullSpan(span);
        }
    }

    @Override
    public void onClick(View v) {
        if (v instanceof CheckableItemView) {
            CheckableItemView civ = (CheckableItemView)v;
            if (civ.isClickBlocked()) {
                return;
            }
        }

        // The tag holds the index in the data list, not the adapter position. It is written in
        // onBindViewHolder.
        int index = (int) v.getTag(R.id.id_data_index);
        Data d = getItem(index);
        if (selectionMode != SELECT_NONE && v instanceof CheckableItemView) {
            if (!isLocked(d)) {
                CheckableItemView civ = (CheckableItemView) v;
                // In single mode, clicking an already checked item does nothing, so a click cannot
                // clear the selection.
                boolean newState = !civ.isChecked();

                if (selectionMode == SELECT_MULTIPLE) {
                    civ.setChecked(newState);
                    setSelectedState(d, newState);
                    selectionListener.onSelectionChanged(index, d, newState);
                } else if (selectionMode == SELECT_SINGLE && newState) {
                    // Deselect all other items in the list
                    ArrayList<Data> selected = getSelectedItems();
                    if (selected != null) {
                        for (int i = 0, c = selected.size(); i < c; i++) {
                            setItemSelected(selected.get(i), false);
                            selectionListener.onSelectionChanged(-1, selected.get(i), false);
                        }
                    }
                    int reIndex = indexOf(d);
                    setSelectedState(d, true);
                    // The clicked view is refreshed through notifyItemChanged rather than
                    // setChecked, so it re-binds with the new selection state.
                    notifyItemChanged(getHeaderViewCount() + reIndex, d);
                    selectionListener.onSelectionChanged(index, d, newState);
                }
            }
        } else if (clickListener != null) {
            clickListener.onItemClick(v, d, index);
        }
    }

    @Override
    public boolean onLongClick(View v) {
        int index = (int) v.getTag(R.id.id_data_index);
        Data d = getItem(index);
        longClickListener.onItemLongClick(v, d, index);
        return true;
    }

    /**
     * The GridLayoutManager.SpanSizeLookup allocates corresponding space for each item.
     */
    public class SpanSizer extends GridLayoutManager.SpanSizeLookup {
        private int spanCount;

        public SpanSizer(int spanCount) {
            this.spanCount = spanCount;
        }
        @Override
        public int getSpanSize(int position) {
            int type = getItemViewType(position);
            if (type >= VIEW_TYPE_HEADER) {
                return spanCount;
            }
            if (type >= VIEW_TYPE_FOOTER) {
                return spanCount;
            }
            return 1;
        }
    }

    public SelectableAdapter<Data, VH> refreshItemAt(int index) {
        if (index != -1) {
            notifyItemChanged(getHeaderViewCount() + index);
        }
        return this;
    }

    public SelectableAdapter<Data, VH> refreshItem(Data data) {
        // refreshItem writes the new instance into the list before notifying, so the re-bind sees
        // the new contents.
        int dataIndex = replaceItem(data);
        if (dataIndex != -1) {
            notifyItemChanged(getHeaderViewCount() + dataIndex);
        }
        return this;
    }

    /**
     * @param data Item to be replaced.
     * @return Index of the original item.
     */
    public int replaceItem(Data data) {
        int index = -1;
        if (items != null) {
            // Replace the contents in the original dataItem list
            for (int i = 0, size = items.size(); i < size; i++) {
                if (data.equals(items.get(i))) {
                    index = i;
                    break;
                }
            }
            if (index != -1) {
                items.set(index, data);
            }
        }
        return index;
    }

    /**
     * Sets whether bound item views are rotated by 180 degrees.
     */
    public void setRotated(boolean rotated) {
        this.rotated = rotated;
    }
}
