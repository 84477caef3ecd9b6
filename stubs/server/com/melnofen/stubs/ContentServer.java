/*
 * Stand-in for the campus content server (the "view host", /api/<meduid>/<path>). A small
 * com.sun.net.httpserver server on 127.0.0.1 that serves what a data folder holds:
 *  - <dataDir>/<path>.xml, or, when the request has meaningful parameters (query string or form
 *    body, all but the ones every request carries), <dataDir>/<path>/<n1>=<v1>&<n2>=<v2>.xml with the
 *    names sorted, when that file exists;
 *  - a search parameter (q, query, search) with no such file keeps, of <dataDir>/<path>.xml, the
 *    element children of the root whose text contains the query (case-insensitive);
 *  - anything else: 404.
 * Nothing is answered from code; the caller writes the data folder. Point the app at it with
 * HostConfig.setCurrentViewHost(new HttpHost("127.0.0.1", port, "http")).
 */
package com.melnofen.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.StringWriter;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.StringJoiner;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

public class ContentServer {

  /** Parameters every request carries; they never select a document. */
  private static final List<String> COMMON = Arrays.asList("timestamp", "f", "device_id", "android",
      "v", "language", "ver", "registration_id");
  private static final List<String> SEARCH = Arrays.asList("q", "query", "search");

  private final File dataDir;
  private HttpServer server;

  public ContentServer(File dataDir) {
    this.dataDir = dataDir;
  }

  public int start() throws IOException {
    server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    server.createContext("/api/", this::handle);
    server.start();
    return server.getAddress().getPort();
  }

  public void stop() {
    if (server != null) {
      server.stop(0);
    }
  }

  private void handle(HttpExchange ex) throws IOException {
    byte[] out;
    try {
      out = answer(ex);
    } catch (Exception e) {
      out = null;
    }
    if (out == null) {
      ex.sendResponseHeaders(404, -1);
    } else {
      ex.getResponseHeaders().set("Content-Type", "text/xml; charset=UTF-8");
      ex.sendResponseHeaders(200, out.length);
      try (OutputStream os = ex.getResponseBody()) {
        os.write(out);
      }
    }
    ex.close();
  }

  private byte[] answer(HttpExchange ex) throws Exception {
    // /api/<meduid>/<path>
    String[] parts = ex.getRequestURI().getPath().split("/", 4);
    if (parts.length < 4 || parts[3].isEmpty()) {
      return null;
    }
    String path = parts[3].replaceAll("/+$", "");
    Map<String, String> params = new TreeMap<>();
    parseForm(ex.getRequestURI().getRawQuery(), params);
    byte[] body = ex.getRequestBody().readAllBytes();
    String type = ex.getRequestHeaders().getFirst("Content-Type");
    if (type != null && type.startsWith("multipart/form-data")) {
      parseMultipart(new String(body, StandardCharsets.ISO_8859_1), type, params);
    } else if (body.length > 0) {
      parseForm(new String(body, StandardCharsets.UTF_8), params);
    }
    params.keySet().removeAll(COMMON);

    if (!params.isEmpty()) {
      StringJoiner name = new StringJoiner("&", "", ".xml");
      params.forEach((k, v) -> name.add(k + "=" + v));
      File f = new File(new File(dataDir, path), name.toString());
      if (f.isFile()) {
        return Files.readAllBytes(f.toPath());
      }
    }
    File f = new File(dataDir, path + ".xml");
    if (!f.isFile()) {
      return null;
    }
    String query = null;
    for (String s : SEARCH) {
      query = query != null ? query : params.get(s);
    }
    return query == null ? Files.readAllBytes(f.toPath()) : filter(f, query.toLowerCase(Locale.ROOT));
  }

  /** Keeps the root's element children whose text contains the query. */
  private static byte[] filter(File f, String query) throws Exception {
    Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(f);
    Element root = doc.getDocumentElement();
    for (Node n = root.getFirstChild(); n != null; ) {
      Node next = n.getNextSibling();
      if (n.getNodeType() == Node.ELEMENT_NODE
          && !n.getTextContent().toLowerCase(Locale.ROOT).contains(query)) {
        root.removeChild(n);
      }
      n = next;
    }
    StringWriter w = new StringWriter();
    TransformerFactory.newInstance().newTransformer().transform(new DOMSource(doc), new StreamResult(w));
    return w.toString().getBytes(StandardCharsets.UTF_8);
  }

  private static void parseForm(String form, Map<String, String> into) {
    if (form == null || form.isEmpty()) {
      return;
    }
    for (String pair : form.split("&")) {
      int i = pair.indexOf('=');
      String k = i < 0 ? pair : pair.substring(0, i);
      into.put(URLDecoder.decode(k, StandardCharsets.UTF_8),
          i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
    }
  }

  /** Text fields of a multipart body (the app posts its form fields that way). */
  private static void parseMultipart(String body, String type, Map<String, String> into) {
    String boundary = "--" + type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
    Pattern field = Pattern.compile("(?s)\r\nContent-Disposition: form-data; name=\"([^\"]*)\"([^\r\n]*)(?:\r\n[^\r\n]+)*\r\n\r\n(.*)\r\n");
    for (String part : body.split(Pattern.quote(boundary))) {
      Matcher m = field.matcher(part);
      if (m.matches() && !m.group(2).contains("filename=")) {
        into.put(m.group(1), new String(m.group(3).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
      }
    }
  }
}
