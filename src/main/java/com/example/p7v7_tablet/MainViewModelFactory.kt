/*
 * Lets ViewModelProvider build a MainViewModel, which has no no-argument constructor, by passing
 * it the six repositories given to this factory. The provider calls create only when its store
 * does not yet hold the ViewModel for that owner.
 */
package com.example.p7v7_tablet

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.example.p7v7_tablet.repository.ClientRepository
import com.example.p7v7_tablet.repository.DiscountRepository
import com.example.p7v7_tablet.repository.EventRepository
import com.example.p7v7_tablet.repository.NotificationRepository
import com.example.p7v7_tablet.repository.PackRepository
import com.example.p7v7_tablet.repository.ParentPackRepository

class MainViewModelFactory(
    private val clientRepository: ClientRepository,
    private val parentPackRepository: ParentPackRepository,
    private val packRepository: PackRepository,
    private val eventRepository: EventRepository,
    private val discountRepository: DiscountRepository,
    private val notificationRepository: NotificationRepository
) : ViewModelProvider.Factory {
    /**
     * modelClass is never checked and the cast to T is unchecked, so this factory must only be
     * used for MainViewModel requests; every instance it creates shares the same repository
     * objects.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>) : T{
        return MainViewModel(clientRepository, parentPackRepository,packRepository,eventRepository,
            discountRepository,notificationRepository) as T
    }
}
