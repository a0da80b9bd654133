/*
 * Produces signatures by calling native methods after loadLibrary has loaded a native library once
 * per process. signData and signWithDeviceId turn load failures and the native error marker into
 * JNIException. signCredit catches those failures and returns a Java fallback result instead.
 */
package com.wellatro.news.util.sign;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.CreditSignFallback;
import unnamed.NativeLibraryLoader;

public class SignUtil {

    /**
     * Set only after a successful load; it is read outside the lock as a fast path.
     */
    public static AtomicBoolean loaded = new AtomicBoolean(false);

    public static void loadLibrary(@NonNull Context context) throws JNIException {
        if (!loaded.get()) {
            // Double-checked: the flag is re-read under the class lock, so two racing callers load
            // the library only once.
            synchronized (SignUtil.class) {
                try {
                    if (!loaded.get()) {
                        NativeLibraryLoader.loadLibrary(context, "util");
                        loaded.set(true);
                    }
                } catch (Throwable e) {
                    // Any Throwable, including UnsatisfiedLinkError, is wrapped. loaded stays
                    // false, so a later call tries the load again.
                    throw new JNIException("Cannot load library util.so", e);
                }
            }
        }
    }

  public static void checkNotNull(Object x, String message) {
        Objects.requireNonNull(x, message);
  }

  public static String signCredit(@NonNull Context context, @NonNull String signBeforeData, @NonNull String signAfterData) {
      checkNotNull(context, "Context cannot be null.");
      checkNotNull(signBeforeData, "Username cannot be null.");
      checkNotNull(signBeforeData, "Password cannot be null.");

      String ret = "";
      boolean crash = false;
      try {
          loadLibrary(context);
          ret = encryptCreditInternal(context, signBeforeData, signAfterData);
          // A null native result counts as a failure, the same as a load failure.
          if (ret == null) {
              crash = true;
          }
      } catch (JNIException e) {
          e.printStackTrace();
          crash = true;
      }

      // On either failure the result comes from CreditSignFallback, so JNIException never escapes
      // this method.
      if (crash) {
          //credit signature
          return CreditSignFallback.encryptCredit(signBeforeData, signAfterData);
      } else {
          return ret;
      }
  }

  public static String signWithDeviceId(@NonNull Context context, long timeStamp, @NonNull String password) throws JNIException {
    checkNotNull(context, "Context cannot be null.");
    checkNotNull(password, "Device id cannot be null.");

    // For example, timeStamp 123 and id abc produce the signed string "123__abc".
    String signatureData = String.valueOf(timeStamp) + "__" + password;

    return signData(context, signatureData);
  }

  public static String signData(@NonNull Context context, @NonNull String signatureData) throws JNIException {
    checkNotNull(context, "Context cannot be null.");
    checkNotNull(signatureData, "Data cannot be null.");

    loadLibrary(context);

    String signature = signInternal(context, signatureData);
    // The native side reports failure as the literal string "Error!", which becomes a
    // JNIException. Any other value, including null, is returned unchanged.
    if ("Error!".equals(signature)) {
        throw new JNIException("Error!");
    } else {
        return signature;
    }
  }

  /**
   * Native method: loadLibrary must have succeeded first, or the call fails with
   * UnsatisfiedLinkError.
   */
  private static native String signInternal(Context context, String signatureData);

  private static native String encryptCreditInternal(Context context, String signBeforeData, String signAfterData) throws JNIException;
}
