/*
 * Holds a login reply: the API token, the validation step and the user, each nullable.
 */
package ir.welrovik.app.android.boster.play.models.responses

import ir.welrovik.app.android.boster.play.models.User

data class LoginResponse(val apiToken:String?,val validationStep:Int?,val user:User?) : EnhancedResponse()
