/*
 * Base RecyclerView holder for ad rows. The constructor looks up the optional title, tag, source,
 * count and divider views, scales their text, and makes the whole row its own click target. bind
 * fills the shared views from an AdCard, calls the subclass's bindImages, then styles the ad tag
 * from the card's flag fields. Clicks go through one AdClickHandler per holder, created on first
 * use and updated with the current card afterwards, so bind must run before any click. Subclasses
 * set showTag in their constructor to turn off the default tag drawable.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;

public abstract class AdBaseViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener,
        AdCardView {

    protected View bottomDivider;

    protected AdCard adItem;
    protected TextView titleView;
    protected TextView tagView;
    protected TextView sourceView;
    protected TextView countView;
    /**
     * When true, bind falls back to the default tag drawable if the card has no usable adsFlag;
     * when false, the tag view is left as it is in that case.
     */
    protected boolean showTag = true;
    /**
     * Created lazily by getActionHandler and reused across rebinds of this holder.
     */
    protected AdClickHandler actionHandler;
    protected String sourceTag;

    public AdBaseViewHolder(View view) {
        super(view);
        // The holder handles clicks on the whole row; see onClick.
        view.setOnClickListener(this);

        titleView = (TextView) view.findViewById(R.id.title);
        tagView = (TextView) view.findViewById(R.id.tag);
        sourceView = (TextView) view.findViewById(R.id.source);
        bottomDivider = view.findViewById(R.id.bottomDivider);

        // Each looked-up view may be missing from a given layout, so every use of it is
        // null-checked.
        if (sourceView != null) {
            sourceView.setTextSize(HipuApplication.getInstance().scaledSize(10f));
        }

        countView = (TextView) view.findViewById(R.id.txtCount);
        if (countView != null) {
            countView.setTextSize(HipuApplication.getInstance().scaledSize(10f));
        }

        // The toggle button, when the layout has one, is always hidden for ad rows.
        View toggleButton = view.findViewById(R.id.btnToggle);
        if (toggleButton != null) {
            toggleButton.setVisibility(View.GONE);
        }
    }

    /**
     * Called by bind after the texts are set and before the tag is styled.
     */
    public abstract void bindImages();

    @Override
    public void bind(AdCard adItem, String sourceTag) {
        this.adItem = adItem;
        // Resets the card's cached index to -1 on every bind.
        this.adItem.cachedIndex = -1;
        this.sourceTag = sourceTag;
        // The row view carries its card as tag, so code holding only the view can read the bound
        // ad.
        itemView.setTag(this.adItem);
        if (titleView != null) {
            titleView.setText(adItem.title);
        }

        // Source text is set only when the card has one.
        if (sourceView != null && !TextUtils.isEmpty(this.adItem.source)) {
            sourceView.setText(this.adItem.source);
        }

        // The count line shows actionDesc and is hidden when that is empty, so a reused row does
        // not show another card's count.
        if (countView != null && !TextUtils.isEmpty(this.adItem.actionDesc)) {
            countView.setText(this.adItem.actionDesc);
            countView.setVisibility(View.VISIBLE);
        } else if (countView != null) {
            countView.setVisibility(View.GONE);
        }

        bindImages();

        if (tagView != null) {
            // With noFlag the tag is hidden and the source's left padding drops to 0, so the
            // source text starts where the tag was.
            if (this.adItem.noFlag) {
                tagView.setVisibility(View.GONE);
                if (sourceView != null) {
                    sourceView.setPadding(0, sourceView.getPaddingTop(), sourceView.getPaddingRight(), sourceView.getPaddingBottom());
                }
            } else {
                tagView.setVisibility(View.VISIBLE);
                if (sourceView != null) {
                    // Left padding of 10 scaled pixels makes room beside the visible tag, e.g. 10
                    // * 3.0 = 30 px at a scaledDensity of 3.0.
                    sourceView.setPadding((int) (HipuApplication.getInstance().getDisplayMetrics().scaledDensity * 10), sourceView.getPaddingTop(),
                            sourceView.getPaddingRight(), sourceView.getPaddingBottom());
                }

                // A custom flag is used unless it is empty or the literal text null in any letter
                // case, so "NULL" also goes to the default branch.
                if (!TextUtils.isEmpty(this.adItem.adsFlag) && !"null".equalsIgnoreCase(this.adItem.adsFlag)) {
                    tagView.setTextSize(HipuApplication.getInstance().scaledSize(8f));
                    // The resource color is the fallback when flagColor is empty or
                    // Color.parseColor rejects it; a parse failure is only logged.
                    int tagTextColor = itemView.getResources().getColor(R.color.ad_tag_text);
                    if (!TextUtils.isEmpty(this.adItem.flagColor)) {
                        try {
                            tagTextColor = Color.parseColor(this.adItem.flagColor);
                        } catch (Exception e) {
                            LogUtils.logError("AdvertisementLog", "Can't parse color : " + this.adItem.flagColor + " for AdCard " + this.adItem.toString());
                        }
                    }
                    // mutate gives this tag its own drawable state, so setting the stroke does not
                    // change other views that load the same resource.
                    GradientDrawable g = (GradientDrawable) itemView.getResources().getDrawable(R.drawable.ad_dynamic_tag).mutate();
                    // A 1 px border in the tag's text color.
                    g.setStroke(1, tagTextColor);

                    // setBackground exists from Jelly Bean on; older releases use
                    // setBackgroundDrawable.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        tagView.setBackground(g);
                    } else {
                        tagView.setBackgroundDrawable(g);
                    }

                    tagView.setTextColor(tagTextColor);
                    tagView.setText(this.adItem.adsFlag);
                }else if (showTag) {
                    showDefaultTag();
                }
            }
        }
    }

    @Override
    public void setDividerVisible(boolean visible) {
        if (bottomDivider != null) {
            if (visible) {
                bottomDivider.setVisibility(View.VISIBLE);
            } else {
                bottomDivider.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Creates the handler on the first call and afterwards points the same instance at the given
     * card, so one handler serves every card this holder binds.
     */
    protected AdClickHandler getActionHandler(AdCard adItem) {
        if (actionHandler == null) {
            actionHandler = AdClickHandler.create(adItem);
        } else {
            actionHandler.update(adItem);
        }

        return actionHandler;
    }

    @Override
    public void onClick(View v) {
        // Opens the card from the most recent bind, using the clicked view's context.
        getActionHandler(adItem).open(v.getContext());
    }

    protected void showDefaultTag() {
        // Text is cleared so only the drawable's artwork shows in the tag.
        tagView.setText("");
        Drawable drawable = itemView.getResources().getDrawable(R.drawable.list_tag_ad);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            tagView.setBackground(drawable);
        } else {
            tagView.setBackgroundDrawable(null);
            tagView.setBackgroundDrawable(drawable);
        }

    }
}
