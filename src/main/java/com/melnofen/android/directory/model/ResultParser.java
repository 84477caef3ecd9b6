/*
 * Builds a ResultContainer from a directory response, keeping the person, group and attribute
 * currently open as fields. onStartElement creates each object when its tag opens. onEndElement
 * fills or attaches it when a child or the tag itself closes, using the parent tag name to tell
 * which object a closing tag belongs to. getData wraps the collected people and the sortable flag.
 */
package com.melnofen.android.directory.model;

import com.melnofen.response.ElementList;
import com.melnofen.response.ResponseHandler;
import com.melnofen.util.NumberParser;
import com.melnofen.util.ObjectFactory;

import org.xml.sax.Attributes;

/**
 * Parses a directory search or detail response:
 * <pre>
 * mobileresponse sortable="true|false"
 *   person: uid, first_name, middle_name, last_name, picture_url, office
 *     TCAttributeGroup (its name is not shown)
 *       TCAttribute: label, value, URL, type
 * </pre>
 * Each person comes from the person factory and each TCAttribute from the link factory.
 */
public class ResultParser extends ResponseHandler {
	private final ObjectFactory personFactory;
	private final ObjectFactory linkFactory;
	private final ElementList results = new ElementList();
	private boolean sortable;
	private PersonItem person;
	private ContactGroup group;
	private ContactAttribute attribute;

	public ResultParser(ObjectFactory personFactory, ObjectFactory linkFactory) {
		this.personFactory = personFactory;
		this.linkFactory = linkFactory;
	}

	@Override
	public void onStartElement(String tagName, String parentTagName, Attributes attributes) {
		if ("mobileresponse".equals(tagName)) {
			// Only the exact text "true" sets the flag; a missing or different value leaves it
			// false.
			sortable = "true".equals(attributes.getValue("sortable"));
		} else if ("person".equals(tagName)) {
			// The factory's object must be a PersonItem, as the link factory's below must be a
			// ContactAttribute, or the cast throws ClassCastException.
			person = (PersonItem) personFactory.create();
		} else if ("TCAttributeGroup".equals(tagName)) {
			group = new ContactGroup();
		} else if ("TCAttribute".equals(tagName)) {
			attribute = (ContactAttribute) linkFactory.create();
		}
	}

	@Override
	public void onEndElement(String tagName, String parentTagName, String characterData) {
		// Parent checks come first, so a TCAttributeGroup closing inside a person attaches the
		// current group rather than reaching the later branches.
		if ("person".equals(parentTagName)) {
			if ("uid".equals(tagName)) {
				person.setUid(characterData);
			} else if ("first_name".equals(tagName)) {
				person.setFirstName(characterData);
			} else if ("middle_name".equals(tagName)) {
				person.setMiddleName(characterData);
			} else if ("last_name".equals(tagName)) {
				person.setLastName(characterData);
			} else if ("picture_url".equals(tagName)) {
				person.setPictureUrl(characterData);
			} else if ("office".equals(tagName)) {
				person.setOffice(characterData);
			} else if ("TCAttributeGroup".equals(tagName)) {
				person.addContactGroup(group);
			}
		} else if ("TCAttributeGroup".equals(parentTagName) && "TCAttribute".equals(tagName)) {
			// Added when the TCAttribute closes, after its label, value, URL and type children
			// have set it.
			group.getPersons().add(attribute);
		} else if ("TCAttribute".equals(parentTagName)) {
			if ("label".equals(tagName)) {
				attribute.setLabel(characterData);
			} else if ("value".equals(tagName)) {
				attribute.setValue(characterData);
			} else if ("URL".equals(tagName)) {
				attribute.setUrlValue(characterData);
			} else if ("type".equals(tagName)) {
				attribute.setLinkType(NumberParser.parseInt(characterData));
			}
		} else if ("person".equals(tagName)) {
			// A person tag closing under any parent other than person ends that person, which is
			// then appended to the results.
			results.addElement(person);
		}
	}

	@Override
	public Object getData() {
		// The container wraps this parser's own results list, so it holds every person parsed so
		// far.
		return new ResultContainer(results, sortable);
	}
}
