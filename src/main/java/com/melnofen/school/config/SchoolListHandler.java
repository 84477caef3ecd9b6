/*
 * Builds School objects from parse events: each "s" element is one school, and the text of its
 * child elements is collected into scratch fields. onStartElement clears those fields when an "s"
 * opens. onEndElement stores each child's text as it closes and, when the "s" closes, creates a
 * School from the factory, fills it through setAll and appends it. getData wraps the list with the
 * name given to the constructor.
 */
package com.melnofen.school.config;

import com.melnofen.response.ElementList;
import com.melnofen.response.ResponseHandler;
import com.melnofen.util.ObjectFactory;
import com.melnofen.util.StringUtils;

import org.xml.sax.Attributes;

public class SchoolListHandler extends ResponseHandler {
	/**
	 * factory.create must return a School, because onEndElement casts its result;
	 * School.createSchoolFactory supplies such a factory.
	 */
	public SchoolListHandler(String name, ObjectFactory factory) {
		listName = name;
		schools = new ElementList();
		schoolFactory = factory;
	}

	@Override
	public void onStartElement(String name, String uri, Attributes attributes) {
		// "s" opens one school entry; clear the values of the previous one
		if (name.equals("s")) {
			// The scratch fields outlive each entry, so without this reset a school that lacks,
			// for example, demo_id would inherit the previous school's value.
			this.name = null;
			id = null;
			clientId = null;
			b2Url = null;
			hasCommunitySystem = false;
			hasMobileCentral = false;
			hasHttpAuth = false;
			usernameLabel = null;
			this.forceWebLogin = null;
			this.redirectAuthUrlPrefix = null;
			this.forceWebLoginPolling = false;
			this.errorMessage2 = null;
			
			this.demoId = null;
			this.demoUser = null;
			this.demoPassword = null;
			this.demoName = null;
			this.demoB2Url = null;
			this.demoHasHttpAuth = false;
			this.demoHasCommunitySystem = false;
			
			this.blackberryWebLoginBefore5Support = false;
			this.androidBefore22InvalidCA = false;
			this.androidBefore22CertUrl = null;
			this.canSslUserLogin = false;
			this.keepAlive = null;
			this.wifiAccess = false;
			this.carrierAccess = false;
			this.sprintLocal = false;
			this.peopleSoftInstitutionId = null;
			this.userpay = false;
		}
	}

