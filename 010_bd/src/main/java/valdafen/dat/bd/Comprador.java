/*
 * Holds, as a JPA entity, the settings of one fee buyer: identifiers, bank and card data, service
 * URLs, accounting accounts, e-mail server settings and a PKCS12 certificate stored as Base64
 * text. Two secrets are persisted only in encoded form, in password and emailPassword. The
 * transient fields claveEn and emailPasswordEn hold the plain form: their setters encode through
 * Encriptador.poneCodigo, and their getters decode through Encriptador.sacaCodigo. getAlias and
 * getCaducidad decode certificadoFirma, open it as PKCS12 with getClaveEn() and pick the signing
 * entry, and elAlias does the same for a keystore file on disk. Some getters fill in defaults when
 * read, so reading an instance can change its fields.
 */
package valdafen.dat.bd;

import encriptador.Encriptador;

import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Index;
import javax.persistence.Lob;
import javax.persistence.Table;

import org.apache.commons.codec.binary.Base64;

/**
 * Datos del comprador de tasas
 */
@Entity
@Table(indexes = {
		@Index(name = "idx_comprador_ref", columnList = "referencia", unique = true)
})
public class Comprador implements Serializable {

	private static final long serialVersionUID = 1L;
	// Primary key generated by the persistence provider on insert, and the only field used by
	// equals and hashCode, so it stays null until the entity is persisted.
	@Id
	@GeneratedValue(strategy = GenerationType.AUTO)
	private Long id;
	// Backed by the unique index idx_comprador_ref, so two buyers cannot be stored with the same
	// referencia.
	private String referencia;
	private String cuentaBanco;
	private String compradorNif;
	private String nifRepre;
	private String nombreRepre;
	private String apellidoRepre;
	private String comprador;
	private String tarjetaCvv;
	private String urlCompra;
	private String urlConsulta;
	private String tajetaanho;
	private String tipoTasa;
	private String grupoTasa;
	private String tarjetaMes;
	private String tarjeta;
	private String entidadId;
	private Double importeTasa;
	private Integer umbralTasas;
	private Integer numTasas;
	// Base64 text of a PKCS12 keystore; getAlias and getCaducidad decode it and open it with the
	// key from getClaveEn().
	@Lob
	private String certificadoFirma;
	// Stored in the encoded form produced by setClaveEn; read it through getClaveEn to get the
	// value that opens the keystore.
	private String password;
	private String comandoCompra;
	private String cuentaContableVenta;
	private String cuentaContableBanco;
	private String comprobanteContable;
	private String prefijoInterface;
	private Integer numeroErrores;
	private String emailNotificacion;
	private String emailRemite;
	private String emailUser;
	private String emailServidor;
	private String emailPuerto;
	// Encoded e-mail password as persisted; setEmailPasswordEn writes it and getEmailPasswordEn
	// decodes it.
	private String emailPassword;
	// The transient modifier keeps this decoded copy out of both Java serialization and
	// persistence, so it exists only in memory and is rebuilt by getEmailPasswordEn.
	private transient String emailPasswordEn;
	private Boolean emailSsh;
	private Boolean emailNoauth;
	private Boolean emailStarttls;
	// Decoded key kept only in memory; the transient modifier excludes it from serialization and
	// persistence, and getClaveEn recomputes it from password.
	private transient String claveEn;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	// Hashes only id, so the hash of an instance changes once it is persisted and receives an id,
	// which matters if it is already in a hash-based collection.
	@Override
	public int hashCode() {
		int hash = 0;
		hash += (id != null ? id.hashCode() : 0);
		return hash;
	}

	@Override
	public boolean equals(Object object) {
		if (!(object instanceof Comprador)) {
			return false;
		}
		Comprador other = (Comprador) object;
		// Equality depends on id alone, so two instances that both have a null id compare equal,
		// whatever their other fields hold.
		if ((this.id == null && other.id != null) || (this.id != null && !this.id.equals(other.id))) {
			return false;
		}
		return true;
	}

	@Override
	public String toString() {
		return "valdafen.dat.bd.Comprador[ id=" + id + " ]";
	}

	public String getReferencia() {
		return referencia;
	}

	public void setReferencia(String referencia) {
		this.referencia = referencia;
	}

	public String getCuentaBanco() {
		return cuentaBanco;
	}

	public void setCuentaBanco(String cuentaBanco) {
		this.cuentaBanco = cuentaBanco;
	}

	public String getCompradorNif() {
		return compradorNif;
	}

	public void setCompradorNif(String compradorNif) {
		this.compradorNif = compradorNif;
	}

	public String getNifRepre() {
		return nifRepre;
	}

