/*
 * Builds a transparent, full-screen purchase panel for a comic chapter in code: a one-line title,
 * a page hint, and a button row holding a single-chapter buy text and an inflated batch-buy layout
 * with a sale tag. bind stores the callback, then bindData fills the texts and tag, and
 * updateBuyState overrides some of them based on login state and fee type. setPortrait moves the
 * same children between a stacked and a side-by-side button row by editing their existing layout
 * params, and swaps the stored screen width and height for landscape. Both click listeners are
 * given this view, and getSaleActionListener reads the callback from it.
 */
package com.torbedor.iReader.cartoon.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.cartoon.CartoonFeeInfo;
import com.torbedor.iReader.plugin.PluginRely;
import com.torbedor.iReader.tools.Util;

/**
 * 漫画章节购买视图
 */
public class CartoonSaleView extends LinearLayout {
    public interface SaleActionListener {
        // 当点击批量购买时调用
        void onBatchBuy();

        // 当点击单章节购买时调用
        void onSingleBuy();
    }

    /**
     * Set only by bind and null until then, so getSaleActionListener returns null for a view that
     * was never bound.
     */
    public SaleActionListener listener;

    public TextView titleView;
    public TextView pageView;
    public LinearLayout buttonLayout;
    public TextView singleBuyView;
    public RelativeLayout batchBuyLayout;
    public TextView batchBuyText;
    public SaleTagTextView tagView;
    // 屏幕的宽高，初始按竖屏取值
    public int screenWidth;
    public int screenHeight;
    // 自身的布局参数
    public ViewGroup.LayoutParams screenParams;
    // 是否竖屏
    public boolean portrait = true;

    public CartoonSaleView(Context context) {
        this(context, null);
    }

    public CartoonSaleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CartoonSaleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    /**
     * 供按钮点击监听获取回调
     */
    public static SaleActionListener getSaleActionListener(CartoonSaleView view) {
        return view.listener;
    }

