/*
 * Catalogues measurement and vehicle-data entries, each with a description, an optional lookup
 * word and an optional owning TipoMaquina. Four constructors let a constant omit the word, the
 * machine or both, which leaves those fields null. Callers resolve a constant from an incoming
 * word with getPorPalabra or from a label with getPorDescripcion. getTipoMaquina turns a missing
 * machine into TipoMaquina.VI. The setters change the shared constant itself, so every later
 * lookup sees the change.
 */
package es.talrelor.gestion.enums;

public enum TipoMedida {
	// Opacimetro
	
	GOPA("Opacidad","70026",TipoMaquina.OP),
    GLIM1("Límite","70001",TipoMaquina.OP),
    GFAP("Control FAP","70030",TipoMaquina.OP),
    GLIM2("Límite Placa","70031",TipoMaquina.OP),
    GTEMP("Temperatura Aceite", "60002",TipoMaquina.OP),
    GOPURGA("Purgas", "70040",TipoMaquina.OP),
    /**
     * The GOxy constants form eight groups x of three readings y, with words rising by one from
     * 70002, so GO21 is 70005 and GO83 is 70025.
     */
    GO11("Ralentí Min 1","70002",TipoMaquina.OP),
    GO12("Corte Min 1","70003",TipoMaquina.OP),
    GO13("K máx 1","70004",TipoMaquina.OP),
    GO21("Ralentí Min 2","70005",TipoMaquina.OP),
    GO22("Corte Min 2","70006",TipoMaquina.OP),
    GO23("K máx 2","70007",TipoMaquina.OP),
    GO31("Ralentí Min 3","70008",TipoMaquina.OP),
    GO32("Corte Min 3","70009",TipoMaquina.OP),
    GO33("K máx 3","70010",TipoMaquina.OP),
    GO41("Ralentí Min 4","70011",TipoMaquina.OP),
    GO42("Corte Min 4","70012",TipoMaquina.OP),
    GO43("K máx 4","70013",TipoMaquina.OP),
    GO51("Ralentí Min 5","70014",TipoMaquina.OP),
    GO52("Corte Min 5","70015",TipoMaquina.OP),
    GO53("K máx 5","70016",TipoMaquina.OP),
    GO61("Ralentí Min 6","70017",TipoMaquina.OP),
    GO62("Corte Min 6","70018",TipoMaquina.OP),
    GO63("K máx 6","70019",TipoMaquina.OP),
    GO71("Ralentí Min 7","70020",TipoMaquina.OP),
    GO72("Corte Min 7","70021",TipoMaquina.OP),
    GO73("K máx 7","70022",TipoMaquina.OP),
    GO81("Ralentí Min 8","70023",TipoMaquina.OP),
    GO82("Corte Min 8","70024",TipoMaquina.OP),
    GO83("K máx 8","70025",TipoMaquina.OP),
	
    
    // Emisiones Reactivo
    GSLIM1("Límite CO Ralentí","60108",TipoMaquina.EM),
    GSLIM2("Límite CO Acelerado","60107",TipoMaquina.EM),
    GSLIM3("Límite mínimo","60111",TipoMaquina.EM),
    GSLIM4("Límite máximo","60112",TipoMaquina.EM),
    GSLIM5("Límite V8","70032",TipoMaquina.EM),
    /**
     * From here to GSCOCA, the readings come in Ralentí and Acelerado pairs, as their descriptions
     * show.
     */
    GSCOR("CO Ralentí", "60007",TipoMaquina.EM),
    GSCO2R("CO2 Ralentí", "60008",TipoMaquina.EM),
    GSHCR("HC Ralentí", "60010",TipoMaquina.EM),
    GSLAR("Lambda Ralentí", "60013",TipoMaquina.EM),
    GSO2R("O2 Ralentí","60014",TipoMaquina.EM),
    GSTER("Temperatura Ralentí", "60015",TipoMaquina.EM),
    GSRPMR("RPM Ralentí", "60005",TipoMaquina.EM),
    GSCOCR("CO Corregido Ralentí", "60006",TipoMaquina.EM),
    GSCOA("CO Acelerado", "60017",TipoMaquina.EM),
    GSCO2A("CO2 Acelerado", "60018",TipoMaquina.EM),
    GSHCA("HC Acelerado", "60019",TipoMaquina.EM),
    GSLAA("Lambda Acelerado", "60020",TipoMaquina.EM),
    GSO2A("O2 Acelerado", "60021",TipoMaquina.EM),
    /**
     * GGSTEA reuses this word, 60024, and this description. Both lookups return GSTEA for them
     * because it is declared first.
     */
    GSTEA("Temperatura Acelerado","60024",TipoMaquina.EM),
    GSRPMA("RPM Acelerado", "60023",TipoMaquina.EM),
    GSCOCA("CO Corregido Acelerado", "60022",TipoMaquina.EM),
    
