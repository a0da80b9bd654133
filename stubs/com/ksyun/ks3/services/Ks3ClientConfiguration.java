// Stands in for the KS3 client SDK (not served by any registry).
package com.ksyun.ks3.services;

public class Ks3ClientConfiguration {
    /** true: http://bucket.endpoint/key; false: http://endpoint/bucket/key. */
    boolean domainMode;

    public static Ks3ClientConfiguration getDefaultConfiguration() {
        return new Ks3ClientConfiguration();
    }

    public void setDomainMode(boolean domainMode) {
        this.domainMode = domainMode;
    }
}
