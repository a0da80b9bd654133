/*
 * Subclass of BookHighLight that adds no members, so it only gives idea highlights their own type.
 */
package com.torbedor.iReader.idea.bean;

import com.torbedor.iReader.JNI.runtime.BookHighLight;

public class IdeaHighLight extends BookHighLight
{
}
