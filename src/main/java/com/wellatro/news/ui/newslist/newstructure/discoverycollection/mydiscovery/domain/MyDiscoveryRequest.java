/*
 * Request type for the discovery list that adds nothing to BaseRequest; the repository never reads
 * it.
 */
package com.wellatro.news.ui.newslist.newstructure.discoverycollection.mydiscovery.domain;

import unnamed.BaseRequest;

public class MyDiscoveryRequest extends BaseRequest {
}
