package com.wellatro.news.ui.newslist;

import com.wellatro.news.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.DimenRes;
import androidx.annotation.LayoutRes;

import unnamed.NewThemeFeature;
import unnamed.PluginManager;

/**
 * This controller is responsible for
 * 1. apply new card ui in the feed cards
 * 2. manage the adjustment for padding
 * Usage for card layout replacement with the new card ui.
 * 1. make the card view implement the ISupportLayoutReplacement interface.
 * 2. inflate the layout for it by inflateLayout()
 * Usage for card padding adjustment with the new card ui.
 * 1. make the card view implement the ISupportPaddingAdjustment interface.
 * 2. inflate the layout for it by inflateLayout()
 */
public class FeedUiController {

    /**
     * TAG is not read anywhere in this class.
     */
    private static final String TAG = "FeedUiController";
    private boolean mbApplyNewTheme;

    private FeedUiController() {
        // The theme flag is read once at construction; updateCurNewTheme must be called to pick up
        // a later change.
        mbApplyNewTheme = PluginManager.e().c(NewThemeFeature.class).g();
    }

    public static FeedUiController getInstance() {
        return InstanceHolder.instance;
    }

    @DimenRes
    public int applyFeedCardLabel() {
        return mbApplyNewTheme ? R.dimen.ydcard_new_feed_card_label_font_size : R.dimen.ydcard_feed_card_label_font_size;
    }

    @DimenRes
    public int applyCardPadding() {
        // This returns the new-style margin whatever the theme flag holds.
        return R.dimen.ydcard_new_feed_card_margin_horizontal;
    }

    @LayoutRes
    public int applyLayout(ISupportLayoutReplacement support) {
        return support.getNewStyleId();
    }

    /**
     * apply layout replacement for specific item card data which supports ISupportLayoutReplacement interface.
     *
     * @param container the layout rootViewGroup for item data.
     */
    public void inflateLayout(ViewGroup container) {
        if (container == null || container.getContext() == null) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(container.getContext());
        // Layout replacement is checked first, so a container implementing both interfaces never
        // gets the padding adjustment.
        if (container instanceof ISupportLayoutReplacement) {
            ISupportLayoutReplacement support = (ISupportLayoutReplacement) container;
            // Inflating with the container as root attaches the inflated layout as its child.
            inflater.inflate(applyLayout(support), container);
        } else if (container instanceof ISupportPaddingAdjustment) {
            ISupportPaddingAdjustment support = (ISupportPaddingAdjustment) container;
            inflater.inflate(support.getLayoutResId(), container);
            // Padding is adjusted after inflation, so the new children exist when the card walks
            // its hierarchy.
            support.adjustCardViewPadding();
        }
    }

    /**
     * apply card padding to the first view under the host view (following single children)
     * that has more than one child
     *
     * @param holderView host root view which need to adjust padding
     */
    public void adjustCardViewPadding(View holderView) {
        ViewGroup childView = null;
        View cardView = holderView;
        // This descends through single-child groups only; a leaf view or an empty group stops the
        // walk with no padding change.
        while (cardView instanceof ViewGroup) {
            childView = (ViewGroup) cardView;
            int count = childView.getChildCount();
            if (count > 1) {
                // Only the left and right padding change; the top and bottom values are kept.
                final int padding = cardView.getContext().getResources().getDimensionPixelOffset(applyCardPadding());
                cardView.setPadding(padding, cardView.getPaddingTop(), padding, cardView.getPaddingBottom());
                break;
            } else if (count == 1) {
                cardView = childView.getChildAt(0);
            } else {
                break;
            }
        }
    }

    public boolean isCurApplyNewThemeForCard() {
        // This is always true, unlike isCurApplyNewTheme, which follows the feature flag.
        return true;
    }

    public boolean isCurApplyNewTheme() {
        return mbApplyNewTheme;
    }

    public void updateCurNewTheme() {
        mbApplyNewTheme = PluginManager.e().c(NewThemeFeature.class).g();
    }

    public interface ISupportLayoutReplacement {
        @LayoutRes
        int getNewStyleId();

        @LayoutRes
        int getLayoutId();
    }

    public interface ISupportPaddingAdjustment {
        void adjustCardViewPadding();

        @LayoutRes
        int getLayoutResId();
    }

    /**
     * The holder class defers creating the singleton until getInstance first touches it.
     */
    public static class InstanceHolder {
        public static FeedUiController instance = new FeedUiController();

        private InstanceHolder() {
        }
    }
}
