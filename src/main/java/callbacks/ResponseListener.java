/*
 * Receives an ApiResponse on success or an OrdersFragmentBinding on error.
 */
package callbacks;

import moduleinstall.OrdersFragmentBinding;
import response.ApiResponse;

public interface ResponseListener {
    void onResult(ApiResponse dataResponse);
    void onError(OrdersFragmentBinding error);
}