    // Frenos

    FSD("Freno servicio derecha",TipoMaquina.FR),
    FSI("Freno servicio izquierda",TipoMaquina.FR),
    FED("Freno estacionamiento derecha", TipoMaquina.FR),
    FEI("Freno estacionamiento izquierda", TipoMaquina.FR),
    FOD("Freno socorro derecha", TipoMaquina.FR),
    FOI("Freno socorro izquierda", TipoMaquina.FR),
    FDES("Desequilibrio", TipoMaquina.FR),
    /**
     * The numbered variants below repeat each efficiency for Peso, MMA and MOM, each with its own
     * word.
     */
    FEFIS("Eficacia Servicio","43000",TipoMaquina.FR),
    FEFIE("Eficacia Estacionamiento","43001",TipoMaquina.FR),
    FEFIO("Eficacia Socorro","43002",TipoMaquina.FR),
    FEFIS1("Eficacia Servicio Peso","46000",TipoMaquina.FR),
    FEFIS2("Eficacia Servicio MMA","48000",TipoMaquina.FR),
    FEFIS3("Eficacia Servicio MOM","49000",TipoMaquina.FR),
    FEFIE1("Eficacia Estacionamiento Peso","46001",TipoMaquina.FR),
    FEFIE2("Eficacia Estacionamiento MMA","48001",TipoMaquina.FR),
    FEFIE3("Eficacia Estacionamiento MOM","49901",TipoMaquina.FR),
    FEFIO1("Eficacia Socorro Peso","46002",TipoMaquina.FR),
    FEFIO2("Eficacia Socorro MMA","48002",TipoMaquina.FR),
    FEFIO3("Eficacia Socorro MOM","49902",TipoMaquina.FR),

   
    // SENSOR PRESION
	FFD("Freno final derecha",TipoMaquina.PR),
    FFI("Freno final izquierda",TipoMaquina.PR),
    FEXD("Freno extrapolado derecha",TipoMaquina.PR),
    FEXI("Freno extrapolado izquierda",TipoMaquina.PR),
    FPB("Freno Punto B",TipoMaquina.PR),

    //Longitudes
    
    DEJE("Distancia entre ejes"),
    LONG("Longitud Total"),
    VOLA("Voladizo Trasero"),
  
    
    //Alineaciones
    
    A1("Alineación",TipoMaquina.AL),

    // BASCULA
    PESO("Peso báscula","PESO", TipoMaquina.BA),
    MMA("MMA", "MMA"),
    MMAT("MMAT", "MMAT"),
    MMAREM("MMA Remolque", "MMAREM"),
    MOM("MOM","MOM"),

    // SIMULACION FRENADO
    SIMU("Fuerza Simulada", TipoMaquina.FR),
    OCUPAS("Ocupantes","OCUPAS"),




    // DINAMOMETRO SEMIREMOLQUE
    DINP("Dinamómetro Pico", TipoMaquina.DI),
    DINM("Dinamómetro Mantenido", TipoMaquina.DI),
    DIND("Dinamómetro Doble Hoja", TipoMaquina.DI),
         
    // Decelerómetro      
    DEC("Decelerómetro",TipoMaquina.DE),

    // EOBD
    
    KMDTC("Kilómetros borrado DTC", "90631",TipoMaquina.EO),
    HODTC("Horas borrado DTC", "90632",TipoMaquina.EO),
    KMMIL("Kilómetros MIL", "90651",TipoMaquina.EO),
    HOMIL("Horas MIL", "90652",TipoMaquina.EO),
    NUMDTC("Número DTC", "90641",TipoMaquina.EO),
    MILONOFF("MIL ON/OFF", "90620",TipoMaquina.EO),
    

    // OVALIDAD
    OVIZQ("Ovalidad Izquierda",TipoMaquina.FR),
    OVDER("Ovalidad Derecha",TipoMaquina.FR),
  
    // REGLOSCOPIO
    RGVERD("Vertical cruce derecha", "20001",TipoMaquina.RG),
    RGVERI("Vertical cruce izquierda", "20002",TipoMaquina.RG),
    RGLATD("Lateral carretera derecha", "20011",TipoMaquina.RG),
    RGLATI("Lateral carretera izquierda", "20012",TipoMaquina.RG),
    
