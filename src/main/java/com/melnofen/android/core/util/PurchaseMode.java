package com.melnofen.android.core.util;

/**
 * Purchase states; HostConfig.getPurchaseMode returns passthrough in internal releases.
 */
public enum PurchaseMode {
  passthrough,
  purchased,
  canceled,
  refunded,
  unavailable,
  debug_paid
}
