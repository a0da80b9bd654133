/*
 * Shows a debug list of the floating ad cards held by FloatingAdExposeManager, one block of rows
 * per card. The adapter flattens every card into (ItemType, payload) pairs once, in its
 * constructor, and RecyclerView asks it for a view type per row, which is the enum ordinal.
 * onCreateViewHolder builds a bare widget for that type and the holder keeps a typed reference
 * chosen by the widget's class. bindItem then fills the widget from the pair: a String for text
 * rows, or a local file path for image rows, decoded from disk on each bind.
 */
package com.wellatro.ad.ui.feed.test;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellatro.news.R;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import unnamed.AdCard;
import unnamed.FloatingAdExposeManager;

public class InternalFloaingAdActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The list reaches the adapter as is; a null list shows a single placeholder row, while an
        // empty list yields no rows at all.
        List<AdCard> cards = FloatingAdExposeManager.getInstance().getCards();
        RecyclerView recyclerView = new RecyclerView(this);
        recyclerView.setAdapter(new ContentAdapter(this, cards));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        setContentView(recyclerView);
    }

    /**
     * Ordinals double as RecyclerView view types, so getItemViewType and onCreateViewHolder must
     * both keep using ordinal() for the numbers to match.
     */
    enum ItemType {
        Image,
        Text,
        Button,
        Color
    }

    /**
     * Exactly one widget field is set, picked from the view made in onCreateViewHolder; bindItem
     * assumes the field matching the item's type is that one.
     */
    class ContentViewHolder extends RecyclerView.ViewHolder {

        public ImageView imageView;
        public TextView textView;
        public Button button;

        public ContentViewHolder(View itemView) {
            super(itemView);
            // Button is tested before TextView because Button is a subclass of TextView; swapping
            // the branches would put buttons in textView and leave button null.
            if (itemView instanceof Button) {
                button = (Button) itemView;
            } else if (itemView instanceof TextView) {
                textView = (TextView) itemView;
            } else if (itemView instanceof ImageView) {
                imageView = (ImageView) itemView;
            }
        }

        /**
         * Only Text and Image rows change the view; Button and Color rows go through the default
         * branch and are not altered here.
         */
        public void bindItem(Pair<ItemType, ?> item) {
            switch (item.first) {
                case Text:
                    // The background is set on every bind, so a recycled row gets the panel colour
                    // whatever it showed before.
                    textView.setBackgroundColor(textView.getResources().getColor(R.color.panel_bg));
                    textView.setText((String) item.second);
                    break;
                case Image:
                    String filePath = (String) item.second;
                    // An empty path clears the image so a recycled ImageView does not keep the
                    // previous card's bitmap. A path that fails to decode clears the image as
                    // well.
                    if (!TextUtils.isEmpty(filePath)) {
                        Bitmap bmp = loadBitmap(filePath);
                        if (bmp != null) {
                            imageView.setImageBitmap(bmp);
                        } else {
                            imageView.setImageBitmap(null);
                        }
                    } else {
                        imageView.setImageBitmap(null);
                    }
                    break;
                default:
                    break;
            }
        }

        /**
         * Returns null when the file is missing or when BitmapFactory cannot decode it; the stream
         * is closed in finally whether or not decoding succeeded.
         */
        public Bitmap loadBitmap(String fileName) {
            Bitmap bitmap = null;
            FileInputStream fileInputStream = null;
            try {
                fileInputStream = new FileInputStream(fileName);

                bitmap = BitmapFactory.decodeStream(fileInputStream);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } finally {
                if (fileInputStream != null) {
                    try {
                        fileInputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            return bitmap;
        }
    }

    class ContentAdapter extends RecyclerView.Adapter<ContentViewHolder> {

        /**
         * Filled once in the constructor; 20 is only the starting capacity, and each card adds 14
         * rows, so two cards already grow it to 28.
         */
        private ArrayList<Pair<ItemType, ?>> items = new ArrayList<Pair<ItemType, ?>>(20);
        private Context context;

        ContentAdapter(Context context, List<AdCard> cards) {
            if (cards != null) {
                int i = 0;
                for (AdCard card : cards) {
                    // ++i numbers cards from 1, so the first divider reads "1:
                    // ----------------------".
                    addAdEntries(card, ++i);
                }
            } else {
                items.add(new Pair<ItemType, Object>(ItemType.Text, "No splash data."));
            }
            this.context = context;
        }

        /**
         * Appends a fixed block of 14 rows per card: a numbered divider, nine labelled text rows,
         * an Image row, one more text row and two empty text rows as spacing.
         */
        private void addAdEntries(AdCard ad, int i) {
            items.add(new Pair<ItemType, Object>(ItemType.Text, i + ": ----------------------"));
            items.add(new Pair<ItemType, Object>(ItemType.Text, "aid: " + ad.getAid()));
            items.add(new Pair<ItemType, Object>(ItemType.Text, "tid: " + ad.getTid()));
            items.add(new Pair<ItemType, Object>(ItemType.Text, "eid: " + ad.getEid()));
            items.add(new Pair<ItemType, Object>(ItemType.Text, "adsfrom: " + ad.getAdsFrom()));
            items.add(new Pair<ItemType, Object>(ItemType.Text, "dspName: " + ad.getDspName()));
            items.add(new Pair<ItemType, Object>(ItemType.Text, "duration: " + ad.getMediaType()));
            items.add(new Pair<ItemType, Object>(ItemType.Text, "expire time: " + ad.getExpireTime()));
            items.add(new Pair<ItemType, Object>(ItemType.Text, "image url: " + ad.getImage()));
            items.add(new Pair<ItemType, Object>(ItemType.Text, "local file path: " + ad.getExtra()));
            // The raw path, not a label, is the payload, because bindItem casts it to String and
            // loads it as a file; a null or empty path clears the image.
            items.add(new Pair<ItemType, Object>(ItemType.Image, ad.getExtra()));
            items.add(new Pair<ItemType, Object>(ItemType.Text, "click_url: " + ad.getAdsChannelId()));

            items.add(new Pair<ItemType, Object>(ItemType.Text, ""));
            items.add(new Pair<ItemType, Object>(ItemType.Text, ""));
        }

        @Override
        public int getItemViewType(int position) {
            ItemType itemType = getItem(position).first;
            return itemType.ordinal();
        }

        @Override
        public ContentViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
            ContentViewHolder holder = null;
            // Text and Color share a TextView; each of the four ordinals maps to a widget, so
            // holder is non-null for any type getItemViewType returns.
            if (type == ItemType.Image.ordinal()) {
                ImageView view = new ImageView(context);
                holder = new ContentViewHolder(view);
            } else if (type == ItemType.Text.ordinal() || type == ItemType.Color.ordinal()) {
                TextView textView = new TextView(context);
                holder = new ContentViewHolder(textView);
            } else if (type == ItemType.Button.ordinal()) {
                Button button = new Button(context);
                holder = new ContentViewHolder(button);
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(ContentViewHolder holder, int position) {
            Pair<ItemType, ?> item = getItem(position);
            holder.bindItem(item);
        }

        public Pair<ItemType, ?> getItem(int pos) {
            return items.get(pos);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}
