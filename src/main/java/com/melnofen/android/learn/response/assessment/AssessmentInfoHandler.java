/*
 * Handler that builds one AssessmentInfo from the attributes of an "assessment" element.
 * onStartElement copies each attribute into a field, turning flags into booleans and counts into
 * ints. onEndElement does nothing, and getData packs the fields into a new AssessmentInfo on every
 * call. If no assessment element is seen, getData builds its object from null strings, false and
 * zero.
 */
package com.melnofen.android.learn.response.assessment;

import com.melnofen.util.NumberParser;
import com.melnofen.util.StringUtils;
import com.melnofen.response.ResponseHandler;

import org.xml.sax.Attributes;

public class AssessmentInfoHandler extends ResponseHandler
{

    public AssessmentInfoHandler()
    {
    }

    @Override
    public Object getData()
    {
        return new AssessmentInfo(bbId, title, description, instructions, hasPassword, numQuestions, takenAttempts, totalAttempts, isInAttempt, availUntil, isMobileFriendly, viewUrl);
    }

    @Override
    public void onEndElement(String s, String s1, String s2)
    {
    }

    @Override
    public void onStartElement(String s, String s1, Attributes attributes)
    {
        // The first argument is matched as the element name, and if several assessment elements
        // arrive, the last one's attributes overwrite the earlier ones.
        if (s.equals("assessment"))
        {
            bbId = attributes.getValue("bbid");
            title = attributes.getValue("title");
            description = attributes.getValue("description");
            instructions = attributes.getValue("instructions");
            hasPassword = StringUtils.isTrue(attributes.getValue("has_password"));
            // Each count is parsed independently through NumberParser.parseInt from its own
            // attribute.
            numQuestions = NumberParser.parseInt(attributes.getValue("num_questions"));
            takenAttempts = NumberParser.parseInt(attributes.getValue("taken_attempts"));
            totalAttempts = NumberParser.parseInt(attributes.getValue("total_attempts"));
            isInAttempt = StringUtils.isTrue(attributes.getValue("is_in_attempt"));
            // Unlike the other keys, availUntil is looked up in camel case, so the attribute name
            // must match it exactly.
            availUntil = attributes.getValue("availUntil");
            isMobileFriendly = StringUtils.isTrue(attributes.getValue("is_assessment_mobile_friendly"));
            viewUrl = attributes.getValue("viewurl");
        }
    }

    private String availUntil;
    private String bbId;
    private String description;
    private boolean hasPassword;
    private String instructions;
    private boolean isInAttempt;
    private boolean isMobileFriendly;
    private int numQuestions;
    private int takenAttempts;
    private String title;
    private int totalAttempts;
    public String viewUrl;
}
