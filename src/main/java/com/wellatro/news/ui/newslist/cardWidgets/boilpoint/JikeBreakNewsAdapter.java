/*
 * Fills a RecyclerView with square preview tiles, each a third of the screen width minus 36dp. A
 * tile loads either the preview's image URL or the first image id of its video info. setImageItem
 * rounds tiles on the grid's outer corners, working out row and column counts from the list size.
 * Tapping a tile, guarded by ClickUtil2.isFastClick(2000), opens SlideViewDuanneirongActivity with
 * the whole preview list, the card and the tapped position in a bundle. Tiles whose preview has
 * video info also show their text and tag views.
 */
package com.wellatro.news.ui.newslist.cardWidgets.boilpoint;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.content.PreviewData;
import com.wellatro.news.ui.content.SlideViewDuanneirongActivity;
import com.wellatro.news.ui.newslist.data.JikeCard;
import com.wellatro.nightmode.widget.YdTextView;

import java.util.ArrayList;

import unnamed.ClickUtil2;
import unnamed.DensityUtils;

public class JikeBreakNewsAdapter extends RecyclerView.Adapter<JikeBreakNewsAdapter.MyHolder> {
    /**
     * Replaced by the constructor argument, which must be non-null because getItemCount reads its
     * size.
     */
    public ArrayList<PreviewData> list = new ArrayList<>();
    public Context mContext;
    public JikeCard jikeCard;

    public JikeBreakNewsAdapter(Context context, ArrayList<PreviewData> list, JikeCard jikeCard) {
        this.list = list;
        this.mContext = context;
        this.jikeCard = jikeCard;
    }

