/*
 * Turns a server response into a CalendarBean. The response's body field holds JSON text, and that
 * text's data field is mapped onto this class with fastjson. Returns null when code is not 0, when
 * data is empty, or when any parsing step throws.
 */
package com.torbedor.iReader.sign;

import com.alibaba.fastjson.JSON;
import com.torbedor.iReader.tools.StringUtil;

import java.io.Serializable;

import org.json.JSONObject;

public class CalendarBean implements Serializable {

   public String calendar;
   public String yearMonth;
   public String textColor;
   public boolean isLoadError;
   public ShareInfo shareData;
   public Book book;
   public String title;
   public String desc;
   public String image;
   public String type;
   public String day;
   public static CalendarBean parseCalendarBean(String jsonString) {
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            int code = jsonObject.optInt("code");
            String bodyStr = jsonObject.optString("body");
            // The body is read as text and parsed again, so it may arrive either as a JSON string
            // or as a nested object, whose text optString returns.
            JSONObject bodyJson = new JSONObject(bodyStr);
            if (code == 0) {
                String data = bodyJson.optString("data");
                if (!StringUtil.isEmpty(data)) {
                    return JSON.parseObject(data, CalendarBean.class);
                }
            }
        } catch (Exception e) {
        }
        // Callers must handle null, returned for a nonzero code, empty data or any exception.
        return null;
    }
}
