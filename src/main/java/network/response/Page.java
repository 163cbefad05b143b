package network.response;

/**
 * Paging information of a paged response.
 */
public interface Page {
}
