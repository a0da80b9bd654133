/*
 * Renders a tomorrow-weather card: location, weather text, a min-to-max temperature line, air
 * quality with its icon, and a slot that shows either two traffic-restriction numbers or a wearing
 * index. The constructor inflates the layout through FeedUiController, looks up the children once
 * and saves the slot label's layout text so it can be restored later. setItemData stores the card
 * and redraws the views. Taps on the background report a click and open the landing URL when there
 * is one. Taps on the feedback button open a dislike menu, and the reason chosen there goes to the
 * WeatherCardViewActionHelper set through setWeatherActionHelper.
 */
package com.wellatro.news.ui.newslist.cardWidgets.weather;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.wellatro.news.R;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ContentCard;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.ui.newslist.FeedUiController;
import com.wellatro.news.ui.newslist.data.TomorrowWeatherCard;
import com.wellatro.news.ui.newslist.newstructure.card.helper.WeatherCardViewActionHelper;
import com.wellatro.nightmode.widget.YdRelativeLayout;
import com.wellatro.nightmode.widget.YdTextView;

import unnamed.DislikeMenuDialog;
import unnamed.DislikeReason;
import unnamed.FeedbackReasonListener;
import unnamed.FocusCardSwitch;
import unnamed.ReportEvent;

public class TomorrowWeatherCardView extends YdRelativeLayout
        implements View.OnClickListener, FeedUiController.ISupportPaddingAdjustment {
    /**
     * Set during the first init, after inflation, so the widget lookups below run only once.
     */
    public boolean mViewInited;
    public ContentCard card;
    private YdRelativeLayout weatherCardBg;
    private View sepLine;
    private View fbButton;
    /**
     * The constructor's context, used as the host when the dislike menu is shown.
     */
    private Context mActivity;
    private WeatherCardViewActionHelper mActionHelper;
    private TomorrowWeatherCard mTomorrowWeatherCard;
    private int mPos;
    private YdNetworkImageView weatherIcon;
    private YdTextView weatherDesc;
    private YdTextView location;
    private YdTextView temperature;
    private YdNetworkImageView airQualityIcon;
    private YdTextView airQualityDesc;
    private YdTextView airQualityNum;
    private YdTextView limitNumDesc;
    private YdTextView limitNum1;
    private YdTextView limitNum2;
    /**
     * The slot label text as inflated from the layout, captured before any bind replaces it with
     * the wearing index label.
     */
    private CharSequence limitNumDescDefault;

    public TomorrowWeatherCardView(Context context) {
        this(context, null);
    }

    public TomorrowWeatherCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TomorrowWeatherCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Shows the dislike menu anchored at v for the current card. If no action helper has been set,
     * the chosen reason is dropped.
     */
    private void handleBadFeedBackAnim(View v) {
        DislikeMenuDialog dialog = new DislikeMenuDialog();
        dialog.show(mActivity, card, v, new FeedbackReasonListener<DislikeReason>() {
            @Override
            public void onReason(DislikeReason item) {
                if (mActionHelper != null) {
                    mActionHelper.dislikeItem(mTomorrowWeatherCard, item);
                }
            }
        });
    }

    private void init(final Context context) {
        mActivity = context;

        FeedUiController.getInstance().inflateLayout(this);

        if (mViewInited) {
            return;
        } else {
            mViewInited = true;
        }

        weatherCardBg = (YdRelativeLayout) findViewById(R.id.weather_card_bg);
        weatherIcon = (YdNetworkImageView) findViewById(R.id.tomorrow_weather_icon);
        airQualityIcon = (YdNetworkImageView) findViewById(R.id.air_quality_icon);
        weatherDesc = (YdTextView) findViewById(R.id.weather_desc);
        temperature = (YdTextView) findViewById(R.id.tomorrow_temperature);
        airQualityDesc = (YdTextView) findViewById(R.id.air_quality_desc);
        airQualityNum = (YdTextView) findViewById(R.id.air_quality_num);
        limitNumDesc = (YdTextView) findViewById(R.id.limit_number_desc);
        // Read right after the lookup, while the view still holds the layout's own text.
        limitNumDescDefault = limitNumDesc.getText();
        limitNum1 = (YdTextView) findViewById(R.id.limit_num_1);
        limitNum2 = (YdTextView) findViewById(R.id.limit_num_2);
        location = (YdTextView) findViewById(R.id.location);
        fbButton = findViewById(R.id.fb_button);
        sepLine = findViewById(R.id.sep_line);

        fbButton.setOnClickListener(this);
        weatherCardBg.setOnClickListener(this);
    }

    /**
     * Always makes the view visible and its background transparent. When the switch is on and the
     * id is non-empty, the id is loaded with the given type; only ids starting with "http:" pass
     * true, so "https:" ids pass false. Otherwise the tomorrow default logo resource is set.
     */
    private void showNetWorkImage(YdNetworkImageView imageView, String imageId, int typeId) {
        imageView.setVisibility(VISIBLE);
        if (FocusCardSwitch.isEnabled() && !TextUtils.isEmpty(imageId)) {
            if (imageId.startsWith("http:")) {
                imageView.setImageUrl(imageId, typeId, true);
            } else {
                imageView.setImageUrl(imageId, typeId, false);
            }
        } else {
            imageView.setDefaultImageResId(R.drawable.iffic_pic_default_logo_tommorow);
        }
        imageView.setBackgroundResource(android.R.color.transparent);
    }

    @Override
    public void adjustCardViewPadding() {

        // applyCardPadding returns a dimension resource id, which is converted here to whole
        // pixels.
        int padding = getResources().getDimensionPixelOffset(FeedUiController.getInstance().applyCardPadding());

        View insideContent = findViewById(R.id.inside_content);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) insideContent.getLayoutParams();
        // The same value sets the inner content's left and right margins and the background's left
        // and right padding; the background keeps its own top and bottom padding.
        layoutParams.rightMargin = padding;
        layoutParams.leftMargin = padding;
        insideContent.setLayoutParams(layoutParams);

        View weatherCardBg = findViewById(R.id.weather_card_bg);
        weatherCardBg.setPadding(padding, weatherCardBg.getPaddingTop(), padding, weatherCardBg.getPaddingBottom());
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();

        if (viewId == R.id.fb_button) {
            handleBadFeedBackAnim(fbButton);
        } else if (viewId == R.id.weather_card_bg) {
            // Fixed page and log ids are sent with the card's impression id. The report comes
            // before the landing URL check, so every tap is counted.
            new ReportEvent.Builder(701).setPageEnumId(17).setLogId(87).setImpId(mTomorrowWeatherCard.impId).report();
            if (!TextUtils.isEmpty(mTomorrowWeatherCard.landing_url)) {
                HipuWebViewActivity.launch(new HipuWebViewActivity.Builder(getContext()).setLandingUrl(mTomorrowWeatherCard.landing_url).setImpId(mTomorrowWeatherCard.impId).setLogMeta(mTomorrowWeatherCard.log_meta));
            }
        }
    }

    public void setItemData(Card mCard, int pos) {
        // Other card types are ignored; the position is stored along with the card.
        if (mCard instanceof TomorrowWeatherCard) {
            mTomorrowWeatherCard = (TomorrowWeatherCard) mCard;
            mPos = pos;
            showItemData();
        }
    }

    public void setWeatherActionHelper(WeatherCardViewActionHelper helper) {
        this.mActionHelper = helper;
    }

    /**
     * Public, but it reads mTomorrowWeatherCard, so setItemData must have stored a card before it
     * is called.
     */
    public void showItemData() {
        showNetWorkImage(weatherIcon, mTomorrowWeatherCard.weather_icon, 1);
        showNetWorkImage(airQualityIcon, mTomorrowWeatherCard.air_quality_icon, 4);

        location.setText(mTomorrowWeatherCard.loc);

        weatherDesc.setText(mTomorrowWeatherCard.weather);

        // Min and max are formatted into the string resource, parsed as HTML and turned back into
        // a plain String, so markup tags are removed and no styling reaches the view.
        String weatherTmp = String.valueOf(Html.fromHtml(getResources().getString(R.string.tomorrow_temperature, mTomorrowWeatherCard.min_temperature, mTomorrowWeatherCard.max_temperature)));
        temperature.setText(weatherTmp);

        airQualityNum.setText(mTomorrowWeatherCard.air_quality);

        // Without traffic restrictions the slot shows the wearing index instead
        if (mTomorrowWeatherCard.traffic_control[0] == 0 && mTomorrowWeatherCard.traffic_control[1] == 0) {
            // traffic_control must have at least two entries. In this branch the wearing index
            // goes into limitNum1 and the label switches to its own resource.
            limitNumDesc.setText(R.string.wearing_index);

            limitNum1.setText(mTomorrowWeatherCard.wear_index);
            // INVISIBLE keeps the slot's space; the restriction branch makes these views visible
            // again.
            sepLine.setVisibility(INVISIBLE);
            limitNum2.setVisibility(INVISIBLE);
        } else {
            // Restores the label saved in init, replacing a wearing index label left by an earlier
            // bind.
            limitNumDesc.setText(limitNumDescDefault);
            sepLine.setVisibility(VISIBLE);
            limitNum2.setVisibility(VISIBLE);
            // Example: {3, 8} shows "3" and "8" with the separator. {0, 5} also takes this branch
            // and shows "0" and "5", because only two zeros switch the slot to the wearing index.
            limitNum1.setText(mTomorrowWeatherCard.traffic_control[0] + "");
            limitNum2.setText(mTomorrowWeatherCard.traffic_control[1] + "");
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.card_tomorrow_weather;
    }
}
