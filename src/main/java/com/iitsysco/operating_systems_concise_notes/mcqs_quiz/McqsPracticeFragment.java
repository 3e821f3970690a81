/*
 * Builds a chapter's question list. loadQuestions supplies the questions, a FavoriteMcqsAdapter
 * keyed by the chapter's category_name shows them, and a back handler puts up a Leave or Stay
 * dialog. Subclasses either change which questions load or adjust the adapter after onCreateView
 * returns. Leaving goes through onDialogConfirmed.
 */
package com.iitsysco.operating_systems_concise_notes.mcqs_quiz;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import java.util.List;

import app.mcq.CancelDialogListener;
import app.mcq.ConfirmDialogListener;
import app.mcq.FavoriteMcqsAdapter;

/**
 * Practice on one chapter: its questions can be answered, marked favorite and shared. Back asks
 * before leaving.
 */
public class McqsPracticeFragment extends Fragment {

    /**
     * The adapter is public so subclasses such as SolvedMcqsFragment can prefill answers after
     * super.onCreateView has created it.
     */
    public FavoriteMcqsAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        adapter = new FavoriteMcqsAdapter(requireContext(), loadQuestions(),
                requireArguments().getString("category_name"));
        // The callback is registered against the view's lifecycle, so it is removed with the view
        // and does not pile up when the view is recreated. Because it is enabled, it takes every
        // back press while this screen is shown.
        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(),
                new OnBackPressedCallback(true) {
                    @Override
                    public void handleOnBackPressed() {
                        new AlertDialog.Builder(requireContext())
                                .setMessage("Leave this chapter?")
                                .setPositiveButton("Leave", new ConfirmDialogListener(McqsPracticeFragment.this))
                                .setNegativeButton("Stay", new CancelDialogListener(McqsPracticeFragment.this))
                                .show();
                    }
                });
        return McqCategoryFragment.listOf(requireContext(), adapter);
    }

    /**
     * Called from onCreateView before the adapter exists. The mcq_chapter_file_name argument must
     * be set, since requireArguments throws when there are no arguments.
     */
    public List<McqQuestion> loadQuestions() {
        return McqQuestion.loadChapter(requireContext(),
                requireArguments().getString("mcq_chapter_file_name"));
    }

    public void onDialogConfirmed() {
        // navigateUp leaves this chapter and returns to the list it was opened from, as the back
        // test shows.
        NavHostFragment.findNavController(this).navigateUp();
    }
}
