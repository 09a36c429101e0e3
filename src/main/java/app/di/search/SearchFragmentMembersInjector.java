/*
 * Static helpers that write dependencies straight into SearchFragment's fields, so those fields
 * must be reachable from this package and the fragment must already exist before injection.
 */
package app.di.search;

import com.selnolin.search.SearchFragment;
import com.jalsanix.presentation.date.DateFormatter;

import com.jalsanix.presentation.search.SearchPresenter;

public final class SearchFragmentMembersInjector {
    public static void injectDateFormatter(SearchFragment instance, DateFormatter dateFormatter) {
        instance.dateFormatter = dateFormatter;
    }

    /**
     * Stores the given SearchPresenter in the fragment's searchPresenter field.
     */
    public static void injectChildInjector(SearchFragment instance, SearchPresenter searchPresenter) {
        instance.searchPresenter = searchPresenter;
    }
}
