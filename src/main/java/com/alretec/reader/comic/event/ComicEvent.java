package com.alretec.reader.comic.event;

/** Posted on the EventBus when the comic part changes; screens may subscribe. */
public class ComicEvent {
}
