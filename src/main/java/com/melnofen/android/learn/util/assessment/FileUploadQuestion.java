/*
 * Holds a file-upload answer as one of two URIs: photoUri for a camera photo or existingUri for a
 * chosen file; each setter clears the other one. setUpView inflates the layout, wires the
 * take-photo, choose and remove buttons, and shows any restored attachment. loadFileInfo fills
 * uploadFile and fileSize for the source picked by a request code, and showAttachment binds the
 * thumbnail and title for it. saveAnswer stores both URIs as a UrlPair that the constructor reads
 * back, and the two build methods split the answer into text fields and a file part.
 */
package com.melnofen.android.learn.util.assessment;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnofen.android.core.util.CollectionUtils;
import com.melnofen.android.core.util.UploadFile;
import com.melnofen.android.learn.dialog.AddAttachmentDialog;
import com.melnofen.android.learn.uiwrapper.FlaggedPointsItem;
import com.melnofen.android.learn.uiwrapper.SimpleViewObject;
import com.melnofen.android.learn.util.ActivityLoadingHelper;
import com.melnofen.android.learn.util.AttachmentUtil;
import com.melnofen.android.learn.util.MediaUtils;
import com.melnofen.android.resources.LayoutIds;
import com.melnofen.android.resources.ResourceIds2;
import com.melnofen.android.resources.ViewIds;
import com.melnofen.util.StringUtils;

import java.io.FileNotFoundException;
import java.util.List;

public class FileUploadQuestion implements AssessmentQuestion {
  /**
   * Package-visible so TakePhotoListener can set it and pass it as the camera output location.
   */
  Uri photoUri;
  private Uri existingUri;
  private UploadFile uploadFile;
  private long fileSize = 0;  // Populated by loadFileInfo()
  /**
   * Package-visible so FileUploadChooseListener can show it; created in setUpView.
   */
  AddAttachmentDialog cameraDialog;
  private LinearLayout attachmentLayout;
  private TextView titleView;
  private ImageButton thumbnailButton;
  
  /**
   * A blank string leaves its URI null; the first URL restores photoUri and the second
   * existingUri, in the order saveAnswer writes them.
   */
  public FileUploadQuestion(UrlPair pair) {
    String first = pair.getFirstUrl();
    if (StringUtils.isNotBlank(first)) {
      this.photoUri = Uri.parse(first);
    }
    String second = pair.getSecondUrl();
    if (StringUtils.isNotBlank(second)) {
      this.existingUri = Uri.parse(second);
    }
  }
  
  public long getFileSize() {
    return fileSize;
  }
  
  /**
   * Code 33 reads existingUri, and code 15, the request code TakePhotoListener uses, reads
   * photoUri. Any other code, or a null URI, leaves fileSize at 0 and uploadFile untouched. If the
   * file cannot be opened, uploadFile is cleared and fileSize stays 0.
   */
  public void loadFileInfo(int requestCode, Context ctx) {
    fileSize = 0;
    Uri uri = null;
    
    if (requestCode == 33) {
      uri = existingUri;
    } else if (requestCode == 15) {
      uri = photoUri;
    }
    
    if (uri != null) {
      SimpleViewObject item;
      String fileTitle = ctx.getString(ResourceIds2.attachment_lower);
      try {
        item = MediaUtils.loadUploadItem(ctx, uri, fileTitle);
      } catch (FileNotFoundException e) {
        uploadFile = null;
        return;
      }
      
      uploadFile = item.getData();
      fileSize = AttachmentUtil.getFileSize(uri, ctx);
    }
  }

  public void setExistingUri(Uri existingUri) {
    this.photoUri = null;
    this.existingUri = existingUri;
  }

  void setPhotoUri(Uri photoUri) {
    this.existingUri = null;
    this.photoUri = photoUri;
  }
  
  public void showAttachment(int code, Activity activity) {
    Uri uri = null;
    if (code == 33) {
      uri = existingUri;
    } else if (code == 15) {
      uri = photoUri;
      // Notifies content observers of photoUri before its thumbnail is bound.
      activity.getContentResolver().notifyChange(photoUri, null);
    }
    
    // The views used here are bound in setUpView, so it must run first.
    if (uri != null) {
      String title = MediaUtils.bindAttachment(activity, thumbnailButton, uri);
      titleView.setText(title);
      attachmentLayout.setVisibility(View.VISIBLE);
    }
  }
  
  @Override
  public boolean hasAnswer() {
    // The question counts as answered if either URI is set, even if loadFileInfo has not built an
    // upload file.
    return photoUri != null || existingUri != null;
  }

  @Override
  public void onResume(Activity activity) {}
  
  @Override
  public void saveAnswer(ActivityLoadingHelper helper, String name) {
    helper.put(name, new UrlPair(photoUri, existingUri));
  }

  @Override
  public List buildAnswerParams(int question) {
    // With a file, only fileName is sent. Without one, an empty upload field and an empty fileName
    // are sent; for example, question 2 gives answer2.upload and answer2.fileName, both empty.
    List params = CollectionUtils.newArrayList();
    String fileInfo = "";
    if (uploadFile != null) {
      fileInfo = uploadFile.getFileName();
    } else {
      params.add(CollectionUtils.pair("answer" + question + ".upload", ""));
    }
    
    params.add(CollectionUtils.pair("answer" + question + ".fileName", fileInfo));
    
    return params;
  }
  
  /**
   * Returns null rather than an empty list when there is no file; otherwise one pair carrying the
   * UploadFile itself.
   */
  public List buildUploadParams(int question) {
    List params = uploadFile != null ?
        CollectionUtils.listOf(CollectionUtils.pair("answer" + question + ".upload", uploadFile))
      : null;

    return params;
  }
  
  /**
   * Clears all answer state and hides the preview; needs the views bound in setUpView.
   */
  final void clearAttachment() {
    photoUri = null;
    existingUri = null;
    uploadFile = null;
    attachmentLayout.setVisibility(View.GONE);
  }

  @Override
  public void setUpView(final Activity activity, FlaggedPointsItem item) {
    activity.setContentView(LayoutIds.assessment_question_file_upload);
    cameraDialog = new AddAttachmentDialog(activity);

    ((Button) activity.findViewById(ViewIds.assessment_take_photo_button)).setOnClickListener(new TakePhotoListener(this, activity));

    View.OnClickListener onClick= new FileUploadChooseListener(this);
    ((Button) activity.findViewById(ViewIds.assessment_take_choose_existing)).setOnClickListener(onClick);

    attachmentLayout = (LinearLayout) activity.findViewById(ViewIds.attachment_layout);
    titleView = (TextView) activity.findViewById(ViewIds.list_item_title);
    thumbnailButton = (ImageButton) activity.findViewById(ViewIds.attachment_thumbnail);
    ImageButton removeButton = (ImageButton) activity.findViewById(ViewIds.remove_attachment);
    removeButton.setOnClickListener(new FileUploadRemoveListener(this));
    
    // existingUri is checked first, so if the constructor restored both URIs, the chosen file is
    // the one shown.
    if (existingUri != null) {
      showAttachment(33, activity);
    } else if (photoUri != null) {
      showAttachment(15, activity);
    } else {
      attachmentLayout.setVisibility(View.GONE);
    }
  }
}
