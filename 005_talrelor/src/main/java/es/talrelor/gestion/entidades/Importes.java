/*
 * Keeps the amounts of one document split into an untaxed base0 and three rated groups, each with
 * an IVA rate and a recargo rate, plus commercial and prompt-payment discounts held as fractions.
 * recalcula, in BigDecimal, or recalculaDouble, in double, discounts the bases in place, applies
 * the rates and fills the IVA, recargo, per-group and overall totals. Rates left null or zero are
 * filled on first use from fecha and, for IVA, from exentoIva and the region flags through the
 * static tables, so those must be set before a recalculation. The getImporte methods rebuild
 * discount amounts from the discounted bases, and compareTo orders by totalAlbaran.
 */
package es.talrelor.gestion.entidades;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Embeddable;

/**
 * The static rate tables and boundary dates are shared by every instance and are not part of the
 * embedded state, and neither are the Java-transient fecha and totalSuma; Comparable is raw, so
 * compareTo takes an Object.
 */
@Embeddable
public class Importes extends EntidadCampoableWebFacturas implements Serializable, Comparable {

  /**
   * Rate tables read by getTipoIva: the tIva0x to tIva3x series and the tIva1..3, n and na series
   * are chosen by the period fecha falls in, the tIgig, tCeuta and tMelilla series by the region
   * flags. They are public, static and not final, so a change reaches every instance at once.
   */
  public static transient double tIva01 = 0.03;
  public static transient double tIva02 = 0.06;
  public static transient double tIva03 = 0.12;
  public static transient double tIva11 = 0.03;
  public static transient double tIva12 = 0.06;
  public static transient double tIva13 = 0.13;
  public static transient double tIva21 = 0.03;
  public static transient double tIva22 = 0.06;
  public static transient double tIva23 = 0.15;
  public static transient double tIva31 = 0.03;
  public static transient double tIva32 = 0.06;
  public static transient double tIva33 = 0.15;

  public static transient double tIva1 = 0.04;
  public static transient double tIva2 = 0.07;
  public static transient double tIva3 = 0.16;
  public static transient double tIva1n = 0.04;
  public static transient double tIva2n = 0.08;
  public static transient double tIva3n = 0.18;
  public static transient double tIva1na = 0.04;
  public static transient double tIva2na = 0.10;
  public static transient double tIva3na = 0.21;

  public static transient double tIgig1na = 0.0;
  public static transient double tIgig2na = 0.03;
  public static transient double tIgig3na = 0.065;

  public static transient double tIgig1naa = 0.0;
  public static transient double tIgig2naa = 0.03;
  public static transient double tIgig3naa = 0.07;

  public static transient double tCeuta1na = 0;
  public static transient double tCeuta2na = 0.03;
  public static transient double tCeuta3na = 0.09;

  public static transient double tMelilla1na = 0;
  public static transient double tMelilla2na = 0.03;
  public static transient double tMelilla3na = 0.09;

  /**
   * Read by getTipoRecargo1..3 only: the plain series serves fechas before fechaIva2, the na
   * series later or null fechas.
   */
  public static transient double tRecargo1 = 0.006;
  public static transient double tRecargo2 = 0.01;
  public static transient double tRecargo3 = 0.04;
  public static transient double tRecargo1na = 0.006;
  public static transient double tRecargo2na = 0.014;
  public static transient double tRecargo3na = 0.052;
  /**
   * Filled by both recalculations with the discounted bases, base0 included, and no tax.
   */
  private transient BigDecimal totalSuma;
  /**
   * Consulted only when a rate getter finds its field null or zero, so it must be set before the
   * first lookup; a rate already filled is not recomputed when fecha changes.
   */
  private transient Date fecha;
  /**
   * Period boundaries for getTipoIva, tested with the strict Date.before from earliest to latest,
   * so a fecha equal to a boundary falls into the later period. The deprecated Date(String)
   * constructor parses them in the JVM default time zone.
   */
  public static transient Date fechaIva01 = new Date("1992/01/01");
  public static transient Date fechaIva02 = new Date("1992/08/01");
  public static transient Date fechaIva03 = new Date("1993/01/01");
  public static transient Date fechaIva04 = new Date("1995/01/01");
  public static transient Date fechaIva = new Date("2010/07/01");
  public static transient Date fechaIgig = new Date("2020/01/01");
  public static transient Date fechaIva2 = new Date("2012/09/01");//mayor que esta fecha ivas normales
  /**
   * getTipoIva tests igig first, then ceuta, then melilla, so with several flags set the earliest
   * one wins.
   */
  private Boolean igig = false;
  private Boolean ceuta = false;
  private Boolean melilla = false;

  public BigDecimal getTotalSuma() {
    return totalSuma;
  }

