/*
 * Shows the full programme guide for one channel, passed in as the "channel_id" argument. After
 * the view is created, a coroutine tied to the fragment's lifecycle fetches the programs through
 * EpgRepository using a bearer token read from shared preferences. The programs fill two lists
 * kept in step: epgPrograms holds the objects and the ArrayAdapter holds their "HH:mm - title"
 * rows. Tapping a row, or the automatic pick of the first program after loading, fills the title,
 * description and time fields through showProgramDetails. Both that method and the row labels rely
 * on formatTimestamp, which accepts epoch seconds, epoch milliseconds or ISO-style strings.
 */
package com.example.p7v7_tablet.fragments

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.example.p7v7_tablet.api.EpgProgram
import com.example.p7v7_tablet.databinding.FragmentFullEpgDetailBinding
import com.example.p7v7_tablet.repository.EpgRepository
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class FullEpgDetailFragment : Fragment() {
    private lateinit var binding: FragmentFullEpgDetailBinding
    private lateinit var epgRepository: EpgRepository
    /**
     * Holds the programs in the same order as the adapter's rows, so a clicked row position
     * indexes straight into this list.
     */
    private val epgPrograms = mutableListOf<EpgProgram>()
    private lateinit var programAdapter:  ArrayAdapter<String>

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentFullEpgDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Inizializza l'adapter per ListView
        programAdapter = ArrayAdapter(
            requireContext(),
            android.R.layout.simple_list_item_1,
            mutableListOf<String>()
        )
        binding.lvEpgPrograms.adapter = programAdapter

        // Recupera l'ID del canale dalle argomentazioni
        val channelId = arguments?.getString("channel_id")
        // The token comes from "app_prefs"; when none is stored, the header value is the "Bearer "
        // prefix alone.
        val authToken = "Bearer ${getAuthToken()}"

        // The repository, the loading and both listeners are set up only when a channel_id
        // argument exists; without one, the list stays empty and the close button has no listener.
        channelId?.let {
            epgRepository = EpgRepository(requireContext())
            loadEpgPrograms(it, authToken)
            binding.lvEpgPrograms.setOnItemClickListener { _, _, position, _ ->
                if (position < epgPrograms.size) {
                    showProgramDetails(epgPrograms[position])
                }
            }
            binding.btnCloseEpg.setOnClickListener {
                parentFragmentManager.popBackStack()
            }
        }
    }

    private fun loadEpgPrograms(channelId: String, authToken: String) {
        lifecycleScope.launch {
            try {
                // The header shows the raw channel id, and it is set before the request so it
                // appears even if loading fails.
                binding.tvEpgChannelName.text = channelId
                val response = epgRepository.getFullEpgById(channelId, authToken)

                // A non-success status only shows a toast with the HTTP code, and a success with a
                // null body leaves both lists as they were.
                if (response.isSuccessful) {
                    response.body()?.let { programs ->
                        epgPrograms.clear()
                        epgPrograms.addAll(programs)

                        // Popola la lista con le informazioni dei programmi
                        val programTitles = programs.map { program ->
                            "${formatTimestamp(program.start_timestamp)} - ${program.title}"
                        }
                        programAdapter.clear()
                        programAdapter.addAll(programTitles)

                        // Seleziona il primo programma automaticamente
                        if (programs.isNotEmpty()) {
                            // Fills the detail pane straight away so it is not blank after
                            // loading; an empty schedule leaves it untouched.
                            showProgramDetails(programs.first())
                        }
                    }
                } else {
                    Toast.makeText(context, "Errore: ${response.code()}", Toast.LENGTH_SHORT).show()
                }
            } catch (e: Exception) {
                // Network or conversion errors end up here and are shown only as a toast with the
                // exception message.
                Toast.makeText(context, "Errore: ${e.message}", Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun showProgramDetails(program: EpgProgram) {
        // Aggiorna il titolo e la descrizione
        binding.tvEpgEventTitle.text = program.title
        binding.tvEpgEventDescription.text = program.description

        val startTime = formatTimestamp(program.start_timestamp)  // Ora inizio
        val endTime = formatTimestamp(program.stop_timestamp)     // Ora fine

        // Calcola la data del programma
        val date: Date = program.start_timestamp.toLongOrNull()?.let {
            // Se è un epoch time (timestamp numerico), convertilo in millisecondi
            if (it < 100000000000L) Date(it * 1000) else Date(it)  // Gestisce epoch in secondi o millisecondi
        } ?: run {
            // Se non è epoch, assume formato ISO 8601 e convertilo
            val inputFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())
            inputFormat.timeZone = TimeZone.getTimeZone("UTC")
            inputFormat.parse(program.start_timestamp) ?: Date()
        }

        // Formatta la data (esempio: 12-01-2025)
        val dateFormat = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())
        val formattedDate = dateFormat.format(date)

        // Mostra l'orario e la data
        binding.tvEpgEventTime.text = "$startTime - $endTime | $formattedDate"
    }

    /**
     * Returns the time of day as "HH:mm" in UTC, and returns the input unchanged whenever it
     * cannot be read.
     */
    private fun formatTimestamp(timeString: String): String {
        return try {
            val timeZone = TimeZone.getTimeZone("UTC")

            // Se è un numero → trattalo come timestamp
            timeString.toLongOrNull()?.let { timestampLong ->
                val date = if (timestampLong < 100000000000L) {
                    // Example: 1700000000 is below 100000000000, so it is read as seconds and
                    // multiplied by 1000 to 1700000000000 ms; the value 1700000000000 is already
                    // above the limit and is used as milliseconds.
                    Date(timestampLong * 1000) // Timestamp in secondi
                } else {
                    Date(timestampLong) // Timestamp in millisecondi
                }
                val outputFormat = SimpleDateFormat("HH:mm", Locale.getDefault())
                outputFormat.timeZone = timeZone
                // This return leaves formatTimestamp directly, so numeric input never reaches the
                // string parsing below.
                return outputFormat.format(date)
            }

            // Altrimenti prova a parsare come data stringa
            val inputFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())
            inputFormat.timeZone = timeZone
            val outputFormat = SimpleDateFormat("HH:mm", Locale.getDefault())
            outputFormat.timeZone = timeZone

            // An unparseable string makes parse throw, and the catch below then logs it and
            // returns the original text.
            val date = inputFormat.parse(timeString)
            date?.let { outputFormat.format(it) } ?: timeString

        } catch (e: Exception) {
            Log.e("EPG_DEBUG", "Errore nella formattazione dell'orario: $timeString", e)
            timeString
        }
    }

    /**
     * Returns an empty string when the fragment has no context or no "auth_token" is stored.
     */
    private fun getAuthToken(): String {
        val sharedPreferences = context?.getSharedPreferences("app_prefs", Context.MODE_PRIVATE)
        return sharedPreferences?.getString("auth_token", "") ?: ""
    }
}
