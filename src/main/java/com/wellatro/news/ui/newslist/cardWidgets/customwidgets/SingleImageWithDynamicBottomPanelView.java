/*
 * A news-list card view that inflates a layout holding a title, one news image and three optional
 * overlay tags (a center image, a corner image and a corner text), then binds a card into them.
 * The tags are styled in two steps: the XML constructors read the styleable values into fields,
 * and onFinishInflate later copies those fields onto the child views. Binding resizes the image
 * through ViewHolderImageUtil, fills the title, hands the card and both helpers to
 * SingleImageDynamicPositionBottomPanelHelper, and either loads the picture or hides its frame.
 * While attached to a window, the view listens on the default EventBus and resizes the image again
 * whenever an ImageSizeChangeEvent arrives.
 */
package com.wellatro.news.ui.newslist.cardWidgets.customwidgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.wellatro.news.R;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.event.IBaseEvent;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.cardWidgets.SingleImageDynamicPositionBottomPanelHelper;
import com.wellatro.news.ui.newslist.cardWidgets.bottompanel.IBottomPanelFactory;
import com.wellatro.news.ui.newslist.cardWidgets.bottompanel.IBottomPanelView;
import com.wellatro.news.ui.newslist.cardWidgets.util.ViewHolderImageUtil;
import com.wellatro.news.ui.newslist.newstructure.card.helper.IDislikeHelper;
import com.wellatro.news.ui.newslist.newstructure.card.helper.IOpenDocHelper;
import com.wellatro.nightmode.widget.YdFrameLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ImageSizeChangeEvent;

public class SingleImageWithDynamicBottomPanelView<GenericCard extends Card, DislikeHelper extends IDislikeHelper<GenericCard>, OpenDocHelper extends IOpenDocHelper<GenericCard>> extends YdFrameLayout {

    //newsImage
    private YdNetworkImageView newsImage;
    /**
     * Binding hides or shows this frame, not newsImage itself, so the whole frame collapses when
     * it is GONE.
     */
    private View newsImageFrame;
    private ReadStateTitleView titleView;
    //center image tag
    private int centerImageWidth;
    private int centerImageHeight;
    private Drawable centerImageDrawable;
    private boolean showCenterImageTag;
    private ImageView centerImageTag;
    //corner image tag
    private int cornerImageWidth;
    private int cornerImageHeight;
    private int cornerImageMarginRight;
    private int cornerImageMarginBottom;
    private boolean showCornerImageTag;
    private Drawable cornerImageDrawable;
    private ImageView cornerImageTag;
    //corner text tag
    private String text;
    private int textWidth;
    private int textHeight;
    private int minTextWidth;
    private int minTextHeight;
    private int textPaddingTop;
    private int textPaddingRight;
    private int textPaddingLeft;
    private int textPaddingBottom;
    private int textMarginRight;
    private int textMarginBottom;
    private int textSize;
    private int textColor;
    private Drawable textBackground;
    private boolean showCornerTextTag;
    private TextView cornerTextTag;

    /**
     * Created in initWidgets with this view. It owns the bottom panel, and the panel getter, the
     * factory setter and isInInnerBottomPanelContainer only forward to it.
     */
    private SingleImageDynamicPositionBottomPanelHelper<GenericCard, DislikeHelper,
            OpenDocHelper> singleImageDynamicPositionBottomPanelHelper;

    /**
     * Only inflates the children; initAttributes is not called, so every tag field keeps its Java
     * default (0, null or false). The framework calls onFinishInflate only for views inflated from
     * XML.
     */
    public SingleImageWithDynamicBottomPanelView(Context context) {
        super(context);
        initWidgets();
    }

    public SingleImageWithDynamicBottomPanelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWidgets();
        initAttributes(context, attrs, 0);
    }

    public SingleImageWithDynamicBottomPanelView(Context context, AttributeSet attrs,
                                                 int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initWidgets();
        initAttributes(context, attrs, defStyleAttr);
    }

    /**
     * Reads each attribute by its index in R.styleable.SingleImageWithDynamicBottomPanelView and
     * only stores it; no view is touched here. Absent values fall back as follows: tag sizes to
     * WRAP_CONTENT; margins, paddings and minimum sizes to 0; text size to 10; color to black;
     * drawables and text to null; show flags to false.
     */
    private void initAttributes(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.SingleImageWithDynamicBottomPanelView, defStyleAttr, 0);
        // The default is returned only when the attribute is absent, so an unset width or height
        // becomes WRAP_CONTENT and the tag sizes to its content.
        centerImageWidth = typedArray.getDimensionPixelOffset(2,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        centerImageHeight = typedArray.getDimensionPixelOffset(0,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        centerImageDrawable = typedArray.getDrawable(1);
        showCenterImageTag = typedArray.getBoolean(22, false);
        //corner image tag
        cornerImageWidth = typedArray.getDimensionPixelOffset(7,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        cornerImageHeight = typedArray.getDimensionPixelOffset(3,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        cornerImageMarginRight = typedArray.getDimensionPixelOffset(5,
                0);
        cornerImageMarginBottom = typedArray.getDimensionPixelOffset(4,
                0);
        showCornerImageTag = typedArray.getBoolean(23, false);
        cornerImageDrawable = typedArray.getDrawable(6);
        //corner text tag
        text = typedArray.getString(8);
        textWidth = typedArray.getDimensionPixelOffset(19,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        textHeight = typedArray.getDimensionPixelOffset(11,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        minTextWidth = typedArray.getDimensionPixelOffset(21,
                0);
        minTextHeight = typedArray.getDimensionPixelOffset(20,
                0);
        textPaddingTop = typedArray.getDimensionPixelOffset(17,
                0);
        textPaddingRight = typedArray.getDimensionPixelOffset(16,
                0);
        textPaddingLeft = typedArray.getDimensionPixelOffset(15,
                0);
        textPaddingBottom = typedArray.getDimensionPixelOffset(14,
                0);
        textMarginRight = typedArray.getDimensionPixelOffset(13,
                0);
        textMarginBottom = typedArray.getDimensionPixelOffset(12,
                0);
        // The 10 fallback ends up as a pixel count, because onFinishInflate applies textSize with
        // COMPLEX_UNIT_PX.
        textSize = typedArray.getDimensionPixelSize(18,
                10);
        textColor = typedArray.getColor(10,
                Color.BLACK);
        textBackground = typedArray.getDrawable(9);
        showCornerTextTag = typedArray.getBoolean(24,
                false);
        // The TypedArray goes back to a shared pool here and must not be read afterwards.
        typedArray.recycle();
    }

    private void initWidgets() {
        // Attaches the inflated layout to this view; each lookup below expects the layout to
        // contain that id.
        LayoutInflater.from(getContext()).inflate(R.layout.card_single_image_with_dynamic_position_tag_news_list_item_card, this);
        newsImage = (YdNetworkImageView) findViewById(R.id.newsImage);
        newsImageFrame = findViewById(R.id.newsImageFrame);
        titleView = (ReadStateTitleView) findViewById(R.id.titleView);
        centerImageTag = (ImageView) findViewById(R.id.iv_center);
        cornerImageTag = (ImageView) findViewById(R.id.iv_corner);
        cornerTextTag = (TextView) findViewById(R.id.tv_corner);
        // Built after the lookups, so the helper receives a view whose children already exist.
        singleImageDynamicPositionBottomPanelHelper = new SingleImageDynamicPositionBottomPanelHelper<>(this);
    }

    public ImageView getCenterImageTag() {
        return centerImageTag;
    }

    public TextView getCornerTextTag() {
        return cornerTextTag;
    }

    /**
     * Applies the stored attribute values to the three tags. Each cast to FrameLayout.LayoutParams
     * throws ClassCastException unless that tag's parent is a FrameLayout. Hidden tags are
     * INVISIBLE rather than GONE, so they still take up their space.
     */
    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        FrameLayout.LayoutParams centerParams = (FrameLayout.LayoutParams) centerImageTag.getLayoutParams();
        centerParams.width = centerImageWidth;
        centerParams.height = centerImageHeight;
        centerImageTag.setLayoutParams(centerParams);
        centerImageTag.setScaleType(ImageView.ScaleType.FIT_CENTER);
        centerImageTag.setImageDrawable(centerImageDrawable);
        if (showCenterImageTag) {
            centerImageTag.setVisibility(View.VISIBLE);
        } else {
            centerImageTag.setVisibility(View.INVISIBLE);
        }
        FrameLayout.LayoutParams cornerParams = (FrameLayout.LayoutParams) cornerImageTag.getLayoutParams();
        cornerParams.width = cornerImageWidth;
        cornerParams.height = cornerImageHeight;
        cornerParams.rightMargin = cornerImageMarginRight;
        cornerParams.bottomMargin = cornerImageMarginBottom;
        cornerImageTag.setLayoutParams(cornerParams);
        cornerImageTag.setImageDrawable(cornerImageDrawable);
        if (showCornerImageTag) {
            cornerImageTag.setVisibility(View.VISIBLE);
        } else {
            cornerImageTag.setVisibility(View.INVISIBLE);
        }

        FrameLayout.LayoutParams tagParams = (FrameLayout.LayoutParams) cornerTextTag.getLayoutParams();
        tagParams.width = textWidth;
        tagParams.height = textHeight;
        tagParams.rightMargin = textMarginRight;
        tagParams.bottomMargin = textMarginBottom;
        cornerTextTag.setPadding(textPaddingLeft, textPaddingTop, textPaddingRight, textPaddingBottom);
        // COMPLEX_UNIT_PX is used because getDimensionPixelSize already returned pixels; the
        // default sp unit would scale the value a second time.
        cornerTextTag.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        cornerTextTag.setTextColor(textColor);
        // With no background attribute this passes null, which removes any background the layout
        // gave the tag.
        cornerTextTag.setBackgroundDrawable(textBackground);
        cornerTextTag.setText(text);
        cornerTextTag.setMinWidth(minTextWidth);
        cornerTextTag.setMinHeight(minTextHeight);
        cornerTextTag.setGravity(Gravity.CENTER);
        if (showCornerTextTag) {
            cornerTextTag.setVisibility(View.VISIBLE);
        } else {
            cornerTextTag.setVisibility(View.INVISIBLE);
        }
    }

    public YdNetworkImageView getNewsImage() {
        return newsImage;
    }

    public ReadStateTitleView getTitleView() {
        return titleView;
    }

    /**
     * Each bind sets the image width again. When ViewHolderImageUtil.isPictureGone(model) is true,
     * the frame is GONE and no image is requested. Otherwise the frame is made VISIBLE explicitly,
     * because an earlier bind may have hidden it.
     */
    public void onBindData(final GenericCard model, String docId,
                           DislikeHelper dislikeDialogHelper, OpenDocHelper openDocHelper) {
        ViewHolderImageUtil.setImageViewWidthToOneThirdScreenWidth(newsImage,
                newsImage.getLayoutParams());
        titleView.onBindData(model);
        singleImageDynamicPositionBottomPanelHelper.onBindData(model, dislikeDialogHelper, openDocHelper);
        if (ViewHolderImageUtil.isPictureGone(model)) {
            newsImageFrame.setVisibility(View.GONE);
        } else {
            newsImageFrame.setVisibility(View.VISIBLE);
            ViewHolderImageUtil.setImageUrl(newsImage, model, docId,
                    3);
        }
    }

    /**
     * Same steps as onBindData, except the image loads from urlForMigu as given
     * (withDirectUrl(true)) rather than through ViewHolderImageUtil.setImageUrl with a docId.
     */
    public void onBindDataForMigu(final GenericCard model, String urlForMigu,
                           DislikeHelper dislikeDialogHelper, OpenDocHelper openDocHelper) {
        ViewHolderImageUtil.setImageViewWidthToOneThirdScreenWidth(newsImage,
                newsImage.getLayoutParams());
        titleView.onBindData(model);
        singleImageDynamicPositionBottomPanelHelper.onBindData(model, dislikeDialogHelper, openDocHelper);
        if (ViewHolderImageUtil.isPictureGone(model)) {
            newsImageFrame.setVisibility(View.GONE);
        } else {
            newsImageFrame.setVisibility(View.VISIBLE);
            newsImage.withImageUrl_2(urlForMigu)
                    .withDirectUrl(true)
                    .build();
        }
    }

    /**
     * EventBus throws if an already-registered subscriber registers again, so the isRegistered
     * check lets repeated attaches pass.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Unregistering on detach stops the bus from holding and calling a view that has left the
     * window.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Receives every IBaseEvent on the main thread, so the layout change happens on the UI thread.
     * Only ImageSizeChangeEvent acts: it re-applies the image width without rebinding.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(IBaseEvent ev) {
        if (ev instanceof ImageSizeChangeEvent) {
            ViewHolderImageUtil.setImageViewWidthToOneThirdScreenWidth(newsImage,
                    newsImage.getLayoutParams());
        }
    }

    public boolean isInInnerBottomPanelContainer() {
        return singleImageDynamicPositionBottomPanelHelper.isInInnerBottomPanelContainer();
    }

    public IBottomPanelView<GenericCard> getBottomPanelView() {
        return singleImageDynamicPositionBottomPanelHelper.getBottomPanelView();
    }

    public void setBottomPanelFactory(IBottomPanelFactory<GenericCard> bottomPanelFactory) {
        singleImageDynamicPositionBottomPanelHelper.setBottomPanelFactory(bottomPanelFactory);
    }


    /**
     * These show and hide methods switch only between VISIBLE and INVISIBLE, never GONE, so
     * toggling a tag does not change the card's size.
     */
    public void showCenterImageTag() {
        centerImageTag.setVisibility(VISIBLE);
    }

    public void showCornerImageTag() {
        cornerImageTag.setVisibility(VISIBLE);
    }

    public void showCornerText() {
        cornerTextTag.setVisibility(VISIBLE);
    }

    public void hideCenterImageTag() {
        centerImageTag.setVisibility(INVISIBLE);
    }

    public void hideCornerImageTag() {
        cornerImageTag.setVisibility(INVISIBLE);
    }

    public void hideCornerText() {
        cornerTextTag.setVisibility(INVISIBLE);
    }
}
