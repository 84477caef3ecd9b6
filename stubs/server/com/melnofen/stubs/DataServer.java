/*
 * Common part of the server stand-ins (ContentServer, MlcsServer, LearnServer): a small
 * com.sun.net.httpserver server on 127.0.0.1 with a free port that serves what a data folder holds:
 *  - <dataDir>/<path>.xml, or, when the request has meaningful parameters (query string or form
 *    body, all but the ones every request carries), <dataDir>/<path>/<n1>=<v1>&<n2>=<v2>.xml with the
 *    names sorted, when that file exists;
 *  - a search parameter (q, query, search) with no such file keeps, of <dataDir>/<path>.xml, the
 *    element children of the root whose text contains the query (case-insensitive);
 *  - a POST with no such document is kept (posted(path)), handed to the subclass, which may change
 *    the stored documents its GETs serve (the changed copies stay in memory), and answered with the
 *    OK envelope;
 *  - anything else: 404.
 * Nothing is answered from code beyond the protocol's envelopes; the caller writes the data folder.
 */
package com.melnofen.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.StringWriter;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.StringJoiner;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

public abstract class DataServer {

  /** Parameters every request carries; they never select a document. */
  private static final List<String> COMMON = Arrays.asList("timestamp", "f", "device_id", "android",
      "v", "language", "ver", "registration_id");
  private static final List<String> SEARCH = Arrays.asList("q", "query", "search");

  protected final File dataDir;
  /** Stored documents as changed by posts, by file. */
  private final Map<File, Document> changed = new HashMap<>();
  private final Map<String, List<Map<String, String>>> posted = new ConcurrentHashMap<>();
  private final String prefix;
  private final List<String> common = new ArrayList<>(COMMON);
  private HttpServer server;

  /** One request: path below the prefix, all fields in order, the meaningful ones by name. */
  protected static class Request {
    String method;
    String path;
    final List<String[]> fields = new ArrayList<>();
    final Map<String, String> params = new TreeMap<>();

    String get(String name) {
      return params.get(name);
    }

    /** Any field, also one that every request carries (the last one of that name). */
    String field(String name) {
      String value = null;
      for (String[] f : fields) {
        value = f[0].equals(name) ? f[1] : value;
      }
      return value;
    }
  }

  /** alsoCommon: more parameters that this server's requests all carry. */
  protected DataServer(File dataDir, String prefix, String... alsoCommon) {
    this.dataDir = dataDir;
    this.prefix = prefix;
    common.addAll(Arrays.asList(alsoCommon));
  }

  public int start() throws IOException {
    return start(0);
  }

  /** Starts on the given port (0: a free one) and returns the port. */
  public int start(int port) throws IOException {
    server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
    server.createContext(prefix, this::handle);
    server.start();
    return server.getAddress().getPort();
  }

  public void stop() {
    if (server != null) {
      server.stop(0);
    }
  }

  /** The fields of each request the server kept for path, oldest first. */
  public List<Map<String, String>> posted(String path) {
    return posted.getOrDefault(path, new ArrayList<>());
  }

  /** Answers the requests the protocol gives rules for; false leaves the request to the data. */
  protected abstract boolean special(HttpExchange ex, Request r) throws Exception;

  /** The path below the prefix that selects the stored documents. */
  protected String path(String requestPath) {
    return requestPath;
  }

  /** Applies a kept POST to the stored documents. */
  protected void apply(Request r) throws Exception {
  }

  private void handle(HttpExchange ex) throws IOException {
    try {
      Request r = parse(ex);
      if (special(ex, r)) {
        return;
      }
      byte[] out = stored(r.path, r.params);
      if (out == null && "POST".equals(r.method)) {
        keep(r);
        apply(r);
        out = envelope("OK", "");
      }
      File raw = new File(dataDir, r.path);
      if (out == null && raw.isFile() && !raw.getName().endsWith(".properties")) {
        send(ex, 200, "application/octet-stream", Files.readAllBytes(raw.toPath()));
      } else {
        send(ex, out == null ? 404 : 200, "text/xml; charset=UTF-8", out);
      }
    } catch (Exception e) {
      send(ex, 500, "text/plain", null);
    }
  }

