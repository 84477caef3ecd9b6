/*
 * Connects the app to the Android account manager. Adding an account returns an intent for the
 * school dialog activity, marked as coming from sync and carrying the authenticator response.
 * Removing an account starts the logout activity when AccountUtils.enabled is set, then defers to
 * the framework default. Every other callback returns null.
 */
package com.melnofen.android.learn.service;

import android.accounts.AbstractAccountAuthenticator;
import android.accounts.Account;
import android.accounts.AccountAuthenticatorResponse;
import android.accounts.AccountManager;
import android.accounts.NetworkErrorException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.melnofen.android.core.util.AccountHelper;
import com.melnofen.android.core.util.AccountUtils;
import com.melnofen.android.core.util.NavigationUtils;
import com.melnofen.android.learn.activity.LogoutFromAccountManagerActivity;
import com.melnofen.logging.Logger;

/**
 * File: AccountAuthenticator.java<br>
 * Custom Authenticator.
 *
 */
class AccountAuthenticator extends AbstractAccountAuthenticator
{
  /** Saved context. */
  private Context context;

  /**
   * Constructor.
   *
   * @param context1 Application Context.
   */
  public AccountAuthenticator(Context context1)
  {
    super(context1);
    // Used to build intents in addAccount and to start the logout activity in
    // getAccountRemovalAllowed.
    context = context1;
  }

  @Override
  public Bundle addAccount(AccountAuthenticatorResponse response, String accountType,
      String authTokenType, String[] requiredFeatures, Bundle options)
  {
    Bundle reply = new Bundle();
    
    // Add the account to the device.
    Class<?> activityToLoad = NavigationUtils.getSchoolDialogClass();
    // When getSchoolDialogClass gives no class, the reply becomes null rather than an empty
    // bundle, so the account manager receives no intent to launch.
    if (activityToLoad != null)
    {
      Intent intent = new Intent(context, activityToLoad);
      // The response travels inside the intent, so the launched activity holds the object it can
      // answer the add-account request with.
      intent.putExtra(AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE, response);
      intent.putExtra(AccountHelper.fromSyncKey, true);
      reply.putParcelable(AccountManager.KEY_INTENT, intent);
    }
    else
    {
      // Unable to load the Activity.
      Logger.debug("Unable to load Activity: " + activityToLoad);
      reply = null;  // Fail
    }
    
    return reply;
  }
  
  @Override
  public Bundle editProperties(AccountAuthenticatorResponse r, String s)
  {
    return null;
  }

  @Override
  public Bundle confirmCredentials(AccountAuthenticatorResponse response, Account account,
      Bundle bundle)
  {
    return null;
  }

  @Override
  public Bundle getAuthToken(AccountAuthenticatorResponse response,
                             Account      account,
                             String       authTokenType,
                             Bundle       loginOptions)
  {
    return null;
  }

  @Override
  public String getAuthTokenLabel(String authTokenType)
  {
    return null;
  }

  @Override
  public Bundle hasFeatures(
      AccountAuthenticatorResponse response, Account account, String[] features)
  {
    return null;
  }
  
  @Override
  public Bundle getAccountRemovalAllowed(AccountAuthenticatorResponse response, Account account)
      throws NetworkErrorException
  {
    // The logout screen is started only when AccountUtils.enabled is set; either way the removal
    // answer comes straight from the superclass, without waiting for that activity.
    if (AccountUtils.enabled)
    {
      Intent intent = new Intent(context, LogoutFromAccountManagerActivity.class);
      // NEW_TASK is needed because the held context is not an activity, and starting an activity
      // from a non-activity context such as a service requires this flag.
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      context.startActivity(intent);
    }
    return super.getAccountRemovalAllowed(response, account);
  }
  
  @Override
  public Bundle updateCredentials(AccountAuthenticatorResponse response, Account account,
      String authTokenType, Bundle options)
  {
    return null;
  }
}
