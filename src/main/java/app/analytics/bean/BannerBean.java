package app.analytics.bean;

/** A tracked banner of an activity (AnalyticsFacade.addBanners). */
public class BannerBean {
}
