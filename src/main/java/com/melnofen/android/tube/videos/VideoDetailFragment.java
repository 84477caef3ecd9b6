/*
 * Displays one video's details and starts its playback. Twelve values arrive as arguments under
 * VIDEO_* keys and are written back under the same keys when state is saved. On recreation, the
 * saved bundle is passed to setArguments. createFragmentView inflates the detail layout, fills the
 * preview image, title, star image and text fields from those values, and reports a detail view to
 * analytics. Tapping play either hands contentUrl to SpecialUrlHandler or opens the player with
 * the 3GP URL when present and contentUrl otherwise.
 */
package com.melnofen.android.tube.videos;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.melnofen.analytics.events.TubeTracker;
import com.melnofen.util.StringUtils;
import com.melnofen.android.core.activity_helpers.VideoPlayerActivity;
import com.melnofen.android.core.content.BaseFragment;
import com.melnofen.android.core.util.AnalyticsSession;
import com.melnofen.android.core.util.SpecialUrlHandler;
import com.melnofen.android.core.view.LoadingImageView;
import com.melnofen.android.tube.DrawableRes;
import com.melnofen.android.tube.TubeLayoutIds;
import com.melnofen.android.tube.TubeViewIds;

public class VideoDetailFragment extends BaseFragment implements View.OnClickListener
{
    @Override
    public void onArgumentsSet(Bundle bundle)
    {
        // A missing string key returns null, which replaces the "" default; a missing
        // VIDEO_STAR_IMAGE gives 0.
        this.videoTitle = bundle.getString("VIDEO_TITLE");
        this.numRatings = bundle.getString("VIDEO_NUM_RATINGS");
        this.starImage = bundle.getInt("VIDEO_STAR_IMAGE");
        this.imageUrl = bundle.getString("VIDEO_IMAGE_URL");
        this.description = bundle.getString("VIDEO_DESCRIPTION");
        this.uploadedBy = bundle.getString("VIDEO_UPLOADED_BY");
        this.uploadDate = bundle.getString("VIDEO_UPLOAD_DATE");
        this.numFavorites = bundle.getString("VIDEO_NUM_FAVORITES");
        this.numViews = bundle.getString("VIDEO_NUM_VIEW");
        this.providedBy = bundle.getString("VIDEO_PROVIDED_BY");
        this.threegpUrl = bundle.getString("VIDEO_THREEGP_URL");
        this.contentUrl = bundle.getString("VIDEO_CONTENT_URL");
    }

    @Override
    public void onFragmentSaveState(final Bundle outState)
    {
        // The superclass saves its own state first, and the keys added below match those read in
        // onArgumentsSet.
        super.onFragmentSaveState(outState);
        outState.putString("VIDEO_TITLE", videoTitle);
        outState.putString("VIDEO_NUM_RATINGS", numRatings);
        outState.putInt("VIDEO_STAR_IMAGE", starImage);
        outState.putString("VIDEO_IMAGE_URL", imageUrl);
        outState.putString("VIDEO_DESCRIPTION", description);
        outState.putString("VIDEO_UPLOADED_BY", uploadedBy);
        outState.putString("VIDEO_UPLOAD_DATE", uploadDate);
        outState.putString("VIDEO_NUM_FAVORITES", numFavorites);
        outState.putString("VIDEO_NUM_VIEW", numViews);
        outState.putString("VIDEO_PROVIDED_BY", providedBy);
        outState.putString("VIDEO_THREEGP_URL", threegpUrl);
        outState.putString("VIDEO_CONTENT_URL", contentUrl);
    }

    @Override
    public void onFragmentActivityCreated(final Bundle savedInstanceState)
    {
        // The saved bundle carries the same VIDEO_* keys as the original arguments, so it can be
        // passed to setArguments in their place.
        if (savedInstanceState != null)
        {
            this.setArguments(savedInstanceState);
        }
    }

    @Override
    public View createFragmentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View detailView = inflater.inflate(TubeLayoutIds.video_detail_screen, container, false);

        // Nothing is filled in or reported when inflation gives no view.
        if (detailView != null)
        {
            LoadingImageView image = (LoadingImageView)detailView.findViewById(TubeViewIds.preview_image);
            image.loadUrl(imageUrl);
            // Scaling is on and cropping off, with a 170 by 170 scale size, so the whole preview
            // fits rather than being trimmed.
            image.setImageScale(true);
            image.setImageCrop(false);
            image.setScaleSize(170, 170);
            image.setLoadingSign(DrawableRes.spinner_black);

            Button playButton = (Button) detailView.findViewById(TubeViewIds.play_button);
            playButton.setOnClickListener(this);

            ((TextView) detailView.findViewById(TubeViewIds.video_title)).setText(videoTitle);
            ((ImageView) detailView.findViewById(TubeViewIds.stars)).setImageResource(starImage);
            ((TextView) detailView.findViewById(TubeViewIds.num_ratings)).setText(numRatings);
            ((TextView) detailView.findViewById(TubeViewIds.video_descritpion)).setText(description);
            ((TextView) detailView.findViewById(TubeViewIds.video_uploaded_by)).setText(uploadedBy);
            ((TextView) detailView.findViewById(TubeViewIds.video_uploaded_age)).setText(uploadDate);
            ((TextView) detailView.findViewById(TubeViewIds.video_num_favorites)).setText(numFavorites);
            ((TextView) detailView.findViewById(TubeViewIds.video_num_views)).setText(numViews);
            ((TextView) detailView.findViewById(TubeViewIds.video_provider)).setText(providedBy);

            // This runs on every view creation, including after the fragment is recreated.
            TubeTracker.reportMovieDetail(AnalyticsSession.getInstance(getActivity()), videoTitle);
        }

        return detailView;
    }

    @Override
    public void onClick(View v)
    {
        // Only contentUrl is tested for special handling; threegpUrl plays no part in this check.
        if(SpecialUrlHandler.canHandle(contentUrl))
        {
            SpecialUrlHandler.handle(getActivity(), contentUrl);
        }
        else
        {
            // For example, threegpUrl "" with contentUrl "x" plays "x", while a non-empty
            // threegpUrl is preferred over contentUrl.
            String url = StringUtils.isNotEmpty(threegpUrl) ? threegpUrl : contentUrl;

            // The analytics event records the same URL that is passed to the player.
            TubeTracker.reportVideoWatched(AnalyticsSession.getInstance(getActivity()), videoTitle, url);

            VideoPlayerActivity.start(getActivity(), url, videoTitle, 10);
        }
    }

    /**
     * These defaults stand until onArgumentsSet overwrites them.
     */
    public String videoTitle = "";
    public String numRatings = "";
    public int starImage = 0;
    public String imageUrl = "";
    public String description = "";
    public String uploadedBy = "";
    public String uploadDate = "";
    public String numFavorites = "";
    public String numViews = "";
    public String providedBy = "";
    public String threegpUrl = "";
    public String contentUrl = "";

}
