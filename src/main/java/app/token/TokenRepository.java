/*
 * Implements SyroNiaApi by forwarding server time, token binding and data generation calls
 * unchanged to TokenApi. Each method passes the caller's Continuation through and returns whatever
 * the service returns, whether a result or a suspension marker.
 */
package app.token;

import activation.SyroNiaApi;

import app.vasco.network.TokenApi;

import com.seldedex.vasco.data.remote.model.BindToken;
import com.seldedex.vasco.data.remote.model.GenerateSyroNiaData;
import com.seldedex.vasco.data.remote.model.SyroNiaData;

import kotlin.coroutines.Continuation;

public final class TokenRepository implements SyroNiaApi {

    public final TokenApi service;

    public TokenRepository(TokenApi tokenApi) {
        this.service = tokenApi;
    }

    @Override
    public final Object getServerTime(Continuation<? super String> continuation) {
        return this.service.getServerTime(continuation);
    }

    @Override
    public final Object bindToken(BindToken bindToken, Continuation<? super Boolean> continuation) {
        return this.service.bindToken(bindToken, continuation);
    }

    @Override
    public final Object generateSyroNiaData(GenerateSyroNiaData generateSyroNiaData, Continuation<? super SyroNiaData> continuation) {
        return this.service.generateSyroNiaData(generateSyroNiaData, continuation);
    }
}
