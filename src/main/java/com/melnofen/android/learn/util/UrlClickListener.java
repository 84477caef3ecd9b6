/*
 * Opens its URL in the app's general-purpose web view activity when the view is clicked.
 */
package com.melnofen.android.learn.util;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.melnofen.util.StringUtils;
import com.melnofen.android.learn.activity.GeneralPurposeWebViewActivity;

/**
* Click listener that opens a url in a web view
*/
class UrlClickListener implements View.OnClickListener {
        private String url;
       private Context context;


    /**
     * The activity is started through this fragment, while the stored context only builds the
     * intent.
     */
    final private GalleryFragment owner;
       public UrlClickListener(final GalleryFragment fragment, Context context, String url) {
               this.owner = fragment;

           this.context = context;
           this.url = url;
         }

        @Override
   public void onClick(View v) {

           // A null or empty URL makes the click do nothing.
           if(StringUtils.isNotEmpty(url)) {
                   Intent intent = new Intent(context,
                           GeneralPurposeWebViewActivity.class);
                   intent.putExtra("url", url);
                 owner. startActivity(intent);
               }
         }

    }
