/*
 * Opens the book-comment editor plugin page from a JS call. It reads the circle and topic ids, the
 * image-upload flag and its toast, and the activity id and description from "Data". It also
 * converts the whole data object into a ParserResultInfo. Everything goes in a Bundle, along with
 * entrance 1 and a maxCount of 2000, to the plugin's BookCommentFragmentNew page with request code
 * 8456. Any exception is swallowed and the page is not opened.
 */
package com.torbedor.iReader.ui.view.widget.editor;

import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.plugin.dync.DynamicPluginHelper;
import com.torbedor.iReader.ui.view.widget.editor.bean.ParserResultInfo;

import org.json.JSONObject;

@NBSInstrumented
public final class ZyEditorHelper$7 implements Runnable {
   public final JSONObject json;

   public ZyEditorHelper$7(JSONObject json) {
      this.json = json;
   }

   @Override
   public void run() {
      try {
         JSONObject data = this.json.optJSONObject("Data");
         String circleId = data.optString("circleId");
         String topicId = data.optString("topicId");
         boolean caUpImg = data.optBoolean("caUpImg");
         String upImgToast = data.optString("upImgToast");
         String activityId = data.optString("activityId");
         String activityDesc = data.optString("activityDesc");
         // data is non-null here because the optString calls above would already have thrown, so
         // the instrumented toString branch is the one that runs; both give the object's JSON
         // text.
         ParserResultInfo parserResultInfo = JSON.parseObject(!(data instanceof JSONObject) ? data.toString()
               : NBSJSONObjectInstrumentation.toString(data), ParserResultInfo.class);
         String path = DynamicPluginHelper.getPluginPath("pluginwebdiff_bookdetail");
         path = path + "/BookCommentFragmentNew";
         Bundle bundle = new Bundle();
         // 1 equals ENTRANCE_TOPIC.
         bundle.putInt("supportEntrance", 1);
         bundle.putInt("maxCount", 2000);
         bundle.putString("circleId", circleId);
         bundle.putString("topicId", topicId);
         bundle.putBoolean("caUpImg", caUpImg);
         bundle.putString("upImgToast", upImgToast);
         bundle.putParcelable("parserResultInfo", parserResultInfo);
         bundle.putString("activityId", activityId);
         bundle.putString("activityDesc", activityDesc);
         DynamicPluginHelper.openPluginPage(APP.getCurrActivity(), path, bundle, 8456, true);
      } catch (Exception e) {
      }

   }
}
