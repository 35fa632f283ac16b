/*
 * Takes a topic id from the intent, has DetailViewModel fetch that topic, and shows the first
 * product's description once getDetail() emits. The speaker menu item reads whatever the TextView
 * holds at tap time, through a TextToSpeech engine that lives from onCreate to onDestroy.
 */
package com.syvarix.material_energy_balance

import android.os.Bundle
import android.speech.tts.TextToSpeech
import android.view.Menu
import android.view.MenuItem
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.syvarix.material_energy_balance.viewmodel.DetailViewModel

/**
 * Shows the description of the topic given by the extras topic_id and title, and reads it aloud.
 */
class DetailActivity : AppCompatActivity() {
    var detailViewModel: DetailViewModel? = null
    var description: TextView? = null
    var textToSpeech: TextToSpeech? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_detail)
        title = intent.getStringExtra("title")
        description = findViewById(R.id.description)
        // The init listener does nothing with the status it is given.
        textToSpeech = TextToSpeech(this) {}
        detailViewModel = ViewModelProvider(this).get(DetailViewModel::class.java)
        // The topic id goes into getData() before init() is called; without the extra it is null.
        detailViewModel?.getData()?.value = intent.getStringExtra("topic_id")
        detailViewModel?.init()
        // A null detail or an empty products list leaves the text null, which the TextView shows
        // as empty.
        detailViewModel?.getDetail()?.observe(this, { detail ->
            description?.text = detail?.products?.firstOrNull()?.description
        })
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu, menu)
        // Only the speaker of the shared menu has a use on this screen.
        for (i in 0 until menu.size()) {
            menu.getItem(i).isVisible = menu.getItem(i).itemId == R.id.action_speacker
        }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId != R.id.action_speacker) {
            return super.onOptionsItemSelected(item)
        }
        // QUEUE_FLUSH drops any speech still queued, so a repeated tap restarts the reading.
        textToSpeech?.speak(description?.text, TextToSpeech.QUEUE_FLUSH, null, "description")
        return true
    }

    override fun onDestroy() {
        textToSpeech?.shutdown()
        super.onDestroy()
    }
}
