/*
 * Plain holder of three string fields: type, encStr and btnText.
 */
package com.torbedor.iReader.voice.entity;

public class ReadSecretKey {
    public String type;
    public String encStr;
    public String btnText;
}
