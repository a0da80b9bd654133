/*
 * Holds the issue numbers that fastjson fills from the JSON key assetList.
 */
package com.torbedor.iReader.batch.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class AssetsAudio implements Serializable
{
	// 期数列表
	@JSONField(name = "assetList")
	public List<Integer> assetList;
}
