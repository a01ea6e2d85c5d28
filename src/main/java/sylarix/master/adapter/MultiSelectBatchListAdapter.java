/*
 * Multiple-choice batch list: splits the Batch rows into parallel id and name arrays, and on each
 * tap writes the whole current selection into RegistrationActivity's batchid and batchName.
 */
package sylarix.master.adapter;

import android.content.Context;

import sylarix.master.RegistrationActivity;
import sylarix.master.json.Batch;

import java.util.Arrays;

public class MultiSelectBatchListAdapter extends ChoiceListAdapter {

    public MultiSelectBatchListAdapter(Context context, Batch[] items) {
        super(context, Arrays.stream(items).map(item -> item.id).toArray(String[]::new),
                Arrays.stream(items).map(item -> item.name).toArray(String[]::new), false);
    }

    @Override
    void picked(String ids, String names) {
        RegistrationActivity.batchid = ids;
        RegistrationActivity.batchName = names;
    }
}
