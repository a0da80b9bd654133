/*
 * Finds, for a certificate, the trusted CA certificate that issued it, as a verified chain is
 * built. get picks one of two lookups. a calls the trust manager's own anchor search through
 * reflection. b keeps CA certificates grouped by subject name and tests each candidate's key
 * against the certificate's signature. Both return null when no trusted issuer is found.
 */
package okhttp3.internal.tls;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.security.PublicKey;
import java.security.cert.TrustAnchor;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.X509TrustManager;
import javax.security.auth.x500.X500Principal;

public abstract class TrustRootIndex {
    /**
     * Returns the trusted certificate whose key signed cert, or null if none does.
     */
    abstract X509Certificate findByIssuerAndSignature(X509Certificate cert);

    // Uses the trust manager's hidden anchor lookup when present, else indexes its accepted issuers.
    public static TrustRootIndex get(X509TrustManager trustManager) {
        TrustRootIndex reflectiveTrustRootIndex;
        try {
            // getDeclaredMethod looks only at the concrete class, so a trust manager that inherits
            // this method, or lacks it, takes the fallback below.
            Method method = trustManager.getClass().getDeclaredMethod("findTrustAnchorByIssuerAndSignature", X509Certificate.class);
            // The method is not public API, so access checks are turned off before it is invoked.
            method.setAccessible(true);
            reflectiveTrustRootIndex = new a(trustManager, method);
        } catch (NoSuchMethodException e) {
            // Fallback: index the accepted issuers, at the cost of one pass over them now.
            reflectiveTrustRootIndex = get(trustManager.getAcceptedIssuers());
        }
        return reflectiveTrustRootIndex;
    }

    public static TrustRootIndex get(X509Certificate... caCerts) {
        return new b(caCerts);
    }

    static final class a extends TrustRootIndex {
        private final Method b;
        private final X509TrustManager a;

        a(X509TrustManager trustManager, Method findMethod) {
            this.b = findMethod;
            this.a = trustManager;
        }

        @Override // okhttp3.internal.tls.TrustRootIndex
        public X509Certificate findByIssuerAndSignature(X509Certificate cert) {
            X509Certificate x509Certificate = null;
            try {
                TrustAnchor trustAnchor = (TrustAnchor) this.b.invoke(this.a, cert);
                if (trustAnchor != null) {
                    x509Certificate = trustAnchor.getTrustedCert();
                }
                return x509Certificate;
            } catch (IllegalAccessException e) {
                // Access was enabled when the method was looked up, so an access failure here is
                // treated as impossible.
                throw new AssertionError();
            } catch (InvocationTargetException e2) {
                // An exception thrown inside the trust manager's own search counts as no match.
                return null;
            }
        }
    }

    static final class b extends TrustRootIndex {
        /**
         * Maps each subject name to every CA with that subject. It holds a list because several
         * CAs, for example with rolled-over keys, can share one name.
         */
        private final Map<X500Principal, List<X509Certificate>> a = new LinkedHashMap<>();

        public b(X509Certificate... caCerts) {
            for (X509Certificate caCert : caCerts) {
                X500Principal subjectX500Principal = caCert.getSubjectX500Principal();
                List<X509Certificate> certs = this.a.get(subjectX500Principal);
                if (certs == null) {
                    // Most subjects map to a single certificate, so lists start with room for one.
                    certs = new ArrayList<>(1);
                    this.a.put(subjectX500Principal, certs);
                }
                certs.add(caCert);
            }
        }

        @Override // okhttp3.internal.tls.TrustRootIndex
        public X509Certificate findByIssuerAndSignature(X509Certificate cert) {
            X500Principal issuer = cert.getIssuerX500Principal();
            List<X509Certificate> issuers = this.a.get(issuer);
            if (issuers == null) {
                return null;
            }
            // Candidates share the issuer name, so the signature check picks the one whose key
            // signed cert. A failing verify just moves on to the next.
            for (X509Certificate x509Certificate : issuers) {
                PublicKey publicKey = x509Certificate.getPublicKey();
                try {
                    cert.verify(publicKey);
                    return x509Certificate;
                } catch (Exception e) {
                }
            }
            return null;
        }
    }
}
