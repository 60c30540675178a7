/*
 * Holds a package course's detail response: the course itself, its teachers, the courses bundled
 * in the package, bargain data and a share address. Each type declared here implements
 * Serializable, so the whole entity can be serialized as one object. Any field type that did not
 * implement Serializable would make that fail at runtime with NotSerializableException. All
 * getters return the stored objects directly, so a receiver that deserializes a copy works on its
 * own instance.
 */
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

    public String getMessage() {
        return message;
    }

    public EntityBean getEntity() {
        return entity;
    }

    public static class EntityBean implements Serializable {

        /**
         * Core data of the package course: id, name, logo, description text and price.
         */
        private CourseBean course;
        private List<TeacherListBean> teacherList;
        /**
         * Courses bundled into the package, each with its own price and view count; the misspelled
         * name is kept in the getter too.
         */
        private List<CourseListOfPackgeBean> courseListOfPackge;
        /**
         * Bargain activity details held in a type from another package; serializing this entity
         * serializes it too, so that type must also be serializable.
         */
        private BargainActivityDtoBean bargainActivityDto;
        /**
         * Only an id is kept for the bargain publish record.
         */
        private BargainPublishDtoBean bargainPublishDto;
        /**
         * Starts false if never assigned, so a missing value reads as not owned.
         */
        private boolean isok;
        /**
         * Share address, returned exactly as stored.
         */
        private String shareUrl;

        public CourseBean getCourse() {
            return course;
        }

        public List<TeacherListBean> getTeacherList() {
            return teacherList;
        }

        public List<CourseListOfPackgeBean> getCourseListOfPackge() {
            return courseListOfPackge;
        }

        public BargainActivityDtoBean getBargainActivityDto() {
            return bargainActivityDto;
        }

        public BargainPublishDtoBean getBargainPublishDto() {
            return bargainPublishDto;
        }

        public boolean getisIsok() {
            return isok;
        }

        public String getShareUrl() {
            return shareUrl;
        }

        public static class CourseBean implements Serializable {

            private int courseId;
            private String courseName;
            private String logo;
            private String context;
            /**
             * A double price; format it with fixed decimals before display.
             */
            private double currentPrice;

            public int getCourseId() {
                return courseId;
            }

            public String getCourseName() {
                return courseName;
            }

            public String getLogo() {
                return logo;
            }

            public String getContext() {
                return context;
            }

            public double getCurrentPrice() {
                return currentPrice;
            }
        }

        public static class TeacherListBean implements Serializable {

            private String name;

            public String getName() {
                return name;
            }
        }

        public static class CourseListOfPackgeBean implements Serializable {

            private int courseId;
            private String courseName;
            private String logo;
            private double currentPrice;
            /**
             * View count of a course inside the package, as an int.
             */
            private int pageViewcount;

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
        }

        public static class BargainPublishDtoBean implements Serializable {

            private int id;

            public int getId() {
                return id;
            }
        }
    }
}
