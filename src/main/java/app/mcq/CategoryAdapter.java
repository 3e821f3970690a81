/*
 * Shows a numbered list of chapter titles and, on a tap, opens the favorite-questions screen for
 * that chapter. chapterNames gives the row text and chapterFiles the value passed on, matched by
 * index, so both lists must share length and order. The host context is captured when rows are
 * created and must be the MainActivity that also implements CategoryListener. A tap navigates
 * first, then tells the listener, then the activity.
 */
package app.mcq;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.iitsysco.operating_systems_concise_notes.MainActivity;
import com.iitsysco.operating_systems_concise_notes.R;

import java.util.List;
import java.util.Random;

public class CategoryAdapter extends RecyclerView.Adapter {

    /**
     * The row count comes from this list alone, so chapterFiles needs at least as many entries for
     * a tap to find its file.
     */
    public List<String> chapterNames;
    public List<String> chapterFiles;
    public Context context;
    public CategoryListener listener;

    public class CategoryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView counterView;
        public TextView titleView;
        public View dividerView;

        public CategoryViewHolder(View itemView) {
            super(itemView);
            this.counterView = itemView.findViewById(R.id.tv_item_facts_category_counter);
            this.titleView = itemView.findViewById(R.id.tv_item_facts_category);
            this.dividerView = itemView.findViewById(R.id.divider_facts_category);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            Bundle args = new Bundle();
            // The destination reads the chapter file under "mcq_chapter_name" and the shown title
            // under "category_name".
            args.putString("mcq_chapter_name", chapterFiles.get(getAdapterPosition()));
            args.putString("category_name", titleView.getText().toString());
            Navigation.findNavController(view)
                    .navigate(R.id.action_favoriteCategoriesFragment_to_categoryWiseFavoriteMcqsFragment,
                            args, null);
            listener.onCategoryOpened();
            ((MainActivity) context).afterCategoryNavigation();
        }
    }

    public CategoryAdapter(List<String> chapterNames, List<String> chapterFiles) {
        this.chapterNames = chapterNames;
        this.chapterFiles = chapterFiles;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        this.context = parent.getContext();
        // The cast fails unless the list's context implements CategoryListener.
        this.listener = (CategoryListener) parent.getContext();
        View categoryView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_mcqs_category, parent, false);
        return new CategoryViewHolder(categoryView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        CategoryViewHolder categoryViewHolder = (CategoryViewHolder) holder;
        // The counter is 1-based: position 0 shows "1".
        categoryViewHolder.counterView.setText(String.valueOf(position + 1));
        categoryViewHolder.titleView.setText(chapterNames.get(position));
        // Random divider color
        Random r = new Random();
        // nextInt(2345678) plus 10000000 gives 10000000 to 12345677, which is 989680 to BC614D in
        // hex; always six digits, so parseColor reads it as an opaque RGB color. A new color is
        // drawn on every bind, so a row can change color when scrolled back into view.
        int colorInt = r.nextInt(12345678 - 10000000) + 10000000;
        String hexColor = "#" + Integer.toHexString(colorInt);
        categoryViewHolder.dividerView.setBackgroundColor(Color.parseColor(hexColor));
    }

    @Override
    public int getItemCount() {
        return chapterNames.size();
    }

    public interface CategoryListener {
        void onCategoryOpened();
    }
}
