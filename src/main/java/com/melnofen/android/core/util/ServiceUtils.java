/*
 * Checks whether a named service from this app's own package is running, using ActivityManager's
 * list of running services.
 */
package com.melnofen.android.core.util;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

import com.melnofen.logging.Logger;

public class ServiceUtils
{
    public ServiceUtils()
    {

    }

    public static boolean isServiceRunning(Context context, String serviceName)
    {
        boolean isRunning = false;
        ActivityManager manager = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);

        // Integer.MAX_VALUE asks for every running service.
        List<ActivityManager.RunningServiceInfo> runningServices = manager.getRunningServices(Integer.MAX_VALUE);

        String packageName = ResourceUtils.getPackageName();

        for (ActivityManager.RunningServiceInfo service : runningServices)
        {
            if (packageName.equals(service.service.getPackageName()))
            {
                // serviceName is compared with the full class name, so it must be fully qualified;
                // services in other packages with the same class name are ignored.
                if (serviceName.equals(service.service.getClassName()))
                {
                    Logger.info("Service Found! It's running " + service.service.getClassName());
                    isRunning = true;
                }
            }
        }

        return isRunning;
    }
}
