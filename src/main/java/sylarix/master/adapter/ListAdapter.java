/*
 * Binds each DocumentDetail to a row that shows its name. Taps on the row's description control go
 * to a listener registered separately, and the listener receives the row position. The list is
 * held by reference and counted on each call, so the caller must call notifyDataSetChanged after
 * changing it.
 */
package sylarix.master.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import sylarix.master.R;
import sylarix.master.json.DocumentDetail;
import sylarix.master.model.TypeOfData;
import sylarix.master.utils.Global;

import java.util.List;

/** The rows of the study documents: a document's name and a control that opens its description. */
public class ListAdapter extends BaseAdapter {

    public interface onDescriptionClickListner {
        void onClick(int pos);
    }

    private final Activity activity;
    private final List<DocumentDetail> documents;
    /**
     * This listener is optional; taps made while it is null are ignored.
     */
    private onDescriptionClickListner descriptionClickListner;

    public ListAdapter(Activity activity, List<DocumentDetail> documents, TypeOfData typeOfData, List<String> fileUrl) {
        this.activity = activity;
        this.documents = documents;
    }

    public void setOnDescriptionClickListner(onDescriptionClickListner listner) {
        descriptionClickListner = listner;
    }

    @Override
    public int getCount() {
        return documents.size();
    }

    @Override
    public Object getItem(int position) {
        return documents.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids do not follow a document when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is; the name and the listener are both rebound below, so
        // it never shows an earlier document.
        View row = convertView != null ? convertView
                : activity.getLayoutInflater().inflate(R.layout.item_document, parent, false);
        TextView name = row.findViewById(R.id.name);
        name.setTypeface(Global.AppsFont);
        name.setText(documents.get(position).name);
        // The listener is replaced on every bind, so a recycled row reports its current position
        // rather than an old one.
        row.findViewById(R.id.description).setOnClickListener(v -> {
            if (descriptionClickListner != null) {
                descriptionClickListner.onClick(position);
            }
        });
        return row;
    }
}
