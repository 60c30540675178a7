/*
 * Plain public-field holder for a logo string and four integers.
 */
package dfcx.elearning.activity.yingxiao.confirm_order;

public class ConfirmOrderEntity {
    public String logo;
    public int name;
    public int price;
    public int count;
    public int id;
}
