/*
 * Shows a share panel for an author profile and, on top of it, a dialog that draws the author as a
 * card with avatar, name, counts, verification and a QR code of the share URL. When a share target
 * is picked, doWhat renders that card view into a bitmap file in the cache directory. It hands the
 * file's path to the image share adapter before the base class carries on with the share. The path
 * is also kept in the static str, which shareAction1 reads when it builds a new adapter.
 * onViewCreated must run before doWhat, because it creates the child dialog whose view is drawn.
 */
package com.wellatro.news.ui.share2.popupInList;

import com.wellatro.news.R;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.profile.data.ProfileUserItem;
import com.wellatro.news.profile.data.WemediaUserInfo;
import com.wellatro.news.ui.share2.ShareFragment;
import com.wellatro.news.ui.share2.business.adapter.ImageShareDataAdapter;
import com.wellatro.nightmode.widget.YdImageView;
import com.wellatro.nightmode.widget.YdLinearLayout;
import com.wellatro.nightmode.widget.YdTextView;
import com.wellatro.share2.IShareDataAdapter;

import unnamed.BitmapUtils;
import unnamed.ContentUriOpener;
import unnamed.DensityUtils;
import unnamed.DurationFormatter;
import unnamed.FocusCardSwitch;
import unnamed.ImageBuilder;
import unnamed.ImageLoadListener2;
import unnamed.ImageLoader;
import unnamed.ImageTarget;
import unnamed.Logger2;
import unnamed.QrScanLauncher;

public class AuthorShareFragment extends ShareFragment {

    /**
     * Holds the path of the last card image saved by doWhat. It is shared by all instances and
     * read by shareAction1, and it is null until a first share has drawn an image.
     */
    public static String str;

    /**
     * Dialog that lays out the profile card. Its public view field is what the outer fragment
     * draws into the shared image.
     */
    public static class ShareVideoPictureFragment extends DialogFragment {

        /**
         * This key stores the serialized share adapter, not a path.
         */
        public static final String IMAGE_PATH = "imagePath";
        public static final String PROFILE_CARD = "profileCard";
        /**
         * The outer fragment's onViewCreated reads the same literal from its own arguments.
         */
        public static final String PROFILE_INFO_FANS = "profileinfofans";

        private IShareDataAdapter mAdapter;
        private ProfileUserItem mProfileCard;
        /**
         * Fan count shown on the card. It is supplied by the caller and is not read from
         * mProfileCard.
         */
        private int mProfileInfoFans;
        public YdNetworkImageView imageView;
        public View view;

        private YdImageView mYDlogo;
        private View mLeftCircle;
        private View mRightCircle;
        private ImageView mPersonAvatar;
        private ImageView mPersonAvatarShandow;
        private YdTextView mPersonname;
        private YdImageView mVIconImageview;
        private View mGapLine;
        private YdTextView mPersonVerification;
        private YdTextView mPersonFansNum;
        private YdLinearLayout mNumOfFansLineanerLayout;
        private YdTextView mPersonFllowNum;
        private YdLinearLayout mNumOfFllowLineanerLayout;
        private YdTextView mPersonPublicNum;
        private YdLinearLayout mNumOfPublicLineanerLayout;
        private YdTextView mPersonReadNum;
        private YdLinearLayout mNumOfReadLineanerLayout;
        private ImageView mChangefengImage;
        private YdTextView mPersonCard;
        private YdImageView mPersonQr;

