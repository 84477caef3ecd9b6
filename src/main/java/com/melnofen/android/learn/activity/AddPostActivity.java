/*
 * Activity that lets the user write a discussion thread or reply, a blog or journal entry or
 * comment, a content item or an announcement, attach files, and send it to the server. Callers
 * build the launch Intent with createIntent; safeOnCreate2 reads those extras, builds the
 * attachment list around a placeholder row and restores any saved draft. A submit goes through
 * validateAndSubmit, then submit, then startDataLoad. populateView2 then deletes the draft and
 * finishes, and handleTaskException handles failures and cancels. Between those steps,
 * safeOnPause2 saves the typed input as a draft keyed by getDraftKey. The attachments list is
 * shared by the adapter, the draft logic and the request builders, and it is carried across
 * configuration changes through onRetainNonConfigurationInstance.
 */
package com.melnofen.android.learn.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputType;
import android.view.ContextMenu;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.melnofen.android.R;
import com.melnofen.android.core.exception.CoreRuntimeException;
import com.melnofen.android.core.request.RequestSpec;
import com.melnofen.android.core.util.AnalyticsSession;
import com.melnofen.android.core.util.AppPreferences;
import com.melnofen.android.core.util.CollectionUtils;
import com.melnofen.android.core.util.EditTextUtils;
import com.melnofen.android.core.util.KeyboardUtils;
import com.melnofen.android.core.util.LocalyticsUtil;
import com.melnofen.android.core.util.NavigationUtils;
import com.melnofen.android.core.util.UploadFile;
import com.melnofen.android.learn.base.LearnBaseActivity;
import com.melnofen.android.learn.database.MessageDraft;
import com.melnofen.android.learn.database.MessageDraftsDatabase;
import com.melnofen.android.learn.dialog.AddAttachmentDialog;
import com.melnofen.android.learn.uiwrapper.SimpleViewObject;
import com.melnofen.android.learn.util.AttachmentAdapter;
import com.melnofen.android.learn.util.AttachmentUtil;
import com.melnofen.android.learn.util.LearnRequests;
import com.melnofen.android.learn.util.MediaUtils;
import com.melnofen.logging.Logger;
import com.melnofen.analytics.events.NavigationEvents;
import com.melnofen.a.d.placeholder.PlaceholderItem;
import com.melnofen.api.LoginException;
import com.melnofen.util.StringUtils;

import java.io.FileNotFoundException;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Screen for writing a post, comment, entry, content item or announcement, with optional attachments.
 * Unsent input is kept as a draft when the screen is paused.
 */
public class AddPostActivity extends LearnBaseActivity
{
	/**
	 * Row layout handed to AttachmentAdapter for each attachment entry, including the placeholder
	 * row.
	 */
	private static final int attachmentListItemLayout = R.layout.upload_attachment_list_item;


	/**
	 * Parsed from the "type" extra. It picks the header text, which fields are shown, the
	 * validation rules, the draft key and which request startDataLoad builds.
	 */
	private ContentType entryType;
	private String courseBbid;
	private String groupId;
	private String forumId;
	private String threadId;
	private String entryId;
	private String blogJournalId;
	private String contentId;
	boolean allowAnonymous;

	private EditText subjectEditText;
	private EditText bodyEditText;
	private CheckBox anonymousCheckBox;
	/**
	 * Set to true only after submit has started the request; populateView2 ignores loaded data
	 * unless this is true, so plain data loads do not close the screen.
	 */
	private boolean submitting;
	/**
	 * Static, so it is shared by every instance. showProgressDialog resets it to false, and
	 * handleTaskException reads it to turn a LoginException into the cancelled case and then
	 * clears it.
	 */
	static boolean cancelRequested = false;

	private ProgressDialog progressDialog;

	/**
	 * True when the attachments list came back from a configuration change; safeOnResume2 consumes
	 * it once and clears it.
	 */
	private boolean restoredFromInstance;

	/**
	 * Holds SimpleViewObject rows and is the same list object the adapter displays. Mutate it only
	 * together with attachmentAdapter.notifyDataSetChanged().
	 */
	private List attachments;
	private AttachmentAdapter attachmentAdapter;
	private Map attachmentsById;
	/**
	 * Row whose key is "specialIdForAddNewAttach" and whose data is null; getAttachmentUris skips
	 * it by key, and removeAttachment puts it back when the list empties.
	 */
	private SimpleViewObject placeholderAttachment;

