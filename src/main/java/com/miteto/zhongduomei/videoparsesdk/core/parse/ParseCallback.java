/*
 * Receives a parse outcome: a result list, or a message with an error code and a possibly null
 * cause.
 */
package com.miteto.zhongduomei.videoparsesdk.core.parse;

import com.miteto.zhongduomei.videoparsesdk.parseurl.bean.ParseEntityModle;

import java.util.List;

public interface ParseCallback {

    void onSuccess(List<ParseEntityModle> result, int requestCode);

    void onError(String message, int errorCode, int requestCode, Exception error);
}
