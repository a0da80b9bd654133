/*
 * Drives the vertical list by forwarding page events to a VerticalRefreshPresenter, always with
 * the VerticalRequest made once from the VerticalData in the constructor. Besides loading, it
 * pairs create() and destroy() with an increase and a decrease ref-count use case, so each
 * create() should be matched by one destroy(). Pull-to-refresh and refresh clicks do nothing, and
 * the initial load and an empty-view retry both refresh with a loading animation.
 */
package com.wellatro.news.ui.newslist.newstructure.vertical.presentation;

import androidx.lifecycle.LifecycleOwner;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.DecreaseRefCountUseCase;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.IncreaseRefCountUseCase;
import com.wellatro.news.ui.newslist.newstructure.vertical.domain.VerticalRequest;
import com.wellatro.thor.annotation.RefreshScope;
import com.wellatro.thor.presentation.IRefreshPagePresenter;
import com.wellatro.thor.presentation.RefreshPresenter;
import com.wellatro.thor.presentation.RefreshView;

import javax.inject.Inject;

import unnamed.ChannelListObserver;
import unnamed.RefCountParams;

/**
 * Request param will depends on VerticalData
 */
@RefreshScope
public class VerticalPresenter implements IRefreshPagePresenter<Card>,
		RefreshPresenter.OnReadyToFetchDataListener {

	private final VerticalRefreshPresenter refreshPresenter;
	private final VerticalRequest verticalRequest;
	private VerticalFragment view;
	public IncreaseRefCountUseCase increaseRefCountUseCase;
	public DecreaseRefCountUseCase decreaseRefCountUseCase;

	@Inject
	public VerticalPresenter(VerticalData verticalData,
							 VerticalRefreshPresenter refreshPresenter,
							 IncreaseRefCountUseCase increaseRefCountUseCase,
							 DecreaseRefCountUseCase decreaseRefCountUseCase){
		this.refreshPresenter = refreshPresenter;
		this.increaseRefCountUseCase = increaseRefCountUseCase;
		this.decreaseRefCountUseCase = decreaseRefCountUseCase;
		this.verticalRequest = VerticalRequest.fromVerticalData(verticalData);
		// Registration happens in the constructor, before any view is bound, so the listener is in
		// place by the time initialize or a retry runs.
		refreshPresenter.setOnReadyToFetchDataListener(this);
	}

	@Override
	public void bindRefreshViewToPresenter(RefreshView<Card> view) {
		refreshPresenter.setView(view);
	}

	@Override
	public void resume() {

	}

	@Override
	public void pause() {

	}

	@Override
	public void create() {
		// A fresh RefCountParams and ChannelListObserver are made for each call, and destroy()
		// makes the matching decrease with the same kind of arguments.
		increaseRefCountUseCase.execute(new RefCountParams(), new ChannelListObserver());
	}

	@Override
	public void destroy() {
		decreaseRefCountUseCase.execute(new RefCountParams(), new ChannelListObserver());
	}

	@Override
	public void onRefresh() {
		// 不支持下拉刷新
	}

	@Override
	public void onLoadMore() {
		refreshPresenter.loadMoreDataWithRequest(verticalRequest);
	}

	@Override
	public LifecycleOwner getLifecycleOwner() {
		// Null until VerticalFragment.onCreateView calls setView.
		return view;
	}

	@Override
	public void updateData() {
		refreshPresenter.updateData();
	}

	@Override
	public void initialize() {
		refreshPresenter.refreshWithLoadingAnimation(verticalRequest);
	}

	/**
	 * Left empty, so a refresh click starts nothing here, unlike in MovieDetailPresenter.
	 */
	@Override
	public void clickRefresh() {

	}

	public void setView(VerticalFragment fragment) {
		view = fragment;
	}

	public void sendRequestWhenReFetch(){
		refreshPresenter.refreshWithLoadingAnimation(verticalRequest);
	}
}
