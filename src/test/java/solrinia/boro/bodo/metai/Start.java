/*
 * act performs one user step on the current activity, runs the main looper's queued work, then
 * returns screen's report of the result. screen prints the title, each row's tick and text, any
 * rating or song dialog still showing, the latest toast and the data of the next started activity.
 * It clears the toast and takes the started intent off Robolectric's queue, so each report shows
 * only what happened since the one before. A "launch" replaces the activity field, so later steps
 * and reports use the new activity.
 */
package solrinia.boro.bodo.metai;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the app under Robolectric, its Android host here: launches MainActivity, prints its
 * screen, then does each step of -Dsteps (split by ";") as a user would and prints the screen
 * again. Steps: "launch" (start the app again), "index #", "search ba", "tick 0" (a row's box),
 * "tap 0" (a row), "Rate" and "Later" (the rating dialog's buttons).
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    /**
     * Built once per instance; setupActivity takes MainActivity through create, start and resume.
     */
    MainActivity activity = Robolectric.setupActivity(MainActivity.class);

    @Test
    public void start() {
        System.out.print(screen());
        for (String step : System.getProperty("steps", "").split(";"))
            if (!step.trim().isEmpty())
                System.out.print("> " + step.trim() + "\n" + act(step.trim()));
    }

    String act(String step) {
        // A limit of 2 keeps the rest whole, spaces included: "search  " gives the text " ".
        String[] words = step.split(" ", 2);
        String text = words.length > 1 ? words[1] : "";
        ListView list = activity.findViewById(R.id.list);
        // Read before the step, so Rate and Later press the dialog that an earlier launch showed;
        // they need one to exist.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        if (words[0].equals("launch")) {
            // Dismissed so that a launch which does not ask is not reported as still showing the
            // old prompt.
            if (dialog != null)
                dialog.dismiss();
            activity = Robolectric.setupActivity(MainActivity.class);
        } else if (words[0].equals("index")) {
            Spinner spinner = activity.findViewById(R.id.spinner);
            // The text must equal a spinner entry exactly for getPosition to find it.
            spinner.setSelection(((ArrayAdapter<CharSequence>) spinner.getAdapter()).getPosition(text));
        } else if (words[0].equals("search"))
            ((EditText) activity.findViewById(R.id.search)).setText(text);
        else if (words[0].equals("tick"))
            row(list, Integer.parseInt(text)).findViewById(R.id.chk_fav).performClick();
        else if (words[0].equals("tap"))
            list.performItemClick(row(list, Integer.parseInt(text)), Integer.parseInt(text), 0);
        else
            dialog.getButton(step.equals("Rate") ? BUTTON_POSITIVE : BUTTON_NEGATIVE).performClick();
        // Robolectric queues main-thread work, so toasts and posted updates appear only after this
        // runs.
        shadowOf(Looper.getMainLooper()).idle();
        return screen();
    }

    static View row(ListView list, int position) {
        // Builds a new row view on each call from the adapter's current data, instead of reading
        // the ListView's laid-out children.
        return list.getAdapter().getView(position, null, list);
    }

    String screen() {
        StringBuilder screen = new StringBuilder(activity.getTitle() + "\n");
        ListView list = activity.findViewById(R.id.list);
        for (int i = 0; i < list.getCount(); i++) {
            View row = row(list, i);
            screen.append(((CheckBox) row.findViewById(R.id.chk_fav)).isChecked() ? "[x] " : "[ ] ")
                    .append(((TextView) row.findViewById(R.id.text1)).getText()).append('\n');
        }
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // A dismissed dialog stays the latest one, so only a dialog that is still showing is
        // printed.
        if (dialog != null && dialog.isShowing())
            screen.append("dialog: ").append(shadowOf(dialog).getTitle()).append(": ").append(shadowOf(dialog).getMessage()).append('\n');
        if (ShadowToast.getLatestToast() != null)
            screen.append("toast: ").append(ShadowToast.getTextOfLatestToast()).append('\n');
        ShadowToast.reset();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        if (opened != null)
            screen.append("opened: ").append(opened.getData()).append('\n');
        return screen.toString();
    }
}