  public void setTotalSuma(BigDecimal aTotalSuma) {
    this.totalSuma = aTotalSuma;
  }
  /**
   * numeric (5,3) keeps three decimals, the same scale the getters use when they fill a rate.
   */
  @Column(columnDefinition = "numeric (5,3)")
  private BigDecimal tipoIva1;
  @Column(columnDefinition = "numeric (5,3)")
  private BigDecimal tipoIva2;
  @Column(columnDefinition = "numeric (5,3)")
  private BigDecimal tipoIva3;
  @Column(columnDefinition = "numeric (5,3)")
  private BigDecimal tipoRecargo1;
  private BigDecimal tipoRecargo2;
  private BigDecimal tipoRecargo3;
  private BigDecimal totalIva1;
  private BigDecimal totalIva2;
  private BigDecimal totalIva3;
  private BigDecimal totalRecargo1;
  private BigDecimal totalRecargo2;
  private BigDecimal totalRecargo3;
  /**
   * Untaxed group: getTipoIva gives group 0 a zero rate and no step ever discounts it.
   */
  private BigDecimal base0;
  /**
   * base1 to base3 pair with tipoIva1..3 and tipoRecargo1..3; both recalculations overwrite them
   * with the discounted amounts.
   */
  private BigDecimal base1;
  private BigDecimal base2;
  private BigDecimal base3;
  /**
   * Fractions multiplied straight into the bases, so 0.05 takes five hundredths off; a null set
   * through the setter makes the recalculations and the getImporte methods throw.
   */
  private BigDecimal porDescComer = new BigDecimal(0);
  private BigDecimal porDescProntoPago = new BigDecimal(0);
  private BigDecimal totalDesc;
  private BigDecimal totalBase1;
  private BigDecimal totalBase2;
  private BigDecimal totalBase3;
  /**
   * Output of recalcula and, while totalFijo is true, also its input for the group 3 IVA;
   * compareTo and toString read it.
   */
  private BigDecimal totalAlbaran;
  /**
   * Primitive, so it starts false and cannot be null.
   */
  private boolean exentoIva;
  /**
   * Package-private with no accessor in this class; while false, both recalculations zero every
   * recargo amount.
   */
  boolean recargo;

  public BigDecimal getImporteTotalDto() {
    // Both parts are already rounded to cents, so the sum only needs rounding for double noise:
    // 10.00 and 2.00 give 12.00.
    Double total = getImporteDtoComercial().doubleValue() + getImporteDtoProntoPago().doubleValue();
    BigDecimal ret = new BigDecimal(total).setScale(2, RoundingMode.HALF_UP);
    return ret;
  }

  public BigDecimal getImporteAntesDto() {
    // base0 is added unchanged because it never takes a discount; with base1 90, the other bases 0
    // and porDescComer 0.10 this returns 100.00.
    Double total = getBase1AntesDto() + getBase2AntesDto() + getBase3AntesDto() + getBase0().doubleValue();
    BigDecimal ret = new BigDecimal(total).setScale(2, RoundingMode.HALF_UP);
    return ret;
  }

  public BigDecimal getImporteDtoComercial() {
    // The rate is applied to the rebuilt pre-discount bases of groups 1 to 3: base1 90 with
    // porDescComer 0.10 and porDescProntoPago 0 rebuilds 100 and returns 10.00. A zero rate
    // returns ZERO without reading any base.
    if (porDescComer.doubleValue() != 0) {
      Double desc1 = getBase1AntesDto() * porDescComer.doubleValue();
      Double desc2 = getBase2AntesDto() * porDescComer.doubleValue();
      Double desc3 = getBase3AntesDto() * porDescComer.doubleValue();
      Double totalDec = desc1 + desc2 + desc3;
      BigDecimal totalb = new BigDecimal(totalDec).setScale(2, RoundingMode.HALF_UP);
      return totalb;
    } else {
      return BigDecimal.ZERO;
    }
  }

  public BigDecimal getImporteDtoProntoPago() {
    // The rebuild divides out both rates, so base1 88 with porDescComer 0.10 and porDescProntoPago
    // 0.02 rebuilds 100 and returns 2.00.
    if (porDescProntoPago.doubleValue() != 0) {
      Double desc1 = getBase1AntesDto() * porDescProntoPago.doubleValue();
      Double desc2 = getBase2AntesDto() * porDescProntoPago.doubleValue();
      Double desc3 = getBase3AntesDto() * porDescProntoPago.doubleValue();
      Double totalDec = desc1 + desc2 + desc3;
      BigDecimal totalb = new BigDecimal(totalDec).setScale(2, RoundingMode.HALF_UP);
      return totalb;
    } else {
      return BigDecimal.ZERO;
    }
  }

  /**
   * Treats base1 as already discounted by both rates and divides them back out: 90 * 100 / (100 -
   * 10) = 100. When the rates add up to 1 the divisor is zero, the double becomes infinite or NaN,
   * and new BigDecimal on it in the callers throws NumberFormatException.
   */
  private Double getBase1AntesDto() {
    return (base1.doubleValue() * 100) / (100 - ((porDescComer.doubleValue() * 100) + (porDescProntoPago.doubleValue() * 100)));
  }

