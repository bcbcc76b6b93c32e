/*
 * Writes an accounting export of invoice groups as a fixed-width text file and returns the file's
 * path. Each Agrupacion becomes one CRLF-terminated record, built by appending fields in a fixed
 * order: the invoice number offset by the series' numeric concept, the date, an account reference,
 * amounts in whole cents, the VAT percentage, the payer's or client's tax id and name, and an
 * on-account flag. A group whose total converts to zero cents is left out unless one of its lines
 * has a negative base.
 */
package es.talrelor.gestion.control.conta.sgs;

import es.talrelor.gestion.entidades.Agrupacion;
import es.talrelor.gestion.entidades.Centro;
import es.talrelor.gestion.entidades.LineaAgrupacion;
import es.talrelor.gestion.enums.TipoFormaPago;
import es.talrelor.utils.Utils;

import java.io.FileWriter;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class ContaSgs {

    /**
     * The path joins the trimmed centre code and both dates in yyyyMMdd form, and FileWriter
     * replaces any file already at that path. Fields are left-padded with zeros. With no overflow,
     * a record holds 71 characters of numbers and dates, then 40 of tax id and name, then one flag
     * character.
     */
    public String generaFvt(List<Agrupacion> listaFacturas, Date fechaIni, Date fechaFin, Centro centro) throws IOException {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        String nombre = "/ALFA/COMUN/FTV" + centro.getCodigo().trim() + "-" + sdf.format(fechaIni) + "-" + sdf.format(fechaFin) + ".IVA";
        FileWriter escri = new FileWriter(nombre);
        try {
        for (Agrupacion cada : listaFacturas) {
            // Set when any line has a negative base, so that the group is still written at the end
            // of the loop even if its total rounds to zero cents.
            Boolean conDto = false;
            for (LineaAgrupacion lineaAgr : cada.getLineas()) {
                if (lineaAgr.getBase().doubleValue() < 0) {
                    conDto = true;
                }
            }
            String linea = "";
            Integer sumaSerie = 0;
            // The series' accounting concept, read as an integer, is added to the invoice number,
            // and a blank or non-numeric concept adds 0. Example: number 125 with concept
            // "1000000" gives 001000125.
            if (Utils.isVacia(cada.getClave().getSerie().getConceptoContable())) {
                sumaSerie = 0;
            } else {
                try {
                    sumaSerie = Integer.parseInt(cada.getClave().getSerie().getConceptoContable());
                } catch (Exception ex) {
                    sumaSerie = 0;
                }
            }

            String numero = String.format("%09d", cada.getClave().getNumero() + sumaSerie);
            // ponemos numero factura 9
            linea = linea + numero;
            // fecha factura 8
            linea = linea + sdf.format(cada.getFecha());
            // forma de pago. Mandamos a cuenta de pagador o cliente
            if (cada.getFormaPago() != null && cada.getFormaPago().getDocumentoPago() != null
                    && (cada.getFormaPago().getDocumentoPago().equals(TipoFormaPago.P02) || cada.getFormaPago().getDocumentoPago().equals(TipoFormaPago.P03))) {
                // Only P02 and P03 payment documents carry an account: the payer's reference if
                // there is a payer, otherwise the client's. A reference that does not parse as an
                // integer writes nine zeros.
                if (cada.getPagador() != null) {
                    try {
                        linea = linea + String.format("%09d", Integer.parseInt(cada.getPagador().getReferencia()));
                    } catch (Exception ex) {
                        linea = linea + String.format("%09d", 0);
                    }
                } else {
                    try {
                        linea = linea + String.format("%09d", Integer.parseInt(cada.getCliente().getReferencia()));
                    } catch (Exception ex) {
                        linea = linea + String.format("%09d", 0);
                    }
                }
            } else {
                linea = linea + String.format("%09d", Integer.parseInt("0"));
            }
            // importe de factura: suma de bases sin tasa, en centimos
            Double base = cada.getImportes().getSumaBasesSinTasa();
            // BigDecimal.valueOf works from the double's shortest decimal text, so 12.345 becomes
            // 1234.5 and rounds half-up to 1235 cents. A negative sum keeps its sign inside the
            // seven characters, as in -001235.
            BigDecimal importeRedondeado = BigDecimal.valueOf(base).movePointRight(2).setScale(0, RoundingMode.HALF_UP);
            Integer importeCentimos = importeRedondeado.intValue();
            linea = linea + String.format("%07d", importeCentimos);
            // The rate is written only when the base sum is nonzero, and intValue drops any
            // fraction, so a rate of 0.21 gives "21".
            if (cada.getImportes().getSumaBasesSinTasa() != 0.0) {
                Double porcentajeIva = cada.getImportes().getTipoIva3().doubleValue() * 100;
                BigDecimal porcentajeIvaDecimal = new BigDecimal(porcentajeIva);
                linea = linea + String.format("%02d", porcentajeIvaDecimal.intValue());
            } else {
                linea = linea + String.format("%02d", 0);
            }

            //pasamos la suma de iva a centimos
            base = cada.getImportes().getSumaIvas();
            importeRedondeado = BigDecimal.valueOf(base).movePointRight(2).setScale(0, RoundingMode.HALF_UP);
            importeCentimos = importeRedondeado.intValue();
            linea = linea + String.format("%012d", importeCentimos);

            base = cada.getImportes().getBase0().doubleValue();
            importeRedondeado = BigDecimal.valueOf(base).movePointRight(2).setScale(0, RoundingMode.HALF_UP);
            importeCentimos = importeRedondeado.intValue();
            linea = linea + String.format("%012d", importeCentimos);
            // ponemos el total del albaran
            base = cada.getImportes().getTotalAlbaran().doubleValue();
            importeRedondeado = BigDecimal.valueOf(base).movePointRight(2).setScale(0, RoundingMode.HALF_UP);
            importeCentimos = importeRedondeado.intValue();
            linea = linea + String.format("%012d", importeCentimos);

            // The record built so far for this group is dropped and nothing is written for it.
            if (importeCentimos == 0 && !conDto) {
                continue;
            }

            // si es a pagador ponemos los datos del pagador
            if (cada.getPagador() != null) {
                linea = linea + Utils.rellenaDerecha(cada.getPagador().getNif(), 10);
                linea = linea + Utils.rellenaDerecha(cada.getPagador().getRaSoc(), 30);
            } else {
                linea = linea + Utils.rellenaDerecha(cada.getCliente().getNif(), 10);
                linea = linea + Utils.rellenaDerecha(cada.getCliente().getRaSoc(), 30);
            }
            // si es a cuenta ponemos una C al final
            if (cada.getFormaPago() != null && cada.getFormaPago().getDocumentoPago() != null
                    && (cada.getFormaPago().getDocumentoPago().equals(TipoFormaPago.P02) || cada.getFormaPago().getDocumentoPago().equals(TipoFormaPago.P03))) {
                linea = linea + "C";
            } else {
                linea = linea + " ";

            }
            // ponemos fin de linea
            linea = linea + "\r\n";
            escri.write(linea);
        }
        } finally {
            // Closing in finally releases the file even when a field throws partway through, and
            // the records already written stay in it.
            escri.close();
        }
        return nombre;
    }

}
