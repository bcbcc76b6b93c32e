/*
 * Records a file on disk attached to an Inspeccion, with its document type and an old-format flag.
 * cargaContenido reads the file at ruta into the transient contenido, and getNombre derives the
 * file name from the same path. getEstado walks the transient DocumentoMint chain (its envio, its
 * ficha and the process status) to a code of 0, 1, 2 or -1. getEstadoTexto turns that code into a
 * Spanish label.
 */
package es.talrelor.gestion.entidades.tecnicos.inspeccion;

import es.talrelor.gestion.enums.TipoDocumento;
import es.talrelor.utils.Utils;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;

import org.hibernate.annotations.Type;
import org.hibernate.envers.Audited;

@Entity
@Audited
public class DocumentoInspeccion implements Serializable{
    /**
     * No fetch type is given, so the JPA default for ManyToOne, eager, applies here.
     */
    @ManyToOne
    private Inspeccion inspeccion;
    
    private static final long serialVersionUID = 1L;

    @Id
    @GeneratedValue(strategy = GenerationType.AUTO)
    private Long id;

    /**
     * Stored by enum constant name, so renaming a TipoDocumento constant leaves existing rows
     * unreadable as that value.
     */
    @Enumerated(EnumType.STRING)
    private TipoDocumento tipo;

    // ruta del documento en disco duro
    @Type(type = "text")
    private String ruta;

    // true si es de una ficha del formato antiguo
    private Boolean fichaVieja=false;

    // contenido del fichero
    @Type(type = "text")
    private transient String contenido;

    /**
     * Transient like contenido, so neither is stored by JPA or kept by Java serialization; after
     * loading, getEstado reports 0 until this is set again.
     */
    private transient DocumentoMint docuMint;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        hash += (id != null ? id.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof DocumentoInspeccion)) {
            return false;
        }
        DocumentoInspeccion other = (DocumentoInspeccion) object;
        // Reads other.id directly rather than through the getter; a null id matches only another
        // null id.
        if ((this.id == null && other.id != null) || (this.id != null && !this.id.equals(other.id))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.talrelor.gestion.entidades.tecnicos.inspeccion.DocumentoInspeccion[ id=" + id + " ]";
    }

    public TipoDocumento getTipo() {
        return tipo;
    }

    public void setTipo(TipoDocumento tipo) {
        this.tipo = tipo;
    }

    public Inspeccion getInspeccion() {
        return inspeccion;
    }

    public void setInspeccion(Inspeccion inspeccion) {
        this.inspeccion = inspeccion;
    }

    public String getRuta() {
        return ruta;
    }

    public void setRuta(String ruta) {
        this.ruta = ruta;
    }

    public String getNombre()
    {
        // ruta must be set. The result is the last path element, e.g. "/docs/ins/f1.pdf" gives
        // "f1.pdf".
        File fich=new File(ruta);
        return fich.getName();
    }

    public String getContenido() {
        return contenido;
    }

    public void setContenido(String contenido) {
        this.contenido = contenido;
    }

    // carga el fichero guardado en el campo contenido
    public void cargaContenido()
    {
        // A null or blank ruta leaves contenido as it was.
        if (ruta!=null && !ruta.trim().isEmpty()) {
            try {
                contenido=Utils.fileToString(ruta);
            } catch (IOException ex) {
                // A read failure is only logged, so contenido keeps its previous value and the
                // caller gets no exception.
                Logger.getLogger(DocumentoInspeccion.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }

    public DocumentoMint getDocuMint() {
        return docuMint;
    }

    public void setDocuMint(DocumentoMint docuMint) {
        this.docuMint = docuMint;
    }

    // 0=pendiente de enviar a documentos
    // 1=pendiente de analizar
    // 2=analizado. Listo para importar.
    // -1 algo fue mal y no es posible analizar
    public int getEstado()
    {

        // no existe documuint, pendiente de enviar
        if (getDocuMint()==null)
            return 0;

        // no existe respuesta
        if (getDocuMint().getEnviomint()==null || Utils.isVacia(getDocuMint().getEnviomint().getMessageMint())) {
            // A sent document whose reply message Utils.isVacia reports as empty still counts as
            // pending (0).
            return 0;
        }

        // en messageMint hay errores
        if (!getDocuMint().getEnviomint().getSuccessMint())
            return -1;

        // solo existe enviomint
        if (getDocuMint().getFichaMint()==null || getDocuMint().getFichaMint().getProceso()==null)
            return 1;

        // tenemos el estado del proceso
        if (getDocuMint().getFichaMint().getProceso().getStatus().equals("COMPLETED") ||
            getDocuMint().getFichaMint().getProceso().getStatus().equals("RETRIEVED") ||
            getDocuMint().getFichaMint().getProceso().getStatus().equals("CONVERTED_TO_SCANNING")||
            getDocuMint().getFichaMint().getProceso().getStatus().equals("FINALIZED") )
            return 2;

        // Status names are compared exactly, case included. For example, a successful envio with
        // status "QUEUED" gives 1 and one with "COMPLETED" gives 2.
        if (getDocuMint().getFichaMint().getProceso().getStatus().equals("PENDING") ||
            getDocuMint().getFichaMint().getProceso().getStatus().equals("STRAIGHTENING") ||
            getDocuMint().getFichaMint().getProceso().getStatus().equals("RECOGNIZING") ||
            getDocuMint().getFichaMint().getProceso().getStatus().equals("QUEUED") )
            return 1;

        // Any process status outside both lists yields -1.
        return -1;
    }

    public String getEstadoTexto()
    {
        switch (getEstado())
        {
            case 0: return "Pendiente de procesar";
            case 1:
                    String fase="";
                    try {
                        // When getEstado gave 1 because the ficha or its process is missing, this
                        // call throws. The exception is swallowed and fase stays empty, so the
                        // text ends right after "analizar. ".
                        fase = getDocuMint().getFichaMint().getProceso().getStatus();
                    } catch (Exception e) {

                    }

                    return "Enviado pendiente de analizar. "+fase;
            case 2: return "Analizado. Listo para importar";
            case -1: return "No es posible analizar el documento";
            // getEstado only returns 0, 1, 2 or -1, so this branch is not reached.
            default: return "";
        }
    }

    /**
     * @return the fichaVieja
     */
    public Boolean getFichaVieja() {
        // A null read back from the database becomes false here despite the field initialiser, and
        // the field keeps that false.
        if (fichaVieja==null)
            fichaVieja=false;
        return fichaVieja;
    }

    /**
     * @param fichaVieja the fichaVieja to set
     */
    public void setFichaVieja(Boolean fichaVieja) {
        this.fichaVieja = fichaVieja;
    }

}
