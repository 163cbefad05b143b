/*
 * Holds a single string id, which stays null until setModelId is called; there is no other state
 * and no check.
 */
package app.analytics.bean;

/** A reporting model, registered by its id (AnalyticsFacade.addModel). */
public class ModelBean {
    private String modelId;

    public String getModelId() {
        return modelId;
    }

    public void setModelId(String modelId) {
        this.modelId = modelId;
    }
}
