/*
 * Declares three asynchronous remote calls. Each takes a Kotlin Continuation that receives the
 * result: the server time as a string, a boolean for binding a token, or generated SyroNiaData.
 */
package activation;

import com.seldedex.vasco.data.remote.model.BindToken;
import com.seldedex.vasco.data.remote.model.GenerateSyroNiaData;
import com.seldedex.vasco.data.remote.model.SyroNiaData;

import kotlin.coroutines.Continuation;

public interface SyroNiaApi {
    Object getServerTime(Continuation<? super String> continuation);

    Object bindToken(BindToken bindToken, Continuation<? super Boolean> continuation);

    Object generateSyroNiaData(GenerateSyroNiaData generateSyroNiaData, Continuation<? super SyroNiaData> continuation);
}
