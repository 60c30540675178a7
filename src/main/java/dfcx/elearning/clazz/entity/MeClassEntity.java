/*
 * Holds a three-level result object: a success flag and message at the top, an EntityBean with a
 * now string, a PageBean of paging figures, and a list of CourseDtoListBean rows. Every class here
 * is a plain mutable holder. Each getter returns exactly what the matching setter stored, with no
 * checks, defaults or derived values. Unset int fields read as 0 and booleans as false, while
 * String, list and nested-bean fields read as null, so a caller walking getEntity().getPage() must
 * allow for null at each level.
 */
package dfcx.elearning.clazz.entity;

import java.util.List;

/**
 * Top level of the result. success and message sit beside the payload, so a caller can check the
 * flag before touching getEntity().
 */
public class MeClassEntity {

    private boolean success;
    private String message;
    /**
     * Only link to the payload. Nothing in this class creates it, so it is null on a fresh
     * instance until setEntity is called.
     */
    private EntityBean entity;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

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

    /**
     * Static nested class, so it can be created without an enclosing MeClassEntity. It groups the
     * now string, the page block and the course rows.
     */
    public static class EntityBean {

        /**
         * Kept as raw text with no parsing or format check, so any comparison with a time has to
         * parse it first.
         */
        private String now;
        private PageBean page;
        /**
         * The getter returns this same list object, not a copy, so a change made through
         * getCourseDtoList() is seen by every holder of this EntityBean. Null and an empty list
         * are distinct states here.
         */
        private List<CourseDtoListBean> courseDtoList;

        public String getNow() {
            return now;
        }

        public void setNow(String now) {
            this.now = now;
        }

        public PageBean getPage() {
            return page;
        }

        public void setPage(PageBean page) {
            this.page = page;
        }

        public List<CourseDtoListBean> getCourseDtoList() {
            return courseDtoList;
        }

        public void setCourseDtoList(List<CourseDtoListBean> courseDtoList) {
            this.courseDtoList = courseDtoList;
        }

        /**
         * Paging figures are stored side by side with no link between them. Setting currentPage
         * does not update first or last, and totalPageSize is not computed from totalResultSize
         * and pageSize. For example, totalResultSize 45 with pageSize 10 would need 5 pages, but
         * getTotalPageSize returns only what was passed to setTotalPageSize.
         */
        public static class PageBean {

            /**
             * A String, not a list, unlike courseDtoList one level up. Nothing here relates the
             * two.
             */
            private String datas;
            /**
             * Plain int with no range check, so zero, negative values or values past totalPageSize
             * are all stored as given.
             */
            private int currentPage;
            private int pageSize;
            /**
             * Stored flags rather than derived ones, so first and last can disagree with
             * currentPage and totalPageSize if the caller sets them inconsistently.
             */
            private boolean first;
            private boolean last;
            private boolean automaticCount;
            private int totalPageSize;
            private int totalResultSize;

            public String getDatas() {
                return datas;
            }

            public void setDatas(String datas) {
                this.datas = datas;
            }

            public int getCurrentPage() {
                return currentPage;
            }

            public void setCurrentPage(int currentPage) {
                this.currentPage = currentPage;
            }

            public int getPageSize() {
                return pageSize;
            }

            public void setPageSize(int pageSize) {
                this.pageSize = pageSize;
            }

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

            public boolean isAutomaticCount() {
                return automaticCount;
            }

            public void setAutomaticCount(boolean automaticCount) {
                this.automaticCount = automaticCount;
            }

            public int getTotalPageSize() {
                return totalPageSize;
            }

            public void setTotalPageSize(int totalPageSize) {
                this.totalPageSize = totalPageSize;
            }

            public int getTotalResultSize() {
                return totalResultSize;
            }

            public void setTotalResultSize(int totalResultSize) {
                this.totalResultSize = totalResultSize;
            }
        }

        /**
         * One row of the course list. Each field is independent storage with a plain getter and
         * setter, and no method validates, combines or converts them.
         */
        public static class CourseDtoListBean {