	/**
	 * Snapshots taken in validateAndSubmit; startDataLoad sends these, not the live EditText
	 * contents, so they are empty until a validation has run.
	 */
	private String subjectText = "";
	private String bodyText = "";

	/**
	 * Packs every launch parameter as an extra. The label resource is resolved to a string here,
	 * and entryType is stored by its enum name so getEntryType can turn it back with valueOf.
	 */
	static Intent createIntent(Context context, String courseId, int typeLabelResource, ContentType entryType, String groupId, String entryId, String blogJournalId, boolean allowAttachments, boolean allowAnonymous, String forumId, String threadId, String prepopulatedSubject, String contentId)
	{
		Intent intent = new Intent(context, AddPostActivity.class);
		intent.putExtra("course_bbid", courseId);
		intent.putExtra("type_label", context.getString(typeLabelResource));
		intent.putExtra("type", entryType.name());
		intent.putExtra("group_id", groupId);
		intent.putExtra("entry_id", entryId);
		intent.putExtra("blog_journal_id", blogJournalId);
		intent.putExtra("can_attach", allowAttachments);
		intent.putExtra("allow_anonymous", allowAnonymous);
		intent.putExtra("forum_id", forumId);
		intent.putExtra("thread_id", threadId);
		intent.putExtra("subject", prepopulatedSubject);
		intent.putExtra("content_id", contentId);
		return intent;
	}

	/**
	 * Maps the entry type to an analytics screen name; note that Post maps to "Add Post
	 * Attachment", not a plain post label.
	 */
	@Override
	public String getLocalyticsTag()
	{
		ContentType entryType = getEntryType();
		switch (entryType) {
			case BlogComment:
				return "Add Blog Entry Comment";
			case JournalComment:
				return "Add Journal Entry Comment";
			case JournalEntry:
				return "Add Journal Entry";
			case BlogEntry:
				return "Add Blog Entry";
			case Content:
				return "Add Content";
			case Announcement:
				return "Add Announcement";
			case Thread:
				return "Add Thread";
			case Post:
				return "Add Post Attachment";
		}
		return null;
	}

	/**
	 * Converts the "type" extra back to the enum with ContentType.valueOf, which throws
	 * IllegalArgumentException for a name that is not a constant.
	 */
	private ContentType getEntryType()
	{
		Intent intent = getIntent();
		if (intent != null) {
			String entryTypeName = (String) intent.getExtras().get("type");
			return ContentType.valueOf(entryTypeName);
		}
		return null;
	}

