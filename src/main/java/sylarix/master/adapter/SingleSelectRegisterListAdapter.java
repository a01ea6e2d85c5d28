/*
 * Single-choice course list that writes the same courseid and courseName fields as the
 * multiple-choice course list, so whichever list was tapped last decides them.
 */
package sylarix.master.adapter;

import android.content.Context;

import sylarix.master.RegistrationActivity;
import sylarix.master.json.Course;

import java.util.Arrays;

public class SingleSelectRegisterListAdapter extends ChoiceListAdapter {

    public SingleSelectRegisterListAdapter(Context context, Course[] items) {
        super(context, Arrays.stream(items).map(item -> item.id).toArray(String[]::new),
                Arrays.stream(items).map(item -> item.name).toArray(String[]::new), true);
    }

    @Override
    void picked(String ids, String names) {
        RegistrationActivity.courseid = ids;
        RegistrationActivity.courseName = names;
    }
}
