/*
 * Holds one school's configuration as plain fields and moves it between three forms: a Hashtable
 * keyed by strings such as _name and userpay, a positional setAll call used by SchoolListHandler
 * while parsing, and a readable toString. The Hashtable constructor and toHashtable use the same
 * key strings, so a table produced by toHashtable and read back through new School(table) restores
 * every field. In the table, flags travel as Boolean objects and fall back to false when a key is
 * absent or holds another type. Strings and keepAlive stay null when absent. createSchoolFactory
 * supplies empty instances that setAll then fills.
 */
package com.melnofen.school.config;

import com.melnofen.util.ObjectFactory;

import java.util.Hashtable;

public class School {
	/**
	 * The key strings read by the Hashtable constructor and written by toHashtable; most carry a
	 * leading underscore but the last five do not, so a new field's key must be spelled
	 * identically in the constructor and in toHashtable.
	 */
	public static final String[] keys = new String[] { "_name", "_id",
			"_clientId", "_b2Url", "_hasCommunitySystem", "_usernameLabel",
			"_forceWebLogin", "_redirectAuthUrlPrefix", "_hasMobileCentral",
			"_hasHttpAuth", "_forceWebLoginPolling", "_errorMessage",
			"_demoId", "_demoUser", "_demoPassword", "_demoName", "_demoB2Url",
			"_demoHasHttpAuth", "_demoHasCommunitySystem",
			"_blackberryWebLoginBefore5Support", "_androidBefore22InvalidCA",
			"_androidBefore22CertUrl", "_canSSLUserLogin", "_keepAlive",
			"wifiAccess", "carrierAccess", "sprintLocal",
			"people_soft_institution_id", "userpay"

	};
	private String name;
	private String id;
	private String clientId;
	private String b2Url;
	private boolean hasCommunitySystem;
	private String usernameLabel;
	/**
	 * Kept as the raw string from the source rather than a boolean, unlike the other flag-like
	 * fields.
	 */
	private String forceWebLogin;
	private String redirectAuthUrlPrefix;
	private boolean hasMobileCentral;
	private boolean hasHttpAuth;
	private boolean forceWebLoginPolling;
	private String errorMessage;
	/**
	 * Leaves every field null or false; SchoolFactory.create returns an instance in this state,
	 * which SchoolListHandler then fills through setAll.
	 */
	public School() {
	}
	
	/**
	 * Reads each field by its key, so h must not be null; a missing string key gives null, and a
	 * missing or non-Boolean flag gives false through getBooleanValue.
	 */
	public School(Hashtable h) {
		name = (String) h.get("_name");
		id = (String) h.get("_id");
		clientId = (String) h.get("_clientId");
		b2Url = (String) h.get("_b2Url");
		hasCommunitySystem = getBooleanValue(h, "_hasCommunitySystem");
		usernameLabel = (String) h.get("_usernameLabel");
		forceWebLogin = (String) h.get("_forceWebLogin");
		redirectAuthUrlPrefix = (String) h.get("_redirectAuthUrlPrefix");
		hasMobileCentral = getBooleanValue(h, "_hasMobileCentral");
		hasHttpAuth = getBooleanValue(h, "_hasHttpAuth");
		forceWebLoginPolling = getBooleanValue(h, "_forceWebLoginPolling");
		errorMessage = (String) h.get("_errorMessage");
		demoId = (String) h.get("_demoId");
		demoUser = (String) h.get("_demoUser");
		demoPassword = (String) h.get("_demoPassword");
		demoName = (String) h.get("_demoName");
		demoB2Url = (String) h.get("_demoB2Url");
		demoHasHttpAuth = getBooleanValue(h, "_demoHasHttpAuth");
		demoHasCommunitySystem = getBooleanValue(h, "_demoHasCommunitySystem");
		blackberryWebLoginBefore5Support = getBooleanValue(h,
				"_blackberryWebLoginBefore5Support");
		androidBefore22InvalidCA = getBooleanValue(h,
				"_androidBefore22InvalidCA");
		androidBefore22CertUrl = (String) h.get("_androidBefore22CertUrl");
		canSslUserLogin = getBooleanValue(h,"_canSSLUserLogin");
		// Unlike the flags, keepAlive is cast directly: a missing key gives null, but a value of
		// another type, such as the String "30", throws ClassCastException.
		keepAlive = (Integer) h.get("_keepAlive");
		wifiAccess = getBooleanValue(h,"wifiAccess");
		carrierAccess = getBooleanValue(h,"carrierAccess");
		sprintLocal = getBooleanValue(h,"sprintLocal");
		peopleSoftInstitutionId = (String) h.get("people_soft_institution_id");
		userpay = getBooleanValue(h,"userpay");

	}

