/*
 * Receives the result of an image load and, when a bitmap arrived and the fragment's root view is
 * a ViewGroup, swaps the fragment's float view for a new FloatViewGroup holding that bitmap. The
 * fragment's mFloatView field is the shared state: the old view is detached before the new one is
 * added and recorded, so each load through this class leaves one such float in the page. Load
 * errors are ignored, leaving any earlier float in place.
 */
package com.torbedor.iReader.globalDialog;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.torbedor.iReader.Entrance.EntranceNavigator;
import com.torbedor.iReader.cache.ImageContainer;
import com.torbedor.iReader.cache.ImageListener;
import com.torbedor.iReader.cache.base.ErrorVolley;
import com.torbedor.iReader.globalDialog.bean.GlobalDialogBean;
import com.torbedor.iReader.ui.fragment.base.BaseFragment;
import com.torbedor.iReader.ui.view.FloatViewGroup;

/**
 * When the float picture is loaded, shows it as the page's float view (tagged with its bean); a tap
 * opens the float's address.
 */
public class FloatImageListener implements ImageListener {
    private final BaseFragment mFragment;
    private final GlobalDialogBean mBean;

    /**
     * The manager argument is not kept.
     */
    public FloatImageListener(GlobalDialogMgr mgr, BaseFragment fragment, GlobalDialogBean bean) {
        mFragment = fragment;
        mBean = bean;
    }

    @Override
    public void onResponse(ImageContainer response, boolean isImmediate) {
        // Without a bitmap there is nothing to show, and without a ViewGroup root there is nowhere
        // to add it, so the current float stays.
        if (response.mBitmap == null || !(mFragment.getView() instanceof ViewGroup)) {
            return;
        }
        if (mFragment.mFloatView != null && mFragment.mFloatView.getParent() != null) {
            ((ViewGroup) mFragment.mFloatView.getParent()).removeView(mFragment.mFloatView);
        }
        FloatViewGroup floatView = new FloatViewGroup(mFragment.getActivity());
        floatView.setFragment(mFragment);
        floatView.setTag(mBean);
        ImageView image = new ImageView(mFragment.getActivity());
        image.setImageBitmap(response.mBitmap);
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on a float with no address does nothing.
                if (mBean.jumpUrl != null) {
                    EntranceNavigator.open(mBean.jumpUrl, "");
                }
            }
        });
        floatView.addView(image, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ((ViewGroup) mFragment.getView()).addView(floatView);
        // Recorded so the next successful load can remove this view first.
        mFragment.mFloatView = floatView;
    }

    @Override
    public void onErrorResponse(ErrorVolley error) {
    }
}
