/*
 * Handles a dialog button press by cancelling the dialog, which dismisses it and runs any cancel
 * listener set on it.
 */
package app.mcq;

import android.content.DialogInterface;

import com.iitsysco.operating_systems_concise_notes.mcqs_quiz.McqsPracticeFragment;

public class CancelDialogListener implements DialogInterface.OnClickListener {

    public CancelDialogListener(final McqsPracticeFragment fragment) {
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
    }
}