  /**
   * Same inverse as getBase1AntesDto, for base2.
   */
  private Double getBase2AntesDto() {
    return (base2.doubleValue() * 100) / (100 - ((porDescComer.doubleValue() * 100) + (porDescProntoPago.doubleValue() * 100)));
  }

  /**
   * Same inverse as getBase1AntesDto, for base3.
   */
  private Double getBase3AntesDto() {
    return (base3.doubleValue() * 100) / (100 - ((porDescComer.doubleValue() * 100) + (porDescProntoPago.doubleValue() * 100)));
  }

  public void recalcula() {
    // Any exception, such as a null base or discount, stops the recalculation and is rethrown.
    // Fields assigned before it keep their new values and the rest keep their old ones.
    try {
      // Each discount is taken from the base as it stands on entry and rounded to cents: base1
      // 100.00 with porDescComer 0.05 and porDescProntoPago 0.02 gives 5.00 + 2.00 = 7.00. desc0
      // stays zero because base0 is not discounted.
      BigDecimal desc0, desc1, desc2, desc3;
      desc0 = new BigDecimal(0);
      desc1 = base1.multiply(porDescComer).add(base1.multiply(porDescProntoPago));
      desc2 = base2.multiply(porDescComer).add(base2.multiply(porDescProntoPago));
      desc3 = base3.multiply(porDescComer).add(base3.multiply(porDescProntoPago));
      desc0 = desc0.setScale(2, RoundingMode.HALF_UP);
      desc1 = desc1.setScale(2, RoundingMode.HALF_UP);
      desc2 = desc2.setScale(2, RoundingMode.HALF_UP);
      desc3 = desc3.setScale(2, RoundingMode.HALF_UP);
      totalDesc = desc0.add(desc1).add(desc2).add(desc3);
      totalDesc = totalDesc.setScale(2, RoundingMode.HALF_UP);

      base0 = base0;
      // From here the bases hold the discounted amounts, 93.00 in the example, which is what the
      // getBaseAntesDto methods expect when they rebuild the originals.
      base1 = base1.subtract(desc1);
      base2 = base2.subtract(desc2);
      base3 = base3.subtract(desc3);
      base0 = base0.setScale(2, BigDecimal.ROUND_HALF_UP);
      base1 = base1.setScale(2, BigDecimal.ROUND_HALF_UP);
      base2 = base2.setScale(2, BigDecimal.ROUND_HALF_UP);
      base3 = base3.setScale(2, BigDecimal.ROUND_HALF_UP);

      // Rates come through the getters, so a null or zero rate is first filled from fecha and the
      // flags: base1 93.00 at tipoIva1 0.040 gives 3.72000, rounded to 3.72.
      totalIva1 = base1.multiply(getTipoIva1());
      totalIva2 = base2.multiply(getTipoIva2());
      totalIva3 = base3.multiply(getTipoIva3());
      totalIva1 = totalIva1.setScale(2, BigDecimal.ROUND_HALF_UP);
      totalIva2 = totalIva2.setScale(2, BigDecimal.ROUND_HALF_UP);
      totalIva3 = totalIva3.setScale(2, BigDecimal.ROUND_HALF_UP);
      // Goes through the getters as well, so an unset recargo rate is filled from fecha.
      totalRecargo1 = base1.multiply(getTipoRecargo1());
      totalRecargo2 = base2.multiply(getTipoRecargo2());
      totalRecargo3 = base3.multiply(getTipoRecargo3());
      // With tipoRecargo1 0.006, base1 93.00 gives 0.558, rounded half up to 0.56.
      totalRecargo1 = totalRecargo1.setScale(2, BigDecimal.ROUND_HALF_UP);
      totalRecargo2 = totalRecargo2.setScale(2, BigDecimal.ROUND_HALF_UP);
      totalRecargo3 = totalRecargo3.setScale(2, BigDecimal.ROUND_HALF_UP);
      // With a fixed total, group 3 IVA takes whatever the previous totalAlbaran leaves over the
      // bases, the other IVA amounts and, when recargo applies, the recargo amounts, so the new
      // totalAlbaran keeps that figure. exentoIva still zeroes it below.
      if (getTotalFijo() && getTotalAlbaran() != null) {
        // Example: previous totalAlbaran 121.00, base3 100.00, other bases and IVA amounts 0,
        // recargo false: totalIva3 = 121.00 - 100.00 = 21.00; tipoIva3 keeps its stored rate.
        totalIva3 = new BigDecimal(getTotalAlbaran().doubleValue() - getSumaBases() - totalIva1.doubleValue() - totalIva2.doubleValue()
                - (recargo ? totalRecargo1.add(totalRecargo2).add(totalRecargo3).doubleValue() : 0)).setScale(2, RoundingMode.HALF_UP);
      }

      // Only the amounts are zeroed here; the rate fields keep whatever the getters stored above.
      if (this.isExentoIva()) {
        totalIva1 = new BigDecimal(0);
        totalIva2 = new BigDecimal(0);
        totalIva3 = new BigDecimal(0);
      }
      // The recargo amounts are still computed above, which may fill the recargo rate fields, and
      // are discarded here.
      if (!recargo) {
        totalRecargo1 = new BigDecimal(0);
        totalRecargo2 = new BigDecimal(0);
        totalRecargo3 = new BigDecimal(0);
      }
      // Every term is already at two decimals, so the final setScale only sets the scale: 93.00 +
      // 3.72 + 0.56 = 97.28 in the running example with recargo true.
      totalAlbaran = (base0).add(base1).add(base2).add(base3)
              .add(totalIva1)
              .add(totalIva2)
              .add(totalIva3)
              .add(totalRecargo1)
              .add(totalRecargo2)
              .add(totalRecargo3).setScale(2, BigDecimal.ROUND_HALF_UP);

      // Per-group totals leave base0 out; it only counts in totalAlbaran and totalSuma.
      totalBase1 = base1.add(totalIva1).add(totalRecargo1).setScale(2, BigDecimal.ROUND_HALF_UP);
      totalBase2 = base2.add(totalIva2).add(totalRecargo2).setScale(2, BigDecimal.ROUND_HALF_UP);
      totalBase3 = base3.add(totalIva3).add(totalRecargo3).setScale(2, BigDecimal.ROUND_HALF_UP);
      totalDesc = totalDesc.setScale(2, BigDecimal.ROUND_HALF_UP);
      // sumabases
      BigDecimal totals = base0.add(base1).add(base2).add(base3);
      this.setTotalSuma(totals.setScale(2, BigDecimal.ROUND_HALF_UP));

    } catch (Exception e) {
      throw new IllegalStateException(e);
    }
  }

