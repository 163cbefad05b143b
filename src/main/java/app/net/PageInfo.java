/*
 * Gson target for the "page" block, holding the current and total page numbers and serving as the
 * Page type in paged responses.
 */
package app.net;

import com.google.gson.annotations.SerializedName;

import network.response.Page;

public class PageInfo implements Page {

    @SerializedName("cur_page")
    public int currentPage;
    @SerializedName("total_page")
    public int totalPage;
}
