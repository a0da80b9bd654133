package com.torbedor.iReader.uploadicon;

public class AlbumCreator {
}
