/*
 * A news-list card view that inflates a layout with a title, one news image, a label text view and
 * three optional overlay tags (a center image, a corner image and a corner text), then binds a
 * card into them. The XML constructors read the tag attributes into fields, and onFinishInflate
 * later applies those fields to the child views. onBindData also reads the card's cardLabel: when
 * present it colors and shows the label and limits the title to two lines, otherwise it hides the
 * label. Bottom-panel work is delegated to SingleImageDynamicPositionBottomPanelHelperNew, and
 * while attached the view resizes the image on each ImageSizeChangeEvent from the default
 * EventBus.
 */
package com.wellatro.news.ui.newslist.cardWidgets.customwidgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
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
import com.wellatro.news.ui.newslist.cardWidgets.SingleImageDynamicPositionBottomPanelHelperNew;
import com.wellatro.news.ui.newslist.cardWidgets.bottompanel.IBottomPanelFactory;
import com.wellatro.news.ui.newslist.cardWidgets.bottompanel.IBottomPanelView;
import com.wellatro.news.ui.newslist.cardWidgets.util.ViewHolderImageUtil;
import com.wellatro.news.ui.newslist.newstructure.card.helper.IDislikeHelper;
import com.wellatro.news.ui.newslist.newstructure.card.helper.IOpenDocHelper;
import com.wellatro.nightmode.widget.YdFrameLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.DensityUtils;
import unnamed.ImageSizeChangeEvent;

public class SingleImageWithDynamicBottomPanelViewNew<GenericCard extends Card, DislikeHelper extends IDislikeHelper<GenericCard>, OpenDocHelper extends IOpenDocHelper<GenericCard>> extends YdFrameLayout {

    //newsImage
    private YdNetworkImageView newsImage;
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
     * Shown only when the bound card has a cardLabel. Its layout background must be a
     * GradientDrawable, because onBindData casts it.
     */
    private TextView labelTextView;

    /**
     * Created in initWidgets with this view. getBottomPanelView and setBottomPanelFactory only
     * forward to it.
     */
    private SingleImageDynamicPositionBottomPanelHelperNew<GenericCard, DislikeHelper,
            OpenDocHelper> singleImageDynamicPositionBottomPanelHelper;

    /**
     * Skips initAttributes, so the tag fields stay 0, null or false. onFinishInflate runs only for
     * views inflated from XML.
     */
    public SingleImageWithDynamicBottomPanelViewNew(Context context) {
        super(context);
        initWidgets();
    }

    public SingleImageWithDynamicBottomPanelViewNew(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWidgets();
        initAttributes(context, attrs, 0);
    }

    public SingleImageWithDynamicBottomPanelViewNew(Context context, AttributeSet attrs,
                                                 int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initWidgets();
        initAttributes(context, attrs, defStyleAttr);
    }

