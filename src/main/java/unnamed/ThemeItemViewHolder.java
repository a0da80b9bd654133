package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.wellatro.news.R;
import com.wellatro.news.image.YdGifView;
import com.wellatro.news.ui.newslist.newstructure.card.helper.BaseCardViewActionHelper;
import com.wellatro.news.ui.newthememode.ThemeItemData;

/**
 * Base of the tiles of a horizontally scrolled card list: the tile's position and the card's
 * action helper from the last bind, the screen size, and the tile's gif picture.
 */
public abstract class ThemeItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public static final int ITEM_DEFAULT_MARGIN = ItemDimens.ITEM_DEFAULT_MARGIN;

    protected final int mScreenWith = DensityUtils.getScreenWidth();
    protected final int mScreenHeight = DensityUtils.getScreenHeight();
    protected BaseCardViewActionHelper mHelper;
    protected int position;
    protected YdGifView ivImage;

    public ThemeItemViewHolder(View itemView) {
        super(itemView);
        ivImage = itemView.findViewById(R.id.iv_gif);
    }

    public <T extends View> T findViewById(int id) {
        return itemView.findViewById(id);
    }

    protected void onBindData(ThemeItemData data, int position, BaseCardViewActionHelper helper) {
        this.position = position;
        this.mHelper = helper;
    }

    /** Loads the picture at url into the gif view at the given size (its thumb first). */
    public void showGif(YdGifView imageView, String url, int width, int height) {
        if (imageView == null) {
            return;
        }
        imageView.setRequestSize(width, height);
        imageView.setUrl(url, 5, false);
        imageView.loadThumb(false);
    }
}
