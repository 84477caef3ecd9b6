/*
 * Reads and writes authentication data in the private "Authenticate" preferences file, and creates
 * or loads device accounts through AccountHelper. The stored id is decrypted with PasswordCipher,
 * which getStoredId first sets up with the stored key or a newly generated one. createAccount can
 * also show a confirmation and send the user back to the springboard activity through
 * NavigationUtils.
 */
package com.melnofen.android.core.util;

import android.accounts.Account;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.melnofen.android.core.StringResources;
import com.melnofen.logging.Logger;
import com.melnofen.util.StringUtils;

public class AccountUtils 
{ 
  public static boolean enabled = false;
  
  /**
   * Store a bit of data, if it doesn't already exist
   */
  public static void markKeyOnce(Context context, String keyname) 
  { 
    SharedPreferences settings = AccountUtils.getAuthPrefs(context);
    SharedPreferences.Editor editor = AccountUtils.getAuthEditor(context);
    
    if (!settings.contains(keyname)) 
    { 
      editor.putBoolean(keyname, true);
      editor.commit();
    }
  }
  
  /**
   * Retrieve a bit of data that properly handles missing data
   */
  public static boolean getBooleanSetting(Context context, String keyname) 
  { 
    boolean result = false;
    SharedPreferences settings = AccountUtils.getAuthPrefs(context);
    
    try 
    { 
      // A value stored under this key with another type makes getBoolean throw; the catch then
      // leaves the result false, the same as a missing key.
      result = settings.getBoolean(keyname, false);
    }
    catch (Exception ex) 
    { 
      Logger.warn("Failed to retrieve " + keyname + "'s value from settings", ex);
    } 
    return result;
  }

  public static SharedPreferences.Editor getAuthEditor(Context context)
  { 
    return getAuthPrefs(context).edit();
  }

  public static SharedPreferences getAuthPrefs(Context context)
  {
    return context.getSharedPreferences("Authenticate", Context.MODE_PRIVATE);  
  }

  public static String getStoredKey(SharedPreferences prefs) {
    String result = "";

    if (prefs.contains("key"))
    {
      result = prefs.getString("key", "");
    } 
    else 
    {
      // With no stored key, a newly generated one is returned; this method does not write it to
      // prefs.
      result = PasswordCipher.generateKey2();
    }
    return result;
  }

  private static String ensureKey(SharedPreferences prefs) 
  { 
    String key = getStoredKey(prefs);
    // The ciphers must be initialised with the key before getStoredId calls decrypt.
    PasswordCipher.initCiphers(key);
    return key;
  }

  public static String getStoredId(Context c) 
  {
    SharedPreferences prefs = getAuthPrefs(c);
    ensureKey(prefs);
    // A missing id reaches decrypt as the empty string.
    String encryptedId = prefs.getString("id", "");
    String result = PasswordCipher.decrypt(encryptedId);
    return result;
  }

  public static void createAccount(Activity act,
                                  String password,
                                  String name,
                                  String username,
                                  boolean returnToMain)
  {
    AccountHelper helper = new AccountHelper(act);
    helper.addAccount(password, name, username);
    Logger.info("APU: account created");
    // The confirmation is shown and the activity finished via NavigationUtils.returnToMain only
    // when returnToMain is set.
    if (returnToMain)
    {
      Toast.makeText(act, act.getString(StringResources.account_created, password), Toast.LENGTH_LONG).show();
      NavigationUtils.returnToMain(act);
    }
  }

  public static Credentials loadAccountCredentials(Context context, String key)
  {
    String password = "";
    AccountHelper accountHelper = new AccountHelper(context);

    Account account = accountHelper.findAccount(key);

    String username  = "";
    try
    {
      // If either lookup throws, a value already read is kept and the other stays empty.
      username = accountHelper.getUsername(account);
      password = accountHelper.getPassword(account);
    }
    catch (Exception e)
    {
      Logger.error("Unable to load password", e);
    }


    // One non-blank field is enough: username "a" with an empty password gives hasCredentials
    // true.
    final boolean hasCredentials = !StringUtils.isBlank(username) || !StringUtils.isBlank(password);
    return (new Credentials(username, password, hasCredentials));
  }
}
