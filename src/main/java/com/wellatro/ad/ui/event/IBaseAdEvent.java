package com.wellatro.ad.ui.event;

/**
 * Interface for all ad event, used to filter or consume events with Clazz
 */

public interface IBaseAdEvent {
}
