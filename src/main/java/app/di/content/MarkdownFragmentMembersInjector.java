/*
 * One static setter that stores a content controller in a markdown fragment's controller field;
 * calling it again on the same fragment replaces the earlier controller.
 */
package app.di.content;

import com.jalsanix.dap.ui.genericcontent.controller.GenericContentController;
import com.selnolin.markdown.MarkdownFragment;

/**
 * Assigns MarkdownFragment fields directly, so they must stay visible from this package, and no
 * null checks are made.
 */
public final class MarkdownFragmentMembersInjector {
    public static void injectController(MarkdownFragment instance, GenericContentController controller) {
        instance.controller = controller;
    }
}
