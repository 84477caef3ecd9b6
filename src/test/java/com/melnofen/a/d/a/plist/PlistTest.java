/*
 * Feeds hand-written plist XML through ResponseEnvelopeTest.parse into two readers and checks the
 * objects they build. The maps test covers required numbers given as strings, key fallbacks, level
 * ordering and the defaults a sparse entry gets. The sports tests cover how teams nest in sports
 * and how whitespace between elements is handled.
 */
package com.melnofen.a.d.a.plist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.melnofen.feed.sports.ItemHolder;
import com.melnofen.feed.sports.Sport;
import com.melnofen.feed.sports.SportTypeHandler;
import com.melnofen.feed.sports.Team;
import com.melnofen.map.config.ConfigurationSet;
import com.melnofen.map.config.MapConfiguration;
import com.melnofen.map.config.MapConfigurationReader;
import com.melnofen.map.config.ZoomLevel;
import com.melnofen.response.ResponseEnvelopeTest;

import java.util.Vector;

import org.junit.Test;

/** The raw plists: the maps descriptor (PlistHandler tree) and the sports list (PlistParser stream). */
public class PlistTest {

    /**
     * Builds one zoom-level dict. The row and name keys are parameters, so the test can use both
     * spellings the reader accepts, while cols 3, height 512, width 768 and tile size 256 stay
     * fixed.
     */
    private static String grid(String rowsKey, int rows, String nameKey, String name) {
        return "<dict><key>" + rowsKey + "</key><integer>" + rows + "</integer><key>actual_cols</key><integer>3</integer>"
                + "<key>height</key><integer>512</integer><key>width</key><integer>768</integer>"
                + "<key>tile_size</key><integer>256</integer><key>" + nameKey + "</key><string>" + name + "</string></dict>";
    }

    /** every number the reader requires, as the plist's strings */
    private static String numbers(String latitude) {
        // Sets each of the twelve keys to the string "1" and puts the chosen latitude last, so
        // each map entry passes the reader's required numbers and the latitude tells entries
        // apart.
        StringBuilder sb = new StringBuilder();
        for (String key : new String[] {"LAT_OF_BOTTOM_MAP", "INITIAL_LONGITUDE", "LON_OF_LEFT_MAP", "LON_OF_RIGHT_MAP",
                "LAT_OF_TOP_MAP", "X_FACTOR", "LONG1", "X1", "R_FACTOR", "MAP_HEIGHT", "INITIAL_SCALE", "MIN_SCALE"}) {
            sb.append("<key>").append(key).append("</key><string>1</string>");
        }
        return sb.append("<key>INITIAL_LATITUDE</key><string>").append(latitude).append("</string>").toString();
    }

    @Test
    public void mapsPlistBecomesOneConfigurationPerDict() throws Exception {
        // The first map sets every optional field and two grids, keyed 1 and 2. The second gives
        // only id, numbers and an empty grids dict, so its values show the reader's defaults.
        String xml = "<plist><array>"
                + "<dict><key>id</key><string>main</string><key>name</key><string>Main Campus</string>" + numbers("26.30")
                + "<key>MAP_WIDTH</key><string>2048</string>"
                + "<key>GOOGLE_MAPKIT_SCALE</key><integer>15</integer><key>searchable</key><string>false</string>"
                + "<key>plugins</key><array><string>tours</string></array>"
                + "<key>grids</key><dict><key>1</key>" + grid("actual_rows", 2, "tileName", "Z1_")
                + "<key>2</key>" + grid("cols", 4, "template_name", "Z2_") + "</dict></dict>"
                + "<dict><key>id</key><string>north</string>" + numbers("26.31") + "<key>grids</key><dict/></dict>"
                + "</array></plist>";
        // The reader gets a factory for each configuration it creates.
        MapConfigurationReader reader = new MapConfigurationReader(MapConfiguration::new);
        ResponseEnvelopeTest.parse(reader, xml);
        // The maps come back through the set's getZoomLevels, in document order.
        Vector maps = (Vector) ((ConfigurationSet) reader.getData()).getZoomLevels();

        assertEquals(2, maps.size());
        MapConfiguration main = (MapConfiguration) maps.elementAt(0);
        assertEquals("Main Campus", main.getName());
        // "26.30" was given as a string, so this checks that it is parsed to a double.
        assertEquals(26.30, main.getInitialLatitude(), 1e-9);
        assertEquals(2048, main.getMapWidth());
        assertEquals(15, main.getGoogleMapkitScale());
        // The string "false" under searchable turns search off.
        assertFalse(main.isAllowSearch());
        ZoomLevel[] levels = main.getZoomLevels();
        assertEquals(2, levels.length);
        // descending by level key; row count falls back to "cols", the name to "template_name", lower-cased
        assertEquals("z2_", levels[0].filenamePrefix);
        assertEquals(4, levels[0].tileCount.height);
        assertEquals("z1_", levels[1].filenamePrefix);
        assertEquals(2, levels[1].tileCount.height);
        // Width 3 comes from actual_cols, which both grids set.
        assertEquals(3, levels[1].tileCount.width);
        // mapSize takes its height from the grid's height key, 512.
        assertEquals(512, levels[1].mapSize.height);
        assertEquals(256, levels[1].tileSize);

        MapConfiguration north = (MapConfiguration) maps.elementAt(1);
        assertEquals("north", north.getId());
        // North has no GOOGLE_MAPKIT_SCALE or searchable key, so 17 and search allowed are the
        // reader's defaults.
        assertEquals(17, north.getGoogleMapkitScale());
        assertTrue(north.isAllowSearch());
        // An empty grids dict gives an empty array, not null.
        assertEquals(0, north.getZoomLevels().length);
    }