  /**
   * Same steps as recalcula, but in double with rounding only on storing, and it likewise
   * discounts the bases again on every call. Discounts are not rounded before subtraction. IVA is
   * stored rounded half up while the totals are rounded half up from unrounded sums, so totalBase1
   * can differ by a cent from base1 + totalIva1 + totalRecargo1.
   */
  public void recalculaDouble() {
    // A null base or discount throws while the values are read, before any base or total is
    // written, though a rate getter may already have filled its field.
    try {
      double dTotalIva1;
      double dTotalIva2;
      double dTotalIva3;
      double dTotalRecargo1;
      double dTotalRecargo2;
      double dTotalRecargo3;

      //vamos a convertir
      double dBase0 = base0.doubleValue();
      double dBase1 = base1.doubleValue();
      double dBase2 = base2.doubleValue();
      double dBase3 = base3.doubleValue();

      double dTipoIva1 = getTipoIva1().doubleValue();
      double dTipoIva2 = getTipoIva2().doubleValue();
      double dTipoIva3 = getTipoIva3().doubleValue();
      double dTipoRecargo1 = getTipoRecargo1().doubleValue();
      double dTipoRecargo2 = getTipoRecargo2().doubleValue();
      double dTipoRecargo3 = getTipoRecargo3().doubleValue();
      double dPorDescComer = porDescComer.doubleValue();
      double dPorDescProntoPago = porDescProntoPago.doubleValue();
      // Worked from the stored bases before this call discounts them, and never from base0.
      double dTotalDesc = ((base1.doubleValue() * porDescComer.doubleValue()) + (base1.doubleValue() * porDescProntoPago.doubleValue())
              + (base2.doubleValue() * porDescComer.doubleValue())
              + (base2.doubleValue() * porDescProntoPago.doubleValue())
              + (base3.doubleValue() * porDescComer.doubleValue())
              + (base3.doubleValue() * porDescProntoPago.doubleValue()));

      //primera aplicación de los descuentos
      dBase1 = dBase1 - ((dBase1 * dPorDescComer) + (dBase1 * dPorDescProntoPago));
      dBase2 = dBase2 - ((dBase2 * dPorDescComer) + (dBase2 * dPorDescProntoPago));
      dBase3 = dBase3 - ((dBase3 * dPorDescComer) + (dBase3 * dPorDescProntoPago));

      // IVA and recargo come from the unrounded discounted bases, not from the rounded values the
      // setters store below.
      dTotalIva1 = dBase1 * dTipoIva1;
      dTotalIva2 = dBase2 * dTipoIva2;
      dTotalIva3 = dBase3 * dTipoIva3;

      dTotalRecargo1 = dBase1 * dTipoRecargo1;
      dTotalRecargo2 = dBase2 * dTipoRecargo2;
      dTotalRecargo3 = dBase3 * dTipoRecargo3;

      // Bases are stored rounded to cents, but every later sum uses the unrounded doubles.
      this.setBase0(new BigDecimal(dBase0).setScale(2, BigDecimal.ROUND_HALF_UP));
      this.setBase1(new BigDecimal(dBase1).setScale(2, BigDecimal.ROUND_HALF_UP));
      this.setBase2(new BigDecimal(dBase2).setScale(2, BigDecimal.ROUND_HALF_UP));
      this.setBase3(new BigDecimal(dBase3).setScale(2, BigDecimal.ROUND_HALF_UP));

      if (this.isExentoIva()) {
        dTotalIva1 = 0;
        dTotalIva2 = 0;
        dTotalIva3 = 0;
      }
      if (!recargo) {
        dTotalRecargo1 = 0;
        dTotalRecargo2 = 0;
        dTotalRecargo3 = 0;
      }

      // There is no totalFijo step here: totalAlbaran is always rebuilt from the bases and taxes,
      // so a fixed total is replaced.
      this.setTotalAlbaran(new BigDecimal(dBase0 + dBase1 + dBase2 + dBase3
              + dTotalIva1
              + dTotalIva2
              + dTotalIva3
              + dTotalRecargo1
              + dTotalRecargo2
              + dTotalRecargo3).setScale(2, BigDecimal.ROUND_HALF_UP));
      this.setTotalBase1(new BigDecimal(dBase1 + dTotalIva1 + dTotalRecargo1).setScale(2, BigDecimal.ROUND_HALF_UP));
      this.setTotalBase2(new BigDecimal(dBase2 + dTotalIva2 + dTotalRecargo2).setScale(2, BigDecimal.ROUND_HALF_UP));
      this.setTotalBase3(new BigDecimal(dBase3 + dTotalIva3 + dTotalRecargo3).setScale(2, BigDecimal.ROUND_HALF_UP));
      this.setTotalIva1(new BigDecimal(dTotalIva1).setScale(2, BigDecimal.ROUND_HALF_UP));
      this.setTotalIva2(new BigDecimal(dTotalIva2).setScale(2, BigDecimal.ROUND_HALF_UP));
      this.setTotalIva3(new BigDecimal(dTotalIva3).setScale(2, BigDecimal.ROUND_HALF_UP));

      this.setTotalRecargo1(new BigDecimal(dTotalRecargo1).setScale(2, BigDecimal.ROUND_HALF_UP));
      this.setTotalRecargo2(new BigDecimal(dTotalRecargo2).setScale(2, BigDecimal.ROUND_HALF_UP));
      this.setTotalRecargo3(new BigDecimal(dTotalRecargo3).setScale(2, BigDecimal.ROUND_HALF_UP));
      this.setTotalDesc(new BigDecimal(dTotalDesc).setScale(2, BigDecimal.ROUND_HALF_UP));

      // Built from unrounded bases, so it can be a cent off the sum of the stored bases.
      double totals = dBase0 + dBase1 + dBase2 + dBase3;
      this.setTotalSuma(new BigDecimal(totals).setScale(2, BigDecimal.ROUND_HALF_UP));

    } catch (Exception e) {
      throw new IllegalStateException(e);
    }
  }

