/*
 * Holder for a comic group card: a header with an icon and a name above a horizontal RecyclerView
 * of albums, fed by ComicHomeGroupAdapter, plus a rabbit Lottie animation. On bind, the card's
 * content list, name and related data go to the adapter, and the shared rabbit helper decides from
 * the bound position whether this card shows the rabbit. On attach, the rabbit plays once when it
 * first appears fully on screen, or resumes from a stored interrupted frame. Exposure of the row
 * is reported whenever scrolling stops and 500 ms after each attach.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.home.ui;

import com.wellatro.news.R;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.wellatro.news.data.comic.ComicOperationalCard;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.cardWidgets.BaseItemViewHolderWithExtraData;
import com.wellatro.news.ui.newslist.cardWidgets.HorizontalSpaceItemDecoration;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.ActionHelperRelatedData;
import com.wellatro.news.ui.newslist.newstructure.card.helper.IActionHelper;
import com.wellatro.news.ui.newslist.newstructure.comic.home.ComicChannelUniqueRabbitHelper;

import unnamed.AsyncTaskHelper;
import unnamed.CardExposureReporter;
import unnamed.DensityUtils;
import unnamed.EventTracker;

public class ComicHomeGroupViewHolder extends BaseItemViewHolderWithExtraData<ComicOperationalCard, IActionHelper<ComicOperationalCard>>
        implements View.OnClickListener {

    private TextView title;
    private YdNetworkImageView image;
    private RecyclerView recyclerView;
    private LottieAnimationView rabbitLottie;

    /**
     * This is the last bound card, and the exposure report reads both it and its contentList, so a
     * bind must come before any report runs.
     */
    private ComicOperationalCard albums;
    private ComicHomeGroupAdapter adapter;

    public ComicHomeGroupViewHolder(ViewGroup viewGroup) {
        super(viewGroup, R.layout.view_holder_comic_home_group, null);
        init();
    }

    private void init(){
        title = findViewById(R.id.tvComicGroupTitle);
        image = findViewById(R.id.ivComicGroupTitle);
        recyclerView = findViewById(R.id.recyclerView);
        rabbitLottie = findViewById(R.id.lottieComicRabbitRun);
        rabbitLottie.setOnClickListener(this);
        // The animation is loaded once per holder with a repeat count of 0, so each playAnimation
        // call runs a single pass.
        rabbitLottie.setAnimation("anims/comic/comic_rabbit_v3.json");
        rabbitLottie.setRepeatCount(0);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new HorizontalSpaceItemDecoration(
                DensityUtils.dpToPx(6f), DensityUtils.dpToPx(15f), DensityUtils.dpToPx(15f)));
        adapter = new ComicHomeGroupAdapter();
        // The holder is not bound yet at construction, so onBindViewHolder replaces this value
        // with the real position on every bind.
        adapter.setLayoutPosition(getAdapterPosition());
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The report is sent once per scroll gesture, when the row comes to rest, and the
                // row's layout manager goes with it.
                if (newState == RecyclerView.SCROLL_STATE_IDLE){
                    storageCardExposeOnlineInfo(recyclerView.getLayoutManager());
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

            }
        });
    }

    private void showRabbitLottie(){
        rabbitLottie.playAnimation();
    }

    private void storageCardExposeOnlineInfo(RecyclerView.LayoutManager layoutManager){
        CardExposureReporter.getInstance().reportExposure(
                relatedData.refreshData, layoutManager, getLayoutPosition(), albums, albums.contentList);
    }

    @Override
    public void onAttach() {
        super.onAttach();
        // Rabbit handling applies only when the last bind made the rabbit visible and related data
        // is present.
        if (rabbitLottie.getVisibility() == View.VISIBLE && relatedData != null) {
            ComicChannelUniqueRabbitHelper rabbitHelper = relatedData.rabbitHelper;
            if (rabbitHelper != null) {
                if (rabbitHelper.isFirstShow()){
                    // The listener checks on every layout pass until the rabbit lies strictly
                    // inside the screen width. Until then it stays registered.
                    rabbitLottie.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            /*如果兔子完整的露出来，则兔子播放一遍，即"首次展示"*/
                            Rect r = new Rect();
                            rabbitLottie.getGlobalVisibleRect(r);
                            if (r.left > 0 && r.right < DensityUtils.getScreenWidth()){
                                // Playback starts 200 ms later, and the listener removes itself,
                                // so this attach triggers at most one first-show play.
                                AsyncTaskHelper.runDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        showRabbitLottie();
                                    }
                                }, 200);
                                rabbitLottie.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            }
                        }
                    });
                }

                /*如果本次反复出现，但是中断了，则从中断位置继续执行*/
                int interruptPos = relatedData.rabbitHelper.getInterrupt();
                // An interrupt frame at or beyond the last frame leaves nothing to resume.
                // Otherwise playback starts and jumps to that frame: a stored 40 with a max of 90
                // resumes at frame 40.
                if (interruptPos < rabbitLottie.getMaxFrame()){
                    showRabbitLottie();
                    rabbitLottie.setFrame(interruptPos);
                }
            }
        }

        // Exposure is reported 500 ms after attach, posted on the row, whether or not the rabbit
        // branch ran.
        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                storageCardExposeOnlineInfo(recyclerView.getLayoutManager());
            }
        }, 500);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.lottieComicRabbitRun:
                showRabbitLottie();
                EventTracker.trackEvent(getContext(), "ComicClickRabbit");
                break;
            default:
                break;
        }
    }

    @Override
    public void onBindViewHolder(ComicOperationalCard item, @Nullable ActionHelperRelatedData extraData) {
        super.onBindViewHolder(item, extraData);
        albums = item;
        title.setText(item.mDisplayInfo.headerName);
        image.withImageUrl(item.mDisplayInfo.headerIcon)
                .withCustomizedImageSize(DensityUtils.dpToPx(20f), DensityUtils.dpToPx(20f))
                .withImageSize(5)
                .withDirectUrl(false)
                .build();
        // The position is refreshed before updateDataList, so item rebinds triggered by its
        // dispatched updates read this card's current position.
        adapter.setLayoutPosition(getAdapterPosition());
        adapter.updateDataList(item.contentList, item.mDisplayInfo.headerName, extraData);

        if (extraData != null && extraData.rabbitHelper != null){
            ComicChannelUniqueRabbitHelper rabbitHelper = extraData.rabbitHelper;
            // The helper decides from this adapter position whether this card shows the rabbit.
            // When it does, the animation's current frame is handed back to the helper as the
            // interrupt point that onAttach resumes from.
            if (rabbitHelper.updateUniqueRabbit(getAdapterPosition())){
                rabbitLottie.setVisibility(View.VISIBLE);
                extraData.rabbitHelper.interrupt(rabbitLottie.getFrame());
            }else rabbitLottie.setVisibility(View.GONE);
        }
    }

}
