package com.melnofen.android.athletics;

import android.app.Application;
import android.content.Intent;

import com.melnofen.android.ContentServerTestBase;
import com.melnofen.android.central.activity.SpringboardActionBean;
import com.melnofen.android.central.descriptor.AppDescriptorHolder;

import org.robolectric.RuntimeEnvironment;

/** The content-server stand-in, and the springboard cells that open the screens. */
public abstract class ContentTestBase extends ContentServerTestBase
{
    protected final Application app = RuntimeEnvironment.getApplication();

    /** The intent of the springboard cell (from the shipped school.xml) that opens the given screen. */
    protected Intent springboardIntent(Class<?> screen)
    {
        for (Object bean : AppDescriptorHolder.getInstance(app).getCurrentCampusBeans())
        {
            Intent intent = ((SpringboardActionBean) bean).getIntent();
            if (intent.getComponent() != null && screen.getName().equals(intent.getComponent().getClassName()))
            {
                return intent;
            }
        }
        throw new AssertionError("no springboard cell opens " + screen.getName());
    }
}