	@Override
	public void safeOnCreate2(final Bundle savedInstanceState)
	{
		dataLoadHelper.setListenerClasses(
			PlaceholderItem.class);

		setContentView(R.layout.add_post);
		anonymousCheckBox = (CheckBox) findViewById(R.id.post_anon);
		Intent intent = getIntent();
		courseBbid = intent.getStringExtra("course_bbid");
		groupId = intent.getStringExtra("group_id");
		forumId = intent.getStringExtra("forum_id");
		threadId = intent.getStringExtra("thread_id");
		entryId = intent.getStringExtra("entry_id");
		blogJournalId = intent.getStringExtra("blog_journal_id");
		contentId = intent.getStringExtra("content_id");
		entryType = getEntryType();

		// Defaults to false when the extra is absent; only a true value reveals the anonymous row.
		allowAnonymous = intent.getBooleanExtra("allow_anonymous", false);

		Logger.info(" anonymous entry allowed? = "+allowAnonymous);

		if(allowAnonymous){
			View anon_row = findViewById(R.id.anon_row);
			anon_row.setVisibility(View.VISIBLE);
		}

		// Stays true until a successful submit, so every pause before that saves the current input
		// as a draft.
		draftEnabled = true;
		submitting = false;
		attachmentsById = CollectionUtils.toMap();
		// A non-null value here is the list returned by onRetainNonConfigurationInstance before a
		// configuration change. In that case the retained placeholder is reused when present.
		placeholderAttachment = new SimpleViewObject();
		// The sentinel key is what every other method uses to tell the placeholder apart from real
		// attachments.
		placeholderAttachment.set(getString(R.string.add_new_attachment), null, "specialIdForAddNewAttach");
		List savedAttachments = (List) getLastNonConfigurationInstance();
		if (savedAttachments != null) {
			restoredFromInstance = true;
			attachments = savedAttachments;
			// The placeholder field must point to the very instance in the retained list, because
			// removeAttachment and removeAttachmentPlaceholderIfNeeded remove it by object.
			for (Object saved : savedAttachments) {
				if ("specialIdForAddNewAttach".equals(((SimpleViewObject) saved).getKey())) {
					placeholderAttachment = (SimpleViewObject) saved;
				}
			}
			attachmentsById.put("specialIdForAddNewAttach", placeholderAttachment);
		} else {
			attachmentsById.put("specialIdForAddNewAttach", placeholderAttachment);
			// A fresh screen starts with only the placeholder row, so the list shows the
			// add-attachment entry.
			attachments = new LinkedList();
			attachments.add(placeholderAttachment);
		}
		attachmentAdapter = new AttachmentAdapter(this, attachments, attachmentListItemLayout, true);
		setListAdapter(attachmentAdapter);

		ListView listView = getListView();
		listView.setTextFilterEnabled(true);

		TextView header = (TextView) findViewById(R.id.add_post_header);
		String typeLabel = intent.getStringExtra("type_label");

		int headerFormat = R.string.add; // Default

		Button attachButton = (Button) findViewById(R.id.toggle_attachments);
		// BlogComment and JournalComment fall through into the next cases after hiding the attach
		// button, so their header also uses R.string.add. Only Post uses the reply_to format.
		switch (entryType) {
			case Thread:
				headerFormat = R.string.add;
				break;
			case Post:
				headerFormat = R.string.reply_to;
				break;
			case BlogComment:
			case JournalComment:
				attachButton.setVisibility(View.GONE);
			case JournalEntry:
			case BlogEntry:
			case Content:
			case Announcement:
				headerFormat = R.string.add;
				break;
		}

		// The chosen format resource receives the type label as its argument, for example the add
		// format with the label passed in from createIntent.
		header.setText(getString(headerFormat, typeLabel));

		if (NavigationUtils.isSonyEricssonE10i()) {
			attachButton.setVisibility(View.GONE);
		}

		bodyEditText = (EditText) findViewById(R.id.body);
		subjectEditText = (EditText) findViewById(R.id.subject);

		// On small screens, suggestions are switched off for both fields; the body keeps its
		// multi-line flag.
		if (NavigationUtils.isSmallScreen(this)) {
			subjectEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
			bodyEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
		}

		// A prefilled subject moves focus to the body. A saved draft loaded later in this method
		// overwrites this subject.
		String prefillSubject = intent.getStringExtra("subject");
		if (StringUtils.isNotEmpty(prefillSubject)) {
			subjectEditText.setText(prefillSubject);
			bodyEditText.requestFocus(); // already filled in subject, so go to body
		}

		bodyEditText.setOnFocusChangeListener(new AddPostFocusListener(this));
		bodyEditText.setOnClickListener(new AddPostHideListClickListener(this));
		subjectEditText.addTextChangedListener(new AddPostTextWatcher(this));
		bodyEditText.addTextChangedListener(new AddPostTextWatcher(this));
		EditTextUtils.suppressLongClick(bodyEditText);

		Button postButton = (Button) findViewById(R.id.post);
		postButton.setFocusableInTouchMode(true);
		postButton.setOnTouchListener(new AddPostTouchListener(this));
		Button cancelButton = (Button) findViewById(R.id.cancel);

		// Comments have no subject field, which matches validateAndSubmit checking only the body
		// for these two types.
		if(entryType.equals(ContentType.BlogComment) || entryType.equals(ContentType.JournalComment)){
			subjectEditText.setVisibility(View.GONE);
		}

		EditTextUtils.suppressLongClick(subjectEditText);
		// The extra defaults to false, so attachments are hidden unless the caller explicitly
		// allowed them.
		if (! intent.getBooleanExtra("can_attach", false)) {
			attachButton.setVisibility(View.GONE);
		}

		attachButton.setOnClickListener(attachClickListener);

		// Set up key listeners
		subjectEditText.setOnKeyListener(new AddPostKeyToFocusListener(this, bodyEditText));
		postButton.setOnKeyListener(new AddPostKeySubmitListener(this));

		postButton.setOnClickListener(postClickListener);
		cancelButton.setOnClickListener(cancelClickListener);
		attachmentDialog = new AddAttachmentDialog(this);

		// Set up the entry drafts database
		dbInstance = MessageDraftsDatabase.getInstance(this);
		// The key depends on entryType and the ids read above, so it must be built after they are
		// set; an empty draft leaves the fields as they are.
		MessageDraft draft = dbInstance.getDraft(getDraftKey());
		if (!draft.isEmpty()) {
			subjectEditText.setText(draft.getSubject());
			bodyEditText.setText(draft.getBody());
			anonymousCheckBox.setChecked(draft.isDoPostAnonymously());
			// Sources and paths are parallel lists read by the same index i, so entry i of each
			// describes one attachment.
			List attachmentSources = draft.getAttachmentSourceList();
			List attachmentFilePaths = draft.getAttachmentFilePathList();
			if (CollectionUtils.isNotEmpty(attachmentFilePaths)) {
				for (int i = 0; i < attachmentFilePaths.size(); i++) {
					String source = (String) attachmentSources.get(i);
					// When the activity was restored from a configuration change, addAttachment
					// does not add anything, because the retained list already holds these rows;
					// it only adjusts the placeholder.
					addAttachment(Uri.parse((String)attachmentFilePaths.get(i)), source);
				}
				findViewById(android.R.id.list).setVisibility(View.VISIBLE);
			}
		}
	}

