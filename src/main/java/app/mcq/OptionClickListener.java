/*
 * Turns a tap on an answer option into a stored choice for one row, then rebinds that row so the
 * adapter can show the result.
 */
package app.mcq;

import android.view.View;

/**
 * Records the tapped option of one row as its 1-based index and binds the row again, so the
 * adapter locks and colors it.
 */
public class OptionClickListener implements View.OnClickListener {

    public final FavoriteMcqsAdapter adapter;
    public final int position;
    public final FavoriteMcqsAdapter.FavoriteViewHolder holder;

    public OptionClickListener(FavoriteMcqsAdapter adapter, int position,
                               FavoriteMcqsAdapter.FavoriteViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // The first child of optionGroup has index 0 and is stored as 1, so stored choices are
        // 1-based. The tapped view must be a direct child of optionGroup.
        adapter.selectedOptions[position] = holder.optionGroup.indexOfChild(view) + 1;
        adapter.notifyItemChanged(position);
    }
}
