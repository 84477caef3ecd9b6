/*
 * Represents one link attribute with a value, label, raw URL and numeric type, and derives a link
 * category from them. The category is cached in _linkType, where -1 means it has not been worked
 * out. setAll and setType recompute it from the URL scheme, then the numeric type, then the label,
 * while setUrl and setLabel do not recompute it. getUrlValue uses the category to turn the stored
 * URL into the form a caller acts on, and isLinked uses it to decide whether the item is
 * clickable.
 */
package com.melnofen.response.model;

import com.melnofen.util.ObjectFactory;
import com.melnofen.util.StringUtils;
import com.melnofen.response.ElementList;

import java.util.Vector;

//---------------------------------------------------------------------
// LinkItem
//
//---------------------------------------------------------------------
public class LinkItem {

	// ===========================================================================
	// Constants
	// ===========================================================================

	public static final int UNKNOWN = 0;
	/**
	 * These codes are stored in _linkType and are also compared with the numeric _type from the
	 * response.
	 */
	public static final int WEB_URL = 1;
	public static final int IMAGE_URL = 2;
	public static final int PHONE = 3;
	public static final int SMS = 4;
	public static final int TITLE_SUBTITLE = 5;
	public static final int MAPS = 6;
	public static final int SCHEDULE = 7;
	public static final int PERSON = 8;
	public static final int AUDIO_URL = 9;
	public static final int VIDEO_URL = 10;
	public static final int DATA_HTTP = 11;
	public static final int DATA_HTTPS = 12;
	public static final int EMAIL = 13;
	public static final int DIRECTORY = 14;

	// ===========================================================================
	// Factory
	// ===========================================================================

	public static ObjectFactory getFactory() {
		// Each call returns a new factory whose create makes a fresh LinkItem.
		return new LinkItemFactory();
	}

	public static final String SCHEME_HTTP = "http://";
	public static final String SCHEME_HTTPS = "https://";
	public static final String SCHEME_MAIL_TO = "mailto://";
	public static final String SCHEME_SMS = "sms://";
	public static final String SCHEME_TC_MAPS = "tcmaps://";
	public static final String SCHEME_TC_PHONE = "tcphone://";
	public static final String SCHEME_TC_DATA = "tcdata://";
	public static final String SCHEME_TC_DATAS = "tcdatas://";
	public static final String SCHEME_TC_DIRECTORY = "tcdirectory://";
	public static final String SCHEME_MAPS = "maps://";

	// ===========================================================================
	// Public Methods
	// ===========================================================================
	public LinkItem() {
		// -1 marks the category as not yet computed so getLinkType works it out on first use.
		_linkType = -1;
		_children = new ElementList();
		_enrollments = new ElementList();

	}

	/**
	 * AttributeGroupHandler calls this once per parsed attribute, and the category is recomputed
	 * from the new values at the end.
	 */
	public void setAll(String value, String label, String url, int type) {
		_value = value;
		_label = label;
		_url = url;
		_type = type;
		setLinkType();
	}

	public void setValue(String value) {
		_value = value;
	}

	public String getValue() {
		return _value;
	}

	public void setLabel(String label) {
		_label = label;
	}

	public String getLabel() {
		return _label;
	}

	public void setUrl(String url) {
		_url = url;
	}

	public String getUrl() {
		return _url;
	}

	/**
	 * Categories without a case here, such as web, image, audio and video links, return the URL
	 * unchanged.
	 */
	public String getUrlValue() {
		switch (getLinkType()) {
		case EMAIL: {
			return (_url.startsWith(SCHEME_MAIL_TO)) ? StringUtils.replace(
					_url, "//", "") : _url;

		}
		case DIRECTORY: {
			return StringUtils.replace(_url, SCHEME_TC_DIRECTORY, "");
		}
		case MAPS: {
			return StringUtils.replace(_url, SCHEME_TC_MAPS, "");
		}
		case DATA_HTTP:
			return StringUtils.replace(_url, SCHEME_TC_DATA, SCHEME_HTTP);
		case DATA_HTTPS:
			return StringUtils.replace(_url, SCHEME_TC_DATAS, SCHEME_HTTPS);
		case PHONE: {
			return getFormattedPhone(_url);
		}
		case SMS: {
			return StringUtils.replace(_url, SCHEME_SMS, "");
		}

		}

		return _url;

	}

	/**
	 * Cuts at the first '?' left after the scheme is removed, so a remainder of 555-1234?x=1 gives
	 * 555-1234, while a remainder with no '?' is returned whole.
	 */
	protected String getFormattedPhone(String url) {
		String phone = StringUtils.replace(url, SCHEME_TC_PHONE, "");
		int pos = phone.indexOf('?');
		return (pos > -1) ? phone.substring(0, pos) : phone;
	}

