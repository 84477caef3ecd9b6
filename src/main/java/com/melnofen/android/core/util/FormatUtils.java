/*
 * Turns raw numbers into display text for grades and file sizes, using localized string resources
 * for the units and decimal patterns.
 */
package com.melnofen.android.core.util;

import android.content.Context;

import com.melnofen.android.core.StringResources;
import com.melnofen.logging.Logger;

import java.math.BigDecimal;
import java.text.DecimalFormat;

/***
 * Format helper for percentages, grade points and file sizes
 */
public class FormatUtils
{
    public static String formatPercentage(Context context, Double gradeEarned, Double gradePossible)
    {
        // Rounds half up to a whole percent, so 17 of 20 gives 85 and 2 of 3 gives 67.
        BigDecimal percentage =
                new BigDecimal((gradeEarned / gradePossible) * 100).setScale(0, BigDecimal.ROUND_HALF_UP);

        return context.getString(StringResources.percentage_numeric, percentage.toBigInteger());
    }

    public static String formatGradePoints(Context context, String gradeDouble)
    {
        Double grade = Double.valueOf(gradeDouble);
        DecimalFormat formatter = new DecimalFormat(context.getString(StringResources.decimal_format_grade_points));

        return formatter.format(grade);
    }

    public static String formatFileSize(Context context, String fileSizeString)
    {
        try
        {
            Long fileSize = Long.parseLong(fileSizeString);
            // Sizes are in base-1024 units, so 500 gives a bytes label and 1536 gives 1 kilobyte
            // because the division truncates.
            if (fileSize < 1024)
            {
                fileSizeString = context.getString(StringResources.bytes_abbr, fileSize);
            }
            else if (fileSize < 1024 * 1024)
            {
                Long kiloBytes = fileSize / 1024;
                fileSizeString = context.getString(StringResources.kilobytes_abbr, kiloBytes);
            }
            else if (fileSize < 1024 * 1024 * 1024)
            {
                // Uses floating-point division, so 1572864 bytes becomes 1.5 before formatting.
                // Sizes of 1024 MB or more match no branch and keep the original string.
                Double megaBytes = fileSize / (1024. * 1024.);
                DecimalFormat formatter = new DecimalFormat(context.getString(StringResources.decimal_format_file_size_1));
                fileSizeString = context.getString(StringResources.megabytes_abbr, formatter.format(megaBytes));
            }
        }
        catch (NumberFormatException e)
        {
            // Non-numeric input is logged and returned unchanged.
            Logger.error("Non-numeric filesize returned <" + fileSizeString + ">");
        }

        return fileSizeString;
    }
}
