/*
 * Header view for the bookshelf that shows sign-in status and a digest line with an optional
 * image. updateByFlags pulls the current SignData and DigestData from the SignManager singleton
 * and binds them into child views found after inflating bookshelf_digest_layout. Remote icons are
 * fetched through VolleyLoader to a local path derived from the URL. That path is stored on the
 * view under bitmap_str_key, and the result goes to a callback built with this layout. Clicks on
 * the digest and sign views are forwarded to the listener given to setClickListener, which must be
 * set before the first click because onClick calls it without a null check.
 */
package com.torbedor.iReader.sign;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chaozh.iReaderFree.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.Device;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.fileDownload.FileDownloadConfig;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.view.widget.RoundImageView;

/**
 * 书架顶部的布局
 */
@NBSInstrumented
public class DigestLayout extends LinearLayout implements View.OnClickListener {

    public TextView signText;// 签到
    public TextView digestText;//摘要文字
    public ImageView signIcon;// 签到图标
    public RoundImageView digestImage;//摘要图片
    public AutoScrollTextView signTip;// 签到提示
    public ImageView rightArrow;//向右的箭头
    public OnClickListener clickListener;
    public View lineView;// 分割线
    public RelativeLayout signBottomLayout;// 签到、提示的布局
    public LinearLayout signLayout;// 签到布局
    public LinearLayout titleLayout;// 摘要的布局
    /**
     * Frame around the digest image; it is hidden along with the image for the default digest.
     */
    public FrameLayout imageFrame;

    public DigestLayout(Context context) {
        super(context);
        init(context);
    }

    public DigestLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DigestLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public static RoundImageView getDigestImage(DigestLayout layout) {
        return layout.digestImage;
    }

    public static ImageView getSignIcon(DigestLayout layout) {
        return layout.signIcon;
    }

    public static AutoScrollTextView getSignTip(DigestLayout layout) {
        return layout.signTip;
    }

    /**
     * Looks up children from the inflated layout, so it must run after inflate in init;
     * digestImage is dereferenced here, so the layout must contain digest_media.
     */
    private void bindViews() {
        signLayout = (LinearLayout) findViewById(R.id.sign_layout);
        signBottomLayout = (RelativeLayout) findViewById(R.id.sign_bottom_layout_id);
        lineView = findViewById(R.id.line);
        signIcon = (ImageView) findViewById(R.id.sign_icon);
        signText = (TextView) findViewById(R.id.sign_view);
        signTip = (AutoScrollTextView) findViewById(R.id.sign_tip);
        digestText = (TextView) findViewById(R.id.digest_text);
        titleLayout = (LinearLayout) findViewById(R.id.ll_title);
        rightArrow = (ImageView) findViewById(R.id.right_go);
        digestImage = (RoundImageView) findViewById(R.id.digest_media);
        digestImage.setType(2);
        RoundImageView.setBorderGap(Util.dipToPixel2(12));
        imageFrame = (FrameLayout) findViewById(R.id.fl_image);
    }

    /**
     * signTip is not wired here; bindSignStatus gives it a listener each time sign data is bound.
     */
    private void setListeners() {
        digestText.setOnClickListener(this);
        digestImage.setOnClickListener(this);
        signLayout.setOnClickListener(this);
        titleLayout.setOnClickListener(this);
    }

    private void refreshSignInfo() {
        SignData signData = SignManager.getInstance().getSignData();
        bindSignStatus(signData);
    }

