/*
 * Holds one question record: its content, options, analysis, the user's answer and score, plus
 * nested child questions. It can be passed around by Java serialization and shown in a list that
 * mixes item types. Most members are plain accessors. getItemType splits type-4 questions from all
 * others, and qstTypeToStr turns the same type code into a display label. getOptions reads from
 * two option lists that setOptions keeps pointing at the same list, and getUserAnswer turns a
 * blank or literal "null" answer into null.
 */
package dfcx.elearning.test.entity.bean;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable lets a whole question, with its nested lists, be written as one object graph.
 * MultiItemEntity lets a multi-type adapter ask each item for its view type through getItemType.
 */
public class QuestionBean implements Serializable ,MultiItemEntity {
    private int accuracy;
    private String addTime;
    private String author;
    private int complexFalg;
    private int errorTime;
    private int favoritesId;
    private String flag;
    private int id;
    private String isAsr;
    private int level;
    /**
     * Holds the same kind of list as options; getOptions falls back to it when options is null, so
     * data that fills only this field still yields options.
     */
    private List<OptionBean> optionList;
    private String optAnswer;//选项答案
    private String qstAnalyze;
    private int qstAnswerNum;
    private String qstContent;
    private int qstrdId;
    private int qstId;
    private String optContent;
    private String optOrder;

    /**
     * The element type is left open, so any reader must cast each element to the type it expects.
     */
    private List<?> fillList;

    private int paperMiddleId;
    private int placeNumber;
    private int pointId;
    private String pointName;
    private int qstRecordstatus;
    /**
     * Type code read by getItemType and qstTypeToStr: codes 1 to 6 have labels, and 4 is the only
     * code with its own view type.
     */
    private int qstType;
    private String section;
    private String shortQstContent;
    private int sort;
    private int state;
    private int status;
    private int subjectId;
    private int time;
    /**
     * Stored exactly as given; only getUserAnswer turns blank or "null" text into null.
     */
    private String userAnswer;

    private int userscore;

    private int rightTime;
    //是否有笔记
    private boolean noteBoolean= false;
    private String noteContent;
    private String title;

    private double score;
    private boolean isBoolean=false;
    //子集
    private List<QuestionBean> queryQuestionList;



    private boolean answerBoolean=false;


    /**
     * Kept apart from fillList, and typed as strings, unlike the wildcard fillList.
     */
    private List<String> userFillList;
    //试卷中间表
    private List<QuestionBean> queryQstMiddleList;

    /**
     * Preferred over optionList by getOptions whenever it is non-null.
     */
    private List<OptionBean> options;

    private String nu;



    public String getNu() {
        return nu;
    }

    public void setNu(String nu) {
        this.nu = nu;
    }

    @Override
    public int getItemType() {
        // Type 4 maps to view type -1, and every other code, including an unset 0, maps to 0. An
        // adapter that registers layouts must cover both values or some items will have no layout.
        if (qstType == 4) {
            return -1;
        }else {
            return 0;
        }
    }

    public String getNoteContent() {
        return noteContent;
    }

