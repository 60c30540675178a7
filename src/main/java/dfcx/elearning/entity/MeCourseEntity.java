/*
 * Maps the "my courses" response. success and message form the envelope, and entity holds paging
 * state and one page of CourseListBeanX rows. Each row implements the adapter library's
 * MultiItemEntity, so its sellType alone picks the row layout. A package row nests its own
 * courseList of CourseListBean, a lighter shape without sellType or lesson count that is not a
 * MultiItemEntity. Each level has its own teacher class of the same single-field shape.
 */
package dfcx.elearning.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * The user's courses (or lives), one page; a PACKAGE item carries its courses.
 */
public class MeCourseEntity {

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

    public static class EntityBean {

        private PageBean page;
        private List<CourseListBeanX> courseList;

        public PageBean getPage() {
            return page;
        }

        public List<CourseListBeanX> getCourseList() {
            return courseList;
        }

        public static class PageBean {

            private int totalPageSize;
            private boolean last;

            public int getTotalPageSize() {
                return totalPageSize;
            }

            public boolean isLast() {
                return last;
            }
        }

        /**
         * Row type for MyCourseAdapter: 1 for a live (sellType LIVE), 0 for a course or package.
         */
        public static class CourseListBeanX implements MultiItemEntity {

            private int courseId;
            private String courseName;
            /**
             * Drives getItemType, so changing it through setSellType also changes which layout the
             * row uses.
             */
            private String sellType;
            private String logo;
            /**
             * A double, so format the price for display rather than printing the raw value.
             */
            private double currentPrice;
            private int pageViewcount;
            /**
             * Like the view count, a primitive that reads as 0 when missing from the response.
             */
            private int lessionNum;
            /**
             * Null when the response has no teacher list, so check before reading names.
             */
            private List<TeacherListBeanX> teacherList;
            /**
             * Same field name as the outer page list but a different element type. Filled for
             * package rows per the class comment; check for null on other rows before iterating.
             */
            private List<CourseListBean> courseList;

            /**
             * Calls equals on the literal, so a null sellType gives 0 instead of throwing. The
             * match is exact and case-sensitive: "LIVE" gives 1, while "COURSE", "PACKAGE", "live"
             * or null all give 0.
             */
            @Override
            public int getItemType() {
                return "LIVE".equals(sellType) ? 1 : 0;
            }

            public int getCourseId() {
                return courseId;
            }

            /**
             * The row setters let code build or change rows after parsing; the nested
             * CourseListBean has none.
             */
            public void setCourseId(int courseId) {
                this.courseId = courseId;
            }

            public String getCourseName() {
                return courseName;
            }

            public void setCourseName(String courseName) {
                this.courseName = courseName;
            }

            public String getSellType() {
                return sellType;
            }

            public void setSellType(String sellType) {
                this.sellType = sellType;
            }

            public String getLogo() {
                return logo;
            }

            public void setLogo(String logo) {
                this.logo = logo;
            }

            public double getCurrentPrice() {
                return currentPrice;
            }

            public void setCurrentPrice(double currentPrice) {
                this.currentPrice = currentPrice;
            }

            public int getPageViewcount() {
                return pageViewcount;
            }

            public void setPageViewcount(int pageViewcount) {
                this.pageViewcount = pageViewcount;
            }

            public int getLessionNum() {
                return lessionNum;
            }

            public void setLessionNum(int lessionNum) {
                this.lessionNum = lessionNum;
            }

            public List<TeacherListBeanX> getTeacherList() {
                return teacherList;
            }

            public void setTeacherList(List<TeacherListBeanX> teacherList) {
                this.teacherList = teacherList;
            }

            public List<CourseListBean> getCourseList() {
                return courseList;
            }

            public void setCourseList(List<CourseListBean> courseList) {
                this.courseList = courseList;
            }

            public static class TeacherListBeanX {

                private String name;

                public String getName() {
                    return name;
                }
            }

            /**
             * Member course of a package. It is read-only and has no sellType or getItemType, so
             * it cannot serve as a multi-type row by itself.
             */
            public static class CourseListBean {

                private int courseId;
                private String courseName;
                private String logo;
                private double currentPrice;
                private int pageViewcount;
                private List<TeacherListBean> teacherList;

                public int getCourseId() {
                    return courseId;
                }

                public String getCourseName() {
                    return courseName;
                }

                public String getLogo() {
                    return logo;
                }

                public double getCurrentPrice() {
                    return currentPrice;
                }

                public int getPageViewcount() {
                    return pageViewcount;
                }

                public List<TeacherListBean> getTeacherList() {
                    return teacherList;
                }

                /**
                 * Same single-field shape as TeacherListBeanX but a separate type, so a helper
                 * that takes one cannot take the other.
                 */
                public static class TeacherListBean {

                    private String name;

                    public String getName() {
                        return name;
                    }
                }
            }
        }
    }
}