            /**
             * Ids are ints, so an unset id reads as 0 rather than null, and a caller cannot tell a
             * missing id from an id of 0.
             */
            private int courseId;
            private String courseName;
            private int liveCourseId;
            private int recommendId;
            private int subjectId;
            private int subjectParentId;
            private int creatorId;
            /**
             * The time values in this class (addTime, certificateStartTime, certificateEndTime,
             * liveBeginTime and liveEndTime) are all stored as unparsed strings, so ordering them
             * needs parsing first.
             */
            private String addTime;
            /**
             * status, isavaliable, loseType and the other int codes are stored as given, and no
             * allowed set or range is enforced here.
             */
            private int status;
            private int isavaliable;
            private int sequence;
            private String logo;
            private int bogusViewcount;
            private int bogusBuycount;
            private int loseType;
            private int branchId;
            private int limitCount;
            private int liveNum;
            private int courseNum;
            private int examTimedNum;
            private int practiceQuestionNum;
            private int examPaperNum;
            /**
             * Counts such as kpointCount and kpointOks are separate fields. Nothing here keeps one
             * at or below the other or computes a ratio from them.
             */
            private int kpointCount;
            private int classTask;
            private int unfinishedTask;
            private int userId;
            private int certificateApplyId;
            private int commentNum;
            private int certificateId;
            private int lessionNum;
            private int passThroughNum;
            private int studentNum;
            private String certificateName;
            private String certificateCondition;
            private String certificateStartTime;
            private String certificateEndTime;
            private String certificateApplyStatus;
            /**
             * A String although its name starts with is, so a test on it has to compare text. It
             * is not tied to certificateId or certificateNum.
             */
            private String isCertificate;
            private int certificateNum;
            private String liveBeginTime;
            private int liveKpointId;
            private String liveEndTime;
            /**
             * Text, not a number, so arithmetic or sorting on it needs parsing first. It is null
             * if never set.
             */
            private String studyPercent;
            private int bargainCount;
            private int kpointOks;
            /**
             * pageBuycount and pageViewcount are stored apart from bogusBuycount and
             * bogusViewcount, and no method here adds them or picks between them.
             */
            private int pageBuycount;
            private int pageViewcount;

            public int getCourseId() {
                return courseId;
            }

            public void setCourseId(int courseId) {
                this.courseId = courseId;
            }

            public String getCourseName() {
                return courseName;
            }

            public void setCourseName(String courseName) {
                this.courseName = courseName;
            }

            public int getLiveCourseId() {
                return liveCourseId;
            }

            public void setLiveCourseId(int liveCourseId) {
                this.liveCourseId = liveCourseId;
            }

            public int getRecommendId() {
                return recommendId;
            }

            public void setRecommendId(int recommendId) {
                this.recommendId = recommendId;
            }

            public int getSubjectId() {
                return subjectId;
            }

            public void setSubjectId(int subjectId) {
                this.subjectId = subjectId;
            }

            public int getSubjectParentId() {
                return subjectParentId;
            }

            public void setSubjectParentId(int subjectParentId) {
                this.subjectParentId = subjectParentId;
            }

            public int getCreatorId() {
                return creatorId;
            }

            public void setCreatorId(int creatorId) {
                this.creatorId = creatorId;
            }

            public String getAddTime() {
                return addTime;
            }

