/*
 * Keeps the process-wide record of the user's circles in one instance: a list of joined circles
 * and a list of circles whose join request is still out. loadCircles replaces the joined list from
 * the server. join, createCircle and updateCircle each send one CircleRequest and, in its response
 * listener, update the shared lists or the Circle object itself before reporting the code. Lookups
 * match by id, so a Circle passed in may be updated in place and reappear in the joined list.
 */
package unnamed;

import com.wellatro.news.data.HipuAccount;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's circles: those they joined (as the server lists them), those whose join is on its way,
 * and the calls that join, leave, create and change circles. Each call tells its CircleCallback
 * (which may be null) when the server has answered.
 */
public class CircleManager {
    private static final CircleManager instance = new CircleManager();

    private final List<Circle> circles = new ArrayList<Circle>();
    private final List<Circle> joining = new ArrayList<Circle>();

    public static CircleManager getInstance() {
        return instance;
    }

    public String getUserId() {
        HipuAccount account = AccountManager.getInstance().getAccount();
        return account == null ? null : String.valueOf(account.userId);
    }

    /** The joined circles. */
    public List<Circle> getCircles() {
        // Returns the live list, not a copy, so callers that keep it see later loads and joins;
        // CircleListAdapter copies it instead.
        return circles;
    }

    public List<Circle> getJoinedCircles() {
        return circles;
    }

    /** The circles whose join the server has not answered yet. */
    public List<Circle> getJoiningCircles() {
        return joining;
    }

    public List<Circle> getPendingCircles() {
        return joining;
    }

    public boolean isJoined(Circle circle) {
        return circle != null && isJoined(circle.id);
    }

    public boolean isJoined(String circleId) {
        return find(circles, circleId) != null;
    }

    public boolean isJoinedById(String circleId) {
        return isJoined(circleId);
    }

    public boolean isJoining(String circleId) {
        return find(joining, circleId) != null;
    }

    public boolean isCreator(Circle circle) {
        // False when there is no account, since getUserId then returns null and equals(null) is
        // false.
        return circle != null && circle.creatorId != null && circle.creatorId.equals(getUserId());
    }

    /** A joined circle by its id, or null. */
    public Circle getCircle(String circleId) {
        return find(circles, circleId);
    }

    private static Circle find(List<Circle> list, String circleId) {
        for (Circle circle : list) {
            // Circles without an id never match, so a null circleId finds nothing.
            if (circle.id != null && circle.id.equals(circleId)) {
                return circle;
            }
        }
        return null;
    }

    /** Lists the user's circles again from the server. */
    public void loadCircles(final CircleCallback callback) {
        new CircleRequest("circle/my-circles", new ApiResponseListener() {
            @Override
            public void onFinished(ApiResponse response) {
                CircleRequest request = (CircleRequest) response;
                if (request.isSuccess()) {
                    // The list is cleared only on success, so a failed load keeps the previous
                    // list. The callback gets only the code and no circle.
                    circles.clear();
                    circles.addAll(request.getCircles("circles"));
                }
                tell(callback, request.getCode(), null);
            }
        }).dispatch();
    }

    public void reloadCircles(CircleCallback callback) {
        loadCircles(callback);
    }

    /** Joins the circle (join true) or leaves it. */
    public void join(final Circle circle, final boolean join, final CircleCallback callback) {
        // Only joins are tracked as pending, and a leave adds nothing. The isJoining check keeps a
        // second tap from adding the same id twice.
        if (join && !isJoining(circle.id)) {
            joining.add(circle);
        }
        new CircleRequest("circle/join", new ApiResponseListener() {
            @Override
            public void onFinished(ApiResponse response) {
                CircleRequest request = (CircleRequest) response;
                // Removed whatever the outcome, before success is checked, so isJoining turns
                // false once any answer arrives. remove uses Circle.equals, which compares ids.
                joining.remove(circle);
                if (request.isSuccess()) {
                    // Removing first and then adding on a join keeps one entry per id and puts the
                    // circle last; on a leave it stays removed. Example: joining circle id a,
                    // which is already listed, moves it to the end with fresh joinInfo.
                    circles.remove(circle);
                    circle.joinInfo = join ? request.getJson().optString("join_info") : null;
                    // Keeps the old count when the answer has no member_count.
                    circle.memberCount = request.getJson().optInt("member_count", circle.memberCount);
                    if (join) {
                        circles.add(circle);
                    }
                }
                // Reports the request's code (-1 when there is no result) with the circle in its
                // updated state.
                tell(callback, request.getCode(), circle);
            }
        }).addParam("circle_id", circle.id).addParam("join", String.valueOf(join)).dispatch();
    }

    public void joinCircle(Circle circle, boolean join, CircleCallback callback) {
        join(circle, join, callback);
    }

    /** Makes a circle with the image at imagePath; the user joins it as its creator. */
    public void createCircle(String name, String description, String imagePath, final CircleCallback callback) {
        new CircleRequest("circle/create", new ApiResponseListener() {
            @Override
            public void onFinished(ApiResponse response) {
                CircleRequest request = (CircleRequest) response;
                // A failed call, or an answer without a circle object that has an id, gives null.
                // The null is passed to the callback and nothing is added.
                Circle circle = request.isSuccess() ? Circle.fromJson(request.getJson().optJSONObject("circle")) : null;
                if (circle != null) {
                    circles.add(circle);
                }
                tell(callback, request.getCode(), circle);
            }
        }).addParam("name", name).addParam("description", description).setUpload(imagePath).dispatch();
    }

    /** Changes a circle's description, and its image when imagePath is given. */
    public void updateCircle(final Circle circle, final String description, String imagePath, final CircleCallback callback) {
        new CircleRequest("circle/update", new ApiResponseListener() {
            @Override
            public void onFinished(ApiResponse response) {
                CircleRequest request = (CircleRequest) response;
                if (request.isSuccess()) {
                    circle.description = description;
                    // The description is written locally from the argument; the image url comes
                    // from the answer only when the answer has one.
                    circle.imageUrl = request.getJson().optString("image", circle.imageUrl);
                }
                tell(callback, request.getCode(), circle);
            }
        }).addParam("circle_id", circle.id).addParam("description", description).setUpload(imagePath).dispatch();
    }

    private static void tell(CircleCallback callback, int code, Circle circle) {
        if (callback != null) {
            callback.onResult(code, circle);
        }
    }
}
