/*
 * A FrameLayout form of the weather card that fills itself from a WeatherCard. Construction
 * records night mode and delegates inflation to FeedUiController. The first setItemData call looks
 * up the widgets and attaches click listeners, guarded by mbViewInited; every call then redraws
 * from the card. Listeners are attached only inside setItemData, after mWeatherCard is assigned,
 * so a click always has a card. The action helper is optional and is checked for null before each
 * use.
 */
package com.wellatro.news.ui.newslist.cardWidgets.weather;

import com.wellatro.news.R;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.StaticUiResourceManager;
import com.wellatro.news.ui.newslist.FeedUiController;
import com.wellatro.news.ui.newslist.data.WeatherCard;
import com.wellatro.news.ui.newslist.newstructure.card.helper.WeatherCardViewActionHelper;

import unnamed.FocusCardSwitch;
import unnamed.ThemeManager;

public class WeatherCardView extends FrameLayout implements View.OnClickListener, FeedUiController.ISupportPaddingAdjustment {
	private WeatherCard mWeatherCard;
	private WeatherCardViewActionHelper mActionHelper;

	private TextView tvTemperature;
	private TextView tvPhenomena;
	private TextView tvPM25;
	private TextView tvAirQuality;
	private TextView max_minTemperature;
	private TextView tvChangeCity;

	/**
	 * Index 0 holds the next_2_day sub-layout's views and index 1 the next_3_day ones.
	 */
	private final TextView[] days = new TextView[2];
	private final TextView[] futureMaxMinTemperatures = new TextView[2];
	private final YdNetworkImageView[] futureWeatherIcons = new YdNetworkImageView[2];
	private YdNetworkImageView weatherBackground;
	private YdNetworkImageView weatherIcon;
	public int cardLogId = 46;
	public View mask;
	public boolean mbNightMode;
	/**
	 * Set on the first initWidgets call so the lookups and listener registration happen once per
	 * view.
	 */
	public boolean mbViewInited;
	private int mPosition;

	public WeatherCardView(Context context) {
		this(context, null);
	}

