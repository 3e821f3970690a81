/*
 * Holds one question and parses a chapter's asset file into a list of questions, in file order.
 * Each line gives exactly four choices. SolvedMcqsFragment finds the right option by looking the
 * answer text up among the choices, so the answer must equal one choice exactly.
 */
package com.iitsysco.operating_systems_concise_notes.mcqs_quiz;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * One multiple choice question. The answer is the text of the correct choice.
 */
public class McqQuestion {

    private final int id;
    private final String questionText;
    private final List<String> choices;
    private final String answer;
    /**
     * The constructor does not set this, so it starts at 0 until setFavorite is called.
     */
    private int favorite;

    public McqQuestion(int id, String questionText, List<String> choices, String answer) {
        this.id = id;
        this.questionText = questionText;
        this.choices = choices;
        this.answer = answer;
    }

    /**
     * Reads a chapter file from the assets: one question a line, as id,question,a,b,c,d,answer.
     */
    public static List<McqQuestion> loadChapter(Context context, String fileName) {
        List<McqQuestion> questions = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                context.getAssets().open(fileName), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // A line needs at least seven fields, or it throws ArrayIndexOutOfBoundsException.
                // A first field that is not a number, as on a blank line, throws
                // NumberFormatException. Fields past the seventh are ignored.
                String[] fields = line.split(",");
                // Arrays.asList gives a fixed-size list of the four choices, in file order.
                questions.add(new McqQuestion(Integer.parseInt(fields[0]), fields[1],
                        Arrays.asList(fields[2], fields[3], fields[4], fields[5]), fields[6]));
            }
        } catch (IOException e) {
            // A missing or unreadable file becomes an unchecked exception, so callers need no
            // throws clause. The reader is closed either way by try-with-resources.
            throw new UncheckedIOException(e);
        }
        return questions;
    }

    public int getId() {
        return id;
    }

    public String getQuestionText() {
        return questionText;
    }

    public List<String> getChoices() {
        return choices;
    }

    public String getAnswer() {
        return answer;
    }

    public int getFavorite() {
        return favorite;
    }

    public void setFavorite(int favorite) {
        this.favorite = favorite;
    }
}