    // SONOMETRO
    
    SONVAL("Valor sonómetro", "50000",TipoMaquina.RU),
    SONRPM("RPM sonómetro", "50001",TipoMaquina.RU),
    SONAMB("Ruido ambiente", "50005",TipoMaquina.RU),
    SONANTES("Verificado antes", "50088",TipoMaquina.RU),
    SONDESPUES("Verificado después", "50089",TipoMaquina.RU),
    
    // SUSPENSION
    SUSEFID("Eficacia derecha", TipoMaquina.SU),
    
    SUSRECD("Recorrifo derecha", TipoMaquina.SU),
    SUSEFII("Eficacia izquierda", TipoMaquina.SU),
    SUSRECI("Recorrifo izquierda", TipoMaquina.SU),

    
    // VELOCIMETRO
    
    VELVAL("Velocímetro","47005",TipoMaquina.VE),
    VELLIM("Límite velocímetro","47101",TipoMaquina.VE),

    // Datos Vehiculo
   
    VEHEJE("Ejes", "EJE"),
    VEHRPMREF("Rpm Referencia", "RPMREF"),
    VEHLIMRUIDO("Límite Ruido", "LIMRUIDO"),
    VEHLIMITEFAP("Límite FAP","LIMFAP"),
    VEHRPMCORTE("Rpm Corte", "RPMCORTE"),
	VEHULTBOX("Última correción BOX", "ULTMBOX"),
	VEHPLACA("Valor de Placa", "VALPLACA"),
	VEHV8("Valor V8", "V8"),

    // Palabras de la tabla MAHA, al final para no mover el orden de las demas
    GGSTEA("Temperatura Acelerado","60024",TipoMaquina.EM),
    HKMDTC("Kilómetros borrado DTC", "90631",TipoMaquina.EO);
    
    private String descripcion;
    /**
     * This is the word matched by getPorPalabra; it is null for constants built without one.
     */
    private String palabra;
    /**
     * This is null when the constructor omits the machine; read it through getTipoMaquina.
     */
    private TipoMaquina tipoMaquina;
    
    private TipoMedida(String des, String palabra, TipoMaquina tipoMaquina){
        descripcion=des;
        this.palabra=palabra;
        this.tipoMaquina = tipoMaquina;
    }

    private TipoMedida(String des, TipoMaquina tipoMaquina){
        descripcion=des;
        this.tipoMaquina = tipoMaquina;
    }
    
    private TipoMedida(String des, String palabra){
        descripcion=des;
        this.palabra=palabra;
    }

    private TipoMedida(String des){
        descripcion=des;
    }
    
    public String getDescripcion() {
		return descripcion;
	}


	public void setDescripcion(String descripcion) {
		this.descripcion = descripcion;
	}


	public String getPalabra() {
		return palabra;
	}


	/**
	 * Constants are shared, so this changes the word for every caller and every later
	 * getPorPalabra search.
	 */
	public void setPalabra(String palabra) {
		this.palabra = palabra;
	}

   
	public TipoMaquina getTipoMaquina() {
		// Stores VI on the first read when no machine was given, so DEJE, for example, returns VI
		// from then on.
		if ( tipoMaquina == null) tipoMaquina = TipoMaquina.VI;
		return tipoMaquina;
	}


	public void setTipoMaquina(TipoMaquina tipoMaquina) {
		this.tipoMaquina = tipoMaquina;
	}


	/**
	 * Scans in declaration order, comparing each non-null word with the trimmed argument; no match
	 * gives null. The argument must not be null because trim is called on it, and the stored words
	 * are not trimmed. Example: " PESO " trims to "PESO" and returns PESO.
	 */
	public static TipoMedida getPorPalabra(String palabra){
	        for (TipoMedida aux : TipoMedida.values()){
	            if (aux.getPalabra()!= null && aux.getPalabra().equals(palabra.trim())){
	                return aux;
	            }
	        }
	        return null;
	    }

		/**
		 * Runs the same scan on descriptions with exact, case-sensitive equality after trimming
		 * the argument. "Límite" returns GLIM1 and not GLIM2, because the match is whole-string
		 * rather than by prefix.
		 */
		public static TipoMedida getPorDescripcion(String descripcion){
				for (TipoMedida aux : TipoMedida.values()){
					if (aux.getDescripcion()!= null && aux.getDescripcion().equals(descripcion.trim())){
				    return aux;
				}
		}
		
		return null;
	}
	}
