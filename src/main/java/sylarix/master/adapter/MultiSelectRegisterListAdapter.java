/*
 * Multiple-choice course list: splits the Course rows into parallel id and name arrays and writes
 * each new selection into RegistrationActivity's courseid and courseName.
 */
package sylarix.master.adapter;

import android.content.Context;

import sylarix.master.RegistrationActivity;
import sylarix.master.json.Course;

import java.util.Arrays;

public class MultiSelectRegisterListAdapter extends ChoiceListAdapter {

    public MultiSelectRegisterListAdapter(Context context, Course[] items) {
        super(context, Arrays.stream(items).map(item -> item.id).toArray(String[]::new),
                Arrays.stream(items).map(item -> item.name).toArray(String[]::new), false);
    }

    @Override
    void picked(String ids, String names) {
        RegistrationActivity.courseid = ids;
        RegistrationActivity.courseName = names;
    }
}
