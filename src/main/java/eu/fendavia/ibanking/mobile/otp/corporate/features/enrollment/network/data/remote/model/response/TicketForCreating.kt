/*
 * Declares TicketForCreating, a class with no properties or methods.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.enrollment.network.data.remote.model.response

class TicketForCreating
