package unnamed;

/**
 * The ad templates a content page can show, by template id.
 */
public enum AdType {
    AD_TP_101(101), AD_TP_103(103), AD_TP_104(104), AD_TP_105(105), AD_TP_107(107), AD_TP_111(111),
    AD_TP_113(113), AD_TP_116(116), AD_TP_117(117), AD_TP_121(121), AD_TP_126(126), AD_TP_140(140);

    public final int typeId;
    public final int value;

    AdType(int typeId) {
        this.typeId = typeId;
        this.value = typeId;
    }

    /** The type at that ordinal; null out of range. */
    public static AdType fromOrdinal(int ordinal) {
        AdType[] all = values();
        return ordinal >= 0 && ordinal < all.length ? all[ordinal] : null;
    }

    /** The type of the ad template; null for a template no row shows. */
    public static AdType fromTemplate(int template) {
        for (AdType type : values()) {
            if (type.typeId == template) {
                return type;
            }
        }
        return null;
    }
}
