package com.melnofen.response.model;

import com.melnofen.util.StringUtils;

public class LinkTargetParser {

	public static LinkTarget parse(String s) {
		LinkTarget linkTarget = null;
		if (StringUtils.isEmpty(s)) {
			linkTarget = new LinkTarget("", "");
		} else {
			if (s.contains("//")) {
				s = s.substring(s.indexOf("//") + 2);
			}
			// This is null when the remainder starts with "?", so that there is no path to fall
			// back on.
			String strippedURL = stripQuery(s);
			String search = extractParam(s, "search");
			String address = extractParam(s, "address");
			String display = extractParam(s, "display");
			// The fallback order for search is the path, then the address, then the display value.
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
			// The two-argument form is used when no address parameter is present.
			if (address == null) {
				linkTarget = new LinkTarget(search, display);
			} else {
				linkTarget = new LinkTarget(search, address, display);
			}
		}
		return linkTarget;
	}

	private static String stripQuery(String s) {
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

		// The name is matched anywhere in the string, so text in the path can match. Values are
		// not URL-decoded: "?search=a&display=b" gives "a" for search.
		int pos = url.indexOf(name);
		if (pos >= 0) {
			int start = url.indexOf('=', pos);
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
