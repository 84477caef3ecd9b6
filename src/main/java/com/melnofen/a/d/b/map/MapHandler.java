/*
 * Turns a flat stream of nested map-item elements into a tree of MapItem objects. Each start tag
 * builds a complete item at once, creating an id when none is given and deriving a numeric level
 * from the folder flag, link type and assessment type. It then pushes the item onto the items
 * list, which acts as a stack of open elements. Each end tag pops the top item and attaches it to
 * the item below, or moves it to the roots. getData copies settings from linked folders and
 * returns the roots with the id table.
 */
package com.melnofen.a.d.b.map;

import com.melnofen.util.ObjectFactory;
import com.melnofen.util.StringUtils;
import com.melnofen.response.ElementList;
import com.melnofen.response.ResponseHandler;

import java.util.Hashtable;
import java.util.Random;

import org.xml.sax.Attributes;

public class MapHandler extends ResponseHandler {
    private String contentId;
    private String name;
    private String viewUrl;
    private String linkType;
    private String linkTarget;
    private String dateModified;
    private int level;
    private String linkedFolder;
    /**
     * True between a divider's start and end tags; dividers are never pushed, so the end handler
     * needs this to avoid popping a real item.
     */
    private boolean dividerOpen;

    /**
     * Upper bound for generated ids; it starts at 50 and grows by a random step after each
     * attempt.
     */
    private int idCounter = 50;

    private ElementList items = new ElementList();
    private ElementList roots = new ElementList();
    private ElementList usedIds = new ElementList();
    private ElementList folders = new ElementList();

    /**
     * Maps content ids to items, but only for items whose id came from the element itself.
     */
    private Hashtable lookup = new Hashtable();

    private ObjectFactory factory;

    public MapHandler(ObjectFactory factory) {
        this.factory = factory;
    }

    private void reset() {
        contentId = null;
        name = null;
        viewUrl = null;
        linkType = null;
        linkTarget = null;
        dateModified = null;
        // Clearing level matters: a non-folder whose type resolves to 0 and is not an assessment
        // never assigns level, so without this it would keep the previous item's value.
        level = 0;
        linkedFolder = null;
    }

    @Override
    public void onStartElement(String name, String uri, Attributes attributes) {
        if (name.equals("map-item")) {
            boolean hasId = false;

            contentId = attributes.getValue("contentid");
            if (contentId == null) {
                // Items without a content id get a generated one that is not yet in use
                while(true) {

                    // Each attempt draws "_" plus a number below idCounter, then raises idCounter
                    // by 0 to 499. On the first attempt, for example, the id is one of "_0" to
                    // "_49". A draw already in usedIds is discarded and the loop tries again.
                    Random rand1 = new Random();
                    Random rand2 = new Random();
                    String newId = "_" + rand1.nextInt(idCounter);
                    idCounter += rand2.nextInt(500);

                    if (usedIds.isEmpty()) {
                        usedIds.addElement(newId);
                        contentId = newId;
                        break;
                    } else if (!usedIds.contains(newId)) {
                        usedIds.addElement(newId);
                        contentId = newId;
                        break;
                    }
                }
            } else {
                // Only ids read from the element count; generated ones leave hasId false, so those
                // items stay out of lookup.
                hasId = true;
            }
            this.name = attributes.getValue("name");
            viewUrl = attributes.getValue("viewurl");
            boolean isFolder = StringUtils.isTrue(attributes.getValue("isfolder"));
            boolean canPost = false;
            boolean canAttach = false;
            if (isFolder) {
                // Folders start at level 9, but a recognized link type or assessment type below
                // can replace it.
                level = 9;
                String temp = attributes.getValue("canpostcontentitem");
                if (temp != null) {
                    canPost = StringUtils.isTrue(temp);
                }

                temp = attributes.getValue("canattachfiles.2.5");
                if (temp != null) {
                    canAttach = StringUtils.isTrue(temp);
                }
            }

            String isAvail = attributes.getValue("isAvail");
            boolean available = StringUtils.isYes(isAvail) || StringUtils.isTrue(isAvail);
            linkType = attributes.getValue("linktype");
            linkTarget = attributes.getValue("linktarget");

            // Example: a folder with link type "CONTENT" resolves to 0, because that branch needs
            // a non-folder, so it keeps level 9; the same type on a non-folder gives 14.
            int typeLevel = resolveType(linkType, linkTarget, isFolder);
            if (typeLevel > 0) {
                level = typeLevel;
            }

            String assessmentType = attributes.getValue("assessment_type");
            boolean isMobile = "resource/x-bb-mobile-assessment".equals(assessmentType);
            boolean isLink = "resource/x-bb-asmt-test-link".equals(assessmentType);
            boolean isMobileFriendly = StringUtils.isTrue(attributes.getValue("is_assessment_mobile_friendly"));

            // Assessment types override every earlier choice: 17 for a mobile-friendly assessment,
            // 18 otherwise.
            if (isMobile || isLink) {
                if (isMobileFriendly) {
                    level = 17;
                } else {
                    level = 18;
                }
            }

            dateModified = attributes.getValue("datemodified");
            linkedFolder = attributes.getValue("linkedFolder");

            MapItem item = (MapItem) factory.create();
            item.populate(contentId, this.name, viewUrl, linkType, linkTarget, isFolder, dateModified, level, hasId, available, linkedFolder);
            item.setCanPost(canPost);
            item.setCanAttach(canAttach);

            // Dividers are still built and can enter lookup and folders, but they never join the
            // tree.
            dividerOpen = "DIVIDER".equals(linkType);
            if (!"DIVIDER".equals(linkType)) {
                items.addElement(item);
            }

            if (item.hasId()) {
                lookup.put(item.getContentId(), item);
            }

            if (StringUtils.isNotEmpty(linkedFolder)) {
                folders.add(item);
            }

            // Fields are cleared right after populate, because each item is complete at its start
            // tag and the end tag only needs the stack.
            reset();
        }
    }

