package com.torbedor.iReader.tools;

/**
 * The string helpers under the name some reader code uses (see StringUtil).
 */
public class StringHelper extends StringUtil {
}
