/*
 * Placeholder layout that starts with an animated ball progress bar and, through showState,
 * switches to an icon plus a message for the empty or error states, or hides itself. initView
 * builds everything in code: a centered vertical column with the image above the message, and a
 * progress bar filling the layout and centered in it. showState records the state in type, loads
 * the matching icon through VolleyLoader, tints it in night mode, stops the progress bar and shows
 * the message.
 */
package com.torbedor.iReader.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.plugin.PluginRely;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.BallProgressBar;

public class EmptyViewGroup extends RelativeLayout {


    public BallProgressBar progressBar;
    public TextView messageView;
    public ImageView imageView;

    public static final int TYPE_NONE = 0;
    public static final int TYPE_ERROR = 1;
    public static final int TYPE_EMPTY = 2;

    public int type;
    public OnRetryListener listener;

    public String bgColor = "#fcfcfc";

    public EmptyViewGroup(Context context) {
        this(context, null);
    }

    public EmptyViewGroup(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EmptyViewGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        int padding = Util.dipToPixel(context, 15);
        int viewWidth = Util.dipToPixel(context, 150);
        int viewHeight = Util.dipToPixel(context, 100);
        this.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        //progressbar
        progressBar = new BallProgressBar(context);
        progressBar.setMaxRadius(5);
        progressBar.setMinRadius(2);
        progressBar.setmDistance(6);
        progressBar.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        ((LayoutParams) progressBar.getLayoutParams()).addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        //textView

        messageView = new TextView(context);
        messageView.setTextSize(14);
        messageView.setTextColor(Color.parseColor("#7f818181"));
        // LinearLayout params because the message sits inside the vertical column; the 15 dp
        // margins separate it from the icon above and the space below.
        messageView.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        ((LinearLayout.LayoutParams) messageView.getLayoutParams()).topMargin = padding;
        ((LinearLayout.LayoutParams) messageView.getLayoutParams()).bottomMargin = padding;

        //imageView
        imageView = new ImageView(context);
        imageView.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        LinearLayout linearLayout = new LinearLayout(getContext());
        linearLayout.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        linearLayout.addView(imageView, 0);
        linearLayout.addView(messageView, 1);
        ((LayoutParams) linearLayout.getLayoutParams()).addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);

        addView(linearLayout);
        // Added after the column, so the progress bar draws on top of it.
        addView(progressBar);
        progressBar.setVisibility(View.VISIBLE);
        // Loading is the initial state; the bar keeps animating until showState is called with a
        // state other than TYPE_NONE.
        progressBar.startBallAnimation();

        // A click on the message is handled by a ChannelTabScrollListener built with this group.
        messageView.setOnClickListener(new ChannelTabScrollListener(this));

    }

    public void showState(int state, String text) {
        this.type = state;
        Bitmap bitmap = null;
        if (state == TYPE_EMPTY) {
            bitmap = VolleyLoader.getInstance().get(PluginRely.getAppContext(), R.drawable.book_description_empty_icon);
        } else if (state == TYPE_NONE) {
            this.setVisibility(View.GONE);
            return;
        } else if (state == TYPE_ERROR) {
            bitmap = VolleyLoader.getInstance().get(PluginRely.getAppContext(), R.drawable.icon_loading_error);
        }

        // When no icon was loaded, for instance for an unknown state value, the image view keeps
        // its previous content.
        if (imageView != null && bitmap != null) {
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageBitmap(bitmap);
            // In night mode the icon is tinted; the filter is cleared when night mode is off.
            if (ConfigMgr.getInstance().getGeneralConfig().mEnableNight) {
                imageView.setColorFilter(Util.getNightShadowColor());
            } else {
                imageView.clearColorFilter();
            }
        }

        if (progressBar != null) {
            // INVISIBLE keeps the bar's space in the layout while it is hidden.
            progressBar.setVisibility(View.INVISIBLE);
            progressBar.stopBallAnimation();
        }
        this.setVisibility(View.VISIBLE);
        if (messageView != null) {
            messageView.setVisibility(View.VISIBLE);
            messageView.setText(text);
        }
    }

    public interface OnRetryListener {
        public void onRetry();
    }

    public void setListener(OnRetryListener listener) {
        this.listener = listener;
    }
}
