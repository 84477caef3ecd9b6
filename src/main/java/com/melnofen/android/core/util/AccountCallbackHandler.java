package com.melnofen.android.core.util;

import android.accounts.Account;
import android.accounts.AccountManagerCallback;
import android.accounts.AccountManagerFuture;
import android.os.Bundle;

/**
 * Adds the new account once an old one of the same type has been removed.
 */
public class AccountCallbackHandler implements AccountManagerCallback {
  private final AccountHelper helper;
  private final Account account;
  private final String password;
  private final Bundle userData;

  public AccountCallbackHandler(AccountHelper helper, Account account, String password, Bundle userData) {
    this.helper = helper;
    this.account = account;
    this.password = password;
    this.userData = userData;
  }

  public void run(AccountManagerFuture future) {
    helper.addAccountExplicitly(account, password, userData);
  }
}
