/*
 * Gives the central-module Robolectric tests a common base. Before each test it resets static
 * state the app keeps across runs: the descriptor holder, the parsed module list, the session key
 * and the view host. After each test it clears the descriptor again. Tests build a descriptor by
 * passing school.xml fragments to school, which wraps them in a school element and hands them to
 * parse. parse runs the app's own parser and installs the result in the holder, so activities
 * started afterwards read that descriptor. firstGrid finds the springboard grid that is on screen.
 */
package com.melnofen.android.central;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.melnofen.android.AppTestBase;
import com.melnofen.android.central.config.SchoolConfigParser;
import com.melnofen.android.central.descriptor.AppDescriptor;
import com.melnofen.android.central.descriptor.AppDescriptorHolder;
import com.melnofen.android.core.util.DataCallUtil;
import com.melnofen.android.core.util.HostConfig;

import java.io.ByteArrayInputStream;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

/** Shared set-up of the central tests: resets the app's statics and builds descriptors with the real parser. */
public abstract class CentralTestBase extends AppTestBase
{
    protected Application app;

    @Before
    public void resetStatics()
    {
        app = RuntimeEnvironment.getApplication();
        // Clearing the holder means each test sees only a descriptor it parses itself, or one the
        // app loads during that test.
        AppDescriptorHolder.setInstance(null);
        SchoolConfigParser.modules = null;
        // Tests that switch campus set their own key after this.
        DataCallUtil.setSessionKey("");
        HostConfig.setCurrentViewHost(HostConfig.viewHost);
    }

    @After
    public void clearDescriptor()
    {
        AppDescriptorHolder.setInstance(null);
    }

    /** Parses a school.xml body with the app's parser and installs the result as the current descriptor. */
    protected AppDescriptor school(String body)
    {
        return parse("<school meduid=\"TEST\">" + body + "</school>");
    }

    protected AppDescriptor parse(String xml)
    {
        SchoolConfigParser parser = new SchoolConfigParser(app);
        // The parser fills itself from the stream and hands back its result through getData, which
        // is then installed in the holder.
        DataCallUtil.parseXmlResponse(parser, new ByteArrayInputStream(xml.getBytes()));
        AppDescriptor descriptor = (AppDescriptor) parser.getData();
        AppDescriptorHolder.setInstance(descriptor);
        return descriptor;
    }

    /** A custom springboard entry opening a URL. */
    protected static String link(String name, String url)
    {
        return "<app name=\"" + name + "\" icon=\"sb_news\" label=\"news_app_label\" url=\"" + url + "\"/>";
    }

    protected static GridView firstGrid(View view)
    {
        // isShown is false when this view or any ancestor is hidden, so the search returns the
        // first visible grid in depth-first order.
        if (view instanceof GridView && view.isShown())
        {
            return (GridView) view;
        }
        if (view instanceof ViewGroup)
        {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
            {
                GridView grid = firstGrid(((ViewGroup) view).getChildAt(i));
                if (grid != null)
                {
                    return grid;
                }
            }
        }
        return null;
    }
}
