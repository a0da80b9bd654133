/*
 * Static helper for the cartoon and comic reader: it holds process-wide state (item list,
 * listener, orientation and read-mode flags), reads and writes reader settings through SPHelper
 * and the ConfigMgr read config, lists the cache and DRM directories, and opens the cartoon
 * activity. Read modes are bit fields: 1|2 form a low pair, 4|8 a high pair, and 16 marks a
 * non-portrait screen. A hostType or pos of 1 selects the comic mode field; any other value
 * selects the cartoon field. isScreenPortraitMode runs initReadMode first, so missing modes get
 * defaults before the orientation bit is read.
 */
package com.torbedor.iReader.cartoon;

import android.app.Activity;
import android.content.Intent;

import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.cartoon.ui.ActivityCartoon;
import com.torbedor.iReader.read.Config.ConfigMgr;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class CartoonHelper {
    public static final int MAX_ITEMS = 1000;
    public static final int MAX_ROTATE_STEPS = 5;
    public static final int MODE_LEFT = 1;
    public static final int MODE_RIGHT = 2;
    public static final int MODE_TOP = 4;
    public static final int MODE_BOTTOM = 8;
    public static final int FLAG_NONE = 0;
    public static final int FLAG_ONE = 1;
    public static final int FLAG_ZERO = 0;
    public static final int FLAG_ON = 1;
    /**
     * 3 is MODE_LEFT|MODE_RIGHT and 12 is MODE_TOP|MODE_BOTTOM; SCROLL_MASK 11 is 1|2|8 and
     * ALL_MASK 15 is all four direction bits.
     */
    public static final int READ_MODE_MASK_LOW = 3;
    public static final int READ_MODE_MASK_HIGH = 12;
    public static final int PORTRAIT_BIT = 16;
    public static final int SCROLL_MASK = 11;
    public static final int ALL_MASK = 15;
    public static boolean landscapeEnabled;
    public static boolean readModeFlag;
    public static boolean portraitEnabled;
    public static CartoonData.CartoonListener listener;
    public static List<CartoonData.CartoonItem> cartoonItems = new ArrayList<>();

    /**
     * Null items are dropped, and a list that was set to null is recreated before adding.
     */
    public static final void addCartoonItem(CartoonData.CartoonItem item) {
        if (item != null) {
            if (cartoonItems == null) {
                cartoonItems = new ArrayList<>();
            }
            cartoonItems.add(item);
        }
    }

    /**
     * Returns an empty list when the cache directory is missing or is not a directory.
     */
    public static final ArrayList<String> listCartoonCacheFiles(int type) {
        ArrayList<String> list = new ArrayList<>();
        String cartoonCacheDir = PATH.getCartoonCacheDir();
        File file = new File(cartoonCacheDir);
        if (file.exists() && file.isDirectory()) {
            // the filter collects the matching names into the list
            file.listFiles(new BackClickListener(type, list));
        }
        return list;
    }

    /**
     * Returns an empty list when the DRM directory is missing or is not a directory.
     */
    public static final ArrayList<String> listDrmFiles(int type) {
        ArrayList<String> list = new ArrayList<>();
        String drmDir = PATH.getDRMDir();
        File file = new File(drmDir);
        if (file.exists() && file.isDirectory()) {
            // the filter collects the matching names into the list
            file.listFiles(new DrmFileFilter(type, list));
        }
        return list;
    }

    public static final void clearCartoonItems() {
        if (cartoonItems == null) {
            cartoonItems = new ArrayList<>();
        }
        cartoonItems.clear();
    }

    /**
     * Portrait gives 1 for pos 0 and otherwise 2. Landscape with readMode 0 gives 8 for any pos.
     * Other landscape cases give 4 for pos 0 and otherwise 8. For example, (1, 0, false) gives 4.
     */
    public static final int computeReadModeFlag(int readMode, int pos, boolean isPortrait) {
        if (isPortrait) {
            if (pos == 0) {
                return 1;
            }
            return 2;
        } else if (readMode == 0) {
            return 8;
        } else {
            if (pos == 0) {
                return 4;
            }
            return 8;
        }
    }

    public static final List<CartoonData.CartoonItem> getCartoonItems() {
        return cartoonItems;
    }

    public static final CartoonData.CartoonListener getListener() {
        return listener;
    }

    public static void initReadMode() {
        // An unset comic mode becomes 22, which is 16|4|2: the non-portrait bit plus one bit from
        // each pair.
        if (ConfigMgr.getInstance().getReadConfig().mComicReadMode == 0) {
            ConfigMgr.getInstance().getReadConfig().setComicReadMode(22);
        }
        // Runs only when neither high-pair bit is set. It adds bit 8 and keeps the existing low
        // and portrait bits; 0 becomes 9 (8|1).
        if ((ConfigMgr.getInstance().getReadConfig().mCartoonReadMode & 12) == 0) {
            int cartoonReadMode = ConfigMgr.getInstance().getReadConfig().mCartoonReadMode;
            int readModeBit;
            if (cartoonReadMode == 0) {
                readModeBit = 9;
            } else {
                readModeBit = cartoonReadMode | 8;
            }
            // The preference defaults to true, so a missing value leaves the mode portrait. Only a
            // stored false adds bit 16, which turns 9 into 25.
            if (!APP.getAppContext().getSharedPreferences("ReadSetting", APP.getPreferenceMode()).getBoolean("ScreenPortrait", true)) {
                readModeBit |= PORTRAIT_BIT;
            }
            ConfigMgr.getInstance().getReadConfig().setCartoonReadMode(readModeBit);
        }
    }

    /**
     * Returns the negation of the stored flag, so it is true until the key is stored as true.
     */
    public static final boolean isChapterDownloadGuideShown() {
        return !SPHelper.getInstance().getBoolean("CartoonGuideChapterDownload", false);
    }

    /**
     * Each chapter path has its own preference key, and the default is false.
     */
    public static final boolean isChapterSort(String chapterPath) {
        return SPHelper.getInstance().getBoolean("chapter_sort_" + chapterPath, false);
    }

    public static final boolean isDoubleClickZoomable() {
        return ConfigMgr.getInstance().getReadConfig().mCartoonDoubleClickZoomable;
    }

    public static final boolean isLandscapeEnabled() {
        return landscapeEnabled;
    }

    /**
     * Portrait and landscape use separate keys; each returns true until its key is stored as true.
     */
    public static final boolean isMenuGuideNeeded(boolean isPortrait) {
        if (isPortrait) {
            return !SPHelper.getInstance().getBoolean("MenuGuide_p", false);
        }
        return !SPHelper.getInstance().getBoolean("MenuGuide_l", false);
    }

    public static final boolean isMenuGuideShown() {
        return !SPHelper.getInstance().getBoolean("MenuGuideFunction", false);
    }

    public static final boolean isNetAlertEnable() {
        return ConfigMgr.getInstance().getReadConfig().mCartoonNetAlertEnable;
    }

    public static final boolean isPortraitEnabled() {
        return portraitEnabled;
    }

    /**
     * Only readMode 0 can pass. Any nonzero pos then passes, and pos 0 passes only in portrait.
     */
    public static boolean isReadModeAllowed(int readMode, int pos, boolean isPortrait) {
        if (readMode != 0) {
            return false;
        }
        if (pos != 0) {
            return true;
        }
        return isPortrait;
    }

    /**
     * readMode 0 needs at least one of bits 1, 2 or 8, and readMode 1 needs any of the four
     * direction bits. Any other readMode is always supported; for example, (0, 4) is false and (1,
     * 4) is true.
     */
    public static boolean isReadModeSupported(int readMode, int mod) {
        if (readMode == 0) {
            if ((mod & 11) != 0) {
                return true;
            }
            return false;
        } else if (readMode != 1) {
            return true;
        } else {
            if ((mod & 15) != 0) {
                return true;
            }
            return false;
        }
    }

    public static final boolean isReadModeFlag() {
        return readModeFlag;
    }

    public static final boolean isScreenPortraitMode(int hostType) {
        // Fills default modes first, so a mode that was never set reads with its default
        // orientation bit.
        initReadMode();
        if (hostType == 1) {
            // A clear bit 16 means portrait, so the default comic mode 22 reads as not portrait.
            return (ConfigMgr.getInstance().getReadConfig().mComicReadMode & 16) == 0;
        } else {
            return (ConfigMgr.getInstance().getReadConfig().mCartoonReadMode & 16) == 0;
        }
    }

    public static final boolean isSensorEnable() {
        return ConfigMgr.getInstance().getReadConfig().mCartoonSensorEnable;
    }

    public static final void setChapterDownloadGuideShown(boolean isShow) {
        SPHelper.getInstance().setBoolean("CartoonGuideChapterDownload", isShow);
    }

    public static final void setChapterSort(String chapterPath, boolean isSort) {
        SPHelper.getInstance().setBoolean("chapter_sort_" + chapterPath, isSort);
    }

    public static final void setDoubleClickZoomable(boolean isDoubleClick) {
        ConfigMgr.getInstance().getReadConfig().enableCartoonDoubleClickZoom(isDoubleClick);
    }

    public static final void setLandscapeEnabled(boolean isLandshape) {
        landscapeEnabled = isLandshape;
    }

    public static final void setListener(CartoonData.CartoonListener listener) {
        CartoonHelper.listener = listener;
    }

    public static final void setMenuGuideShown(boolean isShow) {
        SPHelper.getInstance().setBoolean("MenuGuideFunction", isShow);
    }

    public static final void setMenuGuideShownFor(boolean isPortrait, boolean isShow) {
        if (isPortrait) {
            SPHelper.getInstance().setBoolean("MenuGuide_p", isShow);
        } else {
            SPHelper.getInstance().setBoolean("MenuGuide_l", isShow);
        }
    }

    public static final void setNetworkAlertEnable(boolean isEnable) {
        ConfigMgr.getInstance().getReadConfig().enableCartoonNetworkAlert(isEnable);
    }

    public static final void setPortraitEnabled(boolean isPortrait) {
        portraitEnabled = isPortrait;
    }

    /**
     * Landscape replaces the low pair and portrait replaces the high pair. mod ^ -1 is ~mod, so
     * the other bits of the current mode are kept and bits is ORed in as given. For example, a
     * cartoon mode of 25 with landscape and bits 2 becomes (25 & ~3) | 2 = 26.
     */
    public static final void setReadModeBits(boolean isLandscape, int pos, int bits) {
        int mod;
        if (isLandscape) {
            mod = 3;
        } else {
            mod = 12;
        }
        int flag = bits;
        if (pos == 1) {
            flag |= ConfigMgr.getInstance().getReadConfig().mComicReadMode & (mod ^ -1);
            ConfigMgr.getInstance().getReadConfig().setComicReadMode(flag);
            return;
        }
        flag |= ConfigMgr.getInstance().getReadConfig().mCartoonReadMode & (mod ^ -1);
        ConfigMgr.getInstance().getReadConfig().setCartoonReadMode(flag);
    }

    public static final void setReadModeFlag(boolean isReadMode) {
        readModeFlag = isReadMode;
    }

    public static final void setScreenPortrait(int hostType, boolean isPortrait) {
        // Bit 16 is set only when not portrait. Masking the old mode with 15 keeps just the
        // direction bits, so landscape on mode 9 stores 25 and portrait on 25 stores 9.
        int bits = (!isPortrait ? 1 : 0) << 4;
        if (hostType == 1) {
            bits |= ConfigMgr.getInstance().getReadConfig().mComicReadMode & 15;
            ConfigMgr.getInstance().getReadConfig().setComicReadMode(bits);
            return;
        }
        bits |= ConfigMgr.getInstance().getReadConfig().mCartoonReadMode & 15;
        ConfigMgr.getInstance().getReadConfig().setCartoonReadMode(bits);
    }

    public static final void setSensorEnable(boolean isEnable) {
        ConfigMgr.getInstance().getReadConfig().enableCartoonSensorEnable(isEnable);
    }

    /** downtotalsize a cartoon's shelf record carries (a cartoon has no single file to download). */
    public static final int CARTOON_DOWN_SIZE = -2;

    /**
     * Shelf records whose download total is this marker value count as cartoons.
     */
    public static boolean isCartoon(int downTotalSize) {
        return downTotalSize == CARTOON_DOWN_SIZE;
    }

    /** A cartoon read position "chapterId,pageIndex" as {chapterId, pageIndex}; missing parts are 1. */
    public static int[] parsePosition(String readPosition) {
        // Both parts start at 1 and are overwritten only by parts that parse.
        int[] position = {1, 1};
        if (readPosition != null) {
            // Parts after the second are ignored, and spaces around a number are trimmed. "5,x"
            // gives {5, 1}, and "" splits to one empty part that fails to parse, which gives {1,
            // 1}.
            String[] parts = readPosition.split(",");
            for (int i = 0; i < parts.length && i < 2; i++) {
                try {
                    position[i] = Integer.parseInt(parts[i].trim());
                } catch (NumberFormatException e) {
                    // keeps 1
                }
            }
        }
        return position;
    }

    /** Opens the cartoon reader on the book at the chapter and page, from the current activity. */
    public static void openCartoon(int bookId, int chapterId, int pageIndex, int requestCode) {
        // With no current activity the call does nothing and no result will come back.
        Activity activity = APP.getCurrActivity();
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, ActivityCartoon.class);
        // The book id travels as a string extra, while the chapter and page travel as ints.
        intent.putExtra("cartoonId", String.valueOf(bookId));
        intent.putExtra("paintId", chapterId);
        intent.putExtra("pageId", pageIndex);
        activity.startActivityForResult(intent, requestCode);
    }

    /** Whether the reader may offer to add the cartoon to the shelf (off once the user declined). */
    public static boolean isAddShelfEnabled() {
        // Defaults to true, so offering to add to the shelf stays enabled until the key is stored
        // as false.
        return SPHelper.getInstance().getBoolean("cartoon_add_shelf_enabled", true);
    }
}
