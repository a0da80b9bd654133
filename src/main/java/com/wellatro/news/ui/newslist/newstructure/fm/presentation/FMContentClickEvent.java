package com.wellatro.news.ui.newslist.newstructure.fm.presentation;

/** Posted when an FM content row is tapped, so the other rows can update their play state. */
public class FMContentClickEvent {
}
