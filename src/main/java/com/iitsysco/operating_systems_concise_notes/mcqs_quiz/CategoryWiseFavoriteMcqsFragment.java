/*
 * Keeps only those questions of a chapter that are marked in that chapter's preference file, and
 * reuses the rest of the practice screen unchanged.
 */
package com.iitsysco.operating_systems_concise_notes.mcqs_quiz;

import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

import app.mcq.FavoriteMcqsAdapter;

/**
 * The favorite questions of one chapter, to answer, share or unmark as in practice.
 */
public class CategoryWiseFavoriteMcqsFragment extends McqsPracticeFragment {

    @Override
    public List<McqQuestion> loadQuestions() {
        SharedPreferences prefs = FavoriteMcqsAdapter.preferencesOf(requireContext(),
                requireArguments().getString("category_name"));
        List<McqQuestion> favorites = new ArrayList<>();
        for (McqQuestion question : McqQuestion.loadChapter(requireContext(),
                requireArguments().getString("mcq_chapter_name"))) {
            // The preferences hold one int per question id. A missing key reads as 0, so a
            // question is kept only when its stored value is nonzero.
            if (prefs.getInt(String.valueOf(question.getId()), 0) != 0) {
                favorites.add(question);
            }
        }
        return favorites;
    }
}
