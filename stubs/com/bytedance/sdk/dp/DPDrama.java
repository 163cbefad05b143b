// Stand-in for the DP drama SDK's drama record: id, title, cover, status (0 finished), episode
// count and the episode being watched.
package com.bytedance.sdk.dp;

public class DPDrama {
    public long id;
    public String title;
    public String coverImage;
    public int status;
    public int total;
    public int current;
}