        /**
         * The profile and adapter are stored as Serializable entries and read back in
         * onViewCreated. The adapter must be an ImageShareDataAdapter, because showPersonCard
         * casts it to that type.
         */
        public static ShareVideoPictureFragment newInstance(ProfileUserItem profileCard, int fans, IShareDataAdapter adapter) {
            ShareVideoPictureFragment fragment = new ShareVideoPictureFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable(PROFILE_CARD, profileCard);
            bundle.putSerializable(IMAGE_PATH, adapter);
            bundle.putInt(PROFILE_INFO_FANS, fans);
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        @Nullable
        public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            view = inflater.inflate(R.layout.fragment_share_card, container, false);

            // The window is configured while the view is only inflated, because requestFeature
            // must come before the dialog's content is set.
            Window window = getDialog().getWindow();
            if (window != null) {
                WindowManager.LayoutParams layoutParams = window.getAttributes();
                window.requestFeature(Window.FEATURE_NO_TITLE);
                //窗口外的触摸事件交给后面的窗口处理
                window.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
                // Clearing the dim flag leaves whatever is behind the dialog at full brightness.
                window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                layoutParams.format = PixelFormat.TRANSLUCENT;
                // The dialog is anchored bottom-centre, and y then lifts it by 327 dp, converted
                // to pixels, above the bottom edge.
                layoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;

                layoutParams.y = DensityUtils.dp2px(307 + 20);

                window.setAttributes(layoutParams);
                // 0x000000 has zero alpha, so together with the translucent format the window
                // background is fully transparent.
                window.setBackgroundDrawable(new ColorDrawable(0x000000));
            }
            return view;
        }


        @Override
        @CallSuper
        public void onViewCreated(View view, @Nullable Bundle bundle) {
            super.onViewCreated(view, bundle);
            Bundle arguments = getArguments();


            // Arguments must have been set through newInstance. A dialog created any other way has
            // none, and this line throws.
            mProfileCard = (ProfileUserItem) arguments.getSerializable(PROFILE_CARD);
            mAdapter = (IShareDataAdapter) arguments.getSerializable(IMAGE_PATH);

            mProfileInfoFans = arguments.getInt(PROFILE_INFO_FANS);
            mYDlogo = (YdImageView) view.findViewById(R.id.profile_card_mask_image);

            mVIconImageview = (YdImageView) view.findViewById(R.id.profile_card_v_icon_imageview);
            mPersonAvatar = (ImageView) view.findViewById(R.id.person_avatar);
            mPersonAvatarShandow = (ImageView) view.findViewById(R.id.person_avatar_shandow);
            mPersonname = (YdTextView) view.findViewById(R.id.profile_card_author_name_text);
            mGapLine = view.findViewById(R.id.line1);

            // The font is loaded from assets on each view creation and applied to the four count
            // views below.
            Typeface tf = Typeface.createFromAsset(getContext().getAssets(), "fonts/DIN Alternate Bold.ttf");


            mVIconImageview = (YdImageView) view.findViewById(R.id.profile_card_v_icon_imageview);
            mPersonVerification = (YdTextView) view.findViewById(R.id.profile_card_editor_textview);
            mPersonFansNum = (YdTextView) view.findViewById(R.id.person_fans_num);
            mNumOfFansLineanerLayout = (YdLinearLayout) view.findViewById(R.id.person_fans_linearlayout);
            mPersonFllowNum = (YdTextView) view.findViewById(R.id.person_follow_num);
            mNumOfFllowLineanerLayout = (YdLinearLayout) view.findViewById(R.id.person_follow_linearlayout);
            mPersonPublicNum = (YdTextView) view.findViewById(R.id.person_public_num);
            mNumOfPublicLineanerLayout = (YdLinearLayout) view.findViewById(R.id.person_public_linearlayout);
            mPersonReadNum = (YdTextView) view.findViewById(R.id.person_read_num);
            mNumOfReadLineanerLayout = (YdLinearLayout) view.findViewById(R.id.person_read_linearlayout);
            mChangefengImage = (ImageView) view.findViewById(R.id.long_article__changefeng_icon);
            mPersonQr = (YdImageView) view.findViewById(R.id.qr_imageview);


            mPersonFansNum.setTypeface(tf);
            mPersonFllowNum.setTypeface(tf);
            mPersonPublicNum.setTypeface(tf);
            mPersonReadNum.setTypeface(tf);
            //加载头像
            if (mProfileCard != null && !TextUtils.isEmpty(mProfileCard.getProfile())) {
                ImageBuilder builder = ImageBuilder.newBuilder()
                        .url(mProfileCard.getProfile())
                        .size("200x200&")
                        .build();

                ImageLoader.getInstance().with(getActivity())
                        .load(builder).listener(new ImageLoadListener2() {
                    @Override
                    public boolean onResourceReady(Object resource, Object model, ImageTarget target, DataSource dataSource, boolean isFirstResource) {
                        BitmapDrawable bitmapDrawable = (BitmapDrawable) resource;
                        Bitmap bitmap = bitmapDrawable.getBitmap();
                        bitmap = BitmapUtils.toRoundBitmap(bitmap);
                        mPersonAvatar.setImageBitmap(bitmap);
                        return false;
                    }

                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, ImageTarget target, boolean isFirstResource) {
                        return false;
                    }
                });
            }
            showPersonCard();
        }

