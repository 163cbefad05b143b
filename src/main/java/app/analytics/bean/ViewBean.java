package app.analytics.bean;

/** A tracked view of a page (AnalyticsFacade.addViews). */
public class ViewBean {
}