    /**
     * Only stores values, read by index from R.styleable.SingleImageWithDynamicBottomPanelView.
     * Unset sizes become WRAP_CONTENT; unset margins, paddings and minimums become 0; text size
     * falls back to 10 px and color to black; drawables, text and show flags fall back to null or
     * false.
     */
    private void initAttributes(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.SingleImageWithDynamicBottomPanelView, defStyleAttr, 0);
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
        // getDimensionPixelSize already yields pixels, and onFinishInflate applies the value with
        // COMPLEX_UNIT_PX, so it is not scaled again.
        textSize = typedArray.getDimensionPixelSize(18,
                10);
        textColor = typedArray.getColor(10,
                Color.BLACK);
        textBackground = typedArray.getDrawable(9);
        showCornerTextTag = typedArray.getBoolean(24,
                false);
        // The TypedArray is returned to a shared pool and must not be read after this.
        typedArray.recycle();
    }

    private void initWidgets() {
        // Attaches this layout to the view, and the lookups below depend on its ids.
        LayoutInflater.from(getContext()).inflate(R.layout.card_single_image_with_dynamic_position_tag_news_list_item_card_new, this);
        newsImage = (YdNetworkImageView) findViewById(R.id.newsImage);
        newsImageFrame = findViewById(R.id.newsImageFrame);
        titleView = (ReadStateTitleView) findViewById(R.id.titleView);
        centerImageTag = (ImageView) findViewById(R.id.iv_center);
        cornerImageTag = (ImageView) findViewById(R.id.iv_corner);
        cornerTextTag = (TextView) findViewById(R.id.tv_corner);
        labelTextView = findViewById(R.id.label_tv);
        singleImageDynamicPositionBottomPanelHelper = new SingleImageDynamicPositionBottomPanelHelperNew<>(this);
    }

    public ImageView getCenterImageTag() {
        return centerImageTag;
    }

    public TextView getCornerTextTag() {
        return cornerTextTag;
    }

    public TextView getLabelTextView() {
        return labelTextView;
    }

    /**
     * The three LayoutParams casts throw ClassCastException unless each tag sits in a FrameLayout.
     * A null drawable or text from absent attributes clears what the layout set. Hidden tags use
     * INVISIBLE, so they keep their space.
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
        // Padding and size are applied to the view itself, while the margins are written into the
        // layout params read above.
        cornerTextTag.setPadding(textPaddingLeft, textPaddingTop, textPaddingRight, textPaddingBottom);
        cornerTextTag.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        cornerTextTag.setTextColor(textColor);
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
     * 绑定卡片数据；卡片带有标签时显示标签，并将标题限制为两行
     */
    public void onBindData(final GenericCard model, String docId,
                           DislikeHelper dislikeDialogHelper, OpenDocHelper openDocHelper) {
        // Width is set again on every bind, before the label decides how many lines the title may
        // use.
        ViewHolderImageUtil.setImageViewWidthToOneThirdScreenWidth(newsImage,
                newsImage.getLayoutParams());

        // With a cardLabel, the label is VISIBLE and the title is capped at 2 lines. Without one,
        // the label is GONE, takes no space, and the title may use 3 lines.
        if (model.cardLabel != null) {
            labelTextView.setText(model.cardLabel.text);
            // Color.parseColor throws IllegalArgumentException for text it cannot read. Both that
            // case and an empty string fall back to 0, a fully transparent color. For example,
            // "#FF3300" gives 0xFFFF3300, while "orangey" gives 0.
            if (!TextUtils.isEmpty(model.cardLabel.textColor)) {
                try {
                    labelTextView.setTextColor(Color.parseColor(model.cardLabel.textColor));
                } catch (IllegalArgumentException e) {
                    labelTextView.setTextColor(0);
                }
            } else {
                labelTextView.setTextColor(0);
            }

            // Starting at 0 means an empty or unparsable bgColor gives a transparent background.
            int bgColor = 0;
            if (!TextUtils.isEmpty(model.cardLabel.bgColor)) {
                try {
                    bgColor = Color.parseColor(model.cardLabel.bgColor);
                } catch (IllegalArgumentException e) {
                    bgColor = 0;
                }
            }

            // Throws ClassCastException unless the label's background is a GradientDrawable.
            // mutate() gives this view its own drawable state, so the color and radius set here do
            // not change other views built from the same drawable resource.
            GradientDrawable drawable = (GradientDrawable) labelTextView.getBackground();
            drawable.mutate();
            drawable.setColor(bgColor);
            drawable.setCornerRadius(DensityUtils.dpToPx(2.0F));

            labelTextView.setVisibility(View.VISIBLE);
            titleView.setMaxLines(2);
        } else {
            labelTextView.setVisibility(View.GONE);
            titleView.setMaxLines(3);
        }
        // The line limit is set before the title is bound.
        titleView.onBindData(model);
        singleImageDynamicPositionBottomPanelHelper.onBindData(model, dislikeDialogHelper, openDocHelper);
        // When isPictureGone is false, the frame is made VISIBLE again, because an earlier bind
        // may have set it GONE.
        if (ViewHolderImageUtil.isPictureGone(model)) {
            newsImageFrame.setVisibility(View.GONE);
        } else {
            newsImageFrame.setVisibility(View.VISIBLE);
            ViewHolderImageUtil.setImageUrl(newsImage, model, docId,
                    3);
        }
    }

    /**
     * 绑定卡片数据，图片直接使用传入的地址加载
     */
    public void onBindDataForMigu(final GenericCard model, String docId,
                           DislikeHelper dislikeDialogHelper, OpenDocHelper openDocHelper) {
        // This path never touches labelTextView or the title's line limit, so both keep what the
        // last onBindData set. The docId argument is used as the image address itself, passed to
        // withImageUrl_2 with withDirectUrl(true).
        ViewHolderImageUtil.setImageViewWidthToOneThirdScreenWidth(newsImage,
                newsImage.getLayoutParams());
        titleView.onBindData(model);
        singleImageDynamicPositionBottomPanelHelper.onBindData(model, dislikeDialogHelper, openDocHelper);
        if (ViewHolderImageUtil.isPictureGone(model)) {
            newsImageFrame.setVisibility(View.GONE);
        } else {
            newsImageFrame.setVisibility(View.VISIBLE);
            newsImage.withImageUrl_2(docId)
                    .withDirectUrl(true)
                    .build();
        }
    }

    /**
     * Registering an already-registered subscriber makes EventBus throw, so the isRegistered check
     * guards against repeated attaches.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Unregistering stops the bus from holding or calling this view after it leaves the window.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread for every IBaseEvent. Only ImageSizeChangeEvent acts: it re-applies
     * the image width without rebinding the card.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(IBaseEvent ev) {
        if (ev instanceof ImageSizeChangeEvent) {
            ViewHolderImageUtil.setImageViewWidthToOneThirdScreenWidth(newsImage,
                    newsImage.getLayoutParams());
        }
    }

    public IBottomPanelView<GenericCard> getBottomPanelView() {
        return singleImageDynamicPositionBottomPanelHelper.getBottomPanelView();
    }

    public void setBottomPanelFactory(IBottomPanelFactory<GenericCard> bottomPanelFactory) {
        singleImageDynamicPositionBottomPanelHelper.setBottomPanelFactory(bottomPanelFactory);
    }


    /**
     * Show and hide switch only between VISIBLE and INVISIBLE, so toggling a tag never changes the
     * card's size.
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
