/*
 * Shows one message-center tab, interactive or notification, as a RecyclerView filled by a
 * presenter. It also reports each message once when that message scrolls into view.
 * onActivityCreated resolves the tab type and builds the presenter and adapter. The presenter
 * starts when the tab becomes visible and returns results through setMessageList and
 * messageLoaded. On scroll, ExposureTracker refreshes the visible-item maps and exposeVisibleItems
 * turns unseen message ids into view events, choosing the event by message kind and adding a
 * document id where one can be found.
 */
package com.wellatro.news.ui.message.presentation.ui;

import com.bun.miitmdid.R;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.wellatro.news.data.message.BaseMessage;
import com.wellatro.news.data.message.CommentMessage;
import com.wellatro.news.data.message.FavoriteCommentMessage;
import com.wellatro.news.data.message.FavoriteContentMessage;
import com.wellatro.news.data.message.NestedMessage;
import com.wellatro.news.data.message.NotificationMessage;
import com.wellatro.news.data.message.ReplyCommentMessage;
import com.wellatro.news.data.message.ShareNoticeMessage;
import com.wellatro.news.deeplink.DeepLinkActionData;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.lockscreen.permission.PermissionSettingUtil;
import com.wellatro.news.ui.HipuBaseFragment;

import java.util.HashSet;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONObject;

import unnamed.ExposureTracker;
import unnamed.MessageAdapter;
import unnamed.MessageBadgeManager;
import unnamed.MessagePresenter;
import unnamed.MessagePresenterImpl;
import unnamed.MessageView;
import unnamed.ReportEvent;
import unnamed.ThemeManager;

public class MessageContentFragment extends HipuBaseFragment implements MessageView {

    public static final String TYPE_INTERACTIVE = "互动";
    public static final String TYPE_NOTIFICATION = "通知";

    private RecyclerView mRecyclerView;
    private YdNetworkImageView mLoadingIcon;

    private MessageAdapter mAdapter;
    /**
     * Position-ordered maps that ExposureTracker refreshes on each scroll; only the visible map is
     * read in this class.
     */
    private TreeMap<Integer, ExposureTracker.ExposureItem> mVisibleItems;
    private TreeMap<Integer, ExposureTracker.ExposureItem> mDisappearItems;

    private MessagePresenter mPresenter;
    private String type;

    //记录已上报的消息Id
    private HashSet<String> mExposedItems = new HashSet<>();

