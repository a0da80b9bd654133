package unnamed;

import org.json.JSONObject;

/**
 * Loads a paid audio album ("pay/album-detail" with its cp number and rid); the album is in
 * "result".
 */
public class AlbumDetailTask extends BaseApi {
    private PayFmAlbum album;

    public AlbumDetailTask(String cpNumber, String rid, TaskListener listener) {
        super(listener);
        mApiRequest = new ApiRequest("pay/album-detail");
        mApiRequest.addParam("cp_number", cpNumber);
        mApiRequest.addParam("rid", rid);
        mApiName = "album-detail";
    }

    @Override
    public void parseResponseContent(JSONObject response) {
        album = PayFmAlbum.fromJson(response == null ? null : response.optJSONObject("result"));
    }

    public PayFmAlbum getAlbum() {
        return album;
    }
}
