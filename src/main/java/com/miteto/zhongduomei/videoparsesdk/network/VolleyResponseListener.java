/*
 * Turns a server JSON reply into a success flag, a message and a data node for the abstract
 * onResult. Success means the reply's "code" equals 0, and a missing code is treated as -1. When
 * the code matches a ResponseCode value, that value and its name are kept in responseCode and
 * codeName.
 */
package com.miteto.zhongduomei.videoparsesdk.network;

import android.content.Context;
import android.text.TextUtils;

import com.miteto.zhongduomei.videoparsesdk.network.bean.ResponseCode;
import com.miteto.zhongduomei.videoparsesdk.network.bean.ResponseParcel;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

import unnamed.JsonNode;
import unnamed.JsonNodeParser;
import unnamed.ParsedResponse;

public abstract class VolleyResponseListener implements ParsedResponse.ResponseListener {
    private static final String TAG = VolleyResponseListener.class.getSimpleName();

    private int responseCode;
    private WeakReference<Context> contextRef = null;
    /**
     * 服务器错误码名称
     */
    private String codeName = "";
    private boolean isSuccess = false;
    private String statusMessage = "";
    private int codeValue = 0;

    public VolleyResponseListener(Context context) {
        this(context, (byte) 0);
    }

    private VolleyResponseListener(Context context, byte flag) {
        contextRef = new WeakReference<Context>(context);
        isSuccess = false;
    }

    public abstract void onResult(boolean isSuccess, String codeMsg, JsonNode result);

    @Override
    public void onResponse(Object response) {

        JSONObject jsonObject = (JSONObject) response;
        String message = null;

        // A null reply returns early, and onResult is not called at all.
        if (jsonObject == null || TextUtils.isEmpty(jsonObject.toString())) return;

        new StringBuilder("VolleyResponseListener.onResponse : ").append(jsonObject.toString());

        JsonNode node = new JsonNodeParser().parse(jsonObject.toString()).asNode();
        ResponseParcel parcel = new ResponseParcel();

        // A missing "code" stores "-1", which never equals 0, so such a reply is reported as a
        // failure.
        if (!node.get("code").isNull())
            parcel.setCode(node.get("code").asString());
        else
            parcel.setCode("-1");
        if (!node.get("msg").isNull())
            parcel.setMsg(node.get("msg").asString());

        if (Integer.valueOf(parcel.getCode()) == 9999)
            message = "Server is exception, Please try again later !";

        if (Integer.valueOf(parcel.getCode()) == 0)
            message = "Server processing success !";

        // Each ResponseCode whose value equals the reply code records its value and name; if
        // several share a value, the last one in declaration order wins.
        for (ResponseCode code : ResponseCode.values()) {
            if (Integer.valueOf(parcel.getCode()) == code.value) {
                responseCode = Integer.valueOf(parcel.getCode());
                codeName = code.toString();
                message += (" \n " + codeName);
            }
        }

        // When "data" is absent, onResult still runs with an empty JsonNode, so implementations
        // never receive null there. For example, {"code":"0","msg":"ok"} leads to onResult(true,
        // "ok", empty node).
        if (!node.get("data").isNull())
            onResult(Integer.valueOf(parcel.getCode()) == 0 ? true : false, parcel.getMsg(), node.get("data").asNode());
        else
            onResult(Integer.valueOf(parcel.getCode()) == 0 ? true : false, parcel.getMsg(), new JsonNode());

    }

}
