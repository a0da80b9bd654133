/*
 * Binds a picture card as one image in a column layout and sends taps on the row to an action
 * helper that shows the picture's detail at the bound position. The first holder built works out a
 * column width from the screen and stores it in a static field. Each bind gives the image that
 * width and scales its height to the picture's aspect ratio.
 */
package com.wellatro.news.ui.newslist.viewholder;

import androidx.media.R;
import android.content.Context;
import android.graphics.Point;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.data.PictureCard;
import com.wellatro.news.ui.newslist.newstructure.card.helper.PictureCardViewActionHelper;

public class ImageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    private static final String TAG = ImageViewHolder.class.getSimpleName();
    /**
     * Column width in pixels, shared by all holders; -1 until the first constructor measures it.
     */
    private static int mWidth = -1;

    private final PictureCardViewActionHelper mActionHelper;
    private YdNetworkImageView mImageView;
    private Card mNewsData;
    private int mPosition;

    public ImageViewHolder(View itemView, PictureCardViewActionHelper picActionHelper) {
        super(itemView);
        mActionHelper = picActionHelper;
        init();

        if (mWidth == -1) {
            getScreenParameters(itemView.getContext());
        }
    }

    private static void getScreenParameters(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        Point outSize = new Point();
        display.getSize(outSize);
        // The screen width is halved first, then two of one margin and one of another are
        // subtracted; e.g. 1080 with dimensions 8 and 6: 540 - 16 - 6 = 518.
        mWidth = (int) (outSize.x / 2
                - 2 * context.getResources().getDimension(2131165933)
                - context.getResources().getDimension(2131165934));
    }

    private void init() {
        mImageView = itemView.findViewById(R.id.image);
        itemView.setOnClickListener(this);
    }

    public void onBind(Card data, int position) {
        mNewsData = data;
        mPosition = position;

        PictureCard info = (PictureCard) data;
        if (info == null) {
            return;
        }
        if (TextUtils.isEmpty(info.image)) {
            mImageView.setVisibility(View.GONE);
        } else {
            FrameLayout.LayoutParams params1 = (FrameLayout.LayoutParams) mImageView.getLayoutParams();
            // Integer arithmetic keeps the aspect ratio; without a width the height wraps content.
            params1.height = info.width > 0 ? mWidth * info.height / info.width : FrameLayout.LayoutParams.WRAP_CONTENT;
            // The width is the shared column width; e.g. 518 and a picture of 400x600 give a
            // height of 518 * 600 / 400 = 777.
            params1.width = mWidth;
            mImageView.setLayoutParams(params1);
            mImageView.setVisibility(View.VISIBLE);
            mImageView.setImageUrl(info.image, 7, false);
        }
    }

    @Override
    public void onClick(View v) {
        // A null helper makes taps do nothing; the position passed is the one from the latest
        // onBind.
        if (mActionHelper != null) {
            mActionHelper.showPictureDetail(mPosition);
        }
    }
}
