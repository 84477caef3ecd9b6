/*
 * Configures the application for the UTPA school: initializeApp receives an app name and package,
 * setSchoolID stores "UTPA", and a MeduidProvider becomes the DataCallUtil listener.
 */
package com.melnofen.android.central.UTPA;

import com.melnofen.android.central.descriptor.MeduidProvider;
import com.melnofen.android.core.util.AbstractBbApplication;
import com.melnofen.android.core.util.DataCallUtil;

public class UTPAApplication extends AbstractBbApplication{

    public UTPAApplication(){
        new MeduidProvider();
        initializeApp("BbUTPA","com.melnofen.android.central.UTPA");
        setSchoolID("UTPA");
        DataCallUtil.setListener(new MeduidProvider());
    }
}
