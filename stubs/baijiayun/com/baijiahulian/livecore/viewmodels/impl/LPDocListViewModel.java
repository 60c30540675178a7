package com.baijiahulian.livecore.viewmodels.impl;

/**
 * Stand-in for BaiJiaYun livecore's LPDocListViewModel (closed SDK, not served): only its
 * DocModel, one page of a document shown in a live room.
 */
public class LPDocListViewModel {

    private LPDocListViewModel() {
    }

    public static class DocModel {
        /** Id of the document the page belongs to. */
        public String docId;
        /** Index of the page in the document. */
        public int index;
    }
}