        /**
         * Fills the card from mProfileCard and its wemediaUserInfo. Each count row and badge is
         * hidden when its data is absent, so no stale value stays visible.
         */
        private void showPersonCard() {

            if (mProfileCard != null && !TextUtils.isEmpty(mProfileCard.getNickName())) {
                mPersonname.setText(mProfileCard.getNickName());
            } else {
                mPersonname.setText("");
            }
            // A negative count hides the row, while zero is still shown.
            if (mProfileCard != null && mProfileCard.followingCount >= 0) {
                mNumOfFllowLineanerLayout.setVisibility(View.VISIBLE);
                mPersonFllowNum.setText(DurationFormatter.formatCount(mProfileCard.followingCount, false, false));
            } else {
                mNumOfFllowLineanerLayout.setVisibility(View.GONE);
            }
            if (mProfileCard != null && mProfileCard.followerCount >= 0) {
                // Row visibility follows followerCount, but the number shown is the fan count
                // passed to newInstance.
                mPersonFansNum.setText(DurationFormatter.formatCount(mProfileInfoFans, false, false));
                mNumOfFansLineanerLayout.setVisibility(View.VISIBLE);
            } else {
                mNumOfFansLineanerLayout.setVisibility(View.GONE);
            }

            // From here on mProfileCard must be non-null, because its wemediaUserInfo is read
            // directly.
            WemediaUserInfo wemediaUserInfo = mProfileCard.wemediaUserInfo;

            if (wemediaUserInfo != null) {
                // A plusV above zero selects the badge icon through FocusCardSwitch, and zero or
                // less hides the badge.
                if (wemediaUserInfo.plusV > 0) {
                    mVIconImageview.setImageResource(FocusCardSwitch.getPlusVIconRes(wemediaUserInfo.plusV));
                    mVIconImageview.setVisibility(View.VISIBLE);
                } else {
                    mVIconImageview.setVisibility(View.GONE);
                }
            } else {
                mVIconImageview.setVisibility(View.GONE);
            }
            if (wemediaUserInfo != null && wemediaUserInfo.hasPublishCount()) {
                mNumOfPublicLineanerLayout.setVisibility(View.VISIBLE);
                // Post and read counts are formatted with the second flag set to true, unlike the
                // follow and fan counts.
                mPersonPublicNum.setText(DurationFormatter.formatCount(wemediaUserInfo.postCount, true, false));
            } else {
                mNumOfPublicLineanerLayout.setVisibility(View.GONE);
            }
            if (wemediaUserInfo != null && wemediaUserInfo.hasReadCount()) {
                mNumOfReadLineanerLayout.setVisibility(View.VISIBLE);
                mPersonReadNum.setText(DurationFormatter.formatCount(wemediaUserInfo.getAccountClickCount(), true, false));
            } else {
                mNumOfReadLineanerLayout.setVisibility(View.GONE);
            }

            if (wemediaUserInfo != null && !TextUtils.isEmpty(wemediaUserInfo.authentication)) {
                mPersonVerification.setText(getResources().getString(R.string.article_author_verification, wemediaUserInfo.authentication));
                mPersonVerification.setVisibility(View.VISIBLE);
            } else {
                mPersonVerification.setVisibility(View.GONE);
            }


            if (wemediaUserInfo != null && wemediaUserInfo.hasChangFengTag()) {

                mChangefengImage.setVisibility(View.VISIBLE);
            } else {
                mChangefengImage.setVisibility(View.GONE);
            }
            // If the URL is empty or QR creation throws, bitmap stays null and the QR view is
            // cleared.
            String url = ((ImageShareDataAdapter) mAdapter).getUrl();
            Bitmap bitmap = null;
            if (!TextUtils.isEmpty(url)) {
                try {
                    bitmap = QrScanLauncher.createQrCode(url, 120, 0);
                } catch (Exception e) {
                    Logger2.logException(e);
                }
            }

            mPersonQr.setImageBitmap(bitmap);
        }
    }

    /**
     * A null builder leaves the fragment without arguments, and onViewCreated then fails when it
     * reads them, so callers must pass one.
     */
    public static AuthorShareFragment newInstance(ShareArgsBuilder builder) {
        AuthorShareFragment fragment = new AuthorShareFragment();
        if (builder != null) {
            fragment.setArguments(builder.build());
        }
        return fragment;
    }

    /**
     * Does nothing unless the context is a FragmentActivity, and card.wemediaUserInfo must be
     * non-null. The adapter gets the current static str as its image path, which may be null or
     * left from an earlier share. doWhat replaces it with a fresh drawing before sharing.
     */
    public static void shareAction1(Context activity, ProfileUserItem card, int fans) {
        if (activity instanceof FragmentActivity) {
            newInstance(new ShareFragment.ShareArgsBuilder()
                    .setShareDataAdapter(new ImageShareDataAdapter("名片分享", str, card.wemediaUserInfo.getWeMediaChannel()))
                    .setScenario(13)
                    .setProfileInfo(card)
                    .setProfileInfoFans(fans))
                    .show(((FragmentActivity) activity).getSupportFragmentManager(), null);
        }
    }

    /**
     * 将view绘制成bitmap并保存到缓存目录，返回保存的路径
     */
    public static String loadBitmap(Context activity, View view) {
        if (view != null) {
            // Measuring with unspecified specs and laying out at the measured size gives the view
            // its full content size before the drawing cache is read.
            view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
            view.buildDrawingCache();
            Bitmap bitmap = view.getDrawingCache();
            String json = ContentUriOpener.saveBitmap(activity, activity.getCacheDir().getAbsolutePath(), bitmap);

            // The saver's result is returned as the path, with an empty result turned into "". A
            // null view returns null instead.
            return TextUtils.isEmpty(json) ? "" : json;
        }
        return null;
    }


    /**
     * Child dialog found or created in onViewCreated, whose view doWhat draws.
     */
    public ShareVideoPictureFragment shareVideoPictureFragment;

    @Override
    public void doWhat(int id) {

        // The order matters: the card is drawn and the adapter given the new path before
        // super.doWhat shares it. If the dialog's view does not exist yet, loadBitmap gets null
        // and str becomes null.
        str = loadBitmap(getContext(), shareVideoPictureFragment.view);
        if (shareDataAdapter instanceof ImageShareDataAdapter) {
            ((ImageShareDataAdapter) shareDataAdapter).setImagePath(str);
        }
        super.doWhat(id);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        ProfileUserItem profileCard = (ProfileUserItem) getArguments().getSerializable("profileinfo");
        // This replaces the inherited shareDataAdapter with the one from the arguments, which is
        // the object doWhat later updates and newInstance passes to the dialog.
        shareDataAdapter = (IShareDataAdapter) getArguments().getSerializable("shareDataAdapter");

        // The lookup by tag comes first, so a dialog already attached under this tag is reused
        // rather than shown a second time.
        shareVideoPictureFragment = (ShareVideoPictureFragment) getChildFragmentManager().findFragmentByTag("shareVideoPicture");
        if (shareVideoPictureFragment == null) {
            shareVideoPictureFragment = ShareVideoPictureFragment.newInstance(profileCard, getArguments().getInt("profileinfofans"), shareDataAdapter);
            shareVideoPictureFragment.show(getChildFragmentManager(), "shareVideoPicture");
        }


    }
}
