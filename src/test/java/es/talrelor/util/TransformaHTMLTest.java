/*
 * Writes a small XML and XSL into a JUnit temporary folder and runs TransformaHTML.transformar on
 * them. With a destination set, the returned HTML holds the transformed number and is the same
 * text written to the destination file. With no destination set, an upper-case .XML source keeps
 * its content.
 */
package es.talrelor.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class TransformaHTMLTest {

    @TempDir
    Path dir;

    @Test
    void transformaElXmlConLaHojaYGuardaElHtml() throws Exception {
        Path xml = dir.resolve("factura.xml");
        Files.write(xml, "<factura><numero>1042</numero></factura>".getBytes(StandardCharsets.UTF_8));
        Path xsl = dir.resolve("hoja.xsl");
        Files.write(xsl, ("<xsl:stylesheet version=\"1.0\" xmlns:xsl=\"http://www.w3.org/1999/XSL/Transform\">"
                + "<xsl:output method=\"html\"/><xsl:template match=\"/\"><p>Factura <xsl:value-of select=\"factura/numero\"/></p>"
                + "</xsl:template></xsl:stylesheet>").getBytes(StandardCharsets.UTF_8));
        TransformaHTML tr = new TransformaHTML();
        tr.setOrigenXML(xml.toString());
        tr.setOrigenXSL(xsl.toString());
        // The salida folder does not exist yet, so transformar has to create it before writing the
        // file.
        tr.setDestinoHTML(dir.resolve("salida/factura.html").toString());

        String html = tr.transformar();

        assertTrue(html.contains("<p>Factura 1042</p>"));
        // The returned string and the written file, decoded as UTF-8, must be exactly the same
        // text.
        assertEquals(html, new String(Files.readAllBytes(dir.resolve("salida/factura.html")), StandardCharsets.UTF_8));
    }

    @Test
    void sinDestinoNoPisaUnXmlConExtensionEnMayusculas() throws Exception {
        // The extension is in upper case so that a destination derived from the source name with a
        // case-sensitive replace would overwrite the XML itself.
        Path xml = dir.resolve("FACTURA.XML");
        Files.write(xml, "<factura><numero>7</numero></factura>".getBytes(StandardCharsets.UTF_8));
        Path xsl = dir.resolve("hoja.xsl");
        Files.write(xsl, ("<xsl:stylesheet version=\"1.0\" xmlns:xsl=\"http://www.w3.org/1999/XSL/Transform\">"
                + "<xsl:template match=\"/\"><p><xsl:value-of select=\"factura/numero\"/></p></xsl:template></xsl:stylesheet>").getBytes(StandardCharsets.UTF_8));
        TransformaHTML tr = new TransformaHTML();
        tr.setOrigenXML(xml.toString());
        tr.setOrigenXSL(xsl.toString());

        // No setDestinoHTML call is made, so transformar picks the output path on its own.
        tr.transformar();

        assertEquals("<factura><numero>7</numero></factura>", new String(Files.readAllBytes(xml), StandardCharsets.UTF_8));
    }
}
