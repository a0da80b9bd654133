/*
 * Defines the fixed set of string keys under which interest-splash answers and flags are logged,
 * and marks them with @StringDef so lint rejects any other literal passed where this annotation is
 * applied; with SOURCE retention the annotation is gone at run time. Several values, such as
 * "channel_answer", "career_answer" and the three "card_" keys, are the same JSON names that
 * SplashInterestLog.Log writes through @SerializedName.
 */
package com.wellatro.news.ui.interestsplash.presenter;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@StringDef({InterestLogKeyType.ANSWER_TAG_FOR_DIALOG_INTEREST, InterestLogKeyType.CROWD_TAG_FOR_INTEREST_ID, InterestLogKeyType.WIDGET_NAME, InterestLogKeyType.CROW_TAG_FOR_INTEREST_NAME, InterestLogKeyType.ANSWER_TAG_FOR_IDENTITY_INTEREST, InterestLogKeyType.ANSWER_TAG_FOR_INTEREST_GENDER, InterestLogKeyType.ANSWER_TAG_FOR_INTEREST_BIRTH_RANGE, InterestLogKeyType.EXPECTATION_ANSWER, InterestLogKeyType.IS_INTEREST_OPEN, InterestLogKeyType.GENDER, InterestLogKeyType.ANSWER_TAG_FOR_INTEREST_SELECT_CARD, InterestLogKeyType.CARD_FROMID, InterestLogKeyType.CARD_INTEREST})
public @interface InterestLogKeyType {
    String ANSWER_TAG_FOR_DIALOG_INTEREST ="channel_answer";
    String CROWD_TAG_FOR_INTEREST_ID = "crowd_answer";
    String CROW_TAG_FOR_INTEREST_NAME = "crowd_answer_name";
    String ANSWER_TAG_FOR_IDENTITY_INTEREST = "career_answer";
    String ANSWER_TAG_FOR_INTEREST_GENDER = "gender_answer";
    String ANSWER_TAG_FOR_INTEREST_BIRTH_RANGE ="birth_answer";
    String EXPECTATION_ANSWER ="expectation_answer";
    String IS_INTEREST_OPEN ="is_interest_open";
    String GENDER = "gender";
    String WIDGET_NAME = "widget_name";
    String ANSWER_TAG_FOR_INTEREST_SELECT_CARD = "card_answer";
    String CARD_FROMID = "card_fromid";
    String CARD_INTEREST = "card_interest";
}
