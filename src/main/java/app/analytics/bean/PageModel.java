/*
 * Two independent strings, a key and a title, each null until set. Nothing ties the title to the
 * key or checks either one.
 */
package app.analytics.bean;

/** A page's key and the title it is reported under (AnalyticsFacade.addPageModel). */
public class PageModel {
    private String pageKey;
    private String pageTitle;

    public String getPageKey() {
        return pageKey;
    }

    public void setPageKey(String pageKey) {
        this.pageKey = pageKey;
    }

    public String getPageTitle() {
        return pageTitle;
    }

    public void setPageTitle(String pageTitle) {
        this.pageTitle = pageTitle;
    }
}
