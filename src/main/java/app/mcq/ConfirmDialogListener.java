/*
 * Forwards a dialog button press to the practice fragment's onDialogConfirmed, so the fragment
 * decides what confirming does.
 */
package app.mcq;

import android.content.DialogInterface;

import com.iitsysco.operating_systems_concise_notes.mcqs_quiz.McqsPracticeFragment;

public class ConfirmDialogListener implements DialogInterface.OnClickListener {

    /**
     * Receives every press this listener handles.
     */
    public final McqsPracticeFragment fragment;

    public ConfirmDialogListener(final McqsPracticeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        fragment.onDialogConfirmed();
    }
}
