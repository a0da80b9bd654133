/*
 * Static helpers for the comment editor that supports emoticons, used by its views and by web-page
 * JS bridges. Access to a pack goes through checkItemClick, which sends the user to login, to an
 * asset refresh or to the fee page before a paid pack can be used. Ownership is trusted only while
 * the asset user saved in shared preferences matches the current account. Emoticons move between
 * three forms: spans in edited text, the name_pack_emot_width_height save string, and short
 * "[name]" clip text. The JS entry points post Runnables to the UI thread that create or reuse the
 * top fragment's editor, open the comment plugin, or close fee activities after an order.
 */
package com.torbedor.iReader.ui.view.widget.editor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ReplacementSpan;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ImageView;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.DB.SPHelperTemp;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.account.LoginHelper;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.Device;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.online.ui.ActivityFee;
import com.torbedor.iReader.plugin.PluginRely;
import com.torbedor.iReader.reject.VersionCode;
import com.torbedor.iReader.tools.StringUtil;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.view.widget.editor.bean.EmotInfo;
import com.torbedor.iReader.ui.view.widget.editor.bean.EmotPackInfo;
import com.torbedor.iReader.ui.view.widget.editor.bean.ParserResultInfo;
import com.torbedor.iReader.ui.view.widget.editor.emot.EmotSpan;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.json.JSONObject;

import unnamed.EditorContentParser;

/**
 * 输入框相关的公共方法
 */
public class ZyEditorHelper {

	/**
	 * Modes for EditorContentParser and the editor control bar; the one-argument fromHtml uses
	 * MODE_FULL.
	 */
	public static final int MODE_FULL        = 0x001;	//表情，字体，表情+字体		
	public static final int MODE_EMOT_CHAR   = 0x002;	//表情 + 字体样式
	public static final int MODE_ONLY_EMOT_CHAR  = 0x003;	//只有表情	

	/**
	 * Entrance ids, compared as decimal strings with a pack's comma-separated support list; a 0
	 * (ENTRANCE_ALL) in that list matches every entrance.
	 */
	public final static int ENTRANCE_ALL 	  = 0x0000;
	public final static int ENTRANCE_TOPIC 	  = 0x0001;
	public final static int ENTRANCE_REPLY 	  = 0x0002;
	public final static int ENTRANCE_DANMU 	  = 0x0003;
	public final static int ENTRANCE_IDEA 	  = 0x0004;
	public final static int ENTRANCE_VOICE_COMMENT= 0x0005;
	public final static int ENTRANCE_VOICE_REPLY  = 0x0006;
	public final static int ENTRANCE_BANLI_COMMENT= 0x0007;
	public final static int ENTRANCE_BOOK_COMMENT  = 0x0008;//写书评
	
	/**
	 * 0x63 is 99 and 0x62 is 98 in the decimal form that supportsEntrance compares.
	 */
	@VersionCode(750)
	public final static int ENTRANCE_NOT_FULLSCREEN  = 0x0063;//非全屏输入框
	
	@VersionCode(760)
	public final static int ENTRANCE_FULLSCREEN_TALK  = 0x0062;//全屏输入框

	/**
	 * Compared with EmotPackInfo.is_free and own in isNeedBuy and checkItemClick.
	 */
	public static final int PACK_FREE_NO = 0;
	public static final int PACK_FREE_YES = 1;
	public static final int PACK_OWN_NO = 0;
	public static final int PACK_OWN_YES = 1;
	public static final int PACK_TYPE_CHAR = 0;
	public static final int PACK_TYPE_IMG = 1;
	public static final int STYLE_CHAR_SMALL = 0;
	public static final int STYLE_CHAR_MIDDLE = 1;
	public static final int STYLE_CHAR_LARGE = 2;
	
	/**
	 * sharedPref key和默认值定义
	 * */
	public static final String SP_KEY_ASSET_USER   	      		   =  "SP_KEY_ZYEDITOR_ASSET_USR";	//asset更新使用的用户
	/**
	 * Returned by getKeyboardHeight when no height has been saved yet for the current orientation.
	 */
	public static final int SP_DEFVALUE_KEYBOARD_HEIGHT   		   = -1;
	public static final String SP_KEY_KEYBOARD_HEIGHT_LANDSCAPE_KEY   = "SP_KEY_KEYBOARD_HEIGHT_LANDSCAPE";	//横屏下键盘高度
	public static final String SP_KEY_KEYBOARD_HEIGHT_PORTRAIT_KEY	   = "SP_KEY_KEYBOARD_HEIGHT_PORTRAIT"; 		//竖屏下键盘高度

