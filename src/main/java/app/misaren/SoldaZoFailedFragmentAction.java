/*
 * Navigation directions for a single fixed action, carrying an optional SoldaZoOrderEnvelope.
 * getArguments stores the envelope under "orderEnvelope" as a Parcelable or a Serializable,
 * depending on which interface the envelope class implements. equals, hashCode and toString depend
 * only on the envelope, since the action ID never varies.
 */
package app.misaren;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import eu.fendavia.iBanking.mobile.SOG.Corporate.R;
import eu.fendavia.ibanking.mobile.otp.corporate.features.soldaZo.functionality.landing.orderEnvelope.SoldaZoOrderEnvelope;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

public final
class SoldaZoFailedFragmentAction implements NavDirections
{
	public final int actionId;
	public final SoldaZoOrderEnvelope orderEnvelope;
	
	public SoldaZoFailedFragmentAction()
	{
		// The no-argument form carries a null envelope; equals then matches only other actions
		// with a null envelope, and hashCode gives 0.
		this(null);
	}
	
	public SoldaZoFailedFragmentAction(SoldaZoOrderEnvelope orderEnvelope)
	{
		this.orderEnvelope = orderEnvelope;
		this.actionId = R.id.action_soldaZoFailedFragment_to_soldaZoLandingFragment;
	}
	
	@Override
	public final int getActionId()
	{
		return this.actionId;
	}
	
	@Override
	public final Bundle getArguments()
	{
		Bundle bundle        = new Bundle();
		Class<?> nullableParameterClass = SoldaZoOrderEnvelope.class;
		// The check runs on the class, not the instance, so a null envelope takes the same branch.
		// If the class implements neither interface, the returned Bundle is empty.
		boolean implementsParcelable    = Parcelable.class.isAssignableFrom(nullableParameterClass);
		
		if(implementsParcelable)
		{
			Parcelable parcelable = this.orderEnvelope;
			bundle.putParcelable("orderEnvelope", parcelable);
		}
		else
		{
			boolean implementsSerializable = Serializable.class.isAssignableFrom(nullableParameterClass);
			
			if(implementsSerializable)
			{
				Serializable serializable = (Serializable) (Object) this.orderEnvelope;
				bundle.putSerializable("orderEnvelope", serializable);
			}
		}
		
		return bundle;
	}
	
	@Override
	public final boolean equals(Object other)
	{
		boolean sameObject = this == other;
		
		if(sameObject)
		{
			return true;
		}
		
		boolean otherIsOfCorrectType = other instanceof SoldaZoFailedFragmentAction;
		
		if(!otherIsOfCorrectType)
		{
			return false;
		}
		
		final Object otherObject = (SoldaZoFailedFragmentAction) other;
		boolean orderEnvelopesAreSame = Intrinsics.areEqual(
				this.orderEnvelope,
		        ((SoldaZoFailedFragmentAction) otherObject).orderEnvelope
		);
		
		if(!orderEnvelopesAreSame)
		{
			return false;
		}
		
		return true;
	}
	
	@Override
	public final int hashCode()
	{
		SoldaZoOrderEnvelope environmentEnvelope = this.orderEnvelope;
		
		// A null envelope hashes to 0, consistent with equals treating two null envelopes as
		// equal.
		int nullableHashCode = environmentEnvelope == null ? 0 : environmentEnvelope.hashCode();
		
		return nullableHashCode;
	}
	
	@Override
	public final String toString()
	{
		String msg = "ActionSoldaZoFailedFragmentToSoldaZoLandingFragment(orderEnvelope="+orderEnvelope+")";
		
		return msg;
	}
}
