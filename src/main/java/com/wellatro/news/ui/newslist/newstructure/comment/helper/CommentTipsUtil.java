/*
 * Turns numeric comment-publishing result codes into localized toast strings read through
 * ResourceUtils. getCommentFailedTips handles a handful of codes itself and passes every other
 * code to getCommonFailureTips, which has its own small table and a generic fallback. The two
 * remaining methods return fixed success and network-error strings.
 */
package com.wellatro.news.ui.newslist.newstructure.comment.helper;

import com.wellatro.news.R;
import unnamed.ResourceUtils;

public class CommentTipsUtil {

    /**
     * Only codes 700 to 704 get a specific message; any other value, including 0 or a negative
     * code, falls through to comment_publish_fail. For example 704 yields the doc-deleted text and
     * 705 the generic failure text.
     */
    public static String getCommonFailureTips(int errorCode) {
        int msgId;
        switch (errorCode) {
            case 700:
                msgId = R.string.comment_publish_share_source_fail;
                break;
            case 701:
                msgId = R.string.comment_publish_doc_locked;
                break;
            case 702:
                msgId = R.string.comment_publish_share_forbidden;
                break;
            case 703:
                msgId = R.string.comment_publish_special_topic_need_login;
                break;
            case 704:
                msgId = R.string.comment_publish_doc_deleted;
                break;
            default:
                msgId = R.string.comment_publish_fail;
                break;
        }
        return ResourceUtils.getString(msgId);
    }

    public static String getCommentFailedTips(int errorCode) {
        String toastContent;
        if (errorCode == 161) {
            toastContent = ResourceUtils.getString(R.string.pyq_forbidden_fangan);
        } else if (errorCode == 164) {
            toastContent = ResourceUtils.getString(R.string.pyq_forbidden_tousu);
        } else if (errorCode == 25) {
            // Code 25 produces an empty string instead of a resource lookup, so a caller showing
            // this text has nothing to display.
            toastContent = "";
        } else if (errorCode == 33) {
            toastContent = ResourceUtils.getString(R.string.pyq_forbidden_other);
        } else if (errorCode == 168) {
            toastContent = ResourceUtils.getString(R.string.pyq_forbidden_banquan);
        } else {
            toastContent = getCommonFailureTips(errorCode);
        }
        return toastContent;
    }

    public static String getCommentSuccessTips() {
        return ResourceUtils.getString(R.string.comment_publish_success_wait_check);
    }

    public static String getNetworkNotAvaliableTips() {
        return ResourceUtils.getString(R.string.comment_network_error);
    }
}
