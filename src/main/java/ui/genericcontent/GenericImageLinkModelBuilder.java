/*
 * Chained setters for an image-and-link row model, each returning the builder: ids, title,
 * description, image, link, and a click callback that receives a GenericContentLink.
 */
package ui.genericcontent;

import kotlin.jvm.functions.Function1;

import com.jalsanix.dap.core.domain.genericcontent.entity.GenericContentLink;
import com.jalsanix.dap.core.domain.genericcontent.entity.GenericImage;

public interface GenericImageLinkModelBuilder {
    GenericImageLinkModelBuilder ids(Number... ids);

    GenericImageLinkModelBuilder setTitle(CharSequence title);

    GenericImageLinkModelBuilder setOnClick(Function1<? super GenericContentLink, kotlin.Unit> onClick);

    GenericImageLinkModelBuilder setLink(GenericContentLink link);

    GenericImageLinkModelBuilder setImage(GenericImage image);

    GenericImageLinkModelBuilder setDescription(CharSequence description);
}
