/*
 * Holds one course's identifiers, display name and detail list, as one setValues call sets them.
 * Two items are equal when all seven fields match. equals and hashCode read the same fields and
 * both handle nulls, so equal items get equal hashes.
 */
package com.melnofen.feed.courses;

public class CourseItem
{

    private String name;
    private String number;
    private String courseId;
    private String parentId;
    private String displayName;
    private String code;
    private CourseList details;

    public CourseItem()
    {
    }

    /**
     * Leaves displayName and code untouched, so on a fresh item they stay null.
     */
    public void setValues(String name, String number, String courseId,
        String parentId, CourseList details)
    {
        this.name = name;
        this.number = number;
        this.courseId = courseId;
        this.parentId = parentId;
        this.details = details;
    }

    /**
     * Sets the shared fields through the five-argument form first, then the display name;
     * CourseHandler uses this form.
     */
    public void setValues(String name, String number, String courseId,
        String parentId, String displayName, CourseList details)
    {
        setValues(name, number, courseId, parentId, details);
        this.displayName = displayName;
    }

    public String getName()
    {
        return name;
    }

    public String getNumber()
    {
        return number;
    }

    public String getCourseId()
    {
        return courseId;
    }

    public String getParentId()
    {
        return parentId;
    }

    public String getDisplayName()
    {
        return displayName;
    }

    public CourseList getDetails()
    {
        return details;
    }

    @Override
    public boolean equals(Object o)
    {
        if (this == o)
        {
            return true;
        }
        if (!(o instanceof CourseItem))
        {
            return false;
        }

        final CourseItem courseItem = (CourseItem) o;

        // A field matches when both are null or equals holds; CourseList doesn't override equals,
        // so two distinct detail lists never match, even with the same contents.
        if (details != null ? !details.equals(courseItem.details)
            : courseItem.details != null)
        {
            return false;
        }
        if (courseId != null ? !courseId.equals(courseItem.courseId)
            : courseItem.courseId != null)
        {
            return false;
        }
        if (code != null ? !code.equals(courseItem.code)
            : courseItem.code != null)
        {
            return false;
        }
        if (name != null ? !name.equals(courseItem.name)
            : courseItem.name != null)
        {
            return false;
        }
        if (number != null ? !number.equals(courseItem.number)
            : courseItem.number != null)
        {
            return false;
        }
        if (parentId != null ? !parentId.equals(courseItem.parentId)
            : courseItem.parentId != null)
        {
            return false;
        }
        if (displayName != null ? !displayName.equals(courseItem.displayName)
            : courseItem.displayName != null)
        {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode()
    {
        // Combines the fields in order, multiplying by 31 before each new one. With every field
        // null the result is 0. With only name set to a string hashing to h, six more steps each
        // multiply by 31, giving h·31^6.
        int result;
        result = (name != null ? name.hashCode() : 0);
        result = 31 * result + (number != null ? number.hashCode() : 0);
        result = 31 * result + (courseId != null ? courseId.hashCode() : 0);
        result = 31 * result + (parentId != null ? parentId.hashCode() : 0);
        result = 31 * result + (displayName != null ? displayName.hashCode() : 0);
        result = 31 * result + (code != null ? code.hashCode() : 0);
        result = 31 * result + (details != null ? details.hashCode() : 0);
        return result;
    }

}