	private AddAttachmentDialog attachmentDialog;
	private boolean draftEnabled;
	private MessageDraftsDatabase dbInstance;

	/**
	 * The condition groups as (shared URI present AND type allows attachments) OR restored. A
	 * restored instance always enters, even with no shared URI, while a share is ignored for
	 * announcements and comments.
	 */
	@Override
	public void safeOnResume2()
	{
		super.safeOnResume2();

		// If an attachment is waiting to be uploaded as a result of a share in another app, add that attachment or just show it.
		if (ShareItemActivity.getSharedUri() != null && (entryType != ContentType.Announcement &&
				entryType != ContentType.BlogComment && entryType != ContentType.JournalComment) || restoredFromInstance) {
			// A restored instance passes an Intent with no data; addAttachment sees
			// restoredFromInstance still true, so it only removes the placeholder for threads and
			// posts and refreshes the list.
			if (restoredFromInstance) {
				Intent restoredIntent = new Intent();
				restoredIntent.putExtra("hasSavedInstance", restoredFromInstance);
				handleAttachmentResult(restoredIntent);
				restoredFromInstance = false;
			} else {
				Uri sharedUri = ShareItemActivity.getSharedUri();
				Intent shareIntent = new Intent(null, sharedUri);
				// The shared URI is sent through the same request-code-33 path as a picker result,
				// so the size limit check applies. The cache is then cleared so the next resume
				// does not add it again.
				safeOnActivityResult2(33, Activity.RESULT_OK, shareIntent);
				ShareItemActivity.setSharedUri(null); // Remove from cache
				}
			// The list is made visible and the keyboard is hidden so the added or restored
			// attachment can be seen.
			View list = findViewById(android.R.id.list);
			KeyboardUtils.hideKeyboard(this, (EditText) findViewById(R.id.body));
			list.setVisibility(View.VISIBLE);
		}

	}


	/**
	 * Any row, including the placeholder, opens the add-attachment dialog.
	 */
	@Override
	public void safeOnListItemClick(ListView l, View v, int position, long id)
	{
		showAttachmentDialog();
	}

	/**
	 * Clears the shared URI cache so a later resume does not re-add a removed shared file. The
	 * placeholder is re-added only when the list becomes completely empty.
	 */
	public void removeAttachment(SimpleViewObject attachment)
	{
		ShareItemActivity.setSharedUri(null); // Remove from cache
		attachments.remove(attachment);
		if (attachments.size() == 0) {
			attachments.add(placeholderAttachment);
		}
		attachmentAdapter.notifyDataSetChanged();
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo)
	{
		super.onCreateContextMenu(menu, v, menuInfo);
	}

