/*
 * Clickable text span that passes its generic link value to a listener on tap, and tints the link
 * text with a given color while removing any shadow. The link value and color are fixed at
 * construction. The listener is set afterwards and may be absent, in which case a tap does
 * nothing.
 */
package com.wellatro.news.ui.newslist.cardWidgets.Insight.span;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

/**
 * 该链接分为普通类型和其他有多个参数类型
 */
public class CustomUrlSpan<V> extends ClickableSpan {
    private Context context;
    private V link;
    private OnClickListener<V> onClickListener;
    private int mTxtColor;

    public CustomUrlSpan(Context context,V link,int txtColor) {
        this.context =  context;
        this.link = link;
        this.mTxtColor = txtColor;
    }

    @Override
    public void onClick(@NonNull View widget) {
        if(onClickListener!= null){
            onClickListener.onClick(link);
        }
    }

    public  void setOnClickListener(OnClickListener<V> listener){
        onClickListener = listener;
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        super.updateDrawState(ds);
        // A color of 0 means no color was given, so the default link color set by the superclass
        // is kept.
        if (mTxtColor != 0) {
            ds.setColor(mTxtColor);
        }
        ds.clearShadowLayer();
    }

    public interface  OnClickListener<V>{
        public void onClick(V link);
    }
}
