/*
 * Hosts a reward popup inflated from a layout that holds a title, a pager, a close button and an
 * activity button. The close button calls the CloseListener and then sends a report event. The
 * activity button opens the stored url in a web page when url is non-empty, and sends a report
 * either way. The view is registered on the default EventBus only while attached to a window.
 * closeListener must be set before the close button can be tapped, because the click calls it
 * without a check.
 */
package com.wellatro.news.ui.lovereward.presentation.rewardview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.wellatro.news.R;
import com.wellatro.news.event.IBaseEvent;
import com.wellatro.news.ui.content.HipuWebViewActivity;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ReportEvent;

public class LoveRewardHomeView extends LinearLayout {
    public LoveRewardViewVisibleListener visibleListener;
    public boolean success;

    public void setCloseLoveRewardViewListener(CloseListener closeLoveRewardViewListener) {
        this.closeListener = closeLoveRewardViewListener;
    }
    public CloseListener closeListener;
    public TextView titleView;

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setLoveRewardViewVisibleListener(LoveRewardViewVisibleListener visibleListener) {
        this.visibleListener = visibleListener;
    }

    public TextView activityButton;
    public ImageView closeButton;

    public String url;

    public ArrayList<LoveRewardProgressView> progressViews = new ArrayList<>();


    public LoveRewardHomeView(Context context) {
        super(context);
        init(context);
    }

    public LoveRewardHomeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LoveRewardHomeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public ViewPager viewPager;

    public void init(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflating with this view as root places the layout's children under this LinearLayout,
        // so the lookups below find them through the returned root.
        View jchiew = inflater.inflate(R.layout.lovereward_popupwindow_home_view, this);
        titleView = jchiew.findViewById(R.id.rewardTitleText);
        viewPager = jchiew.findViewById(R.id.reward_viewpage);
        closeButton = jchiew.findViewById(R.id.close_image_view);
        closeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                closeListener.onClose();
                // Both buttons send the same report identifiers; only the button parameter tells
                // the two clicks apart.
                ReportEvent.Builder builder = new ReportEvent.Builder(2502).setPage(6527).setActionType(17);
                builder.addStringParam("button", "closepopup").send();
            }
        });

        activityButton = jchiew.findViewById(R.id.activity_button);
        activityButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With url null or empty no page opens, but the report below is still sent.
                if (!TextUtils.isEmpty(url)) {
                    HipuWebViewActivity.launch(new HipuWebViewActivity.Builder(getContext())
                            .url(url)
                            .toolbarType("top")
                            .title(""));
                }
                ReportEvent.Builder builder = new ReportEvent.Builder(2502).setPage(6527).setActionType(17);
                builder.addStringParam("button", "activity").send();
            }
        });
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration is undone in onDetachedFromWindow, so events reach the view only between
        // attach and detach.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(IBaseEvent event) {

    }

    public interface LoveRewardViewVisibleListener {

    }

    public interface CloseListener {

        void onClose();

    }
}
