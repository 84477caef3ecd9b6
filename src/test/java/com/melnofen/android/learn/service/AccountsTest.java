/*
 * Calls the app's AccountAuthenticator the way Accounts & Sync would. Adding an account returns an
 * intent for the launch screen. Removing one starts LogoutFromAccountManagerActivity, which logs
 * out and removes the push token on the Learn server. The settings entry in
 * AccountsPreferencesActivity also opens the launch screen. The authenticator is built on a
 * service that has first been created and bound with the authenticator action.
 */
package com.melnofen.android.learn.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Intent;
import android.os.Bundle;
import android.preference.Preference;

import com.melnofen.android.core.util.AccountUtils;
import com.melnofen.android.core.util.AppPreferences;
import com.melnofen.android.learn.LearnTestBase;
import com.melnofen.android.learn.activity.AccountsPreferencesActivity;
import com.melnofen.android.learn.activity.LaunchSchoolDialogActivity;
import com.melnofen.android.learn.activity.LogoutFromAccountManagerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The app's account type in Accounts &amp; Sync: adding, removing and its settings entry. */
@RunWith(RobolectricTestRunner.class)
public class AccountsTest extends LearnTestBase {

  /**
   * Must equal the account type string resource, which the first test checks before using it.
   */
  private static final String TYPE = "com.melnofen.android.account";

  private AccountAuthenticator authenticator() {
    AccountAuthenticatorService service = Robolectric.setupService(AccountAuthenticatorService.class);
    service.onBind(new Intent(AccountManager.ACTION_AUTHENTICATOR_INTENT));
    return new AccountAuthenticator(service);
  }

  @Test
  public void addingAnAccountOpensTheLaunchScreen() throws Exception {
    assertEquals(TYPE, app.getString(com.melnofen.android.core.StringResources.account_type_android_account_manager));
    // Only the account type is passed and every other argument is null; the reply holds an intent
    // under KEY_INTENT rather than a new account.
    Bundle reply = authenticator().addAccount(null, TYPE, null, null, null);
    Intent launch = reply.getParcelable(AccountManager.KEY_INTENT);
    assertEquals(LaunchSchoolDialogActivity.class.getName(), launch.getComponent().getClassName());
    assertTrue(launch.getBooleanExtra("from_accounts_and_sync", false));
  }

  @Test
  public void removingTheAccountLogsOut() throws Exception {
    loginAs(USER);
    AccountUtils.enabled = true;
    // The removal check does not log out by itself; it starts the logout screen, which the test
    // then runs.
    authenticator().getAccountRemovalAllowed(null, new Account(USER, TYPE));
    Intent logout = shadowOf(app).getNextStartedActivity();
    assertEquals(LogoutFromAccountManagerActivity.class.getName(), logout.getComponent().getClassName());

    LogoutFromAccountManagerActivity screen = start(LogoutFromAccountManagerActivity.class, logout);
    // The logout runs in the background, so the test waits for the screen to finish before
    // checking the preferences and the push removal.
    idleUntil(screen::isFinishing);
    assertFalse(new AppPreferences(app).isUserLoggedIn());
    assertEquals(DEVICE_TOKEN, learn.posted("push/remove_user").get(0).get("device_token"));
  }

  @Test
  public void accountSettingsOpenTheSchoolDialog() throws Exception {
    AccountsPreferencesActivity prefs = Robolectric.setupActivity(AccountsPreferencesActivity.class);
    Preference settings = prefs.findPreference("account_settings");
    // The click listener is called directly rather than through the preference screen's UI.
    settings.getOnPreferenceClickListener().onPreferenceClick(settings);
    assertEquals(LaunchSchoolDialogActivity.class.getName(),
        shadowOf(prefs).getNextStartedActivity().getComponent().getClassName());
  }
}