	/*********************************************************************************************************************************
	 * 提供静态方法，及公用方法 **
	 ********************************************************************************************************************************/
	
	
	//判断入口是否在支持的入口列表中
	public static boolean supportsEntrance(int supportEntrance, String support_entrace) {
		// Example: a list of "1, 3" with entrance 3 splits into "1" and " 3", and the trimmed "3"
		// matches, giving true; a null or empty list always gives false.
		boolean result = false;
		if (!StringUtil.isEmpty(support_entrace)) {
			String[] arrEntrance = support_entrace.split(",");
			String allType = String.valueOf(ENTRANCE_ALL);
			String curEntrance = String.valueOf(supportEntrance);
			for (String strEntrance : arrEntrance) {
				if(strEntrance.trim().equals(allType) || strEntrance.trim().equals(curEntrance)){
					result = true;
					break;
				}
			} 
		}
		return result; 
	}
	
	
	/**
	 * 检查是否是购买表情 
	 * */
	public static boolean checkItemClick(EmotPackInfo emotPkInfo, EmotInfo emotInfo, String strBookId, String strBookName, int type) {
		// Returns true only when the emoticon can be used now; each branch that starts login, an
		// asset update or a purchase returns false, and Util.inQuickClick keeps a quick repeat tap
		// from starting it twice.
		boolean isNeedBuy = isNeedBuy(emotPkInfo);
		if(emotPkInfo.is_free == PACK_FREE_NO) {
			if(!PluginRely.isLoginSuccess()) {
				if(!Util.inQuickClick()) {
					LoginHelper.startLogin(APP.getCurrActivity());
				}
				return false;
			} else if(EmotDataLoader.assetUpdated == false) {
				if(!Util.inQuickClick()) {
				   	if(checkNet()) {
				   		updateCurUsrAsset();
				   	 }
				 }
				return false;
			}
		}
		
		// isNeedBuy is true only for packs that are not free, so free packs always reach the final
		// true.
		if(isNeedBuy) {
			if(checkNet()) {
				if(!Util.inQuickClick()) {
					startActivityFee(emotPkInfo.id, strBookId, strBookName, type);
				}
			}
			return false;
		 }
		return true;
	}
	
	/**
	 * 检查网络
	 * */
	public static boolean checkNet() {
		// -1 means there is no network connection.
		if(Device.getNetType() == -1) {
			APP.showToast(R.string.online_net_error_tip);
			return false;
		} else {
			return true;
		}
	}
	
	public static Spanned fromHtml(String content) {
		return fromHtml(content, MODE_FULL);
	}
	
	public static String fromHtmlOnlyHandleEmot(String content) {
		// Parsed in MODE_ONLY_EMOT_CHAR and flattened to a plain String, so no spans survive.
		String strRes = EditorContentParser.parse(content, MODE_ONLY_EMOT_CHAR, -1).toString();
		return strRes;
	}
	
	/**
	 * 将表情span替换为[名称]形式的纯文本
	 * */
	public static String getClipTextFromSpanned(CharSequence text) {
		// Returns "" for null, and plain text unchanged when there are no spans.
		if(text == null) {
			return "";
		}
		if(!(text instanceof Spanned)) {
			return text.toString();
		} else {
			SpannableStringBuilder reTemp = new SpannableStringBuilder(text);
			ReplacementSpan[] arrChar = reTemp.getSpans(0, reTemp.length(), ReplacementSpan.class);
			if (arrChar != null && arrChar.length > 0) {
				int length = arrChar.length;
				// Each span's bounds are read just before it is replaced, so offsets shifted by
				// earlier replacements are not reused.
				for (int i = length - 1; i >= 0; i--) {
					int start = reTemp.getSpanStart(arrChar[i]);
					int end = reTemp.getSpanEnd(arrChar[i]);
					// The "[name]" text is inserted after the span first and the span's own
					// characters are deleted second, so the short form takes the span's place;
					// e.g. "hi" plus a span over "smile_1_100001_25_25" becomes "hi[smile]", and
					// span text with no "_" after its first character is just removed.
					reTemp.insert(end,ZyEditorHelper.getEmotSimpleFormat(reTemp.toString().substring(start, end)));
					reTemp.delete(start, end);
				}
			}
			return reTemp.toString();
		}
	}
	
