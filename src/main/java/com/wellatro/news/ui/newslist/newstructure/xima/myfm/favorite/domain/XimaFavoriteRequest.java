/*
 * Carries the opt and Uids strings to the favorite repository calls; because the constructor is
 * private, requests are made only through the Builder.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.myfm.favorite.domain;

import unnamed.BaseRequest;

public class XimaFavoriteRequest extends BaseRequest {
    public String opt;
    public String Uids;

    private XimaFavoriteRequest(Builder builder) {
        // Values are copied at build time, so later builder calls do not change a request that has
        // already been built.
        this.opt=builder.opt;
        this.Uids = builder.Uids;

    }
    public static final class Builder {
        private String opt;
        private String Uids;

        public Builder Uids(String Uids){
            this.Uids=Uids;
            return  this;
        }
        /**
         * build() checks nothing, so any field not set stays null.
         */
        public XimaFavoriteRequest build() {
            return new XimaFavoriteRequest(this);
        }
        public Builder opt(String opt){
            this.opt=opt;
            return  this;
        }
    }
}
