/*
 * Manages accounts of the app's configured type through AccountManager, tagging each one with a
 * "school_id" user-data entry and finding accounts by that entry. addAccount first asks to remove
 * every existing account of the type. It adds the new account at once only when there was nothing
 * to remove; otherwise the account, password and bundle go to the removal callback handler. Every
 * AccountManager call catches and logs its own exceptions.
 */
package com.melnofen.android.core.util;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.AccountManagerCallback;
import android.content.Context;
import android.os.Bundle;

import com.melnofen.android.core.StringResources;
import com.melnofen.util.StringUtils;
import com.melnofen.logging.Logger;

public class AccountHelper {

    public static String fromSyncKey = "from_accounts_and_sync";

    private AccountManager accountManager;
    private String accountType;

    public AccountHelper(Context context) {
        this.accountManager = AccountManager.get(context);
        this.accountType = context.getString(StringResources.account_type_android_account_manager);
    }

    public void addAccount(String username, String password, String schoolId) {
        Account account = new Account(username, accountType);
        Bundle bundle = new Bundle();
        bundle.putString("school_id", schoolId);
        AccountCallbackHandler handler = new AccountCallbackHandler(this, account, password, bundle);
        // A true result means at least one removal was only requested, not finished, so the add is
        // left to the handler.
        if(!removeAccounts(handler)) {
            addAccountExplicitly(account, password, bundle);
        }

    }

    void addAccountExplicitly(Account account, String password, Bundle userData) {
        try {
            accountManager.addAccountExplicitly(account, password, userData);
        } catch (Exception e) {
            Logger.error("Unable to create account", e);
        }
    }

    public Account findAccount(String schoolId) {
        try {
            Account[] accounts = accountManager.getAccountsByType(accountType);
            for (Account account : accounts) {
                // A null or empty schoolId matches nothing, so the method returns null; with
                // several matches, the first one returned by the manager wins.
                if (StringUtils.isNotEmpty(schoolId) && schoolId.equals(accountManager.getUserData(account, "school_id"))) {
                    return account;
                }
            }
        } catch (Exception e) {
            Logger.error("Unable to retrieve account", e);
        }

        return null;
    }

    public boolean removeAccounts(AccountManagerCallback callback) {
        boolean removed = false;

        try {
            Account[] allAccounts = accountManager.getAccountsByType(accountType);
            for (Account account : allAccounts) {
                // Removal is asynchronous; the null handler means the callback runs on the main
                // thread.
                accountManager.removeAccount(account, callback, null);
                // The flag is set after each request is issued, so an exception later in the loop
                // still reports the earlier ones.
                removed = true;
            }

        } catch (Exception e) {
            Logger.error("Bombed out trying to remove accounts", e);
        }

        return removed;
    }

    public boolean hasAccount(String schoolId) {
        return findAccount(schoolId) != null;
    }

    public String getUsername(Account account) {
        // A null account gives empty strings here and in getPassword, not null.
        return (account == null) ? "" : account.name;
    }

    public String getPassword(Account account) {
        return (account == null) ? "" : accountManager.getPassword(account);
    }
}
