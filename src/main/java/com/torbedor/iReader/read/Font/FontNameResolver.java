/*
 * Parses the sfnt header of a font file. It reads the table count at offset 4, then scans the
 * 16-byte table records from offset 12 for the tag "name" and reads that table's name records.
 * resolveFontName opens the RandomAccessFile and closes it in finally, while readFamily only seeks
 * and reads within it. A truncated file or a read error surfaces as an IOException.
 */
package com.torbedor.iReader.read.Font;

import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * Reads the family name of a TrueType/OpenType font file from its 'name' table (name id 1);
 * null when the file has no such name.
 */
public class FontNameResolver {

    public String resolveFontName(String path) throws IOException {
        RandomAccessFile file = new RandomAccessFile(path, "r");
        try {
            file.seek(4);
            int numTables = file.readUnsignedShort();
            for (int i = 0; i < numTables; i++) {
                // Record i starts at 12 + 16*i: a 4-byte tag, a 4-byte checksum (skipped below),
                // then the table offset. For example, the third record starts at 44.
                file.seek(12 + i * 16);
                byte[] tag = new byte[4];
                file.readFully(tag);
                if (!"name".equals(new String(tag, "US-ASCII"))) {
                    continue;
                }
                file.skipBytes(4);
                // Masked into a long so that an offset of 0x80000000 or more is not read as
                // negative.
                long tableOffset = file.readInt() & 0xFFFFFFFFL;
                return readFamily(file, tableOffset);
            }
            return null;
        } finally {
            file.close();
        }
    }

    private String readFamily(RandomAccessFile file, long tableOffset) throws IOException {
        // Skips the 2-byte format field. Next come the record count and the offset of the string
        // storage, which is relative to the table start.
        file.seek(tableOffset + 2);
        int count = file.readUnsignedShort();
        int stringOffset = file.readUnsignedShort();
        String fallback = null;
        for (int i = 0; i < count; i++) {
            // Each 12-byte name record holds the platform id, then encoding and language ids
            // (skipped), the name id, and the string's length and offset within the string
            // storage.
            file.seek(tableOffset + 6 + i * 12);
            int platformId = file.readUnsignedShort();
            file.skipBytes(4);
            int nameId = file.readUnsignedShort();
            int length = file.readUnsignedShort();
            int offset = file.readUnsignedShort();
            if (nameId != 1) {
                continue;
            }
            byte[] bytes = new byte[length];
            file.seek(tableOffset + stringOffset + offset);
            file.readFully(bytes);
            // Windows and Unicode names are UTF-16BE; Macintosh names are one byte per character.
            String name = platformId == 1 ? new String(bytes, "ISO-8859-1") : new String(bytes, "UTF-16BE");
            // A platform 3 family name is returned at once. Otherwise the first family name seen
            // is kept and returned if no platform 3 name follows.
            if (platformId == 3) {
                return name;
            }
            if (fallback == null) {
                fallback = name;
            }
        }
        return fallback;
    }
}
