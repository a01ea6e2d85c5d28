/*
 * Stand-in for com.toptoche.searchablespinnerlibrary.SearchableSpinner, a library that no
 * registry here serves. It is a plain Spinner: the list shows without the search box.
 */
package com.toptoche.searchablespinnerlibrary;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Spinner;

public class SearchableSpinner extends Spinner {

    public SearchableSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
