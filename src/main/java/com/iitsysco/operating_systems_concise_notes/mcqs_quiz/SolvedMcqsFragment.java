/*
 * Runs the practice setup, then writes each question's right option into selectedOptions before
 * the list is first bound.
 */
package com.iitsysco.operating_systems_concise_notes.mcqs_quiz;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A chapter's questions shown solved: before the list shows, each row is answered with its right
 * option, so every row is locked.
 */
public class SolvedMcqsFragment extends McqsPracticeFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View list = super.onCreateView(inflater, container, savedInstanceState);
        for (int i = 0; i < adapter.questions.size(); i++) {
            McqQuestion question = adapter.questions.get(i);
            // indexOf is 0-based and selections are 1-based. An answer equal to the second choice
            // stores 2, and an answer not among the choices stores 0.
            adapter.selectedOptions[i] = question.getChoices().indexOf(question.getAnswer()) + 1;
        }
        return list;
    }
}
