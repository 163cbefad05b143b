/*
 * HostResolver implements this in AppContextHolder; every service request url starts with the
 * string getHost returns.
 */
package network.host;

import com.commonx.dataminer.annotation.HOSTURL;

/**
 * Turns a request's {@link HOSTURL} into the base URL its uri is appended to.
 */
public interface HostProvider {
    String getHost(HOSTURL value);
}