	public void setNifRepre(String nifRepre) {
		this.nifRepre = nifRepre;
	}

	public String getNombreRepre() {
		return nombreRepre;
	}

	public void setNombreRepre(String nombreRepre) {
		this.nombreRepre = nombreRepre;
	}

	public String getApellidoRepre() {
		return apellidoRepre;
	}

	public void setApellidoRepre(String apellidoRepre) {
		this.apellidoRepre = apellidoRepre;
	}

	public String getComprador() {
		return comprador;
	}

	public void setComprador(String comprador) {
		this.comprador = comprador;
	}

	public String getTarjetaCvv() {
		return tarjetaCvv;
	}

	public void setTarjetaCvv(String tarjetaCvv) {
		this.tarjetaCvv = tarjetaCvv;
	}

	public String getUrlCompra() {
		return urlCompra;
	}

	public void setUrlCompra(String urlCompra) {
		this.urlCompra = urlCompra;
	}

	public String getTajetaanho() {
		return tajetaanho;
	}

	public void setTajetaanho(String tajetaanho) {
		this.tajetaanho = tajetaanho;
	}

	public String getTipoTasa() {
		return tipoTasa;
	}

	public void setTipoTasa(String tipoTasa) {
		this.tipoTasa = tipoTasa;
	}

	public String getGrupoTasa() {
		return grupoTasa;
	}

	public void setGrupoTasa(String grupoTasa) {
		this.grupoTasa = grupoTasa;
	}

	public String getTarjetaMes() {
		return tarjetaMes;
	}

	public void setTarjetaMes(String tarjetaMes) {
		this.tarjetaMes = tarjetaMes;
	}

	public String getTarjeta() {
		return tarjeta;
	}

	public void setTarjeta(String tarjeta) {
		this.tarjeta = tarjeta;
	}

	public String getEntidadId() {
		return entidadId;
	}

	public void setEntidadId(String entidadId) {
		this.entidadId = entidadId;
	}

	public Double getImporteTasa() {
		return importeTasa;
	}

	public void setImporteTasa(Double importeTasa) {
		this.importeTasa = importeTasa;
	}

	public Integer getUmbralTasas() {
		return umbralTasas;
	}

	public void setUmbralTasas(Integer umbralTasas) {
		this.umbralTasas = umbralTasas;
	}

	public Integer getNumTasas() {
		return numTasas;
	}

	public void setNumTasas(Integer numTasas) {
		this.numTasas = numTasas;
	}

	public String getCertificadoFirma() {
		return certificadoFirma;
	}

