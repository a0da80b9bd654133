/*
 * Response body holding a single image string, kept from code shrinking.
 */
package com.wellatro.account.api.response;

import androidx.annotation.Keep;

import unnamed.BaseModel;

@Keep
public class GetCaptchaResponse extends BaseModel {
    public String image;
}
