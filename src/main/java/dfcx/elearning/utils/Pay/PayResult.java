package dfcx.elearning.utils.Pay;

import java.util.Map;

/**
 * Result of an Alipay payment, read from the map that PayTask.payV2 returns: resultStatus ("9000"
 * is paid, "8000" waits for confirmation, anything else failed), result (the JSON that the server
 * must verify) and memo.
 */
public class PayResult {
    private String resultStatus;
    private String result;
    private String memo;

    /**
     * A null map leaves every value null.
     */
    public PayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
        memo = rawResult.get("memo");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
