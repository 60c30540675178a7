package dfcx.elearning.utils.Pay;

import java.util.Map;

/**
 * Result of an Alipay payment, read from the map that PayTask.payV2 returns: resultStatus ("9000"
 * is paid, "8000" waits for confirmation, anything else failed) and result (the JSON that the
 * server must verify).
 */
public class PayResult {
    private String resultStatus;
    private String result;

    /**
     * A null map leaves every value null.
     */
    public PayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
