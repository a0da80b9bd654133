/*
 * Loads one message page through MessageListApi and passes the result to its MessageView. The
 * constructor registers this presenter with the view. start sends a request unless one is already
 * pending, and destroy cancels the pending request. The call's parseResponseContent turns each
 * JSON message into a BaseMessage through create and wraps it in a FeedItemData keyed by its
 * message type. onAllFinish hands these items to the view once the call finishes.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;

import com.wellatro.news.data.message.BaseMessage;
import com.wellatro.news.data.message.CommentMessage;
import com.wellatro.news.data.message.DeleteCommentMessage;
import com.wellatro.news.data.message.FavoriteCommentMessage;
import com.wellatro.news.data.message.FavoriteContentMessage;
import com.wellatro.news.data.message.NestedFavoriteCommentMessage;
import com.wellatro.news.data.message.NestedFavoriteUgcMessage;
import com.wellatro.news.data.message.NestedMessage;
import com.wellatro.news.data.message.NestedNotificationMessage;
import com.wellatro.news.data.message.NotificationMessage;
import com.wellatro.news.data.message.ReplyCommentMessage;
import com.wellatro.news.data.message.ShareNoticeMessage;
import com.wellatro.news.ui.message.presentation.ui.FeedItemData;
import com.wellatro.news.ui.message.presentation.ui.MessageContentFragment;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the messages of one page ("互动" interactions or "通知" notices) from the server
 * ("message/get-list"), each as a list item whose view type is the message type.
 */
public class MessagePresenterImpl implements MessagePresenter {
    private final MessageView view;
    private final String type;
    private final Activity activity;
    /**
     * Non-null only while a request is in flight; start and destroy use it to guard against
     * duplicate requests and to cancel.
     */
    private MessageListApi pending;

    public MessagePresenterImpl(MessageView view, String type, Activity activity) {
        this.view = view;
        this.type = type;
        this.activity = activity;
        view.setPresenter(this);
    }

    @Override
    public void start() {
        // A start call made while a request is still out does nothing, so two loads never run at
        // once.
        if (pending != null) {
            return;
        }
        final MessageListApi api = new MessageListApi(new TaskListener<MessageListApi>() {
            @Override
            public void onAllFinish(MessageListApi task) {
                // Cleared before the alive check, so a later start can load again even when this
                // result is thrown away.
                pending = null;
                if (!view.isAlive()) {
                    return;
                }
                view.messageLoaded();
                // canLoadMore is always false: each load returns the whole list, with no paging.
                view.setMessageList(task.items, false);
            }
        });
        // Only TYPE_NOTIFICATION maps to "notice"; any other type, including null, requests
        // "interactive".
        api.setType(TextUtils.equals(MessageContentFragment.TYPE_NOTIFICATION, type) ? "notice" : "interactive");
        // Stored before dispatch so the guard in start already holds while the request is running.
        pending = api;
        api.dispatch();
    }

    @Override
    public void destroy() {
        if (pending != null) {
            pending.cancel();
            pending = null;
        }
    }

    /** Report extra of a grouped message: how many items it holds. */
    public String buildReportExtra(BaseMessage message) {
        if (message instanceof NestedMessage) {
            // For example, a nested message whose info holds 3 entries gives {"count":3}; any
            // other message gives "{}".
            return "{\"count\":" + ((NestedMessage<?>) message).info.size() + "}";
        }
        return "{}";
    }

    /**
     * Maps a server type code to an empty message of the matching class, ready for parseFromJson.
     * The plain and topic variants share one class and differ by a boolean flag. An unknown code
     * returns null, and the parser skips that entry.
     */
    static BaseMessage create(int type) {
        switch (type) {
            case BaseMessage.NOTIFICATION:
                return new NotificationMessage();
            case BaseMessage.REPLY_COMMENT:
                return new ReplyCommentMessage(false);
            case BaseMessage.REPLY_COMMENT_TOPIC:
                return new ReplyCommentMessage(true);
            case BaseMessage.FAVORITE_COMMENT:
                return new FavoriteCommentMessage(false);
            case BaseMessage.FAVORITE_COMMENT_TOPIC:
                return new FavoriteCommentMessage(true);
            case BaseMessage.COMMENT:
                return new CommentMessage();
            case BaseMessage.FAVOURITE_CONTENT:
                return new FavoriteContentMessage();
            case BaseMessage.SHARE_NOTICE:
                return new ShareNoticeMessage();
            case BaseMessage.DELETE_COMMENT:
                return new DeleteCommentMessage();
            case BaseMessage.NESTED_FAVORITE:
                return new NestedFavoriteCommentMessage();
            case BaseMessage.NESTED_FANS:
                return new NestedNotificationMessage();
            case BaseMessage.NESTED_FAVORITE_UGC:
                return new NestedFavoriteUgcMessage();
            default:
                return null;
        }
    }

    /** The message list call. */
    static class MessageListApi extends BaseApi {
        final List<FeedItemData> items = new ArrayList<>();

        MessageListApi(TaskListener listener) {
            super(listener);
            mApiRequest = new ApiRequest("message/get-list");
            mApiName = "get-message-list";
        }

        void setType(String type) {
            mApiRequest.addParam("type", type);
        }

        @Override
        public void parseResponseContent(JSONObject response) {
            // A null response, or one without a "messages" array, leaves items empty.
            JSONArray array = response == null ? null : response.optJSONArray("messages");
            if (array == null) {
                return;
            }
            for (int i = 0; i < array.length(); i++) {
                JSONObject json = array.optJSONObject(i);
                // Entries that are not JSON objects, or whose type create does not know, are
                // dropped; the rest keep the server's order.
                BaseMessage message = json == null ? null : create(json.optInt("type"));
                if (message != null) {
                    message.parseFromJson(json);
                    items.add(new FeedItemData<BaseMessage>(message.getMessageType(), message));
                }
            }
        }
    }
}
