/*
 * Chooses the text from the code alone, in the order the checks run.
 */
package request.core;

/**
 * The texts shown for requests that failed before the server could answer.
 */
public class NetworkErrorStrings {

    public String stringOfNetorkError(int code) {
        if (code == HttpError.CODE_UNREACHABLE) {
            return "网络连接失败，请检查网络设置";
        }
        if (code == HttpError.CODE_TIMEOUT) {
            return "网络请求超时，请稍后重试";
        }
        // For example, 404 or 502 gives the server text with the code in brackets, while a code
        // under 400 that is neither constant, such as 302, gets the general text.
        if (code >= 400) {
            return "服务器开小差了(" + code + ")";
        }
        return "网络异常，请稍后重试";
    }
}
