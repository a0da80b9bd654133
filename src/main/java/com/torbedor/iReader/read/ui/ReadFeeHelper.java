package com.torbedor.iReader.read.ui;

/**
 * The reader's fee helper slot (chapter buying goes through ActivityResultHandler).
 */
public class ReadFeeHelper {
}
