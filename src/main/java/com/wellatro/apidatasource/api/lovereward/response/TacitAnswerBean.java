package com.wellatro.apidatasource.api.lovereward.response;

import androidx.annotation.Keep;

import java.io.Serializable;

import unnamed.BaseModel;

/**
 * One answer of a tacit question (TacitQABean's "answer" list).
 */
@Keep
public class TacitAnswerBean extends BaseModel implements Serializable {
    private static final long serialVersionUID = 1L;
}