  /**
   * Chooses the series by the stored tipoIva3 alone, compared as a double: exactly 0.18 moves all
   * three rates to tIva1na..tIva3na (0.04, 0.10, 0.21), any other value or null to tIva1n..tIva3n
   * (0.04, 0.08, 0.18). So a second call after 0.18 returns to 0.18. Results are at scale 2, not
   * the getters' scale 3, and fecha and the flags are not read.
   */
  public void cambiaIva() {
    if (tipoIva3 != null && tipoIva3.doubleValue() == 0.18) {
      tipoIva1 = new BigDecimal(tIva1na).setScale(2, BigDecimal.ROUND_HALF_UP);
      tipoIva2 = new BigDecimal(tIva2na).setScale(2, BigDecimal.ROUND_HALF_UP);
      tipoIva3 = new BigDecimal(tIva3na).setScale(2, BigDecimal.ROUND_HALF_UP);
    } else {
      tipoIva1 = new BigDecimal(tIva1n).setScale(2, BigDecimal.ROUND_HALF_UP);
      tipoIva2 = new BigDecimal(tIva2n).setScale(2, BigDecimal.ROUND_HALF_UP);
      tipoIva3 = new BigDecimal(tIva3n).setScale(2, BigDecimal.ROUND_HALF_UP);
    }
  }

