/*
 * Handles the HTTP result of an add-to-bookshelf request. A failure event reports failure for the
 * stored add type. A response event turns the body's command object into a bookshelf-only command
 * for the command handler. Events other than 0 and 5 are ignored.
 */
package com.torbedor.iReader.plugin;

import com.torbedor.net.HttpRequest;
import com.torbedor.net.OnHttpEventListener;

import org.json.JSONObject;

import unnamed.BookAddNotifier;
import unnamed.CommandHandler;

/**
 * 加入书架的 HTTP 回调：
 * - 事件 0：BookAddNotifier.notifyResult(type, false)
 * - 事件 5：解析 command JSON，标记 jsonClientAddToBookshelfOnly=true，
 *   交由 CommandHandler 处理；解析失败同样通知失败
 */
public final class AddToBookshelfHttpListener implements OnHttpEventListener {
    /**
     * Add type passed back to the notifier on every failure path; it is never sent to the command
     * handler.
     */
    public final int type;

    public AddToBookshelfHttpListener(int addType) {
        this.type = addType;
    }

    @Override
    public void onHttpEvent(HttpRequest netAsyncBase, int event, Object object) {
        switch (event) {
            case 0:
                BookAddNotifier.notifyResult(type, false);
                break;
            case 5:
                // A null body on event 5 produces no notification at all, unlike a parse failure,
                // which reports failure.
                if (object != null) {
                    try {
                        JSONObject json = new JSONObject((String) object);
                        JSONObject command = json.getJSONObject("command");
                        command.put("jsonClientAddToBookshelfOnly", true);
                        CommandHandler.INSTANCE.handle(command, false, false, false);
                    } catch (Exception e) {
                        BookAddNotifier.notifyResult(type, false);
                    }
                }
                break;
        }
    }
}
