/*
 * Maps a two-level JSON reply with Gson: outer "ret"/"msg" and an inner "data" object holding
 * "code", "msg" and the payload. The getters read the inner level while it exists and fall back to
 * the outer fields or the base class's ResponseData when it is null.
 */
package app.net;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import network.response.BaseResponse;

/**
 * 接口返回实体
 *
 */
public class ApiResponse<Data> extends BaseResponse<Data> {

    @SerializedName("ret")
    public int status;
    @SerializedName("msg")
    public String message;
    @SerializedName("data")
    public ResponseEnvelope<Data> envelope = new ResponseEnvelope<>();

    @Override
    public Data getResponseData() {
        return envelope == null ? ResponseData : envelope.data;
    }

    @Override
    public String getResponseMsg() {
        return envelope == null ? message : envelope.message;
    }

    @Override
    public int getResponseStatus() {
        // The outer ret is kept unless it is 200, in which case the inner code is used. For
        // example, ret 200 with code 1001 gives 1001, and ret 500 gives 500.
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
        // Success needs both levels: ret 200 and inner code 0. Ret 200 with code 5 fails.
        return status == 200 && envelope != null && envelope.code == 0;
    }

    @Override
    public void setResponseData(Data data) {
        // Writes into the envelope, so later reads of getResponseData return this value.
        envelope.data = data;
    }

    public static class ResponseEnvelope<Data> {
        @SerializedName("code")
        public int code;
        @SerializedName("msg")
        public String message;
        @SerializedName("data")
        public Data data;
    }
}
