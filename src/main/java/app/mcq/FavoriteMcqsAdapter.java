/*
 * Shows a category's favorite questions with their choices, a share icon and a favorite toggle.
 * Favorite state lives in SharedPreferences named after the category: each question id, as a
 * string, maps to 1 when favorite and 0 when not, beside a running count under
 * "total_mcqs_in_category". The one editor made in the constructor collects every toggle and is
 * applied after each. selectedOptions holds each row's pick, and binding draws a row either open
 * for answering or answered, with right and wrong choices colored.
 */
package app.mcq;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.iitsysco.operating_systems_concise_notes.MainActivity;
import com.iitsysco.operating_systems_concise_notes.R;
import com.iitsysco.operating_systems_concise_notes.mcqs_quiz.McqQuestion;

import java.util.List;

public class FavoriteMcqsAdapter extends RecyclerView.Adapter {

    /**
     * The order of this list is the position used by selectedOptions and by every click lookup.
     */
    public List<McqQuestion> questions;
    /**
     * Zero-filled to the question count at construction, so every row starts unanswered; it is
     * indexed by adapter position and never resized, so the question list must keep its length
     * afterwards.
     */
    public int[] selectedOptions;
    public SharedPreferences prefs;
    /**
     * Created once and reused, so puts from several clicks stay pending together until apply is
     * called.
     */
    public SharedPreferences.Editor prefsEditor;

    public class FavoriteViewHolder extends RecyclerView.ViewHolder {
        public TextView counterView;
        public TextView questionView;
        public ImageView favoriteIcon;
        public RadioGroup optionGroup;
        public RadioButton optionAView;
        public RadioButton optionBView;
        public RadioButton optionCView;
        public RadioButton optionDView;

