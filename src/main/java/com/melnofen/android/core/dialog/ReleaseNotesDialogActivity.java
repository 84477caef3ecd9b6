/*
 * Shows the app's release notes in one of two modes. With the "manual_launch" extra true, it
 * titles itself as an about screen and shows a versioned header. Unless HostConfig reports an
 * internal release, that header starts with the build timestamp. Otherwise it shows an update
 * title and header. The dismiss button's ReleaseNotesClickListener receives this activity, and
 * finishWithResult sets the result before finishing.
 */
package com.melnofen.android.core.dialog;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.melnofen.util.StringUtils;
import com.melnofen.android.core.IdResources;
import com.melnofen.android.core.LayoutResources;
import com.melnofen.android.core.StringResources;
import com.melnofen.android.core.activity_helpers.BaseActivity2;
import com.melnofen.android.core.util.AppVersionInfo;
import com.melnofen.android.core.util.HostConfig;

public class ReleaseNotesDialogActivity extends BaseActivity2 {

    @Override
    public void onInitialize(Bundle savedInstanceState) {
        // Defaults to false, so a launch without the extra shows the update texts.
        boolean launchedManually = this.getIntent().getBooleanExtra("manual_launch", false);
        int releaseNotesResId = AppVersionInfo.getReleaseNotesResId(this);
        this.setContentView(LayoutResources.release_notes);
        TextView header = (TextView)this.findViewById(IdResources.release_notes_header);
        TextView releaseNotes = (TextView)this.findViewById(IdResources.release_notes_text);
        TextView title = (TextView)this.findViewById(IdResources.release_notes_title);
        releaseNotes.setText(releaseNotesResId);
        ((Button)this.findViewById(IdResources.dismiss_button)).setOnClickListener(new ReleaseNotesClickListener(this));
        String versionName = AppVersionInfo.getVersionName(this);
        if(launchedManually) {
            title.setText(StringResources.about_app);
            String headerStr = this.getString(StringResources.about_app_header, new Object[]{versionName});
            if(!HostConfig.isInternalRelease()) {
                // An empty or null tag leaves the header unchanged.
                String buildTimestamp = AppVersionInfo.readBuildTag();
                if(StringUtils.isNotEmpty(buildTimestamp)) {
                    // For example, tag abc and header H give "Build Timestamp\n<abc>\nH".
                    headerStr = String.format("Build Timestamp\n<%s>\n", new Object[]{buildTimestamp}) + headerStr;
                }
            }

            header.setText(headerStr);
        } else {
            title.setText(this.getString(StringResources.update_app, new Object[]{versionName}));
            header.setText(this.getString(StringResources.update_app_header));
        }

    }

    /**
     * Package-private so the click listener can call it; the result is set before finish so the
     * caller receives it.
     */
    void finishWithResult(int result) {
        this.setResult(result);
        this.finish();
    }

    @Override
    public String getLocalyticsTag() {
        return "Release Notes";
    }
}
