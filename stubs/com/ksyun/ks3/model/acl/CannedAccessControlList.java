// Stands in for the KS3 client SDK (not served by any registry).
package com.ksyun.ks3.model.acl;

/** Object ACLs, sent as the x-kss-acl header. */
public enum CannedAccessControlList {
    PublicRead("public-read"), Private("private");

    public final String header;

    CannedAccessControlList(String header) {
        this.header = header;
    }
}
