/*
 * Shows a horizontal list of events from the activity's shared view model and, when an item gets
 * focus, fetches that event's EPG entry to fill the title and description fields. onStart observes
 * the event response, builds an EventAdapter and wires its click and focus callbacks. A focus
 * waits 100 ms, then loadEpgDataEvent checks the id and calls the repository in an IO coroutine. A
 * successful answer goes to updateEpgUiEvent, which decodes the Base64 text and writes it on the
 * main thread. epgJob holds the one running load, and the activity holds the last selected
 * position that both the adapter and the delayed scroll use.
 */
package com.example.p7v7_tablet.fragments

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Base64
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.example.p7v7_tablet.R
import com.example.p7v7_tablet.activities.MainActivity
import com.example.p7v7_tablet.adapters.EventAdapter
import com.example.p7v7_tablet.databinding.FragmentEventBinding
import com.example.p7v7_tablet.repository.EpgRepository
import com.example.p7v7_tablet.utils.ApplicationPrefs
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

class EventFragment : Fragment() {
    /**
     * Set in onCreateView; onStart and every posted callback read it, so the view must exist
     * before they run.
     */
    lateinit var binding: FragmentEventBinding
    /**
     * Created again inside each load coroutine from the fragment's context.
     */
    private lateinit var epgRepository: EpgRepository
    /**
     * The load started by the latest focus, cancelled before the next one starts.
     */
    private var epgJob: Job? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentEventBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()

        // The cast requires the host to be MainActivity; any other host throws ClassCastException
        // here.
        val activity = this.activity as MainActivity
        activity.setIsTopBarShowed(true)

        activity.videoEventMenuAdapter.setCanChangeFocus(false)
        var eventAdapter: EventAdapter? = null
        // Observing with this fragment as owner stops the updates when the fragment's lifecycle
        // ends, and each new response replaces the adapter; the observer of an earlier start goes.
        activity.viewModel.eventResponse.removeObservers(this)
        activity.viewModel.eventResponse.observe(this) { response ->
            if (response.isSuccessful) {
                // The body is forced non-null, so a successful response with no body throws here.
                val list = response.body()!!

                val lastSelectedPosition = activity.lastSelectedEventPosition

                eventAdapter = EventAdapter(list, lastSelectedPosition)

                binding.rvEvent.apply {
                    adapter = eventAdapter
                    layoutManager =
                        LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                }

                // A click stores the position in the activity and moves the menu focus there
                // before navigating.
                eventAdapter?.onItemClick = { item, position ->
                    activity.lastSelectedEventPosition = position

                    activity.videoEventMenuAdapter.setCurrentFocusMenu(position)

                    if (findNavController().currentDestination?.id == R.id.eventFragment) {
                        findNavController().navigate(R.id.navigateEventToVideo)
                    }
                }

                // With i <= 1, focusing index 0 or 1 smooth-scrolls the list back to index 0.
                eventAdapter?.onItemFocus = { event, i ->

                    if (i <= 1)
                        binding.rvEvent.smoothScrollToPosition(0)

                    // Attendere 100ms prima di caricare i dati EPG dell'evento
                    Handler(Looper.getMainLooper()).postDelayed({
                        if (isAdded) {
                            // A null epgId becomes the text "null" here, which loadEpgDataEvent
                            // rejects as non-numeric, so no request is made.
                            loadEpgDataEvent(event.epgId.toString())
                            binding.tvNameEvent.text = event.name
                        }
                        // Without an id, the fields come from the event's own name, title and
                        // description instead of an EPG response.
                        if (event.epgId.isNullOrBlank()) {
                            Log.e("EPG_DEBUG", "Nessun EPG ID trovato per questo evento")

                            binding.tvNameEvent.text = event.name
                            binding.tvTitleEvent.text = event.title
                            binding.tvDescriptionEvent.text = event.description
                        }
                    }, 100)
                }
            }
        }

