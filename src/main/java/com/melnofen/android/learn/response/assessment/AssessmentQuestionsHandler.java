/*
 * Streaming handler that turns assessment XML into an instructions string plus an ordered list of
 * question objects. Start events fill per-question fields from a "q" element and collect "ans"
 * texts. At the end of each "q", the factory supplies a new object, which is filled with those
 * fields and a 1-based index, appended, and followed by a field reset for the next question.
 * getData wraps the instructions and the accumulated list.
 */
package com.melnofen.android.learn.response.assessment;

import com.melnofen.util.NumberParser;
import com.melnofen.util.ObjectFactory;
import com.melnofen.android.core.util.CollectionUtils;
import com.melnofen.android.learn.uiwrapper.FlaggedPointsItem;
import com.melnofen.response.ResponseHandler;

import java.util.List;

import org.xml.sax.Attributes;

public class AssessmentQuestionsHandler extends ResponseHandler
{

    public AssessmentQuestionsHandler(ObjectFactory objectfactory)
    {
        answers = CollectionUtils.newArrayList();
        questions = CollectionUtils.newArrayList();
        questionFactory = objectfactory;
    }

    /**
     * Clears every per-question field after a question is stored; instructions and questions are
     * left alone because they span the whole document.
     */
    private void reset()
    {
        title = null;
        text = null;
        questionId = null;
        points = 0;
        type = 0;
        typeName = null;
        imageUrl = null;
        trueLabel = null;
        falseLabel = null;
        // A fresh list is made rather than the old one cleared, because the previous list was
        // handed to the finished question object and must stay intact.
        answers = CollectionUtils.newArrayList();
    }

    @Override
    public Object getData()
    {
        return new AssessmentQuestionsData(instructions, questions);
    }

    @Override
    public void onEndElement(String s, String s1, String s2)
    {
        if ("q".equals(s))
        {
            // The factory's product is cast to FlaggedPointsItem, so a factory making any other
            // type makes this line throw ClassCastException.
            FlaggedPointsItem flaggedpointsitem = (FlaggedPointsItem)questionFactory.create();
            // The index is the list size plus one, taken before adding, so the first question gets
            // 1 and the third gets 3.
            flaggedpointsitem.set(title, text, questionId, points, type, typeName, imageUrl, trueLabel, falseLabel, answers, 1 + questions.size());
            questions.add(flaggedpointsitem);
            reset();
        }
    }

    @Override
    public void onStartElement(String s, String s1, Attributes attributes)
    {
        // Instructions are set only here, so getData carries null instructions if no assessment
        // element appears.
        if ("assessment".equals(s))
            instructions = attributes.getValue("instructions");
        else
        if ("q".equals(s))
        {
            title = attributes.getValue("title");
            text = attributes.getValue("text");
            points = NumberParser.parseInt(attributes.getValue("points"));
            String s2 = attributes.getValue("type");
            // Unrecognised or missing type strings leave type at 0, the value it has at
            // construction and after each reset(); for example "MULTIPLE_CHOICE" gives 4 and
            // "ESSAY" stays 0.
            if ("FIB_PLUS".equals(s2))
                type = 1;
            else
            if ("FILE_UPLOAD".equals(s2))
                type = 2;
            else
            if ("HOTSPOT".equals(s2))
                type = 3;
            else
            if ("MULTIPLE_CHOICE".equals(s2))
                type = 4;
            else
            if ("NUMERIC".equals(s2))
                type = 5;
            else
            if ("SHORT_ANSWER".equals(s2))
                type = 6;
            else
            if ("TRUE_FALSE".equals(s2))
                type = 7;
            typeName = attributes.getValue("typeName");
            questionId = attributes.getValue("questionId");
            imageUrl = attributes.getValue("imageURL");
            trueLabel = attributes.getValue("trueLabel");
            falseLabel = attributes.getValue("falseLabel");
        } else
        if ("ans".equals(s))
        {
            // Answer texts are appended in document order to the current list; ans elements before
            // any q land in the constructor's list and so attach to the first question.
            String s2 = attributes.getValue("text");
            answers.add(s2);
        }
    }

    private List answers;
    private String falseLabel;
    private String imageUrl;
    private String instructions;
    private int points;
    private List questions;
    private ObjectFactory questionFactory;
    private String questionId;
    private String text;
    private String title;
    private String trueLabel;
    private int type;
    private String typeName;
}
