package app.di.search;

import com.selnolin.search.SearchFragment;

import dagger.android.AndroidInjector;

/**
 * Dagger Android injector for SearchFragment; Builder is its factory type.
 */
public interface SearchFragmentInjector extends AndroidInjector<SearchFragment> {

    interface Builder extends AndroidInjector.Factory<SearchFragment> {
    }
}
