/*
 * Rebuilds the nesting of MTCategory elements using a stack of open categories. Each start pushes
 * a factory-made Category, and a name child sets the name of the category on top. Each MTCategory
 * end pops the top category and attaches it to the one now on top, or to the root list when it was
 * the outermost.
 */
package com.melnofen.a.d.mediacontent;

import com.melnofen.util.ObjectFactory;
import com.melnofen.response.ElementList;
import com.melnofen.response.ResponseHandler;

import java.util.Stack;

import org.xml.sax.Attributes;

public class CategoryParser extends ResponseHandler {
    private final Stack stack = new Stack();
    private final ElementList root = new ElementList();
    private final ObjectFactory factory;

    public CategoryParser(ObjectFactory factory) {
        this.factory = factory;
    }

    @Override
    public void onStartElement(String namespace, String name, Attributes attribs) {
        if (namespace.equals("MTCategory")) {
            Category category = (Category) factory.create();
            stack.push(category);
        }
    }

    @Override
    public void onEndElement(String namespace, String qualifiedName, String data) {
        if (qualifiedName.equals("MTCategory")) {
            if (namespace.equals("name")) {
                ((Category) stack.peek()).setName(data);
            }
        }

        // nested categories become children of the enclosing one, top-level ones go to the root list
        if (namespace.equals("MTCategory") && stack.size() > 1) {
            Category category = (Category) stack.pop();
            ((Category) stack.peek()).addChild(category);
        } else if (namespace.equals("MTCategory") && stack.size() == 1) {
            Category category = (Category) stack.pop();
            root.addElement(category);
        }
    }

    @Override
    public Object getData() {
        return new CategoryList(root);
    }
}
