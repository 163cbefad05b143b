/*
 * The inner "data" object of a paged reply: page numbers plus the list payload.
 */
package app.net;

import com.google.gson.annotations.SerializedName;

/**
 * 分页列表数据
 *
 */
public class PagedData<Data> {

    @SerializedName("page")
    public PageInfo page;
    @SerializedName("list")
    public Data list;

}
