/*
 * Gson-mapped bodies for an access-code exchange: the request carries an access code and the
 * response an access token.
 */
package com.example.p7v7_tablet.model

import com.google.gson.annotations.SerializedName

class Client {

    data class ClientRequest (
        @SerializedName("access_code") val accessCode:String
    )

    data class ClientResponse (
        @SerializedName("access_token") val token:String
    )

}
