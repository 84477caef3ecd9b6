/*
 * Splits a link string into the search, address and display parts of a LinkTarget. It drops
 * everything up to and including the first "//", takes the part before '?' and the named query
 * parameters, and fills a missing search or display from the other parts. The three-argument
 * constructor is used only when an address parameter is present.
 */
package com.melnofen.response.model;

import com.melnofen.util.StringUtils;

public class LinkTargetParser {

	public static LinkTarget parse(String s) {
		LinkTarget linkTarget = null;
		if (StringUtils.isEmpty(s)) {
			// Input that StringUtils.isEmpty reports as empty gives a target with empty search and
			// display.
			linkTarget = new LinkTarget("", "");
		} else {
			if (s.contains("//")) {
				s = s.substring(s.indexOf("//") + 2);
			}
			String strippedURL = stripQuery(s);
			String search = extractParam(s, "search");
			String address = extractParam(s, "address");
			String display = extractParam(s, "display");
			// Tracing Park?display=Home: the stripped part is Park, so search becomes Park,
			// display stays Home and no address gives LinkTarget("Park", "Home"); a present but
			// empty parameter like search= yields "" and is not replaced.
			if (search == null) {
				if (strippedURL != null) {
					search = strippedURL;
				} else if (address != null) {
					search = address;
				} else if (display != null) {
					search = display;
				}
			}
			if (display == null) {
				if (strippedURL != null) {
					display = strippedURL;
				} else if (search != null) {
					display = search;
				} else if (address != null) {
					display = address;
				}
			}
			if (address == null) {
				linkTarget = new LinkTarget(search, display);
			} else {
				linkTarget = new LinkTarget(search, address, display);
			}
		}
		return linkTarget;
	}

	private static String stripQuery(String s) {
		// A string starting with '?' has no path part and gives null; e.g. ?address=Main then
		// takes search and display both from the address, Main.
		if (!s.startsWith("?")) {
			int pos = s.indexOf('?');
			s = (pos >= 0) ? s.substring(0, pos) : s;
		} else {
			s = null;
		}
		return s;
	}

	private static String extractParam(String url, String name) {
		String value;

		// The name is matched only as a whole "name=" parameter in the query. Values are
		// not URL-decoded: "?search=a&display=b" gives "a" for search.
		int pos = -1;
		int sep = url.indexOf('?');
		while (sep >= 0 && pos < 0) {
			if (url.startsWith(name + "=", sep + 1)) {
				pos = sep + 1;
			} else {
				sep = url.indexOf('&', sep + 1);
			}
		}
		if (pos >= 0) {
			// pos is at the parameter name, so start lands on its '=' and the value begins one
			// character later.
			int start = pos + name.length();
			pos = url.indexOf('&', start);
			if (pos < 0) {
				value = url.substring(start + 1);
			} else {
				value = url.substring(start + 1, pos);
			}
		} else {
			value = null;
		}

		return value;
	}

}