            public void setAddTime(String addTime) {
                this.addTime = addTime;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public int getIsavaliable() {
                return isavaliable;
            }

            public void setIsavaliable(int isavaliable) {
                this.isavaliable = isavaliable;
            }

            public int getSequence() {
                return sequence;
            }

            public void setSequence(int sequence) {
                this.sequence = sequence;
            }

            public String getLogo() {
                return logo;
            }

            public void setLogo(String logo) {
                this.logo = logo;
            }

            public int getBogusViewcount() {
                return bogusViewcount;
            }

            public void setBogusViewcount(int bogusViewcount) {
                this.bogusViewcount = bogusViewcount;
            }

            public int getBogusBuycount() {
                return bogusBuycount;
            }

            public void setBogusBuycount(int bogusBuycount) {
                this.bogusBuycount = bogusBuycount;
            }

            public int getLoseType() {
                return loseType;
            }

            public void setLoseType(int loseType) {
                this.loseType = loseType;
            }

            public int getBranchId() {
                return branchId;
            }

            public void setBranchId(int branchId) {
                this.branchId = branchId;
            }

            public int getLimitCount() {
                return limitCount;
            }

            public void setLimitCount(int limitCount) {
                this.limitCount = limitCount;
            }

            public int getLiveNum() {
                return liveNum;
            }

            public void setLiveNum(int liveNum) {
                this.liveNum = liveNum;
            }

            public int getCourseNum() {
                return courseNum;
            }

            public void setCourseNum(int courseNum) {
                this.courseNum = courseNum;
            }

            public int getExamTimedNum() {
                return examTimedNum;
            }

            public void setExamTimedNum(int examTimedNum) {
                this.examTimedNum = examTimedNum;
            }

            public int getPracticeQuestionNum() {
                return practiceQuestionNum;
            }

            public void setPracticeQuestionNum(int practiceQuestionNum) {
                this.practiceQuestionNum = practiceQuestionNum;
            }

            public int getExamPaperNum() {
                return examPaperNum;
            }

            public void setExamPaperNum(int examPaperNum) {
                this.examPaperNum = examPaperNum;
            }

            public int getKpointCount() {
                return kpointCount;
            }

            public void setKpointCount(int kpointCount) {
                this.kpointCount = kpointCount;
            }

            public int getClassTask() {
                return classTask;
            }

            public void setClassTask(int classTask) {
                this.classTask = classTask;
            }

            public int getUnfinishedTask() {
                return unfinishedTask;
            }

            public void setUnfinishedTask(int unfinishedTask) {
                this.unfinishedTask = unfinishedTask;
            }

            public int getUserId() {
                return userId;
            }

            public void setUserId(int userId) {
                this.userId = userId;
            }

            public int getCertificateApplyId() {
                return certificateApplyId;
            }

            public void setCertificateApplyId(int certificateApplyId) {
                this.certificateApplyId = certificateApplyId;
            }

            public int getCommentNum() {
                return commentNum;
            }

            public void setCommentNum(int commentNum) {
                this.commentNum = commentNum;
            }

            public int getLessionNum() {
                return lessionNum;
            }

            public void setLessionNum(int lessionNum) {
                this.lessionNum = lessionNum;
            }

            public int getPassThroughNum() {
                return passThroughNum;
            }

            public void setPassThroughNum(int passThroughNum) {
                this.passThroughNum = passThroughNum;
            }

            public int getCertificateId() {
                return certificateId;
            }

            public void setCertificateId(int certificateId) {
                this.certificateId = certificateId;
            }

            public int getStudentNum() {
                return studentNum;
            }

            public void setStudentNum(int studentNum) {
                this.studentNum = studentNum;
            }

            public String getCertificateName() {
                return certificateName;
            }

            public void setCertificateName(String certificateName) {
                this.certificateName = certificateName;
            }

            public String getCertificateCondition() {
                return certificateCondition;
            }

            public void setCertificateCondition(String certificateCondition) {
                this.certificateCondition = certificateCondition;
            }

            public String getCertificateStartTime() {
                return certificateStartTime;
            }

            public void setCertificateStartTime(String certificateStartTime) {
                this.certificateStartTime = certificateStartTime;
            }

            public String getCertificateEndTime() {
                return certificateEndTime;
            }

            public void setCertificateEndTime(String certificateEndTime) {
                this.certificateEndTime = certificateEndTime;
            }

            public String getCertificateApplyStatus() {
                return certificateApplyStatus;
            }

            public void setCertificateApplyStatus(String certificateApplyStatus) {
                this.certificateApplyStatus = certificateApplyStatus;
            }

            public String getIsCertificate() {
                return isCertificate;
            }

            public void setIsCertificate(String isCertificate) {
                this.isCertificate = isCertificate;
            }

            public int getCertificateNum() {
                return certificateNum;
            }

            public void setCertificateNum(int certificateNum) {
                this.certificateNum = certificateNum;
            }

            public String getLiveBeginTime() {
                return liveBeginTime;
            }

            public void setLiveBeginTime(String liveBeginTime) {
                this.liveBeginTime = liveBeginTime;
            }

            public int getLiveKpointId() {
                return liveKpointId;
            }

            public void setLiveKpointId(int liveKpointId) {
                this.liveKpointId = liveKpointId;
            }

            public String getLiveEndTime() {
                return liveEndTime;
            }

            public void setLiveEndTime(String liveEndTime) {
                this.liveEndTime = liveEndTime;
            }

            public String getStudyPercent() {
                return studyPercent;
            }

            public void setStudyPercent(String studyPercent) {
                this.studyPercent = studyPercent;
            }

            public int getBargainCount() {
                return bargainCount;
            }

            public void setBargainCount(int bargainCount) {
                this.bargainCount = bargainCount;
            }

            public int getKpointOks() {
                return kpointOks;
            }

            public void setKpointOks(int kpointOks) {
                this.kpointOks = kpointOks;
            }

            public int getPageBuycount() {
                return pageBuycount;
            }

            public void setPageBuycount(int pageBuycount) {
                this.pageBuycount = pageBuycount;
            }

            public int getPageViewcount() {
                return pageViewcount;
            }

            public void setPageViewcount(int pageViewcount) {
                this.pageViewcount = pageViewcount;
            }
        }
    }
}
