/*
 * Bottom sheet that offers a choice between picking images and picking a video for a post.
 * newInstance stores a media type and the current picture count as arguments. onCreateView reads
 * them before the layout is returned, and onViewCreated then decides which choices are enabled. A
 * tap on an enabled choice opens GalleryWallActivity with the number of remaining slots and
 * dismisses the sheet. A disabled choice, or a video tap on another network type, shows a toast
 * instead.
 */
package com.wellatro.news.ui.publishjoke;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.wellatro.customwidgets.dialogframent.BaseBottomSheetDialogFragment;
import com.wellatro.news.ui.publishjoke.gallerywall.GalleryWallActivity;

import unnamed.NetworkUtil;
import unnamed.ToastUtil;

public class ChoiceFragment extends BaseBottomSheetDialogFragment implements View.OnClickListener {

    private static final String KEY_MEDIA_TYPE = "media_type";
    private static final String KEY_CUR_PIC_COUNT = "cur_pic_count";

    private View root;
    private View mSelectImg;
    private View mSelectVideo;
    private Activity activity;

    /**
     * Used only when there are no arguments. In that case both choices stay enabled.
     */
    private int mMediaType = 257;
    private int mCurPicCount;

    private boolean mbEnableVideo;
    private boolean mbEnableImg;

    /**
     * Only "wifi" or "4g" allow video, compared case-insensitively. Any other reported network
     * type blocks the video choice.
     */
    private boolean canUploadVideo() {
        return "wifi".equalsIgnoreCase(NetworkUtil.getNetworkType()) || "4g".equalsIgnoreCase(NetworkUtil.getNetworkType());
    }

    private void initData() {
        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }

        // Bundle.getInt returns 0 for a missing key. Media type 0 matches no branch in
        // onViewCreated, so both flags stay false.
        mMediaType = bundle.getInt(KEY_MEDIA_TYPE);
        mCurPicCount = bundle.getInt(KEY_CUR_PIC_COUNT);
    }

    public static ChoiceFragment newInstance(int mediaType, int curCount) {
        ChoiceFragment choiceFragment = new ChoiceFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_MEDIA_TYPE, mediaType);
        bundle.putInt(KEY_CUR_PIC_COUNT, curCount);

        choiceFragment.setArguments(bundle);
        return choiceFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        activity = getActivity();
        // Runs before onViewCreated, so the enable flags computed there see the argument values.
        initData();
        return inflater.inflate(2131559251, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        root = view;
        mSelectImg = root.findViewById(2131365309);
        mSelectVideo = root.findViewById(2131365311);
        mSelectImg.setOnClickListener(this);
        mSelectVideo.setOnClickListener(this);

        // 273: images only (up to 9), 289: video only (1), 257: images or video
        if (mMediaType == 273) {
            // Enabled while fewer than nine pictures are present. For example, 7 pictures leave 2
            // slots and the choice is enabled, while 9 or more disable it.
            mbEnableImg = (9 - mCurPicCount) <= 0 ? false : true;
            mbEnableVideo = false;
        } else if (mMediaType == 289) {
            // Enabled only when the current count is 0 or less.
            mbEnableVideo = (1 - mCurPicCount) <= 0 ? false : true;
            mbEnableImg = false;
        } else if (mMediaType == 257) {
            mbEnableImg = true;
            mbEnableVideo = true;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case 2131365309:
                onSelectImage();
                break;
            case 2131365311:
                onSelectVideo();
                break;
        }
    }

    private void onSelectImage() {
        if (mbEnableImg) {
            // The limit passed is the number of free slots. For example, with 7 pictures the limit
            // is 9 - 7 = 2.
            GalleryWallActivity.launchGalleryWall(activity, 9 - mCurPicCount, 257);
            dismiss();
        } else {
            ToastUtil.showText("无法选择图片", false);
        }
    }

    private void onSelectVideo() {
        if (!mbEnableVideo) {
            ToastUtil.showText("无法选择视频", false);
            return;
        }

        if (canUploadVideo()) {
            // The video choice needs both the enable flag and an allowed network. The limit is 1 -
            // mCurPicCount.
            GalleryWallActivity.launchGalleryWall(activity, 290, 1 - mCurPicCount, 258);
            dismiss();
        } else {
            ToastUtil.showText("请使用Wifi或4G网络上传视频", false);
        }
    }
}
