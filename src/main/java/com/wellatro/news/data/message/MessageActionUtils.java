/*
 * Maps the server's action string onto the NoticeActionType codes that the notice models store.
 * Any unrecognised value becomes DONOTHING.
 */
package com.wellatro.news.data.message;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class MessageActionUtils {
    /**
     * Compares without regard to case, so "Article" maps to OPENDOC (2). A null argument matches
     * none of the branches, because equalsIgnoreCase(null) is false, and it returns DONOTHING like
     * any unknown string. The string "nodefinenow" maps to DOWNLOADAPK (4).
     */
    @NoticeActionType
    public static int parseActionType(String action){
        if("url".equalsIgnoreCase(action)){
            return NoticeActionType.OPENWEBVIEW;
        }else if("article".equalsIgnoreCase(action)){
            return NoticeActionType.OPENDOC;
        }else if("channel".equalsIgnoreCase(action)){
            return NoticeActionType.OPENCHANNEL;
        }else if("nodefinenow".equalsIgnoreCase(action)){
            return NoticeActionType.DOWNLOADAPK;
        } else if ("profile".equalsIgnoreCase(action)) {
            return NoticeActionType.OPEN_PROFILE;
        } else if ("fans".equalsIgnoreCase(action)) {
            return NoticeActionType.OPEN_FANS;
        } else if ("article_comment".equalsIgnoreCase(action)) {
            return NoticeActionType.OPEN_COMMENT;
        }
        return NoticeActionType.DONOTHING;
    }

    @IntDef({NoticeActionType.DONOTHING, NoticeActionType.OPENWEBVIEW, NoticeActionType.OPENDOC,NoticeActionType.OPENCHANNEL,NoticeActionType.DOWNLOADAPK,
            NoticeActionType.OPEN_PROFILE, NoticeActionType.OPEN_FANS, NoticeActionType.OPEN_COMMENT, NoticeActionType.OPEN_TUIYITUI_BONUS})
    @Retention(RetentionPolicy.SOURCE)
    public @interface NoticeActionType {
        // These codes are stored in the action fields of the notice models. The names and numbers
        // must stay in step with the IntDef list above.
        int DONOTHING = 0;
        int OPENWEBVIEW = 1;
        int OPENDOC = 2;
        int OPENCHANNEL = 3;
        int DOWNLOADAPK = 4;
        int OPEN_PROFILE = 5;
        int OPEN_FANS = 6;
        int OPEN_COMMENT = 7;
        // No action string in parseActionType maps to this code.
        int OPEN_TUIYITUI_BONUS = 8;
    }
}
