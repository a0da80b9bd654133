/*
 * Album record for voice downloads, filled from JSON through fastjson field names, that serves as
 * a DownloadData item keyed by album id alone. It builds display strings from the author, speaker
 * and description fields, and its natural order puts the newest timeStamp first.
 */
package com.torbedor.iReader.batch.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.torbedor.iReader.tools.StringUtil;

public class VoiceAlbumInfo extends DownloadData<VoiceAlbumInfo>  implements Comparable<VoiceAlbumInfo> {

    @JSONField(name = "id")
    public int mVoiceAlbumId;
    /** Bytes the album's downloaded programs take. */
    public long storageSpace;
    @JSONField(name = "name")
    public String mAlbumName;
    @JSONField(name = "issues")
    public String mTotalPrograms;
    @JSONField(name = "speakerName")
    public String mPlayer;
    @JSONField(name = "author")
    public String mAuthor;
    @JSONField(name = "buyInfo")
    public String mBuyInfo;
    @JSONField(name = "cover")
    public String mPicUrl;
    @JSONField(name = "coverSquare")
    public String mCoverPic;
    @JSONField(name = "programName")
    public String mProgramName;
    @JSONField(name = "speakerDesc")
    public String mSpeakerDesc;
    public String mAlbumType;

    /**
     * Sort key for compareTo; larger values come first.
     */
    public long timeStamp;
    public int count;

    /**
     * Builds the credit line: both labels separated by two spaces when author and speaker are
     * present, the speaker label alone when there is a speaker, the author label when only an
     * author is set, and an empty string otherwise.
     */
    public String getTingAuthor(){
        String strAuthor="";
        boolean isAuthor = !StringUtil.isBlank(mAuthor);
        boolean isPlayer = !StringUtil.isEmpty(mPlayer);

        if (isAuthor && isPlayer) {
            strAuthor = "作者：" + mAuthor + "  演播：" + mPlayer;
        } else {
            if (!isPlayer && !StringUtil.isEmpty(mAuthor)) {
                strAuthor = "作者：" + mAuthor;
            } else if (isPlayer) {
                strAuthor = "演播：" + mPlayer;
            }else{
                strAuthor="";
            }
        }
        return strAuthor;
    }

    /**
     * Falls back from the speaker description to the author, and to an empty string when both are
     * missing.
     */
    public String getAlbumSpeakerDesc(){

        String result="";

        if(!StringUtil.isBlank(mSpeakerDesc)){
            result=mSpeakerDesc;
        }else{

            if(!StringUtil.isEmpty(mAuthor)){
                result=mAuthor;
            }
        }

        return result;
    }
    /**
     * An empty album type reads as 0; any other non-numeric text makes parseInt throw.
     */
    @Override
    public int getType() {
        if (StringUtil.isEmpty(mAlbumType)) {
            return 0;
        } else {
            return Integer.parseInt(mAlbumType);
        }
    }

    @Override
    public String getBookId() {
        return String.valueOf(mVoiceAlbumId);
    }

    /**
     * Every album reports chapter 0.
     */
    @Override
    public int getChapterId() {
        return 0;
    }

    @Override
    public String getBookName() {
        return mAlbumName;
    }

    @Override
    public String getChapterName() {
        return mProgramName;
    }

    /**
     * Matches on album id only and ignores chapterId; an empty bookId never matches.
     */
    @Override
    public boolean checkEquals(String bookId, int chapterId) {
        return !StringUtil.isEmpty(bookId) && bookId.equals(String.valueOf(mVoiceAlbumId));
    }

    @Override
    public boolean checkEquals(VoiceAlbumInfo toCompare) {

        return toCompare != null && toCompare.mVoiceAlbumId == mVoiceAlbumId;
    }

    /**
     * Reversed order: if this album has timeStamp 100 and the other has 200, the result is 1, so
     * sorting places the newer 200 first.
     */
    @Override
    public int compareTo(VoiceAlbumInfo fromLocalInfo) {
        long newLongTime = fromLocalInfo.timeStamp;
        long oldLongTime = this.timeStamp;
        if (newLongTime > oldLongTime) {
            return 1;
        } else if (newLongTime == oldLongTime) {
            return 0;
        } else {
            return -1;
        }
    }
}