    /**
     * The tab type is kept in a plain field and also in arguments, so it is restored if the
     * system recreates the fragment.
     */
    @Deprecated
    public static MessageContentFragment newInstance(String type) {
        MessageContentFragment f = new MessageContentFragment();
        Bundle args = new Bundle();
        args.putString("type", type);
        f.setArguments(args);
        f.type = type;
        return f;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.message_list_fragment, container, false);
        initWidgets(view);
        return view;
    }

    private void initWidgets(View view) {
        mRecyclerView = (RecyclerView) view.findViewById(R.id.message_recycler);

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Added in onCreateView, before the presenter, adapter and exposure listener
                // exist.
                MessageBadgeManager.getInstance().onMessageListScrolled();
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(view.getContext());
        mRecyclerView.setLayoutManager(layoutManager);

        mLoadingIcon = (YdNetworkImageView) view.findViewById(R.id.iv_loading);
        // Chooses the dark or light loading animation from the theme at creation time;
        // messageLoaded() hides it.
        mLoadingIcon.withStrokeWidth_2(0).withLocalDrawable_2(ThemeManager.getInstance().isNightMode() ? R.drawable.infinite_scroll_dark : R.drawable.infinite_scroll).build();
    }

    /* LIFECYCLE */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A non-null field means newInstance set it on this same instance; after the system
        // recreates the fragment, only the arguments still hold the type. The type has to be set
        // before the presenter is built, and the report methods read it.
        if (this.type == null && getArguments() != null) {
            this.type = getArguments().getString("type");
        }
        mPresenter = new MessagePresenterImpl(this, this.type, getActivity());
        mAdapter = new MessageAdapter(getActivity(), mPresenter);

        mVisibleItems = new TreeMap<>();
        mDisappearItems = new TreeMap<>();

        // Added here rather than in initWidgets because it needs the maps and the adapter created
        // above.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                ExposureTracker.updateVisibleItems(recyclerView, mVisibleItems, mDisappearItems, 0.0);
                exposeVisibleItems(mVisibleItems);
            }
        });
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onVisibleToUser() {
        super.onVisibleToUser();
        // Loading begins when the base fragment reports the tab as visible, not when the fragment
        // is created.
        mPresenter.start();
    }

    @Override
    public void onGoNotification() {
        PermissionSettingUtil.GoNotificationSetting(getActivity());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mPresenter.destroy();
    }

    /* MessageView */
    @Override
    public void setPresenter(MessagePresenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public boolean isAlive() {
        // True only while the fragment is attached to an activity that is not finishing.
        return getActivity() != null && !getActivity().isFinishing();
    }


    @Override
    public void setMessageList(List<FeedItemData> feeds, boolean canLoadmore) {
        mAdapter.setData(feeds, canLoadmore);
        // Redraws the whole list after every new data set.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void messageLoaded() {
        mLoadingIcon.setVisibility(View.GONE);
    }

    private void exposeVisibleItems(TreeMap<Integer, ExposureTracker.ExposureItem> items) {
        for (ExposureTracker.ExposureItem item : items.values()) {
            int position = item.position;
            // Skips positions that lie beyond the adapter's current count, for example after the
            // list has shrunk.
            if (position >= mAdapter.getItemCount()) {
                continue;
            }
            FeedItemData ch = mAdapter.getItem(position);
            Object o = ch.payload;
            BaseMessage message = o instanceof BaseMessage ? (BaseMessage) o : null;
            // Skips payloads that are not a BaseMessage and ids that were already reported; the id
            // is recorded before its report is sent.
            if (message == null || mExposedItems.contains(message.id)) {
                continue;
            }
            mExposedItems.add(message.id);
            // Nested messages report event 930 with extra info built by the presenter; all other
            // messages report event 929 with an optional doc_id.
            if (message instanceof NestedMessage) {
                reportViewClusterMessage(message);
            } else {
                reportViewNormalMessage(message);
            }
        }
    }

    private void reportViewClusterMessage(BaseMessage message) {
        // Relies on mPresenter being a MessagePresenterImpl, because buildReportExtra is called on
        // that class.
        new ReportEvent.Builder(930).page(158)
                .subPage(this.type.equals(TYPE_NOTIFICATION) ? "Notice" : "Interaction")
                .addCustomParam("message_id", message.id)
                .addCustomNumberParam("message_type", message.type)
                .addExtraInfo(((MessagePresenterImpl) mPresenter).buildReportExtra(message))
                .submit();
    }

    private void reportViewNormalMessage(BaseMessage message) {
        // Any type other than the notification tab is reported with subPage Interaction.
        ReportEvent.Builder builder = new ReportEvent.Builder(929)
                .page(158).subPage(this.type.equals(TYPE_NOTIFICATION) ? "Notice" : "Interaction")
                .addCustomParam("message_id", message.id)
                .addCustomNumberParam("message_type", message.type);

        String docId = getDocIdFromNotificationMessage(message);
        // Leaves doc_id out of the event when it is null or empty.
        if (!TextUtils.isEmpty(docId)) {
            builder.addCustomParam("doc_id", docId);
        }

        builder.submit();
    }

    private String getDocIdFromNotificationMessage(BaseMessage message) {
        String docId = null;

        // Casts each listed message type code to its subclass; unlisted types return null.
        // Example: a type 0 notification with action 7 or 2 yields its actionParam, while any
        // other action yields null.
        switch (message.getMessageType()) {
            case 11:
                FavoriteContentMessage favoriteContentMessage = (FavoriteContentMessage) message;
                docId = favoriteContentMessage.docid;
                break;
            case 1:
                ReplyCommentMessage replyCommentMessage = (ReplyCommentMessage) message;
                docId = replyCommentMessage.docid;
                break;
            case 7:
                CommentMessage commentMessage = (CommentMessage) message;
                docId = commentMessage.docid;
                break;
            case 2:
                FavoriteCommentMessage favoriteCommentMessage = (FavoriteCommentMessage) message;
                docId = favoriteCommentMessage.docid;
                break;
            case 0:
                NotificationMessage notificationMessage = (NotificationMessage) message;
                if (notificationMessage.action == 7 || notificationMessage.action == 2) {
                    docId = notificationMessage.actionParam;
                }
                break;
            case 21:
                ShareNoticeMessage shareNoticeMessage = (ShareNoticeMessage) message;
                // Both share-notice action fields must be non-empty and the JSON must parse,
                // otherwise the result is null; a missing docid key gives an empty string, which
                // the caller leaves out.
                if (!TextUtils.isEmpty(shareNoticeMessage.mAction) && !TextUtils.isEmpty(shareNoticeMessage.mActionParam)) {
                    JSONObject jsonObject = DeepLinkActionData.toJsonObject(shareNoticeMessage.mActionParam);
                    if (jsonObject != null) {
                        docId = jsonObject.optString("docid");
                    }
                }
                break;
        }
        return docId;
    }
}
