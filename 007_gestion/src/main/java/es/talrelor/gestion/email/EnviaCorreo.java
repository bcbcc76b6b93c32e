/*
 * Builds a MIME message and sends it over SMTP. The message has one To address, optional CC and
 * BCC lists, a subject, a plain or HTML body and file attachments. generaCorreo picks one of three
 * transport setups from the noAuth and ssl flags. All three build the message through
 * componeMensaje, open a Transport on the configured host and port, send to every recipient, and
 * close the Transport. Configuration is held in mutable fields, so all setters must be called
 * before generaCorreo.
 */
package es.talrelor.gestion.email;

import java.io.File;
import java.util.List;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.activation.DataHandler;
import javax.activation.DataSource;
import javax.activation.FileDataSource;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Multipart;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.AddressException;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class EnviaCorreo
{

    public static final Log LOG = LogFactory.getLog(EnviaCorreo.class);

    private String servidor = "smtp.empresa.example";
    private String puerto = "465";
    private String usuario = "administracion@empresa.example";
    private String password = "CHANGE_ME";
    private Boolean ssl = true;
    private Boolean noAuth = false;
    private Boolean starttls = false;
    private String cuenta;
    private List<String> ccopia;
    private List<String> bcopia;
    private String asunto;
    private String texto;

    /**
     * Sends one test message with ssl off and noAuth false, so generaCorreo takes the
     * generaCorreoItv path. A MessagingException is logged at SEVERE and not rethrown.
     */
    public static void main(String[] args)
    {
        EnviaCorreo envi = new EnviaCorreo();
        envi.setServidor("smtp.office365.com");
        envi.setPuerto("587");
        envi.setUsuario("ofertas@tienda.example");
        envi.setRemite("ofertas@tienda.example");
        envi.setPassword("CHANGE_ME");
        envi.setSsl(false);

        envi.setStarttls(false);
        envi.setCuenta("destinatario@correo.example");
        envi.setTexto("Un texto");
        envi.setAsunto("Prueba");
        try
        {
            //Genera el correo
            envi.generaCorreo();

        } catch (MessagingException ex)
        {
            Logger.getLogger(EnviaCorreo.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    public String getServidor()
    {
        return servidor;
    }

    public void setServidor(String aServidor)
    {
        servidor = aServidor;
    }

    public String getPuerto()
    {
        return puerto;
    }

    public void setPuerto(String aPuerto)
    {
        puerto = aPuerto;
    }

    /**
     * A blank user becomes null and any other value is trimmed, so "  " gives null and " a " gives
     * "a". Callers can then test for null alone.
     */
    public String getUsuario()
    {

        if (usuario != null && usuario.trim().isEmpty())
        {
            return null;
        }
        if (usuario != null)
        {
            return usuario.trim();
        }
        return usuario;
    }

    public void setUsuario(String aUsuario)
    {
        usuario = aUsuario;
    }

    /**
     * A blank password becomes null, but any other value is returned untrimmed, unlike getUsuario.
     */
    public String getPassword()
    {
        if (password != null && password.trim().isEmpty())
        {
            return null;
        }
        return password;
    }

    public void setPassword(String aPassword)
    {
        password = aPassword;
    }

    public String getCuenta()
    {
        return cuenta;
    }

    public void setCuenta(String aCuenta)
    {
        cuenta = aCuenta;
    }

    public String getRemite()
    {
        return remite;
    }

    public void setRemite(String aRemite)
    {
        remite = aRemite;
    }

    private String remite = "administracion@empresa.example";

    private List<File> attach;

    public String getAsunto()
    {
        return asunto;
    }

    public void setAsunto(String asunto)
    {
        this.asunto = asunto;
    }

    public String getTexto()
    {
        return texto;
    }

    public void setTexto(String texto)
    {
        this.texto = texto;
    }

    /**
     * noAuth is checked before ssl, so noAuth true wins even when ssl is also true. The ssl and
     * starttls flags only matter when noAuth is false.
     */
    public void generaCorreo() throws AddressException, MessagingException
    {

        LOG.debug("Envia email Parámetros: " + this.getSsl() + "--" + getNoAuth() + " -- " + this.getPuerto() + "-- " + this.getServidor() + "--" + this.getUsuario() + "--" + this.getCuenta());
        System.out.println("Envia email Parámetros: " + this.getSsl() + "--" + getNoAuth() + " -- " + this.getPuerto() + "-- " + this.getServidor() + "--" + this.getUsuario() + "--" + this.getCuenta());
        if (this.getNoAuth() == true)
        {
            generaCorreoNoAuth();
        } else if (this.getSsl() == true)
        {
            generaCorreoSsl();
        } else
        {
            generaCorreoItv();
        }
        LOG.debug("Enviado Email");
    }

    /**
     * Este método es utilizado para crear un Transport SMTP sin propiedades
     * de autenticación
     *
     * @throws AddressException
     * @throws MessagingException
     */
    public void generaCorreoNoAuth() throws AddressException, MessagingException
    {
        // Only host and port are set here. The user and password from the getters are still passed
        // to connect and may be null.
        Properties props = new Properties();
        props.setProperty("mail.smtp.host", getServidor());
        props.setProperty("mail.smtp.port", getPuerto());
        Session session = Session.getInstance(props);
        session.setDebug(false);
        MimeMessage message = componeMensaje(session);
        Transport t = session.getTransport("smtp");
        //usuario, password, enviar a...
        int ipuerto = Integer.parseInt(getPuerto());
        try
        {
            t.connect(getServidor(), ipuerto, getUsuario(), getPassword());
            // getAllRecipients returns the To, CC and BCC addresses together, so BCC addresses are
            // delivered even though they travel in the same call.
            t.sendMessage(message, message.getAllRecipients());
        } finally
        {
            // The close in finally frees the connection even when sending fails.
            t.close();
        }
    }

    /**
     * Builds the message shared by all three send paths. texto must be set before this runs,
     * because contains is called on it.
     */
    private MimeMessage componeMensaje(Session session) throws AddressException, MessagingException
    {
        MimeMessage message = new MimeMessage(session);
        message.setFrom(new InternetAddress(this.getRemite()));

        InternetAddress dir = new InternetAddress();
        dir.setAddress(this.getCuenta());
        // If the To address fails validate, the error is logged and the message goes on without a
        // To recipient.
        try
        {
            dir.setPersonal("");
            dir.validate();
            message.addRecipient(Message.RecipientType.TO, dir);

        } catch (Exception ex)
        {
            Logger.getLogger(EnviaCorreo.class.getName()).log(Level.SEVERE, null, ex);
        }
        //Añadir copia
        if (ccopia != null && !ccopia.isEmpty())
        {
            for (String cadacc : ccopia)
            {
                // Null or blank entries are skipped so that one empty list item does not stop the
                // others from being added.
                if (cadacc == null || cadacc.trim().isEmpty())
                {
                    continue;
                }
                InternetAddress cc = new InternetAddress();
                cc.setAddress(cadacc);
                try
                {
                    cc.setPersonal("");
                    cc.validate();
                    message.addRecipient(Message.RecipientType.CC, cc);

                } catch (Exception ex)
                {
                    // Each invalid CC address is logged and dropped one at a time, so the valid
                    // ones still get through.
                    Logger.getLogger(EnviaCorreo.class.getName()).log(Level.SEVERE, null, ex);
                }

            }

        }
        //Añadir BCC
        if (bcopia != null && !bcopia.isEmpty())
        {
            for (String cadacc : bcopia)
            {
                // BCC entries follow the same skip-and-log rule as CC entries.
                if (cadacc == null || cadacc.trim().isEmpty())
                {
                    continue;
                }
                InternetAddress bcc = new InternetAddress();
                bcc.setAddress(cadacc);
                try
                {
                    bcc.setPersonal("");
                    bcc.validate();
                    message.addRecipient(Message.RecipientType.BCC, bcc);

                } catch (Exception ex)
                {
                    Logger.getLogger(EnviaCorreo.class.getName()).log(Level.SEVERE, null, ex);
                }

            }

        }

        message.setSubject(this.getAsunto());
        MimeBodyPart messageBodyPart = new MimeBodyPart();

        // The body is treated as HTML in UTF-8 whenever the text contains "div" anywhere.
        // "<div>Hola</div>" and "division" both go as HTML, while "Hola" goes as plain text.
        if (this.getTexto().contains("div"))
        {
            messageBodyPart.setText(this.getTexto(), "UTF-8", "html");
        } else
        {
            messageBodyPart.setText(this.getTexto());
        }

        Multipart multipart = new MimeMultipart();
        multipart.addBodyPart(messageBodyPart);
        // Each file becomes its own part, named by its bare file name. FileDataSource reads the
        // file when the message is written during sending, so a missing file shows up there and
        // not here.
        if (this.attach != null)
        {
            for (File f : this.attach)
            {
                String fileAttachment = f.getAbsolutePath();
                messageBodyPart = new MimeBodyPart();
                DataSource source = new FileDataSource(fileAttachment);
                messageBodyPart.setDataHandler(new DataHandler(source));
                messageBodyPart.setFileName(f.getName());
                multipart.addBodyPart(messageBodyPart);
            }
        }

        message.setContent(multipart);
        return message;
    }

    /**
     * Este método es utilizado para crear un Transport SMTP para receptor de
     * correo ITV
     *
     * @throws AddressException
     * @throws MessagingException
     */
    public void generaCorreoItv() throws AddressException, MessagingException
    {
        // The host goes in mail.host rather than mail.smtp.host, and mail.smtp.auth is always
        // true, so the server is asked for login.
        Properties props = new Properties();

        props.setProperty("mail.host", getServidor());
        props.setProperty("mail.smtp.port", getPuerto());
        // getUsuario and getPassword already return null for blank values, so these properties are
        // set only when real text is present.
        if (getUsuario() != null && !getUsuario().trim().equals(""))
        {
            props.setProperty("mail.smtp.user", getUsuario());
        }
        if (getPassword() != null && !getPassword().trim().equals(""))
        {
            props.setProperty("mail.smtp.passwd", getPassword());
        }
        props.setProperty("mail.smtp.auth", "true");

        // With starttls true, the plain connection is upgraded and the protocol is limited to
        // TLSv1.2.
        if (this.starttls == true)
        {
            props.setProperty("mail.smtp.starttls.enable", "true");

            props.setProperty("mail.smtp.ssl.protocols", "TLSv1.2");
        } else
        {
            props.setProperty("mail.smtp.starttls.enable", "false");

        }

        Session session = Session.getInstance(props);
        session.setDebug(false);
        MimeMessage message = componeMensaje(session);
        Transport t = session.getTransport("smtp");
        //usuario, password, enviar a...
        int ipuerto = Integer.parseInt(getPuerto());
        try
        {
            t.connect(getServidor(), ipuerto, getUsuario(), getPassword());
            t.sendMessage(message, message.getAllRecipients());
        } finally
        {
            t.close();
        }
    }

    /**
     * Este método es utilizado para crear un Transport SMTPS
     *
     * @throws AddressException
     * @throws MessagingException
     */
    public void generaCorreoSsl() throws AddressException, MessagingException
    {
        // Uses the smtps protocol, so TLS starts as soon as the socket opens. The default port of
        // 465 fits that mode.
        Properties props = new Properties();

        props.setProperty("mail.smtps.host", getServidor());
        props.setProperty("mail.host", getServidor());
        props.setProperty("mail.smtp.starttls.enable", "false");
        props.setProperty("mail.smtps.port", getPuerto());
        if (getUsuario() != null && !getUsuario().trim().equals(""))
        {
            props.setProperty("mail.smtps.user", getUsuario());
        }
        if (getPassword() != null && !getPassword().trim().equals(""))
        {
            props.setProperty("mail.smtps.passwd", getPassword());
        }
        // mail.transport.protocol and getTransport("smtps") both pick the SSL transport, so the
        // smtps-prefixed keys are the ones it reads.
        props.put("mail.transport.protocol", "smtps");
        props.put("mail.smtps.auth", "true");
        // Names the configured server in mail.smtps.ssl.trust, so the certificate check during the
        // handshake is tied to that host.
        props.put("mail.smtps.ssl.trust", getServidor());

        if (this.starttls == true)
        {
            props.setProperty("mail.smtps.starttls.enable", "true");

            props.setProperty("mail.smtps.ssl.protocols", "TLSv1.2");
        } else
        {
            props.setProperty("mail.smtp.starttls.enable", "false");
        }

        Session session = Session.getInstance(props);
        session.setDebug(false);
        MimeMessage message = componeMensaje(session);
        Transport t = session.getTransport("smtps");
        //usuario, password, enviar a...
        int ipuerto = Integer.parseInt(getPuerto());
        try
        {
            t.connect(getServidor(), ipuerto, getUsuario(), getPassword());
            t.sendMessage(message, message.getAllRecipients());
        } finally
        {
            t.close();
        }
    }

    public List<File> getAttach()
    {
        return attach;
    }

    public void setAttach(List<File> attach)
    {
        this.attach = attach;
    }

    public Boolean getSsl()
    {
        return ssl;
    }

    public void setSsl(Boolean aSsl)
    {
        ssl = aSsl;
    }

    public Boolean getNoAuth()
    {
        return noAuth;
    }

    public void setNoAuth(Boolean noAuth)
    {
        this.noAuth = noAuth;
    }

    public List<String> getCcopia()
    {
        return ccopia;
    }

    public void setCcopia(List<String> ccopia)
    {
        this.ccopia = ccopia;
    }

    public List<String> getBcopia()
    {
        return bcopia;
    }

    public void setBcopia(List<String> bcopia)
    {
        this.bcopia = bcopia;
    }

    public Boolean getStarttls()
    {
        return starttls;
    }

    public void setStarttls(Boolean starttls)
    {
        this.starttls = starttls;
    }

}
