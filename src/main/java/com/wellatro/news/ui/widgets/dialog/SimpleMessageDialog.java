/*
 * Frames custom content between two buttons. onCreate picks the day or night frame, inflates
 * layoutRes into the content area, or uses contentView when layoutRes is -1, and gives both
 * buttons their labels and one shared click listener. The fields are protected or private with no
 * setters, so a subclass or same-class code must fill them before onCreate runs.
 */
package com.wellatro.news.ui.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;

import unnamed.NightModeSettings;

public class SimpleMessageDialog extends Dialog {

	// data
	protected int layoutRes;
	protected View contentView;
	private String leftText;
	private String rightText;
	private View.OnClickListener clickListener;

	protected SimpleMessageDialog(Context context) {
		super(context);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Inflating with the application's base context means the custom content uses the
		// application's theme, not the dialog's.
		LayoutInflater layoutInflater = LayoutInflater.from(HipuApplication
				.getInstance().getBaseContext());

		if (NightModeSettings.getInstance().isNightMode()) {
			setContentView(R.layout.simple_msg_dialog_night);
		} else {
			setContentView(R.layout.simple_msg_dialog);
		}

		View customContent = null;
		// -1 is the marker for using contentView. An int field defaults to 0, not -1, so code that
		// relies on contentView must set layoutRes to -1 explicitly.
		if (layoutRes != -1) {
			customContent = layoutInflater.inflate(layoutRes, null, false);
		} else {
			customContent = contentView;
		}
		ViewGroup viewGroup = (ViewGroup) findViewById(R.id.contentFrame);
		// addView throws IllegalStateException if the supplied contentView already has a parent.
		viewGroup.addView(customContent);

		TextView leftButton = (TextView) findViewById(R.id.txv_left_btn);
		leftButton.setText(leftText);
		leftButton.setOnClickListener(clickListener);

		TextView rightButton = (TextView) findViewById(R.id.txv_right_btn);
		rightButton.setText(rightText);
		rightButton.setOnClickListener(clickListener);
	}

}
