/*
 * Read-only news article record: int id, title, image url, publish time string and click count. It
 * differs from the nested article type of the exam news response, which has createTime.
 */
package dfcx.elearning.entity.bean;

/**
 * A news article of a list.
 */
public class ArticleListBean {

    private int articleId;
    private String title;
    private String imageUrl;
    private String publishTime;
    private int clickNum;

    public int getArticleId() {
        return articleId;
    }

    public String getTitle() {
        return title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public int getClickNum() {
        return clickNum;
    }
}
