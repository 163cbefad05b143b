/*
 * Holds the shared NetworkErrorStrings and the host provider of the HTTP layer, and builds service
 * interfaces as dynamic proxies. create turns every call of a @POST method into a new, unsent
 * ApiRequest, which the caller still has to execute. The host provider is made on first use and
 * reads the environment from the application context at that moment.
 */
package request.core

import android.content.Context
import app.core.UrlEnvironment
import app.net.HostResolver
import com.commonx.dataminer.annotation.HOSTURL
import com.commonx.dataminer.annotation.POST
import com.commonx.dataminer.annotation.Param
import lib.app.common.util.AppContext as ApplicationContext
import network.host.HostProvider
import java.lang.reflect.Proxy

/**
 * The application context and the [ApiService] factory of the HTTP layer. Each `@POST` method of
 * a created service returns an [ApiRequest] that sends its `@Param` arguments as a form to the
 * host the [HostProvider] gives for its `@HOSTURL`, plus the `@POST` uri.
 */
object AppContextHolder {

    private val errorStrings = NetworkErrorStrings()

    /** [HostResolver], sandboxed when the environment is not release. */
    private val hosts: HostProvider by lazy {
        HostResolver(!UrlEnvironment.isReleaseEnvironment(getContext()))
    }

    @JvmStatic
    fun getInstance(): AppContextHolder = this

    fun getErrorStrings(): NetworkErrorStrings = errorStrings

    @JvmStatic
    fun getContext(): Context = ApplicationContext.getContext()

    @JvmStatic
    fun appContext(): Context = getContext()

    @JvmStatic
    fun getHostProvider(): HostProvider = hosts

    @JvmStatic
    fun <T> create(service: Class<T>): T {
        // toString, hashCode and equals are answered by the proxy itself. Any other method without
        // @POST throws UnsupportedOperationException when it is called, not when the service is
        // created.
        val proxy = Proxy.newProxyInstance(service.classLoader, arrayOf(service)) { self, method, args ->
            when (method.name) {
                "toString" -> if (args == null) service.name else null
                "hashCode" -> if (args == null) System.identityHashCode(self) else null
                "equals" -> if (args?.size == 1) self === args[0] else null
                else -> {
                    val post = method.getAnnotation(POST::class.java)
                        ?: throw UnsupportedOperationException("$method has no @POST")
                    val params = LinkedHashMap<String, String>()
                    var callback: ApiRequest.ApiCallback? = null
                    method.parameterAnnotations.forEachIndexed { i, annotations ->
                        val arg = args?.get(i)
                        val name = annotations.filterIsInstance<Param>().firstOrNull()?.value
                        if (name != null) {
                            // Each @Param argument is sent as its toString, so @Param("page") with
                            // the value 2 is sent as page=2. A null argument is left out.
                            if (arg != null) params[name] = arg.toString()
                        } else if (arg is ApiRequest.ApiCallback) {
                            // An ApiCallback argument without @Param becomes the request's
                            // callback; when there are several, the last one wins.
                            callback = arg
                        }
                    }
                    // A method without @HOSTURL passes null here.
                    val host = hosts.getHost(method.getAnnotation(HOSTURL::class.java))
                    // Always a POST with no headers of its own; the url is the host followed by
                    // the @POST uri.
                    ApiRequest("POST", host + post.uri, params, null, post.dataType.java, callback)
                }
            }
        }
        return service.cast(proxy)
    }

    /**
     * Each of these aliases builds a new proxy on every call.
     */
    @JvmStatic
    fun <T> get(service: Class<T>): T = create(service)

    @JvmStatic
    fun <T> getService(service: Class<T>): T = create(service)

    @JvmStatic
    fun <T> createApi(service: Class<T>): T = create(service)

    object AppContext {
        @JvmStatic
        val context: Context
            get() = getContext()
    }
}