	/**
	 * Read from PATH.getEmotDir on first use by any of the three path getters and reused after
	 * that; paths are this directory plus the bare id, "pack_" plus id, or "packzip_" plus id.
	 */
	public static String emotDir;
	public static String getEmotIconPath(int emotId) {
		if(StringUtil.isEmpty(emotDir)) {
			emotDir = PATH.getEmotDir();
		}
		String strPath = emotDir + emotId;
		return strPath;
	}
	
	public static String getPackIconPath(int packId) {
		if(StringUtil.isEmpty(emotDir)) {
			emotDir = PATH.getEmotDir();
		}
		String strPath = emotDir + "pack_" + packId;
		return strPath;
	}
	
	public static String getPackIconZipPath(int packId) {
		if(StringUtil.isEmpty(emotDir)) {
			emotDir = PATH.getEmotDir();
		}
		String strPath = emotDir + "packzip_" + packId;
		return strPath;
	}
	
	/**
	 * 先取本地缓存的图标，没有时按url加载
	 * */
	public static void setBitmap(ImageView imageView, boolean isEmot, int id, String url) {
		// Uses the locally cached icon when there is one. Otherwise it loads from url, with
		// iconPath as the cache key; an empty url leaves the image blank.
		String iconPath;
		if(isEmot) {
			iconPath = getEmotIconPath(id);
		} else {
			iconPath = getPackIconPath(id);
		}
		Bitmap bitmap = VolleyLoader.getInstance().get(APP.getAppContext(), iconPath);
		if(bitmap != null && !bitmap.isRecycled()) {
			imageView.setImageBitmap(bitmap);
		} else {
			// Cleared before loading so a reused view does not keep showing its previous icon
			// while the new one loads.
			imageView.setImageBitmap(null);
			if(!StringUtil.isEmpty(url)) {
				// ZyEditorHelper$8 compares this tag with the response's cache key before setting
				// the bitmap.
				imageView.setTag(iconPath);
				VolleyLoader.getInstance().get(url, iconPath, new ZyEditorHelper$8(imageView));
			}
		}
	}
	
	public static String getEmotSimpleFormat(String strDes) {
		if(!TextUtils.isEmpty(strDes)) {
			int index = strDes.indexOf("_");
			// index > 0 requires at least one character before the first "_"; e.g.
			// "smile_1_100001_25_25" gives "[smile]", while "_1" or "smile" gives "".
			if(index >0) {
				return "[" + strDes.substring(0, index) + "]";
			}
		}
		return "";
	}
	
	/**
	 * format  表情_packId_emotId_width_height
	 * [嘿_1_100001_25_25]
	 * */
	public static class EmotSaveFormat {
		public int type;
		public String name;
		public int packId;
		public int emotId;
		public int width;
		public int height;
		public String strChar;
	}
	
	public static String getStrSaveFormat(EmotSaveFormat emotInfo) {
		return getStrSaveFormat(emotInfo, false);
	}
	
	public static String getStrSaveFormat(EmotSaveFormat emotInfo, boolean isRecover) {
		StringBuilder stringBuilder = new StringBuilder();
		if (emotInfo != null ) {
			// Fields are joined with "_", so getEmotSaveFormat reads them back correctly only when
			// name itself contains no "_"; a null emotInfo gives "".
			stringBuilder.append(emotInfo.name);
			stringBuilder.append("_");
			stringBuilder.append(emotInfo.packId);
			stringBuilder.append("_");
			stringBuilder.append(emotInfo.emotId);
			stringBuilder.append("_");
			
			if(isRecover) {
				// Scales by 1.25 and truncates, e.g. a width of 25 is written as 31.
				stringBuilder.append((int) (emotInfo.width * 1.25));
				stringBuilder.append("_");
				stringBuilder.append((int) (emotInfo.height * 1.25));
			} else {
				stringBuilder.append(emotInfo.width);
				stringBuilder.append("_");
				stringBuilder.append(emotInfo.height);
			}
		}
		return stringBuilder.toString();
	}
	
