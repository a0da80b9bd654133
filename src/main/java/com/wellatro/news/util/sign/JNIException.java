/*
 * Checked exception that SignUtil throws when the native library cannot be loaded or a native
 * signature returns the error marker.
 */
package com.wellatro.news.util.sign;

public class JNIException extends Exception {
  public JNIException(Throwable t) {
      super(t);
  }

  public JNIException(String message, Throwable cause) {
      super(message, cause);
  }

  public JNIException(String message) {
    super(message);
  }
}
