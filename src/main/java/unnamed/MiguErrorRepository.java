package unnamed;

import com.wellatro.news.test.TestMiguShortVideoErrorActivity.MiguShortVideoErrorInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The Migu short-video errors caught in this process, for the testers' error page.
 */
public class MiguErrorRepository {

    private static final MiguErrorRepository INSTANCE = new MiguErrorRepository();

    private final List<MiguShortVideoErrorInfo> errors = new ArrayList<>();

    public static MiguErrorRepository getInstance() {
        return INSTANCE;
    }

    public List<MiguShortVideoErrorInfo> getErrorList() {
        return errors;
    }
}
