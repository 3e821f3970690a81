/*
 * Starts the activity and prints its title, then each visible chapter row as counter and title,
 * such as "1. Process". It asserts nothing.
 */
package com.iitsysco.operating_systems_concise_notes;

import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app under Robolectric and prints what its first screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        System.out.println(activity.getTitle());
        ViewGroup list = (ViewGroup) activity.navHost().getChildFragmentManager()
                .getPrimaryNavigationFragment().getView();
        // Only rows the RecyclerView has laid out are its children, so this prints the rows that
        // fit on screen, not necessarily all 17.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView counter = list.getChildAt(i).findViewById(R.id.tv_item_facts_category_counter);
            TextView title = list.getChildAt(i).findViewById(R.id.tv_item_facts_category);
            System.out.println(counter.getText() + ". " + title.getText());
        }
    }
}
