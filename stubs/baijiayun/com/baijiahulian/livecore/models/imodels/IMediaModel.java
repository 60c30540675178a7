package com.baijiahulian.livecore.models.imodels;

/**
 * Stand-in for BaiJiaYun livecore's IMediaModel (closed SDK, not served): the audio/video stream
 * of a user in a live room.
 */
public interface IMediaModel {

    IUserModel getUser();
}
