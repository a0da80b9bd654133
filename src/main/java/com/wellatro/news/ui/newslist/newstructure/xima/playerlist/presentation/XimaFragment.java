/*
 * Lists the tracks of one album as a refreshable list and starts playback from it. onCreateView
 * reads the arguments and builds the injection component for that album, which fills listView,
 * adapter and presenter. It then hooks the fragment to the presenter and registers a player
 * listener that moves the playing highlight; onDestroyView unregisters that listener. The
 * presenter calls scrollToCurrentPlayingPositionWhenFirstTimeGetData once data arrives and may set
 * the initial order through adjustSortOrder. Row taps reach the IXimaPlayList callback, which
 * stores report data and plays the tapped list.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.playerlist.presentation;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.ximalaya.ting.android.opensdk.model.PlayableModel;
import com.ximalaya.ting.android.opensdk.model.track.Track;
import com.ximalaya.ting.android.opensdk.player.service.IXmPlayerStatusListener;
import com.wellatro.news.report.BaseRefreshReportFragment;
import com.wellatro.news.report.MediaReportElement;
import com.wellatro.news.ui.newslist.newstructure.xima.helpers.IXmPlayerStatusListenerWarpper;
import com.wellatro.news.ui.newslist.newstructure.xima.helpers.XimaPlayerHelper;
import com.wellatro.news.ui.newslist.newstructure.xima.playerlist.inject.DaggerXimaComponent;
import com.wellatro.news.ui.newslist.newstructure.xima.playerlist.inject.XimaModule;
import com.wellatro.thor.presentation.IRefreshFooterPresenter;

import java.util.List;

import javax.inject.Inject;

public class XimaFragment extends BaseRefreshReportFragment<Track> {
    /**
     * These argument keys differ from PlayListBottomFragment's, so arguments must be built with
     * this class's ArgumentBuilder.
     */
    private static final String ALBUMIDInXima = "album";
    private static final String ALBUM_DOCID = "albunDodId";
    private static final String ALBUMIsPaid = "isPaid";
    /**
     * These fields are public because the members injector assigns them directly. All three are
     * null until onCreateView runs the injection.
     */
    @Inject
    public XimaRefreshListView listView;
    @Inject
    public XimalayaPlayListAdapter adapter;
    @Inject
    public XimaPresenter presenter;
    /**
     * Cleared by the first scroll attempt made with a non-empty list, so later refreshes never
     * move the list.
     */
    private boolean isFirstTimeGetData = true;
    /**
     * Read only when the view is created, to choose which order button is visible first.
     */
    private boolean mIsAsc = true;
    private TextView orderAscBtn;
    private TextView orderDescBtn;
    private Bundle mBundle;
    private MediaReportElement mediaReportElement;

    public static XimaFragment newInstance(ArgumentBuilder builder) {
        XimaFragment fragment = new XimaFragment();
        if (builder != null) {
            fragment.setArguments(builder.build());
        }
        return fragment;
    }

    /**
     * Finds the playing track by a linear search on data id. With currSound null the index stays
     * 0; with no match it ends equal to the list size. For example, with 10 tracks and the current
     * one fourth, index is 3, and that row is placed half the list height below the top.
     */
    private void scrollToCurrentPlayingPosition() {
        //听到第几集就滑到第几集
        PlayableModel currSound = XimaPlayerHelper.getInstance().getCurrSound();
        int index = 0;
        if (currSound != null) {
            for (Track data : adapter.getDataList()) {
                if (currSound.getDataId() == data.getDataId()) {
                    break;
                }
                index++;
            }
        }
        listView.getLinearLayoutManager().scrollToPositionWithOffset(index, listView.getMeasuredHeight() / 2);
    }

    @Override
    public void onEmptyViewClick() {
        presenter.sendRequestWhenReFetch();
    }

    /**
     * Only stores the flag. It changes the buttons only if onViewCreated runs afterwards.
     */
    public void adjustSortOrder(boolean asc) {
        mIsAsc = asc;
    }

    @Nullable
    @Override
    public IRefreshFooterPresenter.IRefreshFooterView createRefreshFooter() {
        // footerView is an inherited field. The finish text is set only when the superclass
        // created a footer.
        footerView = super.createRefreshFooter();
        if (footerView != null) {
            footerView.setLoadFinishText(2131821342);
        }
        return footerView;
    }

    @Override
    public int getLayoutId() {
        return 2131559666;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Arguments must be present, because the next lines dereference mBundle.
        mBundle = getArguments();
        mediaReportElement = (MediaReportElement) mBundle.getSerializable("media_report_element");
        AlbumInitialInfo albumInitialInfo = new AlbumInitialInfo(mBundle.getString(ALBUMIDInXima), mBundle.getBoolean(ALBUMIsPaid), mBundle.getString(ALBUM_DOCID));
        // Injection must come before any use of listView, adapter or presenter. That includes the
        // create* overrides, which return those fields, and the super call at the end.
        DaggerXimaComponent.builder().ximaModule(new XimaModule(getContext(), albumInitialInfo)).build().inject(this);
        // Gives the presenter its fragment, which it uses for callbacks and as its LifecycleOwner.
        presenter.setView(this);
        // The player helper lives outside this fragment, so the listener added here is removed in
        // onDestroyView.
        XimaPlayerHelper.getInstance().addPlayerStatusListener(mPlayerStatusListener);
        // Seeds the highlight with whatever is playing now, before any switch event arrives.
        adapter.setCurrentPlayableModel(XimaPlayerHelper.getInstance().getCurrSound());
        adapter.setXimaPlayList(new IXimaPlayList() {
            @Override
            public void playList(List<Track> dataList, int index) {
                String albumId = mBundle.getString(ALBUMIDInXima);
                // A null or non-numeric album id, or a null report element, throws here and the
                // exception is swallowed. The report element is then not stored, but playback
                // below still starts.
                try {
                    XimaPlayerHelper.getInstance().putMediaReportElement(Long.parseLong(albumId), mediaReportElement.playMethod(2));
                } catch (Exception ignore) {
                }
                XimaPlayerHelper.getInstance().playList(dataList, index);
            }
        });
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        XimaPlayerHelper.getInstance().removePlayerStatusListener(mPlayerStatusListener);
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        orderAscBtn = (TextView) view.findViewById(2131365404);
        orderDescBtn = (TextView) view.findViewById(2131365405);
        // The visible button shows the current order. Tapping it switches to the other order and
        // asks the presenter to refetch; mIsAsc itself is not updated on a tap.
        orderAscBtn.setVisibility(mIsAsc ? View.VISIBLE : View.INVISIBLE);
        orderDescBtn.setVisibility(mIsAsc ? View.INVISIBLE : View.VISIBLE);
        orderAscBtn.setOnClickListener(new View.OnClickListener() {//正序
            @Override
            public void onClick(View v) {
                orderAscBtn.setVisibility(View.INVISIBLE);
                orderDescBtn.setVisibility(View.VISIBLE);
                presenter.changeDataListOrder(false);
            }
        });
        orderDescBtn.setOnClickListener(new View.OnClickListener() {//倒序
            @Override
            public void onClick(View v) {
                orderDescBtn.setVisibility(View.INVISIBLE);
                orderAscBtn.setVisibility(View.VISIBLE);
                presenter.changeDataListOrder(true);
            }
        });
    }

    /**
     * Does nothing until the list has data, then scrolls once. The scroll offset uses the list
     * height, so when the height is 0 the scroll waits for the next global layout. The listener
     * removes itself so it runs only once. The flag is cleared at once, even when the scroll is
     * deferred.
     */
    public void scrollToCurrentPlayingPositionWhenFirstTimeGetData() {
        if (isFirstTimeGetData && adapter.getDataList().size() > 0) {
            if (listView.getMeasuredHeight() != 0) {
                scrollToCurrentPlayingPosition();
            } else {
                listView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // removeOnGlobalLayoutListener exists from API 16; older releases have
                        // only removeGlobalOnLayoutListener.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            listView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        } else {
                            listView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        }
                        scrollToCurrentPlayingPosition();
                    }
                });
            }
            isFirstTimeGetData = false;
        }
    }

    /**
     * Created with the fragment but registered only in onCreateView. On each track switch it
     * stores the new model and rebinds every row, so the playing tag moves; the null check covers
     * a call made before injection.
     */
    private IXmPlayerStatusListener mPlayerStatusListener = new IXmPlayerStatusListenerWarpper() {
        @Override
        public void onSoundSwitch(PlayableModel lastModel, PlayableModel curtModel) {//数据变化
            if (adapter != null) {
                adapter.setCurrentPlayableModel(curtModel);
                adapter.notifyDataSetChanged();
            }
        }
    };

    /**
     * The create* overrides hand the injected instances to the base refresh fragment, so they
     * return null before injection.
     */
    @Override
    public XimaRefreshListView createRefreshList() {
        return listView;
    }

    @Override
    public XimalayaPlayListAdapter createRefreshAdapter() {
        return adapter;
    }

    @Override
    public XimaPresenter createRefreshPagePresenter() {
        return presenter;
    }

    /**
     * Has the same shape as PlayListBottomFragment's builder but writes this class's keys. build
     * returns the live Bundle.
     */
    public static class ArgumentBuilder {
        private final Bundle bundle = new Bundle();

        public ArgumentBuilder albumId(String albumId) {
            bundle.putString(ALBUMIDInXima, albumId);
            return this;
        }

        public ArgumentBuilder setPaidOrNot(boolean isPaid) {
            bundle.putBoolean(ALBUMIsPaid, isPaid);
            return this;
        }

        public ArgumentBuilder setAlbumDocId(String albumDocId) {
            bundle.putString(ALBUM_DOCID, albumDocId);
            return this;
        }

        public ArgumentBuilder setMediaReportElement(MediaReportElement mediaReportElement) {
            bundle.putSerializable("media_report_element", mediaReportElement);
            return this;
        }

        public Bundle build() {
            return bundle;
        }
    }
}