	/**
	 * Back cancels the screen; every other key returns false from here without calling the
	 * superclass.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		boolean retValue = false;
		switch (keyCode) {
			case KeyEvent.KEYCODE_BACK:
				cancelAndFinish();
				retValue = true;
				break;
		}
		return retValue;
	}

	/**
	 * Returns the live list, so the next instance after a configuration change displays the same
	 * row objects.
	 */
	@Override
	public Object onRetainNonConfigurationInstance()
	{
		return attachments;
	}

	/**
	 * Clears PostsDetailActivity.replied and reports RESULT_CANCELED. draftEnabled is left true,
	 * so the pause that follows finish() still saves the input as a draft.
	 */
	final void cancelAndFinish() {
		PostsDetailActivity.replied = false;
		setResult(Activity.RESULT_CANCELED);
		finish();
	}

	// Listeners

	View.OnClickListener postClickListener = new AddPostSubmitClickListener(this);
	View.OnClickListener cancelClickListener = new AddPostOptionsClickListener(this);

	private View.OnClickListener attachClickListener = new AddPostToggleListClickListener(this);

	/**
	 * Acts only for a submission in flight: it dismisses the progress dialog and turns drafts off
	 * before finish(), so the pause triggered by finishing does not save the draft again. It then
	 * deletes the stored draft.
	 */
	@Override
	protected void populateView2(Object data)
	{
		if (submitting) {
			ShareItemActivity.setSharedUri(null); // Remove from cache
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
			submitting = false;
			draftEnabled = false;
			dbInstance.deleteDraft(getDraftKey());
			finish();
		}
	}

	/**
	 * The progress dialog is always dismissed. The cancel toast path returns early without the
	 * superclass handling; every other error, including a LoginException with another code, goes
	 * to super.
	 */
	@Override
	public void handleTaskException(Throwable e, Class taskClass, RequestSpec spec)
	{
		if(progressDialog!=null && progressDialog.isShowing()){
			progressDialog.dismiss();
		}
		// Cancel post submission request - check for cancel exception
		if (e instanceof CoreRuntimeException) {
			CoreRuntimeException rte = (CoreRuntimeException) e;
			if (rte.getCause() instanceof LoginException) {
				String excpMessage = ((LoginException) rte.getCause()).getCode();
				// A cancel request overrides whatever code the server returned, so any
				// LoginException after Cancel is shown as cancelled.
				if (cancelRequested){
					excpMessage = "REQUEST_CANCELLED";
					cancelRequested = false;
				}
				Logger.error("e is an instance of CoreRuntimeException" + excpMessage);
				// Show toast message for the cancel request
				if ("REQUEST_CANCELLED".equals(excpMessage)) {
					Toast.makeText(AddPostActivity.this, R.string.request_cancelled, Toast.LENGTH_SHORT).show();
					return;
				}
			}
		}
		super.handleTaskException(e, taskClass, spec);
	}


	/**
	 * Resets cancelRequested first so a cancel from an earlier submission cannot mark this one as
	 * cancelled; the dialog's button goes to AddPostDialogOkListener.
	 */
	public void showProgressDialog()
	{
		progressDialog = new ProgressDialog(this);
		cancelRequested = false;
		progressDialog.setTitle("");
		progressDialog.setMessage(getString(R.string.submitting));
		progressDialog.setButton(getString(R.string.cancel), new AddPostDialogOkListener(this));
		progressDialog.setIndeterminate(true);
		progressDialog.show();
	}

	/**
	 * Saves when any field has content, including only the anonymous box being checked. When
	 * subject, body and attachments are all empty and the box is unchecked, the stored draft is
	 * deleted instead.
	 */
	@Override
	public void safeOnPause2() {
		if (draftEnabled) {
			String draftKey = getDraftKey();
			String subject = subjectEditText.getText().toString();
			String body = bodyEditText.getText().toString();
			boolean anonPost = anonymousCheckBox.isChecked();
			List attachmentUris = getAttachmentUris();

			if (StringUtils.isNotEmpty(subject) || StringUtils.isNotEmpty(body) || anonPost || CollectionUtils.isNotEmpty(attachmentUris)) {
				MessageDraft draft = new MessageDraft();
				draft.set(draftKey, subject, body, anonPost, attachmentUris);
				dbInstance.saveDraft(draft);
				dbInstance.close();
				Toast.makeText(AddPostActivity.this, R.string.draft_saved, Toast.LENGTH_LONG).show();
			} else if (StringUtils.isEmpty(subject) && StringUtils.isEmpty(body) && CollectionUtils.isNullOrEmpty(attachmentUris)) {
				dbInstance.deleteDraft(getDraftKey());
			}
		}
	}

