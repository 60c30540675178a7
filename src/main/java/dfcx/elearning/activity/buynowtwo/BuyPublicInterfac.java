/*
 * Callbacks the host implements to close itself and receive the balance.
 */
package dfcx.elearning.activity.buynowtwo;

public interface BuyPublicInterfac {
    public void FinlishActivity(); //关闭页面

    public interface  CourseBuy{
        void Balance(String balance);

    }
}
