/*
 * Spinner adapter over Subjects that sets each row's text to the subject's name, in both the
 * closed view and the drop-down view.
 */
package sylarix.master.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import sylarix.master.json.Subjects;
import sylarix.master.model.TypeOfData;

/** The subject spinner: shows each subject's name; getItem is the Subjects. */
public class SpinAdapter extends ArrayAdapter<Subjects> {

    public SpinAdapter(Context context, int resource, Subjects[] subjects, TypeOfData typeOfData) {
        super(context, resource, subjects);
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return named(super.getView(position, convertView, parent), position);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return named(super.getDropDownView(position, convertView, parent), position);
    }

    /**
     * Subjects has no toString, so the default text would not be the name. The cast needs resource
     * to be a layout whose root is a TextView, as the drop-down layout's root is.
     */
    private View named(View view, int position) {
        ((TextView) view).setText(getItem(position).name);
        return view;
    }
}
