/*
 * Caches a progressively downloaded stream in one disk file under a directory, and keeps a memory
 * window of up to 240 KB over part of it. write puts each chunk on disk, copies it into the window
 * when it extends or overlaps it, and records its byte range. Ranges that touch are merged in
 * CacheInfo, which is serialized to tmp.info on release and read back on construction. read
 * returns -1 unless one recorded range covers the request. It serves from the window when it can
 * and otherwise refills the window from the file. getDownloadBuffer uses the sorted ranges to find
 * the next gap to fetch.
 */
package com.torbedor.aac.net;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.RandomAccessFile;
import java.io.Serializable;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.LogUtil;

/************
 * 在线边下边播的缓存器
 * 负责处理并管理 抽象的播放器缓存 和 磁盘文件缓存
 * 缓存分散在三个地方
 * 1.教大缓冲区直接存储的位于内存中的缓冲
 * 2.读取磁盘文件中的较小的缓冲区
 * 3.一系列连续的磁盘文件
 */
public class AacBuffer {
    //磁盘缓存文件路径
    public String mDirPath;
    //用于磁盘缓存的句柄
    public RandomAccessFile mFileWriter;
    //位于内存中的缓冲
    public volatile byte[] mBuffer;
    //当前缓冲区的大小
    public volatile int mPosition;
    //内存缓冲区对应的文件偏移量
    public volatile int mOffset;
    //内存缓冲区上限
    public static final int MAX_LENGTH = 240 * 1024;
    //缓存文件名
    public static final String FILE_ABK = "tmp";
    //缓存描述文件名
    public static final String FILE_INFO = FILE_ABK + ".info";
    //同步锁
    public Object mLock = new Object();
    //是否已释放
    public volatile boolean isReleased = false;
    //文件写保护锁
    public volatile boolean mCanWrite = true;
    //文件读保护锁
    public volatile boolean mCanRead = true;
    //缓存描述类
    public CacheInfo mCacheInfo;
    //用于Collection.sort的比较类
    public Comparator mComparator = new Comparator<BufferInfo>() {
        @Override
        public int compare(BufferInfo obj1, BufferInfo obj2) {
            // Orders ranges by ascending mStart for getDownloadBuffer.
            return (obj1.mStart) > obj2.mStart ? 1 : -1;
        }
    };

    //构造函数
    public AacBuffer(File dir) {
        mDirPath = dir.getAbsolutePath();
        mCacheInfo = loadCacheInfo();
        init();
    }

    //添加 新的连续Buffer信息
    private void addBufferInfo(BufferInfo bufferInfo) {
        // Scans from the end so that removing index i does not shift entries still to visit, and
        // each touching range is folded into the new one. Example: stored [0,100] and [200,300];
        // adding [100,200] absorbs both, leaving a single [0,300].
        synchronized (mLock) {
            int length = mCacheInfo.mBufferList.size();
            //遍历已有的Buffer 尝试连接 把连接的buffer 一起加入新的buffer中
            for (int i = length - 1; i >= 0; i--) {
                BufferInfo temp = mCacheInfo.mBufferList.get(i);
                if (temp.connect(bufferInfo)) {
                    mCacheInfo.mBufferList.remove(i);
                    bufferInfo.append(temp);
                }
            }

            mCacheInfo.mBufferList.add(bufferInfo);
        }
    }

    //是否全量下载
    public boolean isDownloadAll() {
        return mCacheInfo.isDownloadAll();
    }

    //获取长度
    public int length() {
        return mPosition;
    }

