package com.torbedor.iReader.idea;

/**
 * When the page marks a paragraph with its idea count: at least showThreshold ideas, and as a
 * hot paragraph from hotThreshold ideas.
 */
public class IdeaDisplayConfig {
    public static int showThreshold = 1;
    public static int hotThreshold = 1;
}
