/*
 * ApiRequest reads the status and message of every parsed BaseResponse and turns a false isSuccess
 * into a data error.
 */
package network.response;

/**
 * A parsed response body: subclasses read status, message and payload from their own envelope.
 */
public abstract class BaseResponse<Data> {

    /** Payload kept by subclasses that have no envelope of their own to hold it. */
    protected transient Data ResponseData;

    public abstract Data getResponseData();

    public abstract String getResponseMsg();

    public abstract int getResponseStatus();

    public abstract boolean isShowMsg();

    public abstract boolean isSuccess();

    public abstract void setResponseData(Data data);
}
