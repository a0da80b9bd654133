/*
 * Holds one highlight or annotated highlight on a HighlightNote base: its logical range, color,
 * screen regions and optional attached Idea. Whether it is a plain line or a remark follows only
 * from whether remark is empty. Chapter, paragraph and sharing details come from mIdea when
 * present, and getJSONObject serializes the record.
 */
package com.torbedor.iReader.JNI.runtime;

import android.graphics.Region;
import android.text.TextUtils;

import com.torbedor.iReader.idea.bean.HighlightNote;
import com.torbedor.iReader.idea.bean.Idea;
import com.torbedor.iReader.tools.StringUtil;

import org.json.JSONException;
import org.json.JSONObject;

//java实现
public class BookHighLight extends HighlightNote
{
	/**
	 * Non-negative values are highlight kinds; the negative ones mark engine-side selections.
	 */
	public static final int TYPE_HIGHLIGHT_LINE = 0;
	public static final int TYPE_HIGHLIGHT_REMARK = TYPE_HIGHLIGHT_LINE + 1;
	public static final int TYPE_HIGHLIGHT_ = TYPE_HIGHLIGHT_REMARK + 1;
	public static final int TYPE_ENGINE_SELECT = -1;
	public static final int TYPE_ENGINE_KEYWORDS = -2;
	public static final int TYPE_ENGINE_PARAGRAPH = -3;
	/**
	 * ARGB with full alpha.
	 */
	public static final int DEFAULT_COLOR = 0xffff7200;	/* 默认颜色 */
	public long positionSL;	/* 逻辑开始位置 */
	public long positionEL;	/* 逻辑结束位置 */
	public boolean hasRemark = false;//是否有笔记
	public int color;		/* 划线颜色(颜色) */	
	public Region mHighLightPath; /* 划线区域 */
	public Region mMarkPath; /* 笔记区域 */
	public Idea mIdea; /* 笔记内容 */
	
	
	public BookHighLight()
	{
		
	}
	
	/**
	 * Null or empty text gives TYPE_HIGHLIGHT_LINE; anything else gives TYPE_HIGHLIGHT_REMARK.
	 */
	public static int getType(String remakr)
	{
		if (TextUtils.isEmpty(remakr))
		{	
			return TYPE_HIGHLIGHT_LINE;
		}
		else
		{
			return TYPE_HIGHLIGHT_REMARK;
		}
	}
	
	public int getType()
	{
		return TextUtils.isEmpty(remark)? TYPE_HIGHLIGHT_LINE : TYPE_HIGHLIGHT_REMARK;
	}
	
	public int getChapterId()
	{
		return mIdea != null ? mIdea.chapterId : -1;
	}
	
	/**
	 * 判断该划线是否为私有
	 */
	public boolean isPrivate()
	{
		// Counts as private when there is no Idea or when its notesType is anything but 2.
		return mIdea == null ? true : !(mIdea.notesType == 2);
	}
	
	@Override
	public int getUIType()
	{
		return TYPE_HIGHLIGHT_;
	}
	
	/**
	 * Widens paragraphId to double, or returns -1 with no Idea.
	 */
	public double getGroupId()
	{
		return mIdea != null ? mIdea.paragraphId : -1;
	}
	
	public void setSummary(String summary)
	{
		super.summary = summary;
	}
	
	@Override
	public JSONObject getJSONObject()
	{
		JSONObject json = new JSONObject();
		try
		{
			json.put("uniquecheck", unique);
			json.put("style", 0);
			json.put("color", color);
			json.put("summary", StringUtil.isEmptyOrNull(summary) ? "" : summary);
			json.put("color", color);
			json.put("remark", StringUtil.isEmpty(remark) ? "" : remark);
			json.put("positionstart", positionS);
			json.put("positionend", positionE);
			json.put("positionstartl", positionSL);
			json.put("positionendl", positionEL);
			// A style of 0 stamps the current time; any other style value is written as the mark
			// time.
			json.put("marktime", style == 0 ? System.currentTimeMillis() : style);
			// Idea details are written only for highlights that carry a remark.
			if (mIdea != null && !TextUtils.isEmpty(remark))
			{
				json.put("chapterId", mIdea.chapterId);
				json.put("chaptername", mIdea.chapterName);
				json.put("paragraphId", mIdea.paragraphId);
				json.put("paragraphOffset", mIdea.paragraphOffset);
				json.put("notesType", mIdea.notesType);
				json.put("versionId", mIdea.versionId);
			}
		}
		catch (JSONException e)
		{
		}
		// On JSONException, the partly filled object is still returned.
		return json;
	}
	
	@Override
	public boolean isPercent()
	{
		return false;
	}
	
	@Override
	public int getIdeaType()
	{
		// 1: 划线, 2: 带笔记的划线
		return getType() == 0 ? 1 : 2;
	}
}
