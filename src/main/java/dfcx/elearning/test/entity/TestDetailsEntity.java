/*
 * Describes the detail of one exam paper: the paper itself, the user's standing on it (enrolment,
 * favourite, VIP, attempts, last and unfinished records), bargain state, the papers of a package,
 * recommendations and recent users. Each class declared here implements Serializable because
 * QueryPaperBean and the lists are passed in Bundles, and Java serialization throws
 * NotSerializableException when it reaches a field whose object is not Serializable. All getters
 * return the stored references, so absent parts come back null.
 */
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

    public String getMessage() {
        return message;
    }

    public EntityBean getEntity() {
        return entity;
    }

    /**
     * lastPaperRecord is the id of the user's last record (0 for none); joinFrequency 0 means
     * unlimited.
     */
    public static class EntityBean implements Serializable {
        private QueryPaperBean queryPaper;
        private PaperRecordBean paperRecord;
        private BargainActivityDtoBean bargainActivityDto;
        /**
         * Null when the user has no running bargain, and calling getId on it then throws
         * NullPointerException, so check it first.
         */
        private BargainPublishDtoBean bargainPublishDto;
        /**
         * isOk and isFavorites keep the is prefix in the field name, so their getters are named
         * isIsOk and isIsFavorites.
         */
        private boolean isOk;
        private boolean hasVip;
        private boolean enroll;
        private boolean isFavorites;
        private int lastPaperRecord;
        /**
         * remainderDoPaperRecordNum is stored as sent, not derived from joinFrequency and
         * doPaperRecordNum, so nothing here checks the three values against each other.
         */
        private int joinFrequency;
        private int doPaperRecordNum;
        private int remainderDoPaperRecordNum;
        private List<PaperListBean> paperList;
        private List<RecommendPaperListBean> recommendPaperList;
        /**
         * Its element type is the one TestRecyclerViewLatestAdapter takes; that adapter shows no
         * rows for a null list and binds displayName as text and picImg as a circular avatar.
         */
        private List<UserListBean> userList;

        public QueryPaperBean getQueryPaper() {
            return queryPaper;
        }

        public PaperRecordBean getPaperRecord() {
            return paperRecord;
        }

        public BargainActivityDtoBean getBargainActivityDto() {
            return bargainActivityDto;
        }

        public BargainPublishDtoBean getBargainPublishDto() {
            return bargainPublishDto;
        }

        public boolean isIsOk() {
            return isOk;
        }

        public boolean isHasVip() {
            return hasVip;
        }

        public boolean isEnroll() {
            return enroll;
        }

        public boolean isIsFavorites() {
            return isFavorites;
        }

        public int getLastPaperRecord() {
            return lastPaperRecord;
        }

        public int getJoinFrequency() {
            return joinFrequency;
        }

        public int getDoPaperRecordNum() {
            return doPaperRecordNum;
        }

        public int getRemainderDoPaperRecordNum() {
            return remainderDoPaperRecordNum;
        }

        public List<PaperListBean> getPaperList() {
            return paperList;
        }

        public List<RecommendPaperListBean> getRecommendPaperList() {
            return recommendPaperList;
        }

        public List<UserListBean> getUserList() {
            return userList;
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
            /**
             * A plain string, not an enum, so comparisons must match the listed values exactly,
             * including case: passThrough, not passthrough.
             */
            private String sellType;
            /**
             * Held as a double, so sums can carry binary rounding (0.1 + 0.2 gives
             * 0.30000000000000004); round it before display.
             */
            private double sellingPrice;
            /**
             * The question count exactly as sent, not the size of any list in this object.
             */
            private int qstCount;
            /**
             * Means the same as EntityBean.joinFrequency but belongs to the paper itself; the two
             * are separate fields and can hold different values.
             */
            private int joinFrequency;
            private int virtualSell;
            private String level;
            private String validityType;
            private String validityData;
            private String timeType;
            /**
             * Both times are strings in the fixed "yyyy-MM-dd HH:mm:ss" form. Comparing them as
             * strings gives time order only while both follow that form exactly; otherwise they
             * must be parsed first.
             */
            private String startExamTime;
            private String endExamTime;
            /**
             * Minutes, held as a double, so fractions are possible: 1.5 is 90 seconds.
             */
            private double delayTime;
            private String address;
            private String buttonTitle;
            private String shareUrl;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getTitle() {
                return title;
            }

            public String getInfo() {
                return info;
            }

            public String getSubjectName() {
                return subjectName;
            }

            public String getSellType() {
                return sellType;
            }

            public double getSellingPrice() {
                return sellingPrice;
            }

            public int getQstCount() {
                return qstCount;
            }

            public int getJoinFrequency() {
                return joinFrequency;
            }

            public int getVirtualSell() {
                return virtualSell;
            }

            public String getLevel() {
                return level;
            }

            public String getValidityType() {
                return validityType;
            }

            public String getValidityData() {
                return validityData;
            }

            public String getTimeType() {
                return timeType;
            }

            public String getStartExamTime() {
                return startExamTime;
            }

            public String getEndExamTime() {
                return endExamTime;
            }

            public double getDelayTime() {
                return delayTime;
            }

            public String getAddress() {
                return address;
            }

            public String getButtonTitle() {
                return buttonTitle;
            }

            public String getShareUrl() {
                return shareUrl;
            }
        }

        /**
         * The user's unfinished record of this paper, if any.
         */
        public static class PaperRecordBean implements Serializable {
            /**
             * id has no getter, so the only thing readable from outside is whether paperRecord is
             * null.
             */
            private int id;
        }

        /**
         * The user's running bargain for this paper, if any.
         */
        public static class BargainPublishDtoBean implements Serializable {
            private int id;

            public int getId() {
                return id;
            }
        }

        /**
         * A paper of an exam package.
         */
        public static class PaperListBean implements Serializable {
            /**
             * Each paper of a package carries its own sellType and joinFrequency, so these can
             * differ from the values on the package's QueryPaperBean.
             */
            private int id;
            private String name;
            private String sellType;
            private int joinFrequency;
            private int qstCount;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getSellType() {
                return sellType;
            }

            public int getJoinFrequency() {
                return joinFrequency;
            }

            public int getQstCount() {
                return qstCount;
            }
        }

        public static class RecommendPaperListBean implements Serializable {
            private int id;
            private String name;
            private String sellType;
            /**
             * A double, so it needs the same rounding care as QueryPaperBean.sellingPrice.
             */
            private double sellingPrice;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getSellType() {
                return sellType;
            }

            public double getSellingPrice() {
                return sellingPrice;
            }
        }

        public static class UserListBean implements Serializable {
            private String displayName;
            private String picImg;

            public String getDisplayName() {
                return displayName;
            }

            public String getPicImg() {
                return picImg;
            }
        }
    }
}
