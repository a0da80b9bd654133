/*
 * Contract that turns book or resource ids, often with a type code, into file, temp and cache
 * paths, directories and resource URLs. It also lists known book ids and the chapter ids of a book
 * list. The deprecated members are mostly type-only directory lookups.
 */
package com.torbedor.iReader.core.download.logic;

import com.torbedor.iReader.reject.VersionCode;

import java.util.List;

public interface DownloadPathResolver {
    
    String getFilePath(String id, int type);
    
    String getFilePathByName(String id);
    @Deprecated
    String getDirByType(int type);
    String getTempDir();
    String getRootDir();
    String getTempFilePath(String id, int type);
    
    @Deprecated
    String getTempDirByType(int type);
    
    /**
     * Takes one string of book ids and returns the chapter ids as integers.
     */
    List<Integer> getChapterIds(String bookIdList);
    
    @Deprecated
    String getCacheDirByType(int type);

    String getCacheFilePath(String id);

    String getCacheFilePathByType(String id, int type);
    
    List<String> getBookIdList();

    String getResourceUrl(String id);

    String getResourceUrlByType(String bookId, int id);

    @Deprecated
    List<String> getAllBookIds();

    @Deprecated
    @VersionCode(710)
    String getLegacyVersion();
}
