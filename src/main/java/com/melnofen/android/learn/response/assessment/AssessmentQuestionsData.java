/*
 * Holds an assessment's instructions string and its question list, returning the same references
 * passed to the constructor.
 */
package com.melnofen.android.learn.response.assessment;

import java.util.List;

public class AssessmentQuestionsData
{

    public AssessmentQuestionsData(String s, List list)
    {
        questions = list;
        instructions = s;
    }

    public String getInstructions()
    {
        return instructions;
    }

    public List getQuestions()
    {
        return questions;
    }

    private String instructions;
    private List questions;
}
