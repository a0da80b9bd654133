package com.torbedor.iReader.cartoon;

import java.io.File;
import java.io.FileFilter;
import java.util.List;

/**
 * Collects into a list the names of the files of a directory whose name starts with the given
 * number (the book id the files belong to).
 */
public class BackClickListener implements FileFilter {
    private final String mPrefix;
    private final List<String> mNames;

    public BackClickListener(int type, List<String> names) {
        mPrefix = String.valueOf(type);
        mNames = names;
    }

    @Override
    public boolean accept(File file) {
        if (file.getName().startsWith(mPrefix)) {
            mNames.add(file.getName());
            return true;
        }
        return false;
    }
}
