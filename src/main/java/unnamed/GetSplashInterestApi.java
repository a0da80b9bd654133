/*
 * Defines a parameterless request to the splash-interest bucket endpoint; onResponse does nothing
 * with the reply.
 */
package unnamed;

import org.json.JSONObject;

public class GetSplashInterestApi extends BaseRequest {
    public GetSplashInterestApi(ApiResponseListener listener) {
        super(listener);
        request = new HttpRequest("bucket/get-splash-interest");
        this.apiName = "get-splash-interest";
    }

    @Override
    protected void onResponse(JSONObject json) {
    }
}
