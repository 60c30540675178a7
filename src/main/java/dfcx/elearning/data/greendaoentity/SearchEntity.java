package dfcx.elearning.data.greendaoentity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

/**
 * One local search history entry (table SEARCH_ENTITY). type tells which search it belongs to
 * ("course", "clazz", "test", "infomation"); searchName is the searched text.
 */
@Entity
public class SearchEntity {
    @Id(autoincrement = true)
    private Long id;
    private String searchName;
    private String type;

    @Generated(hash = -569061424)
    public SearchEntity(Long id, String searchName, String type) {
        this.id = id;
        this.searchName = searchName;
        this.type = type;
    }

    @Generated(hash = -947656180)
    public SearchEntity() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getSearchName() {
        return this.searchName;
    }

    public void setSearchName(String searchName) {
        this.searchName = searchName;
    }

    public String getType() {
        return this.type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
