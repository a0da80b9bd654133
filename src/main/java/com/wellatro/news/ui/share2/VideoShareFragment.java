/*
 * Starts and hosts the video share flow. shareAction shows a loading dialog and loads the video
 * card's cover at a fixed size, with an ImageLoadListener attached. That listener composes the
 * share image and calls newInstance with its file path. This ShareFragment subclass then opens
 * and, in onViewCreated, shows a nested ShareVideoPictureFragment that previews the generated
 * image above the share panel. An empty path closes the panel at once.
 */
package com.wellatro.news.ui.share2;

import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.bun.miitmdid.R;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.data.VideoLiveCard;
import com.wellatro.news.ui.widgets.dialog.YdLoadingDialog;

import unnamed.DensityUtils;
import unnamed.ImageLoadManager;
import unnamed.ImageRequest;
import unnamed.ImageUrlUtils;
import unnamed.ToastUtil;

public class VideoShareFragment extends ShareFragment {

    /**
     * Fragments need a public no-argument constructor so the system can recreate them.
     */
    public VideoShareFragment() {
    }

    /**
     * 加载视频封面并生成分享图片，完成后弹出分享面板
     */
    public static void shareAction(final Context context, final Card card) {
        final YdLoadingDialog mLoadingDialog = new YdLoadingDialog(context);
        mLoadingDialog.setLoadingText("图片生成...");
        mLoadingDialog.setCanceledOnTouchOutside(false);
        // For any card that is not a VideoLiveCard, the dialog is created but never shown and
        // nothing is loaded.
        if (card instanceof VideoLiveCard && !mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }

        if (card instanceof VideoLiveCard) {
            // Article link built from the card id and handed to the listener, which passes it to
            // the share image composer.
            final String url = "https://www.news-portal.example/article/" + card.id;
            // These hold pixel counts converted from 297 and 167 dp. At a density of 2 they are
            // 594 and 334, giving the size suffix "594x334&".
            int widthDp = DensityUtils.dp2px(297.0F);
            int heightDp = DensityUtils.dp2px(167.0F);
            ImageRequest imageRequest = ImageRequest.newBuilder().setUrl(ImageUrlUtils.getFullUrl(card.image)).setSizeSuffix(widthDp + "x" + heightDp + "&").build();
            // From here on the listener owns the dialog and closes it on every outcome.
            ImageLoadManager.getInstance().with(context).load(imageRequest).setListener(new ImageLoadListener(mLoadingDialog, card, url, context));
        }
    }

    public static VideoShareFragment newInstance(ShareFragment.ShareArgsBuilder builder) {
        VideoShareFragment fragment = new VideoShareFragment();
        // onViewCreated reads the arguments, so callers are expected to pass a builder.
        if (builder != null) {
            fragment.setArguments(builder.build());
        }
        return fragment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This is the generated file path that ImageLoadListener set on the builder; an empty
        // value closes the panel with a toast.
        String url = getArguments().getString("key_video_pic_url");
        if (TextUtils.isEmpty(url)) {
            ToastUtil.showToast("图片生成失败", false);
            dismiss();
            return;
        }
        // The tag check keeps a second preview from stacking when the view is created again while
        // the child manager still holds one.
        if (getChildFragmentManager().findFragmentByTag("shareVideoPicture") == null) {
            ShareVideoPictureFragment.newInstance(url).show(getChildFragmentManager(), "shareVideoPicture");
        }
    }

    /**
     * Borderless, non-dimming dialog that shows the generated share image as a preview above the
     * share panel.
     */
    public static class ShareVideoPictureFragment extends DialogFragment {
        /**
         * 链接地址
         */
        private String mFileAddr;
        public static final String IMAGE_URL = "image_url";
        public YdNetworkImageView imageView;

        public ShareVideoPictureFragment() {
        }

        public static ShareVideoPictureFragment newInstance(String imageUrl) {
            ShareVideoPictureFragment fragment = new ShareVideoPictureFragment();
            Bundle args = new Bundle();
            args.putString(IMAGE_URL, imageUrl);
            fragment.setArguments(args);
            return fragment;
        }

        @Nullable
        @Override
        public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            // The inflated layout must contain the view with id image that onViewCreated looks up.
            View rootView = inflater.inflate(2131559388, container, false);

            Window dialogWindow = getDialog().getWindow();
            if (dialogWindow != null) {
                WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                // Window features have to be requested before the dialog gets its content, and
                // onCreateView runs before that.
                dialogWindow.requestFeature(Window.FEATURE_NO_TITLE);
                // FLAG_NOT_TOUCH_MODAL lets touches outside this window reach the windows behind
                // it, so the share panel stays usable.
                dialogWindow.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                        WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
                // 取消背景变暗
                dialogWindow.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                // 窗口背景半透明
                lp.format = PixelFormat.TRANSLUCENT;
                // With bottom gravity, y moves the window up from the bottom edge, here by 327 dp
                // converted to pixels.
                lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                lp.y = DensityUtils.dp2px(327.0F);
                dialogWindow.setAttributes(lp);
                // ColorDrawable(0) is fully transparent, so only the image view is visible.
                dialogWindow.setBackgroundDrawable(new ColorDrawable(0));
            }

            return rootView;
        }


        @CallSuper
        @Override
        public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            mFileAddr = getArguments().getString(IMAGE_URL);
            imageView = view.findViewById(R.id.image);
            // The argument is the generated file path, parsed into a Uri for the image view.
            imageView.setImageURI(Uri.parse(mFileAddr));
        }
    }
}
