/*
 * Wraps a stream so that skip keeps calling the wrapped stream's skip until n bytes are passed or
 * a call skips none, then returns the total.
 */
package com.melnofen.android.core.util;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public class FullSkipInputStream extends FilterInputStream {

  public FullSkipInputStream(InputStream is) {
    super(is);
  }

  public long skip(long n) throws IOException {
    long m = 0L;
    while (m < n) {
      long _m = in.skip(n-m);
      if (_m == 0L) break;
      m += _m;
    }
    return m;
  }
}
