// Stands in for the KS3 client SDK (not served by any registry).
package com.ksyun.ks3.services;

/**
 * Signs requests: gets the parts of the string to sign (header holds the x-kss- headers as
 * "name:value" lines, resource is /bucket/key plus sub-resources) and returns the Authorization value.
 */
public interface AuthListener {
    String onCalculateAuth(String method, String contentMD5, String contentType, String date, String header, String resource);
}