	public static EmotSaveFormat getEmotSaveFormat(String strSaveFormat) {
		if(StringUtil.isEmpty(strSaveFormat)) {
			return null;
		}
		
		String[] arrPram = strSaveFormat.split("_");
		// Needs at least five fields and ignores any extra ones; e.g. "smile_1_100001_25_25" gives
		// pack 1, emot 100001, size 25x25, and a non-number in fields 1 to 4 returns null.
		if (arrPram != null && arrPram.length > 4) {
			try {
				EmotSaveFormat emotSaveFormat = new EmotSaveFormat();
				emotSaveFormat.name = arrPram[0];
				emotSaveFormat.packId = Integer.parseInt(arrPram[1]);
				emotSaveFormat.emotId = Integer.parseInt(arrPram[2]);
				emotSaveFormat.width = Integer.parseInt(arrPram[3]);
				emotSaveFormat.height = Integer.parseInt(arrPram[4]);
				return emotSaveFormat;
			} catch (Exception e) {
			}
		}
		return null;
	}
	
	
	public static Spanned fromHtml(String content, int mode) {
		// -1 is the maxLines value also used by fromHtml(ParserResultInfo) and
		// fromHtmlOnlyHandleEmot.
		return fromHtml(content, mode, -1);
	}
	
	public static Spanned fromHtml(String content, int mode, int maxLines) {
		return EditorContentParser.parse(content, mode, maxLines);
	}
	
	public static Spanned fromHtml(ParserResultInfo parserResultInfo) {
		return EditorContentParser.parseResult(parserResultInfo, MODE_FULL, -1);
	}
	
	
	public static ColorDrawable emotColorDrawable;
	public static ColorDrawable getEmotColorDrawable() {
		// Created once on first request and then shared by every caller.
		if(emotColorDrawable == null) {
			emotColorDrawable = new ColorDrawable();
		}
		return emotColorDrawable;
	}
	
	/**
	 * 为文本中的表情span设置重绘回调，表情图变化时刷新view
	 * */
	public static void initEmotDrawableCallback(CharSequence text, View view) {
		if(text != null && view != null && text instanceof Spanned) {
			Spanned spanned = (Spanned) text;
			EmotSpan[] spans = spanned.getSpans(0, text.length(), EmotSpan.class);
			if(spans != null && spans.length > 0) {
				// One callback serves all spans in the text, since all of them redraw the same
				// view.
				ZyEditorHelper$9 callback = new ZyEditorHelper$9(view);
				for(EmotSpan span : spans) {
					span.setDrawableCallback(callback);
				}
			}
		}
	}
	 
	/**
	 * 按入口筛选表情包列表
	 * */
	public static  List<EmotPackInfo> getLstEmot(int currentEntrance){
		// Always returns a new list, empty when there is no pack list; packs keep their loader
		// order.
		List<EmotPackInfo> listEmot = new ArrayList<EmotPackInfo>();
		if(EmotDataLoader.emotPackList != null && EmotDataLoader.emotPackList.size() > 0) {
			for(EmotPackInfo entityTmp : EmotDataLoader.emotPackList) {
				if(ZyEditorHelper.supportsEntrance(currentEntrance, entityTmp.support_entrace)) {
					listEmot.add(entityTmp);
				}
			}
		}
		return listEmot;
	}
	
	public static void startActivityFee(int packId, String strBookId, String strBookName, int type) {
		Activity activity = APP.getCurrActivity();
		if (activity != null) {
			String feeUrl = URL.URL_EDITOR_EMOT_ORDER;
			Intent intent = new Intent(activity, ActivityFee.class);
			Bundle b = new Bundle();
			// Example: pack 5, book "12", name "A B", type 1 appends "5&bid=12&bname=A%20B&type=1"
			// to the order URL; only the book name is URL-encoded.
			b.putString("feeUrl", feeUrl + packId + "&bid=" + strBookId +"&bname=" + Uri.encode(strBookName) +"&type=" + type);
			intent.putExtras(b);
			// 8454 is the request code for the fee page, whose result the order-finish handler
			// sets through INTENT_KEY_EMOT_FEE_ID.
			activity.startActivityForResult(intent, 8454);
			Util.overridePendingTransition(activity,
					R.anim.slide_in_bottom_500, 0);
		}
	}
	
	public static boolean isNeedBuy(EmotPackInfo pItemInfo) {
		//被切换用户过
		boolean isNeedUpdateAsset = ZyEditorHelper.getNeedUpdateAsset();
		// After an account switch the pack's own flag is ignored, so a paid pack counts as not
		// owned until updateAssetFinish records the current user.
		boolean isOwn = (!isNeedUpdateAsset && PACK_OWN_YES == pItemInfo.own);
		boolean result = (pItemInfo.is_free == PACK_FREE_NO && !isOwn);
		return result;
	}
	
	public interface IInteractListener {
		public void insertImg(ZyEditorView zyEditorView);
		public void submit(ZyEditorView zyEditorView, String displayContent);
		public void insertBook(ZyEditorView zyEditorView, String insertContent);
	}
	
