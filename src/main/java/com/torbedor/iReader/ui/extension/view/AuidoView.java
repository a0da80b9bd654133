/*
 * Audio control bar that inflates its own layout and exposes the play and stop text views for
 * callers to wire up.
 */
package com.torbedor.iReader.ui.extension.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chaozh.iReaderFree.R;

public class AuidoView   extends LinearLayout{

	public TextView mPlayView;
	public TextView mStopView;
	

	
	public AuidoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}
	
	public AuidoView(Context context){
		super(context);
		init(context);
	}
	
	public void init(Context context){
		LayoutInflater inflater=(LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.book_view_audio_layout, this);
		mPlayView=(TextView)findViewById(R.id.book_view_audio_play);
		// The play control starts with the pause drawable as its background.
		mPlayView.setBackgroundResource(R.drawable.book_view_audio_pause);
		mStopView=(TextView)findViewById(R.id.book_view_audio_stop);
		
	}
	
	
	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
	}
	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
	}
}
