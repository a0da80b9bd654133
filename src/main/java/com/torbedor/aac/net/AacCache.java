/*
 * Maps cache file paths derived from URLs to File objects in two LRU caches, one for the external
 * cache directory and one for the private directory. A file evicted from either cache is deleted
 * from disk. init must run with a Config before get, remove or the clear methods, because they
 * read mConfig and both caches. init seeds each cache from its directory, oldest file first, so
 * the newest files count as most recently used. get picks a cache by mode, and in the fallback
 * mode it first tests whether the external path can be written.
 */
package com.torbedor.aac.net;

import android.util.Log;
import android.util.LruCache;

import com.torbedor.aac.FileUtil;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.Iterator;
import java.util.Map;

/**
 * 存储缓存文件路径到缓存文件的映射
 * <P>
 * 缓存文件命名规则
 * <p>
 * 有token：hash(url)
 * <p>
 * 无token：NON_hash(url)
 *
 */
public class AacCache {

	/**
	 * 只在sdcard缓存
	 */
	public final static int CACHE_SDCARD_ONLY = 0;
	/**
	 * 先在sdcard缓存，缓存失败，再在私有目录缓存
	 */
	public final static int CACHE_SDCARD_THEN_PRIVATE = 1;
	/**
	 * 只在app私有目录缓存
	 */
	public final static int CACHE_PRIVATE_ONLY = 2;

	/**
	 * LruCache counts entries here (sizeOf is not overridden), so mCacheSize limits the number of
	 * files, not bytes.
	 */
	public LruCache<String, File> mLruCache;
	public LruCache<String, File> mPrivateLruCache;
	public static AacCache sInstance;
	public Config mConfig;
	public static final String NO_TOEKN = "NON_";

	/**
	 * Creates the instance lazily; callers still have to call init before using it.
	 */
	public static AacCache instance() {
		if (sInstance == null) {
			synchronized (AacCache.class) {
				if (sInstance == null) {
					sInstance = new AacCache();
				}
			}
		}

		return sInstance;
	}

	public static class Config {
		/**
		 * sdcard缓存文件夹
		 */
		public String mCacheDir;
		/**
		 * 私有目录缓存文件夹
		 */
		public String mPrivateCacheDir;
		/**
		 * Number of files the external cache keeps; the default is 5.
		 */
		public int mCacheSize;
		public int mCacheMode;

		private Config() {
			mCacheSize = 5;
		}

		public static class Builder {
			public String mCacheDir;
			public int mCacheSize;
			public String mPackageName;
			public int mCacheMode;

			public Builder() {
				mCacheDir = "/mnt/sdcard/iReader/";
				mPackageName = "com.chaozh.iReaderFree";
				mCacheSize = 5;
				mCacheMode = CACHE_SDCARD_THEN_PRIVATE;
			}

			public Builder setCacheDir(String cacheDir) {
				mCacheDir = cacheDir;
				return this;
			}

			public Builder setPackageName(String packageName) {
				mPackageName = packageName;
				return this;
			}

			public Builder setCacheSize(int cacheSize) {
				mCacheSize = cacheSize;
				return this;
			}

			public Builder setCacheMode(int cacheMode) {
				mCacheMode = cacheMode;
				return this;
			}
 
			/**
			 * Both directories end in "/voiceCache/", and the private one sits under
			 * "/data/data/<package>".
			 */
			public Config build() {
				Config config = new Config();
				config.mCacheDir = mCacheDir + "/voiceCache/";
				config.mPrivateCacheDir = "/data/data/" + mPackageName
						+ "/voiceCache/";
				config.mCacheSize = mCacheSize;
				config.mCacheMode = mCacheMode;
				return config;
			}
		}
	}

	public void init(Config config) {
		mConfig = config;
		mLruCache = new LruCache<String, File>(mConfig.mCacheSize) {
			@Override
			public void entryRemoved(boolean evicted, String key,
					File oldValue, File newValue) {
				super.entryRemoved(evicted, key, oldValue, newValue);
				if (evicted && oldValue != null && oldValue.exists()) {
					FileUtil.deleteFile(oldValue);
				}
			}
		};
		// listFiles returns null for a missing directory; binarySort and the null check both allow
		// for it.
		File[] files = new File(mConfig.mCacheDir).listFiles();
        // Puts files in ascending lastModified order, so the newest file becomes most recently
        // used. If there are more files than the capacity, the oldest are evicted and deleted
        // during init.
        binarySort(files);
		if (files != null) {
			for (int i = 0; i < files.length; i++) {
				mLruCache.put(files[i].getAbsolutePath(), files[i]);
			}
		}
	
		// Capacity 1: putting a second path evicts the first, and its file is deleted.
		mPrivateLruCache = new LruCache<String, File>(1) {
			@Override
			public void entryRemoved(boolean evicted, String key,
					File oldValue, File newValue) {
				super.entryRemoved(evicted, key, oldValue, newValue);
				Log.d("Chw", "entryRemoved" + "\t" + oldValue.getAbsolutePath() + "\t" + evicted );
				if (evicted && oldValue != null && oldValue.exists()) {
					FileUtil.deleteFile(oldValue);
				}
			}
		};
		files = new File(mConfig.mPrivateCacheDir).listFiles();
        binarySort(files);
		if (files != null) {
			for (int i = 0; i < files.length; i++) {
				mPrivateLruCache.put(files[i].getAbsolutePath(), files[i]);
				Log.d("Chw",files[i].lastModified() + "\t" + files[i].getAbsolutePath());
			}
		}
	}