        public FavoriteViewHolder(View itemView) {
            super(itemView);
            this.counterView = itemView.findViewById(R.id.text_view_all_favorite_mcq_counter);
            this.questionView = itemView.findViewById(R.id.tvQuestionAllFavoriteMcqs);
            this.favoriteIcon = itemView.findViewById(R.id.iv_favorite_all_favorite_mcqs);
            this.optionGroup = itemView.findViewById(R.id.radio_group_all_favorite_mcqs);
            this.optionAView = itemView.findViewById(R.id.radio_a_all_favorite_mcqs);
            this.optionBView = itemView.findViewById(R.id.radio_b_all_favorite_mcqs);
            this.optionCView = itemView.findViewById(R.id.radio_c_all_favorite_mcqs);
            this.optionDView = itemView.findViewById(R.id.radio_d_all_favorite_mcqs);
            ImageView shareIcon = itemView.findViewById(R.id.iv_share_all_favorite_mcqs);
            shareIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((MainActivity) view.getContext()).shareMcq(questions.get(getAdapterPosition()));
                }
            });
            favoriteIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The stored value, not the question object's favorite field, decides the
                    // direction, so a missing key counts as not favorite. Example: an id with no
                    // entry reads 0, is stored as 1, and the count goes from, say, 4 to 5.
                    if (prefs.getInt(String.valueOf(questions.get(getAdapterPosition()).getId()), 0) == 0) {
                        questions.get(getAdapterPosition()).setFavorite(1);
                        prefsEditor.putInt(String.valueOf(questions.get(getAdapterPosition()).getId()),
                                questions.get(getAdapterPosition()).getFavorite());
                        int totalFavoritesInCategory = prefs.getInt("total_mcqs_in_category", 0);
                        totalFavoritesInCategory++;
                        prefsEditor.putInt("total_mcqs_in_category", totalFavoritesInCategory);
                        favoriteIcon.setImageResource(R.drawable.ic_favorite_filled);
                    } else {
                        questions.get(getAdapterPosition()).setFavorite(0);
                        prefsEditor.putInt(String.valueOf(questions.get(getAdapterPosition()).getId()),
                                questions.get(getAdapterPosition()).getFavorite());
                        int totalFavoritesInCategory = prefs.getInt("total_mcqs_in_category", 0);
                        totalFavoritesInCategory--;
                        // The count is never stored below zero: from 0 the decrement gives -1 and
                        // the stored 0 is left as it is.
                        if (totalFavoritesInCategory >= 0) {
                            prefsEditor.putInt("total_mcqs_in_category", totalFavoritesInCategory);
                        }
                        favoriteIcon.setImageResource(R.drawable.ic_favorite_empty);
                    }
                    // Because the editor is shared, apply also writes any other puts still pending
                    // on it, and does so asynchronously.
                    prefsEditor.apply();
                }
            });
        }
    }

    /**
     * categoryName picks the preferences file through preferencesOf, so it must match the name
     * used wherever the same favorites are read.
     */
    public FavoriteMcqsAdapter(Context context, List<McqQuestion> questions, String categoryName) {
        this.questions = questions;
        selectedOptions = new int[questions.size()];
        prefs = preferencesOf(context, categoryName);
        prefsEditor = prefs.edit();
    }

    /**
     * A file name can't hold a path separator, so a category such as "I/O Systems" keeps its file
     * under "I_O Systems".
     */
    public static SharedPreferences preferencesOf(Context context, String categoryName) {
        return context.getSharedPreferences(categoryName.replace('/', '_'), Context.MODE_PRIVATE);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View favoriteMcqsView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_all_favorite_mcqs, parent, false);
        return new FavoriteViewHolder(favoriteMcqsView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        FavoriteViewHolder mcqsViewHolder = (FavoriteViewHolder) holder;
        mcqsViewHolder.counterView.setText("(" + (position + 1) + ")");
        mcqsViewHolder.questionView.setText(questions.get(position).getQuestionText());
        if (prefs.getInt(String.valueOf(questions.get(position).getId()), 0) != 0) {
            mcqsViewHolder.favoriteIcon.setImageResource(R.drawable.ic_favorite_filled);
        } else {
            mcqsViewHolder.favoriteIcon.setImageResource(R.drawable.ic_favorite_empty);
        }
        // Rows are recycled, so all four options go back to the plain look before this question is
        // drawn; otherwise colors from a previously shown question would stay.
        mcqsViewHolder.optionAView.setBackgroundResource(R.drawable.radio_flat_regular);
        mcqsViewHolder.optionAView.setTextColor(Color.BLACK);
        mcqsViewHolder.optionBView.setBackgroundResource(R.drawable.radio_flat_regular);
        mcqsViewHolder.optionBView.setTextColor(Color.BLACK);
        mcqsViewHolder.optionCView.setBackgroundResource(R.drawable.radio_flat_regular);
        mcqsViewHolder.optionCView.setTextColor(Color.BLACK);
        mcqsViewHolder.optionDView.setBackgroundResource(R.drawable.radio_flat_regular);
        mcqsViewHolder.optionDView.setTextColor(Color.BLACK);
        // Choices fill the radio group's children in order, so a question must not have more
        // choices than the group has buttons.
        int totalOptions = questions.get(position).getChoices().size();
        // 0 means no option has been picked yet; otherwise it is the 1-based picked option
        if (selectedOptions[position] == 0) {
            for (int i = 0; i < totalOptions; i++) {
                mcqsViewHolder.optionGroup.getChildAt(i).setVisibility(View.VISIBLE);
                ((RadioButton) mcqsViewHolder.optionGroup.getChildAt(i))
                        .setText(questions.get(position).getChoices().get(i));
                // Clickability is restored because a recycled view may come from an answered row
                // that turned it off.
                mcqsViewHolder.optionGroup.getChildAt(i).setClickable(true);
                // A new listener on each bind carries this row's position and holder.
                mcqsViewHolder.optionGroup.getChildAt(i)
                        .setOnClickListener(
                                new OptionClickListener(this, position, mcqsViewHolder));
            }
        } else {
            for (int i = 0; i < totalOptions; i++) {
                mcqsViewHolder.optionGroup.getChildAt(i).setVisibility(View.VISIBLE);
                ((RadioButton) mcqsViewHolder.optionGroup.getChildAt(i))
                        .setText(questions.get(position).getChoices().get(i));
                // Answered rows are locked by removing both clickability and the listener.
                mcqsViewHolder.optionGroup.getChildAt(i).setClickable(false);
                mcqsViewHolder.optionGroup.getChildAt(i).setOnClickListener(null);
                // The stored pick is 1-based, so pick 2 means child index 1.
                if (i == selectedOptions[position] - 1) {
                    RadioButton selectedRadioButton =
                            (RadioButton) mcqsViewHolder.optionGroup.getChildAt(selectedOptions[position] - 1);
                    // Right and wrong are judged by comparing button text with the answer text,
                    // not by index. Example: pick 2 shows "B" while the answer is the third
                    // choice, so child 1 gets the wrong background with white text and child 2
                    // gets the selected background below.
                    if (!selectedRadioButton.getText().toString().equals(
                            questions.get(position).getAnswer())) {
                        selectedRadioButton.setBackgroundResource(R.drawable.radio_flat_wrong);
                        selectedRadioButton.setTextColor(Color.WHITE);
                    } else {
                        selectedRadioButton.setBackgroundResource(R.drawable.radio_flat_selected);
                    }
                }
                // The correct choice is marked on every answered row, whether or not it was the
                // one picked.
                if (((RadioButton) mcqsViewHolder.optionGroup.getChildAt(i)).getText().toString().equals(
                        questions.get(position).getAnswer())) {
                    mcqsViewHolder.optionGroup.getChildAt(i)
                            .setBackgroundResource(R.drawable.radio_flat_selected);
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return questions.size();
    }
}
