/*
 * Fetches the full program list for one EPG id on the IO dispatcher. A successful response with a
 * body is shown in the list view as two-line rows: the decoded title, then the time range and
 * start date. Tapping a row fills the dialog's event title, time and description views. A failed
 * response, a null body or any exception hides the list and logs instead. After withContext the
 * code touches views on the caller's dispatcher, so that context must be allowed to update the UI.
 */
package com.example.p7v7_tablet.fragments

import android.app.Dialog
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.TextView
import com.example.p7v7_tablet.R
import com.example.p7v7_tablet.api.EpgProgram
import com.example.p7v7_tablet.utils.ApplicationPrefs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

internal class EpgListLoader (
    private val fragment: VideoFragment,
    private val listView: ListView,
    private val epgId: String,
    val dialog : Dialog
) {
    suspend operator fun invoke() {
        try {
            val appPrefs = ApplicationPrefs(fragment.requireContext())
            val token = appPrefs.getAccessToken()

            val programs = withContext(Dispatchers.IO) {
                fragment.epgRepository.getFullEpgById(epgId, token.toString())
            }

            if (programs.isSuccessful && programs.body() != null) {
                val programList = programs.body()!!
                // getView is overridden, so the base ArrayAdapter's text1 binding from toString is
                // replaced by the custom two-line content.
                val adapter = object : ArrayAdapter<EpgProgram>(fragment.requireContext(), android.R.layout.simple_list_item_2, android.R.id.text1, programList) {
                    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
                        // Reuses a recycled row when one is given, so both text views are
                        // overwritten on every call.
                        val view = convertView ?: fragment.layoutInflater.inflate(android.R.layout.simple_list_item_2, parent, false)
                        val program = programList[position]

                        val startTimestamp = program.start_timestamp
                        // Numeric values below 100000000000 are taken as seconds and others as
                        // milliseconds. For example, 1700000000 becomes 1700000000000 ms, while a
                        // 13-digit value is used as is. Non-numeric text is parsed as an ISO-style
                        // time in UTC. If parse returns null, the current time is used.
                        val startDate = startTimestamp.toLongOrNull()?.let { timestamp ->
                            if (timestamp < 100000000000L) {
                                Date(timestamp * 1000)
                            } else {
                                Date(timestamp)
                            }
                        } ?: SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault()).apply {
                            timeZone = TimeZone.getTimeZone("UTC")
                        }.parse(startTimestamp) ?: Date()

                        // The date is printed in the device's default time zone, even when it was
                        // parsed as UTC.
                        val dateFormat = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())
                        val formattedDate = dateFormat.format(startDate)

                        val title = fragment.decodeBase64(program.title)
                        // The time range comes from the fragment's own formatter working on the
                        // raw strings. Only the date part uses the parsing above.
                        val startTime = fragment.formatTime(program.start_timestamp)
                        val endTime = fragment.formatTime(program.stop_timestamp)
                        val timeSlot = "$startTime - $endTime | $formattedDate"

                        view.findViewById<TextView>(android.R.id.text1).text = title
                        view.findViewById<TextView>(android.R.id.text2).text = timeSlot
                        return view
                    }
                }

                listView.adapter = adapter

                // The listener captures programList, so a position maps to the same program the
                // adapter shows. The dialog's views are looked up again on every tap.
                listView.setOnItemClickListener { _, _, position, _ ->
                    val selectedProgram = programList[position]
                    val eventTitle = fragment.decodeBase64(selectedProgram.title)
                    val eventTime = "${fragment.formatTime(selectedProgram.start_timestamp)} - ${fragment.formatTime(selectedProgram.stop_timestamp)}"
                    val eventDescription = fragment.decodeBase64(selectedProgram.description)

                    val eventTitletv = dialog.findViewById<TextView>(R.id.tvEpgEventTitle)
                    val eventTimetv = dialog.findViewById<TextView>(R.id.tvEpgEventTime)
                    val eventDescriptiontv = dialog.findViewById<TextView>(R.id.tvEpgEventDescription)

                    eventTitletv.text = eventTitle
                    eventTimetv.text = eventTime
                    eventDescriptiontv.text = eventDescription
                }
            } else {
                // An unsuccessful response or a null body hides the list, the same as the
                // exception path.
                listView.visibility = View.GONE
                Timber.e("Errore nel recupero programmi EPG")
            }
        } catch (e: Exception) {
            listView.visibility = View.GONE
            Timber.e(e, "Eccezione durante il recupero dei programmi EPG")
        }
    }
}
