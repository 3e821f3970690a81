/*
 * Builds the favourites chapter list by keeping each chapter whose preference file counts more
 * than zero marked questions. It then shows that list with the plain chapter adapter.
 */
package com.iitsysco.operating_systems_concise_notes.mcqs_quiz;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import app.mcq.Category;
import app.mcq.CategoryAdapter;
import app.mcq.FavoriteMcqsAdapter;

/**
 * Lists the chapters, in display order, that hold at least one favorite question.
 */
public class FavoriteCategoriesFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The two lists are index-aligned: entry i of titles and entry i of fileNames belong to
        // the same chapter, in the order getAllCategories gives.
        List<String> titles = new ArrayList<>();
        List<String> fileNames = new ArrayList<>();
        for (Category category : Category.getAllCategories()) {
            // A chapter with no stored count, or a count of zero, reads as 0 and is left out.
            if (FavoriteMcqsAdapter.preferencesOf(requireContext(), category.title)
                    .getInt("total_mcqs_in_category", 0) > 0) {
                titles.add(category.title);
                fileNames.add(category.fileName);
            }
        }
        return McqCategoryFragment.listOf(requireContext(), new CategoryAdapter(titles, fileNames));
    }
}
