package com.torbedor.iReader.idea;

/**
 * The idea lists of the reader: shown from showThreshold ideas, marked hot from hotThreshold,
 * and loadCount ideas loaded per page.
 */
public class IdeaListConfig {
    public static int showThreshold = 1;
    public static int hotThreshold = 1;
    public static int loadCount = 4;
}