	/**
	 * An empty URL gives UNKNOWN. For http and https the numeric type is tested before the label,
	 * in the order audio, video, image, so type 9 with label Video tour gives AUDIO_URL, and type
	 * 1 with label Video tour gives VIDEO_URL. Labels are lowercased first, so Audio also matches.
	 * A URL with none of the listed schemes leaves _linkType unchanged, which after construction
	 * is still -1.
	 */
	private void setLinkType() {

		if (StringUtils.isEmpty(_url)) {
			_linkType = UNKNOWN;
		} else {
			// web links are classified by their type or their label
			if (_url.startsWith(SCHEME_HTTP) || _url.startsWith(SCHEME_HTTPS)) {
				if (_type == AUDIO_URL
						|| (StringUtils.isNotEmpty(_label) && StringUtils
								.contains(_label.toLowerCase(), "audio"))) {
					_linkType = AUDIO_URL;

				} else if (_type == VIDEO_URL
						|| (StringUtils.isNotEmpty(_label) && StringUtils
								.contains(_label.toLowerCase(), "video"))) {
					_linkType = VIDEO_URL;

				} else if (_type == IMAGE_URL
						|| (StringUtils.isNotEmpty(_label) && StringUtils.contains(
								_label.toLowerCase(), "image"))) {
					_linkType = IMAGE_URL;

				} else {
					_linkType = WEB_URL;

				}
			} else if (_url.startsWith(SCHEME_MAIL_TO)) {
				_linkType = EMAIL;

			} else if (_url.startsWith(SCHEME_TC_PHONE)) {
				_linkType = PHONE;

			} else if (_url.startsWith(SCHEME_SMS)) {
				_linkType = SMS;

			} else if (_url.startsWith(SCHEME_TC_DIRECTORY)) {
				_linkType = DIRECTORY;

			} else if (_url.startsWith(SCHEME_TC_MAPS)) {
				_linkType = MAPS;

			} else if (_url.startsWith(SCHEME_TC_DATA)) {
				_linkType = DATA_HTTP;

			} else if (_url.startsWith(SCHEME_TC_DATAS)) {
				_linkType = DATA_HTTPS;

			}
		}

	}

	/**
	 * Overrides the derived category directly; a later setAll or setType replaces it with a
	 * computed one again.
	 */
	public void setLinkType(int linkType) {
		_linkType = linkType;
	}

	/**
	 * With a cached UNKNOWN, which comes from an empty URL, an item whose type is 1 and that has
	 * at least one child is turned into SCHEDULE, and that value is stored.
	 */
	public int getLinkType() {
		// if this hasn't been determined yet, do it now.
		if (_linkType == -1) {
			setLinkType();

		} else if (_linkType == UNKNOWN && _children.hasElements()
				&& WEB_URL == _type) {

			_linkType = SCHEDULE;

		}

		return _linkType;
	}

	// -------------------------------------------------------------------------
	// isLinked()
	//
	// Used to determine if the control represented by this LinkItem should
	// be hyperlinked.
	// -------------------------------------------------------------------------
	public boolean isLinked() {
		// True for every category except UNKNOWN, TITLE_SUBTITLE, PERSON and the uncomputed -1.
		int type = getLinkType();
		return (type == EMAIL || type == PHONE || type == DIRECTORY
				|| type == MAPS || type == SMS || type == WEB_URL
				|| type == DATA_HTTP || type == DATA_HTTPS
				|| type == IMAGE_URL || type == AUDIO_URL
				|| type == VIDEO_URL || type == SCHEDULE);
	}

	public void setType(int type) {
		_type = type;
		setLinkType();
	}

	public int getType() {
		return _type;
	}

	/**
	 * Adding a child does not recompute the category, but getLinkType still checks children on
	 * every call while the cached category is UNKNOWN.
	 */
	public void addChild(LinkItem attribute) {
		_children.addElement(attribute);
	}

	public Vector getChildren() {
		return _children;
	}

	public void addEnrollment(LinkItem link) {
		_enrollments.addElement(link);

	}

	public Vector getEnrollments() {
		return _enrollments;
	}

	// ===========================================================================
	// XML Mapped Properties
	// ===========================================================================

	protected String _value = "";
	protected String _label = "";
	protected String _url = "";
	/**
	 * -1 matches no category code, so with this default the label alone decides among audio, video
	 * and image.
	 */
	protected int _type = -1;

	// ===========================================================================
	// Private Properties
	// ===========================================================================

	protected int _linkType = -1;
	protected ElementList _children;
	protected ElementList _enrollments;

	@Override
	public String toString() {
		// Falls back from value to label to an empty string.
		return (StringUtils.isNotEmpty(_value)) ? _value
				: (StringUtils.isNotEmpty(_label)) ? _label : "";
	}
}
