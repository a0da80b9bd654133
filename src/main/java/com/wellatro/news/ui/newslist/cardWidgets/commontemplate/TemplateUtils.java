/*
 * Builds and sends a click event for a schedule card item. reportOfflineClick is the entry point:
 * it drops null items, then getContentValues sorts the item by the left icon text of its bottom
 * bar into a collection, topic or live entry. Each entry records the doc id and title, and live
 * entries also get a status code from getLiveStatus.
 */
package com.wellatro.news.ui.newslist.cardWidgets.commontemplate;

import android.content.ContentValues;

import com.wellatro.news.ui.newslist.data.template.TemplateBottom;
import com.wellatro.news.ui.newslist.data.template.TemplateComplexSingleLayer;

import unnamed.ReportEvent;

public class TemplateUtils {

    public static final String STR_TOPIC = "专题";
    public static final String STR_REVIEW = "回看";
    public static final String STR_COLLECTION = "集锦";
    public static final String STR_IN_PROGRESS = "进行中";
    public static final String STR_SUBSCRIBE = "预约";

    /**
     * Returns the bottom bar's leftIconText as is, which may itself be null; only a null template
     * or null bottom yields the STR_SUBSCRIBE text.
     */
    public static String getTemplateText(TemplateComplexSingleLayer template) {
        if (template != null) {
            TemplateBottom bottom = template.bottom;
            if (bottom != null) {
                return bottom.leftIconText;
            }
        }
        return "预约";
    }

    private static ContentValues getContentValues(TemplateComplexSingleLayer template) {
        String templateText = getTemplateText(template);
        ContentValues cv = new ContentValues();
        // Collection is checked before topic, and any other text, including null, is treated as a
        // live entry. For example, text equal to STR_IN_PROGRESS puts has_live, game_name and
        // live_status 2. A null template matches no branch and returns empty values.
        if (isColletion(templateText) && template != null) {
            cv.put("has_collection", template.docid);
            cv.put("game_name", template.title);
        } else if (isTopic(templateText) && template != null) {
            cv.put("has_topic", template.docid);
            cv.put("game_name", template.title);
        } else if (template != null) {
            cv.put("has_live", template.docid);
            cv.put("game_name", template.title);
            cv.put("live_status", getLiveStatus(template));
        }
        return cv;
    }

    private static boolean isColletion(String text) {
        return "集锦".equals(text);
    }

    private static boolean isTopic(String text) {
        return "专题".equals(text);
    }

    /**
     * isOrder wins over the text and gives 1. Otherwise STR_SUBSCRIBE gives 0, STR_IN_PROGRESS 2
     * and STR_REVIEW 3. Any other text, or a null template, gives -1.
     */
    private static int getLiveStatus(TemplateComplexSingleLayer template) {
        int result = -1;
        if (template != null) {
            if (template.isOrder) {
                return 1;
            } else {
                String tag = getTemplateText(template);
                if ("预约".equals(tag)) {
                    result = 0;
                } else if ("进行中".equals(tag)) {
                    result = 2;
                } else if ("回看".equals(tag)) {
                    result = 3;
                }
            }
        }

        return result;
    }

    public static void reportOfflineClick(String docId, TemplateComplexSingleLayer template) {
        // Without an item nothing is sent, so getContentValues is only reached with a non-null
        // template from here.
        if (template == null) return;
        // The event's doc id is the docId argument, which is set apart from template.docid, the
        // value put into the event values.
        new ReportEvent
                .Builder(801)
                .setEventName("olympic_schedule_card")
                .setEventId(6636)
                .setDocId(docId)
                .setSource(111)
                .setValues(getContentValues(template))
                .send();
    }

}
