package dfcx.elearning.entity;

/**
 * One cell of the sign-in calendar (month is 0-based, as in Calendar); thisMonth marks a signed
 * day.
 */
public class DateUtilsEntity {

    private int year;
    private int month;
    private int day;
    private boolean thisMonth;

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public boolean getThisMonth() {
        return thisMonth;
    }

    public void setThisMonth(boolean thisMonth) {
        this.thisMonth = thisMonth;
    }
}
