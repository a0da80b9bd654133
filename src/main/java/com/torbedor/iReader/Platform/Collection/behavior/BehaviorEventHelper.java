package com.torbedor.iReader.Platform.Collection.behavior;

/**
 * Reports a user action on the bookshelf (what was acted on, inside which block); sent as a
 * click event.
 */
public class BehaviorEventHelper {

    public static void onEvent(String resType, String resName, String resId, String resPos, String blockName, String blockType) {
        ClickEventReporter.report(resType, resName, resId, resPos, blockName, blockType);
    }
}
