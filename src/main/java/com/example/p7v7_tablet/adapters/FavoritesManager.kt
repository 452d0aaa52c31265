/*
 * Stores favorite events as Gson JSON in a private SharedPreferences file named favorites, keyed
 * by event name. toggleFavorite checks whether the key is there, then adds or removes it;
 * isFavorite answers by key presence; getAllFavorites parses every stored value back into events.
 * Writes use apply, so memory changes at once and the disk write is queued.
 */
package com.example.p7v7_tablet.adapters

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import com.example.p7v7_tablet.model.Event
import com.google.gson.Gson

class FavoritesManager(context: Context) {

    private val sharedPreferences: SharedPreferences =
        context.getSharedPreferences("favorites", Context.MODE_PRIVATE)
    private val gson = Gson()

    fun toggleFavorite(event: Event): Boolean {
        // The name is the key, so two events with the same name count as one favorite: toggling
        // the second one removes the first one's entry.
        val eventId = event.name
        val isFavorite = isFavorite(eventId)
        if (isFavorite) {
            removeFavorite(eventId)
        } else {
            addFavorite(event)
        }
        return !isFavorite // Returns true if now favorite, false if removed
    }

    private fun addFavorite(event: Event) {
        val jsonString = gson.toJson(event)
        Log.e("FavoritesManager", "Adding favorite: $jsonString")
        sharedPreferences.edit()
            .putString(event.name, jsonString)
            .apply()
    }

    private fun removeFavorite(eventId: String) {
        Log.e("FavoritesManager_delete", "Delete favorite: $eventId")
        sharedPreferences.edit()
            .remove(eventId)
            .apply()
    }

    fun isFavorite(eventId: String): Boolean {
        return sharedPreferences.contains(eventId)
    }

    fun getAllFavorites(): List<Event> {
        val favorites = mutableListOf<Event>()
        val allEntries = sharedPreferences.all

        // Keys are ignored, and events come back in the map's iteration order, which is not the
        // order they were added.
        for ((_, value) in allEntries) {
            try {
                // A null result is dropped below, and a parse error goes to the catch.
                val event = gson.fromJson(value.toString(), Event::class.java)
                if (event != null) {
                    favorites.add(event)
                }
            } catch (e: Exception) {
                // Entries that can't be parsed as an event are skipped.
            }
        }
        return favorites
    }
}
