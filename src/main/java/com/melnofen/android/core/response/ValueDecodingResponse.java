/*
 * XML attribute-group handler that, after the parent has processed each closing element, strips
 * HTML from the stored value whenever the element name is value.
 */
package com.melnofen.android.core.response;

import com.melnofen.android.core.util.HtmlUtils;
import com.melnofen.response.model.AttributeGroupHandler;
import com.melnofen.util.ObjectFactory;

public class ValueDecodingResponse extends AttributeGroupHandler
{
  public ValueDecodingResponse(ObjectFactory firstFactory, ObjectFactory secondFactory)
  {
    super(firstFactory, secondFactory);
  }

  @Override
  public void onEndElement(String elementName, String namespaceUri, String qualifiedName)
  {
    // Stripping happens after super, so it acts on whatever value holds once the parent has
    // handled the element.
    super.onEndElement(elementName, namespaceUri, qualifiedName);
    if ("value".equals(elementName))
      this.value = HtmlUtils.stripHtml(this.value);
  }
}
