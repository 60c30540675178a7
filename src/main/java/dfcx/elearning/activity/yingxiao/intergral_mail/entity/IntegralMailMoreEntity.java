/*
 * Read-only model of one page of a category's goods. It holds the paging state and the goods rows,
 * and the rows reuse IntegralMailEntity's first-category bean.
 */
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

    public List<IntegralMailEntity.CommodityDtoListOneBean> getCommodityDtoList() {
        return commodityDtoList;
    }

    /**
     * Only totalPageSize and last have getters; the other paging fields are held but cannot be
     * read from outside.
     */
    public static class PageBean {
        private int currentPage;
        private int pageSize;
        private int totalResultSize;
        private int totalPageSize;
        private boolean first;
        private boolean last;

        public int getTotalPageSize() {
            return totalPageSize;
        }

        public boolean isLast() {
            return last;
        }
    }
}
