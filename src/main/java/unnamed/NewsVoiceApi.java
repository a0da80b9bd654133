package unnamed;

import org.json.JSONObject;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Server API of the read-aloud news: the voices a news can be read with, and the audio of one
 * news in a chosen voice.
 */
public interface NewsVoiceApi {
    /** {"code":0,"result":[{"vcn_id":..,"vcn_name":..,"vcn_kind":..}]} */
    @GET("voice/get-vcn-list")
    Observable<JSONObject> getVoiceList();

    /** {"code":0,"result":{"audio_url":..,"breakpoint_info":[{"timestamp":ms,"text":..}]}} */
    @GET("voice/get-news-audio")
    Observable<JSONObject> getNewsAudio(@Query("docid") String docId, @Query("vcn_id") int voiceId);
}
