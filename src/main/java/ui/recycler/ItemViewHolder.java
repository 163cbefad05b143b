package ui.recycler;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A {@link RecyclerView.ViewHolder} that can hold a single {@link android.view.View}.
 */
public class ItemViewHolder extends RecyclerView.ViewHolder {

    /**
     * Header and footer views are wrapped in this holder directly.
     */
    public ItemViewHolder(View itemView) {
        super(itemView);
    }
}
