/*
 * Sends a request to an ad exposure URL without cookies, and parses nothing: whatever arrives
 * makes parseString return 0.
 */
package unnamed;

public class AdExposeRequest extends AdReportRequest {

    public AdExposeRequest(String url, RequestCallback callback) {
        super(url, callback);
        this.isJsonResponse = false;
        request = new HttpRequest("");
        apiName = "adExposeUrl";
        request.setUrl(url);
        this.sendCookies = false;
        this.isJsonResponse = false;
    }

    @Override
    protected int parseString(String response) throws RequestException {
        return 0;//ignore the response
    }
}
