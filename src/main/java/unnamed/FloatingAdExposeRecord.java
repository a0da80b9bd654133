/*
 * Plain holder for one stored exposure, with getters and setters only. id and aid are boxed Longs,
 * so they read null until set.
 */
package unnamed;

/**
 * When a floating ad (aid, tid) was last shown; a row of FLOATING_AD_EXPOSE_RECORD.
 */
public class FloatingAdExposeRecord {
    private Long id;
    private Long aid;
    private String tid;
    /**
     * A record that was never given a time reads zero here, not null.
     */
    private long exposeTime;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getAid() {
        return aid;
    }

    public void setAid(Long aid) {
        this.aid = aid;
    }

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public long getExposeTime() {
        return exposeTime;
    }

    public void setExposeTime(long exposeTime) {
        this.exposeTime = exposeTime;
    }
}
