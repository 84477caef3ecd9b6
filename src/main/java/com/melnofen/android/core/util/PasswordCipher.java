package com.melnofen.android.core.util;

import android.util.Base64;

import com.melnofen.logging.Logger;

import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES cipher for the values stored in the "Authenticate" preferences, keyed by the stored key.
 */
public class PasswordCipher {
  private static Cipher decryptCipher;

  /**
   * A new random key, Base64 encoded.
   */
  public static String generateKey2() {
    byte[] key = new byte[16];
    new SecureRandom().nextBytes(key);
    return Base64.encodeToString(key, Base64.NO_WRAP);
  }

  public static void initCiphers(String key) {
    try {
      decryptCipher = Cipher.getInstance("AES");
      decryptCipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(Base64.decode(key, Base64.DEFAULT), "AES"));
    } catch (Exception e) {
      Logger.error("Unable to set up the cipher", e);
      decryptCipher = null;
    }
  }

  /**
   * An empty value, or one that doesn't decrypt with the key, gives "".
   */
  public static String decrypt(String encrypted) {
    if (encrypted == null || encrypted.length() == 0 || decryptCipher == null) {
      return "";
    }
    try {
      return new String(decryptCipher.doFinal(Base64.decode(encrypted, Base64.DEFAULT)), "UTF-8");
    } catch (Exception e) {
      Logger.error("Unable to decrypt", e);
      return "";
    }
  }
}