	/**
	 * Accepts only real Boolean objects: a table holding the String "true" under the key yields
	 * false, as does a missing key, because get returns null and null fails instanceof.
	 */
	private boolean getBooleanValue(Hashtable h,String key){
		Object value = h.get(key);
		return value instanceof Boolean ? ((Boolean)value).booleanValue() : false;
	}
	
	/**
	 * The handler casts each created object to School, so this factory must keep returning School
	 * instances.
	 */
	public static ObjectFactory createSchoolFactory() {
		return new SchoolFactory();
	}

	/**
	 * Overwrites all fields at once, by position; SchoolListHandler passes its values in exactly
	 * this order, so swapping two parameters of the same type (most are String or boolean) would
	 * mix up values with no compile error. Parameter errorMessage2 fills errorMessage and
	 * canSSLUserLogin fills canSslUserLogin.
	 */
	public void setAll(String name, String id, String clientId, String b2Url,
			boolean hasCommunitySystem, String usernameLabel,
			String forceWebLogin, String redirectAuthUrlPrefix,
			boolean hasMobileCentral, boolean hasHttpAuth,
			boolean forceWebLoginPolling, String errorMessage2,
			String demoId, String demoUser, String demoPassword,
			String demoName, String demoB2Url, boolean demoHasHttpAuth,
			boolean demoHasCommunitySystem,
			boolean blackberryWebLoginBefore5Support,
			boolean androidBefore22InvalidCA, String androidBefore22CertUrl,
			boolean canSSLUserLogin, Integer keepAlive, boolean wifiAccess,
			boolean carrierAccess, boolean sprintLocal,
			String peopleSoftInstitutionId, boolean userpay) {
		this.name = name;
		this.id = id;
		this.clientId = clientId;
		this.b2Url = b2Url;
		this.hasCommunitySystem = hasCommunitySystem;
		this.usernameLabel = usernameLabel;
		this.forceWebLogin = forceWebLogin;
		this.redirectAuthUrlPrefix = redirectAuthUrlPrefix;
		this.hasMobileCentral = hasMobileCentral;
		this.hasHttpAuth = hasHttpAuth;
		this.forceWebLoginPolling = forceWebLoginPolling;
		this.errorMessage = errorMessage2;
		this.demoId = demoId;
		this.demoUser = demoUser;
		this.demoPassword = demoPassword;
		this.demoName = demoName;
		this.demoB2Url = demoB2Url;
		this.demoHasHttpAuth = demoHasHttpAuth;
		this.demoHasCommunitySystem = demoHasCommunitySystem;
		this.blackberryWebLoginBefore5Support = blackberryWebLoginBefore5Support;
		this.androidBefore22InvalidCA = androidBefore22InvalidCA;
		this.androidBefore22CertUrl = androidBefore22CertUrl;
		this.canSslUserLogin = canSSLUserLogin;
		this.keepAlive = keepAlive;
		this.wifiAccess = wifiAccess;
		this.carrierAccess = carrierAccess;
		this.sprintLocal = sprintLocal;
		this.peopleSoftInstitutionId = peopleSoftInstitutionId;
		this.userpay = userpay;

	}

	public String getName() {
		return name;
	}

	public String getId() {
		return id;
	}

	public String getClientId() {
		return clientId;
	}

	public String getB2Url() {
		return b2Url;
	}

	public boolean hasCommunitySystem() {
		return hasCommunitySystem;
	}

	public boolean hasHttpAuth() {
		return hasHttpAuth;
	}

