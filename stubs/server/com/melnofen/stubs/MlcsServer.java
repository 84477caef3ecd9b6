/*
 * Stand-in for the MLCS service (HostConfig.getActiveMlcsHost(), /api/<path>). A DataServer at
 * "/api/" that serves <dataDir>/<path>[/<params>].xml, keeps posts (push/add_user_for_school ...)
 * and answers by the protocol's rules:
 *  - b2_registration/match_production: the <s> schools of <dataDir>/schools.xml whose client_id
 *    is the request's; b2_registration/refresh_info: those whose text holds q;
 *  - learn/login_url: the URL on the school's Learn server (b2_url, or demo_b2_url for a demo id,
 *    of the school whose client_id is the request's registration_id) that checks salt (the user)
 *    and arg1 (the encoded password), see LearnServer's deviceLogin;
 *  - learn/license_check: the products and walkthrough of <dataDir>/learn/license_check/
 *    <learn_instance_id>.json or <dataDir>/learn/license_check.json, and always no valid product:
 *    a licence server stand-in refuses.
 */
package com.melnofen.stubs;

import com.sun.net.httpserver.HttpExchange;

import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.io.File;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import javax.xml.parsers.DocumentBuilderFactory;

public class MlcsServer extends DataServer {

  public MlcsServer(File dataDir) {
    super(dataDir, "/api/", "campus");
  }

  @Override
  protected boolean special(HttpExchange ex, Request r) throws Exception {
    switch (r.path) {
      case "b2_registration/match_production":
      case "b2_registration/refresh_info":
        Document doc = schools();
        Element root = doc.getDocumentElement();
        if (r.path.endsWith("refresh_info")) {
          filter(root, r.get("q").toLowerCase());
        } else {
          NodeList list = doc.getElementsByTagName("s");
          for (int i = list.getLength() - 1; i >= 0; i--) {
            if (!text((Element) list.item(i), "client_id").equals(r.get("client_id"))) {
              list.item(i).getParentNode().removeChild(list.item(i));
            }
          }
        }
        send(ex, 200, "text/xml; charset=UTF-8", xml(doc));
        return true;
      case "learn/login_url":
        String registration = r.field("registration_id");
        String url = null;
        NodeList list = schools().getElementsByTagName("s");
        for (int i = 0; i < list.getLength(); i++) {
          Element s = (Element) list.item(i);
          url = text(s, "client_id").equals(registration) ? text(s, "b2_url")
              : text(s, "demo_id").equals(registration) ? text(s, "demo_b2_url") : url;
        }
        keep(r);
        send(ex, url == null ? 404 : 200, "text/plain", (url == null ? "" : "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
            + url + "deviceLogin?salt=" + enc(r.get("salt")) + "&arg1=" + enc(r.get("arg1"))).getBytes(StandardCharsets.UTF_8));
        return true;
      case "learn/license_check":
        keep(r);
        String instance = new JSONObject(r.get("json")).optString("learn_instance_id");
        File f = new File(dataDir, "learn/license_check/" + instance + ".json");
        f = f.isFile() ? f : new File(dataDir, "learn/license_check.json");
        JSONObject answer = new JSONObject(f.isFile() ? new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8) : "{}");
        answer.put("has_valid_product", false);
        send(ex, 200, "application/json", answer.toString().getBytes(StandardCharsets.UTF_8));
        return true;
      default:
        return false;
    }
  }

  private Document schools() throws Exception {
    return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new File(dataDir, "schools.xml"));
  }

  /** The text of the first child element named tag, or "". */
  private static String text(Element s, String tag) {
    NodeList l = s.getElementsByTagName(tag);
    return l.getLength() == 0 ? "" : l.item(0).getTextContent().trim();
  }

  private static String enc(String s) {
    return URLEncoder.encode(s == null ? "" : s, StandardCharsets.UTF_8);
  }
}
