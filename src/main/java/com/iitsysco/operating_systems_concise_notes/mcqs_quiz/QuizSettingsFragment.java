/*
 * Shows one chapter's title and its question count. The count comes from loading the whole chapter
 * file.
 */
package com.iitsysco.operating_systems_concise_notes.mcqs_quiz;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.mcq.Category;

/**
 * The quiz settings of one chapter, found by its category_id: its title and how many questions
 * its file holds.
 */
public class QuizSettingsFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // category_id is 1-based against the order of getAllCategories, so id 3 picks index 2. An
        // id of 0, or one past the end of the list, throws IndexOutOfBoundsException.
        Category category = Category.getAllCategories().get(requireArguments().getInt("category_id") - 1);
        TextView settings = new TextView(requireContext());
        settings.setText(category.title + "\n"
                + McqQuestion.loadChapter(requireContext(), category.fileName).size() + " questions");
        return settings;
    }
}
