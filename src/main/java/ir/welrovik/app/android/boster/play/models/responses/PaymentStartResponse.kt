/*
 * Holds a payment start reply: a payment address string and a payment id, both nullable.
 */
package ir.welrovik.app.android.boster.play.models.responses

data class PaymentStartResponse(val paymentAddress:String?,val paymentId:Int?) : EnhancedResponse()
