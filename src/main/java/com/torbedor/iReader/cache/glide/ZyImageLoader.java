package com.torbedor.iReader.cache.glide;

public class ZyImageLoader {
}