    /**
     * 初始化视图UI
     */
    private void initViews() {
        // Read once at construction; setPortrait never re-reads them and only swaps the two values
        // for landscape.
        screenWidth = DeviceInfor.DisplayWidth();
        screenHeight = DeviceInfor.DisplayHeight();
        // This same object is passed to setLayoutParams below and mutated later in setPortrait, so
        // those size edits take effect only while this view still holds it as its params.
        screenParams = new ViewGroup.LayoutParams(screenWidth, screenHeight);
        setOrientation(LinearLayout.VERTICAL);
        setBackgroundColor(Color.TRANSPARENT);
        setGravity(Gravity.CENTER_HORIZONTAL);
        setLayoutParams(screenParams);

        // 标题
        titleView = new TextView(getContext());
        titleView.setTextColor(getResources().getColor(R.color.fcfcfc));
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        titleView.setGravity(Gravity.CENTER_HORIZONTAL);
        titleView.setLines(1);
        // Fixed 260dp width with one line and END ellipsizing, so a long book name is cut with an
        // ellipsis instead of wrapping.
        LinearLayout.LayoutParams titleViewParams = new LinearLayout.LayoutParams(Util.dipToPixel(getResources(), 260), LayoutParams.WRAP_CONTENT);
        titleView.setLayoutParams(titleViewParams);

        // 当前多少页
        pageView = new TextView(getContext());
        pageView.setTextColor(getResources().getColor(R.color.color_A6FCFCFC));
        pageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        LinearLayout.LayoutParams pageViewParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        pageViewParams.topMargin = Util.dipToPixel(getResources(), 16);
        pageView.setGravity(Gravity.CENTER_HORIZONTAL);
        pageView.setLayoutParams(pageViewParams);

        // 左面按钮，单话购买
        singleBuyView = new TextView(getContext());
        singleBuyView.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_cartoon_sale_one_bg));
        singleBuyView.setGravity(Gravity.CENTER);
        // Both buttons share the 224dp by 34dp size, so they line up whether the button row is
        // vertical or horizontal.
        LinearLayout.LayoutParams singleParams = new LinearLayout.LayoutParams(Util.dipToPixel(getResources(), 224), Util.dipToPixel(getResources(), 34));
        singleBuyView.setLayoutParams(singleParams);
        singleBuyView.setTextColor(getResources().getColor(R.color.fcfcfc));
        singleBuyView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        // Handed this view rather than the callback; the callback itself is only set later by
        // bind.
        singleBuyView.setOnClickListener(new SingleBuyClickListener(this));

        // 右面按钮，批量购买
        batchBuyLayout = (RelativeLayout) LayoutInflater.from(getContext()).inflate(R.layout.cartoon_sale_some_btn_layout, null);
        LinearLayout.LayoutParams batchParams = new LinearLayout.LayoutParams(Util.dipToPixel(getResources(), 224), Util.dipToPixel(getResources(), 34));
        batchBuyLayout.setLayoutParams(batchParams);
        batchBuyLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_cartoon_sale_some_unselect));
        batchBuyLayout.setOnClickListener(new BatchBuyClickListener(this));
        // The label and the sale tag are looked up inside the inflated layout; bindData writes to
        // both.
        batchBuyText = (TextView) batchBuyLayout.findViewById(R.id.id_cartoon_sale_some);
        tagView = (SaleTagTextView) batchBuyLayout.findViewById(R.id.id_cartoon_sale_some_tag);

        // 按钮布局
        buttonLayout = new LinearLayout(getContext());
        LinearLayout.LayoutParams buttonLayoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        buttonLayoutParams.gravity = Gravity.CENTER;
        buttonLayout.setLayoutParams(buttonLayoutParams);
        buttonLayout.setGravity(Gravity.CENTER);
        buttonLayout.addView(singleBuyView);
        buttonLayout.addView(batchBuyLayout);

        addView(titleView);
        addView(pageView);
        addView(buttonLayout);

        // Applies the portrait margins and the stacked button row; it is not skipped here because
        // buttonLayout is set and a new view is visible.
        setPortrait(true);
    }

    public void bindData(CartoonFeeInfo chapter) {
        pageView.setText(getResources().getString(R.string.cartoon_fee_page));
        // The price is multiplied by 100 and cast to int, dropping any fraction: a price of 0.5
        // shows as 50. updateBuyState below may replace this text.
        singleBuyView.setText(getResources().getString(R.string.cartoon_fee_current_price, (int) (chapter.price * 100.0)));
        batchBuyText.setText(getResources().getString(R.string.book_pre_read_batch_buy));
        titleView.setText(TextUtils.isEmpty(chapter.bookName) ? "" : chapter.bookName);
        // An empty tag uses INVISIBLE rather than GONE, so the tag keeps its space inside the
        // batch button's layout.
        if (TextUtils.isEmpty(chapter.saleTag)){
            tagView.setVisibility(View.INVISIBLE);
        }else {
            tagView.setVisibility(View.VISIBLE);
            tagView.setText(chapter.saleTag);
        }
        // Must run last, because it overrides the single-buy text and the batch button visibility
        // set above.
        updateBuyState(chapter);
    }

    public void setPortrait(boolean portrait) {
        // Returns before the children exist and while the view is hidden or gone; the portrait
        // field then keeps its old value, so a change made while hidden has no effect unless this
        // is called again.
        if (buttonLayout == null || getVisibility() != View.VISIBLE) {
            return;
        }
        this.portrait = portrait;

        // LayoutParams here resolves to LinearLayout.LayoutParams; the casts hold because every
        // child got such params in initViews.
        LayoutParams titleViewParams = (LayoutParams) titleView.getLayoutParams();
        LayoutParams pageViewParams = (LayoutParams) pageView.getLayoutParams();
        LinearLayout.LayoutParams singleParams = (LayoutParams) singleBuyView.getLayoutParams();
        LinearLayout.LayoutParams batchParams = (LayoutParams) batchBuyLayout.getLayoutParams();

        // Portrait centers the content, stacks the buttons 18dp apart and leaves 110dp under the
        // page hint.
        if (this.portrait) {
            screenParams.width = screenWidth;
            screenParams.height = screenHeight;
            titleViewParams.topMargin = 0;
            pageViewParams.bottomMargin = Util.dipToPixel(getResources(), 110);
            setGravity(Gravity.CENTER);
            buttonLayout.setOrientation(LinearLayout.VERTICAL);
            singleParams.rightMargin = 0;
            batchParams.topMargin = Util.dipToPixel(getResources(), 18);
        } else {
            // Landscape swaps the stored width and height, so a 1080 by 1920 portrait screen
            // becomes 1920 wide and 1080 high.
            screenParams.width = screenHeight;
            screenParams.height = screenWidth;
            // Content starts 90dp from the top and the buttons sit side by side, 33dp apart.
            titleViewParams.topMargin = Util.dipToPixel(getResources(), 90);
            pageViewParams.bottomMargin = Util.dipToPixel(getResources(), 90);
            setGravity(Gravity.CENTER_HORIZONTAL);
            buttonLayout.setOrientation(LinearLayout.HORIZONTAL);
            singleParams.rightMargin = Util.dipToPixel(getResources(), 33);
            batchParams.topMargin = 0;
        }

        // The edited params are reapplied and a layout requested so the new margins and the
        // screenParams size are measured again.
        titleView.setLayoutParams(titleViewParams);
        pageView.setLayoutParams(pageViewParams);
        singleBuyView.setLayoutParams(singleParams);
        batchBuyLayout.setLayoutParams(batchParams);
        requestLayout();
        invalidate();
    }

    private void updateBuyState(CartoonFeeInfo chapter) {
        // Logged out: batch buying is hidden and the single button shows a download prompt instead
        // of a price. Logged in with feeType 10: batch buying is hidden and the price uses the
        // total-price string; otherwise batch visibility follows showBatchBuy.
        boolean isLogin = PluginRely.isLoginSuccess();
        if (isLogin) {
            if(chapter.feeType == 10) {
                batchBuyLayout.setVisibility(View.GONE);
                singleBuyView.setText(getResources().getString(R.string.cartoon_fee_total_price, (int) (chapter.price * 100.0)));
            }else{
                batchBuyLayout.setVisibility(chapter.showBatchBuy ? View.VISIBLE : View.GONE);
            }
        } else {
            batchBuyLayout.setVisibility(View.GONE);
            singleBuyView.setText(getResources().getString(R.string.cartoon_download_current_paint));
        }
    }

    /**
     * Stores the callback first, then fills every text through bindData; call it again to show
     * another chapter.
     */
    public void bind(SaleActionListener listener, CartoonFeeInfo chapter) {
        this.listener = listener;
        bindData(chapter);
    }
}
