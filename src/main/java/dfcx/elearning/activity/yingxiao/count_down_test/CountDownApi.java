/*
 * Marker interface with no methods, implemented by CountdownActivity.
 */
package dfcx.elearning.activity.yingxiao.count_down_test;

public interface CountDownApi {
}
