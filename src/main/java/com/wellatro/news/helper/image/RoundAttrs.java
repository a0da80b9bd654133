/*
 * Declares an empty interface holding a nested source-retained annotation with no members.
 */
package com.wellatro.news.helper.image;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface RoundAttrs {

    @Retention(RetentionPolicy.SOURCE)
    public @interface HideRadiusSide {
    }
}
