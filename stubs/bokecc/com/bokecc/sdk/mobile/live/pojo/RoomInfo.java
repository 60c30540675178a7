package com.bokecc.sdk.mobile.live.pojo;

/**
 * Stand-in for the CC live SDK's RoomInfo (closed SDK, not served): the room logged into, with
 * the room id given in LoginInfo.
 */
public class RoomInfo {

    private final String id;

    public RoomInfo(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
