/*
 * Subclasses the push SDK's PushService with no added behavior.
 */
package com.wellatro.news.push.getui;

import com.igexin.sdk.PushService;

public class GeTuiPushService extends PushService {

}
