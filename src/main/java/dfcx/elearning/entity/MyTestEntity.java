/*
 * Holds a nested result: a success flag and a message at the top, then an EntityBean with one
 * PageBean of paging counters and a list of PaperListBean records, each of which can carry its own
 * list of QueryPaperListBean records. No method computes or checks anything. Every getter returns
 * the field exactly as the matching setter last stored it, and lists are stored and returned by
 * reference. Every nested type is a static nested class, so each can be created on its own without
 * an enclosing instance. Unset int fields read as 0, booleans as false, and String, bean and list
 * fields as null.
 */
package dfcx.elearning.entity;

import java.util.List;

public class MyTestEntity {

    /**
     * message and success are independent fields: nothing here ties a false success to a non-null
     * message, so each has to be checked on its own.
     */
    private String message;
    /**
     * Stays null until setEntity is called, so a chain such as getEntity().getPaperList() needs a
     * null check at each step.
     */
    private EntityBean entity;
    /**
     * Defaults to false, so a bean whose success was never set reads the same as one that reported
     * failure.
     */
    private boolean success;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public EntityBean getEntity() {
        return entity;
    }

    public void setEntity(EntityBean entity) {
        this.entity = entity;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * Groups the paging data with the records of one page. The two are set separately, so nothing
     * keeps the size of paperList in line with PageBean.pageSize.
     */
    public static class EntityBean {

        private PageBean page;
        private List<PaperListBean> paperList;

        /**
         * Returns null until setPage is called; the PageBean counters are reachable only through
         * this getter.
         */
        public PageBean getPage() {
            return page;
        }

        public void setPage(PageBean page) {
            this.page = page;
        }

        /**
         * Returns the stored list itself, not a copy. Adding or removing items through it changes
         * what every later caller of this bean sees.
         */
        public List<PaperListBean> getPaperList() {
            return paperList;
        }

        public void setPaperList(List<PaperListBean> paperList) {
            this.paperList = paperList;
        }

        /**
         * Plain paging counters with no field derived from another. totalPageSize is not computed
         * from totalResultSize and pageSize, and first and last are not computed from currentPage,
         * so whoever fills the bean must set them consistently.
         */
        public static class PageBean {

            private boolean first;
            private boolean last;
            /**
             * These int counters default to 0 when unset, so a zero here cannot be told apart from
             * a value that was never given.
             */
            private int totalPageSize;
            private int pageSize;
            private int currentPage;
            private boolean automaticCount;
            private int totalResultSize;

            public boolean isFirst() {
                return first;
            }

            public void setFirst(boolean first) {
                this.first = first;
            }

            public boolean isLast() {
                return last;
            }

            public void setLast(boolean last) {
                this.last = last;
            }

            public int getTotalPageSize() {
                return totalPageSize;
            }

            public void setTotalPageSize(int totalPageSize) {
                this.totalPageSize = totalPageSize;
            }

            public int getPageSize() {
                return pageSize;
            }

            public void setPageSize(int pageSize) {
                this.pageSize = pageSize;
            }

            public int getCurrentPage() {
                return currentPage;
            }

            public void setCurrentPage(int currentPage) {
                this.currentPage = currentPage;
            }

            public boolean isAutomaticCount() {
                return automaticCount;
            }

            public void setAutomaticCount(boolean automaticCount) {
                this.automaticCount = automaticCount;
            }

            public int getTotalResultSize() {
                return totalResultSize;
            }

            public void setTotalResultSize(int totalResultSize) {
                this.totalResultSize = totalResultSize;
            }
        }

        /**
         * One record in paperList. It shares most field names with QueryPaperListBean, but the two
         * types are unrelated, so data moved between them must be copied field by field. Only this
         * type has id, name, level, title and sellingPrice; only the other has sellTypeNum.
         */
        public static class PaperListBean {

            private int qstCount;
            private int replyTime;
            private int actualJoinNum;
            private int bargainCount;
            private int joinNum;
            private int queryLimit;
            private int checkpointNum;
            /**
             * Held as an int, so it carries no fractional part, and any value stored here must be
             * a whole number.
             */
            private int sellingPrice;
            private int correctNum;
            /**
             * Defaults to 0 like the other ints, so an unset record and one given id 0 look the
             * same.
             */
            private int id;
            private int passNum;
            private int sellNumber;
            private int doneCount;
            /**
             * level, name, title and sellType are Strings: they are null when unset and must be
             * compared with equals rather than ==.
             */
            private String level;
            private int throughNum;
            private int questionNum;
            private String name;
            private int virtualSell;
            private int giveNumber;
            private String title;
            private int surplusNum;
            private String sellType;
            private int userScore;
            private int studyStatus;
            private int sortNum;
            private int classId;
            private int joinFrequency;
            /**
             * Child records of this paper. The field is null until setQueryPaperList is called,
             * and it is returned by reference like paperList.
             */
            private List<QueryPaperListBean> queryPaperList;

            public int getQstCount() {
                return qstCount;
            }

            public void setQstCount(int qstCount) {
                this.qstCount = qstCount;
            }

            public int getReplyTime() {
                return replyTime;
            }

            public void setReplyTime(int replyTime) {
                this.replyTime = replyTime;
            }

            public int getActualJoinNum() {
                return actualJoinNum;
            }

            public void setActualJoinNum(int actualJoinNum) {
                this.actualJoinNum = actualJoinNum;
            }

            public int getBargainCount() {
                return bargainCount;
            }

            public void setBargainCount(int bargainCount) {
                this.bargainCount = bargainCount;
            }

            public int getJoinNum() {
                return joinNum;
            }

            public void setJoinNum(int joinNum) {
                this.joinNum = joinNum;
            }

            public int getQueryLimit() {
                return queryLimit;
            }

            public void setQueryLimit(int queryLimit) {
                this.queryLimit = queryLimit;
            }

            public int getCheckpointNum() {
                return checkpointNum;
            }

            public void setCheckpointNum(int checkpointNum) {
                this.checkpointNum = checkpointNum;
            }

            public int getSellingPrice() {
                return sellingPrice;
            }

            public void setSellingPrice(int sellingPrice) {
                this.sellingPrice = sellingPrice;
            }

            public int getCorrectNum() {
                return correctNum;
            }

            public void setCorrectNum(int correctNum) {
                this.correctNum = correctNum;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getPassNum() {
                return passNum;
            }

            public void setPassNum(int passNum) {
                this.passNum = passNum;
            }

            public int getSellNumber() {
                return sellNumber;
            }

            public void setSellNumber(int sellNumber) {
                this.sellNumber = sellNumber;
            }

            public int getDoneCount() {
                return doneCount;
            }

            public void setDoneCount(int doneCount) {
                this.doneCount = doneCount;
            }

            public String getLevel() {
                return level;
            }

            public void setLevel(String level) {
                this.level = level;
            }

            public int getThroughNum() {
                return throughNum;
            }

            public void setThroughNum(int throughNum) {
                this.throughNum = throughNum;
            }

            public int getQuestionNum() {
                return questionNum;
            }

            public void setQuestionNum(int questionNum) {
                this.questionNum = questionNum;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getVirtualSell() {
                return virtualSell;
            }

            public void setVirtualSell(int virtualSell) {
                this.virtualSell = virtualSell;
            }

            public int getGiveNumber() {
                return giveNumber;
            }

            public void setGiveNumber(int giveNumber) {
                this.giveNumber = giveNumber;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public int getSurplusNum() {
                return surplusNum;
            }

            public void setSurplusNum(int surplusNum) {
                this.surplusNum = surplusNum;
            }

            public String getSellType() {
                return sellType;
            }

            public void setSellType(String sellType) {
                this.sellType = sellType;
            }

            public int getUserScore() {
                return userScore;
            }

            public void setUserScore(int userScore) {
                this.userScore = userScore;
            }

            public int getStudyStatus() {
                return studyStatus;
            }

            public void setStudyStatus(int studyStatus) {
                this.studyStatus = studyStatus;
            }

            public int getSortNum() {
                return sortNum;
            }

            public void setSortNum(int sortNum) {
                this.sortNum = sortNum;
            }

            public int getClassId() {
                return classId;
            }

            public void setClassId(int classId) {
                this.classId = classId;
            }

            public int getJoinFrequency() {
                return joinFrequency;
            }

            public void setJoinFrequency(int joinFrequency) {
                this.joinFrequency = joinFrequency;
            }

            public List<QueryPaperListBean> getQueryPaperList() {
                return queryPaperList;
            }

            /**
             * Stores the given list as is, so later changes the caller makes to that list show
             * through getQueryPaperList.
             */
            public void setQueryPaperList(List<QueryPaperListBean> queryPaperList) {
                this.queryPaperList = queryPaperList;
            }

            /**
             * Child record type held in PaperListBean.queryPaperList. It repeats the parent's
             * counters and sellType, leaves out id, name, level, title and sellingPrice, and adds
             * sellTypeNum.
             */
            public static class QueryPaperListBean {

                private int qstCount;
                private int replyTime;
                private int actualJoinNum;
                private int bargainCount;
                private int joinNum;
                private int checkpointNum;
                private int sellNumber;
                private int userScore;
                private int correctNum;
                private int questionNum;
                private int studyStatus;
                private int sortNum;
                private int queryLimit;
                private int virtualSell;
                private int giveNumber;
                private int surplusNum;
                private int classId;
                private int passNum;
                private int doneCount;
                private int throughNum;
                /**
                 * sellType is text and sellTypeNum is an int. The class does not convert one into
                 * the other, so each must be set separately if both are read.
                 */
                private String sellType;
                private int sellTypeNum;
                /**
                 * Declared with a wildcard, so this level holds a list of unknown element type.
                 * Through the returned reference, elements come back only as Object, and nothing
                 * but null can be added.
                 */
                private List<?> queryPaperList;

                public int getQstCount() {
                    return qstCount;
                }

                public void setQstCount(int qstCount) {
                    this.qstCount = qstCount;
                }

                public int getReplyTime() {
                    return replyTime;
                }

                public void setReplyTime(int replyTime) {
                    this.replyTime = replyTime;
                }

                public int getActualJoinNum() {
                    return actualJoinNum;
                }

                public void setActualJoinNum(int actualJoinNum) {
                    this.actualJoinNum = actualJoinNum;
                }

                public int getBargainCount() {
                    return bargainCount;
                }

                public void setBargainCount(int bargainCount) {
                    this.bargainCount = bargainCount;
                }

                public int getJoinNum() {
                    return joinNum;
                }

                public void setJoinNum(int joinNum) {
                    this.joinNum = joinNum;
                }

                public int getCheckpointNum() {
                    return checkpointNum;
                }

                public void setCheckpointNum(int checkpointNum) {
                    this.checkpointNum = checkpointNum;
                }

                public int getSellNumber() {
                    return sellNumber;
                }

                public void setSellNumber(int sellNumber) {
                    this.sellNumber = sellNumber;
                }

                public int getUserScore() {
                    return userScore;
                }

                public void setUserScore(int userScore) {
                    this.userScore = userScore;
                }

                public int getCorrectNum() {
                    return correctNum;
                }

                public void setCorrectNum(int correctNum) {
                    this.correctNum = correctNum;
                }

                public int getQuestionNum() {
                    return questionNum;
                }

                public void setQuestionNum(int questionNum) {
                    this.questionNum = questionNum;
                }

                public int getStudyStatus() {
                    return studyStatus;
                }

                public void setStudyStatus(int studyStatus) {
                    this.studyStatus = studyStatus;
                }

                public int getSortNum() {
                    return sortNum;
                }

                public void setSortNum(int sortNum) {
                    this.sortNum = sortNum;
                }

                public int getQueryLimit() {
                    return queryLimit;
                }

                public void setQueryLimit(int queryLimit) {
                    this.queryLimit = queryLimit;
                }

                public int getVirtualSell() {
                    return virtualSell;
                }

                public void setVirtualSell(int virtualSell) {
                    this.virtualSell = virtualSell;
                }

                public int getGiveNumber() {
                    return giveNumber;
                }

                public void setGiveNumber(int giveNumber) {
                    this.giveNumber = giveNumber;
                }

                public int getSurplusNum() {
                    return surplusNum;
                }

                public void setSurplusNum(int surplusNum) {
                    this.surplusNum = surplusNum;
                }

                public int getClassId() {
                    return classId;
                }

                public void setClassId(int classId) {
                    this.classId = classId;
                }

                public int getPassNum() {
                    return passNum;
                }

                public void setPassNum(int passNum) {
                    this.passNum = passNum;
                }

                public int getDoneCount() {
                    return doneCount;
                }

                public void setDoneCount(int doneCount) {
                    this.doneCount = doneCount;
                }

                public int getThroughNum() {
                    return throughNum;
                }

                public void setThroughNum(int throughNum) {
                    this.throughNum = throughNum;
                }

                public String getSellType() {
                    return sellType;
                }

                public void setSellType(String sellType) {
                    this.sellType = sellType;
                }

                public int getSellTypeNum() {
                    return sellTypeNum;
                }

                public void setSellTypeNum(int sellTypeNum) {
                    this.sellTypeNum = sellTypeNum;
                }

                /**
                 * Callers must cast the elements to whatever type was stored. The class records no
                 * element type, so that cast is not checked here.
                 */
                public List<?> getQueryPaperList() {
                    return queryPaperList;
                }

                /**
                 * Accepts a List of any element type, because the field is List<?>. The list is
                 * kept by reference, not copied.
                 */
                public void setQueryPaperList(List<?> queryPaperList) {
                    this.queryPaperList = queryPaperList;
                }
            }
        }
    }
}