	public WeatherCardView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		init(context);
	}

	public WeatherCardView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	/**
	 * A null sub-layout returns early and leaves that slot of all three arrays unset.
	 */
	private void findSubView(View view, int position) {
		if (view == null) {
			return;
		}
		days[position] = (TextView) view.findViewById(R.id.tomorrow_weather_day);
		futureMaxMinTemperatures[position] = (TextView) view.findViewById(R.id.tv_temperature);
		futureWeatherIcons[position] = (YdNetworkImageView) view.findViewById(R.id.weather_icon);
	}

	/**
	 * Night mode is read once here, so a theme change after construction is not seen by this view.
	 * Widgets are not looked up here but lazily in initWidgets.
	 */
	private void init(Context context) {
		mbNightMode = ThemeManager.getInstance().isNightMode();

		FeedUiController.getInstance().inflateLayout(this);
	}

	private void initWidgets() {
		if (mbViewInited) {
			return;
		}
		mbViewInited = true;
		mask = findViewById(R.id.nightModeMaskView);

		weatherBackground = (YdNetworkImageView) findViewById(R.id.weather_background);
		weatherIcon = (YdNetworkImageView) findViewById(R.id.weather_icon);

		tvTemperature = (TextView) findViewById(R.id.rb_tv_daily_temp);
		tvPhenomena = (TextView) findViewById(R.id.rb_tv_weather);
		tvPM25 = (TextView) findViewById(R.id.rb_tv_pm25_value);
		tvAirQuality = (TextView) findViewById(R.id.tv_air_quality);
		max_minTemperature = (TextView) findViewById(R.id.tv_temperature);
		tvChangeCity = (TextView) findViewById(R.id.btn_change_city);
		tvChangeCity.setOnClickListener(this);
		weatherBackground.setOnClickListener(this);
		// The same ids (tv_temperature, weather_icon) are looked up inside each sub-layout, which
		// keeps them apart from the top-level views with those ids.
		findSubView(findViewById(R.id.next_2_day), 0);
		findSubView(findViewById(R.id.next_3_day), 1);
	}

	/**
	 * An empty bg_pic or the switch being off clears whatever image was shown before.
	 */
	private void showBackGround() {
		weatherBackground.setVisibility(View.VISIBLE);
		if(FocusCardSwitch.isFocusCardEnabled() && !TextUtils.isEmpty(mWeatherCard.bg_pic)) {
			// A literal "http:" prefix passes true; "https:" and other urls pass false.
			if (mWeatherCard.bg_pic.startsWith("http:")) {
				weatherBackground.setImageUrl(mWeatherCard.bg_pic, 1, true);
			} else {
				weatherBackground.setImageUrl(mWeatherCard.bg_pic, 1, false);
			}
		} else {
			weatherBackground.setImageUrl(null, 1, false);
		}
	}

	private void showItemData() {
		showBackGround();
		showWeatherImage(weatherIcon, mWeatherCard.icon_pic, 1);
		// Only the night branch changes the mask. In day mode its visibility stays whatever it was
		// before.
		if(mbNightMode) {
			mask.setFocusable(true);
			mask.setVisibility(View.VISIBLE);
		}
		// Without a helper, the change-city button keeps its previous visibility.
		if (mActionHelper != null) {
			tvChangeCity.setVisibility(mActionHelper.getResetBtnVisibility(mWeatherCard) ? View.VISIBLE : View.INVISIBLE);
		}

		if (TextUtils.isEmpty(mWeatherCard.temperature)) {
			tvTemperature.setVisibility(View.INVISIBLE);
		} else {
			tvTemperature.setVisibility(View.VISIBLE);
			tvTemperature.setText(getResources().getString(R.string.str_temperature,
					mWeatherCard.temperature));
		}

		if (TextUtils.isEmpty(mWeatherCard.weather_phenomena)) {
			tvPhenomena.setVisibility(View.INVISIBLE);
		} else {
			tvPhenomena.setVisibility(View.VISIBLE);
			tvPhenomena.setText(mWeatherCard.weather_phenomena);
		}
		// -1 is the only value that hides PM2.5; any other value is shown, so 0 appears as "0".
		if (mWeatherCard.pm25 == -1) {
			tvPM25.setVisibility(View.INVISIBLE);
		} else {
			tvPM25.setVisibility(View.VISIBLE);
			String pm25 = "" + mWeatherCard.pm25;
			tvPM25.setText(pm25);
		}

		if (TextUtils.isEmpty((mWeatherCard.air_quality))) {
			tvAirQuality.setVisibility(View.INVISIBLE);
		} else {
			tvAirQuality.setVisibility(View.VISIBLE);
			tvAirQuality.setText(mWeatherCard.air_quality);
		}
		showMaxMinTemperature(max_minTemperature, mWeatherCard.today_max_temperature, mWeatherCard.today_min_temperature);
		showMoreTomorrowInformation();
	}

	/**
	 * Formats limit_temp_text with max then min as strings, for example 30 and 22 become "30" and
	 * "22". There is no invalid-value check here.
	 */
	private void showMaxMinTemperature(TextView textView, int maxTemperature, int minTemperature) {
		textView.setText(getResources().getString(R.string.limit_temp_text,
								String.valueOf(maxTemperature), String.valueOf(minTemperature)));
	}

	/**
	 * The loop runs over exactly two entries, so each of the card's days, future_weather_icon and
	 * future temperature arrays must have at least two elements. An empty day or icon leaves the
	 * previous text or image. String.valueOf of an int is never empty, so the range is always
	 * written.
	 */
	private void showMoreTomorrowInformation() {
		for (int i = 0; i < 2; i++) {
			if (!TextUtils.isEmpty(mWeatherCard.days[i])) {
				days[i].setText(mWeatherCard.days[i]);
			}
			if (!TextUtils.isEmpty(mWeatherCard.future_weather_icon[i])) {
				showWeatherImage(futureWeatherIcons[i], mWeatherCard.future_weather_icon[i], 4);
			}
			if(!TextUtils.isEmpty(String.valueOf(mWeatherCard.future_max_temperature[i]))) {
				showMaxMinTemperature(futureMaxMinTemperatures[i], mWeatherCard.future_max_temperature[i], mWeatherCard.future_min_temperature[i]);
			}
		}
	}

	/**
	 * Same url rules as the background, but a missing or disabled image falls back to
	 * weather_icon_default.
	 */
	private void showWeatherImage(YdNetworkImageView imageView, String url, int taskType) {
		imageView.setVisibility(View.VISIBLE);
		if(!FocusCardSwitch.isFocusCardEnabled() || TextUtils.isEmpty(url)) {
			imageView.setDefaultImageResId(R.drawable.weather_icon_default);
		} else {
			if (url.startsWith("http:")) {
				imageView.setImageUrl(url, taskType, true);
			} else {
				imageView.setImageUrl(url, taskType, false);
			}
		}
		// Only a view that already has a background is reset to transparent.
		if(imageView.getBackground() != null){
			imageView.setBackgroundResource(android.R.color.transparent);
		}
	}

	@Override
	public void adjustCardViewPadding() {
		// The padding value is a dimension resource chosen by FeedUiController and applied as both
		// side margins of background_panel. setLayoutParams is called again so the changed margins
		// are applied.
		int padding = getResources().getDimensionPixelOffset(FeedUiController.getInstance().applyCardPadding());
		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) findViewById(R.id.background_panel).getLayoutParams();
		params.rightMargin = padding;
		params.leftMargin = padding;
		findViewById(R.id.background_panel).setLayoutParams(params);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			// With no helper set, both clicks do nothing.
			case R.id.btn_change_city:
				if (mActionHelper != null) {
					mActionHelper.resetCity(mWeatherCard);
				}
				break;
			case R.id.weather_background:
				if (mActionHelper != null) {
					mActionHelper.launchWeatherDetail(mWeatherCard);
				}
				break;
		}
	}

	@Override
	public int getLayoutResId() {
		return R.layout.cell_weather;
	}

	/**
	 * Records the position for any input. Anything that is not a WeatherCard is otherwise ignored
	 * and nothing is drawn.
	 */
	public void setItemData(Card weatherCard, int position) {
		mPosition = position;
		if (weatherCard instanceof WeatherCard) {
			mWeatherCard = (WeatherCard) weatherCard;
			String pathBg = StaticUiResourceManager.getInstance().getUiResource(3).path;
			if (!TextUtils.isEmpty(pathBg)) {
				// setBackground exists from API 16; older platforms take the setBackgroundDrawable
				// path.
				if (Build.VERSION.SDK_INT >= 16) {
					setBackground(Drawable.createFromPath(pathBg));
				} else {
					setBackgroundDrawable(Drawable.createFromPath(pathBg));
				}
			}
			// initWidgets must run before showItemData, which reads the widget fields it sets.
			initWidgets();
			showItemData();
		}
	}

	/**
	 * May be set at any time. Clicks and the change-city visibility use whichever helper is
	 * current.
	 */
	public void setWeatherViewActionHelper(WeatherCardViewActionHelper actionHelper) {
		mActionHelper = actionHelper;
	}
}
