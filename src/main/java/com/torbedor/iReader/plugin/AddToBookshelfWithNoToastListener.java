/*
 * Follows the same flow as the plain add-to-bookshelf listener, with one extra step. When
 * showToast is set, the command's Data.DownloadInfo object gets NoToast=1, but only if both levels
 * exist. The command is then flagged bookshelf-only and handed to the command handler. Any parse
 * error, including a missing command key, reports failure for the stored type.
 */
package com.torbedor.iReader.plugin;

import com.torbedor.net.HttpRequest;
import com.torbedor.net.OnHttpEventListener;

import org.json.JSONObject;

import unnamed.BookAddNotifier;
import unnamed.CommandHandler;

/**
 * 加入书架的 HTTP 回调（可选 NoToast）：
 * - 事件 0：BookAddNotifier.notifyResult(type, false)
 * - 事件 5：解析 command JSON，showToast 为 true 时在 Data.DownloadInfo 中设置 NoToast=1，
 *   标记 jsonClientAddToBookshelfOnly=true，交由 CommandHandler 处理；解析失败同样通知失败
 */
public final class AddToBookshelfWithNoToastListener implements OnHttpEventListener {
    public final int type;
    /**
     * When true, NoToast=1 is written into DownloadInfo; when false, the command passes through
     * with only the bookshelf-only flag added.
     */
    public final boolean showToast;

    public AddToBookshelfWithNoToastListener(int addType, boolean toast) {
        this.type = addType;
        this.showToast = toast;
    }

    @Override
    public void onHttpEvent(HttpRequest netAsyncBase, int event, Object object) {
        switch (event) {
            case 0:
                BookAddNotifier.notifyResult(type, false);
                break;
            case 5:
                if (object != null) {
                    try {
                        JSONObject json = new JSONObject((String) object);
                        JSONObject command = json.getJSONObject("command");
                        if (showToast) {
                            // optJSONObject returns null when "Data" is missing, so the
                            // command still proceeds without NoToast.
                            JSONObject data = command.optJSONObject("Data");
                            if (data != null) {
                                // A missing DownloadInfo is skipped rather than created, so
                                // NoToast is only added to commands that already carry that
                                // object.
                                JSONObject downloadInfo = data.optJSONObject("DownloadInfo");
                                if (downloadInfo != null) {
                                    downloadInfo.put("NoToast", 1);
                                }
                            }
                        }
                        // The bookshelf-only flag is set whether or not NoToast was applied, just
                        // before the handler call.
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
