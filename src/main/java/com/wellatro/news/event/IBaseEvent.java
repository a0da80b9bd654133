package com.wellatro.news.event;

/**
 * Interface for all events, used to filter or consume events with Clazz
 */

public interface IBaseEvent {
}
