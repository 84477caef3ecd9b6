/*
 * Static helpers for starting the app's main screens by class name, building file names and day
 * bounds, and checking device, screen and widget facts. Activity classes are loaded by reflection,
 * so the same code runs whether or not a given activity class is part of the build. loadClass
 * falls back to the school list activity, and callers skip the start when no class could be
 * loaded. returnToMain and redirectToMain start the springboard with clear-top and finish the
 * calling activity.
 */
package com.melnofen.android.core.util;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.MimeTypeMap;

import java.util.Calendar;
import java.util.List;
import java.util.Set;

import com.melnofen.logging.Logger;

public class NavigationUtils
{
    public static void setWindowTranslucent(Window window)
    {
        window.setFormat(1);
    }

    public static String uniqueFileName(String desiredName, String mimeType, List<String> fileList)
    {
        int appendNumber = 1;
        // Example: desiredName "report", application/pdf, and a list holding "report.pdf" and
        // "report1.pdf". The first scan hits "report.pdf" and moves to "report1.pdf", the next
        // scan hits that and moves to "report2.pdf", and the third scan finds no match.
        String fileName = appendMimeExtension(desiredName, mimeType);
        boolean unique = false;

        while (!unique)
        {
            unique = true;
            // The scan stops at the first clash and restarts from the top, since the new name may
            // equal an entry already passed.
            for (int i = 0; i < fileList.size() && unique; i++)
            {
                if (fileName.equals(fileList.get(i)))
                {
                    unique = false;
                    fileName = appendMimeExtension(desiredName + appendNumber, mimeType);
                    appendNumber++;
                }
            }
        }

        return fileName;
    }

    public static String appendMimeExtension(String filename, String mimeType)
    {
        MimeTypeMap mimeTypeMap = MimeTypeMap.getSingleton();
        // A type MimeTypeMap does not know leaves the name unchanged, so no extension is added.
        if (mimeTypeMap.hasMimeType(mimeType))
            return filename + "." + mimeTypeMap.getExtensionFromMimeType(mimeType);
        else
            return filename;
    }

    public static Calendar startOfToday()
    {
        final Calendar calendar = Calendar.getInstance();
        // Only hour, minute and second are set; milliseconds keep their value from the current
        // time.
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);

        return calendar;
    }

    public static Calendar endOfToday()
    {
        final Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);

        return calendar;
    }

    public static int getSdkVersion()
    {
        return Build.VERSION.SDK_INT;
    }

    public static void launchSpringboard(Context context)
    {
        final Class<?> cls = getSpringboardClass();
        startActivityOf(context, cls);
    }

    public static void launchSchoolDialog(Context context)
    {
        final Class<?> cls = getSchoolDialogClass();
        startActivityOf(context, cls);
    }

    public static Class loadClass(String className)
    {
        Class cls = null;
        try
        {
            // If the class is absent, the school list activity is tried instead; null is returned
            // only when neither loads.
            cls = Class.forName(className);
        }
        catch (ClassNotFoundException e1)
        {
            Logger.error("Unable to load " + className + "...probably courseSites: quitting the app", e1);
            try
            {
                cls = Class.forName("com.melnofen.android.activity.SchoolListActivity");
            }
            catch (ClassNotFoundException e2)
            {
                Logger.error("Unable to load School List Activity...try " + className, e2);
            }
        }
        return cls;
    }

    public static Class<?> getSpringboardClass()
    {
        return loadClass("com.melnofen.android.central.activity.SpringboardActivity");
    }

    public static Class<?> getSchoolDialogClass()
    {
        return loadClass("com.melnofen.android.learn.activity.LaunchSchoolDialogActivity");
    }

    private static void startActivityOf(Context context, Class<?> cls)
    {
        // A null class, which loadClass can return, starts nothing.
        if (cls != null)
        {
            Intent intent = new Intent(context, cls);
            // With CLEAR_TOP, an existing instance of the target in the task is brought forward
            // and the activities above it are finished.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);
        }
    }

    private static void startActivityWithData(Context context, Class<?> cls, Uri data)
    {
        if (cls != null)
        {
            Intent intent = new Intent(context, cls);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.setData(data);
            context.startActivity(intent);
        }
    }

    public static void launchSchoolDialogWithUri(Context context, Uri uri)
    {
        Class<?> cls = null;

        try
        {
            // There is no fallback here, unlike loadClass: if the class is missing, cls stays null
            // and startActivityWithData does nothing.
            cls = Class.forName("com.melnofen.android.learn.activity.LaunchSchoolDialogActivity");
        }
        catch (ClassNotFoundException cnfe)
        {
            Logger.error("failed to launch LSDA", cnfe);
        }

        startActivityWithData(context, cls, uri);
    }

    public static void returnToMain(Activity activity)
    {
        Class<?> main = getSpringboardClass();
        if (main != null)
        {
            Intent myIntent = new Intent(activity, main);
            myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // Adds a "finish" boolean extra for the springboard; after starting it, this activity
            // finishes itself.
            myIntent.putExtra("finish", true);

            activity.startActivity(myIntent);
            activity.finish();
        }
        else
        {
            Logger.debug("Unable to load main activity");
        }
    }

    public static void redirectToMain(Activity activity, Intent redirect)
    {
        Class<?> main = getSpringboardClass();
        if ((redirect != null) && (main != null))
        {
            Intent myIntent = new Intent(activity, main);
            myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // The redirect intent travels inside EXTRA_INTENT with a "redirect" flag; nothing
            // starts when either redirect or the class is null.
            myIntent.putExtra(Intent.EXTRA_INTENT, redirect);
            myIntent.putExtra("redirect", true);

            activity.startActivity(myIntent);
            activity.finish();
        }
        else
        {
            Logger.debug("Unable to load main activity or the Intent is null");
        }
    }

    public static boolean hasWidgetIds(AppWidgetManager widgetManager,
                                       Context androidContext,
                                       Class<?> receiverClass,
                                       int[] widgetIdsToCheck)
    {
        ComponentName thisWidget = new ComponentName(androidContext, receiverClass);
        int[] actualIds = widgetManager.getAppWidgetIds(thisWidget);
        Set<Integer> actualSet = CollectionUtils.toIntSet(actualIds);

        // Keeps only IDs that are both bound and asked about: bound {3, 7} and asked {7, 9} leave
        // {7}, so the result is true.
        actualSet.retainAll(CollectionUtils.toIntSet(widgetIdsToCheck));

        return !actualSet.isEmpty();
    }

    public static boolean isInCentralModule()
    {
        boolean inModule = false;
        try
        {
            Class.forName("com.melnofen.android.activity.SchoolListActivity");
            Logger.info("You are running LEARN as a standAlone Application");
        }
        catch (ClassNotFoundException e)
        {
            // A missing school list class makes the result true, the case the log line calls
            // running inside the central module.
            inModule = true;
            Logger.info("You are running LEARN as a module in CENTRAL: ClassNotFoundException Thrown");
        }
        return inModule;
    }

    public static boolean isSmallScreen(Context context)
    {
        WindowManager windowManager = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
        // Both limits must hold: 240 by 320 counts as small, but 320 by 240 does not, because the
        // width exceeds 240.
        return (windowManager.getDefaultDisplay().getWidth() <= 240 && windowManager.getDefaultDisplay().getHeight() <= 320);
    }

    public static boolean isSonyEricssonE10i()
    {
        // Manufacturer, model and build ID must all match exactly.
        return (Build.MANUFACTURER.equals("Sony Ericsson") && Build.MODEL.equals("E10i") && Build.ID
                .equals("2.1.1.A.0.6"));
    }
}