	/**
	 * Stable binary insertion sort by lastModified; equal times move right, so they keep their
	 * order. Example times [10,30,20] at i=2: middle=1 gives 20<30, so right=1; middle=0 gives
	 * 20>=10, so left=1. One slot shifts, giving [10,20,30].
	 */
	public static void binarySort(File[] a) {
        if(a == null || a.length <= 1)
            return;
        
        final int n = a.length;
        for (int i = 1; i < n; ++i) {
            File d = a[i];
            int left = 0;
            int right = i;
            int middle;

            while (left < right) {
                middle = (left + right) >>> 1;
                if (d.lastModified() < a[middle].lastModified())
                    right = middle;
                else
                    left = middle + 1;
            }

            // i-left elements must move one slot right; shifts of one and two are done by hand,
            // and longer ones use arraycopy.
            switch (i - left) {
            case 1:
                a[left + 1] = a[left];
                break;
            case 2:
                a[left + 2] = a[left + 1];
                a[left + 1] = a[left];
                break;
            default:
                System.arraycopy(a, left, a, left + 1, i - left);
            }
            a[left] = d;
        }
    }
	
	/**
	 * Only whether tokenBytes is null matters; its contents are ignored. The name is
	 * url.hashCode(), which can be negative, for example "NON_-12345", and URLs with equal hashes
	 * share a file.
	 */
	private String url2Path(String url, byte[] tokenBytes) {
		String token = "";
		if (tokenBytes == null) {
			token = NO_TOEKN;
		}
		return new File(mConfig.mCacheDir, token + url.hashCode())
				.getAbsolutePath();
	}

	private String url2PrivatePath(String url, byte[] tokenBytes) {
		String token = "";
		if (tokenBytes == null) {
			token = NO_TOEKN;
		}
		return new File(mConfig.mPrivateCacheDir, token + url.hashCode())
				.getAbsolutePath();
	}

	/**
	 * Removes the URL from both caches whatever the mode, deleting whichever files were mapped.
	 */
	public void remove(String url, byte[] tokenBytes) {
		FileUtil.deleteFile(mPrivateLruCache
				.remove(url2PrivatePath(url, tokenBytes)));
		FileUtil.deleteFile(mLruCache.remove(url2Path(url, tokenBytes)));
	}

	/**
	 * path must be the absolute path used as the key, as url2PrivatePath builds it.
	 */
	public void removePrivate(String path) {
		File file = mPrivateLruCache.remove(path);
		if(file != null && file.exists()){
			FileUtil.deleteFile(file);
		}
	}
	
	/**
	 * Deletes both directories on disk; the in-memory maps are left as they are.
	 */
	public void clear() {
		FileUtil.deleteDirectory(new File(mConfig.mCacheDir));
		FileUtil.deleteDirectory(new File(mConfig.mPrivateCacheDir));
	}
	
	public void clearNoToken(){
		clearNoToken(mLruCache);
		clearNoToken(mPrivateLruCache);
		
	}
	
    /**
     * Removes and deletes entries whose key lacks "NON_", which are the ones made with a non-null
     * token, and keeps the "NON_" ones. It walks a snapshot, so removing from cache does not
     * disturb the loop.
     */
    public void clearNoToken(LruCache cache) {
        Map<String, File> mapCache = cache.snapshot();
        Iterator<String> it = mapCache.keySet().iterator();
        while(it.hasNext()){
            String key = it.next();
            if(!key.contains(NO_TOEKN)){
            	FileUtil.deleteFile(mapCache.get(key));
            	it.remove();
            	cache.remove(key);
            }
        }
        
        
        
    }

	/**
	 * Probes writability by making the directories, creating a "tmp" file under the given path and
	 * opening it in "rws" mode. Any exception returns false.
	 */
	private boolean checkFile(String filePath) {
		File file = new File(filePath + File.separator + "tmp");
		RandomAccessFile randomAccessFile;
		try {
			file.getParentFile().mkdirs();
			if (!file.exists()) {
				file.createNewFile();
			}
			randomAccessFile = new RandomAccessFile(file, "rws");
			Log.d("Chw", "checkFile " + filePath + " " + true);
			randomAccessFile.close();
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * 获取缓存文件
	 * 
	 * @param url
	 *            网络地址
	 * @param tokenBytes
	 *            唯一标识，null表示没有token，非null表示有token
	 * @return 缓存文件
	 */
	public File get(String url, byte[] tokenBytes) {
		switch (mConfig.mCacheMode) {
		case CACHE_SDCARD_ONLY:
			return getCacheFile(url2Path(url, tokenBytes), mLruCache);
		case CACHE_SDCARD_THEN_PRIVATE:
			// If the external path cannot be written, the private cache is used for this call.
			if (checkFile(url2Path(url, tokenBytes))) {
				return getCacheFile(url2Path(url, tokenBytes), mLruCache);
			} else {
				return getCacheFile(url2PrivatePath(url, tokenBytes),
						mPrivateLruCache);
			}
		case CACHE_PRIVATE_ONLY:
			return getCacheFile(url2PrivatePath(url, tokenBytes),
					mPrivateLruCache);
		default:
			break;
		}
		// Reached only for an unknown mode, which is treated like CACHE_PRIVATE_ONLY.
		return getCacheFile(url2PrivatePath(url, tokenBytes), mPrivateLruCache);
	}

	/**
	 * Returns a File for the path without creating it on disk. The put may evict, and so delete,
	 * the least recently used file.
	 */
	private File getCacheFile(String path, LruCache<String, File> cache) {
		File file = cache.get(path);
		if (file == null) {
			file = new File(path);
			cache.put(path, file);
		}
		return file;
	}
}