    /**
     * Switches between two looks: a default digest shows only text, with a no-network or default
     * message, and a real digest shows its text, its image and the right arrow. A null digest
     * leaves the views as they were.
     */
    private void refreshDigest() {
        DigestData digestData = SignManager.getInstance().getDigestData();
        if (digestData == null) {
            return;
        }
        // The cast needs titleLayout's layout params to be LinearLayout.LayoutParams, as they are
        // when its parent is a LinearLayout.
        LayoutParams titleLP = (LayoutParams) titleLayout.getLayoutParams();
        if (digestData.isDefault) {
            // 默认的摘要
            if (Device.getNetType() == -1) {// 没网
                // A net type of -1 picks the no-network message in the tertiary text color; any
                // other value shows the default sign text in the primary color.
                digestText.setText(APP.getString(R.string.book_shelf_digest_no_network));
                digestText.setTextColor(getResources().getColor(R.color.color_common_text_tertiary));
            } else {
                digestText.setText(APP.getString(R.string.sign_default_text1));
                digestText.setTextColor(getResources().getColor(R.color.color_common_text_primary));
            }
            // With no image, the title uses the margin without an icon and a 16dp right margin.
            // The other branch sets the margin with an icon and a right margin of 0.
            titleLP.leftMargin = (int) APP.getResources().getDimension(
                    R.dimen.shelf_digest_linear_layout_margin_left_without_icon);
            titleLP.rightMargin = Util.dipToPixel2(16);
            digestImage.setVisibility(GONE);
            rightArrow.setVisibility(GONE);
            imageFrame.setVisibility(GONE);
        } else {
            String text = digestData.mDigest;
            digestImage.setVisibility(View.VISIBLE);
            String bmpPath = FileDownloadConfig.getDownloadFullIconPath(digestData.mPic);
            // The local path is tagged on the view before the request starts, so the tag names the
            // file being loaded.
            digestImage.setTag(R.id.bitmap_str_key, bmpPath);
            VolleyLoader.getInstance().get(digestData.mPic, bmpPath, new DigestImageCallback(this));
            imageFrame.setVisibility(View.VISIBLE);
            digestText.setText(text);
            digestText.setTextColor(getResources().getColor(R.color.color_common_text_primary));
            rightArrow.setVisibility(View.VISIBLE);

            titleLP.leftMargin = (int) APP.getResources().getDimension(
                    R.dimen.shelf_digest_linear_layout_margin_left);
            titleLP.rightMargin = 0;
        }
        // The margins were changed on the params object in place, so setting it again is needed
        // for the new margins to take effect in layout.
        titleLayout.setLayoutParams(titleLP);
    }

    public TextView getDigestText() {
        return digestText;
    }

    public ImageView getDigestImageView() {
        return digestImage;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // Digest views get a false default tag before forwarding; signLayout is forwarded with its
        // tag untouched.
        if ((view == digestText) || (view == digestImage) || (view == titleLayout)) {
            view.setTag(false);
        }
        clickListener.onClick(view);
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Order matters: views must be inflated before bindViews finds them, and found before
     * setListeners attaches to them.
     */
    private void init(Context context) {
        setOrientation(VERTICAL);
        inflate(context, R.layout.bookshelf_digest_layout, this);
        bindViews();
        setListeners();
    }

    public LinearLayout getSignLayout() {
        return signLayout;
    }

    public LinearLayout getTitleLayout() {
        return titleLayout;
    }

    /**
     * Both children are null-checked, so a layout that lacks them leaves this method doing nothing
     * for the missing views.
     */
    public void setBottomVisibility(int visibility) {
        if (signBottomLayout != null) {
            signBottomLayout.setVisibility(visibility);
        }
        if (lineView != null) {
            lineView.setVisibility(visibility);
        }
    }

    public TextView getSignText() {
        return signText;
    }


    // 4 刷新签到信息, 1 刷新摘要
    public void updateByFlags(int flags) {
        // Bits are tested on their own, so flags 5 (4 | 1) refreshes sign info first and then the
        // digest, and flags 2 refreshes nothing.
        if ((flags & 4) == 4) {
            refreshSignInfo();
        }
        if ((flags & 1) == 1) {
            refreshDigest();
        }
    }

    public void setClickListener(OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * A non-empty signTitle overrides the default signed or unsigned text. The icon first shows a
     * bundled drawable and, when iconUrl is set, also requests the remote icon. A null sign leaves
     * all views unchanged.
     */
    public void bindSignStatus(SignData sign) {
        if (sign == null) {
            return;
        }
        if (sign.signed) {
            signText.setText(!TextUtils.isEmpty(sign.signTitle) ? sign.signTitle : APP.getString(R.string.sign_signed));
            signIcon.setImageResource(R.drawable.get_welf);
        } else {
            signText.setText(!TextUtils.isEmpty(sign.signTitle) ? sign.signTitle : APP.getString(R.string.sign_unsigned));
            signIcon.setImageResource(R.drawable.gold);
        }
        signTip.setTexts(sign.getTips());
        signTip.setTipInterval(sign.tipInterval);
        if (!TextUtils.isEmpty(sign.iconUrl)) {
            String bmpPath = FileDownloadConfig.getDownloadFullIconPath(sign.iconUrl);
            signIcon.setTag(R.id.bitmap_str_key, bmpPath);
            VolleyLoader.getInstance().get(sign.iconUrl, bmpPath, new SignIconCallback(this));
        }
        // A new listener holding this sign replaces the old one on each bind, so tip clicks always
        // see the latest data.
        signTip.setOnClickListener(new SignTipClickListener(this, sign));
    }

    /** Scales the header in percent from its top edge: 0 is collapsed, 100 full size. */
    public void setHeaderScale(int percent) {
        // A pivot of 0 keeps the top edge fixed while shrinking. The float divisor matters: 50
        // gives 0.5f, whereas 50 / 100 in int would give 0 and collapse the view.
        setPivotY(0);
        setScaleY(percent / 100f);
    }
}
