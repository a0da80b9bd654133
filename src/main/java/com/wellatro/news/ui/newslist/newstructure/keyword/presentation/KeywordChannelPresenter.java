/*
 * Specializes the base keyword presenter for KeywordChannelFragment. After each successful refresh
 * or load-more, it forwards the response's channel to an optional listener, and it keeps the
 * fragment as its lifecycle owner.
 */
package com.wellatro.news.ui.newslist.newstructure.keyword.presentation;

import androidx.lifecycle.LifecycleOwner;

import com.wellatro.news.data.Channel;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.DecreaseRefCountUseCase;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.IncreaseRefCountUseCase;
import com.wellatro.news.ui.newslist.newstructure.keyword.domain.KeywordResponse;
import com.wellatro.thor.annotation.RefreshScope;

import javax.inject.Inject;

@RefreshScope
public class KeywordChannelPresenter extends BaseKeywordChannelPresenter {

    private OnKeywordInfoUpdateListener onKeywordInfoUpdateListener;

    private KeywordChannelFragment view;

    /**
     * Receives a KeywordRefreshPresenter, which the base constructor stores and registers
     * listeners on.
     */
    @Inject
   public KeywordChannelPresenter(KeywordData keywordData
            , KeywordRefreshPresenter refreshPresenter
            , IncreaseRefCountUseCase increaseRefCountUseCase
            , DecreaseRefCountUseCase decreaseRefCountUseCase) {
        super(keywordData, refreshPresenter, increaseRefCountUseCase, decreaseRefCountUseCase);
    }

    @Override
    public void destroy() {
        super.destroy();
        // Cleared after the base reference-count decrease, so no further channel update reaches
        // the listener once the presenter is destroyed.
        this.onKeywordInfoUpdateListener = null;
    }

    @Override
    public LifecycleOwner getLifecycleOwner() {
        // Null until setView(KeywordChannelFragment) has been called.
        return view;
    }

    @Override
    public void onLoadMoreSuccess(KeywordResponse data) {
        // Base exposure reporting runs first, then the listener, which is optional and skipped
        // when null.
        super.onLoadMoreSuccess(data);
        if (onKeywordInfoUpdateListener != null) {
            onKeywordInfoUpdateListener.onUpdate(data.channel);
        }
    }

    @Override
    public void onRefreshSuccess(KeywordResponse data) {
        super.onRefreshSuccess(data);
        if (onKeywordInfoUpdateListener != null) {
            onKeywordInfoUpdateListener.onUpdate(data.channel);
        }
    }

    public void setOnKeywordInfoUpdateListener(OnKeywordInfoUpdateListener updateListener) {
        this.onKeywordInfoUpdateListener = updateListener;
    }

    /**
     * Overloads rather than overrides the base setView. Callers holding the fragment type reach
     * this one, which sets both the base view and the lifecycle owner.
     */
    public void setView(KeywordChannelFragment view) {
        super.setView(view);
        this.view = view;
    }

    public interface OnKeywordInfoUpdateListener {
        void onUpdate(Channel channel);
    }

}
