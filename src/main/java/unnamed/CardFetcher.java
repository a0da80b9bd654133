package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import org.json.JSONObject;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Small card calls to the news server that answer with one JSON object: a card, related videos, a
 * group's cards, favourite tags and the push feedback. Replies come back on the main thread.
 */
public final class CardFetcher {
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /** Told the reply (the HTTP status and the parsed body), or the failure. */
    public interface ResponseCallback {
        void onSuccess(int statusCode, JSONObject response);

        default void onFailure(int errorCode, String errorMsg) {
        }
    }

    private CardFetcher() {
    }

    public static void fetchCard(String docId, ResponseCallback callback) {
        get("contents/content", callback, "docid", docId);
    }

    /** Videos related to a video card; extra is an optional extra query value. */
    public static void fetchRecommend(String srcDocId, String docId, boolean fromHot, ResponseCallback callback,
                                      String extra) {
        get("contents/related-videos", callback, "src_docid", srcDocId, "docid", docId, "from_hot", fromHot ? "1" : "0",
                "extra", extra);
    }

    public static void fetchCards(String groupId, String type, int cstart, int cend, boolean infinite,
                                  ResponseCallback callback) {
        get("channel/news-list-for-group", callback, "group_id", groupId, "type", type,
                "cstart", String.valueOf(cstart), "cend", String.valueOf(cend), "infinite", String.valueOf(infinite));
    }

    public static void updateTags(List<String> favoriteIds, List<String> tags, String action, ResponseCallback callback) {
        get("favorite/update-tags", callback, "favorite_ids", TextUtils.join(",", favoriteIds),
                "tags", TextUtils.join(";", tags), "action", action);
    }

    /** Sends the reasons a user gave against a pushed doc; the reply is not looked at. */
    public static void reportFeedback(String docId, String channelId, String logMeta, String impId, String otherText) {
        get("interact/push-feedback", null, "docid", docId, "channel_id", channelId, "log_meta", logMeta,
                "impid", impId, "reason", otherText);
    }

    /** GET of base url + path with the non-null name/value pairs as the query. */
    private static void get(String path, final ResponseCallback callback, String... nameValues) {
        HttpUrl base = HttpUrl.parse(HttpRequest.getBaseUrl() + path);
        if (base == null) {
            fail(callback, -1, "bad url");
            return;
        }
        HttpUrl.Builder url = base.newBuilder();
        for (int i = 0; i + 1 < nameValues.length; i += 2) {
            if (nameValues[i + 1] != null) {
                url.addQueryParameter(nameValues[i], nameValues[i + 1]);
            }
        }
        CLIENT.newCall(new Request.Builder().url(url.build()).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(callback, -1, e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) {
                final int code = response.code();
                try {
                    final JSONObject json = new JSONObject(response.body() == null ? "" : response.body().string());
                    if (callback != null) {
                        MAIN.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onSuccess(code, json);
                            }
                        });
                    }
                } catch (Exception e) {
                    fail(callback, code, e.getMessage());
                } finally {
                    response.close();
                }
            }
        });
    }

    private static void fail(final ResponseCallback callback, final int code, final String msg) {
        if (callback == null) {
            return;
        }
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                callback.onFailure(code, msg);
            }
        });
    }
}
