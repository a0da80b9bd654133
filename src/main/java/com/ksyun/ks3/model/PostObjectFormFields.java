/*
 * Holds the three form fields for a post-object upload: access key id, policy and signature. The
 * getters and setters store values with no checks, so each field reads null until it is set.
 */
package com.ksyun.ks3.model;

public class PostObjectFormFields {
    /**
     * AccessKeyId
     */
    private String kssAccessKeyId;

    /**
     * Policy
     */
    private String policy;

    /**
     * signature
     */
    private String signature;

    public String getKssAccessKeyId() {
        return this.kssAccessKeyId;
    }

    public String getPolicy() {
        return this.policy;
    }

    public String getSignature() {
        return this.signature;
    }

    public void setKssAccessKeyId(String kssAccessKeyId) {
        this.kssAccessKeyId = kssAccessKeyId;
    }

    public void setPolicy(String policy) {
        this.policy = policy;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

}