	public String getUsernameLabel() {
		return usernameLabel;
	}

	public String getForceWebLogin() {
		return forceWebLogin;
	}

	public String getRedirectAuthUrlPrefix() {
	    return redirectAuthUrlPrefix;
	}

	/**
	 * Prints each field as label=value with strings quoted, so a null string shows as 'null'; the
	 * labels do not all match the table keys (wifiAccess appears as _wifiAccess, the institution
	 * id as _peopleSoftID), so the text cannot be mapped back with keys.
	 */
	@Override
	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append("School");
		sb.append("{_name='").append(name).append('\'');
		sb.append(", _id='").append(id).append('\'');
		sb.append(", _clientId='").append(clientId).append('\'');
		sb.append(", _b2Url='").append(b2Url).append('\'');
		sb.append(", _hasCommunitySystem=").append(hasCommunitySystem);
		sb.append(", _usernameLabel='").append(usernameLabel).append('\'');
		sb.append(", _forceWebLogin='").append(forceWebLogin).append('\'');
		sb.append(", _redirectAuthUrlPrefix='").append(redirectAuthUrlPrefix)
				.append('\'');
		sb.append(", _hasMobileCentral=").append(hasMobileCentral);
		sb.append(", _hasHttpAuth=").append(hasHttpAuth);
		sb.append(", _forceWebLoginPolling=").append(forceWebLoginPolling);
		sb.append(", _errorMessage='").append(errorMessage).append('\'');
		sb.append(", _demoId='").append(demoId).append('\'');
		sb.append(", _demoUser='").append(demoUser).append('\'');
		sb.append(", _demoPassword='").append(demoPassword).append('\'');
		sb.append(", _demoName='").append(demoName).append('\'');
		sb.append(", _demoB2Url='").append(demoB2Url).append('\'');
		sb.append(", _demoHasHttpAuth=").append(demoHasHttpAuth);
		sb.append(", _demoHasCommunitySystem=")
				.append(demoHasCommunitySystem);
		sb.append(", _blackberryWebLoginBefore5Support=")
				.append(blackberryWebLoginBefore5Support);
		sb.append(", _androidBefore22InvalidCA=")
				.append(androidBefore22InvalidCA);
		sb.append(", _androidBefore22CertUrl='")
				.append(androidBefore22CertUrl).append('\'');
		sb.append(", _canSSLUserLogin=")
				.append(canSslUserLogin);
		sb.append(", _keepAlive=").append(keepAlive);
		sb.append(", _wifiAccess=").append(wifiAccess);
		sb.append(", _carrierAccess=").append(carrierAccess);
		sb.append(", _sprintLocal=").append(sprintLocal);
		sb.append(", _peopleSoftID=").append(peopleSoftInstitutionId);
		sb.append(", _userpay=").append(userpay);

		
		sb.append('}');
		return sb.toString();
	}

	public String getErrorMessage() {
		return errorMessage;
	}

	public boolean isForceWebLoginPolling() {
		return forceWebLoginPolling;
	}

	public String getDemoId() {
		return demoId;
	}

	public String getDemoUser() {
		return demoUser;
	}

	public String getDemoPassword() {
		return demoPassword;
	}

	public String getDemoName() {
		return demoName;
	}

	public String getDemoB2Url() {
		return demoB2Url;
	}

	public boolean isDemoHasHttpAuth() {
		return demoHasHttpAuth;
	}

	public boolean isAndroidBefore22InvalidCA() {
		return androidBefore22InvalidCA;
	}

	public String getAndroidBefore22CertUrl() {
		return androidBefore22CertUrl;
	}

	public boolean isDemoHasCommunitySystem() {
		return demoHasCommunitySystem;
	}
	
	public boolean canSslUserLogin() {
		return canSslUserLogin;
	}
	
	public Integer getKeepAlive() {
		return keepAlive;
	}
	
	public boolean isWifiAccess() {
		return wifiAccess;
	}

	public boolean isCarrierAccess() {
		return carrierAccess;
	}
		
	// Allowed when userpay is set, or when neither wifi nor carrier access is restricted
	public boolean isUserpayAllowed(){
		// The non-short-circuit | gives the same result as || here. Example: userpay false,
		// wifiAccess true, carrierAccess false gives false | !(true) = false; with both access
		// flags false the result is true whatever userpay is.
		return userpay | !(wifiAccess | carrierAccess) ;
	}
	
	/**
	 * Builds a new table on each call. Flags are always stored as Boolean.TRUE or Boolean.FALSE,
	 * so every flag key is present; strings and keepAlive are skipped when null, so their keys are
	 * absent rather than mapped to null.
	 */
	public Hashtable toHashtable() {
		Hashtable table = new Hashtable();
		putIfNotNull(table,"_name",name);
		putIfNotNull(table,"_id",id);
		putIfNotNull(table,"_clientId",clientId);
		putIfNotNull(table,"_b2Url",b2Url);
		putIfNotNull(table,"_hasCommunitySystem",hasCommunitySystem?Boolean.TRUE:Boolean.FALSE);
		putIfNotNull(table,"_usernameLabel",usernameLabel);
		putIfNotNull(table,"_forceWebLogin",forceWebLogin);
		putIfNotNull(table,"_redirectAuthUrlPrefix",redirectAuthUrlPrefix);
		putIfNotNull(table,"_hasMobileCentral",hasMobileCentral?Boolean.TRUE:Boolean.FALSE);
		putIfNotNull(table,"_hasHttpAuth",hasHttpAuth?Boolean.TRUE:Boolean.FALSE);
		putIfNotNull(table,"_forceWebLoginPolling",forceWebLoginPolling?Boolean.TRUE:Boolean.FALSE);

		putIfNotNull(table,"_errorMessage",errorMessage);
		putIfNotNull(table,"_demoId",demoId);
		putIfNotNull(table,"_demoUser",demoUser);
		putIfNotNull(table,"_demoPassword",demoPassword);
		putIfNotNull(table,"_demoName",demoName);
		putIfNotNull(table,"_demoB2Url",demoB2Url);
		putIfNotNull(table,"_demoHasHttpAuth",demoHasHttpAuth?Boolean.TRUE:Boolean.FALSE);
		putIfNotNull(table,"_demoHasCommunitySystem",demoHasCommunitySystem?Boolean.TRUE:Boolean.FALSE);

		putIfNotNull(table,"_blackberryWebLoginBefore5Support",blackberryWebLoginBefore5Support?Boolean.TRUE:Boolean.FALSE);
		putIfNotNull(table,"_androidBefore22InvalidCA",androidBefore22InvalidCA?Boolean.TRUE:Boolean.FALSE);
		putIfNotNull(table,"_androidBefore22CertUrl",androidBefore22CertUrl);
		putIfNotNull(table,"_canSSLUserLogin",canSslUserLogin?Boolean.TRUE:Boolean.FALSE);

		// The stored Integer is put as is, and left out when null.
		putIfNotNull(table,"_keepAlive",keepAlive);
		putIfNotNull(table,"wifiAccess",wifiAccess?Boolean.TRUE:Boolean.FALSE);
		putIfNotNull(table,"carrierAccess",carrierAccess?Boolean.TRUE:Boolean.FALSE);
		putIfNotNull(table,"sprintLocal",sprintLocal?Boolean.TRUE:Boolean.FALSE);
		putIfNotNull(table,"people_soft_institution_id",peopleSoftInstitutionId);
		putIfNotNull(table,"userpay",userpay?Boolean.TRUE:Boolean.FALSE);

		return table;
	}
	/**
	 * Hashtable.put throws NullPointerException on a null key or value, so null values are dropped
	 * here instead.
	 */
	private void putIfNotNull(Hashtable h, String key, Object value) {
		if( key==null || value==null ) return;
		h.put(key, value);
	}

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
	 * An Integer rather than an int, so that an absent value stays null; toHashtable then omits
	 * it.
	 */
	private Integer keepAlive;
	private boolean wifiAccess;
	private boolean carrierAccess;
	private boolean sprintLocal;
	private String peopleSoftInstitutionId;
	private boolean userpay;



}
