/*
 * Fills a day-header row from its bound DayHeaderItem: the item's title goes into the title view,
 * and the separator is shown or removed according to the item's separator flag.
 */
package com.calvavex.simple.module.main.view;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.calvavex.simple.R;
import com.calvavex.simple.adapter.base.Cell;
import com.calvavex.simple.adapter.base.Layout;
import com.calvavex.simple.module.reminder.item.DayHeaderItem;

@Layout(R.layout.reminder_date_header_view)
public final class DayHeaderHolderView extends Cell<DayHeaderItem, Cell.Listener> {

  public DayHeaderHolderView(View view) {
    super(view);
  }

  @Override
  public void syncUiWithItem() {
    AppCompatTextView appCompatTextView = this.itemView.findViewById(R.id.title);
    DayHeaderItem item = this.getItem();
    // With no item bound, null is passed, which clears the title text.
    appCompatTextView.setText(item!=null?item.getTitle():null);
    View separator = this.itemView.findViewById(R.id.separator);

    DayHeaderItem item1 = this.getItem();
    // A missing item counts as no separator. GONE rather than INVISIBLE means a hidden separator
    // also takes up no layout space.
    separator.setVisibility((item1!=null?item1.isSeparatorVisible():false) ? View.VISIBLE : View.GONE);
  }
}
