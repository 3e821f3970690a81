/*
 * Drives the real activity under Robolectric through each screen: the chapter list and search,
 * offline gating, answering, favorites, sharing, back handling, solved and quiz modes, and the
 * favourites list. Every test starts from a freshly set-up activity on the chapter list. The
 * helpers always go through shown(), which idles the main looper so navigation and fragment
 * transactions finish before a view is read. Rows are found by adapter position and checked by the
 * drawable resources and text the adapter sets.
 */
package com.iitsysco.operating_systems_concise_notes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.iitsysco.operating_systems_concise_notes.mcqs_quiz.McqCategoryFragment;
import com.iitsysco.operating_systems_concise_notes.mcqs_quiz.McqQuestion;
import com.iitsysco.operating_systems_concise_notes.mcqs_quiz.McqsPracticeFragment;
import com.iitsysco.operating_systems_concise_notes.mcqs_quiz.SolvedMcqsFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.Collections;
import java.util.function.BooleanSupplier;

import app.mcq.Category;
import app.mcq.SearchableCategoryAdapter;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity activity;

    @Before
    public void startApp() {
        // setup() runs the activity through create, start, resume and visible, so onCreate has
        // attached the nav host and the chapter list is showing.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private Fragment shown() {
        // Navigation and pending transactions run on the main looper, so it is drained before the
        // current screen is read.
        shadowOf(Looper.getMainLooper()).idle();
        return activity.navHost().getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private View row(int position) {
        // The position must belong to a row the RecyclerView has laid out. Otherwise
        // findViewHolderForAdapterPosition returns null.
        RecyclerView list = (RecyclerView) shown().getView();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private void tap(int position, int viewId) {
        row(position).findViewById(viewId).performClick();
    }

    private String text(int position, int viewId) {
        return ((TextView) row(position).findViewById(viewId)).getText().toString();
    }

    private int drawableOf(View view) {
        // Gives the resource id the background drawable was created from, so option states are
        // compared as drawable ids.
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    /**
     * Polls up to 500 times at 10 ms, about five seconds in all, idling the main looper on each
     * pass so posted filter results arrive. It fails if the condition is still false at the end.
     */
    private void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    private void setOnline(boolean online) {
        // Replaces the active network info that NetworkChecker reads with a Wi-Fi network in the
        // chosen state.
        NetworkInfo.State state = online ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED;
        shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(null, ConnectivityManager.TYPE_WIFI, 0, true, state));
    }

    private void clickMenu(int itemId) {
        // performIdentifierAction returns true only when the item was handled, which the activity
        // does for its three menu ids.
        assertTrue(shadowOf(activity).getOptionsMenu().performIdentifierAction(itemId, 0));
    }

    private void openPracticeOnFirstChapter() {
        // In plain practice mode, a tap on the first chapter must land on the practice screen; the
        // tests that call this then read that screen's rows.
        row(0).performClick();
        assertTrue(shown() instanceof McqsPracticeFragment);
    }

    @Test
    public void chapterListShowsEveryChapterAndSearchNarrowsIt() throws Exception {
        RecyclerView.Adapter adapter = ((McqCategoryFragment) shown()).adapter;
        // There are seventeen chapters. The counter shows the 1-based position, and the first
        // title is Process.
        assertEquals(17, adapter.getItemCount());
        assertEquals("1", text(0, R.id.tv_item_facts_category_counter));
        assertEquals("Process", text(0, R.id.tv_item_facts_category));

        // The item must be expanded before its SearchView takes a query. Passing submit as false
        // means only onQueryTextChange fires.
        activity.searchItem.expandActionView();
        SearchView searchView = (SearchView) activity.searchItem.getActionView();
        searchView.setQuery("sched", false);
        // "sched" matches only CPU Scheduling, ignoring case.
        waitFor(() -> adapter.getItemCount() == 1);
        Spanned title = (Spanned) ((TextView) row(0).findViewById(R.id.tv_item_facts_category)).getText();
        assertEquals("CPU Scheduling", title.toString());
        // The highlight span covers the matched part in the title's own case, "Sched", not the
        // query's lower case.
        ForegroundColorSpan match = title.getSpans(0, title.length(), ForegroundColorSpan.class)[0];
        assertEquals("Sched", title.subSequence(title.getSpanStart(match), title.getSpanEnd(match)).toString());

        // An empty query brings back all 17 chapters.
        searchView.setQuery("", false);
        waitFor(() -> adapter.getItemCount() == 17);

        // Regex and replacement characters in the matched part are highlighted as plain text.
        SearchableCategoryAdapter special = new SearchableCategoryAdapter(
                Collections.singletonList(new Category(1, "Cost ($) (A)", "x.csv")), false, false);
        // The query field is set directly and the row is bound by hand, bypassing the filter. The
        // FrameLayout serves only as a parent for inflating the row.
        special.query = "($) (a";
        RecyclerView.ViewHolder holder = special.onCreateViewHolder(new FrameLayout(activity), 0);
        special.onBindViewHolder(holder, 0);
        assertEquals("Cost ($) (A)", ((TextView) holder.itemView
                .findViewById(R.id.tv_item_facts_category)).getText().toString());
    }

    @Test
    public void chaptersPastTheThirdOpenOnlyOnline() {
        // Offline, the seventh chapter (position 6) does not open and the list stays, while the
        // third chapter (position 2) still opens.
        setOnline(false);
        row(6).performClick();
        assertTrue(shown() instanceof McqCategoryFragment);
        row(2).performClick();
        assertTrue(shown() instanceof McqsPracticeFragment);
        // popBackStack returns to the chapter list before the online attempt.
        activity.navHost().getNavController().popBackStack();

        setOnline(true);
        row(6).performClick();
        Fragment practice = shown();
        assertTrue(practice instanceof McqsPracticeFragment);
        // The practice screen gets the chapter's file and title as arguments, and its first row's
        // counter reads (1).
        assertEquals("io_systems.csv", practice.requireArguments().getString("mcq_chapter_file_name"));
        assertEquals("I/O Systems", practice.requireArguments().getString("category_name"));
        assertEquals("(1)", text(0, R.id.text_view_all_favorite_mcq_counter));
    }

    @Test
    public void answeringLocksTheRowAndMarksTheRightOption() {
        openPracticeOnFirstChapter();
        // Option a of the first question is wrong. It turns to the wrong drawable with white text,
        // while option b, the right one, is marked selected.
        tap(0, R.id.radio_a_all_favorite_mcqs);
        RadioButton wrongPick = row(0).findViewById(R.id.radio_a_all_favorite_mcqs);
        RadioButton rightOption = row(0).findViewById(R.id.radio_b_all_favorite_mcqs);
        assertEquals(R.drawable.radio_flat_wrong, drawableOf(wrongPick));
        assertEquals(android.graphics.Color.WHITE, wrongPick.getCurrentTextColor());
        assertEquals(R.drawable.radio_flat_selected, drawableOf(rightOption));
        // A second tap on the same row changes nothing, which shows the row is locked after its
        // first answer.
        tap(0, R.id.radio_c_all_favorite_mcqs);
        assertEquals(R.drawable.radio_flat_wrong, drawableOf(row(0).findViewById(R.id.radio_a_all_favorite_mcqs)));

        // The second question's right answer is a, so this tap marks a as selected.
        tap(1, R.id.radio_a_all_favorite_mcqs);
        assertEquals(R.drawable.radio_flat_selected,
                drawableOf(row(1).findViewById(R.id.radio_a_all_favorite_mcqs)));
    }

    @Test
    public void heartMarksAndUnmarksAFavorite() {
        openPracticeOnFirstChapter();
        // Favorites live in a preference file named by the chapter title and keyed by question id.
        // total_mcqs_in_category counts the marked questions.
        SharedPreferences prefs = activity.getSharedPreferences("Process", 0);
        McqQuestion question = ((McqsPracticeFragment) shown()).adapter.questions.get(0);
        tap(0, R.id.iv_favorite_all_favorite_mcqs);
        assertEquals(1, prefs.getInt(String.valueOf(question.getId()), 0));
        assertEquals(1, prefs.getInt("total_mcqs_in_category", 0));
        assertEquals(R.drawable.ic_favorite_filled, shadowOf(((android.widget.ImageView)
                row(0).findViewById(R.id.iv_favorite_all_favorite_mcqs)).getDrawable()).getCreatedFromResId());

        tap(0, R.id.iv_favorite_all_favorite_mcqs);
        // The -1 default proves both keys are written back as 0 rather than removed.
        assertEquals(0, prefs.getInt(String.valueOf(question.getId()), -1));
        assertEquals(0, prefs.getInt("total_mcqs_in_category", -1));
    }

    @Test
    public void shareSendsTheQuestionAndItsAnswer() {
        openPracticeOnFirstChapter();
        tap(0, R.id.iv_share_all_favorite_mcqs);
        // Sharing goes through a chooser. The ACTION_SEND intent travels inside it as
        // EXTRA_INTENT.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        String sent = send.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(sent.contains("Which structure holds the state of a process for the kernel?"));
        assertTrue(sent.contains("Answer: Process control block"));
    }

    @Test
    public void backAsksBeforeLeavingPractice() {
        openPracticeOnFirstChapter();
        activity.getOnBackPressedDispatcher().onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // Stay closes the dialog and keeps the practice screen. Leave, pressed afterwards,
        // navigates up to the chapter list.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertTrue(shown() instanceof McqsPracticeFragment);
        assertFalse(dialog.isShowing());

        activity.getOnBackPressedDispatcher().onBackPressed();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(shown() instanceof McqCategoryFragment);
    }

    @Test
    public void solvedModeShowsEveryRowAnsweredRightAndLocked() {
        clickMenu(MainActivity.SOLVED_MCQS);
        // In solved mode, the third chapter opens as SolvedMcqsFragment with every row already
        // answered: b for the first question and c for the second.
        row(2).performClick();
        assertTrue(shown() instanceof SolvedMcqsFragment);
        assertEquals("Which algorithm gives each process a fixed time quantum in turn?",
                text(0, R.id.tvQuestionAllFavoriteMcqs));
        assertEquals(R.drawable.radio_flat_selected, drawableOf(row(0).findViewById(R.id.radio_b_all_favorite_mcqs)));
        assertEquals(R.drawable.radio_flat_selected, drawableOf(row(1).findViewById(R.id.radio_c_all_favorite_mcqs)));
        // Tapping another option on a solved row leaves that option in the regular drawable, since
        // the row is locked.
        tap(0, R.id.radio_a_all_favorite_mcqs);
        assertEquals(R.drawable.radio_flat_regular, drawableOf(row(0).findViewById(R.id.radio_a_all_favorite_mcqs)));
    }

    @Test
    public void quizModeShowsTheTappedChaptersSettings() {
        clickMenu(MainActivity.QUIZ);
        row(2).performClick();
        // Quiz mode passes the tapped position plus one as category_id. QuizSettingsFragment maps
        // it back to the chapter and counts the questions in its file.
        assertEquals(3, shown().requireArguments().getInt("category_id"));
        assertEquals("CPU Scheduling\n2 questions", ((TextView) shown().getView()).getText().toString());
        activity.navHost().getNavController().popBackStack();
        row(6).performClick();
        assertEquals("I/O Systems\n2 questions", ((TextView) shown().getView()).getText().toString());
    }

    @Test
    public void favouritesListMarkedChaptersAndOnlyTheirMarkedQuestions() {
        openPracticeOnFirstChapter();
        // Marks the second Process question and the first I/O Systems question, so two chapters
        // hold favorites.
        tap(1, R.id.iv_favorite_all_favorite_mcqs);
        activity.navHost().getNavController().popBackStack();
        row(6).performClick();
        tap(0, R.id.iv_favorite_all_favorite_mcqs);

        clickMenu(MainActivity.FAVOURITES);
        // Only the two marked chapters are listed, in chapter order. Opening Process then shows
        // just its one marked question.
        assertEquals(2, ((RecyclerView) shown().getView()).getAdapter().getItemCount());
        assertEquals("Process", text(0, R.id.tv_item_facts_category));
        assertEquals("I/O Systems", text(1, R.id.tv_item_facts_category));
        row(0).performClick();
        assertEquals(1, ((RecyclerView) shown().getView()).getAdapter().getItemCount());
        assertEquals("Which system call creates a new process in UNIX?", text(0, R.id.tvQuestionAllFavoriteMcqs));
    }

    @Test
    public void everyChapterFileHoldsQuestionsWithTheirAnswerAmongTheChoices() {
        // Checks that every chapter file has at least two questions and that each answer is one of
        // its choices. Solved mode needs that to find the right option.
        for (Category category : Category.getAllCategories()) {
            java.util.List<McqQuestion> questions = McqQuestion.loadChapter(activity, category.fileName);
            assertTrue(category.fileName, questions.size() >= 2);
            for (McqQuestion question : questions) {
                assertTrue(question.getQuestionText(), question.getChoices().contains(question.getAnswer()));
            }
        }
    }
}
