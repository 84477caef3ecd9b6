package com.melnofen.android;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.melnofen.android.core.util.DataRequestManager;
import com.melnofen.android.core.util.ImageRequestManager;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

/** What the Robolectric tests share: waiting on the main looper and resetting the app's statics. */
public abstract class AppTestBase
{
    /** Runs the main looper until the condition holds (AsyncTasks and requests finish off it). */
    protected static void idleUntil(BooleanSupplier condition)
    {
        idleUntil(condition, 750);
    }

    protected static void idleUntil(BooleanSupplier condition, int rounds)
    {
        for (int i = 0; i < rounds && !condition.getAsBoolean(); i++)
        {
            shadowOf(Looper.getMainLooper()).idle();
            try
            {
                Thread.sleep(20);
            }
            catch (InterruptedException e)
            {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void setStatic(Class<?> type, String name, Object value) throws Exception
    {
        Field f = type.getDeclaredField(name);
        f.setAccessible(true);
        f.set(null, value);
    }

    /** The request managers are app-wide singletons: each test starts with fresh ones. */
    protected static void freshRequestManagers() throws Exception
    {
        setStatic(DataRequestManager.class, "instance", null);
        setStatic(ImageRequestManager.class, "instance", null);
    }
}
