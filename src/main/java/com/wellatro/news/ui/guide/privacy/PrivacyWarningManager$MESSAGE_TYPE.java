/*
 * Source-only int constants for the two outcomes the privacy activity sends: FAIL 0, SUCCESS 1.
 */
package com.wellatro.news.ui.guide.privacy;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface PrivacyWarningManager$MESSAGE_TYPE {
    int FAIL = 0;
    int SUCCESS = 1;
}
