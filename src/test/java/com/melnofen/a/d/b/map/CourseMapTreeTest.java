/*
 * Parses map-item XML, wrapped in an OK mobileresponse envelope, through MapHandler and checks the
 * ContentMap it builds. Nested map-items become child vectors, and divider items take no place in
 * any list. Each item gets a level from its kind, a linked folder takes on its target's level,
 * flags and children, and an item without a content id stays out of lookup. The helpers build item
 * markup from an id, raw attributes and inner markup, and parse returns the handler's data cast to
 * ContentMap.
 */
package com.melnofen.a.d.b.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.melnofen.response.ResponseEnvelopeTest;

import java.util.Vector;

import org.junit.Test;

/** The course map: nested map-items become a tree of folders, with dividers left out. */
public class CourseMapTreeTest {

    /**
     * Wraps the items in the same envelope and map element the server sends, so the handler sees a
     * whole response.
     */
    private static ContentMap parse(String items) throws Exception {
        MapHandler handler = new MapHandler(MapItem::new);
        ResponseEnvelopeTest.parse(handler, "<mobileresponse status=\"OK\"><map>" + items + "</map></mobileresponse>");
        return (ContentMap) handler.getData();
    }

    /**
     * The attributes are inserted raw and the name is always "n" plus the id; for example,
     * item("A", "", "") gives a map-item with contentid A and name nA and no children.
     */
    private static String item(String id, String attrs, String children) {
        return "<map-item contentid=\"" + id + "\" name=\"n" + id + "\" " + attrs + ">" + children + "</map-item>";
    }

    private static MapItem child(MapItem parent, int i) {
        return (MapItem) parent.getChildren().elementAt(i);
    }

    @Test
    public void foldersHoldTheirItemsAndDividersCloseNothing() throws Exception {
        // The divider has no content id and no children, and it appears both between siblings
        // inside folders and between the two roots.
        String divider = "<map-item name=\"---\" linktype=\"DIVIDER\"/>";
        ContentMap map = parse(item("F", "isfolder=\"true\" canpostcontentitem=\"true\"",
                        item("A", "linktype=\"announcements\"", "") + divider
                        + item("G", "isfolder=\"true\"", item("C", "linktype=\"CONTENT\"", "")) + divider
                        + item("T", "linktype=\"tasks\"", ""))
                + divider + item("B", "linktype=\"BBM_BLOG\" linktarget=\"b1\"", ""));

        Vector roots = map.getItems();
        // Only F and B are roots: the divider between them is not counted, and the two dividers
        // inside F leave it with exactly three children.
        assertEquals(2, roots.size());
        MapItem folder = (MapItem) roots.elementAt(0);
        assertEquals("F", folder.getContentId());
        // The expected levels follow the item kind: folder 9, announcements 3, CONTENT 14,
        // BBM_BLOG 10.
        assertEquals(9, folder.getLevel());
        assertTrue(folder.canPost());
        assertEquals(3, folder.getChildren().size());
        assertEquals("A", child(folder, 0).getContentId());
        assertEquals(3, child(folder, 0).getLevel());
        MapItem sub = child(folder, 1);
        assertEquals("G", sub.getContentId());
        assertEquals("C", child(sub, 0).getContentId());
        assertEquals(14, child(sub, 0).getLevel());
        assertEquals("T", child(folder, 2).getContentId());
        assertEquals(10, ((MapItem) roots.elementAt(1)).getLevel());
        // findItem reaches C two folders down and returns the same object held in the tree.
        assertSame(child(sub, 0), map.findItem("C"));
    }

    @Test
    public void linkTypesAndAssessmentsSetTheLevel() throws Exception {
        // Item 1 is both CONTENT and a folder and expects the folder level 9 rather than 14.
        // Assessment types set levels 17 and 18 with or without a link type. BBM_JOURNAL and
        // unknown link types give 0.
        ContentMap map = parse(item("1", "linktype=\"CONTENT\" isfolder=\"true\"", "")
                + item("2", "linktype=\"BBM_JOURNAL\"", "")
                + item("3", "linktype=\"groups\" assessment_type=\"resource/x-bb-asmt-test-link\" is_assessment_mobile_friendly=\"true\"", "")
                + item("4", "assessment_type=\"resource/x-bb-mobile-assessment\"", "")
                + item("5", "linktype=\"somethingelse\"", ""));
        int[] levels = {9, 0, 17, 18, 0};
        for (int i = 0; i < levels.length; i++) {
            assertEquals("item " + (i + 1), levels[i], map.findItem(String.valueOf(i + 1)).getLevel());
        }
    }

    @Test
    public void linkedFolderTakesItsTargetsLevelAndChildren() throws Exception {
        // L names F as its linked folder before F appears in the document, so the link has to
        // resolve against an item read later.
        ContentMap map = parse(item("L", "linkedFolder=\"F\"", "")
                + item("F", "isfolder=\"true\" canattachfiles.2.5=\"1\" linktarget=\"t\"", item("A", "", ""))
                + "<map-item name=\"no id\"/>");
        MapItem linked = map.findItem("L");
        assertEquals(9, linked.getLevel());
        // L has no attributes of its own beyond the link, so the attach flag, link target and
        // child A all come from F, while the name stays L's own.
        assertTrue(linked.canAttach());
        assertEquals("t", linked.getLinkTarget());
        assertSame(map.findItem("A"), child(linked, 0));
        assertEquals("nL", linked.getName());

        // an item without a content id gets a generated one but stays out of the lookup
        MapItem unnamed = (MapItem) map.getItems().elementAt(2);
        assertTrue(unnamed.getContentId().startsWith("_"));
        assertFalse(unnamed.hasId());
        assertNull(map.findItem(unnamed.getContentId()));
        assertNull(map.findItem(""));
    }
}
