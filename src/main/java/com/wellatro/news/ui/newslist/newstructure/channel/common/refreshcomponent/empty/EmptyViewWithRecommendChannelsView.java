/*
 * A FrameLayout empty state that either loads and shows recommended hot-list items or falls back
 * to an empty image and text. It is its own LifecycleOwner: each lifecycle callback is forwarded
 * to a LifecycleRegistry, and setPresenter adds the presenter as an observer of it. show picks the
 * path from the error type and starts the presenter's fetch for some errors. The presenter then
 * calls showLoading, hideLoading and one of the two fetch outcomes, which swap between the
 * recommendation list and the empty image and text. Item clicks are handed to a
 * RebangSearchResPresenter and logged through ActionLogger.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.common.refreshcomponent.empty;

import com.wellatro.news.R;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.wellatro.network.exception.ApiException;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.newslist.data.ReBangCard;
import com.wellatro.news.ui.search.RecommendWordUI;
import com.wellatro.news.ui.search.widget.ReBangSearchView;
import com.wellatro.news.util.AnimationUtil;
import com.wellatro.thor.annotation.RefreshScope;
import com.wellatro.thor.domain.exception.BaseFetchDataFailException;
import com.wellatro.thor.domain.exception.NullDataException;

import java.util.List;

import javax.inject.Inject;

import unnamed.ActionLogger;
import unnamed.RebangSearchResPresenter;
import unnamed.ReportEvent;

import wellatro.data.rawlog.online.nano.OnlineAlgoMeta;
import wellatro.data.rawlog.online.nano.OnlineEntity;

@RefreshScope
public class EmptyViewWithRecommendChannelsView extends FrameLayout implements EmptyViewWithRecommendChannelPresenter.IRecommendChannelEmptyView, LifecycleOwner {

    public static final String TAG = "EmptyViewWithRecommendChannelsFragment";
    private RecommendWordUI mRecommendWordUI;
    private ImageView mEmptyImage;
    private TextView mEmptyText;
    private View mLoadingView;
    private EmptyViewWithRecommendChannelPresenter mPresenter;
    private RebangSearchResPresenter rebangSearchResPresenter;
    private LifecycleRegistry lifecycleRegistry;

    @Inject
    public EmptyViewWithRecommendChannelsView(Context context) {
        super(context);
        init();
    }

    public EmptyViewWithRecommendChannelsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public EmptyViewWithRecommendChannelsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // The registry is made first so getLifecycle works as soon as the view exists; inflate
        // attaches the layout into this view.
        lifecycleRegistry = new LifecycleRegistry(this);
        LayoutInflater.from(getContext())
                .inflate(R.layout.item_empty_view_with_recommend_sites, this, true);
        mRecommendWordUI = (RecommendWordUI) findViewById(R.id.recommend_word);
        mEmptyImage = (ImageView) findViewById(R.id.empty_img);
        mEmptyText = (TextView) findViewById(R.id.empty_text);
        mLoadingView = findViewById(R.id.loading);
        // The empty image and text start GONE and appear only after a failed fetch or an error
        // that skips recommendations. Their default text is the no-network string.
        mEmptyImage.setVisibility(GONE);
        mEmptyText.setVisibility(GONE);
        mEmptyText.setText(R.string.no_network_try_later);
        rebangSearchResPresenter = new RebangSearchResPresenter();
    }

    @Override
    public void onCreate() {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
    }

    @Override
    public void onResume() {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
    }

    @Override
    public void onPause() {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
    }

    @Override
    public void onStop() {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
    }

    @Override
    public void onDestroy() {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
    }

    @Override
    public void onStart() {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public boolean isShowing() {
        return getVisibility() == VISIBLE;
    }

    @Override
    public void show(Throwable throwable) {
        // A NullDataException, or a BaseFetchDataFailException caused by an ApiException, puts the
        // error's content tip into the recommendation hint and starts a fetch, so setPresenter
        // must already have run. Any other error shows the empty image and text and hides
        // recommendations. Both paths fade the view in.
        if (throwable instanceof NullDataException ||
                (throwable instanceof BaseFetchDataFailException &&
                        throwable.getCause() instanceof ApiException)) {
            String contentTip = ((BaseFetchDataFailException) throwable).contentTip();
            setErrorStr(contentTip);
            this.mPresenter.fetchData();
        } else {
            showEmptyView();
            hideRecommendView();
        }
        AnimationUtil.fadeIn(this);
    }

    private void hideEmptyView() {
        // INVISIBLE keeps the layout space of the empty image and text, unlike the GONE used in
        // init.
        mEmptyText.setVisibility(INVISIBLE);
        mEmptyImage.setVisibility(INVISIBLE);
    }


    private void showEmptyView() {
        mEmptyText.setVisibility(VISIBLE);
        mEmptyImage.setVisibility(VISIBLE);
    }

    private void hideRecommendView() {
        mRecommendWordUI.setVisibility(GONE);
    }

    private void showRecommendView() {
        mRecommendWordUI.setVisibility(VISIBLE);
    }

    @Override
    public void setErrorImg(int iconId) {
        // An iconId of -1 is treated as no icon and leaves the current image in place.
        if (mEmptyImage != null && iconId != -1) {
            mEmptyImage.setImageResource(iconId);
        }
    }

    @Override
    public void setErrorStr(String errorStr) {
        // The error string becomes the hint of the recommendation list, not the empty text;
        // setEmptyText sets that text.
        mRecommendWordUI.setHint(errorStr);
    }

    public void setEmptyText(String emptyText) {
        mEmptyText.setText(emptyText);
    }

    @Override
    public void hide() {
        AnimationUtil.fadeOutGone(this);
    }

    @Override
    public Context context() {
        return getContext();
    }

    @Override
    public void onDataFetchFailed() {
        showEmptyView();
        hideRecommendView();
    }

    @Override
    public void showLoading() {
        mLoadingView.setVisibility(VISIBLE);
    }

    @Override
    public void hideLoading() {
        mLoadingView.setVisibility(GONE);
    }

    @Override
    public void onDataFetchSuccess(List<ReBangCard> reBangCards) {
        // The recommendation list is shown, and the empty image and text are hidden but keep their
        // space.
        showRecommendView();
        hideEmptyView();
        mRecommendWordUI.setData(reBangCards, false, new ReBangSearchView.OnItemClickListener() {
            @Override
            public void onClickItem(View view, int index) {
                // The search presenter gets the click only when the tag is a Card; the click is
                // reported afterwards in either case.
                if (rebangSearchResPresenter != null && view.getTag() instanceof Card) {
                    rebangSearchResPresenter.handleItemClick(getContext(), (Card) view.getTag(), index);
                }
                Card card = (Card) view.getTag();
                reportClickEvent(index, card);
            }
        });
        // Submitted with only the event id; the presenter's own success handler submits the same
        // id with a page and keyword.
        new ReportEvent.Builder(3185).submit();
    }

    public void reportClickEvent(int index, Card card) {
        // The context must be a HipuBaseAppCompatActivity, because its page enum id is read for
        // the log.
        int pageEnumId = ((HipuBaseAppCompatActivity) getContext()).getPageEnumId();
        OnlineAlgoMeta algoMeta = null;
        // Algorithm metadata is attached only when the card has non-empty transInfo, stored under
        // the key jsonstring; otherwise the entity carries null.
        if (card != null && !TextUtils.isEmpty(card.transInfo)) {
            algoMeta = new ActionLogger.AlgoMetaBuilder().put("jsonstring", card.transInfo).build();
        }

        // The entity records the click index as its position, with -1 in the other two slots,
        // along with the card's doc id.
        OnlineEntity entity = new ActionLogger.EntityBuilder()
                .position(index, -1, -1)
                .cType(card.cType)
                .impId(card.impId)
                .pageId(card.pageId)
                .displayType(String.valueOf(card.displayType))
                .doc(1, card.docid)
                .algoMeta(algoMeta)
                .build();

        new ActionLogger.EventBuilder(3)
                .actionId(13)
                .page(String.valueOf(pageEnumId))
                .moduleId(55)
                .docId(String.valueOf(card.docid))
                .entity(entity)
                .channelFromId(card.channelFromId)
                .groupFromId(card.groupFromId)
                .status(0)
                .logType(8)
                .send();
    }

    public void setPresenter(EmptyViewWithRecommendChannelPresenter presenter) {
        mPresenter = presenter;
        // Registers the presenter with this view's registry, so the lifecycle events forwarded by
        // onCreate and the other callbacks reach it.
        getLifecycle().addObserver(mPresenter);
    }

    @Override
    public Lifecycle getLifecycle() {
        return lifecycleRegistry;
    }
}
