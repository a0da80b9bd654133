/*
 * Custom dislike dialog for the ad SDK: it flattens the given filter words so nested options
 * become rows of their own, lists them in the TTDislikeListView from the dlg_dislike_tt layout
 * through FilterWordAdapter, and when a row is tapped it dismisses itself and hands the chosen
 * FilterWord to the DislikeListener. The list-view id reported to the SDK by
 * getTTDislikeListViewIds is the same id looked up in onCreate, so the two must change together.
 */
package com.wellatro.ad.thirdad.chuanshanjia.widget;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.TTDislikeDialogAbstract;
import com.bytedance.sdk.openadsdk.dislike.TTDislikeListView;
import com.wellatro.ad.R;

import java.util.ArrayList;
import java.util.List;

//负反馈自定义dialog
public class TTDislikeDialog extends TTDislikeDialogAbstract {
    public final List<FilterWord> filterWords;
    public DislikeListener listener;

    public TTDislikeDialog(@NonNull Context context, List<FilterWord> filterWords) {
        super(context);
        // The list is flattened once, into a new ArrayList, so later changes to the caller's list
        // do not show up in the dialog.
        this.filterWords = expandFilterWords(filterWords);
    }

    /**
     * Depth-first and recursive, keeping order: a word with second options is replaced by its
     * flattened options and the parent itself is dropped, so [A, B{B1, B2}, C] becomes [A, B1, B2,
     * C]. A null list gives an empty list, so the field is never null.
     */
    public final List<FilterWord> expandFilterWords(List<FilterWord> filterWords) {
        final List<FilterWord> wordsArray = new ArrayList<>();
        if (filterWords != null) {
            for (FilterWord filterWord : filterWords) {
                if (filterWord.hasSecondOptions()) {
                    wordsArray.addAll(expandFilterWords(filterWord.getOptions()));
                } else {
                    wordsArray.add(filterWord);
                }
            }
        }
        return wordsArray;
    }

    public void setListener(DislikeListener listener) {
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dlg_dislike_tt;
    }

    @Override
    public int[] getTTDislikeListViewIds() {
        return new int[]{
                R.id.lv_dislike_custom
        };
    }


    @Override
    public ViewGroup.LayoutParams getLayoutParams() {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast requires the view with this id in the layout to be a TTDislikeListView.
        TTDislikeListView mListView = (TTDislikeListView) findViewById(R.id.lv_dislike_custom);
        mListView.setAdapter(new FilterWordAdapter());
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The dialog is dismissed before the listener is checked, so a tap always closes
                // it, even when no listener is set.
                TTDislikeDialog.this.dismiss();
                if (listener != null) {
                    FilterWord option = null;
                    // If the lookup throws or the item is not a FilterWord, the listener is still
                    // called, with null, so implementations must accept a null option.
                    try {
                        option = (FilterWord) parent.getAdapter().getItem(position);
                    } catch (Throwable ignored) {
                    }
                    listener.onFilterWordSelected(option);
                }
            }
        });
    }

    public class FilterWordAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return filterWords == null ? 0 : filterWords.size();
        }

        @Override
        public Object getItem(int position) {
            return filterWords == null ? null : filterWords.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row position serves as the item id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            FilterWord filterWord = (FilterWord) getItem(position);
            // A fresh TextView is built for every row and convertView is never reused; the padding
            // is 40 pixels on each side, with opaque black text centred on the word's name.
            TextView textView = new TextView(getContext());
            int padding = 40;
            textView.setPadding(padding, padding, padding, padding);
            int textColor = 0xff000000;
            textView.setTextColor(textColor);
            textView.setGravity(Gravity.CENTER);
            textView.setText(filterWord.getName());
            return textView;
        }
    }

    public interface DislikeListener {
        /**
         * option is null when the tapped row's item could not be read as a FilterWord.
         */
        void onFilterWordSelected(FilterWord option);
    }
}
