package com.melnofen.android.core.util;

import android.text.Html;
import android.text.Spanned;

import com.melnofen.util.StringUtils;

public class TextFormatUtils
{
    /**
     * Sizes returned by getTextSize; shorter titles get larger sizes.
     */
    private static int tinySize = 15, smallSize = 25, mediumSize = 35, largeSize = 45;

    public static float getTextSize(String title)
    {
        float size;

        if(StringUtils.isNotEmpty(title))
        {
            // A length of 1 or 2 gives 45, 3 gives 35, 4 gives 25, and 5 or more gives 15. Null or
            // empty text gives the largest size, 45.
            switch (title.length())
            {
                case 1:
                case 2:
                    size = largeSize;
                    break;
                case 3:
                    size = mediumSize;
                    break;
                case 4:
                    size = smallSize;
                    break;
                default:
                    size = tinySize;
            }
        }
        else
        {
            size = largeSize;
        }

        return size;
    }

    /**
     * Create a Spanned from the various text items, noting that the textToItalicize item will be styled to show as italic
     * @param preText text that will appear before the italicized text
     * @param textToItalicize the text that will be rendered as italic
     * @param postText text that will appear after the italicized text
     * @return the spanned with the newly formatted italic text
     */
    public static Spanned toItalicHtml(String preText, String textToItalicize, String postText)
    {
        // The arguments are inserted as markup, so any tags or entities in them are interpreted. A
        // null argument appears as the text "null".
        return Html.fromHtml(preText + "<i>" + textToItalicize + "</i>" + postText);
    }
}
