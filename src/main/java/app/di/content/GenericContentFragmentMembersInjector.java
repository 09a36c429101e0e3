/*
 * Static setters that hand a generic content fragment its presenter and its content controller.
 * Each writes one field and nothing else, so the two can be called in either order, and calling
 * one again replaces the value it set before.
 */
package app.di.content;

import com.jalsanix.dap.ui.genericcontent.controller.GenericContentController;
import com.selnolin.genericcontent.GenericContentFragment;

import contentpage.GenericContentPresenterApi;

/**
 * Assigns GenericContentFragment fields directly, so they must stay visible from this package, and
 * no null checks are made.
 */
public final class GenericContentFragmentMembersInjector {
    public static void injectPresenter(GenericContentFragment instance, GenericContentPresenterApi presenter) {
        instance.presenter = presenter;
    }

    public static void injectContentController(GenericContentFragment instance, GenericContentController contentController) {
        instance.contentController = contentController;
    }
}
