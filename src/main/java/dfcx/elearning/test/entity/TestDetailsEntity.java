package dfcx.elearning.test.entity;

import dfcx.elearning.entity.bean.BargainActivityDtoBean;

import java.io.Serializable;
import java.util.List;

/**
 * Exam paper detail. The nested beans are Serializable: QueryPaperBean and the lists go into
 * Bundles.
 */
public class TestDetailsEntity implements Serializable {
    private boolean success;
    private String message;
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
     * lastPaperRecord is the id of the user's last record (0 for none); joinFrequency 0 means
     * unlimited.
     */
    public static class EntityBean implements Serializable {
        private QueryPaperBean queryPaper;
        private PaperRecordBean paperRecord;
        private BargainActivityDtoBean bargainActivityDto;
        private BargainPublishDtoBean bargainPublishDto;
        private boolean isOk;
        private boolean hasVip;
        private boolean enroll;
        private boolean isFavorites;
        private int lastPaperRecord;
        private int joinFrequency;
        private int doPaperRecordNum;
        private int remainderDoPaperRecordNum;
        private List<PaperListBean> paperList;
        private List<RecommendPaperListBean> recommendPaperList;
        private List<UserListBean> userList;

        public QueryPaperBean getQueryPaper() {
            return queryPaper;
        }

        public void setQueryPaper(QueryPaperBean queryPaper) {
            this.queryPaper = queryPaper;
        }

        public PaperRecordBean getPaperRecord() {
            return paperRecord;
        }

        public void setPaperRecord(PaperRecordBean paperRecord) {
            this.paperRecord = paperRecord;
        }

        public BargainActivityDtoBean getBargainActivityDto() {
            return bargainActivityDto;
        }

        public void setBargainActivityDto(BargainActivityDtoBean bargainActivityDto) {
            this.bargainActivityDto = bargainActivityDto;
        }

        public BargainPublishDtoBean getBargainPublishDto() {
            return bargainPublishDto;
        }

        public void setBargainPublishDto(BargainPublishDtoBean bargainPublishDto) {
            this.bargainPublishDto = bargainPublishDto;
        }

        public boolean isIsOk() {
            return isOk;
        }

        public void setIsOk(boolean isOk) {
            this.isOk = isOk;
        }

        public boolean isHasVip() {
            return hasVip;
        }

        public void setHasVip(boolean hasVip) {
            this.hasVip = hasVip;
        }

        public boolean isEnroll() {
            return enroll;
        }

        public void setEnroll(boolean enroll) {
            this.enroll = enroll;
        }

        public boolean isIsFavorites() {
            return isFavorites;
        }

        public void setIsFavorites(boolean isFavorites) {
            this.isFavorites = isFavorites;
        }

        public int getLastPaperRecord() {
            return lastPaperRecord;
        }

        public void setLastPaperRecord(int lastPaperRecord) {
            this.lastPaperRecord = lastPaperRecord;
        }

        public int getJoinFrequency() {
            return joinFrequency;
        }

        public void setJoinFrequency(int joinFrequency) {
            this.joinFrequency = joinFrequency;
        }

        public int getDoPaperRecordNum() {
            return doPaperRecordNum;
        }

        public void setDoPaperRecordNum(int doPaperRecordNum) {
            this.doPaperRecordNum = doPaperRecordNum;
        }

        public int getRemainderDoPaperRecordNum() {
            return remainderDoPaperRecordNum;
        }

        public void setRemainderDoPaperRecordNum(int remainderDoPaperRecordNum) {
            this.remainderDoPaperRecordNum = remainderDoPaperRecordNum;
        }

        public List<PaperListBean> getPaperList() {
            return paperList;
        }

        public void setPaperList(List<PaperListBean> paperList) {
            this.paperList = paperList;
        }

        public List<RecommendPaperListBean> getRecommendPaperList() {
            return recommendPaperList;
        }

        public void setRecommendPaperList(List<RecommendPaperListBean> recommendPaperList) {
            this.recommendPaperList = recommendPaperList;
        }

        public List<UserListBean> getUserList() {
            return userList;
        }

        public void setUserList(List<UserListBean> userList) {
            this.userList = userList;
        }

