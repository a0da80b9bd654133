package com.torbedor.iReader.read.Core.Class;

/**
 * A reading position in a book: chapter index and the engine's position string.
 */
public class ReadPosition {
    public int chapIndex;
    public String position;
}
