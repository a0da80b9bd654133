package com.torbedor.iReader.read.ui;

/**
 * The reader's page helper slot (page turns go through the layout engine).
 */
public class ReadPageHelper {
}
