package com.torbedor.iReader.read.ui;

/**
 * The reader's page controller slot (page turns go through the layout engine).
 */
public class PageController {
}
