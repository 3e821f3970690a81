/*
 * Shows the quiz categories as a numbered list that a search can narrow, highlights the matched
 * text, and on a tap opens one of three screens for that category. items is the list on screen and
 * the filter refills it in place; allItems is a copy taken at construction and is what every
 * search draws from. The filter stores the raw query, which binding reads to build the highlight.
 * The mode flags pick the destination, with solvedMode checked first.
 */
package app.mcq;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.iitsysco.operating_systems_concise_notes.MainActivity;
import com.iitsysco.operating_systems_concise_notes.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import network.NetworkChecker;

public class SearchableCategoryAdapter
        extends RecyclerView.Adapter
        implements Filterable {

    public List<Category> items;
    /**
     * Copied once, so filtering items never shrinks the set a later search can find.
     */
    public List<Category> allItems;
    public Context context;
    public SearchableCategoryListener listener;
    public boolean solvedMode;
    public final boolean quizMode;
    /**
     * Null, or the search text as typed; written by the filter and read on every bind.
     */
    public String query;

    public class SearchableCategoryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView counterView;
        public TextView titleView;
        public View dividerView;

        public SearchableCategoryViewHolder(View itemView) {
            super(itemView);
            this.counterView = itemView.findViewById(R.id.tv_item_facts_category_counter);
            this.titleView = itemView.findViewById(R.id.tv_item_facts_category);
            this.dividerView = itemView.findViewById(R.id.divider_facts_category);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Only the first three categories open without this check
            if (getAdapterPosition() > 2) {
                if (!NetworkChecker.isConnected(context)) {
                    return;
                }
            }
            Bundle args = new Bundle();
            // Every destination gets the file name and title; the quiz path adds the id and the
            // practice path repeats the title under a second key.
            args.putString("mcq_chapter_file_name", items.get(getAdapterPosition()).fileName);
            args.putString("category_name", items.get(getAdapterPosition()).title);
            if (solvedMode) {
                Navigation.findNavController(view)
                        .navigate(R.id.action_mcqCategoryFragment_to_solvedMcqsFragment, args, null);
            } else if (quizMode) {
                args.putInt("category_id", items.get(getAdapterPosition()).id);
                Navigation.findNavController(view)
                        .navigate(R.id.action_mcqCategoryFragment_to_quizSettingsFragment, args, null);
            } else {
                args.putString("mcq_category_name", items.get(getAdapterPosition()).title);
                Navigation.findNavController(view)
                        .navigate(R.id.action_mcqCategoryFragment_to_mcqsPracticeFragment, args, null);
            }
            listener.onCategoryOpened();
            ((MainActivity) context).afterCategoryNavigation();
        }
    }

    public Filter filter = new Filter() {
        @Override
        public FilterResults performFiltering(CharSequence charSequence) {
            List<Category> filteredItems = new ArrayList<>();
            // An empty search restores every category and clears the highlight.
            if (charSequence.toString().isEmpty()) {
                filteredItems.addAll(allItems);
                query = null;
            } else {
                query = charSequence.toString();
                // Matching uses the trimmed lowercase text while query keeps it as typed. Example:
                // "mem " matches "Memory Management", but no highlight appears since "mem " with
                // its space is not in the title.
                String filterPattern = charSequence.toString().toLowerCase().trim();
                for (Category item : allItems) {
                    if (item.title.toLowerCase().contains(filterPattern)) {
                        filteredItems.add(item);
                    }
                }
            }
            FilterResults filterResults = new FilterResults();
            filterResults.values = filteredItems;
            return filterResults;
        }

        @Override
        public void publishResults(CharSequence charSequence, FilterResults filterResults) {
            // items is the caller's list, so that list is cleared and refilled as well.
            items.clear();
            items.addAll((List) filterResults.values);
            SearchableCategoryAdapter.this.notifyDataSetChanged();
        }
    };

    public SearchableCategoryAdapter(List<Category> items, boolean solvedMode, boolean quizMode) {
        this.items = items;
        allItems = new ArrayList<>(items);
        this.solvedMode = solvedMode;
        this.quizMode = quizMode;
    }

    @Override
    public Filter getFilter() {
        return filter;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        // The cast fails unless the hosting context implements SearchableCategoryListener.
        listener = (SearchableCategoryListener) context;
        View categoryView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_mcqs_category, parent, false);
        return new SearchableCategoryViewHolder(categoryView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder customHolder, int position) {
        SearchableCategoryViewHolder holder = (SearchableCategoryViewHolder) customHolder;
        String itemTitle = items.get(position).title;
        // Highlight the first match of the search query
        if (query != null && query.length() > 0) {
            int startPosition = itemTitle.toLowerCase()
                    .indexOf(query.toLowerCase());
            int endPosition = startPosition + query.length();
            if (startPosition != -1) {
                // The match is cut from the original title to keep its casing: query "mem" on
                // "Memory Management" finds index 0 and wraps "Mem". Quoting makes characters such
                // as "." or "$" literal. replaceFirst hits the same spot, since any earlier
                // exact-case copy would have been found first.
                String replacedText = itemTitle.substring(startPosition, endPosition);
                String changedText = "<font color='#FFEB3B'>" + replacedText + "</font>";
                itemTitle = itemTitle.replaceFirst(Pattern.quote(replacedText),
                        Matcher.quoteReplacement(changedText));
            }
        }
        holder.counterView.setText(String.valueOf(position + 1));
        // Parsed as HTML so the font tag shows as color instead of text.
        holder.titleView.setText(Html.fromHtml(itemTitle, Html.FROM_HTML_MODE_COMPACT));
        // Random divider color
        Random r = new Random();
        int colorInt = r.nextInt(12345678 - 10000000) + 10000000;
        String hexColor = "#" + Integer.toHexString(colorInt);
        holder.dividerView.setBackgroundColor(Color.parseColor(hexColor));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public interface SearchableCategoryListener {
        void onCategoryOpened();
    }
}
