/*
 * Fills its parent with a centred grey message and, above it, a 150 by 90 dp empty-list icon, all
 * built in code at construction; setEmptyText swaps the message.
 */
package com.torbedor.iReader.batch.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.tools.Util;

public class EmptyView extends RelativeLayout {

    public TextView emptyTextView;
    public ImageView iconView;
    
    public EmptyView(Context context) {
        // The shorter constructors pass null attrs and a zero style to the three-argument one, so
        // initViews runs exactly once per instance.
        this(context, null);
    }

    public EmptyView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EmptyView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context);
    }

    private void initViews(Context context) {
    	setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    	
        emptyTextView = new TextView(context);
        // The id must be set before the icon's ABOVE rule reads it through getId, or that rule
        // would get View.NO_ID and have no anchor.
        emptyTextView.setId(R.id.id_download_empty);
        emptyTextView.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
        		ViewGroup.LayoutParams.WRAP_CONTENT));
        ((LayoutParams) emptyTextView.getLayoutParams()).addRule(CENTER_IN_PARENT, TRUE);
        ((LayoutParams) emptyTextView.getLayoutParams()).addRule(CENTER_HORIZONTAL, TRUE);
        emptyTextView.setGravity(Gravity.CENTER);
        emptyTextView.setText(context.getString(R.string.downloading_empty));
        emptyTextView.setTextSize(12f);
        emptyTextView.setTextColor(Color.parseColor("#FF999999"));

        iconView = new ImageView(context);
        // Sizes are converted from dp with Util.dipToPixel; the 15 dp bottom margin set below is
        // the gap between icon and text.
        iconView.setLayoutParams(new LayoutParams(Util.dipToPixel(context, 150),
        		Util.dipToPixel(context, 90)));
        ((LayoutParams) iconView.getLayoutParams()).addRule(CENTER_IN_PARENT, TRUE);
        ((LayoutParams) iconView.getLayoutParams()).addRule(CENTER_HORIZONTAL, TRUE);
        ((LayoutParams) iconView.getLayoutParams()).addRule(ABOVE, emptyTextView.getId());
        ((LayoutParams) iconView.getLayoutParams()).bottomMargin = (Util.dipToPixel(context, 15));
        
        iconView.setImageResource(R.drawable.icon_download_empty);
        
        addView(iconView);
        addView(emptyTextView);
    }
    
    public void setEmptyText (String text) {
    	// Null or empty text is ignored, so the default downloading_empty string stays rather than
    	// a blank message.
    	if (TextUtils.isEmpty(text)) return;
    	
    	emptyTextView.setText(text);
    }
}
