/*
 * Contract for share payloads: each is parcelable and reports which share type it carries.
 */
package com.wellatro.share2.sharedata;

import android.os.Parcelable;

import com.wellatro.share2.YdShareDataType;

public interface IShareData extends Parcelable {

    YdShareDataType getShareType();

}
