/*
 * Defines two coroutine-style data calls. Each takes a Continuation that receives a DataResource
 * and returns either the result or a suspension marker.
 */
package app.dashboard.ixvetia;

import com.seldedex.holos.data.common.DataResource;

import eu.fendavia.ibanking.mobile.otp.corporate.features.dashboard.network.data.remote.model.request.PostIxveTiaResponseOtp;
import eu.fendavia.ibanking.mobile.otp.corporate.features.dashboard.network.data.remote.model.response.CrmIxveTia;

import java.util.List;

import kotlin.coroutines.Continuation;

import okhttp3.ResponseBody;

public interface IxveTiaDataSource
{
	/**
	 * Resolves to a DataResource holding a list of CrmIxveTia.
	 */
	public abstract
	Object fetchSalesOffers(Continuation<? super DataResource<? extends List<CrmIxveTia>>> continuation);
	
	/**
	 * Sends offerResponse and resolves to the raw ResponseBody.
	 */
	public abstract
	Object confirmIxveTia(PostIxveTiaResponseOtp offerResponse,
	                         Continuation<? super DataResource<? extends ResponseBody>> continuation);
}
