package request.core;

/**
 * Marks an interface whose methods, annotated with {@code @POST}, {@code @HOSTURL} and
 * {@code @Param}, are made callable by {@link AppContextHolder#create(Class)}.
 */
public interface ApiService {
}
