// Stand-in for the outside calendar library's day-click listener (com.tyczj.extendedcalendarview.k,
// the library's OnDayClickListener): a(...) gets the tapped cell and its day.
package com.tyczj.extendedcalendarview;

import android.view.View;
import android.widget.AdapterView;

public interface k {
    void a(AdapterView parent, View view, int position, long id, d day);
}
