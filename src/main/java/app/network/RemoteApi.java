/*
 * Declares the suspending remote calls for authorization types, legal entity listing and
 * selection, anonymous login, system parameters and three kinds of ticket request, and each of the
 * three ticket calls resolves to a plain String. Every method follows the Kotlin suspend
 * convention: the typed result arrives through the continuation, and the returned Object is either
 * that value or the suspension marker.
 */
package app.network;

import com.seldedex.holos.data.model.request.GetLegalEntities;
import com.seldedex.holos.data.model.request.GetSecurityUUITicket;
import com.seldedex.holos.data.model.request.GetTicketSP;
import com.seldedex.holos.data.model.request.GetTicketUP;
import com.seldedex.holos.data.model.request.SetLegalEntity;
import com.seldedex.holos.data.model.request.SystemParametersRequest;
import com.seldedex.holos.data.model.response.GetAuthorizationTypesResponse;
import com.seldedex.holos.data.model.response.GetLegalEntitiesResult;
import com.seldedex.holos.data.model.response.LoginAnonymousResponse;
import com.seldedex.holos.data.model.response.SetLegalEntityResult;
import com.seldedex.holos.data.model.response.systemparams.SystemParameters;

public interface RemoteApi {
  Object getAuthorizationTypes(kotlin.coroutines.Continuation<? super GetAuthorizationTypesResponse> $completion);

  Object getLegalEntities(GetLegalEntities getLegalEntities,
      kotlin.coroutines.Continuation<? super GetLegalEntitiesResult> $completion);

  Object getSecurityUUITicket(GetSecurityUUITicket getSecurityUUITicket,
      kotlin.coroutines.Continuation<? super String> $completion);

  /**
   * The SystemParameters delivered here is the type that SystemParametersMapper casts its input to
   * before building database entities.
   */
  Object getSystemParameters(SystemParametersRequest systemParametersRequest,
      kotlin.coroutines.Continuation<? super SystemParameters> $completion);

  Object getTicketSP(GetTicketSP getTicketSP, kotlin.coroutines.Continuation<? super String> $completion);

  Object getTicketUP(GetTicketUP getTicketUP, kotlin.coroutines.Continuation<? super String> $completion);

  Object loginAnonymous(kotlin.coroutines.Continuation<? super LoginAnonymousResponse> $completion);

  Object setLegalEntity(SetLegalEntity setLegalEntity,
      kotlin.coroutines.Continuation<? super SetLegalEntityResult> $completion);
}
