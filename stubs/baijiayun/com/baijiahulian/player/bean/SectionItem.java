package com.baijiahulian.player.bean;

/**
 * Stand-in for BaiJiaYun's SectionItem (closed SDK, not served): the section of a video that was
 * played. The stand-in plays whole videos, so it carries nothing.
 */
public class SectionItem {
}
