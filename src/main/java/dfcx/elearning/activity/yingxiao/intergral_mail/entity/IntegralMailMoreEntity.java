package dfcx.elearning.activity.yingxiao.intergral_mail.entity;

import java.util.List;

/**
 * One page of goods of a category, read from the "entity" object of the response.
 */
public class IntegralMailMoreEntity {
    private PageBean page;
    private List<IntegralMailEntity.CommodityDtoListOneBean> commodityDtoList;

    public PageBean getPage() {
        return page;
    }

    public void setPage(PageBean page) {
        this.page = page;
    }

    public List<IntegralMailEntity.CommodityDtoListOneBean> getCommodityDtoList() {
        return commodityDtoList;
    }

    public void setCommodityDtoList(List<IntegralMailEntity.CommodityDtoListOneBean> commodityDtoList) {
        this.commodityDtoList = commodityDtoList;
    }

    public static class PageBean {
        private int currentPage;
        private int pageSize;
        private int totalResultSize;
        private int totalPageSize;
        private boolean first;
        private boolean last;

        public int getCurrentPage() {
            return currentPage;
        }

        public void setCurrentPage(int currentPage) {
            this.currentPage = currentPage;
        }

        public int getPageSize() {
            return pageSize;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public int getTotalResultSize() {
            return totalResultSize;
        }

        public void setTotalResultSize(int totalResultSize) {
            this.totalResultSize = totalResultSize;
        }

        public int getTotalPageSize() {
            return totalPageSize;
        }

        public void setTotalPageSize(int totalPageSize) {
            this.totalPageSize = totalPageSize;
        }

        public boolean isFirst() {
            return first;
        }

        public void setFirst(boolean first) {
            this.first = first;
        }

        public boolean isLast() {
            return last;
        }

        public void setLast(boolean last) {
            this.last = last;
        }
    }
}
