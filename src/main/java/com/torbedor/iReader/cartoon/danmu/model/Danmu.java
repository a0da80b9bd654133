/*
 * Holds one bullet-comment entry and turns its HTML content into styled text for drawing.
 * getContent formats the content once through ZyEditorHelper. For types 1 and 2 it also puts a
 * colored author prefix in front, with an avatar image drawn over the prefix's first character.
 * getBackground builds a rounded background for types 1 to 3 and keeps it.
 */
package com.torbedor.iReader.cartoon.danmu.model;

import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.view.widget.OnItemClickListener;
import com.torbedor.iReader.ui.view.widget.editor.ZyEditorHelper;

import unnamed.AvatarImageLoader;
import unnamed.AvatarImageSpan;

public class Danmu extends BaseDanmu {

	public final static int DANMU_MAX_SIZE_EMOT = Util.dipToPixel2(
			APP.getAppContext(), 30);
	public final static int sRadius = Util.dipToPixel(APP.getAppContext(),
			33.3f);
	public final static int sPhotoMarginRight = Util.dipToPixel(APP
			.getAppContext(), 5);
	public SpannableStringBuilder finalText;
	public SpannableStringBuilder formatContnt;
	public Drawable background;
	public int mBackgroundColor = APP.getResources().getColor(
			R.color.danmu_bg_color);
	public int mAuthorColor = APP.getResources().getColor(
			R.color.danmu_author_color);
	public OnItemClickListener userDrawable;

	public void formatContent() {
		formatContnt = (SpannableStringBuilder) ZyEditorHelper.fromHtml(
				content, 1, DANMU_MAX_SIZE_EMOT);
	}

	public Drawable getBackground() {
		// Types 1 to 3 get a rounded background that is built once and then reused. Any other type
		// drops the stored background and returns null.
		if (type == 1 || type == 2 || type == 3) {
			if (background == null) {
				background = Util.getShapeRoundBg(0, 0, sRadius,
						mBackgroundColor);
			}
		} else {
			background = null;
		}
		return background;
	}

	private String getAavatarString() {
		return ":" + (type == 1 ? "「作者」" : "") + userNick + "：";
	}

	public int getType() {
		return type;
	}

	public CharSequence getContent() {
		// Empty content clears both stored texts so the steps below build them again.
		if (TextUtils.isEmpty(content)) {
			finalText = null;
			formatContnt = null;
		}
		if (formatContnt == null) {
			formatContent();
		}
		if (type == 1 || type == 2) {
			if (TextUtils.isEmpty(finalText)) {
				userDrawable = new OnItemClickListener();
				userDrawable.setDefaultImage(VolleyLoader.getInstance().get(
						APP.getAppContext(), R.drawable.icon_user_photo));
				AvatarImageLoader.load(userDrawable, avatar);
				// finalText is the same builder object as formatContnt, so the inserts below also
				// change formatContnt. The isEmpty check above keeps the prefix from being added a
				// second time.
				finalText = formatContnt;
				final String str = getAavatarString();
				finalText.insert(0, str);
				ForegroundColorSpan foregroundiSpan = new ForegroundColorSpan(
						mAuthorColor);
				// Example: nick Bob with type 2 gives the 5-character prefix ":Bob：", which is
				// colored over 0..5. EXCLUSIVE_INCLUSIVE lets text inserted at the prefix's end
				// take the color as well.
				finalText.setSpan(foregroundiSpan, 0, str.length(),
						Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
				// the leading ':' is replaced by the avatar image
				AvatarImageSpan imageSpan = new AvatarImageSpan(userDrawable,
						0);
				imageSpan
						.setMargins(0,
								type == 1 ? 0
										: sPhotoMarginRight);
				finalText.setSpan(imageSpan, 0, 1,
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
		} else {
			if (finalText == null) {
				finalText = new SpannableStringBuilder();
			}
			finalText = formatContnt;
		}
		return finalText;
	}

	public boolean isShowUserPhoto() {
		return type == 1 || type == 2;
	}
}
