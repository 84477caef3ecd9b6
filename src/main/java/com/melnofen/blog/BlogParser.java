/*
 * Builds a Blog from SAX-style element callbacks. A blog or journal element sets three blog-level
 * flag strings. Each entry element's attributes are held in fields until its end tag, where a
 * BlogEntry is created, filled and given the attachment list gathered since the previous entry
 * closed. Attachment elements become objects made by attachmentFactory and are appended to that
 * pending list, and getData converts the flag strings with StringUtils.isTrue and wraps the
 * accumulated entries.
 */
package com.melnofen.blog;

import com.melnofen.util.ObjectFactory;
import com.melnofen.util.StringUtils;
import com.melnofen.a.d.courses.Course;
import com.melnofen.logging.Logger;
import com.melnofen.response.ElementList;
import com.melnofen.response.ResponseHandler;

import org.xml.sax.Attributes;

public class BlogParser extends ResponseHandler {

    private String entryBbid, entryName, numComments, userId, userDisplayName, canComment, dateCreated;
    private String blogCanAttachFiles, blogCanCreate, blogAllowAnonymous;
    private String canCommentAnonymous;
    private ObjectFactory attachmentFactory;
    private ElementList entries, attachments;
    private ObjectFactory entryFactory;

    /**
     * Uses Course.create() as the attachment factory, so attachment elements produce objects of
     * the imported Course type.
     */
    public BlogParser(ObjectFactory entryFactory) {
        this(entryFactory, Course.create());
    }

    public BlogParser(ObjectFactory entryFactory, ObjectFactory attachmentFactory) {
        this.attachmentFactory = attachmentFactory;
        this.entries = new ElementList();
        this.attachments = new ElementList();
        this.entryFactory = entryFactory;
    }

    /**
     * A fresh list is needed because the finished entry keeps the old one; reusing it would merge
     * attachments across entries.
     */
    private void clearEntryFields() {
        entryBbid = entryName = numComments = userId = userDisplayName = canComment = dateCreated = null;
        attachments = new ElementList();
    }

    @Override
    public void onStartElement(String elem, String uri, Attributes attribs) {
        // If both a blog and a journal element appear, the later one's attributes win.
        if (elem.equals("blog") || elem.equals("journal")) {
            blogCanAttachFiles   = attribs.getValue("canattachfiles.2.5");
            blogCanCreate        = attribs.getValue("cancreate");
            blogAllowAnonymous   = attribs.getValue("allowanonymous");
        }
        if (elem.equals("entry")) {
            entryBbid        = attribs.getValue("bbid");
            entryName        = attribs.getValue("name");
            numComments      = attribs.getValue("numcomments");
            userId           = attribs.getValue("userid");
            userDisplayName  = attribs.getValue("userdisplayname");
            canComment       = attribs.getValue("cancomment");
            dateCreated      = attribs.getValue("datecreated");
            canCommentAnonymous = attribs.getValue("cancommentanonymous");
        }
        // Attachments are collected whether or not they sit inside an entry; any that arrive after
        // the last entry closes are never attached to an entry.
        if (elem.equals("attachment")) {
            // The cast requires attachmentFactory to create the imported Course type, otherwise
            // ClassCastException is thrown.
            Course attachment = (Course)attachmentFactory.create();
            attachment.setAll(
                    attribs.getValue("displayname"),
                    attribs.getValue("url"),
                    "", "",
                    attribs.getValue("size"),
                    attribs.getValue("linkLabel"));
            Logger.info("adding attachment " + attachment.getId() + "  size <" + attachment.getColor() + ">, url <"
                            + attachment.getUrl() + ">");
            attachments.addElement(attachment);
        }
    }

    @Override
    public void onEndElement(String elem, String uri, String qName) {
        if (elem.equals("entry")) {
            // The entry is built only at the end tag, so the start tag's values must still be in
            // the fields; clearEntryFields runs afterwards so they are not carried into the next
            // entry.
            BlogEntry entry = (BlogEntry)entryFactory.create();
            entry.populate(entryBbid, entryName, numComments, userId, userDisplayName, canComment, dateCreated, qName, canCommentAnonymous);
            entry.setAttachments(attachments);
            entries.addElement(entry);
            clearEntryFields();
        }
    }

    @Override
    public Object getData() {
        // Each call builds a new Blog around the same entries list, so entries parsed later also
        // appear in Blogs returned earlier.
        return new Blog(entries,
                            StringUtils.isTrue(blogCanAttachFiles),
                            StringUtils.isTrue(blogCanCreate),
                            StringUtils.isTrue(blogAllowAnonymous));
    }
}