    @Test
    public void sportsPlistStartsASportPerTypeAndATeamPerCode() throws Exception {
        // Baseball carries two teams; golf has no teams key at all.
        String xml = "<plist><array>"
                + "<dict><key>type</key><string>baseball</string><key>sport</key><string>Baseball</string>"
                + "<key>teams</key><array><dict><key>code</key><string>mbase</string><key>name</key><string>Men's Baseball</string></dict>"
                + "<dict><key>code</key><string>wsoft</string><key>name</key><string>Softball</string></dict></array></dict>"
                + "<dict><key>type</key><string>golf</string><key>sport</key><string>Golf</string></dict>"
                + "</array></plist>";
        SportTypeHandler handler = new SportTypeHandler(Sport::new, Team::new);
        ResponseEnvelopeTest.parse(handler, xml);
        Vector sports = (Vector) ((ItemHolder) handler.getData()).getItems();

        assertEquals(2, sports.size());
        Sport baseball = (Sport) sports.elementAt(0);
        assertEquals("baseball", baseball.getType());
        assertEquals("Baseball", baseball.getName());
        assertEquals(2, baseball.getTeams().size());
        Team second = (Team) baseball.getTeams().elementAt(1);
        assertEquals("wsoft", second.code);
        assertEquals("Softball", second.name);
        Sport golf = (Sport) sports.elementAt(1);
        assertEquals("golf", golf.getType());
        assertEquals("Golf", golf.getName());
        // A sport without teams still has an empty team list.
        assertEquals(0, golf.getTeams().size());
    }

    @Test
    public void indentedSportsPlistIgnoresTheWhitespaceBetweenElements() throws Exception {
        // Same structure as above, but with newlines and indentation between every element, as a
        // pretty-printed file would have.
        String xml = "<plist>\n<array>\n  <dict>\n    <key>type</key>\n    <string>golf</string>\n    <key>sport</key>\n"
                + "    <string>Golf</string>\n    <key>teams</key>\n    <array>\n      <dict>\n        <key>code</key>\n"
                + "        <string>mgolf</string>\n        <key>name</key>\n        <string>Men's Golf</string>\n      </dict>\n"
                + "    </array>\n  </dict>\n</array>\n</plist>\n";
        SportTypeHandler handler = new SportTypeHandler(Sport::new, Team::new);
        ResponseEnvelopeTest.parse(handler, xml);
        Vector sports = (Vector) ((ItemHolder) handler.getData()).getItems();

        assertEquals(1, sports.size());
        Sport golf = (Sport) sports.elementAt(0);
        assertEquals("golf", golf.getType());
        assertEquals("Golf", golf.getName());
        // The team is read even though whitespace text sits between its keys and values.
        Team team = (Team) golf.getTeams().elementAt(0);
        assertEquals("mgolf", team.code);
        assertEquals("Men's Golf", team.name);
    }
}