  protected void keep(Request r) {
    Map<String, String> all = new TreeMap<>();
    for (String[] f : r.fields) {
      all.put(f[0], f[1]);
    }
    posted.computeIfAbsent(r.path, k -> new CopyOnWriteArrayList<>()).add(all);
  }

  protected static void send(HttpExchange ex, int code, String type, byte[] out) throws IOException {
    if (out == null) {
      ex.sendResponseHeaders(code, -1);
    } else {
      ex.getResponseHeaders().set("Content-Type", type);
      ex.sendResponseHeaders(code, out.length);
      try (OutputStream os = ex.getResponseBody()) {
        os.write(out);
      }
    }
    ex.close();
  }

  /** The status envelope the app's parsers read: OK, or an api.ErrorCodes code with a message. */
  protected static byte[] envelope(String status, String message) {
    return ("<?xml version=\"1.0\" encoding=\"UTF-8\"?><mobileresponse status=\"" + status + "\">"
        + message + "</mobileresponse>").getBytes(StandardCharsets.UTF_8);
  }

  protected static String now() {
    return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US).format(new Date());
  }

  /**
   * The file that a request for path with these meaningful parameters reads: the one for the
   * parameters, else the one for the path; where neither is stored, the one for the parameters.
   */
  protected File file(String path, Map<String, String> params) {
    File general = new File(dataDir, path + ".xml");
    if (!params.isEmpty()) {
      StringJoiner name = new StringJoiner("&", "", ".xml");
      params.forEach((k, v) -> name.add(k + "=" + v));
      File f = new File(new File(dataDir, path), name.toString());
      if (exists(f) || !exists(general)) {
        return f;
      }
    }
    return general;
  }

  private byte[] stored(String path, Map<String, String> params) throws Exception {
    File f = file(path, params);
    if (!exists(f)) {
      return null;
    }
    String query = null;
    for (String s : SEARCH) {
      query = query != null || !f.getName().equals(new File(path).getName() + ".xml") ? query : params.get(s);
    }
    if (query == null) {
      return changed.containsKey(f) ? xml(changed.get(f)) : Files.readAllBytes(f.toPath());
    }
    Document doc = (Document) doc(f).cloneNode(true);
    filter(doc.getDocumentElement(), query.toLowerCase(Locale.ROOT));
    return xml(doc);
  }

  /** Keeps the element children whose text contains the query. */
  protected static void filter(Element root, String query) {
    for (Node n = root.getFirstChild(); n != null; ) {
      Node next = n.getNextSibling();
      if (n.getNodeType() == Node.ELEMENT_NODE
          && !n.getTextContent().toLowerCase(Locale.ROOT).contains(query)) {
        root.removeChild(n);
      }
      n = next;
    }
  }

  /** The stored document of a file, kept in memory from now on; an empty OK envelope if none. */
  protected Document doc(File f) throws Exception {
    Document doc = changed.get(f);
    if (doc == null) {
      doc = f.isFile() ? DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(f)
          : DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(
              new java.io.ByteArrayInputStream(envelope("OK", "")));
      changed.put(f, doc);
    }
    return doc;
  }

  /** Whether a stored document exists for the file. */
  protected boolean exists(File f) {
    return changed.containsKey(f) || f.isFile();
  }

  /** The first element named tag whose attribute has the value, or null. */
  protected static Element find(Document doc, String tag, String attr, String value) {
    NodeList list = doc.getElementsByTagName(tag);
    for (int i = 0; i < list.getLength(); i++) {
      Element e = (Element) list.item(i);
      if (e.getAttribute(attr).equals(value)) {
        return e;
      }
    }
    return null;
  }

  /** Makes an element with text and attribute name/value pairs (null values left out). */
  protected static Element element(Document doc, String tag, String text, String... attrs) {
    Element e = doc.createElement(tag);
    for (int i = 0; i < attrs.length; i += 2) {
      if (attrs[i + 1] != null) {
        e.setAttribute(attrs[i], attrs[i + 1]);
      }
    }
    if (text != null) {
      e.setTextContent(text);
    }
    return e;
  }

  /** Adds an item after the last one of its kind, else into parent, else at the root's end. */
  protected static void add(Document doc, Element item, Element parent) {
    NodeList same = doc.getElementsByTagName(item.getTagName());
    if (parent == null && same.getLength() > 0) {
      Node last = same.item(same.getLength() - 1);
      last.getParentNode().insertBefore(item, last.getNextSibling());
    } else {
      (parent == null ? doc.getDocumentElement() : parent).appendChild(item);
    }
  }

  protected static byte[] xml(Document doc) throws Exception {
    StringWriter w = new StringWriter();
    TransformerFactory.newInstance().newTransformer().transform(new DOMSource(doc), new StreamResult(w));
    return w.toString().getBytes(StandardCharsets.UTF_8);
  }

  /** The stored documents under <dataDir>/<path>/ (and those made by posts) whose name has all parts. */
  protected List<File> files(String path, String... parts) {
    List<File> all = new ArrayList<>(changed.keySet());
    File[] onDisk = new File(dataDir, path).listFiles();
    if (onDisk != null) {
      all.addAll(Arrays.asList(onDisk));
    }
    List<File> out = new ArrayList<>();
    for (File f : all) {
      boolean match = f.getParentFile().equals(new File(dataDir, path)) && !out.contains(f);
      for (String p : parts) {
        match &= f.getName().contains(p);
      }
      if (match) {
        out.add(f);
      }
    }
    return out;
  }

  private Request parse(HttpExchange ex) throws IOException {
    Request r = new Request();
    r.method = ex.getRequestMethod();
    r.path = path(ex.getRequestURI().getPath().substring(prefix.length()).replaceAll("/+$", ""));
    parseForm(ex.getRequestURI().getRawQuery(), r.fields);
    byte[] body = ex.getRequestBody().readAllBytes();
    String type = ex.getRequestHeaders().getFirst("Content-Type");
    if (type != null && type.startsWith("multipart/form-data")) {
      parseMultipart(new String(body, StandardCharsets.ISO_8859_1), type, r.fields);
    } else if (body.length > 0) {
      parseForm(new String(body, StandardCharsets.UTF_8), r.fields);
    }
    for (String[] f : r.fields) {
      if (!common.contains(f[0])) {
        r.params.put(f[0], f[1]);
      }
    }
    return r;
  }

  private static void parseForm(String form, List<String[]> into) {
    if (form == null) {
      return;
    }
    for (String pair : form.split("&")) {
      int i = pair.indexOf('=');
      if (!pair.isEmpty()) {
        into.add(new String[] {URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), StandardCharsets.UTF_8),
            i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8)});
      }
    }
  }

  /** Fields of a multipart body (the app posts its form fields that way), file parts by name and size. */
  private static void parseMultipart(String body, String type, List<String[]> into) {
    String boundary = "--" + type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
    Pattern field = Pattern.compile("(?s)\r\nContent-Disposition: form-data; name=\"([^\"]*)\"([^\r\n]*)(?:\r\n[^\r\n]+)*\r\n\r\n(.*)\r\n");
    for (String part : body.split(Pattern.quote(boundary))) {
      Matcher m = field.matcher(part);
      if (m.matches() && !m.group(2).contains("filename=")) {
        into.add(new String[] {m.group(1),
            new String(m.group(3).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8)});
      } else if (m.matches()) {
        // a file part is kept under its name as "<file name>:<byte count>"
        into.add(new String[] {m.group(1), m.group(2).replaceAll(".*filename=\"([^\"]*)\".*", "$1") + ":" + m.group(3).length()});
      }
    }
  }
}
