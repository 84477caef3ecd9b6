/*
 * Parses athletics feed XML with the handler of each AthleticsRequests spec and checks the text
 * rules the list cells apply. It covers score result words, fallback titles and score parsing, the
 * date forms the schedule feed may use, and how a sport's icon is chosen. The default time zone is
 * switched to UTC before each test and restored after it, so the expected times do not depend on
 * the machine running them.
 */
package com.melnofen.android.athletics;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.melnofen.android.athletics.api.AthleticsRequests;
import com.melnofen.android.athletics.cell.GameCell;
import com.melnofen.android.athletics.cell.ScoreCell;
import com.melnofen.android.athletics.cell.SportCell;
import com.melnofen.android.core.request.RequestSpec;
import com.melnofen.android.core.util.DataCallUtil;
import com.melnofen.feed.sports.ItemList;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rules the athletics lists rest on: score and result text, the feed's date forms, sport icons. */
@RunWith(RobolectricTestRunner.class)
public class AthleticsRulesTest
{
    /**
     * Application context used both for string resources and to build the request specs.
     */
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Holds the machine's zone between the before and after methods.
     */
    private TimeZone zone;

    @Before
    public void utc()
    {
        zone = TimeZone.getDefault();
        // UTC makes a feed time with no offset, such as 19:00:00, show as 7:00 PM, and turns
        // offset times into that same clock.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
    }

    @After
    public void restoreZone()
    {
        // Restored so later tests in the same JVM keep the machine's zone.
        TimeZone.setDefault(zone);
    }

    /** Parses feed items with the handler and cells of the given athletics request. */
    private static List parse(RequestSpec spec, String items)
    {
        // The same OK envelope the server answers with, so the handler parses the items as in a
        // live response.
        String xml = "<mobileresponse status=\"OK\">" + items + "</mobileresponse>";
        // The spec's handler both parses the stream and then hands back the ItemList of cells.
        DataCallUtil.parseXmlResponse(spec.getHandler(), new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));
        return ((ItemList) spec.getHandler().getData()).getItems();
    }

    private String gameDate(String fields)
    {
        // Builds one titled MAEvent, so the first parsed item is the game cell whose date text is
        // returned.
        GameCell game = (GameCell) parse(AthleticsRequests.schedule(app, "t"), "<MAEvent><title>g</title>" + fields + "</MAEvent>").get(0);
        return game.getDate().date;
    }

    @Test
    public void scoreAndResultText()
    {
        // Four scores with winLoss W, L, T and F; only the second has a title.
        List scores = parse(AthleticsRequests.scores(app, "t"), "<MAScore><winLoss>W</winLoss></MAScore><MAScore><title>x</title><winLoss>L</winLoss></MAScore>"
            + "<MAScore><winLoss>T</winLoss></MAScore><MAScore><winLoss>F</winLoss></MAScore>");
        assertEquals("Win", ((ScoreCell) scores.get(0)).getResultText());
        assertEquals("Loss", ((ScoreCell) scores.get(1)).getResultText());
        assertEquals("Tie", ((ScoreCell) scores.get(2)).getResultText());
        // F maps to no result word, so the text is empty.
        assertEquals("", ((ScoreCell) scores.get(3)).getResultText());
        // A score without a title shows the no_score string; a given title is kept.
        assertEquals(app.getString(StringResources.no_score), ((ScoreCell) scores.get(0)).getTitle());
        assertEquals("x", ((ScoreCell) scores.get(1)).getTitle());

        // parseScore keeps the leading digits, so "21-14" gives "21" and "1 (OT)" gives "1". Text
        // with no leading digits, or null, gives the default numeric score string.
        assertEquals("21", ScoreCell.parseScore("21-14"));
        assertEquals("1", ScoreCell.parseScore("1 (OT)"));
        assertEquals(app.getString(StringResources.default_numeric_score), ScoreCell.parseScore("OT"));
        assertEquals(app.getString(StringResources.default_numeric_score), ScoreCell.parseScore(null));
    }

    @Test
    public void feedDateFormsAndScheduleDateText()
    {
        String expected = "12/5/26 at 7:00 PM";
        assertEquals(expected, gameDate("<date>2026-12-05 19:00:00</date>"));
        // 13:00 at -0600 is 19:00 UTC, so both offset forms, with T or with a space, give the same
        // text as the plain time.
        assertEquals(expected, gameDate("<date>2026-12-05T13:00:00-0600</date>"));
        assertEquals(expected, gameDate("<date>2026-12-05 13:00:00-0600</date>"));
        // A date with no time reads as midnight.
        assertEquals("12/5/26 at 12:00 AM", gameDate("<date>2026-12-05</date>"));
        assertEquals("12/5/26, time TBA", gameDate("<date>2026-12-05</date><time_tba>true</time_tba>"));
        // date_tba together with time_tba gives "Date TBA", while time_tba alone keeps the date.
        assertEquals("Date TBA", gameDate("<date>2026-12-05</date><time_tba>true</time_tba><date_tba>true</date_tba>"));
        // allday with date_tba gives "All day" instead of "Date TBA".
        assertEquals("All day", gameDate("<date>2026-12-05</date><date_tba>true</date_tba><allday>true</allday>"));

        ScoreCell score = (ScoreCell) parse(AthleticsRequests.scores(app, "t"), "<MAScore><date>2026-11-20</date></MAScore>").get(0);
        // Score cells show the weekday and date with no time; 2026-11-20 falls on a Friday.
        assertEquals("Fri 11/20/26", score.getDate().date);
    }

    @Test
    public void sportIconByTypeThenByDrawableNameThenPlaceholder()
    {
        // Icon choice: a known type maps to its drawable, here DrawableIds.skiiing. A type
        // matching a drawable name uses that drawable, and anything else gets no_image.
        SportCell skiing = new SportCell(app);
        skiing.setType("skiing");
        assertEquals(DrawableIds.skiiing, skiing.getImageResource());
        SportCell named = new SportCell(app);
        named.setType("team_box");
        assertEquals(DrawableIds.team_box, named.getImageResource());
        SportCell unknown = new SportCell(app);
        unknown.setType("quidditch");
        assertEquals(DrawableIds.no_image, unknown.getImageResource());
    }
}
