/*
 * Holder for a dislike result whose deleted array lists items, each with a uid, an integer like
 * value and a source_docid.
 */
package com.wellatro.apidatasource.api.doc.reponse;

import androidx.annotation.Keep;

import java.util.ArrayList;

import unnamed.BaseModel;

@Keep
public class DislikeNewsBean extends BaseModel {

    public ArrayList<DeletedItem> deleted;

    @Keep
    public static class DeletedItem {
        public String uid;
        public int like;
        public String source_docid;

    }
}
