/*
 * Applies an XSL stylesheet to an XML file twice: once into an HTML file and once into an
 * in-memory writer whose text is returned. The stylesheet is looked up on the classpath first,
 * then as a file path, and the HTML path is derived from the XML name when none is given.
 */
package es.talrelor.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.StringWriter;

import javax.xml.transform.Result;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

/**
 * Transforma un XML con una hoja XSL (del classpath o de disco), guarda el HTML
 * en destinoHTML y devuelve el texto resultante.
 */
public class TransformaHTML {
    
    private String origenXSL = "";
    private String origenXML = "";
    private String destinoHTML = "";
    private String eltexto ="";
    /**
     * The writer is never cleared, so each call appends to the text returned by earlier calls
     * unless setEntexto replaces it.
     */
    private StringWriter entexto = new StringWriter();
    
    public String transformar() throws Exception
    {
        // Only null skips the work; the default empty strings go on to the transform. Here a
        // single space is appended, and the accumulated text is returned.
        if (origenXML==null || origenXSL==null)
        {
            getEntexto().write(" ");
            return getEntexto().toString();
        }
        Source elxml=new StreamSource(new File(origenXML));
        InputStream in = getClass().getResourceAsStream(origenXSL);
        Source elxsl=null;
        if (in!=null)
            elxsl=new StreamSource(in);
        else
            elxsl=new StreamSource(new File(origenXSL));
        Result bufferResultado = new StreamResult(getEntexto());
        // Sin destino indicado se deriva del nombre del XML
        if (destinoHTML==null || destinoHTML.isEmpty())
            destinoHTML=origenXML.contains("xml") ? origenXML.replace("xml", "html") : origenXML+".html";
        // The derivation replaces every "xml": "xml/a.xml" becomes "html/a.html", while "a.txt"
        // becomes "a.txt.html". A bare file name has no parent, so no directories are made.
        File fichHTML = new File(destinoHTML).getParentFile();
        if (fichHTML!=null)
            fichHTML.mkdirs();
        // Crear la factoría de transformación
        TransformerFactory tFactory = TransformerFactory.newInstance();
        // Crear transformador
        Transformer transformer;
        // The classpath stream is closed once the stylesheet is compiled, even if compiling
        // throws.
        try {
            transformer = tFactory.newTransformer(elxsl);
        } finally {
            if (in!=null)
                in.close();
        }
        try (FileOutputStream salida = new FileOutputStream(destinoHTML)) {
            // The same transformer runs twice. Here the XML path is given as a system ID string,
            // and the file is closed by the try block.
            transformer.transform(new StreamSource(origenXML), new StreamResult(salida));
        }
        // The second run writes into the shared writer, which supplies the returned text.
        transformer.transform(elxml, bufferResultado);
        return getEntexto().toString();
    }
    
    public String getOrigenXML() {
        return origenXML;
    }

    public void setOrigenXML(String origenXML) {
        this.origenXML = origenXML;
    }

    public String getOrigenXSL() {
        return origenXSL;
    }

    public void setOrigenXSL(String origenXSL) {
        this.origenXSL = origenXSL;
    }

    public String getDestinoHTML() {
        return destinoHTML;
    }

    public void setDestinoHTML(String destinoHTML) {
        this.destinoHTML = destinoHTML;
    }

    public String getEltexto() {
        return eltexto;
    }

    public void setEltexto(String eltexto) {
        this.eltexto = eltexto;
    }

    public StringWriter getEntexto()
    {
        return entexto;
    }

    public void setEntexto(StringWriter entexto)
    {
        this.entexto=entexto;
    }

   
}
