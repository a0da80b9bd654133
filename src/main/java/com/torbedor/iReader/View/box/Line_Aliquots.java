/*
 * Builds a row of tappable option buttons (aliquots) under an optional subject row, and lets
 * callers look up, enable, disable and tag those buttons by aliquot id. Each show method inflates
 * one plugin_view_frame_button per Aliquot and stores the Aliquot as the button's tag, and
 * bindAliquotView copies its text, colours, icon, tip and background onto the button. Every later
 * lookup reads the Aliquot back from that tag through aliquotContainer, so a show method must run
 * before showTip, selectOnly, findAliquot and the rest. Taps reach aliquotListener through
 * aliquotClickListener, and long presses go to longClickListener.
 */
package com.torbedor.iReader.View.box;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.View.box.listener.AliquotListener;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.tools.Util;

import java.util.ArrayList;

/*************************************************************
 *  ABSPluginView
 *  ********************
 *  包含子类：
 *              Line_Aliquots
 *              Line_SlideText
 *  ********************
 *  当前类描述：精细化的插件视图
 *  当前类子类：Line_Aliquots_Seek
 **************************************************************/

public class Line_Aliquots extends ABSPluginView {

	/**
	 * Title text for the subject row, read from the plugin_Subject attribute; when it is empty the
	 * show methods add no subject row.
	 */
	public String subject;
	/**
	 * Horizontal container holding the most recently built buttons; each call to a show method
	 * replaces it.
	 */
	public LinearLayout aliquotContainer;

	public AliquotListener aliquotListener;
	public TextView subjectView;
	public TextView valueView;
	public boolean valueHidden;
	/**
	 * Used only by showSingleAliquot, as the left and right margin in pixels of the single
	 * button's text; 0 leaves the layout's margins unchanged.
	 */
	public int currentIndex; // 与边界框的距离(某些title直接贴上边界)

	/**
	 * Gates selectOnly and disableAliquot, which change nothing while it is false; init resets it
	 * to false.
	 */
	public boolean interactive;
	/**
	 * Attached to every button by bindAliquotView, so it must be set before a show method runs to
	 * take effect.
	 */
	public OnLongClickListener longClickListener;


	public Line_Aliquots(Context context) {
		this(context, null);
	}

	public Line_Aliquots(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Reads the optional subject colour, value colour and subject text from the plugin_attr
	 * styleable; an attribute that is absent leaves its field unchanged, and a colour of 0 is
	 * later treated as unset.
	 */
	@Override
	public void init(Context context, AttributeSet attrs, int defStyle) {
		super.init(context, attrs, defStyle);

		// 自定义属性
		TypedArray typedArray = context.obtainStyledAttributes(attrs,
				R.styleable.plugin_attr);
		if (typedArray.hasValue(R.styleable.plugin_attr_ireader_v1_plugin_color_Subject)) {
			mSubjectColor = typedArray.getColor(
					R.styleable.plugin_attr_ireader_v1_plugin_color_Subject, 0);
		}
		if (typedArray.hasValue(R.styleable.plugin_attr_ireader_v1_plugin_color_Subject_Value)) {
			mValueColor = typedArray.getColor(
					R.styleable.plugin_attr_ireader_v1_plugin_color_Subject_Value, 0);
		}
		if (typedArray.hasValue(R.styleable.plugin_attr_ireader_v1_plugin_Subject)) {
			subject = typedArray.getString(R.styleable.plugin_attr_ireader_v1_plugin_Subject);
		}

		typedArray.recycle();
		interactive = false;
	}

	@Override
	public void setSubjectColor(int mSubjectColor) {
	}

	/**
	 * 设置展示的值
	 */
	public void setValueText(String valueText) {
		// Does nothing until addSubjectRow has created valueView, that is, while subject is empty
		// or before any show method has run.
		if (valueView != null) {
			valueView.setText(valueText);
		}
	}

	/**
	 * 布置尽量精细的线性排版
	 * 
	 * @param aliquots
	 */
	public void showAliquots(ArrayList<Aliquot> aliquots) {
		// A null or empty list returns before the orientation or any child view changes. Calling a
		// show method again appends another subject row and container rather than replacing the
		// old ones.
		int aliquotCount = aliquots == null ? 0 : aliquots.size();
		if (aliquotCount <= 0) {
			return;
		}
		setOrientation(LinearLayout.VERTICAL);


		// 添加标题
		if (!TextUtils.isEmpty(subject)) {
			addSubjectRow();
		}


		// 添加详细项
		LinearLayout subContainer = new LinearLayout(getContext());
		// Stacked under the subject row, since this view is vertical, and holds the buttons side
		// by side.
		LinearLayout.LayoutParams liParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		liParams.gravity = Gravity.CENTER;
		addView(subContainer, liParams);


		for (int i = 0; i < aliquotCount; i++) {
			Aliquot aliquot = aliquots.get(i);
			// 一个按钮区域
			FrameLayout frameButton = (FrameLayout) LayoutInflater.from(getContext()).inflate(
					R.layout.plugin_view_frame_button, null);
			frameButton.setTag(aliquot);

			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			// The second button (index 1) gets weight 1.3 and every other button gets 1, so the
			// middle of a three-button row is sized differently from its neighbours.
			if (i == 1) {
				params.weight = 1.3f;
			} else {
				params.weight = 1f;
			}
			params.gravity = Gravity.CENTER;
			// Set inside the loop, so for a one-item list the container still becomes horizontal.
			subContainer.setOrientation(LinearLayout.HORIZONTAL);
			subContainer.addView(frameButton, params);

			// 修正
			if (this instanceof Line_Aliquots_Seek) {
				LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) frameButton
						.getLayoutParams();
				frameButton.setLayoutParams(lp);
			}

			// Bound after addView, so the tag set above is already in place when bindAliquotView
			// reads it.
			bindAliquotView(frameButton);
		}


		// 内部子项容器
		aliquotContainer = subContainer;
	}

