/*
 * Lazily created singleton; init starts the CSJ SDK with the id AdConfig read from metadata and an
 * empty second argument.
 */
package ad.popup;

import android.app.Application;

public final class AdSdkManager {
    private volatile static AdSdkManager instance = null;


    private AdSdkManager() {

    }

    public static AdSdkManager getInstance() {

        // Double-checked locking on a volatile field creates at most one instance across threads.
        if (instance == null) {

            synchronized (AdSdkManager.class) {
                if (instance == null) {
                    instance = new AdSdkManager();
                }
            }

        }
        return instance;
    }






    public void init(Application application) {
        CsjSdkInitializer.init(application, AdConfig.csjAppId,"");
    }


}
