/*
 * Checks that dates parsed from feed XML keep the server's text unchanged and carry the time zone
 * passed to each handler's constructor. Each test builds a handler, runs it over an inline reply
 * through ResponseEnvelopeTest.parse, then reads the parsed objects back through getData. The
 * cases cover calendar events, articles and sports items.
 */
package com.melnofen.calendar.parse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.melnofen.a.d.a.articles.Article;
import com.melnofen.a.d.a.articles.ArticleHandler;
import com.melnofen.a.d.a.articles.ArticleList;
import com.melnofen.a.d.a.plist.DateObject;
import com.melnofen.feed.sports.EventItem;
import com.melnofen.feed.sports.FeedItem;
import com.melnofen.feed.sports.ItemList;
import com.melnofen.feed.sports.NewsItem;
import com.melnofen.feed.sports.ScoreItem;
import com.melnofen.feed.sports.SportsFeedHandler;
import com.melnofen.response.ResponseEnvelopeTest;
import com.melnofen.response.model.LinkItem;

import java.util.TimeZone;

import org.junit.Test;

/** Feed dates keep the server's text and take the zone the request hands the parser. */
public class FeedDatesTest {

    private static final TimeZone ZONE = TimeZone.getTimeZone("America/Chicago");

    private static void assertDate(String text, DateObject date) {
        assertEquals(text, date.date);
        // assertSame requires the very TimeZone instance handed to the constructor, not merely an
        // equal zone.
        assertSame(ZONE, date.timeZone);
    }

    @Test
    public void eventDatesAreReadOnlyDirectlyInsideTheEvent() throws Exception {
        EventHandler handler = new EventHandler(Event::new, Category::new, EventDetail::new, LinkItem::new, ZONE);
        // The 1999 start_date sits inside EVEventDetail, so it must not replace e1's own start
        // date. The second event has no date elements at all.
        ResponseEnvelopeTest.parse(handler, "<mobileresponse><EVEvent><id>e1</id>"
                + "<start_date>2026-03-02 09:00:00</start_date><end_date>2026-03-02 10:30:00</end_date>"
                + "<EVEventDetail><start_date>1999-01-01 00:00:00</start_date></EVEventDetail></EVEvent>"
                + "<EVEvent><id>e2</id></EVEvent></mobileresponse>");
        Event first = (Event) ((EventResult) handler.getData()).getEvents().elementAt(0);
        assertDate("2026-03-02 09:00:00", first.getStartDate());
        assertDate("2026-03-02 10:30:00", first.getEndDate());
        // An event without date elements gets a null start date, so nothing carries over from the
        // event parsed before it.
        assertNull(((Event) ((EventResult) handler.getData()).getEvents().elementAt(1)).getStartDate());
    }

    @Test
    public void newsAndAthleticsDatesTakeTheGivenZone() throws Exception {
        ArticleHandler articles = new ArticleHandler(ZONE, Article::new);
        ResponseEnvelopeTest.parse(articles, "<mobileresponse><MNArticle><id>a1</id><date>2026-02-01T08:00:00</date></MNArticle>"
                + "<MNArticle><id>a2</id></MNArticle></mobileresponse>");
        ArticleList list = (ArticleList) articles.getData();
        assertDate("2026-02-01T08:00:00", ((Article) list.getArticles().elementAt(0)).date);
        // An article with no date element gets a null date rather than one from the first article.
        assertNull(((Article) list.getArticles().elementAt(1)).date);

        // MAEvent and MAScore both come back as FeedItems in document order, so index 0 is the
        // event and index 1 is the score.
        SportsFeedHandler sports = new SportsFeedHandler(NewsItem::new, EventItem::new, ScoreItem::new, ZONE, 1);
        ResponseEnvelopeTest.parse(sports, "<mobileresponse><MAEvent><title>Home game</title><date>03/05/2026 19:00</date></MAEvent>"
                + "<MAScore><date>03/01/2026</date></MAScore></mobileresponse>");
        ItemList items = (ItemList) sports.getData();
        // The two items use different date layouts, and each keeps its text exactly as sent.
        assertDate("03/05/2026 19:00", ((FeedItem) items.getItems().elementAt(0)).date);
        assertDate("03/01/2026", ((FeedItem) items.getItems().elementAt(1)).date);
    }
}