    public void setNoteContent(String noteContent) {
        this.noteContent = noteContent;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isNoteBoolean() {
        return noteBoolean;
    }

    public void setNoteBoolean(boolean noteBoolean) {
        this.noteBoolean = noteBoolean;
    }

    public boolean isBoolean() {
        return isBoolean;
    }

    public void setBoolean(boolean aBoolean) {
        isBoolean = aBoolean;
    }

    public boolean isAnswerBoolean() {
        return answerBoolean;
    }

    public void setAnswerBoolean(boolean answerBoolean) {
        this.answerBoolean = answerBoolean;
    }

    public int getPaperMiddleId() {
        return paperMiddleId;
    }

    public void setPaperMiddleId(int paperMiddleId) {
        this.paperMiddleId = paperMiddleId;
    }

    public int getQstId() {
        return qstId;
    }

    public void setQstId(int qstId) {
        this.qstId = qstId;
    }

    public String getAddTime() {
        return addTime;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public int getComplexFalg() {
        return complexFalg;
    }

    public void setComplexFalg(int complexFalg) {
        this.complexFalg = complexFalg;
    }

    public int getFavoritesId() {
        return favoritesId;
    }

    public void setFavoritesId(int favoritesId) {
        this.favoritesId = favoritesId;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getPointName() {
        return pointName;
    }

    public void setPointName(String pointName) {
        this.pointName = pointName;
    }

    public String getSection() {
        return section;
    }

    public void setSection(String section) {
        this.section = section;
    }

    public int getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(int subjectId) {
        this.subjectId = subjectId;
    }

    public int getAccuracy() {
        return accuracy;
    }

    public void setAccuracy(int accuracy) {
        this.accuracy = accuracy;
    }

    public int getErrorTime() {
        return errorTime;
    }

    public void setErrorTime(int errorTime) {
        this.errorTime = errorTime;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getIsAsr() {
        return isAsr;
    }

    public void setIsAsr(String isAsr) {
        this.isAsr = isAsr;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getOptAnswer() {
        return optAnswer;
    }

    public void setOptAnswer(String optAnswer) {
        this.optAnswer = optAnswer;
    }

    public String getOptContent() {
        return optContent;
    }

    public void setOptContent(String optContent) {
        this.optContent = optContent;
    }

    public String getOptOrder() {
        return optOrder;
    }

    public void setOptOrder(String optOrder) {
        this.optOrder = optOrder;
    }

    public int getPlaceNumber() {
        return placeNumber;
    }

    public void setPlaceNumber(int placeNumber) {
        this.placeNumber = placeNumber;
    }

    public int getPointId() {
        return pointId;
    }

    public void setPointId(int pointId) {
        this.pointId = pointId;
    }

    public String getQstAnalyze() {
        return qstAnalyze;
    }

    public void setQstAnalyze(String qstAnalyze) {
        this.qstAnalyze = qstAnalyze;
    }

    public int getQstAnswerNum() {
        return qstAnswerNum;
    }

    public void setQstAnswerNum(int qstAnswerNum) {
        this.qstAnswerNum = qstAnswerNum;
    }

    public String getQstContent() {
        return qstContent;
    }

    public void setQstContent(String qstContent) {
        this.qstContent = qstContent;
    }

    public int getQstRecordstatus() {
        return qstRecordstatus;
    }

    public void setQstRecordstatus(int qstRecordstatus) {
        this.qstRecordstatus = qstRecordstatus;
    }

    public int getQstType() {
        return qstType;
    }

    public void setQstType(int qstType) {
        this.qstType = qstType;
    }

    public int getQstrdId() {
        return qstrdId;
    }

    public void setQstrdId(int qstrdId) {
        this.qstrdId = qstrdId;
    }

    public int getRightTime() {
        return rightTime;
    }

    public void setRightTime(int rightTime) {
        this.rightTime = rightTime;
    }

    public double getScore() {
        return score;
    }

    public void setScore(double score) {
        this.score = score;
    }

    public String getShortQstContent() {
        return shortQstContent;
    }

    public void setShortQstContent(String shortQstContent) {
        this.shortQstContent = shortQstContent;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public String getUserAnswer() {
        // TextUtils.isEmpty covers both null and "", and the equals check catches the four-letter
        // text "null". So after setUserAnswer("null") this returns null, while "A" comes back as
        // "A". Callers can therefore test for null alone to mean no answer.
        if (TextUtils.isEmpty(userAnswer)||TextUtils.equals("null", userAnswer)){
            return null;
        }else {
            return userAnswer;
        }

    }

    public void setUserAnswer(String userAnswer) {
        this.userAnswer = userAnswer;
    }

    public int getUserscore() {
        return userscore;
    }

    public void setUserscore(int userscore) {
        this.userscore = userscore;
    }

    public List<?> getFillList() {
        return fillList;
    }

    public void setFillList(List<?> fillList) {
        this.fillList = fillList;
    }

    public List<OptionBean> getOptions() {
        // options wins when it is non-null; otherwise optionList is returned, and if both are null
        // the result is null.
        return options==null?optionList:options;
    }

    public void setOptions(List<OptionBean> options) {
        // Assigning both fields to the same list means getOptions returns the same list whichever
        // field it reads after a set.
        this.options = options;
        this.optionList=options;
    }

    public List<QuestionBean> getQueryQstMiddleList() {
        // Null until set. Holds questions of this same type, so each entry can carry its own
        // nested lists.
        return queryQstMiddleList;
    }

    public void setQueryQstMiddleList(List<QuestionBean> queryQstMiddleList) {
        this.queryQstMiddleList = queryQstMiddleList;
    }

    public List<QuestionBean> getQueryQuestionList() {
        // Returns the stored reference itself, so callers that change the list change this
        // question's children.
        return queryQuestionList;
    }

    public void setQueryQuestionList(List<QuestionBean> queryQuestionList) {
        this.queryQuestionList = queryQuestionList;
    }

    public List<String> getUserFillList() {
        return userFillList;
    }

    public void setUserFillList(List<String> userFillList) {
        this.userFillList = userFillList;
    }
    public String qstTypeToStr() {
        // Codes 1 to 6 each get a fixed label; code 4 is the same type that getItemType gives its
        // own view type. Any other value, including 0 from an unset field, returns the label "未知".
        switch (qstType) {
            case 1:
                return "单选题";
            case 2:
                return "多选题";
            case 3:
                return "判断题";
            case 4:
                return "综合题";
            case 5:
                return "不定项选择题";
            case 6:
                return "填空题";
            default:
                return "未知";
        }
    }
}
