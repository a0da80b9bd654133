/*
 * Mutable holder for a ratio, an index, start and end offsets and a flag, with no logic.
 */
package com.torbedor.iReader.idea.bean;

public class IdeaPosition
{
    public double ratio;
    public int index;
    public int startOffset;
    public int endOffset;
    public boolean flag;
}