    @Override
    @NonNull
    public MyHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(2131558731, viewGroup, false);
        return new MyHolder(view);
    }

    public class MyHolder extends RecyclerView.ViewHolder {
        private YdTextView textView;
        private YdNetworkImageView imageView;
        private YdNetworkImageView imageTag;

        public MyHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(2131365986);
            imageView = itemView.findViewById(2131363978);
            imageTag = itemView.findViewById(2131363979);


        }
    }


    /**
     * Calls setLayoutParams only when the size actually changes, which avoids a layout request on
     * every rebind; the view must already have layout params.
     */
    public void setViewLayoutParams(View view, int width, int height) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp.height != height || lp.width != width) {
            lp.width = width;
            lp.height = height;
            view.setLayoutParams(lp);
        }
    }


    @Override
    public void onBindViewHolder(@NonNull final MyHolder myHolder, final int i) {
        // Loads an empty URL first so that a recycled holder drops the previous tile's picture
        // when this item has no image.
        myHolder.imageView.withImage_3("")
                .withCtype("joke")
                .build();
        if (list.size() > 0 && list.get(i) != null) {
            // Example: on a 1080px-wide screen at density 3, 36dp is 108px, giving (1080 - 108) /
            // 3 = 324px square tiles.
            int imageWidth = (DensityUtils.getScreenWidth() - DensityUtils.dp2px(36)) / 3;
            int imageHeight = (DensityUtils.getScreenWidth() - DensityUtils.dp2px(36)) / 3;
            setViewLayoutParams(myHolder.imageView, (DensityUtils.getScreenWidth() - DensityUtils.dp2px(36)) / 3, (DensityUtils.getScreenWidth() - DensityUtils.dp2px(36)) / 3);
            if (!TextUtils.isEmpty(list.get(i).getImageUrl())) {
                setImageItem(myHolder.imageView, myHolder.imageTag, i);
                myHolder.imageView.withImage_3(list.get(i).getImageUrl())
                        .withCustomizedImageSize_2(imageWidth, imageHeight)
                        .withCtype("joke")
                        .build();
            }
            // When both image sources are present, this one is applied second, so the video's
            // first image id is what the tile shows.
            if (list.get(i).getJikeVideoItemInfo() != null && list.get(i).getJikeVideoItemInfo().getImage_ids().size() > 0 && !TextUtils.isEmpty(list.get(i).getJikeVideoItemInfo().getImage_ids().get(0))) {
                setImageItem(myHolder.imageView, myHolder.imageTag, i);
                myHolder.imageView.withImage_3(list.get(i).getJikeVideoItemInfo().getImage_ids().get(0))
                        .withCustomizedImageSize_2(imageWidth, imageHeight)
                        .withCtype("joke")
                        .build();
            }


            myHolder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickUtil2.isFastClick(2000)) return;
                    Intent intent = new Intent(mContext, SlideViewDuanneirongActivity.class);
                    Bundle bundle = new Bundle();
                    // Both values go in as Serializable, so the PreviewData elements must be
                    // serializable at runtime.
                    bundle.putSerializable("previewDataList", list);
                    bundle.putSerializable("card", jikeCard);
                    // i is captured at bind time, so the activity receives the index this holder
                    // was bound to.
                    bundle.putInt("position", i);
                    intent.putExtra("bundle", bundle);
                    mContext.startActivity(intent);
                }
            });
        }

        // Visibility is set in both branches on every bind, so a recycled holder never keeps the
        // previous item's state.
        if (list.get(i).getJikeVideoItemInfo() != null) {
            myHolder.textView.setVisibility(View.VISIBLE);
            myHolder.imageTag.setVisibility(View.VISIBLE);
        } else {
            myHolder.textView.setVisibility(View.GONE);
            myHolder.imageTag.setVisibility(View.GONE);
        }

    }

    /**
     * Resets both views to no rounding, then derives the grid: 4 items make 2 rows by 2 columns,
     * more than 4 use 3 columns with ceil(size / 3) rows, and up to 3 stay at one row and one
     * column. bottomLeftPosition is the index of the first tile in the last row. For example, 7
     * items give row 3, col 3 and bottomLeftPosition (3 - 1) * 3 = 6.
     */
    private void setImageItem(YdNetworkImageView imageView, YdNetworkImageView imageTag, int position) {

        imageView.withRadius_3(DensityUtils.dp2px(0), 0);
        imageTag.withRadius_3(DensityUtils.dp2px(0), 0);
        int row = 1;
        int col = 1;

        if (list.size() == 4) {
            row = 2;
            col = 2;
        } else if (list.size() > 4) {
            if (list.size() % 3 > 0) {
                row = list.size() / 3 + 1;
            } else {
                row = list.size() / 3;
            }

            col = 3;

        }

        int bottomLeftPosition = (row - 1) * col;


        // A single tile is rounded uniformly through withRadius_2; two or three tiles round only
        // the first and the last one.
        if (list.size() <= 3 && list.size() > 0) {

            if (list.size() == 1) {
                imageView.withRadius_2(DensityUtils.dp2px(4));
            } else {
                if (position == 0) {
                    imageView.withRadius_3(DensityUtils.dp2px(4), 2);
                }
                if (position == list.size() - 1) {
                    imageView.withRadius_3(DensityUtils.dp2px(4), 4);
                    imageTag.withRadius_3(DensityUtils.dp2px(4), 8);
                }
            }
        } else if (list.size() >= 4 && list.size() <= 9) {

            if (position == 0) {
                imageView.withRadius_3(DensityUtils.dp2px(4), 5);
            }


            // The tile that ends the first row is index 1 when there are 2 columns and index 2
            // when there are 3 columns.
            if (list.size() == 4 && position == 1) {
                imageView.withRadius_3(DensityUtils.dp2px(4), 6);
            } else if (list.size() > 4 && position == 2) {
                imageView.withRadius_3(DensityUtils.dp2px(4), 6);
            }


            // When the last row holds a single tile, bottomLeftPosition is also the last index and
            // gets one combined mode. For example, 7 items give bottomLeftPosition 6 = size - 1.
            if (bottomLeftPosition == list.size() - 1 && position == bottomLeftPosition) {
                imageView.withRadius_3(DensityUtils.dp2px(4), 1);
            } else {
                if (position == bottomLeftPosition) {
                    imageView.withRadius_3(DensityUtils.dp2px(4), 7);
                }
                if (position == list.size() - 1) {
                    imageView.withRadius_3(DensityUtils.dp2px(4), 8);
                    imageTag.withRadius_3(DensityUtils.dp2px(4), 8);
                }
            }
            // For 5, 7 or 8 tiles, the last row is partly filled. The tile ending the full row
            // above it (index 2 for 5 tiles, index 5 for 7 or 8) then gets extra rounding on both
            // views.
            if (list.size() > 4 && list.size() % 3 != 0) {
                if (row == 2 && position == 2) {

                    imageView.withRadius_3(DensityUtils.dp2px(4), 4);
                    imageTag.withRadius_3(DensityUtils.dp2px(4), 8);
                }
                if (row == 3 && position == 5) {
                    imageView.withRadius_3(DensityUtils.dp2px(4), 8);
                    imageTag.withRadius_3(DensityUtils.dp2px(4), 8);
                }
            }

        }

    }

    @Override
    public int getItemCount() {
        return list.size();
    }


}
