package com.torbedor.iReader.bookLibrary.model;

public class ChannelCreator {
}
