/*
 * Bound service that hands the account manager the binder of one lazily created
 * AccountAuthenticator. The authenticator is cached in a static field shared by all instances of
 * the service, and bind intents with any other action get a null binder.
 */
package com.melnofen.android.learn.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * File: AccountAuthenticatorService.java<br>
 * Bound service for the authenticator.
 *
 */
public class AccountAuthenticatorService extends Service
{
  private static AccountAuthenticator authenticator = null;
  
  @Override
  public IBinder onBind(Intent intent)
  {
    IBinder ret = null;
    if (intent.getAction().equals(android.accounts.AccountManager.ACTION_AUTHENTICATOR_INTENT))
    {
      ret = getAuthenticator().getIBinder();
    }
    return ret;
  }

  private AccountAuthenticator getAuthenticator()
  {
    if (authenticator == null)
    {
      authenticator = new AccountAuthenticator(this);
    }
    return authenticator;
  }
}
