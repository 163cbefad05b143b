/*
 * Adds to BaseResponse the page object, typed by P, for one page of a list.
 */
package network.response;

/**
 * A response whose payload is one page of a list.
 */
public abstract class BasePagedResponse<Data, P extends Page> extends BaseResponse<Data> {

    public abstract P getPage();
}
