package dfcx.elearning.data.greendaoentity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

/**
 * The app's own record of a 96k download task (table OWN_DOWNLOAD_INFO). downloadId is the id the
 * download manager gave the task ("vid.quality.format"); type is "VIDEO" or "AUDIO"; authorId is
 * the id of the course the file belongs to.
 */
@Entity
public class OwnDownloadInfo {
    @Id(autoincrement = true)
    private Long id;
    private String downloadId;
    private long authorId;
    private String name;
    private String url;
    private int status;
    private String type;

    @Generated(hash = -1093944030)
    public OwnDownloadInfo(Long id, String downloadId, long authorId, String name, String url,
            int status, String type) {
        this.id = id;
        this.downloadId = downloadId;
        this.authorId = authorId;
        this.name = name;
        this.url = url;
        this.status = status;
        this.type = type;
    }

    @Generated(hash = 885800413)
    public OwnDownloadInfo() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getDownloadId() {
        return this.downloadId;
    }

    public void setDownloadId(String downloadId) {
        this.downloadId = downloadId;
    }

    public long getAuthorId() {
        return this.authorId;
    }

    public void setAuthorId(long authorId) {
        this.authorId = authorId;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return this.url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getStatus() {
        return this.status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getType() {
        return this.type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