	public static void updateCurUsrAsset(){
		EmotDataLoader.updateAsset();
	}
	
	/**
	 * 检查资源是否需要更新
	 * 获取上次asset更新使用到用户
	 * 防止账户切换之后
	 * return true 更新 else不更新
	 * **/
	public static boolean getNeedUpdateAsset(){
		// True when the user saved by updateAssetFinish differs from the current account's user
		// name, e.g. after switching accounts.
		String strUser = SPHelperTemp.getInstance().getString(SP_KEY_ASSET_USER, "");
		boolean UsrEqual = strUser.equals(Account.getInstance().getUserName());
		return !UsrEqual;
	}
	
	public static void updateAssetFinish(){
		// Called after assets load, so that isNeedBuy trusts the own flags again for this user.
		SPHelperTemp.getInstance().setString(SP_KEY_ASSET_USER, Account.getInstance().getUserName());
	}
	
	
	/**
	 * 获取键盘高度(区分横竖屏)
	 */
	public static int getKeyboardHeight(){
		// Heights are stored under separate keys for landscape and portrait; -1 means none saved
		// yet for that orientation.
		if(isLandscape()){
			return SPHelperTemp.getInstance().getInt(SP_KEY_KEYBOARD_HEIGHT_LANDSCAPE_KEY, SP_DEFVALUE_KEYBOARD_HEIGHT);
		}else{
			return SPHelperTemp.getInstance().getInt(SP_KEY_KEYBOARD_HEIGHT_PORTRAIT_KEY, SP_DEFVALUE_KEYBOARD_HEIGHT);
		}
	}
	
	public static void setKeyboardHeight(int height){
		if(isLandscape()){
			SPHelperTemp.getInstance().setInt(SP_KEY_KEYBOARD_HEIGHT_LANDSCAPE_KEY, height);
		}else{
			SPHelperTemp.getInstance().setInt(SP_KEY_KEYBOARD_HEIGHT_PORTRAIT_KEY, height);
		}
	}
	
	/**
	 * 判断当前是否横屏
	 */
	public static boolean isLandscape(){
		Activity tempActivity = APP.getCurrActivity();
		// With no current activity this returns false, so the portrait key is used.
		return tempActivity != null && tempActivity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
	}
	
	/**
	 * 获取虚拟导航栏高度，不存在时为0
	 */
	public static int getNavigationHeight(Context context) {
		if(context == null) {
			return 0;
		}
		if(navigationBarExist(context)) {
			// Reads the platform dimen "navigation_bar_height"; the result is 0 for a null context
			// or when no bar is found.
			return context.getResources().getDimensionPixelSize(
					context.getResources().getIdentifier("navigation_bar_height", "dimen", "android"));
		}
		return 0;
	}
	
	/**
	 * 判断是否存在虚拟导航栏
	 */
	public static boolean navigationBarExist(Context context) {
		if(context == null) {
			return false;
		}
		boolean hasMenuKey = ViewConfiguration.get(context).hasPermanentMenuKey();
		boolean hasBackKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
		// With neither a permanent menu key nor a back key, a bar is assumed without measuring.
		boolean exist = !hasMenuKey && !hasBackKey;
		if(!exist) {
			//真实尺寸比可用尺寸大时说明有导航栏
			Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
			DisplayMetrics realMetrics = new DisplayMetrics();
			// getRealMetrics needs API 17; below that realMetrics stays zero, the differences
			// cannot be positive and the result stays false.
			if(Build.VERSION.SDK_INT >= 17) {
				display.getRealMetrics(realMetrics);
			}
			int realHeight = realMetrics.heightPixels;
			int realWidth = realMetrics.widthPixels;
			DisplayMetrics displayMetrics = new DisplayMetrics();
			display.getMetrics(displayMetrics);
			int displayHeight = displayMetrics.heightPixels;
			// Example: real 1080x1920 against usable 1080x1794 differs by 126 in height, so a bar
			// is reported.
			exist = realWidth - displayMetrics.widthPixels > 0 || realHeight - displayHeight > 0;
		}
		return exist;
	}
	
	public static interface IUIListener {
		public void show(int keyboardHeight, int controlBarHeight);
		public void hide();
	}
	
