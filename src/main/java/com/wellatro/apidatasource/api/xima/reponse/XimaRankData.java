/*
 * Holds a ranking response as plain mutable data: a request id and a list of results, each result
 * carrying a key, a kind and a list of ranking entries. Values go in and come out only through the
 * getters and setters, and nothing here validates, copies or derives them. All three levels
 * implement Serializable without declaring serialVersionUID. The version id is therefore computed
 * from the class shape, so adding, removing or retyping a field makes instances serialized before
 * the change unreadable.
 */
package com.wellatro.apidatasource.api.xima.reponse;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

import unnamed.BaseModel;

@Deprecated
@Keep
public class XimaRankData extends BaseModel implements Serializable {

    /**
     * Stays null until setRequest_id is called; the getter returns whatever was last set,
     * including null.
     */
    private String request_id;
    /**
     * The list is stored and returned by reference, so a caller that mutates the returned list
     * changes this object's state.
     */
    private List<Result> result;

    public String getRequest_id() {
        return request_id;
    }

    public List<Result> getResult() {
        return result;
    }

    public void setRequest_id(String request_id) {
        this.request_id = request_id;
    }

    public void setResult(List<Result> result) {
        this.result = result;
    }

    /**
     * Static nested, so it can be created and serialized without an outer instance; it must be
     * Serializable itself because it sits in a serializable list field.
     */
    @Keep
    public static class Result implements Serializable{

        private String key;
        private String kind;
        /**
         * Entries of this result; null until set, and kept by reference like the outer result
         * list.
         */
        private List<RankList> rankList;

        public String getKey() {
            return key;
        }

        public String getKind() {
            return kind;
        }

        public List<RankList> getRankList() {
            return rankList;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public void setKind(String kind) {
            this.kind = kind;
        }

        public void setRankList(List<RankList> rankList) {
            this.rankList = rankList;
        }

        @Keep
        public static class RankList implements Serializable{

            /**
             * Text fields start as null and are returned unchanged; no trimming or defaulting
             * happens here.
             */
            private String cover_url;
            private String kind;
            private String name;
            private String rank_content_type;
            /**
             * The numeric fields are primitive ints, so one that was never set reads 0, the same
             * as an explicit zero.
             */
            private int rank_first_item_id;
            private String rank_first_item_title;
            private int rank_item_num;
            private String rank_key;
            private int rank_list_id;
            private int rank_order_num;
            private int rank_period;
            private String rank_period_type;
            private String rank_sub_title;
            private String rank_title;
            private int rank_type;

            public String getCover_url() {
                return cover_url;
            }

            public String getKind() {
                return kind;
            }

            public String getName() {
                return name;
            }

            public String getRank_content_type() {
                return rank_content_type;
            }

            public int getRank_first_item_id() {
                return rank_first_item_id;
            }

            public String getRank_first_item_title() {
                return rank_first_item_title;
            }

            public int getRank_item_num() {
                return rank_item_num;
            }

            public String getRank_key() {
                return rank_key;
            }

            public int getRank_list_id() {
                return rank_list_id;
            }

            public int getRank_order_num() {
                return rank_order_num;
            }

            public int getRank_period() {
                return rank_period;
            }

            public String getRank_period_type() {
                return rank_period_type;
            }

            public String getRank_sub_title() {
                return rank_sub_title;
            }

            public String getRank_title() {
                return rank_title;
            }

            public int getRank_type() {
                return rank_type;
            }

            public void setCover_url(String cover_url) {
                this.cover_url = cover_url;
            }

            public void setKind(String kind) {
                this.kind = kind;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setRank_content_type(String rank_content_type) {
                this.rank_content_type = rank_content_type;
            }

            public void setRank_first_item_id(int rank_first_item_id) {
                this.rank_first_item_id = rank_first_item_id;
            }

            public void setRank_first_item_title(String rank_first_item_title) {
                this.rank_first_item_title = rank_first_item_title;
            }

            public void setRank_item_num(int rank_item_num) {
                this.rank_item_num = rank_item_num;
            }

            public void setRank_key(String rank_key) {
                this.rank_key = rank_key;
            }

            public void setRank_list_id(int rank_list_id) {
                this.rank_list_id = rank_list_id;
            }

            public void setRank_order_num(int rank_order_num) {
                this.rank_order_num = rank_order_num;
            }

            public void setRank_period(int rank_period) {
                this.rank_period = rank_period;
            }

            public void setRank_period_type(String rank_period_type) {
                this.rank_period_type = rank_period_type;
            }

            public void setRank_sub_title(String rank_sub_title) {
                this.rank_sub_title = rank_sub_title;
            }

            public void setRank_title(String rank_title) {
                this.rank_title = rank_title;
            }

            public void setRank_type(int rank_type) {
                this.rank_type = rank_type;
            }
        }
    }
}
