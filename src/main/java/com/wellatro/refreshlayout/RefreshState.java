/*
 * Lists the refresh and load-more states, each tagged with an action code and a touch code. The
 * action code is 0 for refresh, 1 for load-more and -1 for NONE. The touch code is 1 while the
 * user pulls, 0 for cancel, release and NONE, and 2 for running, finishing and restoring states.
 */
package com.wellatro.refreshlayout;

public enum RefreshState {

    NONE(-1, 0),
    PULLING_TO_REFRESH(0, 1),
    PULLING_TO_LOAD(1, 1),
    PULL_TO_REFRESH_CANCEL(0, 0),
    PULL_TO_LOAD_CANCEL(1, 0),
    RELEASING_TO_REFRESH(0, 0),
    RELEASING_TO_LOAD(1, 0),
    RELEASING_TO_TWO_LEVEL(0, 0),
    REFRESHING(0, 2),
    LOADING(1, 2),
    TWO_LEVELING(0, 2),
    REFRESH_FINISH(0, 2),
    LOAD_FINISH(1, 2),
    TWO_LEVEL_FINISH(0, 2),
    REFRESH_CANCEL_RESTORING(0, 2),
    REFRESH_COMPLETE_RESTORING(0, 2),
    LOAD_RESTORING(1, 2),
    TWO_LEVEL_RESTORING(0, 2);

    private final int action;
    private final int inTouch;

    RefreshState(int action, int inTouch) {
        this.action = action;
        this.inTouch = inTouch;
    }

    /**
     * TWO_LEVEL states also count as refresh, because their action code is 0.
     */
    public boolean isRefresh() {
        return action == 0;
    }

    public boolean isLoadMore() {
        return action == 1;
    }

    public boolean isRestoring() {
        return this == REFRESH_CANCEL_RESTORING ||
                this == REFRESH_COMPLETE_RESTORING ||
                this == LOAD_RESTORING ||
                this == TWO_LEVEL_RESTORING;
    }

    // indicate if it's user pulling up/down
    public boolean isInTouch() {
        return inTouch == 1;
    }

    /**
     * This is not the negation of isInTouch: states with touch code 2, such as REFRESHING, return
     * false from both methods.
     */
    public boolean isNotInTouch() {
        return inTouch == 0;
    }
}