  /**
   * The first matching case returns; group 0 gets 0 in every branch.
   */
  public Double getTipoIva(int grupo, Date fecha) {
    if (this.isExentoIva()) {
      return 0.0;
    }
    // For a grupo outside 0 to 3 no switch matches, so control passes through each later check to
    // the final default tIva3na, whatever the region or date.
    if (getIgig()) {
      // A null fecha, or one not before fechaIgig, takes the naa series.
      if (fecha != null && fecha.before(fechaIgig)) {
        switch (grupo) {
          case 0:
            return 0d;
          case 1:
            return tIgig1na;
          case 2:
            return tIgig2na;
          case 3:
            return tIgig3na;
        }

      } else {
        switch (grupo) {
          case 0:
            return 0d;
          case 1:
            return tIgig1naa;
          case 2:
            return tIgig2naa;
          case 3:
            return tIgig3naa;
        }
      }

    }
    if (getCeuta()) {
      switch (grupo) {
        case 0:
          return 0d;
        case 1:
          return tCeuta1na;
        case 2:
          return tCeuta2na;
        case 3:
          return tCeuta3na;
      }

    }
    if (getMelilla()) {
      switch (grupo) {
        case 0:
          return 0d;
        case 1:
          return tMelilla1na;
        case 2:
          return tMelilla2na;
        case 3:
          return tMelilla3na;
      }

    }
    // A null fecha fails every test below and takes the last branch.
    if (fecha != null && fecha.before(fechaIva01)) {
      switch (grupo) {
        case 0:
          return 0d;
        case 1:
          return tIva01;
        case 2:
          return tIva02;
        case 3:
          return tIva03;
      }

    } else if (fecha != null && fecha.before(fechaIva02)) {
      switch (grupo) {
        case 0:
          return 0d;
        case 1:
          return tIva11;
        case 2:
          return tIva12;
        case 3:
          return tIva13;
      }
    } else if (fecha != null && fecha.before(fechaIva03)) {
      switch (grupo) {
        case 0:
          return 0d;
        case 1:
          return tIva21;
        case 2:
          return tIva22;
        case 3:
          return tIva23;
      }
    } else if (fecha != null && fecha.before(fechaIva04)) {
      switch (grupo) {
        case 0:
          return 0d;
        case 1:
          return tIva31;
        case 2:
          return tIva32;
        case 3:
          return tIva33;
      }
    } else if (fecha != null && fecha.before(fechaIva)) {
      // Example: a fecha on or after fechaIva04 but before fechaIva, grupo 3, gives tIva3 = 0.16.
      switch (grupo) {
        case 0:
          return 0d;
        case 1:
          return tIva1;
        case 2:
          return tIva2;
        case 3:
          return tIva3;
      }
    } else if (fecha != null && fecha.before(fechaIva2)) {
      switch (grupo) {
        case 0:
          return 0d;
        case 1:
          return tIva1n;
        case 2:
          return tIva2n;
        case 3:
          return tIva3n;
      }
    } else {
      // Reached for fechas on or after fechaIva2 and for null: grupo 2 gives tIva2na = 0.10.
      switch (grupo) {
        case 0:
          return 0d;
        case 1:
          return tIva1na;
        case 2:
          return tIva2na;
        case 3:
          return tIva3na;
      }
    }
    //valor por defecto para grupos no contemplados
    return tIva3na;
  }

  /**
   * A null or zero field is replaced by the table rate for group 1, rounded half up to three
   * decimals and stored. A nonzero value stays even if fecha or the flags change later. Since zero
   * triggers a refill, an exempt instance stores 0.000 and recomputes it on every call.
   */
  public BigDecimal getTipoIva1() {
    if (tipoIva1 != null && tipoIva1.doubleValue() != 0) {
      return tipoIva1;
    } else {
      tipoIva1 = new BigDecimal(getTipoIva(1, fecha)).setScale(3, BigDecimal.ROUND_HALF_UP);
      return tipoIva1;
    }
  }

  /**
   * Any null total makes the whole result 0.0, not a partial sum: 3.72 with a null totalIva2 gives
   * 0.0.
   */
  public double getSumaIvas() {
    try {
      return totalIva1.doubleValue()
              + totalIva2.doubleValue()
              + totalIva3.doubleValue();
    } catch (NullPointerException ex) {
      return 0.0;
    }
  }

  /**
   * Read by the fixed-total step of recalcula; a null base gives 0 for the whole sum.
   */
  public double getSumaBases() {
    try {
      return base0.doubleValue() + base1.doubleValue() + base2.doubleValue() + base3.doubleValue();
    } catch (NullPointerException ex) {
      return 0;
    }
  }

  /**
   * Same without base0, so only the rated groups count.
   */
  public double getSumaBasesSinTasa() {
    try {
      return base1.doubleValue() + base2.doubleValue() + base3.doubleValue();
    } catch (NullPointerException ex) {
      return 0;
    }
  }

  public void setTipoIva1(BigDecimal tipoIva1) {
    this.tipoIva1 = tipoIva1;
  }

  /**
   * Same lazy fill as getTipoIva1 for group 2; with no flags set and a null fecha it stores 0.100.
   */
  public BigDecimal getTipoIva2() {
    if (tipoIva2 != null && tipoIva2.doubleValue() != 0) {
      return tipoIva2;
    } else {
      tipoIva2 = new BigDecimal(getTipoIva(2, fecha)).setScale(3, BigDecimal.ROUND_HALF_UP);
      return tipoIva2;
    }
  }

