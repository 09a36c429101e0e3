/*
 * Describes the "text-section" content type as a resource with an optional body string and an
 * optional readMoreLink resource, and Fields holds both field keys as constants.
 */
package com.selnolin.cltdata.contentful.model

import com.contentful.vault.BaseFields
import com.contentful.vault.ContentType
import com.contentful.vault.Field
import com.contentful.vault.Resource

@Suppress("ConstructorParameterNaming")
@ContentType("text-section")
class TextSectionResponse : Resource() {

  @JvmField
  @Field
  var body: String? = null

  @JvmField
  @Field
  var readMoreLink: Resource? = null

  @Suppress("ConstructorParameterNaming")
  class Fields : BaseFields() {
    companion object {
      const val BODY = "body"
      const val READ_MORE_LINK = "readMoreLink"
    }
  }
}
