/*
 * Shows a reminder card that fills a background image, a message and a button from ReminderData,
 * then handles the button tap. setItemData accepts only ReminderData, looks the views up again,
 * and fills them. Each part is hidden when its text or URL is empty. Colors come from strings,
 * with defaultTextColor as the fallback. The button background is a remote icon only for the
 * "icon" style with a URL; otherwise it is a local drawable. Only a login action in native mode
 * does anything when tapped: it reports and opens the login screen.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.guide.NormalLoginActivity;

import unnamed.Analytics;
import unnamed.EntranceType;
import unnamed.NewsItem;
import unnamed.ReminderData;
import unnamed.ThemeManager;

public class ReminderCardView extends RelativeLayout implements View.OnClickListener{

    /**
     * Read from the theme once, when the layout is inflated.
     */
    protected boolean nightMode = false;
    public boolean clickable = false;
    private YdNetworkImageView backgroundImage;
    private TextView remindText;
    private TextView buttonText;
    private FrameLayout buttonView;
    private YdNetworkImageView buttonBgImage;
    private ReminderData cardData;

    public ReminderCardView(Context context) {
        super(context);
        inflateLayout(context);
    }


    public ReminderCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateLayout(context);
    }

    @TargetApi(11)
    public ReminderCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        inflateLayout(context);
    }

    private void inflateLayout(Context context) {
        nightMode = ThemeManager.getInstance().isNightMode();
        LayoutInflater.from(context).inflate(R.layout.card_reminder_login_card, this);
    }

    public void setItemData(NewsItem newsItem) {
        // Any other NewsItem, or null, is ignored, and the views keep whatever they showed before.
        if (newsItem != null && newsItem instanceof ReminderData) {
            cardData = (ReminderData) newsItem;
            bindViews();
            bindData();
        }
    }

    /**
     * Runs on every bind; the click listener is simply replaced each time.
     */
    private void bindViews() {
        backgroundImage = (YdNetworkImageView) findViewById(R.id.remind_background);
        buttonBgImage = (YdNetworkImageView)findViewById(R.id.remind_button_bg);
        buttonView = (FrameLayout)findViewById(R.id.remind_button);
        buttonView.setOnClickListener(this);
        remindText = (TextView)findViewById(R.id.remind_txt);
        buttonText = (TextView)findViewById(R.id.remind_button_txt);
    }

    private void bindData(){
        //背景图
        if(TextUtils.isEmpty(cardData.backgroundImageUrl)){
            backgroundImage.setVisibility(View.GONE);
        }else{
            backgroundImage.setVisibility(View.VISIBLE);
            backgroundImage.setImageUrl(cardData.backgroundImageUrl, 0, true);
        }
        //提示文案
        if(TextUtils.isEmpty(cardData.text)){
            remindText.setVisibility(View.GONE);
        }else{
            remindText.setVisibility(View.VISIBLE);
            remindText.setText(cardData.text);
            // When textColor is empty, the text keeps whatever color it already had, whether from
            // the layout or an earlier bind.
            if(!TextUtils.isEmpty(cardData.textColor)) {
                try {
                    // Color.parseColor accepts "#RRGGBB", "#AARRGGBB" or a known color name;
                    // "#FF0000" gives red, while "FF0000" without '#' throws
                    // IllegalArgumentException and lands in the fallback below.
                    remindText.setTextColor(Color.parseColor(cardData.textColor));
                } catch (Exception e){
                    remindText.setTextColor(Color.parseColor(cardData.defaultTextColor));
                }
            }
        }
        //按钮文案
        if(TextUtils.isEmpty(cardData.buttonText)){
            buttonText.setVisibility(View.GONE);
        }else{
            buttonText.setVisibility(View.VISIBLE);
            buttonText.setText(cardData.buttonText);
            // Same rule as the message: an empty color keeps the current one, and an unparseable
            // one switches to defaultTextColor.
            if(!TextUtils.isEmpty(cardData.buttonTextColor)){
                try {
                    buttonText.setTextColor(Color.parseColor(cardData.buttonTextColor));
                } catch (Exception e){
                    buttonText.setTextColor(Color.parseColor(cardData.defaultTextColor));
                }
            }
        }
        //按钮背景
        if("icon".equalsIgnoreCase(cardData.buttonStyle)&&!TextUtils.isEmpty(cardData.buttonIconUrl)){
            buttonBgImage.setImageUrl(cardData.buttonIconUrl, 4, false);
        } else {
            buttonBgImage.setImageResource(R.drawable.reminder_button_bg);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the button has this view as listener, so every other id falls through.
        switch (v.getId()){
            case R.id.remind_button:
                handleButtonClick();
                break;
            default:
                break;
        }
    }

    private void handleButtonClick() {
        // Both the action type and the mode are compared case-insensitively; any other
        // combination, such as "login" with a non-native mode, leaves the tap without effect.
        if("login".equalsIgnoreCase(cardData.actionType)){
            if("native".equalsIgnoreCase(cardData.actionMode)){
                Analytics.reportActionTwoParams(803, 0, 68);
                NormalLoginActivity.launch(getContext(),EntranceType.LOGIN_CARD_HOME,false);
            }
        }
    }
}