	/**
	 * Concatenates type, user id and the location ids. Java string concatenation writes a null id
	 * as "null": Thread with user "u1", course "c1", group null, forum "f1", thread null gives
	 * "Threadu1c1nullf1null". Types not listed yield a null key.
	 */
	private String getDraftKey() {
		AppPreferences appPrefs = new AppPreferences(this);
		String userId = appPrefs.getLearnUserId();
		String contentType = entryType.toString();
		String draftKey = contentType + userId;

        // Based on location, add Course Bbid, Group Id, Forum Id, etc.
        switch(entryType)
        {
			case BlogEntry:
			case JournalEntry:
				draftKey += courseBbid + groupId + blogJournalId;
                break;
			case Thread:
			case Post:
				draftKey += courseBbid + groupId + forumId + threadId;
                break;
			case BlogComment:
			case JournalComment:
				draftKey += courseBbid + groupId + entryId;
                break;
			case Announcement:
				draftKey += courseBbid;
                break;
			case Content:
				draftKey += courseBbid + contentId;
                break;
			default:
				draftKey = null;
        }

        return draftKey;
	}

	/**
	 * Start a request to post this entry to the server.
	 */
	@Override
	public void startDataLoad()
	{
		// Builds one request from the subject and body snapshots. Both comment types use
		// postBlogComment, Thread and Post both use postDiscussionPost, and both entry types use
		// postBlogEntry. Content passes fixed extra arguments.
		RequestSpec req = null;
		String localyticsLabel = null;
		boolean withAttachments = false;
		boolean anonymous = anonymousCheckBox.isChecked();
		List attachmentUris = getAttachmentUris();

		switch (entryType) {
			case Content:
				NavigationEvents.sendPostedContentItem(AnalyticsSession.getInstance(this));
				withAttachments = true;
				localyticsLabel = "courseMap.addContent -- add course content";
				req = LearnRequests.postContentItem(AddPostActivity.this, courseBbid, contentId, subjectText, bodyText, "", "", true, false, attachmentUris);
				break;
			case BlogComment:
				NavigationEvents.sendPostedBlogEntryComment(AnalyticsSession.getInstance(this));
				req = LearnRequests.postBlogComment(AddPostActivity.this, courseBbid, groupId, entryId, bodyText, anonymous);
				localyticsLabel = "blogs.blogEntry.blogEntryComment.add -- add blog entry comment";
				break;
			case JournalComment:
				NavigationEvents.sendPostedJournalEntryComment(AnalyticsSession.getInstance(this));
				req = LearnRequests.postBlogComment(AddPostActivity.this, courseBbid, groupId, entryId, bodyText, anonymous);
				localyticsLabel = "Add Journal Entry Comment";
				break;
			case Announcement:
				NavigationEvents.sendPostedAnnouncements(AnalyticsSession.getInstance(this));
				req = LearnRequests.postAnnouncement(AddPostActivity.this, courseBbid, subjectText, bodyText);
				localyticsLabel = "announcement.add -- Add announcement";
				break;
			case Thread:
				withAttachments = true;
				NavigationEvents.sendPostedPost(AnalyticsSession.getInstance(this));
				req = LearnRequests.postDiscussionPost(AddPostActivity.this, courseBbid, groupId, forumId, threadId,
						subjectText, bodyText, attachmentUris);
				localyticsLabel = "discussions.thread.add -- add thread";
				break;
			case Post:
				NavigationEvents.sendPostedPost(AnalyticsSession.getInstance(this));
				withAttachments = true;
				req = LearnRequests.postDiscussionPost(this, courseBbid, groupId, forumId, threadId, subjectText, bodyText, attachmentUris);
				localyticsLabel = "discussions.thread.reply -- add thread reply";
				break;
			case BlogEntry:
				NavigationEvents.sendPostedBlogEntry(AnalyticsSession.getInstance(this));
				withAttachments = true;
				req = LearnRequests.postBlogEntry(this, courseBbid, groupId, blogJournalId, subjectText, bodyText, attachmentUris, anonymous);
				localyticsLabel = "blogs.blogEntry.add -- add blog entry ";
				break;
			case JournalEntry:
				NavigationEvents.sendPostedBlogEntry(AnalyticsSession.getInstance(this));
				withAttachments = true;
				req = LearnRequests.postBlogEntry(this, courseBbid, groupId, blogJournalId, subjectText, bodyText, attachmentUris, anonymous);
				localyticsLabel = "journal.journalEntry.add -- Add Journal Entry";

				break;
		}

		// populated is cleared before the request so the result is delivered to populateView2
		// again.
		if (req != null) {
			populated = false;
			dataLoadHelper.listeners.requestData(req);
		}
		if (localyticsLabel != null){
			Map<String, String> localyticsAttributes = new HashMap<String, String>();
			localyticsAttributes.put("length", LocalyticsUtil.getLengthBucket(bodyText));
			// Attachment size is summed only for types that send attachments. Sizes of zero or
			// below are skipped, so 100, -1 and 50 bytes give a total of 150.
			if (withAttachments && CollectionUtils.isNotEmpty(attachmentUris)) {
				long attachmentSize = 0;
				for (Object attachmentUri : attachmentUris) {
					UploadFile attachment = (UploadFile)attachmentUri;
					Uri uri = attachment.getUri();
					long newAttachSize = AttachmentUtil.getFileSize(uri,this);
					attachmentSize = newAttachSize>0? attachmentSize+newAttachSize: attachmentSize;
				}
				localyticsAttributes.put("totalAttachmentsSize", LocalyticsUtil.getSizeBucket(attachmentSize));
				localyticsAttributes.put("attachmentSource", getAttachmentSourceLabel());
			}
			LocalyticsUtil.logEventWithAttributes(this, localyticsLabel, courseBbid, localyticsAttributes);
		}
	}

