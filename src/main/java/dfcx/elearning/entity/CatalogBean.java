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

    public void setParentKpointList(List<ParentKpointListBean> parentKpointList) {
        this.parentKpointList = parentKpointList;
    }

    public static class ParentKpointListBean {

        private String name;
        private List<KpointListBean> kpointList;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<KpointListBean> getKpointList() {
            return kpointList;
        }

        public void setKpointList(List<KpointListBean> kpointList) {
            this.kpointList = kpointList;
        }

        public static class KpointListBean {

            private int kpointId;
            private int courseId;
            private String name;
            private String fileType;

            public int getKpointId() {
                return kpointId;
            }

            public void setKpointId(int kpointId) {
                this.kpointId = kpointId;
            }

            public int getCourseId() {
                return courseId;
            }

            public void setCourseId(int courseId) {
                this.courseId = courseId;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getFileType() {
                return fileType;
            }

            public void setFileType(String fileType) {
                this.fileType = fileType;
            }
        }
    }
}
