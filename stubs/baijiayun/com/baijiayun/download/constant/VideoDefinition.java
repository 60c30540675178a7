package com.baijiayun.download.constant;

/**
 * Stand-in for BaiJiaYun's VideoDefinition (closed SDK, not served): the definitions a download
 * may ask for, best first in the app's list. The stand-in downloads the one file its URL
 * template names, whatever the definition.
 */
public enum VideoDefinition {
    SD, HD, SHD, _720P, _1080P
}
