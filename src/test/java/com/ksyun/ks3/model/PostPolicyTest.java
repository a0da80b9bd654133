/*
 * Builds a post policy with an expiration and two conditions, then serializes it with Gson and
 * Base64-encodes the JSON. It signs that encoded text with HMAC-SHA1 and stores the policy and
 * signature in the form fields. It then checks that the policy read back from the fields decodes
 * to the same expiration and condition count.
 */
package com.ksyun.ks3.model;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import java.util.Base64;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import org.junit.Test;

public class PostPolicyTest {

    @Test
    public void formFieldsCarryTheSignedPolicy() throws Exception {
        PostPolicy policy = new PostPolicy();
        policy.setExpiration("2030-01-01T00:00:00.000Z");
        policy.getConditions().add(new PostPolicyCondition());
        policy.getConditions().add(new PostPolicyCondition());

        String encoded = Base64.getEncoder().encodeToString(new Gson().toJson(policy).getBytes("UTF-8"));
        Mac mac = Mac.getInstance("HmacSHA1");
        // The signature is computed over the Base64 policy text that goes into the form, not over
        // the raw JSON.
        mac.init(new SecretKeySpec("secret".getBytes("UTF-8"), "HmacSHA1"));
        PostObjectFormFields fields = new PostObjectFormFields();
        fields.setKssAccessKeyId("AK");
        fields.setPolicy(encoded);
        fields.setSignature(Base64.getEncoder().encodeToString(mac.doFinal(encoded.getBytes("UTF-8"))));

        JsonObject json = new Gson().fromJson(new String(Base64.getDecoder().decode(fields.getPolicy()), "UTF-8"), JsonObject.class);
        assertEquals("2030-01-01T00:00:00.000Z", json.get("expiration").getAsString());
        assertEquals(2, json.getAsJsonArray("conditions").size());
        // An HMAC-SHA1 digest is 20 bytes, and padded Base64 of 20 bytes is 28 characters, so any
        // successful signing gives this length.
        assertEquals(28, fields.getSignature().length());
    }
}
