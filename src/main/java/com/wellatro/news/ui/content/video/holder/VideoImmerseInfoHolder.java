/*
 * Drives the status row at the end of the immersive video list. Depending on an integer state it
 * shows a finished, scroll-down or loading-more message, sets the row's height and decides how
 * more content is requested. Loading goes through the contract presenter. It starts over when no
 * card precedes the row and otherwise loads the next page. An EventBus subscription, live only
 * while the holder is attached, hides the loading hint when a video state event reports state 0.
 */
package com.wellatro.news.ui.content.video.holder;

import com.wellatro.news.R;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellatro.news.event.IBaseEvent;
import com.wellatro.news.ui.content.video.ScrollLinearLayout;
import com.wellatro.news.ui.content.video.VideoImmerseContract;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ClickUtil2;
import unnamed.DensityUtils;
import unnamed.VideoStateEvent;

public class VideoImmerseInfoHolder extends BaseHolderIV<Integer> {

    /**
     * Row heights: the short one for the loading-more state, the tall one for the finished and
     * scroll-down states.
     */
    public static final int SMALL_HEIGHT = DensityUtils.dp(100);
    public static final int LARGE_HEIGHT = DensityUtils.dp(360);

    public TextView messageView;
    public TextView hintView;
    public ImageView iconView;
    public TextView actionText;
    public GestureDetector gestureDetector;
    public ScrollLinearLayout scrollLayout;

    public VideoImmerseContract.Presenter presenter;
    public int currentHeight = SMALL_HEIGHT;

    public VideoImmerseInfoHolder(View itemView) {
        super(itemView);
        messageView = (TextView) itemView.findViewById(R.id.message_text);
        hintView = (TextView) itemView.findViewById(R.id.hint_text);
        iconView = (ImageView) itemView.findViewById(R.id.icon_view);
        actionText = (TextView) itemView.findViewById(R.id.action_text);
        scrollLayout = (ScrollLinearLayout) itemView.findViewById(R.id.scroll_layout);
    }

    @Override
    public void onAttach() {
        super.onAttach();
        // EventBus throws when an already registered subscriber registers again, so the call is
        // guarded. Detach guards the unregister call the same way.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(IBaseEvent event) {
        if (event instanceof VideoStateEvent) {
            VideoStateEvent eventInfo = (VideoStateEvent) event;
            // Only state 0 clears the loading hint; other events and states are ignored.
            if (eventInfo.state == 0) {
                hintView.setVisibility(View.GONE);
            }
        }
    }

    public void loadPageAt(VideoImmerseContract.Presenter presenter, int position) {
        if (presenter == null) {
            return;
        }
        // No card before this row means the list is empty, so the presenter starts from scratch.
        // Otherwise the next page is appended. A null presenter does nothing.
        if (presenter.getCardAt(position - 1) == null) {
            presenter.initialize();
        } else {
            presenter.loadMore();
        }
    }

    @Override
    public void onBindViewHolder(Integer obj, Object object) {

    }

    public void bindState(Integer state, final int position) {
        // A new detector is built on every bind, so its callbacks capture this position.
        gestureDetector = new GestureDetector(new GestureDetector.OnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return false;
            }

            @Override
            public void onShowPress(MotionEvent e) {

            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return false;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Positive distanceY means the finger moves up, pulling for more content. Repeats
                // within 1000ms are consumed without loading.
                if (distanceY > 0) {
                    if (ClickUtil2.isFastClick(1000)) {
                        return true;
                    }
                    loadPageAt(presenter, position);
                    hintView.setVisibility(View.VISIBLE);
                    hintView.setText(R.string.message_loading);
                }
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {

            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                return false;
            }
        });
        // State 0 is the finished state: tall row, icon and action text shown. The action text, or
        // an upward drag on the scroll layout, reloads.
        switch (state) {
            case 0:
                currentHeight = LARGE_HEIGHT;
                messageView.setText(R.string.message_immerse_finished);
                setIconVisibility(View.VISIBLE);
                actionText.setText(R.string.message_play_back);
                actionText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        hintView.setVisibility(View.VISIBLE);
                        hintView.setText(R.string.message_loading);
                        loadPageAt(presenter, position);
                    }
                });
                // The layout must be clickable to keep receiving the touch stream the detector
                // reads, since the detector's onDown returns false.
                scrollLayout.setClickable(true);
                scrollLayout.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        return gestureDetector.onTouchEvent(event);
                    }
                });
                break;
            case 1:
                currentHeight = LARGE_HEIGHT;
                messageView.setText(R.string.message_immerse_scroll_down);
                setIconVisibility(View.GONE);
                // States 1 and 2 clear these listeners, so a recycled row does not keep state 0's
                // reload behaviour.
                itemView.setOnClickListener(null);
                scrollLayout.setOnTouchListener(null);
                break;
            case 2:
                currentHeight = SMALL_HEIGHT;
                messageView.setText(R.string.message_immerse_more);
                setIconVisibility(View.GONE);
                itemView.setOnClickListener(null);
                scrollLayout.setOnTouchListener(null);
                // Reaching the short loading row requests the next page right away.
                if (presenter != null ) {
                    presenter.loadMore();
                }
            default:
                break;
        }
        // The chosen height is written into the existing layout params, and a layout pass applies
        // it.
        ViewGroup.LayoutParams params = itemView.getLayoutParams();
        params.height = currentHeight;
        itemView.requestLayout();
    }

    public void setPresenter(VideoImmerseContract.Presenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Icon and action text are shown or hidden together.
     */
    public void setIconVisibility(int visibility) {
        iconView.setVisibility(visibility);
        actionText.setVisibility(visibility);
    }
}
