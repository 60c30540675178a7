package dfcx.elearning.test.entity.bean;

import java.util.List;

/**
 * One page of a paper's ranking (content of a NetBaseBean); on page 1 the first row is the user's
 * own.
 */
public class RankingBean {
    private PageBean page;
    private List<PaperListBean> paperList;

    public PageBean getPage() {
        return page;
    }

    public List<PaperListBean> getPaperList() {
        return paperList;
    }

    public static class PageBean {
        private int totalPageSize;
        private boolean last;

        public int getTotalPageSize() {
            return totalPageSize;
        }

        public boolean isLast() {
            return last;
        }
    }

    public static class PaperListBean {
        private int rank;
        private String name;
        private double score;

        public int getRank() {
            return rank;
        }

        public String getName() {
            return name;
        }

        public double getScore() {
            return score;
        }
    }
}