	/**
	 * Reports a source only when there is exactly one real attachment. For threads and posts the
	 * placeholder is removed, so the count is 1 and the item is at position 0. For other types the
	 * placeholder stays at position 0, so the count is 2 and the item is at position 1. Otherwise
	 * the label is "Other".
	 */
	private String getAttachmentSourceLabel() {
		int itemPosition = -1;
		String attachmentSourceLabel = "Other";

		if (isThreadOrPost()) {
			if(attachmentAdapter.getCount()==1)
				itemPosition = 0;
		} else if(attachmentAdapter.getCount()==2) {
			itemPosition = 1;
		}

		if(itemPosition>-1){
			SimpleViewObject simplViewObj = (SimpleViewObject)attachmentAdapter.getItem(itemPosition);
			attachmentSourceLabel = simplViewObj.getData().getSource();
		}
		return attachmentSourceLabel;
	}

	/**
	 * Returns each row's data object in list order, skipping the placeholder; startDataLoad treats
	 * these objects as UploadFile.
	 */
	private List getAttachmentUris()
	{
		List uris = CollectionUtils.newLinkedList();
		for (Object attachment1 : attachments) {
			SimpleViewObject attachment = (SimpleViewObject) attachment1;
			if (!attachment.getKey().equals("specialIdForAddNewAttach")){
				uris.add(attachment.getData());
			}
		}
		return uris;
	}

	/**
	 * Comments only need a body that is not blank after trimming. Every other type needs a
	 * non-empty subject and body, with a subject of at most 300 characters. The length check wins,
	 * so a 301-character subject with an empty body shows subject_too_long.
	 */
	final void validateAndSubmit() {
		subjectText = subjectEditText.getText().toString();
		bodyText = bodyEditText.getText().toString();
		// Validate
		if (entryType.equals(ContentType.BlogComment) || entryType.equals(ContentType.JournalComment)) {
			if(bodyText.trim().length() > 0){
				submit();
			}else{
				Toast.makeText(AddPostActivity.this, R.string.blogjournal_missing_required_field, Toast.LENGTH_LONG).show();
			}
		} else if (!StringUtils.isNotEmpty(subjectText) || !StringUtils.isNotEmpty(bodyText) || subjectText.length() > 300) {
			if(subjectText.length() > 300){
				Toast.makeText(AddPostActivity.this, R.string.subject_too_long, Toast.LENGTH_LONG).show();
			}else{
				Toast.makeText(AddPostActivity.this, R.string.dboard_missing_required_field, Toast.LENGTH_LONG).show();
				// Focus moves to the empty field, and the subject is checked first when both are
				// empty.
				if (StringUtils.isEmpty(subjectText)){
					subjectEditText.requestFocus();
				} else {
					bodyEditText.requestFocus();
				}
			}
		} else {
			submit();
		}
	}

