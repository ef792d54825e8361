// Stand-in for the shizhefei Indicator library (com.shizhefei.view), written from the project's callers.
package com.shizhefei.view.indicator;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/** A row of tabs, one view per position from its adapter, with one tab selected. */
public interface Indicator {

    void setAdapter(IndicatorAdapter adapter);

    void setOnIndicatorItemClickListener(OnIndicatorItemClickListener listener);

    void setOnItemSelectListener(OnItemSelectedListener listener);

    /** Selects the tab and tells the OnItemSelectedListener when the selection changes. */
    void setCurrentItem(int item);

    int getCurrentItem();

    interface OnIndicatorItemClickListener {
        /** @return true to swallow the click (the tab is then not selected) */
        boolean onItemClick(View clickItemView, int position);
    }

    interface OnItemSelectedListener {
        void onItemSelected(View selectItemView, int select, int preSelect);
    }

    abstract class IndicatorAdapter {
        private final List<Runnable> observers = new ArrayList<>();

        public abstract int getCount();

        public abstract View getView(int position, View convertView, ViewGroup parent);

        public void registerObserver(Runnable observer) {
            observers.add(observer);
        }

        public void notifyDataSetChanged() {
            for (Runnable observer : new ArrayList<>(observers)) {
                observer.run();
            }
        }
    }
}