	@Override
	public void onEndElement(String name, String uri, String str) {
		// Parameter name is the element tag, while this.name is the school name being collected.
		// Tags differ from the table keys (http_auth fills hasHttpAuth, can_has_ssl_login fills
		// canSslUserLogin), tags not listed are ignored, and keep_alive text goes through
		// Integer.valueOf, which throws NumberFormatException on text such as "30s".
		if (name.equals("name"))
			this.name = str;
		else if (name.equals("id"))
			id = str;
		else if (name.equals("client_id"))
			clientId = str;
		else if (name.equals("b2_url"))
			b2Url = str;
		else if (name.equals("has_community_system"))
			hasCommunitySystem = StringUtils.isTrue(str);
		else if (name.equals("has_mobile_central"))
			hasMobileCentral = StringUtils.isTrue(str);
		else if (name.equals("http_auth"))
			hasHttpAuth = StringUtils.isTrue(str);
		else if (name.equals("username_label"))
			usernameLabel = str;
		else if (name.equals("force_web_login"))
			forceWebLogin = str;
		else if (name.equals("redirect_auth_url_prefix"))
			redirectAuthUrlPrefix = str;
		else if (name.equals("force_web_login_polling"))
			forceWebLoginPolling = StringUtils.isTrue(str);
		else if (name.equals("error_message"))
			errorMessage2 = str;
		else if (name.equals("demo_id"))
			demoId = str;
		else if (name.equals("demo_user"))
			demoUser = str;
		else if (name.equals("demo_password"))
			demoPassword = str;
		else if (name.equals("demo_name"))
			demoName = str;
		else if (name.equals("demo_b2_url"))
			demoB2Url = str;
		else if (name.equals("demo_http_auth"))
			demoHasHttpAuth = StringUtils.isTrue(str);
		else if (name.equals("demo_has_community_system"))
			demoHasCommunitySystem = StringUtils.isTrue(str);
		else if (name.equals("force_web_login_bb_before_5"))
			blackberryWebLoginBefore5Support = StringUtils.isTrue(str);		
		else if (name.equals("android_before_22_invalid_ca"))
			androidBefore22InvalidCA = StringUtils.isTrue(str);		
		else if (name.equals("android_before_22_cert_url"))
			androidBefore22CertUrl = str;		
		else if (name.equals("can_has_ssl_login"))
			canSslUserLogin  = StringUtils.isTrue(str);
		else if (name.equals("keep_alive"))
			keepAlive  = Integer.valueOf(str);
		else if (name.equals("wifi"))
			wifiAccess  = StringUtils.isTrue(str);
		else if (name.equals("carrier"))
			carrierAccess = StringUtils.isTrue(str);	
		else if (name.equals("sprint_local"))
			sprintLocal = StringUtils.isTrue(str);	
		else if (name.equals("people_soft_institution_id"))
			peopleSoftInstitutionId = str;	
		else if (name.equals("userpay"))
			userpay = StringUtils.isTrue(str);	

		// Checked after the chain: "s" matches none of the child tags, so its closing tag only
		// triggers construction from the values gathered since it opened.
		if (name.equals("s")) {
			School school = (School) schoolFactory.create();
			((School) school).setAll( this.name, this.id, this.clientId, this.b2Url,
					this.hasCommunitySystem, this.usernameLabel,
					this.forceWebLogin, this.redirectAuthUrlPrefix,
					this.hasMobileCentral, this.hasHttpAuth,
					this.forceWebLoginPolling, this.errorMessage2,
					this.demoId, this.demoUser, this.demoPassword,
					this.demoName, this.demoB2Url, this.demoHasHttpAuth,
					this.demoHasCommunitySystem, this.blackberryWebLoginBefore5Support,
					this.androidBefore22InvalidCA, this.androidBefore22CertUrl,
					this.canSslUserLogin, this.keepAlive,
					this.wifiAccess, this.carrierAccess, this.sprintLocal,
					this.peopleSoftInstitutionId, this.userpay );
			// Appended in document order with no check for duplicates, so two entries with the
			// same id both appear.
			schools.addElement(school);
		}
	}

	@Override
	public Object getData() {
		// SchoolList keeps this same ElementList rather than a copy, so a result taken before
		// parsing ends keeps growing.
		return new SchoolList(listName, schools);
	}

	/**
	 * Scratch values for the school being parsed, reset on each opening "s" and copied into a
	 * School on each closing one.
	 */
	private Integer keepAlive;
	private boolean wifiAccess;
	private boolean carrierAccess;
	private boolean sprintLocal;
	private String peopleSoftInstitutionId;
	
	private String errorMessage2;
	private String name;
	private String id;
	private String clientId;
	private String b2Url;
	private boolean hasCommunitySystem;
	private boolean hasMobileCentral;
	private boolean hasHttpAuth;
	private String usernameLabel;
	private String forceWebLogin;
	private String redirectAuthUrlPrefix;
	private boolean forceWebLoginPolling;
	private boolean userpay;
	
	private String demoId;
	private String demoUser;
	private String demoPassword;
	private String demoName;
	private String demoB2Url;
	private boolean demoHasHttpAuth;
	private boolean demoHasCommunitySystem;
	private boolean blackberryWebLoginBefore5Support;
	private boolean androidBefore22InvalidCA;
	private String androidBefore22CertUrl;
	private boolean canSslUserLogin;

	/**
	 * Set once in the constructor and kept for the whole parse, unlike the per-entry fields above.
	 */
	private String listName;
	private ElementList schools;
	private ObjectFactory schoolFactory;
}