	/**
	 * RESULT_OK is set before the request, so the finish() in populateView2 reports success.
	 * submitting is set to true only after startDataLoad has been called.
	 */
	private void submit()
	{
		showProgressDialog();
		setResult(Activity.RESULT_OK);

		startDataLoad();
		submitting = true;
	}

	/**
	 * Request code 33 carries picker results and, from safeOnResume2, shared files. A file outside
	 * the size limit is not added here.
	 */
	@Override
	protected void safeOnActivityResult2(int requestCode, int resultCode, Intent data)
	{
		if (requestCode == 33 && resultCode == Activity.RESULT_OK) {
			final Uri uri = data.getData();
			long fileSize = AttachmentUtil.getFileSize(uri, this);
			if(AttachmentUtil.isWithinSizeLimit(this, fileSize)){
				handleAttachmentResult(data);
			}
		}
	}

	public void showAttachmentDialog() {
		attachmentDialog.show();
	}

	private void handleAttachmentResult(Intent data)
	{
		Uri uri = data.getData();
		Bundle extras = data.getExtras();
		addAttachment(uri, resolveAttachmentSource(extras));
	}

	/**
	 * On a fresh instance, the new row's name comes from the subject field, or the generic
	 * attachment string when it is empty. Existing titles, including the placeholder's, are passed
	 * so loadUploadItem can see them. A FileNotFoundException drops the attachment without adding
	 * anything.
	 */
	private void addAttachment(Uri uri, String attachmentSource) {
		if (restoredFromInstance) {
			removeAttachmentPlaceholderIfNeeded();
		} else {
			List attachmentFileNames = CollectionUtils.newArrayList();
			for (Object attachment : attachments) {
				attachmentFileNames.add(((SimpleViewObject) attachment).getTitle());
			}
			String attachmentName = ((EditText) findViewById(R.id.subject)).getText().toString();
			if (StringUtils.isEmpty(attachmentName)) {
				attachmentName = getString(R.string.attachment_lower);
			}
			SimpleViewObject uploadAttachment;
			try {
				uploadAttachment = MediaUtils.loadUploadItem(this, uri, attachmentName, attachmentSource, attachmentFileNames);
			} catch (FileNotFoundException e) {
				return;
			}
			attachmentsById.put(uploadAttachment.getKey(), uploadAttachment);
			attachments.add(uploadAttachment);
			removeAttachmentPlaceholderIfNeeded();
		}
	}

	private boolean isThreadOrPost() {
		return entryType == ContentType.Thread
				|| entryType == ContentType.Post;
	}

	/**
	 * Only threads and posts lose the placeholder once an attachment exists; other types keep it.
	 * The adapter is refreshed in both cases.
	 */
	private void removeAttachmentPlaceholderIfNeeded() {
		if (isThreadOrPost()) {
			//there's going to be at least one attachment - the one being restored. We can remove the placeholder
				attachments.remove(placeholderAttachment);
			}
		attachmentAdapter.notifyDataSetChanged();
	}

	/**
	 * Maps the picker activity's class name to an analytics label. A missing or unknown source
	 * becomes "Other".
	 */
	private String resolveAttachmentSource(Bundle extras) {
		String attachmentSource = "Other";
		if (extras != null) {
			String aSource = extras.getString("attachment_source");
			if(StringUtils.isNotEmpty(aSource)) {
				if (aSource.equals(DropboxFilePickerActivity.class.getName())) {
						attachmentSource = "Dropbox";
				}
				else if (aSource.equals(LocalFilePickerActivity.class.getName())) {
						attachmentSource = "Local File System";
				}
			}
		}
		return attachmentSource;
	}
}
