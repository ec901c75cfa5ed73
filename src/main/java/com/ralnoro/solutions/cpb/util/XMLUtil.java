/*
 * Static helpers for DOM documents and files: finding the first direct child or nearest ancestor
 * element with a given tag name, joining an element's own text, serializing a Document to a UTF-8
 * string, and reading a file into a string. The methods share no state and can be called in any
 * order.
 */
package com.ralnoro.solutions.cpb.util;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Result;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.CharacterData;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class XMLUtil {
	public static final Element getChildElement(
		Element elemParent,
		String nmChildToFind) {

		// Only direct children are scanned, in document order, so the first match wins and deeper
		// descendants are never searched; null means no child has that tag.
		for (Node child = elemParent.getFirstChild(); child != null;
			child = child.getNextSibling()) {
			if (child.getNodeType() == Node.ELEMENT_NODE) {
				Element elemChild = (Element) child;
				if (elemChild.getTagName().equals(nmChildToFind)) {
					return elemChild;
				}
			}
		}
		return null;
	}

	public static final Element getAncestorElement(
		Element elem,
		String nmAncestorToFind) {

		// The walk starts at the parent, so elem itself is never returned even if its own tag
		// matches; non-element nodes such as the Document are skipped until the parent chain ends
		// in null.
		for (Node parent = elem.getParentNode(); parent != null;
			parent = parent.getParentNode()) {
			if (parent.getNodeType() == Node.ELEMENT_NODE) {
				Element elemParent = (Element) parent;
				if (elemParent.getTagName().equals(nmAncestorToFind)) {
					return elemParent;
				}
			}
		}
		return null;
	}

	public static final String getElementText(Element element) {
		StringBuilder sb = new StringBuilder();
		for (Node child = element.getFirstChild(); child != null;
			child = child.getNextSibling()) {
			// Only immediate text and CDATA children are joined, so text inside child elements is
			// left out; for example, <a>x<b>y</b>z</a> gives "xz", and an element with no text
			// gives "".
			switch (child.getNodeType()) {
				case Node.TEXT_NODE:
				case Node.CDATA_SECTION_NODE:
					CharacterData n = (CharacterData) child;
					sb.append(n.getData());
					break;
			}
		}
		String result = sb.toString();
		return result;
	}

	public static final String toXML(Document doc) {
		return toXML(doc, Boolean.FALSE);
	}

	public static final String toXML(Document doc, Boolean prettyPrint) {

		try {
			TransformerFactory tf = TransformerFactory.newInstance();
			Transformer transformer = tf.newTransformer();
			transformer.setOutputProperty(OutputKeys.METHOD, "xml");
			transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");

			// The system id is built from the doctype name, so a doctype named "config" is written
			// with system id "config.dtd" instead of any system id the document had.
			if (doc.getDoctype() != null) {
				String dtdSystemID = doc.getDoctype().getName() + ".dtd";
				transformer.setOutputProperty(
					OutputKeys.DOCTYPE_SYSTEM,
					dtdSystemID);
			}

			// The Boolean is unboxed here, so passing null throws NullPointerException.
			if (prettyPrint) {
				transformer.setOutputProperty(OutputKeys.INDENT, "yes");
			}

			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			Source source = new DOMSource(doc);
			Result result = new StreamResult(baos);

			transformer.transform(source, result);

			String xmlString = null;
			try {
				// Decoding as UTF-8 matches the ENCODING property set above; the platform default
				// charset is used only if UTF-8 is reported unsupported.
				xmlString = baos.toString("UTF-8");
			} catch (UnsupportedEncodingException e) {
				xmlString = baos.toString();
			}

			return xmlString;
		} catch (TransformerException e) {
			// Transformer errors are rethrown unchecked, so callers need not declare
			// TransformerException.
			throw new RuntimeException(e);
		}
	}

	public static final String fileToString(File file) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();

		// Use a 8K buffer
		byte[] buffer = new byte[8192];

		InputStream in =
			new BufferedInputStream(
				new FileInputStream(file),
				buffer.length);

		while (true) {
			int nBytes = in.read(buffer);

			// read returns -1 at end of stream, which ends the loop.
			if (nBytes <= 0) {
				break;
			}

			bytes.write(buffer, 0, nBytes);
		}

		in.close();

		// Bytes are decoded with the platform default charset, unlike toXML, which decodes as
		// UTF-8.
		String result = bytes.toString();

		return result;
	}

}
