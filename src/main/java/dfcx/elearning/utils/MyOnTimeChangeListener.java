/*
 * Formats each countdown field for BargainingCountDownView as at least two digits by prefixing "0"
 * to values up to 9, so 7 becomes "07" and 12 stays "12".
 */
package dfcx.elearning.utils;

import dfcx.elearning.view.BargainingCountDownView;

public class MyOnTimeChangeListener implements BargainingCountDownView.OnTimeChangeListener {


    @Override
    public String onSecChange(long timeLeft) {
        return timeLeft <= 9 ? "0" + timeLeft : timeLeft + "";
    }

    @Override
    public String onMinChange(long timeLeft) {
        return timeLeft <= 9 ? "0" + timeLeft : timeLeft + "";
    }

    @Override
    public String onHourChange(long timeLeft) {


        return timeLeft <= 9 ? "0" + timeLeft : timeLeft + "";
    }
}
