/*
 * Checks that a POST with an empty JSON body survives the round trip through
 * PersistentRequestData, from fromRequest to toRequest, and comes back as a POST.
 */
package com.wellatro.network.intercepter;

import static org.junit.Assert.assertEquals;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import org.junit.Test;

public class PersistentRequestDataTest {

    @Test
    public void anEmptyPostIsRebuiltForItsRetry() throws Exception {
        Request post = new Request.Builder().url("http://api.news.example/Website/user/logout")
                .post(RequestBody.create(MediaType.parse("application/json"), "")).build();

        // The rebuilt request must carry a non-null body of length 0, or the second assert fails.
        Request retry = PersistentRequestData.fromRequest(post).toRequest();
        assertEquals("POST", retry.method());
        assertEquals(0, retry.body().contentLength());
    }
}
