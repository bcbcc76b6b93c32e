/*
 * Holds one VAT register record with three rate blocks and joins its fields, in declaration order,
 * into one line. Only base1, cuotaIva1 and totalFactura pass through getters that drop the zero
 * after a leading minus. Every other amount is written exactly as stored.
 */
package es.talrelor.gestion.control.conta.mainsoft;

public class ContaMainSoftIva {
	String tipoLinea;// "IVA "
	String tipoFac;// "E"
	String serie;// 2
	String numeroFac;
	String fecha;// 8
	String facPro;// "0000000000"
	String cuenta;// 12
	String recargo;// " "
	/**
	 * Amounts start as "0.0" so that callers can parse them and add to them before any value has
	 * been set.
	 */
	String base1="0.0";// 15
	String porIva1;
	String cuotaIva1="0.0";
	String porRecargo1;
	String cuotaRecargo1="0.0";
	String deducible1;// N/S
	String base2="0.0";
	String porIva2;
	String cuotaIva2="0.0";
	String porRecargo2;
	String cuotaRecargo2="0.0";
	String deducible2;
	String base3="0.0";
	String porIva3;
	String cuotaIva3="0.0";
	String porRecargo3;
	String cuotaRecargo3="0.0";
	String deducible3;
	String nombreCliente;// 50
	String nif;// 15
	String totalFactura="0.0";
	String totalImporteTras;// 15
	String codLoc;// 10
	String importeReten;// 15
	String cuentaReten;// 12
	String espacioFin;

	public String getLinea() {
		return tipoLinea + tipoFac + serie + numeroFac + fecha + facPro + cuenta + recargo + getImporteBase1() +
				porIva1 + getImporteCuotaIva1() + porRecargo1 + cuotaRecargo1 + deducible1 + base2 +
				porIva2 + cuotaIva2 + porRecargo2 + cuotaRecargo2 + deducible2 + base3 +
				porIva3 + cuotaIva3 + porRecargo3 + cuotaRecargo3 + deducible3 + nombreCliente +
				nif + getImporteTotalFactura() + totalImporteTras + codLoc + importeReten + cuentaReten + espacioFin;
	}

	/**
	 * Same sign rule as the movement amounts: "-0" becomes "-", so a negative value stays as wide
	 * as the unsigned formatted one.
	 */
	public String getImporteBase1() {
		if (base1.startsWith("-")) {
			return base1.replaceAll("-0", "-");
		} else
			return base1;

	}

	public String getImporteCuotaIva1() {
		if (cuotaIva1.startsWith("-")) {
			return cuotaIva1.replaceAll("-0", "-");
		} else
			return cuotaIva1;

	}

	public String getImporteTotalFactura() {
		if (totalFactura.startsWith("-")) {
			return totalFactura.replaceAll("-0", "-");
		} else
			return totalFactura;

	}

}
