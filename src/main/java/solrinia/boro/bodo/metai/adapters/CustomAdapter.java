/*
 * Renders each Song in a list as a row showing its word and a favourite checkbox, and writes
 * checkbox toggles back both to the Song object and to the database through
 * DatabaseAdapter.makeFav. Rows are recycled, so each bind clears the old listener, sets the state
 * and tag, and only then attaches a listener for the current song.
 */
package solrinia.boro.bodo.metai.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import java.util.List;

import solrinia.boro.bodo.metai.R;
import solrinia.boro.bodo.metai.datamodels.Song;

public class CustomAdapter extends ArrayAdapter<Song> {

    Context context;

    public CustomAdapter(Context context, List<Song> songs) {
        super(context, R.layout.song_list_item, songs);
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final Song obj = getItem(position);
        if (convertView == null) {

            // Inflates only when no recycled row is offered; attachToRoot is false because the
            // list attaches the returned view itself.
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.song_list_item, parent, false);
        }
        // Lookup view for data population
        TextView tvWord = convertView.findViewById(R.id.text1);
        final CheckBox chk_fav = convertView.findViewById(R.id.chk_fav);
        // Populate the data into the template view using the data object
        tvWord.setText(obj.word);
        // Without this, setChecked on a recycled row would fire the previous song's listener,
        // which reads the tag still holding the old id and writes the new song's state to the
        // wrong row.
        chk_fav.setOnCheckedChangeListener(null);
        chk_fav.setChecked(obj.isFavourite);
        // The id is kept as text; the listener parses it back with Integer.parseInt, so the tag
        // must stay numeric.
        chk_fav.setTag(obj.id + "");
        /***If the CheckBox is toggled, update the song bean and the database***/
        chk_fav.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                obj.isFavourite = isChecked;
                // A fresh helper is made per toggle; makeFav closes its database after the update.
                DatabaseAdapter db = new DatabaseAdapter(context);
                db.makeFav(Integer.parseInt(buttonView.getTag().toString()), isChecked);
                if (isChecked)
                    Toast.makeText(context, "Added to Favorites", Toast.LENGTH_SHORT).show();
                else
                    Toast.makeText(context, "Removed from Favorites", Toast.LENGTH_SHORT).show();
            }
        });
        // Return the completed view to render on screen
        return convertView;
    }
}
