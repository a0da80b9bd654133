package unnamed;

/**
 * When a pull-to-refresh ad (by its tid) was last shown; a row of the PTR_EXPOSE_RECORD table.
 */
public class PtrExposeRecord {
    private Long id;
    private String tid;
    private long exposeTime;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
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
