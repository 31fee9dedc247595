/*
 * Gives BaseFragment a generic subclass that stays abstract and adds nothing.
 */
package fragments

import eu.fendavia.ibanking.mobile.otp.corporate.ui.base.BaseFragment

abstract class GenericBaseFragment<T> : BaseFragment<T>()
