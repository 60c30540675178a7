package com.bokecc.sdk.mobile.live.pojo;

/**
 * Stand-in for the CC live SDK's Viewer (closed SDK, not served): the logged-in viewer, with the
 * user id and name given in LoginInfo.
 */
public class Viewer {

    private final String id;
    private final String name;

    public Viewer(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
