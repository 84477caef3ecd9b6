/*
 * Value object for one assessment question, filled by a single set() call rather than its
 * constructor and read back through getters. A new instance holds nulls and zeros until set()
 * runs.
 */
package com.melnofen.android.learn.response.assessment;

import java.util.List;

public class QuestionItem
{

    public QuestionItem()
    {
    }

    public List getAnswers()
    {
        return answers;
    }

    public String getFalseLabel()
    {
        return falseLabel;
    }

    public int getIndex()
    {
        return index;
    }

    public String getImageUrl()
    {
        return imageUrl;
    }

    public int getPoints()
    {
        return points;
    }

    public String getQuestionId()
    {
        return questionId;
    }

    public String getText()
    {
        return text;
    }

    public String getTitle()
    {
        return title;
    }

    public String getTrueLabel()
    {
        return trueLabel;
    }

    public int getType()
    {
        return type;
    }

    public String getTypeName()
    {
        return typeName;
    }

    /**
     * Arguments are positional: title, text, questionId, points, type, typeName, imageUrl,
     * trueLabel, falseLabel, answers, index, so swapping two strings or two ints still compiles.
     */
    public void set(String s, String s1, String s2, int i, int j, String s3, String s4, String s5, String s6, 
            List list, int k)
    {
        title = s;
        text = s1;
        questionId = s2;
        points = i;
        type = j;
        typeName = s3;
        imageUrl = s4;
        trueLabel = s5;
        falseLabel = s6;
        // The answers list is stored by reference, so later changes to the caller's list show
        // through getAnswers().
        answers = list;
        index = k;
    }

    private List answers;
    private String falseLabel;
    private int index;
    private String imageUrl;
    private int points;
    private String questionId;
    private String text;
    private String title;
    private String trueLabel;
    private int type;
    private String typeName;
}
