/*
 * Shows a medal-count card with gold, silver and bronze counts, plus a praise counter with a tap
 * target. setItemData casts the item to MedalAdCard, binds the child views once and refreshes text
 * and icons from the item's fields. A tap on the oil area runs onThumbUp. It reports analytics,
 * updates the card at once through showThumbUpResult, blocks further taps and dispatches a
 * PraiseOlympicRequest. A tap on the price number layout opens the item's landing page. On SDK 11
 * and later, the icon animation chain ends in showShareOverlay, which stacks a mask, a share image
 * and two share buttons on the activity's decor view.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.image.YdRatioImageView;
import com.wellatro.news.ui.HipuBaseActivity;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.content.HipuWebViewActivity;

import unnamed.ApiResponse;
import unnamed.ApiResponseListener;
import unnamed.Analytics;
import unnamed.AdNewsItem;
import unnamed.NewsListHost;
import unnamed.MedalAdCard;
import unnamed.ShareTextUtil;
import unnamed.ShareContentFactory;
import unnamed.ShareHelper2;
import unnamed.ViewAnimator;
import unnamed.Preferences;
import unnamed.PraiseOlympicRequest;
import unnamed.NewsItem;

/**
 * The gochina card view
 */
public class GoChinaCardView extends RelativeLayout implements View.OnClickListener {
    /**
     * These child views are looked up by bindViews, so they stay null until setItemData has run at
     * least once.
     */
    TextView goldNumber;
    TextView silverNumber;
    TextView bronzeNumber;
    TextView oilNumber;
    TextView thumbUpText;
    ImageView thumbUpIcon;
    View oilArea;
    YdRatioImageView adIcon;
    /**
     * This is the card currently shown, and each setItemData call replaces it. showThumbUpResult
     * sets isUp and upCount on this same object, so rebinding that object later shows it as
     * praised.
     */
    MedalAdCard item = null;
    /**
     * This flag guards bindViews, so view lookups and listener wiring happen only on the first
     * bind, even when the view is rebound to other items.
     */
    private boolean initialized;
    /**
     * These are the label's original colors, captured before anything recolors it. The not-praised
     * branch of updateViews uses them to restore a label that an earlier praised item turned to
     * the done color.
     */
    private ColorStateList thumbUpTextColors;

    /**
     * Each constructor only inflates the layout; child lookups wait until bindViews runs from
     * setItemData.
     */
    public GoChinaCardView(Context context) {
        super(context);
        inflateLayout();
    }

