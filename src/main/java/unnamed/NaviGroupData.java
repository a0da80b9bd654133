package unnamed;

import com.wellatro.news.ui.navibar.profile.naviprofile.data.NaviProfileLineData;

import java.util.ArrayList;
import java.util.List;

/**
 * A section of the Me page: the lines of one group, in server order.
 */
public class NaviGroupData {
    public final String groupId;
    public final String groupName;
    public final List<NaviProfileLineData> lines = new ArrayList<>();

    public NaviGroupData(String groupId, String groupName) {
        this.groupId = groupId;
        this.groupName = groupName;
    }
}