    /**
     * Public entry that classifies a link with no folder context, so "CONTENT" maps to 14 here.
     */
    public static int resolveName(String linkType, String linkTarget) {
        return resolveType(linkType, linkTarget, false);
    }

    private static int resolveType(String linkType, String linkTarget, boolean isFolder) {
        // Checks run in this order and the first match wins. BBM_BLOG and BBM_JOURNAL count only
        // with a non-empty link target, and anything unmatched gives 0.
        return "course_roster".equals(linkType) ? 1 :
                "groups".equals(linkType) ? 2 :
                        "GROUP".equals(linkType) ? 13 :
                                "announcements".equals(linkType) ? 3 :
                                        "journal".equals(linkType) ? 4 :
                                                "tasks".equals(linkType) ? 5 :
                                                        "blogs".equals(linkType) ? 6 :
                                                                "discussion_board".equals(linkType) ? 7 :
                                                                        "FORUM".equals(linkType) ? 12 :
                                                                                "CONTENT".equals(linkType) && !isFolder ? 14 :
                                                                                        "student_gradebook".equals(linkType) ? 8 :
                                                                                                "BBM_BLOG".equals(linkType) && StringUtils.isNotEmpty(linkTarget) ? 10 :
                                                                                                        "BBM_JOURNAL".equals(linkType) && StringUtils.isNotEmpty(linkTarget) ? 11 :
                                                                                                                "SUBHEADER".equals(linkType) ? 15 :
                                                                                                                        "MODULE_PAGE".equals(linkType) ? 16 : 0;
    }

    @Override
    public void onEndElement(String name, String uri, String text) {
        // A divider's end tag closes nothing, as its start pushed nothing.
        if (name.equals("map-item") && dividerOpen) {
            dividerOpen = false;
            return;
        }
        // A closed nested item becomes a child of the enclosing item; a closed top-level item becomes a root
        if (name.equals("map-item") && items.size() > 1) {
            // Example: for <A><B/></A>, B's end tag sees items [A, B], removes B and adds it to
            // A's children; A's end tag then sees [A] and moves A to roots.
            MapItem child = (MapItem) items.elementAt(items.size() - 1);
            items.removeElement(items.elementAt(items.size() - 1));
            MapItem parent = (MapItem) items.elementAt(items.size() - 1);
            parent.addChild(child);
        } else if (name.equals("map-item") && items.size() == 1) {
            roots.addElement(items.elementAt(items.size() - 1));
            items.removeElement(items.elementAt(items.size() - 1));
        }
    }

    private MapItem findItem(String contentId) {
        return StringUtils.isNotEmpty(contentId) && lookup.containsKey(contentId) ? (MapItem) lookup.get(contentId) : null;
    }

    @Override
    public Object getData() {
       // Items that link to another folder take over that folder's settings and children
       for(int i = 0; i < folders.size(); i++) {
           MapItem item = (MapItem) folders.get(i);
           // The linked folder's id must match a lookup key, so a target with a generated id is
           // never found.
           MapItem target = findItem(item.getLinkedFolder());

           if (target != null) {
               item.setLevel(target.getLevel());
               item.setLinkTarget(target.getLinkTarget());
               item.setCanPost(target.canPost());
               item.setCanAttach(target.canAttach());
               item.setHasId(target.hasId());
               // The target's children are appended by reference, so the same child objects then
               // sit under both items.
               item.addChildren(target.getChildren());
           }
       }

        return new ContentMap(roots, lookup);
    }
}
