/*
 * Shows a horizontal strip of recommended channels with a loading image and a "more" arrow. Every
 * constructor inflates a layout into this view, either one chosen by the caller or a default one,
 * and inflateView keeps references to its parts. bindData stores the source id and type, then puts
 * a fresh ChannelAdapter on the list. The arrow's click handler reads those two fields at click
 * time, so it reports whatever the latest bindData set, or null and 0 before any bind.
 */
package com.wellatro.news.ui.yidianhao.recommend;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.wellatro.news.R;
import com.wellatro.news.data.Channel;
import com.wellatro.nightmode.widget.YdLinearLayout;

import java.util.List;

import unnamed.WeMediaRecommendRouter;
import unnamed.ReportEvent;
import unnamed.RecommendItemAdapter;
import unnamed.RecommendItemPresenter;
import unnamed.RecommendWeMediaViewHolder;

public class RecommendVideoWemediaView extends YdLinearLayout {

    public RecommendWeMediaRecyclerView recyclerView;
    public View partView;

    public ImageView loadingImage;

    public String sourceId;
    public int sourceType;

    /**
     * Lets the caller pick the layout, which must hold the same view ids as the default one,
     * because inflateView looks them up.
     */
    public RecommendVideoWemediaView(Context context, int viewLayoutRes) {
        super(context);
        inflateView(context, viewLayoutRes);
    }

    /**
     * Returns 0 until the part view has been laid out, and needs a layout that contains
     * video_view.
     */
    public int getVideoRecommendPartViewHeight() {
        return partView.getHeight();
    }

    public RecommendVideoWemediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RecommendVideoWemediaView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Both attribute constructors use this, so views built from XML always get the default layout.
     */
    public final void init(Context context) {
        inflateView(context, R.layout.layout_video_recomment_part);
    }

    @Override
    public void onAttachedToWindow() {
        // Runs on every attach, so the loading image gets its animation again after a detach and
        // re-attach.
        startLoadingAnimation();
        super.onAttachedToWindow();
    }

    public void bindData(List<Channel> channelList, RecommendItemPresenter<Channel> presenter, String sourceId, int sourceType) {
        this.sourceId = sourceId;
        this.sourceType = sourceType;
        // Each call builds a new adapter that replaces the old one, so earlier items and holders
        // are dropped.
        RecyclerView.Adapter<RecommendWeMediaViewHolder> adapter = new ChannelAdapter(channelList, presenter);
        recyclerView.bindAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    public boolean canScrollLeft() {
        // A negative direction asks about scrolling toward the start, so false means the first
        // item already sits at the left edge.
        return recyclerView.canScrollHorizontally(-1);
    }

    public static class ChannelAdapter extends RecommendItemAdapter<Channel> {

        public RecommendItemPresenter<Channel> presenter;

        public ChannelAdapter(List<Channel> channels, RecommendItemPresenter<Channel> presenter) {
            super(channels);
            this.presenter = presenter;
        }

        @Override
        public boolean matchesId(Channel data, String itemId) {
            // A null channel never matches, and TextUtils.equals also counts two null ids as
            // equal.
            return data != null && TextUtils.equals(data.fromId, itemId);
        }

        @Override
        public void bindItem(@NonNull RecommendWeMediaViewHolder holder, int position) {

        }

        @NonNull
        @Override
        public RecommendWeMediaViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new RecommendWeMediaViewHolder(parent, presenter);
        }
    }

    public final void inflateView(Context context, int viewLayoutRes) {
        // With this view as root, the layout is attached here and inflate returns this view, so
        // view.findViewById and findViewById search the same tree.
        View view = LayoutInflater.from(context).inflate(viewLayoutRes, this);
        partView = findViewById(R.id.video_view);
        loadingImage = (ImageView) findViewById(R.id.loading_iv);
        recyclerView = (RecommendWeMediaRecyclerView) view.findViewById(R.id.recommend_wm_rv);
        // The layout must contain iv_right, since the listener is set without a null check.
        findViewById(R.id.iv_right).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                WeMediaRecommendRouter.launch(context);
                new ReportEvent.Builder(801)
                        .sourceType(sourceType).card(731).sourceId(sourceId)
                        .actionSource("more").submit();
            }
        });
    }

    public void startLoadingAnimation() {
        if (loadingImage != null) {
            Animation rotaAnim = AnimationUtils.loadAnimation(getContext(), R.anim.loading_anim);
            // Replaces the duration and interpolator from the resource with 700 ms at a steady
            // speed.
            rotaAnim.setDuration(700);
            rotaAnim.setInterpolator(new LinearInterpolator());
            loadingImage.setAnimation(rotaAnim);
        }
    }
}
