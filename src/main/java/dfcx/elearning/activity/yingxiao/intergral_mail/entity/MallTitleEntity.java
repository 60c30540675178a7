/*
 * Entity type with no fields or methods, so it holds no data.
 */
package dfcx.elearning.activity.yingxiao.intergral_mail.entity;

public class MallTitleEntity {
}
