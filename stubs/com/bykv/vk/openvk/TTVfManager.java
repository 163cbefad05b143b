// Stand-in for ByteDance's TTVf (Pangle) ad manager, handed out once the SDK has started.
package com.bykv.vk.openvk;

public final class TTVfManager {
    TTVfManager() {
    }
}