        /**
         * sellType is examPaper, examPackage, passThrough, practiceQuestion or examTimed; times are
         * "yyyy-MM-dd HH:mm:ss"; delayTime is in minutes.
         */
        public static class QueryPaperBean implements Serializable {
            private int id;
            private String name;
            private String title;
            private String info;
            private String subjectName;
            private String sellType;
            private double sellingPrice;
            private int qstCount;
            private int joinFrequency;
            private int virtualSell;
            private String level;
            private String validityType;
            private String validityData;
            private String timeType;
            private String startExamTime;
            private String endExamTime;
            private double delayTime;
            private String address;
            private String buttonTitle;
            private String shareUrl;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getInfo() {
                return info;
            }

            public void setInfo(String info) {
                this.info = info;
            }

            public String getSubjectName() {
                return subjectName;
            }

            public void setSubjectName(String subjectName) {
                this.subjectName = subjectName;
            }

            public String getSellType() {
                return sellType;
            }

            public void setSellType(String sellType) {
                this.sellType = sellType;
            }

            public double getSellingPrice() {
                return sellingPrice;
            }

            public void setSellingPrice(double sellingPrice) {
                this.sellingPrice = sellingPrice;
            }

            public int getQstCount() {
                return qstCount;
            }

            public void setQstCount(int qstCount) {
                this.qstCount = qstCount;
            }

            public int getJoinFrequency() {
                return joinFrequency;
            }

            public void setJoinFrequency(int joinFrequency) {
                this.joinFrequency = joinFrequency;
            }

            public int getVirtualSell() {
                return virtualSell;
            }

            public void setVirtualSell(int virtualSell) {
                this.virtualSell = virtualSell;
            }

            public String getLevel() {
                return level;
            }

            public void setLevel(String level) {
                this.level = level;
            }

            public String getValidityType() {
                return validityType;
            }

            public void setValidityType(String validityType) {
                this.validityType = validityType;
            }

            public String getValidityData() {
                return validityData;
            }

            public void setValidityData(String validityData) {
                this.validityData = validityData;
            }

            public String getTimeType() {
                return timeType;
            }

            public void setTimeType(String timeType) {
                this.timeType = timeType;
            }

            public String getStartExamTime() {
                return startExamTime;
            }

            public void setStartExamTime(String startExamTime) {
                this.startExamTime = startExamTime;
            }

            public String getEndExamTime() {
                return endExamTime;
            }

            public void setEndExamTime(String endExamTime) {
                this.endExamTime = endExamTime;
            }

            public double getDelayTime() {
                return delayTime;
            }

            public void setDelayTime(double delayTime) {
                this.delayTime = delayTime;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public String getButtonTitle() {
                return buttonTitle;
            }

            public void setButtonTitle(String buttonTitle) {
                this.buttonTitle = buttonTitle;
            }

            public String getShareUrl() {
                return shareUrl;
            }

            public void setShareUrl(String shareUrl) {
                this.shareUrl = shareUrl;
            }
        }

        /**
         * The user's unfinished record of this paper, if any.
         */
        public static class PaperRecordBean implements Serializable {
            private int id;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }
        }

        /**
         * The user's running bargain for this paper, if any.
         */
        public static class BargainPublishDtoBean implements Serializable {
            private int id;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }
        }

        /**
         * A paper of an exam package.
         */
        public static class PaperListBean implements Serializable {
            private int id;
            private String name;
            private String sellType;
            private int joinFrequency;
            private int qstCount;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getSellType() {
                return sellType;
            }

            public void setSellType(String sellType) {
                this.sellType = sellType;
            }

            public int getJoinFrequency() {
                return joinFrequency;
            }

            public void setJoinFrequency(int joinFrequency) {
                this.joinFrequency = joinFrequency;
            }

            public int getQstCount() {
                return qstCount;
            }

            public void setQstCount(int qstCount) {
                this.qstCount = qstCount;
            }
        }

        public static class RecommendPaperListBean implements Serializable {
            private int id;
            private String name;
            private String sellType;
            private double sellingPrice;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getSellType() {
                return sellType;
            }

            public void setSellType(String sellType) {
                this.sellType = sellType;
            }

            public double getSellingPrice() {
                return sellingPrice;
            }

            public void setSellingPrice(double sellingPrice) {
                this.sellingPrice = sellingPrice;
            }
        }

        public static class UserListBean implements Serializable {
            private String displayName;
            private String picImg;

            public String getDisplayName() {
                return displayName;
            }

            public void setDisplayName(String displayName) {
                this.displayName = displayName;
            }

            public String getPicImg() {
                return picImg;
            }

            public void setPicImg(String picImg) {
                this.picImg = picImg;
            }
        }
    }
}
