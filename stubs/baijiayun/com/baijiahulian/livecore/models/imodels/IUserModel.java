package com.baijiahulian.livecore.models.imodels;

/**
 * Stand-in for BaiJiaYun livecore's IUserModel (closed SDK, not served): a user in a live room.
 */
public interface IUserModel {

    String getUserId();
}