	/**
	 * 处理话题评论的js接口
	 */
	public static void handleReplyJs(JSONObject obj, final WebView webView){
		//json中取出的所有字段
		JSONObject data = obj.optJSONObject("Data");
		final String topicId = data.optString("topicId");//话题id
		// optInt turns a missing or non-numeric parentId into "0".
		final String parentId = String.valueOf(data.optInt("parentId"));//回复id
		final String to = data.optString("to");//评论回复对象的绝对唯一id
		final String toUser = data.optString("toUser");//@评论回复对象的昵称
		String hint = data.optString("hint");//输入框的编辑框显示内容
		
		JSONObject	func = data.optJSONObject("func");//回调js函数
		final String showCallbackName; //键盘展示时回调js函数名 用于调整webview内部布局
		final String hideCallbackName; //键盘隐藏时回调js函数名
		// Without func or a web view both names are empty, and ZyEditorHelper$4 then posts nothing
		// on keyboard events.
		if(func == null || webView == null){ 
			showCallbackName = hideCallbackName = "";
		}else{
			showCallbackName = jsCallbackName(func.optString("keyboardOpen")); 
			hideCallbackName = jsCallbackName(func.optString("keyboardClose"));
		}
		
		if(StringUtil.isEmpty(hint)){//若无hint字段
			if(!StringUtil.isEmpty(toUser)){//有toUser字段
				// Example: toUser "abc" gives the hint "回复：abc".
				hint = "回复："+toUser;
			}else{//无toUser字段（一级评论）
				hint = "";
			}
		}
		// 2000 is passed as supportEntrance and becomes the editor's entrance only if the view is
		// created by this call.
		handleReplyInner(parentId, hint, 2000, new ZyEditorHelper$3(topicId, parentId, to, webView),
				new ZyEditorHelper$4(showCallbackName, webView, hideCallbackName));

	}
	
	/**
	 * Matches one identifier or a dotted chain, e.g. "app.onOpen" matches while "alert(1)" and
	 * "a..b" do not; only matching names are placed into the javascript: URL.
	 */
	private static final Pattern JS_CALLBACK_NAME = Pattern.compile("[A-Za-z_$][\\w$]*(\\.[A-Za-z_$][\\w$]*)*");
	
	//js回调函数名只接受(带点号的)标识符
	private static String jsCallbackName(String name) {
		// A null or non-matching name becomes "", which turns that callback off.
		return name != null && JS_CALLBACK_NAME.matcher(name).matches() ? name : "";
	}
	
	
	public static void handleReplyInner(final String commentId, final String commentHint, final int supportEntrance, final IInteractListener listener, final IUIListener uiListener) {
		// Without a listener the editor is not shown at all.
		if (listener == null) {
			return;
		}
		IreaderApplication.getInstance().runOnUiThread(
				new ZyEditorHelper$5(supportEntrance, listener, commentId, commentHint, uiListener));
	}
	
	/**
	 * 不全屏展现style
	 * entrance = 99
	 * @param commentId 回复哪条评论的id
	 * @param commentHint
	 * @param initialText 非空时填入编辑框的内容
	 * @param listener
	 * @param uiListener
	 */
	@VersionCode(750)
	public static void handleNotFullScreen(final String commentId, final String commentHint, final int supportEntrance, final boolean fullSpan, final String title,
			final String time, final String initialText, final IInteractListener listener, final IUIListener uiListener)  {
		if (listener == null) {
			return;
		}
		IreaderApplication.getInstance().runOnUiThread(new ZyEditorHelper$6(supportEntrance, fullSpan, title, time,
				listener, commentId, commentHint, uiListener, initialText));
	}
	
	/**
	 * Extra key under which the pack-order handler returns the paid pack id to the activity that
	 * started the fee page.
	 */
	public static final String INTENT_KEY_EMOT_FEE_ID = "INTENT_KEY_EMOT_FEE_ID";
	
	public static void handleEmotOrderFinish(final JSONObject obj) {
		// Posted to the UI thread because the handler finishes activities and shows toasts.
		IreaderApplication.getInstance().runOnUiThread(new ZyEditorHelper$1(obj));
	}
	
	@VersionCode(760)
	public static void handleEmotVipOrderFinish(final JSONObject obj) {
		IreaderApplication.getInstance().runOnUiThread(new ZyEditorHelper$2(obj));
	}
	
	//打开书评编辑插件页
	public static void handleEditTopicJs (final JSONObject obj) {
		// Checked before posting; the runnable reads the current activity again when it runs,
		// which may be later.
		if(APP.getCurrActivity()==null){
			return;
		}
		IreaderApplication.getInstance().runOnUiThread(new ZyEditorHelper$7(obj));
			
	}
}
