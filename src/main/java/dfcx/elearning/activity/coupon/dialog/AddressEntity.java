/*
 * Plain holder for a record's id, code, name and parentId, with a toString that prints all four
 * fields.
 */
package dfcx.elearning.activity.coupon.dialog;

public class AddressEntity {
  public int id;
  public String code;
  public String name;
  public int parentId;

  @Override
  public String toString() {
    return "AddressEntity{" +
        "id=" + id +
        ", code='" + code + '\'' +
        ", name='" + name + '\'' +
        ", parentId=" + parentId +
        '}';
  }
}