	public void setCurrentIndex(int currentIndex) {
		this.currentIndex = currentIndex;
	}

	/**
	 * Builds the same layout as showAliquots, except that every button has equal weight 1 and
	 * Line_Aliquots_Seek adds a left margin; aliquotContainer is assigned before the loop.
	 */
	public void showAliquotsFlat(ArrayList<Aliquot> aliquots) {
		int aliquotCount = aliquots == null ? 0 : aliquots.size();
		if (aliquotCount <= 0) {
			return;
		}

		// 添加标题
		setOrientation(LinearLayout.VERTICAL);
		if (!TextUtils.isEmpty(subject)) {
			addSubjectRow();
		}


		// 添加详细项
		aliquotContainer = new LinearLayout(getContext());
		LinearLayout.LayoutParams liParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		liParams.gravity = Gravity.CENTER;
		addView(aliquotContainer, liParams);


		// 各子项共用的布局参数
		LinearLayout.LayoutParams liParamsInternal = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
		liParamsInternal.gravity = Gravity.CENTER;
		aliquotContainer.setOrientation(LinearLayout.HORIZONTAL);


		for (int i = 0; i < aliquotCount; i++) {
			Aliquot aliquot = aliquots.get(i);
			// 一个按钮区域
			FrameLayout frameButton = (FrameLayout) LayoutInflater.from(getContext()).inflate(
					R.layout.plugin_view_frame_button, null);
			frameButton.setTag(aliquot);

			aliquotContainer.addView(frameButton, liParamsInternal);

			// 修正
			if (this instanceof Line_Aliquots_Seek) {
				LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) frameButton
						.getLayoutParams();
				// Because the params object is shared, this 17 dp left margin applies to every
				// button in the row, not only the current one.
				lp.leftMargin = Util.dipToPixel(getContext(), 17);
				frameButton.setLayoutParams(lp);
			}

			bindAliquotView(frameButton);
		}
	}

	/**
	 * Each button gets equal weight and a 5 dp margin on both sides; hasIcon does not change the
	 * result.
	 */
	public void showAliquotsPadded(ArrayList<Aliquot> aliquots, boolean hasIcon) {
		int aliquotCount = aliquots == null ? 0 : aliquots.size();
		if (aliquotCount <= 0) {
			return;
		}
		setOrientation(LinearLayout.VERTICAL);

		// 添加标题
		if (!TextUtils.isEmpty(subject)) {
			addSubjectRow();
		}

		// 添加详细项
		aliquotContainer = new LinearLayout(getContext());
		LinearLayout.LayoutParams liParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		liParams.gravity = Gravity.CENTER;
		addView(aliquotContainer, liParams);

		LinearLayout.LayoutParams lpHorizontal = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
		lpHorizontal.gravity = Gravity.CENTER;
		lpHorizontal.leftMargin = dpToPx(5);
		lpHorizontal.rightMargin = dpToPx(5);

		for (int i = 0; i < aliquotCount; i++) {
			Aliquot aliquot = aliquots.get(i);
			FrameLayout frameButton = (FrameLayout) LayoutInflater.from(getContext()).inflate(
					R.layout.plugin_view_frame_button, null);
			frameButton.setTag(aliquot);
			aliquotContainer.addView(frameButton, lpHorizontal);

			bindAliquotView(frameButton);
		}
	}

	/**
	 * Shows one button whose text layout params take aGravity; when hasIcon is true the icon
	 * replaces the text, and otherwise the button is bound like any other.
	 */
	public void showSingleAliquot(Aliquot aliquot, boolean hasIcon, int aGravity) {
		if (aliquot == null) {
			return;
		}
		setOrientation(LinearLayout.VERTICAL);

		// 添加标题
		if (!TextUtils.isEmpty(subject)) {
			addSubjectRow();
		}

		// 添加详细项
		aliquotContainer = new LinearLayout(getContext());
		LinearLayout.LayoutParams liParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		liParams.gravity = Gravity.CENTER_VERTICAL;
		addView(aliquotContainer, liParams);

		LinearLayout.LayoutParams lpContainer = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
		lpContainer.gravity = aGravity;
		FrameLayout singleAliquot = (FrameLayout) LayoutInflater.from(getContext())
				.inflate(R.layout.plugin_view_frame_button, null);
		singleAliquot.setTag(aliquot);
		aliquotContainer.addView(singleAliquot, lpContainer);

		TextView textView = (TextView) singleAliquot.getChildAt(0);
		// With currentIndex at 20, for example, the text gets 20 px margins on both sides and
		// gravity aGravity; at 0 the inflated layout's margins and gravity are kept.
		if (currentIndex != 0) {
			FrameLayout.LayoutParams lpMargin = (FrameLayout.LayoutParams) textView
					.getLayoutParams();
			lpMargin.leftMargin = lpMargin.rightMargin = currentIndex;
			lpMargin.gravity = aGravity;
		}

		// 是否显示icon
		if (hasIcon) {
			// The icon becomes the text view's background, the text is left unset and no
			// long-click listener is attached, unlike the bindAliquotView path.
			textView.setBackgroundResource(aliquot.mSrcRightDrawableId);
			singleAliquot.setBackgroundResource(aliquot.mBackgroundId);
			singleAliquot.setOnClickListener(aliquotClickListener);
		} else {
			bindAliquotView(singleAliquot);
		}
	}

	/**
	 * 绑定选项数据和背景
	 * 
	 * @param frameButton
	 */
	public void bindAliquotView(FrameLayout frameButton) {

		// Expects the Aliquot tag set by the show methods, and a layout whose child 0 is the
		// content TextView and child 1 the tip TextView.
		Aliquot aliquot = (Aliquot) frameButton.getTag();

		// 填入数据
		TextView content = (TextView) frameButton.getChildAt(0);
		// mTextSize of -1 and mAliquotColor of 0 mean "keep the layout's size and colour".
		TextView tip = (TextView) frameButton.getChildAt(1);
		content.setText(aliquot.mContent);// 文字
		if (aliquot.mTextSize != -1) {
			content.setTextSize(aliquot.mTextSize);
		}
		if (aliquot.mAliquotColor != 0) {
			content.setTextColor(aliquot.mAliquotColor);
		}

		// 上下左右图标
		setCompoundIcon(content, aliquot);

		// The tip becomes visible when it has text or a background; nothing here hides it again,
		// so hideTip is the only way back to GONE.
		if (!TextUtils.isEmpty(aliquot.mTipContent)) {
			tip.setVisibility(View.VISIBLE);
			tip.setText(aliquot.mTipContent);
		}
		if (aliquot.mTipBackgroundId != 0) {
			tip.setVisibility(View.VISIBLE);
			tip.setBackgroundResource(aliquot.mTipBackgroundId);
		}

		// 点击
		frameButton.setBackgroundResource(aliquot.mBackgroundId);
		// Both listeners are set on every bound button, whatever their current values.
		frameButton.setOnClickListener(aliquotClickListener);
		frameButton.setOnLongClickListener(longClickListener);
	}

	/**
	 * Recovers the Aliquot from the clicked button's tag and forwards it; clicks are dropped while
	 * no AliquotListener is set.
	 */
	public OnClickListener aliquotClickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {

			// 处理点击逻辑
			FrameLayout frameButton = (FrameLayout) v;
			Aliquot aliquot = (Aliquot) frameButton.getTag();
			if (aliquotListener != null) {
				aliquotListener.onAliquotSelected(v, aliquot);
			}
		}
	};

	/**
	 * 获取子项容器
	 * 
	 * @return
	 */
	public LinearLayout getAliquotContainer() {
		return aliquotContainer;
	}

	/**
	 * Shows the tip of the first button whose aliquot id matches; no match changes nothing. Like
	 * the other id lookups, it needs aliquotContainer to exist.
	 */
	public void showTip(int aliquotId) {
		int aliquotCount = aliquotContainer.getChildCount();
		for (int i = 0; i < aliquotCount; i++) {
			FrameLayout frameButton = (FrameLayout) aliquotContainer.getChildAt(i);
			Aliquot aliquot = (Aliquot) frameButton.getTag();
			if (aliquot.mAliquotId == aliquotId) {
				// 提示
				View tip = frameButton.getChildAt(1);
				tip.setVisibility(View.VISIBLE);
				break;
			}
		}
	}

	public void hideTip(int aliquotId) {
		int aliquotCount = aliquotContainer.getChildCount();
		for (int i = 0; i < aliquotCount; i++) {
			FrameLayout frameButton = (FrameLayout) aliquotContainer.getChildAt(i);
			Aliquot aliquot = (Aliquot) frameButton.getTag();
			if (aliquot.mAliquotId == aliquotId) {
				// 提示
				View tip = frameButton.getChildAt(1);
				tip.setVisibility(View.GONE);
				break;
			}
		}
	}

	/**
	 * 选中某项，其余不选中
	 * 
	 * @param aliquotId
	 */
	public void selectOnly(int aliquotId) {
		// Disables the button with aliquotId and enables every other button, and only while
		// interactive is true. For ids {1, 2, 3} and aliquotId 2, buttons 1 and 3 end enabled and
		// button 2 disabled.
		int aliquotCount = aliquotContainer.getChildCount();
		for (int i = 0; i < aliquotCount; i++) {
			FrameLayout frameButton = (FrameLayout) aliquotContainer.getChildAt(i);
			Aliquot aliquot = (Aliquot) frameButton.getTag();
			// 未选中
			boolean newState = aliquot.mAliquotId != aliquotId;
			// Only buttons whose state differs are touched, which avoids redundant setEnabled
			// calls.
			if (frameButton.isEnabled() != newState && interactive) {
				frameButton.setEnabled(newState);
			}
		}
	}

	/**
	 * The opposite of selectOnly and independent of interactive: the matching button ends enabled
	 * and every other one disabled.
	 */
	public void setSelectedAliquot(int aliquotId) {
		// 识别出对应项，作出选中状态
		int aliquotCount = aliquotContainer.getChildCount();
		for (int i = 0; i < aliquotCount; i++) {
			FrameLayout frameButton = (FrameLayout) aliquotContainer.getChildAt(i);
			Aliquot aliquot = (Aliquot) frameButton.getTag();
			boolean newState = aliquot.mAliquotId == aliquotId;
			if (frameButton.isEnabled() != newState) {
				frameButton.setEnabled(newState);
			}
		}

	}

	/**
	 * Enables every button in aliquotContainer, whatever its aliquot id.
	 */
	public void enableAllAliquots() {
		int aliquotCount = aliquotContainer.getChildCount();
		for (int i = 0; i < aliquotCount; i++) {
			FrameLayout frameButton = (FrameLayout) aliquotContainer.getChildAt(i);
			if (!frameButton.isEnabled()) {
				frameButton.setEnabled(true);
			}
		}
	}

	/**
	 * 禁用某项
	 * 
	 * @param aliquotId
	 */
	public void disableAliquot(int aliquotId) {
		// Disables the first button with a matching id, and only while interactive is true.
		int aliquotCount = aliquotContainer.getChildCount();
		for (int i = 0; i < aliquotCount; i++) {
			FrameLayout frameButton = (FrameLayout) aliquotContainer.getChildAt(i);
			Aliquot aliquot = (Aliquot) frameButton.getTag();
			if (aliquot.mAliquotId == aliquotId && interactive) {
				frameButton.setEnabled(false);
				break;
			}
		}
	}

	/**
	 * Enables the first button with a matching id, whatever the interactive flag.
	 */
	public void enableAliquot(int aliquotId) {
		int aliquotCount = aliquotContainer.getChildCount();
		for (int i = 0; i < aliquotCount; i++) {
			FrameLayout frameButton = (FrameLayout) aliquotContainer.getChildAt(i);
			Aliquot aliquot = (Aliquot) frameButton.getTag();
			if (aliquot.mAliquotId == aliquotId) {
				frameButton.setEnabled(true);
				break;
			}
		}
	}

	/**
	 * 查找对应选项
	 * 
	 * @param aliquotId
	 * @return
	 */
	public Aliquot findAliquot(int aliquotId) {
		// Returns the first Aliquot with a matching id in aliquotContainer, or null when none
		// matches.
		int aliquotCount = aliquotContainer.getChildCount();
		for (int i = 0; i < aliquotCount; i++) {
			FrameLayout frameButton = (FrameLayout) aliquotContainer.getChildAt(i);
			Aliquot aliquot = (Aliquot) frameButton.getTag();
			if (aliquot.mAliquotId == aliquotId) {
				return aliquot;
			}
		}

		return null;
	}

	public void setAliquotListener(AliquotListener aliquotListener) {
		this.aliquotListener = aliquotListener;
	}

	/**
	 * Uses absolute LEFT and RIGHT, not START and END, hence the RTL lint suppression.
	 * mSrcRightDrawableId of 0 means no icon. The bitmap is loaded through VolleyLoader, and its
	 * bounds are set explicitly because setCompoundDrawables draws with the drawable's bounds.
	 * mGravity picks the side, and any other value, such as a combined gravity, uses the icon as
	 * the text background instead.
	 */
	@SuppressLint("RtlHardcoded")
	private void setCompoundIcon(TextView content, Aliquot aliquot) {
		// 上下左右图标
		if (aliquot.mSrcRightDrawableId == 0) {
			return;
		}

		Bitmap bitmap = VolleyLoader.getInstance().get(getContext(), aliquot.mSrcRightDrawableId);
		Drawable drawable = new BitmapDrawable(bitmap);
		drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
		switch (aliquot.mGravity) {
		case Gravity.RIGHT: {
			content.setCompoundDrawables(null, null, drawable, null);
			break;
		}
		case Gravity.LEFT:
			content.setCompoundDrawables(drawable, null, null, null);
			break;
		case Gravity.TOP:
			content.setCompoundDrawables(null, drawable, null, null);
			break;
		case Gravity.BOTTOM:
			content.setCompoundDrawables(null, null, null, drawable);
			break;
		default: {
			content.setBackgroundResource(aliquot.mSrcRightDrawableId);
			break;
		}
		}
	}

	public void setInteractive(boolean interactive) {
		this.interactive = interactive;
	}

	/**
	 * 隐藏展示的值
	 * 
	 */
	public void hideValue() {
		// Read only by addSubjectRow, so it must be called before the show method that builds the
		// subject row.
		this.valueHidden = true;
	}

	/**
	 * 添加标题栏目
	 */
	private void addSubjectRow() {
		// 标题
		LinearLayout layoutTitle = (LinearLayout) LayoutInflater.from(getContext()).inflate(
				R.layout.plugin_default_box_subject, null);
		// Inflates the subject layout with the title and value text views, keeps them in
		// subjectView and valueView, and appends the row with 10 dp margins above and below.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		params.gravity = Gravity.CENTER_VERTICAL;
		layoutTitle.setOrientation(LinearLayout.HORIZONTAL);
		subjectView = (TextView) layoutTitle.findViewById(R.id.ID__plugin_subject);
		valueView = (TextView) layoutTitle.findViewById(R.id.ID__plugin_subject_value);


		params.topMargin = dpToPx(10);
		params.bottomMargin = dpToPx(10);
		subjectView.setText(subject);
		if (valueHidden) {
			valueView.setVisibility(View.GONE);
		}

		addView(layoutTitle, params);

		// mSubjectColor colours both texts, then a non-zero mValueColor overrides the value text,
		// so with both set the title and value end up in different colours.
		if (mSubjectColor != 0) {
			subjectView.setTextColor(mSubjectColor);
			valueView.setTextColor(mSubjectColor);
		}

		if (mValueColor != 0) {
			valueView.setTextColor(mValueColor);
		}
	}

}
