/*
 * Same two-level reply as ApiResponse, but the inner "data" is a PagedData holding "page" and
 * "list". The page and list getters check both the envelope and its data block, and fall back to
 * null or the base ResponseData. Status and success follow the same rule: ret 200 hands over to
 * the inner code, and success needs code 0.
 */
package app.net;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import network.response.BasePagedResponse;

/**
 * 接口分页列表返回实体
 *
 */
public class PagedResponse<Data> extends BasePagedResponse<Data, PageInfo> {

    @SerializedName("ret")
    public int status;
    @SerializedName("msg")
    public String message;
    @SerializedName("data")
    public PagedEnvelope<Data> envelope = new PagedEnvelope<>();

    @Override
    public PageInfo getPage() {
        // Null when either level is missing, so paging code must handle a reply with no page info.
        return (envelope != null && envelope.data != null) ? envelope.data.page : null;
    }

    @Override
    public Data getResponseData() {
        // Returns the list, not the whole PagedData; if the envelope or its data is null, it
        // returns the base ResponseData field.
        return (envelope != null && envelope.data != null) ? envelope.data.list : ResponseData;
    }

    @Override
    public String getResponseMsg() {
        return envelope == null ? message : envelope.message;
    }

    @Override
    public int getResponseStatus() {
        // For example, ret 200 with code 0 gives 0, ret 200 with code 40 gives 40, and ret 404
        // gives 404.
        int result = status;
        if(status == 200){
            if (envelope != null) {
                result = envelope.code;
            }
        }
        return result;
    }

    @Override
    public boolean isShowMsg() {
        return !TextUtils.isEmpty(getResponseMsg());
    }

    @Override
    public boolean isSuccess() {
        return status == 200 && envelope != null && envelope.code == 0;
    }

    @Override
    public void setResponseData(Data data) {
        // When there is no data block, the value is dropped silently rather than creating one, so
        // a later getResponseData falls back to ResponseData.
        if (envelope != null && envelope.data != null) {
            envelope.data.list = data;
        }

    }

    public static class PagedEnvelope<Data> {
        @SerializedName("code")
        public int code;
        @SerializedName("msg")
        public String message;
        @SerializedName("data")
        public PagedData<Data> data;
    }
}
