/*
 * Holds one page of class discussion messages. Each message implements MultiItemEntity, so a
 * multi-type BaseQuickAdapter picks its row layout from getItemType, which compares the sender's
 * userId with Constants.ID. The page bean carries the total page count used for paging.
 */
package dfcx.elearning.clazz.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import dfcx.elearning.utils.Constants;

import java.util.List;

/**
 * Class discussion messages: {success, message, entity: {chatList, page}}.
 */
public class ClassDiscussListEntity {
    private boolean success;
    private String message;
    private EntityBean entity;

    public boolean isSuccess() {
        return success;
    }

    public EntityBean getEntity() {
        return entity;
    }

    public static class EntityBean {
        private PageBean page;
        private List<ChatListBean> chatList;

        public PageBean getPage() {
            return page;
        }

        public List<ChatListBean> getChatList() {
            return chatList;
        }

        public static class PageBean {
            private int totalPageSize;
            /**
             * Parsed but has no getter, so callers page by totalPageSize alone.
             */
            private boolean last;

            public int getTotalPageSize() {
                return totalPageSize;
            }
        }

        /**
         * Item type 0 for the signed-in user's own messages, 1 for the others'.
         */
        public static class ChatListBean implements MultiItemEntity {
            private int userId;
            private String userName;
            private String picImg;
            private String content;

            public int getUserId() {
                return userId;
            }

            public void setUserId(int userId) {
                this.userId = userId;
            }

            public String getUserName() {
                return userName;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            public String getPicImg() {
                return picImg;
            }

            public void setPicImg(String picImg) {
                this.picImg = picImg;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            @Override
            public int getItemType() {
                // Example: with Constants.ID 12, a message from userId 12 gets type 0 and one from
                // userId 30 gets type 1. The type is computed on each call, so a change to userId
                // or Constants.ID changes it.
                return userId == Constants.ID ? 0 : 1;
            }
        }
    }
}
