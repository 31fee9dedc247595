package callbacks;

import moduleinstall.OrdersFragmentBinding;
import responses.ApiResponse;

/**
 * Delivers either an ApiResponse result or an error object to the caller.
 */
public interface ResponseListener {
    void onResult(ApiResponse dataResponse);
    void onError(OrdersFragmentBinding error);
}
