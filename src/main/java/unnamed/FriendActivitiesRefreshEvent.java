package unnamed;

/**
 * Posted when the friend activity feed has been refreshed (its new-activity count is read).
 */
public class FriendActivitiesRefreshEvent {
}
