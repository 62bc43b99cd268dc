/*
 * Receives a list of phone strings for SearchPersonActivity, replaces the activity's contactPhones
 * with it, empties searchResults, zeroes both paging fields and loads the next contact page.
 */
package com.ralvidex.guohao.ui.im;

import androidx.annotation.NonNull;

import com.ralvidex.guohao.utils.CallbackHolder;

import java.util.List;

class SearchPersonCallback implements CallbackHolder.ValueCallback2<List<String>> {

    final SearchPersonActivity activity;

    SearchPersonCallback(SearchPersonActivity activity) {
        this.activity = activity;
    }

    /**
     * Errors change nothing; the previous lists stay as they were.
     */
    @Override
    public void onError() {

    }

    @Override
    public void onSuccess(@NonNull List<String> list) {
        activity.contactPhones.clear();
        activity.contactPhones.addAll(list);
        activity.searchResults.clear();

        activity.loadStart = 0;
        activity.pageEnd = 0;
        activity.loadNextContactPage();
    }
}
