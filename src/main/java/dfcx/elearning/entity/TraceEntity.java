package dfcx.elearning.entity;

/**
 * One step of a parcel's trace (logistics).
 */
public class TraceEntity {

    private String acceptTime;
    private String acceptStation;

    public String getAcceptTime() {
        return acceptTime;
    }

    public String getAcceptStation() {
        return acceptStation;
    }
}
