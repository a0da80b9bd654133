/*
 * Shows one preview image inside a pager page. newInstance stores the item in the arguments.
 * onViewCreated builds a slide view for the item's url, pads it, turns off the loading placeholder
 * and swaps it into the page's container. The image view is made visible when its ready callback
 * fires.
 */
package com.wellatro.news.ui.content.paikePreview;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.wellatro.news.ui.BaseFragment;
import com.wellatro.news.ui.content.SampleSlideViewItem;
import com.wellatro.news.ui.content.paikePreview.bean.PaikePreViewData;
import com.wellatro.news.ui.pinch2zoom.YdNetworkSampledScaleView;
import com.wellatro.news.ui.pinch2zoom.YdSampledScaleImageView;

public class PaikeSlideViewImageFragment extends BaseFragment {
    private static String KEY_IMAGE_URL = "imageUrl";

    public static PaikeSlideViewImageFragment newInstance(PaikePreViewData paikePreViewData) {
        PaikeSlideViewImageFragment paikeSlideViewImageFragment = new PaikeSlideViewImageFragment();
        Bundle args = new Bundle();
        args.putParcelable(KEY_IMAGE_URL, paikePreViewData);
        paikeSlideViewImageFragment.setArguments(args);
        return paikeSlideViewImageFragment;
    }

    /**
     * Rounds to the nearest pixel: 3 dp at density 2.75 gives 8.25 + 0.5 = 8.75, truncated to 8.
     */
    public int dp2px(float dpValue) {
        final float scale = getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(2131559887, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        // With no arguments or no item, the page keeps the inflated layout without a slide view.
        if (bundle != null) {
            PaikePreViewData data = bundle.getParcelable(KEY_IMAGE_URL);
            if (data != null) {
                SampleSlideViewItem mSlideView = new SampleSlideViewItem(getActivity(), 1);
                mSlideView.setImageUrl(data.url);
                mSlideView.setPadding(dp2px(3), 0, dp2px(3), 0);
                final YdNetworkSampledScaleView imageView = mSlideView.getImageView();
                imageView.setShowLoadPlaceHolder(false);
                // When the image is ready, the image view's own handling runs first and then the
                // view is made visible.
                imageView.setExtCallback(new YdSampledScaleImageView.ImageReadyListener() {
                    @Override
                    public void onReady() {
                        imageView.handleExtCallback();
                        imageView.setVisibility(View.VISIBLE);
                    }
                });
                ViewGroup mLayout = (ViewGroup) view.findViewById(2131362863);
                // Any existing children of the container are removed, so the slide view is its
                // only child.
                mLayout.removeAllViews();
                mLayout.addView(mSlideView);
            }
        }
    }

    /**
     * Adds nothing to the base class behaviour.
     */
    @Override
    public void onVisibleToUser() {
        super.onVisibleToUser();
    }
}