    public GoChinaCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateLayout();
    }

    public GoChinaCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        inflateLayout();
    }

    /**
     * The width is the screen width minus twice left_margin, and the height keeps a 750:510 ratio
     * using integer math. For example, a width of 690 gives 690 * 510 / 750 = 469.2, which
     * truncates to 469.
     */
    private static int[] getCardSize() {
        int[] size = new int[2];

        size[0] = (int) (HipuApplication.getInstance().screenWidth - (HipuApplication.getInstance().getResources().getDimension(R.dimen.left_margin) * 2));
        size[1] = size[0] * 510 / 750;

        return size;
    }

    private void inflateLayout() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Passing this view as the root attaches the inflated views as its children, which is what
        // lets the later findViewById calls find them.
        inflater.inflate(R.layout.go_china_card, this);
    }

    private void bindViews() {
        if (!initialized) {
            initialized = true;
            thumbUpIcon = (ImageView) findViewById(R.id.imv_thumb_up);
            thumbUpText = (TextView) findViewById(R.id.txv_thumb_up);
            // The colors are read before the first setTextColor call, so they hold the layout's
            // own values.
            thumbUpTextColors = thumbUpText.getTextColors();

            goldNumber = (TextView) findViewById(R.id.gold_number);
            silverNumber = (TextView) findViewById(R.id.silver_number);
            bronzeNumber = (TextView) findViewById(R.id.bronze_number);

            oilNumber = (TextView) findViewById(R.id.oil_number);

            // Both click listeners route to onClick, which picks the action by view id.
            this.findViewById(R.id.price_number_layout).setOnClickListener(this);

            adIcon = (YdRatioImageView) findViewById(R.id.ad_icon);
            // The ad icon starts hidden, and updateViews only sets its image URL, so it stays
            // hidden unless something else shows it.
            adIcon.setVisibility(View.GONE);

            oilArea = this.findViewById(R.id.oil_area);
            oilArea.setOnClickListener(this);
            oilArea.setEnabled(true);

            thumbUpText.setText("点赞");
            thumbUpIcon.setImageDrawable(getResources().getDrawable(R.drawable.oil_thumb));
        }
    }

    public void setItemData(NewsListHost newsListHost, int position, NewsItem newsItem) {
        // Only MedalAdCard items are accepted; the cast throws ClassCastException for any other
        // NewsItem. The item is stored before updateViews reads it.
        item = (MedalAdCard) newsItem;
        bindViews();
        updateViews();
    }

    private void updateViews() {
        if (item != null) {
            goldNumber.setText(String.valueOf(item.goldCount));
            silverNumber.setText(String.valueOf(item.silverCount));
            bronzeNumber.setText(String.valueOf(item.bronzeCount));

            // The two thresholds stack. For example, a count of 250000 gets size 15 and 4 dp of
            // right padding, while 20000000 passes both checks and ends with 20 dip and no
            // padding.
            if (item.upCount > 100000) {
                // The one-argument setTextSize uses scaled pixels (sp), unlike the explicit DIP
                // calls elsewhere.
                oilNumber.setTextSize(15);
                int right = (int) (4 * HipuApplication.getInstance().getDisplayMetrics().density);
                oilNumber.setPadding(0, 0, right, 0);
            }

            if (item.upCount > 10000000) {
                int right = (int) (0 * HipuApplication.getInstance().getDisplayMetrics().density);
                oilNumber.setPadding(0, 0, right, 0);
                oilNumber.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
            }

            // A praised card shows the count without animation and disables the oil area, so no
            // second praise can be sent from it.
            if (item.isUp) {
                thumbUpIcon.setImageDrawable(getResources().getDrawable(R.drawable.oil_fist));
                thumbUpText.setText("已赞");
                thumbUpText.setTextColor(getResources().getColor(R.color.olympic_thumb_up_txt_done));
                oilNumber.setText(String.valueOf(item.upCount));
                oilArea.setEnabled(false);
            } else {
                thumbUpIcon.setImageDrawable(getResources().getDrawable(R.drawable.oil_thumb));
                thumbUpText.setText("点赞");
                thumbUpText.setTextColor(thumbUpTextColors);
                // For counts above 100000, setNumberWithAnimation sets its own size and padding
                // and overrides the values chosen above. A count of 250000 ends at 22 dip with 2
                // dp of padding.
                setNumberWithAnimation(oilNumber, item.upCount);
                Drawable highlightImg = getResources().getDrawable(R.drawable.oil_fist);
                int h = highlightImg.getIntrinsicHeight();
                int w = highlightImg.getIntrinsicWidth();

                // The thumb icon animation receives the fist drawable's intrinsic height and
                // width, read just above, and runs only when the app has animations enabled.
                if(HipuApplication.getInstance().isAnimationEnabled()) {
                    ViewAnimator.animate(thumbUpIcon, h, w, 200, 4);
                }
                oilArea.setEnabled(true);
            }

            // The ad image URL is reapplied on every refresh, whether or not the card is praised.
            adIcon.setImageUrl(item.adImage, 0, true);
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks from any other view id fall through the switch and do nothing.
        switch (v.getId()) {
            case R.id.oil_area:
                onThumbUp();
                break;
            case R.id.price_number_layout:
                openDetailPage();
                break;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    // ////////////////////////////////////////////////////////////////////////////////
    // ///////////////////////////////// Helpers //////////////////////////////////////
    // ////////////////////////////////////////////////////////////////////////////////

    private void openDetailPage() {
        // Nothing happens, not even the report, unless an item is bound and its landing URL is
        // non-empty.
        if (item != null && !TextUtils.isEmpty(item.landingUrl)) {
            HipuWebViewActivity.start(getContext(), item.landingUrl, null, null);

            Context ctx = getContext();
            // The page id stays 0 unless the context is a live base activity. The HipuBaseActivity
            // check runs second, so its page id wins if both checks match.
            int pageId = 0;
            if (ctx instanceof HipuBaseAppCompatActivity && !((HipuBaseAppCompatActivity) ctx).isFinishing()) {
                pageId = ((HipuBaseAppCompatActivity) ctx).getValue();
            }
            if (ctx instanceof HipuBaseActivity && !((HipuBaseActivity) ctx).isFinishing()) {
                pageId = ((HipuBaseActivity) ctx).getPageId();
            }

            Analytics.reportDocSimple(pageId, 504, item);
        }
    }

    private void setNumberWithAnimation(final TextView view, int number) {

        if (view != null) {
            // These are the same two thresholds as in updateViews, but with larger sizes. A number
            // above 10000000 first gets 22 dip, and the second check then sets 20 dip.
            if (number > 100000) {
                int right = (int) (2 * HipuApplication.getInstance().getDisplayMetrics().density);
                oilNumber.setPadding(0, 0, right, 0);
                oilNumber.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22);
            }

            if (number > 10000000) {
                int right = (int) (0 * HipuApplication.getInstance().getDisplayMetrics().density);
                oilNumber.setPadding(0, 0, right, 0);
                oilNumber.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
            }

            // Only counts above 1000 with animations enabled count up from 0 over 500 ms, so 5000
            // climbs from 0 to 5000 while 800 is set directly. SDK versions below 11 also get the
            // plain text.
            if (number > 1000 && HipuApplication.getInstance().isAnimationEnabled()) {
                if (Build.VERSION.SDK_INT >= 11) {
                    final ValueAnimator valueAnimator = ValueAnimator.ofInt(0, number);
                    valueAnimator.setDuration(500);
                    valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            view.setText(valueAnimator.getAnimatedValue().toString());
                        }
                    });
                    valueAnimator.start();
                } else {
                    view.setText(String.valueOf(number));
                }
            } else {
                view.setText(String.valueOf(number));
            }
        }
    }

    private void onThumbUp() {
        Context ctx = getContext();
        int pageId = 0;
        if (ctx instanceof HipuBaseAppCompatActivity && !((HipuBaseAppCompatActivity) ctx).isFinishing()) {
            pageId = ((HipuBaseAppCompatActivity) ctx).getValue();
        }
        if (ctx instanceof HipuBaseActivity && !((HipuBaseActivity) ctx).isFinishing()) {
            pageId = ((HipuBaseActivity) ctx).getPageId();
        }

        // The click is reported before the card changes, using the bound item's doc, impression,
        // log and display fields.
        Analytics.reportGroupEventFull(61, HipuApplication.getInstance().currentGroupId, HipuApplication.getInstance().currentGroupFromId, item.docId, item.impressionId, item.logMeta, item.contentType, item.displayInfo, 504);

        // The card shows the praised state before the request is even sent.
        showThumbUpResult();
        // A disabled view does not deliver clicks, so further taps cannot reach onThumbUp again.
        oilArea.setEnabled(false);

        ApiResponseListener l = new ApiResponseListener() {

            @Override
            public void onCancel() {
             
            }

            @Override
            public void onResponse(ApiResponse apiResponse) {
                
            }
        };

        // The request carries only the item's doc id and is dispatched after the local state has
        // already changed.
        new PraiseOlympicRequest(l, item.docId).dispatch();
    }

    /**
     * The views change first; item.upCount and item.isUp are then updated to match. The shown count
     * is upCount + 1, e.g. 41 becomes 42.
     */
    private void showThumbUpResult() {
        thumbUpText.setText("已赞");
        thumbUpText.setTextColor(getResources().getColor(R.color.olympic_thumb_up_txt_done));
        // The new count is shown immediately, so on SDK versions below 11 the text is already
        // final before the branch below sets it again.
        oilNumber.setText(String.valueOf(item.upCount + 1));

        if (Build.VERSION.SDK_INT >= 11) {
            // The animator runs from the old count to the new one. For example, 999 ticks to 1000
            // over 500 ms.
            ValueAnimator valueAnimator = ValueAnimator.ofInt(item.upCount, item.upCount + 1);
            valueAnimator.setDuration(500);
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    oilNumber.setText(animation.getAnimatedValue().toString());

                }
            });
            valueAnimator.start();
        } else {
            oilNumber.setText(String.valueOf(item.upCount + 1));
        }

        // SDK versions below 11 skip the fist animation and open the share overlay at once.
        if (Build.VERSION.SDK_INT >= 11) {
            playFistAnimation();
        } else {
            showShareOverlay();
        }

        // These fields are changed last because the text and animator above read the old upCount.
        // Incrementing first would show the count plus two.
        item.isUp = true;
        item.upCount++;
    }

    private void playFistAnimation() {

        // The icon slides down 150 pixels over 500 ms. The four-argument constructor takes
        // absolute pixel offsets.
        TranslateAnimation translateAnim = new TranslateAnimation(0,0,0, 150);
        translateAnim.setDuration(500);
        thumbUpIcon.setAnimation(translateAnim);
        translateAnim.setFillEnabled(true);
        // Fill-after keeps the icon at its lowered offset until the second animation starts, so it
        // does not jump back in between.
        translateAnim.setFillAfter(true);

        translateAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation arg0) {

            }

            @Override
            public void onAnimationEnd(Animation arg0) {
                // At the bottom of the slide the thumb icon is replaced by the fist drawable,
                // which then slides back up.
                thumbUpIcon.setImageDrawable(getResources().getDrawable(R.drawable.oil_fist));

                // The return slide runs from 150 pixels back to 0, also over 500 ms.
                TranslateAnimation translateAnim = new TranslateAnimation(0,  0, 150, 0);
                translateAnim.setFillEnabled(true);
                translateAnim.setFillAfter(true);
                translateAnim.setDuration(500);
                translateAnim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation arg0) {

                    }

                    @Override
                    public void onAnimationEnd(Animation arg0) {
                        // The overlay appears only after both halves finish, about one second
                        // after the tap.
                        showShareOverlay();
                    }

                    @Override
                    public void onAnimationRepeat(Animation arg0) {

                    }
                });
                thumbUpIcon.setAnimation(translateAnim);
                translateAnim.start();
            }

            @Override
            public void onAnimationRepeat(Animation arg0) {
            }
        });

        translateAnim.start();
    }

    private void showShareOverlay() {
        // The overlay is offered once. The flag is set in memory and saved to preferences before
        // any views are built, so even when the activity checks below fail, the overlay will not
        // be tried again.
        if(!HipuApplication.getInstance().hasThumbUpChina) {
            HipuApplication.getInstance().hasThumbUpChina = true;
            Preferences.putBoolean("hasThumbUpChina", true);

            Context ctx = getContext();
            // The overlay needs a live activity whose decor view is a FrameLayout, because every
            // overlay view is added straight to that decor view.
            if (ctx instanceof Activity && !((Activity) ctx).isFinishing()) {
                final View decorView = ((Activity) ctx).getWindow().getDecorView();
                if (decorView != null && decorView instanceof FrameLayout) {
                    final Resources resources = HipuApplication.getInstance().getResources();
                    // The full-screen mask is added before the share image, so each view added
                    // later draws above it. Taps outside those views land on the mask.
                    final View maskView = new View(ctx);
                    final FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                    maskView.setBackgroundColor(resources.getColor(R.color.floating_ad_mask));
                    maskView.setLayoutParams(lp);

                    ((FrameLayout) decorView).addView(maskView);
                    float density = HipuApplication.getInstance().getDisplayMetrics().density;

                    int topMargin = (int) resources.getDimension(R.dimen.gochina_top_margin);

                    final ImageView shareIcon = new ImageView(ctx);
                    // The share image uses the card size from getCardSize and is centered
                    // horizontally below the gochina_top_margin dimension.
                    int[] size = getCardSize();
                    FrameLayout.LayoutParams shareIconlp = new FrameLayout.LayoutParams(size[0], size[1]);
                    shareIconlp.gravity = Gravity.CENTER_HORIZONTAL;
                    shareIconlp.setMargins(0, topMargin, 0, 0);
                    shareIcon.setLayoutParams(shareIconlp);
                    shareIcon.setImageDrawable(getResources().getDrawable(R.drawable.oil_share));

                    final ImageView wechatIcon = new ImageView(ctx);
                    final ImageView friendsIcon = new ImageView(ctx);

                    FrameLayout.LayoutParams wechatlp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);

                    // The buttons sit 60 pixels above the image's bottom edge. For example, a top
                    // margin of 100 and a card height of 469 give 100 + 469 - 60 = 509.
                    int marginTop = topMargin + getCardSize()[1] - 60;
                    wechatlp.setMargins((int) (50 * density), marginTop, 0, 0);

                    FrameLayout.LayoutParams friendlp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                    friendlp.setMargins(0, marginTop, (int) (50 * density), 0);
                    // The right gravity anchors this button to the right edge, 50 dp in, mirroring
                    // the left button's 50 dp left margin.
                    friendlp.gravity = Gravity.RIGHT;

                    wechatIcon.setImageDrawable(getResources().getDrawable(R.drawable.share_wechat));
                    wechatIcon.setLayoutParams(wechatlp);
                    friendsIcon.setImageDrawable(getResources().getDrawable(R.drawable.share_friends));
                    friendsIcon.setLayoutParams(friendlp);

                    // The image grows from nothing to full size around the screen's center. The
                    // pivot values are absolute pixels.
                    ScaleAnimation scaleAnimation = new ScaleAnimation(0, 1 , 0, 1, HipuApplication.getInstance().screenWidth / 2, HipuApplication.getInstance().screenHeight / 2);
                    scaleAnimation.setDuration(500);
                    shareIcon.setAnimation(scaleAnimation);
                    scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation arg0) {

                        }

                        // The two share buttons are added only when the scale animation ends, so
                        // they appear after the image has finished growing.
                        @Override
                        public void onAnimationEnd(Animation arg0) {
                            ((FrameLayout) decorView).addView(wechatIcon);
                            ((FrameLayout) decorView).addView(friendsIcon);
                        }

                        @Override
                        public void onAnimationRepeat(Animation arg0) {

                        }
                    });

                    shareIcon.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    });

                    shareIcon.setScaleType(ImageView.ScaleType.FIT_XY);
                    ((FrameLayout) decorView).addView(shareIcon);

                    // Tapping the mask removes all four overlay views and shares nothing.
                    maskView.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ((FrameLayout) decorView).removeView(maskView);
                            ((FrameLayout) decorView).removeView(shareIcon);
                            ((FrameLayout) decorView).removeView(wechatIcon);
                            ((FrameLayout) decorView).removeView(friendsIcon);
                        }
                    });

                    // This button shares with the timeline flag set to true and then removes the
                    // overlay.
                    friendsIcon.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            shareToWeChat(true);
                            ((FrameLayout) decorView).removeView(maskView);
                            ((FrameLayout) decorView).removeView(shareIcon);
                            ((FrameLayout) decorView).removeView(wechatIcon);
                            ((FrameLayout) decorView).removeView(friendsIcon);
                        }
                    });

                    // This button shares with the timeline flag set to false and then removes the
                    // overlay.
                    wechatIcon.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            shareToWeChat(false);
                            ((FrameLayout) decorView).removeView(maskView);
                            ((FrameLayout) decorView).removeView(shareIcon);
                            ((FrameLayout) decorView).removeView(wechatIcon);
                            ((FrameLayout) decorView).removeView(friendsIcon);
                        }
                    });
                }
            }
        }
    }

    /**
     * The share runs only when an item is bound and the context is a live activity. It is built
     * from fixed title and summary text plus a URL derived from the item's doc id, with the
     * timeline flag passed through to ShareHelper2.
     */
    private void shareToWeChat(boolean timeline) {
        if (item != null) {
            Activity activity = null;
            Context ctx = getContext();
            if (ctx instanceof Activity && !((Activity) ctx).isFinishing()) {
                activity = (Activity) ctx;
            }

            if (activity != null) {
                final AdNewsItem content = new AdNewsItem();
                content.title = "一起为中国军团加油! GO! GO! GO!";
                content.url = ShareTextUtil.buildArticleUrl(item.docId);
                content.summary = "中国奥运奖牌榜实时更新中!";

                final ShareContentFactory.WeixinRepresentation shareContent = ShareContentFactory.createShareContent(content);
                final WXMediaMessage weixinMsg = shareContent.toWeixinMessage(true);
                final Bitmap shareIcon = BitmapFactory.decodeResource(getResources(), R.drawable.share);
                // The thumbnail is the share drawable, decoded and then scaled by ShareTextUtil
                // before it is attached to the message.
                weixinMsg.setThumbImage(ShareTextUtil.scaleBitmap(shareIcon));
                ShareHelper2.sendWeixinMessage(activity, weixinMsg, timeline, true);
            }
        }
    }

    // ////////////////////////////////////////////////////////////////////////////////
    // ////////////////////////////// End of Helpers //////////////////////////////////
    // ////////////////////////////////////////////////////////////////////////////////
}
