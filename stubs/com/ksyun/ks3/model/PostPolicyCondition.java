// Stands in for com.ksyun.ks3.model.PostPolicyCondition of the KS3 client SDK (not served by any registry).
package com.ksyun.ks3.model;

public class PostPolicyCondition {
}
