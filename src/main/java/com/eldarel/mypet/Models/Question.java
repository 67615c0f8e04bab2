/*
 * Plain record of a question with its text and answer. Only question and answer have setters, so
 * id and question_text keep their defaults (0 and null) unless something fills the fields
 * reflectively.
 */
package com.eldarel.mypet.Models;

public class Question {
    private int id;
    private String question;
    private String question_text;
    private String answer;

    public int getId() {
        return id;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getQuestion_text() {
        return question_text;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }
}
