/*
 * Generic callback where onSuccess takes an AuthError and onError takes an AuthResult.
 */
package callbacks;

import auth.AuthError;
import response.AuthResult;

public interface ResultCallback <T>{

    void onSuccess(AuthError response);
    void onError(AuthResult dataResponse);
}
