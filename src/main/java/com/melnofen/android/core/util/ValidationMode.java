package com.melnofen.android.core.util;

/**
 * Validation states; HostConfig.getValidationMode returns passthrough in internal releases.
 */
public enum ValidationMode {
  passthrough,
  valid,
  invalid,
}
