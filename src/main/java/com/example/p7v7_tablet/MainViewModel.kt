/*
 * Runs the app's network calls for login, logout, parent packs, packs, events, discounts and
 * notifications, and keeps each result in its own MutableLiveData. Each fetch method launches a
 * coroutine in viewModelScope, awaits the matching repository call and stores the raw Retrofit
 * Response, so observers must check success and body themselves. The token accessor reads the
 * stored login response, so loginClient must finish successfully before a token is available for
 * the other calls. A selected image string is kept alongside this state so it survives
 * configuration changes.
 */
package com.example.p7v7_tablet

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.example.p7v7_tablet.model.APIResponse
import com.example.p7v7_tablet.model.Client
import com.example.p7v7_tablet.model.Discount
import com.example.p7v7_tablet.model.Event
import com.example.p7v7_tablet.model.Notification
import com.example.p7v7_tablet.model.Pack
import com.example.p7v7_tablet.model.ParentPack
import com.example.p7v7_tablet.repository.ClientRepository
import com.example.p7v7_tablet.repository.DiscountRepository
import com.example.p7v7_tablet.repository.EventRepository
import com.example.p7v7_tablet.repository.NotificationRepository
import com.example.p7v7_tablet.repository.PackRepository
import com.example.p7v7_tablet.repository.ParentPackRepository
import kotlinx.coroutines.launch
import retrofit2.Response

class MainViewModel(
    private val clientRepository: ClientRepository,
    private val parentPackRepository: ParentPackRepository,
    private val packRepository: PackRepository,
    private val eventRepository: EventRepository,
    private val discountRepository: DiscountRepository,
    private val notificationRepository: NotificationRepository
) : ViewModel() {

    /**
     * Failed responses are stored too, so observers must check isSuccessful before reading the
     * body.
     */
    val clientLoginResponse: MutableLiveData<Response<Client.ClientResponse>> = MutableLiveData()
    val clientLogoutResponse: MutableLiveData<Response<APIResponse>> = MutableLiveData()

    val parentPackResponse: MutableLiveData<Response<List<ParentPack>>> = MutableLiveData()
    val packResponse: MutableLiveData<Response<List<Pack>>> = MutableLiveData()
    val eventResponse: MutableLiveData<Response<List<Event>>> = MutableLiveData()
    val discountResponse: MutableLiveData<Response<Discount>> = MutableLiveData()
    val notificationResponse: MutableLiveData<Response<List<Notification>>> = MutableLiveData()
    /**
     * Written by selectedImage(image) and read directly by callers.
     */
    var selectedImage : String = ""

    fun selectedImage(image : String){
        selectedImage = image
    }

    fun loginClient(clientRequest: Client.ClientRequest) {
        // viewModelScope runs on the main thread, so setting value directly is allowed; if the
        // ViewModel is cleared before the call returns, the coroutine is cancelled and nothing is
        // stored.
        viewModelScope.launch {
            val response = clientRepository.loginClient(clientRequest)
            clientLoginResponse.value = response
        }
    }

    fun logoutClient(token : String) {
        viewModelScope.launch {
            val response = clientRepository.logoutClient(token)
            clientLogoutResponse.value = response
        }
    }

    fun getAllParentPack(
        token: String
    ) {
        viewModelScope.launch {
            val response = parentPackRepository.getAllParentPack(token)
            parentPackResponse.value = response
        }
    }

    fun getAllPack(
        token: String,
        parentID : String
    ) {
        viewModelScope.launch {
            val response = packRepository.getAllPack(token,parentID)
            packResponse.value = response
        }
    }

    fun getAllEvent(
        token: String,
        packID: String
    ) {
        viewModelScope.launch {
            val response = eventRepository.getAllEvent(token,packID)
            // Unsuccessful responses are dropped, so observers keep the previous event list. A
            // successful response with a null body gives null != 0, which is true, so it is still
            // published.
            if (response.isSuccessful){
                // An empty event list is not published
                if(response.body()?.size != 0){
                    eventResponse.value = response
                }
            }
        }
    }

    fun getAllNotification(
        token: String
    ) {
        viewModelScope.launch {
            val response = notificationRepository.getAllNotification(token)
            notificationResponse.value = response
        }
    }

    fun getDiscount(
        token: String
    ) {
        viewModelScope.launch {
            val response = discountRepository.getDiscount(token)
            discountResponse.value = response
        }
    }

    fun getClientResponse() : String?{
        // Retrofit gives a null body for error responses, so this returns null before login
        // finishes or after a failed login.
        if (clientLoginResponse.value?.body() != null){
            return clientLoginResponse.value?.body()!!.token
        }
        return null
    }

    fun getAllParentPackResponse() : List<ParentPack>{
        // Callers must only use this after getAllParentPack has stored a response with a body;
        // otherwise the !! throws NullPointerException.
        return parentPackResponse.value?.body()!!
    }

}
