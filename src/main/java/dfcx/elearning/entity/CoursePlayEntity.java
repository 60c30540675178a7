package dfcx.elearning.entity;

import dfcx.elearning.entity.bean.BargainActivityDtoBean;

import java.io.Serializable;
import java.util.List;

/**
 * Package course detail; its entity goes to CourseKpointFragment ("directorySerializable"). isok
 * (getter getisIsok()) tells whether the user owns it.
 */
public class CoursePlayEntity implements Serializable {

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

    public static class EntityBean implements Serializable {

        private CourseBean course;
        private List<TeacherListBean> teacherList;
        private List<CourseListOfPackgeBean> courseListOfPackge;
        private BargainActivityDtoBean bargainActivityDto;
        private BargainPublishDtoBean bargainPublishDto;
        private boolean isok;
        private String shareUrl;

        public CourseBean getCourse() {
            return course;
        }

        public void setCourse(CourseBean course) {
            this.course = course;
        }

        public List<TeacherListBean> getTeacherList() {
            return teacherList;
        }

        public void setTeacherList(List<TeacherListBean> teacherList) {
            this.teacherList = teacherList;
        }

        public List<CourseListOfPackgeBean> getCourseListOfPackge() {
            return courseListOfPackge;
        }

        public void setCourseListOfPackge(List<CourseListOfPackgeBean> courseListOfPackge) {
            this.courseListOfPackge = courseListOfPackge;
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

        public boolean getisIsok() {
            return isok;
        }

        public void setIsok(boolean isok) {
            this.isok = isok;
        }

        public String getShareUrl() {
            return shareUrl;
        }

        public void setShareUrl(String shareUrl) {
            this.shareUrl = shareUrl;
        }

        public static class CourseBean implements Serializable {

            private int courseId;
            private String courseName;
            private String logo;
            private String context;
            private double currentPrice;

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

            public String getLogo() {
                return logo;
            }

            public void setLogo(String logo) {
                this.logo = logo;
            }

            public String getContext() {
                return context;
            }

            public void setContext(String context) {
                this.context = context;
            }

            public double getCurrentPrice() {
                return currentPrice;
            }

            public void setCurrentPrice(double currentPrice) {
                this.currentPrice = currentPrice;
            }
        }

        public static class TeacherListBean implements Serializable {

            private String name;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }

        public static class CourseListOfPackgeBean implements Serializable {

            private int courseId;
            private String courseName;
            private String logo;
            private double currentPrice;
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
        }

        public static class BargainPublishDtoBean implements Serializable {

            private int id;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }
        }
    }
}
