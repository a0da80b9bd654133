/*
 * Makes the app's default network security configuration also trust user-installed certificates by
 * reaching into hidden platform classes through reflection. The static openHttpsCas and the click
 * handler run the same steps: get the default ApplicationConfig, read its mDefaultConfig, take its
 * mCertificatesEntryRefs list and append an entry built around UserCertificateSource. The click
 * handler also shows toasts for success, for a list that already holds two or more entries, and
 * for older platforms.
 */
package com.wellatro.news.test.module.others;

import android.content.Context;
import android.os.Build;
import android.view.View;

import com.wellatro.news.test.module.ClickableTest;

import java.util.List;

import unnamed.DebugToast;
import unnamed.Logger2;
import unnamed.ReflectionHelper;

public class HttpsCasTest extends ClickableTest {
    private static final long serialVersionUID = -8167421434310539261L;

    /**
     * 支持user安装的https证书
     */
    public static void openHttpsCas(){
        // Runs only above API 23, since the network security config classes first appeared in API
        // 24.
        if(Build.VERSION.SDK_INT > 23) {
            // Each reflective lookup may yield null, and a null at any step ends the method
            // without changing anything.
            final Object applicationConfig = ReflectionHelper.invokeStaticMethod("android.security.net.config.ApplicationConfig", "getDefaultInstance",null);
            if (null == applicationConfig) {
                return;
            }
            final Object mDefaultConfig = ReflectionHelper.getFieldValue(applicationConfig, "mDefaultConfig");
            if (null == mDefaultConfig)
                return;

            final Object mCertificatesEntryRefs = ReflectionHelper.getFieldValue(mDefaultConfig, "mCertificatesEntryRefs");

            // instanceof is also false for null, so a missing field ends the method here as well.
            if (!(mCertificatesEntryRefs instanceof List))
                return;

            List<Object> CertificatesEntryRefs = (List<Object>) mCertificatesEntryRefs;
            // A size below 2 is read as the user source not being present yet: with zero or one
            // entry a new entry is appended, and with two or more nothing happens.
            if (CertificatesEntryRefs.size() < 2) {
                final Object userCertificateSource = ReflectionHelper.invokeStaticMethod("android.security.net.config.UserCertificateSource", "getInstance",null);
                try {
                    final Class<?> certificateSource = ReflectionHelper.loadClass("android.security.net.config.CertificateSource");
                    final Class<?> certificatesEntryRef = ReflectionHelper.loadClass("android.security.net.config.CertificatesEntryRef");
                    // The constructor is looked up by its exact parameter types and receives the
                    // user source plus false, so a platform with a different signature throws into
                    // the catch below.
                    final Object certificatesEntryRef1 = certificatesEntryRef.getConstructor(certificateSource, boolean.class).newInstance(userCertificateSource, false);
                    CertificatesEntryRefs.add(certificatesEntryRef1);
                } catch (Exception e) {
                    // Any reflection failure, such as a missing class or constructor, is only
                    // logged, and the list is left as it was.
                    Logger2.logException(e);
                }
            }
        }


    }

    @Override
    public void onClick(View view) {
        Context context = view.getContext();
        // Repeats the openHttpsCas steps inline instead of calling it so each outcome can get its
        // own toast; an edit to one copy needs the same edit in the other.
        if(Build.VERSION.SDK_INT > 23) {
            final Object applicationConfig = ReflectionHelper.invokeStaticMethod("android.security.net.config.ApplicationConfig", "getDefaultInstance",null);
            if (null == applicationConfig) {
                return;
            }
            final Object mDefaultConfig = ReflectionHelper.getFieldValue(applicationConfig, "mDefaultConfig");
            if (null == mDefaultConfig)
                return;

            final Object mCertificatesEntryRefs = ReflectionHelper.getFieldValue(mDefaultConfig, "mCertificatesEntryRefs");

            if (!(mCertificatesEntryRefs instanceof List))
                return;

            List<Object> CertificatesEntryRefs = (List<Object>) mCertificatesEntryRefs;
            if (CertificatesEntryRefs.size() < 2) {
                final Object userCertificateSource = ReflectionHelper.invokeStaticMethod("android.security.net.config.UserCertificateSource", "getInstance",null);
                try {
                    final Class<?> certificateSource = ReflectionHelper.loadClass("android.security.net.config.CertificateSource");
                    final Class<?> certificatesEntryRef = ReflectionHelper.loadClass("android.security.net.config.CertificatesEntryRef");
                    final Object certificatesEntryRef1 = certificatesEntryRef.getConstructor(certificateSource, boolean.class).newInstance(userCertificateSource, false);
                    CertificatesEntryRefs.add(certificatesEntryRef1);
                    DebugToast.show(context, "user证书添加成功！");
                } catch (Exception e) {
                    Logger2.logException(e);
                }
            }else {
                // Reached when the list already holds two or more entries.
                DebugToast.show(context, "user证书已经添加！");
            }
        }else {
            // Shown for API 23 and below, where the reflection steps are skipped entirely.
            DebugToast.show(context, "Build.VERSION.SDK_INT < M");
        }
    }

    @Override
    public String id() {
        return "https cas";
    }

    @Override
    public String name() {
        return "HTTPS CAS";
    }
}
