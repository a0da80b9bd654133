/*
 * Describes an upload policy as an expiration string plus a list of conditions, with no validation
 * on either.
 */
package com.ksyun.ks3.model;

import java.util.ArrayList;
import java.util.List;

public class PostPolicy {

    /**
     * 过期时间
     */
    private String expiration;
    /**
     * 条件列表
     */
    private List<PostPolicyCondition> conditions;

    public List<PostPolicyCondition> getConditions() {
        return this.conditions;
    }

    public String getExpiration() {
        return this.expiration;
    }

    public PostPolicy() {
        // Conditions start as an empty list rather than null, so callers can add to
        // getConditions() at once; setConditions replaces that list and accepts null.
        this.conditions = new ArrayList<PostPolicyCondition>();
    }

    public void setConditions(List<PostPolicyCondition> conditions) {
        this.conditions = conditions;
    }

    public void setExpiration(String expiration) {
        this.expiration = expiration;
    }
}
