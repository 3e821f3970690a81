/*
 * Shows all chapters through a searchable adapter whose mode flags come from the fragment's
 * arguments. listOf builds the bare vertical list that the favourites and practice screens also
 * use.
 */
package com.iitsysco.operating_systems_concise_notes.mcqs_quiz;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.mcq.Category;
import app.mcq.SearchableCategoryAdapter;

/**
 * The chapter list. Its arguments may set solved_mode or quiz_mode; without them a tapped chapter
 * opens for practice.
 */
public class McqCategoryFragment extends Fragment {

    /**
     * The adapter is public so the activity's search box can reach its filter. It is replaced each
     * time the view is created.
     */
    public SearchableCategoryAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The start destination may have no arguments. That leaves both flags false, which gives
        // practice mode.
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        adapter = new SearchableCategoryAdapter(Category.getAllCategories(),
                args.getBoolean("solved_mode"), args.getBoolean("quiz_mode"));
        return listOf(requireContext(), adapter);
    }

    /**
     * A vertical list showing the adapter's rows.
     */
    public static RecyclerView listOf(Context context, RecyclerView.Adapter adapter) {
        // There is no layout file: the list is built in code with a vertical linear layout
        // manager.
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(adapter);
        return list;
    }
}
