// Stands in for the KS3 client SDK (not served by any registry).
package com.ksyun.ks3.model;

/** One uploaded part: its number and the ETag the server gave it. */
public class PartETag {
    public final int partNumber;
    public final String eTag;

    public PartETag(int partNumber, String eTag) {
        this.partNumber = partNumber;
        this.eTag = eTag;
    }
}
