/*
 * Makes a navigation host the whole content and routes the options menu to it. The search box
 * filters the chapter list when that list is on screen, and the Solved MCQs, Quiz and Favourites
 * items navigate to their screens. Other screens call back into the activity to hide the keyboard,
 * collapse the search and share a question. Every lookup of the current screen goes through
 * navHost(), which relies on onCreate having made the host the primary navigation fragment.
 */
package com.iitsysco.operating_systems_concise_notes;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.inputmethod.InputMethodManager;
import android.widget.SearchView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.fragment.NavHostFragment;

import com.iitsysco.operating_systems_concise_notes.mcqs_quiz.McqCategoryFragment;
import com.iitsysco.operating_systems_concise_notes.mcqs_quiz.McqQuestion;

import app.mcq.CategoryAdapter;
import app.mcq.SearchableCategoryAdapter;

/**
 * Hosts the MCQ screens on the navigation graph. The action bar searches the chapter list.
 */
public class MainActivity extends FragmentActivity
        implements CategoryAdapter.CategoryListener, SearchableCategoryAdapter.SearchableCategoryListener {

    /**
     * These are the item ids of the three menu entries. The search item is added with no id, so it
     * gets Menu.NONE (0) and never matches these.
     */
    public static final int SOLVED_MCQS = 1;
    public static final int QUIZ = 2;
    public static final int FAVOURITES = 3;

    public MenuItem searchItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host is created only on first creation, because after recreation the fragment
        // manager restores it and adding another would stack a second host. commitNow attaches it
        // at once, so navHost() can find it straight away.
        if (savedInstanceState == null) {
            NavHostFragment navHost = NavHostFragment.create(R.xml.nav_graph);
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, navHost)
                    .setPrimaryNavigationFragment(navHost)
                    .commitNow();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        SearchView searchView = new SearchView(this);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // The primary navigation fragment of the host's child manager is the screen now
                // shown. On any other screen the text is ignored but still reported as handled.
                Fragment shown = navHost().getChildFragmentManager().getPrimaryNavigationFragment();
                if (shown instanceof McqCategoryFragment) {
                    ((McqCategoryFragment) shown).adapter.getFilter().filter(newText);
                }
                return true;
            }
        });
        searchItem = menu.add("Search").setActionView(searchView);
        // Collapse-action-view lets the item open into the search box and close again.
        // afterCategoryNavigation relies on this to collapse it.
        searchItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM
                | MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);
        menu.add(Menu.NONE, SOLVED_MCQS, Menu.NONE, "Solved MCQs");
        menu.add(Menu.NONE, QUIZ, Menu.NONE, "Quiz");
        menu.add(Menu.NONE, FAVOURITES, Menu.NONE, "Favourites");
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Solved MCQs and Quiz open the chapter list again with their mode set; Favourites opens the
     * favorite chapters.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == FAVOURITES) {
            navHost().getNavController().navigate(R.id.favoriteCategoriesFragment);
            return true;
        }
        if (item.getItemId() != SOLVED_MCQS && item.getItemId() != QUIZ) {
            return super.onOptionsItemSelected(item);
        }
        // Exactly one flag is true: Quiz gives solved_mode false and quiz_mode true. Each pick
        // pushes a new chapter list that carries these arguments.
        Bundle args = new Bundle();
        args.putBoolean("solved_mode", item.getItemId() == SOLVED_MCQS);
        args.putBoolean("quiz_mode", item.getItemId() == QUIZ);
        navHost().getNavController().navigate(R.id.mcqCategoryFragment, args);
        return true;
    }

    /**
     * Returns the host added in onCreate. The cast holds because that host was made the activity's
     * primary navigation fragment.
     */
    public NavHostFragment navHost() {
        return (NavHostFragment) getSupportFragmentManager().getPrimaryNavigationFragment();
    }

    @Override
    public void onCategoryOpened() {
        InputMethodManager inputMethodManager = getSystemService(InputMethodManager.class);
        // Uses the decor view's window token, so the keyboard opened by the search box closes
        // before the chapter opens.
        inputMethodManager.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
    }

    public void afterCategoryNavigation() {
        // searchItem stays null until the options menu has been built.
        if (searchItem != null) {
            searchItem.collapseActionView();
        }
    }

    public void shareMcq(McqQuestion question) {
        // The shared text is the question, then each choice on its own line, then "Answer:" and
        // the answer text. For example: Q, a, b, c, d, Answer: b.
        Intent send = new Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, question.getQuestionText() + "\n"
                        + String.join("\n", question.getChoices())
                        + "\nAnswer: " + question.getAnswer());
        startActivity(Intent.createChooser(send, "Share MCQ"));
    }
}
