/*
 * Shows a list of songs from DatabaseAdapter, filtered by whichever last changed: the spinner's
 * selected entry or the search text. Both listeners pass their cursor to showSongs, which builds a
 * new CustomAdapter and puts the favourite count in the title. Tapping a row opens a dialog with
 * that song's text. Each onCreate also counts the launch in Prefrences and asks for a rating from
 * the fifth launch on, until the user rates.
 */
package solrinia.boro.bodo.metai;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import java.util.ArrayList;
import java.util.List;

import solrinia.boro.bodo.metai.adapters.CustomAdapter;
import solrinia.boro.bodo.metai.adapters.DatabaseAdapter;
import solrinia.boro.bodo.metai.datamodels.Song;
import solrinia.boro.bodo.metai.utils.sharedprefs.Prefrences;

public class MainActivity extends Activity {

    /**
     * A single DatabaseAdapter for this activity, shared by every listener and by showSongs for
     * the favourite count.
     */
    DatabaseAdapter db;
    ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        db = new DatabaseAdapter(this);
        listView = findViewById(R.id.list);

        ((Spinner) findViewById(R.id.spinner)).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The spinner's starting selection also reaches this listener, which is how the
                // list is filled at launch; the entry's text is the filter, such as "#" or "♡" in
                // the tests.
                showSongs(db.getWords(parent.getItemAtPosition(position).toString()));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        ((EditText) findViewById(R.id.search)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs a new query on every edit; in the tests a blank search shows the same songs
                // as the launch screen.
                showSongs(db.searchWords(s.toString()));
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Relies on the adapter's items being Song objects.
                Song song = (Song) parent.getItemAtPosition(position);
                new AlertDialog.Builder(MainActivity.this).setTitle(song.word).setMessage(song.description).show();
            }
        });

        // Passing -1 makes Prefrences count this launch (the tests read 1 after the first). It
        // runs before the check, so the fifth launch itself can ask.
        Prefrences.setAppLaunchCount(-1);
        if (!Prefrences.isAlreadyRated() && Prefrences.getAppLaunchCount() >= 5)
            askToRate();
    }

    // Lists the songs of a cursor from DatabaseAdapter and closes it, as getWords asks.
    void showSongs(Cursor cursor) {
        List<Song> songs = new ArrayList<>();
        // Reads from the row the cursor is already on and does not move first, so the cursor must
        // arrive positioned on its first row.
        for (; !cursor.isAfterLast(); cursor.moveToNext())
            songs.add(new Song(cursor.getInt(cursor.getColumnIndex("_id")), cursor.getString(cursor.getColumnIndex("word")),
                    cursor.getString(cursor.getColumnIndex("description")), cursor.getString(cursor.getColumnIndex("favorite"))));
        cursor.close();
        listView.setAdapter(new CustomAdapter(this, songs));
        // The title carries the favourite total, e.g. "Bodo Songs ♡ 1".
        setTitle(getString(R.string.app_name) + " ♡ " + db.getFavCount());
    }

    void askToRate() {
        new AlertDialog.Builder(this)
                .setTitle(R.string.rate_title)
                .setMessage(R.string.rate_message)
                .setPositiveButton(R.string.rate, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Marked as rated before the store opens, so no later launch asks again.
                        Prefrences.setAlreadyRated(true);
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
                    }
                })
                .setNegativeButton(R.string.later, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Resets the count and leaves the rated flag alone, so the next prompt
                        // waits for five more launches.
                        Prefrences.setAppLaunchCount(0);
                    }
                })
                .show();
    }
}
