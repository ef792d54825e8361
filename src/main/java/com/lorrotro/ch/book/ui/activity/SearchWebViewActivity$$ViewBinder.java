/*
 * Looks up the six views of SearchWebViewActivity by resource id and casts each to its field's
 * type before storing it in the activity. unbind sets the same six fields back to null. bind has
 * to run before the activity uses any of these fields.
 */
package com.lorrotro.ch.book.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorrotro.ch.book.R;

public class SearchWebViewActivity$$ViewBinder<T extends SearchWebViewActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so an id missing from the layout fails here with the quoted field
    // name in the message, not later as a null field.
    view = finder.findRequiredView(source, R.id.view_title_back, "field 'viewTitleBack'");
    target.viewTitleBack = finder.castView(view, R.id.view_title_back, "field 'viewTitleBack'");
    view = finder.findRequiredView(source, R.id.actionbar_search_left, "field 'actionbarSearchLeft'");
    target.actionbarSearchLeft = finder.castView(view, R.id.actionbar_search_left, "field 'actionbarSearchLeft'");
    view = finder.findRequiredView(source, R.id.searchEditText, "field 'searchEditText'");
    target.searchEditText = finder.castView(view, R.id.searchEditText, "field 'searchEditText'");
    view = finder.findRequiredView(source, R.id.view_search_bar_container_rl, "field 'viewSearchBarContainerRl'");
    target.viewSearchBarContainerRl = finder.castView(view, R.id.view_search_bar_container_rl, "field 'viewSearchBarContainerRl'");
    view = finder.findRequiredView(source, R.id.view_search_tv, "field 'viewSearchTv'");
    target.viewSearchTv = finder.castView(view, R.id.view_search_tv, "field 'viewSearchTv'");
    view = finder.findRequiredView(source, R.id.mRecyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.mRecyclerView, "field 'mRecyclerView'");
  }

  /**
   * After this call the activity holds none of the views, and any later use of these fields sees
   * null.
   */
  @Override public void unbind(T target) {
    target.viewTitleBack = null;
    target.actionbarSearchLeft = null;
    target.searchEditText = null;
    target.viewSearchBarContainerRl = null;
    target.viewSearchTv = null;
    target.mRecyclerView = null;
  }
}
