/*
 * Draws a rectangular download and action button on a TextView. setState picks the label and
 * colour from a per-state table and an in-use flag, and hands them to the standard TextView text.
 * draw then adds a rectangular border, a left-to-right progress fill with the label repeated in
 * white inside it, and a translucent pressed overlay.
 */
package com.torbedor.iReader.fileDownload.UI;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.Style;
import android.graphics.Rect;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.Gravity;
import android.widget.TextView;

import com.chaozh.iReaderFree.R;

public class UIDownloadStatuTextView extends TextView {
	
	public static final int STATE_DOWNLOAD_NOW = 10000;
	
	
	//画圆环
	public Paint strokePaint;
	//画文字
	public TextPaint textPaint;
	
	public SparseArray<String> labels;
	public int color;
	public String text;
	public int state;
	public double progress;
	public boolean pressed;
	
	public boolean using;  //是否是“使用中”状态
	public UIDownloadStatuTextView(Context context) {
        super(context);
        init();
    }
	
	public UIDownloadStatuTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public UIDownloadStatuTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }
	
	public void setLabel(int state, String labelText){
		labels.put(state, labelText);
	}
	/**
	 * 根据状态和进度设置显示的文字与颜色
	 */
	public void setState(int state, double progress, boolean isUsing) {
		this.using = isUsing;
		Context context = getContext();
		Resources resources = context.getResources();
		int color = resources.getColor(R.color.colorOther4);
		String text;
		if(state == 1 || state == 2 || state == 4 || state == 5){
			text = labels.get(state);
		}else if(state == 6) {
			text = labels.get(state);
			color = resources.getColor(R.color.color_common_text_secondary);
		}else if(state == 7) {
			text = labels.get(state);
		}else  {
			text = labels.get(STATE_DOWNLOAD_NOW);
			color = resources.getColor(R.color.color_common_accent);
		}
		// Here the in-use flag overrides the state label at any progress value.
		if ( this.using ) {
			text = context.getString(R.string.skin_list_useing);
			color = resources.getColor(R.color.color_common_text_secondary);
		}
		this.text = text;
		this.color = color;
		this.state = state;
		this.progress = progress;
		this.setGravity(Gravity.CENTER);
		// The normal label is drawn by TextView itself from setText and setTextColor; draw only
		// adds the white copy inside the progress fill.
		this.setTextColor(color);
		// Empty text keeps the previous TextView text, while invalidate still runs for the colour
		// and progress change.
		if(!TextUtils.isEmpty(text)){
	    	this.setText(text);
		}
		invalidate();
    }
	
	public void setColor(int color){
		this.color = color;
	}

	private void init() {
		textPaint = new TextPaint();
		textPaint.setAntiAlias(true);
		textPaint.setTextAlign(Align.CENTER);
		
		strokePaint = new Paint();
		strokePaint.setAntiAlias(true);
		strokePaint.setStyle(Style.STROKE);
		// Border width is 3 raw pixels, not scaled by screen density.
		strokePaint.setStrokeWidth(3);
		
		Context context = this.getContext();
		labels = new SparseArray<String>();
		labels.put(4, context.getString(R.string.skin_list_use));//使用
		labels.put(2, context.getString(R.string.skin_list_resume));//继续
		labels.put(1, context.getString(R.string.skin_list_pause));//暂停
		labels.put(6, context.getString(R.string.plugin_installed));//已安装
		labels.put(7, context.getString(R.string.plugin_Update));//更新
		labels.put(5, context.getString(R.string.plugin_install));//安装
		labels.put(STATE_DOWNLOAD_NOW, context.getString(R.string.skin_list_free_download));
	}
	
	@Override
	public void setPressed(boolean isPressed) {
		super.setPressed(isPressed);
		pressed = isPressed;
		postInvalidate();
	}

	@Override
	public void draw(Canvas canvas) {
		super.draw(canvas);
		TextPaint p = getPaint();
		Rect clipBounds = canvas.getClipBounds();
		textPaint.setTextSize(p.getTextSize());
		strokePaint.setColor(color);
		//real boundary 
		canvas.save();
		// Reset every frame because the fill and pressed overlay below leave strokePaint in FILL
		// mode.
		strokePaint.setStyle(Style.STROKE);
		canvas.drawRect(clipBounds.left, clipBounds.top, clipBounds.right, clipBounds.bottom, strokePaint);
		canvas.restore();
		
		if(progress != 0.0 && !TextUtils.isEmpty(text)){
			// No fill at zero progress, for empty text, or for states 4, 6, 7 and 0; every other
			// state, including the default key, fills from the left.
			if(state != 4 && state != 6  && state != 7 && state != 0  ){
				strokePaint.setStyle(Style.FILL);
			    //clip_path 
			    canvas.save();
				// With left 0, width 200 and progress 0.5, the fill and the white text end at x =
				// 100.
				int p2  = (int) (clipBounds.left + clipBounds.width()*progress);
				canvas.clipRect(clipBounds.left, clipBounds.top, p2, clipBounds.bottom);
		    	canvas.drawRect(clipBounds.left, clipBounds.top, p2, clipBounds.bottom, strokePaint);
			    
		    	//real text
		    	Paint.FontMetrics fm = textPaint.getFontMetrics();
				float cy = clipBounds.top + (clipBounds.bottom - clipBounds.top)/2;
				// Baseline centring the font box: cy 30, top -20, bottom 5 gives 30 - 12.5 + 20 =
				// 37.5.
				float bb = cy - (fm.bottom - fm.top)/2 - fm.top;
				textPaint.setColor(Color.WHITE);
				canvas.drawText(text, clipBounds.centerX(), bb, textPaint);
				canvas.restore();
			}
		}
		
		if(pressed){
			// A 30/255-alpha black rectangle covers the whole clip; strokePaint gets color back at
			// the next draw.
			strokePaint.setARGB(30, 0, 0, 0);
			strokePaint.setStyle(Style.FILL);
			canvas.drawRect(clipBounds.left, clipBounds.top, clipBounds.right, clipBounds.bottom, strokePaint);
		}
	}

}