	public void setCertificadoFirma(String certificadoFirma) {
		this.certificadoFirma = certificadoFirma;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	/**
	 * Método para obtener la clave del certificado o conexion
	 * 
	 * @return String con el campo descifrado
	 */
	public String getClaveEn() {
		// Decodes again on every call while password has text; when password is null or empty,
		// whatever claveEn already holds is returned unchanged, which may be null.
		if (this.password != null && !this.password.isEmpty()) {
			this.claveEn = Encriptador.sacaCodigo(this.password, "<encryption-key>", "N");
			// When sacaCodigo yields null, the stored text is used as it is, so a password that
			// was saved without encoding still works as the key.
			if (this.claveEn == null) {
				this.claveEn = this.password;
			}
		}
		return claveEn;
	}

	/**
	 * Método para guardar la clave del certificado o conexion
	 * 
	 * @param claveEn Clave sin cifrar a guardar
	 */
	public void setClaveEn(String claveEn) {
		this.claveEn = claveEn;
		// Unlike setEmailPasswordEn, there is no null check here: password is always overwritten
		// with whatever poneCodigo returns for the given value.
		this.password = Encriptador.poneCodigo(claveEn, "<encryption-key>", "N");
	}

	public String getComandoCompra() {
		return comandoCompra;
	}

	public void setComandoCompra(String comandoCompra) {
		this.comandoCompra = comandoCompra;
	}

	/**
	 * Método para obtener el alias de un certificado a partir de su ubicación
	 * 
	 * @param location Lugar donde se encuentra el certificado
	 * @return Último alias del almacén, o null si no se puede leer
	 */
	public String elAlias(String location) {
		String alias = null;
		// try-with-resources closes the file stream on both the success and the error paths.
		try (FileInputStream fis = new FileInputStream(location)) {

			KeyStore ks = KeyStore.getInstance("PKCS12");
			ks.load(fis, this.getClaveEn().toCharArray());
			// The loop keeps overwriting alias, so the result is the last alias in enumeration
			// order, and null when the keystore has no entries.
			Enumeration aliasEnum = ks.aliases();
			while (aliasEnum.hasMoreElements()) {
				alias = (String) aliasEnum.nextElement();
			}
			return alias;
		} catch (IOException ex) {
			// Each checked failure, such as a missing file, a wrong key or an unreadable store,
			// gives null instead of an exception.
			return null;
		} catch (NoSuchAlgorithmException ex) {
			return null;
		} catch (CertificateException ex) {
			return null;
		} catch (KeyStoreException ex) {
			return null;
		}
	}

	/**
	 * Método para obtener el alias del certificado de firma
	 * 
	 * @return Alias del certificado
	 */
	public String getAlias() {
		String alias = null;
		// certificadoFirma is read before the try block, so it must be set; only failures after
		// this point are turned into a null result.
		byte[] aux = this.getCertificadoFirma().getBytes();
		byte[] cadena = Base64.decodeBase64(aux);

		try {
			InputStream bis = new ByteArrayInputStream(cadena);
			KeyStore ks = KeyStore.getInstance("PKCS12");
			ks.load(bis, this.getClaveEn().toCharArray());
			Enumeration aliasEnum = ks.aliases();
			// The first alias is taken before the loop, so an empty keystore throws here, and the
			// catch below turns that into null.
			alias = (String) aliasEnum.nextElement();
			String temp = null;
			while (aliasEnum.hasMoreElements()) {
				temp = (String) aliasEnum.nextElement();
				// A later alias that does not contain "AC" replaces the current one. For example,
				// with aliases "AC raiz", "firma", "AC sub", the result is "firma". If every later
				// alias contains "AC", the first alias is kept, even when it contains "AC" itself.
				if (!temp.contains("AC")) {
					alias = temp;
				}
			}
			bis.close();
			return alias;

		} catch (Exception ex) {
			ex.printStackTrace();
			return null;
		}
	}

	/***
	 * Método para obtener la fecha de caducidad de un certificado
	 * 
	 * @return Cadena con la fecha
	 */
	public String getCaducidad() {
		String alias = null;
		String ret = "";
		byte[] aux = this.getCertificadoFirma().getBytes();
		byte[] cadena = Base64.decodeBase64(aux);

		try {
			InputStream bis = new ByteArrayInputStream(cadena);
			KeyStore ks = KeyStore.getInstance("PKCS12");
			ks.load(bis, this.getClaveEn().toCharArray());
			Enumeration aliasEnum = ks.aliases();
			alias = (String) aliasEnum.nextElement();
			String temp = null;
			// Chooses the alias with the same rule as getAlias, so the expiry date belongs to the
			// same entry that getAlias returns.
			while (aliasEnum.hasMoreElements()) {
				temp = (String) aliasEnum.nextElement();
				if (!temp.contains("AC")) {
					alias = temp;
				}
			}

			// Reads the notAfter date of that entry's certificate. If the entry holds no
			// certificate or the certificate is not X.509, the resulting exception is caught and
			// null is returned.
			Date certExpiryDate = ((X509Certificate) ks.getCertificate(alias)).getNotAfter();

			// Formats the date as a four-digit year, then a two-digit month and a two-digit day,
			// separated by hyphens, in the default time zone.
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			ret = sdf.format(certExpiryDate);

			bis.close();
			return ret;

		} catch (Exception ex) {
			ex.printStackTrace();
			return null;
		}
	}

	public String getCuentaContableVenta() {
		return cuentaContableVenta;
	}

	public void setCuentaContableVenta(String cuentaContableVenta) {
		this.cuentaContableVenta = cuentaContableVenta;
	}

	public String getCuentaContableBanco() {
		return cuentaContableBanco;
	}

	public void setCuentaContableBanco(String cuentaContableBanco) {
		this.cuentaContableBanco = cuentaContableBanco;
	}

	public String getComprobanteContable() {
		return comprobanteContable;
	}

	public void setComprobanteContable(String comprobanteContable) {
		this.comprobanteContable = comprobanteContable;
	}

	public String getUrlConsulta() {
		// Derived only while urlConsulta is null or blank and urlCompra is set, and then stored in
		// the field, so later reads and any save keep the derived value.
		if ((this.urlConsulta == null || this.urlConsulta.trim().isEmpty()) && this.getUrlCompra() != null) {
			// Replaces the purchase service path with the query service path, for example
			// ".../WS_INDI_PAGOS7/GestionPagosWS" becomes ".../WS_INDI_TASAS7/ConsultaTasasWS". If
			// urlCompra lacks that segment, urlConsulta becomes an exact copy of urlCompra.
			this.urlConsulta = this.getUrlCompra().replaceAll("WS_INDI_PAGOS7/GestionPagosWS", "WS_INDI_TASAS7/ConsultaTasasWS");
		}
		return urlConsulta;
	}

	public void setUrlConsulta(String urlConsulta) {
		this.urlConsulta = urlConsulta;
	}

	/**
	 * @return the prefijoInterface
	 */
	public String getPrefijoInterface() {
		return prefijoInterface;
	}

	/**
	 * @param prefijoInterface the prefijoInterface to set
	 */
	public void setPrefijoInterface(String prefijoInterface) {
		this.prefijoInterface = prefijoInterface;
	}

	/**
	 * @return the numeroErrores
	 */
	public Integer getNumeroErrores() {
		return numeroErrores;
	}

	/**
	 * @param numeroErrores the numeroErrores to set
	 */
	public void setNumeroErrores(Integer numeroErrores) {
		this.numeroErrores = numeroErrores;
	}

	/**
	 * @return the emailNotificacion
	 */
	public String getEmailNotificacion() {
		return emailNotificacion;
	}

	/**
	 * @param emailNotificacion the emailNotificacion to set
	 */
	public void setEmailNotificacion(String emailNotificacion) {
		this.emailNotificacion = emailNotificacion;
	}

	/**
	 * @return the emailRemite
	 */
	public String getEmailRemite() {
		return emailRemite;
	}

	/**
	 * @param emailRemite the emailRemite to set
	 */
	public void setEmailRemite(String emailRemite) {
		this.emailRemite = emailRemite;
	}

	/**
	 * @return the emailUser
	 */
	public String getEmailUser() {
		return emailUser;
	}

	/**
	 * @param emailUser the emailUser to set
	 */
	public void setEmailUser(String emailUser) {
		this.emailUser = emailUser;
	}

	/**
	 * @return the emailServidor
	 */
	public String getEmailServidor() {
		return emailServidor;
	}

	/**
	 * @param emailServidor the emailServidor to set
	 */
	public void setEmailServidor(String emailServidor) {
		this.emailServidor = emailServidor;
	}

	/**
	 * @return the emailPuerto
	 */
	public String getEmailPuerto() {
		return emailPuerto;
	}

	/**
	 * @param emailPuerto the emailPuerto to set
	 */
	public void setEmailPuerto(String emailPuerto) {
		this.emailPuerto = emailPuerto;
	}

	/**
	 * @return the emailPassword
	 */
	public String getEmailPassword() {
		return emailPassword;
	}

	/**
	 * @param emailPassword the emailPassword to set
	 */
	public void setEmailPassword(String emailPassword) {
		this.emailPassword = emailPassword;
	}

	public String getEmailPasswordEn() {
		// Same decoding and fallback as getClaveEn, applied to emailPassword.
		if (this.emailPassword != null && !this.emailPassword.isEmpty()) {
			this.emailPasswordEn = Encriptador.sacaCodigo(this.emailPassword, "<encryption-key>", "N");
			if (this.emailPasswordEn == null) {
				this.emailPasswordEn = this.emailPassword;
			}
		}
		return emailPasswordEn;
	}

	public void setEmailPasswordEn(String emailPasswordEn) {
		this.emailPasswordEn = emailPasswordEn;
		// A null plain value updates only the transient copy and leaves the stored emailPassword
		// untouched.
		if (emailPasswordEn != null) {
			this.emailPassword = Encriptador.poneCodigo(emailPasswordEn, "<encryption-key>", "N");
		}
	}

	/**
	 * @return the emailSsh
	 */
	public Boolean getEmailSsh() {
		// Replaces a null with false in the field itself, so callers always get a non-null
		// Boolean.
		if(this.emailSsh == null) {
			this.emailSsh = false;
		}
		return emailSsh;
	}

	/**
	 * @param emailSsh the emailSsh to set
	 */
	public void setEmailSsh(Boolean emailSsh) {
		this.emailSsh = emailSsh;
	}

	/**
	 * @return the emailNoauth
	 */
	public Boolean getEmailNoauth() {
		// Same null-to-false default as getEmailSsh, also written back into the field.
		if(this.emailNoauth ==  null) {
			this.emailNoauth = false;
		}
		return emailNoauth;
	}

	/**
	 * @param emailNoauth the emailNoauth to set
	 */
	public void setEmailNoauth(Boolean emailNoauth) {
		this.emailNoauth = emailNoauth;
	}

	public Boolean getEmailStarttls() {
		// Returns false for null without writing to the field, unlike getEmailSsh and
		// getEmailNoauth.
		return emailStarttls != null && emailStarttls;
	}

	public void setEmailStarttls(Boolean emailStarttls) {
		this.emailStarttls = emailStarttls;
	}
}
