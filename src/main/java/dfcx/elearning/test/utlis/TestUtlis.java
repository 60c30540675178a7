package dfcx.elearning.test.utlis;

/**
 * Helpers of the exam screens.
 */
public class TestUtlis {

    private TestUtlis() {
    }

    /**
     * Display name of a paper's sell type: examPaper 考试, practiceQuestion 题库, passThrough 闯关,
     * examPackage 考试包, examTimed 定时考试; anything else gives "".
     */
    public static String Selltype(String sellType) {
        if (sellType == null) {
            return "";
        }
        switch (sellType) {
            case "examPaper":
                return "考试";
            case "practiceQuestion":
                return "题库";
            case "passThrough":
                return "闯关";
            case "examPackage":
                return "考试包";
            case "examTimed":
                return "定时考试";
            default:
                return "";
        }
    }
}