    //缓存文件被删除时重建缓存
    public void onFileDeleted() {
        synchronized (mLock) {
            if (!isReleased) {
                // Blocks writes while the file handle is reopened. It then empties the window and
                // the range list, so read reports every offset as missing until new writes arrive.
                mCanWrite = false;
                //释放 并且重新创建缓冲文件
                if (mFileWriter != null) {
                    try {
                        mFileWriter.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                init();

                mCanWrite = true;

                //初始化内存缓冲
                mOffset = 0;
                mPosition = 0;
                mBuffer = null;
                //清除 原有的缓冲信息
                mCacheInfo.mBufferList.clear();
            }
        }
    }

    /**
     * Creates the directory and an empty tmp file if needed, then updates its modification time.
     * It opens the file in rws mode, where each write also updates content and metadata on the
     * storage device synchronously.
     */
    private void init() {
        LogUtil.debug("Chw", "AacBuffer init");
        //由一个文件句柄 读取一个文件
        File file = new File(mDirPath, FILE_ABK);

        if (!file.exists()) {
            file.getParentFile().mkdirs();
            try {
                file.createNewFile();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        file.setLastModified(System.currentTimeMillis());
        try {
            mFileWriter = new RandomAccessFile(file, "rws");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //释放资源 简单释放文件句柄(缓存文件已经写到磁盘)
    public void release() {
        LogUtil.debug("Chw", "release");
        // Clearing mCanWrite and mCanRead under the lock makes later write calls and window
        // refills return early. The range list is then saved so a new AacBuffer on the same
        // directory loads it.
        synchronized (mLock) {
            isReleased = true;
            mCanWrite = false;
            mCanRead = false;
            if (mFileWriter != null) {
                try {
                    //调用文件句柄的释放函数
                    mFileWriter.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        //保存缓存描述文件
        saveCacheInfo();
        mBuffer = null;
        LogUtil.info("Chw", "release AacBuffer");
    }

    //写入磁盘缓存
    public void write(int offset, byte[] data, int start, int length)
            throws IOException {
        synchronized (mLock) {
            if (!mCanWrite) {
                return;
            }

            // Every write goes to disk, but the memory buffer copies it only when it extends the
            // buffer's contiguous tail and there is room, up to 240 KB, or when it overlaps bytes
            // the buffer already holds.
            mFileWriter.seek(offset);
            mFileWriter.write(data, start, length);

            //内存缓冲区还没创建
            if (mBuffer == null) {
                // The window is created at the first write's offset, so it can start anywhere, not
                // only at 0.
                mBuffer = new byte[MAX_LENGTH];
                //设置offset位置为传入的offset
                mOffset = offset;
            }

            //内存的缓冲区还没满的情况下
            //传入内存的offset=mOffset+mPosition(从内存缓冲区projection的磁盘缓存中的offset的末尾开始)
            if (mPosition < MAX_LENGTH && offset == mOffset + mPosition) {
                //最大可以容纳长度剩余大小
                int len = Math.min(length, MAX_LENGTH - mPosition);
                // Example: window at mOffset 1000 holding 500 bytes; writing 300 bytes at 1500
                // copies them to index 500 and mPosition becomes 800. Near the cap only MAX_LENGTH
                // - mPosition bytes are copied.
                System.arraycopy(data, start, mBuffer, offset - mOffset, len);
                mPosition += len;
            } else if (offset < mOffset + mPosition && offset + length > mOffset) {
                // Copies only the intersection and leaves mPosition unchanged. Example: window
                // [1000,1500) and 400 bytes written at 700 copy 100 bytes, taken from start + 300,
                // to index 0.
                int from = Math.max(offset, mOffset);
                int to = Math.min(offset + length, mOffset + mPosition);
                System.arraycopy(data, start + from - offset, mBuffer, from - mOffset, to - from);
            }
            //添加到磁盘缓冲信息列表中
            addBufferInfo(new BufferInfo(offset, offset + length));
        }
    }

    //读buffer
    public int read(int seek, byte[] data) {
        // A request is served only when one recorded range spans all of seek to seek +
        // data.length; partial coverage returns -1.
        BufferInfo seekBuffer = new BufferInfo(seek, seek + data.length);
        //没有下载 返回-1
        if (!contaninBuffer(seekBuffer)) {
            LogUtil.info("Chw", "seek " + seek + " " + mCacheInfo.mBufferList.toString() + " " + seekBuffer.toString() +
                    " " + contaninBuffer(seekBuffer) + " " + mCacheInfo.mContentLength);
            return -1;
        }

        synchronized (mLock) {
            //内存缓冲不包含所需数据时 从磁盘缓存文件重新读取
            if ((seek + data.length) > (mOffset + mPosition) || seek < mOffset) {
                try {
                    //已释放则不可读
                    if (!mCanRead) {
                        return -1;
                    }
                    if (mBuffer == null) {
                        mBuffer = new byte[MAX_LENGTH];
                    }
                    File file = new File(mDirPath, FILE_ABK);
                    RandomAccessFile fileReader = new RandomAccessFile(file,
                            "r");
                    try {
                        fileReader.seek(seek);
                        mOffset = seek;
                        mPosition = fileReader.read(mBuffer);
                    } finally {
                        fileReader.close();
                    }
                    LogUtil.debug("Chw3", "seek " + seek + " positon " + mPosition);
                    if (mPosition <= 0) {
                        mPosition = 0;
                        return -1;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    mPosition = 0;
                    return -1;
                }
            }
            // Returns at most the bytes held past seek: after a refill at 1300 that read 250
            // bytes, a 400-byte request gets 250.
            int len = Math.min(mPosition - (seek - mOffset), data.length);
            int rp = seek - mOffset;
            System.arraycopy(mBuffer, rp, data, 0, len);
            return len;
        }
    }

    //获取CacheInfo
    public CacheInfo getCacheInfo() {
        return mCacheInfo;
    }

    //简单设置mContentLength
    public void setContentLength(int contentLength) {
        mCacheInfo.mContentLength = contentLength;
    }

    //获取文件长度
    public int getContentLength() {
        return mCacheInfo.mContentLength;
    }

    //判断当前位置的buffer 是否以及在缓存中(BufferInfo的管理-MList)
    private boolean contaninBuffer(BufferInfo bufferInfo) {
        for (int i = 0; i < mCacheInfo.mBufferList.size(); i++) {
            BufferInfo buffer = mCacheInfo.mBufferList.get(i);
            if (buffer.contain(bufferInfo)) {
                return true;
            }
        }
        return false;
    }

    //保存缓存相关信息
    private void saveCacheInfo() {
        // Writes the whole CacheInfo, content length and ranges, to tmp.info, then removes the
        // directory's private entry from AacCache. Failures are only printed.
        try {
            File file = new File(mDirPath, FILE_INFO);
            ObjectOutputStream oos = new ObjectOutputStream(
                    new FileOutputStream(file));

            oos.writeObject(mCacheInfo);
            oos.flush();
            oos.close();
            //原有的缓存私有句柄
            AacCache.instance().removePrivate(mDirPath);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //打开缓存相关信息
    private CacheInfo loadCacheInfo() {
        CacheInfo cacheInfo = null;
        //打开缓冲文件
        File file = new File(mDirPath, FILE_INFO);

        FileInputStream fis = null;
        try {
            //得到CacheInfo序列化类
            fis = new FileInputStream(file);
            ObjectInputStream ois = new ObjectInputStream(fis);
            cacheInfo = (CacheInfo) ois.readObject();
            ois.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        // A missing or unreadable info file deletes the data file as well, because the ranges
        // describing it are gone. The buffer then starts from an empty CacheInfo.
        if (cacheInfo == null || !file.exists()) {
            //删除俩个入口文件 CacheInfo文件和 缓冲文件
            new File(mDirPath, FILE_ABK).delete();
            file.delete();
            cacheInfo = null;
        }

        if (cacheInfo == null) {
            return new CacheInfo();
        }
        return cacheInfo;
    }

    /**
     * 可序列化的缓存描述信息
     */
    public static class CacheInfo implements Serializable {
        /**
         * Zero means unknown: isDownloadAll answers false and getDownloadBuffer never returns
         * null.
         */
        public volatile int mContentLength;
        //线程安全的缓冲区间列表
        public CopyOnWriteArrayList<BufferInfo> mBufferList;

        public CacheInfo() {
            mBufferList = new CopyOnWriteArrayList<BufferInfo>();
        }

        //判断是否全部下载
        public boolean isDownloadAll() {
            if (mContentLength == 0) {
                return false;
            }
            //计算数量
            int len = 0;
            for (BufferInfo bi : mBufferList) {
                len += (bi.mEnd - bi.mStart);
            }

            return len >= mContentLength;
        }
    }

    /**
     * 是否能够合并的结构
     */
    public static class BufferInfo implements Serializable {
        public int mStart;
        public int mEnd;

        public BufferInfo(int mStart, int mEnd) {
            this.mStart = mStart;
            this.mEnd = mEnd;
        }

        /**
         * When the two ranges touch, both become their common hull; otherwise neither changes.
         */
        public BufferInfo append(BufferInfo newBufferInfo) {
            if (connect(newBufferInfo)) {
                newBufferInfo.mStart = Math.min(mStart, newBufferInfo.mStart);
                newBufferInfo.mEnd = Math.max(mEnd, newBufferInfo.mEnd);
                mStart = newBufferInfo.mStart;
                mEnd = newBufferInfo.mEnd;
            }

            return this;
        }

        /**
         * Ends are inclusive, so ranges that merely meet, such as [0,100] and [100,200], connect.
         * The last test catches an argument that encloses this range.
         */
        public boolean connect(BufferInfo bufferInfo) {
            return contain(bufferInfo.mStart) || contain(bufferInfo.mEnd)
                    || bufferInfo.contain(mStart);
        }

        public boolean contain(int position) {
            return (position >= mStart) && (position <= mEnd);
        }

        public boolean contain(BufferInfo bufferInfo) {
            return (mStart <= bufferInfo.mStart) && (mEnd >= bufferInfo.mEnd);
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }

            if (o == null || BufferInfo.class != o.getClass()) {
                return false;
            }

            BufferInfo that = (BufferInfo) o;

            if (mStart != that.mStart) {
                return false;
            }

            if (mEnd != that.mEnd) {
                return false;
            }

            return true;
        }

        @Override
        public String toString() {
            return "BufferInfo{" +
                    "mStart=" + mStart +
                    ", mEnd=" + mEnd +
                    '}';
        }
    }

    //获取下一段需要下载的区间 全部下载完成时返回null
    public BufferInfo getDownloadBuffer(BufferInfo bufferInfo) {
        Object[] array = mCacheInfo.mBufferList.toArray();
        List collection = Arrays.asList(array);
        Collections.sort(collection, mComparator);
        int start = bufferInfo.mStart;
        int end = Integer.MAX_VALUE;
        for (int i = 0; i < collection.size(); ++i) {
            BufferInfo buffer = (BufferInfo) (collection.get(i));
            if (buffer.mEnd <= bufferInfo.mStart) {
                start = bufferInfo.mStart;
            } else if (buffer.contain(bufferInfo.mStart)) {
                start = buffer.mEnd;
            }
            if (buffer.mStart >= start) {
                end = buffer.mStart;
                break;
            }
        }

        // Example: content length 400 and a single range [0,400]; a request at 50 moves start to
        // 400, so null is returned.
        if (start >= mCacheInfo.mContentLength && mCacheInfo.mContentLength != 0) {
            return null;
        }
        return new BufferInfo(start, end);
    }
}
