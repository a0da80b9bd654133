package com.torbedor.iReader.voice.media;

public class MediaPlayListener {
}
