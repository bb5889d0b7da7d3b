/*
 * Holds an order id; unlike the sibling responses here, orderId is non-null.
 */
package ir.welrovik.app.android.boster.play.models.responses

data class SubmitOrderResponse(val orderId: Int) : EnhancedResponse()
