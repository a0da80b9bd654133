/*
 * Binds a TestingCard as a feed row with a title, description, action label and an optional
 * picture. At construction the widgets are looked up, a click handler that opens and reports the
 * card is attached, and the picture is sized once from screen size and theme. Each bind stores the
 * card, then sets the title colour by read state and night mode, fills the texts with fallbacks
 * for empty fields and shows or hides the picture.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bun.miitmdid.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.FeedUiController;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.ActionHelperRelatedData;
import com.wellatro.news.ui.newslist.data.TestingCard;
import com.wellatro.news.ui.newslist.newstructure.card.helper.CommonNewsCardViewHelper;

import unnamed.AccountManager2;
import unnamed.DensityUtils;
import unnamed.FocusCardSwitch;
import unnamed.FontSizeManager;
import unnamed.ResourceUtils;
import unnamed.ThemeManager;

public class TestingCardViewHolder
        extends BaseItemViewHolderWithExtraData<TestingCard, CommonNewsCardViewHelper<TestingCard>> {
    public int cardLogId = 19;
    private TextView tvDescription;
    private TextView tvEnter;
    private YdNetworkImageView ivImage;
    /**
     * Assigned only on bind; the click handler and every show method read it, so they need a prior
     * bind.
     */
    private TestingCard mCard;
    private TextView tvTitle;

    public TestingCardViewHolder(ViewGroup parent) {
        super(parent, 2131559048, new CommonNewsCardViewHelper<>());
        initWidgets();
    }

    private void initWidgets() {
        tvDescription = (TextView) findViewById(2131362983);
        tvEnter = (TextView) findViewById(2131363215);
        ivImage = (YdNetworkImageView) findViewById(R.id.image);
        tvTitle = (TextView) findViewById(androidx.media.R.id.title);
        // This unscaled size holds only until the first bind, which replaces it with the scaled
        // size.
        tvTitle.setTextSize(FontSizeManager.getFontSize());
        findViewById(2131365682).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the card first, then reports the open, each through the helper passed to
                // the constructor.
                actionHelper.openDoc(mCard);
                actionHelper.reportOpenDoc(mCard);
            }
        });
        // Runs once per holder, so a theme change after construction does not resize pictures
        // already created.
        adjustSingleRightPictureSize();
    }

    private void showImage() {
        // The global switch takes precedence: when it is off, the picture is hidden even if the
        // card has an image URL.
        if (!FocusCardSwitch.shouldShowImage()) {
            ivImage.setVisibility(View.GONE);
            return;
        }
        if (!TextUtils.isEmpty(mCard.image)) {
            ivImage.setVisibility(View.VISIBLE);
            // Only the "http:" prefix changes the third argument to true; "https:" and any other
            // value take the false branch.
            if (mCard.image.startsWith("http:")) {
                ivImage.setImageUrl(mCard.image, 3, true);
            } else {
                ivImage.setImageUrl(mCard.image, 3, false);
            }
        } else {
            ivImage.setVisibility(View.GONE);
        }
    }

    private void showItemData() {
        // Read state is looked up by card id on every bind, so a reused holder picks up the
        // current state.
        boolean hasRead = AccountManager2.getInstance().isRead(mCard.id);
        // Empty or null description and action name fall back to fixed default texts.
        String description = TextUtils.isEmpty(mCard.description) ? "开心考场" : mCard.description;
        setTitleColor(tvTitle, hasRead);
        tvDescription.setText(description);
        String enter = TextUtils.isEmpty(mCard.actionName) ? "进入问卷" : mCard.actionName;
        tvEnter.setText(enter);
        tvTitle.setTextSize(FontSizeManager.getScaledSize(FontSizeManager.getFontSize()));
        tvTitle.setText(mCard.title);
        showImage();
    }

    public void adjustSingleRightPictureSize() {
        // Despite its name, this value is used below as the middle margin in pixels, twice the
        // dimension chosen by the card theme.
        int imageHeightInDp = 2 * (int) ResourceUtils.getDimension(FeedUiController.getInstance().isCurApplyNewThemeForCard() ? 2131165786 : 2131165785);
        int shortEdge = Math.min(DensityUtils.getScreenWidth(), DensityUtils.getScreenHeight());
        int imageWidth = 0;

        if (FeedUiController.getInstance().isCurApplyNewThemeForCard()) {
            imageWidth = (int) ResourceUtils.getDimension(2131165797);
        } else {
            // Six times density gives 6dp in pixels; at density 3.0 that is 18px.
            float sideWidthPx = DensityUtils.getDensity() * 6.0F; //等价6DP
            int middleMarginWidthPx = imageHeightInDp;
            // Worked example with a 20px margin, an 18px side and a 1080px short edge: (1080 - 38)
            // = 1042, cast to int, then 1042 / 3 = 347 by integer division.
            imageWidth = (int) (shortEdge - (middleMarginWidthPx + sideWidthPx)) / 3;
        }
        // Height is 67% of width, truncated; 347 gives 232.49, stored as 232.
        int imageHeight = (int) (imageWidth * 0.67F);
        if (ivImage != null) {
            // The cast needs the image's parent to be a RelativeLayout, otherwise this throws
            // ClassCastException.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ivImage.getLayoutParams();
            layoutParams.width = imageWidth;
            layoutParams.height = imageHeight;
            ivImage.setLayoutParams(layoutParams);
        }
    }

    /**
     * Picks one of four colours from the two flags: read or unread, crossed with night or day
     * mode.
     */
    public void setTitleColor(TextView title , boolean hasRead) {
        boolean isNightTheme = ThemeManager.getInstance().isNightMode();
        if (hasRead) {
            if (isNightTheme) {
                title.setTextColor(getResources().getColor(2131100075));
            } else {
                title.setTextColor(getResources().getColor(2131100074));
            }
        } else {
            //未读
            if (isNightTheme) {
                title.setTextColor(getResources().getColor(2131100073));
            } else {
                title.setTextColor(getResources().getColor(2131100070));
            }
        }
    }

    @Override
    public void onBindViewHolder(TestingCard data, ActionHelperRelatedData relatedData) {
        // The base bind runs before the card is stored and the views are filled.
        super.onBindViewHolder(data, relatedData);
        mCard = data;
        showItemData();
    }
}
