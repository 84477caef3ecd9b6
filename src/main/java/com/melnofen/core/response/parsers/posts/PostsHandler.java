package com.melnofen.core.response.parsers.posts;

import com.melnofen.response.ElementList;
import com.melnofen.response.ResponseHandler;
import com.melnofen.a.d.courses.Course;
import com.melnofen.util.NumberParser;
import com.melnofen.util.ObjectFactory;
import com.melnofen.util.StringUtils;

import java.util.Enumeration;
import java.util.Hashtable;

import org.xml.sax.Attributes;

/**
 * Parses posts and computes their parent for threaded display
 */
public class PostsHandler extends ResponseHandler
{   
    private boolean canAddMessage;

    private String bbid;
    private String name;
    private String userDisplayName;
    private boolean isRead;
    private String postDate;
    private String parentId;

    private String attachmentName;
    private String url;
    private String size;
    private String linkLabel;

    private ElementList posts;
    private ElementList attachments;
    private Hashtable repliesByParent;
    private Hashtable indexById;

    private ObjectFactory postFactory;
    private ObjectFactory attachmentFactory;

    public PostsHandler(ObjectFactory postFactory, ObjectFactory attachmentFactory) {
        posts = new ElementList();
        attachments = new ElementList();
        repliesByParent = new Hashtable();
        indexById = new Hashtable();
        this.postFactory = postFactory;
        this.attachmentFactory = attachmentFactory;
    }

    private void resetPost()
    {
        bbid = null;
        name = null;
        userDisplayName = null;
        postDate = null;
        parentId = null;

        attachments.removeAllElements();
        resetAttachment();
    }

    private void resetAttachment()
    {
        linkLabel = null;
        attachmentName = null;
        url = null;
        size = null;
    }
    
    @Override
    public void onStartElement(String tag, String namespaceURI, Attributes attrs)
    {
        if (tag.equals("post")) {

            bbid = attrs.getValue("bbid");
            name = attrs.getValue("name");
            userDisplayName = attrs.getValue("userdisplayname");
            // isRead is not cleared by resetPost because each post start tag assigns it.
            isRead = StringUtils.isTrue(attrs.getValue("isread"));
            postDate = attrs.getValue("postdate");
            // Resolved at the start tag, before this post is added, so a post never resolves to
            // itself.
            parentId = resolveParentId(attrs.getValue("parentid"));

        } else if (tag.equals("posts")) {
            canAddMessage = StringUtils.isTrue(attrs.getValue("canaddmessage"));
            
        } else if (tag.equals("attachment")) {

            attachmentName = attrs.getValue("displayname");
            url = attrs.getValue("url");
            size = attrs.getValue("size");
            // This name is matched with its capital L, unlike the lower-case names above; XML
            // attribute names are case sensitive.
            linkLabel = attrs.getValue("linkLabel");
        }
    }

    @Override
    public void onEndElement(String tag, String namespaceURI, String body)
    {
        if (tag.equals("post")) {

            Post p = (Post) postFactory.create();
            p.populate(bbid, name, userDisplayName, isRead, postDate, parentId, body, attachments);

            posts.addElement(p);

            int index = posts.size() -1;
            // Hashtable rejects a null key, so every post needs a bbid. A repeated bbid points at
            // its latest index.
            indexById.put(bbid, new Integer(index));            

            // The post at index 0 is never recorded as a reply, even if it carries a parent id.
            if ( StringUtils.isNotEmpty(parentId) && index > 0 ) // parent id could be empty for the all-important first post
            {
                Object replies = repliesByParent.get(parentId);
                if (replies instanceof ElementList){
                    ((ElementList) replies).addElement(p);
                } else {
                    ElementList list = new ElementList();
                    list.addElement(p);
                    repliesByParent.put(parentId, list);
                }
            }
            // Clears the attachments after populate has taken them, so they don't carry into the
            // next post.
            resetPost();

        } else if (tag.equals("attachment")) { // add attachment to the current post

            Course a = (Course) attachmentFactory.create();
            a.setAll(attachmentName, url, null, null, size, linkLabel);
            // An attachment's end tag comes before its enclosing post's end tag, so that post
            // picks it up.
            attachments.addElement(a);

            resetAttachment();
        }
    }

    /**
     * Returns the given parent id if a post with that id has already been parsed,
     * otherwise the id of the first parsed post, or null if none has been parsed yet.
     */
    private String resolveParentId(String candidate) {

        // if the post with this id has been parsed look no further
        for (int i = 0; i < posts.size(); i++) {
            String bbid = ((Post)posts.elementAt(i)).getBbid();
            if ( candidate.equals(bbid)) return candidate;
        }

        // Example: posts A and B parsed, candidate Z unknown; Z becomes A's bbid, so unmatched
        // replies attach to the first post.
        if (posts.isEmpty()) {
            candidate = null; // no posts so this is the first one
        } else {  // fall back to the first post, at index 0
            candidate = ((Post)posts.elementAt(0)).getBbid();
        }
        return candidate;
    }

    /**
     * Every key here came from resolveParentId, which returns only bbids of parsed posts, so the
     * indexById lookup finds it.
     */
    private void computeThreadCounts() {
        Enumeration parentIds = repliesByParent.keys();
        while (parentIds.hasMoreElements()) {
            String parentId = (String) parentIds.nextElement();
            ElementList replies = (ElementList) repliesByParent.get(parentId);
            int parentIndex = NumberParser.parseInt(indexById.get(parentId).toString());
            Post parent = (Post) posts.elementAt(parentIndex);
            // Counts only direct replies. Example: A, B replying to A, C replying to B gives A and
            // B a reply count of 1 each.
            parent.setReplyCount(replies.size());
            int unreadCount = 0 ;
            for (int i = 0; i < replies.size(); i++) {
                Post reply = (Post) replies.elementAt(i);
                if ( !reply.isRead() ) unreadCount++ ;
                // The value left after the loop is the number of unread replies.
                parent.setUnreadCount(unreadCount);
            }
        }
    }
    
    @Override
    public Object getData()
    {
        // Counts are set, not added, so calling getResult again gives the same numbers.
        computeThreadCounts();
        return new PostList(canAddMessage, posts, repliesByParent, indexById);
    }

}
