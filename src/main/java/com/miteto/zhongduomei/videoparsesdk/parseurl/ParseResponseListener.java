/*
 * Handles the first-stage parse reply and decides whether the caller gets a result directly or a
 * second, source-specific parser runs. On success it gathers the "m3u8" model and the
 * "episodeList" into one ParseEntityModle. A DIRECT or unrecognised parser type returns that model
 * as a one-element list, while CUSTOM decodes a Base64 payload describing the source video and
 * hands it to a parser chosen by source name. The chosen parser is stored on the owning UrlParser
 * so that its cancel can reach it, and a server failure becomes error code 10.
 */
package com.miteto.zhongduomei.videoparsesdk.parseurl;

import android.content.Context;
import android.util.Base64;

import com.miteto.zhongduomei.videoparsesdk.core.parse.ParseCallback;
import com.miteto.zhongduomei.videoparsesdk.network.VolleyResponseListener;
import com.miteto.zhongduomei.videoparsesdk.parseurl.bean.M3U8Model;
import com.miteto.zhongduomei.videoparsesdk.parseurl.bean.ParseEntityModle;
import com.miteto.zhongduomei.videoparsesdk.parseurl.bean.VideoThirdModleUpdate;
import com.miteto.zhongduomei.videoparsesdk.parseurl.parser.LeTvParser;
import com.miteto.zhongduomei.videoparsesdk.parseurl.parser.QqParser;
import com.miteto.zhongduomei.videoparsesdk.parseurl.parser.YoukuParser;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import unnamed.JsonMapper;
import unnamed.JsonNode;

final class ParseResponseListener extends VolleyResponseListener {

    /**
     * Set to -1 in the constructor and given to the callback on success and on server failure.
     */
    final int requestCode;
    private final UrlParser parser;
    private final Context context;
    private final ParseCallback callback;

    /**
     * superContext goes to the base listener, which holds it weakly, while context is held
     * strongly and passed to the second-stage parsers. UrlParser passes the same context for both.
     */
    ParseResponseListener(UrlParser parser, Context superContext, Context context,
            ParseCallback callback) {
        super(superContext);

        this.parser = parser;
        this.context = context;
        this.callback = callback;
        this.requestCode = -1;
    }

    @Override
    public final void onResult(boolean isSuccess, String codeMsg, JsonNode result) {

        new StringBuilder("isSuccess =  ").append(isSuccess).append("; codeMsg = ").append(codeMsg)
                .append("; result = ").append(result.toString());

        // True only when the reply code was 0.
        if (isSuccess) {
            ParseEntityModle models = new ParseEntityModle();
            M3U8Model m3U8Model = null;
            // Without an "m3u8" node m3U8Model stays null and the first-stage result is returned
            // as a one-element list.
            if (result.has("m3u8")) {

                m3U8Model = new JsonMapper().fromJson(result.get("m3u8").asNode(),
                        new M3u8TypeToken(this).getType());
                models.setM3U8Model(m3U8Model);
            }
            if (result.has("episodeList")) {
                models.setEpisodeModleList(
                        new JsonMapper().fromJson(result.get("episodeList").asArray(),
                                new EpisodeListTypeToken(this).getType()));
            }

            if (m3U8Model != null) {
                switch (m3U8Model.getParserType()) {
                    case "CUSTOM":
                        // For CUSTOM, the url field holds Base64 text whose decoded bytes are JSON
                        // for VideoThirdModleUpdate.
                        byte[] b = Base64.decode(m3U8Model.getUrl(), Base64.DEFAULT);
                        try {
                            String s = new String(b, "UTF-8");
                            VideoThirdModleUpdate videoModle = new JsonMapper().fromJson(s,
                                    VideoThirdModleUpdate.class);
                            // toUpperCase changes only Latin letters, so "qq" matches "QQ", while
                            // the other three names must match exactly.
                            switch (videoModle.getSource().toUpperCase()) {
                                case "搜狐":
                                case "优酷网":
                                case "乐视网":
                                case "QQ":
                                    break;
                                default:
                                    // unknown source in UTF-8, retry decoding as GBK
                                    String decodedBytes_gbk = new String(b, "GBK");
                                    videoModle = new JsonMapper().fromJson(decodedBytes_gbk,
                                            VideoThirdModleUpdate.class);
                                    break;
                            }
                            new StringBuilder("videoSceondParse source = ")
                                    .append(videoModle.getSource().toUpperCase());
                            // This switch runs on the possibly re-decoded model. The first listed
                            // source is reported as error 1025, and each of the other three gets
                            // its own parser, which starts at once with the context, decoded
                            // model, collected models and callback, so that parser delivers the
                            // final result itself. Any other name ends in error 1026.
                            switch (videoModle.getSource().toUpperCase()) {
                                case "搜狐":
                                    if (callback != null) {
                                        callback.onError("Parse error !", 1025, -1, null);
                                    }
                                    break;
                                case "优酷网":
                                    // Assigning parser.parser before parse() lets UrlParser.cancel
                                    // stop this second stage.
                                    parser.parser =
                                            new YoukuParser(context, videoModle, models, callback);
                                    parser.parser.parse();
                                    break;
                                case "乐视网":
                                    parser.parser =
                                            new LeTvParser(context, videoModle, models, callback);
                                    parser.parser.parse();
                                    break;
                                case "QQ":
                                    parser.parser =
                                            new QqParser(context, videoModle, models, callback);
                                    parser.parser.parse();
                                    break;
                                default:
                                    if (callback != null) {
                                        callback.onError("ErrorCode ：1026", 1026, -1, null);
                                    }
                                    break;
                            }

                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }

                        break;
                    // DIRECT and any other parser type already hold the final result, which goes
                    // to onSuccess as a one-element list.
                    case "DIRECT":
                    default:
                        ArrayList<ParseEntityModle> list1 = new ArrayList<>();
                        list1.add(models);
                        callback.onSuccess(list1, requestCode);
                        break;
                }
            } else {
                ArrayList<ParseEntityModle> list1 = new ArrayList<>();
                list1.add(models);
                callback.onSuccess(list1, requestCode);
            }
        } else {
            // A non-zero reply code becomes error 10, carrying the server's msg text.
            callback.onError(codeMsg, 10, requestCode, null);
        }
    }
}
