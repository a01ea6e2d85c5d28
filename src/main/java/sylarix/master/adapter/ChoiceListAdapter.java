/*
 * Base for the registration pick lists. Row checks live in a boolean array parallel to the ids.
 * Each tap updates that array, rebuilds the joined id and name strings from it in list order and
 * passes them to the subclass.
 */
package sylarix.master.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;

/**
 * A list of names to pick from in the registration dialogs. Each tap hands the picked ids
 * and names on, each joined by ", ", to {@link #picked}.
 */
abstract class ChoiceListAdapter extends ArrayAdapter<String> {

    private final String[] ids;
    private final boolean single;
    private final boolean[] checked;

    /**
     * ids and names must have the same length and order; checked is sized from ids and indexed by
     * list position.
     */
    ChoiceListAdapter(Context context, String[] ids, String[] names, boolean single) {
        super(context, single ? android.R.layout.simple_list_item_single_choice
                : android.R.layout.simple_list_item_multiple_choice, names);
        this.ids = ids;
        this.single = single;
        this.checked = new boolean[ids.length];
    }

    abstract void picked(String ids, String names);

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CheckedTextView row = (CheckedTextView) super.getView(position, convertView, parent);
        // Rows are recycled, so the check is restored from the array on each bind rather than kept
        // in the view.
        row.setChecked(checked[position]);
        row.setOnClickListener(v -> {
            // In single mode a tap always checks its row and clears the rest, so tapping a checked
            // row leaves it checked; in multiple mode the tap toggles the row.
            boolean check = single || !checked[position];
            if (single) {
                java.util.Arrays.fill(checked, false);
            }
            checked[position] = check;
            // Example: ids {"4","7","9"} with rows 0 and 2 checked give picked("4, 9", name0 + ",
            // " + name2); with nothing checked both strings are empty.
            StringBuilder pickedIds = new StringBuilder(), pickedNames = new StringBuilder();
            for (int i = 0; i < ids.length; i++) {
                if (checked[i]) {
                    String separator = pickedIds.length() > 0 ? ", " : "";
                    pickedIds.append(separator).append(ids[i]);
                    pickedNames.append(separator).append(getItem(i));
                }
            }
            picked(pickedIds.toString(), pickedNames.toString());
            notifyDataSetChanged();
        });
        return row;
    }
}
