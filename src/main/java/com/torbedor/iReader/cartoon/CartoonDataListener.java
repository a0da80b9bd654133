package com.torbedor.iReader.cartoon;

/** Hears the chapter list of a cartoon once it is loaded (null when it could not be had). */
public interface CartoonDataListener {
    void onChaptersLoaded(CartoonBookInfo info);
}
