/*
 * Models a course catalogue as a two-level tree: each ParentKpointListBean is a chapter with a
 * name and a list of KpointListBean lessons. Lists are returned as stored, so a chapter without
 * lessons may yield null.
 */
package dfcx.elearning.entity;

import java.util.List;

/**
 * Course catalogue: chapters with their lessons.
 */
public class CatalogBean {

    private List<ParentKpointListBean> parentKpointList;

    public List<ParentKpointListBean> getParentKpointList() {
        return parentKpointList;
    }

    public static class ParentKpointListBean {

        private String name;
        private List<KpointListBean> kpointList;

        public String getName() {
            return name;
        }

        public List<KpointListBean> getKpointList() {
            return kpointList;
        }

        public static class KpointListBean {

            /**
             * Each lesson carries both its own kpointId and the courseId it belongs to, so a
             * lesson on its own identifies both itself and its course.
             */
            private int kpointId;
            private int courseId;
            private String name;
            /**
             * fileType is free text; nothing here limits its values.
             */
            private String fileType;

            public int getKpointId() {
                return kpointId;
            }

            public int getCourseId() {
                return courseId;
            }

            public String getName() {
                return name;
            }

            public String getFileType() {
                return fileType;
            }
        }
    }
}
