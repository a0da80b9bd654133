/*
 * Signals violated internal assumptions differently by build. In debug builds a failed assertIt or
 * a throwIt call throws this IllegalStateException subclass. Otherwise the stack trace is rendered
 * to a string and written on a background task to a timestamped text file, and the caller carries
 * on. The static sIsDebugBuild flag drives that choice; the constructors reset it from BuildUtils,
 * so throwIt saves it before construction and puts it back afterwards.
 */
package com.wellatro.news.common.exception;

import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.text.SimpleDateFormat;
import java.util.Date;

import unnamed.BuildUtils;
import unnamed.AsyncTaskHelper;
import unnamed.KeyboardUtils;
import unnamed.StorageUtils;

public final class DebugException extends IllegalStateException {

    /**
     * Subfolder appended to StorageUtils.getStoragePath(); it is created on first write if absent.
     */
    private static final String EXCEPTION_FOLDER = "/ecp";

    private static final long serialVersionUID = -2628988734705147543L;

    /**
     * Read once when the class loads; setIsDebugBuild can override it at run time.
     */
    private static boolean sIsDebugBuild = BuildUtils.isDebugBuild();

    @SuppressWarnings("unused")
    private DebugException() {
        super();
        // Every construction re-reads the build type; throwIt restores any value passed to
        // setIsDebugBuild afterwards.
        sIsDebugBuild = BuildUtils.isDebugBuild();
    }

    @SuppressWarnings("UnusedDeclaration")
    private DebugException(String detailMessage) {
        super(detailMessage);
        sIsDebugBuild = BuildUtils.isDebugBuild();
    }

    public static void assertIt(boolean expr) {
        assertIt(expr, null);
    }

    /**
     * A null or empty message selects the no-message constructor.
     */
    public static void assertIt(boolean expr, String message) {
        if (!expr) {
            throwIt(message);
        }
    }

    @SuppressWarnings("UnusedDeclaration")
    public static void setIsDebugBuild(boolean isDebugBuild) {
        // Overrides the build check; throwIt keeps this value across the constructors' reset.
        sIsDebugBuild = isDebugBuild;
    }

    public static void throwIt() {
        throwIt(null);
    }

    public static void throwIt(String message) {
        // Saved first because whichever constructor runs overwrites the flag; restoring it keeps a
        // value set through setIsDebugBuild in force.
        boolean isDebugBuild = sIsDebugBuild;
        DebugException bug;

        if (TextUtils.isEmpty(message)) {
            bug = new DebugException();
        } else {
            bug = new DebugException(message);
        }
        sIsDebugBuild = isDebugBuild;
        if (sIsDebugBuild) {
            throw bug;
        } else {
            // Release path: nothing is thrown, so the caller continues past the failed check.
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            bug.printStackTrace(new PrintStream(bos));
            writeDetailToFile(bos.toString());
        }
    }

    private static void writeDetailToFile(final String exceptionDetail) {
        AsyncTaskHelper.execute(new Runnable() {

            @Override
            public void run() {
                FileOutputStream fos = null;
                try {
                    // Names have one-second resolution and the stream is opened without append, so
                    // a second failure in the same second replaces the earlier file's contents.
                    SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    long now = System.currentTimeMillis();
                    String fileName = df.format(new Date(now)) + ".txt";
                    File dir = new File(StorageUtils.getStoragePath() + EXCEPTION_FOLDER);
                    if (!dir.exists()) {
                        // If the folder cannot be made, the FileOutputStream constructor throws
                        // FileNotFoundException, which is printed below.
                        dir.mkdirs();
                    }
                    File file = new File(dir, fileName);
                    fos = new FileOutputStream(file);
                    fos.write(exceptionDetail.getBytes());
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    // ignore the exception and do nothing
                } finally {
                    KeyboardUtils.closeQuietly(fos);
                }
            }
        });
    }
}
