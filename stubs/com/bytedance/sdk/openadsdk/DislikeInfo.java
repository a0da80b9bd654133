// Stand-in for the CSJ (Pangle) ad SDK (com.bytedance.sdk.openadsdk, not served by any registry): only what this app calls.
package com.bytedance.sdk.openadsdk;

import java.util.List;

/** The dislike reasons offered for an ad. */
public interface DislikeInfo {
    List<FilterWord> getFilterWords();
}
