package com.example.p7v7_tablet.fragments

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.TextView
import android.widget.Toast
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import androidx.navigation.Navigation
import com.example.p7v7_tablet.R
import com.example.p7v7_tablet.activities.MainActivity
import com.example.p7v7_tablet.adapters.FavoritesManager
import com.example.p7v7_tablet.model.Event
import com.google.gson.Gson

class FavoritesFragment : Fragment() {

    private lateinit var favoritesManager: FavoritesManager
    private lateinit var favoritesListView: ListView
    private lateinit var emptyView: TextView
    private var favoritesAdapter: ArrayAdapter<Event>? = null
    private var currentEventId: String? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_favorites, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Inizializza il FavoritesManager
        favoritesManager = FavoritesManager(requireContext())

        // Ottieni riferimenti alle view
        favoritesListView = view.findViewById(R.id.favorites_list_view)
        // Modifica descendantFocusability per consentire il focus alle view figlie
        favoritesListView.descendantFocusability = ListView.FOCUS_AFTER_DESCENDANTS
        // Imposta itemsCanFocus a true per consentire il focus sugli elementi figli
        favoritesListView.itemsCanFocus = true
        emptyView = view.findViewById(R.id.empty_view)

        // Carica i dati iniziali
        loadFavorites()

        // Aggiungi l'onItemClickListener
        favoritesListView.setOnItemClickListener { parent, view, position, id ->
            Log.d("FavoritesFragment", "Item clicked at position: $position")
            // The list is read again on each click, so the position is matched against current
            // storage rather than the list the adapter was built from.
            val favorites = favoritesManager.getAllFavorites()
            // A position past the end of the current list does nothing instead of throwing.
            if (position < favorites.size) {
                val event = favorites[position]
                Log.d("FavoritesFragment", "Opening event: ${event.name}")
                openEvent(event)
            }
        }
    }

    fun loadFavorites() {
        val favorites = favoritesManager.getAllFavorites()

        // Crea un nuovo adapter personalizzato che utilizza R.layout.item_favorite
        val adapter = object : ArrayAdapter<Event>(
            requireContext(),
            R.layout.item_favorite,
            R.id.favorite_name,
            favorites
        ) {
            override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
                val view = super.getView(position, convertView, parent)
                val event = getItem(position)

                // Assicurati che il nome sia impostato correttamente
                val nameTextView = view.findViewById<TextView>(R.id.favorite_name)
                // A null item still gets a visible label instead of an empty row.
                nameTextView.text = event?.name ?: "Evento sconosciuto"

                val cardView = view.findViewById<CardView>(R.id.favorite_card)
                cardView.isFocusable = true
                cardView.isClickable = true
                // With focus in touch mode off, a single tap fires the click at once instead of
                // first moving focus to the card.
                cardView.isFocusableInTouchMode = false

                // Imposta click listener direttamente sul CardView
                cardView.setOnClickListener {

                    Log.e("FavoritesFragment", "CardView clicked for: ${event?.name}")

                    if (event != null) {
                        // Salva l'ultimo evento visualizzato per FavoritesFragment
                        val sharedPref = this@FavoritesFragment.requireContext().getSharedPreferences("app_prefs", Context.MODE_PRIVATE)
                        // The last opened event is matched by name only, so two events with the
                        // same name count as the same one.
                        val lastViewedEvent = sharedPref.getString("last_viewed_event", null)

                        // Se è lo stesso evento, mostra solo un avviso
                        if (lastViewedEvent == event.name) {
                            Log.e("FavoritesFragment", "Same event already playing, ignoring click")
                            Toast.makeText(this@FavoritesFragment.requireContext(), "${event.name} Already playing", Toast.LENGTH_SHORT).show()
                            return@setOnClickListener
                        }

                        // Altrimenti salva il nuovo evento
                        with(sharedPref.edit()) {
                            putString("last_viewed_event", event.name)
                            // apply() writes asynchronously, so the new value is visible to later
                            // reads in this process right away even if it is not yet on disk.
                            apply()
                        }

                        this@FavoritesFragment.openEvent(event)
                    }
                }

                return view
            }
        }

        // Aggiorna l'adapter della ListView
        favoritesListView.adapter = adapter

        // Aggiungi un selector per feedback visivo
        favoritesListView.selector = resources.getDrawable(R.drawable.favorite_item_selector, null)

        // Imposta itemsCanFocus a true per permettere ai figli di ricevere focus
        favoritesListView.itemsCanFocus = true
        // Single choice mode keeps at most one row checked, so the selector highlights a single
        // row.
        favoritesListView.choiceMode = ListView.CHOICE_MODE_SINGLE

        // Gestisci la visibilità della vista vuota
        if (favorites.isEmpty()) {
            favoritesListView.visibility = View.GONE
            emptyView.visibility = View.VISIBLE
        } else {
            favoritesListView.visibility = View.VISIBLE
            emptyView.visibility = View.GONE
        }
    }

    internal fun openEvent(event: Event) {
        try {
            // Prima, ottieni un riferimento all'activity principale
            val mainActivity = requireActivity() as MainActivity

            // Imposta lo stato come da preferiti
            mainActivity.setVideoFromFavorites(true)

            // Chiudi il fragment dei preferiti
            mainActivity.closeFavoritesFragment()

            // Naviga con un ritardo tramite un Handler
            Handler(Looper.getMainLooper()).postDelayed({
                // Ora naviga direttamente al VideoFragment
                val bundle = Bundle().apply {
                    // The event is passed as JSON text under "EVENT", so the receiving screen has
                    // to parse it back with a compatible Gson model.
                    putString("EVENT", Gson().toJson(event))
                    putBoolean("FROM_FAVORITES", true)
                }

                // Imposta i posizionamenti corretti
                mainActivity.lastSelectedPackPosition = 0
                mainActivity.lastSelectedEventPosition = 0

                // Ottieni il NavController dall'activity
                val navController = Navigation.findNavController(mainActivity, R.id.fragmentContainerView)

                navController.navigate(R.id.videoFragment, bundle)
            }, 300)

        } catch (e: Exception) {
            // This catches failures that happen before the delayed post, such as no attached
            // activity or a host that is not MainActivity.
            Log.e("FavoritesFragment", "Errore apertura evento: ${e.message}", e)
        }
    }

    /**
     * Metodo pubblico per forzare il ricaricamento dei preferiti.
     */
    fun reloadFavorites() {
        try {
            // With no adapter held, this does a full load, which also resets the list's selector,
            // choice mode and empty view visibility.
            if (favoritesAdapter == null) {
                loadFavorites()
                return
            }

            val favorites = favoritesManager.getAllFavorites()

            // Clearing and refilling keeps the same adapter instance, so the ListView keeps its
            // binding.
            favoritesAdapter?.let { adapter ->
                adapter.clear()
                adapter.addAll(favorites)
                adapter.notifyDataSetChanged()
            }

            Log.d("FavoritesFragment", "Ricaricati ${favorites.size} preferiti")
        } catch (e: Exception) {
            Log.e("FavoritesFragment", "Errore durante il ricaricamento dei preferiti: ${e.message}", e)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pulisci le risorse quando la vista viene distrutta
        if (favoritesAdapter != null) {
            // The adapter is detached only when one is held in favoritesAdapter.
            favoritesListView.adapter = null
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
