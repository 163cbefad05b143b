/*
 * Holds only the page id, which stays null until setPageId is called.
 */
package app.analytics.bean;

/** Extra report parameters registered for one page (AnalyticsFacade.addParams). */
public class ParamsBean {
    private String pageId;

    public String getPageId() {
        return pageId;
    }

    public void setPageId(String pageId) {
        this.pageId = pageId;
    }
}
