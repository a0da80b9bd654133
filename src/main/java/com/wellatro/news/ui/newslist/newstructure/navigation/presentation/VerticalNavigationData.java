/*
 * Carries the interest id and template that configure a vertical navigation page. It is
 * Serializable so it can travel in a fragment's argument Bundle under VERTICAL_NAVIGATION_DATA.
 * Instances come only from the Builder, whose setters chain and whose build copies the values into
 * final public fields.
 */
package com.wellatro.news.ui.newslist.newstructure.navigation.presentation;

import com.wellatro.news.ui.newslist.data.FullContentNaviItem;

import java.io.Serializable;

public class VerticalNavigationData implements Serializable {
    public static final String VERTICAL_NAVIGATION_DATA = "vertical_navigation_data";

    private static final long serialVersionUID = 1L;

    public final String interestId;
    public final FullContentNaviItem.TEMPLATE template;

    public static Builder newBuilder() {
        return new Builder();
    }

    private VerticalNavigationData(Builder builder) {
        interestId = builder.interestId;
        template = builder.template;
    }

    public static final class Builder {
        private String interestId;
        private FullContentNaviItem.TEMPLATE template;

        private Builder() {
        }

        /**
         * Unset values stay null because build runs no checks, so callers must set every value
         * they later read.
         */
        public VerticalNavigationData build() {
            return new VerticalNavigationData(this);
        }

        public Builder interestId(String val) {
            interestId = val;
            return this;
        }

        public Builder template(FullContentNaviItem.TEMPLATE val) {
            template = val;
            return this;
        }
    }
}