  public void setTipoIva2(BigDecimal tipoIva2) {
    this.tipoIva2 = tipoIva2;
  }

  /**
   * Same lazy fill for group 3; with no flags set and a null fecha it stores 0.210.
   */
  public BigDecimal getTipoIva3() {
    if (tipoIva3 != null && tipoIva3.doubleValue() != 0) {
      return tipoIva3;
    } else {
      tipoIva3 = new BigDecimal(getTipoIva(3, fecha)).setScale(3, BigDecimal.ROUND_HALF_UP);
      return tipoIva3;
    }
  }

  public void setTipoIva3(BigDecimal tipoIva3) {
    this.tipoIva3 = tipoIva3;
  }

  /**
   * Same null-or-zero rule as the IVA rates. Dates before fechaIva2 take tRecargo1 in both
   * branches, while later or null dates take tRecargo1na. The field starts null, like the IVA
   * rates.
   */
  public BigDecimal getTipoRecargo1() {
    if (tipoRecargo1 != null && tipoRecargo1.doubleValue() != 0) {
      return tipoRecargo1;
    } else {
      if (fecha != null && fecha.before(fechaIva)) {
        tipoRecargo1 = new BigDecimal(tRecargo1).setScale(3, BigDecimal.ROUND_HALF_UP);
      } else if (fecha != null && fecha.before(fechaIva2)) {
        tipoRecargo1 = new BigDecimal(tRecargo1).setScale(3, BigDecimal.ROUND_HALF_UP);
      } else {
        tipoRecargo1 = new BigDecimal(tRecargo1na).setScale(3, BigDecimal.ROUND_HALF_UP);
      }
      return tipoRecargo1;
    }
  }

  public void setTipoRecargo1(BigDecimal tipoRecargo1) {
    this.tipoRecargo1 = tipoRecargo1;
  }

  /**
   * Same rule as getTipoRecargo1 with tRecargo2 and tRecargo2na, so a null fecha stores 0.014;
   * region flags and exentoIva play no part in any recargo rate.
   */
  public BigDecimal getTipoRecargo2() {
    if (tipoRecargo2 != null && tipoRecargo2.doubleValue() != 0) {
      return tipoRecargo2;
    } else {
      if (fecha != null && fecha.before(fechaIva)) {
        tipoRecargo2 = new BigDecimal(tRecargo2).setScale(3, BigDecimal.ROUND_HALF_UP);
      } else if (fecha != null && fecha.before(fechaIva2)) {
        tipoRecargo2 = new BigDecimal(tRecargo2).setScale(3, BigDecimal.ROUND_HALF_UP);
      } else {
        tipoRecargo2 = new BigDecimal(tRecargo2na).setScale(3, BigDecimal.ROUND_HALF_UP);
      }
      return tipoRecargo2;
    }
  }

  public void setTipoRecargo2(BigDecimal tipoRecargo2) {
    this.tipoRecargo2 = tipoRecargo2;
  }

  /**
   * Same rule with tRecargo3 and tRecargo3na, so a null fecha stores 0.052.
   */
  public BigDecimal getTipoRecargo3() {
    if (tipoRecargo3 != null && tipoRecargo3.doubleValue() != 0) {
      return tipoRecargo3;
    } else {
      if (fecha != null && fecha.before(fechaIva)) {
        tipoRecargo3 = new BigDecimal(tRecargo3).setScale(3, BigDecimal.ROUND_HALF_UP);
      } else if (fecha != null && fecha.before(fechaIva2)) {
        tipoRecargo3 = new BigDecimal(tRecargo3).setScale(3, BigDecimal.ROUND_HALF_UP);
      } else {
        tipoRecargo3 = new BigDecimal(tRecargo3na).setScale(3, BigDecimal.ROUND_HALF_UP);
      }
      return tipoRecargo3;
    }
  }

  public void setTipoRecargo3(BigDecimal tipoRecargo3) {
    this.tipoRecargo3 = tipoRecargo3;
  }

  public BigDecimal getTotalIva1() {
    return totalIva1;
  }

  public void setTotalIva1(BigDecimal totalIva1) {
    this.totalIva1 = totalIva1;
  }

  public BigDecimal getTotalIva2() {
    return totalIva2;
  }

  public void setTotalIva2(BigDecimal totalIva2) {
    this.totalIva2 = totalIva2;
  }

  public BigDecimal getTotalIva3() {
    return totalIva3;
  }

  public void setTotalIva3(BigDecimal totalIva3) {
    this.totalIva3 = totalIva3;
  }

  public BigDecimal getTotalRecargo1() {
    return totalRecargo1;
  }

  public void setTotalRecargo1(BigDecimal totalRecargo1) {
    this.totalRecargo1 = totalRecargo1;
  }

  public BigDecimal getTotalRecargo2() {
    return totalRecargo2;
  }

  public void setTotalRecargo2(BigDecimal totalRecargo2) {
    this.totalRecargo2 = totalRecargo2;
  }

