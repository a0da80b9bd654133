/*
 * Queries a fixed HTTP DNS endpoint for the service domain and exposes the answer as JSON through
 * getJson. The constructor builds the URL with the domain encrypted and encoded by HexCodec. The
 * response text is decrypted and split on commas. Its first field is stored as server beside the
 * fixed domain, under the keys HostResolver reads.
 */
package unnamed;

import android.text.TextUtils;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpDnsRequest extends BaseRequest implements AccountApi.JsonProvider {
    static long expireTime = -1;
    static long lastQueryTime = 0;
    static boolean queryInProgress = false;
    private final String dnsUrl = "http://" + AppConfig.fixedServer + "/d?id=93&ttl=1&dn=";
    JSONObject result = null;

    public HttpDnsRequest(ApiResponseListener listener) {
        super(listener);
        this.request = new HttpRequest(null);
        // Common parameters are not appended and the response is not parsed as JSON, so
        // parseRawResponse receives the raw text.
        this.appendCommonParams = false;
        this.isJsonResponse = false;
        this.apiName = "httpDns";
        queryDns();
    }

    // The queried domain is sent DES-encrypted; the answer comes back encrypted the same way.
    private void queryDns() {
        String encrypted = encrypt("api.newsfeed.example");
        String url = "http://" + AppConfig.fixedServer + "/d?id=93&ttl=1&dn=" + encrypted;
        this.request.setUrl(url);
    }

    @Override // unnamed.BaseRequest
    public void execute() throws RequestException, RequestServerException {
        try {
            // Any exception from the base execute is swallowed, so callers see a failure only as a
            // null getJson. queryInProgress is reset either way.
            super.execute();
        } catch (Exception e) {
        } finally {
            queryInProgress = false;
        }
    }

    @Override // unnamed.BaseRequest
    protected void parseResponse(JSONObject response) {
    }

    @Override // unnamed.BaseRequest
    protected int parseRawResponse(String data) throws RequestException {
        queryInProgress = false;
        if (!TextUtils.isEmpty(data)) {
            String dnsResult = decrypt(data);
            if (!TextUtils.isEmpty(dnsResult)) {
                // E.g. decrypted text a,b stores a as the server. Text without a comma is stored
                // whole.
                String[] tmp = dnsResult.split(",");
                this.result = new JSONObject();
                try {
                    this.result.put("result", 0);
                    this.result.put("domain", "api.newsfeed.example");
                    this.result.put("server", tmp[0]);
                } catch (JSONException e) {
                    // On a JSON error result becomes null, yet 0 is still returned.
                    this.result = null;
                }
                return 0;
            }
        }
        // Empty input or a failed decrypt returns -1 and leaves result null.
        return -1;
    }

    private String decrypt(String data) {
        byte[] bs = null;
        try {
            SecretKeySpec secretKey = new SecretKeySpec("YOUR_DES_KEY".getBytes("utf-8"), "DES");
            Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
            // Mode 2 is Cipher.DECRYPT_MODE. The text is first turned back into bytes by HexCodec,
            // and any failure yields null.
            cipher.init(2, secretKey);
            bs = cipher.doFinal(HexCodec.hexToBytes(data));
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (bs != null) {
            return new String(bs);
        }
        return null;
    }

    private String encrypt(String data) {
        byte[] bs = null;
        try {
            SecretKeySpec secretKey = new SecretKeySpec("YOUR_DES_KEY".getBytes("utf-8"), "DES");
            Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
            // Mode 1 is Cipher.ENCRYPT_MODE. The cipher bytes go through HexCodec so they fit in
            // the query string, and any failure returns null.
            cipher.init(1, secretKey);
            bs = cipher.doFinal(data.getBytes("utf-8"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (bs != null) {
            return HexCodec.bytesToHex(bs);
        }
        return null;
    }

    @Override // unnamed.AccountApi.JsonProvider
    public JSONObject getJson() {
        return this.result;
    }
}
