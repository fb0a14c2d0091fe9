/*
 * Wraps a SAX parse in lambdas. A SaxParserScope holds one callback for each handler event, and
 * each callback does nothing until it is replaced through the matching on method. parse builds a
 * handler that forwards every event to whichever callback is stored at that moment.
 */
package app.xmltv

import java.io.InputStream
import javax.xml.parsers.SAXParserFactory
import org.xml.sax.Attributes
import org.xml.sax.helpers.DefaultHandler

class SaxParserScope {
    private var startDocument: () -> Unit = {}
    private var endDocument: () -> Unit = {}
    private var startElement: (String, String, String, Attributes) -> Unit = { _, _, _, _ -> }
    private var endElement: (String, String, String) -> Unit = { _, _, _ -> }
    private var characters: (CharArray, Int, Int) -> Unit = { _, _, _ -> }

    fun onStartDocument(block: () -> Unit) { startDocument = block }
    fun onEndDocument(block: () -> Unit) { endDocument = block }
    fun onStartElement(block: (String, String, String, Attributes) -> Unit) { startElement = block }
    fun onEndElement(block: (String, String, String) -> Unit) { endElement = block }
    fun onCharacters(block: (CharArray, Int, Int) -> Unit) { characters = block }

    fun parse(input: InputStream) {
        // With namespace awareness on, localName carries the element name without a prefix and uri
        // carries its namespace, and callbacks that read localName rely on this.
        val factory = SAXParserFactory.newInstance().apply { isNamespaceAware = true }
        factory.newSAXParser().parse(input, object : DefaultHandler() {
            override fun startDocument() = startDocument.invoke()
            override fun endDocument() = endDocument.invoke()
            override fun startElement(uri: String, localName: String, qName: String, attributes: Attributes) =
                startElement.invoke(uri, localName, qName, attributes)
            override fun endElement(uri: String, localName: String, qName: String) = endElement.invoke(uri, localName, qName)
            override fun characters(ch: CharArray, start: Int, length: Int) = characters.invoke(ch, start, length)
        })
    }
}

/**
 * This only creates a fresh scope and hands it to block. Nothing is parsed until block calls
 * parse, so callbacks must be registered before that call.
 */
fun saxParser(block: (SaxParserScope) -> Unit) = block(SaxParserScope())
