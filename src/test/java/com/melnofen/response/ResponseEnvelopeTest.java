/*
 * Tests how LoginHandler reads the status envelope, which is either a mobileresponse root or an
 * error element carrying status or code. An OK or missing status lets the content through. A known
 * code sets the error state and drops the content. An unknown code aborts the parse with a
 * RuntimeException. The static parse helper here is shared by other tests, such as FeedDatesTest.
 */
package com.melnofen.response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.melnofen.core.response.parsers.login.LoginHandler;
import com.melnofen.core.response.parsers.login.LoginResponse;

import java.io.StringReader;

import javax.xml.parsers.SAXParserFactory;

import org.junit.Test;
import org.xml.sax.InputSource;

/** The mobileresponse/error status envelope every server reply is parsed through. */
public class ResponseEnvelopeTest {

    /** Parses as core DataCallUtil.parseXmlResponse does. */
    public static void parse(org.xml.sax.helpers.DefaultHandler handler, String xml) throws Exception {
        // A RuntimeException thrown by the handler must reach the caller, because
        // unknownErrorCodeAbortsTheParse catches it here.
        SAXParserFactory.newInstance().newSAXParser().parse(new InputSource(new StringReader(xml)), handler);
    }

    private static LoginHandler login(String xml) throws Exception {
        LoginHandler handler = new LoginHandler();
        parse(handler, xml);
        return handler;
    }

    @Test
    public void okOrMissingStatusLetsTheContentThrough() throws Exception {
        // Both roots must yield user u7, so a missing status is read exactly like OK.
        for (String root : new String[] {"<mobileresponse status=\"OK\" userid=\"u7\"/>", "<mobileresponse userid=\"u7\"/>"}) {
            LoginHandler handler = login(root);
            assertFalse(root, handler.hasError());
            assertNull(handler.getErrorCode());
            assertEquals("u7", ((LoginResponse) handler.getData()).getUserId());
        }
    }

    @Test
    public void knownErrorCodeSkipsTheContentAndKeepsTheMessage() throws Exception {
        LoginHandler handler = login("<mobileresponse status=\"BAD_PASSWORD\" userid=\"u7\">Wrong password</mobileresponse>");
        assertTrue(handler.hasError());
        assertEquals("BAD_PASSWORD", handler.getErrorCode());
        assertEquals("Wrong password", handler.getErrorMessage());
        // The root's userid attribute is ignored once the status is an error, leaving the user id
        // null.
        assertNull(((LoginResponse) handler.getData()).getUserId());

        // an error element, its code given as "code"
        handler = login("<error code=\"NOT_LOGGED_IN\">Log in again</error>");
        assertEquals("NOT_LOGGED_IN", handler.getErrorCode());
        assertEquals("Log in again", handler.getErrorMessage());

        // status wins over code
        assertEquals("NO_SUCH_USER", login("<error status=\"NO_SUCH_USER\" code=\"BAD_REQUEST\">x</error>").getErrorCode());
    }

    @Test
    public void notAllowedBecauseTheApiIsOffReadsAsApiDisabled() throws Exception {
        assertEquals("API_DISABLED", login("<error status=\"NOT_ALLOWED\">The API is not enabled here</error>").getErrorCode());
        // The same status with a different message stays NOT_ALLOWED, so the message text alone
        // decides the API_DISABLED rewrite.
        assertEquals("NOT_ALLOWED", login("<error status=\"NOT_ALLOWED\">Not your course</error>").getErrorCode());
        // the error inside an OK envelope: the envelope's end tag keeps the message
        assertEquals("API_DISABLED", login("<mobileresponse status=\"OK\"><error status=\"NOT_ALLOWED\">The API is not enabled here</error></mobileresponse>").getErrorCode());
    }

    @Test
    public void unknownErrorCodeAbortsTheParse() throws Exception {
        // Lowercase "ok" fails like any unknown code, so status matching is case-sensitive.
        for (String status : new String[] {"NO_SUCH_CODE", "ok"}) {
            try {
                login("<mobileresponse status=\"" + status + "\"/>");
                fail(status);
            } catch (RuntimeException expected) {
                // The exception message has to name the rejected status.
                assertTrue(expected.getMessage(), expected.getMessage().contains(status));
            }
        }
    }
}
