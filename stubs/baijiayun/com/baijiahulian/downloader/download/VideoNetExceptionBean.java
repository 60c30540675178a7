package com.baijiahulian.downloader.download;

/**
 * Stand-in for BaiJiaYun's VideoNetExceptionBean (closed SDK, not served): why a video could not
 * be added for download.
 */
public class VideoNetExceptionBean {

    private final int code;
    private final String message;

    public VideoNetExceptionBean(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
