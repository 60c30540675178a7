package dfcx.elearning.entity;

import java.util.List;

/**
 * Downloadable lessons of a course, by chapter. canDown is the string "true" when allowed; check is
 * the local selection.
 */
public class CourseDownloadEntity {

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

    public static class EntityBean {

        private List<ParentKpointDownListBean> parentKpointDownList;

        public List<ParentKpointDownListBean> getParentKpointDownList() {
            return parentKpointDownList;
        }

        public void setParentKpointDownList(List<ParentKpointDownListBean> parentKpointDownList) {
            this.parentKpointDownList = parentKpointDownList;
        }

        public static class ParentKpointDownListBean {

            private int kpointId;
            private String name;
            private String canDown;
            private boolean check;
            private List<KpointListBean> kpointList;

            public int getKpointId() {
                return kpointId;
            }

            public void setKpointId(int kpointId) {
                this.kpointId = kpointId;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getCanDown() {
                return canDown;
            }

            public void setCanDown(String canDown) {
                this.canDown = canDown;
            }

            public boolean isCheck() {
                return check;
            }

            public void setCheck(boolean check) {
                this.check = check;
            }

            public List<KpointListBean> getKpointList() {
                return kpointList;
            }

            public void setKpointList(List<KpointListBean> kpointList) {
                this.kpointList = kpointList;
            }

            public static class KpointListBean {

                private int kpointId;
                private String name;
                private String canDown;
                private String videoType;
                private String vid;
                private String token;
                private String partnerId;
                private String length;
                private boolean check;

                public int getKpointId() {
                    return kpointId;
                }

                public void setKpointId(int kpointId) {
                    this.kpointId = kpointId;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getCanDown() {
                    return canDown;
                }

                public void setCanDown(String canDown) {
                    this.canDown = canDown;
                }

                public String getVideoType() {
                    return videoType;
                }

                public void setVideoType(String videoType) {
                    this.videoType = videoType;
                }

                public String getVid() {
                    return vid;
                }

                public void setVid(String vid) {
                    this.vid = vid;
                }

                public String getToken() {
                    return token;
                }

                public void setToken(String token) {
                    this.token = token;
                }

                public String getPartnerId() {
                    return partnerId;
                }

                public void setPartnerId(String partnerId) {
                    this.partnerId = partnerId;
                }

                public String getLength() {
                    return length;
                }

                public void setLength(String length) {
                    this.length = length;
                }

                public boolean isCheck() {
                    return check;
                }

                public void setCheck(boolean check) {
                    this.check = check;
                }
            }
        }
    }
}