        // Scrolla dopo un piccolo ritardo all'ultimo evento selezionato
        Handler(Looper.getMainLooper()).postDelayed({
            // The position is read when this runs, 100 ms after onStart, not when it was posted.
            if (isAdded) {
                binding.rvEvent.scrollToPosition(activity.lastSelectedEventPosition)
            }
        }, 100)
    }

    fun loadEpgDataEvent(epgId: String) {
        Log.e("EPG_DEBUG", "Caricamento dati EPG per ID: $epgId")

        // Only ids that parse as a Long go on: "123" loads, while "", "abc" or "null" return here
        // with no request.
        if (epgId.isBlank() || epgId.toLongOrNull() == null) {
            Log.e("EPG_DEBUG", "epgId non valido (vuoto o non numerico): $epgId")
            return
        }

        if (!isAdded) return

        // The token is read on the calling thread before the coroutine starts.
        val sharePref = ApplicationPrefs(requireContext())
        val accessToken = sharePref.getAccessToken()
        // A newer focus cancels the load still running, so an older answer can't overwrite it.
        epgJob?.cancel()
        // The scope is created fresh for each load, so the only thing that stops this job is the
        // cancel from the next load.
        epgJob = CoroutineScope(Dispatchers.IO).launch {
            try {
                epgRepository = EpgRepository(requireContext())
                val response = epgRepository.getEpgById(epgId, accessToken.toString());
                Log.e("EPG_DEBUG_GET", response.isSuccessful.toString())
                if (response.isSuccessful && response.body() != null) {
                    val epgResponse = response.body()!!
                    Log.e("EPG_DEBUG_Ricevuto:", epgResponse.toString())

                    // Both timestamps are passed along, but updateEpgUiEvent uses them only in its
                    // log line.
                    updateEpgUiEvent(
                        epgResponse.title,
                        epgResponse.description,
                        epgResponse.start_timestamp,
                        epgResponse.stop_timestamp
                    )
                    return@launch

                } else {
                    // A failed response is only logged, and the fields keep what they showed
                    // before.
                    Log.e("EPG_DEBUG_Recupero_EPG", response.code().toString())
                }


            } catch (e: Exception) {
                // Cancellation from epgJob?.cancel() can also land here, since
                // CancellationException is an Exception.
                Log.e("EPG_DEBUG", "Eccezione durante il recupero dei dati EPG ${e.message}")
            }
        }
    }

    private fun updateEpgUiEvent(
        program: String?,
        currentProgramDescription: String,
        currentProgramStart_timestamp: String,
        currentProgramStop_timestamp: String
    ) {
        // The text views are written on the main thread, so decoding switches to IO and returns
        // here before any text is set.
        CoroutineScope(Dispatchers.Main).launch {
            try {
                //check se fragment è ancora attivo
                if (!isAdded) return@launch

                //decodifica in base64
                val decodedTitle = withContext(Dispatchers.IO) {
                    decodeBase64Event(program)
                }

                val decodedDescription = withContext(Dispatchers.IO) {
                    // An empty description skips decoding and shows a fixed placeholder message
                    // instead.
                    currentProgramDescription.takeIf { it.isNotEmpty() }
                        ?.let { decodeBase64Event(it) }
                        ?: "Nessuna informazione EPG disponibile per questo programma!"
                }
                //per gestione andamento ora programma
                val timeText = formatTimeEvent(currentProgramStart_timestamp) + " - " + formatTimeEvent(currentProgramStop_timestamp)

                binding.tvTitleEvent.text = decodedTitle
                // The description is cut to its first 75 space-separated words. For example, 80
                // words show words 1 to 75 followed by "...", while exactly 75 words show
                // unchanged.
                binding.tvDescriptionEvent.text =
                    decodedDescription.split(" ").take(75).joinToString(" ") +
                            if (decodedDescription.split(" ").size > 75) "..." else ""

                Timber.d("UI EPG aggiornata: titolo=\"$decodedTitle\", orario=$timeText")
            } catch (e: Exception) {
                Timber.e(e, "Errore nell'aggiornamento UI EPG")
            }
        }
    }

    /**
     * Returns a fixed placeholder for null and the UTF-8 text of the decoded bytes otherwise. If
     * Base64.decode throws on bad input, it returns the input unchanged.
     */
    private fun decodeBase64Event(encoded: String?): String {
        return try {
            if (encoded == null) {
                Log.e("EPG_DEBUG", "Tentativo di decodificare un valore null")
                return "Nessuna informazione EPG disponibile per questo canale!"
            }

            val decodedBytes = Base64.decode(encoded, Base64.DEFAULT)
            String(decodedBytes, Charsets.UTF_8)
        } catch (e: Exception) {
            Log.e("EPG_DEBUG", "Errore nella decodifica Base64", e)
            encoded!!
        }
    }

    /**
     * Always returns text: an HH:mm time in UTC for an epoch number or a matching timestamp
     * string, and the input itself when neither parses.
     */
    private fun formatTimeEvent(timeString: String): String {
        try {
            val utcTimeZone = TimeZone.getTimeZone("UTC")
            val epochValue = timeString.toLongOrNull()
            if (epochValue != null) {
                // Values below the threshold are taken as seconds and multiplied by 1000, larger
                // ones as milliseconds. So 1700000000 becomes 1700000000000 ms, the same instant
                // as passing 1700000000000 directly.
                val date = if (epochValue < 100000000000L) Date(epochValue * 1000) else Date(
                    epochValue
                )
                val outputFormat = SimpleDateFormat("HH:mm", Locale.getDefault()).apply {
                    timeZone = utcTimeZone
                }
                return outputFormat.format(date)
            }

            val inputFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault()).apply {
                timeZone = utcTimeZone
            }
            val outputFormat = SimpleDateFormat("HH:mm", Locale.getDefault()).apply {
                timeZone = utcTimeZone
            }

            // parse reads from the start of the string, so an input whose time part is 18:30:00
            // gives 18:30. Text that does not match throws ParseException, and the catch returns
            // the input.
            val date = inputFormat.parse(timeString)
            return date?.let { outputFormat.format(it) } ?: timeString
        } catch (e: Exception) {
            Log.e("EPG_DEBUG", "Errore nella formattazione dell'orario: $timeString", e)
            return timeString
        }
    }


}
