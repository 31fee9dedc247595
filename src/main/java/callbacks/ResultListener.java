/*
 * Receives a DataResponse on success or an OrdersFragmentBinding on error.
 */
package callbacks;

import moduleinstall.OrdersFragmentBinding;
import response.DataResponse;

public interface ResultListener {
    void onResult(DataResponse dataResponse);
    void onError(OrdersFragmentBinding error);
}
