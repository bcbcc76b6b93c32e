/*
 * Enumerates payment methods, each pairing a constant name with a Spanish display text, and takes
 * part in the Campoable field-exchange contract. getCodigo derives a two-digit code from the name,
 * and poneCampos publishes the display text into a caller's field map.
 */
package es.talrelor.gestion.enums;

import es.talrelor.gestion.interfaces.Campoable;

import java.util.List;
import java.util.Map;

import org.hibernate.Session;

public enum TipoFormaPago implements Campoable {

	P01("Al contado"),
	P02("Recibo Domiciliado"),
	P03("Recibo"),
	P04("Transferencia"),
	P05("Letra Aceptada"),
	P06("Crédito Documentario"),
	P07("Contrato Adjudicación"),
	P08("Letra de cambio"),
	P09("Pagaré a la  Orden"),
	P10("Pagaré No a la Orden"),
	P11("Cheque"),
	P12("Reposición"), 
	P13("Especiales"),
	P14("Compensación"),
	P15("Giro postal"),
	P16("Cheque conformado"),
	P17("Cheque bancario"),
	P18("Pago contra reembolso"),
	P19("Pago mediante tarjeta");
	    
    private String tipoAsString;
    
    private TipoFormaPago(String cadena){
    	tipoAsString=cadena;
    }
    
    public String getTexto(){
        return tipoAsString;
    }

    public String getDatoMsj() {
        return getTexto();
    }

    public String getCodigo() {
        // Drops the leading letter, so P07 yields "07".
        return name().substring(1);
    }

	@Override
	public void poneCampos(Map campos, String prefijo, Boolean recursivo) {
		// The key is the caller's prefix plus "_formapago"; for example, prefix "factura" maps
		// "factura_formapago" to "Transferencia" for P04. The recursivo flag is not used.
		campos.put(prefijo + "_formapago", getTexto());
	}



	public List<String> comparaCampos(Campoable otra) {
		return null;
	}

	@Override
	public void pasaCampos(Object destino, Session em) {
		destino=this;
	}

	@Override
	public void inicializaCampos(Session em, Boolean recursivo) {
	}

   
}