  public BigDecimal getTotalRecargo3() {
    return totalRecargo3;
  }

  public void setTotalRecargo3(BigDecimal totalRecargo3) {
    this.totalRecargo3 = totalRecargo3;
  }

  public BigDecimal getBase0() {
    return base0;
  }

  public void setBase0(BigDecimal base0) {
    this.base0 = base0;
  }

  public BigDecimal getBase1() {
    return base1;
  }

  public void setBase1(BigDecimal base1) {
    this.base1 = base1;
  }

  public BigDecimal getBase2() {
    return base2;
  }

  public void setBase2(BigDecimal base2) {
    this.base2 = base2;
  }

  public BigDecimal getBase3() {
    return base3;
  }

  public void setBase3(BigDecimal base3) {
    this.base3 = base3;
  }

  public BigDecimal getPorDescComer() {
    return porDescComer;
  }

  public void setPorDescComer(BigDecimal porDescComer) {
    this.porDescComer = porDescComer;
  }

  public BigDecimal getPorDescProntoPago() {
    return porDescProntoPago;
  }

  public void setPorDescProntoPago(BigDecimal porDescProntoPago) {
    this.porDescProntoPago = porDescProntoPago;
  }

  public BigDecimal getTotalDesc() {
    return totalDesc;
  }

  public void setTotalDesc(BigDecimal totalDesc) {
    this.totalDesc = totalDesc;
  }

  public BigDecimal getTotalAlbaran() {
    return totalAlbaran;
  }

  public void setTotalAlbaran(BigDecimal totalAlbaran) {
    this.totalAlbaran = totalAlbaran;
  }

  public BigDecimal getTotalBase1() {
    return totalBase1;
  }

  public void setTotalBase1(BigDecimal totalBase1) {
    this.totalBase1 = totalBase1;
  }

  public BigDecimal getTotalBase2() {
    return totalBase2;
  }

  public void setTotalBase2(BigDecimal totalBase2) {
    this.totalBase2 = totalBase2;
  }

  public BigDecimal getTotalBase3() {
    return totalBase3;
  }

  public void setTotalBase3(BigDecimal totalBase3) {
    this.totalBase3 = totalBase3;
  }

  public Date getFecha() {
    return fecha;
  }

  public void setFecha(Date fecha) {
    this.fecha = fecha;
  }

  /**
   * Orders by totalAlbaran with null first, by the sign of the difference: 10.90 against 10.20
   * gives 0.70 and returns 1.
   */
  @Override
  public int compareTo(Object o) {
    // A non-Importes argument throws ClassCastException, and a null one throws
    // NullPointerException at the first getter call on it.
    Importes aux = (Importes) o;
    if (this.getTotalAlbaran() == null && aux.getTotalAlbaran() == null) {
      return 0;
    }
    if (this.getTotalAlbaran() == null && aux.getTotalAlbaran() != null) {
      return -1;
    }
    if (this.getTotalAlbaran() != null && aux.getTotalAlbaran() == null) {
      return 1;
    }
    double total = this.getTotalAlbaran().doubleValue();
    double totalAux = aux.getTotalAlbaran().doubleValue();
    Double valor = total - totalAux;
    return (int) Math.signum(valor);
  }

  @Override
  public String toString() {
    // The double form drops trailing zeros, so 10.50 prints as 10.5; a null total prints as 0.
    if (this.getTotalAlbaran() != null) {
      return "" + this.getTotalAlbaran().doubleValue();
    }
    return "0";
  }
  private Boolean totalFijo;

  /**
   * totalFijo starts null; the getter stores false in its place so callers such as recalcula can
   * unbox it.
   */
  public Boolean getTotalFijo() {
    if (totalFijo == null) {
      totalFijo = false;
    }
    return totalFijo;
  }

  public void setTotalFijo(Boolean totalFijo) {
    this.totalFijo = totalFijo;
  }

  /**
   * A null flag is stored back as false, as for totalFijo.
   */
  public Boolean getIgig() {
    if (igig == null) {
      igig = false;
    }
    return igig;
  }

  public void setIgig(Boolean aIgig) {
    this.igig = aIgig;
  }

  public Boolean getCeuta() {
    if (ceuta == null) {
      ceuta = false;
    }
    return ceuta;
  }

  public void setCeuta(Boolean ceuta) {
    this.ceuta = ceuta;
  }

  public Boolean getMelilla() {
    if (melilla == null) {
      melilla = false;
    }
    return melilla;
  }

  public void setMelilla(Boolean melilla) {
    this.melilla = melilla;
  }

  /**
   * Checked first by getTipoIva and again by both recalculations, where it zeroes every IVA amount
   * but leaves recargo to the recargo flag.
   */
  public boolean isExentoIva() {
    return exentoIva;
  }

  public void setExentoIva(boolean exentoIva) {
    this.exentoIva = exentoIva;
  }
}
