package es.talrelor.gestion.control.conta.ContaPlus;

import java.math.BigDecimal;

/**
 * One accounting entry laid out column by column: each field's trailing comment gives the column
 * name, its SQL type and width, and sometimes the meaning of its codes. The class only holds
 * values. Setters store what they are given with no length, range, format or null check, and
 * getters return the stored reference. Because BigDecimal and String are immutable, a caller
 * holding a returned amount or text cannot change this record through it; only a setter can
 * replace it.
 */
public class EnlaceCPDatA {
	/**
	 * Every INT UNSIGNED column is held in a signed Java int. The Java range is -2147483648 to
	 * 2147483647, while the unsigned column reaches 4294967295. Nothing stops a negative value
	 * from being set, and a column value above 2147483647 has no int form.
	 */
	private int asien = 0;//	asien	INT UNSIGNED	asentamiento
	/**
	 * Date columns (fecha, fecha_rt, fecha_op, fecha_ex) are plain Strings. No date format is
	 * parsed or checked here, and the empty default is not a valid date.
	 */
	private String fecha = "";//	fecha	DATE	fecha del apunte
	private String subcta = "";//	subcta	CHAR(12)	subcuenta
	private String contra = "";//	contra	CHAR(12)	contrapartida
	/**
	 * new BigDecimal(0) has scale 0, not the 2 decimals of DECIMAL(11,2). Its toString() gives
	 * "0", not "0.00"; setScale(2) would give "0.00". Every amount field starts this way until a
	 * setter replaces it. DECIMAL(11,2) holds at most 999999999.99, and BigDecimal itself enforces
	 * no such limit.
	 */
	private BigDecimal ptadebe = new BigDecimal(0);//	ptadebe	DECIMAL(11,2)	en pesetas el destino
	private String concepto = "";//	concepto	CHAR(30)	concepto apunte
	private BigDecimal ptahaber = new BigDecimal(0);//	ptahaber	DECIMAL(11,2)	Pesetas el Origen
	private int factura = 0;//	factura	INT UNSIGNED	0-> No es una factura 1-> Es una factura Las siguientes identifican la factura
	private BigDecimal baseimpo = new BigDecimal(0);//	baseimpo	DECIMAL(11,2)	 
	private BigDecimal iva = new BigDecimal(0);//	iva	DECIMAL(11,2)	 
	private BigDecimal recequiv = new BigDecimal(0);//	recequiv	DECIMAL(11,2)	 
	private String documento = "";//	documento	CHAR(20)	 
	private String departa = "";//	departa	CHAR(5)	departamento
	private String clave = "";//	clave	CHAR(8)	clave diario
	private String estador = "";//	estador	CHAR(3)	estado cuaderno 303
	private int ncasado = 0;//	ncasado	INT UNSIGNED	numeracion correlativa
	private int tcasado = 0;//	tcasado	INT UNSIGNED	 
	private int trans = 0;//	trans	INT UNSIGNED	 
	/**
	 * DECIMAL(11,6) leaves 5 integer digits and 6 decimals, so the largest rate it holds is
	 * 99999.999999. This is the only field with six decimals, and the scale is not adjusted when
	 * the value is set.
	 */
	private BigDecimal cambio = new BigDecimal(0);//	cambio	DECIMAL(11,6)	 
	private BigDecimal debeme = new BigDecimal(0);//	debeme	DECIMAL(11,2)	importe en $ Destino
	private BigDecimal haberme = new BigDecimal(0);//	haberme	DECIMAL(11,2)	Importe en $ Origen
	private String auxiliar = "";//	auxiliar	CHAR(40)	Apellidos cliente/prov.
	private String serie = "";//	serie	CHAR(3)	 
	private String sucursal = "";//	sucursal	CHAR(3)	 
	private String coddivisa = "";//	coddivisa	CHAR(3)	Codigo Divisa
	private BigDecimal impauxme = new BigDecimal(0);//	impauxme	DECIMAL(11,2)	para saldar in
	/**
	 * Stored as a bare int code with no check against the three listed values. The constructor
	 * sets it to 2.
	 */
	private int monedauso = 0;//	monedauso	INT	0-> Euros 1-> Pesetas 2-> divisa
	private BigDecimal eurodebe = new BigDecimal(0);//	eurodebe	DECIMAL(11,2)	en euros debe
	private BigDecimal eurohaber = new BigDecimal(0);//	eurohaber	DECIMAL(11,2)	En euros el haber
	private BigDecimal baseeuro = new BigDecimal(0);//	baseeuro	DECIMAL(11,2)	 
	/**
	 * Here N means the amount is converted and S means it is not, which is the reverse of a plain
	 * yes/no reading. The constructor sets N.
	 */
	private String noconv = "";//	noconv	CHAR(1)	N-> Se convierte S-> no
	private String numeroinv = "";//	numeroinv	CHAR(10)	 
	private String serie_rt = "";//	serie_rt	CHAR(3)	 
	private int factu_rt = 0;//	factu_rt	INT UNSIGNED	 
	private BigDecimal baseimp_rt = new BigDecimal(0);//	baseimp_rt	DECIMAL(11,2)	 
	private BigDecimal baseimp_rf = new BigDecimal(0);//	baseimp_rf	DECIMAL(11,2)	 
	private String rectifica = "";//	rectifica	CHAR(1)	N-->normal S-->rectif
	private String fecha_rt = "";//	fecha_rt	DATE	 
	private String nic = "";//	nic	CHAR(1)	 
	private String palaf1 = "";//	palaf1	CHAR(5)	 
	private int nosesabe1 = 0;//	nosesabe1	INT UNSIGNED	 
	private String llnterrump = "";//	llnterrump	CHAR(1)	 
	private String segactiv = "";//	segactiv	CHAR(3)	 
	private String seggeog = "";//	seggeog	CHAR(3)	 
	private String irect349 = "";//	irect349	CHAR(1)	informado en 349
	private String fecha_op = "";//	fecha_op	DATE	 
	private String fecha_ex = "";//	fecha_ex	DATE	 
	private String departa5 = "";//	departa5	CHAR(5)	 
	private String factura10 = "";//	factura10	CHAR(10)	num factura cliente
	/**
	 * DECIMAL(4,2) holds at most 99.99, so a full 100.00 percentage does not fit this column or
	 * porcen_seg. BigDecimal accepts it anyway.
	 */
	private BigDecimal porcen_ana = new BigDecimal(0);//	porcen_ana	DECIMAL(4,2)	 
	private BigDecimal porcen_seg = new BigDecimal(0);//	porcen_seg	DECIMAL(4,2)	 
	private int numapunte = 0;//	numapunte	INT UNSIGNED	 
	private BigDecimal eurototal = new BigDecimal(0);//	eurototal	DECIMAL(11,2)	 
	private String razonsoc = "";//	razonsoc	CHAR(60)	razon social
	private String apellido1 = "";//	apellido1	CHAR(25)	apellido1
	private String apellido2 = "";//	apellido2	CHAR(20)	apellido2
	private String tipoope = "";//	tipoope	CHAR(2)	Tipo operacion
	private int nfactick = 0;//	nfactick	INT UNSIGNED	 
	private String numacuini = "";//	numacuini	CHAR(40)	 
	private String numacufin = "";//	numacufin	CHAR(40)	 
	private int terldnif = 0;//	terldnif	INT UNSIGNED	 
	private String ternif = "";//	ternif	CHAR(20)	 
	private String ternom = "";//	ternom	CHAR(40)	 
	private String ternif14 = "";//	ternif14	CHAR(14)	 
	private String tbientran = "";//	tbientran	CHAR(1)	 
	private String tbiencod = "";//	tbiencod	CHAR(1)	 
	private String translnm = "";//	translnm	CHAR(5)	 
	private String metal = "";//	metal	CHAR(1)	 
	private BigDecimal metalimp = new BigDecimal(0);//	metalimp	DECIMAL(11,2)	 
	private String cliente = "";//	cliente	CHAR(1)	 
	private int opbienes = 0;//	opbienes	INT UNSIGNED	 
	private String facturaex = "";//	facturaex	CHAR(10)	 
	private String tipofac = "";//	tipofac	CHAR(10)	 
	private String tipoiva = "";//	tipoiva	CHAR(10)	 
	private String pos_75 = "";//	pos_75	CHAR(20)	 
	private String pos_76 = "";//	pos_76	CHAR(20)	 
	private int pos_77 = 0;//	pos_77	INT UNSIGNED	 
	private String pos_78 = "";//	pos_78	CHAR(40)	 
	private String pos_79 = "";//	pos_79	CHAR(13)	 
	private String pos_80 = "";//	pos_80	CHAR(10)	 
	/**
	 * DECIMAL(9,2) is narrower than the other amount columns: at most 9999999.99, against
	 * 999999999.99 for DECIMAL(11,2).
	 */
	private BigDecimal pos_81 = new BigDecimal(0);//	pos_81	DECIMAL(9,2)	importe retencion
	private String pos_82 = "";//	pos_82	CHAR(13)	 
	private String pos_83 = "";//	pos_83	CHAR(12)	 
	private String pos_84 = "";//	pos_84	CHAR(1)	 
	private BigDecimal pos_85 = new BigDecimal(0);//	pos_85	DECIMAL(11,2)	 
	private String pos_86 = "";//	pos_86	CHAR(15)	 
	private int pos_87 = 0;//	pos_87	INT UNSIGNED	ejercicio afectado
	private String pos_88 = "";//	pos_88	CHAR(1)	N-> Normal S-> simulacion
	private int pos_89 = 0;//	pos_89	INT UNSIGNED	 
	private String pos_90 = "";//	pos_90	CHAR(1)	0->Normal S->Simulada rectificativa
	private int pos_91 = 0;//	pos_91	INT UNSIGNED	 
	private int pos_92 = 0;//	pos_92	INT UNSIGNED	 
	private int pos_93 = 0;//	pos_93	INT UNSIGNED	 
	private String pos_94 = "";//	pos_94	CHAR(1)	 si esta validado
	private String pos_95 = "";//	pos_95	CHAR(1)	R-> retencion practicada
	private BigDecimal pos_96 = new BigDecimal(0);//	pos_96	DECIMAL(11,2)	base euros
	private String pos_97 = "";//	pos_97	CHAR(5)	Código de retencion
	/**
	 * Despite the percentage meaning, this column is DECIMAL(13,2), which holds up to
	 * 99999999999.99. No range check ties it to 0–100.
	 */
	private BigDecimal pos_98 = new BigDecimal(0);//	pos_98	DECIMAL(13,2)	porcentaje
	/**
	 * This default comes from the field initializer, not the constructor. A value of "0" marks a
	 * row generated by the program, per the column comment.
	 */
	private String pos_99 = "0";//	pos_99	CHAR(1)	0-> Generado por contaplus S->usuario
	private String pos_100 = "";//	pos_100	CHAR(1)	N-> No enviar e-mail inf. vencimiento
	private String pos_101 = "";//	pos_101	CHAR(2)	REGRUL1 -> factura individualizada REGRUL2 -> resumen de facturas REGRUL3 -> modificación de bases o cuotas REGRUL4 -> autofactura
	private String pos_102 = "";//	pos_102	CHAR(8)	importante mov. operacion
	private String pos_103 = "";//	pos_103	CHAR(1)	operador
	private String pos_104 = "";//	pos_104	CHAR(1)	no impuestos
	private String pos_105 = "";//	pos_105	CHAR(1)	numero linea
	private String pos_106 = "";//	pos_106	CHAR(1)	5-> modelo 303 6-> modelo 340 7-> modelo 347 9-> ninguno
	private String pos_107 = "";//	pos_107	CHAR(1)	0-> no importante 1-> importante en modelo determinado
	private String pos_108 = "";//	pos_108	CHAR(1)	I-> inversores
	private String pos_109 = "";//	pos_109	CHAR(1)	0-> no importante 1-> base imponible 2-> retención
	private String pos_110 = "";//	pos_110	CHAR(1)	0-> no importante 1-> base imponible 2-> retención 3-> contrapartida 4-> base imp. retencion
	private BigDecimal pos_111 = new BigDecimal(0);//	pos_111	DECIMAL(13,2)	in
	private String pos_112 = "";//	pos_112	CHAR(20)	no remesar
	private String pos_113 = "";//	pos_113	CHAR(1)	S-> auto S-> bien inview N-> ¿usado? I-> inmueble F-> Inicial
	private String pos_114 = "";//	pos_114	CHAR(1)	N-> normal S-> movimiento saldo incobrab C-> movimiento de clientes M-> movimientos modelo 340  C D M
	private int pos_115 = 0;//	pos_115	INT UNSIGNED	switch cobro
	private String pos_116 = "";//	pos_116	CHAR(1)	indicaiones cobro ba ba1 ba2 imp rec
	private int pos_117 = 0;//	pos_117	INT UNSIGNED	 
	private int pos_118 = 0;//	pos_118	INT UNSIGNED	 
	private int pos_119 = 0;//	pos_119	INT UNSIGNED	 
	private int pos_120 = 0;//	pos_120	INT UNSIGNED	 
	private int pos_121 = 0;//	pos_121	INT UNSIGNED	incrementos
	private String pos_122 = "";//	pos_122	CHAR(5)	 
	private String pos_123 = "";//	pos_123	CHAR(1)	 
	private int pos_124 = 0;//	pos_124	INT UNSIGNED	 
	/**
	 * DECIMAL(5,2) holds at most 999.99.
	 */
	private BigDecimal pos_125 = new BigDecimal(0);//	pos_125	DECIMAL(5,2)	 
	/**
	 * The CHAR(5) flag columns (pos_126, pos_132, pos_133, pos_137, pos_139, pos_142, pos_143)
	 * carry the text "FALSE", which is exactly five characters and fills the declared width. The
	 * values are Strings, not booleans, so any comparison is case-sensitive text matching.
	 */
	private String pos_126 = "FALSE";//	pos_126	CHAR(5)	Desglose de asientos especiales
	private int pos_127 = 0;//	pos_127	INT UNSIGNED	 
	private String pos_128 = "";//	pos_128	CHAR(4)	 
	private String pos_129 = "";//	pos_129	CHAR(4)	 
	private int pos_130 = 0;//	pos_130	INT UNSIGNED	 
	private int pos_131 = 0;//	pos_131	INT UNSIGNED	 
	private String pos_132 = "FALSE";//	pos_132	CHAR(5)	 
	private String pos_133 = "FALSE";//	pos_133	CHAR(5)	 
	private String pos_134 = "";//	pos_134	CHAR(1)	 
	private String pos_135 = "";//	pos_135	CHAR(5)	 
	private String pos_136 = "";//	pos_136	CHAR(5)	 
	private String pos_137 = "FALSE";//	pos_137	CHAR(5)	Cta especial iva
	private String pos_138 = "";//	pos_138	CHAR(1)	 
	private String pos_139 = "FALSE";//	pos_139	CHAR(5)	 
	private String pos_140 = "";//	pos_140	CHAR(5)	 
	private String pos_141 = "";//	pos_141	CHAR(5)	 
	private String pos_142 = "FALSE";//	pos_142	CHAR(5)	 
	private String pos_143 = "FALSE";//	pos_143	CHAR(5)	 

//constructor
	public EnlaceCPDatA() {
		// Field initializers run before this body, so each value set here replaces the initializer
		// for that field. Every value fits the width declared for its column. Fields not listed
		// keep "" or zero, except pos_99 and the "FALSE" flags, which get their values from their
		// initializers.
		super();
		// Sets the same empty value as the initializer. With monedauso set to 2 below, the
		// currency code stays empty until a caller sets it.
		setCoddivisa("");
		setNoconv("N");
		setRectifica("N");
		// "FALSE" is five characters and fills CHAR(5). The same applies to translnm below.
		setPalaf1("FALSE");
		setLlnterrump("N");
		// "E" is a one-character code for a CHAR(1) column; its meaning is not given here.
		setNic("E");
		// Per the monedauso column comment, 2 selects the divisa, not euros (0) or pesetas (1).
		setMonedauso(2);
		setIrect349("N");
		// Defaults to 1, not 0 like the other integer counters.
		setNfactick(1);
		setTbientran("N");
		setTranslnm("FALSE");
		setMetal("N");
		// N means normal, not simulation, per the pos_88 column comment.
		setPos_88("N");
		setPos_94("N");
		// Set to "N" for a CHAR(2) column. It is not one of the REGRUL codes listed in that
		// column's comment.
		setPos_101("N");
		setPos_104("N");
		// "9" means none of the listed models (303, 340, 347), per the pos_106 column comment.
		setPos_106("9");
		// "0" means not important, per the pos_107 column comment; pos_109 below also uses "0" for
		// not important.
		setPos_107("0");
		setPos_109("0");
		setPos_113("N");
		// N means a normal movement, not one of the S, C or M kinds listed in the pos_114 column
		// comment.
		setPos_114("N");
		// Sets the same 0 as the initializer.
		setPos_115(0);
	}
	//getters && setters
	public int getAsien() {
		return asien;
	}
	public void setAsien(int asien) {
		this.asien = asien;
	}
	public String getFecha() {
		return fecha;
	}
	public void setFecha(String fecha) {
		// No length check: a String longer than the declared CHAR width, such as 13 characters for
		// the CHAR(12) subcta, is stored as is. A null is stored too, and getters then return null
		// instead of the "" default. The same holds for every String setter.
		this.fecha = fecha;
	}
	public String getSubcta() {
		return subcta;
	}
	public void setSubcta(String subcta) {
		this.subcta = subcta;
	}
	public String getContra() {
		return contra;
	}
	public void setContra(String contra) {
		this.contra = contra;
	}
	public BigDecimal getPtadebe() {
		return ptadebe;
	}
	public void setPtadebe(BigDecimal ptadebe) {
		// The BigDecimal is stored as given, with its own scale and null included. A caller that
		// sets 12.5 keeps scale 1 (toString "12.5"), not "12.50". After a null is set, getters
		// return null instead of zero. The same holds for every amount setter.
		this.ptadebe = ptadebe;
	}
	public String getConcepto() {
		return concepto;
	}
	public void setConcepto(String concepto) {
		this.concepto = concepto;
	}
	public BigDecimal getPtahaber() {
		return ptahaber;
	}
	public void setPtahaber(BigDecimal ptahaber) {
		this.ptahaber = ptahaber;
	}
	public int getFactura() {
		return factura;
	}
	public void setFactura(int factura) {
		// Per the column comment, 0 means not an invoice and 1 means an invoice. Nothing limits
		// the int to those two values.
		this.factura = factura;
	}
	public BigDecimal getBaseimpo() {
		return baseimpo;
	}
	public void setBaseimpo(BigDecimal baseimpo) {
		this.baseimpo = baseimpo;
	}
	public BigDecimal getIva() {
		return iva;
	}
	public void setIva(BigDecimal iva) {
		this.iva = iva;
	}
	public BigDecimal getRecequiv() {
		return recequiv;
	}
	public void setRecequiv(BigDecimal recequiv) {
		this.recequiv = recequiv;
	}
	public String getDocumento() {
		return documento;
	}
	public void setDocumento(String documento) {
		this.documento = documento;
	}
	public String getDeparta() {
		return departa;
	}
	public void setDeparta(String departa) {
		this.departa = departa;
	}
	public String getClave() {
		return clave;
	}
	public void setClave(String clave) {
		this.clave = clave;
	}
	public String getEstador() {
		return estador;
	}
	public void setEstador(String estador) {
		this.estador = estador;
	}
	public int getNcasado() {
		return ncasado;
	}
	public void setNcasado(int ncasado) {
		this.ncasado = ncasado;
	}
	public int getTcasado() {
		return tcasado;
	}
	public void setTcasado(int tcasado) {
		this.tcasado = tcasado;
	}
	public int getTrans() {
		return trans;
	}
	public void setTrans(int trans) {
		this.trans = trans;
	}
	public BigDecimal getCambio() {
		return cambio;
	}
	public void setCambio(BigDecimal cambio) {
		this.cambio = cambio;
	}
	public BigDecimal getDebeme() {
		return debeme;
	}
	public void setDebeme(BigDecimal debeme) {
		this.debeme = debeme;
	}
	public BigDecimal getHaberme() {
		return haberme;
	}
	public void setHaberme(BigDecimal haberme) {
		this.haberme = haberme;
	}
	public String getAuxiliar() {
		return auxiliar;
	}
	public void setAuxiliar(String auxiliar) {
		this.auxiliar = auxiliar;
	}
	public String getSerie() {
		return serie;
	}
	public void setSerie(String serie) {
		this.serie = serie;
	}
	public String getSucursal() {
		return sucursal;
	}
	public void setSucursal(String sucursal) {
		this.sucursal = sucursal;
	}
	public String getCoddivisa() {
		return coddivisa;
	}
	public void setCoddivisa(String coddivisa) {
		this.coddivisa = coddivisa;
	}
	public BigDecimal getImpauxme() {
		return impauxme;
	}
	public void setImpauxme(BigDecimal impauxme) {
		this.impauxme = impauxme;
	}
	public int getMonedauso() {
		return monedauso;
	}
	public void setMonedauso(int monedauso) {
		this.monedauso = monedauso;
	}
	public BigDecimal getEurodebe() {
		return eurodebe;
	}
	public void setEurodebe(BigDecimal eurodebe) {
		this.eurodebe = eurodebe;
	}
	public BigDecimal getEurohaber() {
		return eurohaber;
	}
	public void setEurohaber(BigDecimal eurohaber) {
		this.eurohaber = eurohaber;
	}
	public BigDecimal getBaseeuro() {
		return baseeuro;
	}
	public void setBaseeuro(BigDecimal baseeuro) {
		this.baseeuro = baseeuro;
	}
	public String getNoconv() {
		return noconv;
	}
	public void setNoconv(String noconv) {
		this.noconv = noconv;
	}
	public String getNumeroinv() {
		return numeroinv;
	}
	public void setNumeroinv(String numeroinv) {
		this.numeroinv = numeroinv;
	}
	public String getSerie_rt() {
		return serie_rt;
	}
	public void setSerie_rt(String serie_rt) {
		this.serie_rt = serie_rt;
	}
	public int getFactu_rt() {
		return factu_rt;
	}
	public void setFactu_rt(int factu_rt) {
		this.factu_rt = factu_rt;
	}
	public BigDecimal getBaseimp_rt() {
		return baseimp_rt;
	}
	public void setBaseimp_rt(BigDecimal baseimp_rt) {
		this.baseimp_rt = baseimp_rt;
	}
	public BigDecimal getBaseimp_rf() {
		return baseimp_rf;
	}
	public void setBaseimp_rf(BigDecimal baseimp_rf) {
		this.baseimp_rf = baseimp_rf;
	}
	public String getRectifica() {
		return rectifica;
	}
	public void setRectifica(String rectifica) {
		// N means normal and S means rectifying, per the column comment. The constructor sets N.
		this.rectifica = rectifica;
	}
	public String getFecha_rt() {
		return fecha_rt;
	}
	public void setFecha_rt(String fecha_rt) {
		this.fecha_rt = fecha_rt;
	}
	public String getNic() {
		return nic;
	}
	public void setNic(String nic) {
		this.nic = nic;
	}
	public String getPalaf1() {
		return palaf1;
	}
	public void setPalaf1(String palaf1) {
		this.palaf1 = palaf1;
	}
	public int getNosesabe1() {
		return nosesabe1;
	}
	public void setNosesabe1(int nosesabe1) {
		this.nosesabe1 = nosesabe1;
	}
	public String getLlnterrump() {
		return llnterrump;
	}
	public void setLlnterrump(String llnterrump) {
		this.llnterrump = llnterrump;
	}
	public String getSegactiv() {
		return segactiv;
	}
	public void setSegactiv(String segactiv) {
		this.segactiv = segactiv;
	}
	public String getSeggeog() {
		return seggeog;
	}
	public void setSeggeog(String seggeog) {
		this.seggeog = seggeog;
	}
	public String getIrect349() {
		return irect349;
	}
	public void setIrect349(String irect349) {
		this.irect349 = irect349;
	}
	public String getFecha_op() {
		return fecha_op;
	}
	public void setFecha_op(String fecha_op) {
		this.fecha_op = fecha_op;
	}
	public String getFecha_ex() {
		return fecha_ex;
	}
	public void setFecha_ex(String fecha_ex) {
		this.fecha_ex = fecha_ex;
	}
	public String getDeparta5() {
		return departa5;
	}
	public void setDeparta5(String departa5) {
		this.departa5 = departa5;
	}
	public String getFactura10() {
		return factura10;
	}
	public void setFactura10(String factura10) {
		this.factura10 = factura10;
	}
	public BigDecimal getPorcen_ana() {
		return porcen_ana;
	}
	public void setPorcen_ana(BigDecimal porcen_ana) {
		this.porcen_ana = porcen_ana;
	}
	public BigDecimal getPorcen_seg() {
		return porcen_seg;
	}
	public void setPorcen_seg(BigDecimal porcen_seg) {
		this.porcen_seg = porcen_seg;
	}
	public int getNumapunte() {
		return numapunte;
	}
	public void setNumapunte(int numapunte) {
		this.numapunte = numapunte;
	}
	public BigDecimal getEurototal() {
		return eurototal;
	}
	public void setEurototal(BigDecimal eurototal) {
		this.eurototal = eurototal;
	}
	public String getRazonsoc() {
		return razonsoc;
	}
	public void setRazonsoc(String razonsoc) {
		this.razonsoc = razonsoc;
	}
	public String getApellido1() {
		return apellido1;
	}
	public void setApellido1(String apellido1) {
		this.apellido1 = apellido1;
	}
	public String getApellido2() {
		return apellido2;
	}
	public void setApellido2(String apellido2) {
		this.apellido2 = apellido2;
	}
	public String getTipoope() {
		return tipoope;
	}
	public void setTipoope(String tipoope) {
		this.tipoope = tipoope;
	}
	public int getNfactick() {
		return nfactick;
	}
	public void setNfactick(int nfactick) {
		this.nfactick = nfactick;
	}
	public String getNumacuini() {
		return numacuini;
	}
	public void setNumacuini(String numacuini) {
		this.numacuini = numacuini;
	}
	public String getNumacufin() {
		return numacufin;
	}
	public void setNumacufin(String numacufin) {
		this.numacufin = numacufin;
	}
	public int getTerldnif() {
		return terldnif;
	}
	public void setTerldnif(int terldnif) {
		this.terldnif = terldnif;
	}
	public String getTernif() {
		return ternif;
	}
	public void setTernif(String ternif) {
		this.ternif = ternif;
	}
	public String getTernom() {
		return ternom;
	}
	public void setTernom(String ternom) {
		this.ternom = ternom;
	}
	public String getTernif14() {
		return ternif14;
	}
	public void setTernif14(String ternif14) {
		this.ternif14 = ternif14;
	}
	public String getTbientran() {
		return tbientran;
	}
	public void setTbientran(String tbientran) {
		this.tbientran = tbientran;
	}
	public String getTbiencod() {
		return tbiencod;
	}
	public void setTbiencod(String tbiencod) {
		this.tbiencod = tbiencod;
	}
	public String getTranslnm() {
		return translnm;
	}
	public void setTranslnm(String translnm) {
		this.translnm = translnm;
	}
	public String getMetal() {
		return metal;
	}
	public void setMetal(String metal) {
		this.metal = metal;
	}
	public BigDecimal getMetalimp() {
		return metalimp;
	}
	public void setMetalimp(BigDecimal metalimp) {
		this.metalimp = metalimp;
	}
	public String getFacturaex() {
		return facturaex;
	}
	public void setFacturaex(String facturaex) {
		this.facturaex = facturaex;
	}
	public String getTipofac() {
		return tipofac;
	}
	public void setTipofac(String tipofac) {
		this.tipofac = tipofac;
	}
	public String getTipoiva() {
		return tipoiva;
	}
	public void setTipoiva(String tipoiva) {
		this.tipoiva = tipoiva;
	}
	public String getPos_75() {
		return pos_75;
	}
	public void setPos_75(String pos_75) {
		this.pos_75 = pos_75;
	}
	public String getPos_76() {
		return pos_76;
	}
	public void setPos_76(String pos_76) {
		this.pos_76 = pos_76;
	}
	public int getPos_77() {
		return pos_77;
	}
	public void setPos_77(int pos_77) {
		this.pos_77 = pos_77;
	}
	public String getPos_78() {
		return pos_78;
	}
	public void setPos_78(String pos_78) {
		this.pos_78 = pos_78;
	}
	public String getPos_79() {
		return pos_79;
	}
	public void setPos_79(String pos_79) {
		this.pos_79 = pos_79;
	}
	public String getPos_80() {
		return pos_80;
	}
	public void setPos_80(String pos_80) {
		this.pos_80 = pos_80;
	}
	public BigDecimal getPos_81() {
		return pos_81;
	}
	public void setPos_81(BigDecimal pos_81) {
		this.pos_81 = pos_81;
	}
	public String getPos_82() {
		return pos_82;
	}
	public void setPos_82(String pos_82) {
		this.pos_82 = pos_82;
	}
	public String getPos_83() {
		return pos_83;
	}
	public void setPos_83(String pos_83) {
		this.pos_83 = pos_83;
	}
	public String getPos_84() {
		return pos_84;
	}
	public void setPos_84(String pos_84) {
		this.pos_84 = pos_84;
	}
	public BigDecimal getPos_85() {
		return pos_85;
	}
	public void setPos_85(BigDecimal pos_85) {
		this.pos_85 = pos_85;
	}
	public String getPos_86() {
		return pos_86;
	}
	public void setPos_86(String pos_86) {
		this.pos_86 = pos_86;
	}
	public int getPos_87() {
		return pos_87;
	}
	public void setPos_87(int pos_87) {
		this.pos_87 = pos_87;
	}
	public String getPos_88() {
		return pos_88;
	}
	public void setPos_88(String pos_88) {
		this.pos_88 = pos_88;
	}
	public int getPos_89() {
		return pos_89;
	}
	public void setPos_89(int pos_89) {
		this.pos_89 = pos_89;
	}
	public String getPos_90() {
		return pos_90;
	}
	public void setPos_90(String pos_90) {
		this.pos_90 = pos_90;
	}
	public int getPos_91() {
		return pos_91;
	}
	public void setPos_91(int pos_91) {
		this.pos_91 = pos_91;
	}
	public int getPos_92() {
		return pos_92;
	}
	public void setPos_92(int pos_92) {
		this.pos_92 = pos_92;
	}
	public int getPos_93() {
		return pos_93;
	}
	public void setPos_93(int pos_93) {
		this.pos_93 = pos_93;
	}
	public String getPos_94() {
		return pos_94;
	}
	public void setPos_94(String pos_94) {
		this.pos_94 = pos_94;
	}
	public String getPos_95() {
		return pos_95;
	}
	public void setPos_95(String pos_95) {
		this.pos_95 = pos_95;
	}
	public BigDecimal getPos_96() {
		return pos_96;
	}
	public void setPos_96(BigDecimal pos_96) {
		this.pos_96 = pos_96;
	}
	public String getPos_97() {
		return pos_97;
	}
	public void setPos_97(String pos_97) {
		this.pos_97 = pos_97;
	}
	public BigDecimal getPos_98() {
		return pos_98;
	}
	public void setPos_98(BigDecimal pos_98) {
		this.pos_98 = pos_98;
	}
	public String getPos_99() {
		return pos_99;
	}
	public void setPos_99(String pos_99) {
		this.pos_99 = pos_99;
	}
	public String getPos_100() {
		return pos_100;
	}
	public void setPos_100(String pos_100) {
		this.pos_100 = pos_100;
	}
	public String getPos_101() {
		return pos_101;
	}
	public void setPos_101(String pos_101) {
		this.pos_101 = pos_101;
	}
	public String getPos_102() {
		return pos_102;
	}
	public void setPos_102(String pos_102) {
		this.pos_102 = pos_102;
	}
	public String getPos_103() {
		return pos_103;
	}
	public void setPos_103(String pos_103) {
		this.pos_103 = pos_103;
	}
	public String getPos_104() {
		return pos_104;
	}
	public void setPos_104(String pos_104) {
		this.pos_104 = pos_104;
	}
	public String getPos_105() {
		return pos_105;
	}
	public void setPos_105(String pos_105) {
		this.pos_105 = pos_105;
	}
	public String getPos_106() {
		return pos_106;
	}
	public void setPos_106(String pos_106) {
		this.pos_106 = pos_106;
	}
	public String getPos_107() {
		return pos_107;
	}
	public void setPos_107(String pos_107) {
		this.pos_107 = pos_107;
	}
	public String getPos_108() {
		return pos_108;
	}
	public void setPos_108(String pos_108) {
		this.pos_108 = pos_108;
	}
	public String getPos_109() {
		return pos_109;
	}
	public void setPos_109(String pos_109) {
		this.pos_109 = pos_109;
	}
	public String getPos_110() {
		return pos_110;
	}
	public void setPos_110(String pos_110) {
		this.pos_110 = pos_110;
	}
	public BigDecimal getPos_111() {
		return pos_111;
	}
	public void setPos_111(BigDecimal pos_111) {
		this.pos_111 = pos_111;
	}
	public String getPos_112() {
		return pos_112;
	}
	public void setPos_112(String pos_112) {
		this.pos_112 = pos_112;
	}
	public String getPos_113() {
		return pos_113;
	}
	public void setPos_113(String pos_113) {
		this.pos_113 = pos_113;
	}
	public String getPos_114() {
		return pos_114;
	}
	public void setPos_114(String pos_114) {
		this.pos_114 = pos_114;
	}
	public int getPos_115() {
		return pos_115;
	}
	public void setPos_115(int pos_115) {
		this.pos_115 = pos_115;
	}
	public String getPos_116() {
		return pos_116;
	}
	public void setPos_116(String pos_116) {
		this.pos_116 = pos_116;
	}
	public String getCliente() {
		return cliente;
	}
	public void setCliente(String cliente) {
		this.cliente = cliente;
	}
	public int getOpbienes() {
		return opbienes;
	}
	public void setOpbienes(int opbienes) {
		this.opbienes = opbienes;
	}
	public int getPos_117() {
		return pos_117;
	}
	public void setPos_117(int pos_117) {
		this.pos_117 = pos_117;
	}
	public int getPos_118() {
		return pos_118;
	}
	public void setPos_118(int pos_118) {
		this.pos_118 = pos_118;
	}
	public int getPos_119() {
		return pos_119;
	}
	public void setPos_119(int pos_119) {
		this.pos_119 = pos_119;
	}
	public int getPos_120() {
		return pos_120;
	}
	public void setPos_120(int pos_120) {
		this.pos_120 = pos_120;
	}
	public int getPos_121() {
		return pos_121;
	}
	public void setPos_121(int pos_121) {
		this.pos_121 = pos_121;
	}
	public String getPos_122() {
		return pos_122;
	}
	public void setPos_122(String pos_122) {
		this.pos_122 = pos_122;
	}
	public String getPos_123() {
		return pos_123;
	}
	public void setPos_123(String pos_123) {
		this.pos_123 = pos_123;
	}
	public int getPos_124() {
		return pos_124;
	}
	public void setPos_124(int pos_124) {
		this.pos_124 = pos_124;
	}
	public BigDecimal getPos_125() {
		return pos_125;
	}
	public void setPos_125(BigDecimal pos_125) {
		this.pos_125 = pos_125;
	}
	public String getPos_126() {
		return pos_126;
	}
	public void setPos_126(String pos_126) {
		this.pos_126 = pos_126;
	}
	public int getPos_127() {
		return pos_127;
	}
	public void setPos_127(int pos_127) {
		this.pos_127 = pos_127;
	}
	public String getPos_128() {
		return pos_128;
	}
	public void setPos_128(String pos_128) {
		this.pos_128 = pos_128;
	}
	public String getPos_129() {
		return pos_129;
	}
	public void setPos_129(String pos_129) {
		this.pos_129 = pos_129;
	}
	public int getPos_130() {
		return pos_130;
	}
	public void setPos_130(int pos_130) {
		this.pos_130 = pos_130;
	}
	public int getPos_131() {
		return pos_131;
	}
	public void setPos_131(int pos_131) {
		this.pos_131 = pos_131;
	}
	public String getPos_132() {
		return pos_132;
	}
	public void setPos_132(String pos_132) {
		this.pos_132 = pos_132;
	}
	public String getPos_133() {
		return pos_133;
	}
	public void setPos_133(String pos_133) {
		this.pos_133 = pos_133;
	}
	public String getPos_134() {
		return pos_134;
	}
	public void setPos_134(String pos_134) {
		this.pos_134 = pos_134;
	}
	public String getPos_135() {
		return pos_135;
	}
	public void setPos_135(String pos_135) {
		this.pos_135 = pos_135;
	}
	public String getPos_136() {
		return pos_136;
	}
	public void setPos_136(String pos_136) {
		this.pos_136 = pos_136;
	}
	public String getPos_137() {
		return pos_137;
	}
	public void setPos_137(String pos_137) {
		this.pos_137 = pos_137;
	}
	public String getPos_138() {
		return pos_138;
	}
	public void setPos_138(String pos_138) {
		this.pos_138 = pos_138;
	}
	public String getPos_139() {
		return pos_139;
	}
	public void setPos_139(String pos_139) {
		this.pos_139 = pos_139;
	}
	public String getPos_140() {
		return pos_140;
	}
	public void setPos_140(String pos_140) {
		this.pos_140 = pos_140;
	}
	public String getPos_141() {
		return pos_141;
	}
	public void setPos_141(String pos_141) {
		this.pos_141 = pos_141;
	}
	public String getPos_142() {
		return pos_142;
	}
	public void setPos_142(String pos_142) {
		this.pos_142 = pos_142;
	}
	public String getPos_143() {
		return pos_143;
	}
	public void setPos_143(String pos_143) {
		this.pos_143 = pos_143;
	}
	
	
}
